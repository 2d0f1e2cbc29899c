/*
 * Loads the same preferences resource straight into the activity, with neither a fragment nor the
 * shared menu base class.
 */
package com.torretra.tromboneslidepositionchart;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings before API 11, which has no preference fragments.
 */
public class SetPreferenceActivityOldApi extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
