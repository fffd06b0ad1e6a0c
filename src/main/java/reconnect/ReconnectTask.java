package reconnect;

import android.os.CountDownTimer;

import de.telsalia.free.activity.MainActivity;

public final class ReconnectTask implements Runnable {
    private final MainActivity main;
    private final int id;

    /** From the watchdog timer of MainActivity.startConnectTimer, whose activity is MainActivity.instance. */
    public ReconnectTask(CountDownTimer timer, int id) {
        // Read when the task is built, so it keeps whichever activity was current when the
        // watchdog posted it.
        this.main = MainActivity.instance;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 16:
                // The watchdog moved to the next server: try again there.
                main.startVpn();
                break;
            default:
                break;
        }
    }
}
