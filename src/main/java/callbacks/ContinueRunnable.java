package callbacks;

import android.view.View;

import de.telsalia.free.activity.ConnectedVpnActivity;

public final class ContinueRunnable implements Runnable {

    private final ConnectedVpnActivity activity;

    // One case only (12: the 4.5 s follow-up of loadConnectionInfo).
    public ContinueRunnable(ConnectedVpnActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The IP and ping lookups have had their time: hide their loading spinners.
        activity.progressIp.setVisibility(View.GONE);
        activity.progressPing.setVisibility(View.GONE);
    }
}
