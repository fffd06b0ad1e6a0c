// Stands in for ics-openvpn's VpnStatus (vpnstatus.VpnStatusHolder in this build): the engine's level.
package vpnstatus;

import com.flurry.service.logger.ConnectionStatus;

public final class VpnStatusHolder {

    public static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;

    /** True from a start of the engine until it is stopped. */
    public static boolean isActive() {
        return level != ConnectionStatus.LEVEL_NOTCONNECTED;
    }
}
