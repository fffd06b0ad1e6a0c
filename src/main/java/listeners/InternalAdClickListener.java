package listeners;

import android.view.View;

import de.telsalia.free.activity.MainActivity;

public final class InternalAdClickListener implements View.OnClickListener {

    private final InternalAdButtonListener link;

    // One case only: a tap on the card opens the internal ad's link, as its button does.
    public InternalAdClickListener(MainActivity activity, int id) {
        // Delegates to the button's listener, so the card and the button always open the same
        // link.
        this.link = new InternalAdButtonListener(activity, id);
    }

    @Override
    public void onClick(View v) {
        link.onClick(v);
    }
}
