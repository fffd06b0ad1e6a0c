package de.telsalia.free.Tool;

import android.content.Intent;
import android.net.VpnService;

import java.io.IOException;

import app.config.AppConfig;
import crypto.CipherUtils;
import tunnel.TunnelHandle;

/**
 * The wireguard mode's tunnel (the hydra-plus side), brought up from the tunnel text that AppConfig.loadServerConfig
 * stores beside this mode's flag. Once up, the tunnel says so on "connectionStateHydra", and MainActivity's
 * hydraReceiver starts the OpenVPN tunnel. AppConfig.stopWireguard closes the tunnel.
 */
public class WireguardService extends VpnService {

    public static boolean running;
    public static boolean started;
    public static WireguardService instance;

    public TunnelHandle tunnel;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        // started says a start was tried; running says the tunnel came up, and only running drops
        // back on failure.
        started = true;
        running = true;
        // String.valueOf calls Result.toString, so text is the plain value, or "" when the entry
        // is missing or unreadable.
        String text = String.valueOf(CipherUtils.decrypt(AppConfig.connectedActivity.loadConnectionInfo(2),
                getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE).getString("aHlkcmFQbHVzVHVu", "")));
        tunnel = new TunnelHandle(this);
        try {
            tunnel.up(text);
        } catch (IOException e) {
            e.printStackTrace();
            running = false;
            // tunnel is nulled on failure, so a non-null tunnel means up returned without error.
            tunnel = null;
        }
        // Not sticky: if the system kills the service, it is not restarted on its own.
        return START_NOT_STICKY;
    }
}
