package com.info.lingosmio.Eng.To.Mand.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.info.lingosmio.Eng.To.Mand.static_files.Eng2mand_Chapter_1a_1;
import com.info.lingosmio.Eng.To.Mand.static_files.Eng2mand_Chapter_1b_1;
import com.info.lingosmio.Eng.To.Mand.static_files.Eng2mand_Chapter_1c_1;
import com.info.lingosmio.MyGridview;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.DownloadFileActivity_Test;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GetCompletedChapter;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for one English to Mandarin chapter list. Each group row shows a chapter, and its child
 * shows a three-column grid of part images that opens the part tapped. Chapter 1 has the parts a,
 * b, c (bundled screens) and d (downloaded); chapters 6, 7 and 8 have a, b, c and a test; the
 * others a, b and a test. Without test permission only beginner1 is open, and of its tests only
 * chapter 2's.
 */
public class Expandable_list_adapter_Eng_to_Mand extends BaseExpandableListAdapter {

	private Context parentContext;
	private String[] data;
	private String[] title;
	private String[] native_title;
	private LayoutInflater layoutInflater;
	public MyGridview toolbarGrid;
	private String fragment_name;
	private String levelTag;
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
	private KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	private HashMap<String, String> properties;
	private SharedPreferences sps;
	private SharedPreferences.Editor editor;
	private String chapterLevel;
	private String[] arrCompleteChapter;
	// The group the learner collapsed last, or -1: getGroupView does not expand it again.
	private int collapsedGroup = -1;

	public Expandable_list_adapter_Eng_to_Mand(Context view, int myPaddingLeft,
			String[] data, String[] title, String[] native_title,
			LayoutInflater minflator, String fragment_name) {
		this.parentContext = view;
		this.data = data;
		this.title = title;
		this.native_title = native_title;
		this.layoutInflater = minflator;
		this.fragment_name = fragment_name;
		this.properties = new HashMap<String, String>();
		// Each tab has its level tag, the same "Eng2Mand_<tab index>" that Tabhost_tab_EngToMand
		// saves under "str_chapter_level".
		if (fragment_name.equalsIgnoreCase("beginner2")) {
			levelTag = "Eng2Mand_1";
		} else if (fragment_name.equalsIgnoreCase("beginner3")) {
			levelTag = "Eng2Mand_2";
		} else if (fragment_name.equalsIgnoreCase("beginner4")) {
			levelTag = "Eng2Mand_3";
		} else {
			levelTag = "Eng2Mand_0";
		}
		// Read once per adapter; null when nothing is completed.
		arrCompleteChapter = new GetCompletedChapter(parentContext).completedChapter(UserInfoConstants.str_learnLang);
		sps = parentContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("level in adp", chapterLevel);
		editor = sps.edit();
	}

	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return treeNodes.get(groupPosition).childs.size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * The part letter of each of the six grid cells of a chapter ("" for a blank cell, "test" for
	 * the test cell). The click handler and the images use the same cells.
	 */
	private String[] getParts(String chapter) {
		if (chapter.equalsIgnoreCase("1")) {
			return new String[] { "a", "", "b", "c", "", "d" };
		} else if (chapter.equalsIgnoreCase("6") || chapter.equalsIgnoreCase("7")
				|| chapter.equalsIgnoreCase("8")) {
			return new String[] { "a", "b", "c", "", "test", "" };
		}
		return new String[] { "a", "", "b", "", "test", "" };
	}

	/**
	 * Lessons are open in beginner1; elsewhere they need test permission.
	 */
	private boolean isLessonOpen() {
		return UserInfoConstants.test_permission || fragment_name.equalsIgnoreCase("beginner1");
	}

