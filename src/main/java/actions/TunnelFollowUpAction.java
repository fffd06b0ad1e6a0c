package actions;

import android.content.BroadcastReceiver;

import app.config.AppConfig;
import de.telsalia.free.App;
import de.telsalia.free.activity.MainActivity;

/**
 * Ids 14 and 15 pick the two tunnel follow-ups; other ids do nothing.
 */
public final class TunnelFollowUpAction implements Runnable {
    private final MainActivity main;
    private final int id;

    /** From the v2ray receiver of MainActivity, whose activity is MainActivity.instance. */
    public TunnelFollowUpAction(BroadcastReceiver receiver, int id) {
        // MainActivity.instance is read when this is built, not when it runs, so it must be set
        // first.
        this(MainActivity.instance, id);
    }

    public TunnelFollowUpAction(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 14:
                // Ssl mode of startVpn and connectFromTap: the ssl fields are saved, now the tunnel starts.
                main.startOpenVpnTunnel();
                break;
            case 15:
                // After the second start the states of the proxy must reach the receivers again.
                AppConfig.perAppProxyActivity.startListenBroadcast(App.instance);
                break;
            default:
                break;
        }
    }
}
