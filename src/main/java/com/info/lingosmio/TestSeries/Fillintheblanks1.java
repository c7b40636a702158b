/*
 * Runs a fill-in-the-blank test for one chapter, loading every question for the slide numbers
 * passed in the launching intent from a language-specific SQLite table. Each question shows a
 * picture, a sentence and a row of words with one EditText gap. The gap is scored when the
 * keyboard's done or enter action fires. The result is written through TestResultDBHelper, a right
 * or wrong dialog opens, and a cue sound is played and then the slide's own audio. The dialog's
 * callback advances to the next question. After the last question the activity opens JumbleWord1
 * (except for French) and finishes. State shared between steps lives in fields: the current model,
 * the next-question counter, the gap EditText and a flag that blocks a second submission.
 */
package com.info.lingosmio.TestSeries;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModelFrench;

import java.util.ArrayList;
import java.util.HashMap;

public class Fillintheblanks1 extends Activity
        implements TestSeriesRightWrongDialogInterfaceForCallBack {
    /**
     * Used by anonymous Runnables and listeners that need the activity as a Context.
     */
    final Context context = this;
    /**
     * Holds every question loaded by callDatabase, in slideno array order and then in cursor row
     * order within each slide.
     */
    private ArrayList<FillBlankModelFrench> datalist;
    /**
     * The question now on screen; the answer check, the result row, the image path and the audio
     * path all read from it.
     */
    private FillBlankModelFrench tempmodel;
    private TextView englishsentects, heading_text;
    private ImageView img;
    /**
     * Reused for the image view; its size comes from the stored or measured image width and
     * height.
     */
    private LinearLayout.LayoutParams parms;
    private HashMap<String, String> hmap_nativeLang, hmap_learnLang;

    /**
     * counter is the index of the next question to load. imageWidth, imageHeight and screenWidth
     * come from shared preferences, with fallbacks of 288, 296 and 480.
     */
    private int counter = 0, imageWidth, imageHeight, screenWidth;
    private Animation ani;
    private Animation ani2;
    private MediaPlayer mediaPlayer;

    /**
     * Bitmap decoded from external storage for the current question; it is set to null before the
     * next one is loaded.
     */
    private Bitmap bmp = null;
    private Help help;
    private SQLiteDatabase db;
    private String chaptorNo;
    /**
     * Folder under /Lingosmio/ that holds this course's images and audio; it stays empty when the
     * learning language matches no branch in onCreate.
     */
    private String folderName = "";
    /**
     * Slide numbers from the intent; callDatabase runs one query per entry.
     */
    private String[] slideno;
    /**
     * The single gap field; setQuestionData creates a new one for each question.
     */
    private EditText editblank;
    /**
     * True while an answer may be submitted. The editor listener clears it on submit, and
     * dialogOkbtnCallBackMethod sets it again two seconds after the dialog is dismissed.
     */
    private boolean doneKeyPressFlag = true;

    private SharedPreferences.Editor editor;

    private TestSeriesRightWrongDialog mTestSeriesRightWrongDialog;
    private FlowLayout flowlayout_question;
    /**
     * Bold paint matching the sentence TextView's size; getWidthOfString measures answers with it
     * to size the gap.
     */
    private Paint mPaint;

    /**
     * Sets up layout, sizes, course folder and data, then shows the first question. It finishes
     * early when no question loads or when callDatabase has already called finish after a query
     * error.
     */
    @SuppressWarnings("all")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_in_the_blank_full_translation_test);

        SharedPreferences prefs_1 = getSharedPreferences("MySharedPrefrences",
                MODE_PRIVATE);
        // The editor is kept in a field so getHeightWidth can store measured sizes in the same
        // preferences file.
        this.editor = prefs_1.edit();

        // A stored width of 0, or no stored width, means sizes were never measured, so they are
        // computed once and saved. Later launches read them back.
        if (prefs_1.getInt("Image_width", 0) == 0) {
            getHeightWidth();

        }
        // These reads follow getHeightWidth's synchronous commit, so freshly measured values are
        // returned. If measuring produced zero, nothing was stored and the fallback numbers are
        // used instead.
        imageWidth = prefs_1.getInt("Image_width", 288);
        imageHeight = prefs_1.getInt("Image_height", 296);
        screenWidth = prefs_1.getInt("screen_width", 480);
        Log.e("oncreate width", imageWidth + "");
        Log.e("oncreate height", imageHeight + "");
        Log.e("oncreate width", screenWidth + "");
        // The chapter number is used both as the query's chapter_no value and as a folder name in
        // media paths.
        chaptorNo = getIntent().getStringExtra("chaptorNo");
        slideno = getIntent().getStringArrayExtra("slideno");

        hmap_learnLang = new TextTranslationAccordingLangToLang()
                .getText(UserInfoConstants.str_learnLang);

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        // The leading spaces shift the title text. The rest is the learning-language word for
        // "test" followed by the chapter name.
        mActionBar.setTitle("          "
                + hmap_learnLang.get("test")
                + UserInfoConstants.origionalChapterName);
        for (String num : slideno)
            Log.d("slideno ", getClass().getName() + "   " + num);
        // Keeps the soft keyboard hidden when the screen opens, until the user taps the gap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        heading_text = (TextView) findViewById(R.id.textView1);
        englishsentects = (TextView) findViewById(R.id.textView2);
        img = (ImageView) findViewById(R.id.imageView1);
        flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
        // The paint copies the sentence view's text size and a bold version of its typeface, so
        // measured widths follow that view's font.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(englishsentects.getTextSize());
        mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(),
                Typeface.BOLD));

        // Maps the learning language to a media folder. The english_p, english_h, english_r and
        // english_t courses all read from PorToEng, and english and english_it both read from
        // SpnToEng.
        if (UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")) {
            folderName = "EngToSpn";
        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) {
            folderName = "SpnToEng";
        } else if (UserInfoConstants.str_learnLang
                .equalsIgnoreCase("english_p")) {
            folderName = "PorToEng";
        } else if (UserInfoConstants.str_learnLang
                .equalsIgnoreCase("english_h")) {
            folderName = "PorToEng";
        } else if (UserInfoConstants.str_learnLang
                .equalsIgnoreCase("english_r")) {
            folderName = "PorToEng";
        } else if (UserInfoConstants.str_learnLang
                .equalsIgnoreCase("english_t")) {
            folderName = "PorToEng";
        } else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) {
            folderName = "EngToFrench";
        } else if (UserInfoConstants.str_learnLang
                .equalsIgnoreCase("english_it")) {
            folderName = "SpnToEng";
        }

        datalist = callDatabase();
        // callDatabase may already have called finish and returned a partial list on a query
        // error. isFinishing catches that case as well as an empty result.
        if (datalist.isEmpty() || isFinishing()) {
            finish();
            return;
        }
        // After this line, counter always indexes the next question to show, so 1 means question
        // 0 is on screen.
        tempmodel = datalist.get(counter);
        counter++;
        dataSet();
        // Loads ani and ani2, which okstop reuses for every later question, so this must run
        // before the first answer is scored.
        loadingAnimation();
    }

    // fill-Up
    private void setQuestionData() {

        flowlayout_question.removeAllViews();

        for (int i = 0; i < flowlayout_question.getChildCount(); i++)
            flowlayout_question.removeViewAt(i);
        // Splitting on single spaces gives one view per word. An empty string splits into one
        // empty entry, so an empty part still adds one blank TextView.
        String fore_content_array[] = tempmodel.fore_content.split(" ");
        String back_content_array[] = tempmodel.back_content.split(" ");
        for (int i = 0; i < fore_content_array.length; i++) {
            TextView txtV = null;
            txtV = new TextView(this);
            txtV.setText(fore_content_array[i]);
            // Right padding on words before the gap and left padding on words after it (set below)
            // put a 6 px space on both sides of the gap.
            txtV.setPadding(0, 0, 6, 0);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            txtV.setLayoutParams(params);
            txtV.setTextSize(20);

            flowlayout_question.addView(txtV);
        }
        // A new EditText is created for each question. Earlier listeners stay on the old field,
        // which removeAllViews has already taken off the layout.
        editblank = new EditText(this);

        editblank
                .setBackgroundResource(R.drawable.border_golden_round_corner);
        editblank.setEms(3);
        editblank.setSingleLine(true);
        editblank.setPadding(6, 2, 6, 2);
        // NO_SUGGESTIONS keeps the keyboard from proposing words. The DONE action is the one the
        // listener waits for.
        editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The starting width is the answer's measured width plus three extra characters.
        // backContent_foreContent_blank_LayoutSetting may replace it with a full-row width.
        editblank.setLayoutParams(new FlowLayout.LayoutParams(
                getWidthOfString(tempmodel.right_ans + "xyz"),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        flowlayout_question.addView(editblank);
        editblank.setEnabled(true);
        editblank.setCursorVisible(true);

        for (int i = 0; i < back_content_array.length; i++) {
            TextView txtV = null;
            txtV = new TextView(this);
            txtV.setText(back_content_array[i]);
            txtV.setPadding(6, 0, 0, 0);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            txtV.setLayoutParams(params);
            txtV.setTextSize(20);

            flowlayout_question.addView(txtV);
        }

        // The listener is attached last, once editblank refers to this question's field.
        editTextListenerInit();
    }

    // init each edittext listener for done button
    private void editTextListenerInit() {

        editblank
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // The condition is true for an enter key event or an IME DONE action, but
                        // only when the trimmed text is not empty and no answer is pending.
                        // Example: the user types "  " and presses done, the trimmed text is
                        // empty, and nothing happens.
                        if ((event != null
                                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE)
                                && !"".equalsIgnoreCase(editblank.getText().toString().trim())
                                && doneKeyPressFlag) {

                            // Disabling the field and clearing the flag stop a second done press
                            // from scoring the same question twice before the dialog callback.
                            editblank.setEnabled(false);
                            doneKeyPressFlag = false;

                            String str = editblank.getText().toString().trim();
                            // The answer is shown in lower case. Matching below ignores case
                            // anyway.
                            str = str.toLowerCase();
                            editblank.setText(str);
                            editblank.setCursorVisible(false);


                            Log.i(" answer", editblank.getText().toString());
                            Log.i("right answer", tempmodel.right_ans);
                            Log.i("right answer1", tempmodel.right_ans1);

                            // The text matches if it equals right_ans or any of ans1 to ans4,
                            // ignoring case. ans2 to ans4 are never replaced by an empty string
                            // when null, and equalsIgnoreCase(null) is false, so missing
                            // alternatives never match. Example: typed "Casa", ans1 "CASA" gives a
                            // match.
                            if (editblank
                                    .getText()
                                    .toString()
                                    .trim()
                                    .equalsIgnoreCase(tempmodel.right_ans)
                                    || editblank
                                    .getText()
                                    .toString()
                                    .trim()
                                    .equalsIgnoreCase(tempmodel.right_ans1)
                                    || editblank
                                    .getText()
                                    .toString()
                                    .trim()
                                    .equalsIgnoreCase(tempmodel.right_ans2)
                                    || editblank
                                    .getText()
                                    .toString()
                                    .trim()
                                    .equalsIgnoreCase(tempmodel.right_ans3)
                                    || editblank
                                    .getText()
                                    .toString()
                                    .trim()
                                    .equalsIgnoreCase(tempmodel.right_ans4)) {
                                // On a match the field shows right_ans, so the text stored below
                                // is the canonical answer even if an alternative was typed.
                                editblank
                                        .setText(tempmodel.right_ans.toString().trim());
                                // The two-second delay leaves the answer visible before the dialog
                                // opens and the result is stored.
                                editblank.postDelayed(new Runnable() {
                                    public void run() {
                                        if (mTestSeriesRightWrongDialog!=null)
                                        {
                                            mTestSeriesRightWrongDialog=null;
                                        }
                                        // Flag 1 opens the dialog in its correct state with no
                                        // answer text to show.
                                        mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(
                                                Fillintheblanks1.this, 1, "");

                                        TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(
                                                Fillintheblanks1.this);
                                        // The row records user, chapter, the field's text, the
                                        // type "fillup", "1" for correct, the question id, the
                                        // language and the session date.
                                        mTestResultDBHelper.insertIntoTestResultDb(
                                                UserInfoConstants.user_id,
                                                UserInfoConstants.test_chapter_no,
                                                editblank.getText().toString(),
                                                "fillup", "1", tempmodel.id,
                                                UserInfoConstants.str_learnLang,
                                                UserInfoConstants.test_sessionID_date);
                                        playSong(1);
                                    }
                                }, 2000);
                            } else {

                                // A wrong answer turns the field red and leaves the typed text in
                                // place for the stored row.
                                editblank
                                        .setBackgroundResource(R.drawable.no_border_round_corner_fill_bg_red);
                                editblank.postDelayed(new Runnable() {
                                    public void run() {

                                        // Flag 0 opens the wrong state and passes right_ans so the
                                        // dialog can show it.
                                        mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(Fillintheblanks1.this, 0, tempmodel.right_ans);

                                        TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(Fillintheblanks1.this);
                                        mTestResultDBHelper.insertIntoTestResultDb(
                                                UserInfoConstants.user_id,
                                                UserInfoConstants.test_chapter_no,
                                                editblank.getText().toString(),
                                                "fillup", "0", tempmodel.id,
                                                UserInfoConstants.str_learnLang,
                                                UserInfoConstants.test_sessionID_date);

                                        playSong(0);
                                    }
                                }, 2000);
                            }
                        }
                        // Returning false lets the default editor handling of the action go ahead.
                        return false;
                    }
                });
    }

    /**
     * Moves to the next question, or ends the test once counter has passed the last index. It is
     * called from the dialog callback after the flag has been set again.
     */
    private void okstop() {
        this.bmp = null;
        // Example: with 3 questions, counter is 1 or 2 here and a question is loaded. At 3 the
        // else branch ends the test.
        if (this.counter < this.datalist.size()) {
            this.tempmodel = this.datalist.get(this.counter);
            this.counter += 1;
            // A delay of 0 posts the rebuild to the UI thread's queue, so it runs after the
            // current callback returns.
            this.editblank.postDelayed(new Runnable() {
                public void run() {
                    Fillintheblanks1.this.init_hmap_nativeLang();
                    heading_text
                            .setText(hmap_nativeLang
                                    .get("test_fill_in_the_blanks_heading"));
                    heading_text.setVisibility(View.VISIBLE);
                    // This call replaces the heading set just above, so the visible heading is the
                    // slide heading from the row.
                    heading_text.setText(Fillintheblanks1.this.tempmodel.slide_heading);

                    // setQuestionData must run before the width adjustment because it creates the
                    // editblank that the adjustment resizes.
                    setQuestionData();

                    backContent_foreContent_blank_LayoutSetting();

                    Fillintheblanks1.this.parms = new LinearLayout.LayoutParams(
                            Fillintheblanks1.this.imageWidth,
                            Fillintheblanks1.this.imageHeight);
                    Fillintheblanks1.this.img
                            .setLayoutParams(Fillintheblanks1.this.parms);
                    // The image path is external storage
                    // /Lingosmio/<folder>/<chapter>/<image_name>.jpg. If decodeFile cannot read
                    // it, the result is null.
                    Fillintheblanks1.this.bmp = BitmapFactory
                            .decodeFile(Environment
                                    .getExternalStorageDirectory()
                                    + "/Lingosmio/"
                                    + Fillintheblanks1.this.folderName
                                    + "/"
                                    + Fillintheblanks1.this.chaptorNo
                                    + "/"
                                    + Fillintheblanks1.this.tempmodel.image_name
                                    + ".jpg");
                    Fillintheblanks1.this.img.setImageBitmap(Fillintheblanks1.this.bmp);
                    Fillintheblanks1.this.img
                            .startAnimation(Fillintheblanks1.this.ani2);
                    Fillintheblanks1.this.englishsentects
                            .startAnimation(Fillintheblanks1.this.ani);
                    Fillintheblanks1.this.englishsentects
                            .setText(Fillintheblanks1.this.tempmodel.spn_text);
                }
            }, 0);
        } else {
            // The last question's field is shown again before onEnter moves on after its own
            // delay.
            this.editblank.setVisibility(View.VISIBLE);

            onEnter();
        }


    }

    /**
     * Runs one query per slide number against the table for the learning language and turns each
     * row into a model with null text replaced by empty strings. On any exception it closes the
     * cursor and database, calls finish and returns the rows collected so far.
     */
    private ArrayList<FillBlankModelFrench> callDatabase() {
        ArrayList<FillBlankModelFrench> datalist = new ArrayList<FillBlankModelFrench>();
        help = new Help(this);

        // The database stays open in a field after loading and is closed in onDestroy, or in the
        // catch block on failure.
        db = help.getWritableDatabase();

        for (int j = 0; j < slideno.length; j++) {
            Cursor cur = null;
            try {
                // slide_no is matched both as a number and as text
                String query = "";
                if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("spanish")) {
                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_eng2spn where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
                } else if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("english")) {

                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_spn2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";

                } else if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("english_p")) {
                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_por2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
                } else if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("english_h")) {
                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_hin2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
                } else if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("english_r")) {
                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_rus2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
                } else if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("english_t")) {
                    // For Thai the eighth column is thai_text, and for French it is eng_text. All
                    // other tables use spn_text.
                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,thai_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_thai2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
                } else if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("french")) {


                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,eng_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_eng2french where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
                } else if (UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("english_it")) {
                    query = "select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id from test_fillinblank_italian2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
                }
                // The slide number is bound twice, once for the numeric CAST and once as text, and
                // the chapter number third.
                cur = db.rawQuery(query, new String[]{slideno[j], slideno[j],
                        String.valueOf(chaptorNo)});

                if ((cur != null) && (cur.getCount() > 0)) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        FillBlankModelFrench FillBlankModel = new FillBlankModelFrench();
                        FillBlankModel.right_ans = cur.getString(cur
                                .getColumnIndex("right_ans"));
                        FillBlankModel.right_ans1 = cur.getString(cur
                                .getColumnIndex("ans1"));
                        FillBlankModel.right_ans2 = cur.getString(cur
                                .getColumnIndex("ans2"));
                        FillBlankModel.right_ans3 = cur.getString(cur
                                .getColumnIndex("ans3"));
                        FillBlankModel.right_ans4 = cur.getString(cur
                                .getColumnIndex("ans4"));
                        FillBlankModel.fore_content = cur.getString(cur
                                .getColumnIndex("fore_content"));
                        FillBlankModel.back_content = cur.getString(cur
                                .getColumnIndex("back_content"));
                        // Column 7 is read by position because its name depends on the language.
                        // It is always the eighth selected column.
                        FillBlankModel.spn_text = cur.getString(7);
                        FillBlankModel.sound_name = cur.getString(cur
                                .getColumnIndex("sound_name"));
                        FillBlankModel.sound_time = cur.getString(cur
                                .getColumnIndex("sound_time"));
                        FillBlankModel.image_name = cur.getString(cur
                                .getColumnIndex("image_name"));
                        FillBlankModel.slide_heading = cur.getString(cur
                                .getColumnIndex("slide_heading"));
                        // id is the thirteenth selected column, read by position.
                        FillBlankModel.id = cur.getString(12);
                        // These defaults keep split, measure and path building from seeing null.
                        // ans2, ans3 and ans4 are not defaulted.
                        if (FillBlankModel.fore_content == null) {
                            FillBlankModel.fore_content = "";
                        }
                        if (FillBlankModel.back_content == null) {
                            FillBlankModel.back_content = "";
                        }
                        if (FillBlankModel.right_ans == null) {
                            FillBlankModel.right_ans = "";
                        }
                        if (FillBlankModel.right_ans1 == null) {
                            FillBlankModel.right_ans1 = "";
                        }
                        if (FillBlankModel.spn_text == null) {
                            FillBlankModel.spn_text = "";
                        }
                        if (FillBlankModel.sound_name == null) {
                            FillBlankModel.sound_name = "";
                        }
                        if (FillBlankModel.sound_time == null) {
                            FillBlankModel.sound_time = "";
                        }
                        if (FillBlankModel.image_name == null) {
                            FillBlankModel.image_name = "";
                        }
                        if (FillBlankModel.slide_heading == null) {
                            FillBlankModel.slide_heading = "";
                        }
                        // "none;" and "None;" are removed before "none" and "None" so the
                        // semicolon goes too. Example: "none; el" becomes " el". This is plain
                        // substring removal, so it applies wherever the text occurs.
                        FillBlankModel.fore_content = FillBlankModel.fore_content
                                .replace("none;", "");
                        FillBlankModel.fore_content = FillBlankModel.fore_content
                                .replace("None;", "");
                        FillBlankModel.fore_content = FillBlankModel.fore_content
                                .replace("none", "");
                        FillBlankModel.fore_content = FillBlankModel.fore_content
                                .replace("None", "");
                        FillBlankModel.back_content = FillBlankModel.back_content
                                .replace("none;", "");
                        FillBlankModel.back_content = FillBlankModel.back_content
                                .replace("None;", "");
                        FillBlankModel.back_content = FillBlankModel.back_content
                                .replace("none", "");
                        FillBlankModel.back_content = FillBlankModel.back_content
                                .replace("None", "");
                        datalist.add(FillBlankModel);
                    }
                }
                cur.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                if (cur != null)
                    cur.close();
                // Closing the database and finishing here leads onCreate to stop through its
                // isFinishing check.
                db.close();
                finish();
                return datalist;
            }
        }
        return datalist;
    }

    /**
     * Loads the sentence animation and the image fade animation, starts them once for the first
     * question, and keeps them in fields for okstop.
     */
    private void loadingAnimation() {
        this.ani = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.trance);
        this.ani2 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.fedinn);
        this.img.startAnimation(this.ani2);
        englishsentects.startAnimation(this.ani);
    }

    /**
     * Fills the screen for the first question: it builds the question row, sizes and loads the
     * image, sets heading and sentence, clears the gap and adjusts its width.
     */
    private void dataSet() {
        setQuestionData();

        this.parms = new LinearLayout.LayoutParams(this.imageWidth, this.imageHeight);
        this.img.setLayoutParams(this.parms);
        this.bmp = BitmapFactory.decodeFile(Environment
                .getExternalStorageDirectory()
                + "/Lingosmio/"
                + this.folderName
                + "/"
                + this.chaptorNo
                + "/"
                + this.tempmodel.image_name + ".jpg");
        this.img.setImageBitmap(this.bmp);
        heading_text.setText(tempmodel.slide_heading);
        englishsentects.setText(this.tempmodel.spn_text);
        editblank.setText("");
        backContent_foreContent_blank_LayoutSetting();

    }

    /**
     * Plays the correct (1) or wrong (0) cue, then one second later replaces it with the current
     * slide's mp3 from the course folder. Any earlier player is released first so only one plays
     * at a time.
     */
    private void playSong(final int flag) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        if (flag == 1)
            this.mediaPlayer = MediaPlayer.create(
                    getApplicationContext(), R.raw.correct_test);
        else if (flag == 0)
            this.mediaPlayer = MediaPlayer.create(
                    getApplicationContext(), R.raw.new_wrong_sound);

        // setVolume takes a left and a right channel value.
        this.mediaPlayer.setVolume(100.0F, 100.0F);
        this.mediaPlayer.start();
        // The one-second delay lets the cue play before the slide's own audio starts.
        this.editblank.postDelayed(new Runnable() {
            public void run() {
                if (Fillintheblanks1.this.mediaPlayer != null) {
                    Fillintheblanks1.this.mediaPlayer.release();
                    Fillintheblanks1.this.mediaPlayer = null;
                }
                // The audio path is /Lingosmio/<folder>/<chapter>/<sound_name>.mp3, with
                // whitespace trimmed from the name.
                Fillintheblanks1.this.mediaPlayer = MediaPlayer
                        .create(Fillintheblanks1.this,
                                Uri.parse(Environment
                                        .getExternalStorageDirectory()
                                        + "/Lingosmio/"
                                        + Fillintheblanks1.this.folderName
                                        + "/"
                                        + Fillintheblanks1.this.chaptorNo
                                        + "/"
                                        + Fillintheblanks1.this.tempmodel.sound_name
                                        .trim() + ".mp3"));
                // MediaPlayer.create returns null when the file cannot be opened, so a missing
                // clip is skipped quietly.
                if (Fillintheblanks1.this.mediaPlayer == null)
                    return;
                Fillintheblanks1.this.mediaPlayer.setVolume(100.0F, 100.0F);
                Fillintheblanks1.this.mediaPlayer.start();
            }
        }, 1000);
    }

    /**
     * Two seconds after the last question, opens JumbleWord1 for the same chapter unless the
     * language is French, then finishes this screen in both cases.
     */
    private void onEnter() {
        editblank.postDelayed(new Runnable() {
            public void run() {
                if (!UserInfoConstants.str_learnLang
                        .equalsIgnoreCase("french")) {
                    Intent i = new Intent(Fillintheblanks1.this,
                            JumbleWord1.class);
                    i.putExtra("chaptorNo", chaptorNo);
                    startActivity(i);
                }
                finish();
            }
        }, 2000);
    }

    /**
     * Releases the database opened in callDatabase and any player still holding audio.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.db.close();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Shows the exit confirmation dialog instead of leaving the test at once.
     */
    public void onBackPressed() {
        Exit_Confirmation_Dialog.showNetworkAlert(this);
    }

    /**
     * Function for single line edittext long width resize
     */
    @SuppressLint("UseValueOf")
    private void backContent_foreContent_blank_LayoutSetting() {


        // An answer wider than the screen gets a full-row field, so it is not clipped. Otherwise
        // the field is the answer plus "xyz". Example: with screenWidth 480 and an answer
        // measuring 520 px, the field fills the row. The screenWidth > 0 check skips this when no
        // width is known.
        if (getWidthOfString(tempmodel.right_ans) > screenWidth
                && screenWidth > 0)
            editblank.setLayoutParams(new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        else
            editblank.setLayoutParams(new FlowLayout.LayoutParams(
                    getWidthOfString(tempmodel.right_ans + "xyz"),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Measures the drawn width of a string with the question paint
     */
    @SuppressLint("UseValueOf")
    private int getWidthOfString(String string) {

        // measureText over the whole string gives its width in pixels with mPaint's size and bold
        // typeface. The result is cast down to an int.
        return (int) mPaint.measureText(string, 0, string.length());

    }

    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Callback from TestSeriesRightWrongDialogInterfaceForCallBack when the dialog's OK is
     * pressed. After two seconds it allows the next answer and advances with okstop.
     */
    public void dialogOkbtnCallBackMethod() {


        editblank.postDelayed(new Runnable() {
            public void run() {
                doneKeyPressFlag = true;
                okstop();

            }
        }, 2000);

    }

    /**
     * Reloads native-language strings for the current native language every time a question
     * advances.
     */
    private void init_hmap_nativeLang() {
        this.hmap_nativeLang = new NativeLangTraslationHelper()
                .getNativeText(UserInfoConstants.str_nativeLang);
    }

    /**
     * Derives sizes from the display width and stores them only when both are positive. Example:
     * widthPixels 1080 gives imageWidth 432 (40%) and imageHeight 270 (25%). Both are computed
     * from widthPixels.
     */
    private void getHeightWidth() {


        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int heightContentView = getResources().getDisplayMetrics().widthPixels;

        imageWidth = ((screenWidth * 40) / 100);
        imageHeight = ((heightContentView * 25) / 100);
        parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);

        if (imageWidth > 0 && imageHeight > 0) {
            this.editor.putInt("Image_width", imageWidth);
            this.editor.putInt("Image_height", imageHeight);
            this.editor.putInt("screen_width", screenWidth);
            // commit writes synchronously, so onCreate's next reads of these keys see the new
            // values.
            this.editor.commit();

        }

    }
}
