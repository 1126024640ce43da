/*
 * Tests of the ad placements handled by jihan, seen through the main activity. Each launch reads a
 * remote record put as a new release, and the test checks which rows load and when ads show. It
 * also checks how the per-day show and click counters in the preferences move. isDue and the day
 * counters are also called directly.
 */
package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Gallery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppTest {

    /**
     * Putting the record as a newer release before launching is what makes that launch use these
     * rows.
     */
    private confused launchWith(RemoteSettings record) {
        putRelease(record);
        return launch();
    }

    @Test
    public void launchShowsTheRow21AdAfterTheCountdownAndPreloadsRow22() {
        RemoteSettings record = record();
        record.touches21 = row(3000, "polling", "unit-21");
        record.touches22 = row(0, "polling", "unit-22");
        // Keeping the earlier preloaded ad lets the test prove the launch built a new one.
        InterstitialAd before = jihan.admobPreloaded;
        confused activity = launchWith(record);

        assertNotSame(before, jihan.admobPreloaded);
        assertTrue(jihan.admobPreloaded.isLoaded());
        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(stools.class.getName(), countdown.intent.getComponent().getClassName());
        // The countdown screen receives row 21's 3000 ms as its aspen extra.
        assertEquals(3000, countdown.intent.getLongExtra("aspen", 0));
        assertEquals(s("eliminates"), countdown.intent.getStringExtra("roach"));
        assertEquals(1, prefs.getLong(today("vocals", s("specifying")), 0));
        assertEquals(1, prefs.getLong(today("vocals", s("besides")), 0));

        ActivityController<stools> screen = Robolectric.buildActivity(stools.class, countdown.intent).setup();
        // Advancing the clock 3000 ms lets the countdown run out; the marker changes again only
        // once its result reaches the main activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(s("penguin"), prefs.getString("doubled", ""));
        shadowOf(activity).receiveResult(countdown.intent, shadowOf(screen.get()).getResultCode(),
                shadowOf(screen.get()).getResultIntent());
        assertEquals(s("weston"), prefs.getString("doubled", ""));
    }

    @Test
    public void rowsLoadForTheNetworkTheyName() {
        RemoteSettings record = record();
        record.touches21 = row(0, "venimadhav", "game#placement");
        record.touches22 = row(0, "floors", "unit-22");
        confused activity = launchWith(record);

        // Each row loads for the network its setting names, counted under the rich prefix for its
        // placement.
        assertTrue(prefs.getLong(today("rich", s("specifying")), 0) > 0);
        assertTrue(prefs.getLong(today("rich", s("besides")), 0) > 0);
        assertTrue(jihan.isPreloadReady(activity));

        long finished = prefs.getLong(today("rich", s("specifying")), 0);
        record.touches21 = row(0, "venimadhav", "no-placement");
        record.touches22 = row(0, "neel", "unit-22");
        activity = launchWith(record);
        // With an unmatched placement and another network name, row 21's load count stays put and
        // no preload is ready.
        assertEquals(finished, prefs.getLong(today("rich", s("specifying")), 0));
        assertFalse(jihan.isPreloadReady(activity));
    }

    @Test
    public void browsingShowsThePreloadedAdFirstPastSeminarPlusFiveThenEveryIndraneel() {
        RemoteSettings record = record();
        record.seminar = 1;
        record.indraneel = 2;
        record.touches22 = row(0, "polling", "unit-22");
        confused activity = launchWith(record);
        Gallery gallery = activity.findViewById(R.id.watts);
        String shown = today("vocals", s("arrows"));

        // Views built during launch already count, so the first show is expected at call seminar +
        // 6 - built; with seminar 1 and, say, 3 built, that is call 4. The second follows
        // indraneel + 1 calls later, at call 7.
        int built = activity.counted;
        List<Long> shows = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            gallery.getAdapter().getView(i % 3, null, gallery);
            shows.add(prefs.getLong(shown, 0));
        }
        int first = shows.indexOf(1L) + 1;
        assertEquals(record.seminar + 6 - built, first);
        assertEquals(first + record.indraneel + 1, shows.indexOf(2L) + 1);
        assertEquals(s("weston"), prefs.getString("doubled", ""));
    }

    @Test
    public void clicksAndLeavingTheAppCountPerPlacementAndGateFurtherAds() throws Exception {
        RemoteSettings record = record();
        record.seminar = 0;
        // Row 22 allows five shows and one click a day.
        record.touches22 = "5,0,1,0,1,1000," + s("polling") + ",unit-22";
        confused activity = launchWith(record);

        // The listener field is private, so reflection is used to fire onAdLeftApplication as if
        // the user left through the ad.
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((AdListener) listener.get(jihan.admobPreloaded)).onAdLeftApplication();
        assertEquals(1, jihan.todayClicks(activity, s("arrows")));
        assertEquals(1, prefs.getLong(today("rich", s("besides")), 0));

        Gallery gallery = activity.findViewById(R.id.watts);
        for (int i = 0; i < 12; i++) {
            gallery.getAdapter().getView(i % 3, null, gallery);
        }
        // With the one allowed click used, twelve gallery views show nothing.
        assertEquals(0, jihan.todayShows(activity, s("arrows")));
    }

    @Test
    public void isDuePassesPastTheThresholdOnEveryNthCallUnderTheDrawCap() {
        Activity activity = launch();
        // Ten calls with arguments 2, 3 and 6 pass on calls 3, 6 and 9, every third. With 1 and 5
        // instead, 5 matching the stored blanketsp, the next call fails. filmingp counts every
        // call, reaching 11.
        prefs.edit().putLong("blanketsp", 5).commit();
        List<Integer> passed = new ArrayList<>();
        for (int call = 1; call <= 10; call++) {
            if (jihan.isDue(activity, "p", 2L, 3L, 6L)) {
                passed.add(call);
            }
        }
        assertEquals(Arrays.asList(3, 6, 9), passed);
        assertFalse(jihan.isDue(activity, "p", 2L, 1L, 5L));
        assertEquals(11, prefs.getLong("filmingp", 0));
    }

    @Test
    public void dayCountersReadOnlyTodaysKeys() {
        Activity activity = launch();
        // The 20000101 key shows other dates are ignored, and an unseen placement reads 0.
        prefs.edit()
                .putLong(today("vocals", "p"), 3)
                .putLong(today("rich", "p"), 2)
                .putLong("vocals20000101p", 9)
                .commit();
        assertEquals(3, jihan.todayShows(activity, "p"));
        assertEquals(2, jihan.todayClicks(activity, "p"));
        assertEquals(0, jihan.todayShows(activity, "q"));
    }
}
