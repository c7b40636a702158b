/*
 * Lists the Intermediate1 chapters, numbers 14 to 20, in an ExpandableListView and scrolls to the
 * chapter position saved earlier in the "MySharedPrefrences" preferences. onCreateView loads the
 * chapter arrays, copies the stored index and level into backup keys with an editor kept only in
 * that method, and builds seven TreeNodes for the adapter. onResume moves the selection only when
 * the stored level is "Italian2Eng_2".
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.info.lingosmio.Italian.to.eng.generic.Expandible_list_adapter_Italian_to_English.TreeNode;
import com.info.lingosmio.R;

import java.util.List;

public class Chapter_Intermediate1_Fragment_exp_Italian_to_English extends Fragment {
	private String fragment_name="Intermediate1";
	private ExpandableListView listView_chaptor_list_view;
	/**
	 * Seven empty labels; one TreeNode is created per entry, matching the seven chapters.
	 */
	public String groups[] = { "", "","", "", "", "", "" };
	/**
	 * One empty child per group, in the same order as groups.
	 */
	public String child[][] = { {""}, {""}, { ""}, { ""}, {""}, { ""}, { ""} };
	/**
	 * Parallel arrays set by init_Data: chapter number, English title and Italian title share an
	 * index, from "14" at index 0 to "20" at index 6.
	 */
	private String data[];
	private String title[];
	private String native_title[];
	private Expandible_list_adapter_Italian_to_English treeviewadapter;
	private LayoutInflater mInflater;
	 @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View v = inflater.inflate(R.layout.main_expandible_listview, null);
			// Must run before the adapter is built from these arrays.
			init_Data();
			mInflater=getLayoutInflater(savedInstanceState);
			SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			Editor editor=sps.edit();
			// Stores -1 and "" as the backup values when nothing was saved before.
			editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();
			listView_chaptor_list_view=(ExpandableListView) v.findViewById(R.id.listView1);
			listView_chaptor_list_view.setGroupIndicator(null);
				treeviewadapter=new Expandible_list_adapter_Italian_to_English(getActivity(), 18, data, title,native_title,mInflater,fragment_name);
				// The build loop appends to this list, which is then passed to UpdateTreeNode.
				List<TreeNode> treeNode=treeviewadapter.GetTreeNode();
				for (int i = 0; i < groups.length; i++) {
					 TreeNode node= new TreeNode();
					 node.parent=groups[i];
					// construct the data structure for all groups and childs of the group
					  for(int ii=0;ii<child[i].length;ii++){
						  node.childs.add(child[i][ii]);
					  }
					  treeNode.add(node);
				}
				treeviewadapter.UpdateTreeNode(treeNode);
				listView_chaptor_list_view.setAdapter(treeviewadapter);
				return v;
	    }
	 
	 private void init_Data() {
		 data=new String[] { "14", "15","16","17","18","19","20" };
		 title=new String[] { "What is your name?", "You have a lovely apartment.","What does Maria feel about Alex?","How old are you? ","We are planning a holiday.","What time is it?","How is the weather today?" };
		 native_title=new String[] { "(Come ti chiami?)","(Hai un bel appartamento.)", "(Che cosa sente Maria per Alex?)", "(Quanti anni hai?)", "(Stiamo progettando una vacanza.)","(Che ora è?) ","(Che tempo fa oggi?)" };
	}
	 
	 @Override
	    public void onResume() {
	        super.onResume();
	        SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
			String level=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",level);
			// Example: a stored level of "Italian2Eng_2" with index 3 selects position 3, which is
			// chapter "17" while no group is expanded; any other level is skipped.
			if(level.equalsIgnoreCase("Italian2Eng_2")){
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	 }

}
