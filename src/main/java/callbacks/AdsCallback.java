package callbacks;

/**
 * Empty marker interface; implementers take on no methods.
 */
public interface AdsCallback {
}
