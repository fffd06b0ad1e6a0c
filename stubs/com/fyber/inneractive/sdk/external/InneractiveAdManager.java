// Stands in for the DT Exchange (Inneractive) SDK's InneractiveAdManager (not served here): it keeps the settings given.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {

    public static int logLevel;
    public static Boolean gdprConsent;
    public static boolean audienceIsChild;

    private InneractiveAdManager() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void currentAudienceIsAChild() {
        audienceIsChild = true;
    }
}
