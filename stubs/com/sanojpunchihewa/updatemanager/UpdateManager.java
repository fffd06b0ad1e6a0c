// Stands in for the in-app update helper library's UpdateManager (com.sanojpunchihewa.updatemanager, obfuscated
// fields; not served here). Its update check (the task f) finds no update.
package com.sanojpunchihewa.updatemanager;

import androidx.appcompat.app.AppCompatActivity;

import tasks.TaskImpl;

public final class UpdateManager {

    /** Play Core UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    private static final int UPDATE_NOT_AVAILABLE = 1;

    /** The single instance. */
    public static UpdateManager h;

    /** Update mode (1 = IMMEDIATE). */
    public int d;

    /** The app update info task; its result is the update availability. */
    public final TaskImpl f = new TaskImpl(UPDATE_NOT_AVAILABLE);

    public UpdateManager(AppCompatActivity activity) {
    }
}
