/*
 * Builds the Advanced2 English-to-French chapter list from six aligned arrays of lesson numbers,
 * French titles and English glosses, passed to Expandible_list_adapter_Eng_to_French as six nodes
 * with empty labels. When its view is created it copies the last chapter index and level from
 * shared preferences into save_group_index and save_level_index. On resume it scrolls the list to
 * the saved index when the saved level is "Eng2French_5". No group click listener is set, so every
 * group keeps the list's default click handling.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.info.lingosmio.R;

import java.util.List;

public class Chapter_Advanced2_exp_fragment_Eng_to_French extends Fragment {
	/**
	 * Six empty labels; the count sets how many groups are built and must equal the lengths of
	 * child, data, title and native_title.
	 */
	public String[] groups = { "", "", "", "", "", "" };
	public String[][] child = new String[][] { { "" }, { "" }, {  "" }, { "" },  { "" },  { "" } };
	private ExpandableListView listView_chaptor_list_view;	

	private Expandible_list_adapter_Eng_to_French treeviewadapter;
	private LayoutInflater mInflater;	
	private String[] title;
	private String[] native_title;
	private String[] data;
	/**
	 * Passed to the adapter so it can tell which level's arrays it is drawing.
	 */
	private String Fragment_name="Advanced2";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main_expandible_listview, null);				
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);

		// The preferences and editor are local here, and onResume opens the same file again.
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= sps.edit();

		// -1 when no chapter index has been saved; it is copied unchanged.
		int groupIndex=sps.getInt("str_chapter_number_index", -1);

		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		editor.commit();

		listView_chaptor_list_view = (ExpandableListView) rootView.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);


		treeviewadapter = new Expandible_list_adapter_Eng_to_French(getActivity(),18,data,title,native_title, mInflater, Fragment_name);

		//GetTree node fuction is use to get any type of group in child structure
		List<Expandible_list_adapter_Eng_to_French.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// One node per group, each with an empty parent label and the one empty child from the
		// matching row of child.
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
		// Each of the six chapters has a lesson number, "31" to "36", and titles and glosses line
		// up with them by index.
		data=new String[]{"31","32","33","34","35","36"};
		title= new String[]{"Je m'amuse bien.","Parlez lentement s'il vous plaît !","Tu es le meilleur !","Nous irons en France le mois prochain.","Je m'étais endormi.","Ils gagneraient le match s'ils jouaient bien."};
		native_title= new String[]{" (I enjoy myself.)","(Speak slowly please!)"," (You are the best!)","(We will go to France next month.)"," (I had fallen asleep.)"," (They would win the match if they played well.)"};
	}


	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		String chapterLevel=sps.getString("str_chapter_lvl", "");
		Log.e("Advance"+"1", chapterLevel);

		// The scroll applies only when the saved level is this fragment's level, so indices saved
		// by other levels are ignored.
		if(chapterLevel.equalsIgnoreCase("Eng2French_5")){
			// Falls back to 0, the top of the list, when no index is saved.
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
		}
	}

}
