package actions;

import android.content.BroadcastReceiver;

import de.telsalia.free.activity.MainActivity;

public final class V2rayRetryAction implements Runnable {
    private final MainActivity main;
    private final int id;

    /** From the v2ray receiver of MainActivity, whose activity is MainActivity.instance. */
    public V2rayRetryAction(BroadcastReceiver receiver, int id) {
        // The receiver argument is ignored and MainActivity.instance is read here, so a null
        // instance then fails in run.
        this.main = MainActivity.instance;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 11:
                // Test passed without the service check: sync the screen with the proxy state.
                main.checkVpnState();
                break;
            default:
                break;
        }
    }
}