	/**
	 * Chapter 2's test is open to all; every other test needs test permission.
	 */
	private boolean isTestOpen(String chapter) {
		return UserInfoConstants.test_permission || chapter.equalsIgnoreCase("2");
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.grid, null);
		}
		toolbarGrid = (MyGridview) convertView.findViewById(R.id.GridView_toolbar);
		toolbarGrid.setNumColumns(3);

		final String chapter = data[groupPosition];
		final String[] parts = getParts(chapter);
		// A cell is "current" when it is the part last opened from this tab and group.
		boolean currentGroup = sps.getString("save_level_index", "").equalsIgnoreCase(levelTag)
				&& groupPosition == sps.getInt("save_group_index", -1);
		int currentCell = currentGroup ? sps.getInt("str_chapter_child_index", -1) : -1;

		int[] images = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			images[i] = getCellImage(chapter, parts[i], i == currentCell);
		}
		toolbarGrid.setAdapter(getMenuAdapter(images));

		toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				String part = parts[position];
				if (part.length() == 0) {
					return;
				}
				// Saved so that the list re-expands this group and highlights this cell on return.
				editor.putInt("str_chapter_number_index", groupPosition);
				editor.putString("str_chapter_lvl", chapterLevel);
				editor.putInt("str_chapter_child_index", position);
				editor.commit();
				if (!properties.isEmpty()) {
					properties.clear();
				}
				if (part.equals("test")) {
					if (isTestOpen(chapter)) {
						kMatrics.record("Test Taken", properties);
						Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
						in1.putExtra("chapter", chapter);
						parentContext.startActivity(in1);
					} else {
						((NavigateToGetPremiumInteface) parentContext).navigateToGetPremiumFragment();
					}
				} else if (!isLessonOpen()) {
					((NavigateToGetPremiumInteface) parentContext).navigateToGetPremiumFragment();
				} else if (chapter.equalsIgnoreCase("1") && !part.equals("d")) {
					// Chapter 1's parts a, b and c are bundled screens; each sets its progress total.
					Intent intent;
					if (part.equals("a")) {
						UserInfoConstants.totalSlideForChapterProgress = 25;
						intent = new Intent(parentContext, Eng2mand_Chapter_1a_1.class);
					} else if (part.equals("b")) {
						UserInfoConstants.totalSlideForChapterProgress = 16;
						intent = new Intent(parentContext, Eng2mand_Chapter_1b_1.class);
					} else {
						UserInfoConstants.totalSlideForChapterProgress = 28;
						intent = new Intent(parentContext, Eng2mand_Chapter_1c_1.class);
					}
					kMatrics.record("Chapter Taken", properties);
					parentContext.startActivity(intent);
				} else {
					properties.put("English to Mandarin - ANDROID APP", ":" + chapter + part);
					kMatrics.record("Chapter Taken", properties);
					Intent intent = new Intent(parentContext, DownloadFileActivityEngToMand.class);
					intent.putExtra("chapter", chapter + part);
					parentContext.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * A completed part shows its tick, the current part its highlight, both together the ticked
	 * highlight; a part that is not open shows its lock. A test counts as completed when the bare
	 * chapter number is in the completed list, as the test's finish screen records it.
	 */
	private int getCellImage(String chapter, String part, boolean current) {
		boolean completed = arrCompleteChapter != null
				&& Arrays.asList(arrCompleteChapter).contains(part.equals("test") ? chapter : chapter + part);
		if (part.equals("a")) {
			if (!isLessonOpen()) return R.drawable.a_lock_img;
			return completed ? (current ? R.drawable.a_checked_highlight : R.drawable.a_checked)
					: (current ? R.drawable.a111_highlight : R.drawable.a111);
		} else if (part.equals("b")) {
			if (!isLessonOpen()) return R.drawable.b_lock_img;
			return completed ? (current ? R.drawable.b_checked_highlight : R.drawable.b_checked)
					: (current ? R.drawable.b111_highlight : R.drawable.b111);
		} else if (part.equals("c")) {
			if (!isLessonOpen()) return R.drawable.c_lock_img;
			return completed ? (current ? R.drawable.c_checked_highlight : R.drawable.c_checked)
					: (current ? R.drawable.c111_highlight : R.drawable.c111);
		} else if (part.equals("d")) {
			return completed ? (current ? R.drawable.d_checked_highlight : R.drawable.d_checked)
					: (current ? R.drawable.d111_highlight : R.drawable.d111);
		} else if (part.equals("test")) {
			if (!isTestOpen(chapter)) return R.drawable.test_spanish_lock;
			return completed ? (current ? R.drawable.test_spanish_tick_highlight : R.drawable.test_spanish_tick)
					: (current ? R.drawable.test_spanish_highlight : R.drawable.test_spanish);
		}
		return R.drawable.white;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	@Override
	public int getGroupCount() {
		return treeNodes.size();
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		collapsedGroup = groupPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupViewHolder gvh;
		if (convertView == null) {
			gvh = new GroupViewHolder();
			convertView = layoutInflater.inflate(R.layout.expandible_group, null);
			gvh.textView_chaptor_name = (TextView) convertView.findViewById(R.id.textView1);
			gvh.textView_chaptor_name.setBackgroundResource(R.drawable.chapter_spanish_1);
			gvh.textView_chaptor_title = (TextView) convertView.findViewById(R.id.textView2);
			gvh.textview_chapter_native_title = (TextView) convertView.findViewById(R.id.textView3);
			convertView.setTag(gvh);
		} else {
			gvh = (GroupViewHolder) convertView.getTag();
		}

		// The group of the part opened last from this tab is shaded and expanded again.
		ExpandableListView eLV = (ExpandableListView) parent;
		if (isExpanded) {
			convertView.setBackgroundResource(R.color.light_grey);
		} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(levelTag)
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			convertView.setBackgroundResource(R.color.light_grey);
			if (groupPosition != collapsedGroup)
				eLV.expandGroup(groupPosition);
		} else {
			convertView.setBackgroundResource(R.color.white_color);
		}

		gvh.textView_chaptor_name.setText(data[groupPosition]);
		gvh.textView_chaptor_name.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		gvh.textView_chaptor_title.setText(title[groupPosition]);
		gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
		gvh.textView_chaptor_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		gvh.textview_chapter_native_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Thin.otf"));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class GroupViewHolder {
		TextView textView_chaptor_name;
		TextView textView_chaptor_title;
		TextView textview_chapter_native_title;
	}

	/**
	 * One chapter group: getGroup returns parent, getChild the entries of childs.
	 */
	public static class TreeNode {
		Object parent;
		List<Object> childs = new ArrayList<Object>();
	}

	/**
	 * One map per cell under "itemImage", bound to R.id.item_image of expandible_child_item.
	 */
	private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < imageResourceArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imageResourceArray[i]);
			data.add(map);
		}
		return new SimpleAdapter(parentContext, data, R.layout.expandible_child_item,
				new String[] { "itemImage" }, new int[] { R.id.item_image });
	}
}
