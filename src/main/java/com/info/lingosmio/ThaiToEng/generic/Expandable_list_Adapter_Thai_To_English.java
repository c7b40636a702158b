/*
 * Drives an expandable chapter list for one course level, picked by fragment_name. Each group row
 * shows a chapter number, title and native title, and its child is a three-column grid of six
 * icons. getChildView picks an icon layout from the level, the group position,
 * UserInfoConstants.test_permission, the completed-chapter keys loaded at construction and
 * selection values in shared preferences, then overwrites slots with ticked or highlighted icons.
 * A tap on a cell writes the group and cell back to those preferences, records a KISSmetrics event
 * and starts a lesson or test activity, or asks the host Context for a premium or booking screen.
 * getGroupView reads the same preferences to shade the last opened chapter and expand it once.
 */
package com.info.lingosmio.ThaiToEng.generic;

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
import com.info.lingosmio.helper.NavigateToBookPrivateClass;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.kissmetrics.sdk.KISSmetricsAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnItemClickListener itself, but the cell taps that navigate are handled by the
 * anonymous listener that getChildView sets on each grid.
 */
public class Expandable_list_Adapter_Thai_To_English extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener{

	/**
	 * Chapter numbers as strings, indexed by group position. They feed the row label, the
	 * "chapter" intent extra and every free-or-premium decision in the tap handler.
	 */
	private String[] data;
	/**
	 * Chapter titles, read by group position in getGroupView.
	 */
	private String[] title;
	/**
	 * Native-language titles, indexed the same way as title.
	 */
	private String[] native_title;
	private LayoutInflater layoutInflater;
	private Context parentContext;
	public static final int ItemHeight = 48;
	public static final int PaddingLeft = 36;
	public static int paddingleft;
	/**
	 * Source for getGroupCount, getGroup, getChildrenCount and getChild. The row text comes from
	 * the parallel arrays instead, so both must describe the same chapters in the same order.
	 */
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();

	/**
	 * Event properties for KISSmetrics. The map is reused and cleared on each grid tap, so an
	 * event carries at most one key.
	 */
	private HashMap<String, String> properties;
	public static Integer thai_position = 0;
	
	// shared KISSmetrics instance
	private KISSmetricsAPI kMatrics = KissMatricsInit.kMatrics;

	/**
	 * Layout for chapters with parts a, b and c: slot 0 a, 1 b, 2 c, 3 test, 4 blank, 5 class
	 * booking. The slot index is the position the tap handler receives.
	 */
	private int[] item_array = null;
	/**
	 * Layout for two-part chapters: slot 1 is blank and part b moves to slot 2. A b tap therefore
	 * arrives as position 2, and highlight checks for b compare against child index 2.
	 */
	private int[] item_array1 = null;
	/**
	 * Locked copy of the three-part layout, shown to users without test permission.
	 */
	private int[] item_array_lock = null;
	/**
	 * Locked copy of the two-part layout, with b in slot 2 as in item_array1.
	 */
	private int[] item_array_lock1 = null;
	/**
	 * Parts a, b and c unlocked with a locked test icon; used for beginner1 group 4 when test
	 * permission is off.
	 */
	private int[] item_array_premium_test_with_c = null;
	/**
	 * Parts a and b unlocked, b in slot 2, with a locked test icon; used for beginner1 groups 5
	 * and 6 when test permission is off.
	 */
	private int[] item_array_premium_test_without_c = null;
	/**
	 * Private preferences file "MySharedPrefrences". Its keys decide highlights and the saved
	 * group, and taps write back to it.
	 */
	private SharedPreferences sps;
	private SharedPreferences.Editor editor;
	/**
	 * Copied on every tap under "str_chapter_lvl", the key getGroupView compares against
	 * Thai2Eng_0 to Thai2Eng_5. Because it is read only once, a later change to
	 * "str_chapter_level" is not seen by this adapter.
	 */
	private String chapterLevel;
	/**
	 * Grid of the child built most recently. Each getChildView call overwrites it, so it only
	 * refers to the last grid drawn.
	 */
	public MyGridview toolbarGrid;
	/**
	 * Compared case-insensitively with beginner1, beginner2, Intermediate1, Intermediate2,
	 * Advanced1 and Advanced2. Any other value gets no grid adapter, no shaded group and only the
	 * slot 5 booking action on tap.
	 */
	private String fragment_name;
	/**
	 * Completed-chapter keys such as "3a", "3b", or "3" for chapter 3's test. It may be null, and
	 * every branch checks for null before calling Arrays.asList on it.
	 */
	private String[] arrCompleteChapter;

