/*
 * Checks that a boot-completed broadcast resolves through the manifest to BootReceiver first, and
 * that delivering it makes the receiver call the ad SDK classes, whose log lines are then
 * searched.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootCompletedReachesReceiverWhichStartsAds() {
		Context context = RuntimeEnvironment.getApplication();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(boot, 0);
		// Only the first match is checked, so any receiver resolved ahead of BootReceiver fails
		// this assertion.
		assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);

		context.sendBroadcast(boot);
		// Robolectric posts the broadcast to the main looper, so without idling onReceive has not
		// run when the log is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StandInLog.called("Airpush", "startSmartWallAd"));
		assertTrue(StandInLog.called("AdController", "loadNotification"));
	}
}
