/*
 * Drives the wallpaper service under Robolectric: each test builds the service and an engine
 * allowed to draw, then steps the main looper's fake clock and watches which frame is drawn, the
 * swipe offset and the sizes the service derives for each orientation. Frames are identified by
 * matching the drawn bitmap's corner pixel against the asset images. Private fields are read or
 * set by reflection. LiveWallpaperSettingsTest reuses drawingEngine to time the engine after a
 * slider change.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.io.InputStream;
import java.lang.reflect.Field;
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

@RunWith(RobolectricTestRunner.class)
public class IFBTLiveWallpaperServiceTest {

	private IFBTLiveWallpaperService service;
	private WallpaperService.Engine engine;

	/** Creates the engine as the host does, and allows it to draw, which the host does once its surface exists. */
	static WallpaperService.Engine drawingEngine(IFBTLiveWallpaperService service) throws Exception {
		WallpaperService.Engine engine = service.onCreateEngine();
		// The field is private to WallpaperService.Engine, so reflection is the only way to set
		// it, and getDeclaredField throws NoSuchFieldException if the framework has no such field.
		Field allowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		allowed.setAccessible(true);
		allowed.setBoolean(engine, true);
		return engine;
	}

	@Before
	public void createEngine() throws Exception {
		service = Robolectric.setupService(IFBTLiveWallpaperService.class);
		engine = drawingEngine(service);
	}

	@Test
	public void portraitWithScrollWidensImageAndStartsAds() {
		// Robolectric's default portrait screen is 320 by 470, and the service copies those sizes.
		assertEquals(320, service.rewidth);
		assertEquals(470, service.reheight);
		// 320 * round((470/320)^2) = 320 * round(2.16)
		assertEquals(640, service.rewidthcalcolata);
		assertTrue(StandInLog.called("Airpush", "startPushNotification(false)"));
		assertTrue(StandInLog.called("Airpush", "startIconAd"));
		assertTrue(StandInLog.called("Airpush", "startSmartWallAd"));
		assertTrue(StandInLog.called("XtifySDK", "start"));
	}

	@Test
	public void framesRunForwardThenBackAtTempoUntilHidden() throws Exception {
		// The loop below expects a 40 ms frame period at tempo 61. This matches 101 - tempo, which
		// also gives the 71 ms for tempo 30 in LiveWallpaperSettingsTest and the 21 ms used below
		// at the default 80.
		PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("tempo", 61).commit();
		engine.onVisibilityChanged(true);
		// The frame is scaled to rewidthcalcolata by reheight, so the widened 640 pixel image
		// covers two 320 pixel screens.
		assertEquals(640, service.immagine.getWidth());
		assertEquals(470, service.immagine.getHeight());
		List<Integer> frames = new ArrayList<>(Arrays.asList(frameShown()));
		for (int i = 0; i < 11; i++) {
			Bitmap before = service.immagine;
			// Idling 39 ms and then 1 ms pins the period exactly: the bitmap must not change a
			// millisecond early, and must change on time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(39));
			assertSame(before, service.immagine);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			frames.add(frameShown());
		}
		// The order bounces between frames 1 and 5 and draws each end frame twice before turning.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 5, 4, 3, 2, 1, 1, 2), frames);

		// Hiding the wallpaper must cancel the pending redraw, so a whole second of looper time
		// leaves the very same bitmap object.
		engine.onVisibilityChanged(false);
		Bitmap last = service.immagine;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(last, service.immagine);
	}

	@Test
	public void framesRestartAtOneWhenAvantiIndietroIsNo() throws Exception {
		Field mode = IFBTLiveWallpaperService.class.getDeclaredField("avanti_indietro");
		mode.setAccessible(true);
		// With "no" the frames wrap from the last back to 1 instead of bouncing, as the expected
		// list below shows.
		mode.set(service, "no");
		engine.onVisibilityChanged(true);
		List<Integer> frames = new ArrayList<>(Arrays.asList(frameShown()));
		for (int i = 0; i < 6; i++) {
			// 21 ms is one frame period at the default tempo of 80.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(21));
			frames.add(frameShown());
		}
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 1, 2), frames);

		// Destroying the engine must stop the loop just as hiding does.
		engine.onDestroy();
		Bitmap last = service.immagine;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(last, service.immagine);
	}

	@Test
	public void swipeScrollsInPortraitOnlyAndZeroOffsetKeepsPosition() throws Exception {
		// In portrait the host's xPixels of -160 becomes the service's offset.
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -160, 0);
		assertEquals(-160, offsetX());
		// An offset of 0 is ignored rather than applied, so the previous position stays.
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		assertEquals(-160, offsetX());

		// Changing qualifiers does not notify a running service, so onConfigurationChanged is
		// called by hand with the new configuration.
		RuntimeEnvironment.setQualifiers("+land");
		service.onConfigurationChanged(service.getResources().getConfiguration());
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -160, 0);
		// In landscape swipes are ignored and the offset is reset to 0.
		assertEquals(0, offsetX());
	}

	@Test
	public void rotationToLandscapeUsesScreenWidth() {
		RuntimeEnvironment.setQualifiers("+land");
		service.onConfigurationChanged(service.getResources().getConfiguration());
		assertEquals(470, service.rewidth);
		assertEquals(320, service.reheight);
		// In landscape the image is not widened: rewidthcalcolata equals the screen width.
		assertEquals(470, service.rewidthcalcolata);
	}

	private int offsetX() throws Exception {
		Field offset = IFBTLiveWallpaperService.class.getDeclaredField("offsetX");
		offset.setAccessible(true);
		return offset.getInt(service);
	}

	/** The number of the asset frame whose colour the service drew last. */
	private int frameShown() throws Exception {
		// Only pixel (0, 0) is compared, so each asset must have a distinct colour there or frames
		// are confused.
		int pixel = service.immagine.getPixel(0, 0);
		int max = Integer.parseInt(service.getString(R.string.max));
		for (int n = 1; n <= max; n++) {
			// Names are built as "n0" followed by n, e.g. n01.jpg for frame 1.
			try (InputStream is = service.getAssets().open("n0" + n + ".jpg")) {
				if (BitmapFactory.decodeStream(is).getPixel(0, 0) == pixel)
					return n;
			}
		}
		// 0 means no asset matched, which never equals a real frame and so fails the list
		// comparison.
		return 0;
	}
}
