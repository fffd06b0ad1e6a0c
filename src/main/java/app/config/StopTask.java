package app.config;

public final class StopTask implements Runnable {

    // One case only (2: connectFromTap stops the proto one parts; this is the wireguard one).
    public StopTask(int id) {
    }

    @Override
    public void run() {
        // The id is unused; each run stops wireguard again, whatever the current state.
        AppConfig.stopWireguard();
    }
}
