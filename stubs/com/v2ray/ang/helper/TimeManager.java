// Stands in for v2rayNG's TimeManager (com.v2ray.ang.helper), absent from this build: keeps the connection start time.
package com.v2ray.ang.helper;

import android.content.Context;

public final class TimeManager {

    public static void saveStartTime(Context context, long time) {
        context.getSharedPreferences("time_manager", Context.MODE_PRIVATE).edit().putLong("start_time", time).apply();
    }
}
