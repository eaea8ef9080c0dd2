/*
 * Loads, paces, shows and counts interstitial ads from AdMob, Facebook Audience Network or Unity
 * Ads, choosing the SDK by comparing currentNetwork with three network names that init reads from
 * the "reciprocal" preferences. There are two paths: prepareAd preloads an ad that launchAd shows
 * later, while loadAd fetches an ad and passes it to showLoadedAd as soon as it arrives. Both
 * paths may open CountdownActivity first, and the host activity must forward onActivityResult to
 * handleResult, which then calls showPreparedAd. All state lives in static fields, so the latest
 * loadAd or prepareAd call decides which activity and placement later calls and callbacks use, and
 * setNetwork has to run before any load because every branch compares currentNetwork. Shows and
 * clicks are tallied in daily preference counters for each placement plus one aggregate counter
 * whose placement name comes from the "modeled" preference.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    /**
     * Reassigned from the given activity by nearly every method; showPreparedAd, destroyAds and
     * the SDK callbacks use whichever instance was stored last, so an earlier call must have set
     * it.
     */
    private static SharedPreferences prefs;
    private static AdRequest adRequest;

    /**
     * Lowercased by setNetwork and compared with the three names below; whichever name it equals
     * selects the SDK branch in each method, and a value matching none sends most methods to their
     * "underline" toast branch.
     */
    private static String currentNetwork;
    private static String admobNetwork;
    private static String facebookNetwork;
    private static String unityNetwork;
    /**
     * Request code for CountdownActivity, parsed in init from the "impacts" preference with the
     * "awful" preference as fallback; handleResult acts only on results carrying this code.
     */
    private static int requestCode;
    /**
     * Raised by every loadAd and prepareAd call; isAdReady reports false while it is still zero.
     */
    private static int adLoadCount;

    private static Activity launchingActivity;
    /**
     * Activity of the latest loadAd or prepareAd call; launchAd and isAdReady compare its class
     * name with the caller's, and the Unity calls and auto-show countdowns run on it.
     */
    private static Activity currentActivity;
    private static Context appContext;
    private static Context toastContext;

    /**
     * Preloaded by prepareAd and shown by launchAd, while the AutoShow pair below is loaded by
     * loadAd and shown as soon as it arrives.
     */
    public static InterstitialAd admobAd;
    private static com.facebook.ads.InterstitialAd facebookAd;

    private static InterstitialAd admobAutoShowAd;
    private static com.facebook.ads.InterstitialAd facebookAutoShowAd;

    private static String errorSuffix;
    private static String dateDash;
    private static String emptyString;

    /**
     * Picks which ad pair showPreparedAd uses: launchAd sets it false for the prepared ads and
     * showLoadedAd sets it true for the auto-show ads, and the value holds until the next such
     * call, including across a countdown.
     */
    private static boolean autoShow;
    public static String lastPlacement;
    /**
     * Placement credited by the loadAd click callbacks; it is read when a callback fires, so a
     * later loadAd redirects the clicks of an earlier ad.
     */
    public static String adKeySuffix;

    private static String disableState;

    /**
     * Game and placement ids split from the loadAd id; isAdReady's Unity branch resets both to
     * empty strings.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    /**
     * The same split for prepareAd, used by the prepared show and by isAdReady.
     */
    public static String preparedUnityGameId = "";
    public static String preparedUnityPlacement = "";
    public static String preparedKeySuffix;
    public static String lastKeySuffix;
    private static String requestCodeFallback;

    /**
     * Only the argument is lowercased, so the names stored by init must themselves be lowercase to
     * ever match.
     */
    public static void setNetwork(String network) {
        currentNetwork = network.toLowerCase();
    }

    /**
     * The body runs once per process, because facebookNetwork holds a string after the first call
     * and later calls keep the values already read.
     */
    public static void init(Activity activity) {
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
            adLoadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("cloning", emptyString);
            requestCodeFallback = prefs.getString("awful", emptyString);
            facebookNetwork = prefs.getString("payable", emptyString);
            admobNetwork = prefs.getString("predictive", emptyString);
            unityNetwork = prefs.getString("evacuation", emptyString);
            // A stored value that is not an integer makes Integer.parseInt throw
            // NumberFormatException to the caller of init.
            requestCode = Integer.parseInt(prefs.getString("impacts", requestCodeFallback));
            dateDash = "-";
        }
    }

    // Counters are stored per day: prefix + date without dashes + placement
    public static long getShowCount(Activity activity, String placement) {
        // java.sql.Date prints yyyy-mm-dd in the default time zone, so removing the dashes gives
        // an eight-digit day stamp; after local midnight a new key starts at 0 and earlier days'
        // keys stay stored. dateDash is set by init, which must have run first.
        String key = "donald" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + placement;
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static long getClickCount(Activity activity, String placement) {
        // Same per-day key scheme with the "flyers" prefix, which the click callbacks in loadAd
        // and prepareAd increment.
        String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + placement;
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Increments the placement's call counter and decides whether this call should show an ad
    public static Boolean shouldShowAd(Activity activity, String placement, Long startAfter, Long every, Long drawLimit) {
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The "cant" sequence key has no date in it, so it keeps growing across days and also
        // rises on calls that return false.
        String key = "cant" + placement;
        Long sequence = prefs.getLong(key, 0) + 1;
        editor.putLong(key, sequence);
        // apply updates the in-memory preferences at once, so the read that follows and the next
        // call see the new sequence before the write reaches disk.
        editor.apply();
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        // No method here writes the "excitement" key; when it is absent draw is 0, which passes
        // any drawLimit of 1 or more.
        Long draw = prefs.getLong("excitement" + placement, 0);
        Long sequenceDelta = sequence - startAfter - 1;
        // Example with startAfter 2 and every 3: calls 1 and 2 fail the first test, call 3 gives
        // delta 0 and shows, calls 4 and 5 leave remainders 1 and 2, and call 6 shows. every must
        // be at least 1, because a zero makes the long remainder throw ArithmeticException.
        if (sequence <= startAfter || sequenceDelta % every != 0 || draw >= drawLimit) {
            return false;
        }
        return true;
    }

    /**
     * Shows the ad preloaded by prepareAd. The show is counted before any countdown, so a launch
     * whose countdown is never confirmed still counts.
     */
    public static void launchAd(Activity activity, long countdownMillis, String placement) {
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        autoShow = false;
        try {
            launchingActivity = activity;
            appContext = activity.getApplicationContext();
            // Comparing local class names rather than instances lets a new instance of the same
            // screen launch an ad loaded by an earlier instance.
            if (currentActivity.getLocalClassName().equals(launchingActivity.getLocalClassName())) {
                lastPlacement = placement;
                SharedPreferences.Editor editor = prefs.edit();
                // Two counters rise for each show: the placement's own daily key and an aggregate
                // daily key named by the "modeled" preference. If "modeled" equals the placement,
                // both puts write the old value plus 1, so that key grows by 1 and not by 2.
                String key = "donald" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + placement;
                editor.putLong(key, prefs.getLong(key, 0) + 1);
                String key2 = "donald" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                editor.apply();
                prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                // A non-zero countdownMillis first opens CountdownActivity for a result. The ad is
                // then shown from handleResult, and only when that screen returns RESULT_OK with
                // this requestCode.
                if (countdownMillis != 0) {
                    Intent intent = new Intent(appContext, CountdownActivity.class);
                    intent.putExtra("classify", countdownMillis);
                    intent.putExtra("closeouts", prefs.getString("closeouts", emptyString));
                    launchingActivity.startActivityForResult(intent, requestCode);
                    return;
                }
                showPreparedAd();
            } else if (prefs.getBoolean("hanson", false)) {
                Toast.makeText(appContext, prefs.getString("generating", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception, including one raised while no load has set currentActivity, ends
            // here; a null message is joined as the text "null".
            Log.e("friday", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("hanson", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches a fresh interstitial and shows it as soon as it loads, without waiting for launchAd.
     * The callbacks read currentActivity, toastContext and adKeySuffix when they fire, so a later
     * loadAd or prepareAd changes what they use.
     */
    public static void loadAd(final String adId, Activity activity, Long countdownMillis, final String placement) {
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);

        try {
            currentActivity = activity;
            toastContext = activity;
            adKeySuffix = placement;
            lastKeySuffix = placement;
            disableState = disableState;
            adLoadCount++;

            // Each call builds a new ad object and replaces the reference to the previous
            // auto-show ad.
            if (currentNetwork.equals(admobNetwork)) {
                admobAutoShowAd = new InterstitialAd(activity);
                admobAutoShowAd.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                admobAutoShowAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        if (admobAutoShowAd != null) {
                            // Going through showLoadedAd counts the show and lets a countdown run
                            // first.
                            showLoadedAd(currentActivity, countdownMillis, placement);
                        }
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("hanson", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened() {
                    }

                    // AdMob calls this when a tap on the ad leaves the app, so it is counted as a
                    // click in the same two daily "flyers" counters that the other networks' click
                    // events raise.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + adKeySuffix;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                admobAutoShowAd.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetwork)) {
                facebookAutoShowAd = new com.facebook.ads.InterstitialAd(activity, adId);
                facebookAutoShowAd.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("hanson", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                        if (facebookAutoShowAd != null) {
                            // Shows at once and bypasses showLoadedAd, so on this network the
                            // auto-show path raises no show counter and runs no countdown.
                            facebookAutoShowAd.show();
                        }
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + adKeySuffix;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAutoShowAd.loadAd();
            }
            else if (currentNetwork.equals(unityNetwork)) {
                // Unity ad ids come as "gameId#placementId"
                String[] array = adId.split("#");
                unityGameId = "";
                unityPlacement = "";
                // An id without exactly one '#' leaves both fields empty and, with the "hanson"
                // flag on, shows the "underline" message.
                if (array.length == 2) {
                    unityGameId = array[0];
                    unityPlacement = array[1];


                    // When the placement is already ready no listener is registered and this call
                    // shows nothing; otherwise the listener below shows the ad once it becomes
                    // ready.
                    if (!UnityAds.isReady(unityPlacement)) {
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Compares with the static unityPlacement at callback time, which
                                // a later loadAd or isAdReady may have changed, so only a ready
                                // event for the current placement triggers a show.
                                if (s.equals(unityPlacement)) {
                                    UnityAds.show(currentActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // A completed view and a failed view both raise the daily "flyers"
                                // counters for adKeySuffix and for the aggregate placement.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + adKeySuffix;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // skipped ads are not counted
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + adKeySuffix;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("hanson", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("hanson", false));
                    }
                } else {
                    if (prefs.getBoolean("hanson", false)) {
                        Toast.makeText(toastContext, prefs.getString("underline", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("hanson", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts and shows an ad that loadAd has just received; setting autoShow to true routes
     * showPreparedAd to the auto-show objects and to unityPlacement.
     */
    public static void showLoadedAd(Activity activity, long countdownMillis, String placement) {
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        autoShow = true;
        try {
            lastPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String key = "donald" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + placement;
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            String key2 = "donald" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
            editor.putLong(key2, prefs.getLong(key2, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
            if (countdownMillis != 0) {
                // Before the countdown "acct" takes the "gases" value, and showPreparedAd replaces
                // it with the "elle" value just before a show, so if the show step is never
                // reached "acct" keeps the "gases" value.
                prefs.edit().putString("acct", prefs.getString("gases", emptyString)).apply();
                Intent intent = new Intent(toastContext, CountdownActivity.class);
                intent.putExtra("classify", countdownMillis);
                intent.putExtra("closeouts", prefs.getString("closeouts", emptyString));
                // Opened from currentActivity, so the result goes to the activity of the latest
                // loadAd or prepareAd, which has to pass it on to handleResult.
                currentActivity.startActivityForResult(intent, requestCode);
                return;
            }
            showPreparedAd();
        } catch (Exception e) {
            if (prefs.getBoolean("hanson", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it; launchAd shows it later, and isAdReady reports
     * whether it has loaded. The listeners here only report errors and count clicks.
     */
    public static void prepareAd(final String adId, Activity activity, final String placement) {
        prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);

        try {
            currentActivity = activity;
            toastContext = activity;
            disableState = disableState;
            // Click callbacks below read preparedKeySuffix at fire time, so the latest prepareAd
            // placement is credited.
            preparedKeySuffix = placement;
            lastKeySuffix = placement;
            adLoadCount++;

            if (currentNetwork.equals(admobNetwork)) {
                admobAd = new InterstitialAd(activity);
                admobAd.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("friday", errorCode + errorSuffix);
                        if (prefs.getBoolean("hanson", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + preparedKeySuffix;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }

                    // Loading completes without a show, and the ad waits in admobAd for launchAd.
                    public void onAdLoaded() {
                    }

                    public void onAdOpened() {
                    }
                });
                admobAd.loadAd(adRequest);
            } else if (currentNetwork.equals(facebookNetwork)) {
                facebookAd = new com.facebook.ads.InterstitialAd(activity, adId);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        Log.e("friday", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("hanson", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + preparedKeySuffix;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAd.loadAd();
            } else if (currentNetwork.equals(unityNetwork)) {
                // Unlike loadAd, an id without exactly one '#' is dropped here without any toast.
                String[] array = adId.split("#");
                preparedUnityGameId = "";
                preparedUnityPlacement = "";
                if (array.length == 2) {
                    preparedUnityGameId = array[0];
                    preparedUnityPlacement = array[1];

                    // initialize runs only while the placement is not yet ready, and its listener
                    // never shows an ad; it only counts finishes and reports errors.
                    if (!UnityAds.isReady(preparedUnityPlacement)) {
                        UnityAds.initialize(currentActivity, preparedUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + preparedKeySuffix;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    // skipped ads are not counted
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + preparedKeySuffix;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    String key2 = "flyers" + new Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("modeled", emptyString);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("hanson", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("hanson", false));
                    }
                }
            }
            else {
                // Reached only when currentNetwork matches none of the three names; the message
                // text comes from the "underline" preference.
                if (prefs.getBoolean("hanson", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("reciprocal", Context.MODE_PRIVATE).getString("underline", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("friday", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("hanson", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the auto-loaded ad or the prepared one, depending on which path requested it
    static void showPreparedAd() {
        try {
            // The "elle" value goes into "acct" just before each show, and only when an ad object
            // exists; a missing AdMob or Facebook ad leaves "acct" unchanged and shows nothing.
            String value = prefs.getString("elle", emptyString);
            if (currentNetwork.equals(admobNetwork)) {
                if (autoShow) {
                    if (admobAutoShowAd != null) {
                        prefs.edit().putString("acct", value).apply();
                        admobAutoShowAd.show();
                    }
                } else if (admobAd != null) {
                    prefs.edit().putString("acct", value).apply();
                    admobAd.show();
                }
            } else if (currentNetwork.equals(facebookNetwork)) {
                if (autoShow) {
                    if (facebookAutoShowAd != null) {
                        prefs.edit().putString("acct", value).apply();
                        facebookAutoShowAd.show();
                    }
                } else if (facebookAd != null) {
                    prefs.edit().putString("acct", value).apply();
                    facebookAd.show();
                }
            }
            else if (currentNetwork.equals(unityNetwork)) {
                // Unity's show is called without a readiness check, using the placement split by
                // loadAd or by prepareAd, depending on autoShow.
                if (autoShow) {
                    prefs.edit().putString("acct", value).apply();
                    UnityAds.show(currentActivity, unityPlacement);
                } else {
                    prefs.edit().putString("acct", value).apply();
                    UnityAds.show(currentActivity, preparedUnityPlacement);
                }
            }
            else {
                if (prefs.getBoolean("hanson", false)) {
                    Toast.makeText(appContext, prefs.getString("underline", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("friday", e.getMessage());
            if (prefs.getBoolean("hanson", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the prepared ad, not the auto-show one, can be launched from this activity:
     * false when no load has happened in this process, when the activity class differs from the
     * latest loader, or when the SDK has not finished loading.
     */
    public static boolean isAdReady(Activity activity) {
        if (currentActivity == null) {
            return false;
        } else if (activity == null) {
            return false;
        } else {

            prefs = activity.getSharedPreferences("reciprocal", Context.MODE_PRIVATE);

            if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
                return false;
            }
            try {
                if (adLoadCount == 0) {
                    return false;
                } else if (currentNetwork.equals(admobNetwork)) {
                    if (admobAd == null) {
                        return false;
                    } else {
                        return admobAd.isLoaded();
                    }
                } else if (currentNetwork.equals(facebookNetwork)) {
                    if (facebookAd == null) {
                        return false;
                    } else {
                        return facebookAd.isAdLoaded();
                    }
                }
                else if (currentNetwork.equals(unityNetwork)) {
                    // Checking readiness clears the auto-show Unity ids, so a pending
                    // onUnityAdsReady from loadAd no longer matches and shows nothing.
                    unityGameId = "";
                    unityPlacement = "";
                    return UnityAds.isReady(preparedUnityPlacement);
                }
                else {
                    if (prefs.getBoolean("hanson", false)) {
                        Toast.makeText(appContext, prefs.getString("underline", emptyString), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } catch (Exception e) {
                Log.e("friday", e.getMessage() + errorSuffix);
                if (prefs.getBoolean("hanson", false)) {
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }

    }

    // Called from the host activity's onActivityResult once the pre-ad screen returns
    static void handleResult(int requestCode_, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK such as RESULT_CANCELED, shows
        // nothing, although the show was already counted.
        if (requestCode_ == requestCode && resultCode == Activity.RESULT_OK) {
            showPreparedAd();
        }
    }

    public static void destroyAds(Activity activity) {
        try {
            // Only the current network's objects are released; while currentNetwork is null
            // nothing happens.
            if (currentNetwork != null) {
                if (currentNetwork.equals(admobNetwork)) {
                    // AdMob references are only cleared, which also makes isAdReady return false
                    // for AdMob until the next prepareAd.
                    if (admobAd != null) {
                        admobAd = null;
                    }
                    if (admobAutoShowAd != null) {
                        admobAutoShowAd = null;
                    }
                } else if (currentNetwork.equals(facebookNetwork)) {
                    if (facebookAd != null) {
                        // Facebook ads are destroyed through the SDK, while the fields still point
                        // at the destroyed objects.
                        facebookAd.destroy();
                    }
                    if (facebookAutoShowAd != null) {
                        facebookAutoShowAd.destroy();
                    }
                }
                else if (currentNetwork.equals(unityNetwork)) {
                    // nothing to release for Unity
                }
                else {
                    // Reached when currentNetwork matches none of the names; with the "hanson"
                    // flag on, the "underline" message is shown on the given activity.
                    if (prefs.getBoolean("hanson", false)) {
                        Toast.makeText(activity, prefs.getString("underline", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("friday", e.getMessage());
            if (prefs.getBoolean("hanson", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
