package com.info.lingosmio.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Passes a push-service event on to whatever part of the app shows it, as a broadcast.
 */
public final class CommonUtilities {

	static final String DISPLAY_MESSAGE_ACTION = "com.info.lingosmio.DISPLAY_MESSAGE";

	private CommonUtilities() {
	}

	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra("message", message);
		context.sendBroadcast(intent);
	}
}
