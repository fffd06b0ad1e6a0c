package setup;

import app.config.AppConfig;
import de.telsalia.free.App;

public final class AppSetup {

    /** Lets the proxy side report its states to the receivers MainActivity registers. */
    public static void init() {
        // Uses the application instance, so listening is not tied to any one activity.
        AppConfig.perAppProxyActivity.startListenBroadcast(App.instance);
    }
}
