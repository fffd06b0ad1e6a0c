package jobs;

import app.config.AppConfig;
import de.telsalia.free.activity.MainActivity;

public final class AdsDelayedTask implements Runnable {
    private final int id;

    public AdsDelayedTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 2:
                // The ad SDKs were started 2 s ago: load the ad of the main screen.
                ((MainActivity) AppConfig.activity).loadNativeAd();
                break;
            default:
                break;
        }
    }
}
