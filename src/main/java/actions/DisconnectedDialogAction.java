package actions;

import android.os.Vibrator;

import app.config.AppConfig;
import de.telsalia.free.activity.MainActivity;

/**
 * Only id 5 does anything; every other id makes run a no-op.
 */
public final class DisconnectedDialogAction implements Runnable {
    private final int id;
    private final MainActivity main;

    /**
     * The vibrator is taken but never kept or used.
     */
    public DisconnectedDialogAction(int id, MainActivity main, Vibrator vibrator) {
        this.id = id;
        this.main = main;
    }

    @Override
    public void run() {
        switch (id) {
            case 5:
                // The attempt was aborted in the background: tell the user the VPN is off.
                AppConfig.handleDisconnect(main);
                break;
            default:
                break;
        }
    }
}
