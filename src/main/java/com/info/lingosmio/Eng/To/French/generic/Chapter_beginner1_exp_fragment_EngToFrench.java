/*
 * Lists the first beginner chapters and pronunciation units for English-to-French, and opens the
 * matching screen when a row is tapped. onCreateView fills the row texts and builds eight
 * placeholder groups for the adapter. onResume sets the level and editor that onGroupClick later
 * uses, snapshots the stored chapter index and level into the save_ keys, and scrolls back to the
 * stored index when the level is Eng2French_0. onGroupClick writes the tapped position and level
 * back to the preferences before starting the next activity, so the next resume can restore the
 * position.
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
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_chapter1_1;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_chapter2_1;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_beginner1_exp_fragment_EngToFrench extends Fragment implements OnGroupClickListener {
	private String[] title;
	private String[] native_title;
	private String[] data;
	private ExpandableListView listView_chaptor_list_view;
	private SharedPreferences.Editor editor;
	public String groups[] = { "", "", "", "", "", "", "", "" };
	/**
	 * Read in onResume from str_chapter_level, and written by onGroupClick under str_chapter_lvl.
	 */
	private String chapterLevel;
	private SharedPreferences sps;

	public String child[][] = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };
	/**
	 * Taken from the shared KissMatricsInit field when the fragment is constructed.
	 */
	private KISSmetricsAPI kMatrics =KissMatricsInit.kMatrics;
	private Expandible_list_adapter_Eng_to_French treeviewadapter;
	private LayoutInflater mInflater;
	private HashMap<String, String> properties;
	private String fragment_name="beginner1";

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);

		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		properties =new HashMap<String, String>();
		
		listView_chaptor_list_view = (ExpandableListView) v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setOnGroupClickListener(this);
		listView_chaptor_list_view.setGroupIndicator(null);
		treeviewadapter = new Expandible_list_adapter_Eng_to_French(getActivity(), 18, data, title, native_title, mInflater,fragment_name);
		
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

		// Entries with an empty number are the pronunciation rows at positions 3 and 7, which
		// onGroupClick sends to the download screen.
		data = new String[] { "1", "2", "3", "", "4", "5", "6", "" };
		title = new String[] { "Alphabet Français ", "Genre et articles ", "Salut ! Comment ça va ? ", "Learn Pronunciation of French Alphabet ", "Le pluriel des noms", "Je suis Mark de Londres.", "Je parle français.", "Learn Pronunciation of French Alphabet" };
		native_title = new String[] { "(French alphabet)", "(Gender and Articles)", "(Hi! How are you?)", "\"A\", \"Ai\", \"Au\", \"An\", \"Am\", \"B\", \"C\", \"Ch\"", "(The plural of nouns)", " (I am Mark from London.)", "(I speak French.)", "\"D\", \"E\", \"Eu\", \"En\", \"Em\", \"F\", \"G\", \"Gn\"" };
	}
	
	@Override
	public void onResume() {
			super.onResume();
			// sps, chapterLevel and editor are all set in this method, so onGroupClick depends on
			// onResume having run before any tap, which the fragment lifecycle provides.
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
			
			String chapLevel=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1", chapLevel);
			// Example: after tapping group 4, str_chapter_number_index is 4. If str_chapter_lvl
			// then equals Eng2French_0 ignoring case, returning here scrolls the list to position
			// 4.
			if(chapLevel.equalsIgnoreCase("Eng2French_0"))
			{
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	}
	
@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		
	// true when the click opens a chapter instead of expanding the group
	boolean returnTrue = false;
	
	// Positions 0 and 1 open lesson activities directly and set the slide total used for chapter
	// progress, 36 and 32 respectively.
	if(groupPosition==0)
	{
		returnTrue = true;
		UserInfoConstants.totalSlideForChapterProgress=36;
		// Records the Chapter Taken event with an empty properties map, the same for every handled
		// position.
		kMatrics.record("Chapter Taken",properties);
		
		// commit writes synchronously before the activity starts, so the index and level are
		// already saved when onResume reads them on return.
		editor.putInt("str_chapter_number_index", 0);
		editor.putString("str_chapter_lvl", chapterLevel);
		editor.commit();
		
		Intent in= new Intent(getActivity(),Eng2French_chapter1_1.class);
		getActivity().startActivity(in);
	}
	if(groupPosition==1)
	{
		returnTrue = true;
		UserInfoConstants.totalSlideForChapterProgress=32;
		kMatrics.record("Chapter Taken",properties);
		
		editor.putInt("str_chapter_number_index", 1);
		editor.putString("str_chapter_lvl", chapterLevel);
		editor.commit();	
		
		Intent in= new Intent(getActivity(),Eng2French_chapter2_1.class);
		getActivity().startActivity(in);
	}
	
	// Positions 3, 4 and 7 go to the download activity with chapter extras p1, 4 and p2. These
	// branches leave totalSlideForChapterProgress unchanged.
	if(groupPosition==3)
	{
		returnTrue = true;
		kMatrics.record("Chapter Taken",properties);
		
		editor.putInt("str_chapter_number_index", 3);
		editor.putString("str_chapter_lvl", chapterLevel);
		editor.commit();
		
		Intent intent=new Intent(getActivity(),DownloadFileActivityEngToFrench.class);
		intent.putExtra("chapter", "p1");
		getActivity().startActivity(intent);
	}
	
	if(groupPosition==4)
	{
		returnTrue = true;
		kMatrics.record("Chapter Taken",properties);
		
		editor.putInt("str_chapter_number_index", 4);
		editor.putString("str_chapter_lvl", chapterLevel);
		editor.commit();
		
		Intent intent=new Intent(getActivity(),DownloadFileActivityEngToFrench.class);
		intent.putExtra("chapter", "4");
		getActivity().startActivity(intent);
	}
	
	if(groupPosition==7)
	{
		returnTrue = true;
		kMatrics.record("Chapter Taken",properties);
		
		editor.putInt("str_chapter_number_index", 7);
		editor.putString("str_chapter_lvl", chapterLevel);
		editor.commit();

		Intent intent=new Intent(getActivity(),DownloadFileActivityEngToFrench.class);
		intent.putExtra("chapter", "p2");
		getActivity().startActivity(intent);
		
	}
	
	// Positions 2, 5 and 6 match no branch and return false, so the list applies its default click
	// handling to those groups.
	return returnTrue;
}
}
