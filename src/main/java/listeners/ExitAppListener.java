package listeners;

import android.content.DialogInterface;

import de.telsalia.free.activity.MainActivity;

public final class ExitAppListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    // One case only (1: the "exit" button of the no-internet dialog).
    public ExitAppListener(MainActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ends this activity and the activities below it in the task with the same affinity.
        activity.finishAffinity();
    }
}
