/*
 * Runs a word-ordering exercise for one chapter. It loads sentence pairs for the given slide
 * numbers from SQLite and shows one pair at a time: the first column as the prompt, and the second
 * column split into words and shuffled into a grid. The user must tap the words in their original
 * order. A correct tap hides that cell and appends the word to the answer line, and a wrong tap
 * flashes the cell red for one second. When a sentence is complete, its audio plays, and after the
 * audio's length plus one second the next sentence is set up or the activity closes. Each sentence
 * shown raises the chapter progress counter shared through UserInfoConstants.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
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

public class JumbleWord1 extends Activity {
    String[] slideNo;
    String chaptorNo;
    /**
     * Index in orignalstring of the word the next tap must match. It is set back to 0 when another
     * sentence is queued.
     */
    int x = 0;

    GridView jumblewordlist;
    TextView filledjumblewordlist;
    TextView textenglish;
    // Creating an ArrayAdapter Object
    ArrayAdapter<String> randomjumblewordsdata;
    String spanishsentecsss;
    String[] orignalstring;
    String[] randomjumblewordsarray;
    MediaPlayer mediaPlayer;
    ArrayList<JumbleWordModel> arrayList;
    JumbleWordModel tempModel;
    TextView tvHeading;
    /**
     * Index of the next model to show in arrayList. While a sentence is on screen it is one past
     * that sentence's index.
     */
    int counter = 0;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    HashMap<String, String> hmap_TextTranslateHashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumbleword_layout);
        slideNo = getIntent().getStringArrayExtra("slideno");
        chaptorNo = getIntent().getStringExtra("chaptorNo");

        hmap_TextTranslateHashMap = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);

        mActionBar.setTitle("           " + hmap_TextTranslateHashMap.get("Chapter") + " " + chaptorNo);
        tvHeading = (TextView) findViewById(R.id.textView_heading);

        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "SFUIDisplay-Regular.otf");
        tvHeading.setTypeface(mTypeface);


        tvHeading.setText("Упорядочите слова в правильном порядке, нажимая на них.");
        ((TextView) findViewById(R.id.textView2)).setText("");

        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

        // Logs each requested slide number, tagged with the class name.
        for (String string : slideNo) {
            Log.d("slideno ", getClass().getName() + " " + string);
        }

        jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
        filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);

        textenglish = (TextView) findViewById(R.id.textenglish);

        arrayList = callDataBase();

        // With no rows the activity closes at once, and the return keeps arrayList.get(0) from
        // running on an empty list.
        if (arrayList.isEmpty()) {
            finish();
            return;
        }
        // The first sentence is taken at once.
        counter = 0;

        tempModel = arrayList.get(counter);
        counter++;

        setupUI();



    }

    /**
     * Runs one query per slide number and appends the matching rows in slide order, then in cursor
     * order. The same slide value fills both IN placeholders, so each query matches only that
     * slide within the chapter. A null sound name becomes "" so that the later trim in playSong
     * does not throw. If a query throws, the cursor and database are closed, finish() is called
     * and the rows gathered so far are returned.
     */
    private ArrayList<JumbleWordModel> callDataBase() {
        ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();

        arrayList.clear();
        Help helpDb = new Help(this);
        SQLiteDatabase newDb = helpDb.getReadableDatabase();

        for (int i = 0; i < slideNo.length; i++) {
            Cursor newCursor = null;
            try {
                newCursor = newDb
                        .rawQuery(
                                "select rus_text,eng_text,sound_name  from jumbled_words_rus2eng where slide_no in   (?,?) and chapter_no=?"
                                , new String[]{String.valueOf(slideNo[i]), String.valueOf(slideNo[i]), String.valueOf(chaptorNo)});

                if (newCursor.getCount() > 0) { // check cursor counts
                    newCursor.moveToFirst();
                    while (!newCursor.isAfterLast()) {

                        JumbleWordModel model = new JumbleWordModel();
                        model.englishsentecns = newCursor.getString(0);
                        model.spanishsentences = newCursor.getString(1);
                        model.soundname = newCursor.getString(2);
                        if (model.soundname == null)
                            model.soundname = "";

                        arrayList.add(model);
                        newCursor.moveToNext();

                    }
                }

                newCursor.close();
            } catch (Exception e1) {
                e1.printStackTrace();
                if (newCursor != null)
                    newCursor.close();
                newDb.close();
                this.finish();
                return arrayList;
            }

        }
        newDb.close();
        return arrayList;
    }

    /**
     * Runs once for each sentence. Every call counts one more slide towards chapter progress, so
     * the percentage advances per sentence rather than per activity.
     */
    private void setupUI() {

        jumblewordlist.setNumColumns(3);
        textenglish.setText(tempModel.englishsentecns);
        spanishsentecsss = tempModel.spanishsentences;

        UserInfoConstants.slideCountForChapterProgress++;
        if (UserInfoConstants.totalSlideForChapterProgress != 0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress + "%");
        }

        // The sentence is split twice on single spaces: one copy is shuffled for the grid, and
        // orignalstring keeps the order used to check taps. Two spaces in a row would give an
        // empty word.
        String[] JumbleWord1 = spanishsentecsss.split(" ");
        orignalstring = spanishsentecsss.split(" ");

        JumbleWord1 = RandomizeArray(JumbleWord1);
        randomjumblewordsarray = new String[JumbleWord1.length];
        randomjumblewordsarray = JumbleWord1;

        // Each cell gets the rounded drawable and then the yellow colour. The same yellow is
        // restored after a wrong tap.
        randomjumblewordsdata = new ArrayAdapter<String>(
                this, R.layout.jumbleword_item_row, randomjumblewordsarray) {
                                                                   @Override
                                                                   public View getView(int position, View convertView,
                                                                                       ViewGroup parent) {
                                                                       View view = super.getView(position, convertView, parent);
                                                                       view.setBackgroundResource(R.drawable.jumbleword_rounded_corner);
                                                                       view.setBackgroundColor(Color.parseColor("#F1C117"));
                                                                       return view;
                                                                   }
                                                               }
        ;
        jumblewordlist.setAdapter(randomjumblewordsdata);
        jumblewordlist.setVerticalSpacing(10);
        jumblewordlist.setHorizontalSpacing(10);
        // Setting the onItemClickListener to the GridView

        jumblewordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Words are compared as trimmed text, so with a repeated word either copy is
                // accepted at its turn.
                String orignalDataStr = randomjumblewordsarray[position].toString().trim();
                if (orignalDataStr.equals(orignalstring[x].trim())) {
                    // INVISIBLE rather than GONE keeps the cell's space, so the grid positions
                    // stay in line with randomjumblewordsarray.
                    view.setVisibility(View.INVISIBLE);

                    x++;
                    // The first correct word replaces the placeholder text, and each later word is
                    // appended after a space.
                    if (x == 1) {
                        filledjumblewordlist.setText(orignalDataStr);
                    } else {
                        filledjumblewordlist.append(" " + orignalDataStr);
                    }
                    // The sentence is complete once x has passed the last index; for four words
                    // that is after the fourth correct tap, when x = 4 > 3.
                    if (x > orignalstring.length - 1) {
                        // More sentences remain. The next model is stored now, but the screen is
                        // only rebuilt after the delay, so the finished answer stays visible while
                        // its audio plays.
                        if (counter < arrayList.size()) {
                            tempModel = arrayList.get(counter);
                            x = 0;
                            playSong();
                            // The delay is the clip's duration in milliseconds plus 1000, or 5000
                            // ms when no player could be created. The duration is read when the
                            // runnable is posted.
                            filledjumblewordlist.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    filledjumblewordlist.setText(" ");
                                    setupUI();
                                }
                            }, (mediaPlayer == null ? 4000 : mediaPlayer
                                    .getDuration()) + 1000);

                            // counter is raised only after playSong, so playSong's counter - 1
                            // still points at the sentence just finished.
                            counter++;
                        } else {
                            // Last sentence: its audio is played (counter - 1 is the last index),
                            // and the activity closes after the same delay.
                            playSong();

                            view.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    finish();
                                }
                            }, (mediaPlayer == null ? 4000 : mediaPlayer
                                    .getDuration()) + 1000);
                        }
                    }

                } else {
                    // A wrong tap turns the cell red for 1000 ms and leaves x unchanged.
                    view.setBackgroundColor(Color.parseColor("#ff0000"));
                    view.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            view.setBackgroundColor(Color.parseColor("#F1C117"));

                        }
                    }, 1000);

                }

            }

        });
    }

    /**
     * Any earlier player is released before a new one is created. The file path is built from a
     * fixed folder under external storage, the chapter number and the trimmed sound name of the
     * sentence at counter - 1. MediaPlayer.create returns null when it cannot prepare the file, so
     * playback starts only for a non-null player.
     */
    private void playSong() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
                .getExternalStorageDirectory()
                + "/Lingosmio/PorToEng/"+chaptorNo+"/"
                + arrayList.get(counter - 1).soundname.trim() + ".mp3"));
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(100, 100);
            mediaPlayer.start();
        }

    }

    /**
     * Swaps each position with a random position anywhere in the array. The array is shuffled in
     * place and the same array is returned. Each word is also printed to standard output.
     */
    private String[] RandomizeArray(String[] array) {
        Random rgen = new Random();  // Random number generator

        for (int i = 0; i < array.length; i++) {
            int randomPosition = rgen.nextInt(array.length);
            String temp = array[i];
            array[i] = array[randomPosition];
            array[randomPosition] = temp;
        }

        for (String s : array) {
            System.out.println(s);
        }
        return array;
    }

    @Override
    public void onBackPressed() {
        // The back key opens a confirmation dialog instead of closing the exercise directly.
        Exit_Confirmation_Dialog.showNetworkAlert(this);
    }

    @Override
    protected void onDestroy() {
        // Releasing the player stops any clip that is still playing and frees its resources when
        // the activity goes away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
