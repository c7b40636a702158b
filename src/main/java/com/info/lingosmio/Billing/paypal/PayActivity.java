/*
 * Shows the payment page in a full-screen WebView for the package length passed in the
 * "packageMonth" extra, and watches the URLs it loads to learn the outcome. MyWebClient keeps
 * every link inside the view and shows a progress dialog while ordinary pages load. A URL
 * containing "action=notify" grants the purchased access in UserInfoConstants and hands it to the
 * shared-preferences helper, while "action=cancel" only marks the payment as cancelled. Both
 * outcomes set paymentDone and restart DashBoardActivity in a cleared task, and exitFlag lets that
 * exit run once. The back key steps back through the WebView history before finishing.
 */
package com.info.lingosmio.Billing.paypal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CallWebServiceAsynTaskHelper;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class PayActivity extends Activity implements CallWebServiceAsynTaskHelper.CallWebServiceAsynTaskHelperDoneCallBackInterface {
	private WebView mWebView;
	/**
	 * Package length in months from the launching intent, 0 when the extra is absent; it is sent
	 * to the Mandarin page and later stored as the granted test period.
	 */
	private int packageMonth = 0;

	/**
	 * Translated UI strings for the learner language; here only "Please_wait" is read, by
	 * MyWebClient's constructor.
	 */
	private HashMap<String, String> hmap_learnLang;

	/**
	 * Cleared once a notify or cancel URL is seen, so no new progress dialog appears while the
	 * activity is leaving.
	 */
	private boolean showProgressDialogFlag = true;

	/**
	 * One-shot guard: true until the first notify or cancel URL arrives, so saving and dashboard
	 * navigation happen at most once even if onPageStarted fires again for the same URL.
	 */
	private boolean  exitFlag=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		packageMonth = getIntent().getIntExtra("packageMonth", 0);	

		Log.i("getIntent + packageMonth", ""+packageMonth);

		hmap_learnLang= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		mWebView= new WebView(this);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		setContentView(mWebView, params);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setWebViewClient(new MyWebClient());
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);		
		String url;
		
		// Mandarin courses use the payment page with a discount, all others the class payment page
		if((UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")||UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))){
			 // Mandarin variants send the package and the trimmed push-notification discount, e.g.
			 // package 6 gives "...&package=6&discount=<discount>".
			 url="https://www.langapp.example/app_payment_webview_page/?"+ "user_id="+UserInfoConstants.user_id+"&package="+packageMonth+"&discount="+UserInfoConstants.pushNotification_Discount.trim();
		}else{
			 // This branch reads the package straight from the extras rather than the field and
			 // sends the learner language as "lang", e.g. "french" with 3 gives
			 // "...&package=3&lang=french".
			 url="https://www.langapp.example/app_class_payment_webview_page/?"+ "user_id="+UserInfoConstants.user_id+"&package="+getIntent().getExtras().get("packageMonth")+"&lang="+UserInfoConstants.str_learnLang;
		}
		

		mWebView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
		// Back goes to the previous page in the WebView history, or closes the activity when there
		// is none; the method returns true for every key, so all key-down events are consumed
		// here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) ) {      
			if(mWebView.canGoBack()){
				mWebView.goBack();
			}else{
				finish();
			}        
		}
		return true;
	}	

	/************** Load data into shared preference about PAYMENT DONE ****************/	
	public void updateUiAndDataInSharedPreferences(){	

		// The package length as text, e.g. packageMonth 6 becomes "6", stored as the permission
		// period of the matched language pair.
		String testPeriod = new StringBuilder().append(packageMonth).toString();

		// Set for every learner language, even one that matches no branch below.
		UserInfoConstants.paymentDonePackage= packageMonth;

		// Only the first branch whose value matches the trimmed learner language, ignoring case,
		// applies, so exactly one pair's flag and period are set; an unmatched language sets none.
		if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english")) {
			UserInfoConstants.test_permision_for_spn2eng = true;
			UserInfoConstants.test_permission_period_for_spn2eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_p")) {
			UserInfoConstants.test_permision_for_por2eng = true;
			UserInfoConstants.test_permission_period_for_por2eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_h")) {
			UserInfoConstants.test_permision_for_Hindi2eng = true;
			UserInfoConstants.test_permission_period_for_Hindi2eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("spanish")) {
			UserInfoConstants.test_permision_for_eng2spn = true;
			UserInfoConstants.test_permission_period_for_eng2spn = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("mandarin")) {
			UserInfoConstants.test_permision_for_Eng2Mand = true;
			UserInfoConstants.test_permission_period_for_Eng2Mand = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("mandarin_s")) {
			UserInfoConstants.test_permision_for_Spn2Mand = true;
			UserInfoConstants.test_permission_period_for_Spn2Mand = testPeriod;

		}  else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_r")) {
			UserInfoConstants.test_permision_for_Rus2Eng = true;
			UserInfoConstants.test_permission_period_for_Rus2Eng = testPeriod;

		}  else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_t")) {
			UserInfoConstants.test_permision_for_Thai2Eng = true;
			UserInfoConstants.test_permission_period_for_Thai2Eng = testPeriod;

		}  else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("french")) {
			UserInfoConstants.test_permision_for_Eng2French = true;
			UserInfoConstants.test_permission_period_for_Eng2French = testPeriod;

		}  else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_it")) {
			UserInfoConstants.test_permision_for_Italian2Eng = true;
			UserInfoConstants.test_permission_period_for_Italian2Eng = testPeriod;

		}


		// The instance is not kept, so its work is done when it is constructed, after all the
		// fields above have been updated.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(PayActivity.this);

	}	

	private void goToDashBoard() {	
		UserInfoConstants.checkOneTimeOnlyFromServer_testPermission = true;

		Intent registerIntent= new Intent(this, DashBoardActivity.class);
		// NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task with the back stack
		// emptied, so Back from the dashboard cannot return to the payment page.
		registerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(registerIntent);
		finish();		
	}

	
	/**
	 * Owns one non-cancelable progress dialog, built with the activity context and reused for
	 * every page load; only onPageFinished dismisses it.
	 */
	class MyWebClient extends WebViewClient{
		ProgressDialog mProgressDialog= new ProgressDialog(PayActivity.this);

		public MyWebClient (){
			mProgressDialog.setMessage(hmap_learnLang.get("Please_wait"));
			mProgressDialog.setCancelable(false);
		}

		/**** when start loading page **************/
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			try {			
				Log.e("onPageStarted", url);

				// Checked before "action=cancel", so a URL that contains both counts as a
				// successful payment.
				if(url.contains("action=notify")){/**** every thing is done **************/					
					if(exitFlag){	
						exitFlag=false;
						showProgressDialogFlag=false;						

						// For "english_t" no permission is granted here, yet paymentDone is still
						// set to "done".
						if(!UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
							 updateUiAndDataInSharedPreferences();
						}
						
						UserInfoConstants.paymentDone = "done";
															
						goToDashBoard ();		
					}

				}else if(url.contains("action=cancel")){/**** every thing cancel **************/
					if(exitFlag){		
						exitFlag=false;
						showProgressDialogFlag=false;
						
						UserInfoConstants.paymentDone = "cancel";
							
						goToDashBoard ();
					}

				}else{
					// Every other page shows the dialog until onPageFinished, unless an exit URL
					// has already been seen.
					if(showProgressDialogFlag){
						mProgressDialog.show();						
					}
				}

			} catch (Exception e) {}			
		}

		/**** when stop loading page **************/
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			Log.e("onPageFinished", url);			
			try {
				// Checked first because many pages finish without the dialog having been shown.
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			} catch (Exception e) {}	
		}

		/**** every click on page **************/
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {			
			super.shouldOverrideUrlLoading(view, url);
			Log.e("shouldOverrideUrlLoading", url);

			// Notify and cancel URLs return false, so the WebView loads them itself, which fires
			// onPageStarted and its exit logic. Every other URL is loaded in this same view and
			// consumed by returning true, so links never leave the app.
			if(url.contains("action=notify")){
				showProgressDialogFlag=false;
			}else if(url.contains("action=cancel")){
				showProgressDialogFlag=false;
			}else{
				view.loadUrl(url);
				return true;
			}
			return false;
		}		
	}

	@Override
	public void CallWebServiceAsynTaskHelperDoneCallBackInterface_callBackMethod(String result) {

	}
}
