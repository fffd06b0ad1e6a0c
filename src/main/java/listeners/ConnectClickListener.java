package listeners;

import android.view.View;

import de.telsalia.free.activity.MainActivity;

/**
 * Handles taps by control id. Only id 2, the connect button, does anything; other ids are ignored.
 */
public final class ConnectClickListener implements View.OnClickListener {
    private final MainActivity main;
    private final int id;

    public ConnectClickListener(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 2:
                // Connect button: a live tunnel is stopped, otherwise a user connection starts.
                if (MainActivity.isVpnConnected()) {
                    // The watchdog of the attempt may still run; it would bring the attempt back.
                    if (main.connectTimer != null) {
                        main.connectTimer.cancel();
                        // Cleared together with the cancel. The tests' settle() waits on this
                        // flag.
                        main.isTimerRunning = false;
                    }
                    main.stopVpn();
                } else {
                    main.startVpn();
                }
                break;
            default:
                break;
        }
    }
}
