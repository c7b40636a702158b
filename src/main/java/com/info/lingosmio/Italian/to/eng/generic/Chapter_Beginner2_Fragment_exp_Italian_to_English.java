/*
 * Shows the Beginner2 chapters, numbers 8 to 13, as six rows of an ExpandableListView and restores
 * the last saved chapter position. onCreateView fills the chapter arrays, backs up the stored
 * chapter index and level under other keys, and builds six TreeNodes for the adapter. onResume
 * scrolls to the stored index only when the stored level is "Italian2Eng_1".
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

public class Chapter_Beginner2_Fragment_exp_Italian_to_English extends Fragment {
	private String fragment_name="beginner2";
	private ExpandableListView listView_chaptor_list_view;
	/**
	 * Only six entries here, so six nodes are built, matching the six chapters in init_Data.
	 */
	public String groups[] = { "", "","", "", "", "" };
	/**
	 * Six single-entry child arrays, one for each group.
	 */
	public String child[][] = { {""}, {""}, { ""}, { ""}, {""}, { ""} };
	/**
	 * Parallel chapter arrays: data[0] "8" goes with title[0] and native_title[0], and so on
	 * through "13".
	 */
	private String data[];
	private String title[];
	private String native_title[];
	private Expandible_list_adapter_Italian_to_English treeviewadapter;
	private LayoutInflater mInflater;
	private Editor editor;
	 @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View v = inflater.inflate(R.layout.main_expandible_listview, null);
			// Fills the arrays before they are handed to the adapter constructor.
			init_Data();
			mInflater=getLayoutInflater(savedInstanceState);
			SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			editor=sps.edit();
			// Writes -1 to save_group_index when no chapter index has been stored yet; commit
			// saves at once.
			editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();
			listView_chaptor_list_view=(ExpandableListView) v.findViewById(R.id.listView1);
			listView_chaptor_list_view.setGroupIndicator(null);
				treeviewadapter=new Expandible_list_adapter_Italian_to_English(getActivity(), 18, data, title,native_title,mInflater,fragment_name);
				// Nodes go into the adapter's own list, which UpdateTreeNode then receives back
				// before the adapter is attached.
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
		 data=new String[] { "8", "9","10","11","12","13" };
		 title=new String[] { "Where are you from?", "You speak Spanish very well. ","Excuse me, do you speak English?","I do not party every weekend.","What is this?","I am very happy today."};
		 native_title=new String[] { "(Di dove sei?)","(Parli molto bene spagnolo.)", "(Mi scusi, parla inglese?)", "(Non festeggio ogni fine settimana.)", "(Cos\'è questo?) ","(Sono molto felice oggi.)"};
	}
	 
	 @Override
	    public void onResume() {
		 super.onResume();
	        SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
			String level=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",level);
			// Case-insensitive match; for example, level "Italian2Eng_1" with index 5 selects
			// position 5, chapter "13", while all groups are collapsed. Other levels leave the
			// position unchanged.
			if(level.equalsIgnoreCase("Italian2Eng_1")){
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	 }

}
