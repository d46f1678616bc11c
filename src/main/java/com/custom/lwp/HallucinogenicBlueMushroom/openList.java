/*
 * Shows the license text, loads notification and icon ads, then sends the user to the system
 * live-wallpaper chooser. Leaving the activity for any reason triggers onPause, which shows a hint
 * toast, launches the chooser and finishes. A touch down shows the same hint and calls finish,
 * which in turn reaches onPause.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.pad.android.xappad.AdController;

public class openList extends Activity {
	
	TextView txtLicenza;
	String lic;
	String nomevarapp;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.licenza);
      
        
        nomevarapp = getString (R.string.app_name);
        
        lic = getString(R.string.licenza);
        
        
        txtLicenza = findViewById(R.id.mytxtlicenza);
        
        txtLicenza.setText(lic);
        
        AdController mycontroller = new AdController(getApplicationContext(), "YOUR_NOTIFICATION_AD_ID");
        mycontroller.loadNotification();
        
        AdController myController = new AdController(getApplicationContext(), "YOUR_ICON_AD_ID");
        myController.loadIcon();
        
    }	
     
    
    
    /**
     * Runs on every pause, including the one caused by finish in onTouchEvent, so the chooser
     * opens on both paths.
     */
    protected void onPause() {
    	super.onPause();
    	
    	Toast.makeText(this, "Choose \'\'"+nomevarapp+"\'\' \n from the list to start the Live Wallpaper.", Toast.LENGTH_LONG).show();
    	
    	Intent vorrei = new Intent();
		vorrei.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		startActivity(vorrei);
		
		finish();
    }
    
    
    
    public boolean onTouchEvent(MotionEvent evt) 
    {
    	switch(evt.getAction())
        {
        	case MotionEvent.ACTION_DOWN:
        	{
        	
          	 Toast.makeText(this, "Choose \'\'"+nomevarapp+"\'\' \n from the list to start the Live Wallpaper.",Toast.LENGTH_LONG).show();
                
             finish();
        	 
        	}
            break;
        }
        // Returns true for every event, so the activity consumes all touches.
        return true;
    }
    
}
