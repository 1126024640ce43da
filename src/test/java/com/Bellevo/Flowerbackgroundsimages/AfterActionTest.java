/*
 * Tests of the sediments screen that follows an action. Its texts and rating image come from the
 * settings, and its watch button tries branches in turn. Some counts centre that button, its
 * retreat button shows the row 32 ad or closes, and on resume it stays or finishes by the doubled
 * preference. afterWallpaper reaches it by launching with a new release and setting the wallpaper;
 * the last test resumes the main activity kept in main.
 */
package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

public class AfterActionTest extends AppTest {

    /**
     * Kept so a test can pause and resume the gallery after leaving it.
     */
    private ActivityController<confused> main;

    /** Launches with the record as a new release, then sets the wallpaper the given number of times. */
    private ActivityController<sediments> afterWallpaper(RemoteSettings record, int times) {
        putRelease(record);
        main = start();
        Intent next = null;
        // Each click starts a fresh sediments intent, but only the last is built, so earlier
        // clicks count without their screens opening; zero times leaves the intent null.
        for (int i = 0; i < times; i++) {
            main.get().findViewById(R.id.locating).performClick();
            next = shadowOf(main.get()).getNextStartedActivity();
        }
        ActivityController<sediments> screen = Robolectric.buildActivity(sediments.class, next).setup();
        idle();
        return screen;
    }

