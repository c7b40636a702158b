package com.info.lingosmio.constants;

import android.content.Context;

import com.bravovel.notifypassive.UninstallSession;

/**
 * Starts the notifypassive session (user registration, GCM registration and the heartbeat with
 * the last known location). Made in every main screen of the app.
 */
public class UninstallInit {

	/** fromWhere of UninstallSession.init: 1 is a start from the app (2 is a sync push) */
	private static final int FROM_APP = 1;

	public UninstallInit(Context context) {
		UninstallSession.init(context.getApplicationContext(), FROM_APP);
	}
}
