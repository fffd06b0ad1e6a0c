package player;

import java.util.ArrayList;
import java.util.List;

/** The renderer that receives the events; it records each one in the order it arrives. */
public final class AudioRenderer {
    /**
     * Public and mutable, and nothing clears it, so events accumulate for each renderer instance.
     */
    public final List<String> events = new ArrayList<>();

    public interface AudioRendererListener {
    }

    public void onTimelineChanged() {
        events.add("timelineChanged");
    }

    public void onEventStart() {
        events.add("eventStart");
    }

    public void onEvent() {
        events.add("event");
    }

    public void onEventEnd() {
        events.add("eventEnd");
    }
}
