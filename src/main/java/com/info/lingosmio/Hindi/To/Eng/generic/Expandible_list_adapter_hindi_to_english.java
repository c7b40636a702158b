package com.info.lingosmio.Hindi.To.Eng.generic;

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
import com.info.lingosmio.helper.NavigateToBookPrivateClass;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Chapter list of the Hindi to English course. Each lesson header expands to a 3-column grid of
 * six tiles: part a, part b, part c, test, blank, class. Lessons with two parts leave slot 1 blank
 * and show part b in slot 2. Completed parts get a tick, and the part opened last is highlighted.
 */
public class Expandible_list_adapter_hindi_to_english extends BaseExpandableListAdapter {

    private Context parentContext;
    String[] data;
    String[] title;
    String[] native_title;

    private LayoutInflater layoutInflater;
    public MyGridview toolbarGrid;
    private List<TreeNode> treeNodes = new ArrayList<TreeNode>();
    KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;
    HashMap<String, String> properties;
    String fragment_name;
    String[] arrCompleteChapter;
    SharedPreferences sps;
    SharedPreferences.Editor editor;
    String chapterLevel;
    private int collapsedGroup = -1;

    /**
     * Fragment names in the order of the level tabs. The level key of a fragment is "Hindi2Eng_"
     * plus its index here, as Tabhost_tab_HindiToEng saves it.
     */
    private static final String[] levels = {"beginner1", "beginner2", "Intermediate1",
            "Intermediate2", "Advanced1", "Advanced2"};

    /**
     * Lessons with three parts (a, b, c), as in the download-all list of
     * DownloadFileActivityHindiToEng. Every other lesson from 3 on has parts a and b.
     */
    private static final List<String> lessons_with_c = Arrays.asList("5", "12", "13", "14",
            "15", "16", "20", "29", "30", "31", "33", "37");

