/*
 * Runs a lesson screen of 26 slides, A to Z. Each slide shows a Vowel or Consonant label, the
 * letter, an English word and a Thai word, all read from four parallel arrays at the index count.
 * onCreate shows slide 0, the Next button advances count and redraws, and the sound icon replays
 * the current slide. song_on_next and status both map count to a pair of playSong methods: the
 * first starts at once and the second one second later through handler. Every playSong method
 * overwrites the single mediaPlayer field, so callers release the previous player with songrelease
 * before starting another clip. Each shown slide adds one to the shared UserInfoConstants slide
 * counter behind the chapter progress bar, and the Next click on the last slide opens
 * Finishline_Thai2Eng.
 */
package com.info.lingosmio.ThaiToEng.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.ThaiToEng.generic.Finishline_Thai2Eng;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

/**
 * count is not saved in savedInstanceState, so each creation starts again at slide 0 and adds one
 * more to the shared slide counter.
 */
public class Thai2eng_chapter1_3 extends Activity {

	/**
	 * The one player this screen owns, null before the first clip. Each playSong method assigns a
	 * new player here without releasing the old one, which is why songrelease has to come first.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Created in a field initializer, so it posts to the thread that builds the activity, the main
	 * thread. The delayed second clips therefore touch mediaPlayer on the same thread as the click
	 * handlers.
	 */
	private Handler handler = new Handler();
	/**
	 * The four slide TextViews are rewritten from the arrays each time count changes. The last
	 * view shows the rounded-down progress percentage.
	 */
	private TextView vowel ,alphabet,uper_text,lower_text,textView_chapProgress_per;
	private Button next;
	private ImageView img;
	/**
	 * Gets the same integer percentage that textView_chapProgress_per shows, computed from the
	 * shared slide counters rather than from count.
	 */
	private ProgressBar chapter_progress;

	
	/**
	 * Index of the current slide, 0 to 25. It picks the row in all four arrays and the case in
	 * song_on_next and status. Only the Next click handler changes it, and that handler increments
	 * only while count is below 25.
	 */
	int count = 0;
	/**
	 * Interface strings for the language in UserInfoConstants.str_learnLang; only the "Chapter"
	 * key is read, for the action bar title.
	 */
	private HashMap<String, String> hmap_textTranslationThroughLang;

		/**
		 * Label for each slide: indexes 0, 4, 8, 14 and 20 (A, E, I, O, U) read Vowel and all
		 * others read Consonant. All four arrays hold 26 entries and must keep the same length and
		 * order, since one count indexes them all.
		 */
		private String [] text = {"Vowel" , "Consonant", "Consonant","Consonant","Vowel","Consonant" ,
			"Consonant","Consonant","Vowel","Consonant" ,"Consonant","Consonant" ,"Consonant" , "Consonant",
			"Vowel","Consonant" ,"Consonant","Consonant" ,"Consonant" , "Consonant",
			"Vowel","Consonant" ,"Consonant","Consonant" ,"Consonant" , "Consonant"};

		/**
		 * The letter shown on each slide, A at index 0 through Z at index 25.
		 */
		private String [] word = {"A" , "B", "C","D","E","F" ,
			"G","H","I","J" ,"K","L" ,"M" , "N",
			"O","P" ,"Q","R" ,"S" , "T",
			"U","V" ,"W","X" ,"Y" , "Z"};

		/**
		 * English example word for each letter, matched to word by index; for example, index 2
		 * gives C and Cat.
		 */
		private String [] upr_text = {"Apple" , "Ball", "Cat","Dog","Elephant","Friend" ,
			"Goat","Horse","India","Jug" ,"Kite","Lion" ,"Money" , "Nurse",
			"Orange","Palace" ,"Queen","Radio" ,"Smile" , "Table",
			"Universe","Very" ,"World","Xerox" ,"Yes" , "Zoo"};
		
		/**
		 * Thai word paired by index with upr_text and shown in lower_text beneath it.
		 */
		private String [] lwr_text = {"แอ๊ปเปิ้ล" , "ลูกบอล", "แมว","หมา","ช้าง","เพื่อน" ,
				"แพะ","ม้า","อินเดีย","เหยือก" ,"ว่าว","สิงโต" ,"เงิน" , "พยาบาล",
				"ส้ม","วัง" ,"ราชินี","วิทยุ" ,"ยิ้ม" , "โต๊ะ",
				"จักรวาล","อย่างยิ่ง" ,"โลก","ซีร๊อกซ์" ,"ใช่" , "สวนสัตว์"};
		

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ids looked up below all come from this layout.
		setContentView(R.layout.spn2eng_chapter1_3);
		
