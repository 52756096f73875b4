/*
 * Menu screen that receives two lists loaded by the splash screen and forwards them to the gifts
 * and how-to screens, or opens the bonus screen or an external page. Each time it is created it
 * reads the "lastUpdated" preference to decide whether to show a rate-the-app dialog: 0 means
 * never answered, 1 means the user chose to rate, and any other value is the time of the last
 * "Later". It also loads a banner ad.
 */
package com.fenrodor.farmville2guide;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.View;

import com.fenrodor.farmville2guide.api.Content;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private AdView mAdView;
    /**
     * Gift contents from the launching intent, passed on unchanged to GiftsActivity.
     */
    private ArrayList<Content> contents;
    /**
     * How-to topics from the "howcontents" extra, forwarded under the "contents" key that
     * HowToPlayActivity reads.
     */
    private ArrayList<HowToContent> howToContents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        contents = getIntent().getParcelableArrayListExtra("contents");
        howToContents = getIntent().getParcelableArrayListExtra("howcontents");

        mAdView = (AdView) findViewById(R.id.menu_adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("ADBCA42976932065121F049C3D86EAC0")
                .build();
        mAdView.loadAd(request);

        // All four buttons share this activity's onClick, which switches on the view id.
        findViewById(R.id.btn_go_to_game).setOnClickListener(this);
        findViewById(R.id.btn_show_gifts).setOnClickListener(this);
        findViewById(R.id.btn_go_to_link).setOnClickListener(this);
        findViewById(R.id.btn_show_bonuses).setOnClickListener(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when the key was never written, as on first launch.
        long lastUpdatedMillis = prefs.getLong("lastUpdated", 0);

        // 1 means the user already went to the store to rate the app
        if (lastUpdatedMillis == 0) {
            // First launch or never answered: ask right away.
            showRateDialog();
        } else if (lastUpdatedMillis != 1) {
            // Otherwise the value is the time "Later" was tapped. The dialog comes back on a later
            // day but not the same day; for example, "Later" at 10:00 suppresses it until
            // midnight, and a launch the next day shows it again.
            boolean isSameDay = DateUtils.isToday(lastUpdatedMillis);
            if (!isSameDay) {
                showRateDialog();
            }
        }
    }


    private void showRateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to give us points?");
        // Not cancelable, so back or an outside tap can't dismiss it; it closes through one of the
        // two answers, each of which writes the preference.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // The market: scheme opens the store app's page for this package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Without a store app the exception is swallowed, yet the preference is still set
                // to 1 below, so the dialog stops appearing either way.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                // 1 is the value onCreate treats as "never ask again".
                editor.putLong("lastUpdated", 1);
                // apply writes asynchronously, which is enough because the value is read only on a
                // later creation.
                editor.apply();
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                // Stores the current time so onCreate can check it with DateUtils.isToday.
                editor.putLong("lastUpdated", System.currentTimeMillis());
                editor.apply();
            }
        });
        final AlertDialog alert = builder.create();
        // The dialog's buttons are reachable once it is shown, so their colour is set in the show
        // listener.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            }
        });
        alert.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_to_game:
                Intent intent = new Intent(this, HowToPlayActivity.class);
                // The ArrayList of Parcelables is read back with getParcelableArrayListExtra in
                // HowToPlayActivity.
                intent.putExtra("contents", howToContents);
                startActivity(intent);
                break;
            case R.id.btn_show_gifts:
                Intent giftsIntent = new Intent(this, GiftsActivity.class);
                giftsIntent.putParcelableArrayListExtra("contents", contents);
                startActivity(giftsIntent);
                // Replaces the default transition with custom enter and exit animations; it takes
                // effect because it follows startActivity directly.
                overridePendingTransition(R.anim.from_right, R.anim.from_left);
                break;
            case R.id.btn_go_to_link:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.site.example/fv5")));
                break;
            case R.id.btn_show_bonuses:
                // BonusActivity fetches its own data, so no extras are passed.
                startActivity(new Intent(this, BonusActivity.class));
                overridePendingTransition(R.anim.from_right, R.anim.from_left);
                break;
        }
    }

    /**
     * Treats link as a package name: launches that app if it is installed, otherwise opens its
     * store page through market:, and falls back to the web store page when no app handles
     * market:.
     */
    private void goToLink(String link) {
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(link);

        if (intent != null) {
            startActivity(intent);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + link)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
            }
        }
    }
}
