package handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class IpInfoErrorListener implements Response.ErrorListener {

    // One case only (5: the ip-info request of AppConfig.fetchIpInfo, which goes on with the
    // config request either way).
    public IpInfoErrorListener(int id) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs; the config request follows whether this fires or not.
        error.printStackTrace();
    }
}
