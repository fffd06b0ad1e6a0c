package app.config;

import de.telsalia.free.activity.MainActivity;

public final class VpnStateHelper extends Scheduler {
    private final MainActivity activity;

    public VpnStateHelper(MainActivity activity) {
        this.activity = activity;
    }

    // Brings the main screen in line with the tunnel: connected or disconnected.
    @Override
    public void refresh() {
        // Each refresh sets exactly one of the two screens, whatever the previous state was.
        if (MainActivity.isVpnConnected()) {
            activity.onConnected();
        } else {
            activity.setDisconnectedUi();
        }
    }
}
