/*
 * Builds the Hindi-to-English list for six chapters, labelled "21" to "26", with an English
 * sentence and its Hindi line for each. onCreateView loads the translation map and arrays, then
 * saves the current chapter index and level under the save_ keys. It hands the arrays to the
 * adapter and fills its tree with one placeholder node per group before attaching it. onResume
 * scrolls back to the stored chapter when the stored level is Hindi2Eng_3, ignoring case.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.info.lingosmio.Hindi.To.Eng.generic.Expandible_list_adapter_hindi_to_english.TreeNode;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Intermediate2_fragment_exp_hindi_to_eng extends Fragment{

	Expandible_list_adapter_hindi_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String[] title,native_title,data ;
	private LayoutInflater mInflater;
	/**
	 * Its length of six sets the node count and matches the six entries in data, title and
	 * native_title.
	 */
	public String[] groups = { "" ,"", "" , "", "", ""};
	/**
	 * One empty child per group; the loop reads child[i] for every group index, so both arrays
	 * must stay the same length.
	 */
	public String[][] child = {{""}, {""}, {""},{""},{""},{""}};
	HashMap<String, String> properties;
	SharedPreferences.Editor editor;
	String Fragment_name="Intermediate2";
	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		// Must come before the adapter constructor, which receives the arrays that init_Data
		// fills.
		init_hmap_textTranslationThroughLang();
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = sps.edit();
		// -1 is saved when no chapter index is stored yet; the logged value shows what is copied.
		int chapterIndex=sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", chapterIndex+" nnnnn");
		editor.putInt("save_group_index", chapterIndex);
		editor.putString("save_level_index",  sps.getString("str_chapter_lvl", ""));
		// commit writes synchronously, so the save_ keys hold the index and level read just above
		// before the adapter is built.
		editor.commit();
		properties = new HashMap<String, String>();
		
		listView_chaptor_list_view=(ExpandableListView)v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);
		treeviewadapter = new Expandible_list_adapter_hindi_to_english(getActivity(),18,data, title, native_title,mInflater,Fragment_name);

		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
		// Appends six one-child nodes to the list the adapter returns; UpdateTreeNode then passes
		// it back before setAdapter.
		for (int i = 0; i < groups.length; i++) {
			TreeNode node = new TreeNode();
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

	/**
	 * Six entries per array in one chapter order; changing a count means changing groups and child
	 * to match.
	 */
	private void init_Data() {
		data = new String[] {"21","22","23","24","25","26"};
		
		title =  new String[] {"We like to travel a lot! ",
		         			   "What should we do?" ,
		         			   "Can you speak English? ",
		         			   "I love you." ,
		         			   "Let's go to the party! " ,
		         			   "Can you please give it to me tomorrow?"};

		native_title = new String[] {"(हमें घूमना बहुत पसंद है!)",
				 	 "(हमें क्या करना चाहिए?)",
				 	 "(क्या आप अंग्रेज़ी बोल सकते हैं?)",
				 	 "(मैं तुम्हें प्यार करता हूँ।)", 
				 	 "(आओ पार्टी में चलें!)",
				 	 "(क्या तुम ये मुझे कल दे सकते हो?)"};

	}
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		// Any other level leaves the list where it is; a missing index selects position 0.
		if(chapterLevel.equalsIgnoreCase("Hindi2Eng_3"))
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
	}

	/**
	 * Replaces the map with the one the helper returns for UserInfoConstants.str_learnLang, read
	 * each time the view is created.
	 */
	public void init_hmap_textTranslationThroughLang(){
		
		TextTranslationAccordingLangToLang textTranslation=new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang = textTranslation.getText(UserInfoConstants.str_learnLang);
	}
}
