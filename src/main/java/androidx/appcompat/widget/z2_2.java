package androidx.appcompat.widget;

import de.telsalia.free.activity.MainActivity;

public final class z2_2 implements Runnable {
    private final MainActivity main;
    private final int id;

    public z2_2(MainActivity main, int id) {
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
