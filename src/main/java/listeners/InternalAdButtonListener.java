package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfig;
import crypto.CipherUtils;
import de.telsalia.free.activity.MainActivity;

public final class InternalAdButtonListener implements View.OnClickListener {

    private final MainActivity activity;

    // One case only; the internal ad's link is stored encrypted like its title and texts (loadNativeAd).
    public InternalAdButtonListener(MainActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Key 1 opens the stored link. Text that this key cannot open gives empty text (see
        // CipherUtilsTest).
        String link = String.valueOf(CipherUtils.decrypt(AppConfig.connectedActivity.loadConnectionInfo(1),
                AppConfig.database.getString("internal_ads_link")));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
