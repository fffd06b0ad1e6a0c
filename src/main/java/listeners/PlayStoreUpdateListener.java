package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.telsalia.free.activity.MainActivity;

public final class PlayStoreUpdateListener implements View.OnClickListener {

    private final MainActivity activity;
    private final Dialog dialog;
    private final String link;

    public PlayStoreUpdateListener(MainActivity activity, Dialog dialog, String link) {
        this.activity = activity;
        this.dialog = dialog;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
