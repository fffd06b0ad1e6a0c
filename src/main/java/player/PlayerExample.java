package player;

import com.my.target.common.models.ImageData;
import com.my.target.m2_2;

import java.lang.ref.WeakReference;

import util.ListenerSet;

/** Sends both callbacks' events to one renderer and passes image results on through m2_2. Plain Java, no Android. */
public final class PlayerExample {
    public static void main(String[] args) {
        AudioRenderer renderer = new AudioRenderer();
        ListenerSet.Event[] events = {new ActionCallback(null, new Timeline(), 0), new ImageCallback(null, null, null)};
        // Each event is invoked once, in array order, on the same renderer.
        for (ListenerSet.Event event : events) {
            event.invoke(renderer);
        }
        System.out.println("renderer received: " + renderer.events);

        m2_2.a_2 listener = loaded -> System.out.println("image loaded: " + loaded);
        // One listener, two calls: the first with image data, the second with null, both with
        // true.
        new ImageCallback(new WeakReference<>(renderer), new ImageData(), listener).a(true);
        new ImageCallback(new WeakReference<>(renderer), null, listener).a(true);
    }
}
