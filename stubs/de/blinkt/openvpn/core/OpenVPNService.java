// Stands in for ics-openvpn's OpenVPNService (the native OpenVPN engine with its local socks tunnel), absent from this build.
// It moves no packets: each leg walks its states and reports them on the broadcasts the app listens to.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.flurry.service.logger.ConnectionStatus;

import java.util.Locale;

import vpnstatus.VpnStatusHolder;

public class OpenVPNService extends VpnService {

    /** Last state reported on "connectionState" (the app's ConnectionState receiver keeps it); never null. */
    public static String state = "";
    /** Config of the next start. */
    public static String config;

    private static Context context;
    /** Counts starts and stops: a step posted by an earlier run is dropped. */
    private static int run;
    private static long connectedAt;
    /** Bytes moved through the tunnel. The stand-in moves none, so nothing adds to them. */
    private static long bytesIn, bytesOut;

    /** Started by MainActivity.startVpnService (action com.hydra.service:startTunnel): the local tunnel for the config. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        begin(this);
        int id = run;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (id == run) {
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("connectionStateHydra").putExtra("state", "CONNECTED"));
            }
        }, 300L);
        return START_NOT_STICKY;
    }

    /** Hidden strings stay as they are: returns its argument. */
    public String L(String value) {
        return value;
    }

    /** Connects the OpenVPN profile in config (launcher.VpnLauncher): WAIT, AUTH, CONNECTED. */
    public static void connect(Context ctx) {
        begin(ctx);
        step("WAIT", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, 100L);
        step("AUTH", ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET, 200L);
        step("CONNECTED", ConnectionStatus.LEVEL_CONNECTED, 300L);
    }

    public static void stop(Context ctx) {
        ctx.stopService(new Intent(ctx, OpenVPNService.class));
        stop();
    }

    /** Ends the current run; an active engine reports DISCONNECTED. */
    public static void stop() {
        run++;
        if (VpnStatusHolder.isActive()) {
            report("DISCONNECTED", ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    private static void begin(Context ctx) {
        context = ctx.getApplicationContext();
        run++;
        connectedAt = 0;
        VpnStatusHolder.level = ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET;
    }

    private static void step(String state, ConnectionStatus level, long delay) {
        int id = run;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (id == run) {
                report(state, level);
            }
        }, delay);
    }

    /** While connected, the running engine reports its state, duration and counts about once a second. */
    private static void tick(int id) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (id == run) {
                report("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
                tick(id);
            }
        }, 1000L);
    }

    private static void report(String state, ConnectionStatus level) {
        VpnStatusHolder.level = level;
        long now = SystemClock.elapsedRealtime();
        if (level == ConnectionStatus.LEVEL_CONNECTED && connectedAt == 0) {
            connectedAt = now;
            tick(run);
        }
        long seconds = connectedAt == 0 ? 0 : (now - connectedAt) / 1000;
        Intent intent = new Intent("connectionState")
                .putExtra("state", state)
                .putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
                .putExtra("byteIn", bytesIn + " B")
                .putExtra("byteOut", bytesOut + " B");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
