package com.syratec.wallpaper.flowersdulalwallpaper;

/**
 * Pairs a configuration version (weight) with the configuration (details) and carries no logic.
 */
public class AdEntry {

    public long weight;
    public RemoteConfig details;
}
