package com.syratec.wallpaper.flowersdulalwallpaper;

public class AdConfig {
    long sequence;
    long classifyId;
    long startAfter;
    long every;
    long maxClicks;
    long typeKey;
    String network;
    String placement;

    // Parses a comma separated line of at least eight fields
    public AdConfig(String config) {
        String[] elements = config.split(",");
        if (elements.length > 7
                && (isNumeric(elements[0].replace(" ","")) && isNumeric(elements[1].replace(" ","")) && isNumeric(elements[2].replace(" ","")) && isNumeric(elements[3].replace(" ","")) && isNumeric(elements[4].replace(" ","")) && isNumeric(elements[5].replace(" ","")))
        ) {
            sequence = Long.parseLong(elements[0].replace(" ",""));
            classifyId = Long.parseLong(elements[1].replace(" ",""));
            startAfter = Long.parseLong(elements[2].replace(" ",""));
            every = Long.parseLong(elements[3].replace(" ",""));
            maxClicks = Long.parseLong(elements[4].replace(" ",""));
            // A limit below 1 would let shouldShowAd's clickCount >= clicks test block every show
            // from the start.
            if (maxClicks < 1) {
                maxClicks = 1;
            }
            typeKey = Long.parseLong(elements[5].replace(" ",""));
            network = elements[6].replace(" ","").toLowerCase();
            placement = elements[7].replace(" ","");
        } else {
            sequence = 0;
            classifyId = 0;
            startAfter = 0;
            every = 0;
            maxClicks = 0;
            typeKey = 0;
            network = "";
            placement = "";
        }
    }

    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
