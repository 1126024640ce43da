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

public class jihan {
    private static Activity activity;
    private static Context toastContext;
    private static Activity currentActivity;
    private static Context appContext;
    private static SharedPreferences prefs;
    private static InterstitialAd fbInterstitial;
    private static InterstitialAd fbInterstitialB;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static com.google.android.gms.ads.InterstitialAd sensible;
    private static AdRequest adRequest;
    private static int loadCount;
    private static boolean isCongrats;
    private static int requestCode;
    private static String blank;
    private static String dash;
    public static String nutrition;
    public static String summit;
    public static String untitled;
    private static String adType;
    private static String admobType;
    private static String facebookType;
    private static String bernieDefault;
    private static String reprintsKey;
    private static String unityType;
    public static String tajdar = "";
    public static String frustrated = "";
    public static String aniston = "";
    public static String futuna = "";
    public static String abhimani;
    private static String errorSuffix;

    /**
     * Lower-cased here, so it must match the names read by color exactly, case included, to select
     * a network. Call this before grandma, chhandak or interval, which call equals on it.
     */
    public static void attachment(String type) {
        adType = type.toLowerCase();
    }

    // Reads the network names and settings from the preferences once.
    public static void color(Activity activity) {
        // getString with a non-null default returns non-null, so once this block has set
        // facebookType, later calls skip it even if a later line here threw.
        if (facebookType == null) {
            prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
            loadCount = 0;
            blank = "";
            errorSuffix = prefs.getString("complied", blank);
            bernieDefault = prefs.getString("booty", blank);
            facebookType = prefs.getString("floors", blank);
            admobType = prefs.getString("polling", blank);
            unityType = prefs.getString("venimadhav", blank);
            // Throws NumberFormatException when neither "bernie" nor "booty" holds an integer.
            // facebookType is already set at that point, so a later call will not retry.
            requestCode = Integer.parseInt(prefs.getString("bernie", bernieDefault));
            // Set last. bronze, overcoming and every counter key call replace with dash, so they
            // need this block to have completed.
            dash = "-";
        }
    }

