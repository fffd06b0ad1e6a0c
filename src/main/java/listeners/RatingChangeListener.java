package listeners;

import android.app.Activity;
import android.widget.RatingBar;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    private final Activity activity;

    public RatingChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        if (activity instanceof ConnectedVpnActivity) {
            ((ConnectedVpnActivity) activity).handleRatingSubmit();
        } else {
            // The rate dialog's button reads the rating from MainActivity.ratingBar.
            ((MainActivity) activity).ratingBar = bar;
        }
    }
}
