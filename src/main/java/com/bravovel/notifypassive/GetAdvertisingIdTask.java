/*
 * Reads the advertising ID and limit-ad-tracking flag off the main thread, then decides on the
 * main thread whether to upload them. A hash of both values and an uploaded flag are kept in the
 * user customization preferences, so a POST happens only when the last upload was unconfirmed or a
 * value changed. The nested PushAdvertisingId task sends the values held in the outer task's
 * fields and sets the flag only after an HTTP 200.
 */
package com.bravovel.notifypassive;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.bravovel.notifypassive.utils.HashUtilNew;
import com.bravovel.notifypassive.utils.NotiphiUtility;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetAdvertisingID is the asynchronous task which is responsible for 
 * sending user advertising id to server 
 */
public class GetAdvertisingIdTask extends
		AsyncTask<Void, Void,  AdvertisingIdClient.Info>  { 


	final Context mContext;
	/**
	 * Set in onPostExecute and read by pushAdID, which runs only after they are set.
	 */
	String advertizingID = "";
	String TAG = "AdvertisingId";
	boolean adtrackingEnable;
	final String ADVERTISING_ID_URL = "http://uninstall.io/api/v1/clients/user-data";
	final String savedAdvertisingIdKey = "savedAdvertisingIdPref";

	GetAdvertisingIdTask(Context context) {
		mContext = context;
	}

	@Override
	protected AdvertisingIdClient.Info doInBackground(Void... params) {
		AdvertisingIdClient.Info adInfo = null;

		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);

		} catch (Exception e) {
		}

		return adInfo;

	}
	
	@Override
	protected void onPostExecute(AdvertisingIdClient.Info adInfo) {
		super.onPostExecute(adInfo);
		if(adInfo != null && mContext != null){
			advertizingID = adInfo.getId();
			adtrackingEnable = adInfo.isLimitAdTrackingEnabled();
			
			SharedPreferences prefs = NotiphiUtility.getUserCustomizationSharedPrefrences(mContext);
			
			boolean isAdIDUploadToServer = prefs.getBoolean("ad_id_pref", false);
			
			// Example: ID abc with limit tracking on hashes abctrue, so changing either value
			// changes the hash.
			String AdCustomString = advertizingID + adtrackingEnable;
			String advertisingMD5Value = HashUtilNew.getMd5(AdCustomString);
			
			
			String savedadvertisingMD5Value = prefs.getString(savedAdvertisingIdKey, " ");
			
			// Uploads when the last upload was not confirmed by an HTTP 200 or the hash changed.
			if(!isAdIDUploadToServer || !advertisingMD5Value.equals(savedadvertisingMD5Value)){
				
				// Storing the hash and clearing the flag first means a failed request keeps the
				// flag false, so a later run retries.
				NotiphiUtility.savePreferences(prefs, savedAdvertisingIdKey, advertisingMD5Value);
				NotiphiUtility.savePreferences(prefs, "ad_id_pref", false);
				
				new PushAdvertisingId().execute();
			}
		}
		
	}

	/**
	 * Asynchronous task to send User advertising id. 
	 * Only a HTTP_OK response marks the advertising id as uploaded.
	 */
	private class PushAdvertisingId extends
			AsyncTask<Void, Void, Integer> {
		
		PushAdvertisingId(){
			
		}
		
		@Override
		protected Integer doInBackground(Void... params) {
			int statusCode;

			statusCode = pushAdID();

			return statusCode;
		}

		@Override
		protected void onPostExecute(Integer msg) {
			// Any code other than 200, including the 0 that pushAdID returns on failure, leaves
			// the flag false.
			if (msg == HttpURLConnection.HTTP_OK && mContext != null) {
				
				SharedPreferences prefs = NotiphiUtility.getUserCustomizationSharedPrefrences(mContext);
				
				NotiphiUtility.savePreferences(prefs, "ad_id_pref", true);
			}
			super.onPostExecute(msg);
		}

	}
	
	/**
	 * To push advertising id to server using HttpURLconnection
	 * @return the HTTP response code, or 0 on failure
	 */
	private int pushAdID(){
		
		int responseCode = 0;

		String uuid = Settings.Secure.getString(
				mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

		// The same date string goes into both the hash and the X-Date header, so the two agree.
		String date = getDateHeader();
		
		JSONObject jsonObject = new JSONObject();

		try {
			
			jsonObject.put("uuid", uuid);
			jsonObject.put("advertisingId", advertizingID);
			jsonObject.put("adTrackingEnabled", adtrackingEnable);

		} catch (JSONException e) {
		}
		

		String authToken = NotiphiUtility
				.getAppToken(mContext);
		// The hash covers the JSON body, the date and the URL; the Authorization header joins it
		// to the app token with a colon.
		String hashValue = HashUtilNew.generateHash(jsonObject.toString() , date,
				ADVERTISING_ID_URL,mContext);

		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(ADVERTISING_ID_URL);
			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");

			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Authorization", "SDKTOKEN "
					+ authToken + ":" + hashValue);
			urlConnection.setRequestProperty("X-Date", date);
			urlConnection.setRequestProperty("accept", "application/json");
			// Zero selects the default chunk size, and no Content-Length is sent.
			urlConnection.setChunkedStreamingMode(0);

			OutputStream out = new BufferedOutputStream(
					urlConnection.getOutputStream());

			out.write(jsonObject.toString().getBytes("UTF-8"));

			out.close();

			responseCode = urlConnection.getResponseCode();
		} catch (Exception e) {

		} finally {
			urlConnection.disconnect();
		}
	return responseCode;
	}

	private String getDateHeader() {
		// US locale keeps day and month names in English whatever the device language.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"EEE, dd MMM yyyy, HH:mm:ss Z", Locale.US);
		String date = sdf.format(new Date());
		return date;
	}

	/**
	 * Lines are joined without separators, so line breaks in the response are dropped.
	 */
	private String readResponseMessage(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder response = new StringBuilder();

		String line;

		while ((line = reader.readLine()) != null) {
			response.append(line);
		}
		return response.toString();
	} 
	
}
