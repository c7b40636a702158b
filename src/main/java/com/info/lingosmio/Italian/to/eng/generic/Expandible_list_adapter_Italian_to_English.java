/*
 * Feeds an ExpandableListView of chapters for one course level. Each group row shows a chapter
 * number, title and native-language title, and each child row is a three-column grid of part
 * images. The constructor loads the completed-chapter codes and SharedPreferences once.
 * getChildView combines these with fragment_name, the group position and test_permission to pick
 * one of six image arrays, which init_array resets and getMenuAdapter turns into an adapter. A tap
 * writes the group, level and cell to preferences and opens a part, a test or the premium screen;
 * getGroupView reads those keys back to gray and expand that chapter.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GetCompletedChapter;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Groups come from treeNodes, which the caller fills through UpdateTreeNode. The text of a group
 * comes from data, title and native_title, indexed by the same group position, so each array needs
 * an entry for every group the list shows. Chapters come in two shapes: with part c the grid shows
 * a, b, c and a test; without it the grid shows a, a blank cell, b and a test.
 */
public class Expandible_list_adapter_Italian_to_English extends BaseExpandableListAdapter implements OnItemClickListener{
	/**
	 * Context for starting activities and building grid adapters. The click handler also casts it
	 * to NavigateToGetPremiumInteface, so a context that does not implement that interface throws
	 * ClassCastException when a locked cell is tapped.
	 */
	private Context parentContext;
	/**
	 * Supplied by the caller and used to inflate both the group layout and the child grid layout.
	 */
	private LayoutInflater layoutInflater;
	/**
	 * Height in pixels of the rows built by getTextView. AbsListView.LayoutParams takes raw
	 * pixels, so 48 is not scaled for screen density.
	 */
	public static final int ItemHeight = 48;
	public static final int PaddingLeft = 36;
	public static int paddingleft;
	/**
	 * Holds the grid of the child view bound most recently. getChildView reassigns it on each
	 * call, so outside that call it refers to whichever child row was drawn last.
	 */
	public MyGridview toolbarGrid;
	/**
	 * Native-language text map, built by init_hmap_nativeLang from the constructor.
	 */
	private HashMap<String, String> hmap_nativeLang;
	/**
	 * Holder shared between calls; getGroupView points it at the holder of the row being bound
	 * before writing any text.
	 */
	private GroupViewHolder gvh = null;
	/**
	 * The group the user collapsed last, or -1. getGroupView does not auto-expand it again.
	 */
	private int collapsedGroup = -1;
	
	//SAVE PREFERENCE
		private SharedPreferences sps;
		/**
		 * Editor from sps, used only by the grid click handler. Each write there is followed by
		 * commit, which stores the values synchronously before returning.
		 */
		private SharedPreferences.Editor editor;

		/**
		 * data holds the chapter number shown on each group row and is also the base of the
		 * chapter code sent to the download activities, so data "5" plus "a" gives "5a". title and
		 * native_title are the two text lines of the row.
		 */
		private String [] data,title,native_title;
		/**
		 * Level key read once from str_chapter_level. The click handler stores it as
		 * str_chapter_lvl, and getGroupView compares that stored value with keys such as
		 * Italian2Eng_0.
		 */
		private String chapterLevel;
		/**
		 * Six-cell image layouts, rebuilt by init_array before each use. Index 0 is part a, index
		 * 3 the test, and indices 4 and 5 are white fillers. item_array puts b and c at 1 and 2;
		 * item_array1 leaves 1 white and puts b at 2. The lock variants show lock icons in the
		 * same places. The premium_test variants show open parts with a locked test.
		 */
		private int [] item_array = null;
		private int [] item_array1 = null;
		private int [] item_array_lock = null;
	 	private int [] item_array_lock1 = null;
	 	private int [] item_array_premium_test_with_c = null;
	 	private int [] item_array_premium_test_without_c = null;
	 	
	 	
	 	/**
	 	 * Selects the level branch in getChildView and the routing in the click handler. It is
	 	 * compared case-insensitively with beginner1, beginner2, Intermediate1, Intermediate2,
	 	 * Advanced1 and Advanced2; any other value makes getChildView set no adapter.
	 	 */
	 	private String fragment_name="";
	 
	 	/**
	 	 * Completed-chapter codes loaded once in the constructor. A code with a suffix, such as
	 	 * "5a", ticks one part; a bare number, such as "5", ticks the test cell. When this is
	 	 * null, only the highlight of the last tapped cell can be drawn, never a tick.
	 	 */
	 	private String [] arrCompleteChapter;

	 /**
	  * One group of the list. parent is returned by getGroup and childs by getChild, and the size
	  * of childs sets how many grid rows the group shows.
	  */
	 public static class TreeNode {
		 
		 	Object parent;
		 	List<Object> childs = new ArrayList<>();
		 
		 }
		
		/**
		 * Backing list for getGroupCount and the group and child lookups. A group index outside it
		 * throws IndexOutOfBoundsException.
		 */
		private List <TreeNode> treeNodes = new ArrayList<TreeNode>();
		
		/**
		 * Returns the live list rather than a copy, so the caller's changes show up in the
		 * adapter.
		 */
		public List<TreeNode> GetTreeNode () {
			
			return treeNodes;
			
		}
		
		/**
		 * Replaces the list reference and keeps the caller's list object. The list view is not
		 * told of the change here; calling notifyDataSetChanged on this adapter lets it redraw.
		 */
		public void UpdateTreeNode (List<TreeNode> nodes) {
		
			treeNodes = nodes;
		
		}
		
		/**
		 * Empties the current list in place. Because the list is the same object last passed to
		 * UpdateTreeNode, the caller's list is emptied too.
		 */
		public void RemoveAll() {
			treeNodes.clear();
		}
		
		/**
		 * Looks up the child by group index, then by child index; both must be in range.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return treeNodes.get(groupPosition).childs.get(childPosition);
		}

		/**
		 * getChildView ignores childPosition when it builds the grid. A group with two childs
		 * therefore shows the same grid twice.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			return treeNodes.get(groupPosition).childs.size();
		}

		/**
		 * Builds a full-width TextView, ItemHeight pixels tall, with text centered vertically and
		 * aligned left. The context is used only to create the view.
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
		 * The child's position is its id, so the same ids repeat in every group.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Inflates or reuses the grid row and picks an image array from fragment_name,
		 * groupPosition, test_permission and arrCompleteChapter. It then sets a new click listener
		 * that captures groupPosition. The cell index stored on a tap is the grid position, so a
		 * highlight depends on where the image sits: b is cell 1 in item_array layouts and cell 2
		 * in item_array1 layouts.
		 */
		@Override
		//CHILD IMPLIMENRTATION 
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Logs the level at error priority on every bind.
			Log.e("set level",chapterLevel);
			
			// The stored group index and level are written only when a part is tapped, in the
			// click handler below. getGroupView compares against str_chapter_number_index.
			
			View itemList = convertView;
			   // A recycled grid row keeps its previous adapter until a branch below sets a new
			   // one.
			   if (itemList == null) {

	           itemList = layoutInflater.inflate(R.layout.grid, null);

	       }

