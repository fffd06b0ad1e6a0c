package player;

/**
 * Empty type with no fields or methods.
 */
public final class Format {
}
