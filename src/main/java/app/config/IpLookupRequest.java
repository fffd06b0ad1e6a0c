package app.config;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The url-only StringRequest constructor makes this a GET request.
 */
public final class IpLookupRequest extends StringRequest {

    public IpLookupRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
