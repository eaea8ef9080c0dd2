package com.syratec.wallpaper.flowersdulalwallpaper;

import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the start: Robolectric builds the launcher activity as a device would, and
 * this prints what the gallery screen shows. Run by `mvn -q test -Dtest=Start`; not in the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ballistic screen = Robolectric.buildActivity(ballistic.class).create().start().resume().visible().get();
        System.out.println("Gallery: " + ((Gallery) screen.findViewById(R.id.proper)).getCount() + " wallpapers");
        for (int id : new int[] {R.id.wallets, R.id.soar, R.id.clad}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
    }
}
