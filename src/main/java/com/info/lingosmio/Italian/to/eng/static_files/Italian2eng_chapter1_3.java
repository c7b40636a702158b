/*
 * Runs a 26-slide alphabet lesson: each slide shows a letter, its Vocale/Consonante label, an
 * English word and an Italian word, all read from parallel arrays at the index count, and plays a
 * pair of raw audio clips one second apart. Next advances count and calls song_on_next to pick the
 * new slide's clips, while the sound icon calls status to replay the current slide's clips. Both
 * buttons are hidden for 1500 ms after each slide or replay starts. Every slide shown bumps a
 * static counter in UserInfoConstants that feeds a chapter-wide progress bar. Tapping Next on the
 * last slide opens Finishline_Italian2Eng.
 */
package com.info.lingosmio.Italian.to.eng.static_files;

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

import com.info.lingosmio.Italian.to.eng.generic.Finishline_Italian2Eng;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

/**
 * All state lives on the UI thread: the handler, the View.postDelayed calls and the click
 * listeners all run there, so count and mediaPlayer are read and written without locking.
 */
public class Italian2eng_chapter1_3 extends Activity {

	/**
	 * vowel shows the text label (Vocale or Consonante) and alphabet shows the letter. alphabet is
	 * also the view whose postDelayed schedules the 1500 ms reveal of the buttons.
	 */
	private TextView vowel, alphabet,  uper_text, lower_text;
	private Button next;
	private ImageView img;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	/**
	 * Label lookup for the learner's language, keyed by English text. Only the "Chapter" key is
	 * read here, to build the action bar title.
	 */
	private HashMap<String, String> hmap_textTranslationThroughLang;

	/**
	 * The label for each letter, in step with word: index 0, 4, 8, 14 and 20 (A, E, I, O, U) are
	 * Vocale and the rest are Consonante. text, word, upr_text and lwr_text must all keep 26
	 * entries in the same order, because each is indexed by count from 0 to 25.
	 */
	private String[] text = { "Vocale", "Consonante", "Consonante",
			"Consonante", "Vocale", "Consonante", "Consonante", "Consonante",
			"Vocale", "Consonante", "Consonante", "Consonante", "Consonante",
			"Consonante", "Vocale", "Consonante", "Consonante", "Consonante",
			"Consonante", "Consonante", "Vocale", "Consonante", "Consonante",
			"Consonante", "Consonante", "Consonante" };
	/**
	 * The letter shown on each slide. Its index matches the switch cases in song_on_next and
	 * status, so reordering it would mismatch letters and audio.
	 */
	private String[] word = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	String[] sound1 = { "1.2", "1.3", "1.4", "1.5", "1.6", "1.7", "1.8", "1.9",
			"1.10", "1.11", "1.12", "1.13", "1.14a", "1.15", "1.16", "1.17",
			"1.18", "1.19", "1.20", "1.21", "1.22", "1.23", "1.24", "1.25",
			"1.26", "1.27", "1.28", "1.29" };
	String[] sound2 = { "1.1", "1.2", "1.3", "1.4", "1.5", "1.6", "1.7", "1.8",
			"1.9", "1.10", "1.11", "1.12", "1.13", "1.14a", "1.15", "1.16",
			"1.17", "1.18", "1.19", "1.20", "1.21", "1.22", "1.23", "1.24",
			"1.25", "1.26", "1.27", "1.28", "1.29" };

	/**
	 * English example word for each letter, shown in uper_text. It is paired by index with the
	 * Italian word in lwr_text, for example index 2 gives Cat and Gatto.
	 */
	private String[] upr_text = { "Apple", "Ball", "Cat", "Dog", "Elephant",
			"Friend", "Goat", "Horse", "Italy", "Jug", "Kite", "Lion", "Money",
			"Nurse", "Orange", "Palace", "Queen", "Radio", "Smile", "Table",
			"Universe", "Very", "World", "Xerox", "Yes", "Zoo" };

	private String[] lwr_text = { "Mela", "Palla", "Gatto", "Cane", "Elefante",
			"Amico", "Capra", "Cavallo", "Italia", "Bricco", "Aquilone",
			"Leone", "Soldi", "Infermiera", "Arancia", "Palazzo", "Regina",
			"Radio", "Sorriso", "Tavola", "Universo", "Molto", "Mondo",
			"Fotocopia", "S\u00ec", "Zoo" };

	/**
	 * The one player currently in use. Callers call songrelease before a playSong method replaces
	 * it, so the previous native player is released rather than just dropped. Null before the
	 * first clip and after each release.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Created on the activity's main thread, so the delayed Runnables that start the second clip
	 * of each pair run on the UI thread. onDestroy clears this handler's queue.
	 */
	private Handler handler = new Handler();

