package responses;

import com.android.volley.Response;

import org.json.JSONException;

import app.config.AppConfig;

public final class ConfigResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        try {
            // A malformed JSON answer is only printed and is never rethrown to Volley.
            AppConfig.applyServerConfig(response, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
