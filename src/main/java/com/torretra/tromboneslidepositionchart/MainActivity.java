/*
 * Home screen: each time it starts, it checks a consent flag in the default shared preferences and
 * shows a one-button cookie notice until that flag is true. The notice's button is what writes the
 * flag. Two instrument buttons open FingeringActivity with a string naming the trombone type, and
 * a promo image opens a web page for another app.
 */
package com.torretra.tromboneslidepositionchart;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

public class MainActivity extends Menu4AllActivities {

	/**
	 * The Intent extra key under which the instrument name is put, shared as a static field so
	 * code elsewhere can use the same key.
	 */
	public static String intent_extra;

	@Override
	protected void onStart() {

		super.onStart();
		// Runs in onStart rather than onCreate, so the check repeats whenever the activity becomes
		// visible again, until consent has been stored.
		CookiesAlert(); // at start for activity_main
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ImageView img = (ImageView) findViewById(R.id.imageView_promo_ReadingMusic);
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String readingmusic_app_url = getResources().getString(
						R.string.readingmusic_app_url);
				Intent intent_app_reading_music = new Intent();
				intent_app_reading_music.setAction(Intent.ACTION_VIEW);
				intent_app_reading_music.addCategory(Intent.CATEGORY_BROWSABLE);
				intent_app_reading_music.setData(Uri.parse(readingmusic_app_url));
				startActivity(intent_app_reading_music);
			}
		});
	}

	public void OnClick_button_trombone_tenor_simple(View view) {

		Intent intent = new Intent(this, FingeringActivity.class);
		// The only value passed is the string trombone_tenor_simple; the double variant below
		// differs only in this string.
		intent.putExtra(intent_extra,
				"trombone_tenor_simple");
		startActivity(intent);
	}

	public void OnClick_button_trombone_tenor_double(View view) {

		Intent intent = new Intent(this, FingeringActivity.class);
		intent.putExtra(intent_extra,
				"trombone_tenor_double");
		startActivity(intent);
	}

	public void CookiesAlert() {

		// With readAgain false, the XML defaults are applied only once, so values already chosen
		// by the user are not overwritten.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		boolean pref_cookies_accepted = sharedPref.getBoolean(
				"pref_cookies_accepted", false);

		if (!pref_cookies_accepted) {
			AlertDialog alert_cookies = new AlertDialog.Builder(this)
					.setTitle(R.string.cookies_alert_title)
					.setMessage(R.string.cookies_alert_message)
					.setNeutralButton(R.string.cookies_alert_accept,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									SharedPreferences sharedPref = PreferenceManager
											.getDefaultSharedPreferences(getApplicationContext());

									SharedPreferences.Editor prefsEditor = sharedPref
											.edit();
									prefsEditor
											.putBoolean(
													"pref_cookies_accepted",
													true);
									// commit writes synchronously; after this, later CookiesAlert
									// calls see true and skip the dialog.
									prefsEditor.commit();
								}
							}).show();
		}

	}
}
