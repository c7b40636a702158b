/*
 * Loads the user's booking page in a WebView and checks each page start for a "jan=launch&month=N"
 * marker on the booking host. When the marker is found, N is stored as the test-permission period
 * for the active learning language in UserInfoConstants, and the helper is then built with the
 * host activity. BookWebViewClient also shows a blocking progress dialog from page start to page
 * finish. onDestroyView detaches that client and dismisses the dialog so no callback outlives the
 * view.
 */
package com.info.lingosmio;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

/*
 * This fragment we show the webView for make appointment.
 * */
public class BookPrivateClass_WebViewFragment extends Fragment {

	/**
	 * Must be filled before BookWebViewClient is built, since its constructor reads "Please_wait"
	 * from it.
	 */
	private HashMap<String, String> hmap_learnLang;

	/**
	 * Kept so onDestroyView can reach the client's dialog; null until onCreateView runs.
	 */
	private BookWebViewClient mBookClient;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.invite_friends, container,
				false);

		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		WebView myweb = (WebView) rootView.findViewById(R.id.webView1);
		myweb.getSettings().setJavaScriptEnabled(true);
		myweb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		myweb.getSettings().setAllowContentAccess(true);
		myweb.setWebViewClient(new WebViewClient());
		myweb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		myweb.getSettings().setLoadWithOverviewMode(true);

		myweb.clearCache(true);
		myweb.clearHistory();

		String url = "https://www.lessons.example/android-book-appointment/?user="
				+ UserInfoConstants.user_id;
		Log.e("book private class url", url);

		myweb.loadUrl(url);
		// Replaces the plain client set above, after loadUrl; page events for this WebView now
		// reach mBookClient.
		mBookClient = new BookWebViewClient();
		myweb.setWebViewClient(mBookClient);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		View rootView = getView();
		if (rootView != null) {
			WebView myweb = (WebView) rootView.findViewById(R.id.webView1);
			// With a plain client back in place, events from stopping or from any later load no
			// longer reach BookWebViewClient's dialog.
			myweb.setWebViewClient(new WebViewClient());
			myweb.stopLoading();
		}
		// A dialog left showing would stay on the activity's window after this view is gone.
		if (mBookClient != null && mBookClient.mProgressDialog.isShowing()) {
			mBookClient.mProgressDialog.dismiss();
		}
		super.onDestroyView();
	}

	class BookWebViewClient extends WebViewClient {

		ProgressDialog mProgressDialog = new ProgressDialog(getActivity());

		public BookWebViewClient() {
			mProgressDialog.setMessage(hmap_learnLang.get("Please_wait"));
			// Not cancelable, so the back key cannot close it while a page loads.
			mProgressDialog.setCancelable(false);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			try {
				Log.e("onPageStarted", url);
				// Only https pages on the booking host are checked; the same query text on another
				// site sets nothing.
				if (isBookingSiteUrl(url)) {
					// "month=12" is tested first because "jan=launch&month=1" is also a substring
					// of it; otherwise a twelve-month URL would record "1".
					if (url.contains("jan=launch&month=12")) {

						updateUiAndDataInSharedPreferences("12");

					} else if (url.contains("jan=launch&month=1")) {

						updateUiAndDataInSharedPreferences("1");

					} else if (url.contains("jan=launch&month=3")) {

						updateUiAndDataInSharedPreferences("3");

					} else if (url.contains("jan=launch&month=6")) {

						updateUiAndDataInSharedPreferences("6");

					}
				}

				// Shown on every page start, on any host; exceptions in this block are swallowed
				// so a failed update never breaks loading.
				if (!mProgressDialog.isShowing()) {
					mProgressDialog.show();
				}

			} catch (Exception e) {
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.e("onPageFinished", url);

			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Every link loads in this same WebView, and returning true keeps it in the app; each
			// such load passes through onPageStarted again.
			super.shouldOverrideUrlLoading(view, url);
			Log.e("shouldOverrideUrlLoading", url);
			view.loadUrl(url);

			return true;
		}
	}

	private static boolean isBookingSiteUrl(String url) {
		Uri uri = Uri.parse(url);
		return "https".equalsIgnoreCase(uri.getScheme())
				&& "www.lessons.example".equalsIgnoreCase(uri.getHost());
	}

	/**
	 * Only the one code matching the trimmed str_learnLang, ignoring case, gets its flag set to
	 * true and its period set to mon; an unknown code changes no field but still reaches the
	 * helper.
	 */
	public void updateUiAndDataInSharedPreferences(String mon) {

		String testPeriod = mon;

		if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("english")) {

			UserInfoConstants.test_permision_for_spn2eng = true;

			UserInfoConstants.test_permission_period_for_spn2eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("english_p")) {

			UserInfoConstants.test_permision_for_por2eng = true;

			UserInfoConstants.test_permission_period_for_por2eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("english_h")) {

			UserInfoConstants.test_permision_for_Hindi2eng = true;

			UserInfoConstants.test_permission_period_for_Hindi2eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("spanish")) {

			UserInfoConstants.test_permision_for_eng2spn = true;

			UserInfoConstants.test_permission_period_for_eng2spn = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("mandarin")) {

			UserInfoConstants.test_permision_for_Eng2Mand = true;

			UserInfoConstants.test_permission_period_for_Eng2Mand = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("mandarin_s")) {

			UserInfoConstants.test_permision_for_Spn2Mand = true;

			UserInfoConstants.test_permission_period_for_Spn2Mand = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("english_r")) {

			UserInfoConstants.test_permision_for_Rus2Eng = true;

			UserInfoConstants.test_permission_period_for_Rus2Eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("english_t")) {

			UserInfoConstants.test_permision_for_Thai2Eng = true;

			UserInfoConstants.test_permission_period_for_Thai2Eng = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("french")) {

			UserInfoConstants.test_permision_for_Eng2French = true;

			UserInfoConstants.test_permission_period_for_Eng2French = testPeriod;

		} else if (UserInfoConstants.str_learnLang.trim()
				.equalsIgnoreCase("english_it")) {

			UserInfoConstants.test_permision_for_Italian2Eng = true;

			UserInfoConstants.test_permission_period_for_Italian2Eng = testPeriod;

		}

		// The helper is not kept; whatever it does happens in its constructor, after the fields
		// above are set.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(getActivity());

	}
}
