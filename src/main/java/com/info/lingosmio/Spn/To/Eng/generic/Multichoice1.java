/*
 * Runs a picture quiz. Each question shows one prompt word and two or three captioned images, and
 * the user taps the image whose caption matches the stored answer. onCreate loads the questions
 * for the chapter and slide numbers from the launching intent into datalist through callDataBase,
 * then setDataInUI shows the question at index count. A correct tap plays the question's sound and
 * moves count and temphash on; after a delay LoadingNextTask restores the views and calls
 * setDataInUI again, and after the last question the screen finishes. Each displayed question also
 * adds one to the chapter progress counter held in UserInfoConstants.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.ImageAndData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Keeps the quiz position in count and temphash. The three click handlers and LoadingNextTask read
 * and update them, all on the main thread.
 */
public class Multichoice1 extends Activity {

    SQLiteDatabase db;
    /**
     * Map for the question on screen. It is set to datalist.get(count) at start and after each
     * correct answer that leaves a next question; its keys are the ones filled in callDataBase.
     */
    HashMap<String, Object> temphash;
    /**
     * One map per quiz row, ordered by the slideno array first and then by cursor order within
     * each slide.
     */
    ArrayList<HashMap<String, Object>> datalist;
    Help help;
    String[] slideno;
    TextView option1, option2, option3, englishword, txtV_heading;
    ImageView imgfirst, imgsecond, imgthird;
    String chaptorNo;
    /**
     * Index of the current question. It only grows, by one per correct answer, and reaching
     * datalist.size() ends the screen.
     */
    int count = 0;
    /**
     * Bitmaps last decoded into the three ImageViews; onDestroy recycles any still referenced
     * here.
     */
    Bitmap bmp1 = null, bmp2 = null, bmp3 = null;
    HashMap<String, String> hmap_LearnTextTranslate;

