/*
 * Entry screen for one Spanish-to-English chapter. It makes the storage folders, reads the
 * chapter's expected file count from the local database, and then either offers a download or
 * starts the chapter at once. Downloads run in a background service started with intent extras.
 * This screen marks a download as running through a static flag in UserInfoConstants. A task
 * repeats on the main-thread handler every second: it reads that flag, downloading_chapter and
 * downloading_count to draw progress, and otherwise compares the files on disk with the expected
 * count to switch between the Start and Download buttons. Starting resets the shared slide
 * progress counters and opens MainLoad.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.services.DownloadIntetntService;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.File;
import java.util.HashMap;

public class DownloadFileActivitySpnToEng extends Activity {
    String xmlWebSeriverUrl_Download_mp3_jpg = "";

    public static final int progress_bar_type = 0;

    Button startbtn;
    Button btnShowProgress, button_DownloadAll;

    File subfolder1;

    String chapter;
    String[] arr_chapter;

    EditText etxt;

    /**
     * Made during construction on the main thread, so timedTask runs on the UI thread and may
     * touch views directly.
     */
    Handler handler = new Handler();

    /**
     * Default start slide, replaced in chapterStart by the number typed into etxt, if any.
     */
    String slide = "1";

    HashMap<String, String> hmap_learnLang;

    ProgressBar p_bar;
    TextView textView_downloading_heading;
    LinearLayout layout_progress;

    /**
     * Expected number of files for the chapter. It is 0 when the table has no row for it; then the
     * progress bar is never set and any folder counts as complete, since fileCount() < 0 is never
     * true.
     */
    int nooffileindb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_download);

        new UninstallInit(this);

        File mainfolder = new File(Environment.getExternalStorageDirectory() + "/Lingosmio");

        if (!mainfolder.exists()) {
            // mkdir makes only one level, so the main folder must be created before the SpnToEng
            // folder inside it.
            mainfolder.mkdir();
        }

        File subfolder = new File(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng");

        if (!subfolder.exists()) {
            subfolder.mkdir();
        }

        startbtn = (Button) findViewById(R.id.btnstart);
        button_DownloadAll = (Button) findViewById(R.id.btndownloadall);

        layout_progress = (LinearLayout) findViewById(R.id.layout_progress);

        p_bar = (ProgressBar) findViewById(R.id.progress_bar);
        textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);

        chapter = getIntent().getStringExtra("chapter");

        init_hmap_learnLang();
        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " " + chapter);

        // Both nooffileindb and subfolder1 are set before timedTask is posted, and post only
        // queues the task, so its first run comes after onCreate returns.
        nooffileindb = getNoOfFileInChaptor(chapter);

        subfolder1 = new File(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chapter);

        handler.post(timedTask);

        xmlWebSeriverUrl_Download_mp3_jpg = "http://www.course-files.example/spnxml/" + chapter.trim() + "_spntoeng.xml";

        btnShowProgress = (Button) findViewById(R.id.btndownload);
        etxt = (EditText) findViewById(R.id.editText1);

        // download button click event
        btnShowProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (new CheckInternet().isNetworkAvailable(DownloadFileActivitySpnToEng.this)) {

                    // A static flag allows one download at a time across screens; this class sets
                    // it but never clears it.
                    if (UserInfoConstants.isDownloadingInProcess) {
                        Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
                    } else {

                        UserInfoConstants.isDownloadingInProcess = true;

                        Log.e("download click", "click");

                        Intent downloadIntent = new Intent(getApplicationContext(), DownloadIntetntService.class);

                        // TYPE "1" goes with a single CHAPTER extra; the Download All path sends
                        // TYPE "2" with CHAPTER_ARRAY instead.
                        downloadIntent.putExtra("TYPE", 1 + "");

                        downloadIntent.putExtra("CHAPTER", chapter.trim());
                        downloadIntent.putExtra("URL_PART1", "https://www.course-files.example/spnxml/");
                        downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");

                        downloadIntent.putExtra("DASH_BOARD", "SpnToEng");

                        startService(downloadIntent);

                    }
                    // The button is hidden whenever the network is up, even when a download was
                    // already running; the next poll tick restores it through checkDownloading if
                    // this chapter is not the one downloading.
                    btnShowProgress.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), hmap_learnLang.get("NoInternet"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        startbtn.setText(hmap_learnLang.get("start"));
        btnShowProgress.setText(hmap_learnLang.get("download_chapters"));

        startbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chapterStart();
            }
        });

        button_DownloadAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startbtn.setVisibility(View.INVISIBLE);
                btnShowProgress.setVisibility(View.VISIBLE);

                if (UserInfoConstants.isDownloadingInProcess) {
                    Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
                } else {
                    // arr_chapter is filled only here, just before it is sent to the service.
                    initArray();
                    Toast.makeText(getApplicationContext(), "Downloading started.....", Toast.LENGTH_SHORT).show();
                    UserInfoConstants.isDownloadingInProcess = true;

                    Log.e("download click", "click");

                    Intent downloadIntent = new Intent(getApplicationContext(), DownloadIntetntService.class);

                    downloadIntent.putExtra("TYPE", 2 + "");

                    downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);
                    downloadIntent.putExtra("URL_PART1", "http://www.course-files.example/spnxml/");
                    downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");

                    downloadIntent.putExtra("DASH_BOARD", "SpnToEng");

                    startService(downloadIntent);

                    // Once every chapter is queued, the user is sent to the dashboard and this
                    // screen closes.
                    startActivity(new Intent(DownloadFileActivitySpnToEng.this, DashBoardActivity.class));
                    finish();

                }

            }
        });
        // Three cases. If the folder is missing, it is created and Download is offered. If it
        // holds fewer files than expected (for example 25 of 40), Download is offered. Otherwise
        // Start is shown and chapterStart runs at once, which also finishes this screen.
        if (!(subfolder1.exists())) {
            subfolder1.mkdir();
            startbtn.setVisibility(View.INVISIBLE);
            btnShowProgress.setVisibility(View.VISIBLE);
        } else if (fileCount() < nooffileindb) {

            startbtn.setVisibility(View.INVISIBLE);
            btnShowProgress.setVisibility(View.VISIBLE);
        }

        else {
            btnShowProgress.setVisibility(View.INVISIBLE);
            startbtn.setVisibility(View.VISIBLE);
            chapterStart();
        }

    }

    private Runnable timedTask = new Runnable() {

        @Override
        public void run() {

            // The ids are compared ignoring case, so the bar shows only while the running download
            // belongs to this chapter.
            if (UserInfoConstants.isDownloadingInProcess && ("SpnToEng_" + chapter).equalsIgnoreCase(UserInfoConstants.downloading_chapter)) {

                layout_progress.setVisibility(View.VISIBLE);
                btnShowProgress.setVisibility(View.INVISIBLE);

                // For example, 12 files done of 40 gives 1200 / 40 = 30 percent. The zero check
                // avoids dividing by zero.
                if (nooffileindb > 0) p_bar.setProgress((UserInfoConstants.downloading_count * 100) / nooffileindb);
                textView_downloading_heading.setText(hmap_learnLang.get("downloading") + "..." + UserInfoConstants.downloading_count + "/" + nooffileindb);

            } else {
                layout_progress.setVisibility(View.INVISIBLE);

                // Re-checked on every tick, so Start appears once the files on disk reach the
                // expected count.
                checkDownloading();


            }
            // The task reschedules itself on both branches and keeps running until onDestroy
            // removes it.
            handler.postDelayed(this, 1000);
        }

    };

    private void checkDownloading() {

        if (fileCount() < nooffileindb) {

            startbtn.setVisibility(View.INVISIBLE);
            btnShowProgress.setVisibility(View.VISIBLE);
        }

        else {
            btnShowProgress.setVisibility(View.INVISIBLE);
            startbtn.setVisibility(View.VISIBLE);
        }
    }

    private int fileCount() {
        File[] files = subfolder1.listFiles();
        // listFiles returns null if the folder is missing or cannot be read, and that counts as 0.
        // Every entry is counted, including subfolders and partly written files.
        return files == null ? 0 : files.length;
    }

    private void initArray() {
        // A fixed list of 64 chapter ids, all sent to the service for Download All.
        arr_chapter = new String[]{"1d", "2a", "2b", "3a", "3b", "4a", "4b", "5a", "5b",
                "6a", "6b", "6c", "7a", "7b", "7c", "8a", "8b", "8c", "9a", "9b", "10a", "10b", "11a", "11b", "12a", "12b",
                "13a", "13b", "14a", "14b", "15a", "15b", "16a", "16b", "17a", "17b", "18a", "18b", "19a", "19b", "20a", "20b",
                "21a", "21b", "22a", "22b", "23a", "23b", "24a", "24b", "25a", "25b", "26a", "26b", "27a", "27b", "28a", "28b",
                "29a", "29b", "30a", "30b", "31a", "31b"};
    }

    private void chapterStart() {

        // Resets the shared progress before the chapter begins; the conversation screens raise the
        // count as each one first opens.
        UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
        UserInfoConstants.slideCountForChapterProgress = 0;

        // toString() on an EditText's text does not give null, so only the empty case falls back
        // to "1". The typed value is passed on as a string without checks.
        if (etxt.getText().toString() != null && !etxt.getText().toString().isEmpty()) {
            slide = etxt.getText().toString();
        } else {
            slide = "1";
        }

        // #########ANALYTICS TRACKING#############//

        UninstallAnalytics.with(this).track("Chapter Taken", new Properties().putValue("Spanish to English  - ANDROID APP", chapter));
        // #########ANALYTICS TRACKING#############//
        Intent in2 = new Intent(getApplicationContext(), MainLoad.class);
        in2.putExtra("chaptorNo", chapter);
        in2.putExtra("slideno", slide);
        in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in2);

        // Finishing here keeps the back stack from returning to the download screen after a
        // chapter starts.
        finish();
    }

    @Override
    protected void onPause() {

        super.onPause();
        UninstallSession.appFocusChange();
    }

    /**
     * Reads total_no for the trimmed chapter name. It returns 0 when no row matches. A non-numeric
     * total_no throws NumberFormatException, which is not caught here.
     */
    public int getNoOfFileInChaptor(String chaptor) {
        int total = 0;
        // A new helper and database are opened on each call and closed before returning.
        Help help = new Help(this);
        SQLiteDatabase database = help.getReadableDatabase();
        String query = "select total_no from image_sound_total_spn2eng where chapter_name=?";

        Cursor cursor = database.rawQuery(query, new String[]{chaptor.trim()});

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            total = Integer.parseInt(cursor.getString(cursor.getColumnIndex("total_no")));

            Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@", "cursor.getCount() = " + cursor.getCount());
        }

        Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", "" + chaptor);

        Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", "" + total);

        cursor.close();
        database.close();
        help.close();

        return total;
    }

    private void init_hmap_learnLang() {
        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
    }



    @Override
    protected void onDestroy() {
        // Stops the polling so it no longer updates this screen's views after it is destroyed.
        handler.removeCallbacks(timedTask);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Exit_Confirmation_Dialog.showNetworkAlert(DownloadFileActivitySpnToEng.this);
    }

    /**
     * Works out the slide count used for chapter progress. The first query counts all of the
     * chapter's slide rows and the second counts only its conversation rows. With no conversation
     * rows the result is total + 1; otherwise it is conversation × 2 + total + 2. For example, 10
     * rows with 3 conversations gives 3 × 2 + 10 + 2 = 18, and 10 rows with none gives 11. Unlike
     * getNoOfFileInChaptor, this uses chapter without trimming it.
     */
    public int getTotalSlide() {
        Help help = new Help(this);
        SQLiteDatabase db = help.getReadableDatabase();
        Cursor cursor = null;
        int totla_slide = 0;
        int totalSlide1 = 0;
        int totalSlide2 = 0;
        try {

            String queryString = "select count(*) from slide_reffrence_spn2eng where  chapter_no=?";
            Log.e("gggggggggg ", queryString + "");
            cursor = db.rawQuery(queryString, new String[]{chapter});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // count(*) always returns exactly one row, so this loop reads a single value.
                    while (!cursor.isAfterLast()) {
                        totalSlide1 = Integer.parseInt(cursor.getString(0));
                        Log.e("totla slide", cursor.getString(0) + "");
                        cursor.moveToNext();
                    }
                }
            } else {
                totalSlide1 = 0;
            }

            // The first cursor is closed before the variable is reused for the second query.
            if (cursor != null) cursor.close();
            cursor = null;
            queryString = "select count(*) from slide_reffrence_spn2eng where  chapter_no=? and reff_tbl_name='conversation'";
            Log.e("gggggggggg ", queryString + "");
            cursor = db.rawQuery(queryString, new String[]{chapter});

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        totalSlide2 = Integer.parseInt(cursor.getString(0));
                        Log.e("totla slide", cursor.getString(0) + "");
                        cursor.moveToNext();
                    }
                }
            } else {
                totalSlide2 = 0;
            }

            if (totalSlide2 == 0) {
                totla_slide = totalSlide1 + 1;
            } else {
                totla_slide = totalSlide2 * 2 + totalSlide1 + 2;
            }
            if (cursor != null) cursor.close();
            db.close();
            help.close();

        } catch (Exception e) {
            e.printStackTrace();
            cursor.close();
            db.close();
        }
        return totla_slide;
    }



}
