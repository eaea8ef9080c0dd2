/*
 * Covers how a launch reconciles its cached configuration, kept in argument with its version in
 * isuzu, against the database node: an empty node is seeded from the cache, a published entry
 * replaces the cache unless its version equals the stored one or is 999, and without a network the
 * node is neither read nor written.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RemoteConfigTest extends AppTest {

    static AdEntry remote() {
        // A one-slot array lets the listener pass its value out; the listener runs before
        // addListenerForSingleValueEvent returns, so read[0] is set by then, and it is null for an
        // empty node.
        AdEntry[] read = new AdEntry[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(AdEntry.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return read[0];
    }

    @Test
    public void emptyNodeIsSeededWithTheLocalDefaultsAndANewerVersionReplacesTheCache() {
        launch();
        String defaults = pref("argument");
        node().setValue(null);
        installPlayServices();

        launch();

        AdEntry seeded = remote();
        assertEquals(bundledVersion(), seeded.weight);
        // The seed serializes to the very JSON text cached locally.
        assertEquals(defaults, new Gson().toJson(seeded.details));

        publish(bundledVersion() + 1, config -> config.dictionary = 42);
        launch();

        assertEquals(bundledVersion() + 1, prefs().getLong("isuzu", 0));
        assertEquals(42, cached().dictionary);
    }

    @Test
    public void withoutANetworkTheLocalDefaultsAreUsed() {
        installPlayServices();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the first launch, so neither launch has a network.
        shadowOf(network).setActiveNetworkInfo(null);
        launch();
        String defaults = pref("argument");
        node().setValue(null);
        publish(bundledVersion() + 1, config -> config.dictionary = 42);

        launch();

        assertEquals(defaults, pref("argument"));
        assertEquals(bundledVersion(), prefs().getLong("isuzu", 0));
        // The published entry stays on the node, unread.
        assertEquals(bundledVersion() + 1, remote().weight);
    }

    @Test
    public void theCacheIsKeptForAnEqualVersionOr999AndReplacedForAnyOther() {
        launch();
        String defaults = pref("argument");
        installPlayServices();

        for (long version : new long[] {bundledVersion(), 999}) {
            publish(version, config -> config.dictionary = 42);
            launch();
            assertEquals(defaults, pref("argument"));
        }

        // An older version, bundledVersion()-1, also replaces the cache, so any differing version
        // other than 999 is adopted.
        publish(bundledVersion() - 1, config -> config.dictionary = 42);
        launch();
        assertEquals(bundledVersion() - 1, prefs().getLong("isuzu", 0));
        assertEquals(42, cached().dictionary);
    }
}
