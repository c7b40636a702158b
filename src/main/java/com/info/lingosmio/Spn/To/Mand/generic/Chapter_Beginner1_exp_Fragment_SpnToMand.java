/*
 * Shows the first beginner set of seven Spanish-to-Mandarin chapters in an expandable list, and on
 * resume scrolls back to the chapter recorded in shared preferences. onCreateView fills the
 * chapter arrays, passes them to Expandable_list_adapter_Spn_to_Mand with one empty group per
 * chapter, and attaches the adapter to the list. onResume copies the stored chapter index and
 * level into backup keys. It then moves the list only when the stored level is Spn2Mand_0. That
 * step relies on onCreateView having already assigned listView_chaptor_list_view, because the
 * fragment lifecycle calls onCreateView before onResume.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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

public class Chapter_Beginner1_exp_Fragment_SpnToMand extends Fragment{
	
	private LayoutInflater mInflater;
	ExpandableListView listView_chaptor_list_view;
	SharedPreferences sps;
	SharedPreferences.Editor editor;
	
	KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	String fragment_name="beginner1";
	HashMap<String, String> properties;	
	HashMap<String, String> hmap_textTranslationThroughLang;

	String[] data;
	String[] title;
	String[] native_title;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		// init_Data must run before the adapter is built, because data, title and native_title go
		// into its constructor and would still be null otherwise.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		properties=new HashMap<String, String>();	
		listView_chaptor_list_view= (ExpandableListView) v.findViewById(R.id.listView1);	
		listView_chaptor_list_view.setGroupIndicator(null);
		
		treeviewadapter=new Expandable_list_adapter_Spn_to_Mand(getActivity(),18,data,
	            title,native_title,mInflater,fragment_name);
		 List<Expandable_list_adapter_Spn_to_Mand.TreeNode> treeNode = treeviewadapter.GetTreeNode();
		 // One tree node is built per entry of groups, holding every string of the matching child
		 // row. child therefore needs at least as many rows as groups has entries, or the inner
		 // index throws. Here both have seven, giving seven nodes with one empty child each.
		 for (int i = 0; i < groups.length; i++) {
				Expandable_list_adapter_Spn_to_Mand.TreeNode node = new Expandable_list_adapter_Spn_to_Mand.TreeNode();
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
	 * Seven empty labels, one for each of the seven chapters set up in init_Data.
	 */
	public String[] groups = { "", "", "", "","", "", ""};
	public String[][] child =
       { { "" }, { "" }, { "" }, {""},{""},{""},{""} };
	/**
	 * These are parallel arrays indexed by chapter position: data holds chapter numbers 1 to 7,
	 * title the pinyin sentence and native_title its Spanish gloss. All three must keep the same
	 * length and order.
	 */
	private void init_Data()
	{
		data=new String[]{"1","2","3","4","5","6","7"};
	    title=new String[]{"Pīnyīn zìmǔ hé fāyīn.",
	    		"Nǐ hǎo ma?",
	    		"Wǒ shì měiguó rén",
	    		"Nǐ zuò shénme gōngzuò?",
	    		"Nǐ zhù zài nǎlǐ?",
	    		"Nǐ yǒu jǐ gè fángjiān?",
	    		"Nǐ jǐ suì?"};
	    native_title=new String[]{"(Alfabeto Pinyin y su pronunciación.)",
	    		"(¿Cómo estás?)",
	    		"(Yo soy de América.)",
	    		"(¿En qué trabajas?)",
	    		" (¿Dónde vives?) ",
	    		"(¿Cuántas habitaciones tiene(s)?)",
	    		"(¿Cuántos años tienes?)"};
	}
	
		Expandable_list_adapter_Spn_to_Mand treeviewadapter;
	
		public void init_hmap_textTranslationThroughLang()
		{
			TextTranslationAccordingLangToLang obj_textTranslation=new TextTranslationAccordingLangToLang();
			hmap_textTranslationThroughLang= obj_textTranslation.getText(UserInfoConstants.str_learnLang);
			
		}
		
		
	 @Override
	public void onResume() {
		super.onResume();

		// Preferences are read on every resume, so values written while another screen was in
		// front are picked up each time the fragment comes back.
		sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
	    editor=sps.edit();
	    // If no chapter index was ever saved, this reads -1, and that -1 is what gets copied into
	    // save_group_index.
	    int savedIndex=sps.getInt("str_chapter_number_index", -1);
	    Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", savedIndex +" nnnnn") ;

	    // Snapshot the current chapter index and level under the save_ keys. commit writes them
	    // synchronously before the selection logic below runs.
	    editor.putInt("save_group_index", savedIndex);
	    editor.putString("save_level_index", sps.getString("str_chapter_lvl",""));
		editor.commit();
	 
		 String str_chapter_lvl=sps.getString("str_chapter_lvl","");		 
		 Log.e("Advance1", ""+str_chapter_lvl);
		 // Only restore the position when the saved level belongs to this fragment. The match
		 // ignores case, so spn2mand_0 also qualifies. For example, a stored index of 4 calls
		 // setSelection(4), a flat list position, while a missing index falls back to 0, the top.
		 if(str_chapter_lvl.equalsIgnoreCase("Spn2Mand_0"))
		 {	 
		   listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index",0));
		   
		 }
		   
		
	}
}
