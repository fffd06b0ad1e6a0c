/*
 * Lists two cipher algorithms, each paired with the key sizes it accepts.
 */
package crypto;

public enum CipherAlgorithm
{
    AES(new int[]{128, 192, 256}),
    TripleDES(new int[]{128, 192});

    public final int[] keySizes;

    CipherAlgorithm(int[] keySizes)
    {
        this.keySizes = keySizes;
    }
}
