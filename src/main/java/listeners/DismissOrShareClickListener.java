package listeners;

import android.app.Dialog;
import android.view.View;

import de.telsalia.free.activity.MainActivity;

public final class DismissOrShareClickListener implements View.OnClickListener {
    /**
     * Holds a Dialog or a MainActivity, depending on the constructor. Id 2 needs the Dialog and id
     * 3 the MainActivity; a mismatch throws ClassCastException.
     */
    private final Object owner;
    private final int id;

    public DismissOrShareClickListener(Dialog dialog, int id) {
        this.owner = dialog;
        this.id = id;
    }

    public DismissOrShareClickListener(MainActivity main, int id) {
        this.owner = main;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 2:
                ((Dialog) owner).dismiss();
                break;
            case 3:
                ((MainActivity) owner).ShareApp(view);
                break;
            default:
                break;
        }
    }
}
