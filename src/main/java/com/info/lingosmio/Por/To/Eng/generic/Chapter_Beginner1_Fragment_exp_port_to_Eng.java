/*
 * Lists beginner chapters 1 to 7 in an expandable list backed by
 * Expandible_list_adapter_port_to_english, and starts a chapter screen when certain groups are
 * tapped. onResume backs up the stored chapter index and level in "MySharedPrefrences" and keeps
 * the preferences, the chapter level and an editor in fields. onGroupClick then uses that editor
 * to record which group was tapped before it launches the next activity, so onResume must have run
 * before a click. The stored index later drives onResume's scroll back to the tapped row when the
 * stored level is "Por2Eng_0".
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

import com.info.lingosmio.Por.To.Eng.static_files.Port2eng_chapter1_1;
import com.info.lingosmio.Por.To.Eng.static_files.Port2eng_chapter2;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Beginner1_Fragment_exp_port_to_Eng extends Fragment implements ExpandableListView.OnGroupClickListener {

	Expandible_list_adapter_port_to_english treeviewadapter;
	ExpandableListView listView_chaptor_list_view;
	String data[];
	String title[];
	String native_title[];
	SharedPreferences sps;
	SharedPreferences.Editor editor;
	HashMap<String, String> hmap_textTranslationThroughLang;
	HashMap<String, String> properties;
	String chapterLevel;
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	/**
	 * This name is passed to the adapter along with the row arrays.
	 */
	String fragment_name = "beginner1";

	private LayoutInflater mInflater;

	/**
	 * There are seven groups, matching the seven chapter numbers "1" to "7" in data.
	 */
	public String[] groups = { "", "", "", "", "", "", "" };

	public String[][] child = { { "" }, { "" }, { "" }, { "" }, { "" },
			{ "" }, { "" } };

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
		// With this fragment as the group click listener, onGroupClick decides per group whether
		// to launch a screen or fall back to normal expand/collapse.
		listView_chaptor_list_view.setOnGroupClickListener(this);
		listView_chaptor_list_view.setGroupIndicator(null);
		// Set the Adapter to display the Tree View
		treeviewadapter = new Expandible_list_adapter_port_to_english(
				getActivity(), 18, data, title, native_title, mInflater,
				fragment_name);
		// Each of the seven nodes gets an empty label and one empty child, and the filled list
		// goes back to the adapter through UpdateTreeNode before setAdapter.
		List<Expandible_list_adapter_port_to_english.TreeNode> treeNode = treeviewadapter.GetTreeNode();
		for (int i = 0; i < groups.length; i++) {
			Expandible_list_adapter_port_to_english.TreeNode node = new Expandible_list_adapter_port_to_english.TreeNode();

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
		data = new String[] { "1", "2", "3", "4", "5", "6", "7" };
		title = new String[] { "The alphabet", "Pronunciation",
				"Hello, how are you?", "Articles", "I am from England.",
				"Are you busy?", "I am not French." };
		native_title = new String[] { "(O Alfabeto)", "(Pronúncia)",
				"(Olá, como você está?)", "(Artigos)",
				" (Eu sou da Inglaterra.) ", "(Você está ocupado?)",
				"(Eu não sou francês.)" };

	}

	public void init_hmap_textTranslationThroughLang() {
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	@Override
	public void onResume() {
		super.onResume();
		sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		// This reads the key "str_chapter_level". onGroupClick later writes the value read here
		// under "str_chapter_lvl".
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("level in adp", sps.getString("str_chapter_level", ""));
		editor = sps.edit();
		// The default is -1 when no chapter was tapped yet. The value is copied to
		// save_group_index on every resume, not only on first creation.
		int groupIndex = sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex + " nnnnn");
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index",
				sps.getString("str_chapter_lvl", ""));
		editor.commit();
		String chapLevel = sps.getString("str_chapter_lvl", "");
		Log.e("Advance1", chapLevel);
		// Example: tapping group 3 stores index 3; on return, if str_chapter_lvl is "Por2Eng_0" in
		// any case, the list moves to position 3.
		if (chapLevel.equalsIgnoreCase("Por2Eng_0")) {
			listView_chaptor_list_view.setSelection(sps.getInt(
					"str_chapter_number_index", 0));
		}

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		// Only groups 0, 1 and 3 launch a screen. Each of them records a "Chapter Taken" event
		// with the properties map and commits the tapped group as str_chapter_number_index, so
		// onResume can scroll back to it.
		if (groupPosition == 0) {
			// 29 and 32 are the slide totals set for chapters 1 and 2. The group 3 branch leaves
			// the previous total in place.
			UserInfoConstants.totalSlideForChapterProgress = 29;
			kMatrics.record("Chapter Taken", properties);
			int groupIndex = 0;
			editor.putInt("str_chapter_number_index", groupIndex);
			editor.putString("str_chapter_lvl", chapterLevel);
			editor.commit();

			Intent intent = new Intent(getActivity(),
					Port2eng_chapter1_1.class);
			getActivity().startActivity(intent);

		} else if (groupPosition == 1) {
			UserInfoConstants.totalSlideForChapterProgress = 32;
			kMatrics.record("Chapter Taken", properties);
			int groupIndex = 1;
			editor.putInt("str_chapter_number_index", groupIndex);
			editor.putString("str_chapter_lvl", chapterLevel);
			editor.commit();

			Intent intent = new Intent(getActivity(), Port2eng_chapter2.class);
			getActivity().startActivity(intent);
		} else if (groupPosition == 3) {
			kMatrics.record("Chapter Taken", properties);
			int groupIndex = 3;
			editor.putInt("str_chapter_number_index", groupIndex);
			editor.putString("str_chapter_lvl", chapterLevel);
			editor.commit();

			Intent intent = new Intent(getActivity(),
					DownloadFileActivityPorToEng.class);
			// The extra "4" is the chapter number shown in data for group 3, passed to the
			// download screen as a string.
			intent.putExtra("chapter", "4");
			getActivity().startActivity(intent);
		} else {
			// Returning false lets ExpandableListView handle the click itself, so groups 2, 4, 5
			// and 6 just expand or collapse.
			return false;
		}
		// Returning true consumes the click, so the tapped group does not also expand.
		return true;
	}

}
