package listeners;

import android.view.View;

import de.telsalia.free.activity.MainActivity;

public final class AbortConnectClickListener implements View.OnClickListener {
    private final MainActivity main;
    private final int id;

    public AbortConnectClickListener(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 3:
                // The power animation shows while connecting: a tap aborts the attempt, watchdog first.
                if (main.connectTimer != null) {
                    main.connectTimer.cancel();
                    // The flag is cleared with the cancel so nothing later treats the cancelled
                    // timer as live.
                    main.isTimerRunning = false;
                }
                main.stopVpn();
                break;
            default:
                break;
        }
    }
}
