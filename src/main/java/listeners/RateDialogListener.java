package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.config.AppConfig;
import callbacks.ReviewFlowListener;
import de.telsalia.free.activity.ConnectedVpnActivity;

/**
 * Dialog buttons by id: 0 answers the connected screen's rate dialog, 1 opens the store page, and
 * other ids do nothing.
 */
public final class RateDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final int id;

    public RateDialogListener(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 0:
                // The connected screen's rate dialog: mark it answered (showRateDialog reads
                // "complete_rate") and start the in-app review, as handleRatingSubmit does.
                ConnectedVpnActivity connected = (ConnectedVpnActivity) activity;
                AppConfig.database.putBoolean("complete_rate", true);
                connected.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(connected, 8));
                break;
            case 1:
                String pkg = activity.getPackageName();
                try {
                    // The market: link needs a store app. Without one, ActivityNotFoundException
                    // falls back to the same page as an https link.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                break;
            default:
                break;
        }
    }
}
