/*
 * Turns one comma separated settings string into pacing limits, a countdown length, a network name
 * and a placement. Spaces are stripped from every field before use, so " 3 , 5" parses like "3,5".
 * If fewer than eight fields arrive or any of the first six is not a whole number, every numeric
 * field becomes 0 and both strings become empty.
 */
package com.syratec.wallpaper.flowersdulalwallpaper;

public class AdConfig {
    long dailyShowLimit;
    long dailyClickLimit;
    long startAfter;
    long every;
    long drawLimit;
    long countdownMillis;
    String network;
    String placement;

    // Parses a comma separated line of at least eight fields
    public AdConfig(String config) {
        String[] elements = config.split(",");
        // Fields seven and eight are not checked as numbers, and any fields after the eighth are
        // ignored.
        if (elements.length > 7
                && (isNumeric(elements[0].replace(" ","")) && isNumeric(elements[1].replace(" ","")) && isNumeric(elements[2].replace(" ","")) && isNumeric(elements[3].replace(" ","")) && isNumeric(elements[4].replace(" ","")) && isNumeric(elements[5].replace(" ","")))
        ) {
            dailyShowLimit = Long.parseLong(elements[0].replace(" ",""));
            dailyClickLimit = Long.parseLong(elements[1].replace(" ",""));
            startAfter = Long.parseLong(elements[2].replace(" ",""));
            every = Long.parseLong(elements[3].replace(" ",""));
            drawLimit = Long.parseLong(elements[4].replace(" ",""));
            // A limit below 1 would let shouldShowAd's draw >= drawLimit test block every show
            // from the start.
            if (drawLimit < 1) {
                drawLimit = 1;
            }
            countdownMillis = Long.parseLong(elements[5].replace(" ",""));
            network = elements[6].replace(" ","").toLowerCase();
            placement = elements[7].replace(" ","");
        } else {
            dailyShowLimit = 0;
            dailyClickLimit = 0;
            startAfter = 0;
            every = 0;
            drawLimit = 0;
            countdownMillis = 0;
            network = "";
            placement = "";
        }
    }

    /**
     * Returns true only when Long.parseLong accepts the text, so "12" passes while "1.5", "" or a
     * value beyond the long range fail.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
