/*
 * Stand-in for the KISSmetrics Android SDK class com.kissmetrics.sdk.KISSmetricsAPI, which no
 * Maven registry serves. Only the members that the app calls. It keeps the identity and the events
 * it is given, in order, and logs them; it sends nothing anywhere.
 */
package com.kissmetrics.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KISSmetricsAPI {

	private static final String TAG = "KISSmetricsAPI";
	private static KISSmetricsAPI sharedAPI;

	private final String apiKey;
	private String identity;
	private final List<String> events = new ArrayList<String>();

	private KISSmetricsAPI(String apiKey) {
		this.apiKey = apiKey;
	}

	public static synchronized KISSmetricsAPI sharedAPI(String apiKey, Context context) {
		if (sharedAPI == null) {
			sharedAPI = new KISSmetricsAPI(apiKey);
		}
		return sharedAPI;
	}

	/** The instance made by sharedAPI(apiKey, context), or null before that. */
	public static synchronized KISSmetricsAPI sharedAPI() {
		if (sharedAPI == null) {
			Log.w(TAG, "sharedAPI() called before sharedAPI(apiKey, context)");
		}
		return sharedAPI;
	}

	public synchronized void identify(String identity) {
		this.identity = identity;
		Log.i(TAG, "identify " + identity);
	}

	public synchronized void record(String name, HashMap<String, String> properties) {
		String event = name + " " + (properties == null ? "{}" : properties.toString());
		events.add(event);
		Log.i(TAG, "record (" + identity + ") " + event);
	}
}
