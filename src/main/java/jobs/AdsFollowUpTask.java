package jobs;

import app.config.AppConfig;
import de.telsalia.free.activity.MainActivity;

public final class AdsFollowUpTask implements Runnable {
    private final int id;

    public AdsFollowUpTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            // Ids 1 and 2 do the same thing; other ids do nothing.
            case 1:
            case 2:
                // The server list is ready: last progress step, then the splash ends as in
                // AppConfig.loadServerConfig.
                MainActivity main = (MainActivity) AppConfig.activity;
                // The done step is shown before the splash ends, so it is the last step the splash
                // displays.
                main.showAllDoneStep();
                MainActivity.showMainAfterSplash(main);
                break;
            default:
                break;
        }
    }
}
