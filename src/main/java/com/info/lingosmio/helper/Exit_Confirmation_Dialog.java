/*
 * Shows a full-screen, translated yes/no exit dialog over an activity. No only closes the dialog.
 * Yes opens DashBoardActivity, stops whatever work the caller handed in, dismisses the dialog and
 * finishes the activity. The four overloads build the same dialog and differ only in what Yes
 * stops: nothing, an AsyncTask, a Handler's queue, or that queue plus a MediaPlayer. Each call
 * first stores its arguments in the static fields, and the Yes listeners read those fields only
 * when clicked, so the most recent call decides what they act on.
 */
package com.info.lingosmio.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.HashMap;

/**
 * Used only through static methods and static state; no instance fields exist.
 */
public class Exit_Confirmation_Dialog {


    /**
     * Set on every call, and read by the Yes listeners at click time rather than when the dialog
     * is shown, so a dialog still open when another call runs acts on the newer activity.
     */
    public static Context mContext;
    public static Activity activity_context;
    /**
     * Only the three-argument overload sets this; its Yes checks for null before stopping and
     * releasing the player.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Set by both Handler overloads; Yes there calls removeCallbacksAndMessages(null), which drops
     * every pending runnable and message on that Handler.
     */
    public static Handler handler1;
    /**
     * Set only by the AsyncTask overload, whose Yes cancels it with interruption allowed.
     */
    public static AsyncTask asyncTask;
    /**
     * Reloaded on every call for UserInfoConstants.str_learnLang and looked up with the keys
     * exit_confirmation_message, yes and no.
     */
    static HashMap<String,String> hmap_textTranslationThroughLang;


    /**
     * Plain variant in which Yes has nothing to stop; the argument must be an Activity, or the
     * cast below throws ClassCastException.
     */
    public static void showNetworkAlert(Context activity)
    {
        mContext = activity;
        activity_context = (Activity)activity;

        // Loading the map on each call means a change of learning language between calls shows up
        // in the next dialog's text.
        hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.setContentView(R.layout.custom_alert_dialog);
        // The full-screen theme, the transparent window background and the MATCH_PARENT size
        // together make the dialog cover the whole screen, so only what custom_alert_dialog draws
        // is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(width, height);
        TextView dialog_text = (TextView)dialog.findViewById(R.id.dialog_text);
        Button yes_button = (Button)dialog.findViewById(R.id.yes_button);
        Button no_button = (Button)dialog.findViewById(R.id.no_button);

        yes_button.setBackgroundResource(R.drawable.dialog_button_rounded);
        no_button.setBackgroundResource(R.drawable.dialog_button_rounded);

        dialog_text.setText(hmap_textTranslationThroughLang.get("exit_confirmation_message"));
        yes_button.setText(hmap_textTranslationThroughLang.get("yes"));
        no_button.setText(hmap_textTranslationThroughLang.get("no"));

        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP removes the activities above an existing DashBoardActivity in its task
                // instead of stacking another copy on top; the slideno extra is sent as the string
                // "1".
                Intent newIntent = new Intent(mContext, DashBoardActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.putExtra("slideno","1");
                mContext.startActivity(newIntent);
                // Dismissing before finish() keeps the dialog from outliving the activity that
                // owns its window.
                dialog.dismiss();
                activity_context.finish();
            }
        });

        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog; the activity and any stored task, handler or player
                // keep running.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Same dialog, but Yes also cancels atsk, so atsk must not be null by the time Yes is clicked.
     */
    public static void showNetworkAlert(Context activity, AsyncTask atsk)
    {
        mContext = activity;
        activity_context = (Activity) activity;
        asyncTask = atsk;
        hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(width, height);
        TextView dialog_text = (TextView)dialog.findViewById(R.id.dialog_text);
        Button yes_button = (Button)dialog.findViewById(R.id.yes_button);
        Button no_button = (Button)dialog.findViewById(R.id.no_button);

        yes_button.setBackgroundResource(R.drawable.dialog_button_rounded);
        no_button.setBackgroundResource(R.drawable.dialog_button_rounded);

        dialog_text.setText(hmap_textTranslationThroughLang.get("exit_confirmation_message"));
        yes_button.setText(hmap_textTranslationThroughLang.get("yes"));
        no_button.setText(hmap_textTranslationThroughLang.get("no"));

        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(mContext, DashBoardActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.putExtra("slideno","1");
                mContext.startActivity(newIntent);
                // cancel(true) interrupts the task's thread if it is running, and a cancelled task
                // gets onCancelled instead of onPostExecute, so its result is not delivered to the
                // finishing activity.
                asyncTask.cancel(true);
                dialog.dismiss();
                activity_context.finish();
            }
        });

        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * Yes also clears everything still queued on handler, so delayed work the activity posted does
     * not run after the activity finishes; handler must not be null.
     */
    public static void showNetworkAlert(Context activity, Handler handler)
    {
        mContext = activity;
        activity_context = (Activity) activity;
        handler1 = handler;
        hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(width, height);
        TextView dialog_text = (TextView)dialog.findViewById(R.id.dialog_text);
        Button yes_button = (Button)dialog.findViewById(R.id.yes_button);
        Button no_button = (Button)dialog.findViewById(R.id.no_button);

        yes_button.setBackgroundResource(R.drawable.dialog_button_rounded);
        no_button.setBackgroundResource(R.drawable.dialog_button_rounded);

        dialog_text.setText(hmap_textTranslationThroughLang.get("exit_confirmation_message"));
        yes_button.setText(hmap_textTranslationThroughLang.get("yes"));
        no_button.setText(hmap_textTranslationThroughLang.get("no"));

        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(mContext, DashBoardActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.putExtra("slideno","1");
                mContext.startActivity(newIntent);
                // The null argument removes every callback and message on this Handler, whatever
                // its token.
                handler1.removeCallbacksAndMessages(null);
                dialog.dismiss();
                activity_context.finish();
            }
        });

        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Adds a MediaPlayer to the Handler variant; the player may be null, but the handler may not.
     */
    public static void showNetworkAlert(Context activity, Handler handler, MediaPlayer mediaPlayer1)
    {
        mContext = activity;
        activity_context = (Activity) activity;
        handler1 = handler;
        mediaPlayer=mediaPlayer1;
        hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(width, height);
        TextView dialog_text = (TextView)dialog.findViewById(R.id.dialog_text);
        Button yes_button = (Button)dialog.findViewById(R.id.yes_button);
        Button no_button = (Button)dialog.findViewById(R.id.no_button);

        yes_button.setBackgroundResource(R.drawable.dialog_button_rounded);
        no_button.setBackgroundResource(R.drawable.dialog_button_rounded);

        dialog_text.setText(hmap_textTranslationThroughLang.get("exit_confirmation_message"));
        yes_button.setText(hmap_textTranslationThroughLang.get("yes"));
        no_button.setText(hmap_textTranslationThroughLang.get("no"));

        yes_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent newIntent = new Intent(mContext, DashBoardActivity.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("slideno","1");
            mContext.startActivity(newIntent);
            handler1.removeCallbacksAndMessages(null);
            // release() frees the player's resources; the static field still holds the released
            // object until the next call of this overload replaces it.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            dialog.dismiss();
            activity_context.finish();

        }
    });
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
