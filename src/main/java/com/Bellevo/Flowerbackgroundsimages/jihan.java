/*
 * Loads and shows full-screen interstitial ads through AdMob, Facebook or Unity. The network is
 * picked by comparing adType with names read from the "awful" preferences, and daily per-placement
 * tallies of shows ("vocals" keys) and clicks or completed views ("rich" keys) are kept in that
 * same file. All state is static and shared, so calls go in order: loadSettings, then setNetwork,
 * then either loadAndShow or preload followed by isPreloadReady and showPreloaded. Showing goes
 * from showLoaded or showPreloaded, optionally through the stools countdown activity and
 * onActivityResult, to showPending, which uses pendingIsLoaded to pick the ad slot.
 */
package com.Bellevo.Flowerbackgroundsimages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so each caller in the process shares one set of ads, counters and
 * activity references.
 */
public class jihan {
    /**
     * The activity from the latest loadAndShow or preload call. Listeners read it when they fire
     * to reopen prefs, Unity shows on it, and isPreloadReady and showPreloaded compare its class
     * name.
     */
    private static Activity activity;
    private static Context toastContext;
    private static Activity currentActivity;
    /**
     * Assigned only in showPreloaded, so toasts in isPreloadReady and showPending use whatever
     * that call last stored, or null before it has run.
     */
    private static Context appContext;
    /**
     * Reassigned by nearly every method and by the listeners, so it holds whichever activity's
     * handle came last; every one points to the same "awful" file.
     */
    private static SharedPreferences prefs;
    /**
     * The fb and admob fields come in pairs: the Preloaded ones belong to preload and
     * showPreloaded, the others to loadAndShow and showLoaded.
     */
    private static InterstitialAd fbPreloaded;
    private static InterstitialAd fbInterstitial;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static com.google.android.gms.ads.InterstitialAd admobPreloaded;
    private static AdRequest adRequest;
    private static int loadCount;
    /**
     * True after showLoaded and false after showPreloaded. showPending reads it, possibly much
     * later through onActivityResult, to pick which slot to show.
     */
    private static boolean pendingIsLoaded;
    /**
     * Request code used to start stools. onActivityResult shows the ad only when the returned code
     * equals it.
     */
    private static int requestCode;
    /**
     * blank is the default for every getString here, and dash is the character removed from the
     * date. Both stay null until loadSettings runs.
     */
    private static String blank;
    private static String dash;
    /**
     * shownPlacement is written by both show methods. loadedPlacement is written by loadAndShow
     * and read by its listeners when a click or finish is counted.
     */
    public static String shownPlacement;
    public static String loadedPlacement;
    /**
     * Holds the lower-cased value from setNetwork. The three network names next to it come from
     * preferences, so a network is chosen only when the stored name equals adType.
     */
    private static String adType;
    private static String admobType;
    private static String facebookType;
    private static String requestCodeDefault;
    private static String unityType;
    /**
     * Filled from the two halves of a "first#second" ad unit id. The plain pair serves loadAndShow
     * and the Preload pair serves preload.
     */
    public static String unityGameId = "";
    public static String unityPreloadGameId = "";
    public static String unityPlacement = "";
    public static String unityPreloadPlacement = "";
    public static String preloadedPlacement;
    /**
     * Appended to AdMob error codes and some log lines so that they carry the stored "complied"
     * text.
     */
    private static String errorSuffix;

    /**
     * Lower-cased here, so it must match the names read by loadSettings exactly, case included, to select
     * a network. Call this before loadAndShow, preload or isPreloadReady, which call equals on it.
     */
    public static void setNetwork(String type) {
        // A null type throws NullPointerException here, and nothing catches it.
        adType = type.toLowerCase();
    }

    // Reads the network names and settings from the preferences once.
    public static void loadSettings(Activity activity) {
        // facebookType gets the stored string or the non-null empty default below, so the block
        // runs at most once per process even when called from many activities.
        if (facebookType == null) {
            prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
            loadCount = 0;
            blank = "";
            errorSuffix = prefs.getString("complied", blank);
            requestCodeDefault = prefs.getString("booty", blank);
            facebookType = prefs.getString("floors", blank);
            admobType = prefs.getString("polling", blank);
            unityType = prefs.getString("venimadhav", blank);
            // If "bernie" is missing, the "booty" string is parsed instead. If that is empty too,
            // parseInt throws NumberFormatException out of this method. dash is then left null,
            // and because facebookType is already set, later calls skip the block.
            requestCode = Integer.parseInt(prefs.getString("bernie", requestCodeDefault));
            // Set last. todayShows, todayClicks and every counter key call replace with dash, so they
            // need this block to have completed.
            dash = "-";
        }
    }

