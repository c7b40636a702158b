/*
 * Shows the chapter-complete screen: it counts this screen as one more slide in the progress
 * counters shared through UserInfoConstants, shows the resulting percentage and records the
 * chapter from the "Chapter" extra as completed. The finish button clears both shared counters and
 * returns to DashBoardActivity. The back key returns to the dashboard the same way but leaves the
 * counters as they are. Labels come from a translation map for the learned language, which
 * onCreate loads before any text is set.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.InsertCompletedChapter;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Finishline_Rus2Eng extends Activity {
    Button finish;
    TextView textView_chapProgress_per;
    ProgressBar chapter_progress;
    TextView tvcongrats;
    String finishLineText;

    HashMap<String, String> hmap_learnLang;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finishline_spn2eng);
        init_hmap_learnLang();


        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);

        // The leading spaces are part of the title text, and the chapter number comes from the
        // "Chapter" extra of the launching intent.
        mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " " + getIntent().getExtras().getString("Chapter"));

        finish = (Button) findViewById(R.id.btnfinish);
        tvcongrats = (TextView) findViewById(R.id.textView_Congrats);

        finishLineText =  "Well done!";
        tvcongrats.setText(hmap_learnLang.get("congrates_msg_4"));
        finish.setText(hmap_learnLang.get("finish"));

        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

        // The counter is raised only on a first creation, so recreating the screen after a
        // configuration change does not count this slide twice.
        if (savedInstanceState == null) {
            UserInfoConstants.slideCountForChapterProgress++;
        }
        // This guard avoids a division by zero. Integer division truncates, so 2 of 3 slides gives
        // 200 / 3 = 66, shown as "66%".
        if (UserInfoConstants.totalSlideForChapterProgress != 0) {
        chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
        textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress + "%");
        }

        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resetting both shared counters lets the next chapter start its progress from
                // zero.
                UserInfoConstants.totalSlideForChapterProgress = 0;
                UserInfoConstants.slideCountForChapterProgress = 0;

                Intent intent = new Intent(getApplicationContext(), DashBoardActivity.class);
                // CLEAR_TOP brings an existing dashboard forward and drops the activities above
                // it. The "slideno" extra is passed as the string "1".
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("slideno", "1");
                startActivity(intent);

                finish();

            }
        });


        if (getIntent() != null) {
            // This call sits outside the savedInstanceState check, so it also runs when the screen
            // is recreated.
            new InsertCompletedChapter(this).insertChapter(getIntent().getExtras().getString("Chapter"));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("slideno", "1");
        startActivity(intent);

        finish();
    }


    private void init_hmap_learnLang() {
        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

    }
}
