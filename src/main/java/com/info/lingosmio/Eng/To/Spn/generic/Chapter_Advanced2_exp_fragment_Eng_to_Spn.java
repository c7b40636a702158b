/*
 * Builds an expandable list of seven Spanish sentences with English glosses, tied to the level
 * stored as "Eng2Spn_5". onCreateView fills the parallel data, title and native_title arrays and
 * saves the current chapter index and level under save_* keys in "MySharedPrefrences". It then
 * builds Expandible_list_adapter_Eng_to_Spn from those arrays and a tree of seven placeholder
 * groups. onResume depends on the list view set in onCreateView and jumps to the stored chapter
 * only while this level is the active one.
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

public class Chapter_Advanced2_exp_fragment_Eng_to_Spn extends Fragment {
	String[] data, title, native_title;
	ExpandableListView listView_chaptor_list_view;

	Expandible_list_adapter_Eng_to_Spn treeviewadapter;

	HashMap<String, String> properties;

	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	private LayoutInflater mInflater;
	HashMap<String, String> hmap_textTranslationThroughLang;

	SharedPreferences.Editor editor;
	/**
	 * Empty labels whose count, seven, decides how many tree nodes the loop creates; child needs
	 * at least as many rows.
	 */
	public String groups[] = { "", "", "", "", "", "", "" };

	/**
	 * A single empty child for each group, matched to groups by index.
	 */
	public String child[][] = { { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" }, { "" } };
	String Fragment_name = "Advanced2";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// Has to come before the adapter constructor, which takes the arrays this fills; moving it
		// later would hand the adapter null arrays.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		editor = sps.edit();
		// Yields -1 when nothing is stored, and that value goes unchanged into save_group_index.
		int chapterIndex = sps.getInt("str_chapter_number_index", -1);
		android.util.Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", chapterIndex+" nnnnn");
		editor.putInt("save_group_index", chapterIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// Synchronous commit, so save_group_index and save_level_index are written before the view
		// is returned.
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
		// One TreeNode per group: with seven groups of one empty child each, seven nodes are added
		// to the adapter's list before UpdateTreeNode receives it.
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
		// Seven items aligned by position with title and native_title; all three go to the adapter
		// together and should stay the same length.
		data = new String[] { "36", "37", "38", "39", "40", "41", "42" };

		title = new String[] { "Tuve un sueño.",
				"Te vi anoche.", "Yo puse mi fe en Dios.",
				"Ya lo sabía.",
				"Estaba viviendo en Barcelona.",
				"¿Has estado en el restaurante nuevo? ",
				"¿Te casarás conmigo?" };

		native_title = new String[] { "(I had a dream.)",
				"(I saw you last night.)",
				"(I put my faith in God.)", "(I already knew it.)",
				"(She was living in Barcelona.)",
				"(Have you been to the new restaurant?)", "(Will you marry me?)" };

	}

	/**
	 * Loads the text map for UserInfoConstants.str_learnLang into hmap_textTranslationThroughLang.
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
		// Scrolls only when the stored level equals "Eng2Spn_5", ignoring case; any other level
		// leaves the list where it is. A missing index means row 0 here.
		if (chapterLevel
				.equalsIgnoreCase("Eng2Spn_5")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}

	}

}
