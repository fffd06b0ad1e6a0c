package actions;

import android.content.BroadcastReceiver;

import de.telsalia.free.activity.MainActivity;

/**
 * The id picks one main-screen step: 11 refreshes the flag and 12 shows connected; other ids do
 * nothing.
 */
public final class MainScreenUpdateAction implements Runnable {
    private final MainActivity main;
    private final int id;

    /** From the v2ray receiver of MainActivity, whose activity is MainActivity.instance. */
    public MainScreenUpdateAction(BroadcastReceiver receiver, int id) {
        // The receiver is not kept, and MainActivity.instance is read now, so it must already be
        // set.
        this(MainActivity.instance, id);
    }

    public MainScreenUpdateAction(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 11:
                // After the disconnected screen is set: refresh the server label and flag.
                main.updateCountryFlag();
                break;
            case 12:
                // The proxy is confirmed (second test pass with the service check on, or the wait after an ad):
                // show it as connected.
                main.onConnected();
                break;
            default:
                break;
        }
    }
}
