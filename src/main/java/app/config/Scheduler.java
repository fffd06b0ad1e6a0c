package app.config;

/**
 * One abstract step, refresh; VpnStateHelper implements it for the main screen.
 */
public abstract class Scheduler {

    public abstract void refresh();
}
