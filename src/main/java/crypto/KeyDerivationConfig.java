/*
 * Builds a fixed set of key-derivation settings from a password, using AES, and rejects
 * construction unless a key size of 128 appears in the chosen algorithm's key sizes.
 */
package crypto;

import java.util.Arrays;

public final class KeyDerivationConfig
{
    public final char[] password;
    public final int iterations;
    public final int revision;
    public final int keyLength;
    public final CipherAlgorithm algorithm;
    public final int keySize;

    public KeyDerivationConfig(char[] password)
    {
        CipherAlgorithm selectedAlgorithm = CipherAlgorithm.AES;
        // Copies the password so later changes to the caller's array do not alter this config; a
        // null password throws here.
        this.password = Arrays.copyOf(password, password.length);
        this.iterations = 1000;
        this.revision = 2;
        this.keyLength = 32;
        this.algorithm = selectedAlgorithm;

        boolean isSupported = false;
        // With AES the sizes are {128, 192, 256}, so 128 matches on the first pass and no
        // exception is thrown.
        for (int supportedKeySize : algorithm.keySizes)
        {
            if (128 == supportedKeySize)
            {
                isSupported = true;
                break;
            }
        }
        if (!isSupported)
            throw new IllegalArgumentException("Key size is invalid for the selected algorithm");
        keySize = 128;
    }

}
