// Stands in for the VPN engine's tunnel control (core.TunnelManager in this build): stops the running tunnel.
package core;

import de.blinkt.openvpn.core.OpenVPNService;

public final class TunnelManager {

    public static void stop() {
        OpenVPNService.stop();
    }
}
