package source;

public interface MediaSource {
    /**
     * Empty nested type with no fields.
     */
    final class MediaPeriodId {
    }
}
