/*
 * Builds the Beginner2 list of six chapters, numbered 8 to 13, each pairing an English prompt with
 * its Russian translation. Creating the view backs up the stored chapter index and level under
 * save keys. It then builds six tree nodes and attaches them to the adapter along with the text
 * arrays. Resuming scrolls to the stored index when the stored level is "Rus2Eng_1". This fragment
 * has six entries, where the other lists built this way have seven.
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

public class Chapter_Beginner2_exp_Fragment_RusToEng extends Fragment {

	HashMap<String, String> properties;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String fragment_name = "beginner2";

	/**
	 * Six empty groups with one empty child each, matching the six entries in data, title and
	 * native_title.
	 */
	public String[] groups = { "", "", "", "", "", "" };

	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };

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
		// Private preferences; the current index (default -1) and level (default "") are copied
		// into the save_ keys and committed.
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

		// The adapter is given six-entry arrays, so the node loop must also produce six nodes.
		treeviewadapter = new Expandable_list_adapter_Rus_to_Eng(getActivity(),
				18, data, title, native_title, mInflater, fragment_name);
		List<Expandable_list_adapter_Rus_to_Eng.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// Walks groups and child in step; if either array's length changes, the other and the
		// three text arrays need the same length.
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

		// Chapter numbers 8 to 13, where entry i lines up with title[i] and native_title[i].
		data = new String[] { "8", "9", "10", "11", "12", "13" };

		title = new String[] { "Who are you?", "You speak English very well.",
				"Excuse me, do you speak English?",
				"I do not party every weekend.", "What is this?", "I am very happy today." };

		native_title = new String[] {

		"(Кто ты?)",   
				"(Ты очень хорошо говоришь по- английски.)",
				"(Простите, вы говорите по- английски?)",
				"(Я не веселюсь каждые выходные.) ",
				"(Что это?)", " (Я очень счастлив сегодня.)" };

	}

	/**
	 * Stores the text map for UserInfoConstants.str_learnLang in hmap_textTranslationThroughLang.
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
		// Read fresh on each resume; the empty default never matches the level test below.
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);

		// Only level "Rus2Eng_1", ignoring case, moves the list to the stored index, or to 0 if
		// none is stored.
		if (chapterLevel.equalsIgnoreCase("Rus2Eng_1")) {

			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));

		}

	}
}
