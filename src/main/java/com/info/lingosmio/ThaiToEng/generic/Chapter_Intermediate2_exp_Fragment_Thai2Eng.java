/*
 * Shows six chapters as an expandable list, using chapter numbers and English and Thai titles
 * passed to Expandable_list_Adapter_Thai_To_English. onCreateView fills the arrays, copies the
 * stored chapter index and level into save_group_index and save_level_index, then builds one tree
 * node per group for the adapter. onResume restores the scroll position from shared preferences
 * when the stored level is Thai2Eng_3. It relies on the list view that onCreateView assigned
 * earlier in the lifecycle.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

public class Chapter_Intermediate2_exp_Fragment_Thai2Eng extends Fragment
{

	private String fragment_name = "Intermediate2";
	private ExpandableListView listView_chaptor_list_view;
	private Expandable_list_Adapter_Thai_To_English  treeviewadapter;
	private SharedPreferences.Editor editor;
	private LayoutInflater mInflater;

	public Chapter_Intermediate2_exp_Fragment_Thai2Eng() 
	{
		super();
	}

	/**
	 * Six entries, so six tree nodes are built, matching the six entries in each init_Data array.
	 * Each parent label is empty.
	 */
	public String [] groups = {"","","","","",""};

	/**
	 * There is one empty child per group, and it needs at least as many rows as groups. Adding a
	 * group without adding a row here makes the build loop throw.
	 */
	public String [][] child = {
			{""},
			{""},
			{""},
			{""},
			{""},
			{""} 
	};

	private String [] data;
	private String [] title;
	private String [] native_title;	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		// The arrays are filled before the adapter constructor receives them, since they are null
		// until now.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = sps.edit();
		// This falls back to -1 when nothing is stored. The following commit writes synchronously.
		editor.putInt("save_group_index", sps.getInt("str_chapter_number_index",-1));
		editor.putString("save_level_index", sps.getString("str_chapter_lvl",""));	
		editor.commit();


		listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1);

		listView_chaptor_list_view.setGroupIndicator(null);

		treeviewadapter = new Expandable_list_Adapter_Thai_To_English(getActivity(),18,data,title,native_title,mInflater,fragment_name);

		// Nodes go into the list returned by GetTreeNode and are pushed back through
		// UpdateTreeNode.
		List<Expandable_list_Adapter_Thai_To_English.TreeNode> treeNode=treeviewadapter.GetTreeNode();
		for(int i=0;i<groups.length;i++)
		{
			Expandable_list_Adapter_Thai_To_English.TreeNode node = new Expandable_list_Adapter_Thai_To_English.TreeNode();
			node.parent=groups[i];
			for(int ii=0;ii<child[i].length;ii++){
				node.childs.add(child[i][ii]);
			}
			treeNode.add(node);
		}
		treeviewadapter.UpdateTreeNode(treeNode);
		listView_chaptor_list_view.setAdapter(treeviewadapter);

		return v;

	}

	private void init_Data() 
	{
		// These arrays are parallel by position, with six entries each, holding chapters 21 to 26.
		data = new String[] { "21","22","23","24","25","26" };
		title = new String[] { "We like to travel the world!","What should we do?"," Can you speak Spanish?","I love you.","Let's go to the party!","Can you please give it to me tomorrow?" };
		native_title = new String[] { "(พวกเราชอบท่องเที่ยวไปทั่วโลก)","(พวกเราควรทำอะไรดี)","(คุณพูดภาษาสเปนได้ไหม)","(ฉันรักคุณ)"," (ไปงานเลี้ยงกันเถอะ) ","(คุณกรุณาเอาให้ฉันวันพรุ่งนี้ได้ไหม)"};

	}


	@Override
	public void onResume() 
	{
		super.onResume();

		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		String chapterLevel=sps.getString("str_chapter_lvl", "");
		Log.e("Advance1",chapterLevel);

		// If the level is Thai2Eng_3 and the stored index is 2, the list scrolls to the third
		// group. If no index is stored, it scrolls to the first group.
		if(chapterLevel.equalsIgnoreCase("Thai2Eng_3")){
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index",0));
		}
	}

}
