package listeners;

import android.app.Dialog;
import android.view.View;

import de.telsalia.free.activity.MainActivity;

public final class PlayStoreUpdateListener implements View.OnClickListener {

    private final DirectLinkUpdateListener link;

    // Closes the update dialog and opens the Play link, as the direct-link button does with its own.
    public PlayStoreUpdateListener(MainActivity activity, Dialog dialog, String link) {
        this.link = new DirectLinkUpdateListener(activity, dialog, link);
    }

    @Override
    public void onClick(View v) {
        // Same dismiss-then-open order as DirectLinkUpdateListener; only the link passed in
        // differs.
        link.onClick(v);
    }
}