		// Built once per creation. If the map has no "Chapter" entry, get returns null and the
		// title shows the text null.
		hmap_textTranslationThroughLang = 
		new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title is the translated word for Chapter plus " 1", shifted right by the leading
		// spaces.
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 1");


		vowel = (TextView) findViewById(R.id.textView5);
		alphabet = (TextView) findViewById(R.id.textView6);
		next= (Button) findViewById(R.id.btnnext);
		img= (ImageView) findViewById(R.id.imgsound);
    	uper_text = (TextView) findViewById(R.id.upr_txt);
    	lower_text = (TextView) findViewById(R.id.lwr_txt);
    	chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent) ;

		

		// Both controls stay hidden until the runnable posted on alphabet at the end of onCreate
		// shows them 1500 ms later. By then the second clip, posted for 1000 ms, has already been
		// scheduled to start.
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);


		// The default text for the append //

		vowel.setText(text[0].toString());
		// Slide 0 is drawn straight from index 0 because count starts at 0. The click handler
		// redraws the same four views from the new index.
		alphabet.setText(word[0].toString());
		uper_text.setText(upr_text[0].toString());
		lower_text.setText(lwr_text[0].toString());
		// Counts this first slide toward the chapter total shared through UserInfoConstants; each
		// later slide adds one in the click handler.
		UserInfoConstants.slideCountForChapterProgress++;

		// Guards the division below. With a total of 0, the bar and the percentage text keep
		// whatever the layout gave them.
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			// Integer division rounds down. With a count of 7 and a total of 26, 700 / 26 gives
			// 26, so the bar is set to 26 and the text reads 26%.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

		}
		// The default song for the append //


		playSong1();

		// The second clip of slide 0 starts one second after the first. As on the other slides,
		// songrelease() runs before it.
		handler.postDelayed(new Runnable() {

			// If the screen is destroyed within that second, onDestroy removes this runnable, so
			// no player is created after the release there.
			public void run() {

			// When it is finish calling the another song method //

				songrelease();

				// Loads the second clip into mediaPlayer. The player from playSong1 was released
				// just above, so no reference is lost.
				playSong2();

			}
		}, 1000);

		// Each click moves one slide forward or, on the last slide, leaves the chapter.
		next.setOnClickListener(new View.OnClickListener() {
			@Override

			public void onClick(View v) {


				// On the forward path count is 0 to 24 here. At 25 the last slide, Z, is already
				// on screen and the else branch runs. So the 25th click reaches Z and the 26th
				// opens the finish screen.
				if(count<25){
             
					// when it is less than 25 then execute //
					count++;

					
					// With both controls hidden, the user cannot press Next or replay again until
					// the runnable below shows them after 1500 ms.
					next.setVisibility(View.INVISIBLE);
					img.setVisibility(View.INVISIBLE);
					// call the method for changing of the song //
					handler.removeCallbacksAndMessages(null);
					// Needs count already incremented, since it picks the clip pair from count.
					// The handler was cleared just before this call. As a result, a second clip
					// still pending from a sound-icon tap in the last second cannot release the
					// new slide's player and play the old slide's second clip.
					song_on_next();
					// Redraws from the new index: after the first click count is 1, giving
					// Consonant, B, Ball and the matching Thai word.
					vowel.setText(text[count].toString());
					alphabet.setText(word[count].toString());
					uper_text.setText(upr_text[count].toString());
					lower_text.setText(lwr_text[count].toString());
					// One more slide toward the shared chapter total, with the percentage
					// recomputed the same way as in onCreate.
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress != 0)
					{
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

					}


			    	// Posted on the alphabet view rather than on handler, so the
			    	// removeCallbacksAndMessages call above does not cancel it; each click
			    	// schedules its own reveal.
			    	alphabet.postDelayed(new Runnable() {
						
						public void run() {
							
							// Brings back Next and the sound icon 1500 ms after the click, half a
							// second after the slide's second clip was due to start.
							next.setVisibility(View.VISIBLE);
	                        img.setVisibility(View.VISIBLE);
							
						}
					}, 1500);

				}
				else{
					// when it is more than 24 then goes to the next lesson//
					Intent in = new Intent( getApplicationContext(),Finishline_Thai2Eng.class);
					// The finish screen receives the chapter number as the string "1" under the
					// key "Chapter".
					in.putExtra("Chapter", "1");
					startActivity(in);
					// finish removes this screen, so going back from the finish screen does not
					// return to slide Z. onDestroy then clears pending clips and releases the
					// player.
					finish();
				}

			}
		});
		
		// Replays the current slide's two clips through status without changing count or the
		// progress counter.
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// when the user click on the sound then the song will be call //
				status();


			}
		});
		
		// for display the next button and the sound icon for the first time //
		
		alphabet.postDelayed(new Runnable() {
			
			// First reveal of the controls for slide 0, with the same 1500 ms delay the click
			// handler uses.
			public void run() {
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
				
			
				}
		}, 1500);
    	
    
	}

	/**
	 * Starts the clip pair for the slide count now points to. Slide k plays playSong(2k+1) at once
	 * and playSong(2k+2) 1000 ms later. For example, count 3 runs playSong7, which loads
	 * chapter1_1_1_8, then playSong8 with chapter1_1_1_9. It is only called from the Next click
	 * handler after count++, so count is 1 to 25 here and case 0 is not reached on that path.
	 */
	private void song_on_next() {

		// There is no default branch, so a count outside 0 to 25 would start no audio.
		switch (count) {

		case 0:

			playSong1();

			handler.postDelayed(new Runnable() {

				public void run() {

					playSong2();

				}
			}, 1000);

			break;


		case 1:

                    // Releases the second clip of the previous slide, still held in mediaPlayer,
                    // before the new first clip replaces the reference.
                    songrelease();

			playSong3();

			handler.postDelayed(new Runnable() {

				public void run() {

					// Releases this slide's first clip even if it has not finished, so the second
					// clip starts on a fresh player one second in.
					songrelease();

					playSong4();

				}
			}, 1000);

			break;

		case 2:
				
		songrelease();

			playSong5();

			handler.postDelayed(new Runnable() {

				public void run() {

				songrelease();

					playSong6();

				}
			}, 1000);

			break;

		case 3:

			songrelease();
			playSong7();

			handler.postDelayed(new Runnable() {

				public void run() {

				songrelease();

					playSong8();

				}
			}, 1000);

			break;
		case 4:		
		
				songrelease();

			playSong9();

			handler.postDelayed(new Runnable() {

				public void run() {

			songrelease();

					playSong10();

				}
			}, 1000);

			break;
			
		case 5:
			
			 songrelease();
		        playSong11();

			handler.postDelayed(new Runnable() {
				
				public void run() {
					
					songrelease();
                    playSong12();
					
				}
			}, 1000);
			
			break;

		case 6:

			 songrelease();

		        playSong13();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong14();

				}
			}, 1000);

			break;

		case 7:

			songrelease();

			playSong15();

			handler.postDelayed(new Runnable() {

				public void run() {

				songrelease();

					playSong16();


				}
			}, 1000);

			break;

		case 8:
			
			    songrelease();

			playSong17();

			handler.postDelayed(new Runnable() {

				public void run() {

				songrelease();

				 playSong18();



				}
			}, 1000);

			break;
			
		case 9:
			

		                songrelease();

			playSong19();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong20();

				}
			}, 1000);
			
			break;
			
		// Case 10 is the letter K, using playSong21 and playSong22, which load chapter1_1_1_22 and
		// chapter1_1_1_23.
		case 10:

					
				songrelease();

			playSong21();

			handler.postDelayed(new Runnable() {

				public void run() {

				songrelease();

				playSong22();


				}
			}, 1000);
			

			break;
			
		case 11:
			
			    songrelease();

			playSong23();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong24();


				}
			}, 1000);
		
			
		
			break;
			
		case 12:
			
			    songrelease();

			playSong25();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

				playSong26();

				}
			}, 1000);
			
		
			
			break;
	
		case 13:
			
			 songrelease();

			playSong27();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong28();


				}
			}, 1000);
			
			break;
			

		// Case 14 is O, one of the five Vowel slides; vowels and consonants follow the same audio
		// pattern.
		case 14:
			
		         songrelease();

			playSong29();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

				playSong30();


				}
			}, 1000);
			
			break;
			
		case 15:
			
			 songrelease();

			playSong31();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

				playSong32();


				}
			}, 1000);
			
			
			break;
			
		case 16:
			
			 songrelease();

			playSong33();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong34();


				}
			}, 1000);
			
		
			break;
			
		case 17:
			
			 songrelease();

			playSong35();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong36();


				}
			}, 1000);
			
		
			break;
			
		case 18:
			
			  songrelease();

			playSong37();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong38();

				}
			}, 1000);
			
		
			break;
		
		case 19:
			
			  songrelease();

			playSong39();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

				playSong40();

				}
			}, 1000);
			
			break;
			
		// Case 20 is the vowel U. Like every case from 1 on, it releases, plays, and then
		// schedules a release and the second clip.
		case 20:
			
		       songrelease();

			playSong41();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong42();

				}
			}, 1000);
			
			break;
			
		case 21:
			
			      songrelease();
			playSong43();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong44();


				}
			}, 1000);
			
			
			
			break;
			
		case 22:
			
				songrelease();

			playSong45();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong46();

				}
			}, 1000);
			
		
			break;
			
		case 23:
			
			songrelease();

			playSong47();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong48();


				}
			}, 1000);
			
		
			
			
			break;
			
		case 24:
			
			songrelease();

			playSong49();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong50();

				}
			}, 1000);
			
		
			
			
			break;
			
		// The last slide, Z, uses the highest pair, playSong51 and playSong52. A further Next
		// click leaves for the finish screen instead of reaching a case 26.
		case 25:
			
			songrelease();

			playSong51();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong52();


				}
			}, 1000);
			
		
			
			break;
			


		}
		
	}

	/**
	 * Replays the clip pair for the current slide when the sound icon is tapped. Its cases match
	 * song_on_next one for one, but every case, 0 included, releases mediaPlayer first. Unlike the
	 * click handler, it does not clear handler callbacks, so each tap adds another delayed second
	 * clip.
	 */
	private void status() {

		switch (count) {

		// Slide 0 releases the player that is already in mediaPlayer before starting playSong1.
		case 0:

			songrelease();

			playSong1();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong2();

				}
			}, 1000);

			break;

		// Any slide k from 1 to 25 replays the same resources song_on_next chose for it; for
		// example, count 1 replays chapter1_1_1_4 and then chapter1_1_1_5.
		case 1:
			// Stops whatever clip is in mediaPlayer, including one still playing from the slide's
			// first run.
			songrelease();
			playSong3();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong4();

				}
			}, 1000);

			break;

		case 2:

			songrelease();
			playSong5();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong6();

				}
			}, 1000);

			break;

		case 3:

			songrelease();

			playSong7();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong8();

				}
			}, 1000);

			break;
		case 4:

			songrelease();

			playSong9();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong10();

				}
			}, 1000);

			break;

		case 5:

			songrelease();
                    playSong11();

			handler.postDelayed(new Runnable() {

				public void run() {
					
					songrelease();

					playSong12();

				}
			}, 1000);

			break;

		case 6:

			songrelease();

			playSong13();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong14();

				}
			}, 1000);

			break;

		case 7:

			songrelease();

			playSong15();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong16();


				}
			}, 1000);

			break;

		case 8:

			songrelease();

			playSong17();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong18();


				}
			}, 1000);

			break;
			
		case 9:
			
		
			songrelease();

			playSong19();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

				playSong20();

				}
			}, 1000);

			break;

		case 10:

			songrelease();
		
			playSong21();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

				 playSong22();

				}
			}, 1000);
			
			break;
			
		case 11:
			
			songrelease();

			playSong23();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();
					playSong24();



				}
			}, 1000);
			
			break;
			
			
		case 12:
			
					songrelease();

			playSong25();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong26();


				}
			}, 1000);
			
			
			break;

			
		case 13:
			
			songrelease();
			playSong27();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong28();


				}
			}, 1000);
			
		
			break;
			
		case 14:
			
			songrelease();

			playSong29();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();
					
					playSong30();

				}
			}, 1000);
			
		
			break;
			
			
		case 15:
			
           songrelease();

			playSong31();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();
					
					playSong32();


				}
			}, 1000);
			
			break;
			
			
		case 16:
           
			songrelease();

			playSong33();

			handler.postDelayed(new Runnable() {

				public void run() {

					songrelease();

					playSong34();

				}
			}, 1000);

			break;
			
