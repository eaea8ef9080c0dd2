/*
 * Shows a black screen of eight image tiles labelled from the shared "reciprocal" preferences.
 * Tapping a tile opens the store page for that tile's package through openStore. When it is
 * created, it writes its marker to "acct", which LaunchActivity.onResume checks on return. Under
 * the same daily-count, "transition" and "postal" gates used there, it may also load an
 * interstitial on its own placement. A share menu item sends this app's web store link, and the
 * close button and exits both finish the screen.
 */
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

public class MainActivity extends Activity {

String folderSeparator;

    String partnersPlacement;
    String defaultValue;
    String storePackage;
    String webStorePrefix;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String moduleUrl;
    String shareType;
    String partnersMarker;
    String johnValue;
    String urlPrefix;


    /**
     * Finishes the screen. The View parameter lets it serve as a click handler, like the close
     * button below.
     */
    public void exits(View v){

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partners);

        Button closeButton = (Button) findViewById(R.id.broncos);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        preferences = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);

        // Set before the reads below, so a missing key yields "" rather than the null this field
        // holds until this point.
        defaultValue = "";

        partnersMarker = preferences.getString("dodgers", defaultValue);
        partnersPlacement = preferences.getString("stepping", defaultValue);
        urlPrefix = preferences.getString("gaurang", defaultValue);
        webStorePrefix = preferences.getString("baltic", defaultValue);
        moduleUrl = preferences.getString("harish", defaultValue);
        johnValue = preferences.getString("john", defaultValue);
        storePackage = preferences.getString("lord", defaultValue);
        shareType = preferences.getString("fuse", defaultValue);
        folderSeparator = preferences.getString("spinal", defaultValue);


        // LaunchActivity.onResume finds this value in "acct" when the user returns, and finishes
        // itself unless the value equals one of its accepted markers.
        getSharedPreferences("reciprocal", Context.MODE_PRIVATE).edit().putString("acct", partnersMarker).apply();
        TextView heading = (TextView) MainActivity.this.findViewById(R.id.witnessed);
        heading.setText(preferences.getString("preserves", defaultValue));

        TextView subheading = (TextView) MainActivity.this.findViewById(R.id.grassroots);
        subheading.setText(preferences.getString("sarvadaman", defaultValue));




        // Tile 1 sets only its subtitle. Every tile subtitle reads the same "mayotte" string,
        // while the title and package keys differ per tile.
        final ImageView tile1Image = (ImageView) findViewById(R.id.homemade);
        TextView tile1Subtitle = (TextView) MainActivity.this.findViewById(R.id.sword);
        tile1Subtitle.setText(preferences.getString("mayotte", defaultValue));
        tile1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The package is read at tap time, so a missing key gives "" and openStore views
                // the bare prefix.
                String packageName = preferences.getString("enables", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView tile2Image = (ImageView) findViewById(R.id.lend);
        final TextView tile2Subtitle = (TextView) MainActivity.this.findViewById(R.id.khemchand);
        TextView tile2Title = (TextView) MainActivity.this.findViewById(R.id.mergers);
        tile2Title.setText(preferences.getString("wiley", defaultValue));
        tile2Subtitle.setText(preferences.getString("mayotte", defaultValue));
        // Tiles 2 to 8 repeat tile 1's pattern: a title key, the shared subtitle, and a package
        // key read when the image is tapped.
        tile2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("councillor", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView tile3Image = (ImageView) findViewById(R.id.issn);
        final TextView tile3Subtitle = (TextView) MainActivity.this.findViewById(R.id.rhino);
        TextView tile3Title = (TextView) MainActivity.this.findViewById(R.id.seals);
        tile3Title.setText(preferences.getString("optics", defaultValue));
        tile3Subtitle.setText(preferences.getString("mayotte", defaultValue));

        tile3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("column", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView tile4Image = (ImageView) findViewById(R.id.flowers);
        final TextView tile4Subtitle = (TextView) MainActivity.this.findViewById(R.id.prizes);
        TextView tile4Title = (TextView) MainActivity.this.findViewById(R.id.azerbaijan);
        tile4Title.setText(preferences.getString("compound", defaultValue));
        tile4Subtitle.setText(preferences.getString("mayotte", defaultValue));

        tile4Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("bethlehem", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView tile5Image = (ImageView) findViewById(R.id.vols);
        final TextView tile5Subtitle = (TextView) MainActivity.this.findViewById(R.id.override);
        TextView tile5Title = (TextView) MainActivity.this.findViewById(R.id.except);
        tile5Title.setText(preferences.getString("leather", defaultValue));
        tile5Subtitle.setText(preferences.getString("mayotte", defaultValue));

        tile5Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String packageName = preferences.getString("actors", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });


        final ImageView tile6Image = (ImageView) findViewById(R.id.streak);
        final TextView tile6Subtitle = (TextView) MainActivity.this.findViewById(R.id.soup);
        TextView tile6Title = (TextView) MainActivity.this.findViewById(R.id.dublin);
        tile6Title.setText(preferences.getString("auctions", defaultValue));
        tile6Subtitle.setText(preferences.getString("mayotte", defaultValue));

        tile6Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String packageName = preferences.getString("tusharsuvra", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView tile7Image = (ImageView) findViewById(R.id.kensington);
        final TextView tile7Subtitle = (TextView) MainActivity.this.findViewById(R.id.sanket);
        TextView tile7Title = (TextView) MainActivity.this.findViewById(R.id.licensors);
        tile7Title.setText(preferences.getString("pcmcia", defaultValue));
        tile7Subtitle.setText(preferences.getString("mayotte", defaultValue));

        tile7Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String packageName = preferences.getString("staging", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });

        final ImageView tile8Image = (ImageView) findViewById(R.id.genetic);
        final TextView tile8Subtitle = (TextView) MainActivity.this.findViewById(R.id.rameshwar);
        TextView tile8Title = (TextView) MainActivity.this.findViewById(R.id.repairs);
        tile8Title.setText(preferences.getString("crucial", defaultValue));
        tile8Subtitle.setText(preferences.getString("mayotte", defaultValue));

        tile8Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String packageName = preferences.getString("rotation", defaultValue);
                openStore(MainActivity.this, packageName);

            }
        });



        RelativeLayout partnersLayout = (RelativeLayout) findViewById(R.id.mainLL);
        // The background is set to black in code, after the tiles are labelled.
        partnersLayout.setBackgroundColor(Color.BLACK);

        Gson gson = new Gson();
        // As in LaunchActivity, "argument" must hold a JSON object. With the "" fallback, Gson
        // returns null and the dilip41 check would throw.
        RemoteConfig config =   (RemoteConfig) gson.fromJson(preferences.getString("argument", defaultValue), RemoteConfig.class);


        // The AdConfig is built from this string, so null is replaced with "" first.
        if (config.dilip41 == null) {
            config.dilip41 = "";
        }
        // init runs before the count and ad calls below that pass this activity.
        AdManager.init(MainActivity.this);
        AdConfig partnersAdConfig = new AdConfig(config.dilip41);

        // An interstitial shows only when both partnersPlacement counts are below the AdConfig
        // limits, "transition" is still 0, "postal" is true and shouldShowAd finds this call due.
        if (AdManager.getShowCount(MainActivity.this, partnersPlacement) < partnersAdConfig.dailyShowLimit) {
            if (AdManager.getClickCount(MainActivity.this, partnersPlacement) < partnersAdConfig.dailyClickLimit) {
                if (preferences.getLong("transition", 0) < 1 && preferences.getBoolean("postal", false)) {

                    if (AdManager.shouldShowAd(MainActivity.this, partnersPlacement, partnersAdConfig.startAfter,partnersAdConfig.every,partnersAdConfig.drawLimit)) {
                        // The network is set just before loadAd, so the partners AdConfig's
                        // network applies to this load.
                        AdManager.setNetwork(partnersAdConfig.network);
                        AdManager.loadAd(partnersAdConfig.placement, MainActivity.this,partnersAdConfig.countdownMillis,partnersPlacement);
                    }
                }
            }

        }







    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the separated menu, which supplies the action_share item handled below.
        getMenuInflater().inflate(R.menu.separated, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.action_share) {


            // The shared text is webStorePrefix plus this app's package name, the same form
            // openStore uses for its web fallback. The MIME type comes from "fuse".
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT,

                    webStorePrefix

                    + getPackageName());
            sharingIntent.setType(shareType);

            // Sent without a chooser. If no app accepts the type, startActivity throws
            // ActivityNotFoundException.
            startActivity(sharingIntent);
            // Returning true marks the item as handled. Other items go to the superclass.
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
        // Every activity result is passed to AdManager.handleResult.
        AdManager.handleResult(requestCode, resultCode, data);
    }

    /**
     * Same store lookup as LaunchActivity.openStore. It tries the app named by "lord" for
     * urlPrefix+pkg with an explicit component and task flags, and otherwise views
     * webStorePrefix+pkg.
     */
    public void openStore(Context context, String pkg) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix+ pkg));
        boolean marketfound = false;

//find all applications able to handle our goToMarket intent
        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(goToMarket, 0);
        // Only the first resolved activity whose package equals storePackage is used, because the
        // break stops the scan.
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
            // The fallback prefixes pkg with webStorePrefix ("baltic"), not urlPrefix. An
            // ActivityNotFoundException here is not caught.
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webStorePrefix + pkg));
            context.startActivity(webIntent);
        }
    }
}