    public static long bronze(Activity activity, String summit) {
        // Keys are prefix, day, suffix. java.sql.Date prints yyyy-mm-dd in the default time zone
        // and the dashes are dropped, so counts start again from 0 on each new local day. color
        // must run first, since dash and blank come from there.
        String today = "vocals" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dash, blank) + summit;
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(today, 0));
    }

    public static long overcoming(Activity activity, String anchor) {
        // Same key shape with "rich", the prefix the ad listeners bump on a click, on leaving the
        // app or on a Unity finish.
        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + anchor;
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(today, 0));
    }

    // Counts this call for the placement; true once past the threshold, on every interval-th call, while under the cap.
    public static Boolean bother(Activity activity, String placement, Long blanketsDaily, Long ad, Long ads) {
        SharedPreferences.Editor editor;
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        editor = prefs.edit();
        String today = "filming" + placement;
        Long vocalsDaily;
        // This key has no day in it, so unlike the "vocals" and "rich" keys the tally keeps
        // growing across days.
        vocalsDaily = prefs.getLong(today, 0) + 1;
        // Stored before the test, so calls that return false still advance the tally.
        editor.putLong(today, vocalsDaily);
        editor.apply();
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        Long impsDaily = Long.valueOf(prefs.getLong("blankets" + placement, 0));
        // Example with blanketsDaily 2 and ad 3: tallies 3, 6 and 9 give 0, 3 and 6, so only those
        // calls pass, and only while the "blankets" count is under ads. An ad of 0 throws
        // ArithmeticException, and a null argument throws NullPointerException on unboxing.
        Long vocalsInRow = vocalsDaily - blanketsDaily - 1;
        return vocalsDaily > blanketsDaily && vocalsInRow % ad == 0 && impsDaily < ads;
    }

    /**
     * Loads an interstitial and shows it as soon as it arrives. AdMob goes through congrats, which
     * counts the show and may first open stools. Facebook shows straight from onAdLoaded without
     * counting. Unity shows when its ready callback names the aniston placement.
     */
    public static void grandma(String adUnitId, Activity activity, Long rich, String anchor) {
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        try {
            // Static fields are overwritten on each call, so only the latest ad per path is kept.
            jihan.activity = activity;
            toastContext = activity;
            // Listeners read untitled when they fire, not the anchor passed here, so an older ad's
            // events are counted under the newest anchor.
            untitled = anchor;
            nutrition = anchor;
            reprintsKey = reprintsKey;
            // Raised on every call, even when the load later fails; interval only needs it above
            // 0.
            loadCount++;
            // admobType and the other names come from color. If color has not run they are null,
            // equals returns false for all of them, and nothing loads.
            if (adType.equals(admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        // Two counters per event: one for the anchor and one whose suffix is read
                        // from "besides" at event time.
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + untitled;
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        editor.apply();
                        prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdLoaded() {
                        // Goes through congrats, which sets isCongrats so that wyatt shows
                        // admobInterstitial rather than sensible.
                        if (admobInterstitial != null) {
                            congrats(jihan.activity, rich, anchor);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        System.out.println(i + errorSuffix);
                        // Toasts only when "lifestyles" is true; the error is always printed.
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
                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                fbInterstitialB = new InterstitialAd(activity, adUnitId);
                fbInterstitialB.setAdListener(new InterstitialAdListener() {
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
                        if (fbInterstitialB != null) {
                            fbInterstitialB.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + untitled;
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
                fbInterstitialB.loadAd();
            } else if (adType.equals(unityType)) {
                // Expects "first#second". The first part goes to UnityAds.initialize and the
                // second names the placement. Any other number of parts only shows the "mentioned"
                // toast.
                String[] unityIds = adUnitId.split("#");
                tajdar = "";
                aniston = "";
                if (unityIds.length == 2) {
                    tajdar = unityIds[0];
                    aniston = unityIds[1];
                    IUnityAdsListener unityListener = new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {
                            if (s.equals(aniston)) {
                                UnityAds.show(jihan.activity, aniston);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            // Completed and errored finishes are both counted under "rich";
                            // skipped ones are not.
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + untitled;
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                editor.apply();
                                prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + untitled;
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
                    // The "lifestyles" flag is also passed to UnityAds.initialize as its test-mode
                    // argument.
                    UnityAds.initialize(activity, tajdar, unityListener, prefs.getBoolean("lifestyles", false));
                    UnityAds.load(aniston);
                } else {
                    if (prefs.getBoolean("lifestyles", false)) {
                        Toast.makeText(toastContext, prefs.getString("mentioned", blank), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads the interstitial that peas shows later on request; nothing here shows it. Clicks
     * are counted under abhimani, read when the listener fires.
     */
    public static void chhandak(String adUnitId, Activity activity, String placement) {
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        try {
            jihan.activity = activity;
            toastContext = activity;
            reprintsKey = reprintsKey;
            abhimani = placement;
            nutrition = placement;
            loadCount++;
            if (adType.equals(admobType)) {
                sensible = new com.google.android.gms.ads.InterstitialAd(activity);
                sensible.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                sensible.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor;
                        editor = prefs.edit();
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + abhimani;
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                        editor.putLong(today, 1l + prefs.getLong(today, 0));
                        editor.apply();
                        prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("fleet", i + errorSuffix);
                        if (prefs.getBoolean("lifestyles", false)) {
                            Toast.makeText(toastContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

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
                sensible.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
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
                        Log.e("fleet", error.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("lifestyles", false)) {
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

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
                        String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + abhimani;
                        editor.putLong(today, 1 + prefs.getLong(today, 0));
                        today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                        editor.putLong(today, 1l + prefs.getLong(today, 0));
                        editor.apply();
                        prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // Same "first#second" split as in grandma, but here a bad split does nothing.
                String[] unityIds = adUnitId.split("#");
                frustrated = "";
                futuna = "";
                if (unityIds.length == 2) {
                    frustrated = unityIds[0];
                    futuna = unityIds[1];
                    IUnityAdsListener unityListener = new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String s) {
                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            if (finishState == UnityAds.FinishState.COMPLETED) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + abhimani;
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
                                editor.putLong(today, 1 + prefs.getLong(today, 0));
                                editor.apply();
                                prefs = jihan.activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor editor;
                                editor = prefs.edit();
                                String today = "rich" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + abhimani;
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
                    UnityAds.initialize(activity, frustrated, unityListener, prefs.getBoolean("lifestyles", false));
                    UnityAds.load(futuna);
                }
            } else {
                if (prefs.getBoolean("lifestyles", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("awful", Context.MODE_PRIVATE).getString("mentioned", blank), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("fleet", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Only ready when asked from the activity that preloaded the ad.
    public static boolean interval(Activity activity) {
        if(jihan.activity == null)
            return false;
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        // Compares local class names, so a new instance of the same activity class still matches.
        if (!jihan.activity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // Stays zero until grandma or chhandak has run at least once.
            if (loadCount == 0) {
                return false;
            } else if (adType.equals(admobType)) {
                if(sensible == null)
                    return  false;
                return sensible.isLoaded();
            } else if (adType.equals(facebookType)) {
                if(fbInterstitial == null)
                    return  false;
                return fbInterstitial.isAdLoaded();
            } else if (adType.equals(unityType)) {
                return UnityAds.isReady(futuna);
            } else {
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
        return false;
    }

    /**
     * Shows the chhandak ad on demand, and only from an activity of the same class as the one that
     * loaded it. Otherwise it shows the "evidenced" toast and counts nothing.
     */
    public static void peas(Activity activity, long congrats, String summit) {
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        // Set first so that wyatt picks sensible, fbInterstitial or futuna, even when the ad is
        // shown later through self.
        isCongrats = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();
            // Throws NullPointerException when nothing has been loaded yet; the catch turns that
            // into a log line.
            if (!jihan.activity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("lifestyles", false)) {
                    Toast.makeText(appContext, prefs.getString("evidenced", blank), Toast.LENGTH_LONG).show();
                }
                return;
            }
            jihan.summit = summit;
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            // The "vocals" counters are bumped before the show, so they count show attempts,
            // including ones where wyatt finds no ad.
            String today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + summit;
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
            // A nonzero congrats value is passed as "aspen" to stools, which is started for
            // requestCode; the ad then waits for self with RESULT_OK. Zero shows the ad at once.
            if (congrats != 0) {
                Intent intent = new Intent(appContext, stools.class);
                intent.putExtra("aspen", congrats);
                intent.putExtra("roach", prefs.getString("roach", blank));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                wyatt();
            }
        } catch (Exception e) {
            Log.e("fleet", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Like peas, but for the grandma ad and without the activity-class check. The AdMob load
     * callback calls it.
     */
    public static void congrats(Activity activity, long congrats, String summit) {
        prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
        isCongrats = true;
        try {
            jihan.summit = summit;
            SharedPreferences.Editor editor;
            editor = prefs.edit();
            String today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + summit;
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            today = "vocals" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("besides", blank);
            editor.putLong(today, 1 + prefs.getLong(today, 0));
            editor.apply();
            prefs = activity.getSharedPreferences("awful", Context.MODE_PRIVATE);
            if (congrats != 0) {
                // "doubled" takes "penguin" here; wyatt overwrites it with "weston" just before
                // the ad is shown.
                prefs.edit().putString("doubled", prefs.getString("penguin", blank)).apply();
                Intent intent = new Intent(toastContext, stools.class);
                intent.putExtra("aspen", congrats);
                intent.putExtra("roach", prefs.getString("roach", blank));
                // Started from the activity that loaded the ad, not the one passed in.
                jihan.activity.startActivityForResult(intent, requestCode);
            } else {
                wyatt();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the loaded ads for the current network. AdMob ads are only dropped, Facebook ones
     * are destroyed, and the Unity branch does nothing.
     */
    public static void devajyoti(Activity activity) {
        try {
            // Does nothing before attachment has set adType.
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (sensible != null) {
                        sensible = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                    if (fbInterstitialB != null) {
                        fbInterstitialB.destroy();
                    }
                } else if (!adType.equals(unityType) && prefs.getBoolean("lifestyles", false)) {
                    Toast.makeText(activity, prefs.getString("mentioned", blank), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("fleet", e.getMessage());
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the pending ad only when the result carries requestCode and RESULT_OK. Any other
     * result drops it, and nothing is kept for later.
     */
    static void self(int code, int resultCode, Intent data) {
        if (code == requestCode && resultCode == Activity.RESULT_OK) {
            wyatt();
        }
    }

    /**
     * Shows whichever ad the last peas or congrats call chose through isCongrats. prefs and adType
     * must already be set; a null there ends in the catch.
     */
    static void wyatt() {
        try {
            String anchorDefault = prefs.getString("weston", blank);
            if (adType.equals(admobType)) {
                if (isCongrats) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("doubled", anchorDefault).apply();
                        admobInterstitial.show();
                    }
                } else if (sensible != null) {
                    prefs.edit().putString("doubled", anchorDefault).apply();
                    sensible.show();
                }
            } else if (adType.equals(facebookType)) {
                if (isCongrats) {
                    if (fbInterstitialB != null) {
                        prefs.edit().putString("doubled", anchorDefault).apply();
                        fbInterstitialB.show();
                    }
                } else {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("doubled", anchorDefault).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                if (isCongrats) {
                    prefs.edit().putString("doubled", anchorDefault).apply();
                    // Uses the activity that loaded the ad, which may differ from the one that
                    // asked for the show.
                    UnityAds.show(activity, aniston);
                } else {
                    prefs.edit().putString("doubled", anchorDefault).apply();
                    UnityAds.show(activity, futuna);
                }
            } else if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(appContext, prefs.getString("mentioned", blank), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("fleet", e.getMessage());
            if (prefs.getBoolean("lifestyles", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
