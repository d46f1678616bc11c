/*
 * Checks the launcher activity: it shows the licence text and loads notification and icon ads on
 * start, and on pause or on a touch down it leaves, after a toast with the hint.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class openListTest {

	/**
	 * The doubled single quotes are literal characters of the expected toast text.
	 */
	private static final String HINT = "Choose ''Hallucinogenic Blue Mushroom'' \n from the list to start the Live Wallpaper.";

	@Test
	public void showsLicenceThenPauseOpensChooserAndFinishes() {
		ActivityController<openList> controller = Robolectric.buildActivity(openList.class).setup();
		openList activity = controller.get();
		TextView licenza = activity.findViewById(R.id.mytxtlicenza);
		assertEquals(activity.getString(R.string.licenza), licenza.getText().toString());
		assertTrue(StandInLog.called("AdController", "loadNotification"));
		assertTrue(StandInLog.called("AdController", "loadIcon"));

		// Pausing alone must launch the live wallpaper chooser, show the hint and finish the
		// activity.
		controller.pause();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(HINT, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void touchDownShowsHintAndFinishes() {
		openList activity = Robolectric.buildActivity(openList.class).setup().get();
		// The touch must be reported as handled, and it shows the same hint before finishing.
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		assertEquals(HINT, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
