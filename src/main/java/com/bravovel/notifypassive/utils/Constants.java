/*
 * Holds the SDK's shared configuration as static fields: the server base address, endpoint paths,
 * feature switches, timing intervals in milliseconds and the names of SharedPreferences files and
 * keys. Callers build a full endpoint by joining SERVER_ADDRESS with one of the relative paths, as
 * HeartBeatAsyncTask does for HEART_BEAT.
 */
package com.bravovel.notifypassive.utils;

public class Constants {
	public static final float NOTIPHI_SDK_VERSION = 11.93f;
	public static final boolean DEBUG = false;
	public static final String SERVER_ADDRESS = "http://sdk-server.example";
	/**
	 * Unlike most URL fields here, this is already a full address and is not joined to
	 * SERVER_ADDRESS.
	 */
	public static final String BULK_SYNC_DATA_SERVER_ADDRESS="http://sdk-server.example/apiv1.9/log-offline-syncs/";
	public static final boolean ENABLE_FETCHING_WIFI_DETAILS = true;
	/**
	 * Written in milliseconds: 15 * 60 * 1000 = 900000.
	 */
	public static final long CLUSTER_SYNC_MIN_TIME = 15*60*1000; //15 mins
	public static final long LOCATION_FIX_MIN_TIME_INTERVAL = 2*60*1000;  // 2 minutes
	/**
	 * Not final, so other code may switch it at run time, and every reader sees the change.
	 */
	public static boolean ENABLE_FETCHING_RUNNING_APPS_DETAILS = false;
	public static boolean ENABLE_FETCHING_EMAILID= true;
	public static final boolean ENABLE_GCM_FEATURE= true;
	public static final boolean ENABLE_NOTIFICATION_FEATURE= true;
	public static final String IMAGE_SERVER_ADDRESS = "http://sdk-server.example/uploaded/";
	public static final String VERSION_NAME="Uninstall";
	/**
	 * Declared int, not long: 5 * 60 * 1000 = 300000 ms fits easily in an int.
	 */
	public static final int ACTIVITY_TIME_INTERVAL = 5*60*1000; // 5 minutes
	public static final String EXTRA_DETAIL_URL = "/apiv1.9/extradetail";
	/**
	 * Relative paths like this one are joined to SERVER_ADDRESS to form the request URL.
	 */
	public static final String ADVERTISING_ID = "/api/v1/clients/user-data";
	public static final String ADVERTISING_ID_PREFERENCES = "ad_id_pref";
	public static final String GCM_INFORM_URL="/api/v1/clients/sync-token";
	public static final String GCM_SENDER_ID="YOUR_GCM_SENDER_ID";
	public static final String CLUSTER_SYNC_URL="/apiv1.9/sync-cluster/";
	public static final String CLUSTER_ENTERED_URL="/apiv1.9/cluster-entered/";
	public static final String CLUSTER_EXITED_URL="/apiv1.9/cluster-exited/";
	public static final String DOWNLOAD_SOURCE="/api/v1/clients/sync-download-source";
	public static final String NOTIFICATION_CLICKED_URL="/apiv1.9/notification-clicked/";
	public static final int NETWORK_CONSTANT = 3;
	public static final String WIFI_AND_NETWORK_INFO = "/apiv1.9/wifi";
	public static final String HEART_BEAT = "/api/v1/clients/heartbeat";
	public static final String NETWORK_SHARED_PREF_KEY ="network_pref";
	public static final String PREFS_FIRST_RUN_DONE="first_run_done";
	public static final String NOTIPHI_USER_REGISTRATION_URL="/api/v1/appusers";
	public static final String GCM_SHARED_PREFRENCES="gcm_pref";
	public static final String PREFS_GCM_REGISTRATION_STATUS="gcmRegistrationStatus";
	public static final String USER_ACTIVITY_SHARED_PREFRENCES="activity_pref";
	public static final String FLAGS_SHARED_PREFRENCES="flags";
	public static final String INSTALL_REFERRER_KEY="install_referrer";
	public static final String INSTALL_REFERRER_UPLOAD_STATUS="install_referrer_status";
	public static final String NOTIPHI_SHARED_PREFERENCES="notiphi_prefs";
	public static final String LOG_FILE_NAME="log.txt";
	public static final String USER_FLAG="user_flag";

}
