package de.telsalia.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.flurry.service.logger.ConnectionStatus;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.config.AppConfig;
import de.blinkt.openvpn.core.OpenVPNService;
import de.kingnightvpn.app.R;
import de.telsalia.free.Tool.WireguardService;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;
import security.SecureStore;
import vpnstatus.VpnStatusHolder;

/** The main screen's connect actions, each started from the main screen that the app reaches itself. */
@RunWith(RobolectricTestRunner.class)
public class ConnectJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; local lambdas
     * could be collected and stop counting.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener[] watchers;

    @Before
    public void reset() {
        // A receiver of an earlier test's activity must not hear this test's broadcasts.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // Static flags outlive a test within one JVM, so each test starts with all of them
        // cleared.
        AppConfig.pendingConfig = AppConfig.configLoaded = AppConfig.adsShown = AppConfig.adsLoaded = false;
        OpenVPNService.state = "";
        VpnStatusHolder.level = ConnectionStatus.LEVEL_NOTCONNECTED;
        WireguardService.started = WireguardService.running = false;
        WireguardService.instance = null;
        // Stops any proxy an earlier test left running.
        AppConfig.perAppProxyActivity.stopV2Ray(App.instance);
        // Static handler and update manager would otherwise still point at an earlier test's
        // objects.
        MainActivity.handler = null;
        UpdateManager.instance = null;
        // The VPN permission was granted before (Robolectric's default prepare() result asks for it).
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void tearDown() {
        OpenVPNService.stop();
        // Clears the statics again after each test; ShadowVpnService.reset then drops the prepare
        // result set in reset().
        reset();
        ShadowVpnService.reset();
    }

    /** The main screen as the app reaches it: the config job stores a server, the splash gives way. */
    private void launch(boolean fixedServer) throws Exception {
        Host.serve(Host.resource("config.json"), Host.resource("servers.json"));
        if (fixedServer) {
            // Random bound 1: loadServerConfig honours the saved index (first start: server 0).
            AppConfig.database.putInt("cmFuZG9tX2NvbmZpZw==", 1);
        }
        // The config job is done when each fetch has stored the server details (two writes per load); a load
        // whose server file fails to parse fetches once more (reloadDataIfNewDay, once a minute).
        int[] counts = new int[2];
        watchers = new SharedPreferences.OnSharedPreferenceChangeListener[] {
                (prefs, key) -> counts[0] += "YXBwX2RldGFpbHM=".equals(key) ? 1 : 0,
                (prefs, key) -> counts[1] += "reloading_data".equals(key) ? 1 : 0};
        // Registered before the activity is built, so the first fetch's writes are counted too.
        App.instance.getSharedPreferences("YXBwX3ZhbHVlcw==", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(watchers[0]);
        AppConfig.database.preferences.registerOnSharedPreferenceChangeListener(watchers[1]);
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        main = controller.get();
        // Example: one load with no reload needs counts[0] >= 2; after one reload (counts[1] = 1)
        // it needs 4.
        assertTrue(Host.idleUntil(() -> main.mainLayout.getVisibility() == View.VISIBLE && counts[0] >= 2 * (1 + counts[1]), 20000));
    }

    /** Waits until the watchdog of the last attempt has seen the tunnel up (it checks once a second). */
    private void settle() throws InterruptedException {
        assertTrue(Host.idleUntil(() -> !main.isTimerRunning, 3000));
    }

    private void tap() {
        main.findViewById(R.id.layout_connect_btn_sec).performClick();
    }

    private String text(int id) {
        return main.getString(id);
    }

    private boolean connected() {
        // Connected means both the center text and a visible timer.
        return main.centerText.getText().toString().equals(text(R.string.connected_set))
                && main.timerText.getVisibility() == View.VISIBLE;
    }

    private boolean disconnected() {
        String center = main.centerText.getText().toString();
        // Either text counts as disconnected, depending on which path stopped the tunnel.
        return !MainActivity.isVpnConnected() && main.powerAnim.getVisibility() == View.GONE
                && main.timerText.getVisibility() == View.GONE && main.connectButtonLayout.getVisibility() == View.VISIBLE
                && (center.equals(text(R.string.disconnected)) || center.equals(text(R.string.connect)));
    }

    private String disconnectTitle() {
        NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the disconnect notice; null means it has not been posted.
        Notification n = shadowOf(manager).getNotification(1);
        return n == null ? null : n.extras.getString(Notification.EXTRA_TITLE);
    }

    /** The server settings loadServerConfig stores (prefs "bmV0d29ya3M="). */
    private static SharedPreferences.Editor networks() {
        return App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).edit();
    }

    /** Sets the one tunnel flag (hydra, wireguard or ssl) the way loadServerConfig stores them. */
    private static void setMode(String flag) {
        for (String key : new String[] {"aHlkcmE=", "aHlkcmFQbHVz", "aHlkcmFTU0w="}) {
            // Each flag is stored as the string "true" or "false". commit() writes synchronously,
            // so the next tap reads them.
            networks().putString(key, String.valueOf(key.equals(flag))).commit();
        }
    }

    @Test
    public void openVpnConnectsAndDisconnects() throws Exception {
        launch(false);
        tap();
        // The tap sets "connecting" synchronously, before any engine state arrives.
        assertEquals(text(R.string.connecting), main.centerText.getText().toString());
        // A CONNECTED that arrived while the screen was paused is caught up on resume.
        controller.pause();
        OpenVPNService.state = "CONNECTED";
        controller.resume();
        assertTrue(connected());
        assertTrue(Host.idleUntil(() -> "0 B".equals(main.downloadText.getText().toString()), 5000));
        assertEquals("0 B", main.uploadText.getText().toString());
        // A fresh OpenVPN session shows 00:00:00 with a three-hour limit; two seconds later it
        // reads 00:00:02.
        assertEquals("00:00:00 - (3 hours)", main.timerText.getText().toString());
        assertTrue(Host.idleUntil(() -> main.timerText.getText().toString().equals("00:00:02 - (3 hours)"), 5000));
        // The connected screen opens after a delay, so the test polls for up to 2000 ms.
        assertTrue(Host.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 2000));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectedVpnActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("after", false));
        // No disconnect notice while connected; it appears only after the second tap.
        assertNull(disconnectTitle());
        settle();
        tap();
        assertTrue(Host.idleUntil(() -> disconnected() && disconnectTitle() != null, 5000));
        assertFalse(VpnStatusHolder.isActive());
        assertEquals(text(R.string.disconnected), main.centerText.getText().toString());
        assertEquals(text(R.string.you_are_not_protect), disconnectTitle());
    }

    @Test
    public void hydraWireguardAndSslModesConnectThroughTheirOwnPaths() throws Exception {
        launch(false);
        // The ssl record that saveServerConfig splits: 17 fields, field 15 is the ssl protocol.
        String record = "f0@@f1@@f2@@f3@@f4@@f5@@f6@@f7@@f8@@f9@@f10@@f11@@f12@@f13@@f14@@f15@@f16";
        // Stored encrypted with key 2, as the app stores server records.
        networks().putString("U1NM", String.valueOf(SecureStore.encrypt(AppConfig.connectedActivity.loadConnectionInfo(2), record))).commit();
        String wireguard = "[Interface]\nPrivateKey = test\n";
        networks().putString("aHlkcmFQbHVzVHVu", String.valueOf(SecureStore.encrypt(AppConfig.connectedActivity.loadConnectionInfo(2), wireguard))).commit();
        // Each row holds a tunnel flag and the service it must start; null means the ssl mode
        // starts no service.
        String[][] modes = {{"aHlkcmE=", OpenVPNService.class.getName()}, {"aHlkcmFQbHVz", WireguardService.class.getName()}, {"aHlkcmFTU0w=", null}};
        for (String[] mode : modes) {
            setMode(mode[0]);
            // Cleared, so getNextStartedService returns this tap's service and not the previous
            // mode's.
            shadowOf(App.instance).clearStartedServices();
            tap();
            Intent started = shadowOf(App.instance).getNextStartedService();
            if (mode[1] == null) {
                assertNull(mode[0], started);
                // Field 15 of the record lands under this key as "f15".
                assertEquals("f15", AppConfig.database.getString("c3NsX3Byb3RvY29s"));
            } else {
                // Robolectric does not run started services: the engine's service is run here.
                assertEquals(mode[0], mode[1], started.getComponent().getClassName());
                Class<? extends Service> type = Class.forName(mode[1]).asSubclass(Service.class);
                // startCommand(0, 1): flags 0, start id 1.
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
            assertTrue(mode[0], Host.idleUntil(this::connected, 5000));
            if (WireguardService.class.getName().equals(mode[1])) {
                // The wireguard service gets the decrypted config text unchanged.
                assertEquals(wireguard, WireguardService.instance.tunnel.config);
            }
            assertTrue(mode[0], Host.idleUntil(() -> main.timerText.getText().toString().startsWith("00:00:02"), 5000));
            settle();
            tap();
            assertTrue(mode[0], Host.idleUntil(this::disconnected, 5000));
        }
    }

    @Test
    public void proxyImportsStoredConfigConnectsAndStops() throws Exception {
        launch(false);
        // Protocol 3 selects the proxy path. The link is stored encrypted with key 2.
        networks().putInt("cHJvdG8=", 3).putString("YW5n", String.valueOf(SecureStore.encrypt(
                AppConfig.connectedActivity.loadConnectionInfo(2), "vless://0@127.0.0.1:443#test"))).commit();
        tap();
        assertTrue(Host.idleUntil(this::connected, 5000));
        assertTrue(AppConfig.perAppProxyActivity.isRunningConnected());
        // Proxy sessions show a one-hour limit, unlike OpenVPN's three hours.
        assertTrue(Host.idleUntil(() -> main.timerText.getText().toString().equals("00:00:02 - (1 Hour 0 Min)"), 5000));
        assertEquals(3, AppConfig.database.getInt("last_connected_proto"));
        tap();
        assertTrue(Host.idleUntil(this::disconnected, 5000));
        assertFalse(AppConfig.perAppProxyActivity.isRunningAng());
    }

    @Test
    public void watchdogCountsFailureSelectsNextServerAndRetries() throws Exception {
        launch(true);
        // Random bound 1 on a first start shows server 0.
        assertEquals("0", main.cityName.getText().toString());
        setMode("aHlkcmE=");
        tap();
        // Hydra mode waits for the engine's service, which is never run here: the tunnel never comes up.
        assertEquals(OpenVPNService.class.getName(), shadowOf(App.instance).getNextStartedService().getComponent().getClassName());
        // The watchdog may need up to 30000 ms before the count under key "0" reaches 1.
        assertTrue(Host.idleUntil(() -> AppConfig.database.getInt("0") == 1, 30000));
        assertEquals(text(R.string.change_server_auto2), ShadowToast.getTextOfLatestToast());
        // The watchdog moved from server 0 to server 1.
        assertEquals("1", main.cityName.getText().toString());
        // The retry, 2 s later, runs on the next server (which has no hydra flag: plain OpenVPN).
        assertTrue(Host.idleUntil(this::connected, 5000));
        assertTrue(OpenVPNService.config.contains("remote 127.0.0.2"));
        // A reload while connected, after a load stored no server index, picks one at random.
        networks().putString("aWQ=", "").commit();
        AppConfig.loadServerConfig("", Host.resource("config.json"), true, false);
        // Without a random count the saved index is the only one there is.
        AppConfig.database.putInt("cmFuZG9tX2NvbmZpZw==", 0);
        networks().putString("aWQ=", "0").commit();
        // Bound 0 with a saved index of "0" must give exactly 0.
        assertEquals(0, AppConfig.getRandomServerIndex());
    }

    @Test
    public void countryRowSwitchesServerAndReconnects() throws Exception {
        launch(true);
        tap();
        assertTrue(Host.idleUntil(this::connected, 5000));
        assertTrue(OpenVPNService.config.contains("remote 127.0.0.1"));
        assertEquals("0", main.cityName.getText().toString());
        settle();
        // Clicked after settle, so no watchdog is running when the server changes.
        main.findViewById(R.id.layout_country).performClick();
        assertEquals("1", main.cityName.getText().toString());
        assertEquals(text(R.string.connecting_new_server), ShadowToast.getTextOfLatestToast());
        assertTrue(Host.idleUntil(() -> OpenVPNService.config.contains("remote 127.0.0.2") && connected(), 5000));
    }

    @Test
    public void goingToBackgroundWhileConnectingAborts() throws Exception {
        launch(false);
        tap();
        assertTrue(Host.idleUntil(() -> main.powerAnim.getVisibility() == View.VISIBLE, 5000));
        // Pause, then stop, as leaving the app does. idleFor runs two seconds of posted work so
        // the abort completes.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(disconnected());
        assertFalse(VpnStatusHolder.isActive());
        assertEquals(text(R.string.you_are_not_protect), disconnectTitle());
        // Back on the screen, a new connect reaches the connected state while the screen stays resumed.
        controller.restart().resume();
        tap();
        assertTrue(Host.idleUntil(this::connected, 5000));
    }

    @Test
    public void deniedVpnPermissionShowsToastAndDisconnectedScreen() throws Exception {
        launch(false);
        // A non-null prepare intent means permission is not granted yet, so the tap must ask for
        // it.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        tap();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Request code 1 is the VPN permission request.
        assertEquals(1, request.requestCode);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // Exact toast text, trailing space included.
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
        assertTrue(disconnected());
        assertEquals(text(R.string.disconnected), main.centerText.getText().toString());
        assertFalse(VpnStatusHolder.isActive());
    }
}
