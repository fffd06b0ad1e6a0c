package player;

public interface Player {
    /**
     * Empty nested listener interface; implementing it requires no methods.
     */
    interface EventListener {
    }
}
