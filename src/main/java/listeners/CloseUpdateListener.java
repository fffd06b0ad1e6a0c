package listeners;

import android.view.View;

import de.telsalia.free.activity.MainActivity;

/**
 * Close button of the update dialog. finishAffinity ends this activity and those below it in the
 * task that share its affinity.
 */
public final class CloseUpdateListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The update dialog cannot be cancelled; its close button (close_app_update) closes the app.
        MainActivity.instance.finishAffinity();
    }
}
