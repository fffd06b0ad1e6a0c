package actions;

import de.telsalia.free.activity.MainActivity;

public final class TimeoutAction implements Runnable {
    private final MainActivity main;
    private final int id;

    public TimeoutAction(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        // Id 14 is the only case; any other id stops nothing.
        switch (id) {
            case 14:
                // Proto three did not connect within 90 s: the attempt is stopped.
                main.stopVpn();
                break;
            default:
                break;
        }
    }
}
