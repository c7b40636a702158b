package com.bravovel.notifypassive;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;
import com.bravovel.notifypassive.utils.Constants;
import com.bravovel.notifypassive.utils.LastKnownLocation;
import com.bravovel.notifypassive.utils.NotiphiUtility;
import com.bravovel.notifypassive.utils.UserRegistration;

/**
 * <UninstallSession> Uninstall Session class.
 * Initialize the Uninstallsession in Application start to get user location and user registration to uninstall.io server.
 */

public class UninstallSession {
	/**
	 * Class Tag Constant
	 */
	private static final String TAG = "NotiphiSession";
	public static UninstallSession mSessionInstance;

	/** Application Context */
	private static Context mContext;
	/** Shared Preferences object to access Shared Preferences key value pairs */
	private static SharedPreferences prefs;

	/**
	 * To Initiate Uninstall.io
	 * 
	 * @param context
	 *            Application context
	 * @param fromWhere
	 *            Denotes which callback has called
	 * */
	public static synchronized void init(Context context, int fromWhere) {
		if (context != null) {
			if (mSessionInstance == null) {
				mSessionInstance = new UninstallSession(context);
			}

			// To get application context anywhere in the application.
			NotiphiUtility.initializeContext(context);

			prefs = mContext.getSharedPreferences("notiphi_prefs",
					Context.MODE_PRIVATE);
			boolean firstRun = prefs.getBoolean("first_run_done", false);
			if (!firstRun) {
				Log.d(TAG, "Registering user for first time with server ");
				UserRegistration mUserRegistration = new UserRegistration(
						mContext);
				mUserRegistration.execute("");
			}
			if (fromWhere != 2) {
				Log.d(TAG, " Registering with GCM ");
				NotiphiUtility.registerWithGCM(context);
			}

			NotiphiUtility
					.getUserCustomizationSharedPrefrences(mContext).getBoolean(
							"user_flag", true);

			if ( fromWhere != 3) {
				new LastKnownLocation(context, fromWhere);

			}

			if (firstRun) {
				new AdvertisingIDController(context).sendAdvertisingID();
			}

		}
	}

	private UninstallSession(Context context) {
		mContext = context;

	}



	public static void appFocusChange() {
		if (mContext != null) {
			UninstallAnalytics.with(mContext).track("losefocus");
		}
	}

	/**
	 * @param fetchCompetitorApp
	 *            true to enable fetching competitor app details
	 */
	public static void fetchCompetitorApp(boolean fetchCompetitorApp) {
		Constants.ENABLE_FETCHING_RUNNING_APPS_DETAILS = fetchCompetitorApp;

	}

	/**
	 * @param fetchEmailId
	 *            true to enable fetching the email id
	 */
	public static void fetchEmailId(boolean fetchEmailId) {
		Constants.ENABLE_FETCHING_EMAILID = fetchEmailId;

	}


}
