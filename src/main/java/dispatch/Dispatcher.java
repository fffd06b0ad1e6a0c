package dispatch;

public interface Dispatcher {
    /**
     * Nested and empty, like the interface around it.
     */
    interface DispatchListener {
    }
}