case 17:
	
	songrelease();

	playSong35();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

			playSong36();

		}
	}, 1000);

	break;

// Slide 18 is S. The runnable's songrelease frees the replayed first clip before playSong38
// assigns a new player.
case 18:
	
	songrelease();

	playSong37();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

			playSong38();

		}
	}, 1000);

	break;

case 19:

	songrelease();
	playSong39();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

			playSong40();

		}
	}, 1000);

	break;

case 20:

	songrelease();

	playSong41();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

			playSong42();

		}
	}, 1000);

	break;
			
			
			
case 21:
	
	  
	songrelease();

	playSong43();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

			playSong44();

		}
	}, 1000);

	
	
	break;
	
case 22:
	
	songrelease();
	playSong45();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

		playSong46();

		}
	}, 1000);

	
	break;


case 23:
	
	songrelease();

	playSong47();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

			playSong48();


		}
	}, 1000);
	
	
	break;

case 24:
	
	songrelease();

	playSong49();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

		playSong50();

		}
	}, 1000);

	
	
	break;

// Replay for Z. count stays 25, so the next Next click still goes to the finish screen.
case 25:
	
	songrelease();

	playSong51();

	handler.postDelayed(new Runnable() {

		public void run() {

	songrelease();

		playSong52();

		}
	}, 1000);

	
	
	break;



		}

	}

	/**
	 * Releases the current player and clears the field, so the next playSong call starts from
	 * null. It needs mediaPlayer to be non-null: only IllegalStateException is caught, so a call
	 * with no player throws out of it.
	 */
	protected void songrelease() {

		try {
			
			// release frees the player's resources and stops playback, whether or not the clip has
			// finished.
			mediaPlayer.release();
			
			// Clearing the field lets onDestroy tell that nothing is left to release.
			mediaPlayer = null;

		} catch (IllegalStateException e) {
			// A failed release is only logged, and the field is then left unchanged, because the
			// exception skips the assignment to null.
			e.printStackTrace();

		}
		
	}
	
	
	/**
	 * Replaces the default back behaviour. super is not called, so back does not close the screen
	 * here; only the dialog is shown.
	 */
	public void onBackPressed() {


		Exit_Confirmation_Dialog.showNetworkAlert(Thai2eng_chapter1_3.this);


	}

	@Override
	protected void onDestroy() {
		// Runs first so no delayed second clip can create a new player after the release below.
		handler.removeCallbacksAndMessages(null);
		// Skips release when the field holds no player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Each playSongN method creates a player for one raw resource, with N mapped to
	 * chapter1_1_1_(N+1), and starts it at once. The new player is stored in mediaPlayer,
	 * overwriting any earlier reference, so callers release first.
	 */
	private void playSong1() {
		// MediaPlayer.create also prepares the player, so start can follow with no prepare call.
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_2);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();
		

	}

	/**
	 * Second clip of slide 0. onCreate's runnable and status case 0 both start it one second after
	 * playSong1.
	 */
	private void playSong2() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_3);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}

	/**
	 * First clip of slide 1, B, followed one second later by playSong4.
	 */
	private void playSong3() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_4);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong4() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_5);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}

	private void playSong5() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_6);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong6() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_7);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong7() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_8);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong8() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_9);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	/**
	 * First clip of slide 4, the vowel E; playSong10 follows it.
	 */
	private void playSong9() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_10);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong10() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_11);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong11() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_12);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong12() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_13);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong13() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_14);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong14() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_15);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong15() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_16);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong16() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_17);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong17() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_18);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong18() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_19);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong19() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_20);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong20() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_21);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong21() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_22);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong22() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_23);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();


	}
	private void playSong23() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_24);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();
	}
	private void playSong24() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_25);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}

	private void playSong25() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_26);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong26() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_27);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong27() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_28);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong28() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_29);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong29() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_30);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong30() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_31);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	/**
	 * First clip of slide 15, P, started from both song_on_next and status case 15.
	 */
	private void playSong31() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_32);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong32() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_33);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong33() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_34);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong34() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_35);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong35() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_36);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong36() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_37);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong37() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_38);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong38() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_39);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong39() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_40);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong40() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_41);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}

	private void playSong41() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_42);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong42() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_43);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong43() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_44);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	private void playSong44() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_45);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	
	private void playSong45() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_46);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong46() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_47);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong47() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_48);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong48() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_49);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong49() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_50);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	private void playSong50() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_51);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}

	/**
	 * First clip of the last slide, Z, loading chapter1_1_1_52.
	 */
	private void playSong51() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_52);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
	/**
	 * Last clip of the chapter; chapter1_1_1_53 is the highest resource this screen loads.
	 */
	private void playSong52() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_53);
		
		mediaPlayer.setVolume(100f, 100f);
        mediaPlayer.start();

	}
	
}
