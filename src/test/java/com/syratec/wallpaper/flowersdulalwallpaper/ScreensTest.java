/*
 * Tests the exit screen LaunchActivity and the partner screen MainActivity it leads to. The layer
 * button rates the app through a store activity when one resolves, else through a web link, and
 * opens MainActivity instead once transition is 1. Partner tiles and the share menu build their
 * links from preferences, and on resume the exit screen closes or stays depending on acct and
 * AdManager.lastPlacement.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTest {

    static void installStore(Intent handled) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        // Giving both the activity and its application the lord package lets the resolved store
        // carry that package into the started intent.
        store.activityInfo.packageName = pref("lord");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = pref("lord");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handled, store);
    }

    @Test
    public void rateOpensTheStoreAppWhenInstalledElseTheWebPageAndExitOrCancelClose() {
        String app = launch().getPackageName();
        LaunchActivity web = open(LaunchActivity.class, null).get();
        // Button captions come from the spruce, starch and akron preferences.
        assertEquals(pref("spruce") + pref("starch") + pref("akron"), text(web, R.id.layer) + text(web, R.id.flee) + text(web, R.id.tina));

        web.findViewById(R.id.layer).performClick();

        // With no store installed, the link is the baltic prefix plus the package, and transition
        // records the click as 1.
        assertEquals(Uri.parse(pref("baltic") + app), shadowOf(web).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("transition", 0));

        // Reset, because with transition at 1 the same button opens MainActivity, as the next test
        // shows.
        prefs().edit().putLong("transition", 0).apply();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(pref("gaurang") + app));
        installStore(market);
        LaunchActivity store = open(LaunchActivity.class, null).get();
        store.findViewById(R.id.layer).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        // Once the market intent resolves, the click targets the store package with the same
        // market link.
        assertEquals(pref("lord"), opened.getComponent().getPackageName());
        assertEquals(market.getData(), opened.getData());

        for (int button : new int[] {R.id.flee, R.id.homepages}) {
            LaunchActivity exit = open(LaunchActivity.class, null).get();
            exit.findViewById(button).performClick();
            assertTrue(exit.isFinishing());
        }
    }

    @Test
    public void partnerTilesOpenTheirOwnStorePagesAndTheMenuSharesTheAppLink() {
        launch();
        // With transition at 1, layer opens MainActivity instead of rating.
        prefs().edit().putLong("transition", 1).apply();
        LaunchActivity exit = open(LaunchActivity.class, null).get();
        exit.findViewById(R.id.layer).performClick();
        MainActivity screen = open(MainActivity.class, shadowOf(exit).getNextStartedActivity()).get();
        assertEquals(pref("preserves") + pref("wiley"), text(screen, R.id.witnessed) + text(screen, R.id.mergers));

        int[] tiles = {R.id.homemade, R.id.lend, R.id.issn, R.id.flowers, R.id.vols, R.id.streak, R.id.kensington, R.id.genetic};
        String[] packages = {"enables", "councillor", "column", "bethlehem", "actors", "tusharsuvra", "staging", "rotation"};
        for (int i = 0; i < tiles.length; i++) {
            screen.findViewById(tiles[i]).performClick();
            // Each tile opens the baltic prefix followed by its own partner package preference.
            assertEquals(Uri.parse(pref("baltic") + pref(packages[i])), shadowOf(screen).getNextStartedActivity().getData());
        }

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is that same link, built for this app's package.
        assertEquals(pref("baltic") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(pref("fuse"), share.getType());

        screen.findViewById(R.id.grassroots).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theExitScreenStaysOnReturnOnlyForTheAcceptedMarkers() {
        launch();
        // Cases pair the preference copied into acct with the one copied into lastPlacement: elle
        // stays with princes but closes with marx, gases and hardest stay, and defenders closes.
        String[][] cases = {{"gases", "", "stays"}, {"hardest", "", "stays"}, {"elle", "princes", "stays"},
                {"elle", "marx", "closes"}, {"defenders", "", "closes"}};
        for (String[] marker : cases) {
            ActivityController<LaunchActivity> exit = open(LaunchActivity.class, null);
            AdManager.lastPlacement = pref(marker[1]);
            prefs().edit().putString("acct", pref(marker[0])).apply();

            // Pausing and resuming runs the exit screen's return check on a freshly opened screen.
            exit.pause().resume();

            assertEquals(marker[0] + " " + marker[1], marker[2].equals("closes"), exit.get().isFinishing());
        }
    }
}
