package app.config;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Adds nothing to StringRequest; method, url and listeners pass straight through.
 */
public final class ConfigRequest extends StringRequest {

    public ConfigRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
