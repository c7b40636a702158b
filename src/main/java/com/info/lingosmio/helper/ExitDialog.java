/*
 * Untitled confirmation dialog whose message and yes/no labels come from text keyed by the
 * learning language. Either button reports a decision to the dialog's context through
 * ExitConfirmationDialogInterfaceForCallBack, 1 for yes and 0 for no, then dismisses the dialog;
 * the context must implement that package-private interface.
 */
package com.info.lingosmio.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.HashMap;

public class ExitDialog extends Dialog {

	/**
	 * Package-private, so only types in this package can implement it and host the dialog.
	 */
	interface ExitConfirmationDialogInterfaceForCallBack {
		// called when a dialog button is clicked
		public void dialogOkCanclebtnCallBackMethod(int decision);
	}

	private Button button_ok;
	private Button button_cancle;
	private TextView textView_alertDesc;
	private Context mContext;
	private HashMap<String, String> hmap_textTranslationThroughLang;

	public ExitDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_test_series_corrent_wrong);

		button_ok = (Button) findViewById(R.id.button_ok);
		button_cancle = (Button) findViewById(R.id.button_cancle);

		textView_alertDesc = (TextView) findViewById(R.id.textView_desc);

		// Must run before the setText calls, which read this map.
		init_hmap_textTranslationThroughLang();
		
		textView_alertDesc.setText(hmap_textTranslationThroughLang.get("exit_confirmation_message"));
		button_ok.setText(hmap_textTranslationThroughLang.get("yes"));
		button_cancle.setText(hmap_textTranslationThroughLang.get("no"));

		// Stored for the click handlers, which cast it to the callback interface; a context
		// without that interface throws on click.
		mContext = context;

		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// call back method
				ExitConfirmationDialogInterfaceForCallBack callBackObjForOkShareClick = (ExitConfirmationDialogInterfaceForCallBack) mContext;
				// 1 means yes; the callback runs before the dialog is dismissed.
				callBackObjForOkShareClick.dialogOkCanclebtnCallBackMethod(1);
				// end call back method 
				
				dismiss();

			}
		});

		button_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// call back method
				ExitConfirmationDialogInterfaceForCallBack callBackObjForOkShareClick = (ExitConfirmationDialogInterfaceForCallBack) mContext;
				// 0 means no.
				callBackObjForOkShareClick.dialogOkCanclebtnCallBackMethod(0);
				// end call back method 
				
				dismiss();

			}

		});

	}

	public void init_hmap_textTranslationThroughLang() {
		// Keyed by the learning language, not the native one; labels already set keep their text
		// if this is called again.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}
}
