package app.config;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Uses the url-only constructor, so Volley sends a GET with no body.
 */
public final class IpInfoRequest extends JsonObjectRequest {

    public IpInfoRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
