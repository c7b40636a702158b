/*
 * Feeds an ExpandableListView of chapters for one of four beginner levels, chosen by
 * fragment_name. Group rows show a chapter number and two titles. Child rows show a three-column
 * grid of six image cells for the chapter's parts and test. getChildView picks a six-cell icon
 * layout by level, test_permission and group position. It marks cells as completed from a list
 * loaded once at construction, and marks the selected cell from SharedPreferences. A tap on a cell
 * writes the group and cell back to those preferences, records an analytics event, then opens a
 * chapter screen, a download screen, a test screen or the premium screen. getGroupView reads the
 * same preferences to grey and expand the stored group.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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
import com.info.lingosmio.Spn.To.Mand.static_files.Spn2mand_Chapter_1a_1;
import com.info.lingosmio.Spn.To.Mand.static_files.Spn2mand_Chapter_1b_1;
import com.info.lingosmio.Spn.To.Mand.static_files.Spn2mand_Chapter_1c_1;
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
 * Adapter for an ExpandableListView. Group count and child count come from treeNodes. Displayed
 * text comes from the parallel data, title and native_title arrays, indexed by group position, so
 * each array needs at least getGroupCount() entries or getGroupView throws
 * ArrayIndexOutOfBoundsException. The class also implements AdapterView.OnItemClickListener, but
 * the grids built in getChildView get their own anonymous listener, not this one.
 */
public class Expandable_list_adapter_Spn_to_Mand extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {

    /**
     * Used to open every activity started from a grid tap. On a gated tap without test_permission
     * it is cast to NavigateToGetPremiumInteface, so the context passed in must implement that
     * interface or the cast throws ClassCastException.
     */
    private Context parentContext;
    /**
     * Chapter numbers as strings, one per group. The tap handler compares these with "1" to "8" to
     * choose a target and appends a part letter to build the chapter extra, e.g. "3" becomes "3a".
     * The highlight code instead derives the number from the group position plus a level offset,
     * so the two agree only when data holds consecutive numbers starting at that offset.
     */
    String[] data;
    /**
     * Chapter title per group, written into textView2 by getGroupView.
     */
    String[] title;
    /**
     * Second title per group, written into textView3 with the thin typeface.
     */
    String[] native_title;
    public static int paddingleft;
    private LayoutInflater layoutInflater;
    Typeface font1, font2;
    /**
     * Reassigned on every getChildView call, so after any bind it points at the grid of the child
     * row bound last, not at a particular group's grid.
     */
    public MyGridview toolbarGrid;
    String fragment_name;
    /**
     * Six-entry drawable tables, one entry per grid cell, where the entry index is the cell
     * position reported on tap. getChildView overwrites entries in place with completed or
     * highlight icons. For that reason init_array or init_array_d runs again before each bind, so
     * one row's marks do not leak into the next.
     */
    private int[] item_array = null,item_array1 = null,item_array_lock = null,item_array_lock1 = null,item_array_with_d=null,item_array_premium_test_with_c=null,item_array_premium_test_without_c =null;

    /**
     * One node per group; each node's childs list sets how many child rows that group has.
     * getGroupCount and getChildrenCount read only this list, never the text arrays.
     */
    private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
    FragmentManager manager;
    /**
     * Analytics client taken from KissMatricsInit when the adapter is built. Every tap that opens
     * a chapter or test records an event through it.
     */
    KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
    /**
     * Holder for the group row currently being bound. getGroupView replaces it on every call,
     * either from a new inflate or from the recycled view's tag.
     */
    GroupViewHolder gvh = null;
    String chapter_name = null;
    Fragment fragment = null;
    /**
     * One map reused for the properties of every recorded event. It is emptied at the start of
     * each tap, so taps that open Spn2mand_Chapter_1a_1, 1b_1 or 1c_1 record their event with no
     * properties.
     */
    HashMap<String, String> properties;
    /**
     * Preferences file shared with the rest of the app. This class reads str_chapter_level,
     * str_chapter_lvl, str_chapter_number_index, str_chapter_child_index, save_level_index and
     * save_group_index. It writes only str_chapter_number_index, str_chapter_lvl and
     * str_chapter_child_index.
     */
    SharedPreferences sps;
    /**
     * Created once in the constructor and reused for every write. Each batch of writes ends with
     * commit(), which saves synchronously on the calling UI thread.
     */
    SharedPreferences.Editor editor;
    /**
     * Copy of str_chapter_level taken once at construction. getChildView and each tap write it
     * back under the key str_chapter_lvl, which getGroupView compares with a level name such as
     * "Spn2Mand_1".
     */
    String chapterLevel;
    /**
     * Height in pixels for rows built by getTextView, since AbsListView.LayoutParams sizes are
     * pixel values, not density-independent units.
     */
    public static final int ItemHeight = 48;
    public static final int PaddingLeft = 36;
    /**
     * Completed-chapter keys such as "3a", "3b" or "3", loaded once in the constructor.
     * Completions added later do not show until a new adapter is built. It may be null; every
     * lookup in getChildView checks for null first and otherwise applies only the selection
     * highlight.
     */
    String[] arrCompleteChapter;

