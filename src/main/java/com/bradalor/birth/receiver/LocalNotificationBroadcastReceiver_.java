/*
 * Fills mPref with a MyPref_ built from the delivering context, then runs the parent's onReceive;
 * the parent schedules its alarms against this class.
 */
package com.bradalor.birth.receiver;

import android.content.Context;
import android.content.Intent;

import com.bradalor.birth.preferences.MyPref_;

public final class LocalNotificationBroadcastReceiver_ extends LocalNotificationBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		init_(context);
		super.onReceive(context, intent);
	}

	private void init_(Context context) {
		mPref = new MyPref_(context);
	}

}
