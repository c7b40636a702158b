/*
 * Drives the dashboard's menu entries for premium plans, class booking and two store billing
 * screens, under Robolectric and against live server calls. It reuses AccountsTest's logOut,
 * newEmail, drain and popup. session() builds a fresh logged-in learner and a dashboard, and
 * menu() clicks a menu position. The screen that follows is built from the intent that was
 * started. Web payment pages are driven by feeding URLs to their WebViewClient. The store is
 * played by a StoreActivity subclass whose result is handed back to the billing screen. Outcomes
 * are read from UserInfoConstants, the MySharedPrefrences file and the last message popup.
 */
package com.info.lingosmio;

import static com.info.lingosmio.AccountsTest.drain;
import static com.info.lingosmio.AccountsTest.popup;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.info.lingosmio.Billing.InApp.InApp;
import com.info.lingosmio.Billing.InApp.InAppActivity;
import com.info.lingosmio.Billing.InApp.InAppPurchasingActivity;
import com.info.lingosmio.Billing.paypal.PayActivity;
import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Billing.util.IabHelper;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Premium plans, the payment page, Play billing and the booking page, from the dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * These are positions in the dashboard menu list, passed to performItemClick as both position
	 * and id.
	 */
	private static final int GET_PREMIUM = 2, BOOK_A_CLASS = 3, PLAY_BILLING = 9, PLAY_BILLING_2 = 10;

	/**
	 * The payment popup texts that the tests expect come from the table for spanish.
	 */
	private final HashMap<String, String> english = new TextTranslationAccordingLangToLang().getText("spanish");
	/**
	 * Set by session(); the helpers click and read views on it.
	 */
	private DashBoardActivity dashboard;

	@Before
	public void setUp() {
		TestHost.start();
		// The alert record is static, so it is cleared to let popup and getLatestAlertDialog see
		// only this test's dialogs.
		ShadowAlertDialog.reset();
	}

	@After
	public void tearDown() {
		// Lets this test's server calls end before the next test changes the static session.
		drain();
	}

	@Test
	public void premiumPlansShowTheServersPrices() {
		premiumScreen();
		assertEquals("$9.99", text(R.id.textView_newPrice1));
		assertEquals("$6.91", text(R.id.textView_newPrice2)); // 8.33 a month less 17 %
		assertEquals("-(17%)", text(R.id.textView_discount2));
		assertEquals("$5.99/Month", text(R.id.textView_oldPrice4));
		// The offer text comes from the server along with the prices.
		assertEquals("Save up to 40% with the 12 month plan", text(R.id.textView_offerMsg));
	}

	/** The 3-month plan paid on the page: the course is premium for 3 months, and the dashboard says so. */
	@Test
	public void planPaidOnThePage() {
		WebView page = payPage(R.id.linearLayout2);
		// linearLayout2 is the 3-month plan, so the page URL ends with package 3 and the course.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&package=3&lang=spanish"));
		// A notify return for package 3 grants 3 months and sends the user back to the dashboard.
		Intent home = navigate(page, "https://www.langapp.example/app_payment_return/?action=notify&package=3");
		assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(UserInfoConstants.test_permission);
		assertEquals("3", UserInfoConstants.test_permission_period_for_eng2spn);
		// The grant lands in the eng2spn field and preference keys for this spanish course.
		assertTrue(prefs().getBoolean("test_permision_for_eng2spn", false));
		assertEquals("3", prefs().getString("test_permission_period_for_eng2spn", ""));

		// The dashboard built from the returned intent is the screen that shows the result popup.
		Robolectric.buildActivity(DashBoardActivity.class, home).setup();
		assertEquals(english.get("payment_success"), popup());
	}

	@Test
	public void planCancelledOnThePage() {
		WebView page = payPage(R.id.linearLayout1);
		// A cancel return still goes home, but without any grant.
		Intent home = navigate(page, "https://www.langapp.example/app_payment_return/?action=cancel");
		assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
		assertFalse(UserInfoConstants.test_permission);
		// The default is true, so this passes only if false is actually stored.
		assertFalse(prefs().getBoolean("test_permision_for_eng2spn", true));

		Robolectric.buildActivity(DashBoardActivity.class, home).setup();
		assertEquals(english.get("payment_fail"), popup());
	}

	/** The Thai class plans name their package ("12-7": 12 classes) to the payment page. */
	@Test
	public void thaiClassPlanGoesToThePageWithItsPackage() {
		session("english_t");
		menu(GET_PREMIUM);
		// linearLayout6 is a class plan here; its package, 12-7, reaches the page URL.
		dashboard.findViewById(R.id.linearLayout6).performClick();
		Activity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
		assertTrue(shadowOf(webView(pay)).getLastLoadedUrl().endsWith("&package=12-7&lang=english_t"));
	}

	@Test
	public void guestMustRegisterBeforePaying() {
		session("spanish");
		// The id carries the guest marker and stays distinct through nanoTime.
		UserInfoConstants.user_id = "g" + System.nanoTime() + "lingosmioguestlogin@mail.example";
		UserInfoConstants.isGuestUser = true;
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(RuntimeEnvironment.getApplication());
		menu(GET_PREMIUM);
		dashboard.findViewById(R.id.linearLayout1).performClick();
		assertEquals(english.get("guest_pay_alert"), popup());

		// The negative button of the guest alert leads on to registration.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		Intent registration = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Registration.class.getName(), registration.getComponent().getClassName());
		// CLEAR_TASK removes the dashboard from the task, so registration starts a task of its
		// own.
		assertTrue((registration.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertEquals("", UserInfoConstants.user_id);
		// The default is x, so this passes only if an empty user id is actually stored: the guest
		// is cleared on disk as well as in memory.
		assertEquals("", prefs().getString("user_id", "x"));
	}

	/** Play billing shows the store's prices; the store's purchase screen ends unpaid: nothing is unlocked. */
	@Test
	public void playBillingEndsUnpaid() {
		session("spanish");
		Activity billing = open(PLAY_BILLING, InAppPurchasingActivity.class);
		// The price comes from the store's product details in currency-code form, USD 9.99, unlike
		// the $9.99 that the server gives for the web plans.
		assertEquals("USD 9.99", ((TextView) billing.findViewById(R.id.textView_newPrice1)).getText().toString());

		billing.findViewById(R.id.linearLayout2).performClick();
		// The tap's click count is answered before the store answers, as on a device.
		waitFor(() -> !ShadowLog.getLogsForTag("response for no of click on a package").isEmpty());
		// The default store screen answers unpaid.
		answer(billing, IabHelper.StoreActivity.class);
		assertEquals(english.get("payment_fail"), alertShown());
		// Neither the static flag nor the stored flag is set after an unpaid answer.
		assertFalse(UserInfoConstants.test_permision_for_eng2spn);
		assertFalse(prefs().getBoolean("test_permision_for_eng2spn", true));
	}

	/** Only in a test: a store that answers paid. The plan unlocks the course and the server keeps the order. */
	@Test
	public void playBillingPaidByAStoreThatPays() throws Exception {
		session("spanish");
		Activity billing = open(PLAY_BILLING, InAppPurchasingActivity.class);
		billing.findViewById(R.id.linearLayout3).performClick();
		// Lets the click's server call answer before the store screen is played.
		drain();
		answer(billing, PayingStore.class);
		assertEquals(english.get("payment_success"), popup());
		// linearLayout3 is the 6-month plan, so the stored period is 6.
		assertEquals("6", UserInfoConstants.test_permission_period_for_eng2spn);
		assertTrue(prefs().getBoolean("test_permision_for_eng2spn", false));

		// The neutral button of the success popup leads back to the dashboard.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertEquals(DashBoardActivity.class.getName(), shadowOf(billing).getNextStartedActivity().getComponent().getClassName());
		// the same order again is one the server already has
		assertTrue(new ServiceHandler().makeServiceCall("https://www.langapp.example/app_premium_paid_user_insert/?user_id="
				+ UserInfoConstants.user_id + "&package=6&transaction_id=GPA.1-" + UserInfoConstants.user_id, 2)
				.contains("already"));
	}

	/** The second Play billing screen: the server's discounts, the store's prices; unpaid unlocks nothing. */
	@Test
	public void secondPlayBillingScreenEndsUnpaid() {
		session("english");
		Activity billing = open(PLAY_BILLING_2, InAppActivity.class);
		// The second screen shows its plans inside the InApp fragment.
		assertTrue(((InAppActivity) billing).getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof InApp);
		HashMap<String, String> spanish = new TextTranslationAccordingLangToLang().getText("english");
		assertEquals("USD 8.33/" + spanish.get("month"), ((TextView) billing.findViewById(R.id.textView_newPrice2)).getText().toString());
		assertEquals("-(17%)", ((TextView) billing.findViewById(R.id.textView_discount2)).getText().toString());

		billing.findViewById(R.id.linearLayout2).performClick();
		answer(billing, IabHelper.StoreActivity.class);
		assertEquals(spanish.get("payment_fail"), alertShown());
		// For an english course this screen's unlock flag is the spn2eng one, and it stays false.
		assertFalse(UserInfoConstants.test_permision_for_spn2eng);
	}

	/** Not yet premium: book a class shows the class plans with the server's prices. */
	@Test
	public void classPlansForAMemberWhoIsNotPremium() {
		session("spanish");
		menu(BOOK_A_CLASS);
		// Lets the class prices arrive from the server before the views are read.
		drain();
		assertEquals("$100.00", text(R.id.textView_package5_tot_amt));
		// The detail text breaks its line with the system line separator.
		assertEquals("4 classes " + System.getProperty("line.separator") + "(1 hour each)", text(R.id.textView_package5_detail2));
	}

	/** A premium member books on the booking page; its launch offer for 6 months sets the period. */
	@Test
	public void bookingPageGrantsAPeriod() {
		session("spanish");
		// The member is already premium for one month, so book a class shows the booking page
		// instead of the class plans.
		UserInfoConstants.test_permision_for_eng2spn = true;
		UserInfoConstants.test_permission_period_for_eng2spn = "1";
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(RuntimeEnvironment.getApplication());
		menu(BOOK_A_CLASS);
		WebView page = (WebView) dashboard.findViewById(R.id.webView1);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/android-book-appointment/?user=" + UserInfoConstants.user_id));

		// The month=6 parameter of the launch offer is what sets the period.
		navigate(page, "https://www.lessons.example/android-book-appointment/?jan=launch&month=6");
		// The static field here is test_permission_period, while the stored key is the eng2spn
		// one.
		assertEquals("6", UserInfoConstants.test_permission_period);
		assertEquals("6", prefs().getString("test_permission_period_for_eng2spn", ""));
	}

	/** A store screen of the tests alone: it answers paid for the plan and user that the app asked for. */
	public static class PayingStore extends IabHelper.StoreActivity {
		@Override
		protected void answer() {
			// The app passes the user as developerPayload; the store echoes it back and builds the
			// order id from it, so each user gets a distinct order id.
			String user = getIntent().getStringExtra("developerPayload");
			// The double-brace HashMap is an anonymous subclass whose initializer fills the map
			// before JSONObject takes its entries.
			String purchase = new JSONObject(new HashMap<String, String>() {
				{
					put("orderId", "GPA.1-" + user);
					put("productId", getIntent().getStringExtra("sku"));
					put("developerPayload", user);
				}
			}).toString();
			// RESULT_OK, together with an OK response code and the purchase JSON, is what the
			// billing screen reads as paid.
			setResult(RESULT_OK, new Intent().putExtra(IabHelper.RESPONSE_CODE, IabHelper.BILLING_RESPONSE_RESULT_OK)
					.putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, purchase));
		}
	}

	// ---------------------------------------------------------------- the way there

	/** A logged-in learner of the course on the dashboard, neither premium nor a guest. */
	private void session(String learnLang) {
		AccountsTest.logOut();
		UserInfoConstants.user_id = AccountsTest.newEmail();
		UserInfoConstants.str_nativeLang = "english";
		UserInfoConstants.str_learnLang = learnLang;
		// logOut leaves the spn2eng flag as it was, so it is cleared here.
		UserInfoConstants.test_permision_for_spn2eng = false;
		// logOut also leaves the period and paymentDone as the last test set them, so they are
		// reset too.
		UserInfoConstants.test_permission_period_for_eng2spn = "0";
		UserInfoConstants.paymentDone = "";
		// The session is written out before the dashboard is built, so the dashboard starts from
		// it.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(RuntimeEnvironment.getApplication());
		dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		// Lets the dashboard's startup server calls end before the test clicks anything.
		drain();
	}

	private void menu(int entry) {
		((ListView) dashboard.findViewById(R.id.listView_dashboard_menu)).performItemClick(null, entry, entry);
		// Lets the click's fragment change or activity start take place before the caller looks.
		idle(0);
	}

	private void premiumScreen() {
		session("spanish");
		menu(GET_PREMIUM);
		drain();
		// The premium entry shows its plans in a fragment inside the dashboard's frame rather than
		// on a new screen.
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);
	}

	private WebView payPage(int plan) {
		premiumScreen();
		dashboard.findViewById(plan).performClick();
		// The pay activity is built from the intent that the plan click started.
		return webView(Robolectric.buildActivity(PayActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get());
	}

	private static WebView webView(Activity pay) {
		// The test takes the first child of the activity's content frame to be the page.
		return (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** What the WebView does when its page goes to the URL; the activity that the page starts, if any. */
	private static Intent navigate(WebView page, String url) {
		// Plays the navigation by hand: the client is asked about the URL, then sees it start and
		// finish, the order in which a WebView calls them.
		WebViewClient client = shadowOf(page).getWebViewClient();
		client.shouldOverrideUrlLoading(page, url);
		client.onPageStarted(page, url, null);
		client.onPageFinished(page, url);
		// The page's context is the activity that hosts it; its next started intent is the result,
		// or null if the URL started nothing.
		return shadowOf((Activity) page.getContext()).getNextStartedActivity();
	}

	private <T extends Activity> T open(int entry, Class<T> screen) {
		menu(entry);
		Intent intent = shadowOf(dashboard).getNextStartedActivity();
		// Fails at once if the menu entry opened a different screen.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Lets the new screen's startup calls, such as loading prices, end before it is read.
		drain();
		return activity;
	}

	/** The store's purchase screen that the app opened gives its answer back to the app. */
	private static void answer(Activity billing, Class<? extends IabHelper.StoreActivity> store) {
		// The store was started for a result; the same launch is also removed from the plain
		// started queue, so that it does not turn up later.
		IntentForResult asked = shadowOf(billing).getNextStartedActivityForResult();
		shadowOf(billing).getNextStartedActivity();
		// The result is handed back under this request code, so the launch must have used it.
		assertEquals(10001, asked.requestCode);
		Activity screen = Robolectric.buildActivity(store, asked.intent).setup().get();
		// The store screen has already set its result and finished during setup.
		assertTrue(screen.isFinishing());
		// Delivers the store's result to the billing screen as the system would on return.
		shadowOf(billing).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// Lets the server calls that the result triggers end before the outcome is read.
		drain();
	}

	/** The message of the last alert shown, progress dialogs aside. */
	private static String alertShown() {
		// Walks back from the newest shown dialog, skipping progress dialogs, which are
		// AlertDialogs too; gives null when no message alert was shown.
		for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
			Dialog dialog = ShadowDialog.getShownDialogs().get(i);
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
				return shadowOf((AlertDialog) dialog).getMessage().toString();
			}
		}
		return null;
	}

	private String text(int id) {
		return ((TextView) dashboard.findViewById(id)).getText().toString();
	}

	private static SharedPreferences prefs() {
		// This is the same preference file that AccountsTest reads, under the app's own spelling.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
	}
}
