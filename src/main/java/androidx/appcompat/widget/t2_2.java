package androidx.appcompat.widget;

import android.content.BroadcastReceiver;

import de.telsalia.free.activity.MainActivity;

public final class t2_2 implements Runnable {
    private final MainActivity main;
    private final int id;

    /** From the v2ray receiver of MainActivity, whose activity is MainActivity.instance. */
    public t2_2(BroadcastReceiver receiver, int id) {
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
