/*
 * Lists the first seven chapters of the course and turns taps on some group rows into chapter
 * launches. onCreateView fills parallel arrays of identifiers 1 to 7, English titles and Hindi
 * titles, builds one single-child tree node per group and registers this fragment as the group
 * click listener. onResume reads the chapter level, creates the shared-preferences editor and
 * snapshots the stored chapter index and level. It then scrolls to the stored index when the level
 * is "Hindi2Eng_0". onGroupClick relies on the editor and level set in onResume. For groups 0, 1
 * and 3 it writes the chosen chapter into preferences, records a "Chapter Taken" event and starts
 * the matching activity.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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

import com.info.lingosmio.Hindi.To.Eng.static_files.Hindi2eng_chapter1_1;
import com.info.lingosmio.Hindi.To.Eng.static_files.Hindi2eng_chapter2;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Beginner1_Fragment_exp_hindi_to_English extends Fragment
		implements ExpandableListView.OnGroupClickListener {

	KISSmetricsAPI kMatrics= KissMatricsInit.kMatrics;

	/**
	 * Read in onResume from the key "str_chapter_level", and written back under "str_chapter_lvl"
	 * whenever a chapter is launched.
	 */
	String chapterLevel;

	private LayoutInflater mInflater;
	ExpandableListView listView_chaptor_list_view;
	HashMap<String, String> properties;
	SharedPreferences sps;
	Expandible_list_adapter_hindi_to_english treeviewadapter;
	HashMap<String, String> hmap_textTranslationThroughLang;
	/**
	 * Created in onResume rather than onCreateView, so onGroupClick needs onResume to have run
	 * before any tap.
	 */
	SharedPreferences.Editor editor;
	String fragment_name="beginner1";
	public String[] groups = {   "", "",
			 "", "", "","", "" };
	public String[][] child = { { "" }, { "" }, { "" },
			{ "" }, { "" },  { "" }, { "" } };


	String[] title;
	String[] native_title;
	String[] data;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_expandible_listview, null);
		init_hmap_textTranslationThroughLang();
		init_Data();
		mInflater = getLayoutInflater(savedInstanceState);
		properties = new HashMap<String, String>();
		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);
		// Group taps come back to onGroupClick below, which decides per position whether to launch
		// a chapter.
		listView_chaptor_list_view.setOnGroupClickListener(this);
		listView_chaptor_list_view.setGroupIndicator(null);

		treeviewadapter = new Expandible_list_adapter_hindi_to_english(getActivity(), 18, data,title,native_title,
				mInflater, fragment_name);

		List<Expandible_list_adapter_hindi_to_english.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		for (int i = 0; i < groups.length; i++) {

			Expandible_list_adapter_hindi_to_english.TreeNode node = new Expandible_list_adapter_hindi_to_english.TreeNode();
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
		// Identifiers 1 to 7; groupPosition in onGroupClick uses the same indices, so group 3 is
		// identifier "4".
		data=new String[] { "1", "2", "3","4", "5","6", "7" };
		 title=new String[]{ "The alphabet","Pronunciation","Hello, how are you? ","Articles ","I am from England.","Are you busy? ","I am not French. "  };
		 native_title=new String[]{ "(\u0905\u0932\u094d\u092b\u093e\u092c\u0947\u091f)","(\u0909\u091a\u094d\u091a\u093e\u0930\u0923)","(\u0928\u092e\u0938\u094d\u0924\u0947, \u0906\u092a \u0915\u0948\u0938\u0947 \u0939\u0948\u0902?)","(\u0906\u0930\u094d\u091f\u093f\u0915\u0932)"," (\u092e\u0948\u0902 \u0907\u0902\u0917\u094d\u0932\u0948\u0902\u0921 \u0938\u0947 \u0939\u0942\u0901\u0964) " ,"(\u0915\u094d\u092f\u093e \u0906\u092a \u0935\u094d\u092f\u0938\u094d\u0924 \u0939\u0948\u0902?)","(\u092e\u0948\u0902 \u092b\u094d\u0930\u0947\u0902\u091a \u0928\u0939\u0940\u0902 \u0939\u0942\u0901\u0964) " };

	}

	public void init_hmap_textTranslationThroughLang(){
		this.hmap_textTranslationThroughLang= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}



	public void onResume() {
		super.onResume();

		sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		 // Uses the key "str_chapter_level", distinct from "str_chapter_lvl" used for the
		 // comparison below.
		 chapterLevel =sps.getString("str_chapter_level", "");
		 Log.e("level in adp==========",sps.getString("str_chapter_level", ""));
		 editor=sps.edit();
			// Snapshots the index and level on every resume, so returning from a chapter refreshes
			// save_group_index with the index stored by the last tap.
			int groupIndex=sps.getInt("str_chapter_number_index", -1);
			Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
			editor.putInt("save_group_index",groupIndex);
			editor.putString("save_level_index", sps.getString("str_chapter_lvl", ""));
			editor.commit();

		 String chapLevel =sps.getString("str_chapter_lvl", "");
			Log.e("Advance1", chapLevel);
		// Only level "Hindi2Eng_0" restores the position, e.g. to 3 after the fourth group was
		// opened, provided the level stored by that tap matches.
		if(chapLevel.equalsIgnoreCase("Hindi2Eng_0")){
			listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index",0));
			Log.e("onresume group highlight**********", sps.getInt("str_chapter_number_index",0)+" not");
		}


	}


	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
		// Each handled branch stores the chapter key, index and level with commit() before
		// starting the activity, so they are persisted first.
		if (groupPosition == 0) {
			 // Slide total for this chapter's progress; group 3 does not assign it, so it keeps
			 // the last value set.
			 UserInfoConstants.totalSlideForChapterProgress=29;
				// properties is an empty map created in onCreateView, so the event carries no
				// extra fields.
				this.kMatrics.record("Chapter Taken", this.properties);
				// Keys run one ahead of the index: group 0 stores "Hindi2Eng_1", group 3 stores
				// "Hindi2Eng_4".
				editor.putString("str_chapter_number", "Hindi2Eng_1");
				editor.putInt("str_chapter_number_index", 0);
				editor.putString("str_chapter_lvl", chapterLevel);
				editor.commit();
				
				Intent intent = new Intent(getActivity(), Hindi2eng_chapter1_1.class);
				getActivity().startActivity(intent);

		} else if (groupPosition == 1) {
			 UserInfoConstants.totalSlideForChapterProgress=32;
			this.kMatrics.record("Chapter Taken", this.properties);

			editor.putString("str_chapter_number", "Hindi2Eng_2");
			editor.putInt("str_chapter_number_index", 1);
			editor.putString("str_chapter_lvl", chapterLevel);
			editor.commit();
			
			Intent intent = new Intent(getActivity(), Hindi2eng_chapter2.class);
			getActivity().startActivity(intent);
		
		} else if (groupPosition == 3) {
			this.kMatrics.record("Chapter Taken", this.properties);
			editor.putString("str_chapter_number", "Hindi2Eng_4");
			editor.putInt("str_chapter_number_index", 3);
			editor.putString("str_chapter_lvl", chapterLevel);
			editor.commit();
			// Unlike groups 0 and 1, this opens DownloadFileActivityHindiToEng and passes the
			// chapter as extra "chapter" = "4".
			Intent intent = new Intent(getActivity(),DownloadFileActivityHindiToEng.class);
			intent.putExtra("chapter", "4");
			getActivity()
			.startActivity(intent);
		} else {
			// Groups 2, 4, 5 and 6 return false, so ExpandableListView applies its default expand
			// or collapse.
			return false;
		}
		// Returning true marks the tap as handled, so the launched group does not expand.
		return true;

	}
	
}
