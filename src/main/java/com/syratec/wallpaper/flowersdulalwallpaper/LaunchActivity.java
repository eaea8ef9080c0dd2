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

/**
 * Exit/rate screen. Stored counters and remote config decide whether to ask for a rating, show
 * interstitials, or forward elsewhere on the rate button.
 */
public class LaunchActivity extends Activity {

    String adKey;
    String ownKey;
    String strokeKey;

    String moduleUrl;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RemoteConfig config;


    /**
     * Reset in onCreate, so the first onResume after creation counts as 1 and is skipped.
     */
    long resumeCount = 0;
    long culture;
    long powell;
    long locale;
    long canberra;
    long operation;

    long transition ;
    long allocation;
    String storePackage;
    String nounValue;
    String shareText;
    String urlPrefix;
    String primaryAcct;
    String prenatalValue;
    String skyeValue;
    String vaporValue;
    String phenilValue;
    String partValue;
    String gasesValue;
    String volvoValue;
    String visitingValue;
    String amountsAcct;
    String binariesValue;
    String meetupValue;
    String defaultValue;
    String johnValue;
    String namingDefault;
    String auditedValue;

    Button layer;
    Button flee;


    int intentFlags;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;

        config = new RemoteConfig();
        preferences = getSharedPreferences("reciprocal", 0);


        primaryAcct = preferences.getString("hardest", "");
        adKey = preferences.getString("princes","");
        strokeKey = preferences.getString("marx","");
        gasesValue = preferences.getString("gases","");
        visitingValue = preferences.getString("elle","");
        amountsAcct = preferences.getString("defenders","");
        ownKey = preferences.getString("modeled","");
        binariesValue = preferences.getString("teacher","");
        meetupValue = preferences.getString("umesh","");
        storePackage = preferences.getString("lord", "");
        defaultValue ="";

        nounValue = preferences.getString("cloning","");
        prenatalValue = preferences.getString("fencing","");
        skyeValue = preferences.getString("syamantak","");
        volvoValue = preferences.getString("volvo","");
        phenilValue = preferences.getString("december","");
        partValue = preferences.getString("chimney","");
        vaporValue = preferences.getString("spares","");
        urlPrefix = preferences.getString("gaurang", "");
        shareText = preferences.getString("baltic", "");
        moduleUrl = preferences.getString("harish", "");
        johnValue = preferences.getString("john", "");
        namingDefault = preferences.getString("bedding", "");
        auditedValue = preferences.getString("naathim", "");
        // Integer.parseInt throws if neither "naming" nor "bedding" holds an integer string; for
        // example, both absent gives "". The result is added to the launch intent's flags.
        intentFlags= Integer.parseInt(preferences.getString("naming",namingDefault));


        // "acct" starts as primaryAcct. Other screens overwrite it, and onResume checks which
        // value it holds.
        getSharedPreferences("reciprocal", 0).edit().putString("acct", primaryAcct).apply();

