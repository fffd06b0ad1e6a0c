package de.telsalia.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import configserver.ConfigServer;
import org.robolectric.shadows.ShadowChoreographer;

import security.SecureStore;

/** The host's part of a run: the config-server stand-in, the setting that points the app at it, the main looper. */
public final class Host {

    /**
     * Serves config.json (whose SERVERS_URL is filled in), servers.json and an IP lookup's answer ("ip") from a new
     * folder, and stores the setting.
     */
    public static ConfigServer serve(String config, String servers) throws IOException {
        // Frames only with the clock: the app's endless Lottie loops would keep idle() busy forever.
        ShadowChoreographer.setPaused(true);
        // A fresh folder per call, so no file from an earlier run is served.
        File dir = Files.createTempDirectory("configserver").toFile();
        ConfigServer server = ConfigServer.start(dir);
        write(new File(dir, "servers.json"), servers);
        write(new File(dir, "ip"), "127.0.0.1");
        // The server's URL is known only after it starts, so config.json is written last.
        write(new File(dir, "config.json"), config.replace("SERVERS_URL", server.url("servers.json")));
        String key = AppConfig.connectedActivity.loadConnectionInfo(1);
        // Stored encrypted with the key from loadConnectionInfo(1), the same key the tests use for
        // their own stored values.
        AppConfig.database.putString("Y29uZmlnX2ZpbGU=", String.valueOf(SecureStore.encrypt(key, server.url("config.json"))));
        return server;
    }

    private static void write(File file, String text) throws IOException {
        // The parent is registered first. deleteOnExit removes files in reverse order, so the file
        // goes before its folder, and the folder can only be deleted when empty.
        file.getParentFile().deleteOnExit();
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static String resource(String name) throws IOException {
        // Reads from /configserver/ on the test classpath. A missing name makes
        // getResourceAsStream return null, which throws here.
        return new String(Host.class.getResourceAsStream("/configserver/" + name).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper (and the time it posts to) until done says so, for at most ms of real time. */
    public static boolean idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        // The deadline is in real time, not looper time. Each round advances the looper clock 100
        // ms and sleeps at least 20 ms. So ms = 5000 gives at most about 41 rounds, roughly 4.1 s
        // of looper time.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            // The sleep lets background threads, such as the server and HTTP calls, make progress
            // between rounds.
            Thread.sleep(20);
        }
        return false;
    }
}
