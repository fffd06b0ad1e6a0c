package actions;

import de.telsalia.free.activity.MainActivity;

public final class NewServerConnectAction implements Runnable {
    private final MainActivity main;
    private final int id;

    public NewServerConnectAction(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        // Only id 10 acts; any other id ends run with nothing done.
        switch (id) {
            case 10:
                // Connects to the server that was switched to (startVpn first stops a tunnel that still counts as up).
                main.startVpn();
                break;
            default:
                break;
        }
    }
}
