package decoder;

/**
 * No fields or methods; an instance holds nothing.
 */
public final class DecoderReuseEvaluation {
}
