package listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import de.telsalia.free.activity.MainActivity;

public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The ads SDK is ready: load the native ad unless one is held (as onResume does).
        MainActivity main = MainActivity.instance;
        // MainActivity.instance must be set when the SDK reports back, or this throws.
        if (main.nativeAd == null) main.loadNativeAd();
    }
}
