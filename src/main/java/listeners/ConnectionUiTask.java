package listeners;

import android.content.Intent;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

/**
 * A posted UI step chosen by id: 0 opens the connected screen, 1 shows the disconnected screen,
 * and other ids do nothing.
 */
public final class ConnectionUiTask implements Runnable {

    private final MainActivity activity;
    private final int id;

    public ConnectionUiTask(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 0:
                // A fresh connect (onConnected): open the connected screen.
                Intent i = new Intent(activity, ConnectedVpnActivity.class);
                // Marks a fresh connect. ConnectJobsTest checks that this extra arrives as true.
                i.putExtra("after", true);
                activity.startActivity(i);
                break;
            case 1:
                // No network (checkVpnState): after stopVpn, show the disconnected screen.
                activity.setDisconnectedUi();
                break;
            default:
                break;
        }
    }
}