	/**
	 * Loads the completed keys for UserInfoConstants.str_learnLang and the saved level once and
	 * keeps them in fields. The adapter must be rebuilt to show chapters completed after
	 * construction. The given LayoutInflater inflates both group rows and child grids.
	 */
	public Expandable_list_Adapter_Thai_To_English(Context view,
			int myPaddingLeft, String[] data,  String[] title, String[] native_title, LayoutInflater minflator,String fragment_name) {
		parentContext = view;
		this.data = data;
		this.title = title;
		layoutInflater = minflator;
		this.native_title=native_title;
		properties = new HashMap<String, String>();
		this.fragment_name=fragment_name;
		// Reads completion for the current learning language only. Keys from another language
		// never reach the tick checks.
		GetCompletedChapter completedChapter = new GetCompletedChapter(parentContext);
		arrCompleteChapter= completedChapter.completedChapter(UserInfoConstants.str_learnLang);
		sps=parentContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		// Read once at construction and written back under "str_chapter_lvl" on every click.
		chapterLevel=sps.getString("str_chapter_level", "");
		Log.e("level in adp", sps.getString("str_chapter_level", ""));
		// One editor is shared by every tap, and each tap commits its writes synchronously before
		// navigating.
		editor=sps.edit();
	}
	
	/**
	 * Builds fresh icon arrays on every call. getChildView overwrites slots in place to add ticks
	 * and highlights, so reusing the arrays would carry one chapter's ticks into the next group
	 * drawn with the same layout. That is why every branch calls this first.
	 */
	private void init_array(){
		item_array= new int[]{
			R.drawable.a111,R.drawable.b111,R.drawable.c111,R.drawable.test_thai,R.drawable.white,
			R.drawable.take_class_thai};
		
		item_array1= new int[]{
				R.drawable.a111,R.drawable.white,R.drawable.b111,R.drawable.test_thai,R.drawable.white,
				R.drawable.take_class_thai};
		
			item_array_lock= new int[]{
				R.drawable.a_lock_img,R.drawable.b_lock_img,R.drawable.c_lock_img,
				R.drawable.test_thai_lock,R.drawable.white,R.drawable.take_class_thai};
			
			item_array_lock1= new int[]{
					R.drawable.a_lock_img,R.drawable.white,R.drawable.b_lock_img,
					R.drawable.test_thai_lock,R.drawable.white,R.drawable.take_class_thai};
				item_array_premium_test_with_c= new int[]{
							R.drawable.a111,R.drawable.b111,R.drawable.c111,R.drawable.test_thai_lock,R.drawable.white,
							R.drawable.take_class_thai};
				item_array_premium_test_without_c= new int[]{
						R.drawable.a111,R.drawable.white,R.drawable.b111,R.drawable.test_thai_lock,R.drawable.white,
						R.drawable.take_class_thai};
	}
	
	/**
	 * Returns the live list held by the adapter. A caller's edits take effect at the next
	 * data-change notification.
	 */
	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	/**
	 * Replaces the list reference, so the caller's list is used directly from now on.
	 */
	public void UpdateTreeNode(List<TreeNode> treeNodes) {
		this.treeNodes = treeNodes;
	}

	/**
	 * Empties the current list in place, which also empties a list passed earlier to
	 * UpdateTreeNode.
	 */
	public void RemoveAll() {
		treeNodes.clear();
	}

	/**
	 * Child objects are only handed back to the framework. getChildView ignores childPosition, so
	 * every child of a group draws the same grid.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	/**
	 * A group with no child objects has nothing to expand, even when getGroupView asks for it to
	 * be expanded.
	 */
	public int getChildrenCount(int groupPosition) {
		return treeNodes.get(groupPosition).childs.size();
	}

