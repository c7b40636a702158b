/*
 * Shows beginner chapters 8 to 14 as an expandable list in the same layout and adapter as the
 * first beginner list, without handling group taps itself. onCreateView loads the chapter arrays,
 * copies the current chapter index and level from shared preferences into the save_* keys, then
 * builds one tree node per entry of groups and attaches the adapter. onResume scrolls back to the
 * stored chapter index only when the stored level is "Eng2Spn_1".
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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

/**
 * No group click listener is set, so group taps get the ExpandableListView's default handling.
 */
public class Chapter_beginner2_exp_fragment_EngToSpn extends Fragment  {
	HashMap<String, String> hmap_textTranslationThroughLang;
	ExpandableListView listView_chaptor_list_view;
	Expandible_list_adapter_Eng_to_Spn treeviewadapter ;
	private LayoutInflater mInflater;
	
	KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	HashMap<String, String> properties;
	SharedPreferences.Editor editor;

	String [] data ;
	String [] title ;
	String [] native_title;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		// language translation call
		init_hmap_textTranslationThroughLang();		 
		// initialisation of chapter listing 
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = sps.edit();
		
		// The snapshot runs on each view creation rather than on resume; with no stored index,
		// save_group_index becomes -1 and save_level_index an empty string.
		editor.putInt("save_group_index",sps.getInt("str_chapter_number_index", -1));
		editor.putString("save_level_index",sps.getString("str_chapter_lvl", ""));
		editor.commit();
		
		properties=new HashMap<String, String>();		
  		listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1);
  		listView_chaptor_list_view.setGroupIndicator(null);
  		
  		// Fragment_name is declared further down, but field initializers have already run, so
  		// "beginner2" is passed here.
  		treeviewadapter=new Expandible_list_adapter_Eng_to_Spn(getActivity(),18,data,title,native_title,mInflater,Fragment_name);
  		List<Expandible_list_adapter_Eng_to_Spn.TreeNode> treeNode = treeviewadapter.GetTreeNode();
 	  	// groups and child each have seven entries, one per chapter in data; child[i] is read for
 	  	// every i of groups, so their lengths must match.
 	  	for(int i = 0; i < groups.length; i++)
 	  	{
 	  			Expandible_list_adapter_Eng_to_Spn.TreeNode node = new Expandible_list_adapter_Eng_to_Spn.TreeNode();
 	  			node.parent=groups[i];
 	  			for(int ii = 0; ii < child[i].length; ii++)
 	  			{
 	  			node.childs.add(child[i][ii]);
 	  			}
 	  			treeNode.add(node);
 	  	}
 	  	treeviewadapter.UpdateTreeNode(treeNode);
 	  	listView_chaptor_list_view.setAdapter(treeviewadapter);
 	  	return v;
	}

	    

	public String[] groups = { "", "", "","", "","", "" };	
	public String[][] child = {
			  { "" },
			  { "" },
			  { "" },
			  { "" },
			  { "" },
			  { "" },
			  { "" } 
	};
	String Fragment_name="beginner2";
  
	private void init_Data()
	{    
		// Numbers continue from the first beginner list, which holds chapters 1 to 7.
		data=new String[] {"8", "9","10","11","12","13","14"};
		  
		title =new String[] {"¿Cómo aprendes español?","Vivo en Londres.","¿Hay algún hotel por aquí?",
				"Una chica española","Estoy de vacaciones.","Soy Mark de Londres.","¿Qué es esto?"}; 
		      
		native_title =new String[] {"(How do you learn Spanish?)","(I live in London.)","(Is there any hotel around here?)","(A Spanish girl.)"," (I am on vacations.) ",
				" (I am Mark from London.)"," (What is this?)"};				
	}

	 public void init_hmap_textTranslationThroughLang()
		{	
			TextTranslationAccordingLangToLang textTranslation=new TextTranslationAccordingLangToLang();
			hmap_textTranslationThroughLang=textTranslation.getText(UserInfoConstants.str_learnLang);
		}
	 @Override
		public void onResume() {
				super.onResume();
				// The stored index falls back to 0 when the level matches but no index is stored;
				// the level test ignores case.
				SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
				String chap=sps.getString("str_chapter_lvl", "");
				Log.e("Advance1",chap);
				if(chap.equalsIgnoreCase("Eng2Spn_1"))
				{
					listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));

				}
 			}
}
