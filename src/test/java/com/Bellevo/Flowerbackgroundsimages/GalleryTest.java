/*
 * Launches confused through launch() and checks what its start writes to preferences. Those values
 * are the "candle" and "matches" flags, the version under "prejudice" and the stored "australia"
 * record. It also checks one draw per placement and that the gallery has one item per mains entry.
 * The second test selects item 2 and waits for the preview to show the full packets image.
 */
package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;

public class GalleryTest extends AppTest {

    @Test
    public void launchReadsSettingsSetsStateAndFillsGallery() {
        confused activity = launch();

        assertEquals(s("candle"), prefs.getString("candle", null));
        assertTrue(prefs.getBoolean("matches", false));
        assertFalse(prefs.getBoolean("lifestyles", true));
        assertEquals(1, prefs.getLong("kularanjan", 0));
        assertEquals(s("toons"), prefs.getString("doubled", null));
        // For each of the eight placements, the draw stored under "blankets" plus the placement's
        // key must lie in 1..version(). For example, with version() 5 a draw of 0 or 6 fails.
        for (String placement : new String[]{"neel", "shadow", "specifying", "arrows", "fisher", "judges", "iron", "breach"}) {
            long draw = prefs.getLong("blankets" + s(placement), 0);
            assertTrue(draw >= 1 && draw <= version());
        }
        assertEquals(version(), prefs.getLong("prejudice", 0));
        // The "australia" preference must hold JSON that Gson maps back to a RemoteSettings whose
        // drove equals version().
        assertEquals(version(), new Gson().fromJson(prefs.getString("australia", ""), RemoteSettings.class).drove);

        String[] mains = app.getResources().getStringArray(R.array.mains);
        Gallery gallery = activity.findViewById(R.id.watts);
        assertEquals(mains.length, gallery.getCount());
        ImageView first = (ImageView) gallery.getSelectedView();
        // Robolectric's drawable shadow gives the resource the drawable was built from, which
        // shows the first gallery cell uses entry 0 of mains.
        assertEquals(imageId(R.array.mains, 0), org.robolectric.Shadows.shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectingShowsTheFullImageInThePreview() throws Exception {
        confused activity = launch();
        Gallery gallery = activity.findViewById(R.id.watts);
        gallery.setSelection(2);
        ImageView preview = activity.findViewById(R.id.code);
        // The preview is matched by its top-left pixel against the decoded full image at index 2
        // of packets, not by object identity.
        int full = BitmapFactory.decodeResource(app.getResources(), imageId(R.array.packets, 2)).getPixel(0, 0);
        Bitmap shown = null;
        // Polls in real time, up to 500 rounds with a 10 ms sleep each. A drawable that is
        // missing, not a bitmap, or from another image fails the pixel test, and the loop keeps
        // waiting.
        for (int i = 0; i < 500 && shown == null; i++) {
            idle();
            if (preview.getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) preview.getDrawable()).getBitmap();
                if (b.getPixel(0, 0) == full) {
                    shown = b;
                }
            }
            Thread.sleep(10);
        }
        assertNotNull(shown);
        assertEquals(180, shown.getWidth());
    }
}
