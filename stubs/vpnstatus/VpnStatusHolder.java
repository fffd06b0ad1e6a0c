// Stands in for ics-openvpn's VpnStatus (vpnstatus.VpnStatusHolder in this build): the engine's level and log.
package vpnstatus;

import com.flurry.service.logger.ConnectionStatus;
import com.flurry.service.logger.LogItem;

import java.util.LinkedList;

public final class VpnStatusHolder {

    public static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    public static final LinkedList<LogItem> logItems = new LinkedList<>();

    /** True from a start of the engine until it is stopped. */
    public static boolean isActive() {
        return level != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static void updateState(String state, ConnectionStatus newLevel) {
        level = newLevel;
        logItems.add(new LogItem(state));
    }
}
