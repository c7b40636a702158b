/*
 * Lists beginner chapters 8 to 13 in an expandable list fed with chapter numbers, English
 * sentences and Portuguese translations through Expandible_list_adapter_port_to_english. When the
 * view is created, the stored chapter index and level from "MySharedPrefrences" are copied to
 * backup keys. Six empty group nodes are then added to the adapter before it is attached. On
 * resume, the list moves to the stored chapter index only if the stored level is "Por2Eng_1".
 * onCreateView sets the list view before onResume reads it.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

public class Chapter_Beginner2_Fragment_exp_port_to_Eng extends Fragment {

	Expandible_list_adapter_port_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	String data[];
	String title[];
	String native_title[];
	SharedPreferences.Editor editor;
	HashMap<String, String> hmap_textTranslationThroughLang;
	HashMap<String, String> properties;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String fragment_name = "beginner2";

	private LayoutInflater mInflater;

	/**
	 * There are six groups, one per chapter number "8" to "13" in data.
	 */
	public String[] groups = { "", "", "", "", "", "" };

	/**
	 * Every group has exactly one empty child, and onCreateView reads child[i] for each group
	 * index.
	 */
	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" } };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);

		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		editor = sps.edit();

		// When nothing is stored, -1 is copied into save_group_index.
		int groupIndex = sps.getInt("str_chapter_number_index", -1);
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index",
				sps.getString("str_chapter_lvl", ""));
		// commit is synchronous, so both backup values are persisted before the view is returned.
		editor.commit();

		properties = new HashMap<String, String>();

		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);

		// Null removes the built-in expand/collapse arrow from group rows.
		listView_chaptor_list_view.setGroupIndicator(null);
		treeviewadapter = new Expandible_list_adapter_port_to_english(
				getActivity(), 18, data, title, native_title, mInflater,
				fragment_name);
		// Nodes are appended to the list from GetTreeNode and handed back through UpdateTreeNode
		// before the adapter is attached.
		List<Expandible_list_adapter_port_to_english.TreeNode> treeNode = treeviewadapter.GetTreeNode();
		for (int i = 0; i < groups.length; i++) {

			Expandible_list_adapter_port_to_english.TreeNode node = new Expandible_list_adapter_port_to_english.TreeNode();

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
		data = new String[] { "8", "9", "10", "11", "12", "13" };
		title = new String[] { "Where are you?",
				"You speak English very well.",
				"Excuse me, do you speak English?",
				"I do not party every weekend.", "What is this?",
				"I am very happy today." };
		native_title = new String[] { "(Onde você está?)",
				"(Você fala inglês muito bem.)",
				"(Com licença, você fala inglês?)",
				"(Eu não festejo todo fim de semana.)", "(O que é isto?)",
				"(Eu estou muito feliz hoje.)" };
	}

	public void init_hmap_textTranslationThroughLang() {
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		// Matching ignores case. Example: with level "Por2Eng_1" and index 5 stored, the list
		// moves to position 5; with no stored index it moves to 0.
		if (chapterLevel.equalsIgnoreCase("Por2Eng_1")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}

	}
}
