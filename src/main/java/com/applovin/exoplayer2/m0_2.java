package com.applovin.exoplayer2;

import com.android.volley.Response;

public final class m0_2 implements Response.Listener<String> {
    // Server-file text of the last answered request, taken by app.config.ConfigFinishedListener.
    public static String serverFiles = "";

    // One case only (6: the server-file request of AppConfig.applyServerConfig).
    public m0_2(int id) {
    }

    @Override
    public void onResponse(String response) {
        serverFiles = response;
    }
}
