// Stands in for ics-openvpn's LogItem (com.flurry.service.logger in this build): one line of the engine's log.
package com.flurry.service.logger;

public final class LogItem {

    public final String message;

    public LogItem(String message) {
        this.message = message;
    }
}
