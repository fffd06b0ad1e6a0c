package com.amazon.device.ads;

import de.telsalia.free.activity.MainActivity;

public final class q_2 implements Runnable {
    private final MainActivity main;
    private final int id;

    public q_2(MainActivity main, int id) {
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
