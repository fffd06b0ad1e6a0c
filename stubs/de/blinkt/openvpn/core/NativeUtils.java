// Stands in for the app's native library behind NativeUtils (JNI), absent from this build.
// Hidden strings are decoded by nothing here: From and To return their input.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.UUID;

public final class NativeUtils {

    private static boolean loaded;
    private static String uuid;

    public static String From(String value) {
        return value;
    }

    public static String To(String value) {
        return value;
    }

    /** The native value is not in this build: empty. */
    public static String getjniloader() {
        return "";
    }

    public static String iDd(Context context) {
        return context.getPackageName();
    }

    /** There is no native library to load; records that the load was asked for. */
    public static void Load(Context context) {
        loaded = true;
    }

    public static void generateUUID() {
        uuid = UUID.randomUUID().toString();
    }
}
