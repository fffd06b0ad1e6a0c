package de.telsalia.free.Tool;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tunnel.TunnelHandle;

/**
 * The wireguard mode's tunnel (the hydra-plus side). Once its tunnel is up it says so on "connectionStateHydra", and
 * MainActivity's hydraReceiver starts the OpenVPN tunnel. AppConfig.stopWireguard closes the tunnel.
 */
public class WireguardService extends VpnService {

    public static boolean running;
    public static boolean started;
    public static WireguardService instance;

    public TunnelHandle tunnel;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        started = true;
        running = true;
        tunnel = new TunnelHandle(this);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (running && tunnel != null) {
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(new Intent("connectionStateHydra").putExtra("state", "HydraPlusConnected"));
            }
        }, 300L);
        return START_NOT_STICKY;
    }
}
