// Stands in for ics-openvpn's ConnectionStatus (com.flurry.service.logger in this build): the engine's status levels.
package com.flurry.service.logger;

/**
 * Only three of ics-openvpn's status levels.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
