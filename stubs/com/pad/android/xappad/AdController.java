/*
 * Both loaders only log the ad id and package, then return.
 */
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the notification and icon ad SDK's controller, which can't be had here: it shows
 * no ads and reaches no network, it only logs each call under the tag "AdController".
 */
public class AdController {

	private final Context context;
	private final String adId;

	public AdController(Context context, String adId) {
		this.context = context;
		this.adId = adId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + adId + " for " + context.getPackageName());
	}

	public void loadIcon() {
		Log.i("AdController", "loadIcon " + adId + " for " + context.getPackageName());
	}
}
