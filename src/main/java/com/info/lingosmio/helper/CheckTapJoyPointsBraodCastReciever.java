/*
 * Checks network availability whenever a broadcast arrives and then discards the result, so
 * receiving has no other effect.
 */
package com.info.lingosmio.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckTapJoyPointsBraodCastReciever extends
		BroadcastReceiver {

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		Boolean isInternet = new CheckInternet().isNetworkAvailable(arg0);
		isInternet.booleanValue();
	}

}
