/*
 * Shows chapters 34 to 40 as an expandable list built by Expandible_list_adapter_port_to_english
 * from parallel arrays of chapter numbers, English sentences and their Portuguese translations.
 * Creating the view first saves the stored chapter index and level from "MySharedPrefrences" under
 * backup keys. It then adds seven empty groups, each with one empty child, to the adapter's tree
 * and attaches the adapter. Resuming restores the list position from the stored index only when
 * the stored level reads "Por2Eng_5". The list view field is assigned in onCreateView, which runs
 * before onResume.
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

public class Chapter_Advanced2_Fragment_exp_Port_to_Eng extends Fragment {

	Expandible_list_adapter_port_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	String data[];
	String title[];
	String native_title[];
	SharedPreferences.Editor editor;
	HashMap<String, String> hmap_textTranslationThroughLang;
	HashMap<String, String> properties;
	KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	String fragment_name="Advanced2";

	private LayoutInflater mInflater;

	/**
	 * There are seven empty group labels, one per chapter in data (34 to 40), so the two counts
	 * line up.
	 */
	public String[] groups = { "", "", "", "", "", "", ""};

	/**
	 * Each child row is read by index for the matching group, so there must be one row per entry
	 * in groups.
	 */
	public String[][] child = { { "" },{""}, { "" }, {""}, {""}, {""}, {""} };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// This fills the three arrays that the adapter constructor below takes.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor=sps.edit();

		// This reads -1 if no chapter index has been saved yet, and that -1 is then copied into
		// save_group_index.
		int groupIndex=sps.getInt("str_chapter_number_index",-1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index",groupIndex); 
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// The synchronous commit stores save_group_index and save_level_index before the adapter
		// is created.
		editor.commit();

		properties = new HashMap<String, String>();

		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);

		// A null indicator hides the platform expand/collapse arrow on each group row.
		listView_chaptor_list_view.setGroupIndicator(null);
		// Set the Adapter to display the Tree View
		treeviewadapter = new Expandible_list_adapter_port_to_english(getActivity(),
				18, data, title, native_title,mInflater,fragment_name);
		// Each chapter becomes a node with an empty parent label and one empty child. The nodes
		// are added to the list from GetTreeNode and passed back through UpdateTreeNode before
		// setAdapter.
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
		data = new String[] {"34", "35",
				"36", "37", "38", "39","40" };
		title = new String[] { "I will go to meet her tomorrow.", 
				"I thought I had met her.",
				"They would win the match if they played well.", 
				"How long have you been living here? ",
				"What will you be doing at 9am tomorrow?",
				"I wish I were rich.",
				"I would like to deposit money in my account."
		};
		native_title = new String[] { "(Eu vou encontrá-la amanhã.)",
				"(Eu pensava que tinha conhecido ela.)", 
				"(Eles ganhariam a partida se jogassem bem.)",
				"(Por quanto tempo tem vivido aqui?)", 
				"(O que você estará fazendo amanhã às 9am?)",
				"(Eu queria ser rico.)",
				"(Eu gostaria de depositar dinheiro na minha conta.)"
		};
		
	}
	
	public  void init_hmap_textTranslationThroughLang(){
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		// The comparison ignores case, so "por2eng_5" also matches. Example: with level
		// "Por2Eng_5" and an index of 4 stored, setSelection(4) runs; if the index key is missing,
		// the position is 0.
		if (chapterLevel.equalsIgnoreCase("Por2Eng_5")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}

	}
}
