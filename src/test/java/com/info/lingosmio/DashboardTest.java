/*
 * Robolectric tests of the dashboard against a live account. Each test signs a new address up on
 * the server and sets the session fields of UserInfoConstants directly, so the dashboard starts as
 * an unpaid learner of Spanish. The helpers open the side menu and tap an entry by position. Each
 * test then reads either the fragment in frame_container or the intent that was started.
 * Server-side effects are checked through the text that login returns for the same address.
 */
package com.info.lingosmio;

import static com.info.lingosmio.AccountsTest.drain;
import static com.info.lingosmio.AccountsTest.login;
import static com.info.lingosmio.AccountsTest.newEmail;
import static com.info.lingosmio.AccountsTest.signUpOnServer;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Billing.paypal.PaymentFragment_BookPrivateClass;
import com.info.lingosmio.Billing.paypal.PaymentFragment_BookPrivateClass_Thai2Eng;
import com.info.lingosmio.Eng.To.Spn.generic.Tabhost_tab;
import com.info.lingosmio.Eng.To.Spn.static_files.Eng2Spn_Chapter1_1;
import com.info.lingosmio.Por.To.Eng.generic.Tabhost_tab_PorToEng;
import com.info.lingosmio.Rus.To.Eng.generic.Tabhost_tab_RusToEng;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.gcm.ViewAllNotification;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard: the course's chapter list, its menu and the screens that it hosts. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Message texts looked up with the key "spanish". Toasts and dialog text are compared against
	 * them, so the assertions follow the app's own wording.
	 */
	private final HashMap<String, String> english = new TextTranslationAccordingLangToLang().getText("spanish");
	/**
	 * A fresh address per test, so profile changes and chat messages saved on the server by one
	 * test are not seen by another.
	 */
	private String email;

	/** A user, known to the server, who learns Spanish and has not paid. */
	@Before
	public void setUp() {
		TestHost.start();
		Locale.setDefault(Locale.US);
		AccountsTest.logOut();
		email = newEmail();
		signUpOnServer(email, "secret");
		// The session goes straight into memory instead of through a login screen. The tests'
		// dashboards start from it.
		UserInfoConstants.user_id = email;
		UserInfoConstants.str_nativeLang = "english";
		UserInfoConstants.str_learnLang = "spanish";
	}

	@After
	public void tearDown() {
		drain();
	}

	/** Opened with nothing in memory (a push, a restart), it takes the session from the prefs. */
	@Test
	public void opensOnTheStoredCourseChapterList() {
		// english_r is stored to the preferences, and then the in-memory session is cleared. The
		// checks below can pass only if the dashboard reads the course and the user back from what
		// was stored.
		UserInfoConstants.str_learnLang = "english_r";
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(RuntimeEnvironment.getApplication());
		AccountsTest.logOut();

		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		assertTrue(shown(dashboard) instanceof Tabhost_tab_RusToEng);
		assertEquals(email, UserInfoConstants.user_id);
		// For english_r the media folder expected is PorToEng, while the tab shown is the RusToEng
		// one.
		assertEquals("PorToEng", UserInfoConstants.mediaContainingFolderName);
	}

	/** Countries from lingo_countries; the saved name and country are kept by the server. */
	@Test
	public void profileSave() {
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		Fragment profile = menu(dashboard, 1);
		assertTrue(profile instanceof ProfileUpdateFragment);
		Spinner countries = (Spinner) profile.getView().findViewById(R.id.spinner_country);
		assertEquals(13, countries.getCount());
		assertEquals("India", countries.getItemAtPosition(4));
		// The selection is made in code, so idle(100) lets any posted selection callback run
		// before Save reads the spinner.
		countries.setSelection(4);
		idle(100);
		((EditText) profile.getView().findViewById(R.id.editText_Name)).setText("Asha Rao");
		profile.getView().findViewById(R.id.button_Save).performClick();

		// user_country turns to IN only once the save has gone through, so waiting on it puts the
		// server check after the save. The login reply is also the failure message, so a mismatch
		// prints what the server kept.
		waitFor(() -> "IN".equals(UserInfoConstants.user_country));
		String kept = login(email, "secret");
		assertTrue(kept, kept.contains("\"country\":\"IN\"") && kept.contains("\"name\":\"Asha Rao\""));
		assertEquals("Asha Rao", UserInfoConstants.user_fullname);
	}

	/** A new password saved with the profile goes to the server outside the request line, and is kept. */
	@Test
	public void profileSaveSendsTheNewPasswordOutsideTheUrl() {
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		Fragment profile = menu(dashboard, 1);
		((Spinner) profile.getView().findViewById(R.id.spinner_country)).setSelection(4);
		idle(100);
		// The recorder is open only around the save and is closed by try-with-resources even if
		// the wait fails. The check is that hidden8 never appears in the request line sent to the
		// profile-update path.
		try (AccountsTest.RequestLines sent = new AccountsTest.RequestLines()) {
			((EditText) profile.getView().findViewById(R.id.editText_password)).setText("hidden8");
			profile.getView().findViewById(R.id.button_Save).performClick();
			waitFor(() -> "IN".equals(UserInfoConstants.user_country));
			sent.assertSentWithout("hidden8", "/app_update_user_profile/");
		}
		// Logging in with the new password shows that the server stored it, not only that it was
		// left out of the URL.
		assertTrue(login(email, "hidden8").contains("true"));
	}

	/** Portuguese as the native language: the server and the session move to its course. */
	@Test
	public void profileSavedWithAnotherNativeLanguageOpensItsCourse() {
		ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
		Fragment profile = menu(controller.get(), 1);
		((Spinner) profile.getView().findViewById(R.id.spinner_navtiveLang)).setSelection(2);
		((Spinner) profile.getView().findViewById(R.id.spinner_country)).setSelection(1);
		// Index 2 of the native-language spinner is expected to be Portuguese. With it, the server
		// and the session change the learnt language to english_p, which the wait below watches.
		idle(100);
		profile.getView().findViewById(R.id.button_Save).performClick();

		waitFor(() -> "english_p".equals(UserInfoConstants.str_learnLang));
		assertTrue(login(email, "secret").contains("\"user_lang2\":\"english_p\""));
		assertTrue(shown(controller.get()) instanceof Tabhost_tab_PorToEng);
	}

	@Test
	public void contactMessageReachesTheServer() {
		UserInfoConstants.test_permision_for_eng2spn = true;
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		Fragment contact = sendContactMessage(dashboard);
		assertTrue(contact.isVisible());
		// The toast appears only after the server answers, so the looper runs until its text
		// matches the sent-successfully message.
		waitFor(() -> english.get("contact_sent_successful").equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void contactWithoutTestPermissionOpensPremium() {
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		sendContactMessage(dashboard);
		idle(0);
		assertTrue(shown(dashboard) instanceof PayPalWebViewFragment);
	}

	/** The badge raised by a push, the chat list from the server, a sent message kept there. */
	@Test
	public void feedbackChat() {
		// commit writes synchronously, so the flag is in place when the dashboard is created and
		// builds its menu.
		RuntimeEnvironment.getApplication().getSharedPreferences("notification", Context.MODE_PRIVATE).edit()
				.putBoolean("notified", true).commit();
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		// Row 4 of the static menu adapter is the chat entry, which menuStarts opens below. Its
		// label ends with the unread count (1).
		assertTrue(((TextView) DashBoardActivity.adapter.getView(4, null, null)).getText().toString().endsWith("(1)"));
		Intent chatIntent = menuStarts(dashboard, 4);
		assertEquals(ViewAllNotification.class.getName(), chatIntent.getComponent().getClassName());

		ViewAllNotification chat = Robolectric.buildActivity(ViewAllNotification.class, chatIntent).setup().get();
		ListView list = (ListView) chat.findViewById(R.id.notification_list);
		// The adapter is set only once the server's list has come back, and a new account has no
		// messages, hence 0.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
		((EditText) chat.findViewById(R.id.feedback_edit)).setText("How do I say hello?");
		chat.findViewById(R.id.send_button).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		// Reading with a default of true means a missing key fails too: sending must leave the
		// flag stored as false.
		assertFalse(dashboard.getSharedPreferences("notification", Context.MODE_PRIVATE).getBoolean("notified", true));

		// A second screen built from the same intent loads the list again from the server. This
		// shows the message was kept there and not only added locally.
		ViewAllNotification again = Robolectric.buildActivity(ViewAllNotification.class, chatIntent).setup().get();
		ListView kept = (ListView) again.findViewById(R.id.notification_list);
		waitFor(() -> kept.getAdapter() != null);
		assertEquals(1, kept.getAdapter().getCount());
		idle(0);
		assertEquals("How do I say hello?",
				((TextView) kept.getAdapter().getView(0, null, kept).findViewById(R.id.textView_reply)).getText().toString());
	}

	@Test
	public void eachMenuEntryOpensItsScreen() {
		// The profile entry is opened first, so entry 0 has to put the chapter tabs back rather
		// than find them already shown.
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		assertTrue(menu(dashboard, 1) instanceof ProfileUpdateFragment);
		assertTrue(menu(dashboard, 0) instanceof Tabhost_tab);
		assertTrue(menu(dashboard, 2) instanceof PayPalWebViewFragment);
		assertTrue(menu(dashboard, 3) instanceof PaymentFragment_BookPrivateClass);
		assertEquals(ViewAllNotification.class.getName(), menuStarts(dashboard, 4).getComponent().getClassName());
		assertTrue(menu(dashboard, 5) instanceof Contact_Fragment);
		assertEquals(GoogleTranslator.class.getName(), menuStarts(dashboard, 6).getComponent().getClassName());
		assertEquals(VoiceTranslationActivity.class.getName(), menuStarts(dashboard, 7).getComponent().getClassName());
		assertEquals(SelectLanguageActivity.class.getName(), menuStarts(dashboard, 8).getComponent().getClassName());
	}

	/** Book a class: guests are asked to register, members book, others (and Thai learners) see the plans. */
	@Test
	public void bookAClassAndPremiumByUser() {
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		UserInfoConstants.user_id = "a1b2@lingosmioguestlogin.com";
		Fragment before = shown(dashboard);
		dashboard.navigateToBookPrivateFragment();
		idle(0);
		assertEquals(english.get("guest_book_alert"), ShadowToast.getTextOfLatestToast());
		// This is an identity check: for a guest, a toast shows and the very same fragment stays.
		assertTrue(shown(dashboard) == before);

		UserInfoConstants.user_id = email;
		// Each step changes one static field and calls the dashboard's method directly. The three
		// cases are a guest, a member with test_permission, and a Thai learner without it.
		UserInfoConstants.test_permission = true;
		dashboard.navigateToBookPrivateFragment();
		idle(0);
		assertTrue(shown(dashboard) instanceof BookPrivateClass_WebViewFragment);

		UserInfoConstants.test_permission = false;
		UserInfoConstants.str_learnLang = "english_t";
		dashboard.navigateToBookPrivateFragment();
		idle(0);
		assertTrue(shown(dashboard) instanceof PaymentFragment_BookPrivateClass_Thai2Eng);
		dashboard.navigateToGetPremiumFragment();
		idle(0);
		assertTrue(shown(dashboard) instanceof PaymentFragment_BookPrivateClass_Thai2Eng);
	}

	/** Back in a lesson asks first; yes goes back to the dashboard and closes the lesson. */
	@Test
	public void exitConfirmationReturnsFromALessonToTheDashboard() {
		DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
		assertTrue(shown(dashboard) instanceof Tabhost_tab);
		ExpandableListView chapters = (ExpandableListView) shown(dashboard).getView()
				.findViewById(R.id.realtabcontent).findViewById(R.id.listView1);
		// Row 0 of the first tab's chapter list is the bundled chapter 1, which starts its lesson
		// screen at once.
		chapters.performItemClick(chapters.getChildAt(0), 0, 0);
		Intent lessonIntent = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Eng2Spn_Chapter1_1.class.getName(), lessonIntent.getComponent().getClassName());

		Activity lesson = Robolectric.buildActivity(Eng2Spn_Chapter1_1.class, lessonIntent).setup().get();
		lesson.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(english.get("exit_confirmation_message"),
				((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
		dialog.findViewById(R.id.yes_button).performClick();
		Intent back = shadowOf(lesson).getNextStartedActivity();
		assertEquals(DashBoardActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("1", back.getStringExtra("slideno"));
		assertTrue(lesson.isFinishing());
	}

	// ---------------------------------------------------------------- the way there

	private Fragment sendContactMessage(DashBoardActivity dashboard) {
		// Fills both fields and presses send. The fragment is returned so callers can check what
		// the dashboard shows afterwards.
		Fragment contact = menu(dashboard, 5);
		((EditText) contact.getView().findViewById(R.id.editText_MailSubject)).setText("Verbs");
		((EditText) contact.getView().findViewById(R.id.editText_MailDescription)).setText("Which tense first?");
		contact.getView().findViewById(R.id.btnSendMail).performClick();
		return contact;
	}

	private static Fragment shown(DashBoardActivity dashboard) {
		// Running the posted work first makes any pending fragment transaction land before
		// frame_container is read.
		idle(0);
		return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Opens the menu and taps an entry that shows its screen in the dashboard. */
	private static Fragment menu(DashBoardActivity dashboard, int entry) {
		tap(dashboard, entry);
		return shown(dashboard);
	}

	/** Opens the menu and taps an entry that starts another screen. */
	private static Intent menuStarts(DashBoardActivity dashboard, int entry) {
		tap(dashboard, entry);
		return shadowOf(dashboard).getNextStartedActivity();
	}

	private static void tap(DashBoardActivity dashboard, int entry) {
		// The menu button must be pressed to show the list, and idle(0) lets the list be laid out
		// so it has child views.
		dashboard.findViewById(R.id.button_dashboard_menu).performClick();
		idle(0);
		ListView menu = (ListView) dashboard.findViewById(R.id.listView_dashboard_menu);
		// getChildAt counts from the first row on screen, so the view passed matches the entry
		// only while the list is shown from its top. Position and id are both the entry index.
		menu.performItemClick(menu.getChildAt(entry), entry, entry);
	}
}
