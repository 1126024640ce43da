/*
 * Robolectric tests of the gallery's three actions: set as wallpaper, save and share. Each test
 * selects an image with launchAt and clicks a button on the main activity. It then checks the
 * system side (wallpaper bitmap, Downloads file, MediaStore insert, share intent), the preference
 * counters and the message on the sediments screen started next. Save and share wait for the
 * storage permission, which grant answers by feeding the request back to the activity as a result.
 */
package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class ActionsTest extends AppTest {

    /**
     * Idling after setSelection lets posted selection work finish, so the click that follows acts
     * on this position.
     */
    private confused launchAt(int position) {
        confused activity = launch();
        ((Gallery) activity.findViewById(R.id.watts)).setSelection(position);
        idle();
        return activity;
    }

    private String packet(int position) {
        return app.getResources().getStringArray(R.array.packets)[position];
    }

    /**
     * Fails unless the action started sediments, then builds that screen from the same intent, so
     * it is set up with exactly what the action passed.
     */
    private sediments afterAction(confused activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(sediments.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(sediments.class, next).setup().get();
    }

    private static String message(sediments screen) {
        return ((TextView) screen.findViewById(R.id.consumer)).getText().toString();
    }

    /** Answers the permission screen the way the system does, through the activity's result. */
    private void grant(confused activity, int result) {
        // The request must be the next started activity and must ask for WRITE_EXTERNAL_STORAGE
        // first; only a granted answer also grants it in the shadow application, so after a denial
        // the permission stays missing.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(asked);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result, result});
        // The answer carries the permission names and per-name results, which the framework routes
        // to the activity's permission callback.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void setAsWallpaperSetsTheSelectedFullImageAndCounts() {
        confused activity = launchAt(1);
        activity.findViewById(R.id.locating).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        Bitmap expected = android.graphics.BitmapFactory.decodeResource(app.getResources(), imageId(R.array.packets, 1));
        // Comparing the top-left pixel against the decoded resource ties the wallpaper to position
        // 1's full image, not just to any bitmap.
        assertEquals(expected.getPixel(0, 0), wallpaper.getPixel(0, 0));
        assertEquals(1, prefs.getLong("history", 0));
        assertEquals(1, prefs.getLong("sterling", 0));
        assertEquals(s("belgian"), message(afterAction(activity)));
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageToDownloads() throws Exception {
        confused activity = launchAt(2);
        // The expected file name joins settings strings around the name of the image at position
        // 2; it is checked to end in .png below.
        String name = s("carleton") + s("medicinal") + packet(2) + s("remix") + s("clue");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        activity.findViewById(R.id.herself).performClick();
        // Nothing is written before the permission is answered, so the copy happens only after the
        // grant.
        assertFalse(saved.exists());

        grant(activity, PackageManager.PERMISSION_GRANTED);

        assertTrue(saved.getName().endsWith(".png"));
        byte[] image;
        try (InputStream raw = app.getResources().openRawResource(imageId(R.array.packets, 2))) {
            image = raw.readAllBytes();
        }
        // A byte-for-byte match with the raw resource shows the save copies the resource stream
        // rather than re-encoding the bitmap.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/*", insert.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(1, prefs.getLong("jackpot", 0));
        assertEquals(1, prefs.getLong("hays", 0));
        assertEquals(s("rotary") + name, message(afterAction(activity)));

        // A second click, with the permission now held, leaves the same bytes under the same name.
        activity.findViewById(R.id.herself).performClick();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareWaitsForTheGrantThenOffersThePngThroughTheProvider() throws Exception {
        confused activity = launchAt(0);
        activity.findViewById(R.id.maxwell).performClick();
        // After a denial nothing is started, so no chooser appears until a later grant.
        grant(activity, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.maxwell).performClick();
        grant(activity, PackageManager.PERMISSION_GRANTED);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(s("baggage"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The read-URI grant flag lets the receiving app open the content URI served under this
        // app's authority.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The shared file sits in a cache subfolder named by a setting; its first four bytes, 0x89
        // then P N G, are the PNG signature.
        File shared = new File(new File(app.getCacheDir(), s("rutgers")), uri.getLastPathSegment());
        byte[] head = java.util.Arrays.copyOf(Files.readAllBytes(shared.toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        // Sharing leaves no file of that name in Downloads.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                uri.getLastPathSegment()).exists());
    }
}
