package player;

import static org.junit.Assert.assertEquals;

import com.my.target.common.models.ImageData;
import com.my.target.m2_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlayerCallbackTest {
    @Test
    public void eventsReachTheRendererInOrderAndImageResultsAreHandedOn() {
        AudioRenderer renderer = new AudioRenderer();
        new ActionCallback(null, new Timeline(), 0).invoke(renderer);
        new ImageCallback(null, null, null).invoke(renderer);
        assertEquals(Arrays.asList("timelineChanged", "eventStart", "event", "eventEnd"), renderer.events);

        List<Boolean> results = new ArrayList<>();
        m2_2.a_2 listener = results::add;
        new ImageCallback(new WeakReference<>(renderer), new ImageData(), listener).a(true);
        new ImageCallback(new WeakReference<>(renderer), null, listener).a(true);
        assertEquals(Arrays.asList(true, false), results);
    }
}
