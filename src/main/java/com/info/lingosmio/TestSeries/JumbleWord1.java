/*
 * Runs a sentence-unscrambling test for one chapter. It loads each sentence, its prompt text and
 * its extra words from a table chosen by the learn language. It shuffles the words into a tray of
 * tappable tiles, and the user moves tiles into an answer row and back. Checking the answer joins
 * the answer-row tiles, compares them with the stored sentence, records the result, and plays a
 * right or wrong sound followed by the sentence's audio file. The result dialog calls back into
 * the activity, which waits for the sentence's sound time and then shows the next sentence or ends
 * the test. counter points one past the current sentence, so the current row is read at index
 * counter - 1.
 */
package com.info.lingosmio.TestSeries;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.JumbleWordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Implements the dialog callback so the right/wrong dialog can advance the test through
 * dialogOkbtnCallBackMethod once the user confirms.
 */
public class JumbleWord1 extends Activity implements TestSeriesRightWrongDialogInterfaceForCallBack
{


    /**
     * W is the display width, refreshed on every tray tile tap and used by getXY as the wrap
     * limit; h and Y are the answer row's height and window top.
     */
    float W, h, Y;



    /**
     * Window left edge of the answer row, captured on each tap and only logged.
     */
    float X;


    /**
     * Answer row width captured on each tap; getXY wraps against W instead.
     */
    float w;

    /**
     * Window x of the tapped tile, used with y to compute how far the tile must travel.
     */
    float x;


    /**
     * Label-to-text map for the current learn language; it must be loaded before any heading or
     * button text is set.
     */
    private HashMap<String, String> hmap_textTranslationThroughLang;
    private ArrayList<JumbleWordModel> arrayList;
    private SQLiteDatabase db;
    /**
     * mLinearLayout is the answer row the user builds; flowLayout is the tray of shuffled word
     * tiles.
     */
    private FlowLayout mLinearLayout, flowLayout;
    private MediaPlayer mediaPlayer;
    private TextView textenglish, txtV_heading, txtV_checkAns;
    private String text;
    float y;
    float px = 0, py = 0;
    /**
     * Expected sentence for the current question, compared after trimming.
     */
    private String spanishsentecsss;
    /**
     * Audio subfolder for the learn language; it stays empty when the language matches none of the
     * branches in onCreate.
     */
    private String folderName = "";
    private int counter = 0;
    private JumbleWordModel tempModel;
    private String chaptorNo;
    private String[] randomjumblewordsarray;

