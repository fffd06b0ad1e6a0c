package de.telsalia.free.activity;

import com.google.android.gms.tasks.OnSuccessListener;

public final class VersionCheckListener implements OnSuccessListener<Integer> {

    /** Receives the version check's answer (Play Core UpdateAvailability: 1 none, 2 available). */
    @Override
    public void onSuccess(Integer updateAvailability) {
        // A newer version gets the app's own update dialog, as AppConfig does for app_version_update.
        if (updateAvailability == 2) MainActivity.instance.showUpdateDialog();
    }
}
