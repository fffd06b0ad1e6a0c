package app.config;

import android.app.Activity;
import android.content.DialogInterface;

public final class SpeedUpDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public SpeedUpDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The app has no speed-up service to start: close the dialog and go on with the exit it
        // interrupted (showSpeedUpDialog finishes the activity when no dialog is due).
        dialog.dismiss();
        // Dismiss comes first so the dialog does not outlive the finishing activity's window.
        activity.finish();
    }
}
