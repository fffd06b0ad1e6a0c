package files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import de.telsalia.free.App;

public final class ConfigFiles {

    // The stored (encrypted) config file of a short file id, from the app's files; "" if none.
    public static String load(String name) {
        // A missing file makes openFileInput throw, which ends in "".
        try (InputStream in = App.instance.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // Bytes are collected first and decoded once, so a UTF-8 character split across reads
            // stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
