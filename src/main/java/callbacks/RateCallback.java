package callbacks;

/**
 * Empty marker interface; it adds no methods.
 */
public interface RateCallback {
}
