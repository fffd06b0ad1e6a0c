package androidx.core.app;

import de.telsalia.free.activity.MainActivity;

public final class a_2 implements Runnable {
    private final MainActivity main;
    private final int id;

    public a_2(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 11:
                // The next server was selected: show its city and flag.
                main.updateCountryFlag();
                break;
            default:
                break;
        }
    }
}
