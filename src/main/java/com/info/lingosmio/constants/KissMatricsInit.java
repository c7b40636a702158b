package com.info.lingosmio.constants;

import android.content.Context;

import com.kissmetrics.sdk.KISSmetricsAPI;

/**
 * Starts KISSmetrics once per process. Every screen that records to it reads the static kMatrics,
 * so the login and every place that resumes a stored session construct this class; constructing it
 * again keeps the object already made.
 */
public class KissMatricsInit {

	private static final String KISSMETRICS_API_KEY = "YOUR_KISSMETRICS_API_KEY";

	public static KISSmetricsAPI kMatrics;

	public KissMatricsInit(Context context) {
		synchronized (KissMatricsInit.class) {
			if (kMatrics == null) {
				kMatrics = KISSmetricsAPI.sharedAPI(KISSMETRICS_API_KEY,
						context.getApplicationContext());
			}
		}
	}

	public KISSmetricsAPI getKISSmetricsAPIObj() {
		return kMatrics;
	}
}
