// Stands in for the WireGuard backend's tunnel handle (tunnel.TunnelHandle in this build), absent from this build.
// It moves no packets: it keeps the tunnel text it was brought up from and reports on the hydra side's broadcast.
package tunnel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;

public final class TunnelHandle {

    private final Context context;
    /** The tunnel text it was brought up from; null while down. */
    public String config;

    public TunnelHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Brings the tunnel up from its text (an empty one is refused) and says "HydraPlusConnected" once up. */
    public void up(String text) throws IOException {
        if (text.trim().isEmpty()) {
            throw new IOException("empty tunnel config");
        }
        config = text;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (text.equals(config)) {
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("connectionStateHydra").putExtra("state", "HydraPlusConnected"));
            }
        }, 300L);
    }

    /** Brings the tunnel down and says so on the hydra side's broadcast. */
    public void close() throws IOException {
        config = null;
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("connectionStateHydra").putExtra("state", "DISCONNECTED"));
    }
}