    /**
     * Stores the arrays and inflater, then loads the completed list and chapter level once.
     * myPaddingLeft is not stored. The fragment_name passed here must be one of "beginner1" to
     * "beginner4" (any letter case) for getChildView to set a grid adapter.
     */
    public Expandable_list_adapter_Spn_to_Mand(Context view, int myPaddingLeft,
                                               String[] data, String[] Title,
                                               String[] native_title,
                                               LayoutInflater minflator, String fragment_name) {
        this.parentContext = view;
        this.data = data;
        this.title = Title;
        this.layoutInflater = minflator;
        this.native_title = native_title;
        this.properties = new HashMap<>();
        this.fragment_name = fragment_name;
        // The completed list is keyed by UserInfoConstants.str_learnLang as it is at this moment.
        // Changing that constant afterwards does not reload the list.
        GetCompletedChapter getCompletedChapter = new GetCompletedChapter(parentContext);
        arrCompleteChapter = getCompletedChapter.completedChapter(UserInfoConstants.str_learnLang);
        sps = parentContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
        // An empty string is stored when the key is missing. In that case none of the level names
        // match in getGroupView, and no group is auto-expanded.
        chapterLevel = sps.getString("str_chapter_level", "");
        Log.e("level in adp",sps.getString("str_chapter_level", ""));
        // A single editor serves all later writes; it is not recreated per bind or per tap.
        editor = sps.edit();
    }

    /**
     * Rebuilds the four three-part layouts. Full and locked versions put parts a, b and c in cells
     * 0, 1 and 2 and the test in cell 4. The "1" versions put a in cell 0, b in cell 2 and the
     * test in cell 4, leaving cell 1 blank. All six arrays are recreated, even though a bind
     * changes only one.
     */
    private void init_array()
    {
        // Layout for chapters with parts a, b and c: top row a, b, c; bottom row blank, test,
        // blank. Tapped positions map to 0 = a, 1 = b, 2 = c, 4 = test.
        item_array = new int[]{
                R.drawable.a111,
                R.drawable.b111,
                R.drawable.c111,
                R.drawable.white,
                R.drawable.test_spanish,
                R.drawable.white,};

        // Layout for chapters with parts a and b only: top row a, blank, b; bottom row blank,
        // test, blank. Here a tap on position 2 means part b, which is why the tap handler opens
        // "b" for position 2 on chapters "2" to "5" and on gated chapters.
        item_array1 = new int[]{
                R.drawable.a111,
                R.drawable.white,
                R.drawable.b111,
                R.drawable.white,
                R.drawable.test_spanish,
                R.drawable.white};

        // Locked icons in the same cell order as item_array. Used without test_permission for
        // beginner2 group 0; no completed or highlight marks are applied to it.
        item_array_lock = new int[]{
                R.drawable.a_lock_img,
                R.drawable.b_lock_img,
                R.drawable.c_lock_img,
                R.drawable.white,
                R.drawable.test_spanish_lock,
                R.drawable.white};

        // Locked icons in the same cell order as item_array1. Used without test_permission for
        // beginner2 groups 1 to 7 and every group of beginner3 and beginner4.
        item_array_lock1 = new int[]{
                R.drawable.a_lock_img,
                R.drawable.white,
                R.drawable.b_lock_img,
                R.drawable.white,
                R.drawable.test_spanish_lock,
                R.drawable.white};

        // Same cells as item_array, but the test cell shows the locked icon. Used without
        // test_permission for beginner1 groups 5 and 6. Only cells 0 to 2 receive marks there.
        item_array_premium_test_with_c = new int[]{
                R.drawable.a111,
                R.drawable.b111,
                R.drawable.c111,
                R.drawable.white,
                R.drawable.test_spanish_lock,
                R.drawable.white};

        // Same cells as item_array1 with a locked test cell. Used without test_permission for
        // beginner1 groups 2 to 4, where only cells 0 and 2 receive marks.
        item_array_premium_test_without_c = new int[]{
                R.drawable.a111,
                R.drawable.white,
                R.drawable.b111,
                R.drawable.white,
                R.drawable.test_spanish_lock,
                R.drawable.white};
    }
    /**
     * Builds the four-part layout used only for beginner1 group 0. It runs on each bind of that
     * group, so earlier marks are discarded.
     */
    private void init_array_d()
    {
        // Cells: top row a, blank, b; bottom row c, blank, d. Parts sit at positions 0, 2, 3 and
        // 5. These match the tap handler's positions 0, 2, 3 and 5 for chapter "1", which open
        // Spn2mand_Chapter_1a_1, Spn2mand_Chapter_1b_1, Spn2mand_Chapter_1c_1 and the "1d"
        // download.
        item_array_with_d = new int[]{
                R.drawable.a111,
                R.drawable.white,
                R.drawable.b111,
                R.drawable.c111,
                R.drawable.white,
                R.drawable.d111
        };
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change what the adapter
     * reports.
     */
    public List<TreeNode> GetTreeNode()
    {
        return treeNodes;
    }

    /**
     * Swaps in a new list reference. No method here calls notifyDataSetChanged, so the list view
     * shows the new groups only once the caller notifies it.
     */
    public void UpdateTreeNode(List<TreeNode> nodes)
    {
        treeNodes = nodes;
    }

    /**
     * Clears whichever list is current. After UpdateTreeNode, that is the caller's own list
     * object, so the caller's list empties too.
     */
    public void RemoveAll()
    {
        treeNodes.clear();
    }

    /**
     * Throws IndexOutOfBoundsException if either index is outside treeNodes or that node's childs
     * list.
     */
    public  Object getChild(int groupPosition, int childPosition)
    {
        return treeNodes.get(groupPosition).childs.get(childPosition);
    }

    /**
     * A node with an empty childs list gives its group no child row, so its grid is never built.
     */
    public  int getChildrenCount(int groupPosition)
    {
        return treeNodes.get(groupPosition).childs.size();
    }

    /**
     * Builds a full-width TextView ItemHeight pixels tall. It uses AbsListView.LayoutParams, so
     * the view is meant to sit directly inside a list.
     */
    public static TextView getTextView(Context context)
    {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ItemHeight);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        // Center the text vertically
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        return textView;
    }

