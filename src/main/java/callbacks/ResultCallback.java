package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResultCallback implements Response.ErrorListener {

    // One case only (8: the IP lookup of ConnectedVpnActivity; it gets no view, so the IP text
    // keeps what the layout shows and ContinueRunnable hides the spinner).
    public ResultCallback(int id) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs; no retry follows, so the IP text stays as it was.
        error.printStackTrace();
    }
}
