package jobs;

import app.config.AppConfig;
import de.telsalia.free.activity.MainActivity;

public final class SplashEndTask implements Runnable {
    private final int id;

    public SplashEndTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 2:
                // End of the splash once the config is loaded and all steps are done.
                MainActivity.showMainAfterSplash((MainActivity) AppConfig.activity);
                break;
            default:
                break;
        }
    }
}
