package app.config;

import de.telsalia.free.activity.MainActivity;

/**
 * Only holds the main activity; the final field never changes after construction.
 */
public final class AdsHelper {

    public final MainActivity activity;

    public AdsHelper(MainActivity activity) {
        this.activity = activity;
    }
}
