/*
 * Shows the Russian-to-English chapters with ids 14 to 20 as an expandable list, passing the
 * chapter ids, English titles and Russian titles to the adapter. When the view is created, it
 * copies the stored chapter index and level into the save keys of the shared preferences file. It
 * then builds one tree node per groups entry and hands the list back to the adapter. On each
 * resume it scrolls to the stored chapter index, but only when the stored level is Rus2Eng_2.
 * onResume relies on the list view that onCreateView sets up, which the fragment lifecycle always
 * runs first.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
import com.info.lingosmio.Rus.To.Eng.generic.Expandable_list_adapter_Rus_to_Eng.TreeNode;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Intermediate1_exp_Fragment_RusToEng extends Fragment{

  	String[] data,title, native_title;
	ExpandableListView listView_chaptor_list_view;
	Expandable_list_adapter_Rus_to_Eng treeviewadapter ;
	private LayoutInflater mInflater;
	SharedPreferences.Editor editor;
	HashMap<String, String> hmap_textTranslationThroughLang;		
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String fragment_name = "Intermediate1";
	HashMap<String, String> properties;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v= inflater.inflate(R.layout.main_expandible_listview, null);
		
		init_hmap_textTranslationThroughLang();
		// init_Data must run before the adapter is built, since the adapter receives the data,
		// title and native_title arrays it fills; without it those arrays would still be null.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
	
  		
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", 
		Context.MODE_PRIVATE);
		
		editor = sps.edit();
	
		// Copies the current chapter index and level into the save keys; a missing index is saved
		// as -1 and a missing level as an empty string. commit writes synchronously, so both
		// values are stored before the list is built.
		editor.putInt("save_group_index",sps.getInt("str_chapter_number_index", -1));  
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));  
		editor.commit();
	
		properties = new HashMap<String, String>();
				
		listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);
    	
		treeviewadapter = new Expandable_list_adapter_Rus_to_Eng(getActivity(), 18,data,title,native_title, mInflater, fragment_name);
		
		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
        // groups and child are field initializers, so they are already set at construction, before
        // this runs. With seven groups of one empty child each, the loop adds seven nodes,
        // matching the seven chapter ids 14 to 20, each holding a single empty child.
        for(int i=0;i<groups.length;i++) {
            TreeNode node = new TreeNode();
            node.parent = groups[i];
            for(int ii=0;ii<child[i].length;ii++) {
                node.childs.add(child[i][ii]);
            }
            treeNode.add(node);
        }
        treeviewadapter.UpdateTreeNode(treeNode);
    	
		listView_chaptor_list_view.setAdapter(treeviewadapter);
		
		return v;	
	}
	
	/*
	 *  Array with groups data 
	 */
	public String[] groups = { "", "", "", "", "", "", ""};

	/*
	 *  Array with childs (for every group) data 
	 */
	public String[][] child = { {""}, {""}, {""}, {""}, {""}, {""}, {""}};
	
	
	/**
	 * Fills the chapter ids and titles.
	 */
	private void init_Data()
	{
		data = new String[]{"14","15","16","17","18","19","20"};
		
		title = new String[]{"What is your name?","You have a lovely apartment.","What does Maria feel about Alex?","How old are you? ","We are planning a holiday.","What time is it?","How is the weather today?"};
		
		native_title = new String[]{"(Как тебя зовут?)","(У Вас прекрасная квартира.)","(Как Мария относится к Алексу?)","(Сколько тебе лет?) ","(Мы планируем отдых.)","(Который час?)","(Какая сегодня погода?)"};
		
	}
	public void init_hmap_textTranslationThroughLang() {
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", 
				Context.MODE_PRIVATE);
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1",chapterLevel);
		
		// The test ignores case, so rus2eng_2 also matches; any other level, including the empty
		// default, leaves the scroll position as it is.
		if(chapterLevel.equalsIgnoreCase("Rus2Eng_2"))
		{
		// A missing index defaults to 0 here, the first row, unlike the -1 that onCreateView
		// writes to save_group_index.
		int indexNumber = sps.getInt("str_chapter_number_index",0);
		listView_chaptor_list_view.setSelection(indexNumber);
		}
	
	}

}
