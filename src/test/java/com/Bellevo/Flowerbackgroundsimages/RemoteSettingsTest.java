/*
 * Covers how a launch reconciles the local "australia" record with the remote one, chosen by
 * version. A first run pushes defaults, a newer remote record is fetched, stored and applied, and
 * an equal version keeps the local one. Offline, local settings apply and nothing is pushed. drove
 * decides whether "matches" stays on, and dhairyash 1 starts imposing instead of anything else.
 */
package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Test;

public class RemoteSettingsTest extends AppTest {

    /**
     * Gson returns null for an empty string, so this is null when no local record was saved.
     */
    private RemoteSettings local() {
        return new Gson().fromJson(prefs.getString("australia", ""), RemoteSettings.class);
    }

    @Test
    public void firstRunPushesTheDefaultRecord() {
        launch();

        SettingsRecord pushed = remote();
        // The pushed record carries the version in apology and the settings in duluth, with drove
        // and seminar compared as numbers parsed from strings.
        assertEquals(version(), pushed.apology);
        assertEquals(Long.parseLong(s("fasteners")), pushed.duluth.drove);
        assertEquals(Long.parseLong(s("rockin")), pushed.duluth.seminar);
        assertEquals(s("myself"), pushed.duluth.muthu);
        assertEquals(0, pushed.duluth.dhairyash);
    }

    @Test
    public void anotherVersionIsFetchedStoredAndApplied() {
        RemoteSettings record = record();
        record.muthu = s("menus");
        record.seminar = 42;
        // version() + 1 makes the remote record newer than the app's, which is the case that must
        // be fetched.
        putRemote(version() + 1, record);
        launch();

        assertEquals(version() + 1, prefs.getLong("prejudice", 0));
        assertEquals(42, local().seminar);
        assertTrue(prefs.getBoolean("lifestyles", false));
    }

    @Test
    public void anEqualVersionAppliesTheLocalSettings() {
        RemoteSettings mine = record();
        mine.muthu = s("menus");
        putLocal(mine);
        RemoteSettings theirs = record();
        theirs.seminar = 42;
        putRemote(version(), theirs);
        launch();

        // 10 is the seminar of the local record, left as record() built it. The remote 42 at the
        // same version was therefore not taken.
        assertEquals(10, local().seminar);
        assertTrue(prefs.getBoolean("lifestyles", false));
        assertTrue(prefs.getBoolean("matches", false));
    }

    @Test
    public void offlineTheLocalSettingsApplyAndNothingIsPushed() {
        RemoteSettings mine = record();
        mine.muthu = s("menus");
        putLocal(mine);
        // A null active network is how this test makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();

        assertTrue(prefs.getBoolean("lifestyles", false));
        // Nothing in the remote store shows that the offline launch pushed no record.
        assertNull(remote());
    }

    @Test
    public void drawAboveDroveTurnsMatchesOffOnlyPastTheCutoff() {
        RemoteSettings record = record();
        // Draws lie in 1..version(), so with drove equal to version() no draw is above the cutoff
        // and "matches" stays on.
        record.drove = version();
        putRemote(version() + 1, record);
        launch();
        assertTrue(prefs.getBoolean("matches", false));

        // With drove 0 every draw, being at least 1, is above it. Publishing at version() + 2
        // makes the second launch fetch again.
        record.drove = 0;
        putRemote(version() + 2, record);
        launch();
        assertFalse(prefs.getBoolean("matches", true));
    }

    @Test
    public void dhairyashOneOpensImposingInsteadOfTheRows() {
        RemoteSettings record = record();
        record.dhairyash = 1;
        record.touches21 = row(3000, "polling", "unit");
        putRemote(version() + 1, record);
        confused activity = launch();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(imposing.class.getName(), next.getComponent().getClassName());
        // After imposing, no second activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The "filming" value for "specifying" staying 0 shows that the row path was skipped.
        assertEquals(0, prefs.getLong("filming" + s("specifying"), 0));
    }
}
