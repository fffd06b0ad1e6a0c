// Stands in for ics-openvpn's launch helper (launcher.VpnLauncher in this build): starts an OpenVPN profile.
package launcher;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public final class VpnLauncher {

    public static void start(Context context, String config, String country, String user, String pass) {
        OpenVPNService.config = config;
        OpenVPNService.connect(context);
    }
}
