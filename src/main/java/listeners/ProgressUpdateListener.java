package listeners;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final ProgressBar progressBar;

    public ProgressUpdateListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values (ofInt). A Float value throws
        // ClassCastException here.
        progressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
