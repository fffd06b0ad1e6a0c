package listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AgreeClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    // isLocal and the activity only chose the terms text; "terms_of_service" is saved when the dialog shows.
    public AgreeClickListener(boolean isLocal, AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog; nothing is saved on agree, since the flag was stored when it
        // showed.
        dialog.dismiss();
    }
}
