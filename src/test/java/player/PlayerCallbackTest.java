package player;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PlayerCallbackTest {
    @Test
    public void eventsReachTheRendererInOrder() {
        AudioRenderer renderer = new AudioRenderer();
        new ActionCallback(null, new Timeline(), 0).invoke(renderer);
        new ImageCallback(null, null, null).invoke(renderer);
        // Expects the action callback's entry before the image callback's three, in the order they
        // were invoked.
        assertEquals(Arrays.asList("timelineChanged", "eventStart", "event", "eventEnd"), renderer.events);
    }
}