    MediaPlayer mediaPlayer;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    /**
     * Display size in pixels, used only to detect a 600 by 976 screen, which gets larger captions
     * and fixed image sizes.
     */
    int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multichoice);

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // slideno is iterated right below and in callDataBase, so a missing array throws there.
        // chaptorNo goes into the query and into every file path.
        chaptorNo = getIntent().getStringExtra("chaptorNo");
        slideno = getIntent().getStringArrayExtra("slideno");

        // Map of interface words for the learner's language; only its "Chapter" entry is used
        // here, for the action bar title.
        hmap_LearnTextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_LearnTextTranslate.get("Chapter") + " " + chaptorNo);

        for (String str : slideno) {
            Log.d("slideno ", getClass().getName() + " " + str);
        }
        txtV_heading = (TextView) findViewById(R.id.textView_heading);


        englishword = (TextView) findViewById(R.id.textspanis);
        option1 = (TextView) findViewById(R.id.textView3);
        option2 = (TextView) findViewById(R.id.textView4);
        option3 = (TextView) findViewById(R.id.textView5);

        imgfirst = (ImageView) findViewById(R.id.imageView1);
        imgsecond = (ImageView) findViewById(R.id.imageView2);
        imgthird = (ImageView) findViewById(R.id.imageView3);


        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);


        datalist = callDataBase();
        // A failed query has already finished the screen; get(0) on an empty list would throw.
        if (isFinishing())
            return;
        temphash = datalist.get(count);

        // Each of the three images has its own handler; the captions get no listener here.
        imgfirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgfirst_ClickEventWorking();
            }

        });

        imgsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgsecond_ClickEventWorking();
            }
        });

        imgthird.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imgthird_ClickEventWorking();
            }

        });
        // Shows the first question; later ones are shown by LoadingNextTask.
        setDataInUI();


    }

    /**
     * Runs one query per slide number and turns each result row into a question map. The database
     * is opened here and closed before returning on both the normal and the error path.
     */
    private ArrayList<HashMap<String, Object>> callDataBase() {
        ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
        help = new Help(this);
        db = help.getReadableDatabase();

        // Any exception ends the loop early: the cursor and database are closed, the activity is
        // finished and the rows gathered so far are returned.
        for (int i = 0; i < slideno.length; i++) {
            Cursor cursor = null;
            try {
                // slide_no is matched both as a number and as text
                cursor = db.rawQuery("select " +
                        "DISTINCT eng_text," +
                        "spn_text," +
                        "image_name," +
                        "sound_name," +
                        "option1,img1," +
                        "option2,img2 " +
                        "from multiple_choice_spn2eng" +
                        " where slide_no in " +
                        " (CAST(? AS NUMERIC),?)" +
                        " and " +
                        "chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            HashMap<String, Object> h1 = new HashMap<String, Object>();
                            // Columns are read by position: 0 eng_text, 1 spn_text, 2 image_name,
                            // 3 sound_name, 4 option1, 5 img1, 6 option2, 7 img2. So the
                            // "spanishword" key holds eng_text, shown as the prompt, and
                            // "englishword" holds spn_text, the text the click handlers compare
                            // against.
                            h1.put("soundfilenameforvocab", cursor.getString(3));

                            h1.put("spanishword", cursor.getString(0));
                            h1.put("englishword", cursor.getString(1));
                            ImageAndData[] harr;
                            // A row whose option2 is null or empty gives a two-option question;
                            // otherwise it gives three. The first option always pairs image_name
                            // with spn_text, so it is the correct one until setDataInUI shuffles
                            // the array. For example, a row with option2 "" yields {image_name,
                            // spn_text} and {img1, option1}.
                            if (cursor.getString(cursor.getColumnIndex("option2")) != null && !cursor.getString(cursor.getColumnIndex("option2")).toString().isEmpty()) {
                                ImageAndData obj1 = new ImageAndData();
                                obj1.img = cursor.getString(2);
                                obj1.data = cursor.getString(1);
                                ImageAndData obj2 = new ImageAndData();
                                obj2.img = cursor.getString(5);
                                obj2.data = cursor.getString(4);
                                ImageAndData obj3 = new ImageAndData();
                                obj3.img = cursor.getString(7);
                                obj3.data = cursor.getString(6);
                                harr = new ImageAndData[]{obj1, obj2, obj3};
                                Log.e("three data", "three data");
                            } else {
                                ImageAndData obj1 = new ImageAndData();
                                obj1.img = cursor.getString(2);
                                obj1.data = cursor.getString(1);
                                ImageAndData obj2 = new ImageAndData();
                                obj2.img = cursor.getString(5);
                                obj2.data = cursor.getString(4);
                                harr = new ImageAndData[]{obj1, obj2};
                                Log.e("two data", "two data");
                            }


                            h1.put("list", harr);
                            datalist.add(h1);

                            cursor.moveToNext();
                        }
                    }
                }
                cursor.close();
            } catch (Exception ex) {
                if (cursor != null)
                    cursor.close();
                db.close();
                finish();
                return datalist;
            }
        }

        db.close();
        return datalist;
    }

    /**
     * Renders temphash: shuffles its options, decodes each option's image from
     * Lingosmio/SpnToEng/<chapter>/<img>.jpg under external storage, and sets the prompt and
     * captions. Caption i always comes from the same array entry as image i, which the click
     * handlers rely on when they compare a caption with the answer.
     */
    private void setDataInUI() {
        txtV_heading.setText("Elija la traducci\u00f3n correcta");
        bimapRelease();
        // The shuffle works in place, so the array stored in temphash is reordered as well.
        ImageAndData[] imgarr = RandomizeArray((ImageAndData[]) temphash.get("list"));
        // This branch changes no visibility; for later questions LoadingNextTask has already made
        // all three slots visible before this runs.
        if (imgarr.length == 3) {

            if (width == 600 && height == 976) {
                option1.setTextSize(20);
                option2.setTextSize(20);
                option3.setTextSize(20);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
                imgfirst.setLayoutParams(parms);
                bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[0].img + ".jpg");
                imgfirst.setImageBitmap(bmp1);

                LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
                imgsecond.setLayoutParams(parmss);
                bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[1].img + ".jpg");
                imgsecond.setImageBitmap(bmp2);

                LinearLayout.LayoutParams parss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
                imgthird.setLayoutParams(parss);
                bmp3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[2].img + ".jpg");
                imgthird.setImageBitmap(bmp3);
            } else {
                bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[0].img + ".jpg");
                imgfirst.setImageBitmap(bmp1);

                bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[1].img + ".jpg");
                imgsecond.setImageBitmap(bmp2);

                bmp3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[2].img + ".jpg");
                imgthird.setImageBitmap(bmp3);
            }
            englishword.setText(temphash.get("spanishword").toString());
            option1.setText(imgarr[0].data);
            option2.setText(imgarr[1].data);
            option3.setText(imgarr[2].data);
        } else {
            // Clearing the third caption keeps text from an earlier three-option question out of
            // the hidden slot.
            option3.setText("");
            imgthird.setBackgroundResource(R.drawable.multichoice_background);
            enableView();
            option1.setVisibility(View.VISIBLE);
            option2.setVisibility(View.VISIBLE);
            option3.setVisibility(View.INVISIBLE);
            imgfirst.setVisibility(View.VISIBLE);
            imgsecond.setVisibility(View.VISIBLE);
            imgthird.setVisibility(View.INVISIBLE);
            if (width == 600 && height == 976) {
                option1.setTextSize(20);
                option2.setTextSize(20);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
                imgfirst.setLayoutParams(parms);
                bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[0].img + ".jpg");
                imgfirst.setImageBitmap(bmp1);

                LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
                imgsecond.setLayoutParams(parmss);
                bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[1].img + ".jpg");
                imgsecond.setImageBitmap(bmp2);

            } else {
                bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[0].img + ".jpg");
                imgfirst.setImageBitmap(bmp1);

                bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + imgarr[1].img + ".jpg");
                imgsecond.setImageBitmap(bmp2);
            }
            englishword.setText(temphash.get("spanishword").toString());
            option1.setText(imgarr[0].data);
            option2.setText(imgarr[1].data);


            imgthird.setVisibility(View.INVISIBLE);
            option3.setVisibility(View.INVISIBLE);
        }


        // Counts every question shown, including the first. The counter is static and this screen
        // never resets it.
        UserInfoConstants.slideCountForChapterProgress++;

        if (UserInfoConstants.totalSlideForChapterProgress != 0) {
            // Integer percentage: with 3 slides shown out of 8, 300 / 8 gives 37. The check above
            // skips this when the total is zero, which would otherwise divide by zero.
            chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
        }
    }

    /**
     * Handles a tap on the first image by comparing its caption with the answer; the second and
     * third handlers do the same for their own slot. Views are disabled first so that no second
     * tap lands while feedback is showing.
     */
    private void imgfirst_ClickEventWorking() {
        disableView();
        if (temphash.get("englishword").toString().equals(option1.getText().toString())) {
            bimapRelease();
            // Example: with 5 questions, a correct answer at index 4 makes count 5. That fails the
            // size check and takes the finishing branch.
            count++;
            if (count < datalist.size()) {
                // playSong reads temphash, so it must run before temphash moves to the next
                // question; that way the sound belongs to the question just answered.
                playSong();
                imgfirst.setBackgroundResource(R.drawable.shapgreen);
                temphash = datalist.get(count);
                // After 3 seconds all slots are hidden, and LoadingNextTask brings back the ones
                // the next question needs.
                imgfirst.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgfirst.setVisibility(View.INVISIBLE);
                        imgsecond.setVisibility(View.INVISIBLE);
                        imgthird.setVisibility(View.INVISIBLE);
                        option1.setVisibility(View.INVISIBLE);
                        option2.setVisibility(View.INVISIBLE);
                        option3.setVisibility(View.INVISIBLE);
                        new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, 3000);
            } else {
                imgfirst.setBackgroundResource(R.drawable.shapgreen);
                playSong();
                // The finish delay is the sound length plus one second, for example 2500 ms for a
                // 1500 ms clip, or 2000 ms when no player could be created.
                imgfirst.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, mediaPlayer == null ? 1000 + 1000 : mediaPlayer.getDuration() + 1000);
            }
        } else {
            // A wrong answer shows a different background for one second, then resets it and
            // re-enables the views. count and temphash stay as they are, so the same question can
            // be tried again.
            imgfirst.setBackgroundResource(R.drawable.shape);
            imgfirst.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgfirst.setBackgroundResource(R.drawable.multichoice_background);
                    enableView();
                }
            }, 1000);

        }
    }

    /**
     * Same flow as imgfirst_ClickEventWorking, for the second slot and its caption.
     */
    private void imgsecond_ClickEventWorking() {
        disableView();
        if (temphash.get("englishword").toString().equals(option2.getText().toString())) {
            bimapRelease();
            count++;
            if (count < datalist.size()) {
                playSong();
                imgsecond.setBackgroundResource(R.drawable.shapgreen);
                temphash = datalist.get(count);
                imgsecond.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgfirst.setVisibility(View.INVISIBLE);
                        imgsecond.setVisibility(View.INVISIBLE);
                        imgthird.setVisibility(View.INVISIBLE);
                        option1.setVisibility(View.INVISIBLE);
                        option2.setVisibility(View.INVISIBLE);
                        option3.setVisibility(View.INVISIBLE);
                        new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, 3000);
            } else {
                imgsecond.setBackgroundResource(R.drawable.shapgreen);
                playSong();
                imgsecond.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, mediaPlayer == null ? 1000 + 1000 : mediaPlayer.getDuration() + 1000);
            }
        } else {
            imgsecond.setBackgroundResource(R.drawable.shape);
            imgsecond.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgsecond.setBackgroundResource(R.drawable.multichoice_background);
                    enableView();
                }
            }, 1000);

        }
    }

    /**
     * Same flow for the third slot. In a two-option question this slot is invisible, so it
     * receives no taps.
     */
    private void imgthird_ClickEventWorking() {
        disableView();
        if (temphash.get("englishword").toString().equals(option3.getText().toString())) {
            bimapRelease();
            count++;
            if (count < datalist.size()) {
                playSong();
                imgthird.setBackgroundResource(R.drawable.shapgreen);
                temphash = datalist.get(count);
                imgthird.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgfirst.setVisibility(View.INVISIBLE);
                        imgsecond.setVisibility(View.INVISIBLE);
                        imgthird.setVisibility(View.INVISIBLE);
                        option1.setVisibility(View.INVISIBLE);
                        option2.setVisibility(View.INVISIBLE);
                        option3.setVisibility(View.INVISIBLE);
                        new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, 3000);
            } else {
                imgthird.setBackgroundResource(R.drawable.shapgreen);
                playSong();
                imgthird.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, mediaPlayer == null ? 1000 + 1000 : mediaPlayer.getDuration() + 1000);
            }
        } else {
            imgthird.setBackgroundResource(R.drawable.shape);
            imgthird.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgthird.setBackgroundResource(R.drawable.multichoice_background);
                    enableView();
                }
            }, 1000);

        }
    }

    /**
     * Plays the sound named in temphash as an .mp3 from the chapter folder. Any earlier player is
     * released first, so only one is held at a time.
     */
    private void playSong() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(Multichoice1.this, Uri.parse(Environment.getExternalStorageDirectory() + "/" + "Lingosmio/SpnToEng/" + chaptorNo + "/" + temphash.get("soundfilenameforvocab").toString().trim() + ".mp3"));
        // create() returns null when the sound file cannot be opened
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(100f, 100f);
            mediaPlayer.start();
        }
    }

    /**
     * Swaps each position with a randomly chosen one at or before it and returns the same array
     * object, not a copy.
     */
    public ImageAndData[] RandomizeArray(ImageAndData[] data) {
        Random rgen = new Random(); // Random number generator
        for (int i = 0; i < data.length; i++) {
            // For a three-element array, i = 0 swaps the first item with itself, i = 1 picks 0 or
            // 1, and i = 2 picks 0, 1 or 2. Each of the 6 orders comes out with equal chance.
            int randomPosition = rgen.nextInt(i + 1);
            ImageAndData temp = data[i];
            data[i] = data[randomPosition];
            data[randomPosition] = temp;
        }
        return data;
    }

    /**
     * Does no background work; it only gets the next step posted back to the main thread, where
     * onPostExecute runs.
     */
    class LoadingNextTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // temphash already points at the next question here, so its option count decides
            // whether two or three slots are shown again.
            ImageAndData[] arr = ((ImageAndData[]) temphash.get("list"));
            if (arr.length == 2) {
                imgfirst.setVisibility(View.VISIBLE);
                imgsecond.setVisibility(View.VISIBLE);
                option1.setVisibility(View.VISIBLE);
                option2.setVisibility(View.VISIBLE);
                imgfirst.setBackgroundResource(R.drawable.multichoice_background);
                imgsecond.setBackgroundResource(R.drawable.multichoice_background);
                enableView();
            } else {
                imgfirst.setVisibility(View.VISIBLE);
                imgsecond.setVisibility(View.VISIBLE);
                imgthird.setVisibility(View.VISIBLE);
                option1.setVisibility(View.VISIBLE);
                option2.setVisibility(View.VISIBLE);
                option3.setVisibility(View.VISIBLE);
                imgfirst.setBackgroundResource(R.drawable.multichoice_background);
                imgsecond.setBackgroundResource(R.drawable.multichoice_background);
                imgthird.setBackgroundResource(R.drawable.multichoice_background);
                enableView();
            }
            // Rendering comes after the visibility and background reset, so the new question
            // starts enabled and with neutral backgrounds.
            setDataInUI();
        }
    }

    /**
     * Covers images and captions alike, though only the images have click listeners.
     */
    private void disableView() {
        imgfirst.setEnabled(false);
        imgsecond.setEnabled(false);
        imgthird.setEnabled(false);
        option1.setEnabled(false);
        option2.setEnabled(false);
        option3.setEnabled(false);
    }

    /**
     * Called after wrong-answer feedback and when a new question is shown.
     */
    private void enableView() {
        imgfirst.setEnabled(true);
        imgsecond.setEnabled(true);
        imgthird.setEnabled(true);
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
    }

    /**
     * Only drops the field references and recycles nothing. The ImageViews keep drawing the
     * bitmaps they were given, which stay on screen during the feedback delay.
     */
    private void bimapRelease() {
        if (bmp1 != null) {
            bmp1 = null;
        }
        if (bmp2 != null) {
            bmp2 = null;
        }
        if (bmp3 != null) {
            bmp3 = null;
        }
    }

    /**
     * Frees what is still held: bitmaps left in the fields and the media player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bmp1 != null) {
            bmp1.recycle();
            bmp1 = null;
        }
        if (bmp2 != null) {
            bmp2.recycle();
            bmp2 = null;
        }
        if (bmp3 != null) {
            bmp3.recycle();
            bmp3 = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Back is routed to Exit_Confirmation_Dialog.showNetworkAlert and the default handling is not
     * called, so the press does not finish the screen by itself.
     */
    @Override
    public void onBackPressed() {
        Exit_Confirmation_Dialog.showNetworkAlert(this);
    }
}
