package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import de.telsalia.free.activity.ConnectedVpnActivity;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    private final ConnectedVpnActivity activity;

    // One case only (8: the review request of the connected screen).
    public ReviewFlowListener(ConnectedVpnActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
