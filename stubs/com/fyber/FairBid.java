// Stands in for the FairBid SDK's FairBid class (the SDK is not served here).
// It keeps the configuration it is given; no ad is shown.
package com.fyber;

import android.app.Activity;

public final class FairBid {

    /** The configuration that was started, if any. */
    public static FairBid started;

    public final String appId;
    public boolean logsEnabled;

    private FairBid(String appId) {
        this.appId = appId;
    }

    public static FairBid configureForAppId(String appId) {
        return new FairBid(appId);
    }

    public FairBid enableLogs() {
        logsEnabled = true;
        return this;
    }

    public void start(Activity activity) {
        // Only records this configuration and ignores the activity, unlike the SDK, which starts
        // up here.
        started = this;
    }
}
