/*
 * Shows the Intermediate2 chapters, numbers 21 to 26, as six rows of an ExpandableListView and
 * returns to the last saved chapter position. onCreateView fills the chapter arrays through
 * init_Data, copies the stored index and level into backup keys, then adds six TreeNodes to the
 * adapter's list before attaching it. onResume reads the stored level and restores the selection
 * only for "Italian2Eng_3".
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

public class Chapter_Intermediate2_Fragment_exp_Italian_to_English extends Fragment {
	private String fragment_name="Intermediate2";
	private ExpandableListView listView_chaptor_list_view;
	/**
	 * Six empty labels, so six nodes are built, one per chapter in init_Data.
	 */
	public String groups[] = { "", "","", "", "", "" };
	/**
	 * A single empty child for each of the six groups.
	 */
	public String child[][] = { {""}, {""}, { ""}, { ""}, {""}, { ""}};
	/**
	 * Filled by init_Data with chapter numbers "21" to "26", kept index-aligned with title and
	 * native_title.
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
			// Runs before the adapter constructor, which receives these arrays.
			init_Data();
			mInflater=getLayoutInflater(savedInstanceState);
			SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			editor=sps.edit();
			// Backs up the chapter index, with -1 when none is stored, and the level, with "" when
			// none is stored, then commits synchronously.
			editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();
			listView_chaptor_list_view=(ExpandableListView) v.findViewById(R.id.listView1);
			listView_chaptor_list_view.setGroupIndicator(null);
				treeviewadapter=new Expandible_list_adapter_Italian_to_English(getActivity(), 18, data, title,native_title,mInflater,fragment_name);
				// The loop adds its nodes to this list, and the same list then goes to
				// UpdateTreeNode.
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
		 data=new String[] { "21", "22","23","24","25","26" };
		 title=new String[] { "We like to travel the world!", "What should we do?","Can you speak English? ","I love you.","Let's go to the party!","Can you please give it to me tomorrow?"};
		 native_title=new String[] { "(Ci piace viaggiare per il mondo!)","(Cosa dovremmo fare?)", "(Sai parlare inglese?)", "(Ti amo.)", "(Andiamo alla festa!)","(Puoi per favore darmelo domani?) "};
	}
	 
	 @Override
	    public void onResume() {
	        super.onResume();
	        SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
			String level=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",level);
			// Example: level "italian2eng_3" with index 1 matches ignoring case and selects
			// position 1, chapter "22", while all groups are collapsed.
			if(level.equalsIgnoreCase("Italian2Eng_3")){
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	 }

}
