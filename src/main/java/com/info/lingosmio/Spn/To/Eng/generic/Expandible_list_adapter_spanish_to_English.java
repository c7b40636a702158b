/*
 * Feeds an ExpandableListView of Spanish-to-English chapters. Each group row shows a chapter
 * number, a title and a native title, and each expanded group shows a three-column icon grid of
 * lesson parts, a test cell, a blank cell and a class cell. Group and child counts come from
 * treeNodes, while row texts come from the parallel data, title and native_title arrays at the
 * same groupPosition. Icons depend on UserInfoConstants.test_permission, the level name in
 * fragment_name, completed-chapter keys loaded once, and the last-opened cell kept in shared
 * preferences. getChildView and its click handler write the current group back to those
 * preferences, and getGroupView reads it to shade and auto-expand that group.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.widget.AdapterView.OnItemClickListener;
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
 * Implements OnItemClickListener itself, but the grid cells get their own anonymous listener in
 * getChildView. The adapter-level onItemClick at the bottom only shows a position toast, and only
 * if some caller registers the adapter as a listener.
 */
public class Expandible_list_adapter_spanish_to_English extends BaseExpandableListAdapter implements OnItemClickListener {
  Typeface font1,font2;
	/**
	 * Used to build adapters, start activities and fetch preferences. Click branches also cast it
	 * to NavigateToGetPremiumInteface and NavigateToBookPrivateClass, so the Context passed in
	 * must implement whichever of those the reachable branches use, or the cast throws
	 * ClassCastException.
	 */
	private Context parentContext;
	private LayoutInflater layoutInflater;
	/**
	 * Chapter numbers as strings, one per group. getGroupView displays them, and the grid click
	 * handler both appends a, b or c to form the "chapter" extra and compares them against fixed
	 * numbers to decide which part a cell opens and whether it is gated.
	 */
	String[] data;
	/**
	 * Read by groupPosition in getGroupView, like data and native_title, so each array needs at
	 * least getGroupCount() entries or binding throws ArrayIndexOutOfBoundsException.
	 */
	String[] title;
	String[] native_title;
	FragmentManager manager;
	/**
	 * Event payload reused across clicks for KISSmetrics. The click handler empties it first, so a
	 * "Chapter Taken" event carries only the one entry put just before it, and a "Test Taken"
	 * event is recorded with the map empty.
	 */
	HashMap<String, String> properties;
	/**
	 * Level name compared case-insensitively with beginner1, beginner2, Intermediate1,
	 * Intermediate2, Advanced1 and Advanced2. Any other value leaves the grid with no adapter set
	 * here and makes a tap on cell 0 do nothing, while cells 1 to 3 still follow the chapter
	 * number in data.
	 */
	String fragment_name;
	/**
	 * Private preferences file "MySharedPrefrences". The keys used in this class are
	 * str_chapter_level, str_chapter_lvl, str_chapter_number_index, str_chapter_child_index,
	 * save_level_index and save_group_index.
	 */
	SharedPreferences sps;
	Fragment fragment = null;
	String chapter_name = null;
	/**
	 * One editor kept for the adapter's lifetime. Every put below is followed by commit, which
	 * writes synchronously on the calling thread, here the UI thread during binding and clicks.
	 */
	Editor editor; 
	public static int paddingleft;
	/**
	 * Completed-chapter keys matched by exact string, such as "10a" and "10b" for parts or the
	 * bare "10" for the test cell. Loaded once in the constructor, so progress made while this
	 * adapter lives shows no tick until a new adapter is built. When it is null, getChildView
	 * falls back to branches that apply highlights only.
	 */
	String [] arrCompleteChapter;
	/**
	 * Value of str_chapter_level at construction, or the empty string when the key is absent. It
	 * is copied into str_chapter_lvl on every child bind and every grid click, and getGroupView
	 * compares that copy with the level's Spn2Eng key.
	 */
	String chapterLevel;
	public MyGridview toolbarGrid;
	/**
	 * The completed list and chapterLevel taken here are snapshots and are never refreshed. The
	 * parameter named view is used as a plain Context.
	 */
	public Expandible_list_adapter_spanish_to_English(Context view,int myPaddingLeft,String[] data,String[] title,String[] native_title,LayoutInflater minflator,String fragment_name)
	{
		parentContext=  view;
		this.data=data;
		this.title=title;
		this.layoutInflater=minflator;
		this.native_title=native_title;
		properties=new HashMap<String, String>();
		this.fragment_name=fragment_name;
		// Completed keys are fetched for the language held in UserInfoConstants.str_learnLang at
		// this moment, and a later change of that static is not seen by this instance.
		GetCompletedChapter completedChapter=new GetCompletedChapter(parentContext);
		arrCompleteChapter=completedChapter.completedChapter(UserInfoConstants.str_learnLang);
		sps = parentContext.getSharedPreferences(
				"MySharedPrefrences", Context.MODE_PRIVATE);
		// Read only once, so a level stored after construction is not reflected in chapterLevel.
		chapterLevel= sps.getString("str_chapter_level", "");
		Log.e("level in adp", sps.getString("str_chapter_level", ""));
		editor= sps.edit();
	}
	
	/**
	 * One group of the list. parent is what getGroup returns, and childs only decides how many
	 * child rows the group has.
	 */
	public static class TreeNode{
		Object parent;
		List<Object> childs = new ArrayList<Object>();
		}  


