/*
 * Shows a seven-row expandable list of Spanish sentences with English glosses, tied to the level
 * stored as "Eng2Spn_4". onCreateView fills three parallel arrays and copies the current chapter
 * index and level into save_* keys of the "MySharedPrefrences" store. It then gives the arrays,
 * plus a tree of seven placeholder groups, to Expandible_list_adapter_Eng_to_Spn. onResume reads
 * the same store and scrolls to the stored chapter only when that level is active, so it needs the
 * list view that onCreateView assigned.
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

public class Chapter_Advanced1_exp_fragment_Eng_to_spn extends Fragment {
	String[] data, title, native_title;

	ExpandableListView listView_chaptor_list_view;

	Expandible_list_adapter_Eng_to_Spn treeviewadapter;

	HashMap<String, String> properties;

	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	private LayoutInflater mInflater;
	HashMap<String, String> hmap_textTranslationThroughLang;

	SharedPreferences.Editor editor;
	/**
	 * Seven empty group labels; the tree loop makes one node per entry, so this length sets the
	 * group count and must not exceed the length of child.
	 */
	public String groups[] = { "", "", "", "", "", "", "" };

	/**
	 * One empty child per group, indexed in step with groups.
	 */
	public String child[][] = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" } };
	String Fragment_name = "Advanced1";

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// Must run before the adapter is built, because the constructor receives the data, title
		// and native_title arrays this call fills; until then they are null.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		editor = sps.edit();
		// Falls back to -1 when no chapter index is stored, and that -1 is copied unchanged into
		// save_group_index.
		int chapterIndex = sps.getInt("str_chapter_number_index", -1);
		android.util.Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", chapterIndex+" nnnnn");
		editor.putInt("save_group_index", chapterIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// commit writes synchronously, so both save_* values are stored before the view is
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
		// Builds one TreeNode per group, here seven nodes each holding a single empty child
		// string; they are appended to the adapter's list, which is then passed back through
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
		// Seven entries aligned by index with title and native_title; the adapter gets all three
		// together, so they should keep the same length.
		data = new String[] { "29", "30", "31", "32", "33", "34", "35" };

		title = new String[] { "Te lo digo.",
				"¡Hable despacio por favor!",
				"¡Dámelo!",
				"Mi nombre es Anna, ¿y el tuyo?",
				"¡Tú eres el mejor!", "Me divierto.",
				"Te extrañé mucho." };

		native_title = new String[] { "(I tell it to you.)",
				"(Speak slowly please!)",
				"(Give it to me!)",
				"(My name is Anna, and yours?)",
				"(You are the best!)", "(I enjoy myself.)",
				" (I missed you a lot.)" };

	}

	/**
	 * Fetches the text map for the language in UserInfoConstants.str_learnLang and keeps it in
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
		// Only the "Eng2Spn_4" level, compared without case, scrolls the list; for any other level
		// it keeps its position. The index defaults to 0 here, not -1 as in onCreateView.
		if (chapterLevel
				.equalsIgnoreCase("Eng2Spn_4")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}
	}

}
