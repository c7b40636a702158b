/*
 * Shows the Mandarin beginner-2 chapter list, chapters 8 to 15, in an expandable list with one
 * empty group and one empty child per chapter. onCreateView first copies the stored chapter index
 * and level into save keys in shared preferences. It then fills the parallel number, pinyin and
 * English arrays, hands them to the adapter and adds a tree node for each group. onResume scrolls
 * to the stored chapter only when the stored level is "Eng2Mand_1".
 */
package com.info.lingosmio.Eng.To.Mand.generic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.info.lingosmio.R;
import com.info.lingosmio.Eng.To.Mand.generic.Expandable_list_adapter_Eng_to_Mand.TreeNode;

import java.util.List;

public class Chapter_Beginner2_Fragment_exp_Eng_to_Mand extends Fragment{


	private LayoutInflater mInflater;
	private ExpandableListView listView_chaptor_list_view ;
	private String[] data ;
    private String[] title ;
    private String[] native_title ;
    private  SharedPreferences.Editor editor; 
    private Expandable_list_adapter_Eng_to_Mand treeviewadapter;
	private String fragment_name = "beginner2";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v =inflater.inflate(R.layout.main_expandible_listview, null);
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		// The save keys are written each time the view is created; a missing chapter index is
		// stored as -1 and a missing level as an empty string.
		SharedPreferences sps =getActivity().getSharedPreferences("MySharedPrefrences", Activity.MODE_PRIVATE);
		editor= sps.edit();
		editor.putInt("save_group_index",sps.getInt("str_chapter_number_index", -1));
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		editor.commit();
		listView_chaptor_list_view =(ExpandableListView)v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);
		 // Numbers, titles and glosses are parallel arrays, so index i of each describes the same
		 // chapter.
		 treeviewadapter = new Expandable_list_adapter_Eng_to_Mand(
				getActivity(), 18, this.data, title,native_title,mInflater,fragment_name);
		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
		// child is read with the same index as groups, so it must have at least as many rows or
		// this throws ArrayIndexOutOfBoundsException.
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
		// Eight chapters; title and native_title must keep the same length and order as these
		// numbers.
		data = new String[]{"8","9","10","11","12","13","14","15"};
		title = new String[] {
				"Xiānzài jǐ diǎn?"+
				"",
				"Wǒ huì shuō hànyǔ "+
				""+"",
				"Nǐ huì shuō yīngyǔ ma?"
				,"Nǐ wèishéme xuéxí hànyǔ?",
				"Wǒ ài nǐ "+
				""
				,
				"Fùjìn yǒu fàndiàn ma?",
				"Wǒ yào yùdìng yī ge fángjiān "+
				""
				,
				"Zhège zhōumò nǐ yǒu shénme dǎsuàn?"};
		 
		native_title = new String[] {"(What is the time?)", "(I speak Mandarin.)", "(Can you speak English?)", "(Why do you learn Mandarin?)", 	" (I love you.) ", "(Is there any hotel nearby?)","(I want to book a room.)", "(What plan do you have this weekend?)"};
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
			// onResume runs after onCreateView, so the list view used below is already set.
			SharedPreferences sps =getActivity().getSharedPreferences("MySharedPrefrences", Activity.MODE_PRIVATE);
			String chapterLevel =sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",chapterLevel);
			// Only the level "Eng2Mand_1", matched ignoring case, belongs to this fragment. A
			// missing chapter index falls back to the first row.
			if(chapterLevel.equalsIgnoreCase("Eng2Mand_1"))
			  listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			
	}
	
	 /**
	  * Eight groups, one per chapter number in data.
	  */
	 public String[] groups = { "" ,"","","","","","","" };

	    /**
	     * One empty child per group; the row count must equal groups.length.
	     */
	    public String[][] child = { { "" }, { "" }, { "" }, { "" },{  ""},{  ""},{  ""} ,{""}};

}
