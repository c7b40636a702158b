/*
 * Shows eight chapters, numbered 24 to 31, as an expandable list, each with a Pinyin title and an
 * English translation. onCreateView fills the arrays, copies the current chapter index and level
 * into backup keys in shared preferences, and builds the adapter's tree with one node per group.
 * onResume reads the same preferences and scrolls to the stored chapter when the level matches.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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

public class Chapter_Beginner4_Fragment_exp_Eng_to_Mand extends Fragment{
	private ExpandableListView listView_chaptor_list_view;
	private Expandable_list_adapter_Eng_to_Mand treeviewadapter;
	private String [] data;
	private String []title;
	private String []native_title;

	private LayoutInflater mInflater;


	private SharedPreferences.Editor editor;
	private String fragment_name="beginner4";

	/**
	 * Eight empty group labels, one for each entry of data, title and native_title, each with a
	 * single empty child row.
	 */
	public String [] groups={"","","","","","","",""};
	public String[][]  child ={
			{""},
			{""},
			{""},
			{""},
			{""},
			{""},
			{""},
			{""},
			};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		// Must run before the adapter is built below, which receives these arrays.
		init_Data();

		mInflater = getLayoutInflater(savedInstanceState);


		// Remember the currently selected chapter so it can be restored later
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
		editor = sps.edit();
		// The defaults -1 and "" are what get saved when no chapter has been chosen yet.
		editor.putInt("save_group_index", sps.getInt("str_chapter_number_index",-1));
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// commit writes synchronously, so the backup keys exist before the view is returned.
		editor.commit();


		listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1);


		 // A null indicator hides the default expand arrow.
		 listView_chaptor_list_view.setGroupIndicator(null); 


		treeviewadapter = new Expandable_list_adapter_Eng_to_Mand(getActivity(), 18, data,title,native_title,mInflater,fragment_name);
		List<Expandable_list_adapter_Eng_to_Mand.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// child needs a row for every group index, or child[i] throws.
		for (int i=0;i<groups.length;i++)
		{       
			Expandable_list_adapter_Eng_to_Mand.TreeNode node = new Expandable_list_adapter_Eng_to_Mand.TreeNode();
			node.parent=groups[i];
			for(int ii=0;ii<child[i].length;ii++)
			{ 
				node.childs.add(child[i][ii]);
			}
			treeNode.add(node);
		}
		treeviewadapter.UpdateTreeNode(treeNode);       
		listView_chaptor_list_view.setAdapter(treeviewadapter);

		return  v;

	}



	private void init_Data() {

		// The same index in data, title and native_title describes one chapter: index 0 is chapter
		// "24", "Nǐ zěnme qù gōngsī?".
		data = new String[] {"24","25","26","27","28","29","30","31"};
		title= new String[] {"Nǐ zěnme qù gōngsī?","Nǐ hǎo, wǒ yào mǎi piào " ,
"Jīntiān wǒ fāshāo le ",
"Wǒ yào zū yī tào fángzi " , "Rèshuǐqì huài le ","Qiú zhí zěnme yàng le?","Wǒ xǐhuān tī zúqiú ","Zuó wǎn wǒmen qù diànyǐng yuàn le" };
		native_title= new String [] {"(How do you go to office?)","(Hello, I want to buy tickets please.)",
		"(I have a fever today.)", "(I need to rent an apartment.)", " (The water heater is not working.) ", "(How is the job hunt going on?)" , "(I like to play football.)"
		, "(We went to the cinema last night.)"};	}

	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);            

		String st=sps.getString("str_chapter_lvl", "");

		Log.e("Advance1",st);
		// The list scrolls only for level "Eng2Mand_3", compared case-insensitively; a missing
		// index scrolls to row 0.
		if(st.equalsIgnoreCase("Eng2Mand_3")){
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
		}

	}

}
