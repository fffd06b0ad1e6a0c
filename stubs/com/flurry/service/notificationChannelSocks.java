// Stands in for the VPN engine's notification channel ids (com.flurry.service in this build).
package com.flurry.service;

public final class notificationChannelSocks {

    /** Channel of the local socks tunnel's notification. */
    public static final String j = "socks_tunnel";
}
