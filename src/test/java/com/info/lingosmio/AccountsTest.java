/*
 * Runs the account screens under Robolectric against live server calls. The tests drive real
 * activities by clicking their views, then read the next started intent, the popups and the shared
 * preferences. Each test begins with TestHost.start and a logOut that clears the static
 * UserInfoConstants session. Each test ends by draining the AsyncTask pool, so no server call from
 * one test finishes inside the next. Emails are made distinct with nanoTime, so repeated runs do
 * not reuse an account. BillingTest also uses the static helpers logOut, newEmail, next, popup and
 * drain.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.EditText;

import com.daimajia.slider.library.SliderLayout;
import com.info.lingosmio.Eng.To.French.generic.Tabhost_tab_EngToFrench;
import com.info.lingosmio.Por.To.Eng.generic.Tabhost_tab_PorToEng;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.NativeLangTraslationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The way in: sign-up, guest login, login, lost password, the demo, the course picker, a stored session. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * Popup messages are compared with entries of this English table rather than with literal
	 * strings, so a change of wording there does not break the tests.
	 */
	private final HashMap<String, String> english = new NativeLangTraslationHelper().getNativeText("english");

	@Before
	public void setUp() {
		TestHost.start();
		// Fixes the default locale so that any locale-dependent text or formatting is the same on
		// every machine.
		Locale.setDefault(Locale.US);
		// The static session fields outlive each test in the same JVM, so they are cleared before
		// every test.
		logOut();
	}

	@After
	public void tearDown() {
		// Lets this test's background server calls end here, so a late callback cannot touch the
		// session of the next test.
		drain();
	}

	/** Sign up, pick French on the course picker: the server keeps it and the dashboard shows its chapters. */
	@Test
	public void registerThenChooseCourse() throws Exception {
		String email = newEmail();
		Registration registration = Robolectric.setupActivity(Registration.class);
		((EditText) registration.findViewById(R.id.txtUser)).setText(email);
		((EditText) registration.findViewById(R.id.txtPassword)).setText("secret");
		// The click starts sign-up in the background; next waits until the screen has started its
		// following activity.
		registration.findViewById(R.id.btn_sign_up).performClick();
		Intent picker = next(registration);
		assertEquals(SelectLanguageActivity.class.getName(), picker.getComponent().getClassName());
		// A successful sign-up leaves the new email as the session's user id.
		assertEquals(email, UserInfoConstants.user_id);

		// The picker is built from the intent that the registration screen started, as the system
		// would deliver it.
		Activity select = Robolectric.buildActivity(SelectLanguageActivity.class, picker).setup().get();
		select.findViewById(R.id.eng_french_layout).performClick();
		Intent dashboard = next(select);
		assertTrue(select.isFinishing());
		assertEquals("french", UserInfoConstants.str_learnLang);
		// The choice is checked on the server as well: a fresh login response must name french as
		// user_lang2.
		assertTrue(login(email, "secret").contains("\"user_lang2\":\"french\""));

		DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup().get();
		// Lets the dashboard's pending main-thread work run before the fragment is looked up.
		idle(0);
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Tabhost_tab_EngToFrench);
	}

	/** Offline, the picker keeps the course as it was; a pair that the server refuses lets go of the wait dialog. */
	@Test
	public void courseOfflineOrRefused() {
		UserInfoConstants.user_id = newEmail();
		UserInfoConstants.str_learnLang = "spanish";
		// Constructed only for its side effect on the stored session; the instance itself is
		// discarded.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(RuntimeEnvironment.getApplication());
		Activity select = Robolectric.setupActivity(SelectLanguageActivity.class);
		ConnectivityManager network = (ConnectivityManager) select.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real network info is kept so that the device can be put back online after the
		// offline tap.
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		select.findViewById(R.id.italian_eng_layout).performClick();
		assertEquals("spanish", UserInfoConstants.str_learnLang);

		shadowOf(network).setActiveNetworkInfo(online);
		select.findViewById(R.id.italian_eng_layout).performClick();
		// The wait dialog is the latest alert, so its closing shows that the server's answer has
		// been handled.
		waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("spanish", UserInfoConstants.str_learnLang);
		// No activity was started, so the user stays on the picker.
		assertNull(shadowOf(select).getNextStartedActivity());
	}

	/** A guest gets an id that the payment screens recognise, and goes on to the course picker. */
	@Test
	public void guestLogin() {
		Registration registration = Robolectric.setupActivity(Registration.class);
		registration.findViewById(R.id.btn_guest_login).performClick();
		assertEquals(SelectLanguageActivity.class.getName(), next(registration).getComponent().getClassName());
		assertTrue(UserInfoConstants.isGuestUser);
		// The guest id carries the lingosmioguestlogin marker, the same marker that BillingTest
		// puts into its own guest id.
		assertTrue(UserInfoConstants.user_id.contains("lingosmioguestlogin"));
		// The guest flag is also persisted under isGuestuser in MySharedPrefrences.
		assertTrue(prefs().getBoolean("isGuestuser", false));
	}

	@Test
	public void emailAlreadyTaken() {
		String email = newEmail();
		// The account exists on the server before the screen tries the same email with another
		// password.
		signUpOnServer(email, "secret");
		Registration registration = Robolectric.setupActivity(Registration.class);
		((EditText) registration.findViewById(R.id.txtUser)).setText(email);
		((EditText) registration.findViewById(R.id.txtPassword)).setText("other");
		registration.findViewById(R.id.btn_sign_up).performClick();
		assertEquals(english.get("email_exists"), popup());
		// A refused sign-up leaves no user in the session.
		assertEquals("", UserInfoConstants.user_id);
	}

	/** The right password of a user with a course opens the dashboard with the server's languages. */
	@Test
	public void loginWithTheRightPassword() {
		String email = newEmail();
		signUpOnServer(email, "secret");
		// Sets the user's course to english_p directly on the server, so the login answer carries
		// a course.
		new ServiceHandler().makeServiceCall("https://www.language-app.example/app_lang2.php?usr_id=" + email
				+ "&lang2=english_p", 1);
		LoginUser login = loginScreen(email, "secret");
		assertEquals(DashBoardActivity.class.getName(), next(login).getComponent().getClassName());
		assertEquals(email, UserInfoConstants.user_id);
		assertEquals("english_p", UserInfoConstants.str_learnLang);
		// The course is also kept in preferences under learn_lang.
		assertEquals("english_p", prefs().getString("learn_lang", ""));
	}

	@Test
	public void loginWithAWrongPassword() {
		String email = newEmail();
		signUpOnServer(email, "secret");
		LoginUser login = loginScreen(email, "wrong1");
		assertEquals(english.get("Login_falied"), popup());
		// getNextStartedActivity gives null when nothing was started, so no screen followed the
		// failed login.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertEquals("", UserInfoConstants.user_id);
	}

	/** Sign-up and login keep the password out of the request lines that servers and proxies log. */
	@Test
	public void signUpAndLoginSendThePasswordOutsideTheUrl() {
		String email = newEmail();
		// try-with-resources detaches the log handler even if an assertion fails inside the block.
		try (RequestLines sent = new RequestLines()) {
			Registration registration = Robolectric.setupActivity(Registration.class);
			((EditText) registration.findViewById(R.id.txtUser)).setText(email);
			((EditText) registration.findViewById(R.id.txtPassword)).setText("hidden7");
			registration.findViewById(R.id.btn_sign_up).performClick();
			assertEquals(SelectLanguageActivity.class.getName(), next(registration).getComponent().getClassName());
			// A course is set on the server so that the later login goes on to the dashboard.
			new ServiceHandler().makeServiceCall("https://www.language-app.example/app_lang2.php?usr_id=" + email
					+ "&lang2=spanish", 1);
			// The static session is cleared so that login starts from nothing, as it would after a
			// logout.
			logOut();
			LoginUser login = loginScreen(email, "hidden7");
			assertEquals(DashBoardActivity.class.getName(), next(login).getComponent().getClassName());
			// Both endpoint paths must appear among the captured request lines, and the password
			// must appear in none of them.
			sent.assertSentWithout("hidden7", "/app_registration/", "/app_login_check/");
		}
	}

	@Test
	public void resetPasswordForAKnownAndAnUnknownEmail() {
		String email = newEmail();
		signUpOnServer(email, "secret");
		assertEquals(english.get("Check_mail"), resetPassword(email));
		// A second fresh email has no account, so the server answers with the not-found text.
		assertEquals(english.get("Details_not_found"), resetPassword(newEmail()));
	}

	/** The four English slides in the image slider; login, register and skip lead on. */
	@Test
	public void demoSlidesAndButtons() {
		DemoSlideShow demo = Robolectric.setupActivity(DemoSlideShow.class);
		SliderLayout slider = (SliderLayout) demo.findViewById(R.id.slider);
		// Slide i shows drawable demo_slide_e(i+1), whose resource id the slider keeps as a string
		// under "extra"; for example, position 0 expects the id of demo_slide_e1.
		for (int i = 0; i < 4; i++) {
			slider.setCurrentPosition(i);
			int slide = demo.getResources().getIdentifier("demo_slide_e" + (i + 1), "drawable", demo.getPackageName());
			assertEquals(String.valueOf(slide), slider.getCurrentSlider().getBundle().getString("extra"));
		}

		demo.findViewById(R.id.login_button).performClick();
		Intent login = shadowOf(demo).getNextStartedActivity();
		assertEquals(LoginUser.class.getName(), login.getComponent().getClassName());
		// The login intent carries English as the native language for the next screen.
		assertEquals("English", login.getStringExtra("nativeLang"));
		assertTrue(demo.isFinishing());

		demo = Robolectric.setupActivity(DemoSlideShow.class);
		demo.findViewById(R.id.register_button).performClick();
		assertEquals(Registration.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());

		demo = Robolectric.setupActivity(DemoSlideShow.class);
		demo.findViewById(R.id.skip_slideshow).performClick();
		assertEquals(Registration.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * A stored session, with nothing in memory (the app restarted): the launcher hands it to
	 * Registration, which goes on at once to the dashboard of the stored course, ready for lessons
	 * that record to KISSmetrics.
	 */
	@Test
	public void storedSessionGoesOnFromTheLauncher() {
		UserInfoConstants.user_id = "stored@mail.example";
		UserInfoConstants.str_nativeLang = "portuguese";
		UserInfoConstants.str_learnLang = "english_p";
		// The helper stores the session, and logOut then clears only the in-memory fields, so the
		// stored copy is all that remains, as after a restart.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(RuntimeEnvironment.getApplication());
		logOut();
		// The metrics client is cleared as well, so the later non-null check shows that this path
		// created it again.
		KissMatricsInit.kMatrics = null;

		Activity launcher = Robolectric.setupActivity(First_Screen_Activity.class);
		Intent registration = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Registration.class.getName(), registration.getComponent().getClassName());
		Activity forward = Robolectric.buildActivity(Registration.class, registration).setup().get();
		// Registration forwards during its own setup, with no click.
		Intent dashboard = shadowOf(forward).getNextStartedActivity();
		assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
		assertTrue(forward.isFinishing());

		DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup().get();
		idle(0);
		assertEquals("stored@mail.example", UserInfoConstants.user_id);
		// The portuguese native language with the english_p course selects the
		// Portuguese-to-English tab host.
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Tabhost_tab_PorToEng);
		assertNotNull(KissMatricsInit.kMatrics);
	}

	// ---------------------------------------------------------------- the way there

	static void logOut() {
		// Resets the static session fields, premium flags included, so that no test inherits
		// another test's login or unlocks.
		UserInfoConstants.user_id = "";
		UserInfoConstants.str_nativeLang = "";
		UserInfoConstants.str_learnLang = "";
		UserInfoConstants.isGuestUser = false;
		UserInfoConstants.guest_user_id = "";
		UserInfoConstants.test_permission = false;
		UserInfoConstants.test_permision_for_eng2spn = false;
	}

	static String newEmail() {
		return "user" + System.nanoTime() + "@mail.example";
	}

	/** An account made on the server, as another device's sign-up would. */
	static void signUpOnServer(String email, String password) {
		// Calls the registration endpoint directly, with the password in the query, the way a
		// sign-up on another device would reach the server.
		String answer = new ServiceHandler().makeServiceCall("https://www.app-service.example/app_registration/?usr_id="
				+ email + "&usr_pass=" + password + "&lang1=english&guest=0", 1);
		// The server's raw answer is the assertion message, so a refusal shows what came back.
		assertTrue(answer, answer.contains("true"));
	}

	static String login(String email, String password) {
		// Returns the raw login response; registerThenChooseCourse reads the stored course from
		// it.
		return new ServiceHandler().makeServiceCall("https://www.app-service.example/app_login_check/?usr_id="
				+ email + "&usr_pass=" + password, 1);
	}

	private static LoginUser loginScreen(String email, String password) {
		LoginUser login = Robolectric.setupActivity(LoginUser.class);
		((EditText) login.findViewById(R.id.txtUser)).setText(email);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		login.findViewById(R.id.btnlogin).performClick();
		return login;
	}

	private String resetPassword(String email) {
		// Earlier alerts are cleared so that popup reads this reset's answer and not one left by
		// an earlier call in the same test.
		ShadowAlertDialog.reset();
		// The screen is started with nativeLang English, matching the English table that the test
		// compares against.
		ForgetPassword screen = Robolectric.buildActivity(ForgetPassword.class,
				new Intent(RuntimeEnvironment.getApplication(), ForgetPassword.class).putExtra("nativeLang", "English"))
				.setup().get();
		((EditText) screen.findViewById(R.id.txtUser)).setText(email);
		screen.findViewById(R.id.btnlogin_submit).performClick();
		return popup();
	}

	private static android.content.SharedPreferences prefs() {
		// Uses the app's preference file name exactly as spelled; any other name would open a
		// different, empty file, and every read would give its default.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
	}

	/** The next screen that the activity starts, once its server calls have answered. */
	static Intent next(Activity activity) {
		// peek leaves the intent in the queue and get then removes it, so a later call sees only
		// activities started after this one.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The message of the popup that follows the progress dialog. */
	static String popup() {
		// ProgressDialog is itself an AlertDialog, so it is skipped: the wait ends only at a
		// message popup.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The request lines that the http client logs (">> GET /path/?query HTTP/1.1") while it is open. */
	static final class RequestLines extends Handler implements AutoCloseable {
		/**
		 * The http client's header logger; this handler sees only what is logged there while it is
		 * attached.
		 */
		private final Logger logger = Logger.getLogger("org.apache.http.headers");
		/**
		 * Copy-on-write because records may be published from background worker threads while the
		 * test thread reads the list.
		 */
		private final List<String> lines = new CopyOnWriteArrayList<String>();

		RequestLines() {
			// Level ALL lets request-line records pass the logger's level check.
			logger.setLevel(Level.ALL);
			logger.addHandler(this);
		}

		/** Each path was requested, and no request line holds the secret. */
		void assertSentWithout(String secret, String... paths) {
			for (String path : paths) {
				// The captured lines serve as the failure message, so a failing run shows what was
				// sent.
				assertTrue(lines.toString(), lines.stream().anyMatch(line -> line.contains(path)));
			}
			assertTrue(lines.toString(), lines.stream().noneMatch(line -> line.contains(secret)));
		}

		@Override
		public void publish(LogRecord record) {
			lines.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
			logger.removeHandler(this);
			// A null level makes the logger inherit its parent's level again.
			logger.setLevel(null);
		}
	}

	/** Lets the server calls still on their way end within this test. */
	static void drain() {
		// The cast gives access to the executor's active count and queue.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Both conditions are needed, because a task can sit in the queue while no thread is
		// active yet.
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		// Then handles the main-thread work that the finished tasks left behind.
		idle(0);
	}
}
