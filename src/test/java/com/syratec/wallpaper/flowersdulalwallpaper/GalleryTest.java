/*
 * Checks the gallery screen: the bookkeeping done at launch, and its set, download and share
 * buttons. Wallpapers are found through the trilochan name array and compared by the top-left
 * pixel of the decoded resource, or byte for byte for saved files; counters are seeded and read
 * straight from the preferences.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class GalleryTest extends AppTest {

    static int wallpaper(ballistic screen, int position) {
        String name = screen.getResources().getStringArray(R.array.trilochan)[position];
        // getIdentifier looks the name up as a resource of the type held in the cast preference,
        // returning 0 for an unknown name.
        return screen.getResources().getIdentifier(name, pref("cast"), screen.getPackageName());
    }

    static int colour(ballistic screen, int position) {
        // Pixel (0, 0) serves as a fingerprint to tell the decoded wallpapers apart.
        return BitmapFactory.decodeResource(screen.getResources(), wallpaper(screen, position)).getPixel(0, 0);
    }

    @Test
    public void startFillsTheConfigurationResetsTheLaunchCountersAndShowsTheGallery() {
        // Seeded values show the effect of a launch: indicative goes from 4 to 5, one per launch,
        // and blanco, drift and allocation are cleared to 0.
        prefs().edit().putLong("indicative", 4).putLong("blanco", 3).putLong("drift", 2).putLong("allocation", 5).apply();

        ballistic screen = launch();

        assertEquals(5, prefs().getLong("indicative", 0));
        assertEquals(0, prefs().getLong("blanco", -1) + prefs().getLong("drift", -1) + prefs().getLong("allocation", -1));
        Gallery gallery = screen.findViewById(R.id.proper);
        assertEquals(screen.getResources().getStringArray(R.array.decatur).length, gallery.getCount());
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.quake)).getDrawable();
        // The preview starts on position 0, and the gallery holds one item per decatur entry.
        assertEquals(colour(screen, 0), preview.getBitmap().getPixel(0, 0));
    }

    @Test
    public void setWallpaperSetsTheSelectedOneCountsItAndOpensTheExitScreen() {
        ballistic screen = launch();
        ((Gallery) screen.findViewById(R.id.proper)).setSelection(1);

        screen.findViewById(R.id.wallets).performClick();

        WallpaperManager manager = WallpaperManager.getInstance(screen);
        // The system wallpaper must be position 1, the selected one, and blanco and locale each
        // count the set once.
        assertEquals(colour(screen, 1), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(1, prefs().getLong("blanco", 0));
        assertEquals(1, prefs().getLong("locale", 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        LaunchActivity exit = open(LaunchActivity.class, next).get();
        // The exit screen's merged text comes from the escort preference.
        assertEquals(pref("escort"), ((TextView) exit.findViewById(R.id.merged)).getText().toString());
    }

    @Test
    public void downloadAsksForStorageAndOnGrantSavesTheSelectedWallpaperOnce() throws IOException {
        ballistic screen = launch();
        ((Gallery) screen.findViewById(R.id.proper)).setSelection(2);

        screen.findViewById(R.id.soar).performClick();
        // The first click asks for storage; the grant and onRequestPermissionsResult are then
        // played by hand.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);
        shadowOf(screen.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});

        // The name is the trilochan entry plus the syamantak and spares preferences, inside the
        // prakat folder of Downloads.
        String name = screen.getResources().getStringArray(R.array.trilochan)[2] + pref("syamantak") + pref("spares");
        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pref("prakat")), name);
        byte[] wallpaper;
        try (InputStream in = screen.getResources().openRawResource(wallpaper(screen, 2))) {
            wallpaper = in.readAllBytes();
        }
        // Matching the raw resource byte for byte means the file holds the resource unchanged.
        assertArrayEquals(wallpaper, Files.readAllBytes(saved.toPath()));
        assertEquals(LaunchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the permission now granted, a second click saves without asking; the bytes stay the
        // same and drift, cleared at launch, reaches 2.
        screen.findViewById(R.id.soar).performClick();
        assertArrayEquals(wallpaper, Files.readAllBytes(saved.toPath()));
        assertEquals(2, prefs().getLong("drift", 0));
    }

    @Test
    public void aDownloadThatCannotBeSavedIsNotCountedAndOpensNothing() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ballistic screen = launch();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), pref("prakat"));
        folder.getParentFile().mkdirs();
        // A plain file where the folder belongs makes the folder impossible to create, so the save
        // fails.
        assertTrue(folder.createNewFile());

        screen.findViewById(R.id.soar).performClick();

        // The failed save neither counts in drift nor starts the exit screen.
        assertEquals(0, prefs().getLong("drift", 0));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shareOffersAPngOfTheAppsFileProviderInAChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ballistic screen = launch();

        screen.findViewById(R.id.clad).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(screen.getPackageName(), uri.getAuthority());
        assertEquals("image/png", share.getType());
        // The shared image is a file under the cacheDir's xslt folder, named from the fencing,
        // syamantak and chimney preferences, and it must decode as a bitmap.
        assertNotNull(BitmapFactory.decodeFile(new File(new File(screen.getCacheDir(), pref("xslt")), pref("fencing") + pref("syamantak") + pref("chimney")).getPath()));
    }
}
