/*
 * Builds a screen with rate, exit and cancel buttons from stored preferences and from a
 * RemoteConfig parsed with Gson. It then decides what the rate button does: open this app's store
 * page, open a URL taken from preferences, or start MainActivity. Ads go through AdManager on two
 * placements. One is loaded at creation, and the other is prepared at creation and shown from the
 * exit button. Both are gated by daily show and click counts, a zero "transition" count and a true
 * "postal" flag. The shared "acct" preference records which screen ran last, and on every resume
 * after the first, onResume reads it to decide whether to stay open or finish.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class LaunchActivity extends Activity {

    String backAdPlacement;
    String aggregatePlacement;
    String exitAdPlacement;

    String moduleUrl;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RemoteConfig config;


    /**
     * Counts onResume calls for this instance. The first resume follows onCreate, and onResume
     * ignores it.
     */
    long resumeCount = 0;
    long setsThisLaunch;
    long downloadsThisLaunch;
    long totalSets;
    long totalDownloads;
    long launchCount;

    long storeVisits ;
    long rateOnlyLayouts;
    String storePackage;
    String errorSuffix;
    String webStorePrefix;
    String urlPrefix;
    String exitScreenMarker;
    String shareFileStem;
    String extensionDot;
    String downloadExtension;
    String pathSeparator;
    String shareExtension;
    String countdownMarker;
    String volvoValue;
    String adShownMarker;
    String moduleMarker;
    String moduleOnEvenValue;
    String moduleAlwaysValue;
    String defaultValue;
    String johnValue;
    String namingDefault;
    String rateOnlyValue;

    Button rateButton;
    Button exitButton;


    /**
     * Flags added to the intent that opens the module URL, parsed from "naming" with "bedding" as
     * the fallback string.
     */
    int intentFlags;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset here so that a recreated instance again ignores its first resume.
        resumeCount = 0;

        config = new RemoteConfig();
        preferences = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);


        exitScreenMarker = preferences.getString("hardest", "");
        backAdPlacement = preferences.getString("princes","");
        exitAdPlacement = preferences.getString("marx","");
        countdownMarker = preferences.getString("gases","");
        adShownMarker = preferences.getString("elle","");
        moduleMarker = preferences.getString("defenders","");
        aggregatePlacement = preferences.getString("modeled","");
        moduleOnEvenValue = preferences.getString("teacher","");
        moduleAlwaysValue = preferences.getString("umesh","");
        storePackage = preferences.getString("lord", "");
        defaultValue ="";

        errorSuffix = preferences.getString("cloning","");
        shareFileStem = preferences.getString("fencing","");
        extensionDot = preferences.getString("syamantak","");
        volvoValue = preferences.getString("volvo","");
        pathSeparator = preferences.getString("december","");
        shareExtension = preferences.getString("chimney","");
        downloadExtension = preferences.getString("spares","");
        urlPrefix = preferences.getString("gaurang", "");
        webStorePrefix = preferences.getString("baltic", "");
        moduleUrl = preferences.getString("harish", "");
        johnValue = preferences.getString("john", "");
        namingDefault = preferences.getString("bedding", "");
        rateOnlyValue = preferences.getString("naathim", "");
        // Both "naming" and its fallback "bedding" are strings. parseInt needs a decimal integer
        // here, or it throws NumberFormatException and onCreate stops.
        intentFlags= Integer.parseInt(preferences.getString("naming",namingDefault));


        // "acct" starts as exitScreenMarker. Other screens overwrite it, and onResume checks which
        // value it holds.
        getSharedPreferences("reciprocal", Context.MODE_PRIVATE).edit().putString("acct", exitScreenMarker).apply();

        Gson gson = new Gson();
        // config is dereferenced below. The fallback is "", and Gson returns null for empty input,
        // so "argument" has to hold a JSON object.
        config =   gson.fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);

        // The sum of setsThisLaunch and downloadsThisLaunch feeds both the single-button test and
        // the module choice in RateClickListener. totalSets and totalDownloads feed only the
        // single-button test.
        setsThisLaunch = preferences.getLong("blanco", 0);
        downloadsThisLaunch = preferences.getLong("drift",  0);
        totalSets= preferences.getLong("locale",  0);
        totalDownloads = preferences.getLong("arafat",  0);
        launchCount = preferences.getLong("indicative",  0);

        // storeVisits counts store visits from the rate button, and rateOnlyLayouts counts
        // single-button rating layouts shown. The rating prompt needs storeVisits < 1 and
        // rateOnlyLayouts < 5.
        storeVisits = preferences.getLong("transition",  0);
        rateOnlyLayouts =  preferences.getLong("allocation",  0);

        setContentView(R.layout.worries);

        rateButton =   findViewById(R.id.layer);
        rateButton.setText(preferences.getString("spruce",defaultValue));

        exitButton =   findViewById(R.id.flee);
        exitButton.setText(preferences.getString("starch",defaultValue));




        rateButton.setOnClickListener(new RateClickListener(this));

        exitButton.setOnClickListener(new ExitClickListener(this));
        Button cancelButton =  findViewById(R.id.homepages);
        RatingBar ratingBar =   findViewById(R.id.etash);
        // The rating bar starts hidden and becomes visible only in the rating-prompt branch below.
        ratingBar.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // AdConfig is built from this string, so a missing dilip31 key is turned into "" first.
        if (config.dilip31 == null) {
            config.dilip31 = "";
        }
        AdManager.init(LaunchActivity.this);
        // backAdConfig supplies the limits, schedule, network and countdown for backAdPlacement,
        // all taken from dilip31.
        AdConfig backAdConfig = new AdConfig(config.dilip31);

        // && short-circuits, so shouldShowAd runs only after every cheaper check has passed.
        Boolean checkBackAd = AdManager.getShowCount(this, backAdPlacement) < backAdConfig.dailyShowLimit
                && AdManager.getClickCount(this, backAdPlacement) < backAdConfig.dailyClickLimit
                && preferences.getLong("transition", 0) < 1
                && preferences.getBoolean("postal", false)
                && AdManager.shouldShowAd(LaunchActivity.this, backAdPlacement,backAdConfig.startAfter,backAdConfig.every,backAdConfig.drawLimit );



        // The rating prompt shows only with no aggregatePlacement count, no back ad, no rating yet
        // and fewer than 5 showings.
        if (AdManager.getShowCount(this, aggregatePlacement) == 0 && checkBackAd == false
                && storeVisits < 1 && rateOnlyLayouts < 5  ) {
            ((TextView)findViewById(R.id.preserved)).setText(preferences.getString("vrajamohan",defaultValue));
            ratingBar.setVisibility(View.VISIBLE);

            // Parses the same "argument" string again and replaces config. Later code in this
            // method reads dilip32 from this copy.
            config = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
            if (config.dilip32 == null) {
                config.dilip32 = "";
            }
            new AdConfig(config.dilip32);





            // && binds tighter than ||. For example, totalSets+totalDownloads = 16 and
            // setsThisLaunch+downloadsThisLaunch = 2 take this branch whatever "postal" and bhumi
            // hold.
            if ((!preferences.getBoolean("postal", false) || AdManager.getShowCount(this, aggregatePlacement) == 0)
                    && (setsThisLaunch + downloadsThisLaunch) > config.dictionary && config.bhumi.equals(rateOnlyValue) || totalSets+totalDownloads > 15 && setsThisLaunch + downloadsThisLaunch > 1 ){

                // Single-button layout. The exit button is hidden and the rate button is centred,
                // which leaves only the rate and cancel buttons.
                Button btnRelativeNo =   findViewById(R.id.flee);
                btnRelativeNo.setVisibility(View.GONE);

                Button button =   findViewById(R.id.layer);


                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)button.getLayoutParams();


                // addRule with 0 clears the ALIGN_PARENT_RIGHT rule. Without that, the button
                // would keep its right-edge anchoring alongside the centre rule.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                button.setLayoutParams(params);

                editor = preferences.edit();
                // Both the stored "allocation" count and rateOnlyLayouts go up by one. This way
                // the limit of 5, checked here and in RateClickListener, counts this showing at
                // once.
                editor.putLong("allocation", preferences.getLong("allocation", 0) + 1);
                editor.apply();
                preferences = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                rateOnlyLayouts += 1;
            }
        } else {
            ((TextView)findViewById(R.id.preserved)).setText(preferences.getString("praval",defaultValue));
        }
        ((TextView)findViewById(R.id.tina)).setText(preferences.getString("akron",defaultValue));
        ((TextView)findViewById(R.id.merged)).setText(preferences.getString("franklin",defaultValue));


        // The back-placement ad loads only when every condition in checkBackAd held. loadAd also
        // receives the countdown length from backAdConfig.
        if (checkBackAd == true){
            AdManager.setNetwork(backAdConfig.network);
            AdManager.loadAd(backAdConfig.placement, this,backAdConfig.countdownMillis, backAdPlacement);
        }

        // config may have been replaced above, so the guard is repeated.
        if (config.dilip32 == null) {
            config.dilip32 = "";
        }

        // Built from dilip32 of config as it stands now, which may be the copy parsed inside the
        // rating branch.
        AdConfig exitAdConfig = new AdConfig(config.dilip32);
        // A second interstitial path on exitAdPlacement, with the same gating, prepared through
        // prepareAd.
        if (AdManager.getShowCount(this, exitAdPlacement) < exitAdConfig.dailyShowLimit) {
            if (AdManager.getClickCount(this, exitAdPlacement) < exitAdConfig.dailyClickLimit) {

                if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {

                    AdManager.setNetwork(exitAdConfig.network);
                    AdManager.prepareAd(exitAdConfig.placement, this, exitAdPlacement);
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Sets "acct" back to exitScreenMarker when this screen goes away, the same value onCreate
        // wrote.
        getSharedPreferences("reciprocal", Context.MODE_PRIVATE).edit().putString("acct", exitScreenMarker).apply();

        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();

        resumeCount += 1;
        boolean shouldContinue;
        // The first resume comes right after onCreate, so the "acct" checks start with the second
        // resume, that is, after returning from another screen.
        if (resumeCount > 1){

            // The default is to finish. For example, "acct" holding MainActivity's "dodgers" value
            // reaches the final else, unless that value equals one of the three accepted markers.
            shouldContinue = false;


            if (resumeCount > 1)


                if (getSharedPreferences("reciprocal", Context.MODE_PRIVATE).getString("acct", "").equals(countdownMarker)) {
                    shouldContinue = true;
                } else if (getSharedPreferences("reciprocal", Context.MODE_PRIVATE).getString("acct","").equals(adShownMarker)){

                    // After an ad, the placement decides the outcome. Returning from the back ad
                    // keeps the screen, and returning from the exit ad closes it. Any other
                    // placement leaves shouldContinue false.
                    if (AdManager.lastPlacement.equals(backAdPlacement)) {

                        shouldContinue = true;
                    } else if (AdManager.lastPlacement.equals(exitAdPlacement)) {

                        shouldContinue = false;
                    }
                } else if (getSharedPreferences("reciprocal", Context.MODE_PRIVATE).getString("acct", "").equals(exitScreenMarker)){

                    shouldContinue = true;
                } else{

                    shouldContinue = false;
                }

            // Staying open re-runs the exit-ad preparation, with a freshly parsed config and under
            // the same gates as in onCreate.
            if (shouldContinue == true) {

                config = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
                if (config.dilip32 == null) {
                    config.dilip32 = "";
                }

                AdConfig exitAdConfig = new AdConfig(config.dilip32);
                if (AdManager.getShowCount(this, exitAdPlacement) < exitAdConfig.dailyShowLimit) {
                    if (AdManager.getClickCount(this, exitAdPlacement) < exitAdConfig.dailyClickLimit) {

                        if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {

                            // When isAdReady is true the ad is prepared again only if lastKeySuffix
                            // is not already exitAdPlacement, after destroyAds runs. Otherwise it is
                            // prepared directly.
                            if (AdManager.isAdReady(this)){
                                if (!AdManager.lastKeySuffix.equals(exitAdPlacement)) {

                                    AdManager.destroyAds(this);


                                    AdManager.setNetwork(exitAdConfig.network);
                                    AdManager.prepareAd(exitAdConfig.placement, this, exitAdPlacement);
                                }
                            }else {


                                AdManager.setNetwork(exitAdConfig.network);
                                AdManager.prepareAd(exitAdConfig.placement, this, exitAdPlacement);
                            }
                        }
                    }
                }
            }


            // Both branches reset "acct" to exitScreenMarker so the next resume starts from a known
            // value.
            if (shouldContinue == false) {
                getSharedPreferences("reciprocal", Context.MODE_PRIVATE).edit().putString("acct", exitScreenMarker).apply();
                finish();
            } else {
                getSharedPreferences("reciprocal", Context.MODE_PRIVATE).edit().putString("acct", exitScreenMarker).apply();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed only to AdManager.handleResult, and super.onActivityResult is not
        // called.
        AdManager.handleResult(requestCode, resultCode, data);
    }

    /**
     * Views urlPrefix+pkg through the app named by storePackage when that app resolves the intent,
     * and otherwise views webStorePrefix+pkg. The task flags are added only on the store-app path.
     * RateClickListener catches ActivityNotFoundException around this call.
     */
    public void openStore(Context context, String pkg) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix+ pkg));
        boolean marketfound = false;

//find all applications able to handle our goToMarket intent
        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(goToMarket, 0);
        for (ResolveInfo otherApp : otherApps) {
            //look for the configured store application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(storePackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                //make sure it does NOT open in the stack of your activity
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //task reparenting if needed
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                //if the store was already open on another page
                //this make sure it still go to the app page you requested
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //this make sure only the matched store app receives the intent
                goToMarket.setComponent(componentName);
                context.startActivity(goToMarket);
                marketfound = true;
                break;

            }
        }

//if the store app was not found, open the web URL instead
        if (!marketfound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webStorePrefix + pkg));
            context.startActivity(webIntent);
        }
    }




    class CancelClickListener implements View.OnClickListener {
        final LaunchActivity activity;
        CancelClickListener(LaunchActivity activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            // Cancel closes the screen directly, with no ad checks.
            activity.finish();
        }
    }

    /**
     * Exit shows an interstitial through launchAd only when every gate passes and isAdReady is
     * true.
     * Every other path closes at once.
     */
    class ExitClickListener implements View.OnClickListener {
        final LaunchActivity activity;
        ExitClickListener(LaunchActivity activity) {
            this.activity = activity;
        }
        public void onClick(View view) {

            // The config is read again on each tap, so a newer stored "argument" applies to the
            // exit decision.
            config = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
            if (config.dilip32 == null) {
                config.dilip32 = "";
            }
            AdConfig exitAdConfig = new AdConfig(config.dilip32);
            if (AdManager.getShowCount(activity, exitAdPlacement) < exitAdConfig.dailyShowLimit) {
                if (AdManager.getClickCount(activity, exitAdPlacement) < exitAdConfig.dailyClickLimit) {

                    if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {

                        if (AdManager.shouldShowAd(activity, exitAdPlacement, exitAdConfig.startAfter,exitAdConfig.every,exitAdConfig.drawLimit )) {

                            if (AdManager.isAdReady(activity)){
                                // This path does not call finish. When the screen later resumes
                                // with "acct" equal to adShownMarker and lastPlacement equal to
                                // exitAdPlacement, onResume finishes it.
                                AdManager.launchAd(activity, exitAdConfig.countdownMillis, exitAdPlacement);
                            }else {
                                activity.finish();
                            }

                        } else {
                            activity.finish();
                        }

                    } else {
                        activity.finish();
                    }


                } else {
                    activity.finish();
                }


            } else {
                activity.finish();
            }


        }
    }

    class RateClickListener implements View.OnClickListener {
        RemoteConfig  settings;
        final LaunchActivity host;
        RateClickListener(LaunchActivity host){
            this.host = host;
            // settings is parsed once, when onCreate builds this listener, so later changes to
            // "argument" do not reach the airsoft checks.
            this.settings = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
        }

        public void onClick(View view) {

            // Matches the test that showed the rating prompt, without the back-ad condition and
            // using this activity's in-memory counters, so a tap while the prompt is visible goes
            // to the store.
            if (AdManager.getShowCount(host, aggregatePlacement) == 0 &&  host.storeVisits < 1 && host.rateOnlyLayouts < 5)
            {
                try {
                    openStore(host, host.getPackageName());
                    editor = host.preferences.edit();
                    // Every ad gate in this activity and in MainActivity requires "transition" <
                    // 1, so after the first store visit from here none of them pass. storeVisits
                    // mirrors the count for later taps on this screen.
                    editor.putLong("transition", 1 + host.preferences.getLong("transition", 0));
                    editor.apply();
                    preferences = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                    host.storeVisits += 1;


                } catch (ActivityNotFoundException anfe) {


                    // If no activity handles the store or web intent, the screen closes instead.
                    host.finish();
                }
            } else {


                // && binds before ||, so a moduleAlwaysValue match alone suffices, while a
                // moduleOnEvenValue match also needs an even setsThisLaunch+downloadsThisLaunch. For
                // example, a sum of 3 with a moduleOnEvenValue match opens MainActivity.
                if ((host.setsThisLaunch+host.downloadsThisLaunch) % 2 == 0  && settings.airsoft.toLowerCase().equals(moduleOnEvenValue) || settings.airsoft.toLowerCase().equals(moduleAlwaysValue))
                {
                    // The URL is moduleUrl followed by the "toggle" preference.
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moduleUrl + host.preferences.getString( "toggle", defaultValue)));
                    launchIntent.addFlags(intentFlags);
                    try {

                        // "acct" is set before launching. On return, onResume keeps this screen
                        // only if moduleMarker equals one of the values it accepts.
                        getSharedPreferences("reciprocal", Context.MODE_PRIVATE).edit().putString("acct", moduleMarker).apply();
                        host.startActivity(launchIntent);
                    } catch (ActivityNotFoundException anfe) {


                        host.finish();
                    }
                }else {
                    // MainActivity opens on top of this screen and writes its own marker to
                    // "acct". On return, onResume finishes this screen unless that marker equals
                    // one of the values it accepts.
                    host.startActivity(new Intent(host, MainActivity.class));
                }
            }



        }
    }

}
