/*
 * Builds the Advanced2 list of seven chapters, numbered 34 to 40, each showing an English sentence
 * above its Russian translation. The chapter text is built first and the stored index and level
 * are backed up. The list then gets one empty-labelled group per chapter, each with a single empty
 * child, and the adapter is set. On resume the list moves to the saved chapter index when the
 * saved level is "Rus2Eng_5".
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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

public class Chapter_Advanced2_exp_Fragment_RusToEng extends Fragment {

	HashMap<String, String> properties;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String fragment_name = "Advanced2";

	/**
	 * Seven empty group labels, each with one empty child, so seven nodes are built; this count
	 * matches the seven entries in data, title and native_title.
	 */
	public String[] groups = { "", "", "", "", "", "", "" };

	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" } };

	private LayoutInflater mInflater;
	Expandable_list_adapter_Rus_to_Eng treeviewadapter;

	ExpandableListView listView_chaptor_list_view;
	String[] data;

	String[] title;
	String[] native_title;

	HashMap<String, String> hmap_textTranslationThroughLang;

	SharedPreferences.Editor editor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.main_expandible_listview, null);

		init_hmap_textTranslationThroughLang();

		init_Data();

		mInflater = getLayoutInflater(savedInstanceState);
		// Preference mode 0 is private. Before anything else reads them, str_chapter_number_index
		// (default -1) and str_chapter_lvl (default empty) are copied into save_group_index and
		// save_level_index, and commit writes them synchronously.
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		editor = sps.edit();
		editor.putInt("save_group_index",
				sps.getInt("str_chapter_number_index", -1));
		editor.putString("save_level_index",
				sps.getString("str_chapter_lvl", ""));

		editor.commit();

		properties = new HashMap<String, String>();
		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);

		listView_chaptor_list_view.setGroupIndicator(null);

		// Passes the three parallel arrays and the fragment name "Advanced2" to the adapter.
		treeviewadapter = new Expandable_list_adapter_Rus_to_Eng(getActivity(),
				18, data, title, native_title, mInflater, fragment_name);
		List<Expandable_list_adapter_Rus_to_Eng.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// For each group i, one node takes groups[i] as its parent and the entries of child[i] as
		// its children; with i from 0 to 6 this adds seven nodes.
		for (int i = 0; i < groups.length; i++) {
			Expandable_list_adapter_Rus_to_Eng.TreeNode node = new Expandable_list_adapter_Rus_to_Eng.TreeNode();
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

		// Chapter numbers 34 to 40, where position i matches title[i] and native_title[i].
		data = new String[] { "34", "35", "36", "37", "38", "39", "40" };

		title = new String[] { "I will go to meet her tomorrow.", "I thought I had met her.",
				"They would win the match if they played well.",
				"How long have you been living here?)",
				"What will you be doing at 9am tomorrow?", "I wish I were rich.",
				"I would like to deposit money in my account."};

		native_title = new String[] {

		"(Я пойду встретить её завтра.)",
				"(Я думал, что встретил её.)",
				"(Они бы выиграли матч, если бы хорошо играли.)",
				"(Сколько ты живешь здесь?) ",
				"(Что ты будешь делать в 9 утра завтра?)", "(Жаль, что я не богатый.)","(Я хотел бы внести деньги на мой счет.)" };

	}

	/**
	 * Fetches the text map for the current learning language from
	 * TextTranslationAccordingLangToLang.
	 */
	public void init_hmap_textTranslationThroughLang() {

		TextTranslationAccordingLangToLang objTextTranslationThroughLang = new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang = objTextTranslationThroughLang
				.getText(UserInfoConstants.str_learnLang);
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		// A missing level comes back as "", which never equals "Rus2Eng_5", so the scroll is
		// skipped.
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);

		if (chapterLevel.equalsIgnoreCase("Rus2Eng_5")) {

			// The saved index is used directly as the flat list position; if no index is stored,
			// the list goes to 0.
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));

		}

	}
}
