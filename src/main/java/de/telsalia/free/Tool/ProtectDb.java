package de.telsalia.free.Tool;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;
import de.telsalia.free.App;
import security.SecureStore;

public final class ProtectDb {
    public final SharedPreferences preferences;

    public ProtectDb(Context context) {
        // All the getters and putters below go to this one private preferences file.
        preferences = context.getSharedPreferences("ProtectDb", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "", and the int and boolean getters default to 0 and false.
        return preferences.getString(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk later, but the new value is readable at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putDouble(String key, double value) {
        // Stored as raw long bits, so 1.0 becomes 4607182418800017408; read it back with
        // Double.longBitsToDouble of getLong.
        preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    // The value loadServerConfig keeps under its hidden key when the config says to keep it.
    public String getEncryptedPayload() {
        return getString(SecureStore.decodeKey(""));
    }

    // The OpenVPN config text of the stored server: loadServerConfig saves it encrypted with key 2.
    public String getVpnConfig() {
        // Read from a second preferences file, not from the preferences field above.
        SharedPreferences networks = App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
        return String.valueOf(SecureStore.decrypt(AppConfig.connectedActivity.loadConnectionInfo(2),
                networks.getString("ZmlsZQ==", "")));
    }
}
