/*
 * Builds the Advanced1 English-to-French chapter list from seven aligned arrays of lesson numbers,
 * French titles and English glosses, and hands it to Expandible_list_adapter_Eng_to_French as
 * seven nodes with empty labels. On creation and on each resume it copies the last chapter index
 * and level in shared preferences into save_group_index and save_level_index. On resume it also
 * scrolls to the saved index, but only when the saved level is "Eng2French_4". Only position 2,
 * the chapter with no lesson number, handles clicks: with test permission it saves its position
 * and level and opens the "ps1" download, otherwise it asks the host activity for the premium
 * screen.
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;

import java.util.List;

public class Chapter_Advanced1_exp_fragment_Eng_to_French extends Fragment implements ExpandableListView.OnGroupClickListener {
	/**
	 * One empty label per group; its length of 7 sets how many groups are built and must match
	 * data, title and native_title.
	 */
	public String[] groups = { "", "", "", "", "", "" , ""};
	private SharedPreferences.Editor editor;
	private SharedPreferences sps;
	/**
	 * One single empty child per group, indexed in step with groups, so both arrays need the same
	 * length.
	 */
	public String[][] child = new String[][] { { "" }, { "" }, {  "" }, { "" },  { "" },  { "" }, { "" } };

	private ExpandableListView listView_chaptor_list_view;	
	private Expandible_list_adapter_Eng_to_French treeviewadapter;
	private LayoutInflater mInflater;

	private String[] title;
	private String[] native_title;
	private String[] data;
	private String Fragment_name="Advanced1";
	/**
	 * Read from preferences in onResume and written back when group 2 is clicked; it stays null
	 * until onResume has run.
	 */
	private String chapterLevel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main_expandible_listview, null);	

		init_Data();

		mInflater = getLayoutInflater(savedInstanceState);
		sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);

		editor= sps.edit();

		// -1 when no chapter index has been saved yet; the value is copied unchanged.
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
		// The three arrays align by position: the empty lesson number at index 2 belongs to
		// "Préposition avec Articles", the group onGroupClick handles.
		data=new String[]{"25","26","","27","28","29","30"};
		title= new String[]{"Je crois en Dieu.","Tu m'as beaucoup manqué.","Préposition avec Articles.","Nous avons passé un super moment  l'été dernier.","Qu’est-ce que tu as fait hier ?","Je vivais à Paris.","Pourquoi n'es-tu pas venu à la fête ?"};
		native_title= new String[]{" (I believe in God.)"," (I missed you a lot.)"," (Preposition with Articles.)"," (We had a great time last summer.)"," (What did you do yesterday?)"," (I was living in Paris.)"," (Why didn’t you come to the party?)"};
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

		// Uses the level saved at resume time, so another level's index does not move this list.
		if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Eng2French_4")){
			// Falls back to 0 when no index is saved, scrolling to the top.
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
		}
	}

	//Implement OnGroupClickListener
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {

		boolean doneCheckFlag=false;

		// Every other position returns false, leaving the click to the ExpandableListView's
		// default handling.
		if (groupPosition == 2) {


			if(UserInfoConstants.test_permission) {
				
			    editor.putInt("str_chapter_number_index", 2);
				// chapterLevel comes from the latest onResume, which runs before the list can be
				// clicked.
				editor.putString("str_chapter_lvl", chapterLevel);
				editor.commit();
							
				Intent intent= new Intent(getActivity(), DownloadFileActivityEngToFrench.class);
				intent.putExtra("chapter", "ps1");
				getActivity().startActivity(intent);			
				
			}else{
				// The host activity must implement NavigateToGetPremiumInteface; any other host
				// makes this cast throw ClassCastException.
				NavigateToGetPremiumInteface navigateToGetPremiumInteface= (NavigateToGetPremiumInteface)getActivity();
				navigateToGetPremiumInteface.navigateToGetPremiumFragment();
			}

			// Returning true consumes the click, so the list does not expand or collapse this
			// group.
			doneCheckFlag=true;			

		}
		return doneCheckFlag;
	}



}
