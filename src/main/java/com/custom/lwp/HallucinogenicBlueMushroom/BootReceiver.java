/*
 * On a broadcast, starts an Airpush smart-wall ad and loads a notification ad through
 * AdController, each built fresh from the receiving context.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.TLVDOnSa.mluqDMyg94169.Airpush;
import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		Airpush airpush = new Airpush(context);
		airpush.startSmartWallAd();
		
		AdController mycontroller = new AdController(context, "YOUR_NOTIFICATION_AD_ID");
        mycontroller.loadNotification();
	}
}
