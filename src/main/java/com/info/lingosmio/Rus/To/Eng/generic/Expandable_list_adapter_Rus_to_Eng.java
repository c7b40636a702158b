package com.info.lingosmio.Rus.To.Eng.generic;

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
 * Expandable chapter list for the Russian to English course. Each group is one chapter, and its
 * expanded child is a grid of part and test icons whose state comes from completed chapters and
 * SharedPreferences.
 */
public class Expandable_list_adapter_Rus_to_Eng extends BaseExpandableListAdapter {

	/**
	 * data, title and native_title are indexed by group position. data holds chapter labels such
	 * as "5", which give the chapter extra ("5a", "5b", ...) and the completed-chapter keys.
	 */
	private String[] data;
	private String[] title;
	private String[] native_title;
	private LayoutInflater layoutInflater;
	private Context parentContext;
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();

	private HashMap<String, String> properties;
	// shared KISSmetrics instance
	private KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;

	/**
	 * Chapters with a part c use the three-part grid: 0 is a, 1 is b, 2 is c, 3 is the test. All
	 * other chapters use a, blank, b, test. Cells 4 and 5 are blank.
	 */
	private static final List<String> chapters_with_c = Arrays.asList("5", "12", "13", "14", "15",
			"16", "20", "29", "30", "31", "33", "37");

	/**
	 * Fragment names in tab order. The level saved for tab i is "Rus2Eng_" + i.
	 */
	private static final String[] levels = { "beginner1", "beginner2", "Intermediate1",
			"Intermediate2", "Advanced1", "Advanced2" };

	private SharedPreferences sps;
	private SharedPreferences.Editor editor;
	private String chapterLevel;
	/** The group the user collapsed last, or -1; getGroupView does not expand it again. */
	private int collapsedGroup = -1;
	public MyGridview toolbarGrid;
	private String fragment_name;
	private String[] arrCompleteChapter;

