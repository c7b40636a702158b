/*
 * Stand-in for com.bravovel.notifypassive.utils.NotiphiUtility, a class of the notifypassive
 * (Notiphi / Uninstall.io) SDK that the first commit vendored only in part. The members that the
 * app and the SDK's present classes call, and postSignedJson, which the other stand-ins of the SDK
 * share: a JSON POST to the SDK's server, signed as HeartBeatAsyncTask signs it. The app token and
 * secret come from the manifest's meta-data com.bravovel.notifypassive.APP_TOKEN and APP_SECRET.
 */
package com.bravovel.notifypassive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NotiphiUtility {

	private static final String TAG = "NotiphiUtility";
	private static final String META_APP_TOKEN = "com.bravovel.notifypassive.APP_TOKEN";
	private static final String META_APP_SECRET = "com.bravovel.notifypassive.APP_SECRET";

	private static Context mAppContext;

	public static void initializeContext(Context context) {
		mAppContext = context.getApplicationContext();
	}

	/**
	 * Asks GCM for a registration id the first time; once the id is there, hands it to the SDK's
	 * server (Constants.GCM_INFORM_URL) until the server has accepted it.
	 */
	public static void registerWithGCM(final Context context) {
		if (!Constants.ENABLE_GCM_FEATURE) {
			return;
		}
		final String registrationId = GCMRegistrar.getRegistrationId(context);
		if (registrationId.equals("")) {
			GCMRegistrar.register(context, Constants.GCM_SENDER_ID);
			return;
		}
		final SharedPreferences gcmPrefs = context.getSharedPreferences(
				Constants.GCM_SHARED_PREFRENCES, Context.MODE_PRIVATE);
		if (gcmPrefs.getBoolean(Constants.PREFS_GCM_REGISTRATION_STATUS, false)) {
			return;
		}
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				JSONObject body = new JSONObject();
				try {
					body.put("uuid", getUuid(context));
					body.put("gcm_token", registrationId);
				} catch (JSONException e) {
				}
				return postSignedJson(context, Constants.SERVER_ADDRESS + Constants.GCM_INFORM_URL, body);
			}

			@Override
			protected void onPostExecute(Integer responseCode) {
				if (responseCode >= 200 && responseCode < 300) {
					savePreferences(gcmPrefs, Constants.PREFS_GCM_REGISTRATION_STATUS, true);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static SharedPreferences getUserCustomizationSharedPrefrences(Context context) {
		return context.getSharedPreferences(Constants.FLAGS_SHARED_PREFRENCES,
				Context.MODE_PRIVATE);
	}

	public static void savePreferences(SharedPreferences prefs, String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public static void savePreferences(SharedPreferences prefs, String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public static String getAppSecret(Context context) {
		return getMetaData(context, META_APP_SECRET);
	}

	public static String getAppToken(Context context) {
		return getMetaData(context, META_APP_TOKEN);
	}

	private static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.getString(name) != null) {
				return metaData.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "";
	}

	/**
	 * The phone's network details sent with the heartbeat and the registration, or null when
	 * they can't be read.
	 */
	public static JSONObject getUserPhoneDetails(Context context) {
		try {
			JSONObject details = new JSONObject();
			TelephonyManager telephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephony != null) {
				details.put("operator_name", telephony.getNetworkOperatorName());
				details.put("operator_code", telephony.getNetworkOperator());
				details.put("network_country", telephony.getNetworkCountryIso());
				details.put("sim_country", telephony.getSimCountryIso());
				details.put("phone_type", telephony.getPhoneType());
			}
			if (Constants.ENABLE_FETCHING_WIFI_DETAILS) {
				ConnectivityManager connectivity = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
				details.put("connection", network == null ? "none" : network.getTypeName());
			}
			details.put("model", Build.MODEL);
			details.put("os_version", Build.VERSION.RELEASE);
			return details;
		} catch (Exception e) {
			Log.d(TAG, "phone details: " + e);
			return null;
		}
	}

	/**
	 * The promotion that the server answers for an entered cluster, also sent in a "delayed"
	 * push: its message is shown as a notification.
	 */
	public static void reactForclusterEnterResponse(String json, Context context) {
		try {
			String message = new JSONObject(json).optString("message", "");
			if (!message.equals("")) {
				new EmptyMessageNotificationGenerator(context, message, null).displayNotification();
			}
		} catch (JSONException e) {
			Log.d(TAG, "cluster response: " + e);
		}
	}

	static String getUuid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * POSTs body as JSON to url with the SDK's signature headers; returns the HTTP response code,
	 * or 0 when the request fails.
	 */
	public static int postSignedJson(Context context, String url, JSONObject body) {
		String date = new SimpleDateFormat("EEE, dd MMM yyyy, HH:mm:ss Z", Locale.US)
				.format(new Date());
		String signature = HashUtilNew.generateHash(body.toString(), date, url, context);
		HttpURLConnection urlConnection = null;
		int responseCode = 0;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Authorization", "SDKTOKEN "
					+ getAppToken(context) + ":" + signature);
			urlConnection.setRequestProperty("X-Date", date);
			urlConnection.setRequestProperty("accept", "application/json");
			urlConnection.setChunkedStreamingMode(0);
			OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			responseCode = urlConnection.getResponseCode();
		} catch (Exception e) {
			Log.d(TAG, url + " : " + e);
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return responseCode;
	}
}