        Gson gson = new Gson();
        // Same precondition as elsewhere: empty "argument" makes Gson return null.
        config =   (RemoteConfig) gson.fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);

        culture = preferences.getLong("blanco", 0);
        powell = preferences.getLong("drift",  0);
        locale= preferences.getLong("locale",  0);
        canberra = preferences.getLong("arafat",  0);
        operation = preferences.getLong("indicative",  0);

        // transition counts store visits from the rate button, and allocation counts single-button
        // rating layouts shown. The rating prompt needs transition < 1 and allocation < 5.
        transition = preferences.getLong("transition",  0);
        allocation =  preferences.getLong("allocation",  0);

        setContentView(R.layout.worries);

        layer =   (Button) findViewById(R.id.layer);
        layer.setText(preferences.getString("spruce",defaultValue));

        flee =   (Button) findViewById(R.id.flee);
        flee.setText(preferences.getString("starch",defaultValue));




        layer.setOnClickListener(new RateClickListener(this));

        flee.setOnClickListener(new ExitClickListener(this));
        Button can =  (Button) findViewById(R.id.homepages);
        RatingBar rate =   (RatingBar) findViewById(R.id.etash);
        rate.setVisibility(View.GONE);
        can.setOnClickListener(new CancelClickListener(this));

        if (config.dilip31 == null) {
            config.dilip31 = "";
        }
        AdManager.init(LaunchActivity.this);
        AdConfig sooth = new AdConfig(config.dilip31);

        // && short-circuits, so apprentice runs only after every cheaper check has passed.
        Boolean checkBackAd = AdManager.getShowCount(this, adKey) < sooth.dailyShowLimit
                && AdManager.getClickCount(this, adKey) < sooth.dailyClickLimit
                && preferences.getLong("transition", 0) < 1
                && preferences.getBoolean("postal", false)
                && AdManager.shouldShowAd(LaunchActivity.this, adKey,sooth.startAfter,sooth.every,sooth.drawLimit );



        // The rating prompt shows only with no ownKey count, no back ad, no rating yet and fewer
        // than 5 showings.
        if (AdManager.getShowCount(this, ownKey) == 0 && checkBackAd == false
                && transition < 1 && allocation < 5  ) {
            ((TextView)findViewById(R.id.preserved)).setText(preferences.getString("vrajamohan",defaultValue));
            rate.setVisibility(View.VISIBLE);

            // Replaces config, so dilip32 needs its own null guard.
            config = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
            if (config.dilip32 == null) {
                config.dilip32 = "";
            }
            new AdConfig(config.dilip32);





            // && binds tighter than ||. For example, locale+canberra = 16 and culture+powell = 2
            // take this branch whatever "postal" and bhumi hold.
            if ((!preferences.getBoolean("postal", false) || AdManager.getShowCount(this, ownKey) == 0)
                    && (culture + powell) > config.dictionary && config.bhumi.equals(auditedValue) || locale+canberra > 15 && culture + powell > 1 ){

                Button btnRelativeNo =   (Button) findViewById(R.id.flee);
                btnRelativeNo.setVisibility(View.GONE);

                Button button =   (Button) findViewById(R.id.layer);


                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)button.getLayoutParams();


                // Passing 0 removes the right alignment so the remaining rate button can be
                // centred once exit is hidden.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                button.setLayoutParams(params);

                editor = preferences.edit();
                // The stored count is incremented from preferences, and the field is bumped next
                // so both stay equal.
                editor.putLong("allocation", preferences.getLong("allocation", 0) + 1);
                editor.apply();
                preferences = getSharedPreferences("reciprocal", 0);
                allocation += 1;
            }
        } else {
            ((TextView)findViewById(R.id.preserved)).setText(preferences.getString("praval",defaultValue));
        }
        ((TextView)findViewById(R.id.tina)).setText(preferences.getString("akron",defaultValue));
        ((TextView)findViewById(R.id.merged)).setText(preferences.getString("franklin",defaultValue));


        if (checkBackAd == true){
            AdManager.setNetwork(sooth.network);
            AdManager.loadAd(sooth.placement, this,sooth.countdownMillis, adKey);
        }

        // config may have been replaced at 599, so the guard is repeated.
        if (config.dilip32 == null) {
            config.dilip32 = "";
        }

        AdConfig sooth1 = new AdConfig(config.dilip32);
        // A second interstitial path on strokeKey, with the same gating, shown through nightclub.
        if (AdManager.getShowCount(this, strokeKey) < sooth1.dailyShowLimit) {
            if (AdManager.getClickCount(this, strokeKey) < sooth1.dailyClickLimit) {

                if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {

                    AdManager.setNetwork(sooth1.network);
                    AdManager.prepareAd(sooth1.placement, this, strokeKey);
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Resets "acct" so a later start does not see a value left by another screen.
        getSharedPreferences("reciprocal", 0).edit().putString("acct", primaryAcct).apply();

        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();

        resumeCount += 1;
        long currentCount = resumeCount;
        boolean shouldContinue;
        // From the second resume on, the "acct" value written by the screen the user left decides
        // whether this screen stays. Any value other than the three accepted ones finishes it.
        if (resumeCount > 1){

            shouldContinue = false;


            if (resumeCount > 1)


                if (getSharedPreferences("reciprocal", 0).getString("acct", "").equals(gasesValue)) {
                    shouldContinue = true;
                } else if (getSharedPreferences("reciprocal", 0).getString("acct","").equals(visitingValue)){

                    if (AdManager.lastPlacement.equals(adKey)) {

                        shouldContinue = true;
                    } else if (AdManager.lastPlacement.equals(strokeKey)) {

                        shouldContinue = false;
                    }
                } else if (getSharedPreferences("reciprocal", 0).getString("acct", "").equals(primaryAcct)){

                    shouldContinue = true;
                } else{

                    shouldContinue = false;
                }

            if (shouldContinue == true) {

                config = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
                if (config.dilip32 == null) {
                    config.dilip32 = "";
                }

                AdConfig sooth1 = new AdConfig(config.dilip32);
                if (AdManager.getShowCount(this, strokeKey) < sooth1.dailyShowLimit) {
                    if (AdManager.getClickCount(this, strokeKey) < sooth1.dailyClickLimit) {

                        if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {

                            // When novell is true the ad is shown only if sunrise is not already
                            // strokeKey, after evaluating runs. Otherwise it is shown directly.
                            if (AdManager.isAdReady(this)){
                                if (!AdManager.lastKeySuffix.equals(strokeKey)) {

                                    AdManager.destroyAds(this);


                                    AdManager.setNetwork(sooth1.network);
                                    AdManager.prepareAd(sooth1.placement, this, strokeKey);
                                }
                            }else {


                                AdManager.setNetwork(sooth1.network);
                                AdManager.prepareAd(sooth1.placement, this, strokeKey);
                            }
                        }
                    }
                }
            }


            // Both branches reset "acct" to primaryAcct so the next resume starts from a known
            // value.
            if (shouldContinue == false) {
                getSharedPreferences("reciprocal", 0).edit().putString("acct", primaryAcct).apply();
                finish();
            } else {
                getSharedPreferences("reciprocal", 0).edit().putString("acct", primaryAcct).apply();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.handleResult(requestCode, resultCode, data);
    }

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
                    Uri.parse(shareText + pkg));
            context.startActivity(webIntent);
        }
    }




    /**
     * Cancel only closes the screen.
     */
    class CancelClickListener implements View.OnClickListener {
        final LaunchActivity activity;
        CancelClickListener(LaunchActivity activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * Exit shows an interstitial through hail only when every gate passes and novell is true.
     * Every other path closes at once.
     */
    class ExitClickListener implements View.OnClickListener {
        final LaunchActivity activity;
        ExitClickListener(LaunchActivity activity) {
            this.activity = activity;
        }
        public void onClick(View view) {

            // Writes the outer config field, so LaunchActivity.config changes too.
            config = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
            if (config.dilip32 == null) {
                config.dilip32 = "";
            }
            AdConfig sooth2 = new AdConfig(config.dilip32);
            if (AdManager.getShowCount(activity, strokeKey) < sooth2.dailyShowLimit) {
                if (AdManager.getClickCount(activity, strokeKey) < sooth2.dailyClickLimit) {

                    if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {

                        boolean AdLoadCheck = AdManager.shouldShowAd(activity, strokeKey, sooth2.startAfter,sooth2.every,sooth2.drawLimit );
                        if (AdLoadCheck == true) {

                            if (AdManager.isAdReady(activity)){
                                AdManager.launchAd(activity, sooth2.countdownMillis, strokeKey);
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
        /**
         * Parsed once at construction, so later changes to "argument" are not seen by this
         * listener.
         */
        RemoteConfig  settings;
        final LaunchActivity host;
        RateClickListener(LaunchActivity host){
            this.host = host;
            this.settings = new Gson().fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);
        }

        public void onClick(View view) {

            // The same rating condition as the prompt in onCreate.
            if (AdManager.getShowCount(host, ownKey) == 0 &&  host.transition < 1 && host.allocation < 5)
            {
                try {
                    openStore(host, host.getPackageName());
                    editor = host.preferences.edit();
                    // The visit is counted only after openStore returns. If it throws, the catch
                    // finishes without counting.
                    editor.putLong("transition", 1 + host.preferences.getLong("transition", 0));
                    editor.apply();
                    preferences = getSharedPreferences("reciprocal", 0);
                    host.transition += 1;


                } catch (ActivityNotFoundException anfe) {


                    host.finish();
                }
            } else {


                // && binds before ||, so a meetupValue match alone suffices, while a binariesValue
                // match also needs an even culture+powell. For example, a sum of 3 with a
                // binariesValue match opens MainActivity.
                if ((host.culture+host.powell) % 2 == 0  && settings.airsoft.toLowerCase().equals(binariesValue) || settings.airsoft.toLowerCase().equals(meetupValue))
                {
                    // The URI is moduleUrl ("harish") followed by the "toggle" value.
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(moduleUrl + host.preferences.getString( "toggle", defaultValue)));
                    launchIntent.addFlags(intentFlags);
                    try {

                        // "acct" is set before launching. On return, onResume keeps this screen
                        // only if amountsAcct equals one of the values it accepts.
                        getSharedPreferences("reciprocal", 0).edit().putString("acct", amountsAcct).apply();
                        host.startActivity(launchIntent);
                    } catch (ActivityNotFoundException anfe) {


                        host.finish();
                    }
                }else {
                    host.startActivity(new Intent(host, MainActivity.class));
                }
            }



        }
    }

}
