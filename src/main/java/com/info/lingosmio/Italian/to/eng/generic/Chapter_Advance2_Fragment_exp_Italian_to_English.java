/*
 * Shows the Advanced2 chapters, numbers 34 to 40, in an ExpandableListView and brings the user
 * back to the chapter position last saved in the "MySharedPrefrences" preferences. During
 * onCreateView, init_Data fills the chapter arrays, and the stored index and level are copied into
 * backup keys. Next, one TreeNode per group is added to the adapter's node list before the adapter
 * is attached. On each resume the stored level is checked, and only "Italian2Eng_5" moves the
 * selection.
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

public class Chapter_Advance2_Fragment_exp_Italian_to_English extends Fragment {
	private String fragment_name="Advanced2";
	private ExpandableListView listView_chaptor_list_view;
	/**
	 * Seven empty labels, one per chapter; groups.length, not data.length, decides how many nodes
	 * the loop creates.
	 */
	public String groups[] = { "", "","", "", "", "", "" };
	/**
	 * Each group gets a single empty child, read by the same index as groups.
	 */
	public String child[][] = { {""}, {""}, { ""}, { ""}, {""}, { ""}, { ""} };
	/**
	 * Filled by init_Data: data holds chapter numbers "34" to "40", title the English sentences
	 * and native_title the Italian sentences, all in the same order.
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
			// Runs before the adapter is created so data, title and native_title are no longer
			// null when passed in.
			init_Data();
			mInflater=getLayoutInflater(savedInstanceState);
			SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			editor=sps.edit();
			// If no chapter index was ever stored, -1 is written to save_group_index and "" to
			// save_level_index.
			editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();
			listView_chaptor_list_view=(ExpandableListView) v.findViewById(R.id.listView1);
			listView_chaptor_list_view.setGroupIndicator(null);
				treeviewadapter=new Expandible_list_adapter_Italian_to_English(getActivity(), 18, data, title,native_title,mInflater,fragment_name);
				// The loop fills the list returned by GetTreeNode; UpdateTreeNode then receives
				// that same list.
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
		 data=new String[] { "34", "35","36","37","38","39","40" };
		 title=new String[] { "I will go to meet her tomorrow.", "I thought I had met her.","They would win the match if they played well.","I had been waiting for over an hour. ","I will be arriving there soon. ","I wish I were rich.","I would like to deposit money in my account." };
		 native_title=new String[] { "(Andrò ad incontrarla domani.)","(Pensavo che l\'avevo incontrata.)", "(Avrebbero vinto la partita se avessero giocato bene.)", "(Avevo aspettato più di un\'ora.)","(Ci arriverò presto.)", "(Vorrei essere ricco.)","(Vorrei depositare denaro nel mio conto.)" };
	}
	 
	 @Override
	    public void onResume() {
	        super.onResume();
	        SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
			String level=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",level);
			// With a stored level of "Italian2Eng_5" and index 4, position 4 is selected, which is
			// chapter "38" while every group is collapsed. Levels of other fragments are ignored
			// here.
			if(level.equalsIgnoreCase("Italian2Eng_5")){
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	 }

}
