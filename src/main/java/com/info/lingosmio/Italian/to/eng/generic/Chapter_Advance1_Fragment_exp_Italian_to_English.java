/*
 * Shows the Advanced1 chapters, numbers 27 to 33, as rows of an ExpandableListView and scrolls
 * back to the last chapter position kept in the "MySharedPrefrences" preferences. onCreateView
 * first fills the parallel chapter arrays through init_Data. It then copies the stored chapter
 * index and level into backup keys, builds one TreeNode per entry of groups and gives that list to
 * the adapter. onResume reads the same preferences again and restores the scroll position only
 * when the stored level is "Italian2Eng_4".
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

public class Chapter_Advance1_Fragment_exp_Italian_to_English extends Fragment {
	private String fragment_name="Advanced1";
	private ExpandableListView listView_chaptor_list_view;
	/**
	 * Seven empty group labels; the build loop makes one TreeNode per entry, so this length sets
	 * the node count, matching the seven chapters set in init_Data.
	 */
	public String groups[] = { "", "","", "", "", "", "" };
	/**
	 * One empty child string per group, indexed in step with groups.
	 */
	public String child[][] = { {""}, {""}, { ""}, { ""}, {""}, { ""}, { ""} };
	/**
	 * data, title and native_title are parallel arrays: index 0 is chapter "27" with its English
	 * title and its Italian title in parentheses. They stay null until init_Data runs.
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
			// Has to run before the adapter is constructed, because the adapter is handed these
			// arrays.
			init_Data();
			mInflater=getLayoutInflater(savedInstanceState);
			SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			editor=sps.edit();
			// Backs up the current chapter index and level under the save_ keys, storing -1 and ""
			// when nothing was saved yet; commit writes synchronously.
			editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();
			listView_chaptor_list_view=(ExpandableListView) v.findViewById(R.id.listView1);
			listView_chaptor_list_view.setGroupIndicator(null);
				treeviewadapter=new Expandible_list_adapter_Italian_to_English(getActivity(), 18, data, title,native_title,mInflater,fragment_name);
				// New nodes are appended to the list the adapter returns, and the same list goes
				// back through UpdateTreeNode before setAdapter.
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
		 data=new String[] { "27", "28","29","30","31","32","33" };
		 title=new String[] { "We enjoy ourselves.", "Where were you yesterday? ","We watched a movie at the cinema.","I went to a festival last weekend.","It is better.","I was working in London.","I have done it." };
		 native_title=new String[] { "(Ci divertiamo.)","(Dove eri ieri?)", "(Abbiamo visto un film al cinema.)", "(Sono andato a un festival lo scorso fine settimana.)","(È meglio.)", "(Lavoravo a Londra.)","(L\'ho fatto.)" };
	}
	 
	 @Override
	    public void onResume() {
	        super.onResume();
	        SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
			String level=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",level);
			// Example: a stored level of "italian2eng_4" with index 2 matches case-insensitively,
			// so position 2 is selected, which is chapter "29" while no group is expanded; any
			// other level leaves the position as it is.
			if(level.equalsIgnoreCase("Italian2Eng_4")){
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	 }

}
