package ads;

import de.telsalia.free.activity.MainActivity;

public final class AdManager {

    /** After a config load: starts the ad SDKs the new config enables (each runs once per launch). */
    public static void refresh() {
        MainActivity.initFyberAds();
        MainActivity.initBidMachine();
    }

    /** Hidden strings stay as they are: returns its input unchanged. */
    public String decode(String value) {
        // Nothing is decoded; callers get back exactly the string they passed.
        return value;
    }
}
