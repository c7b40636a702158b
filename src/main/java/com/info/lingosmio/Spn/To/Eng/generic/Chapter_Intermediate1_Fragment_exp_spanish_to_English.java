/*
 * Builds the expandable list of seven intermediate lessons, numbered 14 to 20, each pairing an
 * English question or sentence with its bracketed Spanish version. onCreateView fills the lesson
 * arrays and copies the stored chapter index and level to save_ keys through a local editor. It
 * then turns groups and child into tree nodes for the adapter. onResume scrolls the list back to
 * the stored row only when the stored level is Spn2Eng_2, ignoring case.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.info.lingosmio.R;
import com.info.lingosmio.Spn.To.Eng.generic.Expandible_list_adapter_spanish_to_English.TreeNode;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Intermediate1_Fragment_exp_spanish_to_English extends Fragment {

	
	    KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	/**
	 * Handed to the adapter together with the lesson arrays when it is built in onCreateView.
	 */
	String fragment_name = "Intermediate1";
	    ExpandableListView listView_chaptor_list_view ;
		HashMap<String, String> properties;
		Expandible_list_adapter_spanish_to_English treeviewadapter;
		  private LayoutInflater mInflater;
		  
		  String data[];
		  String title[] ;
		  String native_title[];
		  
		  HashMap<String, String> hmap_textTranslationThroughLang;
		 
		  @Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
				
				View v = inflater.inflate(R.layout.main_expandible_listview, null);
				 // Both init calls run before the adapter is constructed below, because their
				 // arrays are constructor arguments.
				 init_hmap_textTranslationThroughLang();
				 init_Data ();
				 mInflater = getLayoutInflater(savedInstanceState);
				 
				 SharedPreferences   sps = getActivity().getSharedPreferences("MySharedPrefrences", getActivity().MODE_PRIVATE);
					// The editor here is local rather than a field, since nothing else in this
					// fragment writes preferences.
					SharedPreferences.Editor editor = sps.edit();
					 
					// Copies the stored index (-1 if none) and level ("" if none) to the save_
					// keys, committed synchronously.
					editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
					editor.putString("save_level_index",sps. getString("str_chapter_lvl", ""));
					editor.commit();
				 
				properties = new HashMap<String, String>();
					
					listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1) ;
					listView_chaptor_list_view.setGroupIndicator(null);
					
				
					 treeviewadapter = new Expandible_list_adapter_spanish_to_English(getActivity(),18,data,title,native_title, mInflater, fragment_name);
					
					
					// Adding menu items
					List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
					
					
					// Uses the same index i for groups and child, so child needs at least
					// groups.length rows or this throws ArrayIndexOutOfBoundsException. Here there
					// are seven of each, with one empty child per group.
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
		   * Field initializers fill these at construction, before onCreateView runs, despite being
		   * declared after it.
		   */
		  public String[] groups = { "", "","","","","","" };

			public String[][] child = {
					
					{ "" },
					{ "" }, 
					{ "" },
					{ "" },
					{ "" }, 
					{ "" },
					{ "" },
					};
			

			private void init_Data() {
				
				 // The arrays line up by index. Index 5 is lesson 19, "What time is it?", whose
				 // Spanish line keeps its leading and trailing spaces.
				 data = new String[] {
					 
					"14",
					"15",
					"16",
					"17",
					"18",
					"19",
					"20"
					};
					
				
					
					 title=new String[] {
										
							 "What is your name?", 
							 
							 "You have a lovely apartment.",
							 "What does Maria feel about Alex?",
							 "How old are you? ",
							 "We are planning a holiday.",
							 "What time is it?",
							 "How is the weather today?"

							};
					
					 native_title=new String[] {
							 
							"(¿Cuál es tu nombre?)",
							"(Usted tiene un apartamento bonito.)",
							"(¿Qué piensa María sobre Alex?)",
							"(¿Cuántos años tienes?)",
							"(Estamos planeando unas vacaciones.)",
							" (¿Qué hora es?) ",
							"(¿Qué tiempo hace hoy?)"
							};
					
			}
		
			public void init_hmap_textTranslationThroughLang(){
				
				TextTranslationAccordingLangToLang mLearnLangObj = new TextTranslationAccordingLangToLang();
				
				hmap_textTranslationThroughLang = mLearnLangObj.getText(UserInfoConstants.str_learnLang);
				
			}

			 @Override
					public void onResume() {
						super.onResume();
						SharedPreferences   sps = getActivity().getSharedPreferences("MySharedPrefrences", getActivity().MODE_PRIVATE);
						
						String chapterLevel = sps.getString("str_chapter_lvl", "");
						
						Log.e("Advance1", chapterLevel);
						
						// Only level Spn2Eng_2 selects a row. A missing index gives 0, and
						// setSelection takes a flat position, which equals the group index only
						// while the groups above it are collapsed.
						if(chapterLevel.equalsIgnoreCase("Spn2Eng_2")){
							
							int groupIndex = sps.getInt("str_chapter_number_index", 0);
							
							listView_chaptor_list_view.setSelection(groupIndex);
						}
					}
	
	
	
}
