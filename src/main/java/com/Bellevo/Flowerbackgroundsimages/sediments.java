/*
 * Shows a two-button prompt screen whose button texts, URI prefixes, package names and marker
 * values all come from the "awful" preferences, and gates two ad placements on daily show and
 * click limits parsed from the JSON settings string under "australia". onCreate reads those
 * values, decides whether the prompt artwork and a centered single button with a close button are
 * shown, starts the first placement and preloads the second. The three listeners share the
 * activity's fields and counters: the primary one opens the store page, a VIEW URI or supports,
 * the secondary one shows the preloaded ad or finishes, and the third only finishes. The "doubled"
 * preference acts as a hand-off marker, written before leaving and read in onResume, which keeps
 * the activity only for the markers it accepts.
 */
package com.Bellevo.Flowerbackgroundsimages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class sediments extends Activity {

    /**
     * Written to "doubled" in onCreate, in onDestroy and on each later onResume, so a resume with
     * no other hand-off in between keeps the activity.
     */
    String screenMarker;
    String row31Placement;
    String row32Placement;
    String countdownMarker;
    String shownMarker;
    String alternateMarker;
    /**
     * Placement key passed to jihan.todayShows; a count of 0 for it is what enables both the
     * prompt branch in onCreate and the store-page path in the primary listener.
     */
    String allPlacements;
    String competencyValue;
    String inputValue;
    /**
     * Package name that openStorePage looks for among the activities that resolve the view URI.
     */
    String targetPackage;
    String viewUriPrefix;
    String fallbackUriPrefix;
    String alternateUriPrefix;
    /**
     * Fallback for "afghan"; whichever value is used is parsed with Integer.parseInt, so anything
     * that is not a decimal int throws NumberFormatException and onCreate fails.
     */
    String flagsDefault;
    String fencingValue;

    Button watchButton;
    Button retreatButton;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences preferences;

    /**
     * Copies of stored counters read once in onCreate; prisonerCount and robotCount are
     * incremented together with their stored keys, so later checks in the same activity see the
     * new value without rereading.
     */
    long prisonerCount;
    long robotCount;
    long jackpotCount;
    long historyCount;
    /**
     * Counts onResume calls since onCreate; the first resume, which follows onCreate directly, is
     * skipped by the resumeCount > 1 check.
     */
    long resumeCount;
    long haysCount;
    long sterlingCount;
    /**
     * Flags added to the VIEW intent in the primary listener's alternate-URI branch.
     */
    int intentFlags;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        preferences = getSharedPreferences("awful",MODE_PRIVATE);
        screenMarker = preferences.getString("telescope", "");
        row31Placement = preferences.getString("fisher", "");
        row32Placement = preferences.getString("judges", "");
        countdownMarker = preferences.getString("penguin", "");
        shownMarker = preferences.getString("weston", "");
        alternateMarker = preferences.getString("nucleotide", "");
        allPlacements = preferences.getString("besides", "");
        competencyValue = preferences.getString("competency", "");
        inputValue = preferences.getString("input", "");
        targetPackage = preferences.getString("respecting", "");
        viewUriPrefix = preferences.getString("detector", "");
        fallbackUriPrefix = preferences.getString("stringent", "");
        alternateUriPrefix = preferences.getString("rutland", "");
        flagsDefault = preferences.getString("kalpa", "");
        fencingValue = preferences.getString("fencing", "");




        intentFlags = Integer.parseInt(preferences.getString("afghan",flagsDefault));
        // Sets the marker that onResume compares against screenMarker to decide whether to stay.
        getSharedPreferences("awful",MODE_PRIVATE).edit().putString("doubled", screenMarker).apply();
        Gson gson = new Gson();
        String json = preferences.getString("australia", "");
        // Later lines read fields of settings without a null check, so "australia" must hold a
        // JSON object for onCreate to get past this point.
        RemoteSettings settings = gson.fromJson(json, RemoteSettings.class);
        historyCount =  preferences.getLong("history", 0);
        jackpotCount = preferences.getLong("jackpot",0);
        sterlingCount = preferences.getLong("sterling",0);
        haysCount = preferences.getLong("hays",0);
        prisonerCount = preferences.getLong("prisoner",0);
        robotCount = preferences.getLong("robot",0);
        setContentView(R.layout.navrang);
        watchButton=findViewById(R.id.prithvi);
        watchButton.setText(preferences.getString("fucked", ""));

        retreatButton=findViewById(R.id.olympics);
        retreatButton.setText(preferences.getString("bikini", ""));

        watchButton.setOnClickListener(new PrimaryClickListener(this));
        retreatButton.setOnClickListener(new SecondaryClickListener(this));
        final ImageView promptImage = findViewById(R.id.rate_5star_img);
        Button closeButton=findViewById(R.id.movie);

        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new FinishClickListener(this));
        boolean firstAdshown = false;
        // A missing touches31 becomes "", so AdRow falls back to all-zero limits.
        if (settings.touches31 == null) {settings.touches31 ="";}
        jihan.loadSettings(this);
        AdRow row31 = new AdRow(settings.touches31);
        // Because && stops at the first false term, jihan.isDue runs only after both limit
        // checks, the prisoner check and "matches" all pass.
        if (jihan.todayShows(this, row31Placement)<row31.dailyShowLimit && jihan.todayClicks(this, row31Placement)<row31.dailyClickLimit && (preferences.getLong("prisoner",0)<1) && preferences.getBoolean("matches",false) && jihan.isDue(this, row31Placement, row31.skipCalls, row31.callInterval, row31.drawLimit) ) firstAdshown = true;
        // The prompt branch needs no show counted today for allPlacements, the first placement not
        // chosen, the store page not yet opened (prisonerCount < 1) and the centered layout used
        // fewer than 5 times (robotCount < 5); otherwise the mazda image is used.
        if (jihan.todayShows(this, allPlacements) == 0 && !firstAdshown && prisonerCount < 1 && robotCount<5){
            promptImage.setImageResource(R.drawable.whatsoever);
            // The re-parse replaces settings, so touches32 is defaulted here for this branch and
            // again before row32 is built, which covers the path where this block is skipped.
            settings = new Gson().fromJson(preferences.getString("australia", ""), RemoteSettings.class);
            if (settings.touches32 == null) {settings.touches32 ="";}
            // && binds tighter than ||, so the layout changes when either the first three terms
            // all hold, or when sterlingCount + haysCount > 15 together with historyCount +
            // jackpotCount > 1. Example: sterling 10, hays 6, history 1, jackpot 1 gives 16 > 15
            // and 2 > 1, so the block runs whatever the settings hold.
            if ((!preferences.getBoolean("matches",false) || jihan.todayShows(this, allPlacements) == 0)
                    && historyCount + jackpotCount > settings.sambhddha && settings.leakage.equals(fencingValue)
                    || sterlingCount + haysCount > 15 && historyCount + jackpotCount > 1) {
                // show only the close button and center the watch button
                findViewById(R.id.olympics).setVisibility(View.GONE);
                Button centeredButton = findViewById(R.id.prithvi);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) centeredButton.getLayoutParams();
                // addRule with 0 removes ALIGN_PARENT_RIGHT, so it cannot pull the button to the
                // edge against CENTER_IN_PARENT.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                centeredButton.setLayoutParams(layoutParams);
                closeButton.setVisibility(View.VISIBLE);
                prefsEditor = preferences.edit();
                // The stored robot counter and robotCount both go up, so after five runs of this
                // block the robotCount < 5 check keeps later onCreate calls out of the prompt
                // branch.
                prefsEditor.putLong("robot", preferences.getLong("robot", 0) + 1);
                prefsEditor.apply();
                preferences = getSharedPreferences("awful",MODE_PRIVATE);
                robotCount++;
            }



        }else{
            promptImage.setImageResource(R.drawable.mazda);
        }
        TextView watchText = findViewById(R.id.consumer);
        watchText.setText(preferences.getString("melvin", ""));






        // The network is handed to jihan before the ad unit is loaded.
        if (firstAdshown){
            jihan.setNetwork(row31.network);
            jihan.loadAndShow(row31.adUnitId, this, row31.countdownMillis, row31Placement);
        }




        boolean secondAdshown = false;
        if (settings.touches32 == null) {settings.touches32 ="";}
        AdRow row32 = new AdRow ( settings.touches32 );
            // Unlike the click path, this check does not consult jihan.isDue. Both ads can start
            // in the same onCreate.
            if (jihan.todayShows(this, row32Placement)<row32.dailyShowLimit && jihan.todayClicks(this, row32Placement)<row32.dailyClickLimit && (preferences.getLong("prisoner",0)<1) && preferences.getBoolean("matches",false)  )
                secondAdshown = true;



            if( secondAdshown )
            {
                jihan.setNetwork(row32.network);
                // Only preloads; the secondary listener shows it through showPreloaded, and
                // onResume may release it and preload again.
                jihan.preload(row32.adUnitId, this, row32Placement);
            }
    }




    protected void onDestroy() {
        // Writes screenMarker back to "doubled" before teardown, the same value onCreate set.
        getSharedPreferences("awful",MODE_PRIVATE).edit().putString("doubled", screenMarker).apply();

        super.onDestroy();
    }

    /**
     * Each click takes one of three paths: the store page while the prompt conditions hold, a VIEW
     * intent when settings.msnbc matches, otherwise starting supports.
     */
    class PrimaryClickListener implements View.OnClickListener {
        final sediments activity;
        /**
         * Parsed once, when the listener is built in onCreate, so later changes to "australia" are
         * not seen here, unlike SecondaryClickListener, which re-parses on every click.
         */
        RemoteSettings settings = new Gson().fromJson(preferences.getString("australia", ""), RemoteSettings.class);

        PrimaryClickListener(sediments activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            if ( jihan.todayShows(activity, allPlacements) == 0 && activity.prisonerCount < 1 && activity.robotCount < 5){
                try{
                    // If openStorePage throws ActivityNotFoundException, "prisoner" is not incremented
                    // and the activity finishes instead.
                    openStorePage(activity, activity.getPackageName());
                    prefsEditor = activity.preferences.edit();
                    prefsEditor.putLong("prisoner", activity.preferences.getLong("prisoner", 0 ) +1);

                    prefsEditor.apply();
                    preferences = getSharedPreferences("awful",MODE_PRIVATE);
                    // After this increment the next click skips the store-page branch, and the ad
                    // checks, which need the stored "prisoner" below 1, no longer pass.
                    activity.prisonerCount++;

                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }


            } else  if ( ((activity.historyCount + activity.jackpotCount) % 2 == 0 && settings.msnbc.toLowerCase().equals(competencyValue)) || settings.msnbc.toLowerCase().equals(inputValue)){
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(alternateUriPrefix + activity.preferences.getString("alagappan", "")));
                intent.addFlags(intentFlags);
                try{
                    // The marker is set before launching. On return, onResume finishes unless
                    // alternateMarker equals one of the values it accepts.
                    getSharedPreferences("awful",MODE_PRIVATE).edit().putString("doubled", alternateMarker).apply();
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else {
                // In every other case supports is started and this activity is not finished.
                activity.startActivity(new Intent(activity, supports.class));
            }
        }


    }

    /**
     * Re-reads settings on every click, so the row32 limits follow the current "australia" value.
     */
    class SecondaryClickListener implements View.OnClickListener {
        final sediments activity;


        SecondaryClickListener(sediments activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            RemoteSettings settings = new Gson().fromJson(preferences.getString("australia", ""), RemoteSettings.class);
            boolean secondAdshown = false;
            if (settings.touches32 == null) {settings.touches32 ="";}
            AdRow row32 = new AdRow ( settings.touches32 );
            // Same limits as the onCreate check, plus jihan.isDue.
            if (jihan.todayShows(activity, row32Placement)<row32.dailyShowLimit && jihan.todayClicks(activity, row32Placement)<row32.dailyClickLimit && (preferences.getLong("prisoner",0)<1) && preferences.getBoolean("matches",false) && jihan.isDue(activity, row32Placement, row32.skipCalls, row32.callInterval, row32.drawLimit) )
                secondAdshown = true;
            if(!secondAdshown)
                activity.finish();
            else {
                // The activity finishes when either the ad check or jihan.isPreloadReady fails.
                if( jihan.isPreloadReady( activity)) {
                    jihan.showPreloaded(activity, row32.countdownMillis, row32Placement);
                }
                else
                    activity.finish();
            }


        }

    }
    /**
     * Attached only to the close button, which onCreate hides unless the centered layout is
     * chosen.
     */
    class FinishClickListener implements View.OnClickListener {
        final sediments activity;

        FinishClickListener(sediments activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * The first call after onCreate does nothing; from the second call on, the "doubled" marker
     * decides between keeping and finishing the activity.
     */
    protected void onResume() {
        super.onResume();

        resumeCount++;
        if (resumeCount > 1){

            boolean stay = false;
            if (resumeCount > 1){

                // Penguin and telescope markers keep the activity. With weston, it stays only when
                // jihan.shownPlacement equals row31Placement. Any other marker leads to finish.
                if ( getSharedPreferences("awful",MODE_PRIVATE).getString("doubled", "").equals( countdownMarker ) )
                {
                    stay = true;
                }
                else if (getSharedPreferences("awful",MODE_PRIVATE).getString("doubled", "").equals( shownMarker )) {

                    // jihan.shownPlacement is read without a null check, so it must be set
                    // whenever the weston marker is present; if it equals neither placement, stay
                    // keeps its false default.
                    if (jihan.shownPlacement.equals(row31Placement)) stay = true;
                    else if (jihan.shownPlacement.equals(row32Placement)) stay = false;


                }
                else if(getSharedPreferences("awful",MODE_PRIVATE).getString("doubled", "").equals( screenMarker))
                    stay = true;
            }

            if ( stay ){


                RemoteSettings settings = new Gson().fromJson(preferences.getString("australia", ""), RemoteSettings.class);
                if (settings.touches32 == null) {settings.touches32 ="";}
                AdRow row32 = new AdRow ( settings.touches32 );
                // Same gate as the second check in onCreate. When jihan.isPreloadReady is true, the ad
                // is started only if jihan.preloadedPlacement differs from row32Placement.
                if  (    jihan.todayShows(this, row32Placement)<row32.dailyShowLimit && jihan.todayClicks(this, row32Placement)<row32.dailyClickLimit && (preferences.getLong("prisoner",0)<1) && preferences.getBoolean("matches",false) ) {
                    if ( jihan.isPreloadReady( this ) )
                    {    if (!(jihan.preloadedPlacement.equals(row32Placement))) {

                        // When the held preload belongs to another placement, release runs before
                        // a new preload for row32Placement is requested.
                        jihan.release(this);
                        jihan.setNetwork(row32.network);
                        jihan.preload(row32.adUnitId, this, row32Placement);
                    }




                    }

                    else {
                        // With nothing preloaded, a fresh preload for row32Placement is requested.
                        jihan.setNetwork(row32.network);
                        jihan.preload(row32.adUnitId, this, row32Placement);
                    }



                }


            }
            // The marker is reset to screenMarker on both paths. A later resume without another
            // hand-off therefore stays.
            if (!stay) {
                getSharedPreferences("awful", MODE_PRIVATE).edit().putString("doubled", screenMarker).apply();

                this.finish(); }
            else
                getSharedPreferences("awful",MODE_PRIVATE).edit().putString("doubled", screenMarker).apply();

        }


    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to jihan.onActivityResult.
        jihan.onActivityResult(requestCode,resultCode, data);
    }





    /**
     * Builds viewUriPrefix + packageName and scans the activities that resolve it for one whose
     * package equals targetPackage; the first match gets an explicit component and is started, and
     * the scan stops. With no match, including an empty list, fallbackUriPrefix + packageName is
     * opened instead. Either startActivity can throw ActivityNotFoundException, which the primary
     * listener catches.
     */
    public void openStorePage(Context activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(viewUriPrefix + packageName));
        PackageManager packageManager = activity.getPackageManager();
        boolean marketFound = false;
        List<ResolveInfo> otherApps = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // CLEAR_TOP finishes any activities above an existing instance of the target in
                // its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // only the target app is allowed to handle the intent
                intent.setComponent(componentName);
                activity.startActivity(intent);
                marketFound = true;
                break;

            }
        }
        // if the target app is not present, open the fallback address
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(fallbackUriPrefix + packageName));
            activity.startActivity(webIntent);
        }


    }

}
