package jobs;

import de.telsalia.free.activity.MainActivity;

public final class ServerFetchEndTask implements Runnable {
    private final int id;

    public ServerFetchEndTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 2:
                // serverLoadingDialog must exist by now; dismissing a dialog that is not showing
                // has no effect.
                MainActivity.serverLoadingDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