	/**
	 * Starts empty, so the list shows no groups until UpdateTreeNode supplies nodes. data, title
	 * and native_title are not resized with it and must be kept in step by the caller.
	 */
	private List<TreeNode> treeNodes = new  ArrayList<TreeNode>();

	/**
	 * Returns the live list, not a copy, so callers that mutate it change what the adapter
	 * reports.
	 */
	public List<TreeNode> GetTreeNode() {
	return treeNodes;
	}
	
	/**
	 * Field initializer that runs before the constructor body and reads the static
	 * KissMatricsInit.kMatrics at creation time. A later reassignment of that static is not picked
	 * up by this adapter.
	 */
	KISSmetricsAPI kMatrics=KissMatricsInit.kMatrics;
	/**
	 * Keeps the caller's list object itself, so later edits by the caller, and RemoveAll here, act
	 * on that same list. The view only refreshes after notifyDataSetChanged.
	 */
	public void UpdateTreeNode(List<TreeNode> nodes) {
	treeNodes = nodes;
	}
	public void RemoveAll() {
	// Empties the stored list in place, which also empties any list a caller passed to
	// UpdateTreeNode.
	treeNodes.clear();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
	// Throws IndexOutOfBoundsException for indexes past the stored lists. ExpandableListView only
	// asks within getGroupCount and getChildrenCount.
	return treeNodes.get(groupPosition).childs.get(childPosition);
	}
	@Override
	public int getChildrenCount(int groupPosition) {
	// getChildView ignores childPosition and draws the same grid each time, so a group with two
	// entries in childs would show two identical grids.
	return treeNodes.get(groupPosition).childs.size();
	}




