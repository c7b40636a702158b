/*
 * Lists seven Spanish phrases with English glosses in an expandable list, tied to the level stored
 * as "Eng2Spn_2". onCreateView fills three index-aligned arrays and records the current chapter
 * index and level as save_* entries in "MySharedPrefrences". It then passes the arrays and a tree
 * of seven placeholder groups to Expandible_list_adapter_Eng_to_Spn. onResume rereads the store
 * and selects the stored chapter row only for this level, using the list view assigned in
 * onCreateView.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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

public class Chapter_Intermediate1_exp_fragment_Eng_to_Spn extends Fragment {
	String[] data, title, native_title;
	ExpandableListView listView_chaptor_list_view;

	Expandible_list_adapter_Eng_to_Spn treeviewadapter;

	HashMap<String, String> properties;

	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	private LayoutInflater mInflater;
	HashMap<String, String> hmap_textTranslationThroughLang;

	SharedPreferences.Editor editor;
	/**
	 * Seven blank group labels; the tree loop walks this array, so its length is the number of
	 * nodes built and must not exceed child's length.
	 */
	public String groups[] = { "", "", "", "", "", "", "" };

	/**
	 * Each group gets one blank child, matched by position.
	 */
	public String child[][] = { { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" }, { "" } };
	String Fragment_name = "Intermediate1";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// Fills data, title and native_title, which the adapter constructor below takes as
		// arguments, so this call cannot move after it.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		editor = sps.edit();
		// Reads -1 when no chapter index was stored, and that value is written as-is to
		// save_group_index.
		int chapterIndex = sps.getInt("str_chapter_number_index", -1);
		android.util.Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", chapterIndex+" nnnnn");
		editor.putInt("save_group_index", chapterIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// commit is synchronous, so the saved group index and level are on disk before the view is
		// returned.
		editor.commit();

		properties = new HashMap<String, String>();
		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);

		int row_title_font_size = 18;
		treeviewadapter = new Expandible_list_adapter_Eng_to_Spn(getActivity(),
				row_title_font_size, data, title, native_title, mInflater,
				Fragment_name);
		List<Expandible_list_adapter_Eng_to_Spn.TreeNode> treeNode = treeviewadapter.GetTreeNode();
		// Creates a node per group and copies in its children; with these arrays that makes seven
		// nodes of one empty string each, added to the adapter's list and handed back via
		// UpdateTreeNode.
		for (int i = 0; i < groups.length; i++) {
			Expandible_list_adapter_Eng_to_Spn.TreeNode node = new Expandible_list_adapter_Eng_to_Spn.TreeNode();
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
		// Seven values paired by index with title and native_title; the adapter receives all
		// three, so lengths should match.
		data = new String[] { "15", "16", "17", "18", "19", "20", "21" };

		title = new String[] { "Es mi novia.", "¿Tiene Ud. permiso de conducir?",
				"¿Qué haces en tu tiempo libre?", "¿Cuántos años tienes?",
				"Nada es imposible.", "¿Qué hora es? ", "Prefiero jugar al fútbol."};

		native_title = new String[] { "(She is my girlfriend.)",
				 "(Do you have a driving license?)",
				"(What do you do in your free time?)",
				 "(How old are you?)", "  (Nothing is impossible.)",
				  "(What is the time?)", "(I prefer to play football.)"};

	}

	/**
	 * Stores the text map returned for UserInfoConstants.str_learnLang in
	 * hmap_textTranslationThroughLang.
	 */
	public void init_hmap_textTranslationThroughLang() {
		TextTranslationAccordingLangToLang ttobj = new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang = ttobj
				.getText(UserInfoConstants.str_learnLang);
	}

	@Override
	public void onResume() {
		super.onResume();

		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		// Selection happens only for level "Eng2Spn_2", compared without case; other levels keep
		// the current scroll. If no index is stored, row 0 is selected.
		if (chapterLevel
				.equalsIgnoreCase("Eng2Spn_2")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}

	}

}
