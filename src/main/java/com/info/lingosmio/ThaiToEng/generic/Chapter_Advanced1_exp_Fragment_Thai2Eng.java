/*
 * Shows an expandable list built from the numbers 27 to 33, seven English sentences and their Thai
 * counterparts. onCreateView fills those three parallel arrays and copies the last chapter index
 * and level from the MySharedPrefrences store into save_group_index and save_level_index. It then
 * hands the adapter seven tree nodes and attaches it to the list. onResume runs after the view
 * exists and scrolls back to the stored chapter, but only when the stored level is Thai2Eng_4.
 */
package com.info.lingosmio.ThaiToEng.generic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.info.lingosmio.R;
import com.info.lingosmio.ThaiToEng.generic.Expandable_list_Adapter_Thai_To_English.TreeNode;

import java.util.List;

public class Chapter_Advanced1_exp_Fragment_Thai2Eng extends Fragment {
    private String fragment_name="Advanced1";
    private Expandable_list_Adapter_Thai_To_English treeviewadapter;
    private ExpandableListView  listView_chaptor_list_view;
    private SharedPreferences.Editor editor;

    private String[] data;
    private String[] native_title;
    private String[] title;

    /**
     * Seven placeholder groups, each with one empty child, matching the seven entries in each of
     * data, title and native_title.
     */
    public String[] groups = { "","","","","","","" };
    public String[][] child = { {""},{""}, {""}, {""}, {""}, {""}, {""} };
    private LayoutInflater mInflater;
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         View v = inflater.inflate(R.layout.main_expandible_listview, null);

        init_Data();

        mInflater = getLayoutInflater(savedInstanceState);

        final SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
        editor = sps.edit();
        // Defaults of -1 and an empty string are used when nothing was stored yet, so both save
        // keys hold a value even on first launch; commit writes them synchronously.
        editor.putInt("save_group_index", sps.getInt("str_chapter_number_index", -1));
        editor.putString("save_level_index",sps.getString("str_chapter_lvl", ""));
        editor.commit();

        listView_chaptor_list_view = (ExpandableListView)v.findViewById(R.id.listView1);
        listView_chaptor_list_view.setGroupIndicator(null);
        // data, title and native_title must already be filled, which is why init_Data runs first
        // in this method.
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
        // The list from GetTreeNode is extended in place and then handed back, so the adapter has
        // all seven nodes before setAdapter attaches it.
        treeviewadapter.UpdateTreeNode(treeNode);

        listView_chaptor_list_view.setAdapter(treeviewadapter);
        
        return v;
    }

    private void init_Data() {
    	data = new String[] {"27", "28", "29", "30", "31", "32", "33"};
        title = new String[] { "We enjoy ourselves on the beach.", "Where were you yesterday?",
                " We watched a movie at the cinema.", "I went to a festival last weekend.", "It is better.", "I was working in London.",
                "I have done it."};
        native_title = new String[] { "(พวกเราสนุกกันที่ชายหาด)", "(คุณอยู่ที่ไหนเมื่อวานนี้)",
                "(พวกเราดูหนังที่โรงหนัง)", "(ฉันไปงานเทศการมาเมื่อสุดสัปดาห์ที่แล้ว)", " (มันดีกว่า)", "(ฉันกำลังทำงานอยู่ในลอนดอน (ในอดีต))", "(ฉันได้ทำมันแล้ว)"};
    }
    
    public void onResume() {
    	super.onResume();
    	final SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);

        String chapterLevel = sps.getString("str_chapter_lvl", "");
        Log.e("Advance1", chapterLevel);
        // The comparison ignores case, so thai2eng_4 also matches. With index 2 stored, the list
        // jumps to row 2. With no index stored, it goes to row 0.
        if(chapterLevel.equalsIgnoreCase("Thai2Eng_4")){
            listView_chaptor_list_view.setSelection(sps.getInt("str_chapter_number_index", 0));
        }
    }
}
