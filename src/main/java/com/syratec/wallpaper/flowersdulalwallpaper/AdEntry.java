package com.syratec.wallpaper.flowersdulalwallpaper;

/**
 * Pairs a weight with its details and carries no logic.
 */
public class AdEntry {

    public long weight;
    public RemoteConfig details;
}
