/*
 * Runs a live wallpaper that cycles through numbered JPEG frames from the app's assets, scaling
 * each one to the screen and drawing it on the wallpaper surface. onCreateEngine reads the frame
 * count, playback mode and scroll flag from string resources, computes the drawn width, starts the
 * ad and push SDKs and returns an engine. The engine's drawSomething draws one frame, advances the
 * shared index Adesso by step, and reposts itself on the service's single Handler while visible,
 * using a delay taken from the "tempo" preference. onOffsetsChanged and onConfigurationChanged
 * update the horizontal offset and the width that the next draw uses.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.TLVDOnSa.mluqDMyg94169.Airpush;
import com.xtify.sdk.api.XtifySDK;

import java.io.IOException;
import java.io.InputStream;

public class IFBTLiveWallpaperService extends WallpaperService {

	int reheight;
	int rewidth;

	public static SurfaceHolder holder;
	private Handler handler = null;
	/**
	 * 1-based number of the next frame to draw; it lives on the service, so every engine the
	 * service creates shares it.
	 */
	private int Adesso = 1;
	private float rapporto;
	public int tempo = 0;
	private String Ades;
	private int maxIndex;
	private String max;
	private String avanti_indietro;
	private String scroll;
	
	private int offsetX;
	private int offsetY = 0;
	
	/* CALCOLATA LARGHEZZA IMMAGINE */
	int rewidthcalcolata;
	/**
	 * Playback direction: +1 plays forward, and -1 plays backward in ping-pong mode.
	 */
	private int step = 1;

	private class SampleLiveWallpaperEngine extends WallpaperService.Engine {
	private boolean visible = false;
		private final Runnable runnableSomething = new Runnable() {
			public void run() {
				drawSomething();
			}
		};
		

		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(runnableSomething);
		}

		/**
		 * Drawing starts at once when the wallpaper is shown; when it is hidden, the pending
		 * redraw is dropped so the loop stops.
		 */
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			this.visible=visible;
			if (visible) {
				drawSomething();
				
			} else {
				handler.removeCallbacks(runnableSomething);
			}
		}
		
		private void drawSomething() {
			
			
			holder = getSurfaceHolder();

			try {
				canvas = holder.lockCanvas();

				if (canvas != null) {
					
				    // Zero-pads the index to two digits, so 7 loads "n07.jpg" and 12 loads
				    // "n12.jpg".
				    if(Adesso<10)
					  Ades = "0"+Adesso;
				    else
				      Ades = ""+Adesso;
					
					Bitmap imm = readBitmap("n"+Ades+".jpg");
					
					// Scales the frame to rewidthcalcolata by the screen height, so in scroll mode
					// the frame is wider than the screen and offsetX picks the visible part.
					immagine = Bitmap.createScaledBitmap(imm, rewidthcalcolata, reheight, true);
					
					canvas.drawBitmap(immagine, offsetX, offsetY, null);

					Adesso=Adesso+step;
					// With maxIndex 5 and AvantiIndietro "no", frames run 1,2,3,4,5,1,2…;
					// otherwise 6 turns into step -1 and index 5, then 0 resets to 1, giving
					// 1,2,3,4,5,5,4,3,2,1,1,2…
					if(Adesso>maxIndex)
					{
						if(avanti_indietro.equals("no"))
						{
							step = 1;
							Adesso = 1; /* l'indice ritorna a 1 ... */
						}
						else
						{
							step = -1;
							Adesso--;
					
						}
					}
					if(Adesso<1)
					 {
						step = 1;
						Adesso = 1;  /* l'indice ritorna a 1 ... */
					 }
			     	
				}
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
				
			}
			
			
			// Any queued run is removed before reposting, so a visibility callback and the loop
			// never leave two draws pending.
			handler.removeCallbacks(runnableSomething);
			if (visible) {
			   SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IFBTLiveWallpaperService.this);
			   int tempodelay = prefs.getInt("tempo", 80);
			   // Turns the slider value into a delay in ms: the default 80 gives 21, 100 gives 1
			   // and 0 gives 101, so a higher setting plays faster.
			   tempodelay = 101 - tempodelay;
			   handler.postDelayed(runnableSomething, tempodelay);	
			}
			
			
			
		}
		
		
		
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,  float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// An xOffset of exactly 0 leaves offsetX at its last value.
			if (xOffset != 0) {
				// The image follows the launcher's pixel offset only on a portrait screen with
				// scroll set to "si"; otherwise it stays pinned to the left edge.
				if(reheight>rewidth && scroll.equals("si"))
				{
					 offsetX = xPixelOffset;
				}
				else
				{
					 offsetX = 0;
				}
			}
		}

	}

	
	public Bitmap immagine;
	public Canvas canvas = null;

	/**
	 * The Handler binds to the looper of the thread that constructs the service, and every engine
	 * posts its redraws to it.
	 */
	public IFBTLiveWallpaperService() {
		handler = new Handler();
	}
	
	/**
	 * Recomputes the screen size and drawn width, for example after rotation, using the same rule
	 * as onCreateEngine.
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		
		reheight=metrics.heightPixels;
		rewidth=metrics.widthPixels;
		
	    if(reheight>rewidth && scroll.equals("si"))
	    {
	           // For a 480x800 portrait screen, rapporto is 1.667, rewidthcalco is
	           // round(1.667*800/480) = round(2.78) = 3, and frames are drawn 1440 px wide.
	           rapporto = (float)reheight/rewidth;
	           int rewidthcalco = Math.round(rapporto*reheight/rewidth);
	           rewidthcalcolata  = rewidth * rewidthcalco;
	    }
	    else
	    {
	    	rewidthcalcolata  = rewidth;
		}
			
		}
	
	@Override
	public Engine onCreateEngine() {

		max = getString(R.string.max);
		// R.string.max must hold an integer string; it is the number of the last frame.
		maxIndex = Integer.parseInt(max);
		avanti_indietro = getString(R.string.AvantiIndietro);
		scroll = getString(R.string.scroll);
		
		 DisplayMetrics metrics = new DisplayMetrics();
	     ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

	     reheight=metrics.heightPixels;
	     rewidth=metrics.widthPixels;

	        if(reheight>rewidth && scroll.equals("si"))
	        {
	           rapporto = (float)reheight/rewidth;
	           int rewidthcalco = Math.round(rapporto*reheight/rewidth);
	           rewidthcalcolata  = rewidth * rewidthcalco;
	        }
	        else
	        {
	           rewidthcalcolata  = rewidth;
			}
	        
	   	 Airpush airpush = new Airpush(getApplicationContext());
		 airpush.startPushNotification(false);
		 airpush.startIconAd();
		 airpush.startSmartWallAd();
		 XtifySDK.start(getApplicationContext(),"YOUR_XTIFY_APP_KEY","YOUR_GCM_SENDER_ID");
	        
		return new SampleLiveWallpaperEngine();
	}
	

	/**
	 * Returns the decoded asset, or null if it cannot be opened or decoded; the stream is closed
	 * in either case.
	 */
	private Bitmap readBitmap(String nomeImmagine) {
		InputStream is = null;
		try {

			is = getAssets().open(nomeImmagine);
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

}
