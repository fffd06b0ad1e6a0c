package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConfigErrorListener implements Response.ErrorListener {

    // The server-file request failed: ConfigFinishedListener still runs and loads the config
    // without server files.
    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs; this listener makes no retry of its own.
        error.printStackTrace();
    }
}
