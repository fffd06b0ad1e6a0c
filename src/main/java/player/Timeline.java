package player;

/**
 * Empty type; here it is only passed to ActionCallback.
 */
public final class Timeline {
}
