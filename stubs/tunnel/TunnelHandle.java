// Stands in for the WireGuard backend's tunnel handle (tunnel.TunnelHandle in this build), absent from this build.
package tunnel;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;

public final class TunnelHandle {

    private final Context context;

    public TunnelHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Brings the tunnel down and says so on the hydra side's broadcast. */
    public void close() throws IOException {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("connectionStateHydra").putExtra("state", "DISCONNECTED"));
    }
}
