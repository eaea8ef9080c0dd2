/*
 * Shared base for the Robolectric tests: background AsyncTask work runs inline, preferences come
 * from the app's reciprocal file, and the database node's path is joined from two of those
 * preferences. publish writes an AdEntry built from the cached configuration, so it needs a launch
 * beforehand to have that cache and the bundled version.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.Consumer;

/** Shared steps: the app's launches, its preferences and its remote node. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void runBackgroundWorkInline() {
        // AsyncTask work then runs on the calling thread, so the background part of a launch is
        // done before the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("reciprocal", 0);
    }

    static String pref(String key) {
        return prefs().getString(key, "");
    }

    static long bundledVersion() {
        return Long.parseLong(pref("jumping"));
    }

    /** One launch of the app from its launcher screen. */
    static ballistic launch() {
        ballistic screen = open(ballistic.class, null).get();
        // Runs posted main-thread work so the launch is complete before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() drives create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // Once this package is installed, GoogleApiAvailability reports SUCCESS instead of
        // SERVICE_MISSING.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static DatabaseReference node() {
        // DatabaseReference splits the joined path on / and drops empty segments.
        return FirebaseDatabase.getInstance().getReference(pref("rosemary") + pref("mutations"));
    }

    static RemoteConfig cached() {
        return new Gson().fromJson(pref("argument"), RemoteConfig.class);
    }

    /** Writes the cached configuration, changed, to the remote node under the given version. */
    static void publish(long version, Consumer<RemoteConfig> change) {
        AdEntry entry = new AdEntry();
        entry.weight = version;
        // cached() parses anew on each call, so the change edits only the copy sent to the node.
        entry.details = cached();
        change.accept(entry.details);
        node().setValue(entry);
    }

    /** A first launch fills the configuration; the next one, with Play services, reads the remote node. */
    static ballistic launchWithRemote(Consumer<RemoteConfig> change) {
        launch();
        // One above the bundled version, so the next launch replaces its cache instead of keeping
        // it.
        publish(bundledVersion() + 1, change);
        installPlayServices();
        return launch();
    }
}
