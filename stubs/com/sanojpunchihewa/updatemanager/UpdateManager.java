// Stands in for the in-app update helper library's UpdateManager (com.sanojpunchihewa.updatemanager, not served
// here). Its update check (appUpdateInfoTask) finds no update.
package com.sanojpunchihewa.updatemanager;

import androidx.appcompat.app.AppCompatActivity;

import tasks.TaskImpl;

public final class UpdateManager {

    /** Play Core UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    private static final int UPDATE_NOT_AVAILABLE = 1;

    public static UpdateManager instance;

    /** Update mode (1 = IMMEDIATE). */
    public int mode;

    /** Its result is the update availability. */
    public final TaskImpl appUpdateInfoTask = new TaskImpl(UPDATE_NOT_AVAILABLE);

    public UpdateManager(AppCompatActivity activity) {
    }
}
