package callbacks;

/**
 * Empty marker interface with nothing for implementers to provide.
 */
public interface MainCallback {
}
