package ads;

import app.config.AppConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import de.telsalia.free.activity.MainActivity;

import listeners.InterstitialLoadCallback;

public final class AdLoader {

    private AdLoader() {
    }

    /** Before an automatic connect: preloads the connect-click interstitial, as onResume does. */
    public static void prepare() {
        // Loads only when the flag is on and the id asked with true is non-empty; the load itself
        // asks with false.
        if (AppConfig.database.getBoolean("admob_on_connect_click") && !AppConfig.getAdmobInterstitialId(true).isEmpty()) {
            // AppConfig.activity must be the MainActivity here, or the cast throws.
            MainActivity main = (MainActivity) AppConfig.activity;
            InterstitialAd.load(main, AppConfig.getAdmobInterstitialId(false), new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(main));
        }
    }
}
