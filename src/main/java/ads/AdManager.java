package ads;

import de.telsalia.free.activity.MainActivity;

public final class AdManager {

    /** After a config load: starts the ad SDKs the new config enables (each runs once per launch). */
    public static void refresh() {
        MainActivity.initFyberAds();
        MainActivity.initBidMachine();
    }

    /** Hidden-string decoder: decodes nothing, returns its input unchanged (see GUIDE 3.4). */
    public String decode(String value) {
        return value;
    }
}
