// Stands in for the in-app update helper library's version check callback (not served here): it hands the
// update check's answer to the app's listener.
package com.sanojpunchihewa.updatemanager;

import com.google.android.gms.tasks.OnSuccessListener;

import de.telsalia.free.activity.VersionCheckListener;

public final class VersionCheckCallback implements OnSuccessListener<Integer> {

    private final VersionCheckListener listener;

    public VersionCheckCallback(VersionCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Integer updateAvailability) {
        listener.onSuccess(updateAvailability);
    }
}
