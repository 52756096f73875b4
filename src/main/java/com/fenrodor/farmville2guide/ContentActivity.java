/*
 * Shows one how-to entry: it reads the HowToContent parceled under "content" in the starting
 * intent and puts its title and text into two text views, under a toolbar whose only control is an
 * up arrow that closes the screen.
 */
package com.fenrodor.farmville2guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class ContentActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_top));
		// The title text is hidden, and a chevron replaces the default up arrow.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_chevron_left);

		// The starting intent must carry a HowToContent under "content"; without it this is null
		// and the next line throws.
		HowToContent content = getIntent().getParcelableExtra("content");
		((TextView) findViewById(R.id.tv_content_title)).setText(content.getTitle());
		((TextView) findViewById(R.id.tv_content_text)).setText(content.getText());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes the activity, and the item still goes to super, whose result is returned.
		if ( item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
