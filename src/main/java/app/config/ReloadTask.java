package app.config;

public final class ReloadTask implements Runnable {

    // One case only (1: after a pending config reconnects, MainActivity.handleV2rayState).
    public ReloadTask(int id) {
    }

    @Override
    public void run() {
        // The id is unused; every run calls reloadDataIfNewDay, whatever it then decides.
        AppConfig.reloadDataIfNewDay();
    }
}
