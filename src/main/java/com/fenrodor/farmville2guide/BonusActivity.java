/*
 * Shows a scrollable list of bonus entries fetched from a remote endpoint, with a loading overlay
 * that is hidden when the request ends either way. onCreate sets up the toolbar and starts an
 * asynchronous Retrofit call. On success it hands the list to a BonusAdapter, creating the
 * adapter, layout manager and spacing decoration the first time and only reloading data after
 * that. It also requests an interstitial ad, which shows as soon as it loads, and a banner ad in
 * the layout. The toolbar's home arrow closes the screen.
 */
package com.fenrodor.farmville2guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.fenrodor.farmville2guide.api.Bonus;
import com.fenrodor.farmville2guide.api.GameGiftApi;
import com.fenrodor.farmville2guide.api.RetrofitProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BonusActivity extends AppCompatActivity {

    /**
     * Overlay shown while the bonus request is in flight; both the success and failure callbacks
     * hide it, so it never stays up after the call ends.
     */
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);

        loadingView = findViewById(R.id.container_loading);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_top));
        // The title is hidden, so the toolbar carries only the custom back chevron, which
        // onOptionsItemSelected handles.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_chevron_left);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_bonus);

        GameGiftApi gameGiftAPI = RetrofitProvider.getRetrofit().create(GameGiftApi.class);
        // enqueue runs the request asynchronously, so onCreate returns before any data arrives and
        // the list stays empty until a callback fires.
        gameGiftAPI.getBonuses("http://data.example/pages/domparser/bonus/bonus.php").enqueue(new Callback<ArrayList<Bonus>>() {
            @Override
            public void onResponse(Call<ArrayList<Bonus>> call, final Response<ArrayList<Bonus>> response) {
                // A response with no parsed body, such as one with an HTTP error status, is sent
                // to onFailure wrapped in an HttpException, so the user gets the same toast and
                // the overlay is still hidden.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Posting to the UI thread keeps the view changes on the main thread, whatever
                // thread delivered the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter, layout manager and decoration are set up only once; adding
                        // the decoration again on a later response would stack extra spacing
                        // between the cards.
                        if (recyclerView.getAdapter() == null) {
                            recyclerView.setAdapter(new BonusAdapter(BonusActivity.this, response.body()));
                            recyclerView.setLayoutManager(new LinearLayoutManager(BonusActivity.this));
                            recyclerView.addItemDecoration(
                                    new VerticalSpaceItemDecoration(BonusActivity.this.getResources().getDimensionPixelSize(R.dimen.space_between_gift_cards)));
                        } else {
                            ((BonusAdapter) recyclerView.getAdapter()).reloadData(response.body());
                        }
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onFailure(Call<ArrayList<Bonus>> call, Throwable t) {
                Toast.makeText(BonusActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                loadingView.setVisibility(View.INVISIBLE);
            }
        });

		// The interstitial is loaded here and shown from its listener, so it appears over the
		// screen as soon as loading completes, independent of the bonus request.
		final InterstitialAd mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("ADBCA42976932065121F049C3D86EAC0").build();
		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Shows the ad the moment it loads rather than waiting for any user action.
				mInterstitialAd.show();
			}
		});

		// Banner ad in the layout, requested with the listed test devices.
		AdView mAdView = (AdView) findViewById(R.id.list_adView);
		AdRequest request = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("ADBCA42976932065121F049C3D86EAC0")
				.build();
		mAdView.loadAd(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the chevron, finishes the activity; the event still falls through to the
        // superclass, whose return value is passed back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
