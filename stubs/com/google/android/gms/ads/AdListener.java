// Stands in for Google Mobile Ads' AdListener (play-services-ads, not served here): the base of an ad's event listener.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
