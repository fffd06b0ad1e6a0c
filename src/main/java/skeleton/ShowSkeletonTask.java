package skeleton;

import android.view.View;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

public final class ShowSkeletonTask implements Runnable {

    private final SkeletonRelativeLayout layout;

    public ShowSkeletonTask(SkeletonRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Shows the layout, then starts its loading effect, in that order.
        layout.setVisibility(View.VISIBLE);
        layout.startLoading();
    }
}
