package servers;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;
import de.telsalia.free.App;
import security.SecureStore;

public final class ServerSelector {

    /** Reloads the stored config with another server index (loadServerConfig reads it when not from the timer). */
    public static void selectNext() {
        SharedPreferences values = App.instance.getSharedPreferences("YXBwX3ZhbHVlcw==", Context.MODE_PRIVATE);
        String key = AppConfig.connectedActivity.loadConnectionInfo(1);
        // Key 1 opens both stored texts. A missing entry defaults to empty text, which decrypts to
        // empty.
        String config = String.valueOf(SecureStore.decrypt(key, values.getString("YXBwX2RldGFpbHM=", "")));
        String files = String.valueOf(SecureStore.decrypt(key, values.getString("ZmlsZV9kZXRhaWxz", "")));
        // Same condition as in loadServerConfig: with a count of 0 the saved index is not read.
        if (AppConfig.database.getInt("cmFuZG9tX2NvbmZpZw==") != 0) {
            // apply() updates the in-memory prefs at once, so loadServerConfig below already sees
            // the new index.
            App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).edit()
                    .putString("aWQ=", String.valueOf(AppConfig.getRandomServerIndex())).apply();
        }
        AppConfig.loadServerConfig(files, config, false, false);
    }
}
