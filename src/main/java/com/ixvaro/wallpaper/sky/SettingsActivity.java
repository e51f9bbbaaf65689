package com.ixvaro.wallpaper.sky;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The wallpaper's settings, stored in the file that LwpService hands the scene. */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(LwpService.KEY);
		addPreferencesFromResource(R.xml.settings);
	}
}
