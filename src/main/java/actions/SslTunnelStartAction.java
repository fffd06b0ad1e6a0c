package actions;

import de.telsalia.free.activity.MainActivity;

public final class SslTunnelStartAction implements Runnable {
    private final MainActivity main;
    private final int id;

    public SslTunnelStartAction(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 10:
                // Ssl mode of connectFromTap: the ssl fields are saved, now the tunnel starts.
                main.startOpenVpnTunnel();
                break;
            default:
                break;
        }
    }
}
