package jobs;

import de.telsalia.free.activity.MainActivity;

public final class ServerFetchStartTask implements Runnable {
    private final int id;

    public ServerFetchStartTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 2:
                // Shows the shared dialog; ServerFetchEndTask with the same id 2 hides it.
                MainActivity.serverLoadingDialog.show();
                break;
            default:
                break;
        }
    }
}