	/**
	 * The context is cast to NavigateToGetPremiumInteface when a locked cell is tapped.
	 */
	public Expandable_list_adapter_Rus_to_Eng(Context view, int myPaddingLeft, String[] data,
			String[] title, String[] native_title, LayoutInflater minflator, String fragment_name) {
		parentContext = view;
		this.data = data;
		this.title = title;
		layoutInflater = minflator;
		this.native_title = native_title;
		properties = new HashMap<String, String>();
		this.fragment_name = fragment_name;
		// null means nothing completed. Read once, so a chapter finished later shows its tick
		// when the list is built again.
		arrCompleteChapter = new GetCompletedChapter(parentContext)
				.completedChapter(UserInfoConstants.str_learnLang);
		sps = parentContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("level in adp", chapterLevel);
		editor = sps.edit();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	public void UpdateTreeNode(List<TreeNode> treeNodes) {
		this.treeNodes = treeNodes;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	public int getChildrenCount(int groupPosition) {
		return treeNodes.get(groupPosition).childs.size();
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Every child of a group draws the same grid of parts a/b/c, test and blank cells.
	 */
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.grid, null);
		}

		toolbarGrid = (MyGridview) convertView.findViewById(R.id.GridView_toolbar);
		// Three columns with six icons gives two rows.
		toolbarGrid.setNumColumns(3);
		toolbarGrid.setAdapter(getMenuAdapter(getItemArray(groupPosition)));

		toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				editor.putInt("str_chapter_number_index", groupPosition);
				editor.putString("str_chapter_lvl", chapterLevel);
				// remembers the selected chapter option so it can be highlighted
				editor.putInt("str_chapter_child_index", position);
				editor.commit();

				if (!properties.isEmpty()) {
					properties.clear();
				}
				String chapter = data[groupPosition];

				if (position == 3) {
					// The test of chapter 3 is free, every other test needs premium.
					if (chapter.equalsIgnoreCase("3") || UserInfoConstants.test_permission == true) {
						kMatrics.record("Test Taken", properties);
						Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
						in1.putExtra("chapter", chapter);
						parentContext.startActivity(in1);
					} else {
						((NavigateToGetPremiumInteface) parentContext).navigateToGetPremiumFragment();
					}
					return;
				}

				String part = null;
				if (position == 0) {
					part = "a";
				} else if (position == 1 && chapters_with_c.contains(chapter)) {
					part = "b";
				} else if (position == 2) {
					part = chapters_with_c.contains(chapter) ? "c" : "b";
				}
				// blank cells do nothing
				if (part == null) {
					return;
				}

				// Beginner1 parts are free, the other levels need premium.
				if (fragment_name.equalsIgnoreCase("beginner1") || UserInfoConstants.test_permission == true) {
					properties.put("Russian to English - ANDROID APP", ":" + chapter);
					kMatrics.record("Chapter Taken", properties);

					Intent in = new Intent(parentContext, DownloadFileActivityRusToEng.class);
					in.putExtra("chapter", chapter + part);
					parentContext.startActivity(in);
				} else {
					((NavigateToGetPremiumInteface) parentContext).navigateToGetPremiumFragment();
				}
			}
		});

		return convertView;
	}

	/**
	 * Icons of one chapter's grid. Without premium, parts and tests outside Beginner1 show locks,
	 * and in Beginner1 only the test of chapter 3 is open. Completed parts get a tick; with premium
	 * the cell tapped last in this level and group is highlighted.
	 */
	private int[] getItemArray(int groupPosition) {
		String chapter = data[groupPosition];
		boolean with_c = chapters_with_c.contains(chapter);
		int b = with_c ? 1 : 2;
		boolean beginner1 = fragment_name.equalsIgnoreCase("beginner1");

		if (UserInfoConstants.test_permission == false && !beginner1) {
			if (with_c) {
				return new int[] { R.drawable.a_lock_img, R.drawable.b_lock_img, R.drawable.c_lock_img,
						R.drawable.test_english_lock, R.drawable.white, R.drawable.white };
			}
			return new int[] { R.drawable.a_lock_img, R.drawable.white, R.drawable.b_lock_img,
					R.drawable.test_english_lock, R.drawable.white, R.drawable.white };
		}

		int[] item_array;
		if (with_c) {
			item_array = new int[] { R.drawable.a111, R.drawable.b111, R.drawable.c111,
					R.drawable.test_english, R.drawable.white, R.drawable.white };
		} else {
			item_array = new int[] { R.drawable.a111, R.drawable.white, R.drawable.b111,
					R.drawable.test_english, R.drawable.white, R.drawable.white };
		}
		boolean test_open = UserInfoConstants.test_permission == true || chapter.equalsIgnoreCase("3");
		if (!test_open) {
			item_array[3] = R.drawable.test_english_lock;
		}

		int selected = -1;
		if (UserInfoConstants.test_permission == true
				&& sps.getString("save_level_index", "").equalsIgnoreCase("Rus2Eng_" + levelIndex())
				&& groupPosition == sps.getInt("save_group_index", -1)) {
			selected = sps.getInt("str_chapter_child_index", -1);
		}
		List<String> completed = arrCompleteChapter == null ? new ArrayList<String>()
				: Arrays.asList(arrCompleteChapter);

		mark(item_array, 0, completed.contains(chapter + "a"), selected == 0,
				R.drawable.a_checked, R.drawable.a_checked_highlight, R.drawable.a111_highlight);
		mark(item_array, b, completed.contains(chapter + "b"), selected == b,
				R.drawable.b_checked, R.drawable.b_checked_highlight, R.drawable.b111_highlight);
		if (with_c) {
			mark(item_array, 2, completed.contains(chapter + "c"), selected == 2,
					R.drawable.c_checked, R.drawable.c_checked_highlight, R.drawable.c111_highlight);
		}
		// The test key has no suffix, so a completed test of chapter 3 is "3".
		if (test_open) {
			mark(item_array, 3, completed.contains(chapter), selected == 3,
					R.drawable.test_english_tick, R.drawable.test_english_tick_highlight,
					R.drawable.test_english_highlight);
		}
		return item_array;
	}

	/**
	 * Completed and selected gives the ticked highlight, completed the tick, selected the plain
	 * highlight; otherwise the cell keeps its icon.
	 */
	private void mark(int[] item_array, int cell, boolean completed, boolean selected,
			int checked, int checked_highlight, int highlight) {
		if (completed && selected)
			item_array[cell] = checked_highlight;
		else if (completed)
			item_array[cell] = checked;
		else if (selected)
			item_array[cell] = highlight;
	}

	private int levelIndex() {
		for (int i = 0; i < levels.length; i++) {
			if (levels[i].equalsIgnoreCase(fragment_name))
				return i;
		}
		return -1;
	}

	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	public int getGroupCount() {
		return treeNodes.size();
	}

	private class GroupViewHolder {
		TextView textView_chaptor_name;
		TextView textView_chaptor_title;
		TextView textview_chapter_native_title;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		collapsedGroup = groupPosition;
	}

	/**
	 * Draws a chapter row. The group opened last in this level is shown grey and expanded; in
	 * Beginner1 groups 0, 1 and 3 open a chapter directly, so they are only highlighted.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		GroupViewHolder gvh;
		if (convertView == null) {
			gvh = new GroupViewHolder();
			convertView = layoutInflater.inflate(R.layout.expandible_group, null);
			gvh.textView_chaptor_name = (TextView) convertView.findViewById(R.id.textView1);
			gvh.textView_chaptor_name.setBackgroundResource(R.drawable.chapter_russian);
			gvh.textView_chaptor_title = (TextView) convertView.findViewById(R.id.textView2);
			gvh.textview_chapter_native_title = (TextView) convertView.findViewById(R.id.textView3);
			convertView.setTag(gvh);
		} else {
			gvh = (GroupViewHolder) convertView.getTag();
		}
		ExpandableListView eLV = (ExpandableListView) parent;

		if (isExpanded == true) {
			convertView.setBackgroundResource(R.color.light_grey);
		} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Rus2Eng_" + levelIndex())
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			convertView.setBackgroundResource(R.color.light_grey);
			if (groupPosition != collapsedGroup && (!fragment_name.equalsIgnoreCase("beginner1")
					|| (groupPosition != 0 && groupPosition != 1 && groupPosition != 3)))
				eLV.expandGroup(groupPosition);
		} else {
			convertView.setBackgroundResource(R.color.white_color);
		}

		gvh.textView_chaptor_name.setText(data[groupPosition]);
		gvh.textView_chaptor_name.setTypeface(Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		gvh.textView_chaptor_title.setText(title[groupPosition]);
		gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
		gvh.textView_chaptor_title.setTypeface(Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		gvh.textview_chapter_native_title.setTypeface(Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Thin.otf"));

		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Wraps each drawable id in a one-entry map bound to item_image, in grid position order.
	 */
	private SimpleAdapter getMenuAdapter(int[] menuIconsArray) {
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuIconsArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", menuIconsArray[i]);
			data.add(map);
		}
		return new SimpleAdapter(parentContext, data, R.layout.expandible_child_item,
				new String[] { "itemImage" }, new int[] { R.id.item_image });
	}

	/**
	 * Group node: parent is returned by getGroup, and childs sets how many grid rows the group
	 * shows.
	 */
	public static class TreeNode {
		Object parent;
		List<Object> childs;

		public TreeNode() {
			childs = new ArrayList<Object>();
		}
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
