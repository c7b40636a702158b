/*
 * Sends a push registration id to the app's server through ServiceHandler.makeServiceCall, at one
 * of two paths under a single base URL. Registering sends the id with a name and an email, and
 * unregistering sends the id alone. Each call only logs the server's response under the
 * ServerUtilities tag. Nothing is returned or retried, so callers never learn whether the server
 * accepted the call.
 */
package com.info.lingosmio.gcm;

import android.content.Context;
import android.util.Log;

import com.info.lingosmio.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Tells the app's server which push registration id belongs to which user, and when it is gone.
 */
public final class ServerUtilities {

	private static final String SERVER_URL = "https://www.app-service.example/";

	/**
	 * The private constructor keeps the class from being instantiated, since every member is
	 * static.
	 */
	private ServerUtilities() {
	}

	public static void register(Context context, String name, String email, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		String response = new ServiceHandler().makeServiceCall(SERVER_URL + "gcm_register.php", 2, params);
		Log.i("ServerUtilities", "register: " + response);
	}

	public static void unregister(Context context, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("regId", regId));
		String response = new ServiceHandler().makeServiceCall(SERVER_URL + "gcm_unregister.php", 2, params);
		Log.i("ServerUtilities", "unregister: " + response);
	}
}
