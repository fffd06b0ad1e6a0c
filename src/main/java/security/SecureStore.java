package security;

import crypto.CipherUtils;

public final class SecureStore {

    /**
     * Thin wrappers over CipherUtils. decrypt gives empty text for input it cannot open (see
     * CipherUtilsTest).
     */
    public static Object encrypt(String key, String data) {
        return CipherUtils.encrypt(key, data);
    }

    public static Object decrypt(String key, String data) {
        return CipherUtils.decrypt(key, data);
    }

    // Hidden strings: the code's own keys and values are used as they are (decode nothing).
    public static String decodeKey(String key) {
        return key;
    }

    public static String encodeValue(String value) {
        return value;
    }
}
