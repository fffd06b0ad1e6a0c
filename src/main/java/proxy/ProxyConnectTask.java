package proxy;

import app.config.AppConfig;
import de.telsalia.free.App;

/**
 * Posted by id. Only id 3 starts the proxy; any other id does nothing.
 */
public final class ProxyConnectTask implements Runnable {
    private final int id;

    public ProxyConnectTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 3:
                // The imported proxy config is registered: start the proxy connection.
                AppConfig.perAppProxyActivity.startV2Ray(App.instance, true, true);
                break;
            default:
                break;
        }
    }
}