	/**
	 * Builds a full-width row TextView ItemHeight pixels tall, centred vertically and aligned
	 * left. AbsListView.LayoutParams are used because a row view returned to a list must carry
	 * that type.
	 */
	public static TextView getTextView(Context context) { 
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT, ItemHeight);
		TextView textView = new TextView(context); 
		textView.setLayoutParams(lp); 
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT); 
		return textView; 
		} 

	
	/**
	 * Evaluates to 36.
	 */
	public static final int PaddingLeft = 48 - 12;
	/**
	 * Raw pixel height, because AbsListView.LayoutParams takes pixels, not dp.
	 */
	public static final int ItemHeight = 48; 

	/**
	 * Unique only within a group. BaseExpandableListAdapter.getCombinedChildId merges it with
	 * getGroupId, so a per-group index is enough.
	 */
	public long getChildId(int groupPosition, int childPosition) { 
		return childPosition;



	}
	GroupViewHolder gvh=null;
	 private int [] item_array=null;
	 private int [] item_array1=null;
	 private int [] item_array_lock=null;
	 private int [] item_array_lock1=null;
	 private int [] item_array_premium_test_with_c=null;
	 private int [] item_array_premium_test_without_c=null;
	/**
	 * Rebuilds all six icon arrays from scratch. getChildView calls it before each round of
	 * changes because the arrays are shared fields, and without the reset a tick or highlight set
	 * for one group would reappear in the next group's grid. Every array has six cells, which fill
	 * two rows of the three-column grid.
	 */
	private void init_array() {
		
		// Three-part layout: parts a, b and c in cells 0 to 2, test in cell 3, blank in cell 4 and
		// class cell in cell 5. The click handler's position is the cell index.
		item_array=new int[]{
	            R.drawable.a111,R.drawable.b111,R.drawable.c111,R.drawable.test_spanish,R.drawable.white,R.drawable.take_class_spanish
	        }; 
		// Two-part layout: a in cell 0, a blank in cell 1 and b moved to cell 2. In these grids
		// the saved child index 2 therefore means part b, so the b checks compare with 2 here but
		// with 1 for item_array.
		item_array1=new int[]{
	            R.drawable.a111,R.drawable.white,R.drawable.b111,R.drawable.test_spanish,R.drawable.white,R.drawable.take_class_spanish
	        };
		// Locked icons for the parts and the test, used without test_permission for every level
		// except beginner1. The class cell stays open.
		item_array_lock=new int[]{
	            R.drawable.a_lock_img,R.drawable.b_lock_img,R.drawable.c_lock_img,R.drawable.test_spanish_lock,R.drawable.white,R.drawable.take_class_spanish
	        };
		// Locked version of the two-part layout, with blanks in cells 1 and 4.
		item_array_lock1=new int[]{
	            R.drawable.a_lock_img,R.drawable.white,R.drawable.b_lock_img,R.drawable.test_spanish_lock,R.drawable.white,R.drawable.take_class_spanish
	        };
		// Open part icons with a locked test icon. Without permission, beginner1 group 4 uses it,
		// and since no tick logic touches cell 3 in that branch, the test stays shown as locked.
		item_array_premium_test_with_c=new int[]{
		           R.drawable.a111,R.drawable.b111,R.drawable.c111,R.drawable.test_spanish_lock,R.drawable.white,R.drawable.take_class_spanish};
		 
		// Two-part open layout with a locked test, used without permission for beginner1 groups 5
		// and 6.
		item_array_premium_test_without_c=new int[]{
		            R.drawable.a111,R.drawable.white,R.drawable.b111,R.drawable.test_spanish_lock,R.drawable.white,R.drawable.take_class_spanish}; 
		 
	}
	
	 
	
	
	
	/**
	 * Draws the part grid for one group. Each call commits the group index and level to
	 * preferences, reassigns the shared toolbarGrid field, picks and mutates one icon array, and
	 * installs a new click listener. childPosition and isLastChild do not affect the result.
	 */
	@Override
	  public View getChildView(final int groupPosition, int childPosition,
	    boolean isLastChild, View convertView, ViewGroup parent) {
		
		 Log.e("set level",chapterLevel);
		 // Runs on every child bind, so str_chapter_number_index ends up holding whichever group
		 // was bound last. getGroupView later shades and expands the group that matches this
		 // value.
		 editor.putInt("str_chapter_number_index", groupPosition);
		 editor.putString("str_chapter_lvl", chapterLevel);
		 editor.commit();
		 
		// A recycled view keeps its grid and old adapter. The adapter set below replaces the
		// icons, but a group that matches no branch keeps whatever icons the recycled grid showed.
		if (convertView == null) { 
			convertView=layoutInflater.inflate(R.layout.grid, null);
			}
		toolbarGrid=(MyGridview)convertView.findViewById(R.id.GridView_toolbar);
		// Six cells at three columns gives two rows of icons.
		toolbarGrid.setNumColumns(3);
		// Pick the grid icons per chapter: completed parts get a check, the last opened part is highlighted
		if(UserInfoConstants.test_permission)
		{
			// beginner1 uses the chapter number groupPosition+1 and the level key Spn2Eng_0.
			// Groups 2, 5 and 6 get the two-part layout, group 4 gets the three-part layout, and
			// groups 0, 1 and 3 get no adapter here.
			if(fragment_name.equalsIgnoreCase("beginner1"))
			{
				// Group 2 is chapter 3, so the lookups below are "3a", "3b" and the bare "3".
				if(groupPosition==2)
				{
					init_array();
					// With no completed list, only the last-opened highlight can change an icon.
					if(arrCompleteChapter!=null)
					{
						// Each cell is a three-step choice: completed and last opened gives a tick
						// with highlight, completed alone gives a tick, last opened alone gives a
						// highlight, and otherwise the default icon stays. Last opened means
						// str_chapter_child_index equals the cell, save_level_index equals
						// Spn2Eng_0 ignoring case, and save_group_index equals this group. The -1
						// and empty-string defaults never match, so nothing is highlighted before
						// those keys exist.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")){
							// Reached when "3a" is in the list but the saved cell, level or group
							// differ, for example when the last opened part was in chapter 6.
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						// Part b sits in cell 2 of item_array1, so the saved child index is
						// compared with 2 and the key is "3b".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						// The bare chapter number, here "3", drives the test cell 3. Because
						// contains does an exact string match, "3a" does not count for it.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					else
					{
						// Highlight checks only, using the same cell, level and group tests as the
						// ticked branch.
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
						
					}
					// getMenuAdapter copies the ints into its own maps, so the next init_array
					// call does not alter the icons of this adapter.
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
				
				// Groups 5 and 6 are chapters 6 and 7, so group 6 looks up "7a", "7b" and "7".
				// They use the same two-part layout as group 2.
				if(groupPosition==5||groupPosition==6)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Example: with "6a" completed, str_chapter_child_index 0,
						// save_level_index "spn2eng_0" and save_group_index 5, group 5 shows a
						// ticked, highlighted a.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")){
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						// For group 5 the test cell is ticked once the bare "6" is in the list.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
						
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
				
				// Group 4 is chapter 5 and uses the three-part layout, with b in cell 1 and c in
				// cell 2.
				if(groupPosition==4)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// The keys are "5a", "5b", "5c" and the bare "5".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")){
							item_array[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[0]=R.drawable.a111_highlight;
						}
						// In this layout b is cell 1, so the saved child index is compared with 1,
						// unlike the two-part branches.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")){
							item_array[1]=R.drawable.b_checked;
						}else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[1]=R.drawable.b111_highlight;
						}
						// Part c in cell 2 looks up "5c". A saved child index of 2 here means c,
						// not b.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"c")){
							item_array[2]=R.drawable.c_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[2]=R.drawable.c111_highlight;
						}
						// The test tick requires the bare "5". A list holding only "5a", "5b" and
						// "5c" leaves the test icon plain.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")){
							item_array[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}else
					{
						// Same highlight tests as the ticked branch above, one per cell 0 to 3.
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a111_highlight;
						}
						if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
				
				
			}
			// beginner2 offsets chapter numbers by 7 and uses Spn2Eng_1. Groups 0 to 3 are
			// chapters 8 to 11 in the two-part layout, and groups 4 and 5 are chapters 12 and 13
			// in the three-part layout.
			if(fragment_name.equalsIgnoreCase("beginner2"))
			{
				if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// For group 3 the key is ""+(3+1+7)+"a", that is "11a". The highlight
						// needs save_level_index Spn2Eng_1 and save_group_index 3, so a saved
						// group 3 from another level does not light this cell.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"a")){
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						// Two-part layout again, so b is checked at child index 2, for example
						// "8b" for group 0.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						// The bare "8" to "11" drive the test tick for groups 0 to 3.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
				
				if(groupPosition==4||groupPosition==5)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Group 4 looks up "12a" and group 5 looks up "13a".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"a")){
							item_array[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[0]=R.drawable.a111_highlight;
						}
						// In the three-part layout b is cell 1, for example "12b".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"b")){
							item_array[1]=R.drawable.b_checked;
						}else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[1]=R.drawable.b111_highlight;
						}
						// Part c, for example "13c" for group 5, at saved child index 2.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"c")){
							item_array[2]=R.drawable.c_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[2]=R.drawable.c111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+7)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+7+1)+"")){
							item_array[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a111_highlight;
						}
						if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
				
						
			}
			
			// Intermediate1 offsets by 13 and uses Spn2Eng_2. Groups 0, 1, 2 and 6 are chapters
			// 14, 15, 16 and 20 in the three-part layout, and groups 3, 4 and 5 are chapters 17,
			// 18 and 19 in the two-part layout.
			if(fragment_name.equalsIgnoreCase("Intermediate1"))
			{
				if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==6)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Group 6 gives ""+(6+1+13)+"a", that is "20a".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"a")){
							item_array[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[0]=R.drawable.a111_highlight;
						}
						// Group 0 checks "14b" against saved child index 1.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"b")){
							item_array[1]=R.drawable.b_checked;
						}else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[1]=R.drawable.b111_highlight;
						}
						// Part c, for example "16c" for group 2.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"c")){
							item_array[2]=R.drawable.c_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[2]=R.drawable.c111_highlight;
						}
						// The test cell for group 1 needs the bare "15".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+13+1)+"")){
							item_array[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a111_highlight;
						}
						if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
				
				// The two-part groups, chapters 17 to 19. Their b cell is at index 2.
				if(groupPosition==3||groupPosition==4||groupPosition==5)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Group 3 gives "17a", and the highlight needs save_group_index 3 with
						// Spn2Eng_2.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"a")){
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						// Group 5 looks up "19b" against child index 2.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+13)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
			}
			
			// Intermediate2 offsets by 20 and uses Spn2Eng_3. Groups 0 to 5 are chapters 21 to 26,
			// all in the two-part layout, and a seventh group would get no adapter here.
			if(fragment_name.equalsIgnoreCase("Intermediate2"))
			{
				if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==5)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Group 5 gives ""+(5+1+20)+"a", that is "26a".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+20)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+20)+"a")){
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						// b at cell 2, for example "21b" for group 0.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+20)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+20)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						// The test tick uses the bare chapter number, "21" to "26".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+20)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+20)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
				
				
			}
			// Advanced1 offsets by 26 and uses Spn2Eng_4. Groups 2, 3, 4 and 6 are chapters 29,
			// 30, 31 and 33 in the three-part layout, and groups 0, 1 and 5 are chapters 27, 28
			// and 32 in the two-part layout.
			if(fragment_name.equalsIgnoreCase("Advanced1"))
			{
				if(groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==6)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Group 6 gives "33a", and group 2 gives "29a".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"a")){
							item_array[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[0]=R.drawable.a111_highlight;
						}
						// Three-part layout, so b is child index 1, for example "30b".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"b")){
							item_array[1]=R.drawable.b_checked;
						}else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[1]=R.drawable.b111_highlight;
						}
						// Part c, for example "31c" for group 4.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"c")){
							item_array[2]=R.drawable.c_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[2]=R.drawable.c111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+26+1)+"")){
							item_array[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}
					else{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a111_highlight;
						}
						if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}


				// The two-part groups: chapters 27, 28 and 32.
				if(groupPosition==0||groupPosition==1||groupPosition==5)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Group 5 gives ""+(5+1+26)+"a", that is "32a".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"a")){
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						// b at cell 2, for example "27b" for group 0.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+26)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}	
					}
					else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
			}
			
			// Advanced2 offsets by 33 and uses Spn2Eng_5. Group 3 is chapter 37 in the three-part
			// layout, and the other groups 0 to 6 are chapters 34, 35, 36, 38, 39 and 40 in the
			// two-part layout.
			if(fragment_name.equalsIgnoreCase("Advanced2"))
			{
				
				if(groupPosition==3)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// The keys are "37a", "37b", "37c" and the bare "37".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"a")){
							item_array[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[0]=R.drawable.a111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"b")){
							item_array[1]=R.drawable.b_checked;
						}else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[1]=R.drawable.b111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"c")){
							item_array[2]=R.drawable.c_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[2]=R.drawable.c111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+33+1)+"")){
							item_array[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}else{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[0]=R.drawable.a111_highlight;
						}
						if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[1]=R.drawable.b111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[2]=R.drawable.c111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array));
				}
				
				
				// The conditions are listed out of order but cover every group from 0 to 6 except
				// 3, so this branch and the one above never both run.
				if(groupPosition==2||groupPosition==4||groupPosition==6||groupPosition==0||groupPosition==1||groupPosition==5)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// Group 6 gives "40a", and group 0 gives "34a".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"a")){
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						// b at cell 2, for example "38b" for group 4.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1+33)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					else
					{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
			}
		}else
		{
			// Without permission only beginner1 shows progress. Group 2 keeps fully open icons,
			// while groups 4, 5 and 6 show open parts with a locked test.
			if(fragment_name.equalsIgnoreCase("beginner1"))
			{
				// Identical to the permitted group 2 branch. Chapter 3 stays fully open, which
				// matches the click handler opening chapter 3's parts and test without permission.
				if(groupPosition==2)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")){
							item_array1[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")){
							item_array1[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_tick_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"")){
							item_array1[3]=R.drawable.test_spanish_tick;
						}else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}else{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[2]=R.drawable.b111_highlight;
						}
						if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array1[3]=R.drawable.test_spanish_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
				
				// Groups 5 and 6 (chapters 6 and 7) have no cell 3 checks, so the locked test icon
				// always stays, even when "6" or "7" is in the completed list.
				if(groupPosition==5||groupPosition==6)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// The a cell ticks on "6a" or "7a", the same as with permission.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_without_c[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")){
							item_array_premium_test_without_c[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array_premium_test_without_c[0]=R.drawable.a111_highlight;
						}
						// b is at cell 2 in this layout, so it is checked against child index 2.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_without_c[2]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")){
							item_array_premium_test_without_c[2]=R.drawable.b_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array_premium_test_without_c[2]=R.drawable.b111_highlight;
						}
					}else{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_without_c[0]=R.drawable.a111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_without_c[2]=R.drawable.b111_highlight;
						}
					}
					
					toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_without_c));
				}
				
				// Group 4 (chapter 5) ticks parts a to c, but its test cell stays locked.
				if(groupPosition==4)
				{
					init_array();
					if(arrCompleteChapter!=null)
					{
						// "5a" with saved child index 0, level Spn2Eng_0 and group 4 gives a
						// ticked, highlighted a.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_with_c[0]=R.drawable.a_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"a")){
							item_array_premium_test_with_c[0]=R.drawable.a_checked;
						}else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array_premium_test_with_c[0]=R.drawable.a111_highlight;
						}
						// Three-part layout, so b uses child index 1 and "5b".
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_with_c[1]=R.drawable.b_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"b")){
							item_array_premium_test_with_c[1]=R.drawable.b_checked;
						}else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array_premium_test_with_c[1]=R.drawable.b111_highlight;
						}
						// Part c uses "5c" at child index 2.
						if(Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_with_c[2]=R.drawable.c_checked_highlight;
						}else if( Arrays.asList(arrCompleteChapter).contains(""+(groupPosition+1)+"c")){
							item_array_premium_test_with_c[2]=R.drawable.c_checked;
						}else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1)){
							item_array_premium_test_with_c[2]=R.drawable.c111_highlight;
						}
					}else{
						if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_with_c[0]=R.drawable.a111_highlight;
						}
						if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_with_c[1]=R.drawable.b111_highlight;
						}
						if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Spn2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
						{
							item_array_premium_test_with_c[2]=R.drawable.c111_highlight;
						}
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_with_c));
				}
				
			}
			// From beginner2 on, the grid shows only fixed lock icons, with no ticks or
			// highlights, and the completed list is not consulted. Groups 4 and 5 use the
			// three-part layout, and groups 0 to 3 the two-part one.
			if(fragment_name.equalsIgnoreCase("beginner2"))
			{
				if(groupPosition==4||groupPosition==5)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
				
				if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
				
						
			}
			
			
			// The group split matches the permitted branch: groups 0, 1, 2 and 6 three-part,
			// groups 3, 4 and 5 two-part.
			if(fragment_name.equalsIgnoreCase("Intermediate1"))
			{
				if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==6)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
				
				if(groupPosition==3||groupPosition==4||groupPosition==5)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
							
			}
			
			// All six groups use the two-part locked layout.
			if(fragment_name.equalsIgnoreCase("Intermediate2"))
			{
				if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==5)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
				
			}
			 
			// Groups 2, 3, 4 and 6 three-part locked, groups 0, 1 and 5 two-part locked.
			if(fragment_name.equalsIgnoreCase("Advanced1"))
			{
				if(groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==6)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
				
				if(groupPosition==0||groupPosition==1||groupPosition==5)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
				
			}
			
			
			// Only group 3 is three-part, and groups 0 to 2 and 4 to 6 are two-part.
			if(fragment_name.equalsIgnoreCase("Advanced2"))
			{
				
				if(groupPosition==3)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
				if(groupPosition==2||groupPosition==4||groupPosition==6||groupPosition==0||groupPosition==1||groupPosition==5)
				{
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
						
			}
		}
		
		
		  // A new listener replaces the old one on every bind. It captures the final
		  // groupPosition, so a tap acts on the group this grid was last bound for, and position
		  // is the cell index 0 to 5.
		  toolbarGrid.setOnItemClickListener(new OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                    int position, long id) {
	            	
	            // Written again at tap time, so the stored group and level follow the grid the
	            // user tapped rather than the last group bound.
	            editor.putInt("str_chapter_number_index", groupPosition);
	            editor.putString("str_chapter_lvl", chapterLevel);
	            editor.commit();
	            			// Cleared so that a "Chapter Taken" event never carries an entry left
	            			// over from a previous tap.
	            			if(!properties.isEmpty())
	            				properties.clear();
	            				gvh=new GroupViewHolder();
	            				// This is what later binds read as str_chapter_child_index for
	            				// highlighting. save_level_index and save_group_index, also
	            				// required for a highlight, are not set anywhere in this class.
	            				editor.putInt("str_chapter_child_index", position);
	            		    	editor.commit();
	            				
	            				// Cell 0 is part a in every layout. beginner1 opens it without
	            				// permission, the other five levels need test_permission or go to
	            				// the premium screen, and any other fragment_name ignores the tap.
	            				if(position==0)
			 	            	{
			 	            	if(fragment_name.equalsIgnoreCase("beginner1"))
		  		            	{
			 	            		// For data "3" the property value is ":3" and the chapter
			 	            		// extra below is "3a".
			 	            		properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
		 		            		kMatrics.record("Chapter Taken",properties);
			 	            		Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
			 	            		intent.putExtra("chapter",data[groupPosition]+"a");
				      		      	parentContext.startActivity(intent);
		  		            	}
			 	            	else if(fragment_name.equalsIgnoreCase("beginner2")||fragment_name.equalsIgnoreCase("Intermediate1")||fragment_name.equalsIgnoreCase("Intermediate2")||fragment_name.equalsIgnoreCase("Advanced1")||fragment_name.equalsIgnoreCase("Advanced2"))
			 	            	{
			 	            		
			 	            		// Without permission the locked a icon from item_array_lock or
			 	            		// item_array_lock1 leads here to the premium screen.
			 	            		if(UserInfoConstants.test_permission)
			 	            		{
			 	            		properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
			 		            	kMatrics.record("Chapter Taken",properties);
				 	            	
				 	            	Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
				 	            	intent.putExtra("chapter",data[groupPosition]+"a");
				      		    	parentContext.startActivity(intent);
	            
			 	            		}else
			 	            		{
			 	            			
		 		        				// This cast requires the hosting Context to implement
		 		        				// NavigateToGetPremiumInteface, or it throws
		 		        				// ClassCastException.
		 		        				NavigateToGetPremiumInteface getPremiumInterface=(NavigateToGetPremiumInteface)parentContext;
		 		        				getPremiumInterface.navigateToGetPremiumFragment();
			 	            		}
			 	            	}
			 	            			 	            			 		            		
			 	            				 	            			 	            	
			 	            	}
			 	            	// Cell 1 is part b only in the three-part layout and is blank in
			 	            	// the two-part one. "5" (beginner1 group 4) opens freely. The
			 	            	// gated list is exactly the three-part chapters of the other
			 	            	// levels by groupPosition+1+offset, for example beginner2 group 4
			 	            	// gives 12 and Advanced2 group 3 gives 37. Any other chapter, and
			 	            	// so every blank cell 1, ignores the tap.
			 	            	if(position==1)
			 	            	{
			 	            		if(data[groupPosition].equalsIgnoreCase("5"))
			 	            		{
			 	            			properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
				 		            	kMatrics.record("Chapter Taken",properties);
				      		    		
				      		    		Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
	            						intent.putExtra("chapter",data[groupPosition]+"b");
	            						parentContext.startActivity(intent);
	            						
			 	            		}
			 	            		
			 	            		// Chapter 5 matches neither this list nor needs a check here,
			 	            		// so the two ifs never both fire for one chapter.
			 	            		if(data[groupPosition].equalsIgnoreCase("12")||data[groupPosition].equalsIgnoreCase("13")||data[groupPosition].equalsIgnoreCase("14")||data[groupPosition].equalsIgnoreCase("15")||data[groupPosition].equalsIgnoreCase("16")||data[groupPosition].equalsIgnoreCase("20")||data[groupPosition].equalsIgnoreCase("29")||data[groupPosition].equalsIgnoreCase("30")||data[groupPosition].equalsIgnoreCase("31")||data[groupPosition].equalsIgnoreCase("33")||data[groupPosition].equalsIgnoreCase("37"))
			 	            	{
			 	            		if(UserInfoConstants.test_permission)
			 	            		{
			 	            			properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
				 		            	kMatrics.record("Chapter Taken",properties);
					 	            	
					 	            	Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
		            					intent.putExtra("chapter",data[groupPosition]+"b");
		            					parentContext.startActivity(intent);
							      		    	
			 	            		
			 	            		}else
			 	            		{
			 	            			
		 		        				NavigateToGetPremiumInteface getPremiumInterface=(NavigateToGetPremiumInteface)parentContext;
		 		        				getPremiumInterface.navigateToGetPremiumFragment();
			 	            		}
			 	            	}
			 	            	
			 	            	
			 	            	 
			 	            	}
			 	            	
			 	            	// Cell 2 is c in the three-part layout and b in the two-part one,
			 	            	// so the chapter number picks the suffix. "5" and the gated
			 	            	// three-part list open c, "3", "6" and "7" (beginner1 groups 2, 5
			 	            	// and 6) open b freely, and every other chapter opens b behind the
			 	            	// permission check.
			 	            	if(position==2)
			 	            	{
			 	            		
			 	            		if(data[groupPosition].equalsIgnoreCase("5"))
			 	            		{
			 	            			properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
					 		            		kMatrics.record("Chapter Taken",properties);
						 	            	
						 	            	Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
		            						// For chapter 5 the extra is "5c", which matches the
		            						// "5c" key the grid ticks.
		            						intent.putExtra("chapter",data[groupPosition]+"c");
		            						parentContext.startActivity(intent);
			 	            		}
			 	            		
			 	            		else if(data[groupPosition].equalsIgnoreCase("12")||data[groupPosition].equalsIgnoreCase("13")||data[groupPosition].equalsIgnoreCase("14")||data[groupPosition].equalsIgnoreCase("15")||data[groupPosition].equalsIgnoreCase("16")||data[groupPosition].equalsIgnoreCase("20")||data[groupPosition].equalsIgnoreCase("29")||data[groupPosition].equalsIgnoreCase("30")||data[groupPosition].equalsIgnoreCase("31")||data[groupPosition].equalsIgnoreCase("33")||data[groupPosition].equalsIgnoreCase("37"))
				 	            	{
				 	            		
				 	            		if(UserInfoConstants.test_permission)
				 	            		{
				 	            			
			 	            			properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
					 		            kMatrics.record("Chapter Taken",properties);
						 	            	
						 	            Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
		            					 intent.putExtra("chapter",data[groupPosition]+"c");
		            					 parentContext.startActivity(intent);
							      		    	
				 	            	
				 	            		}else
		 	            				{
				 	            			NavigateToGetPremiumInteface getPremiumInterface=(NavigateToGetPremiumInteface)parentContext;
					 		        		getPremiumInterface.navigateToGetPremiumFragment();
		 	            				}
				 	            	}
			 	            	
											 	            		
			 	            		else if(data[groupPosition].equalsIgnoreCase("3")||data[groupPosition].equalsIgnoreCase("6")||data[groupPosition].equalsIgnoreCase("7"))
			 	            		{
				            				properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
			 	            				kMatrics.record("Chapter Taken",properties);
				 		            	
				 		            	Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
		            				 	 // Example: chapter "7" sends "7b".
		            				 	 intent.putExtra("chapter",data[groupPosition]+"b");
		            				 	 parentContext.startActivity(intent);
			 	            		}
			 	            		else
			 	            		{			 	            			
				            				// Covers the two-part chapters of the later levels,
				            				// such as 8 to 11 or 21 to 26, whose cell 2 is b.
				            				if(UserInfoConstants.test_permission)
					 	            		{
				            				properties.put("Spanish to English - ANDROID APP",":"+data[groupPosition]);
			 	            				kMatrics.record("Chapter Taken",properties);
						 	            	
						 	            	Intent intent=new Intent(parentContext,DownloadFileActivitySpnToEng.class);
		            						intent.putExtra("chapter",data[groupPosition]+"b");
		            						parentContext.startActivity(intent);
									      		    	
					 	            		}else
					 	            		{
			 	            	
			 	            				NavigateToGetPremiumInteface getPremiumInterface=(NavigateToGetPremiumInteface)parentContext;
				 		        			getPremiumInterface.navigateToGetPremiumFragment();
			 	            				}
				 	            	}
							      		    	
			 	            }
			 	            	
			 	            	
			 	            	// Cell 3 is the test in every layout. Only chapter "3" reaches the
			 	            	// test screen without permission, and every other chapter needs
			 	            	// test_permission. The extra is the bare chapter number, the same
			 	            	// form getChildView looks up for the test tick.
			 	            	if(position==3)
			 	            	{
			 	            		if(data[groupPosition].equalsIgnoreCase("3"))
			 	            		{
			 		            		// properties was cleared above, so this event has no
			 		            		// chapter entry.
			 		            		kMatrics.record("Test Taken",properties);
			 		            	
			 		            		Intent in1=new Intent(parentContext,DownloadFileActivity_Test.class);
			 		            		in1.putExtra("chapter", data[groupPosition]);
			 		            		parentContext.startActivity(in1);  
			 		            	
			 		            	}else
			 		            		{
			        		      		
					            				if(UserInfoConstants.test_permission)
						 	            		{
				 	            				kMatrics.record("Test Taken",properties);
							 	            
							 	            	Intent in1=new Intent(parentContext,DownloadFileActivity_Test.class);
			 					            	in1.putExtra("chapter",data[groupPosition]);
			 					            	parentContext.startActivity(in1); 
									      		    	
						 	            		}else
						 	            		{
			 	            				
			 	            					NavigateToGetPremiumInteface getPremiumInterface=(NavigateToGetPremiumInteface)parentContext;
					 		        			getPremiumInterface.navigateToGetPremiumFragment();
			 	            					}
					 	            	}
			 	            	}
			 	            	
			 	            	// Cell 5 is the class cell and opens the booking screen for any
			 	            	// chapter with no permission check. Cell 4, the blank, has no
			 	            	// branch, so tapping it only updates the stored indexes.
			 	            	if(position==5)
			 	            	{
			 	            		// Requires the hosting Context to implement
			 	            		// NavigateToBookPrivateClass, or the cast throws
			 	            		// ClassCastException.
			 	            		NavigateToBookPrivateClass navToBookPrivateFrag=(NavigateToBookPrivateClass)parentContext;
			 	            		navToBookPrivateFrag.navigateToBookPrivateFragment();
			 	            	}
	            }
	        });
		
		return convertView;
	}
	@Override
	public Object getGroup(int groupPosition) {
	// Returns the parent from treeNodes. The header text itself comes from the arrays in
	// getGroupView, not from this object.
	return treeNodes.get(groupPosition).parent;
	}
	@Override
	public int getGroupCount() {

	// The number of groups shown is set only by treeNodes. The three text arrays must be at least
	// this long.
	return treeNodes.size();
	}
	@Override
	public long getGroupId(int groupPosition) {

	// With hasStableIds true, the ids are only as stable as the group order in treeNodes.
	return groupPosition;
	}

	/**
	 * Turns resource ids into one-key maps so SimpleAdapter can bind each one to the item_image
	 * view of expandible_child_item. For an ImageView target, SimpleAdapter treats an Integer as a
	 * drawable resource id. Array order is grid order, filled row by row, so cell indexes and
	 * click positions match.
	 */
	private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {
		 // This local list shadows the data field, so the chapter numbers are not touched here.
		 ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();  
		 for (int i = 0; i < imageResourceArray.length; i++) {  
	            HashMap<String, Object> map = new HashMap<String, Object>();  
	            map.put("itemImage", imageResourceArray[i]);  
	            data.add(map);  
	        }  
		 SimpleAdapter simperAdapter = new SimpleAdapter(parentContext,data,R.layout.expandible_child_item,
		            new String[] { "itemImage" },  
		            new int[] { R.id.item_image });  
	        
	        return simperAdapter;
	    } 
	/**
	 * Binds a chapter header row and chooses its shade. An expanded group is grey. A collapsed
	 * group is grey and gets expanded when the stored str_chapter_lvl equals this level's Spn2Eng
	 * key ignoring case and str_chapter_number_index equals this group. Every other group is
	 * white.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// The holder is created only for newly inflated rows and stored as the tag, so recycled
		// rows skip the three findViewById lookups and reuse the holder from getTag.
		if (convertView == null) { 
			gvh=new GroupViewHolder();
		convertView=layoutInflater.inflate(R.layout.expandible_group, null);
		gvh.textView_chaptor_name=(TextView)convertView.findViewById(R.id.textView1);
		gvh.textView_chaptor_title=(TextView)convertView.findViewById(R.id.textView2);
		gvh.textview_chapter_native_title=(TextView)convertView.findViewById(R.id.textView3);
		convertView.setTag(gvh);
		 }else{ gvh=(GroupViewHolder)convertView.getTag(); }
		
		// This cast requires the adapter to be set on an ExpandableListView, because any other
		// parent throws ClassCastException.
		ExpandableListView eLV = (ExpandableListView) parent;
		Log.e("11111111", sps.getString("str_chapter_lvl", ""));
		Log.e("222222", ""+sps.getInt("save_group_index", 0));
		Log.e("33333", fragment_name);
		// Checked first, so once expandGroup below has opened a group, later binds take this
		// branch and do not call expandGroup again.
		if(isExpanded)
		{
		
			convertView.setBackgroundResource(R.color.light_grey);
		}else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Eng_0")&&fragment_name.equalsIgnoreCase("beginner1")&&groupPosition==sps.getInt("str_chapter_number_index", 0)){
			
			// str_chapter_number_index defaults to 0, so before any child bind has stored a group,
			// the first group of the matching level is the one picked.
			convertView.setBackgroundResource(R.color.light_grey);
			// beginner1 groups 0, 1 and 3 are shaded but not expanded. getChildView sets no grid
			// adapter for those groups.
			if(groupPosition!=0&&groupPosition!=1&&groupPosition!=3)
			{			
			// Expanding during binding makes the list lay out again with this group open, and that
			// pass calls getChildView, which stores this group index again.
			eLV.expandGroup(groupPosition);
			}
		}else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Eng_1")&&fragment_name.equalsIgnoreCase("beginner2")&&groupPosition==sps.getInt("str_chapter_number_index", 0)){
			
			convertView.setBackgroundResource(R.color.light_grey);
			// For beginner2 and the remaining levels, any matching group is expanded.
			eLV.expandGroup(groupPosition);
		}else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Eng_2")&&fragment_name.equalsIgnoreCase("Intermediate1")&&groupPosition==sps.getInt("str_chapter_number_index", 0)){
			
			convertView.setBackgroundResource(R.color.light_grey);
			eLV.expandGroup(groupPosition);
		}else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Eng_3")&&fragment_name.equalsIgnoreCase("Intermediate2")&&groupPosition==sps.getInt("str_chapter_number_index", 0)){
			
			convertView.setBackgroundResource(R.color.light_grey);
			eLV.expandGroup(groupPosition);
		}else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Eng_4")&&fragment_name.equalsIgnoreCase("Advanced1")&&groupPosition==sps.getInt("str_chapter_number_index", 0)){
			
			convertView.setBackgroundResource(R.color.light_grey);
			eLV.expandGroup(groupPosition);
		} else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Spn2Eng_5")&&fragment_name.equalsIgnoreCase("Advanced2")&&groupPosition==sps.getInt("str_chapter_number_index", 0)){
			
			convertView.setBackgroundResource(R.color.light_grey);
			eLV.expandGroup(groupPosition);
		}else
		{
			// Set explicitly because a recycled row may still carry the grey background from
			// another group.
			convertView.setBackgroundResource(R.color.white_color);
		}
		
		// data must hold at least groupPosition+1 entries, or this throws
		// ArrayIndexOutOfBoundsException.
		gvh.textView_chaptor_name.setText(data[groupPosition]);
		// createFromAsset loads the font file from assets on every bind and throws if the named
		// asset is missing, so these file names must stay in step with the assets folder.
		gvh.textView_chaptor_name.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		gvh.textView_chaptor_title.setText(title[groupPosition]);
		gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
		gvh.textView_chaptor_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		// The native title uses the thin face, while the number and title use the regular one.
		gvh.textview_chapter_native_title.setTypeface(Typeface.createFromAsset(convertView.getContext().getAssets(), "SFUIDisplay-Thin.otf"));
		
		return convertView;
		}
	
	/**
	 * Caches the three header TextViews of one inflated row, and getGroupView stores it as the
	 * row's tag.
	 */
	private class GroupViewHolder{
		TextView textView_chaptor_name;
		TextView textView_chaptor_title;
		TextView textview_chapter_native_title;
		}
	@Override
	public boolean hasStableIds() {
	// Tells the list that getGroupId and getChildId stay fixed for the same item. Here they are
	// plain positions, which holds only while treeNodes keeps its order.
	return true; }
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

	// Every child is selectable. The taps themselves are handled by the grid's own listener set in
	// getChildView.
	return true;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shows the tapped position in a short toast and does nothing else.
		Toast.makeText(parentContext,"currently selected is:"+position, 
                Toast.LENGTH_SHORT).show();
		
	}
}