    private static boolean centred(sediments screen) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.findViewById(R.id.prithvi).getLayoutParams();
        // Centred means centre-in-parent without right alignment; the asserts below tie it to
        // movie being visible and olympics gone, so each caller checks all three at once.
        boolean centred = params.getRule(RelativeLayout.CENTER_IN_PARENT) == RelativeLayout.TRUE
                && params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) == 0;
        assertEquals(centred, screen.findViewById(R.id.movie).getVisibility() == View.VISIBLE);
        assertEquals(centred, screen.findViewById(R.id.olympics).getVisibility() == View.GONE);
        return centred;
    }

    private int prompt(sediments screen) {
        // Reports which drawable resource the rating image was created from.
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    private void clickWatch(sediments screen) {
        screen.findViewById(R.id.prithvi).performClick();
    }

    @Test
    public void screenTakesItsTextsFromTheSettingsAndLoadsRows31And32() {
        RemoteSettings record = record();
        record.touches31 = row(3000, "polling", "unit-31");
        record.touches32 = row(0, "polling", "unit-32");
        sediments screen = afterWallpaper(record, 1).get();

        assertEquals(s("fucked"), ((Button) screen.findViewById(R.id.prithvi)).getText().toString());
        assertEquals(s("bikini"), ((Button) screen.findViewById(R.id.olympics)).getText().toString());
        assertEquals(s("belgian"), ((TextView) screen.findViewById(R.id.consumer)).getText().toString());
        assertEquals(R.drawable.mazda, prompt(screen));
        assertFalse(centred(screen));
        // Loading rows 31 and 32 moves the preload to the judges placement, starts the countdown
        // screen and counts one fisher show.
        assertEquals(s("judges"), jihan.preloadedPlacement);
        assertTrue(jihan.admobPreloaded.isLoaded());
        Intent countdown = shadowOf(screen).getNextStartedActivity();
        assertEquals(stools.class.getName(), countdown.getComponent().getClassName());
        assertEquals(1, prefs.getLong(today("vocals", s("fisher")), 0));
    }

    @Test
    public void watchButtonRatesThenFallsBackToTheSupportScreen() {
        sediments screen = afterWallpaper(record(), 1).get();
        // The default record yields whatsoever, where the record with rows 31 and 32 yielded
        // mazda.
        assertEquals(R.drawable.whatsoever, prompt(screen));

        clickWatch(screen);
        Intent web = shadowOf(screen).getNextStartedActivity();
        // The first click opens an address made of a setting plus the package name and counts one
        // in prisoner; the second falls back to supports.
        assertEquals(Uri.parse(s("stringent") + app.getPackageName()), web.getData());
        assertEquals(1, prefs.getLong("prisoner", 0));

        clickWatch(screen);
        assertEquals(supports.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchButtonBranchesInOrder() {
        // Registering a resolver for the store URI makes that intent resolvable, and the rate
        // intent must target the package the resolver names.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(s("detector") + app.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Store";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = s("respecting");
        info.activityInfo.packageName = s("respecting");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, info);
        RemoteSettings record = record();
        // The setting is stored uppercased here.
        record.msnbc = s("input").toUpperCase();
        sediments screen = afterWallpaper(record, 1).get();

        clickWatch(screen);
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(s("respecting"), rate.getComponent().getPackageName());
        assertEquals(store.getData(), rate.getData());

        clickWatch(screen);
        Intent alternate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(s("rutland") + s("alagappan")), alternate.getData());
        // The second click opens another address carrying every flag bit of a setting's number,
        // and sets the marker to nucleotide.
        assertEquals(Integer.parseInt(s("afghan")), alternate.getFlags() & Integer.parseInt(s("afghan")));
        assertEquals(s("nucleotide"), prefs.getString("doubled", ""));

        // With a different msnbc value, the second click skips that address and opens supports.
        record.msnbc = s("competency");
        screen = afterWallpaper(record, 1).get();
        clickWatch(screen);
        shadowOf(screen).getNextStartedActivity();
        clickWatch(screen);
        assertEquals(supports.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchButtonIsCentredWhenTheCountsCallForIt() {
        sediments screen = afterWallpaper(record(), 2).get();
        assertFalse(centred(screen));

        // Raising hays to 14 centres the button on a new screen and counts one in robot.
        prefs.edit().putLong("hays", 14).commit();
        screen = Robolectric.buildActivity(sediments.class).setup().get();
        assertTrue(centred(screen));
        assertEquals(1, prefs.getLong("robot", 0));

        RemoteSettings record = record();
        record.leakage = s("fencing");
        prefs.edit().putLong("hays", 0).commit();
        // With leakage set to fencing, four wallpaper sets centre it.
        screen = afterWallpaper(record, 4).get();
        assertTrue(centred(screen));

        // Once robot reaches 5, the button is no longer centred and the prompt turns to mazda.
        prefs.edit().putLong("robot", 5).commit();
        screen = Robolectric.buildActivity(sediments.class).setup().get();
        assertFalse(centred(screen));
        assertEquals(R.drawable.mazda, prompt(screen));
    }

    @Test
    public void retreatShowsTheRow32AdWhenReadyElseCloses() throws Exception {
        RemoteSettings record = record();
        record.touches32 = row(0, "polling", "unit-32");
        sediments screen = afterWallpaper(record, 1).get();
        // With row 32 loaded, retreat shows its ad instead of closing, counts a judges show and
        // sets the marker to weston.
        screen.findViewById(R.id.olympics).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(1, prefs.getLong(today("vocals", s("judges")), 0));
        assertEquals(s("weston"), prefs.getString("doubled", ""));

        // The Unity listeners list is static, so entries from earlier screens stay registered;
        // clearing it keeps them out of this run.
        Field listeners = UnityAds.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        record.touches31 = row(0, "polling", "unit-31");
        record.touches32 = row(0, "venimadhav", "game#place-32");
        screen = afterWallpaper(record, 1).get();
        screen.findViewById(R.id.olympics).performClick();
        // A Unity row 32 loads for judges, while no load is counted for fisher.
        assertTrue(prefs.getLong(today("rich", s("judges")), 0) > 0);
        assertEquals(0, prefs.getLong(today("rich", s("fisher")), 0));

        // With no rows, retreat finishes the screen, as does the movie button.
        screen = afterWallpaper(record(), 1).get();
        screen.findViewById(R.id.olympics).performClick();
        assertTrue(screen.isFinishing());

        screen = afterWallpaper(record(), 1).get();
        screen.findViewById(R.id.movie).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comingBackStaysOrFinishesByTheDoubledMarker() {
        ActivityController<sediments> screen = afterWallpaper(record(), 1);
        // Each pair gives a marker setting and whether the screen should stay on resume; every
        // resume rewrites the marker to telescope.
        String[][] cases = {{"penguin", "true"}, {"telescope", "true"}, {"nucleotide", "false"}};
        for (String[] marker : cases) {
            screen = Robolectric.buildActivity(sediments.class).setup();
            prefs.edit().putString("doubled", s(marker[0])).commit();
            screen.pause().resume();
            assertEquals(marker[0], Boolean.parseBoolean(marker[1]), !screen.get().isFinishing());
            assertEquals(s("telescope"), prefs.getString("doubled", ""));
        }

        screen = Robolectric.buildActivity(sediments.class).setup();
        // After a fisher show and the weston marker the screen stays; after a judges show it
        // finishes.
        jihan.showLoaded(screen.get(), 0, s("fisher"));
        prefs.edit().putString("doubled", s("weston")).commit();
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());
        jihan.showLoaded(screen.get(), 0, s("judges"));
        prefs.edit().putString("doubled", s("weston")).commit();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void comingBackToTheGalleryReloadsTheRow22AdOnlyWhenAnotherIsLoaded() {
        RemoteSettings record = record();
        record.touches22 = row(0, "polling", "unit-22");
        record.touches32 = row(0, "polling", "unit-32");
        afterWallpaper(record, 1);
        assertEquals(s("judges"), jihan.preloadedPlacement);

        // Resuming the gallery moves the preload from judges back to arrows; a second resume keeps
        // the same loaded ad object.
        main.pause().resume();
        idle();
        assertFalse(main.get().isFinishing());
        assertEquals(s("arrows"), jihan.preloadedPlacement);
        Object loaded = jihan.admobPreloaded;
        main.pause().resume();
        assertEquals(loaded, jihan.admobPreloaded);
    }
}
