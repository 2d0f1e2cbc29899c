/*
 * Shows the about screen, with its text made tappable and a donate image that opens a web page;
 * the options menu comes from Menu4AllActivities.
 */
package com.torretra.tromboneslidepositionchart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends Menu4AllActivities {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		TextView tv = (TextView) findViewById(R.id.TextView_about_the_application);
		// Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses in the
		// text tappable.
		Linkify.addLinks(tv, Linkify.ALL);

		ImageView img = (ImageView) findViewById(R.id.donate_button_img_view);
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				String make_a_donation_url = getResources().getString(
						R.string.make_a_donation_url);
				
				Intent intent_make_a_donation = new Intent();
				// ACTION_VIEW with CATEGORY_BROWSABLE lets a browser open the donation address
				// read from a string resource.
				intent_make_a_donation.setAction(Intent.ACTION_VIEW);
				intent_make_a_donation.addCategory(Intent.CATEGORY_BROWSABLE);
				intent_make_a_donation.setData(Uri
						.parse(make_a_donation_url));
				startActivity(intent_make_a_donation);

			}
		});

	}
}
