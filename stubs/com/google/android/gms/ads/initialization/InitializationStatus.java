// Stands in for Google Mobile Ads' InitializationStatus (play-services-ads, not served here); no adapter is reported.
package com.google.android.gms.ads.initialization;

/**
 * It has no getAdapterStatusMap, unlike the SDK's interface.
 */
public interface InitializationStatus {
}
