package app.config;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import responses.ServerFilesListener;

public final class ConfigFinishedListener implements RequestQueue.RequestFinishedListener<Object> {
    private final String response;
    private final boolean fromTimer;

    public ConfigFinishedListener(String response, boolean fromTimer) {
        this.response = response;
        this.fromTimer = fromTimer;
    }

    // The server-file request has finished (answered or failed): load the config with the text it
    // brought ("" when it failed), which ServerFilesListener kept for this request only.
    @Override
    public void onRequestFinished(Request<Object> request) {
        String serverFiles = ServerFilesListener.serverFiles;
        // Reading and clearing happen together, so the next request starts from "" and never
        // reuses these files.
        ServerFilesListener.serverFiles = "";
        // The config loads on both outcomes, since this runs after success and failure alike.
        AppConfig.loadServerConfig(serverFiles, response, fromTimer, true);
    }
}
