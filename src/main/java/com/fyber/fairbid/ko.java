package com.fyber.fairbid;

import app.config.AppConfig;
import de.telsalia.free.App;
import de.telsalia.free.activity.MainActivity;

public final class ko implements Runnable {
    private final int id;

    public ko(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 2:
                // End of the splash once the config is loaded and all steps are done.
                MainActivity.showMainAfterSplash((MainActivity) AppConfig.activity);
                break;
            case 3:
                // The imported proxy config is registered: start the proxy connection.
                AppConfig.perAppProxyActivity.startV2Ray(App.instance, true, true);
                break;
            default:
                break;
        }
    }
}
