package listeners;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses and nothing else; the which argument is ignored.
        dialog.dismiss();
    }
}
