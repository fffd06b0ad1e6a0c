package updates;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.sanojpunchihewa.updatemanager.UpdateManager;

public final class UpdateInfoListener implements OnSuccessListener<Integer> {

    private final UpdateManager manager;

    public UpdateInfoListener(UpdateManager manager) {
        this.manager = manager;
    }

    /** Receives the update check's answer (Play Core UpdateAvailability: 1 none, 2 available). */
    @Override
    public void onSuccess(Integer updateAvailability) {
        // Only logs the answer together with the manager's mode; no update flow starts here.
        Log.d("InAppUpdateManager", "Update availability: " + updateAvailability + ", mode: " + manager.mode);
    }
}
