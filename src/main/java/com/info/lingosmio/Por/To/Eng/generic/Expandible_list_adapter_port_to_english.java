/*
 * Drives an ExpandableListView of chapters for one of six course levels, picked by the fragment
 * name passed in. Each group row shows a chapter's label, title and native title. Each child row
 * is a three-column grid of six image cells, whose images come from fixed resource arrays and are
 * then marked from a stored list of completed chapters and from values in shared preferences.
 * Tapping a cell writes the group, level and cell into those preferences and opens a lesson, a
 * test, the premium screen or the private-class screen. getGroupView reads those values back to
 * shade and expand the last-used group, and onGroupCollapsed records the last collapsed group so
 * it is not expanded again.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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
 * Adapter for one level's chapter list. The constructor captures the completion list and
 * preference handles. getChildView builds and marks the cell grid and attaches the tap handler.
 * getGroupView binds the header and decides shading and auto-expansion from the values that tap
 * handler stores.
 */
public class Expandible_list_adapter_port_to_english extends BaseExpandableListAdapter implements
        AdapterView.OnItemClickListener {


    /**
     * Context used to open shared preferences, build intents, start activities and build the grid
     * adapter. It is also cast to NavigateToGetPremiumInteface and NavigateToBookPrivateClass, so
     * for the cells that reach those casts the host must implement those interfaces or a
     * ClassCastException is thrown.
     */
    private Context parentContext;
    /**
     * Chapter labels indexed by group position. They are shown in the header, become the "chapter"
     * extra (with "a", "b" or "c" added for lessons), and are matched against fixed strings such
     * as "3", "5" or "12" to decide whether a tap is free or needs premium. The array must have at
     * least as many entries as there are groups.
     */
    String[] data;
    String[] title;

    private LayoutInflater layoutInflater;
    Typeface font1;
    Typeface font2;
    public MyGridview toolbarGrid;
    private int[] item_array = null;
    private int[] item_array1 = null;
    private int[] item_array_lock = null;
    private int[] item_array_lock1 = null;
    private int[] item_array_premium_test_with_c = null;
    private int[] item_array_premium_test_without_c = null;
    /**
     * One node per group. getGroupCount, getGroup, getChild and getChildrenCount all read this
     * list, so its size sets the group count, and each node's childs list sets how many grid rows
     * its group shows.
     */
    private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
    /**
     * Holds whatever KissMatricsInit.kMatrics referred to when this adapter was created; a later
     * reassignment of that static is not seen here.
     */
    KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
    GroupViewHolder gvh = null;
    String chapter_name = null;
    Fragment fragment = null;
    String[] native_title;
    /**
     * Single event-property map reused by every tap. The tap handler clears it before filling it,
     * so each recorded event carries only the entry added for that tap.
     */
    HashMap<String, String> properties;
    FragmentManager manager;
    /**
     * Compared case-insensitively with "beginner1", "beginner2", "Intermediate1", "Intermediate2",
     * "Advanced1" and "Advanced2". It chooses which group positions get which image array, the
     * offset used for completion keys, and which stored level value counts as current. For any
     * other name no grid adapter is set and no group is auto-expanded.
     */
    String fragment_name;
    /**
     * Completion keys such as "3a", "3b" or "3" (the last form marks a test), read once in the
     * constructor. It may be null, and every branch that reads it checks for that first. Chapters
     * completed after this adapter is built do not show until a new adapter is made.
     */
    String[] arrCompleteChapter;
    /**
     * Preferences file shared with the rest of the app. getChildView reads
     * "str_chapter_child_index", "save_level_index" and "save_group_index" from it. getGroupView
     * reads "str_chapter_lvl" and "str_chapter_number_index", which the tap handler writes.
     */
    SharedPreferences sps;
    SharedPreferences.Editor editor;

    /* Paddings to use in calculations */
    public static int paddingleft;
    public static final int PaddingLeft = 36;
    /**
     * Row height used by getTextView. AbsListView.LayoutParams takes pixels, so 48 here means 48
     * pixels, not density-independent units.
     */
    public static final int ItemHeight = 48;
    /**
     * Level string taken from "str_chapter_level" when the adapter is built. Each tap stores it
     * under "str_chapter_lvl", where getGroupView compares it with "Por2Eng_0" through "Por2Eng_5"
     * to decide which fragment's group to expand.
     */
    String chapterLevel;
    // The group the user collapsed last, or -1; getGroupView does not expand it again.
    private int collapsedGroup = -1;

    /**
     * Stores the arrays and inflater, loads the completed-chapter list for the current learning
     * language, and opens the preferences file. The mypaddingLeft argument is accepted but not
     * stored. The three string arrays are indexed by group position and are not checked against
     * treeNodes, so they must be at least as long as the group list.
     */
    public Expandible_list_adapter_port_to_english(Context view,
                                                   int mypaddingLeft, String[] data, String[] title,
                                                   String[] native_title, LayoutInflater minflator, String fragmentName) {

        this.parentContext = view;
        this.data = data;
        this.title = title;
        this.layoutInflater = minflator;
        this.native_title = native_title;
        this.properties = new HashMap<String, String>();

        this.fragment_name = fragmentName;

        // The completion list is fetched once here and not refreshed, so every later getChildView
        // uses this snapshot.
        GetCompletedChapter objGetCompletedChater = new GetCompletedChapter(parentContext);
        arrCompleteChapter = objGetCompletedChater.completedChapter(UserInfoConstants.str_learnLang);

        // MODE_PRIVATE with this fixed file name shares the same file with other code that opens
        // it by that name in this app.
        sps = parentContext.getSharedPreferences("MySharedPrefrences",
                Context.MODE_PRIVATE);
        // An empty default means no level matched, so nothing is auto-expanded until a real level
        // is stored.
        chapterLevel = sps.getString("str_chapter_level", "");
        Log.e("level in adp", sps.getString("str_chapter_level", ""));

        // One editor kept for the adapter's life. The tap handler writes through it and commits
        // after each group of puts.
        editor = sps.edit();
    }

    /**
     * Rebuilds all six image arrays. getChildView writes completion and highlight images straight
     * into these arrays, so calling this before each bind puts every cell back to its default
     * image; without it, marks from one group would leak into the next group bound. Each array has
     * six cells: index 0 is part A, 3 is the test, 4 is blank and 5 is the class cell. item_array
     * puts B and C at 1 and 2, while the "1" variants leave index 1 blank and put B at 2.
     */
    private void init_array() {

        // Full layout with parts A, B and C open. It is used for groups that have three parts.
        item_array = new int[]{R.drawable.a111, R.drawable.b111,
                R.drawable.c111, R.drawable.test_portuguese,
                R.drawable.white, R.drawable.take_class_spanish};

        // Two-part layout: index 1 is blank, so part B sits at index 2. Every branch that uses
        // this array marks B at index 2, not 1.
        item_array1 = new int[]{R.drawable.a111, R.drawable.white,
                R.drawable.b111, R.drawable.test_portuguese,
                R.drawable.white, R.drawable.take_class_spanish};

        // Locked versions of the two layouts, matching item_array and item_array1 cell by cell.
        // They are used unchanged for users without test permission outside beginner1.
        item_array_lock = new int[]{R.drawable.a_lock_img,
                R.drawable.b_lock_img, R.drawable.c_lock_img,
                R.drawable.test_portuguese_lock, R.drawable.white,
                R.drawable.take_class_spanish};
        item_array_lock1 = new int[]{R.drawable.a_lock_img,
                R.drawable.white, R.drawable.b_lock_img,
                R.drawable.test_portuguese_lock, R.drawable.white,
                R.drawable.take_class_spanish};
        // Parts open but the test cell locked, with and without a C cell. Only the free-user
        // beginner1 branch uses these, and it never marks index 3, so the test cell stays locked
        // there.
        item_array_premium_test_with_c = new int[]{R.drawable.a111,
                R.drawable.b111, R.drawable.c111,
                R.drawable.test_portuguese_lock, R.drawable.white,
                R.drawable.take_class_spanish};
        item_array_premium_test_without_c = new int[]{R.drawable.a111,
                R.drawable.white, R.drawable.b111,
                R.drawable.test_portuguese_lock, R.drawable.white,
                R.drawable.take_class_spanish};

    }

    /**
     * Returns the live list, not a copy, so changes made through it change what the adapter shows.
     */
    public List<TreeNode> GetTreeNode() {
        return treeNodes;
    }

    /**
     * Replaces the list reference with the caller's list, so later changes by the caller, or by
     * RemoveAll, act on that same list. The list view is not told to refresh here.
     */
    public void UpdateTreeNode(List<TreeNode> nodes) {
        treeNodes = nodes;
    }

    /**
     * Empties whichever list is current, which after UpdateTreeNode is the caller's own list.
     */
    public void RemoveAll() {
        treeNodes.clear();
    }

    /**
     * Reads straight from the node lists; a group or child position outside them throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getChild(int groupPos, int childPos) {
        return treeNodes.get(groupPos).childs.get(childPos);
    }

    /**
     * The count comes from the node's childs list, so a group with an empty list shows no grid at
     * all.
     */
    @Override
    public int getChildrenCount(int groupPos) {
        return treeNodes.get(groupPos).childs.size();
    }

    /**
     * Builds a plain row TextView ItemHeight pixels tall that fills the parent's width. It is
     * static and does not touch adapter state.
     */
    public static TextView getTextView(Context context) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ItemHeight);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        // Center the text vertically
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        return textView;
    }

    /**
     * The child position is used as the id; with hasStableIds true, ids repeat across groups and
     * stay stable only while the children do not reorder.
     */
    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    /**
     * Builds one child row. It sets up a three-column grid, picks the image array by permission
     * flag, fragment name and group position, marks each cell from the completion list and stored
     * preferences, then attaches a tap handler that captures this groupPosition. A cell is marked
     * "highlight" only when three stored values all match: "str_chapter_child_index" equals the
     * cell index, "save_level_index" equals this fragment's "Por2Eng_N" value, and
     * "save_group_index" equals groupPosition. childPosition is not read, so every child row of a
     * group shows the same grid.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // The stored group index and level are written only when a part is tapped, in the click
        // handler below. getGroupView reads them back to decide which collapsed group to shade
        // and expand.

        if (convertView == null) {
            // Inflating with a null root drops the layout's own root LayoutParams; a recycled row
            // skips this and is rebuilt below.
            convertView = layoutInflater.inflate(R.layout.grid, null);
        }
        // Looked up on every bind, including recycled rows, and kept in a field, so after the call
        // toolbarGrid is the grid of the row bound most recently.
        toolbarGrid = (MyGridview) convertView.findViewById(R.id.GridView_toolbar);
        toolbarGrid.setNumColumns(3);


/////////////  Test equals true means premium user    ///////////////////////////////
/////////////  Test equals false means free user      ///////////////////////////////
        if (UserInfoConstants.test_permission) {

            // bigin 1 button enable and lock
            if (fragment_name.equalsIgnoreCase("beginner1")) {
                // Premium beginner1, group 2: two-part layout. The key base is groupPosition + 1
                // with no offset, so group 2 checks "3a", "3b" and "3".
                if (groupPosition == 2) {
                    // Resets the arrays so marks from an earlier bind of another group do not
                    // remain.
                    init_array();
                    // With a completion list, each cell takes the first that applies: completed
                    // and current gives the checked-highlight image, completed only gives checked,
                    // current only gives the plain highlight, and otherwise the default from
                    // init_array stays.
                    if (arrCompleteChapter != null) {
                        // Example: the list holds "3a", child index is 0, the stored level is
                        // "Por2Eng_0" and the stored group is 2, so cell 0 becomes
                        // a_checked_highlight. If the child index were 2 instead, only "3a"
                        // matches and the cell becomes a_checked. A missing key reads as -1, and
                        // since no cell index or group is -1, nothing is highlighted.
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        // Part B in the two-part layout is at index 2, so the current-cell test
                        // compares the child index with 2, matching the index the tap handler
                        // stores for that cell.
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        // The test key is the bare number, for example "3", with no letter. A
                        // completed test shows the tick image; a stored child index of 3 adds the
                        // highlight.
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        // No completion list: only the current-cell highlight can apply, so
                        // completed chapters look the same as untouched ones.
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }
                    // A new SimpleAdapter is set on each bind, built from the array as it stands
                    // after the marks above.
                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }
                // Groups 5 and 6 use the same two-part marking; for example, group 6 checks "7a",
                // "7b" and "7".
                if (groupPosition == 5 || groupPosition == 6) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }


                // Group 4 uses the full layout with B at index 1 and C at index 2. Its keys are
                // "5a", "5b", "5c" and "5".
                if (groupPosition == 4) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a")) {
                            item_array[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }


                        // In the full layout B is at index 1, so here the current-cell test
                        // compares the child index with 1, not 2 as in the two-part layout.
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b") && (1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b")) {
                            item_array[1] = R.drawable.b_checked;
                        } else if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }


                        // Part C is marked like A and B, with keys ending in "c" and the c_checked
                        // or c111_highlight images.
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "c") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "c")) {
                            item_array[2] = R.drawable.c_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "")) {
                            item_array[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }
                        if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }

                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array));
                }
            }

            // bigin 2 button enable and lock
            else if (fragment_name.equalsIgnoreCase("beginner2")) {
                // Premium beginner2. The key base is groupPosition + 1 + 7, so group 0 reads "8a",
                // "8b" and "8", and group 3 reads "11a", "11b" and "11". The current level must be
                // "Por2Eng_1". Groups 0 to 3 use the two-part layout.
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 2 || groupPosition == 3) {
                    init_array();


                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }


                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }

                // Groups 4 and 5 use the full layout. With the offset of 7, group 5 checks "13a",
                // "13b", "13c" and "13".
                if (groupPosition == 4 || groupPosition == 5) {
                    init_array();
                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "a")) {
                            item_array[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "b") && (1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "b")) {
                            item_array[1] = R.drawable.b_checked;
                        } else if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "c") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "c")) {
                            item_array[2] = R.drawable.c_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 7) + "")) {
                            item_array[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }
                        if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }

                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_1")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }
                    }


                    toolbarGrid.setAdapter(getMenuAdapter(item_array));
                }
            }

            // int 1 button enable and lock
            else if (fragment_name.equalsIgnoreCase("Intermediate1")) {
                // Premium Intermediate1. The key base is groupPosition + 1 + 13, so group 0 is
                // "14" and group 6 is "20", and the level value is "Por2Eng_2". Groups 0, 1, 2 and
                // 6 get the three-part layout.
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 2 || groupPosition == 6) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "a")) {
                            item_array[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "b") && (1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 13 + 1) + "b")) {
                            item_array[1] = R.drawable.b_checked;
                        } else if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "c") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "c")) {
                            item_array[2] = R.drawable.c_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "")) {
                            item_array[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }
                        if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }

                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }
                    }

                    toolbarGrid.setAdapter(getMenuAdapter(item_array));

                }
                // Groups 3, 4 and 5 use the two-part layout, so group 3 reads "17a", "17b" and
                // "17".
                if (groupPosition == 3 || groupPosition == 4
                        || groupPosition == 5) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 13) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_2")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }

                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }
            }

            // int 2 button enable and lock
            else if (fragment_name.equalsIgnoreCase("Intermediate2")) {
                // Premium Intermediate2. All groups from 0 to 5 use the two-part layout. The key
                // base is groupPosition + 1 + 20, so group 0 reads "21a" and group 5 reads "26a",
                // with level value "Por2Eng_3".
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 2 || groupPosition == 3
                        || groupPosition == 4 || groupPosition == 5) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 20) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 20) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 20) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 20) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 20) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 20) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_3")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }

                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }

            }

            // adv 1 button enable and lock
            else if (fragment_name.equalsIgnoreCase("Advanced1")) {
                // Premium Advanced1 with base groupPosition + 1 + 26 and level "Por2Eng_4". Groups
                // 2, 3, 4 and 6 use the three-part layout, so group 6 reads "33a", "33b", "33c"
                // and "33".
                if (groupPosition == 2 || groupPosition == 3
                        || groupPosition == 4 || groupPosition == 6) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "a")) {
                            item_array[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "b") && (1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "b")) {
                            item_array[1] = R.drawable.b_checked;
                        } else if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "c") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "c")) {
                            item_array[2] = R.drawable.c_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "")) {
                            item_array[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }
                        if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }

                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }
                    }


                    toolbarGrid.setAdapter(getMenuAdapter(item_array));

                }
                // Groups 0, 1 and 5 of Advanced1 use the two-part layout, so group 0 reads "27a",
                // "27b" and "27".
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 5) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 26) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_4")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }

                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));

                }
            }

            // adv 2 button enable and lock
            else if (fragment_name.equalsIgnoreCase("Advanced2")) {

                // Premium Advanced2 with base groupPosition + 1 + 33 and level "Por2Eng_5". Only
                // group 3 has three parts, reading "37a", "37b", "37c" and "37".
                if (groupPosition == 3) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "a")) {
                            item_array[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "b") && (1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "b")) {
                            item_array[1] = R.drawable.b_checked;
                        } else if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "c") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "c")) {
                            item_array[2] = R.drawable.c_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "")) {
                            item_array[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }
                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[0] = R.drawable.a111_highlight;

                        }
                        if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[1] = R.drawable.b111_highlight;

                        }

                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[2] = R.drawable.c111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array[3] = R.drawable.test_portuguese_highlight;

                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array));

                }
                // All other Advanced2 groups from 0 to 6 use the two-part layout; for example,
                // group 0 reads "34a", "34b" and "34".
                if (groupPosition == 2 || groupPosition == 4
                        || groupPosition == 6 || groupPosition == 0
                        || groupPosition == 1 || groupPosition == 5) {
                    init_array();

                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1 + 33) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_5")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }

            }

        }
        //////////////////////////////   Guest User(test==false)   ///////////////////////////////////////////////

        else {

            // bigin 1 button lock
            if (fragment_name.equalsIgnoreCase("beginner1")) {
                // Users without test permission: beginner1 group 2 is marked exactly as in the
                // premium branch, including the test cell, so this group's test stays open.
                if (groupPosition == 2) {
                    init_array();


                    if (arrCompleteChapter != null) {
                        // Writes the three stored values used for highlighting to the error log on
                        // each bind of this group.
                        Log.e("child333333", sps.getInt("str_chapter_child_index", -1) + " notttt");
                        Log.e("save level 333333", sps.getString("save_level_index", "") + " notttt");
                        Log.e("save group pos 333333", sps.getInt("save_group_index", -1) + " notttt");


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b")) {
                            item_array1[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "") && (3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_tick_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "")) {
                            item_array1[3] = R.drawable.test_portuguese_tick;

                        } else if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }


                    } else {


                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[2] = R.drawable.b111_highlight;

                        }

                        if ((3) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array1[3] = R.drawable.test_portuguese_highlight;

                        }
                    }

                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));

                }
                // bigin last two button lock

                if (groupPosition == 5 || groupPosition == 6) {
                    // Free beginner1 groups 5 and 6 use the two-part array with a locked test
                    // cell. Only cells 0 and 2 are marked, so the test cell keeps its lock image
                    // whatever the completion list holds.
                    init_array();

                    if (arrCompleteChapter != null) {


                        // Same three-way choice as the premium branch, written into the
                        // locked-test array; for example, group 5 checks "6a" and "6b".
                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_without_c[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a")) {
                            item_array_premium_test_without_c[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_without_c[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_without_c[2] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b")) {
                            item_array_premium_test_without_c[2] = R.drawable.b_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_without_c[2] = R.drawable.b111_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_without_c[0] = R.drawable.a111_highlight;

                        }
                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_without_c[2] = R.drawable.b111_highlight;

                        }

                    }

                    // The grid gets the array with the locked test, not item_array1, so the look
                    // differs from the premium branch only in cell 3.
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_without_c));
                }


                if (groupPosition == 4) {
                    // Free beginner1 group 4 uses the three-part array with a locked test; cells
                    // 0, 1 and 2 are marked from "5a", "5b" and "5c", and cell 3 is left locked.
                    init_array();

                    if (arrCompleteChapter != null) {

                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a") && sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[0] = R.drawable.a_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "a")) {
                            item_array_premium_test_with_c[0] = R.drawable.a_checked;
                        } else if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[0] = R.drawable.a111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b") && (1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[1] = R.drawable.b_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "b")) {
                            item_array_premium_test_with_c[1] = R.drawable.b_checked;

                        } else if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[1] = R.drawable.b111_highlight;

                        }


                        if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "c") && (2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[2] = R.drawable.c_checked_highlight;

                        } else if (Arrays.asList(arrCompleteChapter).contains((groupPosition + 1) + "c")) {
                            item_array_premium_test_with_c[2] = R.drawable.c_checked;

                        } else if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[2] = R.drawable.c111_highlight;

                        }


                    } else {
                        if (sps.getInt("str_chapter_child_index", -1) == 0 && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[0] = R.drawable.a111_highlight;

                        }
                        if ((1) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[1] = R.drawable.b111_highlight;

                        }

                        if ((2) == sps.getInt("str_chapter_child_index", -1) && (sps.getString("save_level_index", "").equalsIgnoreCase("Por2Eng_0")) && groupPosition == sps.getInt("save_group_index", -1)) {
                            item_array_premium_test_with_c[2] = R.drawable.c111_highlight;

                        }

                    }


                    // Cell 3 keeps test_portuguese_lock, because no branch above writes index 3 of
                    // this array.
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_with_c));

                }
            }

            // bigin 2 button lock
            else if (fragment_name.equalsIgnoreCase("beginner2")) {
                // For free users outside beginner1, groups get the locked arrays with no
                // completion or highlight marks. Groups 4 and 5 of beginner2 get the three-part
                // lock layout.
                if (groupPosition == 4 || groupPosition == 5) {
                    init_array();

                    // The lock array is used as init_array built it, so a completed chapter looks
                    // the same as an untouched one here.
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));

                }
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 2 || groupPosition == 3) {
                    init_array();

                    // Groups 0 to 3 of beginner2 get the two-part lock layout.
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
                }
            }

            // int 1 button lock
            else if (fragment_name.equalsIgnoreCase("Intermediate1")) {
                // Free Intermediate1 follows the same group split as its premium branch, but with
                // lock images.
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 2 || groupPosition == 6) {
                    init_array();

                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));

                }
                if (groupPosition == 3 || groupPosition == 4
                        || groupPosition == 5) {
                    init_array();

                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
                }
            }

            // int 2 button lock
            else if (fragment_name.equalsIgnoreCase("Intermediate2")) {
                // Free Intermediate2 gives every group from 0 to 5 the two-part lock layout.
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 2 || groupPosition == 3
                        || groupPosition == 4 || groupPosition == 5) {
                    init_array();
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));

                }

            }

            // adv 1 button lock
            else if (fragment_name.equalsIgnoreCase("Advanced1")) {
                // Free Advanced1 uses the same split as premium, with groups 2, 3, 4 and 6 on the
                // three-part lock layout.
                if (groupPosition == 2 || groupPosition == 3
                        || groupPosition == 4 || groupPosition == 6) {
                    init_array();

                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));

                }
                if (groupPosition == 0 || groupPosition == 1
                        || groupPosition == 5) {

                    init_array();

                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
                }
            }

            // adv 2 button lock
            else if (fragment_name.equalsIgnoreCase("Advanced2")) {


                // Free Advanced2: group 3 gets the three-part lock layout and groups 0 to 2 and 4
                // to 6 get the two-part one.
                if (groupPosition == 3) {
                    init_array();

                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));

                }
                if (groupPosition == 2 || groupPosition == 4
                        || groupPosition == 6 || groupPosition == 0
                        || groupPosition == 1 || groupPosition == 5) {
                    init_array();

                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
                }

            }

        }


        // A new listener is attached on each bind and captures the final groupPosition, so a
        // recycled grid routes taps to the group it was last bound for. The tap's position is the
        // grid cell index, not the part letter; in the two-part layout, cell 2 is part B.
        toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {


                // The group and level of the tapped part are stored; getGroupView shades and
                // expands that group.
                editor.putInt("str_chapter_number_index", groupPosition);
                // Stores the level read at construction; getGroupView needs both this and the
                // group index to match before it expands a group.
                editor.putString("str_chapter_lvl", chapterLevel);

                // commit writes synchronously, so the values are in place before any activity
                // started below reads the file.
                editor.commit();

                // Clears entries left by the previous tap so each recorded event carries at most
                // one property.
                if (!properties.isEmpty()) {
                    properties.clear();
                }
                gvh = new GroupViewHolder();
                // Stores the tapped cell index, which getChildView compares with each cell to
                // choose the highlight. It is committed separately from the two values above.
                editor.putInt("str_chapter_child_index", position);
                editor.commit();


                // Cell 0 is part A in every layout. In beginner1 it always opens the lesson; in
                // the five other levels it opens only with test permission and otherwise goes to
                // the premium screen. For any other fragment name the tap does nothing beyond the
                // stored values.
                if (position == 0) {

                    if (fragment_name.equalsIgnoreCase("beginner1")) {

                        // Records "Chapter Taken" with the label prefixed by ":", then opens the
                        // download activity with the "chapter" extra set to the label plus "a",
                        // for example "3a".
                        properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent = new Intent(parentContext,
                                DownloadFileActivityPorToEng.class);

                        intent.putExtra("chapter", data[groupPosition]
                                + "a");
                        parentContext.startActivity(intent);
                    } else if (fragment_name.equalsIgnoreCase("beginner2") || fragment_name.equalsIgnoreCase("Intermediate1") || fragment_name.equalsIgnoreCase("Intermediate2") || fragment_name.equalsIgnoreCase("Advanced1") || fragment_name.equalsIgnoreCase("Advanced2")) {
                        // The permission flag is read at tap time, not at bind time, so a change
                        // after the grid was drawn still takes effect here.
                        if (UserInfoConstants.test_permission) {
                            properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent = new Intent(parentContext,
                                    DownloadFileActivityPorToEng.class);

                            intent.putExtra("chapter", data[groupPosition]
                                    + "a");
                            parentContext.startActivity(intent);
                        } else {
                            // Requires the host context to implement this interface; otherwise the
                            // cast throws ClassCastException.
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface) parentContext;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }
                }


                // Cell 1 is part B only in the three-part layout and blank in the two-part one.
                // Label "5" opens "5b" for anyone; labels in the listed set open "b" with
                // permission or the premium screen otherwise; any other label does nothing.
                if (position == 1) {

                    // Matched by label text, not group position: a tap opens "5b" only when data
                    // holds "5" for this group.
                    if (data[groupPosition].equalsIgnoreCase("5")) {
                        properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                        kMatrics.record("Chapter Taken", properties);

                        Intent intent = new Intent(parentContext,
                                DownloadFileActivityPorToEng.class);

                        intent.putExtra("chapter", data[groupPosition]
                                + "b");
                        parentContext.startActivity(intent);
                    }
                    // the listed lessons need premium
                    if (data[groupPosition].equalsIgnoreCase("12")
                            || data[groupPosition].equalsIgnoreCase("13")
                            || data[groupPosition].equalsIgnoreCase("14")
                            || data[groupPosition].equalsIgnoreCase("15")
                            || data[groupPosition].equalsIgnoreCase("16")
                            || data[groupPosition].equalsIgnoreCase("20")
                            || data[groupPosition].equalsIgnoreCase("29")
                            || data[groupPosition].equalsIgnoreCase("30")
                            || data[groupPosition].equalsIgnoreCase("31")
                            || data[groupPosition].equalsIgnoreCase("33")
                            || data[groupPosition].equalsIgnoreCase("37")) {

                        // Same permission check as cell 0: the event is recorded and the lesson
                        // opens only when the flag is set.
                        if (UserInfoConstants.test_permission) {
                            properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent = new Intent(parentContext,
                                    DownloadFileActivityPorToEng.class);
                            intent.putExtra("chapter", data[groupPosition]
                                    + "b");
                            parentContext.startActivity(intent);
                        } else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface) parentContext;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }

                }

                // Cell 2 is C in the three-part layout and B in the two-part one. Checks go in
                // order: "5" opens "5c"; the listed labels open "c" behind permission; "3", "6"
                // and "7" open "b" for anyone; any other label opens "b" behind permission. For
                // example, label "10" with no permission goes to the premium screen.
                if (position == 2) {

                    if (data[groupPosition].equalsIgnoreCase("5")) {
                        properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent = new Intent(parentContext,
                                DownloadFileActivityPorToEng.class);

                        intent.putExtra("chapter", data[groupPosition]
                                + "c");
                        parentContext.startActivity(intent);
                    }

                    // lesson 12-16, 20, 29, 30,31, 33, 37 are premium
                    else if (data[groupPosition].equalsIgnoreCase("12")
                            || data[groupPosition].equalsIgnoreCase("13")
                            || data[groupPosition].equalsIgnoreCase("14")
                            || data[groupPosition].equalsIgnoreCase("15")
                            || data[groupPosition].equalsIgnoreCase("16")
                            || data[groupPosition].equalsIgnoreCase("20")
                            || data[groupPosition].equalsIgnoreCase("29")
                            || data[groupPosition].equalsIgnoreCase("30")
                            || data[groupPosition].equalsIgnoreCase("31")
                            || data[groupPosition].equalsIgnoreCase("33")
                            || data[groupPosition].equalsIgnoreCase("37")) {

                        if (UserInfoConstants.test_permission) {
                            properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent = new Intent(parentContext,
                                    DownloadFileActivityPorToEng.class);
                            intent.putExtra("chapter", data[groupPosition]
                                    + "c");
                            parentContext.startActivity(intent);
                        } else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface) parentContext;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }

                    }

                    // lesson 3, 6, 7 are free
                    else if (data[groupPosition].equalsIgnoreCase("3") || data[groupPosition].equalsIgnoreCase("6") || data[groupPosition].equalsIgnoreCase("7")) {
                        // Free two-part chapters: the tap opens the label plus "b", for example
                        // "6b", with no permission check.
                        properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent = new Intent(parentContext,
                                DownloadFileActivityPorToEng.class);

                        intent.putExtra("chapter", data[groupPosition]
                                + "b");
                        parentContext.startActivity(intent);
                    } else {
                        // Fallback for every other label: it opens the "b" part with permission,
                        // otherwise the premium screen.
                        if (UserInfoConstants.test_permission) {
                            properties.put("Portuguese to English - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent = new Intent(parentContext,
                                    DownloadFileActivityPorToEng.class);
                            intent.putExtra("chapter", data[groupPosition]
                                    + "b");
                            parentContext.startActivity(intent);
                        } else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface) parentContext;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }

                }
                // Cell 3 is the test in every layout. Label "3" opens the test activity for
                // anyone; any other label needs permission. The extra is the bare label with no
                // letter, matching the bare completion key.
                if (position == 3) {

                    if (data[groupPosition].equalsIgnoreCase("3")) {
                        // properties was just cleared and nothing is added for tests, so "Test
                        // Taken" is recorded with an empty map.
                        kMatrics.record("Test Taken", properties);
                        Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
                        in1.putExtra("chapter", data[groupPosition]);
                        parentContext.startActivity(in1);
                    } else {
                        if (UserInfoConstants.test_permission) {
                            kMatrics.record("Test Taken", properties);
                            Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
                            in1.putExtra("chapter", data[groupPosition]);
                            parentContext.startActivity(in1);
                        } else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface) parentContext;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }
                }
                // Cell 5 opens the private-class screen through the host. Cell 4 is blank in every
                // layout and has no branch, so tapping it only stores the values above.
                if (position == 5) {
                    // navigation logic
                    NavigateToBookPrivateClass bookPrivateInteface = (NavigateToBookPrivateClass) parentContext;
                    bookPrivateInteface.navigateToBookPrivateFragment();
                }
            }
        });

        // Returns the same row, recycled or new, now holding the grid and its listener for this
        // group.
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the node's parent object as the group item; the header text comes from the
        // string arrays, not from this object.
        return treeNodes.get(groupPosition).parent;
    }

    @Override
    public int getGroupCount() {
        return treeNodes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        // The group position is used as the id; with hasStableIds true, this holds only while
        // groups keep their order.
        return groupPosition;
    }

    /**
     * Binds a group header with a cached holder and chooses its background and auto-expansion.
     * Expanded rows are shaded. A collapsed row is shaded and expanded only when the stored level
     * matches this fragment's "Por2Eng_N" and the stored group index equals this position, and it
     * was not the last group collapsed. Calling expandGroup during a bind makes the list rebind,
     * and on that pass the row takes the isExpanded branch.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Holder pattern: the three TextViews are found once per inflated row and reused through
        // the tag. gvh is a shared field, so it refers to the holder of the row bound most
        // recently.
        if (convertView == null) {
            gvh = new GroupViewHolder();

            convertView = layoutInflater.inflate(R.layout.expandible_group,
                    null);
            gvh.textView_chaptor_name = (TextView) convertView
                    .findViewById(R.id.textView1);
            gvh.textView_chaptor_title = (TextView) convertView
                    .findViewById(R.id.textView2);
            gvh.textview_chapter_native_title = (TextView) convertView
                    .findViewById(R.id.textView3);
            convertView.setTag(gvh);
        } else {

            gvh = (GroupViewHolder) convertView.getTag();
        }

        // Assumes the parent is the ExpandableListView itself; any other parent throws
        // ClassCastException.
        ExpandableListView eLV = (ExpandableListView) parent;

        Log.e("11111111", sps.getString("str_chapter_lvl", ""));
        Log.e("222222", sps.getInt("save_group_index", 0) + "");
        Log.e("33333", fragment_name);
        // An expanded group is always shaded, whatever the stored values say.
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.light_grey);
        } else {

            // A collapsed group is shaded and expanded when it is the stored group for the stored
            // level of this fragment, unless the user collapsed it. Once expanded, later binds take
            // the isExpanded branch.
            if (groupPosition == collapsedGroup) {
                // The group the user last collapsed stays white and is not expanded again, even if
                // it is the stored group. Only one position is remembered, so collapsing another
                // group frees this one.
                convertView.setBackgroundResource(R.color.white_color);
            } else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Por2Eng_0") && fragment_name.equalsIgnoreCase("beginner1") && groupPosition == sps.getInt("str_chapter_number_index", 0)) {
                // Example: the stored level is "Por2Eng_0", the fragment is beginner1 and the
                // stored index is 4, so row 4 is shaded and expanded. When nothing is stored, the
                // index defaults to 0 but the level reads "", so no row matches.
                convertView.setBackgroundResource(R.color.light_grey);
                // In beginner1, rows 0, 1 and 3 are shaded when they match but not expanded; other
                // matching rows are expanded.
                if (groupPosition != 0 && groupPosition != 1 && groupPosition != 3) {
                    eLV.expandGroup(groupPosition);
                }
            } else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Por2Eng_1") && fragment_name.equalsIgnoreCase("beginner2") && groupPosition == sps.getInt("str_chapter_number_index", 0)) {
                // The remaining levels expand any matching row, each pairing one stored level
                // value with one fragment name.
                convertView.setBackgroundResource(R.color.light_grey);
                eLV.expandGroup(groupPosition);
            } else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Por2Eng_2") && fragment_name.equalsIgnoreCase("Intermediate1") && groupPosition == sps.getInt("str_chapter_number_index", 0)) {
                convertView.setBackgroundResource(R.color.light_grey);
                eLV.expandGroup(groupPosition);
            } else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Por2Eng_3") && fragment_name.equalsIgnoreCase("Intermediate2") && groupPosition == sps.getInt("str_chapter_number_index", 0)) {
                convertView.setBackgroundResource(R.color.light_grey);
                eLV.expandGroup(groupPosition);
            } else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Por2Eng_4") && fragment_name.equalsIgnoreCase("Advanced1") && groupPosition == sps.getInt("str_chapter_number_index", 0)) {
                convertView.setBackgroundResource(R.color.light_grey);
                eLV.expandGroup(groupPosition);
            } else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Por2Eng_5") && fragment_name.equalsIgnoreCase("Advanced2") && groupPosition == sps.getInt("str_chapter_number_index", 0)) {
                convertView.setBackgroundResource(R.color.light_grey);
                eLV.expandGroup(groupPosition);
            } else {
                // Every other collapsed row is reset to white, which clears any shading left on a
                // recycled view.
                convertView.setBackgroundResource(R.color.white_color);
            }
        }

        // Label, title and native title come from three parallel arrays at the same index, so all
        // three need an entry for every group.
        gvh.textView_chaptor_name.setText(data[groupPosition]);
        // Each bind loads the fonts from assets with Typeface.createFromAsset; the font files must
        // exist in assets or the call fails.
        gvh.textView_chaptor_name.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));

        gvh.textView_chaptor_title.setText(title[groupPosition]);
        gvh.textview_chapter_native_title.setText(native_title[groupPosition]);

        gvh.textView_chaptor_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
        gvh.textview_chapter_native_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Thin.otf"));

        return convertView;
    }

    /**
     * The list view calls this when a group collapses. The position is saved after the base call,
     * and getGroupView reads it so it does not expand that group again.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        collapsedGroup = groupPosition;
    }

    /**
     * Caches the three header TextViews of a group row so getGroupView skips findViewById on
     * recycled rows.
     */
    private class GroupViewHolder {
        TextView textView_chaptor_name;
        TextView textView_chaptor_title;
        TextView textview_chapter_native_title;
    }

    /**
     * Returning true tells the list that getGroupId and getChildId stay tied to the same items;
     * both use plain positions here.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // create a simple adapter
    private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {

        // generate list
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // Builds one map per image, keyed "itemImage", in array order, so grid cell i shows
        // imageResourceArray[i]. Cell positions in the tap handler match these indices. The local
        // list shadows the data field inside this method.
        for (int i = 0; i < imageResourceArray.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The resource id is stored as an Integer; SimpleAdapter sets it on the ImageView as
            // an image resource.
            map.put("itemImage", imageResourceArray[i]);
            data.add(map);
        }

        // return simple adapter
        SimpleAdapter simperAdapter = new SimpleAdapter(parentContext, data,
                R.layout.expandible_child_item, new String[]{"itemImage"},
                new int[]{R.id.item_image});
        // Each call returns a new adapter over a new list, so the arrays can be reset with
        // init_array afterwards without changing a grid already bound.
        return simperAdapter;

    }

    /**
     * Returning true lets the list select child rows; taps on cells are handled by the grid's own
     * listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * One group: parent is the group item returned by getGroup, and childs holds the child items,
     * whose count sets how many grid rows the group shows.
     */
    public static class TreeNode {
        Object parent;
        List<Object> childs = new ArrayList<Object>();
    }


    /**
     * Shows a short toast with the tapped position. The grids in child rows get their own
     * anonymous listener in getChildView, not this method.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        Toast.makeText(parentContext, "currently selected is:" + position,
                Toast.LENGTH_SHORT).show();
    }
}
