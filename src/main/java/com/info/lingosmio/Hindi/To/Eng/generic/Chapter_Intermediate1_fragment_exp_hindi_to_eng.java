/*
 * Builds the Hindi-to-English list for seven chapters, labelled "14" to "20", each pairing an
 * English sentence with its Hindi line. onCreateView loads the translation map and the arrays,
 * then copies the stored chapter index and level to the save_ keys, logging the index. It passes
 * the arrays to the adapter and adds one placeholder node per group before attaching it to the
 * list. onResume restores the scroll position to the stored chapter index, but only when the
 * stored level is Hindi2Eng_2.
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

public class Chapter_Intermediate1_fragment_exp_hindi_to_eng extends Fragment{

	Expandible_list_adapter_hindi_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String[] title,native_title,data ;
	private LayoutInflater mInflater;
	/**
	 * The trailing comma adds no element, so there are seven groups, matching the seven entries of
	 * data, title and native_title.
	 */
	public String[] groups = { "" ,"", "" , "", "", "","",};
	/**
	 * Row i supplies the children of group i; seven rows of one empty string give each group
	 * exactly one child.
	 */
	public String[][] child = {{""}, {""}, {""},{""},{""},{""},{""}};
	HashMap<String, String> properties;
	SharedPreferences.Editor editor;
	String Fragment_name="Intermediate1";
	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		// Runs before the adapter is built below; init_Data must also precede it, since its arrays
		// go to the constructor.
		init_hmap_textTranslationThroughLang();
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = sps.edit();
		// -1 marks that no chapter index has been stored; that value is copied into
		// save_group_index unchanged.
		int chapterIndex=sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", chapterIndex+" nnnnn");
		editor.putInt("save_group_index", chapterIndex);
		editor.putString("save_level_index",  sps.getString("str_chapter_lvl", ""));
		// commit writes synchronously, so the save_ keys are on disk before the list is built.
		editor.commit();
		properties = new HashMap<String, String>();
		
		listView_chaptor_list_view=(ExpandableListView)v.findViewById(R.id.listView1);
		listView_chaptor_list_view.setGroupIndicator(null);
		// data, title and native_title are parallel: index 2 pairs "16" with "What does Maria feel
		// about Alex?" and its Hindi line.
		treeviewadapter = new Expandible_list_adapter_hindi_to_english(getActivity(),18,data, title, native_title,mInflater,Fragment_name);

		List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
		// For seven groups this adds seven nodes to the adapter's list, each with one empty child,
		// before UpdateTreeNode hands the list back.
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
	 * All three arrays keep the same chapter order and length; adding a chapter means extending
	 * each of them and groups and child together.
	 */
	private void init_Data() {
		data = new String[] {"14","15","16","17","18","19","20"};
		
		title =  new String[] {"What is your name?",
		         			   "You have a lovely apartment.",
		         			   "What does Maria feel about Alex?",
		         			   "How old are you? ",
		         			   "We are planning a holiday.",
		         			   "What time is it?",
		         			   "How is the weather today?"};

		native_title = new String[] {"(आपका नाम क्या है?)",
				 					 "(आपके पास एक सुंदर अपार्टमेंट है।)",
				 					 "(मारिया एलेक्स के बारे में क्या सोचती है?)",
				 					 "(आप कितने साल के हैं?)", 
				 					 "(हम छुट्टियों की योजना बना रहे हैं।)",
				 					 "(कितना बज रहा है?)",
				 					 "(आज कैसा मौसम है?)"};

	}
/**
 * Fetches the map for the language in UserInfoConstants.str_learnLang each time the view is
 * created.
 */
public void init_hmap_textTranslationThroughLang(){
		
		TextTranslationAccordingLangToLang textTranslation=new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang = textTranslation.getText(UserInfoConstants.str_learnLang);
	}
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		String chapterLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapterLevel);
		// equalsIgnoreCase means "hindi2eng_2" also matches; a missing level reads as "" and
		// leaves the selection alone.
		if(chapterLevel.equalsIgnoreCase("Hindi2Eng_2")){
			// With no stored index, position 0 is selected.
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			
		}
	}

	
}
