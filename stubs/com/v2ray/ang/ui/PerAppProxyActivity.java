// Stands in for the v2rayNG proxy engine that the app drives through com.v2ray.ang.ui.PerAppProxyActivity, absent from
// this build. It moves no traffic: it keeps the imported config and reports its states on "connectionStateV2ray".
package com.v2ray.ang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public class PerAppProxyActivity {

    private static final int STATE_SERVICE_CHECK = 11;
    private static final int STATE_DISCONNECTED = 12;
    private static final int STATE_TIMER = 33;

    private Context context;
    /** The imported config, kept until the service is stopped. */
    private String config;
    private boolean running;
    private boolean connected;
    private boolean check;
    /** Counts connects: a timer tick of an earlier connection is dropped. */
    private int run;

    public boolean isRunningConnected() {
        return running && connected;
    }

    public boolean isRunningAng() {
        return running;
    }

    /**
     * Every caller passes (true, true). A running service is stopped; otherwise the imported config is started and
     * the started service runs its service check.
     */
    public void startV2Ray(Context ctx, boolean flagA, boolean flagB) {
        if (running) {
            stopV2Ray(ctx);
            return;
        }
        if (config == null || config.isEmpty()) {
            return;
        }
        context = ctx.getApplicationContext();
        running = true;
        OnServiceCheck();
    }

    public void OffServiceCheck() {
        check = false;
    }

    /** Switches the service check on: a running service reports it (state 11). */
    public void OnServiceCheck() {
        check = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (check && running) {
                report(STATE_SERVICE_CHECK);
            }
        }, 300L);
    }

    /** The check itself: the service counts as connected while it runs, and then reports its running time. */
    public void OnServiceCheckGO() {
        if (running && !connected) {
            tick(++run, SystemClock.elapsedRealtime());
        }
        connected = running;
    }

    /** While connected, sends the time since connect (state 33, extra "timer") about once a second. */
    private void tick(int id, long connectedAt) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (id == run && connected) {
                long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionStateV2ray")
                        .putExtra("state", STATE_TIMER)
                        .putExtra("timer", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
                tick(id, connectedAt);
            }
        }, 1000L);
    }

    /** There is no other format here to convert a custom config to: it is imported as it is. */
    public String getConfig(String custom) {
        return custom;
    }

    public void importProxyAppManuel(String config, Context ctx) {
        this.config = config;
    }

    public void importCustomizeConfig(String config) {
        this.config = config;
    }

    public void stopV2Ray(Context ctx) {
        config = null;
        if (!running) {
            return;
        }
        running = false;
        connected = false;
        report(STATE_DISCONNECTED);
    }

    /** Listens from now on through this context; a running service answers with its service check. */
    public void startListenBroadcast(Context ctx) {
        context = ctx.getApplicationContext();
        if (running) {
            OnServiceCheck();
        }
    }

    private void report(int state) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionStateV2ray").putExtra("state", state));
    }
}
