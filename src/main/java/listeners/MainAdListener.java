package listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;

import de.telsalia.free.activity.MainActivity;

/**
 * Serves two callbacks: it stores each loaded native ad, and after a consent update it loads one.
 * A later ad replaces the stored one.
 */
public final class MainAdListener implements NativeAd.OnNativeAdLoadedListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {

    private final MainActivity mainActivity;

    public MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        mainActivity.nativeAd = ad;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The consent info is current; the native ad is loaded only once consent allows ads.
        if (mainActivity.consentInformation.canRequestAds()) mainActivity.loadNativeAd();
    }
}
