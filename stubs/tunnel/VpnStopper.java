// Stands in for ics-openvpn's stop helper (tunnel.VpnStopper in this build): stops the VPN engine.
package tunnel;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public final class VpnStopper {

    public static void stop(Context context) {
        OpenVPNService.stop(context);
    }
}
