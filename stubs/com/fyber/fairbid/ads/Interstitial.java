// Stands in for the FairBid SDK's Interstitial (not served here): it keeps the placements whose auto-requests are off.
package com.fyber.fairbid.ads;

import java.util.HashSet;
import java.util.Set;

public final class Interstitial {

    public static final Set<String> autoRequestingDisabled = new HashSet<>();

    private Interstitial() {
    }

    public static void disableAutoRequesting(String placementId) {
        // Only records the placement, unlike the SDK.
        autoRequestingDisabled.add(placementId);
    }
}
