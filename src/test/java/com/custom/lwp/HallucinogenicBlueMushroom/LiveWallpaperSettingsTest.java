/*
 * Opens the settings screen the way the wallpaper chooser does, by resolving the wallpaper
 * service's meta-data to its settings activity. It then checks that the slider row stores, shows,
 * vetoes and snaps the "tempo" value, and that the row's buttons open web pages in dialogs and the
 * app wall. Views are found by a recursive walk of the list view, so the tests depend on the row's
 * layout order.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

	private SharedPreferences prefs;
	private SeekBarPreference preference;
	private SeekBar bar;
	private TextView monitor;
	private ViewGroup row;

	@Before
	public void openFromWallpaperMetaData() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE);
		// Only the first wallpaper service of the package is used.
		ResolveInfo service = context.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0);
		WallpaperInfo info = new WallpaperInfo(context, service);
		// Class.forName fails here if the meta-data names a class that does not exist.
		Class<? extends Activity> settings = Class.forName(info.getSettingsActivity()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the list view already has its row views.
		LiveWallpaperSettings activity = (LiveWallpaperSettings) Robolectric.buildActivity(settings).setup().get();
		preference = (SeekBarPreference) activity.findPreference("tempo");
		bar = find(activity.getListView(), SeekBar.class).get(0);
		row = (ViewGroup) bar.getParent();
		// The value text is expected as the row's third child.
		monitor = (TextView) row.getChildAt(2);
	}

	@Test
	public void firstOpenStoresAndShowsDefault() {
		// The first open stores the default of 80, not just displays it.
		assertEquals(80, prefs.getInt("tempo", -1));
		assertEquals(80, bar.getProgress());
		assertEquals("80", monitor.getText().toString());
	}

	@Test
	public void movingSliderStoresShowsAndTimesEngine() throws Exception {
		// setProgress alone must store and show the value, so nothing here imitates a user drag.
		bar.setProgress(30);
		assertEquals(30, prefs.getInt("tempo", -1));
		assertEquals("30", monitor.getText().toString());

		IFBTLiveWallpaperService service = Robolectric.setupService(IFBTLiveWallpaperService.class);
		IFBTLiveWallpaperServiceTest.drawingEngine(service).onVisibilityChanged(true);
		// The engine's next frame is due 71 ms from now, following the 101 - tempo rule for tempo
		// 30.
		assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 71), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void vetoedChangeReverts() {
		// A listener returning false vetoes the change, so the bar, the stored value and the text
		// all stay at 80.
		preference.setOnPreferenceChangeListener((p, value) -> false);
		bar.setProgress(20);
		assertEquals(80, bar.getProgress());
		assertEquals(80, prefs.getInt("tempo", -1));
		assertEquals("80", monitor.getText().toString());
	}

	@Test
	public void sliderSnapsToInterval() {
		// interval is static and outlives this test, so the finally block must restore 1 or later
		// tests snap too.
		SeekBarPreference.interval = 5;
		try {
			bar.setProgress(37);
			// 37 lands on 35, the nearest multiple of 5 below it.
			assertEquals(35, bar.getProgress());
			assertEquals(35, prefs.getInt("tempo", -1));
		} finally {
			SeekBarPreference.interval = 1;
		}
	}

	@Test
	public void linkButtonsShowMarketPagesAndAppWall() {
		// find walks depth-first, so buttons come in layout order: three page links, then the app
		// wall button.
		List<Button> buttons = find(row, Button.class);
		List<String> urls = Arrays.asList(
				"http://market.android.com/details?id=com.custom.lwp.PurpleButterflyWithGlitters",
				"http://market.android.com/details?id=com.custom.lwp.HallucinogenicBlueMushroom",
				"http://market.android.com/search?q=pub:sample_publisher");
		for (int i = 0; i < urls.size(); i++) {
			buttons.get(i).performClick();
			// Idling lets the click's dialog be shown before it is inspected.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog page = ShadowDialog.getLatestDialog();
			assertTrue(page.isShowing());
			WebView web = find(page.getWindow().getDecorView(), WebView.class).get(0);
			assertTrue(web.isAttachedToWindow());
			assertEquals(urls.get(i), shadowOf(web).getLastLoadedUrl());
			page.dismiss();
		}
		// The fourth button opens no dialog and only calls Airpush.startAppWall.
		buttons.get(3).performClick();
		assertEquals("More free apps", buttons.get(3).getText().toString());
		assertTrue(StandInLog.called("Airpush", "startAppWall"));
	}

	/**
	 * Collects matching views in pre-order, checking the view itself before its children.
	 */
	private static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
		return found;
	}
}
