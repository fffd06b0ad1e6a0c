package retry;

import app.config.AppConfig;
import de.telsalia.free.App;

/**
 * Posted by id; only id 2 does anything. It takes the same two steps, in the same order, as
 * V2rayRestartTask's id 13.
 */
public final class V2raySecondStartTask implements Runnable {
    private final int id;

    public V2raySecondStartTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 2:
                // The ping time of the first test pass is over: the second start, so the next
                // test pass goes on to the service check.
                AppConfig.adsLoaded = true;
                AppConfig.perAppProxyActivity.startV2Ray(App.instance, true, true);
                break;
            default:
                break;
        }
    }
}
