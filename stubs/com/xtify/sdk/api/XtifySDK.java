/*
 * start only logs its arguments.
 */
package com.xtify.sdk.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Xtify push SDK, which can't be had here: it registers with no push service, it
 * only logs the call under the tag "XtifySDK".
 */
public class XtifySDK {

	public static void start(Context context, String appKey, String senderId) {
		Log.i("XtifySDK", "start " + appKey + " " + senderId + " for " + context.getPackageName());
	}
}
