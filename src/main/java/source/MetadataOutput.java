package source;

/**
 * Marker interface with no methods.
 */
public interface MetadataOutput {
}
