/*
 * Shows six intermediate chapter rows in an expandable list and has no click handling of its own.
 * onCreateView fills the row texts and copies the stored chapter index and level from the
 * preferences file into save_group_index and save_level_index. It then gives the adapter six
 * placeholder groups. onResume scrolls back to the stored chapter index, but only when the stored
 * level is Eng2French_3.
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

import com.info.lingosmio.Eng.To.French.generic.Expandible_list_adapter_Eng_to_French.TreeNode;
import com.info.lingosmio.R;

import java.util.List;

public class Chapter_Intermediate2_exp_fragment_Eng_to_French extends Fragment {
	private String[] title;
	private String[] native_title;
	private String[] data;
	private ExpandableListView listView_chaptor_list_view;
	private SharedPreferences.Editor editor;
	/**
	 * Six empty group labels with one empty child each. child must have a row for every index of
	 * groups, or the build loop in onCreateView throws ArrayIndexOutOfBoundsException.
	 */
	public String groups[] = { "", "", "", "", "", "" };

	public String child[][] = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };
	
	private Expandible_list_adapter_Eng_to_French treeviewadapter;
	private LayoutInflater mInflater;
	private String Fragment_name="Intermediate2";

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = sps.edit();
		// Remember the last opened chapter and level
		int groupIndex = sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex + " nnnnn");
		// This runs in onCreateView, so the snapshot is taken when the view is built, not on each
		// resume. -1 is stored when no chapter index was ever saved.
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		editor.commit();
		listView_chaptor_list_view = (ExpandableListView) v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);
		treeviewadapter = new Expandible_list_adapter_Eng_to_French(getActivity(), 18, data, title, native_title, mInflater,Fragment_name);
		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// Each group becomes a TreeNode with an empty parent label and one empty child, so the
		// adapter gets six nodes here.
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

		data = new String[] { "19", "20", "21", "22", "23", "24" };

		title = new String[] { "Qu'est-ce que vous cuisinez ?", "Je ne sais pas.", "Quel âge avez-vous ?", "Je promets de dire la vérité. ", "Je t'aime.", "Je vous le dis." };
		native_title = new String[] { "(What are you cooking?)", " (I don’t know.)", "(How old are you?)", "(I promise to tell the truth.)", " (I love you.)", "(I tell it to you.)" };
	}
	
@Override
	public void onResume() {
			super.onResume();
			SharedPreferences sps= getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			String chapterLevel=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1", chapterLevel);
			// The comparison ignores case. With any other level, or none stored, the list stays at
			// its default position.
			if(chapterLevel.equalsIgnoreCase("Eng2French_3"))
			{
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	}
}
