/*
 * Robolectric tests for the splash screen, run against ContentServerRule. One checks that the
 * splash loads the how-to and gift lists, stays up at least two seconds, then starts the main menu
 * with both lists in the intent and finishes. The intent is passed through a Parcel so the
 * entries' Parcelable code is exercised too. The other test checks that if either list fails, the
 * splash shows a toast and closes without opening the menu.
 */
package com.fenrodor.farmville2guide;

import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;

import com.fenrodor.farmville2guide.api.Content;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @Test
    public void loadsBothListsThenOpensMainAfterTwoSeconds() throws Exception {
        // Both clocks are recorded because the wait is spent partly in real sleeps and partly in
        // advancing the looper.
        long realStart = System.currentTimeMillis();
        long clockStart = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);

        // Each poll advances the looper 50 ms on top of idleUntil's real 10 ms sleep, and stops
        // once an activity has been started.
        ContentServerRule.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadow.peekNextStartedActivity() != null;
        });
        // the splash stays up two seconds in all, counted partly on the real clock and partly on the looper's
        long shown = System.currentTimeMillis() - realStart + SystemClock.uptimeMillis() - clockStart;
        // For example, 500 ms of real time plus 1500 ms of looper time just meets the bound.
        assertTrue(shown >= 2000);

        // the lists travel in the intent, as a phone parcels them
        Intent started = shadow.getNextStartedActivity();
        // Writing the intent and reading it back runs writeToParcel and CREATOR of HowToContent
        // and Content.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Without the app's class loader, the parceled extras could not be turned back into app
        // classes.
        delivered.setExtrasClassLoader(SplashActivity.class.getClassLoader());

        assertEquals(MainActivity.class.getName(), delivered.getComponent().getClassName());
        ArrayList<HowToContent> howTo = delivered.getParcelableArrayListExtra("howcontents");
        ArrayList<Content> gifts = delivered.getParcelableArrayListExtra("contents");
        // Index 1 is the second served entry in each list.
        assertEquals("Raising animals", howTo.get(1).getTitle());
        assertEquals("Feed your animals every day to collect their goods.", howTo.get(1).getText());
        assertEquals("http://data.example/images/gift2.png", gifts.get(1).getImage());
        assertEquals("http://www.site.example/gifts/2", gifts.get(1).getCode());
        // The splash finishes itself after starting the menu.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedLoadOfEitherListSaysSomethingWentWrongAndCloses() throws Exception {
        // the how-to list, then the gift list, whose URL alone holds the key
        for (String failing : new String[] {"sqlhandler.php", "&key="}) {
            // Only URLs containing this string are dropped, so each round fails just one of the
            // two lists.
            server.broken = failing;
            // Resets recorded toasts so the check sees only this round's toast.
            ShadowToast.reset();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Waits until the splash closes itself after the failure.
            ContentServerRule.idleUntil(splash::isFinishing);
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
            // On failure the main menu is never started.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }
}