    private TestSeriesRightWrongDialog mTestSeriesRightWrongDialog;
    /**
     * 0 while the current sentence is ungraded, 1 after grading, so repeated checks cannot record
     * a second result.
     */
    private int quesComplete = 0;
    /**
     * Extra words per sentence, kept at the same index as the matching model in arrayList.
     */
    private ArrayList<String> list_extraWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumble_word_test);

        Intent i = getIntent();
        // The chapter number is both the query argument and a folder in the audio path.
        chaptorNo = i.getStringExtra("chaptorNo");

        // Runs first because the action bar title and the labels below read from this map.
        init_hmap_textTranslationThroughLang();


        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("          " + hmap_textTranslationThroughLang.get("test") + UserInfoConstants.origionalChapterName);

        // linear layout for senetence
        mLinearLayout = (FlowLayout) findViewById(R.id.linearLayout1);
        flowLayout = (FlowLayout) findViewById(R.id.layout);

        txtV_checkAns = (TextView) findViewById(R.id.textView_checkans);

        // For Showing English Text
        textenglish = (TextView) findViewById(R.id.textenglish);
        txtV_heading = (TextView) findViewById(R.id.textView_heading);
        txtV_heading.setText(hmap_textTranslationThroughLang.get("test_jumbleword_heading"));

        txtV_checkAns.setText(hmap_textTranslationThroughLang.get("Check Answer"));

        // For Checking the sentense word by word

        txtV_checkAns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The button hides only when the answer row has tiles, so an empty check leaves it
                // tappable and grades nothing.
                if (mLinearLayout.getChildCount() != 0) {
                    txtV_checkAns.setVisibility(View.INVISIBLE);
                }

                // Grading runs 1000 ms after the tap; each tap creates a new Runnable, so userAns
                // starts empty every time.
                txtV_checkAns.postDelayed(new Runnable() {
                    String userAns = "";
                    TextView txtV;

                    @Override
                    public void run() {

                        // Joins each tile's trimmed text with one space; tiles " yo " and " soy "
                        // give "yo soy ", which is trimmed to "yo soy" before comparing.
                        for (int n = 0; n < mLinearLayout.getChildCount(); n++) {

                            txtV = (TextView) mLinearLayout.getChildAt(n);
                            userAns = userAns + txtV.getText().toString().trim() + " ";
                            Log.e("userAns", userAns + "----");
                        }
                        // Drops the reference to any earlier dialog before a new one is created.
                        if (mTestSeriesRightWrongDialog != null) {
                            mTestSeriesRightWrongDialog = null;
                        }
                        // Grades only when there is at least one tile and the sentence is still
                        // ungraded; setupUI resets quesComplete for the next sentence.
                        if (mLinearLayout.getChildCount() != 0 && quesComplete == 0) {
                            quesComplete = 1;
                            userAns = userAns.trim();
                            // Exact, case-sensitive match, so an answer that includes any
                            // extra-word tile or changes the order counts as wrong.
                            if (userAns.equals(spanishsentecsss.trim())) {

                                // Correct answers open the dialog with flag 1 and no text; wrong
                                // answers pass flag 0 and the expected sentence to show.
                                mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(JumbleWord1.this, 1, "");

                                TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(JumbleWord1.this);
                                // Stores the user's answer with result "1", the sentence id, the
                                // learn language and the test session key.
                                mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no,
                                        userAns, "jumble_word", "1", tempModel.id + "", UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);
                                playSong(1);
                            } else {

                                mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(JumbleWord1.this, 0, spanishsentecsss.trim());

                                TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(JumbleWord1.this);
                                mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no,
                                        userAns, "jumble_word", "0", tempModel.id + "", UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);
                                  playSong(0);
                            }
                        }
                    }
                }, 1000);
            }
        });


        // Picks the audio subfolder for the learn language; several settings share the same folder
        // name.
        if (UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")) {
            folderName = "EngToSpn";

        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) {
            folderName = "SpnToEng";
        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) {
            folderName = "PorToEng";
        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) {
            folderName = "PorToEng";

        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")) {
            folderName = "EngToMand";

        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) {
            folderName = "SpnToMand";

        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")) {
            folderName = "PorToEng";

        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")) {
            folderName = "PorToEng";

        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) {
            folderName = "EngToFrench";

        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) {
            folderName = "SpnToEng";
        }

        // When the chapter has no rows, the activity closes before any UI is built.
        arrayList = callDataBase();
        if (arrayList.isEmpty()) {
            finish();
            return;
        }

        // Shows the first sentence; afterwards counter is 1, so index counter - 1 refers to it.
        tempModel = arrayList.get(counter);
        counter++;
        setupUI();

    }

    // GET DATA FROM DATABSASE
    private ArrayList<JumbleWordModel> callDataBase() {

        // Reads every row for the chapter into models, and fills list_extraWords in the same row
        // order so both lists line up by index.
        ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();

        // Recreated on each call, so extra words never carry over from an earlier load.
        list_extraWords = new ArrayList<String>();
        arrayList.clear();
        JumbleWordModel mModel;
        Help mHelp1 = new Help(this);
        // The database stays open in the field and is closed in onDestroy.
        db = mHelp1.getWritableDatabase();
        Cursor cursor = null;

        String query = "";
        try {

            // Each query returns prompt, answer, sound name, sound time, extra words and id in
            // that order. The Thai table uses thai_text as the answer. The Italian query swaps the
            // first two columns, so spn_text becomes the prompt and eng_text the answer.
            if (UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")) {

                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_eng2spn where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) {

                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_spn2eng where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) {

                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_por2eng where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) {
                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_hin2eng where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")) {
                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_eng2man where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) {
                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_spn2man where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")) {
                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_rus2eng where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")) {
                query = "select eng_text,thai_text,sound_name,sound_time,comment,id from test_jumbled_words_thai2eng where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) {
                query = "select eng_text,spn_text,sound_name,sound_time,comment,id from test_jumbled_words_eng2french where  chapter_no=?";
            } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) {
                query = "select spn_text ,eng_text,sound_name,sound_time,comment,id from test_jumbled_words_italian2eng where  chapter_no=?";
            }
            // The chapter is bound as a parameter rather than pasted into the SQL.
            cursor = db.rawQuery(query, new String[]{String.valueOf(chaptorNo)});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    mModel = new JumbleWordModel();
                    mModel.englishsentecns = cursor.getString(0);
                    mModel.spanishsentences = cursor.getString(1);
                    mModel.soundname = cursor.getString(2);
                    // A null sound name becomes empty so playSong can call trim on it.
                    if (mModel.soundname == null)
                        mModel.soundname = "";
                    mModel.soundtime = cursor.getString(3);
                    mModel.id = cursor.getString(5);
                    /*Storing extra words in a separate list*/
                    list_extraWords.add(cursor.getString(4).toString().trim());
                    arrayList.add(mModel);
                }
            }

            cursor.close();
        } catch (Exception e) {
            // On any failure the cursor and database are closed and the activity finishes; rows
            // read before the failure are still returned.
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            finish();
        }
        return arrayList;
    }

    /**
     * Shows tempModel: sets the prompt, resets grading, clears both rows, and deals shuffled tiles
     * built from the sentence plus its extra words into the tray.
     */
    private void setupUI() {

        String originalsentence;
        String[] total_words;

        txtV_checkAns.setVisibility(View.VISIBLE);
        textenglish.setText(tempModel.englishsentecns);
        spanishsentecsss = tempModel.spanishsentences;
        quesComplete = 0;

        /*Joining the sentence with its extra words and splitting them into single words*/
        originalsentence = spanishsentecsss + " " + list_extraWords.get(counter-1);
        // Splitting on single spaces drops trailing empty strings: "yo soy" with extra words "muy
        // alto" gives four tiles, and "yo soy" with empty extra words gives "yo soy ", which
        // splits into just "yo" and "soy".
        total_words = originalsentence.split(" ");

        // Shuffles the word array in place.
        randomjumblewordsarray = RandomizeArray(total_words);


        // removeAllViews runs inside the loop, so the loop body runs at most once and only when
        // the row has children.
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            mLinearLayout.getChildAt(i).animate().cancel();
            mLinearLayout.removeAllViews();
            mLinearLayout.removeAllViewsInLayout();
            mLinearLayout.refreshDrawableState();

        }

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            flowLayout.getChildAt(i).animate().cancel();
            flowLayout.removeAllViews();
            flowLayout.removeAllViewsInLayout();
            flowLayout.refreshDrawableState();
        }


        // Each tray tile gets MytextViewClickListener, which sends it to the answer row.
        for (String txt : randomjumblewordsarray) {

            TextView txtV = makeTextView(txt.trim());
            txtV.setOnClickListener(new MytextViewClickListener());
            flowLayout.addView(txtV);
        }
    }

    /**
     * gives float[] of x & y of view that is to be added to layout
     */
    float[] getXY(ViewGroup vGroup, View v) {
        // The first tile in an empty row goes to (25, 15).
        float[] p = {25, 15};
        if (vGroup.getChildCount() > 0) {
            // After the loop, p holds the last child's y and its x plus 10.
            for (int n = 0; n < vGroup.getChildCount(); n++) {
                p[1] = vGroup.getChildAt(n).getY();
                p[0] = vGroup.getChildAt(n).getX() + 10;
            }

            // With last x 100, last width 60, tile width 50 and W 480, p[0] = 110 + 50 + 60 + 10 =
            // 230, which is under W, so the slot becomes 230 - 50 = 180, that is, last x + last
            // width + 20.
            p[0] = p[0] + v.getWidth() + vGroup.getChildAt(vGroup.getChildCount() - 1).getWidth() + 10;

            // A slot that would reach the display width wraps to x 25, one row lower by the last
            // child's height plus 15.
            if (p[0] >= W) {
                p[0] = 25;
                p[1] = p[1] + vGroup.getChildAt(vGroup.getChildCount() - 1).getHeight() + 15;
            } else {
                p[0] = p[0] - v.getWidth();
            }

        }
        return p;
    }


    /**
     * Animates a tray tile toward its next slot in the answer row, then replaces it with a new
     * tile in that row.
     */
    class MytextViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // Measured again on every tap because getXY compares slots against W.
            W = getWindowManager().getDefaultDisplay().getWidth();
            int[] d = new int[2];
            mLinearLayout.getLocationInWindow(d);
            X = d[0];
            Y = d[1];
            w = mLinearLayout.getWidth();
            h = mLinearLayout.getHeight();
            Log.d("X", "X = " + X);
            Log.d("Y ", "Y  = " + Y);
            x = v.getX();
            y = v.getY();

            // Window coordinates overwrite the parent-relative ones, so the translation starts
            // from the tile's on-screen spot.
            v.getLocationInWindow(d);
            x = d[0];
            y = d[1];

            Log.d("x", "x = " + d[0]);
            Log.d("y ", "y  = " + d[1]);
            float[] p = getXY(mLinearLayout, v);
            TranslateAnimation animation;


            // The horizontal move is the slot x plus 5 minus the tile's window x. The vertical
            // move lands at the answer row's window top plus the slot y.
            animation = new TranslateAnimation(0.0f, -x + p[0] + 5, 0.0f, -y + Y + p[1]);

            animation.setDuration(1000);  // animation duration
            // Keeps the tile drawn at its end point until it is removed in onAnimationEnd.
            animation.setFillAfter(true);

            v.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animated tile is removed from the tray and a fresh tile with the same
                    // trimmed text is added to the answer row.
                    v.animate().cancel();
                    flowLayout.removeView(v);

                    TextView txtV = (TextView) v;
                    text = txtV.getText().toString().trim();

                    txtV = makeTextView(text);
                    mLinearLayout.addView(txtV);

                    txtV.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            Log.e("Clicked", "Clicked");
                            // A tapped answer tile goes back to the tray as a new tile with
                            // MytextViewClickListener, so it can be moved up again.
                            mLinearLayout.removeView(v);
                            mLinearLayout.removeView(v);

                            mLinearLayout.invalidate();
                            TextView txtV = (TextView) v;
                            text = txtV.getText().toString();
                            txtV = makeTextView(text);
                            flowLayout.addView(txtV);
                            txtV.setOnClickListener(new MytextViewClickListener());

                        }
                    });
                }
            });
        }
    }

    /**
     * Pads the word with one space on each side and gives it the golden rounded border; readers
     * trim the text to undo the padding.
     */
    TextView makeTextView(String nnn) {
        TextView txtV;
        FlowLayout.LayoutParams param;
        txtV = new TextView(this);
        txtV.setText(" " + nnn + " ");
        txtV.setTextSize(16);
        param = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(5, 5, 5, 5);
        txtV.setPadding(5, 5, 5, 5);
        txtV.setLayoutParams(param);
        txtV.setBackgroundResource(R.drawable.border_golden_round_corner);

        return txtV;
    }

    // PLAY RIGHT/WRONG SOUND, THEN THE SENTENCE'S AUDIO

    private void playSong(int q) {

        // Releases any earlier player before a new sound starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Flag 1 plays the correct sound and flag 0 plays the wrong sound.
        if (q == 1) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.correct_test);
        } else if (q == 0) {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.new_wrong_sound);
        }
        mediaPlayer.setVolume(100, 100);
        mediaPlayer.start();
        // After Playing Right Wrong
        txtV_heading.postDelayed(new Runnable() {

            @Override
            public void run() {

                // After 1000 ms the feedback sound is released and the current sentence's mp3 is
                // played from Lingosmio/folderName/chaptorNo on external storage. Any exception is
                // swallowed, so a missing file simply plays nothing.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                try {
                    mediaPlayer = MediaPlayer.create(JumbleWord1.this, Uri
                            .parse(Environment.getExternalStorageDirectory()
                                    + "/Lingosmio/" + folderName + "/"
                                    + chaptorNo + "/"
                                    + arrayList.get(counter - 1).soundname.trim()
                                    + ".mp3"));
                    mediaPlayer.setVolume(100, 100);
                    mediaPlayer.start();


                } catch (Exception e) {
                }
            }

        }, 1000);

    }

    /**
     * Swaps each index with a random index anywhere in the array, modifies and returns the same
     * array, and prints each word.
     */
    private String[] RandomizeArray(String[] array) {
        Random rgen = new Random();  // Random number generator

        for (int i = 0; i < array.length; i++) {
            int randomPosition = rgen.nextInt(array.length);
            String temp = array[i];
            array[i] = array[randomPosition];
            array[randomPosition] = temp;
        }

        for (String s : array)
            System.out.println(s);
        return array;
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit confirmation instead of closing the test directly.
        Exit_Confirmation_Dialog.showNetworkAlert(JumbleWord1.this);
    }

    //Dialog Interface Implemented Method
    @Override
    public void dialogOkbtnCallBackMethod() {

        // soundtime is in seconds, so "3" waits 3000 ms before the next step; a non-numeric value
        // throws NumberFormatException.
        long sound_time = Long.parseLong(tempModel.soundtime) * 1000;

        // Move on once the sentence's audio has had time to play
        txtV_heading.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Shows the next sentence while rows remain; after the last one the test ends.
                if (counter < arrayList.size()) {
                    tempModel = arrayList.get(counter);
                    counter++;
                    setupUI();
                } else {

                    // The two mandarin settings continue to the voice test for the same chapter;
                    // every other language just closes.
                    if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin") || UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) {

                        Intent intent = new Intent(JumbleWord1.this, VoiceTestActivity.class);
                        intent.putExtra("chaptorNo", chaptorNo);
                        startActivity(intent);
                        JumbleWord1.this.finish();
                    } else {
                        JumbleWord1.this.finish();
                    }
                }
            }

        }, sound_time);

    }

    /**
     * Loads the label texts for the current learn language into hmap_textTranslationThroughLang.
     */
    public void init_hmap_textTranslationThroughLang() {

        TextTranslationAccordingLangToLang mTextTranslationAccordingLangToLang = new TextTranslationAccordingLangToLang();
        hmap_textTranslationThroughLang = mTextTranslationAccordingLangToLang.getText(UserInfoConstants.str_learnLang);
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened by callDataBase and releases any player that is still held.
		db.close();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