    /**
     * Reads the completion list and the chapter level once. Chapters completed later show up when
     * a new adapter is built.
     */
    public Expandible_list_adapter_hindi_to_english(Context view,
                                                    int mypaddingLeft, String[] data, String[] title,
                                                    String[] native_title, LayoutInflater minflator, String fragmentName) {

        this.parentContext = view;
        this.data = data;
        this.title = title;
        this.layoutInflater = minflator;
        this.native_title = native_title;
        this.properties = new HashMap<String, String>();
        this.fragment_name = fragmentName;

        // null when no chapter is completed yet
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
    public Object getChild(int groupPos, int childPos) {
        return treeNodes.get(groupPos).childs.get(childPos);
    }

    @Override
    public int getChildrenCount(int groupPos) {
        return treeNodes.get(groupPos).childs.size();
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return childPos;
    }

    /**
     * Builds the lesson grid of a group. Premium users get every tile open, with ticks and the
     * highlight. Free users get beginner1 open (lesson 5 and lessons 6, 7 with a locked test) and
     * every other level locked.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        editor.putInt("str_chapter_number_index", groupPosition);
        editor.putString("str_chapter_lvl", chapterLevel);
        editor.commit();

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid, null);
        }
        toolbarGrid = (MyGridview) convertView.findViewById(R.id.GridView_toolbar);
        toolbarGrid.setNumColumns(3);

        // Chapters 1, 2 and 4 of beginner1 open from the group itself and have no grid.
        boolean hasGrid = !(fragment_name.equalsIgnoreCase("beginner1")
                && (groupPosition == 0 || groupPosition == 1 || groupPosition == 3));
        if (hasGrid) {
            String lesson = data[groupPosition];
            boolean withC = lessons_with_c.contains(lesson);
            int[] icons;
            if (UserInfoConstants.test_permission) {
                icons = withC ? new int[]{R.drawable.a111, R.drawable.b111, R.drawable.c111,
                        R.drawable.test_hindi, R.drawable.white, R.drawable.take_class_spanish}
                        : new int[]{R.drawable.a111, R.drawable.white, R.drawable.b111,
                        R.drawable.test_hindi, R.drawable.white, R.drawable.take_class_spanish};
                markTiles(icons, groupPosition, lesson, withC, true);
            } else if (fragment_name.equalsIgnoreCase("beginner1")) {
                // Lesson 3's test is free, the tests of lessons 5, 6 and 7 are not.
                int test = lesson.equals("3") ? R.drawable.test_hindi : R.drawable.test_hindi_lock;
                icons = withC ? new int[]{R.drawable.a111, R.drawable.b111, R.drawable.c111,
                        test, R.drawable.white, R.drawable.take_class_spanish}
                        : new int[]{R.drawable.a111, R.drawable.white, R.drawable.b111,
                        test, R.drawable.white, R.drawable.take_class_spanish};
                markTiles(icons, groupPosition, lesson, withC, lesson.equals("3"));
            } else {
                icons = withC ? new int[]{R.drawable.a_lock_img, R.drawable.b_lock_img,
                        R.drawable.c_lock_img, R.drawable.test_hindi_lock, R.drawable.white,
                        R.drawable.take_class_spanish}
                        : new int[]{R.drawable.a_lock_img, R.drawable.white, R.drawable.b_lock_img,
                        R.drawable.test_hindi_lock, R.drawable.white, R.drawable.take_class_spanish};
            }
            toolbarGrid.setAdapter(getMenuAdapter(icons));
        }

        toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                editor.putInt("str_chapter_number_index", groupPosition);
                editor.putString("str_chapter_lvl", chapterLevel);
                editor.putInt("str_chapter_child_index", position);
                editor.commit();

                if (!properties.isEmpty()) {
                    properties.clear();
                }
                String lesson = data[groupPosition];
                boolean withC = lessons_with_c.contains(lesson);

                // Slot 0 is part a, free in beginner1.
                if (position == 0) {
                    openPart(lesson + "a", fragment_name.equalsIgnoreCase("beginner1"));
                }
                // Slot 1 is part b of a three-part lesson; lesson 5 is free.
                if (position == 1 && withC) {
                    openPart(lesson + "b", lesson.equals("5"));
                }
                // Slot 2 is part c of a three-part lesson, else part b. 5c, 3b, 6b and 7b are free.
                if (position == 2) {
                    if (withC) {
                        openPart(lesson + "c", lesson.equals("5"));
                    } else {
                        openPart(lesson + "b", lesson.equals("3") || lesson.equals("6") || lesson.equals("7"));
                    }
                }
                // Slot 3 is the lesson test; lesson 3's test is free.
                if (position == 3) {
                    if (lesson.equals("3") || UserInfoConstants.test_permission) {
                        kMatrics.record("Test Taken", properties);
                        Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
                        in1.putExtra("chapter", lesson);
                        parentContext.startActivity(in1);
                    } else {
                        ((NavigateToGetPremiumInteface) parentContext).navigateToGetPremiumFragment();
                    }
                }
                // Slot 5 is the class tile, open for every user.
                if (position == 5) {
                    ((NavigateToBookPrivateClass) parentContext).navigateToBookPrivateFragment();
                }
            }
        });

        return convertView;
    }

    /**
     * Opens the download screen of a chapter part, or the premium screen when the part is neither
     * free nor unlocked by test_permission.
     */
    private void openPart(String chapter, boolean free) {
        if (free || UserInfoConstants.test_permission) {
            properties.put("Hindi to English - ANDROID APP", ":" + chapter);
            kMatrics.record("Chapter Taken", properties);
            Intent intent = new Intent(parentContext, DownloadFileActivityHindiToEng.class);
            intent.putExtra("chapter", chapter);
            parentContext.startActivity(intent);
        } else {
            ((NavigateToGetPremiumInteface) parentContext).navigateToGetPremiumFragment();
        }
    }

    /**
     * Puts the tick on completed parts and the highlight on the tile tapped last, when it belongs
     * to this group of this level. Part b sits in slot 1 of a three-part lesson and in slot 2 of a
     * two-part one. The test tile is marked only where it is open.
     */
    private void markTiles(int[] icons, int groupPosition, String lesson, boolean withC, boolean testOpen) {
        String levelKey = "Hindi2Eng_" + Arrays.asList(levels).indexOf(fragment_name);
        boolean lastGroup = sps.getString("save_level_index", "").equalsIgnoreCase(levelKey)
                && groupPosition == sps.getInt("save_group_index", -1);
        int lastSlot = lastGroup ? sps.getInt("str_chapter_child_index", -1) : -1;
        List<String> done = arrCompleteChapter == null ? new ArrayList<String>() : Arrays.asList(arrCompleteChapter);

        int slotB = withC ? 1 : 2;
        icons[0] = tile(done.contains(lesson + "a"), lastSlot == 0, icons[0],
                R.drawable.a_checked, R.drawable.a111_highlight, R.drawable.a_checked_highlight);
        icons[slotB] = tile(done.contains(lesson + "b"), lastSlot == slotB, icons[slotB],
                R.drawable.b_checked, R.drawable.b111_highlight, R.drawable.b_checked_highlight);
        if (withC) {
            icons[2] = tile(done.contains(lesson + "c"), lastSlot == 2, icons[2],
                    R.drawable.c_checked, R.drawable.c111_highlight, R.drawable.c_checked_highlight);
        }
        if (testOpen) {
            icons[3] = tile(done.contains(lesson), lastSlot == 3, icons[3],
                    R.drawable.test_hindi_tick, R.drawable.test_hindi_highlight, R.drawable.test_hindi_tick_highlight);
        }
    }

    private int tile(boolean completed, boolean last, int plain, int checked, int highlight, int checkedHighlight) {
        if (completed && last) {
            return checkedHighlight;
        } else if (completed) {
            return checked;
        } else if (last) {
            return highlight;
        }
        return plain;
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
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        collapsedGroup = groupPosition;
    }

    /**
     * Binds a chapter header. The group opened last in this level is shaded and expanded again.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder gvh;
        if (convertView == null) {
            gvh = new GroupViewHolder();
            convertView = layoutInflater.inflate(R.layout.expandible_group, null);
            gvh.textView_chaptor_name = (TextView) convertView.findViewById(R.id.textView1);
            gvh.textView_chaptor_title = (TextView) convertView.findViewById(R.id.textView2);
            gvh.textview_chapter_native_title = (TextView) convertView.findViewById(R.id.textView3);
            convertView.setTag(gvh);
        } else {
            gvh = (GroupViewHolder) convertView.getTag();
        }

        ExpandableListView eLV = (ExpandableListView) parent;
        if (isExpanded) {
            convertView.setBackgroundResource(R.color.light_grey);
        } else if (sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Hindi2Eng_" + Arrays.asList(levels).indexOf(fragment_name))
                && groupPosition == sps.getInt("str_chapter_number_index", 0)) {
            convertView.setBackgroundResource(R.color.light_grey);
            if (groupPosition != collapsedGroup && !(fragment_name.equalsIgnoreCase("beginner1")
                    && (groupPosition == 0 || groupPosition == 1 || groupPosition == 3))) {
                eLV.expandGroup(groupPosition);
            }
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

    private class GroupViewHolder {
        TextView textView_chaptor_name;
        TextView textView_chaptor_title;
        TextView textview_chapter_native_title;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < imageResourceArray.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", imageResourceArray[i]);
            items.add(map);
        }
        return new SimpleAdapter(parentContext, items,
                R.layout.expandible_child_item, new String[]{"itemImage"},
                new int[]{R.id.item_image});
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A chapter header (parent) and its rows (childs); each row shows the lesson grid.
     */
    public static class TreeNode {
        Object parent;
        List<Object> childs = new ArrayList<Object>();
    }
}
