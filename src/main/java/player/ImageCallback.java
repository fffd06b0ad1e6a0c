/*
 * Serves two callback roles in one object: as m2_2.a_2 it hands its stored values and the caching
 * flag to m2_2.a, and as a listener-set event it runs a start, event, end sequence on an
 * AudioRenderer.
 */
package player;

import com.my.target.common.models.ImageData;
import com.my.target.m2_2;

import java.lang.ref.WeakReference;

import util.ListenerSet;

// Shared callback: forwards an image result or notifies a renderer, depending on the interface used.
public final class ImageCallback implements ListenerSet.Event, m2_2.a_2 {
    /**
     * Kept as Object; a() casts them to WeakReference, ImageData and m2_2.a_2, so wrong types fail
     * only when a() runs.
     */
    public final Object target;
    public final Object imageData;
    public final Object listener;

    public ImageCallback(Object target, Object imageData, Object listener) {
        this.target = target;
        this.imageData = imageData;
        this.listener = listener;
    }

    @Override
    public final void a(boolean allowCaching) {
        m2_2.a((WeakReference) this.target, (ImageData) this.imageData, (m2_2.a_2) this.listener, allowCaching);
    }

    @Override
    public final void invoke(Object object) {
        AudioRenderer audioRenderer = (AudioRenderer) object;
        audioRenderer.onEventStart();
        audioRenderer.onEvent();
        audioRenderer.onEventEnd();
    }
}
