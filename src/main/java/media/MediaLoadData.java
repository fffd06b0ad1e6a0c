package media;

/**
 * Empty type with no fields or methods.
 */
public final class MediaLoadData {
}
