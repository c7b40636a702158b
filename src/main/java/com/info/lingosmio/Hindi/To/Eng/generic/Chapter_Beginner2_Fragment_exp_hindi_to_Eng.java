/*
 * Builds one Hindi-to-English chapter list as an expandable list of six groups, backed by parallel
 * arrays of chapter labels "8" to "13", English sentences and their Hindi lines. onCreateView
 * loads the translation map and the arrays, then copies the current chapter index and level in
 * shared preferences to the save_ keys. It then passes the arrays to the adapter and fills the
 * adapter's tree with one placeholder node per group. onResume reads the same preferences and
 * scrolls to the stored chapter only when the stored level is Hindi2Eng_1.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.info.lingosmio.Hindi.To.Eng.generic.Expandible_list_adapter_hindi_to_english.TreeNode;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Beginner2_Fragment_exp_hindi_to_Eng extends Fragment{

	Expandible_list_adapter_hindi_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String[] title,native_title,data ;
	private LayoutInflater mInflater;
	/**
	 * Only the length is used, and it sets how many tree nodes are built; six matches the six
	 * entries of data, title and native_title.
	 */
	public String[] groups = { "" ,"", "" , "", "", ""};
	/**
	 * child[i] is read for group i, so this outer array needs at least groups.length rows, or the
	 * build loop throws ArrayIndexOutOfBoundsException.
	 */
	public String[][] child = {{""}, {""}, {""},{""},{""},{""}};
	HashMap<String, String> properties;
	SharedPreferences.Editor editor;
	String Fragment_name="beginner2";
	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		
		// Both fills must run before the adapter is constructed below, or it would receive null
		// arrays.
		init_hmap_textTranslationThroughLang();
		init_Data();
		
		mInflater = getLayoutInflater(savedInstanceState);
		// Copies the current chapter index and level to the save_ keys each time the view is
		// built; commit writes synchronously before the list is set up.
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = sps.edit();
		// If no index is stored yet, -1 is saved; a missing level is saved as an empty string.
		editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
		editor.putString("save_level_index",  sps.getString("str_chapter_lvl", ""));
		editor.commit();
		properties = new HashMap<String, String>();
		
		listView_chaptor_list_view=(ExpandableListView)v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);
		// The arrays are parallel: index 0 pairs data "8" with "Where are you from?" and "(आप कहाँ
		// से हैं?)".
		treeviewadapter = new Expandible_list_adapter_hindi_to_english(getActivity(),18,data, title, native_title,mInflater,Fragment_name);

		// Nodes are appended to the list the adapter returns and passed back through
		// UpdateTreeNode, so the tree is complete before setAdapter.
		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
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
	 * Each array holds six entries in the same chapter order; a different length here would no
	 * longer match the six groups.
	 */
	private void init_Data() {
		data = new String[] {"8","9","10","11","12","13"};
		
		title =  new String[] {"Where are you from?",
		         			   "You speak English very well.",
		         			   "Excuse me, do you speak English?",
		         			   "I do not party every weekend.",
		         			   "What is this?",
		         			   "I am very happy today."};

		native_title = new String[] {"(आप कहाँ से हैं?)",
				 					 " (आप बहुत अच्छी अंग्रेज़ी बोलते हैं।) ",
				 					 " (माफ़ कीजिये,क्या आप अंग्रेज़ी बोलते हैं?) ",
				 					 "(मैं हर सप्ताह के आखिर में पार्टी नहीं करती।) ", 
				 					 " (ये क्या है?)",
				 					 " (मैं आज बहुत खुश हूँ।)"};

	}
	/**
	 * Stores the map the helper returns for the language in UserInfoConstants.str_learnLang at the
	 * time the view is created.
	 */
	public void init_hmap_textTranslationThroughLang(){
		TextTranslationAccordingLangToLang textTranslation=new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang = textTranslation.getText(UserInfoConstants.str_learnLang);
	}
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		// The comparison ignores case. For any other level the list keeps its position, and with
		// no stored index it selects position 0.
		if(chapterLevel.equalsIgnoreCase("Hindi2Eng_1"))
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
	}

	
}
