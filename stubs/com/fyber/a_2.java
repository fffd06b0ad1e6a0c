// Stands in for the FairBid SDK's FairBid class (obfuscated to com.fyber.a_2 in this build; the SDK is not served here).
// It keeps the configuration it is given; no ad is shown.
package com.fyber;

import androidx.appcompat.app.AppCompatActivity;

public final class a_2 {

    /** The configuration that was started, if any. */
    public static a_2 started;

    public final String appId;
    public boolean logsEnabled;

    private a_2(String appId) {
        this.appId = appId;
    }

    /** configureForAppId(appId). */
    public static a_2 b(String appId) {
        return new a_2(appId);
    }

    /** enableLogs(). */
    public a_2 d() {
        logsEnabled = true;
        return this;
    }

    /** start(activity). */
    public void i(AppCompatActivity activity) {
        started = this;
    }
}
