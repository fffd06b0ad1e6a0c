package responses;

import com.android.volley.Response;

public final class ServerFilesListener implements Response.Listener<String> {
    // Server-file text of the last answered request, taken by app.config.ConfigFinishedListener.
    public static String serverFiles = "";

    // One case only (6: the server-file request of AppConfig.applyServerConfig).
    public ServerFilesListener(int id) {
    }

    @Override
    public void onResponse(String response) {
        // Static and shared by all instances, so a later answer replaces an earlier one.
        serverFiles = response;
    }
}
