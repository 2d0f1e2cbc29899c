/*
 * Robolectric tests for the sound volume preference, opened from the fragment list of
 * SetPreferenceActivityNewApi. Its dialog shows the range 0 to 100 and the current value, OK
 * stores the bar position and cancel does not, setValue clamps the value, and the old API screen
 * holds the same preference. JUnit makes a new instance for each test method, so the fields are
 * built anew for every test.
 */
package com.torretra.tromboneslidepositionchart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final SetPreferenceActivityNewApi settings = Robolectric.buildActivity(SetPreferenceActivityNewApi.class)
			.setup().get();
	private final PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
			.findFragmentById(android.R.id.content);
	private final SeekBarPreferenceSoundVolume volume = (SeekBarPreferenceSoundVolume) fragment
			.findPreference("pref_sound_volume");
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);

	/** Taps the sound volume row, then presses the dialog button after moving the bar. */
	private AlertDialog tapAndPress(String shown, int progress, int button) {
		((ListView) fragment.getView().findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		// The tap on row 0 of the list opened this preference's dialog.
		AlertDialog dialog = (AlertDialog) volume.getDialog();
		assertEquals("0", ((TextView) dialog.findViewById(R.id.min_value)).getText());
		assertEquals("100", ((TextView) dialog.findViewById(R.id.max_value)).getText());
		assertEquals(shown, ((TextView) dialog.findViewById(R.id.current_value)).getText());
		((SeekBar) dialog.findViewById(R.id.seek_bar_sound_volume)).setProgress(progress);
		dialog.getButton(button).performClick();
		// Runs the queued main-looper work, so the button's effect is stored before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void okStoresTheVolumeAndCancelKeepsIt() {
		// Nothing is stored yet, so the default 80 is shown with a percent sign.
		assertEquals("80 %", volume.getSummary().toString());
		tapAndPress("80", 55, DialogInterface.BUTTON_POSITIVE);
		assertEquals(55, prefs.getInt("pref_sound_volume", -1));
		assertEquals("55 %", volume.getSummary().toString());
		// Cancel leaves the stored 55 in place.
		tapAndPress("55", 20, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(55, prefs.getInt("pref_sound_volume", -1));
	}

	@Test
	public void setValueKeepsTheVolumeInRange() {
		// Values out of range are clamped to 0 and 100 before they are stored.
		volume.setValue(150);
		assertEquals(100, prefs.getInt("pref_sound_volume", -1));
		volume.setValue(-5);
		assertEquals(0, prefs.getInt("pref_sound_volume", -1));
	}

	@Test
	public void oldApiScreenShowsTheSamePreference() {
		// findPreference on a PreferenceActivity is deprecated.
		@SuppressWarnings("deprecation")
		Preference old = Robolectric.buildActivity(SetPreferenceActivityOldApi.class).setup().get()
				.findPreference("pref_sound_volume");
		assertTrue(old instanceof SeekBarPreferenceSoundVolume);
		assertEquals("80 %", old.getSummary().toString());
	}
}
