/*
 * Stand-in for com.bravovel.notifypassive.segmentIO.Properties, a class of the notifypassive
 * (Notiphi / Uninstall.io) SDK that the first commit vendored only in part. Only the members that
 * the app and the SDK call: the properties of one tracked event.
 */
package com.bravovel.notifypassive.segmentIO;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, String> {

	public Properties() {
		super();
	}

	public Properties putValue(String key, String value) {
		put(key, value);
		return this;
	}
}
