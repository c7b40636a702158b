/*
 * Shows the second beginner set of eight Spanish-to-Mandarin chapters, numbered 8 to 15, in an
 * expandable list, and returns to the last chapter when it belongs to this level. onCreateView
 * fills the chapter arrays and copies the stored chapter index and level into backup preference
 * keys. It then gives the arrays to Expandable_list_adapter_Spn_to_Mand along with one empty group
 * per chapter and attaches the adapter. onResume reads the level again and scrolls only for
 * Spn2Mand_1, using the list view assigned during view creation.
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

public class Chapter_Beginner2_exp_Fragment_SpnToMand  extends Fragment{

	private LayoutInflater mInflater;
	ExpandableListView listView_chaptor_list_view;
	
	SharedPreferences.Editor editor;
	
	KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	String fragment_name="beginner2";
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
		// data, title and native_title are filled here because the adapter constructor below
		// receives them; building the adapter first would pass nulls.
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		 // The backup here happens once per view creation, so returning to this fragment without
		 // recreating its view does not refresh save_group_index or save_level_index. An absent
		 // chapter index is copied as -1 and an absent level as an empty string.
		 SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		    editor=sps.edit();
		    
		    editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
		    editor.putString("save_level_index", sps.getString("str_chapter_lvl",""));
			editor.commit();
		   	    
		properties=new HashMap<String, String>();	
		listView_chaptor_list_view= (ExpandableListView) v.findViewById(R.id.listView1);	
		listView_chaptor_list_view.setGroupIndicator(null);
		
		treeviewadapter=new Expandable_list_adapter_Spn_to_Mand(getActivity(),18,data,
	            title,native_title,mInflater,fragment_name);
		 List<Expandable_list_adapter_Spn_to_Mand.TreeNode> treeNode = treeviewadapter.GetTreeNode();
		 // Each group position becomes one tree node whose children are the strings of the same
		 // child row. With eight groups and eight one-element rows, this yields eight nodes with a
		 // single empty child each.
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
	 * Eight empty labels, one per chapter. groups and child must keep the same count because the
	 * loop indexes child with every group position.
	 */
	public String[] groups = { "", "", "", "","", "", "",""};
    public String[][] child =
       { { "" }, { "" }, { "" }, {""},{""},{""},{""},{""} };
	
	/**
	 * data carries the running chapter numbers 8 to 15, continuing after the first beginner set,
	 * while title and native_title hold the pinyin and Spanish texts aligned index for index with
	 * it.
	 */
	private void init_Data()
	{
		data=new String[]{"8","9","10","11","12","13","14","15"};
	    title=new String[]{"Xiānzài jǐ diǎn?",
	    		"Wǒ huì shuō hànyǔ ",
		    	"Nǐ huì shuō yīngyǔ ma?",
		    	"Nǐ wèishéme xuéxí hànyǔ?",
		    	"Wǒ ài nǐ ",
				"Fùjìn yǒu fàndiàn ma?",
				"Wǒ yào yùdìng yī ge fángjiān ",
				"Zhège zhōumò nǐ yǒu shénme dǎsuàn?"};
	    native_title=new String[]{"(¿Qué hora es?)",
		    	"(Yo hablo Mandarín.)",
		    	"(¿Puedes hablar Inglés?)",
		    	"(¿Por qué aprendes Mandarín?)",
				" (Te quiero.) ",
				"(¿Hay algún hotel cerca?) ",
				"(Yo quiero reservar una habitación.)",
				"(¿Qué plan tienes este fin de semana?)"};
	}
	
	
	@Override
	public void onResume() {
		super.onResume();

		 SharedPreferences sps=getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		 String str_chapter_lvl=sps.getString("str_chapter_lvl","");		 
		 Log.e("Advance1", ""+str_chapter_lvl);
		 // The level must equal Spn2Mand_1, ignoring case. Any other level, including the empty
		 // string returned for a missing key, leaves the list where it is.
		 if(str_chapter_lvl.equalsIgnoreCase("Spn2Mand_1"))
		 {
			 
		  listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index",0));//here by default through passing the value as "0" intial selection is zero i.e; selection offset position is zero
		  
		 }
		 
    }
		Expandable_list_adapter_Spn_to_Mand treeviewadapter;
		
		/**
		 * Fetches the text map for the language held in UserInfoConstants.str_learnLang and keeps
		 * it on the fragment. onCreateView calls this before anything else.
		 */
		public void init_hmap_textTranslationThroughLang()
		{
			TextTranslationAccordingLangToLang obj_textTranslation=new TextTranslationAccordingLangToLang();
			hmap_textTranslationThroughLang= obj_textTranslation.getText(UserInfoConstants.str_learnLang);
			
		}
}
