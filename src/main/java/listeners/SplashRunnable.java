package listeners;

import de.telsalia.free.activity.MainActivity;

/**
 * Ends the splash by handing the activity to MainActivity's static switch to the main screen.
 */
public final class SplashRunnable implements Runnable {

    private final MainActivity activity;

    // One case only (0: the splash delay posted in onCreate).
    public SplashRunnable(MainActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.showMainAfterSplash(activity);
    }
}
