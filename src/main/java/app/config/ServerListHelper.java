package app.config;

import de.telsalia.free.activity.MainActivity;

/**
 * Implements the empty ServerListHolder, so it carries no methods of its own.
 */
public final class ServerListHelper implements ServerListHolder {

    // Only kept in AppConfig.serverList; nothing is called on it.
    public ServerListHelper(MainActivity activity) {
    }
}
