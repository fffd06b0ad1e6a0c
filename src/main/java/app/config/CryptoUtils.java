package app.config;

/**
 * Empty marker interface; it declares no methods for implementers to provide.
 */
public interface CryptoUtils {
}
