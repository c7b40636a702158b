/*
 * Shows the Intermediate 2 chapter list for Portuguese-to-English learners: six chapters, numbered
 * 21 to 26, each pairing an English sentence with its Portuguese form in an expandable list. On
 * view creation it loads the chapter arrays and mirrors the stored chapter index and level into
 * save keys in shared preferences. It then builds the adapter and feeds it one node per group. On
 * resume it jumps to the stored chapter when the saved level is this screen's level.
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

public class Chapter_Intermidiate2_Fragment_exp_port_to_Eng extends Fragment {

	private LayoutInflater mInflater;
	Expandible_list_adapter_port_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	
	String[] data;
	String[] title;
	String[] native_title;
	HashMap<String, String> properties;
	SharedPreferences.Editor editor;

	
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;	
	String fragment_name = "Intermediate2"; 

	/**
	 * Six empty group labels match the six chapters in data; child needs the same number of rows,
	 * since the loop indexes child[i] for every group.
	 */
	public String[] groups = { "", "", "", "", "", "" };

	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };

	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);

		init_hmap_textTranslationThroughLang();
		// The arrays are filled here because the adapter below takes them at construction;
		// building the adapter first would pass nulls.
		init_Data();

		mInflater = getLayoutInflater(savedInstanceState);

		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		editor = sps.edit();

		// Defaults to -1 when nothing is stored, and that value is then written to
		// save_group_index unchanged.
		int groupIndex = sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex + " nnnnn");
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// Synchronous commit, so the copied index and level are saved before the list is created.
		editor.commit();

		properties = new HashMap<String, String>();

		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);

		treeviewadapter = new Expandible_list_adapter_port_to_english(
				getActivity(), 18, data, title, native_title, mInflater,fragment_name);

		List<Expandible_list_adapter_port_to_english.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// One node with a single empty child per group yields six groups, one for each chapter.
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
		data = new String[] { "21", "22", "23", "24", "25", "26" };
		title = new String[] {
				"We like to travel the world! ",
				"What should we do? ",
				"Can you speak Spanish? ",
				"I love you.",
				"Let's go to the party! ",
				"Can you please give it to me tomorrow?" };
 
		 native_title = new String[] { "(Nós gostamos de viajar pelo mundo!)",
		 "(O que devemos fazer?)",
		 "(Você fala espanhol?)",
		 "(Eu te amo.)",
		 "(Vamos à festa!)",
		 "(Você pode por favor me dar amanhã?)"};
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

		// Restores the scroll position only for the level Por2Eng_3 in any case; a stored index of
		// 2 selects the third group, and a missing index falls back to 0.
		if (chapterLevel.equalsIgnoreCase("Por2Eng_3")) {
			listView_chaptor_list_view
					.setSelection(sps.getInt("str_chapter_number_index", 0));
		}
	}
}
