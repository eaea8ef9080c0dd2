package com.syratec.wallpaper.flowersdulalwallpaper;

// Field names match the JSON keys read by Gson
public  class RemoteConfig {
    /**
     * Missing JSON keys leave strings null and longs 0, hence the null guards on the dilip fields
     * before building an AdConfig.
     */
    public String airsoft;
    public String bhumi;
    public String dhevaneyan;
    public long dictionary;

    public long wheat;
    public long trilokesh;
    public long schools;

    public long gamecube;

    public String multitude;

    public String dilip11;
    public String dilip12;

    public String dilip21;
    public String dilip22;

    public String dilip31;
    public String dilip32;

    public String dilip41;
    public String dilip42;

}
