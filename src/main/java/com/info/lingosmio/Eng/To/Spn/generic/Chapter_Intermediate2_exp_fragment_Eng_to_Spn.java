/*
 * Presents seven Spanish sentences with English glosses in an expandable list tied to the level
 * stored as "Eng2Spn_3". onCreateView fills three parallel arrays, copies the chosen chapter index
 * and level into save_* keys of "MySharedPrefrences", and gives the arrays plus seven placeholder
 * groups to Expandible_list_adapter_Eng_to_Spn. onResume uses the list view made there and scrolls
 * to the stored chapter only while this level is current.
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

public class Chapter_Intermediate2_exp_fragment_Eng_to_Spn extends Fragment {
	String[] data, title, native_title;
	ExpandableListView listView_chaptor_list_view;

	Expandible_list_adapter_Eng_to_Spn treeviewadapter;

	HashMap<String, String> properties;

	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	private LayoutInflater mInflater;
	HashMap<String, String> hmap_textTranslationThroughLang;

	SharedPreferences.Editor editor;
	/**
	 * Seven empty labels; one tree node is made per entry, so child must have at least this many
	 * rows.
	 */
	public String groups[] = { "", "", "", "", "", "", "" };

	/**
	 * One empty child per group, aligned with groups by index.
	 */
	public String child[][] = { { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" }, { "" } };
	String Fragment_name = "Intermediate2";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// Must precede the adapter constructor, which takes the arrays filled here; otherwise the
		// adapter would get nulls.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		editor = sps.edit();
		// -1 is the fallback when no chapter index is stored, and it is saved unchanged as
		// save_group_index.
		int chapterIndex = sps.getInt("str_chapter_number_index", -1);
		android.util.Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", chapterIndex+" nnnnn");
		editor.putInt("save_group_index", chapterIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// Synchronous commit, so both saved values are written before returning the view.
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
		// Adds one TreeNode per group with its children, giving seven nodes of a single empty
		// string each; the grown list then goes back through UpdateTreeNode.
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
		// Seven entries matched by position to title and native_title; keep all three the same
		// length since the adapter gets them together.
		data = new String[] { "22", "23", "24", "25", "26", "27", "28" };

		title = new String[] { "¿Cómo se dice?", "Trato de pronunciar bien.",
				"Puedo hablar español.", "No lo sé.",
				"Te quiero.", "¿Qué te gusta?", "¿Qué estás haciendo?"};

		native_title = new String[] { "(How to say?)",
				"(I try to pronounce well.)",
				"(I can speak Spanish.)",
				"(I don’t know.)", "(I love you.)",
				 "(What do you like?)", "(What are you doing?)"};

	}

	/**
	 * Places the text map for UserInfoConstants.str_learnLang in hmap_textTranslationThroughLang.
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
		// Only level "Eng2Spn_3", ignoring case, moves the selection; without a stored index it
		// selects row 0.
		if (chapterLevel
				.equalsIgnoreCase("Eng2Spn_3")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}

	}

}
