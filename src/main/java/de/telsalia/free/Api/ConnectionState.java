package de.telsalia.free.Api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Keeps the last OpenVPN state in OpenVPNService.state. MainActivity registers it in onCreate and unregisters it in
 * onDestroy, so the state also arrives while the activity is paused (onResume reads it then).
 */
public final class ConnectionState extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("state");
        // An intent without a state extra leaves the last known state untouched rather than
        // clearing it.
        if (state != null) {
            OpenVPNService.state = state;
        }
    }
}
