/*
 * Lets PreferenceActivity set itself up first, then inflates R.xml.settings, whose preferences
 * read and write the default shared preferences.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen that the live wallpaper chooser opens: the "tempo" speed slider of R.xml.settings.
 */
public class LiveWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
