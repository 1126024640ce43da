/*
 * Shows a full-screen, title-less screen with a centered white message from the "roach" extra, and
 * after the "aspen" extra's milliseconds returns RESULT_OK with an extra keyed by the "indictment"
 * preference, then finishes. On creation it also sets the shared "doubled" marker to the "penguin"
 * value, one of the markers sediments.onResume accepts. Without extras, or with a non-positive
 * timeout, no timer runs and the screen stays until closed some other way.
 */
package com.Bellevo.Flowerbackgroundsimages;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class stools extends Activity {


    long timeoutMillis;
    String message;
    String resultKey;
    SharedPreferences preferences;

    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            // getLong returns 0 when "aspen" is absent, which leaves the timer off.
            timeoutMillis = extras.getLong("aspen");
            message = extras.getString("roach");
        }
        preferences = getSharedPreferences("awful",MODE_PRIVATE);
        resultKey = preferences.getString("indictment", "");
        preferences.edit().putString("doubled", preferences.getString("penguin", "")).apply();
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout splashLayout = new RelativeLayout(this);
        TextView messageView = new TextView(this);
        LayoutParams relativeLayoutParams;
        splashLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        messageView.setTextColor(Color.WHITE);
        relativeLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        splashLayout.addView(messageView, relativeLayoutParams);



        setContentView(splashLayout);

        if(timeoutMillis > 0) {
            // Using timeoutMillis as both total and interval makes onTick irrelevant; with 3000
            // and 3000, onFinish fires once after 3 seconds.
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    Intent intent = new Intent();
                    intent.putExtra(resultKey, "");

                    // The result is set before finish so it reaches the launching activity's
                    // onActivityResult.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }.start();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending countdown so onFinish cannot call setResult and finish after
        // destruction; timer stays null when no positive timeout was given.
        if (timer != null) timer.cancel();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
