/*
 * Shows a gallery of bundled wallpaper images with a large preview, and lets the user set,
 * download or share the selected image while deciding from a configuration whether to load and
 * show ads. onCreate decodes a bundled key/value resource into the "reciprocal" preferences, reads
 * those values into fields, resets per-launch counters and random draws, and builds the gallery.
 * It then chooses a configuration: cached JSON under "argument", local defaults, or a Firebase
 * node that is fetched when its version differs from the cached one. applyConfig, showScrollAd,
 * the adapter's getView and onResume each reparse "argument" into config and pass the same chain
 * of gates before calling AdManager. The shared preferences object is fetched again after each
 * batch of writes, and the adapter reads the activity's counters through its owner field.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * One activity acts as the gallery's selection listener and as the click handler for the set,
 * download and share buttons. Most of its String fields are filled from preferences in onCreate
 * and then used as key suffixes, path pieces or markers.
 */
public class ballistic extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Gallery gallery;
    private ImageView previewView;
    /**
     * thumbnailIds and resourceIds are indexed by gallery position. getView reads thumbnails,
     * while setting, sharing, saving and previewing read resourceIds, so a position names the same
     * picture in both only when both name arrays resolve the same entries.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;
    /**
     * Points to the "reciprocal" file and is fetched again after each batch of edits.
     */
    SharedPreferences prefs;
    /**
     * Holds the preview decode in flight. onPostExecute clears it after showing a bitmap, and
     * onDestroy cancels it if it has not finished.
     */
    private ImagePreviewTask previewTask;
    /**
     * The bitmap now shown in the preview. It is recycled when a newer decode replaces it.
     */
    private Bitmap previewBitmap;
    /**
     * Counts getView calls since the last scroll trigger. onCreate, setUpGallery and every trigger
     * in getView reset it to 0.
     */
    int scrollCount = 0;
    /**
     * Set just before a permission request: 1 means download and 2 means share, as read back in
     * onRequestPermissionsResult.
     */
    int pendingAction;
    /**
     * This field and the other plain String fields that follow are read in onCreate with an
     * empty-string default, so a key the bundled file did not define leaves the field empty.
     */
    String shareExtension;
    boolean helpful;
    String shareFileStem;
    String folderSeparator;
    String extensionDot;
    String hemanga;
    String pathSeparator;
    String downloadExtension;
    String numberFallback;
    String adShownMarker;
    String pushpesh;
    String birdsPlacement;
    String loyal;
    String lange;
    String galleryMarker;
    String acdbline;
    String conservePlacement;
    String partnersPlacement;
    String tendedPlacement;
    String partnersMarker;
    String exitAdPlacement;
    String flagsFallback;
    String imageResourceType;
    String chooserTitle;
    String backAdPlacement;
    String exitScreenMarker;
    String galleryScrollPlacement;
    String rateOnlyValue;
    String errorSuffix;
    String defaultMultitude;
    String downloadName;
    String debugMultitude;
    String countdownMarker;
    String galleryStartPlacement;
    String databasePath;
    String shareFolder;
    DatabaseReference versionReference;
    FirebaseDatabase database;
    /**
     * Random draw in 1..drawRange made once per creation. applyConfig compares it with
     * config.wheat to decide whether "postal" is switched off.
     */
    long launchDraw;
    String emptyString;
    /**
     * Parsed from the "jumping" preference. It serves as the version given to local defaults and
     * as the least cached version accepted when Firebase cannot be asked.
     */
    long bundledVersion;
    boolean apron;
    /**
     * Set to true by both Firebase callbacks in onCreate once the version query has answered.
     */
    boolean remoteAnswered;
    RemoteConfig mLocalConfig;
    RemoteConfig defaults;
    /**
     * The most recently parsed configuration. applyConfig, showScrollAd and getView each overwrite
     * it, and onResume reads whatever was parsed last.
     */
    RemoteConfig config;
    long namacharya;
    long resumeCount;
    /**
     * Stays 0 until the first scroll trigger in getView. After that, getView uses the schools
     * threshold instead of gamecube.
     */
    long scrollTriggers;
    /**
     * Version of the cached JSON, taken from "isuzu", or bundledVersion once local defaults have
     * been cached.
     */
    Long cachedVersion;
    AdEntry cachedEntry;
    AdEntry rita;
    /**
     * The Long read from the remote "weight" child. It is null until onDataChange runs and is then
     * replaced by bundledVersion if the node is empty.
     */
    Long remoteVersion;
    /**
     * Also parsed from "jumping". It bounds every random draw and is passed as the PNG quality in
     * shareWallpaper.
     */
    int drawRange;
    /**
     * Passed as the request code to requestPermissions. onRequestPermissionsResult does not
     * compare it.
     */
    int permissionRequestCode;
    SharedPreferences.Editor editor;
    AdEntry remoteEntry;
    String xenical;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both counters are per-instance, so a recreated activity starts counting resumes and
        // scroll triggers again.
        resumeCount = 0L;
        scrollTriggers = 0L;
        // prefs must be assigned before loadBundledConfig, which calls prefs.edit() and then
        // fetches prefs again.
        prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // The reads below depend on the keys this call writes. On a launch where it throws, the
        // values stored by earlier launches remain.
        loadBundledConfig();
        emptyString="";
        // numberFallback is the default for the numeric reads further down. Long.parseLong and
        // Integer.parseInt throw NumberFormatException when the stored value and this fallback are
        // both empty.
        numberFallback = prefs.getString("awful",emptyString);
        flagsFallback = prefs.getString("bedding",emptyString);
        acdbline = prefs.getString("navroz",emptyString);
        conservePlacement = prefs.getString("conserve",emptyString);
        birdsPlacement = prefs.getString("birds",emptyString);

        galleryMarker = prefs.getString("booty",emptyString);
        galleryStartPlacement = prefs.getString("lanternfern", emptyString);
        galleryScrollPlacement = prefs.getString("cobalt",emptyString);
        exitScreenMarker = prefs.getString("hardest",emptyString);
        backAdPlacement =prefs.getString("princes",emptyString);
        exitAdPlacement = prefs.getString("marx",emptyString);
        partnersMarker = prefs.getString("dodgers",emptyString);
        partnersPlacement = prefs.getString("stepping",emptyString);
        tendedPlacement = prefs.getString("tended",emptyString);
        databasePath = prefs.getString("rosemary",emptyString);

        adShownMarker = prefs.getString("elle",emptyString);
        countdownMarker = prefs.getString("gases",emptyString);
        debugMultitude = prefs.getString("quillstone",emptyString);
        defaultMultitude = prefs.getString("harborlight",emptyString);
        errorSuffix = prefs.getString("cloning",emptyString);

        shareFileStem = prefs.getString("fencing",emptyString);
        shareFolder = prefs.getString("xslt",emptyString);
        extensionDot = prefs.getString("syamantak",emptyString);
        folderSeparator = prefs.getString("spinal",emptyString);
        hemanga = prefs.getString("volvo",emptyString);

        pathSeparator = prefs.getString("december",emptyString);
        shareExtension = prefs.getString("chimney",emptyString);
        downloadExtension = prefs.getString("spares",emptyString);
        lange = prefs.getString("range",emptyString);
        loyal = prefs.getString("aggressive",emptyString);

        pushpesh = prefs.getString("behaviors",emptyString);
        flagsFallback = prefs.getString("bedding",emptyString);
        rateOnlyValue = prefs.getString("naathim",emptyString);
        imageResourceType = prefs.getString("cast", emptyString);
        chooserTitle = prefs.getString("witty", emptyString);

        // "jumping" is read three times here, as bundledVersion and as drawRange, so both come
        // from the same stored number.
        bundledVersion = Long.parseLong(prefs.getString("jumping", numberFallback));
        namacharya = Long.parseLong(prefs.getString("airports", numberFallback));
        drawRange = Integer.parseInt(prefs.getString("jumping", numberFallback));

        drawRange = Integer.parseInt(prefs.getString("jumping", numberFallback));

        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scrollCount=0;
        // AdManager is initialised before applyConfig, which can run in this method or later from
        // a Firebase callback.
        AdManager.init(this);
        // Random.nextInt requires drawRange > 0 and returns 0 to drawRange-1, so launchDraw falls
        // in 1..drawRange. For example, drawRange = 100 gives 1..100.
        launchDraw = new Random().nextInt(drawRange) + 1;
        // A fresh editor is needed because loadBundledConfig has already applied the one stored
        // earlier.
        editor = prefs.edit();
        // "acct" gets the galleryMarker value on each launch. onResume reads it back.
        editor.putString("acct", galleryMarker);
        // Launch counter: one more than the stored value, so a third launch stores 3.
        editor.putLong("indicative", 1+prefs.getLong("indicative", 0));
        // "blanco" and "drift" are zeroed each launch and count wallpapers set and downloads
        // during this run. onWallpaperSet and onDownloaded also increment "locale" and "arafat",
        // which are not reset here.
        editor.putLong("blanco", 0);
        editor.putLong("drift", 0);

        editor.putLong("allocation", 0);
        // Each of these keys gets its own random value in 1..drawRange, stored under "excitement"
        // followed by the configured name.
        editor.putLong("excitement"+conservePlacement, new Random().nextInt(drawRange) + 1);
        editor.putLong("excitement"+birdsPlacement, new Random().nextInt(drawRange) + 1);
        editor.putLong("excitement" + galleryStartPlacement, new Random().nextInt(drawRange) + 1);
        editor.putLong("excitement"+galleryScrollPlacement, new Random().nextInt(drawRange) + 1);
        editor.putLong("excitement"+backAdPlacement, new Random().nextInt(drawRange) + 1);
        editor.putLong("excitement"+exitAdPlacement, new Random().nextInt(drawRange) + 1);
        editor.putLong("excitement"+partnersPlacement, new Random().nextInt(drawRange) + 1);
        editor.putLong("excitement"+tendedPlacement, new Random().nextInt(drawRange) + 1);
        // Each launch resets "postal" to on and "hanson" to off, and applyConfig may then change
        // them.
        editor.putBoolean("postal", true);
        editor.putBoolean("hanson", false);
        // Copies the "spine" value into "closeouts" on each launch.
        editor.putString("closeouts", prefs.getString("spine",emptyString));
        // apply updates the in-memory values at once and writes to disk later, so the reads that
        // follow already see them. getSharedPreferences returns the same instance for the same
        // name.
        editor.apply();
        prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        // The gallery is built before any configuration is applied. getView can therefore run
        // while "argument" is still empty, which is why it checks config for null.
        setUpGallery();
        // "argument" holds RemoteConfig as Gson JSON, written by cacheLocalDefaults or
        // downloadRemoteConfig.
        String cachedJson = prefs.getString("argument", emptyString);
        cachedEntry = new AdEntry();

        cachedVersion =0L;
        // "isuzu" is read only when cached JSON exists. With no cache, cachedVersion stays 0 and
        // the branch below seeds local defaults.
        if(!cachedJson.equals(emptyString)) {
            cachedEntry.details = new Gson().fromJson(cachedJson, RemoteConfig.class);
            cachedVersion = prefs.getLong("isuzu", 0L);
            cachedEntry.weight = cachedVersion;
        }
        // With nothing cached, cacheLocalDefaults writes the local defaults under version
        // bundledVersion. applyConfig then always has JSON to parse, even offline.
        if(cachedVersion==0L)
        {cacheLocalDefaults();
            cachedVersion=bundledVersion;
        }
        // Offline, the cached configuration is used only if its version is at least bundledVersion.
        if (!isOnline()) {
            if (cachedVersion >= bundledVersion)
            {applyConfig();
            }
        } else {
            try
            {  if (isPlayServicesAvailable(this)) {
                remoteVersion=null;
                // The instance is kept in a field because seedRemoteDefaults and
                // downloadRemoteConfig use it later from the callbacks.
                database = FirebaseDatabase.getInstance();
                // The node path is databasePath followed by the "mutations" preference. Only its
                // "weight" child is read at this point.
                versionReference = database.getReference(databasePath + prefs.getString("mutations", emptyString)).child("weight");
                remoteAnswered=false;
                // A single-value listener is called once with the current data or an error, on the
                // main thread.
                database.getReference(databasePath +  prefs.getString("mutations", emptyString)).child("weight").addListenerForSingleValueEvent(
                        new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                remoteAnswered=true;
                                remoteVersion = dataSnapshot.getValue(Long.class);
                                // An empty remote node is seeded with the local defaults at
                                // version bundledVersion, and the comparison then treats the
                                // remote version as bundledVersion.
                                if(remoteVersion==null){seedRemoteDefaults();remoteVersion=new Long(bundledVersion);}
                                // When the versions match, the cached JSON is current. A remote
                                // value of 999 also accepts the cache, but only if the cache is at
                                // least bundledVersion. In every other case, downloadRemoteConfig
                                // downloads the full node before applying it.
                                if (remoteVersion.longValue() == cachedVersion.longValue()) {
                                    applyConfig();
                                } else if (remoteVersion == 999L && cachedVersion >= bundledVersion) {
                                    applyConfig();
                                } else {
                                    downloadRemoteConfig();
                                }
                            }
                            @Override
                            public void onCancelled(DatabaseError error) {
                                remoteAnswered=true;
                                // "hanson" is the debug switch, so error toasts appear only when
                                // applyConfig turned it on in an earlier launch.
                                if (prefs.getBoolean("hanson", false))
                                {Toast.makeText(ballistic.this, error.getMessage() , Toast.LENGTH_LONG).show();
                                }
                                if (cachedVersion >= bundledVersion)
                                {applyConfig();
                                }
                            }
                        });
            }else {
                // Without Google Play services, Firebase is not asked and the cached configuration
                // is used under the same version rule as offline.
                if (prefs.getBoolean("hanson", false))
                {Toast.makeText(this, "ahead", Toast.LENGTH_LONG).show();
                }
                if (cachedVersion >= bundledVersion)
                {applyConfig();
                }
            }
            }
            catch (Exception e)
            {
                // Any exception while setting up the Firebase query falls back to the cache under
                // the same rule.
                if (prefs.getBoolean("hanson", false))
                {Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();}
                if (cachedVersion >= bundledVersion)
                {applyConfig();
                }
            }
        }
    }
    /**
     * The answer arrives in onRequestPermissionsResult, which acts on the pendingAction that
     * onClick set before calling this.
     */
    private void requestStoragePermission() {
        // Request the storage permissions.
        ActivityCompat.requestPermissions(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"
        }, permissionRequestCode);
    }
    /**
     * Writes the local defaults to Firebase under version bundledVersion. It uses database, so it
     * can only be called after the database instance is set in onCreate.
     */
    private void seedRemoteDefaults()
    {
        defaults = new RemoteConfig();
        // Each Long.parseLong here throws NumberFormatException if its key holds no number, since
        // the default is an empty string.
        defaults.wheat = Long.parseLong(prefs.getString("cleaning",emptyString));
        // trilokesh always starts at 0 in the defaults.
        defaults.trilokesh = 0L;
        defaults.gamecube = Long.parseLong(prefs.getString("defended",emptyString));
        defaults.schools = Long.parseLong(prefs.getString("lucky",emptyString));
        defaults.dictionary = Long.parseLong(prefs.getString("umbrella",emptyString));
        defaults.bhumi =prefs.getString("virtual",emptyString);
        defaults.airsoft = prefs.getString("captain",emptyString);
        defaults.dhevaneyan= prefs.getString("toggle",emptyString);
        // The defaults carry defaultMultitude. applyConfig takes the debug path only when
        // multitude equals debugMultitude.
        defaults.multitude = defaultMultitude;
        // All eight dilip slots start empty. applyConfig and showScrollAd hand dilip21 and dilip22
        // to AdConfig.
        defaults.dilip11=emptyString;
        defaults.dilip12=emptyString;
        defaults.dilip21=emptyString;
        defaults.dilip22=emptyString;
        defaults.dilip31=emptyString;
        defaults.dilip32=emptyString;
        defaults.dilip41=emptyString;
        defaults.dilip42=emptyString;
        AdEntry entry = new AdEntry();
        entry.weight = bundledVersion;
        entry.details = defaults;
        // setValue replaces the whole node, including its "weight" child, with this entry.
        database.getReference(databasePath + prefs.getString("mutations", emptyString)).setValue(entry);
    }
    /**
     * Builds the same default configuration as seedRemoteDefaults, but caches it locally as JSON
     * with version bundledVersion.
     */
    private void cacheLocalDefaults()
    {
        defaults = new RemoteConfig();
        defaults.wheat = Long.parseLong(prefs.getString("cleaning",emptyString));
        defaults.trilokesh = 0L;
        defaults.gamecube = Long.parseLong(prefs.getString("defended",emptyString));
        defaults.schools = Long.parseLong(prefs.getString("lucky",emptyString));
        defaults.dictionary = Long.parseLong(prefs.getString("umbrella",emptyString));
        defaults.bhumi =prefs.getString("virtual",emptyString);
        defaults.airsoft = prefs.getString("captain",emptyString);
        defaults.dhevaneyan= prefs.getString("toggle",emptyString);
        defaults.multitude = defaultMultitude;
        defaults.dilip11=emptyString;
        defaults.dilip12=emptyString;
        defaults.dilip21=emptyString;
        defaults.dilip22=emptyString;
        defaults.dilip31=emptyString;
        defaults.dilip32=emptyString;
        defaults.dilip41=emptyString;
        defaults.dilip42=emptyString;
        // Storing bundledVersion under "isuzu" with the JSON lets the version checks in onCreate
        // treat these defaults like any other cached configuration.
        editor.putLong("isuzu",bundledVersion);
        editor.putString("argument",new Gson().toJson(defaults));
        editor.apply();
        prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
    }
    private void downloadRemoteConfig()
    {
        // Reads the whole node rather than only "weight", because the configuration body is
        // needed.
        database.getReference(databasePath +  prefs.getString("mutations", emptyString)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        remoteEntry  = null;
                        // getValue maps the node onto AdEntry and returns null when the node has
                        // no data, in which case nothing is cached or applied.
                        remoteEntry  = dataSnapshot.getValue(AdEntry.class);
                        if(remoteEntry !=null) {
                            editor = prefs.edit();
                            // The details and their weight are cached together, so on the next
                            // launch cachedVersion matches the remote version and no download is
                            // needed.
                            editor.putString("argument",new Gson().toJson(remoteEntry.details));
                            editor.putLong("isuzu",remoteEntry.weight);
                            editor.apply();
                            prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
                            applyConfig();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Unlike the other failure paths, this toast does not depend on "hanson",
                        // and the cached configuration is not applied here.
                        Toast.makeText(ballistic.this, "pledged", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }
    /**
     * Applies the cached configuration. "argument" must hold JSON by now, because Gson returns
     * null for an empty string and config.wheat would then throw. cacheLocalDefaults or
     * downloadRemoteConfig always store it before this runs.
     */
    private void applyConfig() {
        prefs.getString("argument", emptyString);
        // fromJson returns null for an empty string, which is why this method relies on JSON
        // having been stored first.
        config = new Gson().fromJson(prefs.getString("argument", emptyString), RemoteConfig.class);
        // wheat acts as a cut-off on the launch draw. With drawRange 100 and wheat 30, draws 31 to
        // 100 turn "postal" off, so ads stay enabled in 30 of 100 launches.
        if (launchDraw > config.wheat)
        {
            editor.putBoolean("postal", false);
            editor.apply();
            prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        }

        // In debug mode "hanson" is turned on and neither ad is loaded or prepared in this call.
        if (config.multitude.equals(debugMultitude))
        {
            editor.putBoolean("hanson", true);
            editor.apply();
            prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        }
        else {
            // A missing slot becomes an empty string so that AdConfig always receives a non-null
            // value.
            if(config.dilip21==null)
            {
                config.dilip21=emptyString;
            }
            AdConfig startAdConfig =new AdConfig(config.dilip21);
            // Each block runs only if every gate passes: both AdManager counters are below the
            // limits in startAdConfig, "transition" is still 0, and "postal" is true.
            if (AdManager.getShowCount(this, galleryStartPlacement)<startAdConfig.dailyShowLimit) {
                if (AdManager.getClickCount(this, galleryStartPlacement) < startAdConfig.dailyClickLimit) {
                    if (prefs.getLong("transition", 0) < 1) {
                        if (prefs.getBoolean("postal", false)) {
                            if (AdManager.shouldShowAd(this, galleryStartPlacement, startAdConfig.startAfter, startAdConfig.every, startAdConfig.drawLimit))
                            {
                                // The network is chosen before loadAd so the start ad uses the
                                // network this slot names.
                                AdManager.setNetwork(startAdConfig.network);
                                AdManager.loadAd(startAdConfig.placement, this, startAdConfig.countdownMillis, galleryStartPlacement);
                            }
                        }
                    }
                }
            }

            if(config.dilip22==null)
            {
                config.dilip22=emptyString;
            }
            AdConfig scrollAdConfig =new AdConfig(config.dilip22);
            if (AdManager.getShowCount(this, galleryScrollPlacement)<scrollAdConfig.dailyShowLimit) {
                if (AdManager.getClickCount(this, galleryScrollPlacement) < scrollAdConfig.dailyClickLimit) {
                    if (prefs.getLong("transition", 0) < 1) {
                        if (prefs.getBoolean("postal", false)) {
                             // Unlike the start block, this one does not call shouldShowAd. It
                             // only prepares the scroll ad, and showScrollAd later decides whether
                             // to launch it.
                             AdManager.setNetwork(scrollAdConfig.network);
                            AdManager.prepareAd(scrollAdConfig.placement, this ,galleryScrollPlacement);
                        }
                    }
                }
            }
        }
    }
    /**
     * Only the write permission is checked. Both the download and the share paths go through this
     * check on API 23 and later.
     */
    public boolean hasStoragePermission() {

        return ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * try-with-resources closes the raw stream whether setWallpaper succeeds or throws.
     */
    private void setWallpaperAt(int position) {
        try (InputStream wallpaper = getResources().openRawResource(resourceIds.get(position))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);
            // The success bookkeeping and the jump to LaunchActivity happen only when no
            // IOException was thrown.
            onWallpaperSet();
        } catch (final IOException e) {
             Log.e("displaying", e.getMessage());
        }
    }

    /**
     * Shows the gallery scroll ad with the same gates as applyConfig. It is triggered from gallery
     * scrolling in ImageAdapter.getView.
     */
    private void showScrollAd() {
        // "argument" is reparsed on each call, so a configuration downloaded after launch is
        // picked up.
        config = new Gson().fromJson(prefs.getString("argument", emptyString), RemoteConfig.class);
        if(config.dilip22==null)
        {
            config.dilip22=emptyString;
        }
        AdConfig scrollAdConfig =new AdConfig(config.dilip22);
        if (AdManager.getShowCount(this, galleryScrollPlacement)<scrollAdConfig.dailyShowLimit) {
            if (AdManager.getClickCount(this, galleryScrollPlacement) < scrollAdConfig.dailyClickLimit) {
                if (prefs.getLong("transition", 0) < 1) {
                    if ( prefs.getBoolean("postal", false)) {
if (AdManager.shouldShowAd(this, galleryScrollPlacement,scrollAdConfig.startAfter,scrollAdConfig.every,scrollAdConfig.drawLimit))
{
    // A prepared ad is launched only if it is ready. Otherwise nothing is shown this time, though
    // getView has already reset scrollCount.
    if (AdManager.isAdReady(this) ) {
        AdManager.launchAd(this,scrollAdConfig.countdownMillis, galleryScrollPlacement);
    }
}
                    }
                }
            }
        }
    }

    /**
     * Turns two string arrays of resource names into ids and appends them to resourceIds and
     * thumbnailIds in array order.
     */
    private void loadImageIds(
            final Resources resources, final String packageName, final int images, final int thumbnails
    ) {
        final String[] imageNames = resources.getStringArray(images);
        for (final String name : imageNames) {
            // imageResourceType supplies the resource type for getIdentifier, so it depends on
            // loadBundledConfig having run. An id of 0 means the name did not resolve, and that
            // entry is skipped.
            final int resId = resources.getIdentifier(name, imageResourceType, packageName);
            if (resId != 0) { resourceIds.add(resId); }
        }
        final String[] thumbnailNames = resources.getStringArray(thumbnails);
        for (final String name : thumbnailNames) {
            final int resId = resources.getIdentifier(name, imageResourceType, packageName);
            if (resId != 0) { thumbnailIds.add(resId); }
        }
    }

    private void initImageIds() {
        // Both lists start empty before loadImageIds fills them. The capacity of 24 is only an
        // initial size.
        thumbnailIds = new ArrayList<Integer>(24);
        resourceIds = new ArrayList<Integer>(24);
        // R.array.trilochan provides the names for the full images and R.array.decatur the names
        // for the thumbnails, matching the images and thumbnails parameters.
        loadImageIds(getResources(), getApplication().getPackageName(), R.array.trilochan, R.array.decatur);
    }

    /**
     * Counts a wallpaper set in "blanco" and "locale", stores the "escort" text in "franklin", and
     * then opens LaunchActivity.
     */
    public void onWallpaperSet() {
        // A new editor is taken because the field may hold one that was already applied elsewhere.
        editor = prefs.edit();
        editor.putString("franklin", prefs.getString("escort",emptyString));
        editor.putLong("blanco", 1+prefs.getLong("blanco", 0));
        editor.putLong("locale", 1+prefs.getLong("locale", 0));
        editor.apply();
        prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        // LaunchActivity is started on top of this activity, and this activity is not finished.
        startActivity(new Intent(this, LaunchActivity.class));
    }

    /**
     * Counts a download in "drift" and "arafat", stores the saved file's name parts in "franklin",
     * and then opens LaunchActivity. downloadName must already be set by saveToDownloads.
     */
    public void onDownloaded() {
        editor = prefs.edit();
        // The part after the "conftest" value is the same "prakat", folderSeparator, name,
        // extensionDot, extension sequence that saveToDownloads appends to the Downloads
        // directory.
        editor.putString("franklin", prefs.getString("conftest",emptyString)+prefs.getString("prakat",emptyString)+folderSeparator+downloadName+extensionDot+downloadExtension);
        editor.putLong("drift", 1+prefs.getLong("drift", 0));
        editor.putLong("arafat", 1+prefs.getLong("arafat", 0));
        editor.apply();
        prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);
        startActivity(new Intent(this, LaunchActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The buttons act on gallery.getSelectedItemPosition(), so each acts on the image the
        // gallery has selected.
        switch (v.getId()) {
            case R.id.wallets:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.soar:
                 // Runtime permission checks apply from API 23. Below that the storage permission
                 // is granted at install, so the action runs directly.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveToDownloads(gallery.getSelectedItemPosition())) {
                            onDownloaded();
                        }
                    } else {
                        // The download is deferred: onRequestPermissionsResult repeats it once
                        // permission is granted.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveToDownloads(gallery.getSelectedItemPosition())) {
                        onDownloaded();
                    }
                }
                break;

            case R.id.clad:
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }

    }
    private void shareWallpaper(int position) {
        // The raw image is decoded into a Bitmap so that it can be written out again as PNG.
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try
        {
            raw.close();
            // The written path is the cache directory joined with
            // pathSeparator+shareFileStem+extensionDot+shareExtension as plain text. The shared
            // file is built from shareFileStem+extensionDot+shareExtension inside that directory.
            // Both name the same file only when pathSeparator supplies the separator.
            File imagePath = new File(getCacheDir(), shareFolder);
            // mkdirs creates the share folder under the cache directory if needed, and its result
            // is not checked.
            imagePath.mkdirs();
            FileOutputStream fos =
                    new FileOutputStream(imagePath + pathSeparator+shareFileStem+extensionDot+shareExtension);
            // PNG is lossless, so Bitmap.compress ignores the quality argument drawRange.
            bitmap.compress(Bitmap.CompressFormat.PNG,  drawRange, fos);
            fos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // On a write failure no share intent is started.
            return;
        }
        File imagePath = new File(getCacheDir(), shareFolder);
        File newFile = new File(imagePath, shareFileStem+extensionDot+shareExtension);
        // FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
        // paths configured for this authority.
        Uri contentUri = FileProvider.getUriForFile(this,"com.syratec.wallpaper.flowersdulalwallpaper", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            // The MIME type is looked up from the provider so that the receiving app knows the
            // image format.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // chooserTitle, read from preferences, titles the app chooser.
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }

    @Override
    protected void onDestroy() {
        // destroyAds runs before super.onDestroy while the activity is still intact. A preview
        // still in progress is then cancelled.
        AdManager.destroyAds(this);
        super.onDestroy();
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }
    
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancelling the earlier decode keeps quick selection changes from stacking up full-size
        // decodes.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancelDecode();
        }

        // Previews are decoded only while apron is false.
        if (!apron) {
            previewTask = (ImagePreviewTask) new ImagePreviewTask(this).execute(position);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // prefs is fetched again so that values written by other screens, such as "transition",
        // are seen here.
        prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);

        // This counts how many times onResume has run for this instance.
        resumeCount =resumeCount+1;
        prefs.getString("acct", emptyString).equals(acdbline);

        // resumeCount counts resumes since creation. The first resume, which follows onCreate, is
        // skipped, and every later resume prepares the gallery scroll ad.
        if(resumeCount>1) {
            boolean shouldContinue=false;
            if(resumeCount==2) {

                if (!prefs.getString("acct", emptyString).equals(countdownMarker)) {
                    prefs.getString("acct", emptyString).equals(countdownMarker);
                }

                shouldContinue = true;
            }
            if(resumeCount>2)
            {
                shouldContinue = true;
            }
            if (shouldContinue)
            {
                // config is set by applyConfig, showScrollAd or getView, so one of them must have
                // run before a second resume.
                if (config.dilip22 == null) {
                    config.dilip22 = emptyString;
                }

                AdConfig scrollAdConfig = new AdConfig(config.dilip22);
                if (AdManager.getShowCount(this, galleryScrollPlacement) < scrollAdConfig.dailyShowLimit) {
                    if (AdManager.getClickCount(this, galleryScrollPlacement) < scrollAdConfig.dailyClickLimit) {

                        if (prefs.getLong("transition", 0) < 1) {
                            if (prefs.getBoolean("postal", false)) {

                                if (AdManager.isAdReady(ballistic.this)) {
                                    // When isAdReady is true, the block runs only if lastKeySuffix
                                    // differs from galleryScrollPlacement, and destroyAds runs
                                    // first.
                                    if(!AdManager.lastKeySuffix.equals(galleryScrollPlacement))
                                    {
                                        AdManager.destroyAds(this);
                                        AdManager.setNetwork(scrollAdConfig.network);
                                        AdManager.prepareAd(scrollAdConfig.placement,ballistic.this,galleryScrollPlacement);
                                    }
                                } else {
                                    // No ad is ready yet, so one is prepared for the next scroll
                                    // trigger.
                                    AdManager.setNetwork(scrollAdConfig.network);
                                    AdManager.prepareAd(scrollAdConfig.placement,ballistic.this,galleryScrollPlacement);
                                }
                                }
                            }
                        }
                    }
                }

                if (!shouldContinue) {
                    finish();
                }
            }



    }

    @Override
    public void onNothingSelected(AdapterView v) {
    }
    /**
     * Only the first result is checked. pendingAction records which button asked for permission:
     * 1 saves and records the download, and 2 shares.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1) {
                if (saveToDownloads(gallery.getSelectedItemPosition())) {
                    onDownloaded();
                }
            }
            // Share needs no success check, because shareWallpaper starts the chooser itself.
            if(pendingAction==2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
// Every activity result is passed to AdManager, whatever the request code.
AdManager.handleResult( requestCode, resultCode, data);
    }
    private boolean saveToDownloads(int position) {
        // This decoded bitmap is not written out. The file is copied byte for byte from the second
        // stream opened below.
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
         // downloadName must name the same image as resourceIds.get(position). This holds only
         // while every name in trilochan resolved in loadImageIds, because unresolved names are
         // dropped and later positions shift.
         downloadName = getResources().getStringArray(R.array.trilochan)[position];
        // The path is built from the Downloads directory, pathSeparator, the "prakat" preference,
        // folderSeparator, the image name, extensionDot and downloadExtension.
        String  filePath =
                String.valueOf(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath()+pathSeparator+prefs.getString("prakat",emptyString))+folderSeparator+downloadName+extensionDot+downloadExtension;

        File file = new File(filePath); // the file to save
        // The raw resource is looked up again by name, so the copied bytes follow downloadName
        // rather than resourceIds.
        InputStream fileInputStream = getResources()
      .openRawResource(getResources()
              .getIdentifier(downloadName,imageResourceType, getPackageName()));
        try {
            raw.close();
            // copy closes fileInputStream. A false return on IOException makes the callers skip
            // onDownloaded.
            copy(fileInputStream, file);
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies the stream in 1024-byte chunks. The destination is overwritten, so a repeated
     * download holds the wallpaper's bytes once.
     */
    public void copy(InputStream in, File dst) throws IOException {
        // Missing parent folders are created. If that fails, the FileOutputStream constructor
        // below throws.
        dst.getParentFile().mkdirs();
        // createNewFile does nothing when the file already exists, and the FileOutputStream that
        // follows truncates it.
        dst.createNewFile();
        FileOutputStream out = new FileOutputStream(dst);
        try {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed in finally, so they are released even when a read or write
            // throws.
            in.close();
            out.close();
        }
     }

    private void addToMediaStore(File pictureFile) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.RELATIVE_PATH, pictureFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, shareFileStem+"/*");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // IS_PENDING marks the inserted row as still being written.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, true);
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    public static boolean ensureFolder( final String path) {

        // Returns true if the path already exists or mkdirs creates it. A failed mkdirs is logged
        // and gives false.
        final File folder = new File(path);
        if (folder.exists()) {
          return true;
        } else {
          if (folder.mkdirs()) {
             return true;
          } else {
             Log.e("unpleasant :: ", "purely");
             return false;
          }

        }
     }

    public boolean isPlayServicesAvailable(Context context) {
        // Only ConnectionResult.SUCCESS counts, so any other status, such as services needing an
        // update, returns false.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {

             return true;
        } else {

            return false;
        }
    }
    private String loadBundledConfig() {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
             final InputStream inputStream;
            // The raw resource holds hex text, two digits for each decoded character.
            inputStream = getResources().openRawResource(R.raw.doctorate);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // The buffer is sized from available(), so a single read is expected to take in the
            // whole resource.
            final char[] buffer = new char[inputStream.available()];
            reader.read(buffer);
            reader.close();
            // The XOR key is derived from two fixed strings by buildKey, and decodeXor uses it to
            // turn the hex text back into lines.
            String xorKey=buildKey("com.syratec.wallpaper.flowersdulalwallpapergoogle","repapllawlaludsrewolf.repapllaw.srewolf.moc");
            String xml = decodeXor(new String(buffer),xorKey);
            editor = prefs.edit();
            // Each decoded line is split on double quotes. A line shaped like x "k" y "v" gives
            // the parts x, k, y and v, so the key is part 1 and the value is part 3.
            String[] lines = xml.split("\n");
            for (int c =0;c<lines.length;c++)
            {
                String[] attributes = lines[c].split("\"");
                // A line with fewer than two quoted strings gives at most three parts and is
                // skipped.
                if(attributes.length >3)
                {
                    String key = attributes[1];
                    String value = attributes[3];
                    editor.putString(key,value);
                }
            }
            // All pairs are applied in one batch before onCreate starts reading them.
            editor.apply();
            prefs = getSharedPreferences("reciprocal", Context.MODE_PRIVATE);

        } catch (final IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return builder.toString();
    }
    /**
     * Decodes one full-size resource off the main thread and shows it in previewView when it
     * finishes.
     */
    class ImagePreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options decodeOptions;
        ballistic owner;

        ImagePreviewTask( ballistic ui) {
            owner = ui;
            decodeOptions = new BitmapFactory.Options();
            // Dithering is off and ARGB_8888 keeps full colour depth for the preview.
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode already inside BitmapFactory, and cancel(true) marks
         * the task as cancelled as well.
         */
        void cancelDecode() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it started skips the decode.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(owner.getResources(),
                        resourceIds.get(params[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // mCancel is set by requestCancelDecode, so a bitmap that finished decoding after
            // cancelDecode was called is recycled instead of shown.
            if (!isCancelled() && !decodeOptions.mCancel) {
                // Help the GC
                if (previewBitmap != null) previewBitmap.recycle();

                final ImageView view = owner.previewView;
                view.setImageBitmap(b);
                previewBitmap = b;

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing previewTask tells onItemSelected and onDestroy that no decode is
                // pending.
                owner.previewTask = null;
            }
            else {
                // A bitmap from a cancelled decode is never displayed, so its memory is freed at
                // once.
                b.recycle();
            }
        }
    }

    /**
     * Supplies thumbnails to the gallery, and counts its own getView calls to trigger the scroll
     * ad.
     */
    private class ImageAdapter extends BaseAdapter {
        ballistic owner;
        ImageAdapter(ballistic context) {
            owner = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount() {
            // The gallery has as many items as thumbnails resolved.
            return owner.thumbnailIds.size();
        }

        public Object getItem(int position) {
            // Items and ids are just the position, since the data lives in thumbnailIds.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        private LayoutInflater inflater;

        /**
         * Every getView call counts as scrolling. The first trigger fires when scrollCount - 5
         * exceeds gamecube, so gamecube = 10 fires on the 16th call. Later triggers fire when
         * scrollCount exceeds schools. scrollTriggers records how many triggers have fired.
         */
        public View getView(int index, View convertView, ViewGroup parent) {
            scrollCount++;
            // Reparsed on each call, and null while "argument" is still empty, in which case the
            // scroll counting below is skipped.
            config = new Gson().fromJson(prefs.getString("argument", emptyString), RemoteConfig.class);
            if(config!=null){
                if(scrollTriggers==0)
                {
                    if (owner.scrollCount-5 > config.gamecube) {
                        owner.showScrollAd();
                        owner.scrollCount = 0;
                        scrollTriggers = scrollTriggers + 1;
                    }
                }
                else {
                    if (owner.scrollCount > config.schools) {
                        owner.showScrollAd();
                        owner.scrollCount = 0;
                        scrollTriggers = scrollTriggers + 1;
                    }

                }
            }
            ImageView imageView;

            // A recycled view is reused when the gallery supplies one. Otherwise a new ImageView
            // is inflated from R.layout.uncovered.
            if (convertView == null) {

                imageView = (ImageView) inflater.inflate( R.layout.uncovered, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int thumbnailResId = owner.thumbnailIds.get(index);
            imageView.setImageResource(thumbnailResId);
            
            Drawable drawable = imageView.getDrawable();
            if(drawable != null) {
                drawable.setDither(true);
            } else {
                // Logged when the thumbnail resource gave no drawable.
                Log.e("bleeding", String.format("committing",
                        thumbnailResId, index));
            }
            return imageView;
        }
    }
    /**
     * Turns each pair of hex digits into a number and XORs it with one key character. For example,
     * the pair "41" is 65, and with a key character of code 1 it yields the character with code
     * 64.
     */
    private static String decodeXor(String encryptedString,String splKey)
    {
        StringBuilder sb=new StringBuilder();
        // The key is doubled until it has at least one character per hex pair. A 5-character key
        // against 24 hex digits needs 12 characters and grows 5, 10, 20.
        while(splKey.length() < encryptedString.length()/2)
        {
            splKey=splKey+splKey;
        }
        for(int i=0;i<encryptedString.length();i=i+2)
        {
            // The input must have an even length, or the last substring call throws
            // StringIndexOutOfBoundsException.
            String sub = encryptedString.substring(i,i+2);
            // Non-hex characters make parseInt throw NumberFormatException.
            int d = Integer.parseInt(sub, 16);
            int k = (int)splKey.charAt(i/2);
            sb.append(Character.toString((char) (d ^ k)));
        }
        return sb.toString();
    }
    /**
     * XORs the two strings character by character and writes each result as hex, so the output is
     * twice as long as strKey when every XOR fits in two digits.
     */
    private static String buildKey(String strKey, String strVal )
    {
        String encrypted = "";
        // strVal is doubled until it is at least as long as strKey, so charAt(i) stays in range.
        while(strVal.length() < strKey.length())
        {
            strVal=strVal+strVal;
        }
        for(int i=0;i< strKey.length();i++)
        {
            char ch1 = strKey.charAt(i);
            char ch2 = strVal.charAt(i);
            Integer i1 = Integer.valueOf(ch1);
            Integer i2 = Integer.valueOf(ch2);
            int xor = i1 ^ i2;
            // toHexString drops leading zeros, so a value of 7 gives "7" and the loop pads it to
            // "07".
            String hex = Integer.toHexString(xor);
            while(hex.length()<2)
            {
                hex="0"+hex;
            }
            if(i==0) {
                encrypted = hex;
            }
            else {
                encrypted = encrypted + hex;
            }
        }
        return encrypted;
    }
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
    /**
     * initImageIds must run before the adapter is attached, because getCount and getView read
     * thumbnailIds.
     */
    private void setUpGallery() {
        scrollCount=0;
        this.setContentView(R.layout.globally);
        // Must run before the adapter below is attached, as the javadoc above requires.
        initImageIds();

        this.setContentView(R.layout.globally);
        gallery = findViewById(R.id.proper);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires once the fling settles rather than for
        // every item passed, so fewer previews are decoded.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.wallets).setOnClickListener(this);
        findViewById(R.id.soar).setOnClickListener(this);
        findViewById(R.id.clad).setOnClickListener(this);
        // previewView is the ImageView that ImagePreviewTask fills with the decoded bitmap.
        previewView = findViewById(R.id.quake);
    }
}