	       // The grid is stored in the field so that the adapter and listener calls below act on
	       // this row.
	       toolbarGrid = (MyGridview)
	              itemList.findViewById(R.id.GridView_toolbar);
	       // Three columns turn the six-cell arrays into two rows. The first row holds a, then b
	       // or a blank, then c or b. The second row holds the test and two white fillers.
	       toolbarGrid.setNumColumns(3);
	       // mark completed parts and highlight the part opened last
	       if (UserInfoConstants.test_permission) {
	    	   // With test permission, every level gets open icons marked from progress. The
	    	   // chapter number is groupPosition + 1 plus an offset for the level, and each level
	    	   // splits its groups between item_array (with part c) and item_array1 (without).
	    	   if(fragment_name.equalsIgnoreCase("beginner1")){
	    		   // Group 2 of beginner1 is chapter 3 (2 + 1), which has no part c, so it uses
	    		   // item_array1.
	    		   if(groupPosition == 2){
	      		 	  	// Resets all six arrays first. The code below writes ticks and highlights
	      		 	  	// into these shared fields, and the previous group's marks would otherwise
	      		 	  	// carry over.
	      		 	  	init_array();
	     		 			    	                         
			    		 if(arrCompleteChapter!=null){
			    				
			    		 		// Looks for code "3a". A completed part a shows a_checked, or
			    		 		// a_checked_highlight when it was also the cell tapped last.
			    		 		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"a")){

			    		 		// The highlight needs three matches: stored cell index 0, stored
			    		 		// level key Italian2Eng_0, and stored group equal to this group. A
			    		 		// missing key returns the default -1, which matches no cell or
			    		 		// group. The level key keeps a tap on group 2 of another level
			    		 		// from lighting up this group 2.
			    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array1[0]=R.drawable.a_checked_highlight;
							    	
							    	}else{
			    		 			item_array1[0]=R.drawable.a_checked;
							    	
							    	}
			    		 		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array1[0]=R.drawable.a111_highlight;
							    	
							    }
				    			
				    		 
				    		 	// Part b sits at cell 2 in item_array1, so the stored cell index
				    		 	// compared here is 2, not 1.
				    		 	if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"b")){
								if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[2]=R.drawable.b_checked_highlight;
										    	
					    		  }else{
			    		 			item_array1[2]=R.drawable.b_checked;
								    	
								}
				    		 	}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[2]=R.drawable.b111_highlight;
									    	
									}
									
									
				    	 // The bare chapter number, "3" for this group, ticks the test cell at
				    	 // index 3, with test_english_tick_highlight if the test was also tapped
				    	 // last.
				    	 if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"")){
								if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[3]=R.drawable.test_english_tick_highlight;
										    	
					    		  }else{
			    		 			item_array1[3]=R.drawable.test_english_tick;
								    	
								}
				    		 	}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[3]=R.drawable.test_english_highlight;
									    	
									}
								
			    		 	}else{
			    		 		// With no completion list, only the highlight can change, so every
			    		 		// other cell keeps the default icon set by init_array.
			    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array1[0]=R.drawable.a111_highlight;
							    	
							    }
			    		 		
			    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[2]=R.drawable.b111_highlight;
									    	
									}
			    		 		
			    		 		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[3]=R.drawable.test_english_highlight;
									    	
									}
			    		 		
			    		 	}
											    	// getMenuAdapter copies the current values, so
											    	// resetting the arrays for the next group does not
											    	// change this grid.
											    	toolbarGrid.setAdapter(getMenuAdapter(item_array1));
			    }
				   
				   // Groups 5 and 6 are chapters 6 and 7, which also have no part c. Their codes
				   // are "6a", "6b" and "6", or "7a", "7b" and "7".
				   if((groupPosition==5||groupPosition==6)){
		    		 	init_array();
		    		 	if(arrCompleteChapter!=null){
		    				
		    		 		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"a")){
				    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array1[0]=R.drawable.a_checked_highlight;
								    	
								    	}else{
				    		 			item_array1[0]=R.drawable.a_checked;
								    	
								    	}
		    		 		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array1[0]=R.drawable.a111_highlight;
						    	
						    }
				    		 	
				    		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"b")){
									if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
											    	// code for set backgound
											    	 item_array1[2]=R.drawable.b_checked_highlight;
											    	
						    		  }else{
				    		 			item_array1[2]=R.drawable.b_checked;
									    	
				    		    	}
		    		 		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[2]=R.drawable.b111_highlight;
									    	
									}
									
									
		    		 		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"")){
									if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
											    	// code for set backgound
											    	 item_array1[3]=R.drawable.test_english_tick_highlight;
											    	
						    		  }else{
				    		 			item_array1[3]=R.drawable.test_english_tick;
									    	
				    		    	}
		    		 		}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[3]=R.drawable.test_english_highlight;
										    	
										}
		    		 
				    		 		
		    		 	}else{
		    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array1[0]=R.drawable.a111_highlight;
						    	
						    }
				    		 	
				    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[2]=R.drawable.b111_highlight;
										    	
										}
							    
				    	 
				    		 		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[3]=R.drawable.test_english_highlight;
										    	
										}
				    		 		
				    		 		
		    		 	}
							    	toolbarGrid.setAdapter(getMenuAdapter(item_array1));
		    		 
				   }
				    
					// Group 4 is chapter 5, the only beginner1 chapter with part c. It uses
					// item_array, where b is cell 1 and c is cell 2, and checks the codes "5a",
					// "5b", "5c" and "5".
					if(groupPosition==4){
		        	
		        	init_array();
		        	
		        	if(arrCompleteChapter!=null){
		        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"a")){
		        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[0]=R.drawable.a_checked_highlight;
					    	
					    	}else{
			    		 		item_array[0]=R.drawable.a_checked;
					    	
					    	}
		        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[0]=R.drawable.a111_highlight;
					    	
					    }
		        		// Here b is cell 1. This matches the click handler, which opens part b
		        		// from position 1 only for chapters with part c.
		        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"b")){
							if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array[1]=R.drawable.b_checked_highlight;
						    	
								}else{
	 		        				item_array[1]=R.drawable.b_checked;
							    	
							    	}
		        		}else  if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array[1]=R.drawable.b111_highlight;
							    	
							   }
		        		
		        		// Part c, code "5c" for this group, sits at cell 2, so the highlight
		        		// compares the stored index with 2.
		        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"c")){
							if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array[2]=R.drawable.c_checked_highlight;
						    	
								}else{
	 		        				item_array[2]=R.drawable.c_checked;
							    	
							    	}
		        		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array[2]=R.drawable.c111_highlight;
							    	
							 }
		        		
		        		
		        		// The test cell is ticked when the bare chapter number "5" is in the list.
		        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"")){
							if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[3]=R.drawable.test_english_tick_highlight;
				    	
						    }else{
								item_array[3]=R.drawable.test_english_tick;
				    	
						    }
		        		}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[3]=R.drawable.test_english_highlight;
					    	
					    }
					}else{
						if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[0]=R.drawable.a111_highlight;
					    	
					    }
		        		
						if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[1]=R.drawable.b111_highlight;
					    	
					    }
						
						if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[2]=R.drawable.c111_highlight;
					    	
					    }
						
						
		        		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array[3]=R.drawable.test_english_highlight;
					    	
					    }
		        		
						
					}
		        	// The adapter is set after all four checks, so ticks and a highlight can
		        	// appear together on different cells.
		        	toolbarGrid.setAdapter(getMenuAdapter(item_array));
	        	}
	        	
	    	}else if(fragment_name.equalsIgnoreCase("beginner2")){
	    		
	    	 // beginner2 chapters start after offset 7. Group 0 is chapter 8 (0 + 1 + 7), and
	    	 // groups 0 to 3 are chapters 8 to 11, none with part c.
	    	 if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3){
	        	
	        	init_array();
	        	if(arrCompleteChapter!=null){
	    				
	        		// For group 1 this looks for "9a". The highlight checks in this level need the
	        		// key Italian2Eng_1.
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+7)+"a")){

	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array1[0]=R.drawable.a_checked_highlight;
					    	
					    	}else{
		    		 			item_array1[0]=R.drawable.a_checked;
					    	
					    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array1[0]=R.drawable.a111_highlight;
					    	
					    }
		    		 if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+7)+"b")){		    		
								if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[2]=R.drawable.b_checked_highlight;
										    	
					    		  }else{
			    		 			item_array1[2]=R.drawable.b_checked;
								    	
								}
		    		 }else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[2]=R.drawable.b111_highlight;
									    	
						}
		    		 	
		    	if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+7)+"")){	    		
								if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[3]=R.drawable.test_english_tick_highlight;
										    	
					    		  }else{
			    		 			item_array1[3]=R.drawable.test_english_tick;
								    	
								}
		    		 	}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[3]=R.drawable.test_english_highlight;
									    	
					    }
		    		
	        	}else{
	        		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
	    		 	
	    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array1[2]=R.drawable.b111_highlight;
								    	
								}
					    
	    	 
	    		 		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array1[3]=R.drawable.test_english_highlight;
							    	
					    }
	    			
	    		}
	        	
					    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
	        	
	        }
	    	
	    // Groups 4 and 5 are chapters 12 and 13, the beginner2 chapters with part c. The codes for
	    // group 4 are "12a", "12b", "12c" and "12".
	    if(groupPosition==4||groupPosition==5){
		    	
		    	init_array();
		    	if(arrCompleteChapter!=null){
						
			    		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+7)+"a")){
					    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array[0]=R.drawable.a_checked_highlight;
									    	
									    	}else{
					    		 			item_array[0]=R.drawable.a_checked;
									    	
									    	}
			    		 	}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array[0]=R.drawable.a111_highlight;
							    	
							}
				    		 		
				    	if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+7)+"b")){
									if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
											    	// code for set backgound
											    	 item_array[1]=R.drawable.b_checked_highlight;
											    	
						    		  }else{
				    		 			item_array[1]=R.drawable.b_checked;
									    	
					    		    	}
				    	}else if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array[1]=R.drawable.b111_highlight;
									    	
				    	}
				    		 		
				    		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+7)+"c")){
										if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
												    	// code for set backgound
												    	 item_array[2]=R.drawable.c_checked_highlight;
												    	
							    		  }else{
					    		 			item_array[2]=R.drawable.c_checked;
										    	
					    		    	}
				    		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
											    	// code for set backgound
											    	 item_array[2]=R.drawable.c111_highlight;
											    	
				    		}
									
									
				    	    if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+7)+"")){
										if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
												    	// code for set backgound
												    	 item_array[3]=R.drawable.test_english_tick_highlight;
												    	
							    		  }else{
						    		 			item_array[3]=R.drawable.test_english_tick;
											    	
						    		    	} 
				    	    }else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
												    	// code for set backgound
				    	    	 item_array[3]=R.drawable.test_english_highlight;
												    	
						    		  }
				    		 		
		    		 	}else{
		    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[0]=R.drawable.a111_highlight;
						    	
						    }
				    		 	
				    		 		if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
				    		 				item_array[1]=R.drawable.b111_highlight;
										    	
										}
									    
				    	 
				    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
				    		 			item_array[2]=R.drawable.c111_highlight;
										    	
										}
				    		 		
				    		 		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_1")&&groupPosition==sps.getInt("save_group_index", -1)){
											    	// code for set backgound
											    	 item_array[3]=R.drawable.test_english_highlight;
											    	
											}
				    		 		
				    		 		
				    	}
											    	toolbarGrid.setAdapter(getMenuAdapter(item_array));
		    }
	    		
	    }	

	    else if(fragment_name.equalsIgnoreCase("Intermediate1")){
	    	
    	    
	    	// Intermediate1 uses offset 13. Groups 0, 1, 2 and 6 are chapters 14, 15, 16 and 20,
	    	// which have part c; groups 3 to 5 are chapters 17 to 19, which do not.
	    	if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==6){
	        	
	        	init_array();
	        	
	        	if(arrCompleteChapter!=null){
	        		// For group 6 the codes are "20a", "20b", "20c" and "20". The highlights here
	        		// need Italian2Eng_2.
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+13)+"a")){
	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a_checked_highlight;
                           
				    	}else{
		    		 		item_array[0]=R.drawable.a_checked;
				    	
				    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a111_highlight;
				    	
				    }
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+13)+"b")){
						if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[1]=R.drawable.b_checked_highlight;
					    	
							}else{
 		        				item_array[1]=R.drawable.b_checked;
						    	
						    	}
	        		}else  if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[1]=R.drawable.b111_highlight;
						    	
						   }
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+13)+"c")){
						if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[2]=R.drawable.c_checked_highlight;
					    	
							}else{
 		        				item_array[2]=R.drawable.c_checked;
						    	
						    	}
	        		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[2]=R.drawable.c111_highlight;
						    	
						 }
	        		
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+13)+"")){
						if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_tick_highlight;
			    	
					    }else{
							item_array[3]=R.drawable.test_english_tick;
			    	
					    }
	        		}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_highlight;
				    	
				    }
				}else{
					if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a111_highlight;
				    	
				    }
	        		
					if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[1]=R.drawable.b111_highlight;
				    	
				    }
					
					if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[2]=R.drawable.c111_highlight;
				    	
				    }
					
					
	        		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_highlight;
				    	
				    }
	        		
					
				}
	        	toolbarGrid.setAdapter(getMenuAdapter(item_array));
	    	}

	    
	    // Chapters 17 to 19 use the layout without part c, so b is checked at cell 2.
	    if(groupPosition==3||groupPosition==4||groupPosition==5){
    		 	init_array();
    		 	if(arrCompleteChapter!=null){
    				
    		 		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+13)+"a")){
		    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array1[0]=R.drawable.a_checked_highlight;
						    	
						    	}else{
		    		 			item_array1[0]=R.drawable.a_checked;
						    	
						    	}
    		 		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
		    		 	
		    		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+13)+"b")){
							if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[2]=R.drawable.b_checked_highlight;
									    	
				    		  }else{
		    		 			item_array1[2]=R.drawable.b_checked;
							    	
		    		    	}
    		 		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array1[2]=R.drawable.b111_highlight;
							    	
							}
							
							
    		 		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+13)+"")){
							if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[3]=R.drawable.test_english_tick_highlight;
									    	
				    		  }else{
		    		 			item_array1[3]=R.drawable.test_english_tick;
							    	
		    		    	}
    		 		}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array1[3]=R.drawable.test_english_highlight;
								    	
								}
    		 
		    		 		
    		 	}else{
    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
		    		 	
		    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array1[2]=R.drawable.b111_highlight;
								    	
								}
							    
		    	 
		    		 		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_2")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array1[3]=R.drawable.test_english_highlight;
								    	
								}
		    		 		
		    		 		
    		 	}
					    	toolbarGrid.setAdapter(getMenuAdapter(item_array1));
    	}
	    }
	    else if(fragment_name.equalsIgnoreCase("Intermediate2")){
	    	
	    	 // Intermediate2 uses offset 20. Groups 0 to 5 are chapters 21 to 26, none with part
	    	 // c, and highlights need Italian2Eng_3; group 0 checks "21a", "21b" and "21".
	    	 if(groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==5){
	        	
	        	init_array();
	        	if(arrCompleteChapter!=null){
	    				
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+20)+"a")){

	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array1[0]=R.drawable.a_checked_highlight;
					    	
					    	}else{
		    		 			item_array1[0]=R.drawable.a_checked;
					    	
					    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array1[0]=R.drawable.a111_highlight;
					    	
					    }
		    		 if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+20)+"b")){		    		
								if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[2]=R.drawable.b_checked_highlight;
										    	
					    		  }else{
			    		 			item_array1[2]=R.drawable.b_checked;
								    	
								}
		    		 }else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[2]=R.drawable.b111_highlight;
									    	
						}
		    		 	
		    	if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+20)+"")){	    		
								if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[3]=R.drawable.test_english_tick_highlight;
										    	
					    		  }else{
			    		 			item_array1[3]=R.drawable.test_english_tick;
								    	
								}
		    		 	}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[3]=R.drawable.test_english_highlight;
									    	
					    }
		    		
	        	}else{
	        		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
	    		 	
	    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array1[2]=R.drawable.b111_highlight;
								    	
								}
					    
	    	 
	    		 		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_3")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array1[3]=R.drawable.test_english_highlight;
							    	
					    }
	    			
	    		}
	        	
					    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
	        	
	        }
	    		
	    		    	
	    }
	    
	    else if(fragment_name.equalsIgnoreCase("Advanced1")){
	    	// Advanced1 uses offset 26. Groups 2, 3, 4 and 6 are chapters 29, 30, 31 and 33, which
	    	// have part c; highlights need Italian2Eng_4.
	    	if(groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==6){
	        	
	        	init_array();
	        	
	        	if(arrCompleteChapter!=null){
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+26)+"a")){
	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a_checked_highlight;
                           
				    	}else{
		    		 		item_array[0]=R.drawable.a_checked;
				    	
				    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a111_highlight;
				    	
				    }
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+26)+"b")){
						if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[1]=R.drawable.b_checked_highlight;
					    	
							}else{
 		        				item_array[1]=R.drawable.b_checked;
						    	
						    	}
	        		}else  if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[1]=R.drawable.b111_highlight;
						    	
						   }
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+26)+"c")){
						if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[2]=R.drawable.c_checked_highlight;
					    	
							}else{
 		        				item_array[2]=R.drawable.c_checked;
						    	
						    	}
	        		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[2]=R.drawable.c111_highlight;
						    	
						 }
	        		
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+26)+"")){
						if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_tick_highlight;
			    	
					    }else{
							item_array[3]=R.drawable.test_english_tick;
			    	
					    }
	        		}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_highlight;
				    	
				    }
				}else{
					if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a111_highlight;
				    	
				    }
	        		
					if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[1]=R.drawable.b111_highlight;
				    	
				    }
					
					if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[2]=R.drawable.c111_highlight;
				    	
				    }
					
					
	        		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_highlight;
				    	
				    }
	        		
					
				}
	        	toolbarGrid.setAdapter(getMenuAdapter(item_array));
	    	}
	    	// Groups 0, 1 and 5 are chapters 27, 28 and 32, which have no part c.
	    	if(groupPosition==0||groupPosition==1||groupPosition==5){
	        	
	        	init_array();
	        	
	        	if(arrCompleteChapter!=null){
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+26)+"a")){
	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a_checked_highlight;
                           
				    	}else{
		    		 		item_array1[0]=R.drawable.a_checked;
				    	
				    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
	        		
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+26)+"b")){
						if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array1[2]=R.drawable.b_checked_highlight;
					    	
							}else{
 		        				item_array1[2]=R.drawable.b_checked;
						    	
						    	}
	        		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array1[2]=R.drawable.b111_highlight;
						    	
						   }
	        		
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+26)+"")){
						if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[3]=R.drawable.test_english_tick_highlight;
			    	
					    }else{
							item_array1[3]=R.drawable.test_english_tick;
			    	
					    }
	        		}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[3]=R.drawable.test_english_highlight;
				    	
				    }
				}else{
					if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
	        		
					if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[2]=R.drawable.b111_highlight;
				    	
				    }
	        		
	        		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_4")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[3]=R.drawable.test_english_highlight;
				    	
				    }
	        		
					
				}
	        	toolbarGrid.setAdapter(getMenuAdapter(item_array1));
	    	}
	    }
	    
	    
	    else if(fragment_name.equalsIgnoreCase("Advanced2")){
	    	
	    	
	    	 // Advanced2 uses offset 33. Only group 3, chapter 37, has part c; highlights need
	    	 // Italian2Eng_5.
	    	 if(groupPosition==3){
	        	
	        	 init_array();
	        	
	        	if(arrCompleteChapter!=null){
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+33)+"a")){
	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a_checked_highlight;
                           
				    	}else{
		    		 		item_array[0]=R.drawable.a_checked;
				    	
				    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a111_highlight;
				    	
				    }
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+33)+"b")){
						if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[1]=R.drawable.b_checked_highlight;
					    	
							}else{
 		        				item_array[1]=R.drawable.b_checked;
						    	
						    	}
	        		}else  if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[1]=R.drawable.b111_highlight;
						    	
						   }
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+33)+"c")){
						if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[2]=R.drawable.c_checked_highlight;
					    	
							}else{
 		        				item_array[2]=R.drawable.c_checked;
						    	
						    	}
	        		}else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array[2]=R.drawable.c111_highlight;
						    	
						 }
	        		
	        		
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+33)+"")){
						if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_tick_highlight;
			    	
					    }else{
							item_array[3]=R.drawable.test_english_tick;
			    	
					    }
	        		}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_highlight;
				    	
				    }
				}else{
					if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[0]=R.drawable.a111_highlight;
				    	
				    }
	        		
					if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[1]=R.drawable.b111_highlight;
				    	
				    }
					
					if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[2]=R.drawable.c111_highlight;
				    	
				    }
					
					
	        		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array[3]=R.drawable.test_english_highlight;
				    	
				    }
	        		
					
				}
	        	toolbarGrid.setAdapter(getMenuAdapter(item_array));
	    	}
	    	 
	    	 // The other six groups are chapters 34 to 36 and 38 to 40, all without part c.
	    	 if(groupPosition==2||groupPosition==4||groupPosition==6||groupPosition==0||groupPosition==1||groupPosition==5){
	        	
	        	init_array();
	        	
	        	if(arrCompleteChapter!=null){
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+33)+"a")){
	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a_checked_highlight;
                           
				    	}else{
		    		 		item_array1[0]=R.drawable.a_checked;
				    	
				    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+33)+"b")){
						if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array1[2]=R.drawable.b_checked_highlight;
					    	
							}else{
 		        				item_array1[2]=R.drawable.b_checked;
						    	
						    	}
	        		}else  if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array1[2]=R.drawable.b111_highlight;
						    	
						   }
	        		
		    		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1+33)+"")){
							if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[3]=R.drawable.test_english_tick_highlight;
									    	
				    		  }else{
		    		 			item_array1[3]=R.drawable.test_english_tick;
							    	
		    		    	}
					    }else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[3]=R.drawable.test_english_highlight;
										    	
					}
	        		
	        		
	        	}else{
	        		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
	        		
	        		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[2]=R.drawable.b111_highlight;
				    	
				    }
	        		
	        		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_5")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[3]=R.drawable.test_english_highlight;
				    	
				    }
	        		
					
				}
	        	toolbarGrid.setAdapter(getMenuAdapter(item_array1));
	    	}
	    	 
	    }
	    

	       }else if(fragment_name.equalsIgnoreCase("beginner1")){
	    	// Without test permission, beginner1 still shows progress. Group 2, chapter 3, keeps
	    	// the open test icon and its tick. The later groups use premium_test arrays, whose
	    	// test cell stays locked and is never ticked or highlighted.
	    	if(groupPosition==2){
	        	
	        	init_array();
	        	if(arrCompleteChapter!=null){
	    				
	        		// Same checks as the permission branch, using code "3a" and key Italian2Eng_0.
	        		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"a")){

	        			if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array1[0]=R.drawable.a_checked_highlight;
					    	
					    	}else{
		    		 			item_array1[0]=R.drawable.a_checked;
					    	
					    	}
	        		}else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array1[0]=R.drawable.a111_highlight;
					    	
					    }
		    		 if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"b")){		    		
								if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[2]=R.drawable.b_checked_highlight;
										    	
					    		  }else{
			    		 			item_array1[2]=R.drawable.b_checked;
								    	
								}
		    		 }else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[2]=R.drawable.b111_highlight;
									    	
						}
		    		 	
		    	if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"")){	    		
								if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
										    	// code for set backgound
										    	 item_array1[3]=R.drawable.test_english_tick_highlight;
										    	
					    		  }else{
			    		 			item_array1[3]=R.drawable.test_english_tick;
								    	
								}
		    		 	}else if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
									    	// code for set backgound
									    	 item_array1[3]=R.drawable.test_english_highlight;
									    	
					    }
		    		
	        	}else{
	        		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array1[0]=R.drawable.a111_highlight;
				    	
				    }
	    		 	
	    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array1[2]=R.drawable.b111_highlight;
								    	
								}
					    
	    	 
	    		 		if(3==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
							    	// code for set backgound
							    	 item_array1[3]=R.drawable.test_english_highlight;
							    	
					    }
	    			
	    		}
	        	
					    toolbarGrid.setAdapter(getMenuAdapter(item_array1));
	        	
	        }
	    	
	    	// Chapters 6 and 7: part a at cell 0 and part b at cell 2 get ticks and highlights,
	    	// while cell 3 keeps test_english_lock.
	    	if((groupPosition==5||groupPosition==6)){
	        	
	        	init_array();
	        	
	        	if(arrCompleteChapter!=null){
	        			
	    			if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"a")){
			    		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array_premium_test_without_c[0]=R.drawable.a_checked_highlight;
					    	
					    	}else{
		    		 			item_array_premium_test_without_c[0]=R.drawable.a_checked;
					    	
					    	}
	    		 }else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array_premium_test_without_c[0]=R.drawable.a111_highlight;
					    	
					    }
		    		 // Part b of chapter 6 or 7, codes "6b" and "7b", sits at cell 2, the same
		    		 // place as in item_array1.
		    		 if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"b")){
		    		 		if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array_premium_test_without_c[2]=R.drawable.b_checked_highlight;
				    	
						}else{
							item_array_premium_test_without_c[2]=R.drawable.b_checked;
				    	
						}
		    		 }else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array_premium_test_without_c[2]=R.drawable.b111_highlight;
				    	
				    }
	    			
	    		 }else{
	    		 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
					    	// code for set backgound
					    	 item_array_premium_test_without_c[0]=R.drawable.a111_highlight;
					    	
					    }
		    		 	if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array_premium_test_without_c[2]=R.drawable.b111_highlight;
				    	
				    }
		    		 		
	    		 }
					 toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_without_c));
	        }
	    	 // Chapter 5, with parts a, b and c at cells 0 to 2. Its locked test cell has no tick
	    	 // check, so "5" in the list changes nothing here.
	    	 if(groupPosition==4){
	        	
	        		init_array();
	        		if(arrCompleteChapter!=null){
	    				
	    		 		if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"a")){
	    			 		if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
	    			    	// code for set backgound
	    			    	 item_array_premium_test_with_c[0]=R.drawable.a_checked_highlight;
	    			    	
	    			    	}else{
	    			    		item_array_premium_test_with_c[0]=R.drawable.a_checked;
	    			    	
	    			    	}
	    			 }else if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
	    			    	// code for set backgound
	    			    	 item_array_premium_test_with_c[0]=R.drawable.a111_highlight;
	    			    	
	    			}
	    	    	          
	    		 // In this layout b is cell 1, so the stored index compared is 1.
	    		 if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"b")){
	    		 		if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
	    		 			// code for set backgound
		    				item_array_premium_test_with_c[1]=R.drawable.b_checked_highlight;
		    	    
	    			    	}else{
					    		   item_array_premium_test_with_c[1]=R.drawable.b_checked;
					    	
					    	}
	    		    }else if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
				    	// code for set backgound
				    	 item_array_premium_test_with_c[1]=R.drawable.b111_highlight;
	    		    }
	    		       
	    			if(Arrays.asList(arrCompleteChapter).contains((groupPosition+1)+"c")){
								if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
								    	// code for set backgound
								    	 item_array_premium_test_with_c[2]=R.drawable.c_checked_highlight;
								    	
							    	}else{
							    		item_array_premium_test_with_c[2]=R.drawable.c_checked;
							    	
							    	}
	    		 }else if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array_premium_test_with_c[2]=R.drawable.c111_highlight;
						    	
				    }
			    		 		
		    			
		    	     }else{
		    				// With no completion list, only the highlight of the last tapped part
		    				// is applied.
		    				if(sps.getInt("str_chapter_child_index", -1)==0&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array_premium_test_with_c[0]=R.drawable.a111_highlight;
						    	
						    }
		    		 		if(1==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array_premium_test_with_c[1]=R.drawable.b111_highlight;
						    	
						    }
					
						if(2==sps.getInt("str_chapter_child_index", -1)&&sps.getString("save_level_index", "").equalsIgnoreCase("Italian2Eng_0")&&groupPosition==sps.getInt("save_group_index", -1)){
						    	// code for set backgound
						    	 item_array_premium_test_with_c[2]=R.drawable.c111_highlight;
						    	
						    }
						
				}	
						    	toolbarGrid.setAdapter(getMenuAdapter(item_array_premium_test_with_c));
		    	}
	    			}
	    	else if(fragment_name.equalsIgnoreCase("beginner2")){
	    		
	    		// The other levels show only lock icons without permission, with no progress
	    		// marks. The split between layouts with and without part c still follows the
	    		// permission branch.
	    		if((groupPosition==4||groupPosition==5)){
	        	
	        	init_array();
	        	 // Chapters 12 and 13 get locked a, b, c and test cells.
	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
	    	}
	    		
	    		if((groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3)){
	    	        	
	    	        	init_array();
	    	        	 // Chapters 8 to 11 get locked a and b, at cells 0 and 2, and a locked
	    	        	 // test.
	    	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
	    	    	}
	    		
	    	}else if(fragment_name.equalsIgnoreCase("Intermediate1")){
	    	
	    	// Chapters 14, 15, 16 and 20 get the locked layout with part c; chapters 17 to 19 get
	    	// the one without.
	    	if((groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==6)){
	        	
	        	init_array();
	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
	    	}
	    	
	    	if((groupPosition==3||groupPosition==4||groupPosition==5)){
	    	        	
	    				init_array();
	    	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
	    	    	}	
	    	
	    }else if(fragment_name.equalsIgnoreCase("Intermediate2")){
	    	// All six Intermediate2 groups use the locked layout without part c.
	    	if((groupPosition==0||groupPosition==1||groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==5)){
	        	
	        	init_array();
	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
	    	}
	    	
	    	
	    }
	     
	    else if(fragment_name.equalsIgnoreCase("Advanced1")){
	    	
	    	// Chapters 29, 30, 31 and 33 are locked with part c; chapters 27, 28 and 32 are locked
	    	// without it.
	    	if((groupPosition==2||groupPosition==3||groupPosition==4||groupPosition==6)){
	        	
	    		init_array();
	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
	    	}
	    	if((groupPosition==0||groupPosition==1||groupPosition==5)){
	        	
	    		init_array();
	   	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
	    	}	    	
	    	
	    }else if(fragment_name.equalsIgnoreCase("Advanced2")){
	    	
	    	
	    	 // Chapter 37 is locked with part c; all other Advanced2 groups are locked without it.
	    	 if(groupPosition==3){
	        	
	        	init_array();
	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock));
	    	}
	    	 
	    	 if(groupPosition==2||groupPosition==4||groupPosition==6||groupPosition==0||groupPosition==1||groupPosition==5){
	 	        	
			        	init_array();
			   	        	 toolbarGrid.setAdapter(getMenuAdapter(item_array_lock1));
			    	}	    	
	    	
	    }

       // A new listener is set on every bind and replaces the one on a recycled grid, so the
       // groupPosition it captures always belongs to the row now shown.
       toolbarGrid.setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
        	   
        	   	// Stores the tapped group and level first. The next time the group row is drawn,
        	   	// it shows this chapter gray and expanded, even when the tap leads to the premium
        	   	// screen instead of an activity.
        	   	editor.putInt("str_chapter_number_index", groupPosition);
  			editor.putString("str_chapter_lvl", chapterLevel);	
  			editor.commit();
  	       
              gvh = new GroupViewHolder();
              // The grid position, 0 to 5, is stored as the cell index that the highlight checks
              // in getChildView compare with.
              editor.putInt("str_chapter_child_index", position);
              editor.commit();  
              // Cell 0 is part a in every layout.
              if(position==0){
            	  
            	  
            	  // Every beginner1 chapter opens part a without a permission check; the other
            	  // levels need test_permission.
            	  if(fragment_name.equalsIgnoreCase("beginner1")){
            		  // The download activity receives the chapter code in the chapter extra. If
            		  // data[2] is "3", for example, the extra is "3a".
            		  Intent intent = new Intent(parentContext, DownloadFileActivityItalianToEng.class);
      					intent.putExtra("chapter",data[groupPosition]+"a");
      					parentContext.startActivity(intent);
            	  }else if(fragment_name.equalsIgnoreCase("beginner2")||fragment_name.equalsIgnoreCase("Intermediate1")||fragment_name.equalsIgnoreCase("Intermediate2")||fragment_name.equalsIgnoreCase("Advanced1")||fragment_name.equalsIgnoreCase("Advanced2")){
            		  
            	  
            	  // Permission is checked at tap time, so a change in test_permission takes effect
            	  // without redrawing the grid.
            	  if (UserInfoConstants.test_permission) {
            		  
	      				Intent intent = new Intent(parentContext, DownloadFileActivityItalianToEng.class);
	      				intent.putExtra("chapter",data[groupPosition]+"a");
	      				parentContext.startActivity(intent);

	      		
	      			}else{
	      				// The premium screen is reached through the context, which must implement
	      				// NavigateToGetPremiumInteface.
	      				NavigateToGetPremiumInteface iface = (NavigateToGetPremiumInteface) parentContext;
	  			  		iface.navigateToGetPremiumFragment();
	      			}
                 }
            	  
             }
              
              
              // Cell 1 is part b only in layouts with part c. In the other layout it is a blank
              // cell, matches neither branch below, and opens nothing.
              if(position==1) {
            	  
            	  Log.e("clidckk",data[groupPosition]+"");

            	  // Chapter "5" opens part b with no permission check. The chapters listed next
            	  // are exactly those getChildView lays out with part c, and they need
            	  // test_permission.
            	  if(data[groupPosition].equalsIgnoreCase("5")){
            		  Intent intent = new Intent(parentContext, DownloadFileActivityItalianToEng.class);
      					intent.putExtra("chapter",data[groupPosition]+"b");
      					parentContext.startActivity(intent);
            		  
            	  }else if(data[groupPosition].equalsIgnoreCase("12")||data[groupPosition].equalsIgnoreCase("13")||data[groupPosition].equalsIgnoreCase("14")||data[groupPosition].equalsIgnoreCase("15")||data[groupPosition].equalsIgnoreCase("16")||data[groupPosition].equalsIgnoreCase("20")||data[groupPosition].equalsIgnoreCase("29")||data[groupPosition].equalsIgnoreCase("30")||data[groupPosition].equalsIgnoreCase("31")||data[groupPosition].equalsIgnoreCase("33")||data[groupPosition].equalsIgnoreCase("37")){
            		  
            		  if (UserInfoConstants.test_permission) {
                		  
  	      				Intent intent = new Intent(parentContext, DownloadFileActivityItalianToEng.class);
  	      					intent.putExtra("chapter",data[groupPosition]+"b");
  	      				parentContext.startActivity(intent);

  	      		
  	      			}else{
  	      				NavigateToGetPremiumInteface iface = (NavigateToGetPremiumInteface) parentContext;
  	  			  		iface.navigateToGetPremiumFragment();
  	      			}
            		  
            	  }
            	  
              }
              
              // Cell 2 is part c in layouts with part c and part b in the others. The code sent
              // therefore depends on whether the chapter is in the part-c list.
              if(position==2){
            	  
            	  // Chapter 5 opens "5c" without a check, matching its free part b.
            	  if(data[groupPosition].equalsIgnoreCase("5")){
            		  Intent intent = new Intent(parentContext,DownloadFileActivityItalianToEng.class);
      					intent.putExtra("chapter",data[groupPosition]+"c");
      					parentContext.startActivity(intent);
            		  
            	  }else if(!data[groupPosition].equalsIgnoreCase("12")&&!data[groupPosition].equalsIgnoreCase("13")&&!data[groupPosition].equalsIgnoreCase("14")&&!data[groupPosition].equalsIgnoreCase("15")&&!data[groupPosition].equalsIgnoreCase("16")&&!data[groupPosition].equalsIgnoreCase("20")&&!data[groupPosition].equalsIgnoreCase("29")&&!data[groupPosition].equalsIgnoreCase("30")&&!data[groupPosition].equalsIgnoreCase("31")&&!data[groupPosition].equalsIgnoreCase("33")&&!data[groupPosition].equalsIgnoreCase("37")){
            		  
            		  // Chapters 3, 6 and 7, the beginner1 chapters without part c, open part b
            		  // freely; chapter 6, for example, sends "6b".
            		  if(data[groupPosition].equalsIgnoreCase("3")||data[groupPosition].equalsIgnoreCase("6")||data[groupPosition].equalsIgnoreCase("7")){
            			  
            			  Intent intent = new Intent(parentContext, DownloadFileActivityItalianToEng.class);
        					intent.putExtra("chapter",data[groupPosition]+"b");
        					parentContext.startActivity(intent);
            			  
            		  }else{
            			  // Other chapters without part c need test_permission for part b.
            			  if (UserInfoConstants.test_permission) {
      	      				Intent intent = new Intent(parentContext, DownloadFileActivityItalianToEng.class);
      	      				intent.putExtra("chapter",data[groupPosition]+"b");
      	      				parentContext.startActivity(intent);
      	      				
      					}else{
      							NavigateToGetPremiumInteface iface = (NavigateToGetPremiumInteface) parentContext;
      	  			  			iface.navigateToGetPremiumFragment();
      					}
                    }
            	  }else
            	  {
            		  // Chapters with part c, other than 5, need test_permission for part c;
            		  // chapter 12 sends "12c".
            		  if (UserInfoConstants.test_permission) {
	      				Intent intent = new Intent(parentContext, DownloadFileActivityItalianToEng.class);
	      				intent.putExtra("chapter",data[groupPosition]+"c");
	      				parentContext.startActivity(intent);
	      				
					}else{
							NavigateToGetPremiumInteface iface = (NavigateToGetPremiumInteface) parentContext;
	  			  			iface.navigateToGetPremiumFragment();
					}
            		  
            	  }
            	  
              }
              
              // Cell 3 is the test in every layout, and the test activity receives the bare
              // chapter number without a suffix. Cells 4 and 5 match no branch, so tapping a
              // filler writes the preferences but opens nothing.
              if(position==3){
            	  
            	  // Only chapter 3's test opens without permission. This matches the beginner1
            	  // layouts without permission, where only chapter 3's test icon is open.
            	  if(data[groupPosition].equalsIgnoreCase("3")){
            		  
            		  Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
            		  in1.putExtra("chapter", data[groupPosition]);
            		  parentContext.startActivity(in1);
            		  
            	  }else
            	  {
            		  if (UserInfoConstants.test_permission) {  
            			  Intent in1 = new Intent(parentContext, DownloadFileActivity_Test.class);
	            		  in1.putExtra("chapter", data[groupPosition]);
	            		  parentContext.startActivity(in1);

					}else{
							NavigateToGetPremiumInteface iface = (NavigateToGetPremiumInteface) parentContext;
	  			  			iface.navigateToGetPremiumFragment();
					}
            	  }
            	 
              }
           }

       });

		// The row is returned with its adapter and listener set, whether it was inflated or
		// recycled.
		return itemList;
		}
		
		/**
		 * Stores the text arrays and fragment_name, loads the completion codes for
		 * UserInfoConstants.str_learnLang, and opens the MySharedPrefrences store. The view
		 * argument is the context used throughout the adapter.
		 */
		public Expandible_list_adapter_Italian_to_English(Context view, int myPaddingLeft, 
				String [] data, String [] title,String [] native_title,LayoutInflater minflator,String fragment_name) {
			 parentContext = view;
			 layoutInflater = minflator;

			 this.data = data;
			 this.title = title;
			 this.native_title=native_title;
			 this.fragment_name=fragment_name;
			 // Completion is read only here. Chapters finished while this adapter exists get no
			 // ticks until a new adapter is built.
			 GetCompletedChapter completedChapter=new GetCompletedChapter(parentContext);
			 arrCompleteChapter=completedChapter.completedChapter(UserInfoConstants.str_learnLang);
			 
			 // Private preferences file read by getChildView and getGroupView and written by the
			 // click handler.
			 sps = parentContext.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
			 // chapterLevel is fixed at construction and written back as str_chapter_lvl on every
			 // click.
			 chapterLevel=sps.getString("str_chapter_level", "");
			 Log.e("level in adp",sps.getString("str_chapter_level", ""));
			 // The editor is created here, before any tap can reach the listener that uses it.
			 editor = sps.edit();
			 
				 // Builds the native-language map for UserInfoConstants.str_nativeLang.
				 init_hmap_nativeLang();
			 
			 
		}

		/**
		 * Returns the node's parent object. The group row draws from the text arrays, not from
		 * this object.
		 */
		@Override
		public Object getGroup(int groupPosition) {
			return treeNodes.get(groupPosition).parent;
		}

		/**
		 * The group count comes from treeNodes, not from the length of the text arrays.
		 */
		@Override
		public int getGroupCount() {
			return treeNodes.size();  // GROUP COUNT
		}

		/**
		 * The group's position is its id, as in getChildId.
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Inflates or reuses the group row, then colors it. An expanded group, or the chapter
		 * tapped last in this level, is gray with white text; any other row is white with a black
		 * title and a gray native title. Finally it sets the three texts from the arrays.
		 */
		@Override
		//GROUP IMPLIMENRTATION 
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
				View myView = null;
		    	// A new row gets a holder stored as its tag, and a recycled row reuses its holder,
		    	// so findViewById runs once per row view.
		    	if(convertView == null) {
		    		gvh = new GroupViewHolder();
		    		myView = layoutInflater.inflate(R.layout.expandible_group, null);
		    		gvh.textView_chaptor_name = (TextView) myView.findViewById(R.id.textView1);
		    		gvh.textView_chaptor_title = (TextView) myView.findViewById(R.id.textView2);
		    		gvh.textview_chapter_native_title=(TextView) myView.findViewById(R.id.textView3);
		    		myView.setTag(gvh);
			   	}else{
		    		gvh = (GroupViewHolder) convertView.getTag();
		    		myView = convertView;
			   	}
			    	// The parent is cast to ExpandableListView so the row can expand its own
			    	// group; any other parent type throws ClassCastException.
			    	ExpandableListView eLV = (ExpandableListView) parent;
			    	// Logs the stored level, group and fragment at error priority on every bind;
			    	// save_group_index is logged with default 0.
			    	Log.e("11111111", sps.getString("str_chapter_lvl", ""));
			    	Log.e("222222",sps.getInt("save_group_index", 0)+"");
			    	Log.e("33333",fragment_name);
			    	
			    	// White text is set first as the default and is replaced only in the last
			    	// branch, since a recycled row may still carry the colors of another state.
			    	gvh.textView_chaptor_name.setBackgroundResource(R.drawable.chapter_italian);
		            gvh.textView_chaptor_title.setTextColor(Color.parseColor("#FFFFFF"));
		            gvh.textview_chapter_native_title.setTextColor(Color.parseColor("#FFFFFF"));
		            
		            // An expanded group is gray no matter which chapter was tapped last.
		            if(isExpanded){
		    	    	myView.setBackgroundResource(R.color.gray_color);
		       	    }else{
		       	    	
		       		// A collapsed group is drawn gray, and expanded unless the user collapsed it, when the stored level key
		       		// matches this fragment and the stored chapter index is this group. With no
		       		// saved index, the default 0 makes group 0 the match. Each fragment pairs with
		       		// one key, from beginner1 with Italian2Eng_0 through Advanced2 with
		       		// Italian2Eng_5, the same keys getChildView uses.
		       		if((sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Italian2Eng_0")&&fragment_name.equalsIgnoreCase("beginner1")&&groupPosition==sps.getInt("str_chapter_number_index", 0))){
		       			
		        		myView.setBackgroundResource(R.color.gray_color);
			    	    	  // In beginner1, groups 0, 1 and 3 turn gray when tapped last but are
			    	    	  // never expanded automatically.
			    	    	  if(groupPosition==0||groupPosition==1||groupPosition==3){
			    	    		  
			    	    	  }else if(groupPosition!=collapsedGroup){
			    	    		  // expandGroup runs while the row is drawn. onGroupCollapsed sets
			    	    		  // collapsedGroup before the redraw, so this check keeps a group
			    	    		  // the user just closed from reopening.
			    	    		  eLV.expandGroup(groupPosition);
			    	    				
			    	    	  }
		       			
	                    }else if((sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Italian2Eng_1")&&fragment_name.equalsIgnoreCase("beginner2")&&groupPosition==sps.getInt("str_chapter_number_index", 0))){
	                    	
		        		myView.setBackgroundResource(R.color.gray_color);
		        		if(groupPosition!=collapsedGroup) eLV.expandGroup(groupPosition);
	                    }else if((sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Italian2Eng_2")&&fragment_name.equalsIgnoreCase("Intermediate1")&&groupPosition==sps.getInt("str_chapter_number_index", 0))){
		        	
		        		myView.setBackgroundResource(R.color.gray_color);
		        		if(groupPosition!=collapsedGroup) eLV.expandGroup(groupPosition);
	                    }else if((sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Italian2Eng_3")&&fragment_name.equalsIgnoreCase("Intermediate2")&&groupPosition==sps.getInt("str_chapter_number_index", 0))){
	                  	
	                    myView.setBackgroundResource(R.color.gray_color);
	                    if(groupPosition!=collapsedGroup) eLV.expandGroup(groupPosition);
	                    }else if((sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Italian2Eng_4")&&fragment_name.equalsIgnoreCase("Advanced1")&&groupPosition==sps.getInt("str_chapter_number_index", 0))){
		                  	
		                myView.setBackgroundResource(R.color.gray_color);
		                if(groupPosition!=collapsedGroup) eLV.expandGroup(groupPosition);
	                    }else if((sps.getString("str_chapter_lvl", "").equalsIgnoreCase("Italian2Eng_5")&&fragment_name.equalsIgnoreCase("Advanced2")&&groupPosition==sps.getInt("str_chapter_number_index", 0))){
		                  	
		                myView.setBackgroundResource(R.color.gray_color);
		                if(groupPosition!=collapsedGroup) eLV.expandGroup(groupPosition);
	                    }else{
	                    	
	                	    // Default look for a row that is neither expanded nor the chapter
	                	    // tapped last in this level.
	                	    gvh.textView_chaptor_title.setTextColor(Color.parseColor("#000000"));
	    	            	gvh.textview_chapter_native_title.setTextColor(Color.parseColor("#808080"));
	                	    myView.setBackgroundResource(R.color.white_color);
		        		
		        	}
		    	    	
		    	    }

		    			// Texts come from the arrays by group position, so data, title and
		    			// native_title must line up with treeNodes.
		    			gvh.textView_chaptor_name.setText(data[groupPosition]);
		    			// Each bind loads the typefaces from assets again. The chapter number and
		    			// title use SFUIDisplay-Regular, and the native title uses
		    			// SFUIDisplay-Thin.
		    			gvh.textView_chaptor_name.setTypeface(Typeface.createFromAsset(myView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		    			gvh.textView_chaptor_title.setText(title[groupPosition]);
		    			gvh.textview_chapter_native_title.setText(native_title[groupPosition]);
		    			gvh.textView_chaptor_title.setTypeface(Typeface.createFromAsset(myView.getContext().getAssets(), "SFUIDisplay-Regular.otf"));
		    			gvh.textview_chapter_native_title.setTypeface(Typeface.createFromAsset(myView.getContext().getAssets(), "SFUIDisplay-Thin.otf"));
		    
		    
		    return myView;
			}
		 
		 /**
		  * Caches the three text views of a group row and is stored as the row's tag.
		  */
		 private class GroupViewHolder {
		 	TextView textView_chaptor_name;		 	
		 	TextView textView_chaptor_title,textview_chapter_native_title;
		 
		 }
		 
		 /**
		  * Ids are positions, so a group keeps its id only while its position stays the same.
		  */
		 @Override
		 public boolean hasStableIds() {
			 return true;
		 }

		 /**
		  * Calls the base class first, then remembers this group so that getGroupView does not
		  * expand it again. A later collapse of another group replaces it, so only one group is
		  * remembered.
		  */
		 @Override
		 public void onGroupCollapsed(int groupPosition) {
			 super.onGroupCollapsed(groupPosition);
			 collapsedGroup = groupPosition;
		 }

		 /**
		  * Reopening the remembered group clears it so it can be expanded automatically again;
		  * expanding any other group leaves it unchanged.
		  */
		 @Override
		 public void onGroupExpanded(int groupPosition) {
			 super.onGroupExpanded(groupPosition);
			 if (groupPosition == collapsedGroup) {
				 collapsedGroup = -1;
			 }
		 }

		//Builds the image adapter for the grid of chapter parts
		private SimpleAdapter getMenuAdapter(int[] imageResourceArray) {

	           // Each map holds one image resource id under itemImage, the key that SimpleAdapter
	           // binds to item_image.
	           ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

	           // One grid cell per array entry, so every array from init_array gives six cells.
	           for (int i = 0; i < imageResourceArray.length; i++)
	           {
	               HashMap<String, Object> map = new HashMap<String, Object>();
	               // The int is boxed into the map, so later changes to the array do not reach
	               // this adapter.
	               map.put("itemImage", imageResourceArray[i]);

	               data.add(map);
	           }

	           // SimpleAdapter sets each image view from the resource id in its map, using the
	           // expandible_child_item layout for every cell.
	           SimpleAdapter simperAdapter = new SimpleAdapter(parentContext, data,
	                  R.layout.expandible_child_item, new String[] {"itemImage"},
	                  new int[] {R.id.item_image});

	           return simperAdapter;
	 }

	//Child selectable
	    @Override
	   	public boolean isChildSelectable(int groupPosition,int childPosition)
	   	{
	   		// Child rows are reported as selectable in every group.
	   		return true;
	   	}
	    
	  //For click item on gridview
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        // Shows the tapped position in a short toast when this adapter is registered as a
	        // listener. The grids use their own listener from getChildView instead.
	        Toast.makeText(parentContext, "currently selected is:" + position, Toast.LENGTH_SHORT).show();

	    }

	    
	    
	    /**
	     * Creates fresh arrays rather than clearing the old ones, so adapters built from the old
	     * arrays are unaffected. All six arrays are rebuilt even though each caller uses one.
	     */
	    private void init_array(){
	    	  // Open layout with part c: a, b, c and the test at cells 0 to 3.
	    	  item_array = new int[]{R.drawable.a111, R.drawable.b111,R.drawable.c111,R.drawable.test_english,R.drawable.white,R.drawable.white};
	    	  // Open layout without part c: a at cell 0, blank at cell 1, b at cell 2.
	    	  item_array1=new int[]{R.drawable.a111, R.drawable.white,R.drawable.b111,R.drawable.test_english,R.drawable.white,R.drawable.white};
	    	  // Locked layouts repeat those two shapes with lock icons, the test included.
	    	  item_array_lock = new int[]{R.drawable.a_lock_img, R.drawable.b_lock_img,R.drawable.c_lock_img,R.drawable.test_english_lock,R.drawable.white,R.drawable.white};
	          item_array_lock1=new int[]{R.drawable.a_lock_img, R.drawable.white,R.drawable.b_lock_img,R.drawable.test_english_lock,R.drawable.white,R.drawable.white};
	          // Premium test layouts keep parts a, b and c open but lock the test cell.
	          item_array_premium_test_with_c=new int[]{R.drawable.a111, R.drawable.b111,R.drawable.c111,R.drawable.test_english_lock,R.drawable.white,R.drawable.white};
	          item_array_premium_test_without_c=new int[]{R.drawable.a111, R.drawable.white,R.drawable.b111,R.drawable.test_english_lock,R.drawable.white,R.drawable.white};
	      }
	    
	    /**
	     * Private and called only from the constructor. It drops any previous map, then asks
	     * NativeLangTraslationHelper for the map for the native language.
	     */
	    private void init_hmap_nativeLang(){
			// The null check covers the first call, when no map exists yet.
			if (hmap_nativeLang != null) {
				hmap_nativeLang.clear();
				hmap_nativeLang = null;
			}
			
			hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		}
	    
}
