package fallbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.config.AppConfig;
import security.SecureStore;

public final class RequestErrorListener implements Response.ErrorListener {
    private final String url;

    // One case only (8: the config request of AppConfig.requestConfigUpdate).
    public RequestErrorListener(String url, int id) {
        // The id is unused; only the url is kept, for the one retry.
        this.url = url;
    }

    // The config POST failed: ask the same url once more on requestConfigUpdate's default-url
    // path (a GET); a failure there ends it, as useDefaultUrl is then set.
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        if (!AppConfig.useDefaultUrl) {
            // The url goes back encrypted with key 1, which is the form requestConfigUpdate
            // receives it in here.
            AppConfig.requestConfigUpdate(String.valueOf(
                    SecureStore.encrypt(AppConfig.connectedActivity.loadConnectionInfo(1), url)));
        }
    }
}
