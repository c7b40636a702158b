package com.info.lingosmio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovel.notifypassive.UninstallSession;
import com.google.android.gcm.GCMRegistrar;
import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.gcm.ViewAllNotification;
import com.info.lingosmio.helper.CheckTapJoyPointsBraodCastReciever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push messages (the app's and the analytics SDK's) and the SDK's calls to its server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	private Application app;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		TestHost.start();
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A new process of the app: the SDK's session starts again.
		UninstallSession.mSessionInstance = null;
		AccountsTest.logOut();
		UserInfoConstants.user_id = AccountsTest.newEmail();
		UserInfoConstants.str_nativeLang = "english";
		UserInfoConstants.str_learnLang = "spanish";
		UserInfoConstants.pushNotification_Discount = "";
	}

	@After
	public void tearDown() {
		AccountsTest.drain();
	}

	/** A plain message: the notification opens the chat, and the dashboard's menu shows the badge. */
	@Test
	public void plainPushOpensTheChatAndRaisesTheBadge() {
		ListView menu = openMenu(Robolectric.buildActivity(DashBoardActivity.class).setup().get());
		assertFalse(((TextView) menu.getChildAt(4)).getText().toString().endsWith("(1)"));
		List<Thread> refreshedOn = new ArrayList<>();
		menu.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				refreshedOn.add(Thread.currentThread());
			}
		});

		push("price", "Your teacher has answered");

		Notification shown = shadowOf(notifications).getNotification(0);
		assertEquals("Your teacher has answered", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(ViewAllNotification.class.getName(), opens.getComponent().getClassName());
		assertTrue(app.getSharedPreferences("notification", Context.MODE_PRIVATE).getBoolean("notified", false));
		CourseSteps.idle(100);
		assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), refreshedOn);
		assertTrue(((TextView) menu.getChildAt(4)).getText().toString().endsWith("(1)"));
	}

	/** A discount: the text before the marker is shown, the discount kept, and the dashboard opens the plans. */
	@Test
	public void discountPushOpensTheDashboardOnThePlans() {
		push("price", "Premium at a lower price this week jhakkas 20");

		Notification shown = shadowOf(notifications).getNotification(0);
		assertEquals("Premium at a lower price this week",
				shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().trim());
		assertEquals("20", UserInfoConstants.pushNotification_Discount);
		Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals("discount_push_notification", opens.getStringExtra("msg"));
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, opens).setup().get();
		CourseSteps.idle(0);
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);
	}

	/** A message with no text is dropped, and one with nothing after the discount marker keeps an empty discount. */
	@Test
	public void pushWithoutTextOrDiscount() {
		push("other", "x");
		assertNull(shadowOf(notifications).getNotification(0));
		push("price", "Premium this week jhakkas");
		assertEquals("", UserInfoConstants.pushNotification_Discount);
		assertNotNull(shadowOf(notifications).getNotification(0));
	}

	/** A tapjoy message goes to the tapjoy receiver, not to the notifications; the comma before the marker may be missing. */
	@Test
	public void tapjoyPushReachesTheTapjoyReceiver() {
		push("price", "Points for you,tapjoy25");
		Intent sent = lastBroadcast("tapjoyFliter");
		assertEquals("Points for you", sent.getStringExtra("tapjoy"));
		assertEquals("25", UserInfoConstants.pushNotification_Discount);
		boolean received = false;
		for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(sent)) {
			received |= receiver instanceof CheckTapJoyPointsBraodCastReciever;
		}
		assertTrue(received);
		assertNull(shadowOf(notifications).getNotification(0));

		push("price", "More points tapjoy 30");
		assertEquals("More points ", lastBroadcast("tapjoyFliter").getStringExtra("tapjoy"));
		assertEquals("30", UserInfoConstants.pushNotification_Discount);
	}

	/** At login the device registers for push, and its id reaches the app's server. */
	@Test
	public void registrationIdReachesTheServerAtLogin() {
		String email = UserInfoConstants.user_id;
		AccountsTest.signUpOnServer(email, "secret");
		AccountsTest.logOut();
		LoginUser login = Robolectric.setupActivity(LoginUser.class);
		((EditText) login.findViewById(R.id.txtUser)).setText(email);
		((EditText) login.findViewById(R.id.txtPassword)).setText("secret");
		login.findViewById(R.id.btnlogin).performClick();
		AccountsTest.next(login);
		CourseSteps.idle(0);

		runService(REGISTRATION);
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		String known = new ServiceHandler().makeServiceCall(
				"https://www.app-service.example/gcm_unregister.php?regId=" + regId, 2);
		assertTrue(known, known.contains("true"));
	}

	/**
	 * On its first start the SDK registers the device with its server and sends a heartbeat; a
	 * screen that loses focus reports it.
	 */
	@Test
	public void sdkRegistersOnFirstStartAndReportsHeartbeatAndFocus() {
		ActivityController<DashBoardActivity> home = Robolectric.buildActivity(DashBoardActivity.class).setup();
		CourseSteps.waitFor(() -> sdkRecords("/api/v1/appusers").contains("\"uuid\":\"" + TestHost.DEVICE_ID + "\""));
		CourseSteps.waitFor(() -> app.getSharedPreferences("notiphi_prefs", Context.MODE_PRIVATE)
				.getBoolean("first_run_done", false));
		CourseSteps.waitFor(() -> sdkRecords("/api/v1/clients/heartbeat").contains("\"source\":\"1\""));

		openMenu(home.get()).performItemClick(null, 2, 2);
		CourseSteps.idle(0);
		home.pause();
		CourseSteps.waitFor(() -> sdkRecords("/apiv1.9/log-offline-syncs").contains("losefocus"));
	}

	/** The SDK's own message is left alone by the app's service and shown by the SDK. */
	@Test
	public void sdkPushReachesTheSdk() {
		push("is_notiphi", "1", "data", "{\"action\":\"message\",\"message\":\"New lessons this week\"}");

		assertNull(shadowOf(notifications).getNotification(0));
		Notification shown = null;
		for (Notification n : shadowOf(notifications).getAllNotifications()) {
			if ("New lessons this week".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
				shown = n;
			}
		}
		assertNotNull(shown);
		CourseSteps.waitFor(() -> sdkRecords("/apiv1.9/log-offline-syncs").contains("RemoteNotification"));
	}

	// ---------------------------------------------------------------- the device's part

	/** The device's push service delivers a message; GCMBroadcastReceiver starts GCMIntentService, which handles it. */
	private void push(String... extras) {
		Intent message = new Intent(RECEIVE).addCategory(app.getPackageName()).setPackage(app.getPackageName());
		for (int i = 0; i < extras.length; i += 2) {
			message.putExtra(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(message);
		CourseSteps.idle(0);
		runService(RECEIVE);
		CourseSteps.idle(0);
	}

	/**
	 * Runs the GCMIntentService started for this action as the device does: created by
	 * Robolectric, the IntentService hands the intent to its own worker thread and stops itself
	 * when done (Robolectric's startCommand would handle it on the main thread).
	 */
	private void runService(String action) {
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			if (GCMIntentService.class.getName().equals(started.getComponent().getClassName())
					&& action.equals(started.getAction())) {
				GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class, started)
						.create().get();
				service.onStartCommand(started, 0, 1);
				CourseSteps.waitFor(() -> shadowOf(service).isStoppedBySelf());
				return;
			}
		}
		fail("GCMIntentService was not started for " + action);
	}

	private Intent lastBroadcast(String action) {
		Intent last = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(sent.getAction())) {
				last = sent;
			}
		}
		assertNotNull(action + " was not sent", last);
		return last;
	}

	private static ListView openMenu(DashBoardActivity dashboard) {
		dashboard.findViewById(R.id.button_dashboard_menu).performClick();
		CourseSteps.idle(100);
		return (ListView) dashboard.findViewById(R.id.listView_dashboard_menu);
	}

	/** What the SDK's server keeps for this device on a path. */
	private String sdkRecords(String path) {
		return new ServiceHandler().makeServiceCall("http://sdk-server.example" + path + "?uuid=" + TestHost.DEVICE_ID, 1);
	}
}
