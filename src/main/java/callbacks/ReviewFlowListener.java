package callbacks;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    private final Activity activity;

    // The id is not read (8: the review request of either screen).
    public ReviewFlowListener(Activity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // A failed request shows nothing; the flow only launches with a ReviewInfo in hand.
        if (task.isSuccessful()) {
            // The activity must be MainActivity or ConnectedVpnActivity; any other type makes this
            // cast throw.
            ReviewManager manager = activity instanceof MainActivity ? ((MainActivity) activity).reviewManager
                    : ((ConnectedVpnActivity) activity).reviewManager;
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
