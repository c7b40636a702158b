/*
 * Shows chapters 27 to 33 as an expandable list whose rows come from
 * Expandible_list_adapter_port_to_english, fed with parallel arrays of chapter numbers, English
 * titles and Portuguese titles. When the view is built, the last chosen chapter index and level in
 * the "MySharedPrefrences" store are copied to backup keys. The adapter's tree is then filled with
 * one empty group per chapter. On resume the list is moved back to the stored chapter index, but
 * only when the stored level is "Por2Eng_4". The fragment lifecycle runs onCreateView before
 * onResume, so the list view is set before onResume uses it.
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

public class Chapter_Advanced1_Fragment_exp_port_to_eng extends Fragment {

	Expandible_list_adapter_port_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	String data[];
	String title[];
	String native_title[];
	SharedPreferences.Editor editor;
	HashMap<String, String> hmap_textTranslationThroughLang;
	HashMap<String, String> properties;
	KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	String fragment_name="Advanced1";

	private LayoutInflater mInflater;

	/**
	 * The seven empty labels match the seven entries that init_Data puts in data, title and
	 * native_title.
	 */
	public String[] groups = { "", "", "", "", "", "", "" };

	/**
	 * The loop in onCreateView reads child[i] for every group, so child needs at least as many
	 * rows as groups has, or it throws ArrayIndexOutOfBoundsException.
	 */
	public String[][] child = { { "" },{""}, { "" },{""},{""},{""},{""}};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		// The translation map is looked up for the language held in
		// UserInfoConstants.str_learnLang at the moment the view is created.
		init_hmap_textTranslationThroughLang();
		// init_Data must run before the adapter is constructed, because the adapter receives the
		// data, title and native_title arrays.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor=sps.edit();

		// The default is -1 when no chapter index has been stored yet, so save_group_index also
		// becomes -1 in that case.
		int groupIndex=sps.getInt("str_chapter_number_index",-1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index",groupIndex); 
		editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
		// commit writes synchronously, so both backup keys are stored before the list is built.
		editor.commit();

		properties = new HashMap<String, String>();

		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);

		// Passing null removes the default expand/collapse arrow from the group rows.
		listView_chaptor_list_view.setGroupIndicator(null);
		// Set the Adapter to display the Tree View
		treeviewadapter = new Expandible_list_adapter_port_to_english(getActivity(),
				18, data, title, native_title,mInflater,fragment_name);
		// Nodes are appended to the list returned by GetTreeNode and handed back through
		// UpdateTreeNode before setAdapter is called.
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
		data = new String[] {"27", "28",
				"29", "30", "31", "32","33" };
		title = new String[] { "We enjoy ourselves on the beach.", 
				"Where were you yesterday?",
				"We watched a movie at the cinema.",
				"I went to a festival last weekend.",
				"It is better.",
				"I was working in London.",
				"I have done it." 
		};
		native_title = new String[] { "(Nós nos aproveitamos na praia.)",
				"(Onde você estava ontem?)",
				"(Nós assistimos um filme no cinema.)", 
				"(Eu fui a um festival no fim da semana passada.)", 
				"(É melhor.)",
				"(Eu estava trabalhando em Londres.)", 
				"(Eu fiz.)"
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
		// equalsIgnoreCase also accepts "por2eng_4". Example: level "Por2Eng_4" with a stored
		// index of 2 moves the list to position 2, while any other level leaves the position
		// unchanged.
		if (chapterLevel.equalsIgnoreCase("Por2Eng_4")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}

	}
}
