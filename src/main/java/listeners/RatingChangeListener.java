package listeners;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.Toast;

import callbacks.ReviewFlowListener;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    private final Activity activity;

    public RatingChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // The connected screen handles the rating itself. Elsewhere the activity must be a
        // MainActivity, whose reviewManager is used.
        if (activity instanceof ConnectedVpnActivity) {
            ((ConnectedVpnActivity) activity).handleRatingSubmit();
        } else if (rating < 3.9) {
            Toast.makeText(activity, "Thanks for rating!", Toast.LENGTH_SHORT).show();
        } else {
            ((MainActivity) activity).reviewManager.requestReviewFlow()
                    .addOnCompleteListener(new ReviewFlowListener(activity, 8));
        }
    }
}
