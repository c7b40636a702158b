/*
 * Lists the first seven entries (1 to 7) as an expandable list and opens a chapter screen when
 * certain groups are tapped. The view and adapter are set up in onCreateView. onResume loads the
 * preferences, the level string and the editor that onGroupClick later depends on. A tap on group
 * 0, 1 or 3 records a "Chapter Taken" event, saves that group index and the level, then starts the
 * matching activity. Taps on any other group are left to the list's default behaviour.
 */
package com.info.lingosmio.ThaiToEng.generic;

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
import android.widget.ExpandableListView.OnGroupClickListener;

import com.info.lingosmio.R;
import com.info.lingosmio.ThaiToEng.generic.Expandable_list_Adapter_Thai_To_English.TreeNode;
import com.info.lingosmio.ThaiToEng.static_files.Thai2eng_chapter1_1;
import com.info.lingosmio.ThaiToEng.static_files.Thai2eng_chapter2;
import com.info.lingosmio.constants.KissMatricsInit;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.HashMap;
import java.util.List;

public class Chapter_Beginner1_exp_Fragment_Thai2Eng extends Fragment implements OnGroupClickListener{

	private String fragment_name="beginner1";
	private Expandable_list_Adapter_Thai_To_English treeviewadapter;
	private ExpandableListView  listView_chaptor_list_view;
	private SharedPreferences.Editor editor;

	private String[] data;
	private String[] native_title;
	private String[] title;


	/**
	 * Seven empty groups, each with one empty child, to match the seven entries in data, title and
	 * native_title.
	 */
	public String[] groups = { "","","","","","","" };
	public String[][] child = { {""},{""}, {""}, {""}, {""}, {""}, {""} };
	private LayoutInflater mInflater;
	private SharedPreferences sps;
	private String chapterLevel;
	/**
	 * Taken from the shared KissMatricsInit field when the fragment is constructed; every recorded
	 * click goes through this one client.
	 */
	private KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	/**
	 * Created empty in onCreateView and never filled, so each "Chapter Taken" event is sent with
	 * no properties.
	 */
	private HashMap<String, String> properties;

	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.main_expandible_listview, null);

		init_Data();

		mInflater = getLayoutInflater(savedInstanceState);

		properties=new HashMap<>();

		listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1);
		// The fragment itself handles group taps, which is why onGroupClick can read the editor
		// and level fields it keeps.
		listView_chaptor_list_view.setOnGroupClickListener(this);
		listView_chaptor_list_view.setGroupIndicator(null);
		treeviewadapter = new Expandable_list_Adapter_Thai_To_English(getActivity(),18,data,title,native_title,mInflater,fragment_name);

		List<TreeNode> treeNode;
		treeNode = treeviewadapter.GetTreeNode();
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

	private void init_Data() {
		data = new String[] {"1", "2", "3", "4", "5", "6", "7"};
		title = new String[] { "The alphabet", "Pronunciation", "Hello, how are you?",
				"Articles", "I am from England.", "Are you busy?", "I am not French."};
		native_title = new String[] { "(ตัวอักษร)", "(การออกเสียง)", "(สวัสดี คุณเป็นอย่างไรบ้าง)",
				"(คำนำหน้านาม)", " (ฉันมาจากประเทศอังกฤษ) ", "(คุณยุ่งอยู่หรือไม่)", "(ฉันไม่ใช่คนฝรั่งเศส)"};
	}

	public void onResume() {
		super.onResume();
		sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		// This level is read from str_chapter_level, and onGroupClick later writes it under
		// str_chapter_lvl.
		chapterLevel=sps.getString("str_chapter_level", "");
		Log.e("level in adp==========", sps.getString("str_chapter_level", ""));

		editor = sps.edit();
		// Falls back to -1 when no chapter was chosen before; the same value is then saved under
		// save_group_index.
		int groupIndex = sps.getInt("str_chapter_number_index", -1);
		Log.e("XXXXXXXXXXXX=======XXXXXXXXXXX", groupIndex+" nnnnn");
		editor.putInt("save_group_index", groupIndex);
		editor.putString("save_level_index",sps.getString("str_chapter_lvl", ""));
		// editor stays in the field after this commit, and onGroupClick reuses it, so a click must
		// come after onResume has run.
		editor.commit();
		
		String chapLevel = sps.getString("str_chapter_lvl", "");
        Log.e("Advance1", chapLevel);
        // The scroll is restored only for level Thai2Eng_0, ignoring case. A stored index of 1,
        // for instance, selects row 1.
        if(chapLevel.equalsIgnoreCase("Thai2Eng_0")){
            listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
        }
	}

	/**
	 * Returns true for the three groups it opens, which stops the list's own expand handling. It
	 * returns false otherwise, so that handling still runs.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

		// Each handled branch commits the index before starting the activity, so the stored index
		// matches the chapter when onResume runs again on return.
		if(groupPosition==0){
			kMatrics.record("Chapter Taken", properties);
			editor.putInt("str_chapter_number_index", 0);
			editor.putString("str_chapter_lvl", chapterLevel);
			editor.commit();
			Intent intent = new Intent(getActivity(),Thai2eng_chapter1_1.class);
			getActivity().startActivity(intent);
		}else

			if(groupPosition==1){
				kMatrics.record("Chapter Taken", properties);
				editor.putInt("str_chapter_number_index", 1);
				editor.putString("str_chapter_lvl", chapterLevel);
				editor.commit();
				Intent intent = new Intent(getActivity(),Thai2eng_chapter2.class);
				getActivity().startActivity(intent);
			}else

				if(groupPosition==3){//3 for our chapter 4
					kMatrics.record("Chapter Taken", properties);
					editor.putInt("str_chapter_number_index", 3);
					editor.putString("str_chapter_lvl", chapterLevel);
					editor.commit();
					Intent intent = new Intent(getActivity(),DownloadFileActivityThaiToEng.class);
					intent.putExtra("chapter","4");
					getActivity().startActivity(intent);
				}else{
					// Groups 2, 4, 5 and 6 take this path, with no event recorded and no activity
					// started.
					return false;
				}

		return true;
	}
}
