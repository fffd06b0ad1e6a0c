package decoder;

/**
 * No fields or methods; instances carry no state.
 */
public final class DecoderCounters {
}
