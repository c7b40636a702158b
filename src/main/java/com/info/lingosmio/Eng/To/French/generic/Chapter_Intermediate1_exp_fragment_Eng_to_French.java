/*
 * Builds the Intermediate1 English-to-French chapter list from eight aligned arrays of lesson
 * numbers, French titles and English glosses, passed to Expandible_list_adapter_Eng_to_French as
 * eight nodes with empty labels. On creation and on every resume it copies the last chapter index
 * and level from shared preferences into save_group_index and save_level_index, and on resume it
 * scrolls to the saved index when the level is "Eng2French_2". Positions 3 and 7, the
 * pronunciation chapters with no lesson number, handle their own clicks. With test permission they
 * record a "Chapter Taken" event, save their position and level, and open the "p5" or "p6"
 * download; without it the host activity is asked for the premium screen.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Intermediate1_exp_fragment_Eng_to_French extends Fragment implements ExpandableListView.OnGroupClickListener {
	/**
	 * Eight empty labels; the count sets how many groups are built and must match child and the
	 * three arrays filled by init_Data.
	 */
	public String[] groups = { "", "", "", "", "", "" , "", ""};
	public String[][] child = new String[][] { {"" }, {"" }, {"" }, {"" },{"" },{"" },{"" },{"" } };

	private ExpandableListView listView_chaptor_list_view;	
	private Expandible_list_adapter_Eng_to_French treeviewadapter;
	private LayoutInflater mInflater;

	private String[] title;
	private String[] native_title;
	private String[] data;
	private String Fragment_name="Intermediate1";
	/**
	 * Set in onResume and saved with a clicked pronunciation chapter; null until onResume has run.
	 */
	private String chapterLevel;
	private SharedPreferences.Editor editor;
	private SharedPreferences sps;
	/**
	 * Captured once when the fragment is constructed, so a later change to
	 * KissMatricsInit.kMatrics is not seen here.
	 */
	private KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	/**
	 * Created empty in onCreateView and given no entries, so each "Chapter Taken" event is
	 * recorded with no properties.
	 */
	private HashMap<String, String> properties;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main_expandible_listview, null);	

		init_Data();

		mInflater = getLayoutInflater(savedInstanceState);

		properties=new HashMap<String, String>();

		sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		
		editor= sps.edit();

		// -1 when no chapter index has been saved; it is copied unchanged.
		int groupIndex=sps.getInt("str_chapter_number_index", -1);

		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		editor.commit();

		listView_chaptor_list_view = (ExpandableListView) rootView.findViewById(R.id.listView1);
		listView_chaptor_list_view.setOnGroupClickListener(this);

		listView_chaptor_list_view.setGroupIndicator(null);


		treeviewadapter = new Expandible_list_adapter_Eng_to_French(getActivity(),18,data,title,native_title, mInflater, Fragment_name);

		//GetTree node fuction is use to get any type of group in child structure
		List<Expandible_list_adapter_Eng_to_French.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		for (int i = 0; i < groups.length; i++) {
			Expandible_list_adapter_Eng_to_French.TreeNode node = new Expandible_list_adapter_Eng_to_French.TreeNode();//Create New TreeNode for new groups
			node.parent = groups[i];

			for (int ii = 0; ii < child[i].length; ii++) {
				node.childs.add(child[i][ii]);
			}
			treeNode.add(node); //Add tree node value 
		}

		//UpdateTreeNode(treeNode) is use to update treenode or to send data to the adapter for drawing view
		treeviewadapter.UpdateTreeNode(treeNode);

		//Set Adapter to your base ExpandibleList 
		listView_chaptor_list_view.setAdapter(treeviewadapter);	

		return rootView;				
	}

	/**** to initialize data of all fragments category wise ********************/	
	private void init_Data() {
		// Empty lesson numbers at indices 3 and 7 mark the two pronunciation chapters, which
		// onGroupClick handles.
		data=new String[]{"13","14","15","","16","17","18",""};
		title= new String[]{"Quelle heure est-il ?","Je peux parler français.","Est-ce que tu manges de la viande ? ","Prononciation (Pronunciation)","Rien n'est impossible.","Tu préfères quoi ?","Qu’es-tu en train de faire ?","Prononciation (Pronunciation)"};
		native_title= new String[]{"(What is the time?)","(I can speak French.)","(Do you eat meat?)","Learn Pronunciation of French Alphabet \"R\", \"S\", \"T\", \"U\", \"Ui\", \"Œu\", \"Un\"","(Nothing is impossible.)","  (What do you prefer?)","(What are you doing?)"," Learn Pronunciation of French Alphabet \"V\", \"W\", \"X\", \"Y\", \"Z\""};
	}


	@Override
	public void onResume() {
		super.onResume();
		chapterLevel=sps.getString("str_chapter_lvl", "");
		editor= sps.edit();		

		int groupIndex=sps.getInt("str_chapter_number_index", -1);

		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		editor.commit();

		// Only an index saved under this fragment's level moves the list; it falls back to 0, the
		// top.
		if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Eng2French_2")){
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
		}
	}

	//Implement OnGroupClickListener
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {

		boolean doneCheckFlag=false;

		// Positions 3 and 7 share one pattern and differ only in the saved index and the chapter
		// extra, "p5" or "p6".
		if (groupPosition == 3) {

			if(UserInfoConstants.test_permission) {
				//KISS Metrics
				kMatrics.record("Chapter Taken",properties);
				
			    // The saved index is the clicked position, so the scroll in onResume lands on this
			    // chapter when the user comes back.
			    editor.putInt("str_chapter_number_index", 3);
				editor.putString("str_chapter_lvl", chapterLevel);
				editor.commit();
			
				Intent intent= new Intent(getActivity(), DownloadFileActivityEngToFrench.class);
				intent.putExtra("chapter", "p5");
				getActivity().startActivity(intent);		
			
			}else{
				// The host activity must implement NavigateToGetPremiumInteface; any other host
				// makes this cast throw ClassCastException.
				NavigateToGetPremiumInteface navigateToGetPremiumInteface= (NavigateToGetPremiumInteface)getActivity();
				navigateToGetPremiumInteface.navigateToGetPremiumFragment();
			}

			// Returning true consumes the click, so the group does not expand.
			doneCheckFlag=true;	

		}else if (groupPosition == 7) {

			if(UserInfoConstants.test_permission) {
				//KISS Metrics
				kMatrics.record("Chapter Taken",properties);	
			
			    editor.putInt("str_chapter_number_index", 7);
				editor.putString("str_chapter_lvl", chapterLevel);
				editor.commit();
			
				Intent intent= new Intent(getActivity(), DownloadFileActivityEngToFrench.class);
				intent.putExtra("chapter", "p6");
				getActivity().startActivity(intent);
			
			}else{
				NavigateToGetPremiumInteface navigateToGetPremiumInteface= (NavigateToGetPremiumInteface)getActivity();
				navigateToGetPremiumInteface.navigateToGetPremiumFragment();
			}

			doneCheckFlag=true;
		}
		// Every position other than 3 and 7 returns false and keeps the list's default handling.
		return doneCheckFlag;
	}



}
