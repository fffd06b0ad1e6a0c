package listeners;

import android.view.View;

import de.telsalia.free.activity.ConnectedVpnActivity;

public final class SpeedUpClickListener implements View.OnClickListener {

    private final ConnectedVpnActivity activity;

    // One case only (0: the speedup_ll button of the connected screen).
    public SpeedUpClickListener(ConnectedVpnActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shown through a static helper that takes the activity the dialog belongs to.
        ConnectedVpnActivity.showSpeedUpDialog(activity);
    }
}