    /**
     * Returns today's count of show attempts recorded by showPreloaded and showLoaded for the
     * placement. It is 0 when none has been recorded today.
     */
    public static long todayShows(Activity activity, String placement) {
        // Keys are prefix, day, suffix. java.sql.Date prints yyyy-mm-dd in the default time zone
        // and the dashes are dropped, so counts start again from 0 on each new local day. loadSettings
        // must run first, since dash and blank come from there.
        String today = "vocals" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dash, blank) + placement;
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(today, 0));
    }

    /**
     * Returns today's "rich" tally for the anchor. The AdMob onAdLeftApplication, Facebook
     * onAdClicked and Unity COMPLETED or ERROR finishes raise it. Date here is java.sql.Date from
     * the import, so the key matches the one todayShows builds.
     */
    public static long todayClicks(Activity activity, String anchor) {
        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + anchor;
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(today, 0));
    }

    // Counts this call for the placement; true once past the threshold, on every interval-th call, while under the cap.
    public static Boolean isDue(Activity activity, String placement, Long skipCalls, Long callInterval, Long drawLimit) {
        SharedPreferences.Editor editor;
        // The tally is written before the check, so calls that return false still advance it and
        // move the next due call along.
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        editor = prefs.edit();
        String key = "filming" + placement;
        Long calls;
        calls = prefs.getLong(key, 0) + 1;
        editor.putLong(key, calls);
        // apply updates the in-memory preferences at once, so a reread in the same process already
        // sees the new tally.
        editor.apply();
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        // Read with a default of 0 when no "blankets" value exists for the placement, so a
        // positive drawLimit then passes this part of the test.
        Long draw = Long.valueOf(prefs.getLong("blankets" + placement, 0));
        // Example with skipCalls 2 and callInterval 3: tallies 3, 6 and 9 give 0, 3 and 6, so only those
        // calls pass, and only while the "blankets" draw is under drawLimit. A callInterval of 0 throws
        // ArithmeticException, and a null argument throws NullPointerException on unboxing.
        Long sinceSkipped = calls - skipCalls - 1;
        return calls > skipCalls && sinceSkipped % callInterval == 0 && draw < drawLimit;
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives. AdMob goes through showLoaded, which
     * counts the show and may first open stools. Facebook shows straight from onAdLoaded without
     * counting. Unity shows when its ready callback names the placement unityPlacement.
     */
    public static void loadAndShow(String adUnitId, Activity activity, Long countdownMillis, String anchor) {
        // Opened before the try so that the catch block can read the "lifestyles" flag.
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        try {
            // Stored so that listeners firing later can use it. A later loadAndShow or preload
            // call changes the activity used by callbacks of ads that are already loading.
            jihan.activity = activity;
            toastContext = activity;
            // Listeners read loadedPlacement when they fire, not the anchor passed here, so an older ad's
            // events are counted under the newest anchor.
            loadedPlacement = anchor;
            // Raised on every call, even when the load later fails; isPreloadReady only needs it above
            // 0.
            loadCount++;
            // admobType and the other names come from loadSettings. If loadSettings has not run they are null,
            // equals returns false for all of them, and nothing loads.
            if (adType.equals(admobType)) {
                // A new AdMob object replaces any earlier one in this slot each call, so a
                // callback checks the newest object, not the one it was attached to.
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + loadedPlacement;
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        editor.apply();
                        // Reopens prefs from the activity stored at fire time, which may differ
                        // from the one passed to this call.
                        prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdLoaded() {
                        // Goes through showLoaded, which sets pendingIsLoaded so that showPending shows
                        // admobInterstitial rather than admobPreloaded.
                        if (admobInterstitial != null) {
                            // countdownMillis and anchor are the values captured from this
                            // loadAndShow call, so the shown ad is counted under this call's
                            // anchor even though clicks use loadedPlacement.
                            showLoaded(jihan.activity, countdownMillis, anchor);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The numeric AdMob error code is printed followed by errorSuffix. The
                        // toast appears only while "lifestyles" is true.
                        System.out.println(i + errorSuffix);
                        if (prefs.getBoolean("lifestyles", false)) {
                            Toast.makeText(toastContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                // Loading is asynchronous. onAdLoaded or onAdFailedToLoad later decides whether
                // anything is shown.
                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // The adUnitId string is passed straight to Facebook as the placement id, with no
                // splitting.
                fbInterstitial = new InterstitialAd(activity, adUnitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        System.out.println(error.getErrorMessage());
                        if (prefs.getBoolean("lifestyles", false)) {
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitial != null) {
                            // Shown directly, bypassing showLoaded, so no "vocals" show is
                            // counted, pendingIsLoaded keeps its last value and stools is never
                            // started.
                            fbInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        // The same double "rich" increment as the AdMob click handler, triggered
                        // here by Facebook's click callback.
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + loadedPlacement;
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        editor.apply();
                        prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // For example "game#place" gives two parts. "game#place#x" gives three, and
                // "game#" gives one because split drops trailing empty strings, so those go to the
                // "mentioned" toast below.
                String[] unityIds = adUnitId.split("#");
                // Cleared before the length test so that a malformed id leaves both Unity fields
                // empty rather than holding the previous values.
                unityGameId = "";
                unityPlacement = "";
                if (unityIds.length == 2) {
                    unityGameId = unityIds[0];
                    unityPlacement = unityIds[1];
                    IUnityAdsListener unityListener = new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {
                            // The ready callback can report any placement, so only the one parsed
                            // from this call's id is shown.
                            if (s.equals(unityPlacement)) {
                                UnityAds.show(jihan.activity, unityPlacement);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            // COMPLETED and ERROR both add one to the two "rich" counters. SKIPPED
                            // and any other state count nothing.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + loadedPlacement;
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                editor.apply();
                                prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + loadedPlacement;
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                editor.apply();
                                prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if (prefs.getBoolean("lifestyles", false)) {
                                Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    // The last argument is Unity's test-mode flag, tied to the same "lifestyles"
                    // preference that enables the toasts.
                    UnityAds.initialize(activity, unityGameId, unityListener, prefs.getBoolean("lifestyles", false));
                    // When the load finishes, onUnityAdsReady above shows the ad, so nothing else
                    // needs to call showLoaded for Unity.
                    UnityAds.load(unityPlacement);
                } else {
                    // Reached only for a Unity id that does not split into exactly two parts. An
                    // adType matching no network does nothing in this method.
                    if (prefs.getBoolean("lifestyles", false)) {
                        Toast.makeText(toastContext, prefs.getString("mentioned", blank), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // This also catches the NullPointerException thrown when setNetwork has not run and
            // adType is null.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads the interstitial that showPreloaded shows later on request; nothing here shows it. Clicks
     * are counted under preloadedPlacement, read when the listener fires.
     */
    public static void preload(String adUnitId, Activity activity, String placement) {
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        try {
            jihan.activity = activity;
            toastContext = activity;
            // Overwritten by each preload, and listeners read it when they fire, so clicks on an
            // older preloaded ad count under the newest placement.
            preloadedPlacement = placement;
            // Shares the counter with loadAndShow, so isPreloadReady can pass its zero check even
            // if only loadAndShow has run. The null checks there then decide.
            loadCount++;
            if (adType.equals(admobType)) {
                // A new preload replaces the previous AdMob preloaded ad, so only the latest one
                // can be shown.
                admobPreloaded = new com.google.android.gms.ads.InterstitialAd(activity);
                admobPreloaded.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                admobPreloaded.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + preloadedPlacement;
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                        // 1l is the same long value 1 that the other handlers add.
                        editor.putLong(today, 1l + prefs.getLong(today, 0));
                        editor.apply();
                        prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The preload paths log under the "fleet" tag instead of printing to
                        // standard output.
                        Log.e("fleet", i + errorSuffix);
                        if (prefs.getBoolean("lifestyles", false)) {
                            Toast.makeText(toastContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Left empty because readiness is polled through isLoaded in isPreloadReady
                    // instead.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobPreloaded.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // Replaces any earlier Facebook preloaded ad. The earlier one is not destroyed
                // here.
                fbPreloaded = new InterstitialAd(activity, adUnitId);
                fbPreloaded.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Logs the Facebook message with errorSuffix, but the toast shows the
                        // message alone.
                        Log.e("fleet", error.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("lifestyles", false)) {
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing happens on load. isPreloadReady checks isAdLoaded and showPending
                    // shows it.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        // A click on the preloaded Facebook ad raises the "rich" counters under
                        // preloadedPlacement and under the "besides" string.
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + preloadedPlacement;
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                        editor.putLong(today, 1l + prefs.getLong(today, 0));
                        editor.apply();
                        prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                    }
                });
                fbPreloaded.loadAd();
            } else if (adType.equals(unityType)) {
                // Same "first#second" split as in loadAndShow, but here a bad split does nothing.
                String[] unityIds = adUnitId.split("#");
                // Cleared first so that a bad split leaves isPreloadReady asking Unity about an
                // empty placement.
                unityPreloadGameId = "";
                unityPreloadPlacement = "";
                if (unityIds.length == 2) {
                    unityPreloadGameId = unityIds[0];
                    unityPreloadPlacement = unityIds[1];
                    IUnityAdsListener unityListener = new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {
                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            // As with loadAndShow, both COMPLETED and ERROR finishes count one
                            // under preloadedPlacement and one under "besides". Other states count
                            // nothing.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + preloadedPlacement;
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                editor.apply();
                                prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + preloadedPlacement;
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                editor.apply();
                                prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);
                            if (prefs.getBoolean("lifestyles", false)) {
                                Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    // Unity is initialized with this call's game id and listener. Its ready
                    // callback is empty, so the preloaded Unity ad is shown only through
                    // showPending.
                    UnityAds.initialize(activity, unityPreloadGameId, unityListener, prefs.getBoolean("lifestyles", false));
                    UnityAds.load(unityPreloadPlacement);
                }
            } else {
                // Unlike loadAndShow, a network name that matches none of the three shows the
                // "mentioned" toast here.
                if (prefs.getBoolean("lifestyles", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("awful", Context.MODE_PRIVATE).getString("mentioned", blank), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Both printed and logged. The toast depends on "lifestyles" like the others.
            System.out.println(e.getMessage());
            Log.e("fleet", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Only ready when asked from the activity that preloaded the ad.
    public static boolean isPreloadReady(Activity activity) {
        // Nothing has been loaded yet in this process, so no preloaded ad can exist.
        if(jihan.activity == null)
            return false;
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        // Compared by class name only, so another instance of the same activity class also counts
        // as a match.
        if (!jihan.activity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // Stays zero until loadAndShow or preload has run at least once.
            if (loadCount == 0) {
                return false;
            } else if (adType.equals(admobType)) {
                if(admobPreloaded == null)
                    return  false;
                // True only once AdMob has finished loading the preloaded ad. A failed load stays
                // false.
                return admobPreloaded.isLoaded();
            } else if (adType.equals(facebookType)) {
                if(fbPreloaded == null)
                    return  false;
                return fbPreloaded.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // Unity is asked by placement string. When the split in preload failed, that
                // string is empty.
                return UnityAds.isReady(unityPreloadPlacement);
            } else {
                // Unknown network: the "mentioned" toast uses appContext, which only showPreloaded
                // sets.
                if (prefs.getBoolean("lifestyles", false)) {
                    Toast.makeText(appContext, prefs.getString("mentioned", blank), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("fleet", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Reached for the unknown network and after any exception.
        return false;
    }

    /**
     * Shows the preloaded ad on demand, and only from an activity of the same class as the one that
     * loaded it. Otherwise it shows the "evidenced" toast and counts nothing.
     */
    public static void showPreloaded(Activity activity, long countdownMillis, String placement) {
        // Opened before the try so that the catch block can read "lifestyles".
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        // Set first so that showPending picks admobPreloaded, fbPreloaded or unityPreloadPlacement, even when the ad is
        // shown later through onActivityResult.
        pendingIsLoaded = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();
            // If nothing was ever loaded, jihan.activity is null. The NullPointerException goes to
            // the catch, so nothing is counted or shown.
            if (!jihan.activity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("lifestyles", false)) {
                    Toast.makeText(appContext, prefs.getString("evidenced", blank), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Recorded before counting, so shownPlacement changes even if a later step throws.
            jihan.shownPlacement = placement;
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            // The "vocals" counters are bumped before the show, so they count show attempts,
            // including ones where showPending finds no ad.
            String today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + placement;
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            editor.apply();
            // Reopened after apply. Reads below, such as "roach", use this handle.
            prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
            // A nonzero countdownMillis value is passed as "aspen" to stools, which is started for
            // requestCode; the ad then waits for onActivityResult with RESULT_OK. Zero shows the ad at once.
            if (countdownMillis != 0) {
                // stools gets the countdown in "aspen" and the stored "roach" string. It is
                // started from the calling activity, not from the one that preloaded the ad.
                Intent intent = new Intent(appContext, stools.class);
                intent.putExtra("aspen", countdownMillis);
                intent.putExtra("roach", prefs.getString("roach", blank));
                // The result goes to currentActivity. showPending runs only if something passes
                // that result to onActivityResult with RESULT_OK.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                // A zero countdown skips stools and shows right away using the slot chosen by
                // pendingIsLoaded.
                showPending();
            }
        } catch (Exception e) {
            Log.e("fleet", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Like showPreloaded, but for the loadAndShow ad and without the activity-class check. The AdMob load
     * callback calls it.
     */
    public static void showLoaded(Activity activity, long countdownMillis, String placement) {
        // Unlike showPreloaded, there is no check against the loading activity's class, because
        // the ad was loaded for jihan.activity itself.
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        // Set before the try, so a later showPending picks the loadAndShow slot even if this
        // method fails partway.
        pendingIsLoaded = true;
        try {
            // The same double "vocals" increment as showPreloaded: one under placement and one
            // under the "besides" string. A count of 0 becomes 1 in both keys.
            jihan.shownPlacement = placement;
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            String today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + placement;
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
            if (countdownMillis != 0) {
                // "doubled" takes "penguin" here; showPending overwrites it with "weston" just before
                // the ad is shown.
                prefs.edit().putString("doubled", prefs.getString("penguin", blank)).apply();
                // Built from toastContext and started from jihan.activity, both taken from the
                // loadAndShow call, so that activity receives the result.
                Intent intent = new Intent(toastContext, stools.class);
                intent.putExtra("aspen", countdownMillis);
                intent.putExtra("roach", prefs.getString("roach", blank));
                jihan.activity.startActivityForResult(intent, requestCode);
            } else {
                // With no countdown, the loadAndShow ad is shown now through showPending.
                showPending();
            }
        } catch (Exception e) {
            // Nothing is logged on failure here. Only the toast, when enabled, reports it.
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drops the ads of the current network. The AdMob fields are set to null without a destroy
     * call, the Facebook ads are destroyed through their SDK while the fields still refer to them,
     * and Unity needs nothing.
     */
    public static void release(Activity activity) {
        try {
            // Does nothing before setNetwork has set adType.
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (admobPreloaded != null) {
                        admobPreloaded = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (fbPreloaded != null) {
                        fbPreloaded.destroy();
                    }
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                } else if (!adType.equals(unityType) && prefs.getBoolean("lifestyles", false)) {
                    Toast.makeText(activity, prefs.getString("mentioned", blank), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Logged without errorSuffix, unlike most other catch blocks.
            Log.e("fleet", e.getMessage());
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Package-private, so a host activity in this package must forward its result here. A
     * cancelled or failed countdown leaves the ad unshown, while the show tally was already
     * raised.
     */
    static void onActivityResult(int code, int resultCode, Intent data) {
        // Both checks must pass: another activity's request code or any result other than
        // RESULT_OK leaves the ad unshown.
        if (code == requestCode && resultCode == Activity.RESULT_OK) {
            showPending();
        }
    }

    /**
     * Shows whichever ad the last showPreloaded or showLoaded call chose through pendingIsLoaded. prefs and adType
     * must already be set; a null there ends in the catch.
     */
    static void showPending() {
        // The "weston" value is read once and copied into "doubled" right before whichever ad is
        // shown. If no ad object exists, "doubled" is left as it was.
        try {
            String shownMarker = prefs.getString("weston", blank);
            // Each network branch picks the slot from pendingIsLoaded: the loadAndShow ad when
            // true, the preloaded ad when false.
            if (adType.equals(admobType)) {
                if (pendingIsLoaded) {
                    if (admobInterstitial != null) {
                        // Written before show, so "doubled" changes even if the show call then
                        // throws.
                        prefs.edit().putString("doubled", shownMarker).apply();
                        admobInterstitial.show();
                    }
                } else if (admobPreloaded != null) {
                    prefs.edit().putString("doubled", shownMarker).apply();
                    admobPreloaded.show();
                }
            } else if (adType.equals(facebookType)) {
                if (pendingIsLoaded) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("doubled", shownMarker).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbPreloaded != null) {
                        prefs.edit().putString("doubled", shownMarker).apply();
                        fbPreloaded.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // Unity has no object to null-check, so "doubled" is always written and the show
                // is asked for by placement name.
                if (pendingIsLoaded) {
                    prefs.edit().putString("doubled", shownMarker).apply();
                    // Shown on jihan.activity, the activity of the last load call, even when
                    // showPreloaded was called from another instance.
                    UnityAds.show(activity, unityPlacement);
                } else {
                    prefs.edit().putString("doubled", shownMarker).apply();
                    UnityAds.show(activity, unityPreloadPlacement);
                }
            } else if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(appContext, prefs.getString("mentioned", blank), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Logged without errorSuffix, and the toast uses appContext as in showPreloaded.
            Log.e("fleet", e.getMessage());
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
