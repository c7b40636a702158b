/*
 * Binds one level's chapter list to an ExpandableListView. Each group row shows a chapter number,
 * a title and a native title. Each child is a three-column grid of lesson icons: part a, part b,
 * optionally part c, and a test. The icons for a grid depend on fragment_name, the group position,
 * the premium flag UserInfoConstants.test_permission, the completed-chapter list read once in the
 * constructor, and the last-opened lesson stored in the MySharedPrefrences preferences. Tapping a
 * cell writes the group, level and cell index back to those preferences, then opens a lesson or
 * test activity or asks the host context for the premium screen. getGroupView reads the same
 * preferences to shade and expand the last-opened row, so each tap shapes the next render.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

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
 * Groups come from treeNodes, but their visible text comes from data, title and native_title
 * indexed by the same group position. The class's own onItemClick only shows a toast. Grid cell
 * taps are handled by the anonymous listener that getChildView attaches to each grid.
 */
public class Expandible_list_adapter_Eng_to_French extends
		BaseExpandableListAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Icon set for chapters that have a c part: a, b and c on the first grid row, then the test
	 * and two blanks on the second. getChildView overwrites single cells with checked or
	 * highlighted icons.
	 */
	private int[] item_array = null;
	/**
	 * Icon set for chapters without c: cell 1 is blank and b sits in cell 2. That is why the click
	 * handler treats position 2 as part b for these chapters, and why the last-opened check for b
	 * compares the stored cell index with 2.
	 */
	private int[] item_array1 = null;
	/**
	 * Locked counterpart of item_array, shown to non-premium users in the c layout. No element of
	 * the lock arrays is overwritten anywhere in this class, so they never show completion or
	 * highlight marks.
	 */
	private int[] item_array_lock = null;
	/**
	 * Locked counterpart of item_array1 for the layout without c. It keeps b in cell 2, so the
	 * lock icons sit where the open icons would.
	 */
	private int[] item_array_lock1 = null;
	int[] item_array_premium_test_with_c = null;
	/**
	 * Layout without c that has open a and b icons but a locked test icon in cell 3. Only
	 * non-premium beginner1 groups 5 and 6 use it, and only its cells 0 and 2 are ever marked.
	 */
	private int[] item_array_premium_test_without_c = null;
	/**
	 * One chapter number per group, as a string. It is used for the row label, for the chapter
	 * extra passed to lesson activities (number plus part letter), and for the free and premium
	 * chapter checks in the click handler.
	 */
	private String[] data;
	private String[] title;
	private String[] native_title;
	private Context parentContext;
	private LayoutInflater layoutInflater;
	/**
	 * Height given to AbsListView.LayoutParams in getTextView. That constructor takes pixels, so
	 * the value is not scaled for screen density.
	 */
	public static final int ItemHeight = 48;
	public static final int PaddingLeft = 36;
	public static int paddingleft;
	/**
	 * Read once in the constructor from str_chapter_level and copied into str_chapter_lvl on every
	 * cell tap. A later change to str_chapter_level is not seen by this adapter instance.
	 */
	private String chapterLevel;
	/**
	 * Picks the level branch in getChildView and getGroupView. It is compared case-insensitively
	 * with beginner1, beginner2, Intermediate1, Intermediate2, Advanced1 and Advanced2. Any other
	 * value leaves the grid without a setAdapter call and the group row white unless expanded.
	 */
	private String fragment_name;
	/**
	 * Reassigned to the grid of whichever child getChildView bound last, so it never refers to
	 * more than the most recently rendered grid.
	 */
	public MyGridview toolbarGrid;
	/**
	 * Backing list for groups and children. getGroupCount, getGroup, getChild and getChildrenCount
	 * all read it, while the row texts come from the parallel arrays.
	 */
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
	/**
	 * One map reused for every analytics event. The click handler empties it at the start of each
	 * tap, so an event carries at most the single entry added for that tap.
	 */
	private HashMap<String, String> properties;
	private KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	/**
	 * Holder for the group row being bound. getGroupView assigns it before every use, so its value
	 * between calls carries no meaning.
	 */
	private GroupViewHolder gvh = null;
	/**
	 * Keys of finished parts as compared by getChildView, for example "3a", "3b", or "3" for the
	 * test of chapter 3. When it is null, getChildView takes the highlight-only branches.
	 */
	private String[] arrCompleteChapter = null;
	/**
	 * Same preferences file that getChildView reads for the last-opened group, cell and level, and
	 * that getGroupView reads for the shaded row.
	 */
	private SharedPreferences sps;
	/**
	 * Created once and reused for every tap. commit writes synchronously, so the values are
	 * already stored before the lesson activity starts.
	 */
	private SharedPreferences.Editor editor;
	// The group the learner collapsed last, or -1: getGroupView does not expand it again.
	private int collapsedGroup = -1;

	/**
	 * Stores the arrays and inflater as given, then loads completed chapters and the chapter
	 * level. The context is later used to start activities and, on locked taps, is cast to
	 * NavigateToGetPremiumInteface, so it must implement that interface.
	 */
	public Expandible_list_adapter_Eng_to_French(Context view, int myPaddingLeft,
                                                 String[] data, String[] title, String[] native_title,
                                                 LayoutInflater minflator, String fragment_name) {
		this.parentContext = view;
		this.data = data;
		this.title = title;
		layoutInflater = minflator;
		this.native_title = native_title;
		properties = new HashMap<String, String>();
		this.fragment_name = fragment_name;
		// Fetched once for the current learning language. A part completed while this adapter
		// lives shows its check only after a new adapter is built.
		arrCompleteChapter = new GetCompletedChapter(parentContext)
				.completedChapter(UserInfoConstants.str_learnLang);
		sps = parentContext.getSharedPreferences("MySharedPrefrences",
				Context.MODE_PRIVATE);
		// Yields an empty string when the key is missing. That empty value is later copied to
		// str_chapter_lvl and matches none of the Eng2French tags in getGroupView, so no row is
		// shaded.
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("level in adp", sps.getString("str_chapter_level", ""));
		editor = sps.edit();

	}

	/**
	 * Rebuilds all six icon arrays from their default drawables. getChildView calls it before each
	 * per-group adjustment because the arrays are shared fields. Without the reset, a check or
	 * highlight set for one group would carry over to the next group drawn from the same array.
	 */
	private void init_array() {
		item_array = new int[] { R.drawable.a111, R.drawable.b111,
				R.drawable.c111, R.drawable.test_english, R.drawable.white,
				R.drawable.white };
		item_array1 = new int[] { R.drawable.a111, R.drawable.white,
				R.drawable.b111, R.drawable.test_english, R.drawable.white,
				R.drawable.white };
		item_array_lock = new int[] { R.drawable.a_lock_img,
				R.drawable.b_lock_img, R.drawable.c_lock_img,
				R.drawable.test_english_lock, R.drawable.white,
				R.drawable.white };
		item_array_lock1 = new int[] { R.drawable.a_lock_img,
				R.drawable.white, R.drawable.b_lock_img,
				R.drawable.test_english_lock, R.drawable.white,
				R.drawable.white };
		item_array_premium_test_with_c = new int[] { R.drawable.a111,
				R.drawable.b111, R.drawable.c111, R.drawable.test_english_lock,
				R.drawable.white, R.drawable.take_class_english };
		item_array_premium_test_without_c = new int[] { R.drawable.a111,
				R.drawable.white, R.drawable.b111, R.drawable.test_english_lock,
				R.drawable.white, R.drawable.white };

	}

	/**
	 * Returns the live list, not a copy, so a caller's edits change the adapter's groups directly.
	 * The list redraws only after the adapter's data-change notification.
	 */
	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	/**
	 * Keeps the passed list itself. A later RemoveAll therefore empties the caller's list as well.
	 */
	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
	}

	/**
	 * Empties the current list in place. Afterwards getGroupCount is 0 and no group or child views
	 * are requested.
	 */
	public void RemoveAll() {
		treeNodes.clear();
	}

	/**
	 * Throws IndexOutOfBoundsException if either index is past the end of its list.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	/**
	 * Each child of a group becomes one grid. getChildView ignores childPosition, so a group with
	 * two children shows the same grid twice.
	 */
	public int getChildrenCount(int groupPosition) {
		return treeNodes.get(groupPosition).childs.size();
	}

	/**
	 * Builds a left-aligned, vertically centred row that fills the parent's width and is
	 * ItemHeight pixels tall. Its layout params are AbsListView ones, so it suits list-style
	 * parents.
	 */
	public static TextView getTextView(Context context) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				Expandible_list_adapter_Eng_to_French.ItemHeight);
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return textView;

	}

	/**
	 * Ids are just positions. With hasStableIds returning true, they stay valid only while
	 * children are not inserted or reordered.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Builds one icon grid per child. After the premium or locked path is chosen, it picks a base
	 * icon array by fragment and group, replaces single cells to mark completed parts and the
	 * last-opened cell, and binds the result through getMenuAdapter. Cell indexes follow the grid:
	 * 0 is a, 1 is b or blank, 2 is c or b, 3 is the test, and 4 and 5 are blank.
	 */
	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled grid view is reused as is. The lookup and adapter binding below run on every
		// call, so a reused view gets this group's icons.
		if (convertView == null) {

			LayoutInflater inflater = layoutInflater;
			convertView = inflater.inflate(R.layout.grid, null);
		}
		toolbarGrid = (MyGridview) convertView
				.findViewById(R.id.GridView_toolbar);
		// Three columns turn the six-entry icon arrays into two rows of three. That layout fixes
		// the cell positions the click handler tests.
		toolbarGrid.setNumColumns(3);
		// Read on every bind, so a change to the premium flag shows on the next redraw. Premium
		// users get open icons with marks, and the else branch mostly shows lock sets.
		if (UserInfoConstants.test_permission) {

			// Only groups 2, 5 and 6 are drawn for beginner1 here. For any other group, setAdapter
			// is not called, so a recycled grid keeps the adapter it already had.
			if (fragment_name.equalsIgnoreCase("beginner1")) {

				// The chapter number is the group position, plus one for group 2 only. Group 2
				// gives chapter 3, and groups 5 and 6 give chapters 5 and 6. All three use the
				// layout without c and the level tag Eng2French_0.
				if (groupPosition == 2 || groupPosition == 5
						|| groupPosition == 6) {
					init_array();
					// A null completed list means nothing can be checked. The else branch applies
					// only the last-opened highlight.
					if (arrCompleteChapter != null) {
						// Three-way pick for cell a. Completed and last-opened gives the checked
						// highlight, completed alone the plain check, last-opened alone the
						// highlight, and neither keeps a111. Last-opened means the stored cell is
						// 0, the stored level tag is Eng2French_0 and the stored group is this
						// group. For group 2 the key is "3a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + ((groupPosition == 2) ? 1 : 0)) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + ((groupPosition == 2) ? 1 : 0)) + "a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}

						// Cell b sits at index 2 in this layout, so the stored cell must be 2,
						// which is what the click handler writes when b is tapped. For group 5 the
						// key checked is "5b".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + ((groupPosition == 2) ? 1 : 0)) + "b")
								&& 2 == sps.getInt("str_chapter_child_index",
										-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + ((groupPosition == 2) ? 1 : 0)) + "b")) {
							item_array1[2] = R.drawable.b_checked;
						} else if (2 == sps.getInt("str_chapter_child_index",
								-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}

						// Test completion is recorded under the bare chapter number, for example
						// "6" for group 6. The last-opened check uses cell 3.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + ((groupPosition == 2) ? 1 : 0)) + "")
								&& 3 == sps.getInt("str_chapter_child_index",
										-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + ((groupPosition == 2) ? 1 : 0)) + "")) {
							item_array1[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index",
								-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					} else {

						// Highlight-only path: at most one cell matches, since a single stored
						// cell index is compared with 0, 2 and 3.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[0] = R.drawable.a111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[2] = R.drawable.b111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[3] = R.drawable.test_english_highlight;
						}

					}
					// getMenuAdapter copies the values into new maps, so the next init_array call
					// for another group leaves this grid unchanged.
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}

			} else if (fragment_name.equalsIgnoreCase("beginner2")) {
				// beginner2 draws group 0 without c as chapter 7 (group plus 7). Its last-opened
				// check compares the stored level tag with Eng2French_0.
				if (groupPosition == 0) {
					init_array();
					if (arrCompleteChapter != null) {
						// Key for cell a of group 0 is "7a". Checked-and-highlighted wins over
						// plain checked, which wins over plain highlight.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 7) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 7) + "a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}

						// Same three-way pick for cell b at index 2, with key "7b".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 7) + "b")
								&& 2 == sps.getInt("str_chapter_child_index",
										-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 7) + "b")) {
							item_array1[2] = R.drawable.b_checked;
						} else if (2 == sps.getInt("str_chapter_child_index",
								-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}

						// Test cell of chapter 7, keyed "7" with no part letter.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 7) + "")
								&& 3 == sps.getInt("str_chapter_child_index",
										-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 7) + "")) {
							item_array1[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index",
								-1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}

					} else {

						// Without a completed list, only the highlight for the stored cell is
						// applied. The other cells keep the defaults set by init_array.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[0] = R.drawable.a111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[2] = R.drawable.b111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[3] = R.drawable.test_english_highlight;
						}

					}
					// Groups 3 and any position above 6 match neither beginner2 branch and get no
					// adapter set here.
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				} else if (groupPosition == 1 || groupPosition == 2
						|| groupPosition == 4 || groupPosition == 5
						|| groupPosition == 6) {

					// show c
					init_array();

					// These groups use the c layout. The offset is 6, plus one more for groups 1
					// and 2, so groups 1, 2, 4, 5 and 6 map to chapters 8, 9, 10, 11 and 12. The
					// level tag here is Eng2French_2.
					if (arrCompleteChapter != null) {
						// Cell a of chapter N is keyed "Na"; group 4, for instance, is checked
						// against "10a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "a")) {
							item_array[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a111_highlight;
						}

						// In the c layout b is cell 1, so the last-opened check compares the
						// stored cell index with 1, not 2 as in the layout without c.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "b")
								&& 1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "b")) {
							item_array[1] = R.drawable.b_checked;
						} else if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b111_highlight;
						}

						// Cell c at index 2; group 1 is checked against "8c", and the stored cell
						// index 2 highlights it.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "c")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "c")) {
							item_array[2] = R.drawable.c_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c111_highlight;
						}

						// Test of this chapter, keyed by the bare number, for example "12" for
						// group 6.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 6 + ((groupPosition == 1 || groupPosition == 2) ? 1
										: 0)) + "")) {
							item_array[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					} else {

						// Highlight-only path for the c layout: stored cells 0, 1, 2 and 3 map to
						// a, b, c and the test.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[0] = R.drawable.a111_highlight;
						}

						if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[1] = R.drawable.b111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[2] = R.drawable.c111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[3] = R.drawable.test_english_highlight;
						}

					}
					// Binds the c-layout set, including any marks applied above.
					toolbarGrid.setAdapter(getMenuAdapter(item_array));

				}
			} else if (fragment_name.equalsIgnoreCase("Intermediate1")) {
				// Intermediate1 groups without c add 12, plus one for group 2 only. Groups 2, 4, 5
				// and 6 become chapters 15, 16, 17 and 18 with the level tag Eng2French_2.
				if (groupPosition == 2 || groupPosition == 4
						|| groupPosition == 5 || groupPosition == 6) {
					// not show c
					init_array();

					if (arrCompleteChapter != null) {
						// Group 2 is checked against "15a", and group 4 against "16a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 2) ? 1
										: 0)) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 2) ? 1
										: 0)) + "a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}

						// Cell b of the layout without c, index 2; group 5 is checked against
						// "17b".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 2) ? 1
										: 0)) + "b")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 2) ? 1
										: 0)) + "b")) {
							item_array1[2] = R.drawable.b_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}

						// Test key is the bare number, for example "18" for group 6.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 2) ? 1
										: 0)) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 2) ? 1
										: 0)) + "")) {
							item_array1[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					} else {

						// No completed list: only the stored cell, if it belongs to this group and
						// level, is highlighted.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[0] = R.drawable.a111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[2] = R.drawable.b111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[3] = R.drawable.test_english_highlight;
						}

					}
					// Binds the layout without c for this group.
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));

				}

				// This is a separate if rather than an else-if, but the group sets do not overlap,
				// so at most one grid is bound. Inside this block the ternary is always 1, so
				// groups 0 and 1 give chapters 13 and 14, drawn with the c layout.
				if (groupPosition == 0 || groupPosition == 1) {
					// show c
					init_array();

					if (arrCompleteChapter != null) {
						// Group 0 is checked against "13a", and group 1 against "14a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "a")) {

							item_array[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a111_highlight;
						}

						// In the c layout cell 1 holds b, so the stored index must be 1.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "b")
								&& 1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "b")) {
							item_array[1] = R.drawable.b_checked;
						} else if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b111_highlight;
						}

						// Cell c, index 2; for group 1 the key is "14c".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "c")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "c")) {
							item_array[2] = R.drawable.c_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c111_highlight;
						}

						// Test key of the bare chapter number, "13" or "14".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 12 + ((groupPosition == 0 || groupPosition == 1) ? 1
										: 0)) + "")) {
							item_array[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					} else {

						// Highlight-only path for chapters 13 and 14 when no completed list
						// exists.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[0] = R.drawable.a111_highlight;
						}

						if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[1] = R.drawable.b111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[2] = R.drawable.c111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_2")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[3] = R.drawable.test_english_highlight;
						}

					}
					// Groups 3 and any position above 6 get no adapter here.
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}

			} else if (fragment_name.equalsIgnoreCase("Intermediate2")) {
				// Intermediate2 adds 19 to the group with no extra step. Groups 0, 1, 3 and 5
				// become chapters 19, 20, 22 and 24, drawn without c and checked against level tag
				// Eng2French_3.
				if (groupPosition == 0 || groupPosition == 1
						|| groupPosition == 3 || groupPosition == 5) {
					// not show c
					init_array();

					if (arrCompleteChapter != null) {
						// Key for cell a: group 3 is checked against "22a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}

						// Cell b at index 2; group 5 is checked against "24b".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "b")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "b")) {
							item_array1[2] = R.drawable.b_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}

						// Test of chapter 19, 20, 22 or 24, keyed by the bare number.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "")) {
							item_array1[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					} else {

						// Highlight-only path when the completed list is null.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[0] = R.drawable.a111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[2] = R.drawable.b111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[3] = R.drawable.test_english_highlight;
						}

					}
					// Binds the layout without c for the groups listed above.
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));

				}

				// Groups 2 and 4 become chapters 21 and 23 (group plus 19) and use the c layout.
				if (groupPosition == 2 || groupPosition == 4) {
					// show c
					init_array();

					if (arrCompleteChapter != null) {
						// Group 2 checks "21a", and group 4 checks "23a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "a")) {
							item_array[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a111_highlight;
						}

						// c layout, so b is cell 1 and the stored index must be 1.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "b")
								&& 1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "b")) {
							item_array[1] = R.drawable.b_checked;
						} else if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b111_highlight;
						}

						// Cell c of chapter 21 or 23, keyed "21c" or "23c".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "c")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "c")) {
							item_array[2] = R.drawable.c_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c111_highlight;
						}

						// Test key, "21" or "23".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 19) + "")) {
							item_array[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					} else {

						// Highlight-only branch for the two c-layout chapters.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[0] = R.drawable.a111_highlight;
						}

						if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[1] = R.drawable.b111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[2] = R.drawable.c111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_3")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[3] = R.drawable.test_english_highlight;
						}

					}
					// Groups 6 and above match neither Intermediate2 branch and get no adapter set
					// here.
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
			} else if (fragment_name.equalsIgnoreCase("Advanced1")) {

				// not show c
				init_array();

				// Advanced1 has no group filter, so every group gets the grid without c. The
				// chapter is the row's own number (group 2, the preposition row, has none).
				if (arrCompleteChapter != null) {
					// Keys come from the group's data entry rather than from arithmetic. If
					// data[groupPosition] is "N", the keys are "Na", "Nb" and "N". The level tag
					// is Eng2French_4.
					if (Arrays.asList(arrCompleteChapter).contains(
							data[groupPosition]
									+ "a")
							&& sps.getInt("str_chapter_child_index", -1) == 0
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {
						item_array1[0] = R.drawable.a_checked_highlight;
					} else if (Arrays.asList(arrCompleteChapter).contains(
							data[groupPosition]
									+ "a")) {
						item_array1[0] = R.drawable.a_checked;
					} else if (sps.getInt("str_chapter_child_index", -1) == 0
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {
						item_array1[0] = R.drawable.a111_highlight;
					}

					// Cell b is index 2 in this layout, matching the stored cell the click handler
					// writes for b.
					if (Arrays.asList(arrCompleteChapter).contains(
							data[groupPosition]
									+ "b")
							&& 2 == sps.getInt("str_chapter_child_index", -1)
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {
						item_array1[2] = R.drawable.b_checked_highlight;
					} else if (Arrays.asList(arrCompleteChapter).contains(
							data[groupPosition]
									+ "b")) {
						item_array1[2] = R.drawable.b_checked;
					} else if (2 == sps.getInt("str_chapter_child_index", -1)
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {
						item_array1[2] = R.drawable.b111_highlight;
					}

					// Test cell, keyed by the data entry alone.
					if (Arrays.asList(arrCompleteChapter).contains(
							data[groupPosition]
									+ "")
							&& 3 == sps.getInt("str_chapter_child_index", -1)
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {
						item_array1[3] = R.drawable.test_english_tick_highlight;
					} else if (Arrays.asList(arrCompleteChapter).contains(
							data[groupPosition]
									+ "")) {
						item_array1[3] = R.drawable.test_english_tick;
					} else if (3 == sps.getInt("str_chapter_child_index", -1)
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {
						item_array1[3] = R.drawable.test_english_highlight;
					}
				} else {

					// No completed list: highlight only, with the same group, cell and level
					// conditions.
					if (sps.getInt("str_chapter_child_index", -1) == 0
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {

						item_array1[0] = R.drawable.a111_highlight;
					}

					if (2 == sps.getInt("str_chapter_child_index", -1)
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {

						item_array1[2] = R.drawable.b111_highlight;
					}

					if (3 == sps.getInt("str_chapter_child_index", -1)
							&& sps.getString("save_level_index", "")
									.equalsIgnoreCase("Eng2French_4")
							&& groupPosition == sps.getInt("save_group_index",
									-1)) {

						item_array1[3] = R.drawable.test_english_highlight;
					}

				}
				// Set for every Advanced1 group, including ones with no checks, so each Advanced1
				// grid shows the layout without c.
				toolbarGrid.setAdapter(getMenuAdapter(item_array1));
			} else if (fragment_name.equalsIgnoreCase("Advanced2")) {

				// Advanced2 adds 31 to the group. Groups 1, 2 and 3 become chapters 32, 33 and 34
				// with the c layout, checked against Eng2French_5.
				if (groupPosition == 1 || groupPosition == 2
						|| groupPosition == 3) {
					// show c
					init_array();

					if (arrCompleteChapter != null) {
						// Group 1 is checked against "32a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "a")) {
							item_array[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[0] = R.drawable.a111_highlight;
						}

						// c layout: b is cell 1, so the stored index must be 1.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "b")
								&& 1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "b")) {
							item_array[1] = R.drawable.b_checked;
						} else if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[1] = R.drawable.b111_highlight;
						}

						// Cell c at index 2; group 3 is checked against "34c".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "c")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "c")) {
							item_array[2] = R.drawable.c_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[2] = R.drawable.c111_highlight;
						}

						// Test key, the bare number such as "33".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "")) {
							item_array[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					} else {

						// Highlight-only path for chapters 32 to 34.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[0] = R.drawable.a111_highlight;
						}

						if (1 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[1] = R.drawable.b111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[2] = R.drawable.c111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array[3] = R.drawable.test_english_highlight;
						}

					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));

				}

				// Groups 0, 4 and 5 become chapters 31, 35 and 36 and use the layout without c.
				if (groupPosition == 0 || groupPosition == 4
						|| groupPosition == 5) {
					// not show c
					init_array();

					if (arrCompleteChapter != null) {
						// Group 0 is checked against "31a", and group 5 against "36a".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}

						// Cell b at index 2; group 4 is checked against "35b".
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "b")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "b")) {
							item_array1[2] = R.drawable.b_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}

						// Test key, the bare chapter number.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 31) + "")) {
							item_array1[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					} else {

						// Highlight-only path for chapters 31, 35 and 36.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[0] = R.drawable.a111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[2] = R.drawable.b111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_5")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {

							item_array1[3] = R.drawable.test_english_highlight;
						}

					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));

				}
			}
		}

		else {
			// Non-premium beginner1 still shows group 2 (chapter 3) fully open, with the same
			// checks and highlights as the premium path. The click handler lets chapter 3 open its
			// a and b parts and its test without premium.
			if (fragment_name.equalsIgnoreCase("beginner1")) {
				if (groupPosition == 2) {

					// not show c
					init_array();
					// Keys add one to the group, so group 2 is checked against "3a", "3b" and "3".
					if (arrCompleteChapter != null) {
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 1) + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 1) + "a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}

						// Cell b at index 2, with the stored cell index 2 as its last-opened
						// condition.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 1) + "b")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 1) + "b")) {
							item_array1[2] = R.drawable.b_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}

						// The test of chapter 3 is marked here as well, since it opens for free.
						if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 1) + "")
								&& 3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								(groupPosition + 1) + "")) {
							item_array1[3] = R.drawable.test_english_tick;
						} else if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}

					} else {

						// Without a completed list, only the highlight applies.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}

						if (3 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}

					}
					// Binds chapter 3's grid.
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));

				}

				// Groups 5 and 6 use the group position itself as the chapter number, so the keys
				// are "5a", "5b", "6a" and "6b". Only cells a and b are marked, and the test cell
				// keeps its lock icon from the array default.
				if (groupPosition == 5 || groupPosition == 6) {
					init_array();
					if (arrCompleteChapter != null) {

						// Cell a: checked and highlighted, checked, or highlighted, in that order
						// of precedence.
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition + "a")
								&& sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array_premium_test_without_c[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition + "a")) {
							item_array_premium_test_without_c[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array_premium_test_without_c[0] = R.drawable.a111_highlight;
						}

						// Cell b, index 2, with the same precedence.
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition + "b")
								&& 2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array_premium_test_without_c[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition + "b")) {
							item_array_premium_test_without_c[2] = R.drawable.b_checked;
						} else if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array_premium_test_without_c[2] = R.drawable.b111_highlight;
						}

					} else {

						// Highlight-only path for cells a and b.
						if (sps.getInt("str_chapter_child_index", -1) == 0
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array_premium_test_without_c[0] = R.drawable.a111_highlight;
						}

						if (2 == sps.getInt("str_chapter_child_index", -1)
								&& sps.getString("save_level_index", "")
										.equalsIgnoreCase("Eng2French_0")
								&& groupPosition == sps.getInt(
										"save_group_index", -1)) {
							item_array_premium_test_without_c[2] = R.drawable.b111_highlight;
						}
					}
					// This premium-test set leaves the test locked while a and b stay open.
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_premium_test_without_c));

				}

			} else if (fragment_name.equalsIgnoreCase("beginner2")) {
				// Non-premium beginner2 shows only lock sets. Group 0 (chapter 7) uses the locked
				// layout without c.
				if (groupPosition == 0) {
					init_array();
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_lock1));

				}
				// Chapters with a c part get the locked c layout, so lock icons stay in the same
				// cells as the open ones.
				if (groupPosition == 1 || groupPosition == 2
						|| groupPosition == 4 || groupPosition == 5
						|| groupPosition == 6) {
					init_array();
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_lock));
				}
			} else if (fragment_name.equalsIgnoreCase("Intermediate1")) {

				// Intermediate1 groups without c get the locked layout without c.
				if (groupPosition == 2 || groupPosition == 4
						|| groupPosition == 5 || groupPosition == 6) {
					init_array();
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_lock1));

				}

				// Groups 0 and 1 (chapters 13 and 14) get the locked c layout.
				if (groupPosition == 0 || groupPosition == 1) {
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}

			} else if (fragment_name.equalsIgnoreCase("Intermediate2")) {
				// Intermediate2 groups for chapters 19, 20, 22 and 24 get the locked layout
				// without c.
				if (groupPosition == 0 || groupPosition == 1
						|| groupPosition == 3 || groupPosition == 5) {
					init_array();
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_lock1));

				}
				// Chapters 21 and 23 get the locked c layout.
				if (groupPosition == 2 || groupPosition == 4) {
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));

				}
			} else if (fragment_name.equalsIgnoreCase("Advanced1")) {

				// Every Advanced1 group gets the locked layout without c, as on the premium path.
				init_array();
				toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));

			} else if (fragment_name.equalsIgnoreCase("Advanced2")) {

				// Chapters 32 to 34 get the locked c layout.
				if (groupPosition == 1 || groupPosition == 2
						|| groupPosition == 3) {
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));

				}

				// Chapters 31, 35 and 36 get the locked layout without c.
				if (groupPosition == 0 || groupPosition == 4
						|| groupPosition == 5) {
					init_array();
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_lock1));

				}
			}
		}

		// A new listener is attached on every bind and captures groupPosition, so a recycled grid
		// reports taps for the group it was last bound to.
		toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View v, int position,
					long id) {

				// getGroupView reads str_chapter_number_index to pick which collapsed group to shade
				// and expand.
				editor.putInt("str_chapter_number_index", groupPosition);
				// Copies the level read at construction. getGroupView compares it with the
				// Eng2French tags to decide which row to shade.
				editor.putString("str_chapter_lvl", chapterLevel);
				// Commits before the next writes so the group and level are stored even if a later
				// step throws.
				editor.commit();
				// Emptied on every tap, so the test path below records its event with an empty
				// map.
				if (!properties.isEmpty()) {
					properties.clear();
				}
				gvh = new GroupViewHolder();
				// Stored before any lesson opens so the tapped cell is highlighted on return. Taps
				// on blank cells 4 and 5 and on locked cells are stored too.
				editor.putInt("str_chapter_child_index", position);
				editor.commit();
				// Cell 0 is part a in both layouts. Its extra is the group's data entry plus "a".
				if (position == 0) {

					// Premium users open part a of any chapter without further checks.
					if (UserInfoConstants.test_permission) {
						Intent intent = new Intent(parentContext,
								DownloadFileActivityEngToFrench.class);
						intent.putExtra("chapter",
								data[groupPosition] + "a");
						parentContext.startActivity(intent);
					} else {

						// Without premium, only chapters 3, 5 and 6 open part a. Any other chapter
						// asks the host context to show the premium screen.
						if (data[groupPosition].equalsIgnoreCase("3")
								|| data[groupPosition].equalsIgnoreCase("5")
								|| data[groupPosition].equalsIgnoreCase("6")) {
							Intent intent = new Intent(parentContext,
									DownloadFileActivityEngToFrench.class);
							intent.putExtra("chapter",
									data[groupPosition] + "a");
							parentContext.startActivity(intent);
						} else {
							NavigateToGetPremiumInteface inter = (NavigateToGetPremiumInteface) parentContext;
							inter.navigateToGetPremiumFragment();
						}
					}
				}

				// Cell 1 holds b only in the c layout, so only c-layout chapters react. For other
				// chapters the tap changes nothing beyond the preference writes above.
				if (position == 1) {

					// This list matches the chapter numbers that getChildView draws with the c
					// layout: 8 to 14, 21, 23 and 32 to 34.
					if (data[groupPosition].equalsIgnoreCase("8")
							|| data[groupPosition].equalsIgnoreCase("9")
							|| data[groupPosition].equalsIgnoreCase("10")
							|| data[groupPosition].equalsIgnoreCase("11")
							|| data[groupPosition].equalsIgnoreCase("12")
							|| data[groupPosition].equalsIgnoreCase("13")
							|| data[groupPosition].equalsIgnoreCase("14")
							|| data[groupPosition].equalsIgnoreCase("21")
							|| data[groupPosition].equalsIgnoreCase("23")
							|| data[groupPosition].equalsIgnoreCase("32")
							|| data[groupPosition].equalsIgnoreCase("33")
							|| data[groupPosition].equalsIgnoreCase("34")) {

						if (UserInfoConstants.test_permission) {
							properties.put("English to Spanish - ANDROID APP",
									":" + data[position]);
							// Analytics event sent before the activity starts, with the single
							// entry added just above.
							kMatrics.record("Chapter Taken", properties);
							// Opens part b of the c-layout chapter, for example extra "8b" for
							// chapter 8.
							Intent intent = new Intent(parentContext,
									DownloadFileActivityEngToFrench.class);
							intent.putExtra("chapter",
									data[groupPosition] + "b");
							parentContext.startActivity(intent);
						} else {
							NavigateToGetPremiumInteface inter = (NavigateToGetPremiumInteface) parentContext;
							inter.navigateToGetPremiumFragment();
						}
					}
				}
				// Cell 2 holds c in the c layout but b in the layout without c, so the chapter
				// lists below decide which part it opens.
				if (position == 2) {

					// Same c-layout list as for cell 1; a match opens part c.
					if (data[groupPosition].equalsIgnoreCase("8")
							|| data[groupPosition].equalsIgnoreCase("9")
							|| data[groupPosition].equalsIgnoreCase("10")
							|| data[groupPosition].equalsIgnoreCase("11")
							|| data[groupPosition].equalsIgnoreCase("12")
							|| data[groupPosition].equalsIgnoreCase("13")
							|| data[groupPosition].equalsIgnoreCase("14")
							|| data[groupPosition].equalsIgnoreCase("21")
							|| data[groupPosition].equalsIgnoreCase("23")
							|| data[groupPosition].equalsIgnoreCase("32")
							|| data[groupPosition].equalsIgnoreCase("33")
							|| data[groupPosition].equalsIgnoreCase("34")) {
						if (UserInfoConstants.test_permission) {

							properties.put("English to Spanish - ANDROID APP",
									":" + data[position]);
							kMatrics.record("Chapter Taken", properties);
							// Opens part c, for example extra "21c" for chapter 21.
							Intent intent = new Intent(parentContext,
									DownloadFileActivityEngToFrench.class);
							intent.putExtra("chapter",
									data[groupPosition] + "c");
							parentContext.startActivity(intent);
						} else {
							NavigateToGetPremiumInteface inter = (NavigateToGetPremiumInteface) parentContext;
							inter.navigateToGetPremiumFragment();
						}
					} else if (data[groupPosition].equalsIgnoreCase("7")
							|| data[groupPosition].equalsIgnoreCase("15")
							|| data[groupPosition].equalsIgnoreCase("16")
							|| data[groupPosition].equalsIgnoreCase("17")
							|| data[groupPosition].equalsIgnoreCase("18")
							|| data[groupPosition].equalsIgnoreCase("19")
							|| data[groupPosition].equalsIgnoreCase("20")
							|| data[groupPosition].equalsIgnoreCase("22")
							|| data[groupPosition].equalsIgnoreCase("24")
							|| data[groupPosition].equalsIgnoreCase("25")
							|| data[groupPosition].equalsIgnoreCase("26")
							|| data[groupPosition].equalsIgnoreCase("27")
							|| data[groupPosition].equalsIgnoreCase("28")
							|| data[groupPosition].equalsIgnoreCase("29")
							|| data[groupPosition].equalsIgnoreCase("30")
							|| data[groupPosition].equalsIgnoreCase("31")
							|| data[groupPosition].equalsIgnoreCase("35")
							|| data[groupPosition].equalsIgnoreCase("36")) {
						// Premium users get part b of a chapter without c; chapter 7, for
						// instance, opens with extra "7b".
						if (UserInfoConstants.test_permission) {

							properties.put("English to Spanish - ANDROID APP",
									":" + data[position]);
							kMatrics.record("Chapter Taken", properties);
							Intent intent = new Intent(parentContext,
									DownloadFileActivityEngToFrench.class);
							intent.putExtra("chapter",
									data[groupPosition] + "b");
							parentContext.startActivity(intent);
						} else {
							NavigateToGetPremiumInteface inter = (NavigateToGetPremiumInteface) parentContext;
							inter.navigateToGetPremiumFragment();
						}
					} else if (data[groupPosition].equalsIgnoreCase("3")
							|| data[groupPosition].equalsIgnoreCase("5")
							|| data[groupPosition].equalsIgnoreCase("6")) {
						// free chapters open without a premium check
						properties.put("English to Spanish - ANDROID APP",
								":" + data[position]);
						// This event is recorded whatever the premium flag is.
						kMatrics.record("Chapter Taken", properties);
						Intent intent = new Intent(parentContext,
								DownloadFileActivityEngToFrench.class);
						intent.putExtra("chapter",
								data[groupPosition] + "b");
						parentContext.startActivity(intent);
					}
				}
				// Cell 3 is the test in both layouts. Its extra is the bare chapter number, with
				// no part letter.
				if (position == 3) {

					// Chapter 3's test opens without a premium check, as its grid shows it
					// unlocked.
					if (data[groupPosition].equalsIgnoreCase("3")) {
						kMatrics.record("Test Taken", properties);
						Intent in1 = new Intent(parentContext,
								DownloadFileActivity_Test.class);
						in1.putExtra("chapter", data[groupPosition]);
						parentContext.startActivity(in1);
					} else {

						// All other tests need premium. Without it, the host context shows the
						// premium screen.
						if (UserInfoConstants.test_permission) {
							kMatrics.record("Test Taken", properties);
							Intent in1 = new Intent(parentContext,
									DownloadFileActivity_Test.class);
							in1.putExtra("chapter", data[groupPosition]);
							parentContext.startActivity(in1);
						} else {
							NavigateToGetPremiumInteface inter = (NavigateToGetPremiumInteface) parentContext;
							inter.navigateToGetPremiumFragment();
						}
					}
				}

			}
		});

		// The listener stays attached to this view until the next bind replaces it.
		return convertView;
	}

	/**
	 * Returns the node's parent object; getGroupView does not use it and reads the parallel arrays
	 * instead.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	@Override
	public int getGroupCount() {
		return treeNodes.size();
	}

	/**
	 * Records the collapse so getGroupView does not immediately expand this group again. The value
	 * stays until another group collapses, which allows the first group to be auto-expanded once
	 * more.
	 */
	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		collapsedGroup = groupPosition;
	}

	/**
	 * Position-based id, valid only while groups keep their order.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Binds the chapter number, title and native title, and picks the row background. The row
	 * matching the stored level, fragment and chapter index is shaded grey and, outside a few
	 * fixed groups, expanded. Calling expandGroup during binding makes the list lay out again, and
	 * on that pass the row takes the isExpanded branch.
	 */
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// Standard holder pattern: views are looked up once per inflated row and kept in the tag
		// for recycled rows.
		if (convertView == null) {
			gvh = new GroupViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.expandible_group,
					null);
			gvh.textView_chaptor_name = (TextView) convertView
					.findViewById(R.id.textView1);
			gvh.textView_chaptor_name
					.setBackgroundResource(R.drawable.chapter_english);
			gvh.textView_chaptor_title = (TextView) convertView
					.findViewById(R.id.textView2);
			gvh.textview_chapter_native_title = (TextView) convertView
					.findViewById(R.id.textView3);

			convertView.setTag(gvh);
		} else {
			gvh = (GroupViewHolder) convertView.getTag();
		}
		// The cast assumes the parent is an ExpandableListView; any other parent throws
		// ClassCastException.
		ExpandableListView eLV = (ExpandableListView) parent;
		Log.e("11111111", sps.getString("str_chapter_lvl", ""));
		Log.e("222222", sps.getInt("save_group_index", 0) + "");
		Log.e("33333", fragment_name);
		// An expanded row is grey whatever the stored preferences say.
		if (isExpanded) {
			convertView.setBackgroundResource(R.color.light_grey);
		}

		else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
				"Eng2French_0")
				&& fragment_name.equalsIgnoreCase("beginner1")
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			// Level tag, fragment and group must all match; the stored chapter index defaults to 0
			// when unset. For example, after a tap in group 5 of beginner1 with level
			// Eng2French_0, group 5 is shaded and expanded.
			convertView.setBackgroundResource(R.color.light_grey);
			// Groups 0, 1, 3 and 7 are shaded but not auto-expanded.
			if (groupPosition == 0 || groupPosition == 1 || groupPosition == 3
					|| groupPosition == 7) {

			} else {
				// Skipping the group from onGroupCollapsed keeps a learner's collapse from being
				// undone on the next rebind, since the preference still names this group.
				if (groupPosition != collapsedGroup)
					eLV.expandGroup(groupPosition);
			}
		} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
				"Eng2French_1")
				&& fragment_name.equalsIgnoreCase("beginner2")
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			// beginner2 matches level tag Eng2French_1.
			convertView.setBackgroundResource(R.color.light_grey);
			// Groups 3 and 7 are shaded without being expanded.
			if (groupPosition == 3 || groupPosition == 7) {

			} else {
				if (groupPosition != collapsedGroup)
					eLV.expandGroup(groupPosition);
			}
		} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
				"Eng2French_2")
				&& fragment_name.equalsIgnoreCase("Intermediate1")
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			// Intermediate1 matches level tag Eng2French_2.
			convertView.setBackgroundResource(R.color.light_grey);
			// As for beginner2, groups 3 and 7 stay collapsed while shaded.
			if (groupPosition == 3 || groupPosition == 7) {

			} else {
				if (groupPosition != collapsedGroup)
					eLV.expandGroup(groupPosition);
			}
		} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
				"Eng2French_3")
				&& fragment_name.equalsIgnoreCase("Intermediate2")
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			// Intermediate2 has no excluded groups; every matching row is expanded unless it was
			// just collapsed.
			convertView.setBackgroundResource(R.color.light_grey);
			if (groupPosition != collapsedGroup)
				eLV.expandGroup(groupPosition);
		} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
				"Eng2French_4")
				&& fragment_name.equalsIgnoreCase("Advanced1")
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			// Advanced1 matches level tag Eng2French_4.
			convertView.setBackgroundResource(R.color.light_grey);
			// Group 2 is shaded but not expanded.
			if (groupPosition == 2) {

			} else {
				if (groupPosition != collapsedGroup)
					eLV.expandGroup(groupPosition);
			}
		} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
				"Eng2French_5")
				&& fragment_name.equalsIgnoreCase("Advanced2")
				&& groupPosition == sps.getInt("str_chapter_number_index", 0)) {
			// Advanced2 expands any matching row other than the one just collapsed.
			convertView.setBackgroundResource(R.color.light_grey);
			if (groupPosition != collapsedGroup)
				eLV.expandGroup(groupPosition);
		} else {
			// Every other row is reset to white, which clears grey left on a recycled view.
			convertView.setBackgroundResource(R.color.white_color);
		}

		// The group position indexes data, title and native_title directly, so each must hold an
		// entry for every group in treeNodes or an ArrayIndexOutOfBoundsException follows.
		gvh.textView_chaptor_name.setText(data[groupPosition]);
		gvh.textView_chaptor_title.setText(title[groupPosition]);
		gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
		// Fonts are loaded from assets on every bind. createFromAsset throws a RuntimeException if
		// the file is missing.
		gvh.textView_chaptor_title
				.setTypeface(Typeface
						.createFromAsset(convertView.getContext().getAssets(),
								"SFUIDisplay-Regular.otf"));
		gvh.textview_chapter_native_title
				.setTypeface(Typeface
						.createFromAsset(convertView.getContext().getAssets(),
								"SFUIDisplay-Thin.otf"));

		return convertView;
	}

	/**
	 * Tells the list that the position-based ids above identify the same items across data
	 * changes.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Builds one map per icon under the key itemImage. SimpleAdapter binds an Integer to the
	 * ImageView item_image as an image resource. Values are copied as boxed ints, so resetting the
	 * source array later leaves this adapter unchanged. The local list named data shadows the
	 * chapter-number field.
	 */
	private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < imageResourceArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imageResourceArray[i]);
			data.add(map);

		}
		SimpleAdapter simperAdapter = new SimpleAdapter(parentContext, data,
				R.layout.expandible_child_item, new String[] { "itemImage" },
				new int[] { R.id.item_image });
		return simperAdapter;
	}

	/**
	 * Every child reports as selectable; taps inside a grid are handled by the grid's own
	 * listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the three text views of a group row so recycled rows skip findViewById.
	 */
	private class GroupViewHolder {
		TextView textView_chaptor_name;
		TextView textView_chaptor_title;
		TextView textview_chapter_native_title;
	}

	/**
	 * getGroup returns parent, and childs backs getChild and getChildrenCount. childs starts
	 * empty, so a node added without children shows no grid when expanded.
	 */
	public static class TreeNode {
		Object parent;
		List<Object> childs = new ArrayList<Object>();
	}

	/**
	 * Listener method of the adapter itself. It only shows a toast with the tapped position and
	 * changes no state.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Toast.makeText(parentContext, "currently selected is:" + position,
				Toast.LENGTH_SHORT).show();
	}

}
