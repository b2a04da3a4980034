/*
 * Drives MainActivity under Robolectric against the six bundled entries: the full list,
 * case-insensitive search by name or continent, opening a profile from a filtered row, and an ad
 * on every fourth tap. Each test starts from a freshly set-up activity; search waits for the
 * filter's result, and tapRow checks which activity the tap started.
 */
package com.ixvino.worldpresidentialprofiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    RecyclerView countryList;

    @Before
    public void startApp() {
        // Picasso.get() takes its context from PicassoProvider, so the provider is set up before
        // the activity runs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        countryList = activity.findViewById(R.id.countryList);
    }

    // The filter runs on its own thread: wait for its result.
    int search(String query) throws InterruptedException {
        // The loop compares this reference, not the list contents, so it ends once
        // presidentialList is replaced, or after 500 waits of 10 ms (about 5 s).
        Object shown = activity.adapter.presidentialList;
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        for (int i = 0; i < 500 && activity.adapter.presidentialList == shown; i++) {
            Thread.sleep(10);
            // Idling the main looper delivers the filter result posted back from its worker
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An extra second of idle time lets the RecyclerView lay out the new rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return countryList.getChildCount();
    }

    String nameAndContinent(View view) {
        return ((TextView) view.findViewById(R.id.countryName)).getText() + "/" + ((TextView) view.findViewById(R.id.continent)).getText();
    }

    Intent tapRow(int position) {
        countryList.getChildAt(position).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilePreviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void browseShowsEveryCountry() {
        assertEquals(6, countryList.getChildCount());
        assertEquals("Nigeria/Africa", nameAndContinent(countryList.getChildAt(0)));
    }

    @Test
    public void searchMatchesNameOrContinentInAnyCase() throws InterruptedException {
        assertEquals(2, search("aFRICA"));
        assertEquals(5, search("e"));
        assertEquals(6, search(""));
    }

    @Test
    public void tapOnFilteredRowOpensItsProfile() throws InterruptedException {
        search("asia");
        // Row 1 of the filtered list must open its own entry, Indonesia, not row 1 of the full
        // list.
        ProfilePreviewActivity profile = Robolectric.buildActivity(ProfilePreviewActivity.class, tapRow(1)).setup().get();
        assertEquals("Indonesia/Asia", nameAndContinent(profile.getWindow().getDecorView()));
    }

    @Test
    public void everyFourthTapShowsAnAd() {
        for (int tap = 1; tap <= 4; tap++) {
            tapRow(0);
            shadowOf(Looper.getMainLooper()).idle();
            // The counter preference goes 1, 2, 3, then back to 0 on the fourth tap, when exactly
            // one log from show() appears.
            assertEquals(tap % 4, PreferenceManager.getDefaultSharedPreferences(activity).getInt("counter", -1));
            assertEquals(tap == 4 ? 1 : 0, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }
}
