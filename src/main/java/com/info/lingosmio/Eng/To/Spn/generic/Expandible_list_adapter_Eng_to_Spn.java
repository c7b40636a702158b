/*
 * Drives an expandable list of course chapters for the English-to-Spanish course. Each group row
 * shows a chapter number and two titles. Each expanded child is a three-column grid of six icon
 * cells: parts a, b and c, the chapter test, a blank cell and class booking. The icons chosen
 * depend on the fragment_name level, on UserInfoConstants.test_permission, on the
 * completed-chapter list read once in the constructor, and on the last opened cell saved in the
 * "MySharedPrefrences" preferences. Tapping a cell writes the chapter, level and cell index back
 * to those preferences. It then records a KISSmetrics event and either starts a download activity
 * or hands off to the host context through its navigation interfaces. getGroupView reads the same
 * saved values to shade and auto-expand the matching group, so the last opened cell stays visible
 * when the user returns.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.info.lingosmio.helper.NavigateToBookPrivateClass;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Group and child counts come from treeNodes, but the group texts come from the data, title and
 * native_title arrays indexed by the same group position. Those three arrays must therefore have
 * an entry for every node in treeNodes, or getGroupView throws ArrayIndexOutOfBoundsException. The
 * class also implements AdapterView.OnItemClickListener, but grid taps are handled by the
 * anonymous listener that getChildView installs on each grid.
 */
