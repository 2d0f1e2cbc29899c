/*
 * Robolectric tests for the home screen, the menu and the about screen. The notice dialog shows on
 * every start until its neutral button stores pref_cookies_accepted. The promo image and the
 * donate button start ACTION_VIEW intents for their URL strings, and each menu item starts its
 * screen with no extras.
 */
package com.torretra.tromboneslidepositionchart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void noticeShowsOnEveryStartUntilAccepted() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertEquals(controller.get().getString(R.string.cookies_alert_message),
				((TextView) notice.findViewById(android.R.id.message)).getText().toString());

		notice.dismiss(); // closed without Accept
		// Runs a full stop and restart cycle, so the start-up check runs again.
		controller.pause().stop().restart().start().resume();
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		// A new dialog is built, because dismissing it did not store acceptance.
		assertNotSame(notice, again);
		assertTrue(again.isShowing());

		again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs the queued main-looper work before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(controller.get())
				.getBoolean("pref_cookies_accepted", false));
		controller.pause().stop().restart().start().resume();
		// No new dialog is built after acceptance, so the latest one is still the dialog already
		// closed.
		assertSame(again, ShadowDialog.getLatestDialog());
		assertFalse(again.isShowing());
	}

	@Test
	public void promoImageOpensTheAppPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageView_promo_ReadingMusic).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(main.getString(R.string.readingmusic_app_url), intent.getDataString());
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// items[i] must start screens[i], and the settings item resolves to
		// SetPreferenceActivityNewApi at the test's API level.
		int[] items = { R.id.ic_menu_home, R.id.ic_action_fingering, R.id.ic_action_settings, R.id.ic_action_about };
		Class<?>[] screens = { MainActivity.class, FingeringActivity.class, SetPreferenceActivityNewApi.class,
				AboutActivity.class };
		for (int i = 0; i < items.length; i++) {
			assertTrue(main.onOptionsItemSelected(menu.findItem(items[i])));
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// No extras, which FingeringActivity reads as the simple trombone.
			assertNull(intent.getExtras());
		}
	}

	@Test
	public void aboutTextIsLinkedAndDonateOpensItsPage() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView text = (TextView) about.findViewById(R.id.TextView_about_the_application);
		// Finding links means the text carries URL spans.
		assertTrue(text.getUrls().length > 0);
		about.findViewById(R.id.donate_button_img_view).performClick();
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(about.getString(R.string.make_a_donation_url), intent.getDataString());
	}
}
