package retry;

import android.content.BroadcastReceiver;

import app.config.AppConfig;
import de.telsalia.free.App;

public final class V2rayRestartTask implements Runnable {
    private final int id;

    public V2rayRestartTask(BroadcastReceiver receiver, int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 13:
                // The retry after an error is the second start, so a later error does not loop.
                AppConfig.adsLoaded = true;
                AppConfig.perAppProxyActivity.startV2Ray(App.instance, true, true);
                break;
            default:
                break;
        }
    }
}
