/*
 * Displays the next seven chapters of the course as an expandable list, using the same adapter as
 * the other levels. The adapter is fed parallel arrays of identifiers 34 to 40, English titles and
 * Hindi titles. Each time the view is created, the current chapter index and level are copied from
 * "MySharedPrefrences" into the save_group_index and save_level_index keys, and only then is the
 * tree of seven single-child groups assembled. When the fragment resumes, the list is repositioned
 * to the stored chapter index, but only if the stored level is "Hindi2Eng_5". Taps are left to the
 * adapter and the list.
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

public class Chapter_Advanced2_fragment_exp_hindi_to_eng extends Fragment {

	KISSmetricsAPI kMatrics= KissMatricsInit.kMatrics;

	private LayoutInflater mInflater;
	ExpandableListView listView_chaptor_list_view;
	HashMap<String, String> properties;
	Expandible_list_adapter_hindi_to_english treeviewadapter;
	HashMap<String, String> hmap_textTranslationThroughLang;
	
	SharedPreferences.Editor editor;
	/**
	 * The length of this array sets the number of groups, seven here, matching the seven chapters
	 * described by data, title and native_title.
	 */
	public String[] groups = { "", "", "",
			"", "", "", ""};

	/**
	 * Each inner array becomes the child list of the group with the same index; every group gets
	 * exactly one empty child.
	 */
	public String[][] child = { { "" }, { "" }, { "" },
		{ "" }, { "" }, { "" }, { "" } };
	
	String[] title;
	String[] native_title;
	String Fragment_name="Advanced2";
	String[] data;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// Fills the arrays the adapter constructor reads; calling it after the constructor would
		// pass nulls.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor=sps.edit();
		// Yields -1 if no chapter index was ever saved, and that value is written to
		// save_group_index unchanged.
		int groupIndex=sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index",groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// Persists both copies at once with a synchronous commit before the adapter is set up.
		editor.commit();

		properties=new HashMap<String, String>();
		
		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);

		treeviewadapter = new Expandible_list_adapter_hindi_to_english(getActivity(), 18,data,title,native_title, mInflater,Fragment_name);

		List<Expandible_list_adapter_hindi_to_english.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// Builds one node per group from groups[i] and child[i], then passes the filled list back
		// through UpdateTreeNode before the adapter is attached.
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
		// Identifiers 34 to 40; changing the count here means changing groups, child, title and
		// native_title to match.
		data= new String[]{"34","35","36","37","38","39","40"};
		title= new String[]{"I will go to meet her tomorrow.","I thought I had met her.","They would win the match if they played well.","How long have you been living here?","What will you be doing at 9am tomorrow?","I wish I were rich.","I would like to deposit money in my account."};
		native_title= new String[]{"(\u092e\u0948\u0902 \u0915\u0932 \u0909\u0938\u0938\u0947 \u092e\u093f\u0932\u0928\u0947 \u091c\u093e\u090a\u0901\u0917\u093e\u0964)","(\u092e\u0941\u091d\u0947 \u0932\u0917\u093e \u092e\u0948\u0902 \u0909\u0938\u0938\u0947 \u092e\u093f\u0932 \u091a\u0941\u0915\u093e \u0925\u093e\u0964)" ,"(\u0935\u094b \u092e\u0948\u091a \u091c\u0940\u0924 \u091c\u093e\u0924\u0947 \u0905\u0917\u0930 \u0905\u091a\u094d\u091b\u093e \u0916\u0947\u0932\u0947 \u0939\u094b\u0924\u0947\u0964)","(\u0906\u092a \u092f\u0939\u093e\u0901 \u0915\u092c \u0938\u0947 \u0930\u0939\u0924\u0947 \u0906 \u0930\u0939\u0947 \u0939\u0948\u0902?)","(\u0924\u0941\u092e \u0915\u0932 \u0928\u094c \u092c\u091c\u0947 \u0915\u094d\u092f\u093e \u0915\u0930 \u0930\u0939\u0947 \u0939\u094b\u0917\u0947?)","(\u0915\u093e\u0936 \u092e\u0948\u0902 \u0905\u092e\u0940\u0930 \u0939\u094b \u091c\u093e\u090a\u0902\u0964)","(\u092e\u0948\u0902 \u092e\u0947\u0930\u0947 \u0905\u0915\u093e\u0909\u0902\u091f \u092e\u0947\u0902 \u092a\u0948\u0938\u093e \u091c\u092e\u093e \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0942\u0901\u0917\u093e\u0964)" };

	}
	
	public void init_hmap_textTranslationThroughLang(){
		// Fetches the text map for UserInfoConstants.str_learnLang from
		// TextTranslationAccordingLangToLang.
		this.hmap_textTranslationThroughLang= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}
	
	public void onResume(){
		super.onResume();
		
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		// An absent level reads as an empty string, which fails the comparison, so the list keeps
		// its default position.
		String chapterLevel =sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		// The level comparison ignores case, so "hindi2eng_5" also matches.
		if(chapterLevel.equalsIgnoreCase("Hindi2Eng_5")){
			// Depends on listView_chaptor_list_view from onCreateView; a missing index selects
			// position 0.
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index",0));
		}
		
	}

}
