package listeners;

import android.view.View;

import app.config.AppConfig;
import de.telsalia.free.activity.MainActivity;
import servers.ServerSelector;

public final class CountryClickListener implements View.OnClickListener {
    private final MainActivity main;
    private final int id;

    public CountryClickListener(MainActivity main, int id) {
        this.main = main;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 2:
                // Country row: next server; when connected, updateCountryFlag reconnects through newServer.
                ServerSelector.selectNext();
                if (MainActivity.isVpnConnected()) {
                    // Set before updateCountryFlag, which reads it. When disconnected, only the
                    // shown server changes.
                    AppConfig.database.putBoolean("newServer", true);
                }
                main.updateCountryFlag();
                break;
            default:
                break;
        }
    }
}
