// Stands in for the BidMachine SDK's BidMachine (not served here): it keeps the source id and logging setting given.
package io.bidmachine;

import android.content.Context;

public final class BidMachine {

    public static String sourceId;
    public static boolean loggingEnabled;

    private BidMachine() {
    }

    /**
     * Only keeps the id, unlike the SDK, which initializes itself here.
     */
    public static void initialize(Context context, String id) {
        sourceId = id;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
