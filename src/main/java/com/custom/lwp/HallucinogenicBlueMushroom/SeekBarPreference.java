/*
 * Provides a preference whose row is built in code: a title, a 0–100 SeekBar, a label that echoes
 * its value, and four buttons that open store pages in a WebView dialog or start an Airpush app
 * wall. Moving the bar rounds the value to interval and offers it to the change listener; if the
 * listener accepts it, the value is written under the preference key. oldValue holds the current
 * value: onSetInitialValue seeds it from storage or the XML default, onCreateView shows it, and a
 * vetoed change reverts the bar to it.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.TLVDOnSa.mluqDMyg94169.Airpush;

public class SeekBarPreference extends Preference 
        implements SeekBar.OnSeekBarChangeListener {

    /**
     * These are static, so changing maximum or interval affects every instance; with interval 1,
     * rounding never changes a value.
     */
    public static int maximum = 100;
    public static int interval = 1;
    private TextView monitorBox;
    /**
     * Stored as a float, but it only ever receives whole values from ints.
     */
    private float oldValue = 50;
    
    /**
     * Each of these URL handlers loads its store address in a new WebView and shows it inside a
     * dialog.
     */
    public View.OnClickListener clickme = new View.OnClickListener() {
        
        public void onClick(View v) {
           WebView wv = new WebView(getContext());
			wv.loadUrl("http://market.android.com/details?id=com.custom.lwp.PurpleButterflyWithGlitters");
			wv.setPadding(0, 30, 0, 0);
			new AlertDialog.Builder(getContext()).setView(wv).show();
        }
      };

      public View.OnClickListener clickme2 = new View.OnClickListener() {

        public void onClick(View v) {
           WebView wv = new WebView(getContext());
           wv.loadUrl("http://market.android.com/details?id=com.custom.lwp.HallucinogenicBlueMushroom");
           wv.setPadding(0, 30, 0, 0);
           new AlertDialog.Builder(getContext()).setView(wv).show();
        }
      };
      
      public View.OnClickListener clickme3 = new View.OnClickListener() {
          
          public void onClick(View v) {
             WebView wv = new WebView(getContext());
  			wv.loadUrl("http://market.android.com/search?q=pub:sample_publisher");
  			wv.setPadding(0, 30, 0, 0);
  			new AlertDialog.Builder(getContext()).setView(wv).show();
          }
        };
        
        /**
         * Opens the Airpush app wall instead of a web page.
         */
        public View.OnClickListener clickme4 = new View.OnClickListener() {
            
            public void onClick(View v) {
                Airpush airpush = new Airpush(getContext());
        		airpush.startAppWall();
            }
          };

    public SeekBarPreference(Context context) {
        super(context);
    }

    public SeekBarPreference(
            Context context, 
            AttributeSet attrs, 
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a fresh layout on each call, so monitorBox always points at the label from the latest
     * view.
     */
    @Override
    protected View onCreateView(ViewGroup parent) {

        // Create the root layout
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params1 = 
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);       
        params1.gravity = Gravity.CENTER;
        params1.weight = 1;
        LinearLayout.LayoutParams params2 = 
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        // The fixed 80-px width keeps the value label from resizing as the number of digits
        // changes.
        LinearLayout.LayoutParams params3 = 
                new LinearLayout.LayoutParams(
                        80,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.CENTER;
        
        layout.setPadding(15, 5, 10, 5); 
        layout.setOrientation(LinearLayout.VERTICAL);
                
        // Create the title text view
        TextView view = new TextView(getContext());
        view.setText(getTitle());
        view.setTextSize(22f);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        view.setGravity(Gravity.LEFT);
        view.setLayoutParams(params1);
              
        // Create SeekBar object
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(maximum);
        // Progress is set before the listener is attached, so showing the initial value does not
        // trigger onProgressChanged.
        bar.setProgress((int)oldValue);
        bar.setLayoutParams(params2);
        bar.setOnSeekBarChangeListener(this);
        
        monitorBox = new TextView(getContext());
        monitorBox.setTextSize (18f);
        monitorBox.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        monitorBox.setLayoutParams(params3);
        monitorBox.setPadding(2, 5, 0, 0);
               
        monitorBox.setText(String.valueOf(bar.getProgress())); 
        
        Button bt = new Button (getContext());
        bt.setText ("My best app");
        bt.setOnClickListener(clickme);
         
        Button bt2 = new Button (getContext());
        bt2.setText ("Rate this app");
        bt2.setOnClickListener(clickme2);
         
        Button bt3 = new Button (getContext());
        bt3.setText ("My other apps");
        bt3.setOnClickListener(clickme3);
         
        Button bt4 = new Button (getContext());
        bt4.setText ("More free apps");
        bt4.setOnClickListener(clickme4);
        
        layout.addView(view);
        layout.addView(bar);
        layout.addView(monitorBox);
        layout.addView(bt);
        layout.addView(bt2);
        layout.addView(bt3);
        layout.addView(bt4);
        layout.setId(android.R.id.widget_frame);
             
        return layout;

    }

    @Override
    public void onProgressChanged(
            SeekBar seek, 
            int newValue, 
            boolean fromTouch) {

        // Rounds to the nearest multiple of interval; with interval 5, 12 becomes 10 and 13
        // becomes 15.
        int newValue2 = Math.round((float)newValue/interval)*interval;
        
        // let the change listener veto the new value
        if(!callChangeListener(newValue2)){
            seek.setProgress((int)oldValue); // revert any changes
            return;
        }
        
        // apply the rounded value
        seek.setProgress(newValue2);
        oldValue = newValue2;
        
        monitorBox.setText(String.valueOf(newValue2));
        
        // persist the new value
        updatePreference(newValue2);
        
    }

    public void onStartTrackingTouch(SeekBar seek) {}

    public void onStopTrackingTouch(SeekBar seek) {}

    @Override
    protected Object onGetDefaultValue(TypedArray ta, int index) {
        // Reads the XML default (50 if none is given), then clamps and snaps it through
        // validateValue.
        int dValue= ta.getInt(index, 50);
        return validateValue(dValue);        
    }

    @Override
    protected void onSetInitialValue(
            boolean restoreValue, 
            Object defaultValue) {
        // When a stored value is restored, 50 stands in if none exists; otherwise the XML default
        // is used and persisted at once, so storage and the bar agree from the start.
        int temp=restoreValue ? getPersistedInt(50) : (Integer)defaultValue;
        if(!restoreValue) persistInt(temp);
        oldValue = temp;
    }

    /**
     * Clamps the value to 0..maximum and snaps it to interval; for example, 130 becomes 100 and -4
     * becomes 0.
     */
    private int validateValue(int value) {
        if(value > maximum)value= maximum;
        else if(value < 0)value= 0;
        else if(value % interval != 0)
            value= Math.round((float)value/interval)*interval;
        return value;
    }

    private void updatePreference(int newValue) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(getKey(), newValue);
        // commit writes synchronously before returning.
        editor.commit();
    }
}
