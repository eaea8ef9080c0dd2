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

public class ballistic extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Gallery gallery;
    private ImageView previewView;
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;
    SharedPreferences prefs;
    private ImagePreviewTask previewTask;
    private Bitmap previewBitmap;
    int scrollCount = 0;
    int curves;
    String part;
    boolean helpful;
    String prenatal;
    String meet;
    String skye;
    String hemanga;
    String phenil;
    String vapor;
    String make;
    String visiting;
    String pushpesh;
    String standing;
    String loyal;
    String lange;
    String conquer;
    String acdbline;
    String visibility;
    String abhilash;
    String diversion;
    String paralegal;
    String stroke;
    String admits;
    String chandrakanta;
    String persistent;
    String devachandra;
    String irving;
    String mukunda;
    String audited;
    String noun;
    String artery;
    String inmate;
    String remedies;
    String albania;
    String campground;
    String lingamoorthy;
    String backpack;
    DatabaseReference doesnt;
    FirebaseDatabase dubai;
    long prejudice;
    String emptyString;
    long kalap;
    boolean apron;
    boolean carefully;
    RemoteConfig mLocalConfig;
    RemoteConfig ricky;
    RemoteConfig sellers;
    long namacharya;
    long enactment;
    long democrats;
    Long abramoff;
    AdEntry nirijhar;
    AdEntry rita;
    Long playlist;
    int crosse;
    int lore;
    SharedPreferences.Editor editor;
    AdEntry container;
    String xenical;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enactment = 0L;
        democrats = 0L;
        prefs = getSharedPreferences("reciprocal", 0);
        editor = prefs.edit();
        sensible();
        emptyString="";
        make = prefs.getString("awful",emptyString);
        admits = prefs.getString("bedding",emptyString);
        acdbline = prefs.getString("navroz",emptyString);
        visibility = prefs.getString("conserve",emptyString);
        standing = prefs.getString("birds",emptyString);

        conquer = prefs.getString("booty",emptyString);
        campground = prefs.getString("lanternfern", emptyString);
        mukunda = prefs.getString("cobalt",emptyString);
        irving = prefs.getString("hardest",emptyString);
        devachandra =prefs.getString("princes",emptyString);
        stroke = prefs.getString("marx",emptyString);
        paralegal = prefs.getString("dodgers",emptyString);
        abhilash = prefs.getString("stepping",emptyString);
        diversion = prefs.getString("tended",emptyString);
        lingamoorthy = prefs.getString("rosemary",emptyString);

        visiting = prefs.getString("elle",emptyString);
        albania = prefs.getString("gases",emptyString);
        remedies = prefs.getString("quillstone",emptyString);
        artery = prefs.getString("harborlight",emptyString);
        noun = prefs.getString("cloning",emptyString);

        prenatal = prefs.getString("fencing",emptyString);
        backpack = prefs.getString("xslt",emptyString);
        skye = prefs.getString("syamantak",emptyString);
        meet = prefs.getString("spinal",emptyString);
        hemanga = prefs.getString("volvo",emptyString);

        phenil = prefs.getString("december",emptyString);
        part = prefs.getString("chimney",emptyString);
        vapor = prefs.getString("spares",emptyString);
        lange = prefs.getString("range",emptyString);
        loyal = prefs.getString("aggressive",emptyString);

        pushpesh = prefs.getString("behaviors",emptyString);
        admits = prefs.getString("bedding",emptyString);
        audited = prefs.getString("naathim",emptyString);
        chandrakanta = prefs.getString("cast", emptyString);
        persistent = prefs.getString("witty", emptyString);

        // Long.parseLong and Integer.parseInt throw NumberFormatException on an empty string.
        // "jumping" and "airports" therefore must be present in the decoded configuration, unless
        // "awful" holds a number.
        kalap = Long.parseLong(prefs.getString("jumping", make));
        namacharya = Long.parseLong(prefs.getString("airports", make));
        crosse = Integer.parseInt(prefs.getString("jumping", make));

        crosse = Integer.parseInt(prefs.getString("jumping", make));

        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scrollCount=0;
        AdManager.init(this);
        // Random.nextInt requires crosse > 0 and returns 0 to crosse-1, so prejudice falls in
        // 1..crosse. For example, crosse = 100 gives 1..100.
        prejudice = new Random().nextInt((int)crosse) + 1;
        // Per-launch state: the launch count in "indicative" is incremented, while the "blanco",
        // "drift" and "allocation" counters are reset to zero.
        editor = prefs.edit();
        editor.putString("acct", conquer);
        editor.putLong("indicative", 1+prefs.getLong("indicative", 0));
        editor.putLong("blanco", 0);
        editor.putLong("drift", 0);

        editor.putLong("allocation", 0);
        // Each of these keys gets its own random value in 1..crosse, stored under "excitement"
        // followed by the configured name.
        editor.putLong("excitement"+visibility, new Random().nextInt((int)crosse) + 1);
        editor.putLong("excitement"+standing, new Random().nextInt((int)crosse) + 1);
        editor.putLong("excitement" + campground, new Random().nextInt((int) crosse) + 1);
        editor.putLong("excitement"+mukunda, new Random().nextInt((int)crosse) + 1);
        editor.putLong("excitement"+devachandra, new Random().nextInt((int)crosse) + 1);
        editor.putLong("excitement"+stroke, new Random().nextInt((int)crosse) + 1);
        editor.putLong("excitement"+abhilash, new Random().nextInt((int)crosse) + 1);
        editor.putLong("excitement"+diversion, new Random().nextInt((int)crosse) + 1);
        // Each launch resets "postal" to on and "hanson" to off, and inorganic may then change
        // them.
        editor.putBoolean("postal", true);
        editor.putBoolean("hanson", false);
        editor.putString("closeouts", prefs.getString("spine",emptyString));
        editor.apply();
        prefs = getSharedPreferences("reciprocal", 0);
        trambak();
        Gson gson = new Gson();
        // This local shadows the remedies field. The field still holds "quillstone" and is what
        // inorganic compares against.
        String remedies = prefs.getString("argument", emptyString);
        nirijhar = new AdEntry();

        abramoff =0L;
        // "isuzu" is read only when cached JSON exists. With no cache, abramoff stays 0 and the
        // branch below seeds local defaults.
        if(!remedies.equals(emptyString)) {
            nirijhar.details = gson.fromJson(remedies, RemoteConfig.class);
            abramoff = prefs.getLong("isuzu", 0L);
            nirijhar.weight = abramoff;
        }
        // With nothing cached, heman writes the local defaults under version kalap. inorganic then
        // always has JSON to parse, even offline.
        if(abramoff==0L)
        {heman();
            abramoff=kalap;
        }
        // Offline, the cached configuration is used only if its version is at least kalap.
        if (!ekaksha()) {
            if (abramoff >= kalap)
            {inorganic();
            }
        } else {
            try
            {  if (parsing(this)) {
                playlist=null;
                dubai = FirebaseDatabase.getInstance();
                doesnt = dubai.getReference(lingamoorthy + prefs.getString("mutations", emptyString)).child("weight");
                carefully=false;
                dubai.getReference(lingamoorthy +  prefs.getString("mutations", emptyString)).child("weight").addListenerForSingleValueEvent(
                        new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                carefully=true;
                                playlist = dataSnapshot.getValue(Long.class);
                                // An empty remote node is seeded with the local defaults at
                                // version kalap, and the comparison then treats the remote version
                                // as kalap.
                                if(playlist==null){admissions();playlist=new Long(kalap);}
                                // When the versions match, the cached JSON is current. A remote
                                // value of 999 also accepts the cache, but only if the cache is at
                                // least kalap. In every other case, torn downloads the full node
                                // before applying it.
                                if (playlist.longValue() == abramoff.longValue()) {
                                    inorganic();
                                } else if (playlist == 999L && abramoff >= kalap) {
                                    inorganic();
                                } else {
                                    torn();
                                }
                            }
                            @Override
                            public void onCancelled(DatabaseError error) {
                                carefully=true;
                                if (prefs.getBoolean("hanson", false))
                                {Toast toast = Toast.makeText(ballistic.this, error.getMessage() , Toast.LENGTH_LONG);
                                    toast.show();
                                }
                                if (abramoff >= kalap)
                                {inorganic();
                                }
                            }
                        });
            }else {
                if (prefs.getBoolean("hanson", false))
                {Toast toast = Toast.makeText(this, "ahead", Toast.LENGTH_LONG);
                    toast.show();
                }
                if (abramoff >= kalap)
                {inorganic();
                }
            }
            }
            catch (Exception e)
            {
                if (prefs.getBoolean("hanson", false))
                {Toast toast = Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG);
                    toast.show();}
                if (abramoff >= kalap)
                {inorganic();
                }
            }
        }
    }
    private void veera() {
        // Request the storage permissions.
        ActivityCompat.requestPermissions(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"
        }, lore);
    }
    /**
     * Writes the local defaults to Firebase under version kalap. It uses dubai, so it can only be
     * called after the database instance is set in onCreate.
     */
    private void admissions()
    {
        ricky = new RemoteConfig();
        ricky.wheat = Long.parseLong(prefs.getString("cleaning",emptyString));
        ricky.trilokesh = 0L;
        ricky.gamecube = Long.parseLong(prefs.getString("defended",emptyString));
        ricky.schools = Long.parseLong(prefs.getString("lucky",emptyString));
        ricky.dictionary = Long.parseLong(prefs.getString("umbrella",emptyString));
        ricky.bhumi =prefs.getString("virtual",emptyString);
        ricky.airsoft = prefs.getString("captain",emptyString);
        ricky.dhevaneyan= prefs.getString("toggle",emptyString);
        ricky.multitude = artery;
        ricky.dilip11=emptyString;
        ricky.dilip12=emptyString;
        ricky.dilip21=emptyString;
        ricky.dilip22=emptyString;
        ricky.dilip31=emptyString;
        ricky.dilip32=emptyString;
        ricky.dilip41=emptyString;
        ricky.dilip42=emptyString;
        AdEntry vinesh = new AdEntry();
        vinesh.weight = kalap;
        vinesh.details = ricky;
        dubai.getReference(lingamoorthy + prefs.getString("mutations", emptyString)).setValue(vinesh);
    }
    /**
     * Builds the same default configuration as admissions, but caches it locally as JSON with
     * version kalap.
     */
    private void heman()
    {
        ricky = new RemoteConfig();
        ricky.wheat = Long.parseLong(prefs.getString("cleaning",emptyString));
        ricky.trilokesh = 0L;
        ricky.gamecube = Long.parseLong(prefs.getString("defended",emptyString));
        ricky.schools = Long.parseLong(prefs.getString("lucky",emptyString));
        ricky.dictionary = Long.parseLong(prefs.getString("umbrella",emptyString));
        ricky.bhumi =prefs.getString("virtual",emptyString);
        ricky.airsoft = prefs.getString("captain",emptyString);
        ricky.dhevaneyan= prefs.getString("toggle",emptyString);
        ricky.multitude = artery;
        ricky.dilip11=emptyString;
        ricky.dilip12=emptyString;
        ricky.dilip21=emptyString;
        ricky.dilip22=emptyString;
        ricky.dilip31=emptyString;
        ricky.dilip32=emptyString;
        ricky.dilip41=emptyString;
        ricky.dilip42=emptyString;
        Gson gson = new Gson();
        String jsonStatutory = gson.toJson(ricky);
        editor.putLong("isuzu",kalap);
        editor.putString("argument",jsonStatutory);
        editor.apply();
        prefs = getSharedPreferences("reciprocal", 0);
    }
    /**
     * Downloads the full remote node, caches its configuration and version as "argument" and
     * "isuzu", and then applies it. A null snapshot leaves the cache as it was. Unlike onCreate,
     * the toast on cancel does not depend on "hanson".
     */
    private void torn()
    {
        dubai.getReference(lingamoorthy +  prefs.getString("mutations", emptyString)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        container  = null;
                        container  = dataSnapshot.getValue(AdEntry.class);
                        if(container !=null) {
                            editor = prefs.edit();
                            Gson gson = new Gson();
                            String jsonStatutory = gson.toJson(container.details);
                            editor.putString("argument",jsonStatutory);
                            editor.putLong("isuzu",container.weight);
                            editor.apply();
                            prefs = getSharedPreferences("reciprocal", 0);
                            inorganic();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Toast toast = Toast.makeText(ballistic.this, "pledged", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
        );
    }
    /**
     * Applies the cached configuration. "argument" must hold JSON by now, because Gson returns
     * null for an empty string and sellers.wheat would then throw. heman or torn always store it
     * before this runs.
     */
    private void inorganic() {
        prefs.getString("argument", emptyString);
        Gson gson = new Gson();
        sellers = gson.fromJson(prefs.getString("argument", emptyString), RemoteConfig.class);
        // When the launch-time random draw is above wheat, "postal" is turned off, and all of the
        // action blocks below are skipped for this session.
        if (prejudice > sellers.wheat)
        {
            editor.putBoolean("postal", false);
            editor.apply();
            prefs = getSharedPreferences("reciprocal", 0);
        }

        // A matching multitude turns on "hanson", which enables the error toasts in onCreate, and
        // skips both blocks below.
        if (sellers.multitude.equals(remedies))
        {
            editor.putBoolean("hanson", true);
            editor.apply();
            prefs = getSharedPreferences("reciprocal", 0);
        }
        else {
            if(sellers.dilip21==null)
            {
                sellers.dilip21=emptyString;
            }
            AdConfig soothing =new AdConfig(sellers.dilip21);
            // Each block runs only if every gate passes: both property counters are below the
            // limits in soothing, "transition" is still 0, and "postal" is true.
            if (AdManager.getShowCount(this, campground)<soothing.dailyShowLimit) {
                if (AdManager.getClickCount(this, campground) < soothing.dailyClickLimit) {
                    if (prefs.getLong("transition", 0) < 1) {
                        if (prefs.getBoolean("postal", false)) {
                            if (AdManager.shouldShowAd(this, campground, soothing.startAfter, soothing.every, soothing.drawLimit))
                            {
                                AdManager.setNetwork(soothing.network);
                                AdManager.loadAd(soothing.placement, this, soothing.countdownMillis, campground);
                            }
                        }
                    }
                }
            }

            if(sellers.dilip22==null)
            {
                sellers.dilip22=emptyString;
            }
            AdConfig s2 =new AdConfig(sellers.dilip22);
            if (AdManager.getShowCount(this, mukunda)<s2.dailyShowLimit) {
                if (AdManager.getClickCount(this, mukunda) < s2.dailyClickLimit) {
                    if (prefs.getLong("transition", 0) < 1) {
                        if (prefs.getBoolean("postal", false)) {
                             AdManager.setNetwork(s2.network);
                            AdManager.prepareAd(s2.placement, this ,mukunda);
                        }
                    }
                }
            }
        }
    }
    public boolean science() {

        return ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets the wallpaper from the raw resource. The success counters and the next screen run only
     * if that succeeds, and an IOException is only logged.
     */
    private void axial(int position) {
        try (InputStream wallpaper = getResources().openRawResource(resourceIds.get(position))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);
            dhinanta();
        } catch (final IOException e) {
             Log.e("displaying", e.getMessage());
        }
    }

    /**
     * Runs the mukunda block with the same gates as inorganic. It is triggered from gallery
     * scrolling in ImageAdapter.getView.
     */
    private void dayton() {
        Gson gson = new Gson();
        sellers = gson.fromJson(prefs.getString("argument", emptyString), RemoteConfig.class);
        if(sellers.dilip22==null)
        {
            sellers.dilip22=emptyString;
        }
        AdConfig soothing =new AdConfig(sellers.dilip22);
        if (AdManager.getShowCount(this, mukunda)<soothing.dailyShowLimit) {
            if (AdManager.getClickCount(this, mukunda) < soothing.dailyClickLimit) {
                if (prefs.getLong("transition", 0) < 1) {
                    if ( prefs.getBoolean("postal", false)) {
if (AdManager.shouldShowAd(this, mukunda,soothing.startAfter,soothing.every,soothing.drawLimit))
{
    if (AdManager.isAdReady(this) ) {
        AdManager.launchAd(this,soothing.countdownMillis, mukunda);
    }
}
                    }
                }
            }
        }
    }

    private void halt(
            final Resources resources, final String packageName, final int albums, final int thumbnails
    ) {
        final String[] imageNames = resources.getStringArray(albums);
        for (final String name : imageNames) {
            // chandrakanta supplies the resource type for getIdentifier, so it depends on sensible
            // having run. An id of 0 means the name did not resolve, and that entry is skipped.
            final int resId = resources.getIdentifier(name, chandrakanta, packageName);
            if (resId != 0) { resourceIds.add(resId); }
        }
        final String[] thumbnailNames = resources.getStringArray(thumbnails);
        for (final String name : thumbnailNames) {
            final int resId = resources.getIdentifier(name, chandrakanta, packageName);
            if (resId != 0) { thumbnailIds.add(resId); }
        }
    }

    private void probe() {
        // Both lists start empty before halt fills them. The capacity of 24 is only an initial
        // size.
        thumbnailIds = new ArrayList<Integer>(24);
        resourceIds = new ArrayList<Integer>(24);
        halt(getResources(), getApplication().getPackageName(), R.array.trilochan, R.array.decatur);
    }

    /**
     * Counts a wallpaper set in "blanco" and "locale", stores the "escort" text in "franklin", and
     * then opens permit.
     */
    public void dhinanta() {
        editor = prefs.edit();
        editor.putString("franklin", prefs.getString("escort",emptyString));
        editor.putLong("blanco", 1+prefs.getLong("blanco", 0));
        editor.putLong("locale", 1+prefs.getLong("locale", 0));
        editor.apply();
        prefs = getSharedPreferences("reciprocal", 0);
        Intent j = new Intent(this, LaunchActivity.class);

        startActivity(j);
    }

    /**
     * Counts a download in "drift" and "arafat", stores the saved file's name parts in "franklin",
     * and then opens permit. inmate must already be set by luckily.
     */
    public void fully() {
        editor = prefs.edit();
        editor.putString("franklin", prefs.getString("conftest",emptyString)+prefs.getString("prakat",emptyString)+meet+inmate+skye+vapor);
        editor.putLong("drift", 1+prefs.getLong("drift", 0));
        editor.putLong("arafat", 1+prefs.getLong("arafat", 0));
        editor.apply();
        prefs = getSharedPreferences("reciprocal", 0);
        Intent j = new Intent(this, LaunchActivity.class);

        startActivity(j);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallets:
                axial(gallery.getSelectedItemPosition());
                break;
            case R.id.soar:
                 if (Build.VERSION.SDK_INT >= 23) {
                    if (science()) {
                        if (luckily(gallery.getSelectedItemPosition())) {
                            fully();
                        }
                    } else {
                        // Remembers the pending action so onRequestPermissionsResult can resume it
                        // once storage access is granted.
                        curves = 1;
                        veera();
                    }
                } else {
                    if (luckily(gallery.getSelectedItemPosition())) {
                        fully();
                    }
                }
                break;

            case R.id.clad:
                 if (Build.VERSION.SDK_INT >= 23) {
                    if (science()) {
                        cruising(gallery.getSelectedItemPosition());
                    } else {
                        curves = 2;
                        veera();
                    }
                } else {
                    cruising(gallery.getSelectedItemPosition());
                }
                break;
        }

    }
    private void cruising(int position) {
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try
        {
            raw.close();
            // The written path is the cache directory joined with phenil+prenatal+skye+part as
            // plain text. The shared file is built from prenatal+skye+part inside that directory.
            // Both name the same file only when phenil supplies the separator.
            File imagePath = new File(getCacheDir(), backpack);
            imagePath.mkdirs();
            FileOutputStream fos =
                    new FileOutputStream(imagePath + phenil+prenatal+skye+part);
            // PNG is lossless, so Bitmap.compress ignores the quality argument crosse.
            bitmap.compress(Bitmap.CompressFormat.PNG,  crosse, fos);
            fos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(getCacheDir(), backpack);
        File newFile = new File(imagePath, prenatal+skye+part);
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this,"com.syratec.wallpaper.flowersdulalwallpaper", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, persistent));
        }
    }

    @Override
    protected void onDestroy() {
        // evaluating runs before super.onDestroy while the activity is still intact. A preview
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
        // Cancels any preview decode still running, so that only the newest selection can update
        // the preview.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.supportive();
        }

        if (!apron) {
            previewTask = (ImagePreviewTask) new ImagePreviewTask(this).execute(position);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("reciprocal", 0);

        enactment =enactment+1;
        prefs.getString("acct", emptyString).equals(acdbline);

        // enactment counts resumes since creation. The first resume, which follows onCreate, is
        // skipped, and every later resume runs the mukunda block.
        if(enactment>1) {
            boolean gala=false;
            if(enactment==2) {

                if (!prefs.getString("acct", emptyString).equals(albania)) {
                    prefs.getString("acct", emptyString).equals(albania);
                }

                gala = true;
            }
            if(enactment>2)
            {
                gala = true;
            }
            if (gala)
            {
                // sellers is set by inorganic, dayton or getView, so one of them must have run
                // before a second resume.
                if (sellers.dilip22 == null) {
                    sellers.dilip22 = emptyString;
                }

                AdConfig soothing = new AdConfig(sellers.dilip22);
                if (AdManager.getShowCount(this, mukunda) < soothing.dailyShowLimit) {
                    if (AdManager.getClickCount(this, mukunda) < soothing.dailyClickLimit) {

                        if (prefs.getLong("transition", 0) < 1) {
                            if (prefs.getBoolean("postal", false)) {

                                if (AdManager.isAdReady(ballistic.this)) {
                                    // When novell is true, the block runs only if sunrise differs
                                    // from mukunda, and evaluating runs first.
                                    if(!AdManager.lastKeySuffix.equals(mukunda))
                                    {
                                        AdManager.destroyAds(this);
                                        AdManager.setNetwork(soothing.network);
                                        AdManager.prepareAd(soothing.placement,ballistic.this,mukunda);
                                    }
                                } else {
                                    AdManager.setNetwork(soothing.network);
                                    AdManager.prepareAd(soothing.placement,ballistic.this,mukunda);
                                }
                                }
                            }
                        }
                    }
                }

                if (!gala) {
                    finish();
                }
            }



    }

    @Override
    public void onNothingSelected(AdapterView v) {
    }
    /**
     * Only the first result is checked. curves records which button asked for permission: 1 saves
     * and records the download, and 2 shares.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(curves==1) {
                if (luckily(gallery.getSelectedItemPosition())) {
                    fully();
                }
            }
            if(curves==2) {
                cruising(gallery.getSelectedItemPosition());
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
AdManager.handleResult( requestCode, resultCode, data);
    }
    private boolean luckily(int position) {
        InputStream raw = getResources().openRawResource(resourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
         // inmate must name the same image as resourceIds.get(position). This holds only while
         // every name in trilochan resolved in halt, because unresolved names are dropped and
         // later positions shift.
         inmate = getResources().getStringArray(R.array.trilochan)[position];
        String  filePath =
                String.valueOf(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath()+phenil+prefs.getString("prakat",emptyString))+meet+inmate+skye+vapor;

        File file = new File(filePath); // the file to save
        InputStream fileInputStream = getResources()
      .openRawResource(getResources()
              .getIdentifier(inmate,chandrakanta, getPackageName()));
        try {
            raw.close();
            train(fileInputStream, file);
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
    public void train(InputStream in, File dst) throws IOException {
        dst.getParentFile().mkdirs();
        dst.createNewFile();
        FileOutputStream out = new FileOutputStream(dst);
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
     }

    private void towing(File pictureFile) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.RELATIVE_PATH, pictureFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, prenatal+"/*");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, true);
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Returns true if the directory exists or was created. It returns false only when mkdirs
     * fails.
     */
    public static boolean madhur( final String path) {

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

    public boolean parsing(Context context) {
        int isoogleAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (isoogleAvailable == ConnectionResult.SUCCESS) {

             return true;
        } else {

            return false;
        }
    }
    /**
     * Fills "reciprocal" from the encoded raw resource. It must run before any of the getString
     * calls in onCreate, because every configuration string and number read there comes from this
     * step.
     */
    private String sensible() {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
             final InputStream inputStream;
            inputStream = getResources().openRawResource(R.raw.doctorate);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            final char[] buffer = new char[inputStream.available()];
            reader.read(buffer);
            reader.close();
            String marvel=buildKey("com.syratec.wallpaper.flowersdulalwallpapergoogle","repapllawlaludsrewolf.repapllaw.srewolf.moc");
            String xml = decodeXor(new String(buffer),marvel);
            editor = prefs.edit();
            String[] lines = xml.split("\n");
            for (int c =0;c<lines.length;c++)
            {
                // Each decoded line is split on double quotes, so a line shaped like name="key"
                // value="text" gives the key at index 1 and the value at index 3. Lines with fewer
                // than four pieces are skipped.
                String[] attributes = lines[c].split("\"");
                if(attributes.length >3)
                {
                    String key = attributes[1];
                    String value = attributes[3];
                    editor.putString(key,value);
                }
            }
            editor.apply();
            prefs = getSharedPreferences("reciprocal", 0);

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
    class ImagePreviewTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options decodeOptions;
        ballistic owner;

        ImagePreviewTask( ballistic ui) {
            owner = ui;
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Stops a decode that is already in progress, as well as the task itself.
         */
        void supportive() {
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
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
            // A cancelled or superseded result is recycled here. Only an accepted bitmap replaces
            // previewBitmap, and the old one is recycled first.
            if (b == null) return;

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

                // Clearing the reference marks the preview as finished, so a later selection does
                // not try to cancel it.
                owner.previewTask = null;
            }
            else {
                b.recycle();
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {
        ballistic owner;
        ImageAdapter(ballistic context) {
            owner = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount() {
            return owner.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        private LayoutInflater inflater;

        /**
         * Every getView call counts as scrolling. The first trigger fires when scrollCount - 5
         * exceeds gamecube, so gamecube = 10 fires on the 16th call. Later triggers fire when
         * scrollCount exceeds schools. democrats records how many triggers have fired.
         */
        public View getView(int index, View convertView, ViewGroup parent) {
            scrollCount++;
            sellers = new Gson().fromJson(prefs.getString("argument", emptyString), RemoteConfig.class);
            if(sellers!=null){
                if(democrats==0)
                {
                    int matching=owner.scrollCount-5;
                    if (matching > sellers.gamecube) {
                        owner.dayton();
                        owner.scrollCount = 0;
                        democrats = democrats + 1;
                    }
                }
                else {
                    if (owner.scrollCount > sellers.schools) {
                        owner.dayton();
                        owner.scrollCount = 0;
                        democrats = democrats + 1;
                    }

                }
            }
            ImageView imageView;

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
                Log.e("bleeding", String.format("committing",
                        thumbnailResId, index));
            }
            return imageView;
        }
    }
    /**
     * Decodes text stored as two hex digits per character: each pair is parsed base 16 and XORed
     * with the key character at half its index. The key is doubled until it covers half the input
     * length. For example, the pair "61" (97) with key character 'B' (66) gives 35, which is '#'.
     * An odd-length input throws at the last substring.
     */
    private static String decodeXor(String encryptedString,String splKey)
    {
        StringBuilder sb=new StringBuilder();
        while(splKey.length() < encryptedString.length()/2)
        {
            splKey=splKey+splKey;
        }
        for(int i=0;i<encryptedString.length();i=i+2)
        {
            String sub = encryptedString.substring(i,i+2);
            int d = Integer.parseInt(sub, 16);
            int k = (int)splKey.charAt(i/2);
            sb.append(Character.toString((char) (d ^ k)));
        }
        return sb.toString();
    }
    /**
     * Builds the key by XORing each character of strKey with strVal, which is repeated until it is
     * at least as long. Each result is written as two lowercase hex digits, so 'a' (0x61) with 'b'
     * (0x62) gives "03". The output is twice the length of strKey, and decodeXor then uses these
     * hex digit characters as its key.
     */
    private static String buildKey(String strKey, String strVal )
    {
        String encrypted = "";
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
            String hex = Integer.toHexString(xor);
            // A result below 0x10 yields a single digit, so it is left-padded to keep every
            // character at exactly two digits.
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
    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean ekaksha() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }
    /**
     * probe must run before the adapter is attached, because getCount and getView read
     * thumbnailIds.
     */
    private void trambak() {
        scrollCount=0;
        this.setContentView(R.layout.globally);
        probe();

        this.setContentView(R.layout.globally);
        gallery = (Gallery) findViewById(R.id.proper);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.wallets).setOnClickListener(this);
        findViewById(R.id.soar).setOnClickListener(this);
        findViewById(R.id.clad).setOnClickListener(this);
        previewView = (ImageView) findViewById(R.id.quake);
    }
}
