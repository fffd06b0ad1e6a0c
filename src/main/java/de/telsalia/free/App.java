package de.telsalia.free;

import android.app.Application;

import app.config.AppConfig;
import de.telsalia.free.Tool.ProtectDb;

public final class App extends Application {
    public static App instance;
    public static String packageName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        packageName = getPackageName();
        // The Application's onCreate runs before any activity's, so AppConfig.database is set
        // before they read it.
        AppConfig.database = new ProtectDb(this);
    }
}
