/*
 * Stand-in for com.bravovel.notifypassive.utils.UserRegistration, a class of the notifypassive
 * (Notiphi / Uninstall.io) SDK that the first commit vendored only in part. Only the members that
 * the SDK calls: it registers this install (device id, app, SDK version, phone details and, when
 * enabled, the e-mail account) with the SDK's server (Constants.NOTIPHI_USER_REGISTRATION_URL),
 * signed as HeartBeatAsyncTask signs its requests, and marks the first run done (the preference
 * that UninstallSession reads) once the server has accepted it.
 */
package com.bravovel.notifypassive.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegistration extends AsyncTask<String, Void, Integer> {

	private static final String TAG = "UserRegistration";
	private final Context mContext;

	public UserRegistration(Context context) {
		mContext = context;
	}

	@Override
	protected Integer doInBackground(String... params) {
		JSONObject user = new JSONObject();
		try {
			user.put("uuid", NotiphiUtility.getUuid(mContext));
			user.put("package_name", mContext.getPackageName());
			user.put("app_version", getAppVersion());
			user.put("sdk_version", String.valueOf(Constants.NOTIPHI_SDK_VERSION));
			user.put("os", "android");
			user.put("os_version", Build.VERSION.RELEASE);
			user.put("device_model", Build.MODEL);
			JSONObject phone = NotiphiUtility.getUserPhoneDetails(mContext);
			user.put("cell_details", phone == null ? " " : phone);
			if (Constants.ENABLE_FETCHING_EMAILID) {
				user.put("email", getEmail());
			}
		} catch (JSONException e) {
		}
		return NotiphiUtility.postSignedJson(mContext, Constants.SERVER_ADDRESS
				+ Constants.NOTIPHI_USER_REGISTRATION_URL, user);
	}

	@Override
	protected void onPostExecute(Integer responseCode) {
		Log.d(TAG, "registration answered " + responseCode);
		if (responseCode >= 200 && responseCode < 300) {
			NotiphiUtility.savePreferences(mContext.getSharedPreferences(
					Constants.NOTIPHI_SHARED_PREFERENCES, Context.MODE_PRIVATE),
					Constants.PREFS_FIRST_RUN_DONE, true);
		}
	}

	private String getAppVersion() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	private String getEmail() {
		try {
			for (Account account : AccountManager.get(mContext).getAccountsByType("com.google")) {
				return account.name;
			}
		} catch (SecurityException e) {
		}
		return "";
	}
}
