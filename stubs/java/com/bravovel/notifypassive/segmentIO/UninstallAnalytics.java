/*
 * Stand-in for com.bravovel.notifypassive.segmentIO.UninstallAnalytics, a class of the
 * notifypassive (Notiphi / Uninstall.io) SDK that the first commit vendored only in part. Only the
 * members that the app and the SDK call. It queues each tracked event and sends the queue, signed
 * as the SDK's HeartBeatAsyncTask signs its requests, to the SDK's bulk sync address
 * (Constants.BULK_SYNC_DATA_SERVER_ADDRESS); events stay queued until the server accepts them.
 */
package com.bravovel.notifypassive.segmentIO;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.bravovel.notifypassive.utils.Constants;
import com.bravovel.notifypassive.utils.NotiphiUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UninstallAnalytics {

	private static final String TAG = "UninstallAnalytics";
	private static UninstallAnalytics singleton;

	private final Context mContext;
	private final List<JSONObject> queue = new ArrayList<JSONObject>();
	private final Object flushLock = new Object();

	private UninstallAnalytics(Context context) {
		mContext = context;
	}

	public static synchronized UninstallAnalytics with(Context context) {
		if (singleton == null) {
			singleton = new UninstallAnalytics(context.getApplicationContext());
		}
		return singleton;
	}

	public void track(String event) {
		track(event, null);
	}

	public void track(String event, Properties properties) {
		JSONObject trackedEvent = new JSONObject();
		try {
			trackedEvent.put("event", event);
			trackedEvent.put("properties", properties == null ? new JSONObject()
					: new JSONObject(properties));
			trackedEvent.put("timestamp", System.currentTimeMillis());
		} catch (JSONException e) {
		}
		synchronized (queue) {
			queue.add(trackedEvent);
		}
		Log.d(TAG, "track " + trackedEvent);
		new FlushTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private class FlushTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			flush();
			return null;
		}
	}

	private void flush() {
		synchronized (flushLock) {
			List<JSONObject> batch;
			synchronized (queue) {
				batch = new ArrayList<JSONObject>(queue);
			}
			if (batch.isEmpty()) {
				return;
			}
			JSONObject body = new JSONObject();
			try {
				body.put("uuid", Settings.Secure.getString(mContext.getContentResolver(),
						Settings.Secure.ANDROID_ID));
				body.put("events", new JSONArray(batch));
			} catch (JSONException e) {
			}
			int responseCode = NotiphiUtility.postSignedJson(mContext,
					Constants.BULK_SYNC_DATA_SERVER_ADDRESS, body);
			if (responseCode >= 200 && responseCode < 300) {
				synchronized (queue) {
					queue.removeAll(batch);
				}
			}
		}
	}
}
