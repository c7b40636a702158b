/*
 * Shows the Mandarin beginner-1 chapter list, chapters 1 to 7, in an expandable list. onCreateView
 * fills the chapter numbers, pinyin titles and English glosses, passes them to the adapter and
 * adds one tree node per group, each with an empty parent and one empty child. onResume copies the
 * current chapter index and level in shared preferences into save keys. When the stored level is
 * "Eng2Mand_0" it also scrolls to the stored chapter.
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

public class Chapter_Beginner1_Fragment_exp_EngToMand extends Fragment {
	private LayoutInflater mInflater;
	private ExpandableListView listView_chaptor_list_view ;
	private String[] data ;
    private String[] title ;
    private String[] native_title ;
    private SharedPreferences sps;
    private  SharedPreferences.Editor editor; 
    private Expandable_list_adapter_Eng_to_Mand treeviewadapter;
	private String fragment_name = "beginner1";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v =inflater.inflate(R.layout.main_expandible_listview, null);
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		listView_chaptor_list_view =(ExpandableListView)v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);
		 // Numbers, titles and glosses are parallel arrays: index i of each describes the same
		 // chapter.
		 treeviewadapter = new Expandable_list_adapter_Eng_to_Mand(
				getActivity(), 18, this.data, title,native_title,mInflater,fragment_name);
		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
		// child is indexed by the same i, so it needs at least as many rows as groups, or this
		// throws ArrayIndexOutOfBoundsException.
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
	
	/**
	 * All three arrays must keep the same length, seven here, in the same chapter order.
	 */
	private void init_Data() {
		data = new String[]{"1","2","3","4","5","6","7"};
		title = new String[] {""+
		"(Pinyin alphabet and pronunciation.)" ,""+
		"Nǐ hǎo ma?", ""+
		"Wǒ shì měiguó rén "+""
		,"Nǐ zuò shénme gōngzuò?"+
		""+""+"",
		"Nǐ zhù zài nǎlǐ?"+"",
		"Nǐ yǒu jǐ gè fángjiān?"+""+
		"",
		"Nǐ jǐ suì?"
		};
		// The first gloss is blank because the first title is already an English description in
		// brackets.
		native_title = new String[] {"  ", "(How are you?)", "(I am from America.)", 
				"(What work do you do?)", 	" (Where do you live?) ", "(How many rooms do you have?)", "(How old are you?)"};
		
		
	}

	@Override
	public void onResume() {
		super.onResume();
			// onResume runs after onCreateView, so the list view used below is already set.
			sps =getActivity().getSharedPreferences("MySharedPrefrences", Activity.MODE_PRIVATE);
			editor= sps.edit();
			int groupIndex =sps.getInt("str_chapter_number_index", -1);
			Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX",(groupIndex)+" nnnnn");
			editor.putInt("save_group_index",groupIndex);
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			// commit writes the save keys on this thread before it returns.
			editor.commit();
			String chapLevel =sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",chapLevel);
			// Only the level "Eng2Mand_0", matched ignoring case, belongs to this fragment; any
			// other level leaves the list where it is. A missing index falls back to the first
			// chapter.
			if(chapLevel.equalsIgnoreCase("Eng2Mand_0"))
			  listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
	}
	
	 /**
	  * groups and child must match each other and data in count, seven each.
	  */
	 public String[] groups = { "" ,"","","","","","" };

	    public String[][] child = { { "" }, { "" }, { "" }, { "" },{  ""},{  ""},{  ""} };
}
