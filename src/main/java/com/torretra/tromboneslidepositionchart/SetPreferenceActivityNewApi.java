/*
 * Shows the preferences from R.xml.preferences in a fragment that replaces the whole content view,
 * while the base class keeps the menu of every screen.
 */
package com.torretra.tromboneslidepositionchart;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Settings from API 11: the preferences in a PreferenceFragment, with the menu of every screen.
 */
public class SetPreferenceActivityNewApi extends Menu4AllActivities {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new PrefsFragment()).commit();
	}

	/**
	 * Static, because the framework recreates fragments without an outer activity instance.
	 */
	public static class PrefsFragment extends PreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preferences);
		}
	}
}
