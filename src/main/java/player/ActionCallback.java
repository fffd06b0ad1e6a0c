/*
 * Listener-set event that tells the AudioRenderer it is invoked on that its timeline changed.
 */
package player;

import util.ListenerSet;


public final class ActionCallback implements ListenerSet.Event {
    // The arguments are not kept.
    public ActionCallback(AudioRenderer.AudioRendererListener audioRendererListener, Timeline timeline, int reason) {

    }

    /**
     * A target that is not an AudioRenderer fails with ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((AudioRenderer) obj).onTimelineChanged();
    }
}
