package responses;

import com.android.volley.Response;

import org.json.JSONObject;

import app.config.AppConfig;

public final class IpInfoListener implements Response.Listener<JSONObject> {

    // One case only (6: the ip-info request of AppConfig.fetchIpInfo).
    public IpInfoListener(int id) {
    }

    // Keeps the ip-info answer in the database (no code reads it yet).
    @Override
    public void onResponse(JSONObject response) {
        // Stored as JSON text; each answer overwrites the last.
        AppConfig.database.putString("ip_info", response.toString());
    }
}