    /**
     * The id is only the child's position, so children at the same position in different groups
     * share an id. hasStableIds still returns true.
     */
    public  long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    /**
     * Builds the grid for one group. First it saves this group as the current chapter index. It
     * then picks a six-cell icon table from test_permission, fragment_name and groupPosition, and
     * marks cells from the completed list and the saved selection. Finally it attaches a tap
     * listener that captures groupPosition. If no branch sets an adapter, for example beginner1
     * group 7, the grid keeps the adapter it had when the view was recycled.
     */
    public  View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,ViewGroup parent)
    {
        // A null chapterLevel makes Log.e throw, but str_chapter_level was read with an
        // empty-string default in the constructor.
        Log.e("set level",chapterLevel);
        // Runs on every bind, not only on a tap. Expanding or scrolling to a group changes
        // str_chapter_number_index, which getGroupView later uses to choose the group it
        // auto-expands.
        editor.putInt("str_chapter_number_index",groupPosition);
        editor.putString("str_chapter_lvl",chapterLevel);
        editor.commit();
        // Reuses the recycled row when the list supplies one and inflates R.layout.grid only the
        // first time. The grid lookup below runs in both cases.
        if (convertView == null) {
            // Inflate the layout
            convertView = layoutInflater.inflate(R.layout.grid, null);
        }
        // Set the child view value.
        toolbarGrid = (MyGridview) convertView.findViewById(R.id.GridView_toolbar);
        // Six cells in three columns give two rows of three. Cell positions 0 to 2 form the top
        // row and 3 to 5 the bottom row, matching the layout comments on the icon tables.
        toolbarGrid.setNumColumns(3);

        // With test_permission every level gets progress marks. Without it, beginner1 gets marks
        // on locked-test layouts and beginner2 to beginner4 get fully locked grids with no marks.
        if(UserInfoConstants.test_permission) {

            // beginner1 chapter numbers are groupPosition + 1, and the saved selection must carry
            // level name "Spn2Mand_0". For example, group 4 checks keys "5a", "5b" and "5".
            if (fragment_name.equalsIgnoreCase("beginner1")) {
                    // Chapter 1 is the only one using the four-part table, so its marks go to
                    // cells 0, 2, 3 and 5.
                    if (groupPosition == 0) {
                        init_array_d();

                        // Without a completed list only the selection highlight applies; see the
                        // else branch below.
                        if (arrCompleteChapter != null) {
                            // Each cell has three outcomes, tested in this order. Completed and
                            // selected gives the checked-highlight icon; completed only gives the
                            // checked icon; selected only gives the plain highlight; otherwise the
                            // default stays. "Selected" needs save_level_index to equal the level,
                            // save_group_index to equal this group and str_chapter_child_index to
                            // equal this cell. For example, "1a" in the list, child index 0, level
                            // "Spn2Mand_0" and group index 0 give a_checked_highlight.
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array_with_d[0] = R.drawable.a_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")) {
                                item_array_with_d[0] = R.drawable.a_checked;
                            } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[0] = R.drawable.a111_highlight;
                            }
                            // Part b sits in cell 2 of the four-part table, so the saved child
                            // index must be 2 for it to count as selected.
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array_with_d[2] = R.drawable.b_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")) {
                                item_array_with_d[2] = R.drawable.b_checked;
                            } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[2] = R.drawable.b111_highlight;
                            }
                            // Part c sits in cell 3, on the second grid row.
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")&&3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array_with_d[3] = R.drawable.c_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")) {
                                item_array_with_d[3] = R.drawable.c_checked;
                            } else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[3] = R.drawable.c111_highlight;
                            }
                            // Part d sits in cell 5. A missing "1d" key with saved child index 5
                            // gives d111_highlight.
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "d")&&5==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array_with_d[5] = R.drawable.d_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "d")) {
                                item_array_with_d[5] = R.drawable.d_checked;
                            }else if(5==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[5] = R.drawable.d111_highlight;
                            }
                        } else {
                            // No completed list, so each cell can only gain the plain highlight.
                            // At most one of these four matches, since they test different values
                            // of the same saved child index.
                            if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[0] = R.drawable.a111_highlight;
                            }
                            if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[2] = R.drawable.b111_highlight;
                            }
                            if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[3] = R.drawable.c111_highlight;
                            }
                            if(5==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array_with_d[5] = R.drawable.d111_highlight;
                            }
                        }
                        // The adapter is set only after all marks are applied, because
                        // getMenuAdapter reads the array once when building its rows.
                        toolbarGrid.setAdapter(getMenuAdapter(item_array_with_d));
                    }

                    // Chapters 2 to 5 have parts a and b only, so they use item_array1 with a in
                    // cell 0, b in cell 2 and the test in cell 4.
                    if (groupPosition == 1||groupPosition == 2||groupPosition == 3||groupPosition == 4) {
                        init_array();
                        if (arrCompleteChapter != null) {
                            // Same three-way rule as chapter 1. For group 2, key "3a" and saved
                            // child index 0 give a_checked_highlight.
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array1[0] = R.drawable.a_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")) {
                                item_array1[0] = R.drawable.a_checked;
                            } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array1[0] = R.drawable.a111_highlight;
                            }
                            // b is in cell 2 of this layout, so a stored child index of 2 selects
                            // it. For group 1, the key checked is "2b".
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array1[2] = R.drawable.b_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")) {
                                item_array1[2] = R.drawable.b_checked;
                            } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array1[2] = R.drawable.b111_highlight;
                            }
                            // This layout has no c cell. The test cell at index 4 is ticked when
                            // the chapter's test (its bare number, as the test's finish screen
                            // records it) is in the completed list, e.g. group 2 checks "3".
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "")&&4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array1[4] = R.drawable.test_spanish_tick_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "")) {
                                item_array1[4] = R.drawable.test_spanish_tick;
                            }
                            else if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array1[4] = R.drawable.test_spanish_highlight;
                            }
                        } else {
                            // Highlight-only path for chapters 2 to 5, using cells 0, 2 and 4.
                            if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array1[0] = R.drawable.a111_highlight;
                            }
                            if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array1[2] = R.drawable.b111_highlight;
                            }
                            if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array1[4] = R.drawable.test_spanish_highlight;
                            }
                        }
                        // Built from item_array1. The item_array contents that init_array just
                        // rebuilt are not used for this group.
                        toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                    }
                    // Chapters 6 and 7 have three parts, so they use item_array with a, b and c in
                    // cells 0 to 2 and the test in cell 4.
                    if (groupPosition == 5||groupPosition == 6) {
                        init_array();
                        if (arrCompleteChapter != null) {
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array[0] = R.drawable.a_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")) {
                                item_array[0] = R.drawable.a_checked;
                            } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[0] = R.drawable.a111_highlight;
                            }
                            // Here b sits in cell 1, so the saved child index must be 1, unlike
                            // the two-part layouts where b is in cell 2. For group 5 the key is
                            // "6b".
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")&&1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array[1] = R.drawable.b_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")) {
                                item_array[1] = R.drawable.b_checked;
                            } else if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[1] = R.drawable.b111_highlight;
                            }
                            // c sits in cell 2. Group 6 checks "7c" against saved child index 2.
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array[2] = R.drawable.c_checked_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")) {
                                item_array[2] = R.drawable.c_checked;
                            } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[2] = R.drawable.c111_highlight;
                            }
                            // The test cell at index 4 reads the bare chapter number, so a
                            // completed c part does not tick it. Only the saved child index
                            // decides which cell is highlighted.
                            if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "")&&4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                    ) {
                                item_array[4] = R.drawable.test_spanish_tick_highlight;
                            } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "")) {
                                item_array[4] = R.drawable.test_spanish_tick;
                            }
                            else if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[4] = R.drawable.test_spanish_highlight;
                            }
                        } else {
                            // Highlight-only path for chapters 6 and 7, using cells 0, 1, 2 and 4.
                            if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[0] = R.drawable.a111_highlight;
                            }
                            if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[1] = R.drawable.b111_highlight;
                            }
                            if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[2] = R.drawable.c111_highlight;
                            }
                            if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                            {
                                item_array[4] = R.drawable.test_spanish_highlight;
                            }
                        }
                        // Any beginner1 group beyond 6 matches none of these branches and gets no
                        // new adapter.
                        toolbarGrid.setAdapter(getMenuAdapter(item_array));
                    }
            } else if (fragment_name.equalsIgnoreCase("beginner2")) {
                // beginner2 chapter numbers are groupPosition + 8, with level name "Spn2Mand_1".
                // Groups 1 to 7 are chapters 9 to 15 with parts a and b. Group 3, for example,
                // checks "11a", "11b" and "11".
                if (groupPosition == 1||groupPosition == 2||groupPosition == 3||groupPosition == 4||groupPosition == 5||groupPosition == 6||groupPosition == 7) {
                    init_array();
                    if (arrCompleteChapter != null) {
                        // Cell a: "Spn2Mand_1" must match save_level_index, so a selection saved
                        // under another level never highlights here, even at the same group and
                        // cell.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array1[0] = R.drawable.a_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[0] = R.drawable.a111_highlight;
                        }
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array1[2] = R.drawable.b_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "b")) {
                            item_array1[2] = R.drawable.b_checked;
                        } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[2] = R.drawable.b111_highlight;
                        }
                        // The test cell checks the bare chapter number. Group 7 looks for "15".
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "")&&4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array1[4] = R.drawable.test_spanish_tick_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "")) {
                            item_array1[4] = R.drawable.test_spanish_tick;
                        }
                        else if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[4] = R.drawable.test_spanish_highlight;
                        }
                    } else {
                        // Highlight-only path for the two-part chapters of beginner2, using cells
                        // 0, 2 and 4.
                        if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[0] = R.drawable.a111_highlight;
                        }
                        if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[2] = R.drawable.b111_highlight;
                        }
                        if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[4] = R.drawable.test_spanish_highlight;
                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }if (groupPosition == 0) {
                    init_array();
                    if (arrCompleteChapter != null) {
                        // Checks "8a". The completed and selected flags give the same three
                        // outcomes as in the other blocks.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array[0] = R.drawable.a_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "a")) {
                            item_array[0] = R.drawable.a_checked;
                        } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[0] = R.drawable.a111_highlight;
                        }
                        // Cell 1 holds b for chapter 8. This matches the tap handler, which opens
                        // "8b" for position 1.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "b")&&1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array[1] = R.drawable.b_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "b")) {
                            item_array[1] = R.drawable.b_checked;
                        } else if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[1] = R.drawable.b111_highlight;
                        }
                        // Cell 2 holds c. The tap handler's position 2 opens "8c" for chapter 8.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "c")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array[2] = R.drawable.c_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "c")) {
                            item_array[2] = R.drawable.c_checked;
                        } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[2] = R.drawable.c111_highlight;
                        }
                        // Test key "8"; the tick requires that bare key, not any of the part keys.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "")&&4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array[4] = R.drawable.test_spanish_tick_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 8 + "")) {
                            item_array[4] = R.drawable.test_spanish_tick;
                        }
                        else if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[4] = R.drawable.test_spanish_highlight;
                        }
                    } else {
                        // Highlight-only path for chapter 8, using cells 0, 1, 2 and 4.
                        if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[0] = R.drawable.a111_highlight;
                        }
                        if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[1] = R.drawable.b111_highlight;
                        }
                        if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[2] = R.drawable.c111_highlight;
                        }
                        if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_1")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array[4] = R.drawable.test_spanish_highlight;
                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array));
                }
            } else if (fragment_name.equalsIgnoreCase("beginner3")){

                // Every beginner3 group uses the two-part table. Chapter numbers are groupPosition
                // + 16 and the level name is "Spn2Mand_2", so group 2 checks "18a", "18b" and
                // "18".
                init_array();
                if (arrCompleteChapter != null) {
                    // Cell a for this level: completed and selected, completed only, or selected
                    // only, as in the blocks above.
                    if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 16 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1)
                            ) {
                        item_array1[0] = R.drawable.a_checked_highlight;
                    } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 16 + "a")) {
                        item_array1[0] = R.drawable.a_checked;
                    } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[0] = R.drawable.a111_highlight;
                    }
                    if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 16 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1)
                            ) {
                        item_array1[2] = R.drawable.b_checked_highlight;
                    } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 16 + "b")) {
                        item_array1[2] = R.drawable.b_checked;
                    } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[2] = R.drawable.b111_highlight;
                    }
                    // Test key is the bare chapter number, e.g. "16" for group 0.
                    if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 16 + "")&&4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1)
                            ) {
                        item_array1[4] = R.drawable.test_spanish_tick_highlight;
                    } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 16 + "")) {
                        item_array1[4] = R.drawable.test_spanish_tick;
                    }
                    else if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[4] = R.drawable.test_spanish_highlight;
                    }
                } else {
                    // Highlight-only path for beginner3.
                    if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[0] = R.drawable.a111_highlight;
                    }
                    if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[2] = R.drawable.b111_highlight;
                    }
                    if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_2")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[4] = R.drawable.test_spanish_highlight;
                    }
                }
                toolbarGrid.setAdapter(getMenuAdapter(item_array1));
            } else if (fragment_name.equalsIgnoreCase("beginner4")){

                // Every beginner4 group uses the two-part table. Chapter numbers are groupPosition
                // + 24 and the level name is "Spn2Mand_3". Group 0 checks "24a", "24b" and "24".
                init_array();
                if (arrCompleteChapter != null) {
                    // Cell a for this level, using the same three-way rule.
                    if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 24 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1)
                            ) {
                        item_array1[0] = R.drawable.a_checked_highlight;
                    } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 24 + "a")) {
                        item_array1[0] = R.drawable.a_checked;
                    } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[0] = R.drawable.a111_highlight;
                    }
                    if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 24 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1)
                            ) {
                        item_array1[2] = R.drawable.b_checked_highlight;
                    } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 24 + "b")) {
                        item_array1[2] = R.drawable.b_checked;
                    } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[2] = R.drawable.b111_highlight;
                    }
                    // Test key is the bare number; group 1 looks for "25".
                    if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 24 + "")&&4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1)
                            ) {
                        item_array1[4] = R.drawable.test_spanish_tick_highlight;
                    } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 24 + "")) {
                        item_array1[4] = R.drawable.test_spanish_tick;
                    }
                    else if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[4] = R.drawable.test_spanish_highlight;
                    }
                } else {
                    // Highlight-only path for beginner4.
                    if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[0] = R.drawable.a111_highlight;
                    }
                    if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[2] = R.drawable.b111_highlight;
                    }
                    if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_3")&&groupPosition==sps.getInt("save_group_index", -1))
                    {
                        item_array1[4] = R.drawable.test_spanish_highlight;
                    }
                }
                toolbarGrid.setAdapter(getMenuAdapter(item_array1));
            }

        }else {
            // Without test_permission, beginner1 still shows completed and highlight marks, using
            // the same keys and level name "Spn2Mand_0" as above.
            if (fragment_name.equalsIgnoreCase("beginner1")) {
                if (groupPosition == 0) {
                    // Chapter 1 keeps its four-part table, with marks in cells 0, 2, 3 and 5.
                    init_array_d();
                    if (arrCompleteChapter != null) {
                        // Same three-way rule for cell a of chapter 1: completed and selected,
                        // completed only, or selected only.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_with_d[0] = R.drawable.a_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")) {
                            item_array_with_d[0] = R.drawable.a_checked;
                        } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[0] = R.drawable.a111_highlight;
                        }
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_with_d[2] = R.drawable.b_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")) {
                            item_array_with_d[2] = R.drawable.b_checked;
                        } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[2] = R.drawable.b111_highlight;
                        }
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")&&3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_with_d[3] = R.drawable.c_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")) {
                            item_array_with_d[3] = R.drawable.c_checked;
                        } else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[3] = R.drawable.c111_highlight;
                        }
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "d")&&5==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_with_d[5] = R.drawable.d_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "d")) {
                            item_array_with_d[5] = R.drawable.d_checked;
                        } else if(5==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[5] = R.drawable.d111_highlight;
                        }
                    }  else {
                        // Highlight-only path for chapter 1.
                        if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[0] = R.drawable.a111_highlight;
                        }
                        if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[2] = R.drawable.b111_highlight;
                        }
                        if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[3] = R.drawable.c111_highlight;
                        }
                        if(5==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_with_d[5] = R.drawable.d111_highlight;
                        }
                    }

                    toolbarGrid.setAdapter(getMenuAdapter(item_array_with_d));
                } if (groupPosition == 1) {
                    init_array();
                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array1[0] = R.drawable.a_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")) {
                            item_array1[0] = R.drawable.a_checked;
                        } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[0] = R.drawable.a111_highlight;
                        }
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array1[2] = R.drawable.b_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")) {
                            item_array1[2] = R.drawable.b_checked;
                        } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[2] = R.drawable.b111_highlight;
                        }
                        // Test tick for chapter 2 uses the bare key "2".
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "")&&4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array1[4] = R.drawable.test_spanish_tick_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "")) {
                            item_array1[4] = R.drawable.test_spanish_tick;
                        } else if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[4] = R.drawable.test_spanish_highlight;
                        }
                    }else {
                        // Highlight-only path for chapter 2.
                        if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[0] = R.drawable.a111_highlight;
                        }
                        if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[2] = R.drawable.b111_highlight;
                        }
                        if(4==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array1[4] = R.drawable.test_spanish_highlight;
                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
                }
                // Chapters 3 to 5 use the two-part table with a locked test cell. Only cells a and
                // b receive marks; no test tick is computed.
                if (groupPosition == 2||groupPosition==3||groupPosition==4) {
                    init_array();
                    if (arrCompleteChapter != null) {
                        // For group 3 the key is "4a". The rule is the same three-way choice as
                        // above.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_premium_test_without_c[0] = R.drawable.a_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")) {
                            item_array_premium_test_without_c[0] = R.drawable.a_checked;
                        } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_without_c[0] = R.drawable.a111_highlight;
                        }
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_premium_test_without_c[2] = R.drawable.b_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")) {
                            item_array_premium_test_without_c[2] = R.drawable.b_checked;
                        } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_without_c[2] = R.drawable.b111_highlight;
                        }

                    }else {
                        // Highlight-only path for chapters 3 to 5. A saved child index of 4 leaves
                        // the locked test icon unchanged.
                        if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_without_c[0] = R.drawable.a111_highlight;
                        }
                        if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_without_c[2] = R.drawable.b111_highlight;
                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_without_c));
                }
                // Chapters 6 and 7 use the three-part table with a locked test cell. Cells 0 to 2
                // can be marked; cell 4 stays locked.
                if (groupPosition == 5||groupPosition == 6) {
                    init_array();
                    if (arrCompleteChapter != null) {
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")&&sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_premium_test_with_c[0] = R.drawable.a_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "a")) {
                            item_array_premium_test_with_c[0] = R.drawable.a_checked;
                        } else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_with_c[0] = R.drawable.a111_highlight;
                        }
                        // b is in cell 1 here, so the saved child index must be 1.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")&&1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_premium_test_with_c[1] = R.drawable.b_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "b")) {
                            item_array_premium_test_with_c[1] = R.drawable.b_checked;
                        } else if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_with_c[1] = R.drawable.b111_highlight;
                        }
                        // c is in cell 2 of the three-part table.
                        if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")&&2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1)
                                ) {
                            item_array_premium_test_with_c[2] = R.drawable.c_checked_highlight;
                        } else if (Arrays.asList(arrCompleteChapter).contains(groupPosition + 1 + "c")) {
                            item_array_premium_test_with_c[2] = R.drawable.c_checked;
                        } else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_with_c[2] = R.drawable.c111_highlight;
                        }
                    }
                    else {
                        // Highlight-only path for chapters 6 and 7.
                        if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_with_c[0] = R.drawable.a111_highlight;
                        }
                        if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_with_c[1] = R.drawable.b111_highlight;
                        }
                        if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Spn2Mand_0")&&groupPosition==sps.getInt("save_group_index", -1))
                        {
                            item_array_premium_test_with_c[2] = R.drawable.c111_highlight;
                        }
                    }
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_with_c));
                }
            } else if (fragment_name.equalsIgnoreCase("beginner2")) {
                // Chapter 8 gets the three-part locked table.
                if (groupPosition == 0) {
                    init_array();
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
                }
                // Chapters 9 to 15 get the two-part locked table.
                if (groupPosition == 1||groupPosition == 2||groupPosition == 3||groupPosition == 4||groupPosition == 5||groupPosition == 6||groupPosition == 7) {
                    init_array();
                    toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
                }
            } else if (fragment_name.equalsIgnoreCase("beginner3")){

                // Every beginner3 group gets the two-part locked table.
                init_array();
                toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
            } else if (fragment_name.equalsIgnoreCase("beginner4")){

                // Every beginner4 group gets the two-part locked table.
                init_array();
                toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
            }
        }
        // One listener per bind, replacing the one from the row's previous use, so groupPosition
        // always refers to the group shown. The position is the tapped cell index, which fixes
        // what each index means in the branches below. Blank cells trigger the preference writes
        // too; then they open nothing unless a branch below matches them.
        toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Writes again at tap time because other groups may have been bound since this
                // grid was built, changing the stored chapter index.
                editor.putInt("str_chapter_number_index",groupPosition);
                editor.putString("str_chapter_lvl",chapterLevel);
                editor.commit();
                // Clearing here keeps properties from an earlier tap out of this tap's event.
                if (!properties.isEmpty()) {
                    properties.clear();
                }
                gvh = new GroupViewHolder();
                // The tapped cell index becomes str_chapter_child_index, the value the highlight
                // code compares with each cell index. A highlight also needs save_group_index and
                // save_level_index, which this class only reads.
                editor.putInt("str_chapter_child_index", position);
                editor.commit();
                // Cell 0 is part a in every layout.
                if(position==0)
                {
                    if(fragment_name.equalsIgnoreCase("beginner1")) {

                        // Chapter "1" part a opens Spn2mand_Chapter_1a_1 directly; every other
                        // beginner1 chapter goes through DownloadFileActivitySpnToMand.
                        if(data[groupPosition].equalsIgnoreCase("1"))
                        {
                            // Set before startActivity so the value is in place when the chapter
                            // screen runs.
                            UserInfoConstants.totalSlideForChapterProgress = 25;
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent = new Intent(parentContext, Spn2mand_Chapter_1a_1.class);
                            parentContext.startActivity(intent);
                        }
                        else {
                            // The event property value is ":" plus the chapter number, e.g. ":3"
                            // for data "3".
                            properties.put("English to Mandarin - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            // The chapter extra is the number plus the part letter, e.g. "3a",
                            // matching the completed-list key format.
                            Intent intent = new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                            intent.putExtra("chapter", data[groupPosition] + "a");
                            parentContext.startActivity(intent);
                        }
                    }
                    else if(fragment_name.equalsIgnoreCase("beginner2")|| fragment_name.equalsIgnoreCase("beginner3")|| fragment_name.equalsIgnoreCase("beginner4"))
                    {
                        if(UserInfoConstants.test_permission) {
                            properties.put("English to Mandarin - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent = new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                            intent.putExtra("chapter", data[groupPosition] + "a");
                            parentContext.startActivity(intent);
                        }else{
                            // Requires parentContext to implement NavigateToGetPremiumInteface;
                            // otherwise the cast throws ClassCastException.
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface)parentContext ;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }
                }
                // Cell 1 holds part b only in the three-part layout, used by chapters 6, 7 and 8.
                // Position 1 on any other chapter opens nothing.
                if(position==1)
                {
                    // Chapters 6 and 7 open "6b" or "7b" without a permission check.
                    if(data[groupPosition].equalsIgnoreCase("6")|| data[groupPosition].equalsIgnoreCase("7"))
                    {
                        properties.put("English to Mandarin - ANDROID APP", ":" + data[groupPosition]);
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent= new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                        intent.putExtra("chapter",data[groupPosition] + "b");
                        parentContext.startActivity(intent);
                    }
                    // Chapter 8 opens "8b" only with test_permission; otherwise it shows the
                    // premium screen.
                    if(data[groupPosition].equalsIgnoreCase("8"))
                    {
                        if(UserInfoConstants.test_permission) {
                            properties.put("English to Mandarin - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent= new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                            intent.putExtra("chapter",data[groupPosition] + "b");
                            parentContext.startActivity(intent);
                        }else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface)parentContext ;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }
                }
                // Cell 2 is part b of chapter 1 and of the two-part layouts, but part c of the
                // three-part layout. The branches below separate those cases by chapter number.
                if(position==2)
                {
                    // Chapter "1" part b opens Spn2mand_Chapter_1b_1 with the slide total set to
                    // 16.
                    if(data[groupPosition].equalsIgnoreCase("1")) {
                        UserInfoConstants.totalSlideForChapterProgress = 16;
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent = new Intent(parentContext, Spn2mand_Chapter_1b_1.class);
                        parentContext.startActivity(intent);
                    }
                    else if(data[groupPosition].equalsIgnoreCase("6")|| data[groupPosition].equalsIgnoreCase("7"))
                    {
                        // Chapters 6 and 7 open part c, e.g. "6c", without a permission check.
                        properties.put("English to Mandarin - ANDROID APP",":" +data[groupPosition]);
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent= new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                        intent.putExtra("chapter",data[groupPosition] + "c");
                        parentContext.startActivity(intent);
                    }
                    else if(data[groupPosition].equalsIgnoreCase("8"))
                    {
                        // Chapter 8 opens "8c" only with test_permission.
                        if(UserInfoConstants.test_permission) {
                            properties.put("English to Mandarin - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent = new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                            intent.putExtra("chapter", data[groupPosition] + "c");
                            parentContext.startActivity(intent);
                        }else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface)parentContext ;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }
                    else if(data[groupPosition].equalsIgnoreCase("2")||data[groupPosition].equalsIgnoreCase("3")||data[groupPosition].equalsIgnoreCase("4")||data[groupPosition].equalsIgnoreCase("5"))
                    {
                        // Chapters 2 to 5 open part b without a permission check, e.g. "4b".
                        properties.put("English to Mandarin - ANDROID APP", ":" + data[groupPosition]);
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent= new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                        intent.putExtra("chapter",data[groupPosition] + "b");
                        parentContext.startActivity(intent);
                    }
                    else {
                        // All remaining chapters, 9 and above, open part b only with
                        // test_permission. Chapter "12" opens "12b", or the premium screen without
                        // permission.
                        if(UserInfoConstants.test_permission) {
                            properties.put("English to Mandarin - ANDROID APP", ":" + data[groupPosition]);
                            kMatrics.record("Chapter Taken", properties);
                            Intent intent= new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                            intent.putExtra("chapter",data[groupPosition] + "b");
                            parentContext.startActivity(intent);
                        }else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface)parentContext ;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }
                }
                // Cell 3 holds part c only in chapter 1's four-part layout. Position 3 on any
                // other chapter opens nothing.
                if(position==3)
                {
                    if(data[groupPosition].equalsIgnoreCase("1")) {
                        // Chapter 1 part c sets the slide total to 28 before opening
                        // Spn2mand_Chapter_1c_1.
                        UserInfoConstants.totalSlideForChapterProgress = 28;
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent = new Intent(parentContext, Spn2mand_Chapter_1c_1.class);
                        parentContext.startActivity(intent);
                    }
                }
                // Cell 4 is the test. The extra is the bare chapter number, the same key form the
                // completed list uses for a finished test.
                if(position==4)
                {
                    // Chapter "2" opens its test without a permission check, consistent with the
                    // open test cell shown for beginner1 group 1.
                    if(data[groupPosition].equalsIgnoreCase("2")) {
                        kMatrics.record("Test Taken", properties);
                        Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
                        in1.putExtra("chapter", data[groupPosition]);
                        parentContext.startActivity(in1);
                    }else {
                        // Every other chapter's test opens only with test_permission.
                        if(UserInfoConstants.test_permission) {
                            kMatrics.record("Test Taken", properties);
                            Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
                            in1.putExtra("chapter", data[groupPosition]);
                            parentContext.startActivity(in1);
                        }else {
                            NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface)parentContext ;
                            navigateToGetPremiumInteface.navigateToGetPremiumFragment();
                        }
                    }
                }
                // Cell 5 holds part d only for chapter 1.
                if(position==5)
                {
                    if(data[groupPosition].equalsIgnoreCase("1")) {
                        kMatrics.record("Chapter Taken", properties);
                        Intent intent= new Intent(parentContext, DownloadFileActivitySpnToMand.class);
                        // The extra is the literal "1d" rather than the number plus a letter; it
                        // is only reached for chapter "1".
                        intent.putExtra("chapter","1d");
                        parentContext.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Returns the node's parent object. Displayed text comes from the data and title arrays
     * instead.
     */
    public  Object getGroup(int groupPosition)
    {
        return treeNodes.get(groupPosition).parent;
    }

    /**
     * Group count is the size of treeNodes, independent of the length of data.
     */
    public  int getGroupCount()
    {
        return treeNodes.size();
    }

    /**
     * Group ids are positions, so a group's id changes if the node list is reordered.
     */
    public  long getGroupId(int groupPosition)
    {
        return groupPosition;
    }


    /**
     * Binds one group row using a view holder. It sets the background from the expanded state or
     * the saved chapter selection and fills the three text views. For the saved group it calls
     * expandGroup during binding, which makes the list build that group's grid.
     */
    public  View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                       ViewGroup parent) {
        // The first inflate builds the holder and stores it as the view's tag; recycled rows take
        // the holder back from the tag.
        if (convertView == null) {
            gvh = new GroupViewHolder();
            convertView = layoutInflater.inflate(R.layout.expandible_group,
                    null);
            gvh.textView_chaptor_name = (TextView) convertView
                    .findViewById(R.id.textView1);
            // Set only when the row is first inflated; recycled rows already carry this
            // background.
            gvh.textView_chaptor_name.setBackgroundResource(R.drawable.chapter_spanish_1);
            gvh.textView_chaptor_title = (TextView) convertView
                    .findViewById(R.id.textView2);
            gvh.textview_chapter_native_title = (TextView) convertView
                    .findViewById(R.id.textView3);
            convertView.setTag(gvh);
        } else {
            gvh = (GroupViewHolder) convertView.getTag();
        }

        // Assumes the adapter is attached to an ExpandableListView, since the cast throws
        // otherwise.
        final ExpandableListView eLV = (ExpandableListView) parent;
        Log.e("11111111",sps.getString("str_chapter_lvl", ""));
        Log.e("222222",sps.getInt("save_group_index", 0)+"");
        Log.e("33333",fragment_name);

        // An open group is always grey, whatever the saved selection.
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.light_grey);
        }
        else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Mand_0")&&fragment_name.equalsIgnoreCase("beginner1")&&groupPosition==sps.getInt("str_chapter_number_index", 0)) {
            convertView.setBackgroundResource(R.color.light_grey);
            eLV.expandGroup(groupPosition);
        }
        else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Mand_1")&&fragment_name.equalsIgnoreCase("beginner2")&&groupPosition==sps.getInt("str_chapter_number_index", 0)) {
            convertView.setBackgroundResource(R.color.light_grey);
            eLV.expandGroup(groupPosition);
        }
        else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Mand_2")&&fragment_name.equalsIgnoreCase("beginner3")&&groupPosition==sps.getInt("str_chapter_number_index", 0)) {
            convertView.setBackgroundResource(R.color.light_grey);
            eLV.expandGroup(groupPosition);
        }
        else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Mand_3")&&fragment_name.equalsIgnoreCase("beginner4")&&groupPosition==sps.getInt("str_chapter_number_index", 0)) {
            convertView.setBackgroundResource(R.color.light_grey);
            eLV.expandGroup(groupPosition);
        }else {
            // Resets the background explicitly, because a recycled row may still be grey from an
            // earlier group.
            convertView.setBackgroundResource(R.color.white_color);
        }

        // Needs data, title and native_title to have an entry for this group position.
        gvh.textView_chaptor_name.setText(data[groupPosition]);
        // Loads the typeface from assets on every bind; no Typeface is kept between calls.
        gvh.textView_chaptor_name.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
        gvh.textView_chaptor_title.setText(title[groupPosition]);
        gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
        gvh.textView_chaptor_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
        // The native title uses the thin typeface; the other two labels use the regular one.
        gvh.textview_chapter_native_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Thin.otf"));

        return convertView;
    }

    /**
     * Tells the list that ids stay bound to the same items. getGroupId and getChildId supply those
     * ids from positions.
     */
    public  boolean hasStableIds()
    {
        return true;
    }

    /**
     * Returning true lets child rows receive selection and click events.
     */
    public  boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    /**
     * Caches the three group-row TextViews so recycled rows skip findViewById.
     */
    private class GroupViewHolder {
        TextView textView_chaptor_name;
        TextView textView_chaptor_title;
        TextView textview_chapter_native_title;
    }

    /**
     * A group's data object and its children. Only the size of childs is used when deciding how
     * many child rows a group gets.
     */
    public static class TreeNode {
        Object parent;
        List<Object> childs = new ArrayList<Object>();
    }

    /**
     * Turns an icon table into a SimpleAdapter, one row map per cell, in array order. Grid
     * position i therefore shows imageResourceArray[i]. A six-entry table gives six cells.
     */
    private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {

        // This local list shadows the chapter-number field data for the rest of the method.
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < imageResourceArray.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Stores the drawable id as an Integer. SimpleAdapter sets an Integer on an ImageView
            // as an image resource.
            map.put("itemImage", imageResourceArray[i]);

            data.add(map);
        }

        // Binds the "itemImage" value of each map to R.id.item_image in
        // R.layout.expandible_child_item.
        SimpleAdapter simperAdapter = new SimpleAdapter(parentContext, data,
                R.layout.expandible_child_item, new String[] { "itemImage" },
                new int[] { R.id.item_image });
        return simperAdapter;
    }

    /**
     * Shows a short toast with the tapped position. It runs only where this adapter is registered
     * as a listener; the grids in getChildView use their own listener instead.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Toast.makeText(parentContext, "currently selected is:" + arg2,
                Toast.LENGTH_SHORT).show();


    }

}
