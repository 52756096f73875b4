/*
 * Lists how-to topics that the launching screen passes in under the "contents" extra; each row
 * opens its own detail screen through HowToPlayAdapter. It also sets up the back-chevron toolbar
 * and a banner ad, and makes no network request.
 */
package com.fenrodor.farmville2guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HowToPlayActivity extends AppCompatActivity {

	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_to_play);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_top));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_chevron_left);

		mAdView = (AdView) findViewById(R.id.howto_adView);
		AdRequest request = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("ADBCA42976932065121F049C3D86EAC0")
				.build();
		mAdView.loadAd(request);

		// The list arrives parcelled in the launching intent; the extra must be present, since the
		// adapter calls size() on it.
		ArrayList<HowToContent> contents = getIntent().getParcelableArrayListExtra("contents");

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_how_to_play);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new HowToPlayAdapter(this, contents));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The chevron closes the screen and returns to the previous activity.
		if ( item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
