package de.telsalia.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.runner.lifecycle.ActivityLifecycleCallback;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import app.config.AppConfig;
import com.flurry.service.logger.ConnectionStatus;
import com.fyber.FairBid;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.UserMessagingPlatform;
import com.sanojpunchihewa.updatemanager.UpdateManager;
import configserver.ConfigServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.kingnightvpn.app.R;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;
import io.bidmachine.BidMachine;
import responses.ServerFilesListener;
import security.SecureStore;
import vpnstatus.VpnStatusHolder;

/** Connected screen, main screen footer, ads glue, locale, stored secrets. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedScreenTest {
    private final Locale locale = Locale.getDefault();
    private ActivityController<MainActivity> controller;
    private ConfigServer server;

    /**
     * This runs before and after every test. JUnit makes a new instance per test, so the server is
     * still null before a test and is stopped only in the pass after it. The statics below are
     * cleared both ways, so a test that fails midway leaves nothing behind.
     */
    @Before
    @After
    public void reset() throws Exception {
        // LocalBroadcastManager's singleton outlives a test: old activities would get this test's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // Once the field is null, the next getInstance builds a new manager that has no receivers
        // registered.
        broadcasts.set(null, null);
        if (server != null) server.stop();
        Locale.setDefault(locale);
        // The chained assignment sets all five flags to false in one statement.
        AppConfig.pendingConfig = AppConfig.configLoaded = AppConfig.adsLoaded = AppConfig.adsShown = UserMessagingPlatform.canRequest = false;
        AppConfig.activity = null;
        MainActivity.serverLoadingDialog = MainActivity.connectionDialog = null;
        UpdateManager.instance = null;
        VpnStatusHolder.level = ConnectionStatus.LEVEL_NOTCONNECTED;
        OpenVPNService.state = "";
        OpenVPNService.config = ServerFilesListener.serverFiles = "";
        FairBid.started = null;
        BidMachine.sourceId = null;
    }

    /** Ads start only where the network's country is none of the app's own (hidden) ones: here Germany. */
    private static void inGermany() {
        shadowOf(App.instance.getPackageManager()).setSystemFeature("android.hardware.telephony", true);
        shadowOf(App.instance.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
    }

    /** Serves config.json with these ads_settings and starts; a stored random bound makes the app keep server 0. */
    private MainActivity launch(Object... settings) throws Exception {
        JSONObject config = new JSONObject(Host.resource("config.json"));
        JSONObject ads = config.getJSONArray("ads_settings").getJSONObject(0);
        // Settings come as name/value pairs. An odd count throws at settings[i + 1], and a name
        // that is not a String fails the cast.
        for (int i = 0; i < settings.length; i += 2) ads.put((String) settings[i], settings[i + 1]);
        server = Host.serve(config.toString(), Host.resource("servers.json"));
        // Stored before the activity is built, so onCreate already reads it.
        AppConfig.database.putInt("cmFuZG9tX2NvbmZpZw==", 1);
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        // Waits up to 20 s of real time until the server list is stored in the preferences that
        // servers() opens.
        assertTrue(Host.idleUntil(() -> servers().contains("ZmlsZQ=="), 20000));
        while (shadowOf(controller.get()).getNextStartedActivity() != null) ;
        return controller.get();
    }

    private static SharedPreferences servers() {
        // Mode 0 is MODE_PRIVATE.
        return App.instance.getSharedPreferences("bmV0d29ya3M=", 0);
    }

    /**
     * Depth-first search that returns the first match in child order, or null when none matches.
     * contentEquals compares the characters, so styled text still matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void storedSecretsReadBackAndConnectedScreenShowsServerRatesAndSpeedUp() throws Exception {
        MainActivity main = launch("admob_id", "app-id", "admob_interstitial", "inter-id", "admob_native", "native-id",
                "admob_reward", true, "rate_dialog", true, "title_rate", "Like it?", "message_rate", "Rate the app", "rate_btn", "Rate");
        // What loadServerConfig stored encrypted reads back equal through the getters and the tunnel start.
        assertNotEquals("app-id", AppConfig.getAdmobAppId(true));
        assertEquals("app-id", AppConfig.getAdmobAppId(false));
        assertEquals("inter-id", AppConfig.getAdmobInterstitialId(false));
        assertEquals("native-id", AppConfig.getAdmobNativeId(false));
        assertFalse(servers().getString("ZmlsZQ==", "").contains("remote"));
        main.startOpenVpnTunnel();
        assertTrue(OpenVPNService.config.contains("client\ndev tun\nremote 127.0.0.1 1194\n"));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand out the intent, because captured locals must be
        // effectively final.
        assertTrue(Host.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 5000));
        assertEquals(ConnectedVpnActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("after", false));
        // Stored before the screen is set up, so its lookup reaches the "ip" file that Host.serve
        // wrote with 127.0.0.1.
        AppConfig.database.putString("ip_lookup_url", server.url("ip"));
        ActivityController<ConnectedVpnActivity> shown = Robolectric.buildActivity(ConnectedVpnActivity.class, next[0]).setup();
        ConnectedVpnActivity screen = shown.get();
        // Stored server 0 is named "0"; its image "0" has no flag of its own, so the default flag shows.
        assertEquals("0", text(screen.connectedText));
        assertEquals(R.drawable.ic_flag_germany, shadowOf(screen.countryFlag.getDrawable()).getCreatedFromResId());
        // Exactly two digits, so the shown ping lies between 10 and 99 ms.
        assertTrue(text(screen.pingText).matches("\\d\\d ms"));
        assertTrue(screen.blinkAnimatorSet.isStarted());
        assertEquals("Rate the app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After 4.4 s the IP progress still shows. After 200 ms more it is gone, so it ends
        // between 4.4 and 4.6 s after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertEquals(View.VISIBLE, screen.progressIp.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, screen.progressIp.getVisibility());
        assertEquals(View.GONE, screen.progressPing.getVisibility());
        assertTrue(Host.idleUntil(() -> "127.0.0.1".equals(text(screen.ipText)), 5000));

        screen.rateBar.setRating(2f);
        assertEquals("Thanks for rating!", ShadowToast.getTextOfLatestToast());
        // A low rating gives a toast and a high one goes to the review flow. The toast count stays
        // at 1 from the first rating.
        screen.rateBar.setRating(5f);
        // The real review manager asks the Play Store, absent here: the request fails and nothing is launched.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Play Store app is either not installed")));
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.closeImage.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        // Set before the back press, because the dialog it opens depends on this count.
        AppConfig.database.putInt("reward_count", 3);
        screen.onBackPressed();
        assertEquals("Speed up now", text(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)));
        // Leaving the screen ends its endless blink.
        AnimatorSet blink = screen.blinkAnimatorSet;
        shown.pause().stop().destroy();
        assertFalse(blink.isStarted());
    }

    @Test
    public void footerRatesSharesAndShowsTermsAgain() throws Exception {
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        withText(root, main.getString(R.string.rate_us)).performClick();
        Dialog rank = ShadowDialog.getLatestDialog();
        RatingBar bar = rank.findViewById(R.id.rateBarDialog);
        bar.setRating(3f);
        assertEquals("Thanks for rating!", ShadowToast.getTextOfLatestToast());
        bar.setRating(4f);
        // The real review manager asks the Play Store, absent here: the request fails and nothing is launched.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Play Store app is either not installed")));
        rank.findViewById(R.id.btn_dialog).performClick();
        assertFalse(rank.isShowing());

        main.findViewById(R.id.layout_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        View privacy = withText(root, main.getString(R.string.privacy));
        for (int i = 0; i < 2; i++) { // the terms, once agreed to, show again
            privacy.performClick();
            Dialog terms = ShadowDialog.getLatestDialog();
            assertTrue(terms.isShowing());
            terms.findViewById(R.id.btn_agree).performClick();
            assertFalse(terms.isShowing());
        }
    }

    @Test
    public void internalAdCardConsentAnswerAndAdSdksOncePerCreation() throws Exception {
        inGermany();
        MainActivity main = launch("internal_ads", true, "internal_ads_title", "Fast VPN", "internal_ads_message", "Try it",
                "internal_ads_btn_text", "Open", "internal_ads_link", "https://example.com/ad", "ads_enabled", true, "ads_enabled_sec", true);
        // The card fills only after the config arrives, so the test waits for it.
        assertTrue(Host.idleUntil(() -> "Fast VPN".equals(text(main.findViewById(R.id.internal_title))), 5000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_internal).getVisibility());
        assertEquals("Try it", text(main.findViewById(R.id.internal_message)));
        assertEquals("Open", text(main.findViewById(R.id.internal_btn)));
        main.findViewById(R.id.internal_btn).performClick();
        assertEquals(Uri.parse("https://example.com/ad"), shadowOf(main).getNextStartedActivity().getData());

        // The config's arrival started both ad SDKs; another call in the same creation does nothing.
        assertTrue(FairBid.started != null && BidMachine.sourceId != null);
        // Both markers are cleared so that a second init call would show up by setting them again.
        FairBid.started = null;
        BidMachine.sourceId = null;
        MainActivity.initFyberAds();
        MainActivity.initBidMachine();
        assertTrue(FairBid.started == null && BidMachine.sourceId == null);

        // A new creation asks for consent; a task queued before it runs between request and answer: consent now
        // allows ads and the card is cleared (an ad is held: the ads SDK's init answer leaves it). The answer reloads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the first creation's ad tasks run out
        new Handler(Looper.getMainLooper()).post(() -> {
            // This ad's destroy does nothing, so clearing the card reaches no ad SDK code.
            MainActivity.instance.nativeAd = new NativeAd() {
                @Override
                public void destroy() {
                }
            };
            ((TextView) MainActivity.instance.findViewById(R.id.internal_title)).setText("");
            UserMessagingPlatform.canRequest = true;
        });
        // Only create is needed; the consent request and its answer start there.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Fast VPN", text(second.findViewById(R.id.internal_title)));
        assertTrue(Host.idleUntil(() -> FairBid.started != null && BidMachine.sourceId != null, 10000));
    }

    @Test
    public void nativeNoFillStopsSkeletonAndInterstitialPreloadAnswers() throws Exception {
        inGermany();
        MainActivity main = launch("admob_native_enabled", true, "admob_native", "native-unit", "admob_main_random", true,
                "admob_on_connect_click", true, "admob_interstitial", "interstitial-unit");
        // The native load writes this minute stamp once its attempt ends. The no-fill answer also
        // stops the skeleton.
        assertTrue(Host.idleUntil(() -> AppConfig.database.getInt("lastMinLoadNativeAd") != 0, 5000));
        assertFalse(main.skeletonLayout.loading);
        assertEquals(View.GONE, main.skeletonLayout.getVisibility());
        // An empty id from the config is stored empty: no native ad is asked for without one.
        AppConfig.database.putString("admob_native", String.valueOf(SecureStore.encrypt(AppConfig.connectedActivity.loadConnectionInfo(1), "")));
        AppConfig.database.putInt("lastMinLoadNativeAd", 0);
        main.loadNativeAd();
        // Still 0, so loadNativeAd returned before attempting a load.
        assertEquals(0, AppConfig.database.getInt("lastMinLoadNativeAd"));

        // On a new day onResume preloads an interstitial, except on the first one; the stand-in's no-fill clears it.
        main.mInterstitialAd = new InterstitialAd() {
        };
        // Reset before each resume so that onResume sees a new day again.
        AppConfig.database.putInt("current_days", 0);
        // The full pause–stop–start–resume cycle runs onResume once more.
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The first resume on a new day keeps the ad.
        assertNotNull(main.mInterstitialAd);
        AppConfig.database.putInt("current_days", 0);
        controller.pause().stop().start().resume();
        // The second resume preloads; its no-fill answer clears the field within 2 s.
        assertTrue(Host.idleUntil(() -> main.mInterstitialAd == null, 2000));
    }

    @Test
    public void persianDefaultLocaleReachesTheActivity() throws Exception {
        server = Host.serve(Host.resource("config.json"), Host.resource("servers.json"));
        // Set before the activity is built, because onCreate reads it.
        Locale.setDefault(new Locale("fa"));
        // Read before onCreate, which also rewrites the application's (shared) configuration to the language.
        String[] language = new String[1];
        ActivityLifecycleCallback beforeCreate = (activity, stage) -> {
            // PRE_ON_CREATE fires before onCreate changes the shared configuration.
            if (stage == Stage.PRE_ON_CREATE) language[0] = activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
        };
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(beforeCreate);
        Robolectric.buildActivity(MainActivity.class).create();
        // Removed so the registry does not call it in later tests.
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(beforeCreate);
        assertEquals("fa", language[0]);
    }
}
