/*
 * Sends one heartbeat POST to the server off the main thread, reporting the device's Android ID,
 * the SDK source code, phone cell details and the latest location. The body is signed through
 * HashUtilNew with the same date string that is sent in the X-Date header, and the app token goes
 * in the Authorization header. The server's reply is not read, and the task returns an empty
 * string.
 */
package com.bravovel.notifypassive.utils;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.provider.Settings;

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

public class HeartBeatAsyncTask extends AsyncTask<String, Void, String> {
	private Context mContext;
	Location mLocation;
	String sdkSource = "1";
	private static final String TAG = "HeartBeat";

	/**
	 * The full URL is both the request target and one of the inputs to the signature, so the two
	 * must stay equal.
	 */
	private static String heartBeatUrl = Constants.SERVER_ADDRESS
			+ Constants.HEART_BEAT;

	public HeartBeatAsyncTask(Context context,Location location,int sdkSource) {
		mContext = context;
		mLocation = location;
		// Kept as text because it goes into the JSON body as a string, for example 2 becomes "2".
		this.sdkSource=sdkSource+"";
	}

	@Override
	protected String doInBackground(String... params) {
		String output = "";
		try {
			output = heartbeat();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return output;
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
	}

	private String heartbeat() throws JSONException {

		String uuid = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		String currentDate = getDateHeader();
		
		JSONObject heartbeatObject = new JSONObject();
		try {
			heartbeatObject.put("uuid", uuid);
			JSONObject mobileJSON=NotiphiUtility.getUserPhoneDetails(mContext);
			heartbeatObject.put("source",sdkSource);
			// When no phone details are available a single space is sent, so the field is always
			// present.
			if(mobileJSON!=null)
				heartbeatObject.put("cell_details",mobileJSON);
			else
				heartbeatObject.put("cell_details", " ");
			
			// Without a location fix the coordinates are sent as 0.0, 0.0 rather than being left
			// out.
			if(mLocation!=null){
				heartbeatObject.put("lat",mLocation.getLatitude());	
				heartbeatObject.put("long",mLocation.getLongitude());
			}else{
				heartbeatObject.put("lat",0.0d);	
				heartbeatObject.put("long",0.0d);
			}
				
		} catch (JSONException e) {
		}
		String appKey = NotiphiUtility.getAppToken(mContext);

		// The hash covers the body text, the date and the URL, so the body sent below must be the
		// same serialization of this object.
		String signature = HashUtilNew.generateHash(heartbeatObject.toString(), currentDate,
				heartBeatUrl,mContext);

		HttpURLConnection urlConnection = null;
		String message = "";
		try {
			URL url = new URL(heartBeatUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Authorization", "SDKTOKEN "
					+ appKey + ":" + signature);
			urlConnection.setRequestProperty("X-Date", currentDate);
			urlConnection.setRequestProperty("accept", "application/json");
			// A chunk length of 0 asks HttpURLConnection for its default chunk size, so the body
			// does not need a known Content-Length.
			urlConnection.setChunkedStreamingMode(0);
			OutputStream out = new BufferedOutputStream(
					urlConnection.getOutputStream());
			String saveEmail = heartbeatObject.toString();
			out.write(saveEmail.getBytes("UTF-8"));
			out.close();
			// Reading the response code makes the request complete; the code itself is not used.
			urlConnection.getResponseCode();
			
		} catch (Exception e) {
			return message;
		} finally {

			urlConnection.disconnect();
		}
		return message;
	}

	private String getDateHeader() {
		// This exact string is used both for the hash and for the X-Date header, so both must come
		// from this single call.
		SimpleDateFormat rfc2822Format = new SimpleDateFormat(
				"EEE, dd MMM yyyy, HH:mm:ss Z", Locale.US);
		String currentDate = rfc2822Format.format(new Date());

		return currentDate;
	}

	private String readResponseMessage(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder response = new StringBuilder();
		String s;
		while (true) {
			s = reader.readLine();
			if (s == null) {
				break;
			}
			response.append(s);
		}
		return response.toString();
	}

}