	/**
	 * Index of the slide on screen, from 0 to 25. Only the Next listener raises it, and nothing
	 * lowers it.
	 */
	private int count = 0;
	/**
	 * Sets up slide 0, starts its audio pair and wires the buttons. The order matters: the
	 * translation map must be loaded before the title uses it, and the views must be found before
	 * any text or visibility is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.italian2eng_chapter1_3);
		// The map comes from UserInfoConstants.str_learnLang, so that value must already be set
		// when this activity starts.
		hmap_textTranslationThroughLang = (new TextTranslationAccordingLangToLang()).getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces pad the title text. The result is the translated word for Chapter
		// followed by " 1".
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 1");
		
		this.vowel = (TextView) findViewById(R.id.textView5);
		alphabet = (TextView) findViewById(R.id.textView6);
		
		next = (Button) findViewById(R.id.btnnext);
		img = (ImageView) findViewById(R.id.imgsound);
		uper_text = (TextView) findViewById(R.id.upr_txt);
		lower_text = (TextView) findViewById(R.id.lwr_txt);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// Slide 0 is set here by hand because the Next listener only fills slides 1 to 25.
		this.vowel.setText(text[0].toString());
		alphabet.setText(word[0].toString());
		uper_text.setText(upr_text[0].toString());
		lower_text.setText(lwr_text[0].toString());

		//Chapter Progress
		UserInfoConstants.slideCountForChapterProgress++;
		// The guard skips the update when the chapter total is zero, which would otherwise throw
		// ArithmeticException in the integer division. The counter is still incremented, so it
		// stays in step with slides shown.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Integer percent, truncated: with 3 slides counted out of a total of 52, 3*100/52 =
			// 300/52 = 5, so the bar shows 5 and the label "5%". The multiply comes before the
			// divide so small counts don't truncate to 0.
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		// mediaPlayer is still null here, so no release is needed before the first clip. The
		// delayed task then releases that clip's player before playSong2 replaces it.
		playSong1();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				songrelease();
				playSong2();
			}
		}, 1000);
		// The buttons start hidden and are revealed by the 1500 ms task below. Because an
		// invisible view takes no touches, Next or replay can't be pressed before the 1000 ms
		// second clip has started.
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);

		// Next has two outcomes. Below index 25 it moves to the next slide. On index 25 it leaves
		// for the finish screen, so the chapter counter gets 26 increments from this activity: one
		// in onCreate and 25 here.
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// count < 25 keeps count+1 within the 26-entry arrays. From 24 it goes to 25, the
				// last slide, and the next tap takes the else branch.
				if (count < 25) {
					count++;
					next.setVisibility(View.INVISIBLE);
					img.setVisibility(View.INVISIBLE);
					// song_on_next reads count, so count must already be incremented for the new
					// slide's clips to play rather than the old one's.
					song_on_next();
					vowel.setText(text[count].toString());
					alphabet.setText(word[count].toString());
					uper_text.setText(upr_text[count].toString());
					lower_text.setText(lwr_text[count].toString());
					//Chapter Progress on Next
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress!=0)
					{
						chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
					}
					// Reveals the buttons 1500 ms after the advance, with the same timing as
					// onCreate, so the second clip (due at 1000 ms) has started first.
					alphabet.postDelayed(new Runnable() {
						

						@Override
						public void run() {
							next.setVisibility(View.VISIBLE);
							img.setVisibility(View.VISIBLE);

						}
					}, 1500);

				} else {
					// The Intent is built from the application context. The "Chapter" extra is the
					// string "1", not an int, so the receiving screen must read it as a String.
					Intent in = new Intent(getApplicationContext(),
							Finishline_Italian2Eng.class);
					in.putExtra("Chapter", "1");
					
					startActivity(in);
					// finish removes this lesson from the back stack, which runs onDestroy and
					// releases any player still held.
					finish();
				}

			}
		});
		// onClick on Sound button

		img.setOnClickListener(new View.OnClickListener() {

			// Replays the current slide's audio; status works out which clips from count.
			@Override
			public void onClick(View v) {

				status();

			}
		});

		// visiblity handler

		alphabet.postDelayed(new Runnable() {
			

			// Initial reveal for slide 0, paired with the hiding at setVisibility further up.
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);

			}
		}, 1500);


	}

	/**
	 * Starts the audio for the slide now at count. For most indexes it releases the current
	 * player, starts a first clip, and after 1000 ms releases that and starts a second one. The
	 * mapping is case n plays playSong(2n+1) then playSong(2n+2): case 1 gives 3 and 4, case 25
	 * gives 51 and 52.
	 */
	private void song_on_next() {
		int count_image = count;
		switch (count_image) {

		case 0:

			playSong1();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					playSong2();
				}
			}, 1000);
			break;
		// Release first: the previous slide's second clip may still be playing, and its player
		// would otherwise be overwritten without being released.
		case 1:
			songrelease();
			playSong3();
			handler.postDelayed(new Runnable() {

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
				public void run() {

					songrelease();
					playSong16();
				}
			}, 1000);
			break;
		// Index 8 (the letter I) plays a single clip, playSong17, with no delayed second clip.
		// From this point the method numbers skip 18, yet case n still maps to 2n+1 and 2n+2.
		case 8:
			songrelease();
			playSong17();
			break;
		// Case 9 picks up at playSong19, keeping the 2n+1 / 2n+2 pattern: 2*9+1 = 19 and 20.
		case 9:
			songrelease();
			playSong19();
			handler.postDelayed(new Runnable() {

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
				public void run() {
					songrelease();
					playSong50();
				}
			}, 1000);
			break;
		case 25:
			songrelease();
			playSong51();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					songrelease();
					playSong52();
				}
			}, 1000);
			// A slide can advance while the previous pair's delayed Runnable is still queued only
			// if Next is tapped within 1000 ms, which the 1500 ms hiding prevents. So each pair's
			// second clip starts before the next pair's first.
			break;
		}
	}

	/**
	 * Replays the clip pair for the slide at count, using the same index-to-clip mapping as
	 * song_on_next, but leaves count and the progress counter alone.
	 */
	private void status() {
		int image_status = count;
		// Next and the sound icon stay hidden for 1500 ms while the replayed pair is being
		// started, with the same timing as an advance.
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);
		alphabet.postDelayed(new Runnable() {

			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
			}
		}, 1500);
		// Every case releases the player first, including case 0: a replay of slide 0 follows a
		// clip that has already been played.
		switch (image_status) {
		case 0:
			songrelease();
			playSong1();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					songrelease();
					playSong2();
				}
			}, 1000);
			break;
		case 1:
			songrelease();
			playSong3();
			handler.postDelayed(new Runnable() {

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
				public void run() {

					songrelease();
					playSong16();
				}
			}, 1000);
			break;
		// As in song_on_next, index 8 replays just playSong17.
		case 8:
			songrelease();
			playSong17();
			break;
		case 9:
			songrelease();
			playSong19();
			handler.postDelayed(new Runnable() {

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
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

				@Override
				public void run() {
					songrelease();
					playSong50();
				}
			}, 1000);
			break;
		case 25:
			songrelease();
			playSong51();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					songrelease();
					playSong52();
				}
			}, 1000);
			break;
		}

	}

	/**
	 * Releases the current player, if any, and clears the field. Calling it twice in a row is
	 * harmless, because the second call finds null. The field is set to null even when release
	 * throws IllegalStateException, so a failing player is not released again.
	 */
	protected void songrelease() {

		try {
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each playSongK method creates a new player for one raw clip into mediaPlayer and starts it.
	 * None of them release the previous player, so the caller must call songrelease first whenever
	 * one may still be held. playSongK plays chapter1_1_1_(K+1), for example playSong1 plays
	 * chapter1_1_1_2.
	 */
	private void playSong1() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_2);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong2() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_3);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong3() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_4);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong4() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_5);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong5() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_6);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong6() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_7);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong7() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_8);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong8() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_9);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong9() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_10);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong10() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_11);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong11() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_12);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong12() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_13);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong13() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_14);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong14() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_15);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong15() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_16);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong16() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_17);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	/**
	 * The one clip that doesn't follow the chapter1_1_1_(K+1) pattern: it loads
	 * chap_1_18_ab_italian and is the only clip for slide 8.
	 */
	private void playSong17() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chap_1_18_ab_italian);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	/**
	 * No playSong18 is defined. Numbering picks up at 19, which plays chapter1_1_1_20, keeping the
	 * K+1 resource pattern.
	 */
	private void playSong19() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_20);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong20() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_21);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong21() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_22);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong22() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_23);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong23() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_24);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong24() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_25);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong25() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_26);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong26() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_27);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong27() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_28);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong28() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_29);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong29() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_30);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong30() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_31);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong31() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_32);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong32() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_33);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong33() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_34);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong34() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_35);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong35() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_36);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong36() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_37);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong37() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_38);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong38() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_39);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong39() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_40);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong40() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_41);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong41() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_42);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong42() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_43);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong43() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_44);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong44() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_45);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong45() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_46);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong46() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_47);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong47() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_48);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong48() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_49);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong49() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_50);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong50() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_51);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSong51() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_52);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	/**
	 * Second clip of the last slide, index 25; it loads chapter1_1_1_53, the highest clip number
	 * used.
	 */
	private void playSong52() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_53);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	/**
	 * Ends audio when the activity goes away, in an order that matters: the queued second-clip
	 * tasks are removed before the release, so none can create a new player after songrelease has
	 * run.
	 */
	@Override
	protected void onDestroy() {
		// A null token removes every pending Runnable and message on this handler, which here
		// means any second clip still waiting its 1000 ms.
		handler.removeCallbacksAndMessages(null);
		songrelease();
		super.onDestroy();
	}

	/**
	 * Back is routed to the Exit_Confirmation_Dialog helper instead of the default handling.
	 * super.onBackPressed is not called, so the activity does not finish on its own here.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
	
}
