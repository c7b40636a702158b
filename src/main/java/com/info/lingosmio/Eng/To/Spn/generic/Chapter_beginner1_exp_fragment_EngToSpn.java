/*
 * Shows the first seven beginner English-to-Spanish chapters as an expandable list, each group
 * carrying a chapter number, a Spanish title and its English rendering, and opens a chapter screen
 * when group 0 or 1 is tapped. onCreateView fills the chapter arrays, builds one tree node per
 * entry of groups and hands the nodes to the adapter. onResume reads the stored chapter position
 * from shared preferences, copies it into the save_* keys and scrolls back to it when the stored
 * level is "Eng2Spn_0". onGroupClick relies on editor and chapterLevel having been set by
 * onResume.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.content.Context;
import android.content.Intent;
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

public class Chapter_beginner1_exp_fragment_EngToSpn extends Fragment implements ExpandableListView.OnGroupClickListener {
	HashMap<String, String> hmap_textTranslationThroughLang;
	ExpandableListView listView_chaptor_list_view;
	Expandible_list_adapter_Eng_to_Spn treeviewadapter ;
	private LayoutInflater mInflater;
	/**
	 * Copies the static reference when the fragment is constructed, so a later reassignment of
	 * KissMatricsInit.kMatrics does not reach this field.
	 */
	KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	HashMap<String, String> properties;
	String fragment_name = "beginner1";
	SharedPreferences sps;
	SharedPreferences.Editor editor;
	String chapterLevel;
	
	/**
	 * Parallel arrays filled by init_Data: index i holds chapter number, Spanish title and English
	 * title of the same chapter, all of length seven.
	 */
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
		properties=new HashMap<String, String>();	
		
  		listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1);
  		listView_chaptor_list_view.setOnGroupClickListener(this);
  		listView_chaptor_list_view.setGroupIndicator(null);
  		
  		treeviewadapter=new Expandible_list_adapter_Eng_to_Spn(getActivity(),18,data,title,native_title,mInflater,fragment_name);
  		List<Expandible_list_adapter_Eng_to_Spn.TreeNode> treeNode = treeviewadapter.GetTreeNode();
 	  	// child[i] is read for every index of groups, so both arrays must have the same length;
 	  	// here each has seven entries with empty text, one per chapter in data.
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

	    

	/**
	 * Field initializers run when the fragment is constructed, so groups and child are already
	 * filled when onCreateView reads them.
	 */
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

	private void init_Data()
	{
		    
		// The trailing comma is legal in a Java array initializer and adds no element, so data
		// still has seven entries, matching title and native_title.
		data=new String[] {"1", "2","3","4","5","6","7",};
		  
		title =new String[] {"El Alfabeto","Género y Artículos", "¡Hola! ¿Cómo estás? ","¿Hablas español?","¿Dónde trabajas?",
			"Necesito los libros.", "¿Por qué no estudias cada lección?"}; 
		      
		native_title =new String[] {"(The alphabet)","(Gender and Articles)","(Hi! How are you?)","(Do you speak Spanish?)"," (Where do you work?)",
			"(I need the books.)","(Why don't you study each lesson?)"};
		
	
	}

	 /**
	  * Fetches the text map for the language in UserInfoConstants.str_learnLang and keeps it in
	  * hmap_textTranslationThroughLang.
	  */
	 public void init_hmap_textTranslationThroughLang()
		{	
			TextTranslationAccordingLangToLang textTranslation=new TextTranslationAccordingLangToLang();
			hmap_textTranslationThroughLang=textTranslation.getText(UserInfoConstants.str_learnLang);
		}
	 
	 @Override
		public void onResume() {
				super.onResume();
				
				// Copies the current position into the save_* keys: with str_chapter_number_index
				// 1 and str_chapter_lvl "Eng2Spn_0", save_group_index becomes 1 and the list
				// scrolls to group 1; a missing index is stored as -1 but selects 0.
				sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
				chapterLevel=sps.getString("str_chapter_level", "");
				Log.e("level in adp==========", sps.getString("str_chapter_level", ""));
				editor = sps.edit();
				int groupIndex=sps.getInt("str_chapter_number_index", -1);
				Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX",groupIndex+" nnnnn") ;
				editor.putInt("save_group_index",groupIndex);
				editor.putString("save_level_index",sps.getString("str_chapter_lvl", ""));
				editor.commit();
				String chapLevel=sps.getString("str_chapter_lvl", "");
				Log.e("Advance1",chapLevel);
				// The check ignores case, so "eng2spn_0" also restores the position.
				if(chapLevel.equalsIgnoreCase("Eng2Spn_0"))
				{
					listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
				}
 			}

		/**
		 * Returns true for groups 0 and 1 so the list treats the tap as handled; other groups
		 * return false and get the list's default handling.
		 */
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			if(groupPosition==0)
			{
				// Sets the shared slide total for the chapter being opened, 29 here and 32 for
				// group 1, before the activity starts.
				UserInfoConstants.totalSlideForChapterProgress=29;
		   		kMatrics.record("Chapter Taken",properties);	
		   		{
		   			// The level saved under str_chapter_lvl is the one read in onResume from the
		   			// separate key str_chapter_level; commit writes synchronously, so both values
		   			// are stored before startActivity is called.
		   			editor.putInt("str_chapter_number_index",0);
					editor.putString("str_chapter_lvl", chapterLevel);
			   		editor.commit();
			   					
		  		Intent in=new Intent(getActivity(),com.info.lingosmio.Eng.To.Spn.static_files.Eng2Spn_Chapter1_1.class);
		  		getActivity().startActivity(in);
		  		}
			}
			else if(groupPosition==1){
				UserInfoConstants.totalSlideForChapterProgress=32;
		   		kMatrics.record("Chapter Taken",properties);	
		   		{
		   			editor.putInt("str_chapter_number_index",1);
					editor.putString("str_chapter_lvl", chapterLevel);
			   		editor.commit();
			   					
		  		Intent in=new Intent(getActivity(),com.info.lingosmio.Eng.To.Spn.static_files.Eng2Spn_Chapter2_1.class);
		  		getActivity().startActivity(in);
		  		}
				
			}
			else
			return false;
			return true;
		}
}
