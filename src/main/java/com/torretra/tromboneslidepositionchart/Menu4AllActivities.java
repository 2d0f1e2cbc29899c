/*
 * Base activity for the app's screens: it inflates one shared options menu and maps each known
 * item id to starting the home, fingering, settings or about activity. Settings picks one of two
 * preference activities depending on the platform level.
 */
package com.torretra.tromboneslidepositionchart;

import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class Menu4AllActivities extends AppCompatActivity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each known id returns true to mark the event as consumed; any other id is passed to the
		// superclass's default handling.
		switch (item.getItemId()) {
	
			case R.id.ic_menu_home:
				openHome();
				return true;
			
			case R.id.ic_action_fingering:
				openFingering();
				return true;
			
			case R.id.ic_action_settings:
				openSettings();
				return true;
				
			case R.id.ic_action_about:
				openAbout();
				return true;
				
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	public void openHome() {
		// Start home activity
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);

	}
	
	public void openAbout() {
		// Start about activity
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
		
	
	/**
	 * Unlike MainActivity's instrument buttons, this starts FingeringActivity with no instrument
	 * extra.
	 */
	public void openFingering() {
		// Start fingering activity
		Intent intent = new Intent(this, FingeringActivity.class);
		startActivity(intent);
	}

	/**
	 * Below HONEYCOMB (API 11) the old preference activity is started; from API 11 up the newer
	 * one is started through startActivityForResult with request code 0.
	 */
	public void openSettings() {
		// Start settings activity, the preference fragments need API 11 (Honeycomb)
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			Intent intent = new Intent(this, SetPreferenceActivityOldApi.class);
			startActivity(intent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			startActivityForResult(
					new Intent(this, SetPreferenceActivityNewApi.class), 0);
		}
	}
}
