// Stands in for ics-openvpn's profile cache (tunnel.ProfileCache in this build).
package tunnel;

import java.util.HashMap;
import java.util.Map;

public final class ProfileCache {

    public static final Map<String, Object> items = new HashMap<>();
}
