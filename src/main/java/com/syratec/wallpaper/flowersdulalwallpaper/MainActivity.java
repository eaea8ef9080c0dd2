package com.syratec.wallpaper.flowersdulalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Partner screen. Each image opens a store page for a package name kept in preferences. Labels
 * come from preferences, and an interstitial may be shown on open.
 */
public class MainActivity extends Activity {

String spinalValue;

    String adKey;
    String defaultValue;
    String storePackage;
    String shareText;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String harishValue;
    String shareType;
    String acctValue;
    String johnValue;
    String urlPrefix;


    /**
     * Public with a single View parameter, which is the signature a layout click handler needs.
     */
    public void exits(View v){

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partners);

        Button button = (Button) findViewById(R.id.broncos);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        preferences = getSharedPreferences("reciprocal", 0);

        defaultValue = "";

        // All values come from the shared "reciprocal" file. Missing keys give "", so later
        // concatenations reduce to the appended part alone.
        acctValue = preferences.getString("dodgers", defaultValue);
        adKey = preferences.getString("stepping", defaultValue);
        urlPrefix = preferences.getString("gaurang", defaultValue);
        shareText = preferences.getString("baltic", defaultValue);
        harishValue = preferences.getString("harish", defaultValue);
        johnValue = preferences.getString("john", defaultValue);
        storePackage = preferences.getString("lord", defaultValue);
        shareType = preferences.getString("fuse", defaultValue);
        spinalValue = preferences.getString("spinal", defaultValue);


        // LaunchActivity.onResume reads "acct" to learn which screen the user returned from, so
        // this value decides whether that screen stays.
        getSharedPreferences("reciprocal", 0).edit().putString("acct", acctValue).apply();
        TextView textView8 = (TextView) MainActivity.this.findViewById(R.id.witnessed);
        textView8.setText(preferences.getString("preserves", defaultValue));

        TextView textView9 = (TextView) MainActivity.this.findViewById(R.id.grassroots);
        textView9.setText(preferences.getString("sarvadaman", defaultValue));




        // Every tile follows one pattern: its image opens the store for the package under its own
        // key, its title uses its own key, and its subtitle shares "mayotte".
        final ImageView img = (ImageView) findViewById(R.id.homemade);
        TextView textView = (TextView) MainActivity.this.findViewById(R.id.sword);
        textView.setText(preferences.getString("mayotte", defaultValue));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String packageName = preferences.getString("enables", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView img1 = (ImageView) findViewById(R.id.lend);
        final TextView sanket = (TextView) MainActivity.this.findViewById(R.id.khemchand);
        TextView textView3 = (TextView) MainActivity.this.findViewById(R.id.mergers);
        textView3.setText(preferences.getString("wiley", defaultValue));
        sanket.setText(preferences.getString("mayotte", defaultValue));
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("councillor", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView img2 = (ImageView) findViewById(R.id.issn);
        final TextView sanket1 = (TextView) MainActivity.this.findViewById(R.id.rhino);
        TextView textView12 = (TextView) MainActivity.this.findViewById(R.id.seals);
        textView12.setText(preferences.getString("optics", defaultValue));
        sanket1.setText(preferences.getString("mayotte", defaultValue));

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("column", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView img13 = (ImageView) findViewById(R.id.flowers);
        final TextView sanket3 = (TextView) MainActivity.this.findViewById(R.id.prizes);
        TextView textView22 = (TextView) MainActivity.this.findViewById(R.id.azerbaijan);
        textView22.setText(preferences.getString("compound", defaultValue));
        sanket3.setText(preferences.getString("mayotte", defaultValue));

        img13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("bethlehem", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView img21 = (ImageView) findViewById(R.id.vols);
        final TextView sanket11 = (TextView) MainActivity.this.findViewById(R.id.override);
        TextView textView17 = (TextView) MainActivity.this.findViewById(R.id.except);
        textView17.setText(preferences.getString("leather", defaultValue));
        sanket11.setText(preferences.getString("mayotte", defaultValue));

        img21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("actors", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });


        final ImageView img4 = (ImageView) findViewById(R.id.streak);
        final TextView sanket4 = (TextView) MainActivity.this.findViewById(R.id.soup);
        TextView textView4 = (TextView) MainActivity.this.findViewById(R.id.dublin);
        textView4.setText(preferences.getString("auctions", defaultValue));
        sanket4.setText(preferences.getString("mayotte", defaultValue));

        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String packageName = preferences.getString("tusharsuvra", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView img5 = (ImageView) findViewById(R.id.kensington);
        final TextView sanket5 = (TextView) MainActivity.this.findViewById(R.id.sanket);
        TextView textView5 = (TextView) MainActivity.this.findViewById(R.id.licensors);
        textView5.setText(preferences.getString("pcmcia", defaultValue));
        sanket5.setText(preferences.getString("mayotte", defaultValue));

        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String packageName = preferences.getString("staging", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView img6 = (ImageView) findViewById(R.id.genetic);
        final TextView sanket6 = (TextView) MainActivity.this.findViewById(R.id.rameshwar);
        TextView textView6 = (TextView) MainActivity.this.findViewById(R.id.repairs);
        textView6.setText(preferences.getString("crucial", defaultValue));
        sanket6.setText(preferences.getString("mayotte", defaultValue));

        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String packageName = preferences.getString("rotation", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });



        RelativeLayout relSplash = (RelativeLayout) findViewById(R.id.mainLL);
        relSplash.setBackgroundColor((Color.rgb(0, 0, 0)));

        Gson gson = new Gson();
        // "argument" must hold JSON. Gson returns null for empty input, and the field access below
        // would then throw.
        RemoteConfig config =   (RemoteConfig) gson.fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);


        // soothing is built from this string, so null is replaced with "" first.
        if (config.dilip41 == null) {
            config.dilip41 = "";
        }
        AdManager.init(MainActivity.this);
        AdConfig sooth = new AdConfig(config.dilip41);

        // An interstitial shows only when both adKey counts are below the soothing limits,
        // "transition" is still 0, "postal" is true and apprentice reports a loaded ad.
        if (AdManager.getShowCount(MainActivity.this, adKey) < sooth.dailyShowLimit) {
            if (AdManager.getClickCount(MainActivity.this, adKey) < sooth.dailyClickLimit) {
                if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {
                    boolean AdLoadCheck = AdManager.shouldShowAd(MainActivity.this, adKey, sooth.startAfter,sooth.every,sooth.drawLimit);

                    if (AdLoadCheck == true) {
                        AdManager.setNetwork(sooth.network);
                        AdManager.loadAd(sooth.placement, MainActivity.this,sooth.countdownMillis,adKey);
                    }
                }
            }

        }







    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.separated, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.action_share) {


            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the "baltic" prefix followed by this app's package name. The MIME
            // type comes from "fuse".
            sharingIntent.putExtra(Intent.EXTRA_TEXT,

                    shareText

                    + getPackageName());
            sharingIntent.setType(shareType);

            startActivity(sharingIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to property.lantern.
        AdManager.handleResult(requestCode, resultCode, data);
    }

    /**
     * The URI is urlPrefix + pkg; for example, with prefix "x:" and pkg "a.b" it is "x:a.b".
     */
    public void openStore(Context context, String pkg) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix+ pkg));
        boolean marketfound = false;

//find all applications able to handle our goToMarket intent
        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(goToMarket, 0);
        // Only an activity from storePackage is targeted, and break makes the first match win.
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
            // The fallback prefixes pkg with shareText ("baltic"), not urlPrefix. An
            // ActivityNotFoundException here is not caught.
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(shareText + pkg));
            context.startActivity(webIntent);
        }
    }
}
