/*
 * Handles one incoming push message: it logs every message to analytics under
 * "RemoteNotification", then acts only on messages carrying an "is_notiphi" extra. For those, the
 * "data" extra is parsed as JSON, and its "action" field decides whether to show a notification,
 * start a sync session or handle a delayed cluster promo. The constructor must be called before
 * gcmResponse, because it fills the static fields that gcmResponse reads.
 */
package com.bravovel.notifypassive.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public class NotiphiGCMResponse {
	/**
	 * Static, so every instance shares the values passed to the most recent constructor call.
	 */
	private static Context mContext;
	private static Intent mIntent; 
	private static String TAG;

	public NotiphiGCMResponse(Context context, Intent intent, String TAG) {
		mContext = context;
		mIntent = intent;
		NotiphiGCMResponse.TAG = TAG;
	}

	public void gcmResponse() {
		if (mContext == null) {
			Log.d(TAG, "onMessage: Application context is null");
			return;
		}
		
		
		String registration_id = mIntent.getStringExtra("registration_id");
		System.out.println("kkkk registration id : "+registration_id);
		
		JSONObject gcmObject = new JSONObject();
		try {

			// Messages without the flag are tracked using the whole extras bundle's text; flagged
			// ones use the re-serialized "data" JSON.
			if (mIntent.getStringExtra("is_notiphi") == null) {
				{
					UninstallAnalytics.with(mContext).track("RemoteNotification", new Properties().putValue("message", mIntent.getExtras().toString()));
					}
				}
			 else {
				 // If "data" is not valid JSON, the JSONException skips tracking, and the same
				 // payload fails again at the parse below.
				 String notMessage = new JSONObject(mIntent.getStringExtra("data")).toString();
				 
				 UninstallAnalytics.with(mContext).track("RemoteNotification", new Properties().putValue("message", notMessage));
			}
		} catch (JSONException e) {
		}

		if (mIntent.getStringExtra("is_notiphi") == null) {
			Log.d(TAG, "onMessage: message is not for Notiphi");
			return;
		}

		String payLoad = mIntent.getStringExtra("data");

		JSONObject gcmJSON;
		try {
			gcmJSON = new JSONObject(payLoad);
			// get the action
			String gcmAction = gcmJSON.getString("action");

			// Unknown actions are ignored, and a missing "action" throws a JSONException that is
			// caught below; "sync" starts UninstallSession with mode 2.
			if (gcmAction.equals("message")) {

				String dispMessage = gcmJSON.getString("message");

				EmptyMessageNotificationGenerator notGen = new EmptyMessageNotificationGenerator(
						mContext, dispMessage,null);
				notGen.displayNotification();
			}  else if (gcmAction.equals("sync")) {
				UninstallSession.init(mContext, 2);
			} else if (gcmAction.equals("delayed")) {
				JSONObject responseObject = gcmJSON.getJSONObject("promo");
				NotiphiUtility.reactForclusterEnterResponse(responseObject.toString(),mContext);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
}
