package actions;

import de.telsalia.free.activity.MainActivity;

public final class NewServerRestartAction implements Runnable {
    private final MainActivity main;
    private final int id;

    public NewServerRestartAction(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 12:
                // New server while the old tunnel still counts as up: startVpn stops it and connects.
                main.startVpn();
                break;
            default:
                break;
        }
    }
}
