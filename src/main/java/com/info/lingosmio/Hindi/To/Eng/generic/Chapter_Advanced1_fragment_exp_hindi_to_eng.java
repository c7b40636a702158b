/*
 * Shows the seven chapters of one course level as an expandable list, with the group rows drawn by
 * Expandible_list_adapter_hindi_to_english from parallel arrays of identifiers, English titles and
 * Hindi titles. onCreateView first fills those arrays. It then copies the stored chapter index and
 * level from "MySharedPrefrences" into save_group_index and save_level_index, builds one tree node
 * per entry of groups and attaches the adapter. onResume scrolls the list to the stored chapter
 * index only when the stored level equals "Hindi2Eng_4". No group click listener is set in this
 * class.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Advanced1_fragment_exp_hindi_to_eng extends Fragment {

	KISSmetricsAPI kMatrics= KissMatricsInit.kMatrics;

	private LayoutInflater mInflater;
	ExpandableListView listView_chaptor_list_view;
	HashMap<String, String> properties;
	Expandible_list_adapter_hindi_to_english treeviewadapter;
	HashMap<String, String> hmap_textTranslationThroughLang;
	
	SharedPreferences.Editor editor;
	/**
	 * Seven empty labels, one per chapter; their count decides how many tree nodes are built, so
	 * it must match the seven entries in data, title and native_title.
	 */
	public String[] groups = { "", "", "",
			"", "", "", ""};

	/**
	 * One row per group, each holding a single empty child; child[i] is read for every index of
	 * groups, so it needs at least as many rows as groups.
	 */
	public String[][] child = { { "" }, { "" }, { "" },
		{ "" }, { "" }, { "" }, { "" } };
	
	String[] title;
	String[] native_title;
	String Fragment_name="Advanced1";
	String[] data;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// Must run before the adapter is created, because data, title and native_title stay null
		// until this call.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor=sps.edit();
		// Falls back to -1 when no chapter index has been stored yet, and that -1 is still copied
		// into save_group_index.
		int groupIndex=sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index",groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// commit() writes synchronously, so the snapshot is persisted before the list is built.
		editor.commit();

		properties=new HashMap<String, String>();
		
		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);

		// The adapter reads the three arrays by position, so index 0 pairs identifier "27" with
		// "We enjoy ourselves." and its Hindi title.
		treeviewadapter = new Expandible_list_adapter_hindi_to_english(getActivity(), 18,data,title,native_title, mInflater,Fragment_name);

		List<Expandible_list_adapter_hindi_to_english.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// Appends to the adapter's own node list, then hands it back through UpdateTreeNode; with
		// seven groups of one child this gives seven nodes, each holding one empty string.
		for (int i = 0; i < groups.length; i++) {

			Expandible_list_adapter_hindi_to_english.TreeNode node = new Expandible_list_adapter_hindi_to_english.TreeNode();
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
		// Identifiers 27 to 33 for this level; all three arrays must keep the same length and
		// order.
		data= new String[]{"27","28","29","30","31","32","33"};
		title= new String[]{"We enjoy ourselves.","Where were you yesterday?","We watched a movie at the cinema.","I went to a festival last weekend.","It is better. ","I was working in London.","I have done it. "};
		native_title= new String[]{"(\u0939\u092e \u092e\u0938\u094d\u0924\u0940 \u0915\u0930\u0924\u0947 \u0939\u0948\u0902\u0964)" ,"(\u0924\u0941\u092e \u0915\u0932 \u0915\u0939\u093e\u0901 \u0925\u0947?)","(\u0939\u092e\u0928\u0947 \u0938\u093f\u0928\u0947\u092e\u093e \u092e\u0947\u0902 \u090f\u0915 \u092b\u093f\u0932\u094d\u092e \u0926\u0947\u0916\u0940\u0964)","(\u092e\u0948\u0902 \u092a\u093f\u091b\u0932\u0947 \u0938\u092a\u094d\u0924\u093e\u0939 \u0915\u0947 \u0905\u0902\u0924 \u092e\u0947\u0902 \u090f\u0915 \u092b\u0947\u0938\u094d\u091f\u093f\u0935\u0932 \u092a\u0930 \u0917\u092f\u093e\u0964)" ,"(\u092f\u0947 \u092c\u0947\u0939\u0924\u0930 \u0939\u0948\u0964)","(\u092e\u0948\u0902 \u0932\u0928\u094d\u0926\u0928 \u092e\u0947\u0902 \u0915\u093e\u092e \u0915\u0930 \u0930\u0939\u093e \u0925\u093e\u0964)","(\u092e\u0948\u0902\u0928\u0947 \u092f\u0947 \u0915\u0930 \u0932\u093f\u092f\u093e\u0964)" };

	}
	
	public void init_hmap_textTranslationThroughLang(){
		// Loads the text map for the language in UserInfoConstants.str_learnLang; onCreateView
		// calls this first.
		this.hmap_textTranslationThroughLang= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}
	
	public void onResume(){
		super.onResume();
		
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		// Defaults to an empty string, which never equals the level below, so nothing is selected
		// on a first launch.
		String chapterLevel =sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		if(chapterLevel.equalsIgnoreCase("Hindi2Eng_4")){
			// Uses the list view set in onCreateView; the stored index defaults to 0 and becomes
			// the list's selected position.
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index",0));
		}
		
	}

}