	/**
	 * Builds a full-width row 48 pixels high, with text centred vertically and aligned left.
	 * AbsListView.LayoutParams is used because the view goes straight into a list.
	 */
	public static TextView getTextView(Context context) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 48);
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return textView;
	}

	/**
	 * Position-based ids, which hasStableIds reports as stable.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	
	/**
	 * Decides the grid in three tiers. With test permission, each level shows live icons with
	 * ticks and the saved highlight. Without it, beginner1 shows ticks only and every other level
	 * shows locked icons. The last opened chapter's ticks and highlights come from keys this
	 * adapter reads but never writes: str_chapter_child_index is written by the tap handler, while
	 * save_level_index and save_group_index are not written in this class.
	 */
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// Inflates only when nothing is recycled. A recycled grid keeps its previous adapter until
		// a branch below replaces it.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.grid, null);
		}

			toolbarGrid =  (MyGridview) convertView.findViewById(R.id.GridView_toolbar);
				// Three columns turn the six slots into two rows. The top row holds a, b or blank,
				// and c or b; the bottom row holds test, blank and booking.
				toolbarGrid.setNumColumns(3);
				// premium users see progress and highlight icons, others see locked parts
				if(UserInfoConstants.test_permission==true){
					// beginner1 keys use no offset. Groups 0, 1 and 3 match no block here or in
					// the no-permission beginner1 branch, so their grid keeps whatever adapter it
					// already had.
					if(fragment_name.equalsIgnoreCase("beginner1")){
						// Group 2 is chapter 3, a two-part chapter, so it uses item_array1 with b
						// in slot 2.
						if(groupPosition==2){
							init_array();
							// Each slot is tried in order: ticked and highlighted, then ticked,
							// then highlighted. If none holds, the plain icon from init_array
							// stays.
							if(arrCompleteChapter!=null){
								// Example: group 2 with "3a" completed, saved child index 0, saved
								// level "Thai2Eng_0" and saved group 2 gives a_checked_highlight.
								// If only "3a" is completed, it falls through to a_checked.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a"))
									item_array1[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								// Part b is compared with child index 2 because item_array1 draws
								// b in slot 2, the cell the user taps.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b"))
									item_array1[2]=R.drawable.b_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								// The bare key is the test key. groupPosition+1 is added as an int
								// before concatenation, so group 2 gives "3", not "21".
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+""))
									item_array1[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
							}	
							else{
								// Without a completed list only highlights can apply, and all
								// other slots keep their plain icons.
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
								
							}
							// SimpleAdapter reads the array when it is built, so every slot change
							// must come before this call.
							toolbarGrid.setAdapter(getMenuAdapter(item_array1));
						}	
						 // Groups 5 and 6 are chapters 6 and 7, also two-part.
						 if(groupPosition==5 ||groupPosition==6){
							init_array();
							if(arrCompleteChapter!=null){
								// Keys become "6a" and "7a" because the int sum groupPosition+1 is
								// formed first.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a"))
									item_array1[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b"))
									item_array1[2]=R.drawable.b_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								// Test key "6" or "7" with the highlight tied to child index 3,
								// the test slot.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+""))
									item_array1[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
								
							}
							toolbarGrid.setAdapter(getMenuAdapter(item_array1));
						}  if(groupPosition==4){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a"))
									item_array[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
								
								// Here b is highlighted for child index 1, matching the three-part
								// layout.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b"))
									item_array[1]=R.drawable.b_checked;
								else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								
								// The c key for group 4 is "5c", highlighted when the saved child
								// index is 2.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"c"))
									item_array[2]=R.drawable.c_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								
								// Test key "5" follows the same order: ticked and highlighted,
								// ticked, then highlighted.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+""))
									item_array[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
							}	
							else{
								// These highlights cover four slots because the three-part layout
								// has a, b, c and test cells.
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
									
								 if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								 
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								 
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_0")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
								 
							}
							toolbarGrid.setAdapter(getMenuAdapter(item_array));
						}
						
					}else if(fragment_name.equalsIgnoreCase("beginner2")){
						// beginner2 offsets by 7. groupPosition+1+7 adds as ints left to right, so
						// group 0 checks "8a", "8b" and "8". Groups 0 to 3 are two-part chapters 8
						// to 11.
						if(groupPosition==0 ||groupPosition==1 ||groupPosition==2 ||groupPosition==3){
							init_array();
							if(arrCompleteChapter!=null){
								// Highlights in beginner2 need the saved level "Thai2Eng_1".
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"a"))
									item_array1[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"b"))
									item_array1[2]=R.drawable.b_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								// Test key for group 3 is "11": 3+1+7, then concatenation with an
								// empty suffix.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+""))
									item_array1[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
								
							}
							toolbarGrid.setAdapter(getMenuAdapter(item_array1));
						}  if(groupPosition==4 ||groupPosition==5){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"a"))
									item_array[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"b"))
									item_array[1]=R.drawable.b_checked;
								else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								
								// Example: group 5 checks "13c" and is highlighted when child
								// index 2 was tapped in level "Thai2Eng_1" on group 5.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"c"))
									item_array[2]=R.drawable.c_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+7+""))
									item_array[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
									
								 if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								 
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								 
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_1")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
								 
							}
						// Built from item_array for the three-part chapters 12 and 13.
						toolbarGrid.setAdapter(getMenuAdapter(item_array));
						}
					}else if(fragment_name.equalsIgnoreCase("Intermediate1")){
						// Intermediate1 offsets by 13, with saved level "Thai2Eng_2". Groups 0, 1,
						// 2 and 6 are chapters 14, 15, 16 and 20, which have a c part; group 0
						// checks "14a".
						if(groupPosition==0 ||groupPosition==1 ||groupPosition==2 ||groupPosition==6){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"a"))
									item_array[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"b"))
									item_array[1]=R.drawable.b_checked;
								else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								
								// Group 6 checks "20c", since 6+1+13 is 20.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"c"))
									item_array[2]=R.drawable.c_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+""))
									item_array[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
									
								 if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								 
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								 
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
								 
							}
						toolbarGrid.setAdapter(getMenuAdapter(item_array));
						} if(groupPosition==3 ||groupPosition==4 ||groupPosition==5){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"a"))
									item_array1[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"b"))
									item_array1[2]=R.drawable.b_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+13+""))
									item_array1[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_2")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
								
							}
						toolbarGrid.setAdapter(getMenuAdapter(item_array1));
						}
					}
					else if(fragment_name.equalsIgnoreCase("Intermediate2")){
						// Intermediate2 offsets by 20, with saved level "Thai2Eng_3". Groups 0 to
						// 5 are two-part chapters 21 to 26; a seventh group would match no block.
						if(groupPosition==0 ||groupPosition==1 ||groupPosition==2 ||groupPosition==3
								||groupPosition==4 ||groupPosition==5){
							init_array();
							if(arrCompleteChapter!=null){
								// Example: group 0 checks "21a".
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+20+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+20+"a"))
									item_array1[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+20+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+20+"b"))
									item_array1[2]=R.drawable.b_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+20+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+20+""))
									item_array1[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_3")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
								
							}
						toolbarGrid.setAdapter(getMenuAdapter(item_array1));
						}
					}
					else if(fragment_name.equalsIgnoreCase("Advanced1")){
						// Advanced1 offsets by 26, with saved level "Thai2Eng_4". Groups 2, 3, 4
						// and 6 are chapters 29, 30, 31 and 33, which have a c part.
						if(groupPosition==2 ||groupPosition==3 ||groupPosition==4 ||groupPosition==6){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"a"))
									item_array[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"b"))
									item_array[1]=R.drawable.b_checked;
								else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								
								// Group 2 checks "29c", since 2+1+26 is 29.
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"c"))
									item_array[2]=R.drawable.c_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+""))
									item_array[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
									
								 if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								 
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								 
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
								 
							}
						toolbarGrid.setAdapter(getMenuAdapter(item_array));
						} if(groupPosition==0 ||groupPosition==1 ||groupPosition==5){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"a"))
									item_array1[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"b"))
									item_array1[2]=R.drawable.b_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+26+""))
									item_array1[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_4")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
								
							}
						toolbarGrid.setAdapter(getMenuAdapter(item_array1));
						}
					}
					else if(fragment_name.equalsIgnoreCase("Advanced2")){
						// Advanced2 offsets by 33, with saved level "Thai2Eng_5". Only group 3,
						// chapter 37, has a c part.
						if(groupPosition==3){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"a"))
									item_array[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"b")&&1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"b"))
									item_array[1]=R.drawable.b_checked;
								else if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"c")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"c"))
									item_array[2]=R.drawable.c_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+""))
									item_array[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[0]=R.drawable.a111_highlight;
									
								 if(1==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[1]=R.drawable.b111_highlight;
								 
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[2]=R.drawable.c111_highlight;
								 
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array[3]=R.drawable.test_thai_highlight;
								 
							}
						toolbarGrid.setAdapter(getMenuAdapter(item_array));
						}if(groupPosition==2 ||groupPosition==4 ||groupPosition==6||groupPosition==0 ||groupPosition==1 ||groupPosition==5){
							init_array();
							if(arrCompleteChapter!=null){
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"a")&&sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"a"))
									item_array1[0]=R.drawable.a_checked;
								else if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"b")&&2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b_checked_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"b"))
									item_array1[2]=R.drawable.b_checked;
								else if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+"")&&3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_tick_highlight;
								else if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+33+""))
									item_array1[3]=R.drawable.test_thai_tick;
								else if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
							}	
							else{
								if(sps.getInt("str_chapter_child_index",-1)==0&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[0]=R.drawable.a111_highlight;
								
								 if(2==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[2]=R.drawable.b111_highlight;
								
								 if(3==sps.getInt("str_chapter_child_index",-1)&&sps.getString("save_level_index","").equalsIgnoreCase("Thai2Eng_5")&&groupPosition==sps.getInt("save_group_index",-1))
									item_array1[3]=R.drawable.test_thai_highlight;
								
							}
						toolbarGrid.setAdapter(getMenuAdapter(item_array1));
						}
					}
					
					
				}
				 else if(fragment_name.equalsIgnoreCase("beginner1")){
				// Without permission, only beginner1 shows ticks, and nothing is highlighted.
				// Chapter 3 keeps the unlocked test icon from item_array1, matching the tap
				// handler, which opens chapter 3's test for everyone.
				if(groupPosition==2){
					init_array();
					if(arrCompleteChapter!=null){
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a"))
							item_array1[0]=R.drawable.a_checked;
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b"))
							item_array1[2]=R.drawable.b_checked;
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+""))
							item_array1[3]=R.drawable.test_thai_tick;
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array1));
				}
				 // Chapters 6 and 7 show parts a and b unlocked and the test locked. Ticks go into
				 // slots 0 and 2 of that two-part layout.
				 if(groupPosition==5 ||groupPosition==6){
					 //chapter 6 or 7 
					init_array();
					if(arrCompleteChapter!=null){
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a"))
							item_array_premium_test_without_c[0]=R.drawable.a_checked;
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b"))
							item_array_premium_test_without_c[2]=R.drawable.b_checked;
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_without_c));
				}
				 
				 // Group 6 was already handled by the block above. This builds an equal adapter
				 // from the same array.
				 if(groupPosition==6){
					 //chapter 7
						toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_without_c));
					}
				 // Chapter 5 shows a, b and c unlocked with a locked test, ticked from "5a", "5b"
				 // and "5c".
				 if(groupPosition==4){
					 //chapter 5
					init_array();
					if(arrCompleteChapter!=null){
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"a"))
							item_array_premium_test_with_c[0]=R.drawable.a_checked;
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"b"))
							item_array_premium_test_with_c[1]=R.drawable.b_checked;
						if(Arrays.asList(arrCompleteChapter).contains(groupPosition+1+"c"))
							item_array_premium_test_with_c[2]=R.drawable.c_checked;
					}
					toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_with_c));
				}
			}else if(fragment_name.equalsIgnoreCase("beginner2")){
				// Every level other than beginner1 shows all icons locked without permission. Each
				// group still gets the layout matching its part count, so locked cells sit where
				// the unlocked ones would.
				if(groupPosition==0 || groupPosition==1||groupPosition==2||groupPosition==3){
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}if(groupPosition==4 || groupPosition==5){
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}
			}else if(fragment_name.equalsIgnoreCase("Intermediate1")){
				// Chapters 14, 15, 16 and 20 use the three-part locked layout.
				if(groupPosition==0 || groupPosition==1||groupPosition==2||groupPosition==6){
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}if(groupPosition==3 ||groupPosition==4 ||groupPosition==5){
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
			}else if(fragment_name.equalsIgnoreCase("Intermediate2")){
				// All six Intermediate2 groups are two-part, as in the permission branch.
				if(groupPosition==0 || groupPosition==1||groupPosition==2||groupPosition==3 ||
						groupPosition==4 ||groupPosition==5){
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
			}else if(fragment_name.equalsIgnoreCase("Advanced1")){
				// Chapters 29, 30, 31 and 33 use the three-part locked layout.
				if(groupPosition==2 || groupPosition==3||groupPosition==4||groupPosition==6){
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
				}if(groupPosition==0 ||groupPosition==1 ||groupPosition==5){
					init_array();
					toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
				}
			}else if(fragment_name.equalsIgnoreCase("Advanced2")){
				 // Only chapter 37 uses the three-part locked layout.
				 if(groupPosition==3){
						init_array();
						toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
					}if(groupPosition==2 ||groupPosition==4 ||groupPosition==6||
					groupPosition==0 ||groupPosition==1 ||groupPosition==5){
						init_array();
						toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
					}
			}
		
		
		
		// A new listener replaces the old one each time the child is drawn. It captures the final
		// groupPosition, so a recycled grid always acts for the group it currently shows.
		toolbarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					
					// getGroupView reads these two keys to shade and expand the saved chapter, so
					// they are written before any navigation.
					editor.putInt("str_chapter_number_index", groupPosition);
					editor.putString("str_chapter_lvl", chapterLevel);
					editor.commit();
					
					// Also saves the group under "list_group_position". Nothing in this class
					// reads that key back.
					editor.putInt("list_group_position", groupPosition);
					editor.commit();

					
					// Clearing keeps an earlier chapter number from riding along into this event.
					if (!properties.isEmpty()) {
						properties.clear();
					}
					gvh = new GroupViewHolder();
					
					// remembers the selected chapter option so it can be highlighted
					editor.putInt("str_chapter_child_index", position);
					editor.commit();
					
					// Slot 0 is part a. beginner1 opens it for everyone; the other named levels
					// need test permission. Example: data "8" with permission on starts the lesson
					// activity with extra "8a".
					if(position==0 ){
						if(fragment_name.equalsIgnoreCase("beginner1")){
							properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							
							Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
							in.putExtra("chapter", data[groupPosition] +"a");
							parentContext.startActivity(in);
						}
						else if(fragment_name.equalsIgnoreCase("beginner2")
								|| fragment_name.equalsIgnoreCase("Intermediate1") 
								|| fragment_name.equalsIgnoreCase("Intermediate2")
								|| fragment_name.equalsIgnoreCase("Advanced1")
								|| fragment_name.equalsIgnoreCase("Advanced2")){
							if(UserInfoConstants.test_permission==true){
								properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
								kMatrics.record("Chapter Taken", properties);
								
								Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
								in.putExtra("chapter", data[groupPosition] +"a");
								parentContext.startActivity(in);
							}else
							{
								// The host Context must implement NavigateToGetPremiumInteface, or
								// this cast throws ClassCastException.
								NavigateToGetPremiumInteface navigateInterface = (NavigateToGetPremiumInteface) parentContext;
								navigateInterface.navigateToGetPremiumFragment();
							}
							}
						
						}
				
					// Slot 1 is part b only in the three-part layout. Chapter 5 is free and the
					// listed chapters need permission; any other chapter does nothing here, which
					// covers the blank slot of two-part layouts.
					if(position==1){
						
						if(data[groupPosition].equalsIgnoreCase("5")){
							properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							
							Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
							in.putExtra("chapter", data[groupPosition] +"b");
							parentContext.startActivity(in);
						}
						
						// These are the chapters getChildView draws with the three-part layout,
						// assuming data holds each group's number at the offsets used there. That
						// is why a tap on slot 1 means part b for them.
						if( data[groupPosition].equalsIgnoreCase("12") ||
							data[groupPosition].equalsIgnoreCase("13")||
							data[groupPosition].equalsIgnoreCase("14")||
							data[groupPosition].equalsIgnoreCase("15")||
							data[groupPosition].equalsIgnoreCase("16")||
							data[groupPosition].equalsIgnoreCase("20")||
							data[groupPosition].equalsIgnoreCase("29")||
							data[groupPosition].equalsIgnoreCase("30")||
							data[groupPosition].equalsIgnoreCase("31")||
							data[groupPosition].equalsIgnoreCase("33")||
							data[groupPosition].equalsIgnoreCase("37")
							) {
							if(UserInfoConstants.test_permission==true){
								properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
								kMatrics.record("Chapter Taken", properties);
								
								Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
								in.putExtra("chapter", data[groupPosition] +"b");
								parentContext.startActivity(in);
							}
							else
							{
								NavigateToGetPremiumInteface navigateInterface = (NavigateToGetPremiumInteface) parentContext;
								navigateInterface.navigateToGetPremiumFragment();
							}
							}
					}
					
					// Slot 2 opens part c for chapter 5 and the three-part chapters, and part b
					// otherwise, since two-part layouts put b there. Example: data "6" opens "6b"
					// with no permission check, while data "8" needs permission before opening
					// "8b".
					if(position==2){
						
						if(data[groupPosition].equalsIgnoreCase("5")){
							properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
							kMatrics.record("Chapter Taken", properties);
							
							Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
							in.putExtra("chapter", data[groupPosition] +"c");
							parentContext.startActivity(in);
						}
						else if(data[groupPosition].equalsIgnoreCase("12") ||
								data[groupPosition].equalsIgnoreCase("13")||
								data[groupPosition].equalsIgnoreCase("14")||
								data[groupPosition].equalsIgnoreCase("15")||
								data[groupPosition].equalsIgnoreCase("16")||
								data[groupPosition].equalsIgnoreCase("20")||
								data[groupPosition].equalsIgnoreCase("29")||
								data[groupPosition].equalsIgnoreCase("30")||
								data[groupPosition].equalsIgnoreCase("31")||
								data[groupPosition].equalsIgnoreCase("33")||
								data[groupPosition].equalsIgnoreCase("37")) {
								if(UserInfoConstants.test_permission==true){
									properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
									kMatrics.record("Chapter Taken", properties);
									
									Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
									in.putExtra("chapter", data[groupPosition] +"c");
									parentContext.startActivity(in);
								}else
								{
									NavigateToGetPremiumInteface navigateInterface = (NavigateToGetPremiumInteface) parentContext;
									navigateInterface.navigateToGetPremiumFragment();
								}
								}
						else if(data[groupPosition].equalsIgnoreCase("3")|| data[groupPosition].equalsIgnoreCase("6")
								||data[groupPosition].equalsIgnoreCase("7")
								) {
								properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
								kMatrics.record("Chapter Taken", properties);
								
								Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
								in.putExtra("chapter", data[groupPosition] +"b");
								parentContext.startActivity(in);
						}else{
							if(UserInfoConstants.test_permission==true){
								properties.put("Thai to English - ANDROID APP", ":"+ data[groupPosition]);
								kMatrics.record("Chapter Taken", properties);
								
								Intent in = new Intent(parentContext,DownloadFileActivityThaiToEng.class);
								in.putExtra("chapter", data[groupPosition] +"b");
								parentContext.startActivity(in);
							}
							else
							{
								NavigateToGetPremiumInteface navigateInterface = (NavigateToGetPremiumInteface) parentContext;
								navigateInterface.navigateToGetPremiumFragment();
							}
						}
						
					}
					
					// Opens the test activity with the bare chapter number as extra, for example
					// "3". Chapter 3's test is open to all; others need permission. properties is
					// empty for this event because it was cleared above and nothing was added.
					if (position == 3) {
						// this is the test option
						if(data[groupPosition].equalsIgnoreCase("3") ){
							kMatrics.record("Test Taken", properties);
							Intent in1 = new Intent(parentContext,
									DownloadFileActivity_Test.class);
							in1.putExtra("chapter", data[groupPosition]);
							parentContext.startActivity(in1);
						}
						else if(UserInfoConstants.test_permission==true){
							kMatrics.record("Test Taken", properties);
							Intent in1 = new Intent(parentContext,
									DownloadFileActivity_Test.class);
							in1.putExtra("chapter", data[groupPosition]);
							parentContext.startActivity(in1);
						}
						else
						{
							NavigateToGetPremiumInteface navigateInterface = (NavigateToGetPremiumInteface) parentContext;
							navigateInterface.navigateToGetPremiumFragment();
						} 
					}
					// Slot 5 is the class booking icon, and the host must implement
					// NavigateToBookPrivateClass. Slot 4, the blank cell, has no action.
					if (position == 5) {
						NavigateToBookPrivateClass navigateInterface = (NavigateToBookPrivateClass) parentContext;
						navigateInterface.navigateToBookPrivateFragment();
					}

					}
				});

		return convertView;
	}

	/**
	 * Returns the tree node's parent object. Drawing uses the arrays instead.
	 */
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	public int getGroupCount() {
		return treeNodes.size();
	}
	/**
	 * Caches a group row's three text views in the row's tag, so lookups happen only when a row is
	 * inflated.
	 */
	private class GroupViewHolder{
		TextView textView_chaptor_name;
		TextView textView_chaptor_title;
		TextView textview_chapter_native_title;
	}
	/**
	 * Shared holder. getGroupView reassigns it at the start of every call before using it.
	 */
	private GroupViewHolder gvh=null;
	/**
	 * Becomes true once an automatic expandGroup call actually expands a group. After that, the
	 * short-circuit || skips expandGroup, so the saved chapter is opened at most once per adapter
	 * and the user can collapse it freely.
	 */
	private boolean savedGroupExpanded = false;
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Draws a chapter row and may expand it. The last opened group for this level is shown grey
	 * and expanded the first time it is drawn.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
	
		// Inflates and caches only for a new row. The chapter badge background is set here once
		// and kept across reuse.
		if (convertView == null) {
			 gvh = new GroupViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.expandible_group, null);
			 gvh.textView_chaptor_name = (TextView) convertView
					.findViewById(R.id.textView1);
			 
			 gvh.textView_chaptor_name.setBackgroundResource(R.drawable.chapter_thai);
			 gvh.textView_chaptor_title = (TextView) convertView
				.findViewById(R.id.textView2);
			gvh.textview_chapter_native_title=(TextView)convertView
					.findViewById(R.id.textView3);
			convertView.setTag(gvh);
		}else{
		// A recycled row already holds its views in the tag, so no lookups are repeated.
		gvh=(GroupViewHolder) convertView.getTag();
		}
		 // The cast assumes the adapter is attached to an ExpandableListView, which expandGroup
		 // below needs.
		 ExpandableListView eLV = (ExpandableListView) parent;
		 Log.e("11111111", sps.getString("str_chapter_lvl", ""));
		 Log.e("222222", sps.getInt("save_group_index",0)+"");
		 Log.e("33333", fragment_name);
		/*
		 * Expanded groups are highlighted. Otherwise the group last opened is
		 * highlighted and expanded when the saved level matches this fragment
		 * and the saved chapter index matches this group.
		 */
		 if(isExpanded==true){
		 convertView.setBackgroundResource(R.color.light_grey);}
	
		 else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Thai2Eng_0")&& fragment_name.equalsIgnoreCase("beginner1")
				&& groupPosition==sps.getInt("str_chapter_number_index", 0)){
		 // Only beginner1 skips groups when expanding; the other levels expand any saved group.
		 convertView.setBackgroundResource(R.color.light_grey);
		 // groups 0, 1 and 3 are highlighted but not expanded
		 if(groupPosition!=0 &&groupPosition!=1 && groupPosition!=3)
		 savedGroupExpanded = savedGroupExpanded || eLV.expandGroup(groupPosition);
		 }else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Thai2Eng_1")&& fragment_name.equalsIgnoreCase("beginner2")
				&& groupPosition==sps.getInt("str_chapter_number_index", 0)){
		 // Each level pairs with one saved level string, so a saved chapter from another level
		 // never shades a row here, even when the group indexes match.
		 convertView.setBackgroundResource(R.color.light_grey);
		 savedGroupExpanded = savedGroupExpanded || eLV.expandGroup(groupPosition);
		 }else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Thai2Eng_2")&& fragment_name.equalsIgnoreCase("Intermediate1")
		 && groupPosition==sps.getInt("str_chapter_number_index", 0)){
		 convertView.setBackgroundResource(R.color.light_grey);
		 savedGroupExpanded = savedGroupExpanded || eLV.expandGroup(groupPosition);
		 }else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Thai2Eng_3")&& fragment_name.equalsIgnoreCase("Intermediate2")
				&& groupPosition==sps.getInt("str_chapter_number_index", 0)){
		 convertView.setBackgroundResource(R.color.light_grey);
		 savedGroupExpanded = savedGroupExpanded || eLV.expandGroup(groupPosition);
		 }else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Thai2Eng_4")&& fragment_name.equalsIgnoreCase("Advanced1")
				&& groupPosition==sps.getInt("str_chapter_number_index", 0)){
		 convertView.setBackgroundResource(R.color.light_grey);
		 savedGroupExpanded = savedGroupExpanded || eLV.expandGroup(groupPosition);
		 }else if(sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Thai2Eng_5")&& fragment_name.equalsIgnoreCase("Advanced2")
				&& groupPosition==sps.getInt("str_chapter_number_index", 0)){
		 convertView.setBackgroundResource(R.color.light_grey);
		 savedGroupExpanded = savedGroupExpanded || eLV.expandGroup(groupPosition);
		 }
		 else{
				// Every other row is reset to white because a recycled row may still carry the
				// grey background.
				convertView.setBackgroundResource(R.color.white_color);
			}
		
		// data, title and native_title are indexed by group position, so each needs at least
		// getGroupCount() entries, or this throws ArrayIndexOutOfBoundsException.
		gvh.textView_chaptor_name.setText(data[groupPosition]);
		//to give fonts to chapter serial/name
		Typeface typeFace = Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf");
		gvh.textView_chaptor_name.setTypeface(typeFace);	
		
		//to get chapter title from list
		gvh.textView_chaptor_title.setText(title[groupPosition]);
		// Native title at the same index as the title.
		gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
		//to give fonts to chapter title
		Typeface typeFace2 = Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Regular.otf");
		gvh.textView_chaptor_title.setTypeface(typeFace2);
		// A thin face sets the native title apart from the regular-weight title.
		Typeface typeFace3 = Typeface.createFromAsset(
				convertView.getContext().getAssets(), "SFUIDisplay-Thin.otf");
		gvh.textview_chapter_native_title.setTypeface(typeFace3);

		return convertView;
	}

	/**
	 * Safe to report because ids are plain positions and groups are not reordered in place.
	 */
	public boolean hasStableIds() {
		return true;
	}
	/**
	 * Wraps each icon id in a one-entry map under "itemImage", which SimpleAdapter binds to
	 * item_image in each cell. A cell's grid position equals its array index, which is why the
	 * slot layouts define tap positions.
	 */
	private SimpleAdapter getMenuAdapter(int[] menuIconsArray) {
		// This local list shadows the data field; it holds the per-cell maps, not chapter numbers.
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuIconsArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", menuIconsArray[i]);
			data.add(map);
		}

		SimpleAdapter simperAdapter = new SimpleAdapter(parentContext, data,
				R.layout.expandible_child_item, new String[] { "itemImage" },
				new int[] { R.id.item_image });
		return simperAdapter;
	}

	/**
	 * A group object plus its child objects. childs starts empty, so a node with no added children
	 * gives a group with no grid.
	 */
	public static class TreeNode {
		Object parent;
		List<Object> childs;
		public TreeNode() {
			childs = new ArrayList<Object>();
		}
	}

	/**
	 * Allows child rows to be selected. Cell taps inside the grid are handled by the grid's own
	 * listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Shows a short toast with the position. Lesson and test navigation runs only through the
	 * listener set on each grid in getChildView.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Toast.makeText(parentContext, "currently selected is:" + position,
				Toast.LENGTH_SHORT).show();
	}

}
