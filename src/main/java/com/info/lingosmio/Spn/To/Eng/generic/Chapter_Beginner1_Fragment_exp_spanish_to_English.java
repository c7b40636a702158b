/*
 * Builds the expandable list of seven beginner lessons, numbered 1 to 7, and handles taps on its
 * rows. onCreateView fills the lesson arrays and builds one tree node per group. onResume loads
 * shared preferences into fields, snapshots the chapter index and level under save_ keys, and
 * scrolls back when the level is Spn2Eng_0. Taps on rows 0, 1 and 3 record an analytics event,
 * commit the chosen index and level, and start a lesson activity. Other rows keep the list's
 * default expand and collapse behaviour.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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
import com.info.lingosmio.Spn.To.Eng.generic.Expandible_list_adapter_spanish_to_English.TreeNode;
import com.info.lingosmio.Spn.To.Eng.static_files.Spn2eng_chapter1_1;
import com.info.lingosmio.Spn.To.Eng.static_files.Spn2eng_chapter2;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

/**
 * Listens to its own group clicks so onGroupClick can reuse the editor and chapterLevel fields
 * that onResume sets.
 */
public class Chapter_Beginner1_Fragment_exp_spanish_to_English extends Fragment implements ExpandableListView.OnGroupClickListener {
	
	String fragment_name = "beginner1";
	 KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String chapterLevel ;
    ExpandableListView listView_chaptor_list_view ;
	HashMap<String, String> properties;
	Expandible_list_adapter_spanish_to_English treeviewadapter;
	private LayoutInflater mInflater;
	SharedPreferences.Editor editor;
	
	String data[];
	 String title[] ;
	 String native_title[];
	 SharedPreferences sps;
	HashMap<String, String> hmap_textTranslationThroughLang;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		 init_hmap_textTranslationThroughLang();
		 	init_Data ();
		 	mInflater = getLayoutInflater(savedInstanceState);
		 	// Left empty and sent unchanged with every "Chapter Taken" event in onGroupClick.
		 	properties = new HashMap<String, String>();
				
				listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1) ;
				listView_chaptor_list_view.setOnGroupClickListener(this);
				
				listView_chaptor_list_view.setGroupIndicator(null);
				
				
				
				 // Built only after init_Data, because the lesson arrays go directly into the
				 // constructor.
				 treeviewadapter = new Expandible_list_adapter_spanish_to_English(getActivity(),18,data,title,native_title,mInflater, fragment_name);
				
				
				// Adding menu items
				List<TreeNode> treeNode = treeviewadapter.GetTreeNode();
				
				// groups and child are read with the same index, so child needs at least
				// groups.length rows. Here each of the 7 groups gets one empty child string.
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
	 * Filled by field initializers at construction, before onCreateView runs.
	 */
	public String[] groups = { "", "","","","","","" };

	public String[][] child = {
			
			{ "" }, 
			{ "" },
			{ "" },
			{ "" }, 
			{ "" },
			{ "" },
			{ "" }
			};
	
	
	

	private void init_Data() {
		
		  // The arrays line up by index. Index 3 is lesson 4, "Articles", which is the row
		  // onGroupClick sends to the download screen.
		  data = new String[] {
			"1",
			"2",
			"3",
			"4",
			"5",
			"6",
			"7"};
			
		
			
			 title=new String[] {
								
					 "The alphabet",
					 "Pronunciation",
					 "Hello, how are you? ",
					 "Articles ",
					 "I am from England.",
					 "Are you busy? ",
					 "I am not French. "
					};
			
			  native_title=new String[] {
					 
					"(El alfabeto)",
					"(Pronunciación)",
					"(Hola ¿cómo estás?)",
					"(Artículos)",
					" (Soy de Inglaterra.) ",
					"(¿Estás ocupado?)",
					"(Yo no soy francés.) "
					};
		
	}
	
	public void init_hmap_textTranslationThroughLang(){
		
		TextTranslationAccordingLangToLang mLearnLangObj = new TextTranslationAccordingLangToLang();
		
		hmap_textTranslationThroughLang = mLearnLangObj.getText(UserInfoConstants.str_learnLang);
		
	}
	
	 @Override
		public void onResume() {
			super.onResume();
			
			 // sps, chapterLevel and editor are set here, not in onCreateView. onGroupClick
			 // depends on them, and a fragment is resumed before its rows can be tapped.
			 sps = getActivity().getSharedPreferences("MySharedPrefrences", getActivity().MODE_PRIVATE);
			
			 // Read from the str_chapter_level key. onGroupClick later writes this value under
			 // str_chapter_lvl, which is the key checked below.
			 chapterLevel = sps.getString("str_chapter_level", "");
			
			 Log.e("level in adp==========", sps.getString("str_chapter_level", ""));
			 
			 editor = sps.edit();
			  int groupIndex = sps.getInt("str_chapter_number_index", -1);
			  
			  Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", ""+groupIndex+" nnnnn");
			  
			 // Copies the stored index (-1 if absent) and level to the save_ keys on every resume,
			 // so they refresh after returning from a lesson.
			 editor.putInt("save_group_index", groupIndex);
			 editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			 editor.commit();
			 String chapLevel = sps.getString("str_chapter_lvl", "");
			 Log.e("Advance1", chapLevel);
			 
			// Scrolls only for level Spn2Eng_0. The index is used as a flat list position, which
			// equals the group index while the groups above are collapsed.
			if(chapLevel.equalsIgnoreCase("Spn2Eng_0")){
				
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
		}

	/**
	 * Returning true consumes the tap, so rows 0, 1 and 3 open a lesson instead of expanding. Any
	 * other position returns false, and the list expands or collapses that group as usual.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		boolean key = false;
	
		if(groupPosition==0){
			
			 // Sets the slide total for chapter progress: 29 for row 0 and 32 for row 1. Row 3
			 // does not assign it, so it keeps its last value.
			 UserInfoConstants.totalSlideForChapterProgress = 29;
			
			kMatrics.record("Chapter Taken", properties);

			 // Committed before the activity starts, so that after returning, onResume snapshots
			 // this index and can scroll back to the row.
			 editor.putInt("str_chapter_number_index",0);
			
			 editor.putString("str_chapter_lvl", chapterLevel);
			 editor.commit();
			 Intent nnn = new Intent(getActivity(), Spn2eng_chapter1_1.class);
			 
			 getActivity(). startActivity(nnn);
			 
			key = true;
			
			
		}else if(groupPosition==1){
			
			
			 UserInfoConstants.totalSlideForChapterProgress = 32;
			
			kMatrics.record("Chapter Taken", properties);

			 editor.putInt("str_chapter_number_index", 1);

			 editor.putString("str_chapter_lvl", chapterLevel);
			 editor.commit();
			 
			 Intent ss = new Intent(getActivity(), Spn2eng_chapter2.class);
			 
			 getActivity().startActivity(ss);
			 
			 key = true;
			
			
		}
		else if(groupPosition==3){
			
			
			kMatrics.record("Chapter Taken", properties);
			
			 editor.putInt("str_chapter_number_index", 3);

			 editor.putString("str_chapter_lvl", chapterLevel);
			 editor.commit();
			
			Intent intent = new Intent(getActivity(),
					DownloadFileActivitySpnToEng.class);
			// Row 3 is the fourth lesson, so the download screen receives chapter "4", matching
			// data[3].
			intent.putExtra("chapter", "4");
			getActivity().startActivity(intent);
			
			key = true;
			
		}
	
		else{
			
			
			key = false;
		}
		return key;
		
	}
}
