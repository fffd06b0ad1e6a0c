package listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.telsalia.free.activity.MainActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    private final MainActivity mainActivity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        mainActivity.mInterstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // mInterstitialAd holds an ad only after a successful load, and null otherwise.
        mainActivity.mInterstitialAd = null;
    }
}
