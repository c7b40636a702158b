/*
 * Builds the Intermediate 1 chapter list for Portuguese-to-English learners as an expandable list
 * of seven chapters, numbered 14 to 20, each with an English title and its Portuguese translation.
 * onCreateView fills the chapter arrays and copies the current chapter position in shared
 * preferences to save keys. It then hands the arrays to the adapter and adds one placeholder tree
 * node per group. onResume reads the same preferences and scrolls back to the stored chapter when
 * the stored level belongs to this screen.
 */
package com.info.lingosmio.Por.To.Eng.generic;

import android.content.Context;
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

public class Chapter_Intermidiate1_Fragment_exp_PorToEng extends Fragment {

	private LayoutInflater mInflater;
	Expandible_list_adapter_port_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;		
	String[] data;
	String[] title;
	String[] native_title;
	HashMap<String, String> properties;
	SharedPreferences.Editor editor;

	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;	
	String fragment_name = "Intermediate1"; 

	/**
	 * Seven empty labels, one per chapter in data; the build loop runs over this length, so child
	 * must have at least as many rows or child[i] goes out of bounds.
	 */
	public String[] groups = { "", "", "", "", "", "", "" };

	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" }, { "" } };

	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// Must run before the adapter is constructed, because the adapter receives data, title and
		// native_title as they are at that moment; otherwise they would still be null.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = sps.edit();
		// -1 is returned when no chapter index was ever stored, and that -1 is then copied into
		// save_group_index.
		int groupIndex = sps.getInt("str_chapter_number_index", -1);

		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex + " nnnnn");
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// commit writes synchronously, so both save keys are persisted before the list is built.
		editor.commit();

		properties = new HashMap<String, String>();
		listView_chaptor_list_view = (ExpandableListView) v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);

		treeviewadapter = new Expandible_list_adapter_port_to_english(getActivity(), 18, data, title, native_title, mInflater,fragment_name);

		List<Expandible_list_adapter_port_to_english.TreeNode> treeNode = treeviewadapter.GetTreeNode();		
		// Each group becomes one node holding a single empty child, giving a tree with seven
		// groups, the same count as the chapters in data.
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

		data = new String[] { "14", "15", "16", "17", "18", "19", "20" };
		title = new String[] {
				"What is your name? ",
				"You have a lovely apartment.",
				"What does Maria feel about Alex? ",
				"How old are you? ",
				"We are planning a holiday.",
				"What time is it? ",
				"How is the weather today? " };
  
		 native_title = new String[] { "(Qual é o seu nome?)",
		 "(Você tem um apartamento adorável.)",
		 "(O que María pensa sobre Alex?)",
		 "(Quantos anos você tem?)",  
		 "(Nós estamos planejando um feriado.)",
		 "(Que horas são?)",
		 "(Como está o tempo hoje?)" };  
	}

	public void init_hmap_textTranslationThroughLang() {
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}

	@Override
	public void onResume() { 
		super.onResume();
		// listView_chaptor_list_view is assigned in onCreateView, which the fragment lifecycle
		// always runs before onResume.
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);

		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);

		// Only the level Por2Eng_2, matched in any letter case, restores the position; for
		// example, a stored level "por2eng_2" with index 3 calls setSelection(3), bringing the
		// fourth group into view. Note the fallback index here is 0, unlike the -1 used in
		// onCreateView.
		if (chapterLevel.equalsIgnoreCase("Por2Eng_2")) {
			listView_chaptor_list_view
					.setSelection(sps.getInt("str_chapter_number_index", 0));
		}
	}
}
