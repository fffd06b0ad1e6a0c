package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilsTest {
    @Test
    public void encryptedTextOpensWithItsKey() {
        String text = String.valueOf(CipherUtils.encrypt("key-one", "http://127.0.0.1:8080/config.json"));
        // The ciphertext must differ from the input, and the same key must bring the text back.
        assertNotEquals("http://127.0.0.1:8080/config.json", text);
        assertEquals("http://127.0.0.1:8080/config.json", CipherUtils.decrypt("key-one", text).value);
    }

    @Test
    public void aTextItCannotOpenGivesEmptyText() {
        // Empty input, non-Base64 input and a third input all give empty text instead of throwing.
        assertEquals("", CipherUtils.decrypt("key-one", "").value);
        assertEquals("", CipherUtils.decrypt("key-one", "not base64 at all!").value);
        assertEquals("", String.valueOf(CipherUtils.decrypt("key-one", "bm90IG91cnM=")));
    }
}
