/*
 * Robolectric tests for the bonus screen. One opens it from the main menu, waits for the list to
 * come from ContentServerRule, and checks the rows, an image request and the link a row opens. Two
 * others show that a dropped connection or an error status each end with the loading view hidden
 * and a toast.
 */
package com.fenrodor.farmville2guide;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Clicks the menu's bonus button and builds BonusActivity from the intent that click started,
     * so the real hand-off is what gets tested.
     */
    private BonusActivity startFromMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_show_bonuses).performClick();
        return Robolectric.buildActivity(BonusActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bonusButtonListsServedBonusesAndABonusOpensItsLink() throws Exception {
        BonusActivity bonuses = startFromMainMenu();
        final View loading = bonuses.findViewById(R.id.container_loading);
        // The loading container becomes invisible when loading ends, whether it succeeds or fails,
        // so failure tests wait on it too.
        ContentServerRule.idleUntil(() -> loading.getVisibility() == View.INVISIBLE);

        RecyclerView list = (RecyclerView) bonuses.findViewById(R.id.rv_bonus);
        // Advances the looper clock 100 ms so that delayed main-thread work runs before the rows
        // are counted.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The served data holds two bonuses; the second one is checked field by field.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("Free energy", ((TextView) second.findViewById(R.id.tv_bonus_title)).getText().toString());
        assertEquals("Yesterday", ((TextView) second.findViewById(R.id.tv_bonus_time)).getText().toString());
        // the image's URL comes encoded and is asked for decoded
        ContentServerRule.idleUntil(() -> {
            // Each poll advances the looper 20 ms as well as sleeping on the real clock, so both
            // the network answer and delayed image work can progress.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return server.requested.contains("http://data.example/images/bonus2.png");
        });

        // Clicking a row starts an ACTION_VIEW intent carrying that bonus's link.
        second.performClick();
        Intent link = shadowOf(bonuses).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.site.example/bonus/2", link.getDataString());
    }

    @Test
    public void failedLoadSaysSomethingWentWrong() throws Exception {
        // Every URL containing "bonus.php" has its connection dropped before any answer.
        server.broken = "bonus.php";
        assertLoadFailureShown();
    }

    @Test
    public void errorStatusSaysSomethingWentWrong() throws Exception {
        // Every answer, found files included, carries status 500, although the body is still sent.
        server.status = 500;
        assertLoadFailureShown();
    }

    /**
     * Both kinds of failure must end the same way: loading hidden and the toast shown.
     */
    private void assertLoadFailureShown() throws Exception {
        BonusActivity bonuses = startFromMainMenu();
        final View loading = bonuses.findViewById(R.id.container_loading);
        ContentServerRule.idleUntil(() -> loading.getVisibility() == View.INVISIBLE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