public class Expandible_list_adapter_Eng_to_Spn extends BaseExpandableListAdapter implements
		AdapterView.OnItemClickListener {
	// class holder
	private class GroupViewHolder {
		TextView textView_chaptor_name;
		TextView textView_chaptor_title;
		TextView textview_chapter_native_title;
	}

	Typeface font1, font2;
	FragmentManager manager;
	// define array
	private int[] item_array = null, item_array1 = null,
			item_array_lock = null, item_array_lock1 = null,
			item_array_premium_test_with_c = null,
			item_array_premium_test_without_c = null,
			item_array_for_3rd_chapter = null, item_array_for_6th_chapter = null;
	/**
	 * Sole source of getGroupCount, getChildrenCount, getGroup and getChild. It starts empty, so
	 * the list shows no groups until UpdateTreeNode supplies nodes or a caller fills the list
	 * returned by GetTreeNode.
	 */
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
	/**
	 * Used to build intents, start activities and reach the host. The click handler casts it to
	 * NavigateToGetPremiumInteface or NavigateToBookPrivateClass, so the context must implement
	 * whichever interface a tap reaches, or the cast throws ClassCastException.
	 */
	private Context parentContext;
	/**
	 * Supplied by the caller and used for both group rows and child grids. Both inflate calls pass
	 * a null parent, so the root layout params written in those XML files are not applied by
	 * inflate.
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Fixed at 36. Inside the constructor, the parameter of the same name hides this constant.
	 */
	public static final int PaddingLeft = 36;
	public static int paddingleft;
	/**
	 * Row height that getTextView passes to AbsListView.LayoutParams. LayoutParams takes raw
	 * pixels, so 48 means 48 pixels, not density-independent units.
	 */
	public static final int ItemHeight = 48;
	/**
	 * Reassigned on every getChildView call to the grid inside the view being bound. After a pass
	 * it refers only to the most recently bound grid, and each bind sets the adapter and click
	 * listener on the grid it just found.
	 */
	public MyGridview toolbarGrid;
	/**
	 * One group of the list. parent is what getGroup returns, and childs backs getChild and
	 * getChildrenCount. childs starts as an empty list, so a node nobody filled reports zero
	 * children and shows no grid.
	 */
	public static class TreeNode {
		Object parent;
		List<Object> childs = new ArrayList<Object>();
	}

	/**
	 * Event properties reused across taps. The click handler clears it first and then puts at most
	 * one chapter entry, so an event never carries a value left over from an earlier tap.
	 */
	HashMap<String, String> properties;
	/**
	 * Copied from KissMatricsInit.kMatrics when the adapter is built. If that static field is null
	 * at that moment, every record call in the click handler throws NullPointerException.
	 */
	KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
	// intialized group view holder class
	GroupViewHolder gvh = null;
	/**
	 * Chapter number strings, one per group position. They are shown in the group row and compared
	 * against literal chapter numbers in the click handler to pick the part suffix; for example,
	 * data[g] "4" with cell 2 opens chapter "4c".
	 */
	String[] data;
	String chapter_name = null;
	Fragment fragment = null;

	/**
	 * Completed ids loaded once in the constructor, compared as strings such as "3a", "3b", "3c"
	 * for parts and a bare "3" for the test cell. The value may be null; then every grid uses its
	 * highlight-only branch and no check marks appear.
	 */
	String[] arrCompleteChapter = null;
	/**
	 * Read once from the "str_chapter_level" preference, defaulting to an empty string. It is
	 * re-saved as "str_chapter_lvl" on every child bind and every tap, and getGroupView compares
	 * "str_chapter_lvl" with "Eng2Spn_0" through "Eng2Spn_5".
	 */
	String chapterLevel;
	SharedPreferences sps;
	/**
	 * A single editor created in the constructor and reused. commit writes synchronously, and
	 * getChildView commits on every child bind as well as on taps.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Indexed by group position in getGroupView, so each array needs an entry for every group the
	 * list shows.
	 */
	String[] title,native_title;
	/**
	 * Chooses the level branch in getChildView, getGroupView and the click handler. It is compared
	 * ignoring case with beginner1, beginner2, Intermediate1, Intermediate2, Advanced1 and
	 * Advanced2; any other value matches no branch, so getChildView sets no adapter at all.
	 */
	String fragment_name;

	/**
	 * Stores the caller's inputs and reads the state that stays fixed for this adapter's lifetime:
	 * the completed-chapter list for UserInfoConstants.str_learnLang and the saved chapter level.
	 * A chapter finished after construction gets no check mark until a new adapter is built.
	 */
	public Expandible_list_adapter_Eng_to_Spn(Context view, int PaddingLeft,
			String[] data,String[] title,
			String[] native_title, LayoutInflater minflator, String frag_name) {
		parentContext = view;
		this.data = data;
		this.title = title;
		this.layoutInflater = minflator;
		this.native_title = native_title;
		properties = new HashMap<String, String>();
		this.fragment_name = frag_name;
		// Both the completion list and the preferences must be loaded before any bind, because
		// getChildView reads arrCompleteChapter, sps and editor without null checks on the latter
		// two.
		arrCompleteChapter = new GetCompletedChapter(parentContext).completedChapter(UserInfoConstants.str_learnLang);
		sps = parentContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("level in adp",sps.getString("str_chapter_level", ""));
		editor = sps.edit();
	}

	// initialize array
	private void init_array() {
		// Builds fresh six-entry arrays on each call, so marks written into them during one bind
		// never leak into the next bind or into another group. Entry i of each array is grid cell
		// i, and the click handler reads the tapped position with the same numbering. Cells 0, 1
		// and 2 hold the parts, cell 3 the test, cell 4 white and cell 5 the class icon.
		int not_completed_chapter[] = { R.drawable.a111, R.drawable.b111,
				R.drawable.c111,R.drawable.test_english, R.drawable.white,
				R.drawable.take_class_english};
		// Layout for three-part chapters: parts a, b and c across the first row, then test, blank
		// and class on the second row.
		item_array = not_completed_chapter;

		// Layout for two-part chapters: cell 1 is white and part b moves to cell 2. The click
		// handler matches this, since for most chapters cell 2 opens part b.
		int not_completed_chapter1[] = { R.drawable.a111, R.drawable.white,
				R.drawable.b111,R.drawable.test_english, R.drawable.white,R.drawable.take_class_english };
		item_array1 = not_completed_chapter1;

		// Same two layouts, with the lock drawables for the parts and the test. They are used only
		// for levels other than beginner1 when test_permission is false, and they never receive
		// completion or highlight marks.
		int not_completed_chapter_premium[] = { R.drawable.a_lock_img,
				R.drawable.b_lock_img, R.drawable.c_lock_img,R.drawable.test_english_lock, R.drawable.white,R.drawable.take_class_english };
		item_array_lock = not_completed_chapter_premium;

		int not_completed_chapter_premium1[] = { R.drawable.a_lock_img,
				R.drawable.white, R.drawable.b_lock_img,R.drawable.test_english_lock, R.drawable.white,R.drawable.take_class_english };
		item_array_lock1 = not_completed_chapter_premium1;

		// Unlocked part icons next to a locked test icon. These serve beginner1 without
		// test_permission: the part cells can still be marked, but cell 3 keeps test_english_lock.
		int completed_chapter_premium_test_c[] = { R.drawable.a111,
				R.drawable.b111, R.drawable.c111,R.drawable.test_english_lock, R.drawable.white,R.drawable.take_class_english };
		item_array_premium_test_with_c = completed_chapter_premium_test_c;

		int completed_chapter_premium_test_without_c[] = { R.drawable.a111,
				R.drawable.white, R.drawable.b111,R.drawable.test_english_lock, R.drawable.white,R.drawable.take_class_english };
		item_array_premium_test_without_c = completed_chapter_premium_test_without_c;
	}

	private void init_array1() {
		// Chapter-3 layout for beginner1 group 2. Only cell 1 holds a part icon and cell 3 the
		// test, so tapping cell 1 for chapter "3" opens "3a" in the click handler.
		int completed_chapter_for_3rd_chapter[] = { R.drawable.white,
				R.drawable.a111, R.drawable.white,R.drawable.test_english, R.drawable.white,R.drawable.take_class_english };
		item_array_for_3rd_chapter = completed_chapter_for_3rd_chapter;

		// Chapter-6 layout for beginner1 group 5: part a at cell 0, part b at cell 2, white at
		// cells 1, 3 and 5, and the class icon at cell 4. The click handler ignores cells 3 and 5
		// for chapter "6" and books a class from cell 4.
		int completed_chapter_for_6th_chapter[] = { R.drawable.a111,
				R.drawable.white, R.drawable.b111, R.drawable.white,R.drawable.take_class_english ,
				R.drawable.white};
		item_array_for_6th_chapter = completed_chapter_for_6th_chapter;
	}

	/**
	 * Returns the live list, not a copy. Nodes a caller adds change the adapter's groups directly,
	 * and the list view only re-reads the counts after the adapter is notified of a data change.
	 */
	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	/**
	 * Keeps the caller's list by reference. Later changes the caller makes to that list show up
	 * here, and RemoveAll empties it.
	 */
	public void UpdateTreeNode(List<TreeNode> treeNodes) {
		this.treeNodes = treeNodes;
	}

	/**
	 * Clears the current list in place. After UpdateTreeNode, this empties the caller's own list
	 * as well.
	 */
	public void RemoveAll() {
		treeNodes.clear();
	}

	/**
	 * List.get throws IndexOutOfBoundsException for a group or child position beyond the stored
	 * nodes.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	public int getChildrenCount(int groupPosition) {
		return treeNodes.get(groupPosition).childs.size();
	}

	/**
	 * Static helper that needs only a context. It gives a full-width text row, ItemHeight pixels
	 * tall, with text centred vertically and aligned left.
	 */
	public static TextView getTextView(Context context) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ItemHeight);
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return textView;
	}

	/**
	 * The child position doubles as the id, so ids are unique only within one group. hasStableIds
	 * returns true, which assumes a position keeps meaning the same child between refreshes.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Binds the single grid row under a group. It first saves this group as the current chapter,
	 * reuses or inflates the grid layout, and picks an icon array by test_permission,
	 * fragment_name and group position. It then marks that array from the completion list and the
	 * last opened cell and attaches it through getMenuAdapter. Finally it installs a new click
	 * listener that captures groupPosition, so a recycled grid always routes taps to the group it
	 * now shows.
	 */
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Runs on every bind, not only on taps. Whichever group's child was bound last becomes
		// "str_chapter_number_index", and getGroupView uses that value to shade and auto-expand
		// that group.
		editor.putInt("str_chapter_number_index", groupPosition);
		editor.putString("str_chapter_lvl", chapterLevel);
		editor.commit();
		if (convertView == null) {
			// Only a null convertView is inflated. A recycled grid keeps its previous adapter
			// until one of the branches below sets a new one.
			convertView = this.layoutInflater.inflate(R.layout.grid, null);
		}
		// get grid view of child item
		toolbarGrid = (MyGridview) convertView
				.findViewById(R.id.GridView_toolbar);
		// set number of column
		toolbarGrid.setNumColumns(3);
		// set adapter to the grid
		if (UserInfoConstants.test_permission) {
			// In beginner1, the chapter number is group position plus one. Ids are built as
			// groupPosition+1+"a": the int sum is formed before the string join, so group 2 gives
			// "3a", not "21a". Saved-cell checks here require the level key "Eng2Spn_0". Groups 0
			// and 1 match none of the cases below and get no adapter from this method.
			if (fragment_name.equalsIgnoreCase("beginner1")) {
				// Group 2 uses the chapter-3 layout, where part a sits in cell 1. The saved child
				// index compared for part a here is therefore 1, not 0.
				if (groupPosition == 2) {
					// init array for 3rd grid
					init_array1();
					// Each cell takes one of three states, in priority order. If it is completed
					// and was also the last opened cell in this level and group, it gets the
					// checked highlight. If it is only completed, it gets the checked icon. If it
					// was only last opened, it gets the plain highlight. Otherwise the value from
					// init_array1 stays.
					if(arrCompleteChapter!=null){
					// checked loops
					// for part a
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") 
								&& sps.getInt("str_chapter_child_index",-1)==1 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[1] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array_for_3rd_chapter[1] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==1 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[1] = R.drawable.a111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"") 
								&& sps.getInt("str_chapter_child_index",-1)==3 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							// The test cell counts as done when the bare chapter id, "3" for this
							// group, is in the completion list, separately from the part ids.
							item_array_for_3rd_chapter[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"")) {
							item_array_for_3rd_chapter[3] = R.drawable.test_english_tick;
						}else if (sps.getInt("str_chapter_child_index",-1)==3 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							// With no completion list nothing can be checked, so only the last
							// opened cell is highlighted. The two checks are independent ifs, but
							// a single saved index can satisfy at most one of them.
							item_array_for_3rd_chapter[1] = R.drawable.a111_highlight;
						} 
						if ( 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[3] = R.drawable.test_english_highlight;
						}
						
					}
					// The adapter is set after all marks are written, because getMenuAdapter
					// copies the array values into its own maps when it is called.
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_for_3rd_chapter));
					
				}
				// Groups 4 and 6 are chapters 5 and 7, which use the two-part item_array1. Part b
				// is marked at cell 2 and compared with saved child index 2; cell 1 stays white.
				if (groupPosition == 6 || groupPosition == 4) {
					// init array
					init_array();
					if(arrCompleteChapter!=null){
					// checked array 
					// for part a
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								 groupPosition+1+"b")) {
							item_array1[2] = R.drawable.b_checked;
						}else if ( 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								 groupPosition+1+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"")) {
							item_array1[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
				// Group 5 is chapter 6, whose layout has no test cell. Only parts a and b, at
				// cells 0 and 2, are marked.
				if (groupPosition == 5) {
					// init array for 6th grid
					init_array1();
					if(arrCompleteChapter!=null){
					// checked array
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array_for_6th_chapter[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[0] = R.drawable.a111_highlight;
						}
						
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"b")) {
							item_array_for_6th_chapter[2] = R.drawable.b_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[2] = R.drawable.b111_highlight;
						}
					}else {
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[2] = R.drawable.b111_highlight;
						}
						
					}
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_for_6th_chapter));
				}
				// Group 3 is chapter 4, the three-part chapter of beginner1. Parts a, b and c map
				// to cells 0, 1 and 2 and the test to cell 3, so each saved index 0 to 3 lights
				// the matching cell.
				if (groupPosition == 3) {
					// init array for 4th chapter
					init_array();
					if(arrCompleteChapter!=null){
					// checked array
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"b") && 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"b")) {
							item_array[1] = R.drawable.b_checked;
						}else if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"c") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"c")) {
							item_array[2] = R.drawable.c_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"")) {
							item_array[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
						
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						if( 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)){
							item_array[1] = R.drawable.b111_highlight;
						}
						if ( 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						if ( 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
						
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
			}else if(fragment_name.equalsIgnoreCase("beginner2")){
				// For beginner2, the chapter number is groupPosition+1+7, with all int additions
				// done before the join. Group 0 gives "8a", group 5 gives "13a". These five groups
				// are two-part chapters and use the level key "Eng2Spn_1".
				if (groupPosition == 0 || groupPosition == 1 || groupPosition == 4||groupPosition==3||groupPosition==5) {
					// initialize the array
					init_array();
					// checked loop
					if(arrCompleteChapter!=null){
						// for part a
							if (Arrays.asList(arrCompleteChapter).contains( groupPosition+1+7+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
								item_array1[0] = R.drawable.a_checked_highlight;
							} else if (Arrays.asList(arrCompleteChapter).contains( groupPosition+1+7+"a")) {
								item_array1[0] = R.drawable.a_checked;
							} else if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
								item_array1[0] = R.drawable.a111_highlight;
							}
							// for part b
							if (Arrays.asList(arrCompleteChapter).contains( groupPosition+1+7+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
								item_array1[2] = R.drawable.b_checked_highlight;
							} else if (Arrays.asList(arrCompleteChapter).contains(
									groupPosition+1+7+"b")) {
								item_array1[2] = R.drawable.b_checked;
							}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
								item_array1[2] = R.drawable.b111_highlight;
							}
							// for test_english
							if (Arrays.asList(arrCompleteChapter).contains(
									groupPosition+1+7+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
								item_array1[3] = R.drawable.test_english_tick_highlight;
							} else if (Arrays.asList(arrCompleteChapter).contains(
									groupPosition+1+7+"")) {
								item_array1[3] = R.drawable.test_english_tick;
							}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
								item_array1[3] = R.drawable.test_english_highlight;
							}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						if ( 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2] = R.drawable.b111_highlight;
						}
						if ( 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}if (groupPosition == 6 || groupPosition == 2) {
					// initialize the array
					init_array();
					// Groups 2 and 6 are chapters 10 and 14. These are three-part chapters and use
					// item_array, so part b is compared with saved index 1 and part c with 2.
					if(arrCompleteChapter!=null){
					// checked array
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"a")) {
							item_array[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"b") && 1==sps.getInt("str_chapter_child_index",-1)&& sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+7+"b")) {
							item_array[1] = R.drawable.b_checked;
						}else if (1==sps.getInt("str_chapter_child_index",-1)&& sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						// for part c
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"c") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"c")) {
							item_array[2] = R.drawable.c_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"")) {
							item_array[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}	
					}else{
						// only highlight
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						if ( 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						if ( 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						if ( 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_1") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
			}else if (fragment_name.equalsIgnoreCase("Intermediate1")) {
				// Intermediate1 adds 14: group 0 gives chapter "15", group 3 "18" and group 5
				// "20". These three-part chapters appear in the click handler's list that opens
				// part c from cell 2. The level key is "Eng2Spn_2".
				if (groupPosition == 0 || groupPosition == 3 || groupPosition == 5) {
					init_array();
					if(arrCompleteChapter!=null){
					// checked array
						//for part a
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+14+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+14+"a")) {
							item_array[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+14+"b") && 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+14+"b") ){
							item_array[1] = R.drawable.b_checked;
						}else if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						// for part c
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+14+"c") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+14+"c")) {
							item_array[2] = R.drawable.c_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+14+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+14+"")) {
							item_array[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}if (groupPosition == 1 || groupPosition == 2 || groupPosition == 4 || groupPosition == 6) {
					// initialize array
					init_array();
					// Groups 1, 2, 4 and 6 are chapters 16, 17, 19 and 21. These are two-part
					// chapters, marked at cells 0, 2 and 3.
					if(arrCompleteChapter!=null){
					// checked array
						// for part a
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+14+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+14+"a")) {
							item_array1[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+14+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+14+"b")) {
							item_array1[2] = R.drawable.b_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+14+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+14+"")) {
							item_array1[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_2") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
			}else if (fragment_name.equalsIgnoreCase("Intermediate2")) {
				// Intermediate2 adds 21. Groups 0, 1, 2 and 6 are the two-part chapters 22, 23, 24
				// and 28, checked against the level key "Eng2Spn_3".
				if (groupPosition == 0 ||groupPosition == 1||groupPosition == 2||groupPosition == 6) {
					// initialize array
					init_array();
					// CHECKED ARRAY
					if(arrCompleteChapter!=null){
						// for part a
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+21+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+21+"a")) {
							item_array1[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+21+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(						groupPosition+21+1+"b")) {
							// groupPosition+21+1 adds the same ints as groupPosition+1+21 before
							// the join, so both spell the same id; for example, group 1 gives
							// "23b".
							item_array1[2] = R.drawable.b_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+21+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+21+"")) {
							item_array1[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid
					.setAdapter(getMenuAdapter(item_array1));
				}if (groupPosition == 3||groupPosition == 4||groupPosition == 5) {
					// Groups 3, 4 and 5 are chapters 25, 26 and 27. These three-part chapters use
					// item_array with parts at cells 0 to 2 and the test at cell 3.
					init_array();
					// Checked Array
					if(arrCompleteChapter!=null){
					// for part a 
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+21+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+21+"a")) {
							item_array[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+21+"b") && 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+21+1+"b")) {
							item_array[1] = R.drawable.b_checked;
						}else if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						// for part c
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+21+"c") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+21+"c")) {
							item_array[2] = R.drawable.c_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+21+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+21+"")) {
							item_array[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_3") && groupPosition==sps.getInt("save_group_index",-1)){
							item_array[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
				
			}else if (fragment_name.equalsIgnoreCase("Advanced1")) {
				// Advanced1 adds 28, so group 6 is chapter "35", its only three-part chapter. The
				// saved level must be "Eng2Spn_4".
				if (groupPosition == 6) {
					init_array();
					// Checked array
					if(arrCompleteChapter!=null){
						// for part a 
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+28+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"a")) {
							item_array[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"b") && 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+28+1+"b")) {
							item_array[1] = R.drawable.b_checked;
						}else if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						// for part c
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"c") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"c")) {
							item_array[2] = R.drawable.c_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+28+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+28+"")) {
							item_array[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)){
							item_array[3] = R.drawable.test_english_highlight;
						}
						
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
				// Groups 0 through 5 are chapters 29 to 34. These are two-part chapters on
				// item_array1.
				if (groupPosition == 0||groupPosition == 1||groupPosition == 2||groupPosition == 3||groupPosition == 4||groupPosition == 5) {
					init_array();
					// CHECKED ARRAY
					if(arrCompleteChapter!=null){
					// for part a
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+28+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(					groupPosition+1+28+"a")) {
							item_array1[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"b")) {
							item_array1[2] = R.drawable.b_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+28+"")) {
							item_array1[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_4") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array1));
				}
			}else if(fragment_name.equalsIgnoreCase("Advanced2")){
				// Advanced2 adds 35. Groups 1, 2, 5 and 6 are the three-part chapters 37, 38, 41
				// and 42, checked against the level key "Eng2Spn_5".
				if (groupPosition == 1 || groupPosition == 2 || groupPosition == 5 || groupPosition == 6) {
					init_array();
					if(arrCompleteChapter!=null){
						// for part a
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+35+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"a")) {
							item_array[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"b") && 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"b")) {
							item_array[1] = R.drawable.b_checked;
						}else if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1) ){
							item_array[1] = R.drawable.b111_highlight;
						}
						// for part c
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"c") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"c")) {
							item_array[2] = R.drawable.c_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"")) {
							item_array[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[0] = R.drawable.a111_highlight;
						}
						if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[1] = R.drawable.b111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[2] = R.drawable.c111_highlight;
						}
						if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
				// Groups 0, 3 and 4 are chapters 36, 39 and 40. These two-part chapters use
				// item_array1.
				if (groupPosition == 3||groupPosition == 4||groupPosition == 0) {
					init_array();
					// CHECKED ARRAY
					if(arrCompleteChapter!=null){
						// for part a
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+35+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(					groupPosition+1+35+"a")) {
							item_array1[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"b")) {
							item_array1[2] = R.drawable.b_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"") && 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+35+"")) {
							item_array1[3] = R.drawable.test_english_tick;
						}else if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[2] = R.drawable.b111_highlight;
						}
						if (3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_5") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array1[3] = R.drawable.test_english_highlight;
						}
					}
					toolbarGrid
					.setAdapter(getMenuAdapter(item_array1));
				}
				
			}
		}else{
			// Without test_permission, beginner1 still shows completion and highlight marks on its
			// parts. Chapters 4, 5 and 7 get layouts with a locked test icon whose cell 3 is never
			// marked, while chapter 3 keeps its normal, markable test icon; the click handler
			// likewise opens chapter 3's test without a permission check.
			if (fragment_name.equalsIgnoreCase("beginner1")) {
				if (groupPosition == 2) {
					// init array for 3rd grid
					init_array1();
					if(arrCompleteChapter!=null){
					// checked loops
					// for part a
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") 
								&& sps.getInt("str_chapter_child_index",-1)==1 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[1] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array_for_3rd_chapter[1] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==1 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[1] = R.drawable.a111_highlight;
						}
						// for test_english
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"") 
								&& sps.getInt("str_chapter_child_index",-1)==3 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[3] = R.drawable.test_english_tick_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"")) {
							item_array_for_3rd_chapter[3] = R.drawable.test_english_tick;
						}else if (sps.getInt("str_chapter_child_index",-1)==3 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[3] = R.drawable.test_english_highlight;
						}
					}else{
						// highlight only
						if ( 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[1] = R.drawable.a111_highlight;
						} 
						if ( 3==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_3rd_chapter[3] = R.drawable.test_english_highlight;
						}
						
					}
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_for_3rd_chapter));
					
				}
				// Chapter 4 uses the three-part layout with a locked test. Only the part cells 0
				// to 2 are marked.
				if (groupPosition == 3) {
					// init array
					init_array();
					if(arrCompleteChapter!=null){
					// checked array
					// for part a
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array_premium_test_with_c[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[0] = R.drawable.a111_highlight;
						}
					// for part b
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b") && 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[1] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b")) {
							item_array_premium_test_with_c[1] = R.drawable.b_checked;
						} else if (1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[1] = R.drawable.b111_highlight;
						}
					// for part c
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"c") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[2] = R.drawable.c_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"c")) {
							item_array_premium_test_with_c[2] = R.drawable.c_checked;
						} else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[2] = R.drawable.c111_highlight;
						}
					}else{
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[0] = R.drawable.a111_highlight;
						}
						if( 1==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)){
							item_array_premium_test_with_c[1] = R.drawable.b111_highlight;
						}
						if ( 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_with_c[2] = R.drawable.c111_highlight;
						}
					}
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_premium_test_with_c));
				}if (groupPosition == 5) {
					// init array for 6th grid
					init_array1();
					// Same chapter-6 marking as the permitted branch, since that layout has no
					// test cell to lock.
					if(arrCompleteChapter!=null){
					// checked array
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array_for_6th_chapter[0] = R.drawable.a_checked;
						} else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[0] = R.drawable.a111_highlight;
						}
						
						if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"b")) {
							item_array_for_6th_chapter[2] = R.drawable.b_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[2] = R.drawable.b111_highlight;
						}
					}else {
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_for_6th_chapter[2] = R.drawable.b111_highlight;
						}
						
					}
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_for_6th_chapter));
				}if (groupPosition == 4 || groupPosition == 6) {
					// init array
					init_array();
					// Groups 4 and 6 are chapters 5 and 7, which use the two-part layout with a
					// locked test. Part b is marked at cell 2.
					if(arrCompleteChapter!=null){
					// checked array 
					// for part a
						if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a") && sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_without_c[0] = R.drawable.a_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")) {
							item_array_premium_test_without_c[0] = R.drawable.a_checked;
						}else if (sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_without_c[0] = R.drawable.a111_highlight;
						}
						// for part b
						if (Arrays.asList(arrCompleteChapter).contains( 
								groupPosition+1+"b") && 2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_without_c[2] = R.drawable.b_checked_highlight;
						} else if (Arrays.asList(arrCompleteChapter).contains(
								groupPosition+1+"b")) {
							item_array_premium_test_without_c[2] = R.drawable.b_checked;
						}else if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_without_c[2] = R.drawable.b111_highlight;
						}
					}else {
						if ( sps.getInt("str_chapter_child_index",-1)==0 && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_without_c[0] = R.drawable.a111_highlight;
						}
						if (2==sps.getInt("str_chapter_child_index",-1) && sps.getString("save_level_index", "").equalsIgnoreCase("Eng2Spn_0") && groupPosition==sps.getInt("save_group_index",-1)) {
							item_array_premium_test_without_c[2] = R.drawable.b111_highlight;
						}
						
					}
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_premium_test_without_c));
				}
			}
			else if (fragment_name.equalsIgnoreCase("beginner2")) {
				// The other levels, without test_permission, show only lock layouts and apply no
				// completion or highlight marks. The choice between item_array_lock and
				// item_array_lock1 follows the same three-part and two-part split as the permitted
				// branches; for example, beginner2 groups 2 and 6 get the three-part lock layout.
				if (groupPosition == 0 || groupPosition == 1 || groupPosition == 3 || groupPosition == 4||groupPosition==5) {
					// initialize the array
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}if (groupPosition == 2||groupPosition==6) {
					init_array();
					toolbarGrid
							.setAdapter(getMenuAdapter(item_array_lock));
				}
			} else if (fragment_name.equalsIgnoreCase("Intermediate1")) {
				if (groupPosition == 1 || groupPosition == 2 || groupPosition == 4 || groupPosition == 6) {
					// initialize array
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}if (groupPosition == 0 || groupPosition == 3 || groupPosition == 5) {
					// initialize array
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
			} else if (fragment_name.equalsIgnoreCase("Intermediate2")) {
				if (groupPosition == 0||groupPosition == 1||groupPosition == 2||groupPosition == 6) {
					// initialize array
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}if (groupPosition == 3||groupPosition == 4||groupPosition == 5) {
					// initialize array
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
				
			}else if (fragment_name.equalsIgnoreCase("Advanced1")) {
				if (groupPosition == 0||groupPosition == 1||groupPosition == 2||groupPosition == 3||groupPosition == 4||groupPosition == 5) {
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}if (groupPosition == 6) {
					// initialize array
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
			}else if(fragment_name.equalsIgnoreCase("Advanced2")){
				if (groupPosition == 1 || groupPosition == 2 || groupPosition == 5 || groupPosition == 6) {
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}if (groupPosition == 0  ||groupPosition == 3||groupPosition == 4) {
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
				
			}
		}
		
		// on click of child listener
		toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Handles a tap on grid cell position 0 to 5 for the group captured at bind time. It
			// first saves chapter, level and cell index so that the next bind and getGroupView can
			// highlight this cell after the user returns. It then acts by cell and chapter number;
			// a cell that matches no case does nothing beyond saving.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {

				// Saving the group on tap as well as on bind keeps "str_chapter_number_index"
				// pointing at the tapped group, even if other grids were bound since.
				editor.putInt("str_chapter_number_index",
						groupPosition);
				editor.putString("str_chapter_lvl", chapterLevel);
				editor.commit();

				// Cleared before any entry is added, so each recorded event holds at most the one
				// chapter entry put below.
				if (!properties.isEmpty()) {
					properties.clear();
				}
				gvh = new GroupViewHolder();
				// Saved as "str_chapter_child_index". The bind code compares it with 0 to 3 to
				// choose the highlight icon for this exact cell.
				editor.putInt("str_chapter_child_index",
						position);
				editor.commit();
				// Cell 0 is part a. In beginner1 it opens data plus "a" with no permission check,
				// except for chapter "3", whose cell 0 is white. Every other level needs
				// test_permission, or the user is sent to the premium screen.
				if (position == 0) {
					if(fragment_name.equalsIgnoreCase("beginner1")){
						if (!data[groupPosition]
								.equalsIgnoreCase("3")) {

							properties.put("English to Spanish - ANDROID APP",
									":" + data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							// The chapter extra is the chapter number plus the part letter, for
							// example "1a" for data "1".
							Intent in = new Intent(parentContext,
									DownloadFileActivityEngToSpn.class);
							in.putExtra("chapter",
									data[groupPosition] + "a");
							parentContext.startActivity(in);
						} 
					}else if(fragment_name.equalsIgnoreCase("beginner2")||fragment_name.equalsIgnoreCase("Intermediate1")||fragment_name.equalsIgnoreCase("Intermediate2")||fragment_name.equalsIgnoreCase("Advanced1")||fragment_name.equalsIgnoreCase("Advanced2")){
						if (UserInfoConstants.test_permission) {
							properties.put("English to Spanish - ANDROID APP",
									":" + data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							Intent in = new Intent(parentContext,
									DownloadFileActivityEngToSpn.class);
							in.putExtra("chapter",
									data[groupPosition] + "a");
							parentContext.startActivity(in);
						} else {					
							// Requires the host context to implement NavigateToGetPremiumInteface;
							// otherwise this cast throws ClassCastException.
							NavigateToGetPremiumInteface iface =  (NavigateToGetPremiumInteface) parentContext;
								iface.navigateToGetPremiumFragment();
						}
					}
					
				}
				// Cell 1 opens part a for chapter 3, whose layout puts part a there, and part b
				// for chapter 4; neither needs a permission check. For the listed three-part
				// chapters it opens part b behind test_permission. For two-part chapters cell 1 is
				// white and the tap does nothing.
				if (position == 1) {
					if(data[groupPosition].equalsIgnoreCase("3")){
						properties.put("English to Spanish - ANDROID APP",
								":" + data[groupPosition]);
						kMatrics.record("Chapter Taken", properties);
						Intent in = new Intent(parentContext,
								DownloadFileActivityEngToSpn.class);
						in.putExtra("chapter","3a");
						parentContext.startActivity(in);
					}else if(data[groupPosition].equalsIgnoreCase("4")){
						properties.put("English to Spanish - ANDROID APP",
								":" + data[groupPosition]);
						kMatrics.record("Chapter Taken", properties);
						Intent in = new Intent(parentContext,
								DownloadFileActivityEngToSpn.class);
						in.putExtra("chapter",
								data[groupPosition] + "b");
						parentContext.startActivity(in);
					}
					else if (data[groupPosition].equalsIgnoreCase("10")||data[groupPosition].equalsIgnoreCase("14")||data[groupPosition].equalsIgnoreCase("15")||data[groupPosition].equalsIgnoreCase("18")||data[groupPosition].equalsIgnoreCase("20")||data[groupPosition].equalsIgnoreCase("25")||data[groupPosition].equalsIgnoreCase("26")|| data[groupPosition].equalsIgnoreCase("27")||data[groupPosition].equalsIgnoreCase("35")||data[groupPosition].equalsIgnoreCase("37")||data[groupPosition].equalsIgnoreCase("38")||data[groupPosition].equalsIgnoreCase("41")||data[groupPosition].equalsIgnoreCase("42")) {
						// The listed ids are exactly the three-part chapters outside beginner1: 10
						// and 14, 15, 18 and 20, 25 to 27, 35, and 37, 38, 41 and 42. They match
						// the groups given item_array or item_array_lock above.
						if (UserInfoConstants.test_permission) {
							properties.put("English to Spanish - ANDROID APP",
									":" + data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							Intent in = new Intent(parentContext,DownloadFileActivityEngToSpn.class);
							in.putExtra("chapter", data[groupPosition] + "b");
							parentContext.startActivity(in);
						} else {					
							NavigateToGetPremiumInteface iface =  (NavigateToGetPremiumInteface) parentContext;
								iface.navigateToGetPremiumFragment();
						}
					}
				
				}if (position == 2&&!data[groupPosition].equalsIgnoreCase("3")) {
					// Cell 2 is ignored for chapter 3, where it is white. Chapter 4 opens "4c"
					// freely, and the listed three-part chapters open part c behind
					// test_permission. Chapters 5, 6 and 7 open part b freely. Every other chapter
					// opens part b behind test_permission; for example, "8" gives "8b".
					if (data[groupPosition].equalsIgnoreCase("4")) {
						properties.put("English to Spanish - ANDROID APP",
								":" + data[groupPosition]);
						kMatrics.record("Chapter Taken", properties);
						Intent in = new Intent(parentContext,
								DownloadFileActivityEngToSpn.class);
						in.putExtra("chapter",
								data[groupPosition] + "c");
						parentContext.startActivity(in);
					}else if(
							data[groupPosition].equalsIgnoreCase("10")||data[groupPosition].equalsIgnoreCase("14")||data[groupPosition].equalsIgnoreCase("15")||data[groupPosition].equalsIgnoreCase("18")||data[groupPosition].equalsIgnoreCase("20")||data[groupPosition].equalsIgnoreCase("25")||data[groupPosition].equalsIgnoreCase("26")|| data[groupPosition].equalsIgnoreCase("27")||data[groupPosition].equalsIgnoreCase("35")||data[groupPosition].equalsIgnoreCase("37")||data[groupPosition].equalsIgnoreCase("38")||data[groupPosition].equalsIgnoreCase("41")||data[groupPosition].equalsIgnoreCase("42")
					) {
						if (UserInfoConstants.test_permission) {
							properties.put("English to Spanish - ANDROID APP",
									":" + data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							Intent in = new Intent(parentContext,
									DownloadFileActivityEngToSpn.class);
							in.putExtra("chapter",
									data[groupPosition] + "c");
							parentContext.startActivity(in);
						} else {					
							NavigateToGetPremiumInteface iface =  (NavigateToGetPremiumInteface) parentContext;
								iface.navigateToGetPremiumFragment();
						}
					}else if(
							data[groupPosition].equalsIgnoreCase("5")
							||data[groupPosition].equalsIgnoreCase("6")
							||data[groupPosition].equalsIgnoreCase("7")
					){
						// The beginner1 two-part chapters keep part b open without
						// test_permission, consistent with their unlocked part icons.
						properties.put("English to Spanish - ANDROID APP",
								":" + data[groupPosition]);
						kMatrics.record("Chapter Taken", properties);
						Intent in = new Intent(parentContext,
								DownloadFileActivityEngToSpn.class);
						in.putExtra("chapter",
								data[groupPosition] + "b");
						parentContext.startActivity(in);
					}else {
						// Remaining chapters reaching this branch are the two-part chapters of the
						// later levels, whose part b sits in cell 2 of item_array1.
						if (UserInfoConstants.test_permission) {
							properties.put("English to Spanish - ANDROID APP",
									":" + data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							Intent in = new Intent(parentContext,
									DownloadFileActivityEngToSpn.class);
							in.putExtra("chapter",
									data[groupPosition] + "b");
							parentContext.startActivity(in);
						} else {					
							NavigateToGetPremiumInteface iface =  (NavigateToGetPremiumInteface) parentContext;
								iface.navigateToGetPremiumFragment();
						}
					}
				} 
				// Cell 3 is the test for every chapter except 6, whose cell 3 is white. Chapter
				// 3's test opens without a permission check; all others need test_permission. The
				// extra is the bare chapter number, with no part letter.
				if (position == 3 && !data[groupPosition].equalsIgnoreCase("6")) {
					if(data[groupPosition].equalsIgnoreCase("3")){
						// The "Test Taken" event is sent with the properties just cleared above,
						// so it carries no entries.
						kMatrics.record("Test Taken", properties);
						Intent in1 = new Intent(parentContext,
								DownloadFileActivity_Test.class);

						in1.putExtra("chapter", data[groupPosition]);
						parentContext.startActivity(in1);
					}
					else if (UserInfoConstants.test_permission) {
						kMatrics.record("Test Taken",
								properties);
						Intent in1 = new Intent(
								parentContext,
								DownloadFileActivity_Test.class);

						in1.putExtra("chapter",
								data[groupPosition]);
						parentContext.startActivity(in1);

					} else {
						
							NavigateToGetPremiumInteface iface =  (NavigateToGetPremiumInteface) parentContext;
								iface.navigateToGetPremiumFragment();
						
					}
				}if(position==4){
						// Cell 4 is white in every layout except chapter 6's, which puts the class
						// icon there, so only chapter 6 reacts.
						if(data[groupPosition].equalsIgnoreCase("6")){
							// Requires the host to implement NavigateToBookPrivateClass; otherwise
							// the cast throws ClassCastException.
							NavigateToBookPrivateClass iface =  (NavigateToBookPrivateClass) parentContext;
							iface.navigateToBookPrivateFragment();
						}
				}if (position == 5 && !data[groupPosition].equalsIgnoreCase("6")) {

					// Cell 5 books a class for every chapter except 6, whose cell 5 is white. This
					// needs no permission check.
					NavigateToBookPrivateClass iface =  (NavigateToBookPrivateClass) parentContext;
					iface.navigateToBookPrivateFragment();

				}
			}
		});
		// The returned view is the reused or newly inflated grid layout, now carrying this group's
		// adapter and listener.
		return convertView;
	}

	/**
	 * Returns the node's parent object. The row text comes from data, title and native_title
	 * rather than from this value.
	 */
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	public int getGroupCount() {
		return treeNodes.size();
	}

	/**
	 * The group position is used as the id, which fits hasStableIds only while the order of
	 * treeNodes stays unchanged.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Binds a chapter row. It reuses the holder from a recycled view and shades expanded rows
	 * grey. A collapsed row whose level and position match the saved "str_chapter_lvl" and
	 * "str_chapter_number_index" is also shaded and expanded, so the last used chapter reopens by
	 * itself. parent is cast to ExpandableListView, so this adapter must only be attached to one.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// Group Items Layout XML
		if (convertView == null) {
			// A new holder is made only when inflating. Recycled rows bring theirs back through
			// getTag, and the shared gvh field then points at the row being bound.
			gvh = new GroupViewHolder();
			convertView = this.layoutInflater.inflate(
					R.layout.expandible_group, null);
			gvh.textView_chaptor_name = (TextView) convertView
					.findViewById(R.id.textView1);
			// The chapter-number background is set once at inflate time and is kept when the row
			// is recycled.
			gvh.textView_chaptor_name
			.setBackgroundResource(R.drawable.chapter_english);
			gvh.textView_chaptor_title = (TextView) convertView
					.findViewById(R.id.textView2);
			gvh.textview_chapter_native_title = (TextView) convertView
					.findViewById(R.id.textView3);
		
			// The tag stores the holder so the else branch below can reuse the looked-up views.
			convertView.setTag(gvh);
		} else {
			gvh = (GroupViewHolder) convertView.getTag();
		}
		// Needed for expandGroup below. The cast throws ClassCastException if the parent is not an
		// ExpandableListView.
		ExpandableListView eLV = (ExpandableListView) parent;
		Log.e("11111111", sps.getString("str_chapter_lvl", ""));
		Log.e("222222", sps.getInt("save_group_index", 0)+"");
		Log.e("33333", fragment_name);
		if (isExpanded) {
			// The Group is Expanded, change its background color
			convertView.setBackgroundResource(R.color.light_grey);

		} else {
			// The Group is Collapsed, change its background color
			if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
					"Eng2Spn_0") && fragment_name.equalsIgnoreCase("beginner1") && groupPosition==sps.getInt("str_chapter_number_index",0)) {
				// Chapter-number index defaults to 0 when missing, but the level also has to match
				// a key like "Eng2Spn_0". With no saved level, its default empty string matches no
				// branch, so no row is shaded.
				convertView.setBackgroundResource(R.color.light_grey);
				// In beginner1, groups 0 and 1 are shaded but not auto-expanded; getChildView sets
				// no adapter for those positions.
				if (groupPosition != 0 && groupPosition != 1) {
					eLV.expandGroup(groupPosition);
				}
			} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
					"Eng2Spn_1") && fragment_name.equalsIgnoreCase("beginner2") && groupPosition==sps.getInt("str_chapter_number_index",0)) {
				// Each later level pairs one preference key with one fragment name: Eng2Spn_1
				// beginner2, Eng2Spn_2 Intermediate1, Eng2Spn_3 Intermediate2, Eng2Spn_4
				// Advanced1, Eng2Spn_5 Advanced2.
				convertView.setBackgroundResource(R.color.light_grey);
				eLV.expandGroup(groupPosition);
			} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
					"Eng2Spn_2") && fragment_name.equalsIgnoreCase("Intermediate1") && groupPosition==sps.getInt("str_chapter_number_index",0)) {
				convertView.setBackgroundResource(R.color.light_grey);
				eLV.expandGroup(groupPosition);
			} else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
					"Eng2Spn_3") && fragment_name.equalsIgnoreCase("Intermediate2") && groupPosition==sps.getInt("str_chapter_number_index",0)) {
				convertView.setBackgroundResource(R.color.light_grey);
				eLV.expandGroup(groupPosition);
			}else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
					"Eng2Spn_4") && fragment_name.equalsIgnoreCase("Advanced1") && groupPosition==sps.getInt("str_chapter_number_index",0)) {
				convertView.setBackgroundResource(R.color.light_grey);
				eLV.expandGroup(groupPosition);
			}else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase(
					"Eng2Spn_5") && fragment_name.equalsIgnoreCase("Advanced2") && groupPosition==sps.getInt("str_chapter_number_index",0)) {
				convertView.setBackgroundResource(R.color.light_grey);
				eLV.expandGroup(groupPosition);
			}else {
				// Every other collapsed row is set back to white. A recycled row may still carry
				// grey from an earlier bind, so this reset is required.
				convertView.setBackgroundResource(R.color.white_color);
			}
		}

		// All three arrays are indexed by group position, so each needs at least getGroupCount
		// entries.
		gvh.textView_chaptor_name.setText(data[groupPosition]);
		gvh.textView_chaptor_title.setText(title[groupPosition]);
		gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
		// Both typefaces are created from assets on every bind. The font files must be in assets,
		// or createFromAsset fails at runtime.
		gvh.textView_chaptor_title.setTypeface(Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		gvh.textview_chapter_native_title.setTypeface(Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Thin.otf"));
		return convertView;
	}
	
	/**
	 * Ids are positions; see getGroupId and getChildId for what this assumes.
	 */
	public boolean hasStableIds() {
		return true;
	}

	// set the grid view adapter
	private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {
		// Builds one map per array entry under the key "itemImage". SimpleAdapter sets each
		// Integer as the image resource of R.id.item_image in expandible_child_item. Six entries
		// fill two rows of the three-column grid. A white entry makes a cell that looks empty but
		// still reports its position when tapped. The local list named data hides the chapter
		// field of the same name inside this method.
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
	 * Returning true lets child rows take focus and clicks; the taps themselves are handled by the
	 * grid's own listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Shows the given position in a short toast. The grids built in getChildView use their own
	 * anonymous listener instead of this one.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String msg = "currently selected is:" + position;

		Toast.makeText(parentContext, msg, Toast.LENGTH_SHORT).show();
	}
		
}
