package app.config;

import android.content.DialogInterface;

public final class NoThanksClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses; which button was pressed is ignored.
        dialog.dismiss();
    }
}
