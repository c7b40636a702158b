/*
 * Stand-in for com.bravovel.notifypassive.utils.EmptyMessageNotificationGenerator, a class of the
 * notifypassive (Notiphi / Uninstall.io) SDK that the first commit vendored only in part. Only the
 * members that the SDK calls: it shows a message from the SDK's server as a notification with the
 * app's icon and name; a tap opens clickIntent, or the app's launch screen when it is null.
 */
package com.bravovel.notifypassive.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class EmptyMessageNotificationGenerator {

	private static final String CHANNEL_ID = "notifypassive";

	private final Context mContext;
	private final String mMessage;
	private final Intent mClickIntent;

	public EmptyMessageNotificationGenerator(Context context, String message, Intent clickIntent) {
		mContext = context;
		mMessage = message;
		mClickIntent = clickIntent;
	}

	public void displayNotification() {
		NotificationManager manager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence appName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager());
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(mContext, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(mContext);
		}
		builder.setSmallIcon(mContext.getApplicationInfo().icon)
				.setContentTitle(appName)
				.setContentText(mMessage)
				.setStyle(new Notification.BigTextStyle().bigText(mMessage))
				.setAutoCancel(true);
		Intent open = mClickIntent != null ? mClickIntent
				: mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
		if (open != null) {
			builder.setContentIntent(PendingIntent.getActivity(mContext, 0, open,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(mMessage.hashCode(), builder.build());
	}
}
