package actions;

import android.content.BroadcastReceiver;

import de.telsalia.free.activity.MainActivity;

public final class V2rayConnectedAction implements Runnable {
    private final MainActivity main;
    private final int id;

    /** From the v2ray receiver of MainActivity, whose activity is MainActivity.instance. */
    public V2rayConnectedAction(BroadcastReceiver receiver, int id) {
        this.main = MainActivity.instance;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 9:
                // Waiting after an ad with the tunnel confirmed: show it as connected (configLoaded is cleared).
                main.onConnected();
                break;
            default:
                break;
        }
    }
}
