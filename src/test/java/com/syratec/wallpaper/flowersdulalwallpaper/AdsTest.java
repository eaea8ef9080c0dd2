/*
 * Exercises the ad flow: an ad line is published to the database node, a relaunch adopts it, and a
 * launch or click must show the ad, count it per placement and leave acct equal to the elle
 * preference. AdConfig parsing and the AdManager.shouldShowAd schedule are also checked directly.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppTest {

    /** An ad line of the remote configuration: 5 shows and 5 clicks a day, from the first call on. */
    static String line(long type, String network, String adId) {
        // The type argument fills the sixth field, which AdConfig reads as countdownMillis: 0
        // shows the ad at once, and 1500 opens a 1500 ms countdown first.
        return "5,5,0,1,1000," + type + "," + network + "," + adId;
    }

    @Test
    public void galleryStartAdOfTheRemoteConfigurationLoadsAndShows() {
        ballistic screen = launchWithRemote(config -> config.dilip21 = line(0, pref("predictive"), "gallery-unit"));

        assertEquals(1, AdManager.getShowCount(screen, pref("lanternfern")));
        assertEquals(pref("elle"), pref("acct"));
    }

    @Test
    public void exitAdIsPreparedAndShownThroughEachNetwork() {
        launch();
        installPlayServices();
        String[] networks = {"predictive", "payable", "evacuation"};
        for (int i = 0; i < networks.length; i++) {
            String network = pref(networks[i]);
            // Each pass needs a version unlike the one cached by the previous pass, since an equal
            // version keeps the cache; +1+i gives +1, +2, +3.
            publish(bundledVersion() + 1 + i, config -> config.dilip32 = line(0, network, "game#exit-" + network));
            launch();
            LaunchActivity exit = open(LaunchActivity.class, null).get();

            exit.findViewById(R.id.flee).performClick();

            // The marx count is shared by all three networks, so it reads 1, 2, 3 across the
            // passes.
            assertEquals(network, i + 1, AdManager.getShowCount(exit, pref("marx")));
            assertEquals(network, pref("elle"), pref("acct"));
        }
        // A completed Unity ad is counted for the placement that prepared it.
        assertEquals(1, AdManager.getClickCount(open(LaunchActivity.class, null).get(), pref("marx")));
    }

    @Test
    public void aNonZeroTypeOpensTheCountdownWhoseResultShowsThePreparedAd() {
        launchWithRemote(config -> config.dilip32 = line(1500, pref("predictive"), "exit-unit"));
        LaunchActivity exit = open(LaunchActivity.class, null).get();

        exit.findViewById(R.id.flee).performClick();

        // The click starts an activity for a result, which the test opens as CountdownActivity;
        // its request code is needed to answer it below.
        ShadowActivity.IntentForResult request = shadowOf(exit).getNextStartedActivityForResult();
        ActivityController<CountdownActivity> countdown = open(CountdownActivity.class, request.intent);
        ViewGroup content = countdown.get().findViewById(android.R.id.content);
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(pref("spine"), message.getText().toString());
        // The white message stands on the window's black background.
        int background = ((ColorDrawable) countdown.get().getWindow().getDecorView().getBackground()).getColor();
        assertEquals(Color.BLACK, background);
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        // While the countdown runs, acct holds the gases value.
        assertEquals(pref("gases"), pref("acct"));
        // Idling for exactly the configured 1500 ms lets the countdown end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(countdown.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown.get()).getResultCode());
        Intent result = shadowOf(countdown.get()).getResultIntent();
        assertTrue(result.hasExtra(pref("bondage")));

        // A wrong request code is ignored and acct stays at gases; only the matching one shows the
        // prepared ad.
        exit.onActivityResult(request.requestCode + 1, Activity.RESULT_OK, result);
        assertEquals(pref("gases"), pref("acct"));
        shadowOf(exit).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(pref("elle"), pref("acct"));
    }

    @Test
    public void adLinesParseOnlyWhenCompleteAndNumericAndKeepADrawLimitOfAtLeastOne() {
        // Fields are trimmed, the network is lowercased, and a drawLimit of 0 is raised to 1.
        AdConfig full = new AdConfig(" 3, 2,1,4,0,2500, AdMob ,ca#unit");
        assertEquals(Arrays.asList(3L, 2L, 1L, 4L, 1L, 2500L), Arrays.asList(full.dailyShowLimit, full.dailyClickLimit,
                full.startAfter, full.every, full.drawLimit, full.countdownMillis));
        assertEquals("admob ca#unit", full.network + " " + full.placement);

        // Seven fields, or a non-number in the click, every or countdown field, reject the whole
        // line.
        for (String bad : new String[] {"3,2,1,4,5,0,admob", "3,x,1,4,5,0,admob,unit", "3,2,1,x,5,0,admob,unit", "3,2,1,4,5,x,admob,unit"}) {
            AdConfig parsed = new AdConfig(bad);
            // A rejected line keeps every number at 0, drawLimit included, so the floor of 1
            // applies only to lines that parse.
            assertEquals(bad, 0, parsed.dailyShowLimit + parsed.dailyClickLimit + parsed.every + parsed.drawLimit);
            assertEquals(bad, "", parsed.network + parsed.placement);
        }
    }

    @Test
    public void anAdIsDueAfterStartAfterCallsThenEveryNthWhileTheDrawIsBelowTheLimit() {
        Activity activity = Robolectric.buildActivity(CountdownActivity.class).get();
        List<Boolean> due = new ArrayList<>();
        // With startAfter 2 and every 2, calls 0 and 1 come before the start, call 2 is due, then
        // every second call while under the limit of 10.
        for (int call = 0; call < 6; call++) {
            due.add(AdManager.shouldShowAd(activity, "p", 2L, 2L, 10L));
        }
        assertEquals(Arrays.asList(false, false, true, false, true, false), due);

        // excitementq is read as placement q's draw count: 5 is below a limit of 6 but not below a
        // limit of 5.
        prefs().edit().putLong("excitementq", 5).apply();
        assertTrue(AdManager.shouldShowAd(activity, "q", 0L, 1L, 6L));
        assertFalse(AdManager.shouldShowAd(activity, "q", 0L, 1L, 5L));
    }
}
