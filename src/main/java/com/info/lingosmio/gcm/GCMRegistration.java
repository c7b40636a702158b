package com.info.lingosmio.gcm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device for push messages for the user who logs in. A device that has an id already
 * sends it to the server again; otherwise the push service answers with a new id, which
 * GCMIntentService.onRegistered sends for this user's email.
 */
public class GCMRegistration {

	public static String email = "";

	public GCMRegistration(String email, Context context) {
		GCMRegistration.email = email;
		String regId = GCMRegistrar.getRegistrationId(context);
		if (regId.equals("")) {
			GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
		} else {
			ServerUtilities.register(context, "Sample-User", email, regId);
		}
	}
}
