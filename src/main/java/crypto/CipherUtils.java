package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's one cipher. A text is Base64 of: revision byte, salt (keyLength bytes), iv, AES/CBC
 * ciphertext; the AES key is PBKDF2 of the key string. "" stays "" both ways, and a text it cannot
 * open decrypts to "".
 */
public final class CipherUtils
{
    public static final class Result
    {
        public final String value;

        Result(String value)
        {
            this.value = value;
        }

        @Override
        public String toString()
        {
            return value;
        }
    }

    /**
     * Each call draws a fresh salt and iv, so the same input gives a different text every time.
     */
    public static Object encrypt(String key, String data)
    {
        // Empty input returns "" before the key is touched, matching decrypt's "" for an empty
        // text.
        if (data.isEmpty())
        {
            return "";
        }
        KeyDerivationConfig config = new KeyDerivationConfig(key.toCharArray());
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[config.keyLength];
        byte[] iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        try
        {
            byte[] body = run(Cipher.ENCRYPT_MODE, config, salt, iv, data.getBytes(StandardCharsets.UTF_8));
            // Example: keyLength 16 and 20 UTF-8 bytes padded to 32 give 1 + 16 + 16 + 32 = 65
            // bytes before Base64.
            byte[] text = new byte[1 + salt.length + iv.length + body.length];
            text[0] = (byte) config.revision;
            System.arraycopy(salt, 0, text, 1, salt.length);
            System.arraycopy(iv, 0, text, 1 + salt.length, iv.length);
            System.arraycopy(body, 0, text, 1 + salt.length + iv.length, body.length);
            return Base64.encodeToString(text, Base64.NO_WRAP);
        }
        catch (GeneralSecurityException e)
        {
            // Unlike decrypt, a cipher failure here throws instead of yielding "".
            throw new IllegalStateException(e);
        }
    }

    public static Result decrypt(String key, String data)
    {
        try
        {
            KeyDerivationConfig config = new KeyDerivationConfig(key.toCharArray());
            byte[] text = Base64.decode(data, Base64.NO_WRAP);
            // A text of another revision is refused with "" before any key is derived.
            if (text.length == 0 || text[0] != config.revision)
            {
                return new Result("");
            }
            int ivStart = 1 + config.keyLength;
            byte[] salt = Arrays.copyOfRange(text, 1, ivStart);
            byte[] iv = Arrays.copyOfRange(text, ivStart, ivStart + 16);
            byte[] body = Arrays.copyOfRange(text, ivStart + 16, text.length);
            return new Result(new String(run(Cipher.DECRYPT_MODE, config, salt, iv, body), StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            return new Result("");
        }
    }

    private static byte[] run(int cipherMode, KeyDerivationConfig config, byte[] salt, byte[] iv, byte[] input)
            throws GeneralSecurityException
    {
        PBEKeySpec spec = new PBEKeySpec(config.password, salt, config.iterations, config.keySize);
        // The key is derived anew on each call from the stored salt; both directions must agree on
        // iterations and keySize.
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        String algorithm = config.algorithm.name();
        Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
        cipher.init(cipherMode, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }
}
