/*
 * Shows the Beginner1 list of chapters 1 to 7 and opens a chapter when its row is tapped.
 * onCreateView builds the texts and the seven-node tree, and registers this fragment as the group
 * click listener. onResume reads the level, creates the shared editor, backs up the stored index
 * and level, and scrolls when the level is "Rus2Eng_0". onGroupClick uses that editor, so it
 * depends on onResume having run. Taps on rows 0, 1 and 3 record an analytics event, save the
 * tapped index and level, and start an activity.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
import com.info.lingosmio.Rus.To.Eng.static_files.Rus2eng_chapter1_1;
import com.info.lingosmio.Rus.To.Eng.static_files.Rus2eng_chapter2;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Beginner1_exp_Fragment_RusToEng extends Fragment implements
		ExpandableListView.OnGroupClickListener {

	HashMap<String, String> properties;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	String fragment_name = "beginner1";

	/**
	 * Set in onResume from the key str_chapter_level, and written back under str_chapter_lvl
	 * whenever a handled row is tapped.
	 */
	String chapterLevel;

	public String[] groups = { "", "", "", "", "", "", "" };

	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" } };

	private LayoutInflater mInflater;
	Expandable_list_adapter_Rus_to_Eng treeviewadapter;

	ExpandableListView listView_chaptor_list_view;
	String[] data;

	String[] title;
	String[] native_title;

	HashMap<String, String> hmap_textTranslationThroughLang;

	/**
	 * Kept as a field so that onGroupClick can reuse the editor made from these preferences.
	 */
	SharedPreferences sps;

	SharedPreferences.Editor editor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.main_expandible_listview, null);

		init_hmap_textTranslationThroughLang();

		init_Data();

		mInflater = getLayoutInflater(savedInstanceState);

		properties = new HashMap<String, String>();
		listView_chaptor_list_view = (ExpandableListView) v
				.findViewById(R.id.listView1);
		// Routes group taps to onGroupClick, which is set up before the adapter is attached.
		listView_chaptor_list_view.setOnGroupClickListener(this);
		listView_chaptor_list_view.setGroupIndicator(null);

		
		treeviewadapter = new Expandable_list_adapter_Rus_to_Eng(getActivity(),
				18, data, title, native_title, mInflater, fragment_name);
		
		List<Expandable_list_adapter_Rus_to_Eng.TreeNode> treeNode = treeviewadapter.GetTreeNode();

		// Adds seven nodes, one per chapter; each has an empty parent and one empty child.
		for (int i = 0; i < groups.length; i++) {
			Expandable_list_adapter_Rus_to_Eng.TreeNode node = new Expandable_list_adapter_Rus_to_Eng.TreeNode();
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

		// Chapters 1 to 7; position 3 holds "4", the same value onGroupClick sends as the download
		// extra for that row.
		data = new String[] { "1", "2", "3", "4", "5", "6", "7" };

		title = new String[] { "The alphabet", "Pronunciation ",
				"Hello, how are you?", "Articles", "I am from England.",
				"Are you busy?", "I am not French."

		};

		native_title = new String[] {

		"(Выучите английский алфавит)", "(произношение)",
				"(Привет, как ты?)", "(артикли) ",
				"(Я из Англии.)", " (Вы заняты?) ", "(Я не француз.)"};

	}

	public void init_hmap_textTranslationThroughLang() {

		TextTranslationAccordingLangToLang objTextTranslationThroughLang = new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang = objTextTranslationThroughLang
				.getText(UserInfoConstants.str_learnLang);
	}

	@Override
	public void onResume() {
		super.onResume();
		sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		
		// This reads the key str_chapter_level, while the backup and the scroll check below read
		// str_chapter_lvl.
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("level in adp==========",
				sps.getString("str_chapter_level", ""));

		// The editor is created here rather than in onCreateView, so it exists only after the
		// first resume.
		editor = sps.edit();
		// Defaults to -1 when no chapter has been opened; that value is copied into
		// save_group_index as it is.
		int groupIndex=sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex + " nnnnn");
		editor.putInt("save_group_index",
				groupIndex);
		editor.putString("save_level_index",
				sps.getString("str_chapter_lvl", ""));

		editor.commit();

		String chapLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapLevel);

		// Scrolls only for level "Rus2Eng_0", ignoring case.
		if (chapLevel.equalsIgnoreCase("Rus2Eng_0")) {

			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));

		}

	}

	/**
	 * Returning true consumes the tap, so the group does not expand; any row other than 0, 1 or 3
	 * returns false and keeps the list's default expand behaviour.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		Intent intent;
		
		if (groupPosition == 0) {
			
			// Row 0 sets the chapter slide total to 29 before the chapter activity starts.
			UserInfoConstants.totalSlideForChapterProgress=29;
			
			// The event is sent with the properties map, which is created empty in onCreateView.
			kMatrics.record("Chapter Taken", properties);
			// Saves the tapped row index and the current level, so the next onResume can back them
			// up and scroll back to this row.
			editor.putInt("str_chapter_number_index", 0);
			editor.putString("str_chapter_lvl", chapterLevel);

			editor.commit();
			intent = new Intent(getActivity(), Rus2eng_chapter1_1.class);
			getActivity().startActivity(intent);
			
			return true;

		}
		
		
		else if (groupPosition == 1) {
			
			// Row 1 sets the slide total to 32, then follows the same record, save and commit
			// steps as row 0 before opening Rus2eng_chapter2.
			UserInfoConstants.totalSlideForChapterProgress=32;
			kMatrics.record("Chapter Taken", properties);

			editor.putInt("str_chapter_number_index", 1);
			editor.putString("str_chapter_lvl", chapterLevel);

			editor.commit();
			intent = new Intent(getActivity(), Rus2eng_chapter2.class);
			getActivity().startActivity(intent);
			return true;
		}
		

		else if (groupPosition == 3) {
			
			// Row 3 leaves the slide total unchanged and opens the download screen rather than a
			// chapter activity.
			kMatrics.record("Chapter Taken", properties);
			editor.putInt("str_chapter_number_index", 3);
			editor.putString("str_chapter_lvl", chapterLevel);

			editor.commit();
			intent = new Intent(getActivity(), DownloadFileActivityRusToEng.class);
			
			// Worked example: tapping row 3 saves index 3 and sends chapter "4", which is data[3].
			intent.putExtra("chapter", "4");
			getActivity().startActivity(intent);
			return true;
		}

		// Rows 2, 4, 5 and 6 land here without saving anything or starting an activity.
		return false;
	}

}
