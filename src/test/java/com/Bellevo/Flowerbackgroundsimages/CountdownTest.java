/*
 * Tests the stools screen that CountdownTest starts with a 3000 ms "aspen" extra and a "roach"
 * message. The screen must show the message in a full-screen window and set the "doubled"
 * preference. It must stay open just short of 3000 ms and finish with RESULT_OK just after. With
 * no extras it must stay open.
 */
package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class CountdownTest extends AppTest {

    @Test
    public void countdownShowsTheMessageFullScreenThenReturnsOk() {
        launch();
        Intent intent = new Intent(app, stools.class).putExtra("aspen", 3000L).putExtra("roach", s("eliminates"));
        long started = SystemClock.uptimeMillis();
        stools screen = Robolectric.buildActivity(stools.class, intent).setup().get();

        ViewGroup content = screen.findViewById(android.R.id.content);
        // The message is the first child of the content root's first child, so a change to the
        // layout's nesting breaks this lookup.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(s("eliminates"), message.getText().toString());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(s("penguin"), prefs.getString("doubled", ""));

        // Setup may already have moved the clock, so the elapsed time is subtracted. If setup took
        // 500 ms, this idles 2499 ms, landing 1 ms before the 3000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 2999 - SystemClock.uptimeMillis()));
        assertFalse(screen.isFinishing());
        // The extra 100 ms carries the clock past the 3000 ms mark, so the delayed finish must
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(s("indictment")));
    }

    @Test
    public void withoutExtrasTheScreenStays() {
        launch();
        stools screen = Robolectric.buildActivity(stools.class).setup().get();
        // A full minute of idling is well past any delay, so staying open shows that no finish is
        // queued without extras.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(screen.isFinishing());
    }
}
