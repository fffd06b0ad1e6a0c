package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import de.telsalia.free.activity.MainActivity;

public final class NetworkSettingsListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    public NetworkSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the system wireless settings. Which dialog button was pressed is not checked.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
