/*
 * Each method only logs, with the context's package name, and returns.
 */
package com.TLVDOnSa.mluqDMyg94169;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Airpush ad SDK, which can't be had here: it shows no ads and reaches no
 * network, it only logs each call under the tag "Airpush".
 */
public class Airpush {

	private final Context context;

	public Airpush(Context context) {
		this.context = context;
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "startSmartWallAd for " + context.getPackageName());
	}

	public void startPushNotification(boolean test) {
		Log.i("Airpush", "startPushNotification(" + test + ") for " + context.getPackageName());
	}

	public void startIconAd() {
		Log.i("Airpush", "startIconAd for " + context.getPackageName());
	}

	public void startAppWall() {
		Log.i("Airpush", "startAppWall for " + context.getPackageName());
	}
}
