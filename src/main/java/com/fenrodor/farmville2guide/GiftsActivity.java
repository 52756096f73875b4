/*
 * Lists the gift entries handed over in the starting intent as spaced cards in a vertical
 * RecyclerView, with a toolbar whose up arrow closes the screen. The list arrives already loaded
 * under "contents", so nothing is fetched here. GiftAdapter gets the list unchanged.
 */
package com.fenrodor.farmville2guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenrodor.farmville2guide.api.Content;

import java.util.ArrayList;

public class GiftsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gifts);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_top));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_chevron_left);

		// MainActivityTest starts this screen with a list read into Content objects under this
		// key; an intent without it yields null.
		ArrayList<Content> contents = getIntent().getParcelableArrayListExtra("contents");

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_gifts);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The gap comes from a dimension resource, in pixels, and is added below every card.
		recyclerView.addItemDecoration(
				new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_between_gift_cards)));
		// The adapter gets this activity, the root content view and the list.
		recyclerView.setAdapter(new GiftAdapter(this, findViewById(android.R.id.content), contents));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes the activity and is still passed on to super.
		if ( item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
