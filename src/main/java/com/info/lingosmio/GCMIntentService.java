/*
 * Handles GCM callbacks. Registration and unregistration are reported to the app's server through
 * ServerUtilities. Errors and deleted-message counts are shown through CommonUtilities, and
 * incoming messages become notifications or a broadcast. A message's "price" extra is split on
 * marker words. Text before "jhakkas" becomes a notification that opens DashBoardActivity, text
 * before the other marker is broadcast instead, and anything else sets the "notified" preference
 * flag and opens ViewAllNotification. The part after either marker is stored in
 * UserInfoConstants.pushNotification_Discount.
 */
package com.info.lingosmio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.gcm.CommonUtilities;
import com.info.lingosmio.gcm.GCMRegistration;
import com.info.lingosmio.gcm.ServerUtilities;
import com.info.lingosmio.gcm.ViewAllNotification;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";
	public static boolean notified = false;
	private SharedPreferences pref;
	public GCMIntentService() {
		// The base class is given the sender id under which this device registers.
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String regId) {

		Log.e(TAG, "Device registered: regId = " + regId);
		// The address comes from a static field of GCMRegistration, so it must be set before
		// registration completes for the server to receive it.
		String email = GCMRegistration.email;
		Log.d("NAME", email);
		ServerUtilities.register(context, "Sample-User",
				email, regId);

	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		Log.i(TAG, "Device unregistered");
		CommonUtilities.displayMessage(context, getString(R.string.gcm_unregistered));
		ServerUtilities.unregister(context, regId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.e(TAG, "Received message");

		// Messages that carry an "is_notiphi" extra are ignored here. Only messages without it
		// that have a non-null "price" extra go on to filtering.
		if(intent.getStringExtra("is_notiphi")==null){
			Bundle extras = intent.getExtras();
			String message = extras.getString("price");
			if (message != null) {
				filterNotification(context, message);
			}
		}
			
		
	}
	
	
	
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		String message = getString(R.string.gcm_deleted, total);
		CommonUtilities.displayMessage(context, message);
		generateNotification(context, message, "");
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private void filterNotification(Context context, String message) {

		// Turns both CRLF and LF breaks into the platform line separator before the text is
		// searched for markers.
		String str = message.replaceAll("(\r\n|\n)",
				System.getProperty("line.separator"));
		if (str != null && !"".equalsIgnoreCase(str)) {
		
			Log.e("message", str);
			if (str.contains("jhakkas")) {
				// A limit of -1 keeps trailing empty pieces. For example, "Sale jhakkas 20" splits
				// into "Sale " and " 20", so the stored value is "20", while "Sale jhakkas" yields
				// an empty stored value.
				String[] strar = str.split("jhakkas", -1);
				str = strar[0];
				UserInfoConstants.pushNotification_Discount = strar[1].trim();
				String msgTypeFlag = "discount";
				generateNotification(context, str, msgTypeFlag);
			} else if(str.contains("tapjoy")){
				// The marker is "tapjoy", with or without a comma before it.
				String[] strar = str.split(",?tapjoy", 2);
				// A limit of 2 splits only at the first marker, so any later markers remain inside
				// the stored remainder.
				str = strar[0];
				UserInfoConstants.pushNotification_Discount = strar[1].trim();
				broadCastMsgForTapJoy(context, str);
			}
			else{
				generateNotification(context, str,"");
			}
				

			Log.e("message", str);
		}
	}
	
	/**
	 * Posting always uses id 0, so each new notification replaces the one before. Request code 0
	 * with FLAG_UPDATE_CURRENT reuses a single PendingIntent and overwrites its extras with the
	 * latest message.
	 */
	private void generateNotification(Context context, String message, String msgTypeFlag ) {
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		String title = context.getString(R.string.app_name);
		
		Intent notificationIntent ;
		if (msgTypeFlag.equalsIgnoreCase("discount")) {
			
			 notificationIntent = new Intent(context, DashBoardActivity.class);
			 notificationIntent.putExtra("msg", "discount_push_notification");
		}else{
			
			// For non-discount messages the "notified" flag is committed synchronously, so it is
			// saved before the notification appears.
			pref = getApplicationContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("notified", true);
			editor.commit();
			
			// The static adapter belongs to the UI, and this method runs on the service's worker
			// thread. The refresh is therefore posted to the main looper, where list adapters must
			// be changed.
			if (DashBoardActivity.adapter != null) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						DashBoardActivity.adapter.notifyDataSetChanged();
					}
				});
			}
			notificationIntent = new Intent(context, ViewAllNotification.class);
			notificationIntent.putExtra("msg", message);
		}
		
		
		// SINGLE_TOP hands the intent to an instance already on top instead of starting another
		// copy of the screen.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification = new Notification.Builder(context).setSmallIcon(icon).setWhen(when).setTicker(message)
				.setContentTitle(title).setContentText(message).setContentIntent(intent).build();
		// Tapping the notification clears it, and the default system sound and vibration play when
		// it arrives.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notificationManager.notify(0, notification);
	}

	
	private void broadCastMsgForTapJoy(Context context, String msg) {
		// Receivers registered for this action get the text before the marker in the extra set
		// below. No notification is shown for this kind of message.
		Intent intent = new Intent("tapjoyFliter");
		intent.putExtra("tapjoy", msg);
		context.sendBroadcast(intent);
	}




}
