/*
 * Builds the Advanced1 list of seven chapters, numbered 27 to 33, each pairing an English sentence
 * with its Russian translation in parentheses. onCreateView fills the parallel text arrays and
 * saves the stored chapter index and level under backup keys. It then appends one tree node per
 * group to the adapter's list and attaches the adapter. onResume scrolls to the stored chapter
 * index only when the stored level is "Rus2Eng_4". The fragment registers no group click listener
 * of its own.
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

public class Chapter_Advanced1_exp_Fragment_RusToEng extends Fragment {

	HashMap<String, String> properties;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String fragment_name = "Advanced1";

	/**
	 * Only the lengths of groups and child matter, since every label is empty: seven groups with
	 * one child each give seven tree nodes, one per entry in data.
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
		// Mode 0 is Context.MODE_PRIVATE. The last chapter index (-1 when none is stored) and
		// level (empty when none is stored) are copied to save_group_index and save_level_index
		// before the list is built.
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

		// The adapter receives data, title and native_title together, so entry i in each array
		// must describe the same chapter.
		treeviewadapter = new Expandable_list_adapter_Rus_to_Eng(getActivity(),
				18, data, title, native_title, mInflater, fragment_name);
		// Nodes are appended to the list the adapter returns, and that same list is passed back
		// through UpdateTreeNode.
		List<Expandable_list_adapter_Rus_to_Eng.TreeNode> treeNode = treeviewadapter.GetTreeNode();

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

		// Holds chapter numbers 27 to 33; all three arrays keep seven entries in matching order.
		data = new String[] { "27", "28", "29", "30", "31", "32", "33" };

		title = new String[] { "We enjoy ourselves on the beach.",
				"Where were you yesterday?",
				"We watched a movie at the cinema.",
				"I went to a festival last weekend.", "It is better.",
				"I was working in London.", "I have done it."};

		native_title = new String[] {
				
				"(Мы веселимся на пляже.)","(Где ты был вчера?)",
				"(Мы смотрели фильм в кинотеатре.)","(Я ходил на фестиваль на прошлых выходных.) ",
				"(Это лучше.)", "(Я работал в Лондоне.)","(Я сделал это.)"  };

	}

	/**
	 * Loads the text map for the language in UserInfoConstants.str_learnLang and keeps it in
	 * hmap_textTranslationThroughLang.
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
		// The level is read again on every resume, so a change saved while the fragment was paused
		// is picked up.
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);

		// The comparison ignores case, and the empty default never matches, so nothing scrolls
		// when no level is stored; otherwise the list jumps to the stored index, or to 0 if none
		// is stored.
		if (chapterLevel.equalsIgnoreCase("Rus2Eng_4")) {

			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));

		}

	}
}
