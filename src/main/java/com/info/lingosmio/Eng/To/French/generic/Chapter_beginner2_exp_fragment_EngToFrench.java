/*
 * Lists the second set of beginner chapters for English-to-French, where only the two
 * pronunciation rows respond to taps. onCreateView fills the row texts and gives the adapter eight
 * placeholder groups. onResume sets the preferences, editor and level that onGroupClick uses,
 * snapshots the stored chapter index and level into the save_ keys, and scrolls to the stored
 * index when the level is Eng2French_1. A tap on row 3 or 7 opens the download screen when
 * UserInfoConstants.test_permission is set; otherwise it asks the host activity to show the
 * premium screen.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.info.lingosmio.Eng.To.French.generic.Expandible_list_adapter_Eng_to_French.TreeNode;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_beginner2_exp_fragment_EngToFrench extends Fragment implements OnGroupClickListener {
	private String[] title;
	private String[] native_title;
	private String[] data;
	private ExpandableListView listView_chaptor_list_view;
	private SharedPreferences.Editor editor;
	public String groups[] = { "", "", "", "", "", "", "", "" };
	private String chapterLevel;
	private SharedPreferences sps;

	/**
	 * One child row per group. It must have at least as many rows as groups for the loop in
	 * onCreateView.
	 */
	public String child[][] = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };
	
	private Expandible_list_adapter_Eng_to_French treeviewadapter;
	private LayoutInflater mInflater;
	private String Fragment_name="beginner2";
	private HashMap<String, String> properties;
	private KISSmetricsAPI kMatrics =KissMatricsInit.kMatrics;


	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		properties =new HashMap<String, String>();
		
		listView_chaptor_list_view = (ExpandableListView) v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setOnGroupClickListener(this);
		listView_chaptor_list_view.setGroupIndicator(null);
		treeviewadapter = new Expandible_list_adapter_Eng_to_French(getActivity(), 18, data, title, native_title, mInflater,Fragment_name);
		
		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();

		for (int i = 0; i < groups.length; i++) {
			TreeNode node = new TreeNode();
			node.parent = groups[i];

			for (int ii = 0; ii < child[i].length; ii++) {
				node.childs.add(child[i][ii]);
			}
			treeNode.add(node);
		}
		treeviewadapter.UpdateTreeNode(treeNode);
		listView_chaptor_list_view.setAdapter(treeviewadapter);

		return v;
	}

	private void init_Data() {

		// Positions 3 and 7 have no chapter number; they are the pronunciation rows handled in
		// onGroupClick.
		data = new String[] { "7", "8", "9", "", "10", "11", "12", "" };
		title = new String[] { "Où habites-tu ?", "Pourquoi n'étudies-tu pas chaque leçon ?", "Qu'est-ce que c'est ?", "Prononciation (Pronunciation)", "Elle est ma petite amie. ", "Avez-vous votre permis de conduire ? ", "Que fais-tu pendant ton temps libre ?", "Prononciation (Pronunciation)" };
		native_title = new String[] { "(Where do you live?)", " (Why don't you study each lesson?)", "(What is this?)", " Learn Pronunciation of French Alphabet \"H\", \"I\", \"Il\", \"In\", \"J\", \"k\", \"L\", \"M\"", "(She is my girlfriend.)", "(Do you have your driving license?) ", " (What do you do in your free time?)", "Learn Pronunciation of French Alphabet \"N\", \"O\", \"Oi\", \"Ou\", \"On\", \"Om\", \"P\", \"Q\"" };
	}
	
	@Override
	public void onResume() {
			super.onResume();
			
			sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			chapterLevel=sps.getString("str_chapter_level","");
			
			Log.e("level in adp==========", sps.getString("str_chapter_level",""));
			
			// Remember the last opened chapter and level
			editor = sps.edit();
			int groupIndex = sps.getInt("str_chapter_number_index", -1);
			Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex + " nnnnn");
			editor.putInt("save_group_index", groupIndex);
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();
			
			// Example: after a permitted tap on group 7 the stored index is 7, so with level
			// Eng2French_1 the list scrolls to position 7 on return.
			String chapLevel=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1", chapLevel);
			if(chapLevel.equalsIgnoreCase("Eng2French_1"))
			{
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	}
	

@Override
public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
	
// true when the click is handled instead of expanding the group
boolean returnTrue = false;

if(groupPosition==3)
{
	returnTrue = true;
	
	// Only the permitted path records the event and saves the index and level; the premium path
	// writes nothing to the preferences.
	if(UserInfoConstants.test_permission)
	{
		
		kMatrics.record("Chapter Taken",properties);
		
		editor.putInt("str_chapter_number_index", 3);
		editor.putString("str_chapter_lvl", chapterLevel);
		// Committed before startActivity so the returning onResume reads index 3 and this level.
		editor.commit();
		
		Intent intent=new Intent(getActivity(),DownloadFileActivityEngToFrench.class);
		intent.putExtra("chapter", "p3");
		getActivity().startActivity(intent);
		
	}else{
		// The host activity must implement NavigateToGetPremiumInteface, otherwise this cast
		// throws ClassCastException.
		NavigateToGetPremiumInteface interfaceObj = (NavigateToGetPremiumInteface)getActivity();
		interfaceObj.navigateToGetPremiumFragment();
	}
}


if(groupPosition==7)
{
	
	// Set before the permission check, so row 7 never expands, whichever of the download and
	// premium screens is shown.
	returnTrue = true;
	
	if(UserInfoConstants.test_permission)
	{
		
		kMatrics.record("Chapter Taken",properties);
		
		editor.putInt("str_chapter_number_index", 7);
		editor.putString("str_chapter_lvl", chapterLevel);
		editor.commit();
		
		Intent intent=new Intent(getActivity(),DownloadFileActivityEngToFrench.class);
		intent.putExtra("chapter", "p4");
		getActivity().startActivity(intent);
	}else{
		
		NavigateToGetPremiumInteface interfaceObj = (NavigateToGetPremiumInteface)getActivity();
		interfaceObj.navigateToGetPremiumFragment();
	}
	
}

// Every position other than 3 and 7 returns false and falls back to the list's default group click
// handling.
return returnTrue;
}
}
