package de.telsalia.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config.AppConfig;
import configserver.ConfigServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.kingnightvpn.app.R;
import de.telsalia.free.activity.MainActivity;
import responses.ServerFilesListener;

/** What happens when the app starts (splash, config, first run, update, permissions). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private ConfigServer server;

    /**
     * Runs before and after each test. JUnit makes a new instance per test, so the server stop
     * matters only in the pass after a test.
     */
    @Before
    @After
    public void resetStatics() {
        if (server != null) server.stop();
        AppConfig.pendingConfig = AppConfig.configLoaded = AppConfig.adsShown = AppConfig.adsLoaded = false;
        AppConfig.useDefaultUrl = false;
        AppConfig.activity = null;
        OpenVPNService.state = "";
        UpdateManager.instance = null;
        ServerFilesListener.serverFiles = "";
    }

    @Test
    public void startWithNetworkFetchesAndAppliesConfigThenShowsMainScreen() throws Exception {
        MainActivity a = start(Host.resource("config.json"));
        // Right after launch the splash shows and the main layout is hidden.
        assertEquals(View.VISIBLE, a.splashLayout.getVisibility());
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        SharedPreferences net = a.getSharedPreferences("bmV0d29ya3M=", 0);
        assertTrue(Host.idleUntil(() -> a.mainLayout.getVisibility() == View.VISIBLE
                && a.cityName.getText().toString().equals(net.getString("Y2l0eQ==", "")), 10000));
        assertEquals(View.GONE, a.splashLayout.getVisibility());
        for (int id : new int[]{R.id.viewLineProgress1, R.id.viewLineProgress2, R.id.viewLineProgress3, R.id.viewLineProgress4}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        assertEquals(a.getString(R.string.all_must_done), a.stateProgress.getText().toString());
        assertEquals(1, AppConfig.database.getInt("admob_version_set"));
        assertEquals(1, AppConfig.database.getInt("update_version_set"));
        assertEquals(1, AppConfig.database.getInt("rate_version_set"));
        String city = net.getString("Y2l0eQ==", "");
        // With no stored bound, the app may keep either server, so both names pass.
        assertTrue(city, city.equals("0") || city.equals("1"));
    }

    @Test
    public void startWithoutNetworkOffersSettingsAndExit() throws Exception {
        server = Host.serve(Host.resource("config.json"), Host.resource("servers.json"));
        // A null active network makes the app see no connection.
        shadowOf(App.instance.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity a = launch();
        // Five seconds of looper time pass; without a network the splash never ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, a.splashLayout.getVisibility());
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        assertEquals(a.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is not cancelable, so only its buttons leave it.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstRunShowsTermsThenLaterDayAsksForRatingOncePerDay() throws Exception {
        MainActivity a = startToMain(Host.resource("config.json"));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertFalse(shadowOf(terms).isCancelable());
        terms.findViewById(R.id.btn_agree).performClick();
        assertFalse(terms.isShowing());
        byText(a.getWindow().getDecorView(), a.getString(R.string.privacy)).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(terms, again);
        assertTrue(again.isShowing() && again.findViewById(R.id.btn_agree) != null);
        again.findViewById(R.id.btn_agree).performClick();

        // A later start: the stored day key is another day's.
        AppConfig.database.putInt("hour_set_rate", AppConfig.getDayOfMonth() % 28 + 1);
        MainActivity b = launch();
        // Waits for any dialog other than the terms dialog agreed to above.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != again, 10000));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(b.getString(R.string.good), rate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(b.getString(R.string.bad), rate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The splash timers end the splash again on the same day: no second prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // The latest dialog is still the same one, so no second prompt appeared.
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionInConfigShowsUpdateDialogWithItsButtons() throws Exception {
        // One above the app's own version code makes the config's version the newer one.
        MainActivity a = start(config("update", true, "version", AppConfig.getVersionCode() + 1, "title", "New version",
                "message", "Please update", "link", "https://play.example/app", "link2", "https://direct.example/app.apk"));
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title_update) != null, 10000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("New version", ((TextView) update.findViewById(R.id.title_update)).getText().toString());
        assertEquals("Please update", ((TextView) update.findViewById(R.id.description_update)).getText().toString());
        update.findViewById(R.id.googlePlayButton).performClick();
        assertEquals("https://play.example/app", shadowOf(a).getNextStartedActivity().getDataString());
        update.findViewById(R.id.directLinkButton).performClick();
        assertEquals("https://direct.example/app.apk", shadowOf(a).getNextStartedActivity().getDataString());
        update.findViewById(R.id.close_app_update).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationsOffAskForPermissionAndDeniedTwicePointsToAppSettings() throws Exception {
        shadowOf(App.instance.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity a = startToMain(Host.resource("config.json"));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The same code must be passed to onRequestPermissionsResult below.
        assertEquals(112, request.requestCode);
        String[] perms = {"android.permission.POST_NOTIFICATIONS"};
        assertArrayEquals(perms, request.requestedPermissions);
        Dialog before = ShadowDialog.getLatestDialog();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        a.onRequestPermissionsResult(112, perms, denied);
        // The first denial opens nothing new. Only the second denial opens the dialog that points
        // to settings.
        assertSame(before, ShadowDialog.getLatestDialog());
        a.onRequestPermissionsResult(112, perms, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void inAppUpdateCheckOnStartFindsNoUpdate() throws Exception {
        // The server-driven dialog is enabled, so only the in-app check's answer keeps it away.
        AppConfig.database.putBoolean("update_dialog", true);
        startToMain(config("update", true, "version", 0));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.title_update) != null));
    }

    @Test
    public void configAnswerThatIsNotAJsonObjectIsIgnored() throws Exception {
        // A truncated object and a JSON array; neither parses as a JSON object.
        for (String answer : new String[] {"{\"free\": [", "[]"}) {
            // Called here as well, so each answer starts from cleared statics and the previous
            // server is stopped.
            resetStatics();
            MainActivity a = start(answer);
            // The result is ignored on purpose; this only runs the looper for 2 s.
            Host.idleUntil(() -> false, 2000); // the local answer arrives well within this
            // Nothing was stored, no version marker was set, the activity keeps running, and the
            // connect button stays wired.
            assertTrue(a.getSharedPreferences("bmV0d29ya3M=", 0).getAll().isEmpty());
            assertEquals(0, AppConfig.database.getInt("update_version_set"));
            assertFalse(a.isFinishing());
            assertTrue(a.connectButtonLayout.hasOnClickListeners());
        }
    }

    private MainActivity start(String config) throws Exception {
        server = Host.serve(config, Host.resource("servers.json"));
        return launch();
    }

    private MainActivity startToMain(String config) throws Exception {
        MainActivity a = start(config);
        assertTrue(Host.idleUntil(() -> a.mainLayout.getVisibility() == View.VISIBLE, 10000));
        return a;
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
    }

    /** The sample config with ads_settings[0] fields changed. */
    private static String config(Object... fields) throws Exception {
        JSONObject config = new JSONObject(Host.resource("config.json"));
        JSONObject ads = config.getJSONArray("ads_settings").getJSONObject(0);
        // Pairs of name and value, as in launch; an odd count throws.
        for (int i = 0; i < fields.length; i += 2) ads.put((String) fields[i], fields[i + 1]);
        return config.toString();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The button's message waits behind the frame barrier, which the paused frames lift with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View byText(View view, String text) {
        // Compares the string form. Returns the first match in depth-first order, or null when
        // none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
