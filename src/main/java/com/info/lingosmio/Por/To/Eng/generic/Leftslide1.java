/*
 * Shows a chapter's slide rows one at a time. Rows for the slide numbers in the launching intent
 * are read from the local database into a list. A background task then walks that list, and on the
 * UI thread each step inflates a row view, animates its left and right text in, plays its sound
 * file and advances the shared chapter progress counters. The counter field is shared between the
 * threads: the background loop advances it, and the UI callbacks use counter-1 as the index of the
 * row just shown. For chapter "29a" the slide numbers are shown one per continue press; otherwise,
 * or once they run out, the continue button closes the activity.
 */
package com.info.lingosmio.Por.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.LeftSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Leftslide1 extends Activity {
    /**
     * Slide numbers queried by calldatabase; in the one-at-a-time mode it holds only the current
     * slide number.
     */
    String[] slideno;
    LinearLayout container;
    LayoutInflater inflater;
    Button contineu;
    /**
     * Index of the next row of datalist to show; written on the background thread and read on the
     * UI thread.
     */
    int counter = 0;
    SQLiteDatabase db;
    ArrayList<LeftSlideModel> datalist;
    LeftSlideModel tempmodel;
    ScrollView scrView;
    long sound_time;
    Help help;
    TextView heading_top;
    String chaptorNo;
    Dialog dailog;
    Dialog dailogg;
    ImageView dailogclose;
    ImageView dailogclosee;
    TextView dtextview;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    HashMap<String, String> hmap_learnLang;
    MyAsyncTask mMyAsyncTask;
    MediaPlayer mediaPlayer ;
    /**
     * True when the slide numbers are stepped through one per continue press; it is only set for
     * chapter "29a".
     */
    boolean flag20b = false;
    /**
     * Full list of slide numbers in the one-at-a-time mode; tempCounter is the index of the next
     * one to load.
     */
    String[] tempArray;
    int tempCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_leftslide);


        // Both extras are required: chaptorNo feeds the title, the query and the sound path, and
        // the trim below throws if it is absent.
        chaptorNo=getIntent().getStringExtra("chaptorNo");
        slideno=getIntent().getStringArrayExtra("slideno");

        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+chaptorNo);

        datalist=new ArrayList<>();
        heading_top=(TextView) findViewById(R.id.textView1);
        container = (LinearLayout) findViewById(R.id.container);
        scrView=(ScrollView) findViewById(R.id.scrollView_container);
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contineu= (Button) findViewById(R.id.button1);
        // Hidden until the last row has been shown and its sound has had time to play.
        contineu.setVisibility(View.INVISIBLE);

        help=new Help(this);
        dailogg = new Dialog(this);
        dailogg.setContentView(R.layout.custdialog);
        dailogclosee=(ImageView) dailogg.findViewById(R.id.imgclose);
        dtextview=(TextView) dailogg.findViewById(R.id.dtextView);

        chapter_progress           = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per  = (TextView) findViewById(R.id.progress_percent);



        // calldatabase closes this database when it finishes, which is why it is opened again
        // before every reload.
        db=help.getWritableDatabase();

        // Example: slide numbers {"5","6","7"} leave tempArray holding all three, slideno as {"5"}
        // and tempCounter at 1.
        if(chaptorNo.trim().equalsIgnoreCase("29a")){
            tempArray = slideno;
            slideno = new String[]{tempArray[tempCounter]};
            tempCounter++;
            flag20b = true;
            calldatabase();

        } else {
            calldatabase();
        } //end else

        SetDataInUI();


        //click of continue button
        contineu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                 //20b check
                if (flag20b) {

                    // Continuing the example, presses load "6" and then "7"; once tempCounter
                    // reaches 3 the next press finishes the activity.
                    if (tempArray.length > tempCounter) {
                        slideno = new String[]{tempArray[tempCounter]};
                        tempCounter++;
                        flag20b = true;
                        // Ends the old task, which may still sleep after its last row, before
                        // the counter and the rows it reads are reset.
                        mMyAsyncTask.cancel(true);
                        // Reset so the new task reads the refilled list from its first row.
                        counter = 0;
                        heading_top.setText("");
                        container.setVisibility(View.INVISIBLE);
                        contineu.setVisibility(View.INVISIBLE);
                        // After one second the old rows are removed, the database is reopened, the
                        // list is refilled for the new slide number and a new task starts.
                        container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                container.removeAllViews();
                                db = help.getWritableDatabase();
                                datalist.clear();
                                calldatabase();
                                container.setVisibility(View.VISIBLE);
                                SetDataInUI();
                            }
                        }, 1000);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }




            }
        });


    }


    /**
     * Appends the matching rows for each slide number, in order, to datalist. slide_no is compared
     * both as a bare value and as a quoted string, so numeric and text values in the column both
     * match. On any exception the cursor and database are closed and the activity finishes.
     */
    private void calldatabase() {

        Cursor cur = null;

        try {
            for(int i=0;i<slideno.length;i++) {

                cur = db.rawQuery("select left_text,right_text,popup,popup_text,sound_file,sound_time,heading from left_sliding_por2eng where slide_no in  ("
                        + slideno[i] + ",'" + slideno[i] + "') and chapter_no='" + chaptorNo + "'", null);
                // A slide number with no rows adds nothing to the list.
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        LeftSlideModel leftSlideModel = new LeftSlideModel();
                        leftSlideModel.left_text = cur.getString(cur
                                .getColumnIndex("left_text"));
                        leftSlideModel.right_text = cur.getString(cur
                                .getColumnIndex("right_text"));
                        leftSlideModel.popup = cur.getString(cur
                                .getColumnIndex("popup"));
                        leftSlideModel.popup_text = cur.getString(cur
                                .getColumnIndex("popup_text"));
                        leftSlideModel.sound_file = cur.getString(cur
                                .getColumnIndex("sound_file"));
                        leftSlideModel.sound_time = cur.getString(cur
                                .getColumnIndex("sound_time"));
                        leftSlideModel.heading = cur.getString(cur
                                .getColumnIndex("heading"));


                        //turn escaped line breaks and br tags in the heading into real line breaks
                        if((null != leftSlideModel.heading) && (!("".equalsIgnoreCase(leftSlideModel.heading)))){
                            // These replace literal escape text, such as a backslash followed by
                            // n, and br tag spellings with real line breaks, so a heading stored
                            // as "Hi\nThere" shows on two lines.
                            leftSlideModel.heading = leftSlideModel.heading.replace("\\n", System.getProperty("line.separator"));
                            leftSlideModel.heading = leftSlideModel.heading.replace("\\r", System.getProperty("line.separator"));
                            leftSlideModel.heading = leftSlideModel.heading.replace("<\\br>", System.getProperty("line.separator"));
                            leftSlideModel.heading = leftSlideModel.heading.replace("</br>", System.getProperty("line.separator"));
                            leftSlideModel.heading = leftSlideModel.heading.replace("<br/>", System.getProperty("line.separator"));
                            leftSlideModel.heading = leftSlideModel.heading.replace("<br>", System.getProperty("line.separator"));
                        }

                        datalist.add(leftSlideModel);
                        // String concatenation makes a null value log as "null".
                        Log.e("popup", leftSlideModel.popup+"");
                        Log.e("popup_text", leftSlideModel.popup_text+"");
                    }
                }

                cur.close();
            }



        } catch (Exception e) {
            e.printStackTrace();
            if (cur != null) {
                cur.close();
            }
            db.close();
            finish();
        }

        db.close();
    }

    /**
     * Function to play a song
     *
     * @param counter1
     *            - index of the slide whose sound is played
     * */

    private void playSong(int counter1) {
        // Play song
        if(mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(datalist.get(counter1).sound_file!=null && !("".equalsIgnoreCase(datalist.get(counter1).sound_file))) {

            // Sound files live on external storage under
            // Lingosmio/PorToEng/<chapter>/<sound_file>.mp3.
            mediaPlayer = MediaPlayer.create(this,
                    Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/" + datalist.get(counter1).sound_file+".mp3"));
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(100,100);
                mediaPlayer.start();
            }
        }
    }

    /**
     * Only called from onDestroy, and only when a player exists.
     */
    protected void songrelease() {
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    private void SetDataInUI(){


        // The task is kept in a field so the continue button, the exit dialog and onDestroy can
        // reach it.
        mMyAsyncTask = new MyAsyncTask();
        mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }  // END OF SET DATA IN UI


    class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            for(int i=0;i<datalist.size();i++){
                // The row is taken at counter rather than i; since counter starts at 0 for each
                // run, both step together.
                tempmodel=datalist.get(counter);
                counter++;
                // sound_time is stored in seconds; a value of "3" gives 3*1000+1000 = 4000 ms. A
                // null or non-numeric value makes parseLong throw.
                sound_time=Long.parseLong(tempmodel.sound_time)*1000+1000;
                // Hands the row to onProgressUpdate, then sleeps so the next row appears only
                // after this row's sound time.
                publishProgress();

                try {
                    Thread.sleep(sound_time);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }



            return null;
        }
        protected void onProgressUpdate(Void... values) {

            super.onProgressUpdate(values);

            Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.lefttoright);

            View view = inflater.inflate(R.layout.left_slide_item,null);
            TextView left_textView=(TextView) view.findViewById(R.id.left_textView);
            TextView right_textView=(TextView) view.findViewById(R.id.right_textView);




            // The heading always comes from the first row of the list.
            heading_top.setText(datalist.get(0).heading);
            //check popup in model

            if(tempmodel.popup!=null && (!tempmodel.popup.equalsIgnoreCase(""))){

                ImageView image1 = (ImageView) view.findViewById(R.id.imageView2_popup);
                image1.setVisibility(View.VISIBLE);
                // Stores the row index on the icon so its click handler opens that row's popup
                // text.
                image1.setTag(counter-1);
                clickEvent(image1);
            }
            // Tapping a row replays that row's sound through its stored index.
            view.setTag(counter-1);


            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int counter1=(Integer)v.getTag();
                    playSong(counter1);


                }
            });

            left_textView.setText(tempmodel.left_text);
            right_textView.setText(tempmodel.right_text);

            left_textView.setVisibility(View.VISIBLE);
            right_textView.setVisibility(View.VISIBLE);

            UserInfoConstants.slideCountForChapterProgress++;
            // Percentage by integer division: 7 of 20 slides gives 700/20 = 35;
            // totalSlideForChapterProgress must be nonzero.
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress *100)/UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress *100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

            left_textView.startAnimation(ani);
            right_textView.startAnimation(ani);
            playSong(counter-1);


            // After the last row, the continue button appears once the sound's duration in
            // milliseconds plus one second has passed, or after two seconds when there is no
            // player.
            if(counter==datalist.size()){

            	container.postDelayed(new Runnable() {

        			@Override
        			public void run() {

        				contineu.setVisibility(View.VISIBLE);
        				
        			}
        		}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);

            }


            // Every third row, the scroll view jumps to the bottom after two seconds so newly
            // added rows come into view.
            if(counter%3==0) {
                view.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        //scroll view is added in xml
                        scrView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 2000);
            }

            container.addView(view);

        }
    } // END OF ASYNCTASK Def...

    @Override
    public void onBackPressed() {

        // Back does not close directly; it passes the running task to the exit confirmation
        // dialog.
        Exit_Confirmation_Dialog.showNetworkAlert(Leftslide1.this, mMyAsyncTask);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the task and releasing the player keep rows and sound from continuing after
        // the activity is gone.
        if (mMyAsyncTask != null)
            mMyAsyncTask.cancel(true);
        if (mediaPlayer != null)
            songrelease();
        super.onDestroy();
    }

    /**
     * The popup opens as soon as its row appears, through the call to showPopup below. The same
     * builder is then reused each time the icon is tapped.
     */
    private void clickEvent(ImageView image1){


        final int idx = (Integer)image1.getTag();
    
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 
        alertDialogBuilder.setMessage(datalist.get(idx).popup_text);
  
 
        alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });

        showPopup(alertDialogBuilder, idx);


        image1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int idx1 = (Integer)v.getTag();
                showPopup(alertDialogBuilder, idx1);

            }
        });

    }


    /**
     * The message is set again from row i before each create, so the shared builder always shows
     * that row's text. The positive button is styled after show, because AlertDialog builds its
     * buttons only when it is shown.
     */
    private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {

        alertDialogBuilder.setMessage(datalist.get(i).popup_text);

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.parseColor("#01579b"));
        pbutton.setTextSize(20);
        pbutton.setTextColor(Color.WHITE);

    }

}
