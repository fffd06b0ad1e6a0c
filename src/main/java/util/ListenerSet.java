package util;

public final class ListenerSet {
    /**
     * An action applied to one listener; T is the listener's type.
     */
    public interface Event<T> {
        void invoke(T listener);
    }
}
