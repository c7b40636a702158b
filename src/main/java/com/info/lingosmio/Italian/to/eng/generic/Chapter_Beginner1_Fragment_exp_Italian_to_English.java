/*
 * Lists the first beginner chapters, numbers 1 to 7, and starts a chapter screen when certain
 * group rows are tapped. onCreateView builds the tree from the chapter arrays and registers this
 * fragment as the group-click listener. Unlike the other chapter fragments, the preference backup
 * happens in onResume, which also sets sps, editor and chapterLevel. onGroupClick writes through
 * that editor and reuses that chapterLevel, so taps rely on onResume having run first. Groups 0, 1
 * and 3 save the tapped index and level, then open an activity; every other group is left to the
 * list's default handling.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.info.lingosmio.Italian.to.eng.generic.Expandible_list_adapter_Italian_to_English.TreeNode;
import com.info.lingosmio.Italian.to.eng.static_files.Italian2eng_chapter1_1;
import com.info.lingosmio.Italian.to.eng.static_files.Italian2eng_chapter2;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.List;

public class Chapter_Beginner1_Fragment_exp_Italian_to_English extends Fragment implements OnGroupClickListener {
	private String fragment_name="beginner1";
	private ExpandableListView listView_chaptor_list_view;
	public String groups[] = { "", "","", "", "", "", "" };
	public String child[][] = { {""}, {""}, { ""}, { ""}, {""}, { ""}, { ""} };
	private String data[];
	private String title[];
	private String native_title[];
	private Expandible_list_adapter_Italian_to_English treeviewadapter;
	private LayoutInflater mInflater;
	/**
	 * Set in onResume and shared with onGroupClick.
	 */
	private SharedPreferences sps;
	 private Editor editor;
	 /**
	  * Read from the "str_chapter_level" key in onResume and written back under "str_chapter_lvl"
	  * whenever a handled group is tapped.
	  */
	 private String chapterLevel;
	 @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View v = inflater.inflate(R.layout.main_expandible_listview, null);
			init_Data();
			mInflater=getLayoutInflater(savedInstanceState);
			listView_chaptor_list_view=(ExpandableListView) v.findViewById(R.id.listView1);
			// Sends group taps to onGroupClick before the list's own expand or collapse handling.
			listView_chaptor_list_view.setOnGroupClickListener(this);
			listView_chaptor_list_view.setGroupIndicator(null);
				// The adapter gets the chapter arrays filled by init_Data just above.
				treeviewadapter=new Expandible_list_adapter_Italian_to_English(getActivity(), 18, data, title,native_title,mInflater,fragment_name);
				List<TreeNode> treeNode=treeviewadapter.GetTreeNode();
				for (int i = 0; i < groups.length; i++) {
					 TreeNode node= new TreeNode();
					 node.parent=groups[i];
					// construct the data structure for all groups and childs of the group
					  for(int ii=0;ii<child[i].length;ii++){
						  node.childs.add(child[i][ii]);
					  }
					  treeNode.add(node);
				}
				treeviewadapter.UpdateTreeNode(treeNode);
				listView_chaptor_list_view.setAdapter(treeviewadapter);
				
				return v;
	    }
	 
	 private void init_Data() {
		 // Index i of data, title and native_title describes group i, so data[3] "4" is the
		 // chapter that group 3 opens for download.
		 data=new String[] { "1", "2","3","4","5","6","7" };
		 title=new String[] { "The alphabet", "Pronunciation", "Hello, how are you? ","Articles ", "I am from England.", "Are you busy?  ","I am not French. "};
		 native_title=new String[] { "(L\'alfabeto)", "(Pronuncia)", "(Ciao, come stai?)","(Articoli)", "(Sono dell\'Inghilterra.) ", "(Sei occupato?)","(Non sono francese.) " };
	}
	 
	 @Override
	    public void onResume() {
		 super.onResume();
	        sps=getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
			chapterLevel =sps.getString("str_chapter_level", "");
			Log.e("level in adp==========",sps.getString("str_chapter_level", ""));
			editor=sps.edit();
			// -1 when no chapter was stored yet; this value becomes save_group_index.
			int groupIndex=sps.getInt("str_chapter_number_index", -1);
			Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX",groupIndex+" nnnnn");
			editor.putInt("save_group_index", groupIndex);
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();
			String level=sps.getString("str_chapter_lvl", "");
			Log.e("Advance1",level);
			// Restores the scroll position only for the "Italian2Eng_0" level, using the stored
			// index, which defaults to 0.
			if(level.equalsIgnoreCase("Italian2Eng_0")){
				listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
			}
	 }

	/**
	 * Returning true consumes the tap so the group does not expand. Groups 2, 4, 5 and 6 return
	 * false, and ExpandableListView then toggles them as usual.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		boolean result=false;
		if(groupPosition==0){	
			// Group 0 is chapter "1": it sets 29 as the slide total and "1" as the chapter name in
			// static UserInfoConstants fields before starting the activity.
			UserInfoConstants.totalSlideForChapterProgress=29;
			UserInfoConstants.origionalChapterName="1";
			// Committed before the activity starts, so a later onResume that sees a matching level
			// selects this same position.
			editor.putInt("str_chapter_number_index", 0);			
			editor.putString("str_chapter_lvl", chapterLevel);
			editor.commit();
			Intent i=new Intent(getActivity(),Italian2eng_chapter1_1.class);
			getActivity().startActivity(i);
			result=true;
		}else if(groupPosition==1){
			// Group 1 is chapter "2", with a slide total of 32.
			UserInfoConstants.totalSlideForChapterProgress=32;
			UserInfoConstants.origionalChapterName="2";
			editor.putInt("str_chapter_number_index", 1);			
			editor.putString("str_chapter_lvl", chapterLevel);			
			editor.commit();
			Intent i=new Intent(getActivity(),Italian2eng_chapter2.class);
			getActivity().startActivity(i);
			result=true;
		}else if(groupPosition==3){	
			editor.putInt("str_chapter_number_index", 3);			
			editor.putString("str_chapter_lvl", chapterLevel);			
			editor.commit();
			Intent i=new Intent(getActivity(), DownloadFileActivityItalianToEng.class);
			i.putExtra("chapter", "4");
			getActivity().startActivity(i);
			result=true;
		}
		return result;
	}

}
