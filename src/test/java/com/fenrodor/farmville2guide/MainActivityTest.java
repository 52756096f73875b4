/*
 * Robolectric tests for the main menu. They check the rating prompt and how its two answers decide
 * whether it appears again, the web link button, and the how-to and gift lists that the menu
 * opens. startMain builds the intent the splash screen would send, with a list parsed straight
 * from the test data, so no server is needed. Shared preferences last between starts within one
 * test, which the prompt tests depend on.
 */
package com.fenrodor.farmville2guide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.fenrodor.farmville2guide.api.Content;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The rating prompt compares stored times with the current date, so the framework clock must
     * match real time.
     */
    @Before
    public void setUp() {
        // the framework's clock reads today's date, as a phone's does
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Starts the main menu as the splash screen does, with the content list read as the given type. */
    private MainActivity startMain(String extra, Type listType) throws Exception {
        // Clears recorded dialogs so that getLatestAlertDialog sees only what this start shows,
        // and null means no prompt.
        ShadowAlertDialog.reset();
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null extra starts the menu with no list, which is enough for tests that never open a
        // list.
        if (extra != null) {
            // Both list types are read from the same file, and each class takes only the fields it
            // names.
            ArrayList<Parcelable> list = ContentServerRule.read("pages/sqlhandler.php", listType);
            fromSplash.putParcelableArrayListExtra(extra, list);
        }
        // setup runs create, start and resume, so any prompt is already showing on return.
        return Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
    }

    /**
     * Checks that the latest dialog is the rating prompt, clicks the given button and runs the
     * main looper so the click's work finishes.
     */
    private void answerRatePrompt(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to give us points?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void yesOpensTheStorePageAndNeverAsksAgain() throws Exception {
        MainActivity main = startMain(null, null);
        answerRatePrompt(DialogInterface.BUTTON_POSITIVE);
        // The positive answer opens the app's store page through a market URL.
        assertEquals("market://details?id=com.fenrodor.guidefarm2", shadowOf(main).getNextStartedActivity().getDataString());

        // After a yes, a fresh start shows no prompt.
        startMain(null, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterAsksAgainOnAnotherDayOnly() throws Exception {
        startMain(null, null);
        // The negative answer hides the prompt for the rest of the day.
        answerRatePrompt(DialogInterface.BUTTON_NEGATIVE);
        startMain(null, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Moving "lastUpdated" two days back makes the next start ask again, so this stored time
        // is what the prompt compares with today.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("lastUpdated", System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS).commit();
        startMain(null, null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void linkButtonOpensTheWebPage() throws Exception {
        MainActivity main = startMain(null, null);
        // The button opens the guide's web page with ACTION_VIEW.
        main.findViewById(R.id.btn_go_to_link).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.site.example/fv5", browser.getDataString());
    }

    @Test
    public void gameButtonListsTitlesAndATitleOpensItsContent() throws Exception {
        // The how-to list goes in under "howcontents", the key the menu passes on.
        MainActivity main = startMain("howcontents", new TypeToken<ArrayList<HowToContent>>() {}.getType());
        main.findViewById(R.id.btn_go_to_game).performClick();
        HowToPlayActivity list = Robolectric.buildActivity(HowToPlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView titles = (RecyclerView) list.findViewById(R.id.rv_how_to_play);
        // Two entries are served; their titles are the rows, in order.
        assertEquals(2, titles.getChildCount());
        assertEquals("Planting crops", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("Raising animals", ((TextView) titles.getChildAt(1)).getText().toString());
        // Clicking the second title opens ContentActivity with that entry; its up arrow then
        // finishes it.
        titles.getChildAt(1).performClick();

        ContentActivity content = Robolectric.buildActivity(ContentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Raising animals", ((TextView) content.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("Feed your animals every day to collect their goods.",
                ((TextView) content.findViewById(R.id.tv_content_text)).getText().toString());
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertTrue(content.isFinishing());
    }

    @Test
    public void giftsButtonListsGiftsAndAGiftOpensItsCodeLink() throws Exception {
        // The gift list goes in under "contents".
        MainActivity main = startMain("contents", new TypeToken<ArrayList<Content>>() {}.getType());
        main.findViewById(R.id.btn_show_gifts).performClick();
        // Opening the gift list sets a slide transition, entering from the right and leaving to
        // the left.
        assertEquals(R.anim.from_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.from_left, shadowOf(main).getPendingTransitionExitAnimationResourceId());

        GiftsActivity list = Robolectric.buildActivity(GiftsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.rv_gifts);
        assertEquals(2, cards.getChildCount());
        // The second card's copy button opens that gift's code as a web address.
        cards.getChildAt(1).findViewById(R.id.btn_copy_code).performClick();
        assertEquals("http://www.site.example/gifts/2", shadowOf(list).getNextStartedActivity().getDataString());
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }
}
