package androidx.appcompat.widget;

import com.android.volley.Response;

import org.json.JSONObject;

import app.config.AppConfig;

public final class d_2 implements Response.Listener<JSONObject> {

    // One case only (6: the ip-info request of AppConfig.fetchIpInfo).
    public d_2(int id) {
    }

    // Keeps the ip-info answer in the database (no code reads it yet).
    @Override
    public void onResponse(JSONObject response) {
        AppConfig.database.putString("ip_info", response.toString());
    }
}
