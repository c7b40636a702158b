/*
 * Shows six intermediate chapters for Spanish-to-English learners in an expandable list. When the
 * view is created, it loads chapter numbers, English titles and Spanish titles. It then copies the
 * current chapter index and level in shared preferences into save keys, and hands the adapter six
 * nodes, each with one empty child. On resume it scrolls to the stored chapter, but only when the
 * stored level is Spn2Eng_3.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.Activity;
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

public class Chapter_Intermediate2_Fragment_exp_spanish_to_English extends Fragment {
	ExpandableListView listView_chaptor_list_view;
	Expandible_list_adapter_spanish_to_English treeviewadapter;
	String[] data;
	String[] title, native_title;
	SharedPreferences.Editor editor;
	HashMap<String, String> properties;
	/**
	 * Both arrays have six entries, one per chapter in init_Data, and onCreateView builds one tree
	 * node per group.
	 */
	public String[] groups = { "", "", "", "", "", "" };
	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };
	private LayoutInflater mInflater;
	

	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;

	String fragment_name = "Intermediate2";
	HashMap<String,String> hmap_textTranslationThroughLang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		init_Data();
		// init_Data must run before the adapter is built, because its arrays are passed to the
		// adapter's constructor.
		mInflater = getLayoutInflater(savedInstanceState);

		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", Activity.MODE_PRIVATE);

		// When no chapter has been stored, the save keys receive -1 and an empty string.
		editor = sps.edit();

		// remember the current chapter group and level
		editor.putInt("save_group_index",
				sps.getInt("str_chapter_number_index", -1));

		editor.putString("save_level_index",
				sps.getString("str_chapter_lvl", ""));

		// commit writes the saved keys to storage before the list is built.
		editor.commit();

		properties = new HashMap<String, String>();

		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);

		// data, title and native_title are parallel: entry i of each describes the same chapter.
		treeviewadapter = new Expandible_list_adapter_spanish_to_English(
				getActivity(), 18, data, title, native_title, mInflater,
				fragment_name);

		// Nodes are appended to the list the adapter already returns, and that list is then passed
		// back to it.
		List<Expandible_list_adapter_spanish_to_English.TreeNode> treeNode = treeviewadapter.GetTreeNode();
		for (int i = 0; i < groups.length; i++) {
			Expandible_list_adapter_spanish_to_English.TreeNode node = new Expandible_list_adapter_spanish_to_English.TreeNode();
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
		// These are chapter numbers as strings, so group 0 is chapter "21" and group 5 is chapter
		// "26".
		data = new String[] { "21", "22", "23","24","25","26" };

		title = new String[] { "We like to travel the world!",
								"What should we do?"," Can you speak Spanish? ",
								"I love you.","Let's go to the party!","Can you please give it to me tomorrow?" };

		native_title = new String[] {"(¡Nos gusta viajar por el mundo!)","(¿Qué debemos hacer?)",
									 "(¿Puedes hablar español?)","(Te quiero.)","(¡Vámonos a la fiesta!)"," (¿Puedes dármelo mañana?) "};
	}
	public void init_hmap_textTranslationThroughLang(){
		TextTranslationAccordingLangToLang textTranslationAccordingLangToLang = new TextTranslationAccordingLangToLang();
		// The map is looked up with the learning language set at the time the view is created.
		hmap_textTranslationThroughLang = textTranslationAccordingLangToLang.getText(UserInfoConstants.str_learnLang);
		}
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", Activity.MODE_PRIVATE);

		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);

		// The level is compared without regard to case; a missing chapter index falls back to 0,
		// the first group.
		if (chapterLevel.equalsIgnoreCase("Spn2Eng_3"))
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
	}

}
