package de.telsalia.free.activity;

import app.config.AppConfig;

/** The proxy was not connected at its service check: asks for the check again (state 11 comes back while it runs). */
public final class V2rayConnectedCheck implements Runnable {

    @Override
    public void run() {
        // perAppProxyActivity must already be set, or this run throws.
        AppConfig.perAppProxyActivity.OnServiceCheck();
    }
}
