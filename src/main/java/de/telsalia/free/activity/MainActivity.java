/*
 * Runs the main screen of a VPN client: it starts and stops a tunnel for the protocol and mode
 * chosen in AppConfig, and keeps the connect button, status text, country flag, timers and traffic
 * figures in step with the tunnel. Three LocalBroadcastManager receivers turn incoming states into
 * calls to handleConnectionState, handleV2rayState, onConnected and setConnectingUi. Much state is
 * shared through static fields here and in AppConfig. The most important is
 * AppConfig.pendingConfig: while it is set, UI updates are skipped, and a v2ray CONNECTED report
 * stops the VPN again and moves the progress steps forward. A CountDownTimer guards each
 * OpenVPN-style attempt and moves to the next server when it runs out, and the lifecycle callbacks
 * tear down half-built attempts once the activity leaves the foreground. onCreate and onResume set
 * up ads, consent, in-app update checks and the terms and rating dialogs.
 */
package de.telsalia.free.activity;

import actions.DisconnectedDialogAction;
import actions.MainScreenUpdateAction;
import actions.NewServerConnectAction;
import actions.ResumeCheckAction;
import actions.TimeoutAction;
import actions.TunnelFollowUpAction;
import actions.V2rayRetryAction;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.config.AdsHelper;
import app.config.AppConfig;
import app.config.LoadingDialog;
import app.config.ReloadTask;
import app.config.ServerListHelper;
import app.config.StopTask;
import app.config.VpnStateHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callbacks.BidPriceCallback;
import callbacks.MainCallback;
import callbacks.PriceCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.sanojpunchihewa.updatemanager.VersionCheckCallback;
import com.v2ray.ang.helper.TimeManager;
import com.v2ray.ang.ui.PerAppProxyActivity;

import crypto.CipherUtils;
import core.TunnelManager;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.Api.ConnectionState;
import de.telsalia.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.Tool.WireguardService;
import de.kingnightvpn.app.R;

import files.ConfigFiles;

import in.codeshuffle.typewriterview.TypeWriterView;

import io.bidmachine.BidMachine;

import java.util.Locale;

import jobs.AdsDelayedTask;
import jobs.AdsFollowUpTask;
import jobs.ServerFetchEndTask;
import jobs.ServerFetchStartTask;

import launcher.VpnLauncher;

import listeners.AbortConnectClickListener;
import listeners.AdmobInitListener;
import listeners.AdsInitListener;
import listeners.AgreeClickListener;
import listeners.BadRateListener;
import listeners.CancelListener;
import listeners.CloseUpdateListener;
import listeners.ConnectClickListener;
import listeners.ConnectionUiTask;
import listeners.ConsentFailureListener;
import listeners.CountryClickListener;
import listeners.DirectLinkUpdateListener;
import listeners.DismissOrShareClickListener;
import listeners.ExitAppListener;
import listeners.InternalAdButtonListener;
import listeners.InternalAdClickListener;
import listeners.InterstitialLoadCallback;
import listeners.MainAdListener;
import listeners.NetworkSettingsListener;
import listeners.OpenSettingsListener;
import listeners.PlayStoreUpdateListener;
import listeners.ProgressUpdateListener;
import listeners.RateDialogListener;
import listeners.RatingChangeListener;
import listeners.SplashRunnable;

import proxy.ProxyConnectTask;

import reconnect.ReconnectTask;

import retry.V2rayRestartTask;
import retry.V2raySecondStartTask;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import scheduler.Scheduler;

import servers.ServerSelector;

import setup.AppSetup;

import skeleton.ShowSkeletonTask;

import tasks.ListenerEntry;
import tasks.MainExecutors;
import tasks.MainThreadExecutor;
import tasks.TaskImpl;

import tunnel.ProfileCache;
import tunnel.VpnStopper;

import updates.UpdateInfoListener;

import vpnstatus.VpnStatusHolder;

/**
 * Besides being the activity, the class serves as the price callback: onCreate stores it in
 * AppConfig.priceListener and sets AppConfig.activity and the static instance field to it. Many
 * static helpers below cast AppConfig.activity back to MainActivity, so they work only after
 * onCreate has run past its offline early return.
 */
public class MainActivity extends AppCompatActivity implements MainCallback, PriceCallback, BidPriceCallback {

    public static void loadNative(View rootView) {

    }


    /**
     * This check does not look at the selected protocol. It answers false whenever pendingConfig
     * is set, even if OpenVPNService reports "CONNECTED", so stopVpn and onDestroy treat a
     * connection made while pendingConfig is set as not connected.
     */
    public static boolean isOpenVpnConnected() {
        // Returning before the state comparison means the string state is not read at all while
        // pendingConfig is set.
        if (AppConfig.pendingConfig) return false;
        if (OpenVPNService.state.equals("CONNECTED")) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Unlike isOpenVpnConnected, this ignores pendingConfig. For protocol one it compares the
     * OpenVPN service state with "CONNECTED". For protocol three it asks the per-app proxy whether
     * it is running connected or merely running. Any other protocol selection yields false.
     */
    public static boolean isVpnConnected() {

        if (AppConfig.isProtoOneSelected()) {
            if (OpenVPNService.state.equals("CONNECTED")) {
                return true;
            } else {
                return false;
            }
        }


        // The protocol-one block returns in both of its branches, so this block is reached only
        // when protocol one is not selected.
        if (AppConfig.isProtoThreeSelected()) {
            PerAppProxyActivity proxy = AppConfig.perAppProxyActivity;
            // Either flag counts as connected here, whereas isAnyConnected accepts only
            // isRunningAng for protocol three.
            if (proxy.isRunningConnected() || proxy.isRunningAng()) {
                return true;
            }
        }


        return false;
    }


    /**
     * This is the mirror of isAnyConnected. It is true only when a tunnel is up and pendingConfig
     * is still set. onConnected uses it to skip the connected UI for such a tunnel, and
     * onBackPressed uses it to tear that tunnel down.
     */
    public static boolean isVpnRunningWithAds() {
        if (AppConfig.isProtoOneSelected()) {
            if (OpenVPNService.state.equals("CONNECTED") && AppConfig.pendingConfig) {
                return true;
            } else {
                return false;
            }
        }


        if (AppConfig.isProtoThreeSelected()) {
            PerAppProxyActivity proxy = AppConfig.perAppProxyActivity;
            if (proxy.isRunningConnected()) {
                // For protocol three a running proxy is enough; the result then simply follows
                // pendingConfig.
                return AppConfig.pendingConfig;
            }
            if (proxy.isRunningAng()) {
                return AppConfig.pendingConfig;
            }
        }


        return false;
    }


    /**
     * Called from onConnectedStart, so it runs on the v2ray CONNECTED path. It starts both ad SDKs
     * (each guarded by its own stored flags) and advances the progress bar chain to the
     * server-list-ready step. When no tunnel counts as connected, it also posts two ad follow-up
     * tasks, both two seconds later.
     */
    public static void initAds() {

        initFyberAds();
        initBidMachine();

        // The cast assumes AppConfig.activity holds this activity, which onCreate sets after its
        // connection checks.
        MainActivity main = (MainActivity) AppConfig.activity;

        main.showServerListReadyStep();
        // isAnyConnected returns false while pendingConfig is set, so during that phase the two ad
        // tasks are always scheduled.
        if (!isAnyConnected()) {
            new Handler().postDelayed(new AdsDelayedTask(2), 2000L);
            new Handler().postDelayed(new AdsFollowUpTask(1), 2000L);
        }

    }

    /**
     * Connected means: not in the pendingConfig phase, and either OpenVPN reports "CONNECTED"
     * under protocol one, or the per-app proxy reports isRunningAng under protocol three.
     */
    public static boolean isAnyConnected() {
        if (AppConfig.pendingConfig) return false;
        if (AppConfig.isProtoOneSelected()) {
            if (OpenVPNService.state.equals("CONNECTED")) {
                return true;
            } else {
                return false;
            }
        }


        if (AppConfig.isProtoThreeSelected()) {
            return AppConfig.perAppProxyActivity.isRunningAng();
        }


        return false;
    }


    /**
     * Does nothing unless the stored ads_enabled flag is true (it defaults to false). The init_ads
     * flag then makes the setup run at most once between resets; onCreate resets init_ads to
     * false, so a newly created activity sets the SDK up again. The setup configures FairBid with
     * the app id from AppConfig, starts it on AppConfig.appActivity, and turns off automatic
     * interstitial requests for three placement ids read from the database.
     */
    public static void initFyberAds() {

        boolean ads = AppConfig.database.getBooleanOrDefault("ads_enabled", false);
        if (!ads) return;
        if (!AppConfig.database.getBoolean("init_ads")) {


            AppConfig.getFyberAppId();

            FairBid cluster = FairBid.configureForAppId(AppConfig.getFyberAppId());

            cluster.enableLogs();

            cluster.start(AppConfig.appActivity);
            // With auto-requesting disabled for the three stored placement ids, interstitials for
            // them are not fetched until code elsewhere asks for them.
            Interstitial.disableAutoRequesting(AppConfig.database.getString("ads_dc_id"));
            Interstitial.disableAutoRequesting(AppConfig.database.getString("ads_ac_id"));
            Interstitial.disableAutoRequesting(AppConfig.database.getString("ads_bc_id"));

            InneractiveAdManager.setLogLevel(Log.VERBOSE);

            // Consent is set to true and the audience is flagged as a child before the done-flag
            // is written, so the flags are in place from the first initialisation.
            InneractiveAdManager.setGdprConsent(true);
            InneractiveAdManager.currentAudienceIsAChild();



            // Writing the flag last means an exception thrown in the SDK calls above leaves
            // init_ads false, so the next call tries again.
            AppConfig.database.putBoolean("init_ads", true);



        }

    }


    /**
     * Same pattern as initFyberAds, with its own pair of flags: it runs only when ads_enabled_sec
     * is true (default false) and init_ads_sec is still false, and onCreate clears init_ads_sec on
     * every creation.
     */
    public static void initBidMachine() {

        boolean ads = AppConfig.database.getBooleanOrDefault("ads_enabled_sec", false);
        if (!ads) return;

        if (!AppConfig.database.getBoolean("init_ads_sec")) {

            BidMachine.initialize(App.instance, "YOUR_BIDMACHINE_SOURCE_ID");
            BidMachine.setLoggingEnabled(true);

            AppConfig.database.putBoolean("init_ads_sec", true);
        }

    }


    /**
     * Shows the terms or rating dialog first, then swaps the splash layout for the main layout
     * when AppConfig is not ready or is local. It finally stores the current minute key as an int
     * under splash_time; Integer.parseInt throws NumberFormatException if that key is not numeric.
     * A null activity makes the whole method a no-op.
     */
    public static void showSplashAndTerms(MainActivity mainActivity) {

        if (mainActivity == null) return;
        showTermsDialog(mainActivity, false);

        if (!AppConfig.isReady() || AppConfig.isLocal) {
            mainActivity.findViewById(R.id.layout_main).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.splash_layout).setVisibility(View.GONE);
        }
        AppConfig.database.putInt("splash_time", Integer.parseInt(AppConfig.getMinuteKey()));
    }

    /**
     * Same as showSplashAndTerms except for the swap condition: here the main layout is shown when
     * AppConfig is ready or local. A call made while not ready and not local leaves the splash on
     * screen and still records splash_time.
     */
    public static void showMainAfterSplash(MainActivity mainActivity) {

        if (mainActivity == null) return;
        showTermsDialog(mainActivity, false);


        if (AppConfig.isReady() || AppConfig.isLocal) {

            mainActivity.findViewById(R.id.layout_main).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.splash_layout).setVisibility(View.GONE);
        }

        AppConfig.database.putInt("splash_time", Integer.parseInt(AppConfig.getMinuteKey()));
    }


    /**
     * The stored terms_of_service flag picks one of two dialogs. Once it is true, a non-cancelable
     * good/bad rating prompt appears at most once per day-of-month value, compared against the int
     * under hour_set_rate. Example: shown on the 14th, the key holds 14, and later calls that day
     * skip the prompt; on the 15th it shows again. Because only the day number is stored, a prompt
     * shown on the 14th of one month is also skipped on the 14th of the next month if no other day
     * came in between. Until the flag is set, the terms dialog is shown instead.
     */
    public static void showTermsDialog(Activity mainActivity, boolean isLocal) {

        if (AppConfig.database.getBoolean("terms_of_service")) {
            if (AppConfig.database.getInt("hour_set_rate") != AppConfig.getDayOfMonth()) {

                AlertDialog.Builder rateBuilder = new AlertDialog.Builder(mainActivity);

                rateBuilder.setMessage(R.string.thinks_about_app);
                rateBuilder.setCancelable(false);


                rateBuilder.setPositiveButton(R.string.good, new RateDialogListener(mainActivity, 1));
                rateBuilder.setNegativeButton(R.string.bad, new BadRateListener());
                rateBuilder.show();
                // The day is recorded as soon as the dialog is shown, before the user answers it,
                // so dismissing the app without answering still counts as today's prompt.
                AppConfig.database.putInt("hour_set_rate", AppConfig.getDayOfMonth());

            }
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(mainActivity);
            ad.setCancelable(false);
            // Inflating with a null root is acceptable here because AlertDialog.Builder.setView
            // takes the bare view and lays it out inside the dialog.
            View view = mainActivity.getLayoutInflater().inflate(R.layout.terms, null);
            ad.setView(view);

            LinearLayout btnAgree = view.findViewById(R.id.btn_agree);
            AlertDialog dialog = ad.create();
            // The agree listener receives the dialog and the isLocal flag, so it can close this
            // dialog itself; the dialog has no built-in buttons and is not cancelable.
            btnAgree.setOnClickListener(new AgreeClickListener(isLocal, dialog, mainActivity));


            TextView txtTerms = view.findViewById(R.id.txt_terms);

            String terms = App.instance.getString(io.presage.R.string.app_name)

                    + " uses the Android VPN Service tp provide you with uncensored access to internet content, we collect, aggregate, and store the following information:" + "\n" +
                    "\u2022 Your city, country, and ISP are derived from the IP address that you connect to our servers from, and the IP address itself is never logged. This data is collected for usage and performance statistics and service health" + "\n" +
                    "purposes." + "\n" +
                    "By using application you agree the <a href='https://sample-tunnel.example/privacy.html'> privacy policy</a>"

            ;

            // isLocal picks the alternative terms text. Both texts embed an HTML anchor, which the
            // TextView below turns into a tappable link.
            String message = isLocal ? "This application is not intended to be used for accessing blocked content or circumventing any copyright restrictions.We do not condone or encourage any" + "\n" +
                    "Illegal or unethical use of our application. Please use our application responsibly and respectfully. <a href='https://sample-tunnel.example/terms.html'> Terms of service</a>" + "\n"
                    + "Service" : terms;


            // LinkMovementMethod is what makes the anchor produced by Html.fromHtml respond to
            // taps. Html.fromHtml treats the newline characters in the text as ordinary
            // whitespace, so they do not start new lines on screen.
            txtTerms.setClickable(true);
            txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
            txtTerms.setText(Html.fromHtml(message));
            dialog.show();
            // The flag is written when the dialog is shown, not when the user agrees, so the next
            // call takes the rating branch even if the terms dialog was never confirmed.
            AppConfig.database.putBoolean("terms_of_service", true);
            // After the first terms display the VPN state helper is refreshed, the same call
            // onCreate makes when it shows the splash.
            AppConfig.vpnState.refresh();
        }

    }



    /**
     * The View parameter matches Android's XML onClick signature. Clearing terms_of_service forces
     * showTermsDialog into the terms branch, which sets the flag back to true as it shows the
     * dialog.
     */
    public void OpenPrivacy(View view) {
        AppConfig.database.putBoolean("terms_of_service", false);
        showTermsDialog(this, false);
    }

    /**
     * Shows a cancelable, untitled rating dialog. The rating bar reference is kept in the
     * ratingBar field so the change listener can read it.
     */
    public void OpenTelegram(View view) {

        Dialog rankDialog = new Dialog(MainActivity.this);
        rankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rankDialog.setCancelable(true);
        rankDialog.setContentView(R.layout.dialog_rate);


        // This overwrites the ratingBar field each time the dialog opens, so the field always
        // refers to the most recently shown dialog.
        ratingBar = rankDialog.findViewById(R.id.rateBarDialog);
        LinearLayout btnDialog = rankDialog.findViewById(R.id.btn_dialog);

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        btnDialog.setOnClickListener(new DismissOrShareClickListener(rankDialog, 2));
        // A transparent window background lets the shape drawn by the dialog_rate layout itself
        // act as the visible frame.
        rankDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rankDialog.show();

    }

    /**
     * Registered in onCreate for the "connectionState" action, the same action trafficReceiver
     * listens to while the activity is resumed, so both receive each such broadcast. onDestroy
     * unregisters it.
     */
    public final ConnectionState connectionState = new ConnectionState();

    /**
     * Set true by onCreate, onStart and onResume. It is cleared by onBackPressed and onDestroy,
     * and by onStop only when no VPN is connected. The receivers, the connect timer and
     * stopOnBackground read it to decide whether an attempt in progress should be dropped.
     */
    public static boolean isInForeground;

    public static CountDownTimer splashTimer;
    public View lineCountry;
    public ReviewManager reviewManager;


    /**
     * onCreate posts splashRunnable on splashHandler after AppConfig.getSplashDelay().
     * onBackPressed removes it when the user leaves while the splash is visible and pendingConfig
     * is set.
     */
    public static Handler splashHandler;
    public static SplashRunnable splashRunnable;
    public static boolean splashDone;

    /**
     * When true, this blocks the one-second automatic server switch that follows a v2ray CONNECTED
     * report.
     */
    public static boolean isPendingRestart;
    public static MainActivity instance;

    /**
     * onConnectedStart fills both fields for protocol three with a 90-second TimeoutAction.
     * onConnected, setConnectingUi and onCreate remove that callback, so a connection that is
     * confirmed or retried cancels the timeout.
     */
    public static Handler handler;
    public static TimeoutAction timeoutRunnable;


    /**
     * Keeps startConnectTimer from starting a second countdown. It is set inside onTick and
     * cleared wherever the timer is cancelled or finishes.
     */
    public boolean isTimerRunning = false;

    public TypeWriterView typeWriterView;
    public TextView cityName;
    public LinearLayout refreshButton;


    public RelativeLayout mainLayout, splashLayout;

    public RelativeLayout shareLayout;

    public TextView timerText;
    public ImageView foxImage;
    public ImageView spacemanImage;

    public RelativeLayout quickDialog;

    public TextView downloadText;
    public TextView uploadText;

    public LinearLayout quickDialogArrow;


    public static LoadingDialog connectionDialog;

    /**
     * Replaced on every fetchServers call; the delayed fetch start and end tasks work on whichever
     * dialog is stored here when they run.
     */
    public static LoadingDialog serverLoadingDialog;

    public LottieAnimationView quickDialogArrowAnim;

    public LinearLayout connectButtonLayout;
    public LottieAnimationView powerAnim;
    public CountDownTimer connectTimer;
    public ImageView countryImage;

    public RelativeLayout countryLayout;
    public SkeletonRelativeLayout skeletonLayout;
    public TextView centerText;

    public TextView stateProgress;
    public ProgressBar lineProgressBar1;
    public ProgressBar lineProgressBar2;
    public ProgressBar lineProgressBar3;
    public ProgressBar lineProgressBar4;
    public ProgressBar lineProgressBar5;


    /**
     * Holds the rating bar of the most recently opened rating dialog.
     */
    public RatingBar ratingBar;

    public View nativeBox;

    public NativeAd nativeAd;

    /**
     * Loaded in onResume through InterstitialLoadCallback on later days when the daily
     * interstitial conditions hold.
     */
    public InterstitialAd mInterstitialAd;

    public UpdateManager updateManager;

    public ConsentInformation consentInformation;

    public AnimatorSet animatorSet;
    public ObjectAnimator downAnimator;
    public ObjectAnimator upAnimator;


    /**
     * One 0-to-100 animator is shared by the five progress bars. Each animateProgress call adds
     * another update listener and never removes the earlier ones, so every bar animated before
     * keeps receiving values.
     */
    public final ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);

    /**
     * Handles "connectionState" broadcasts while the activity is resumed. While pendingConfig is
     * set, the state also goes to handleV2rayState. handleConnectionState always receives it but
     * returns at once during that phase. The traffic figures are then formatted: the duration gets
     * a suffix made from a stored hour count (default 3). For example, duration "00:12:05" with 3
     * becomes "00:12:05 - (3 hours)", with byteOut as the upload figure and byteIn as the download
     * figure.
     */
    public final BroadcastReceiver trafficReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            MainActivity activity = MainActivity.this;

            // Starting with an empty string gives the early failure path below an upload value to
            // pass.
            String uploadSpeed = "";
            try {
                if (AppConfig.pendingConfig) {
                    String state = intent.getStringExtra("state");
                    activity.handleV2rayState(state);

                }
                String state = intent.getStringExtra("state");
                activity.handleConnectionState(state);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String duration = "";
            String downloadSpeed;
            try {
                duration = intent.getStringExtra("duration");
                downloadSpeed = intent.getStringExtra("byteIn");
            } catch (Exception ex) {
                // Passing failed=true makes updateTrafficStats show N/A for both speeds while
                // still showing the raw duration.
                activity.updateTrafficStats(duration, uploadSpeed, "", true);
                ex.printStackTrace();
                return;
            }
            try {
                uploadSpeed = intent.getStringExtra("byteOut");
                // The hour limit is read on every broadcast, so a changed stored value shows up on
                // the next update without a restart.
                int time = AppConfig.database.getIntOrDefault("dGltZV90ZXJtaW5hdGVfdnBu", 3);
                String min = " - (" + time + " hours)";
                activity.updateTrafficStats(duration + min, uploadSpeed, downloadSpeed, false);
            } catch (Exception ex) {
                // If building the suffix fails, the duration is shown without it and both speeds
                // fall back to N/A.
                activity.updateTrafficStats(duration, uploadSpeed, downloadSpeed, true);
                ex.printStackTrace();
            }
        }
    };

    /**
     * These hold the literal text "NULL" until updateCountryFlag first decodes the stored city and
     * flag key; onResume and setupAdsAndUpdates both call it.
     */
    public String serverCity = "NULL";
    public String serverCountry = "NULL";


    /**
     * Handles "connectionStateV2ray" broadcasts, whose integer "state" extra drives the v2ray
     * connection sequence. A missing extra reads as 0 and falls into the empty default case. The
     * constants only give names to values agreed with the sender; this receiver does not produce
     * them.
     */
    public final BroadcastReceiver v2rayReceiver = new BroadcastReceiver() {
        private static final int STATE_SERVICE_CHECK = 11;
        private static final int STATE_DISCONNECTED = 12;
        private static final int TESTED1 = 31;
        private static final int STATE_TIMER = 33;
        private static final int TESTED2 = 34;
        private static final int STATE_ERROR = 41;
        private static final int STATE_WAITING = 61;
        private static final int STATE_CONNECTED = 62;


        @Override
        public final void onReceive(Context context, Intent intent) {
            MainActivity main = MainActivity.this;


            int state = intent.getIntExtra("state", 0);

            ProtectDb db = AppConfig.database;


            switch (state) {
                case STATE_CONNECTED:

                    // While pendingConfig is set, a CONNECTED report does not count as a user
                    // connection: the VPN is stopped, the progress steps advance to
                    // server-list-ready, and an ad follow-up task runs 100 ms later. An exception
                    // here, such as a failed cast of AppConfig.activity, is swallowed, and the
                    // method still returns.
                    if (AppConfig.pendingConfig) {
                        main.stopVpn();
                        try {
                            MainActivity activity = (MainActivity) AppConfig.activity;
                            activity.showServerListReadyStep();
                            new Handler().postDelayed(new AdsFollowUpTask(2), 100L);
                        } catch (Exception ex) {

                        }
                        return;
                    }

                    AppConfig.adsShown = false;


                    // Passing false redraws the connecting visuals without starting a connect
                    // timer, because only a true argument starts one under protocol one.
                    main.setConnectingUi(false);

                    // One second after connecting, the code may force one automatic switch to the
                    // next server. This happens only when the date key differs from the stored
                    // time_skip_config value, no restart is pending, and the activity is in the
                    // foreground. The new key is stored before the switch. startVpn, called at the
                    // end of the switch, writes 1000 back into time_skip_config.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {


                            MainActivity main = MainActivity.this;
                            try {

                                if (AppConfig.database.getInt("time_skip_config") != Integer.parseInt(AppConfig.getDateKeySecond())
                                        && !isPendingRestart && isInForeground) {

                                    AppConfig.database.putInt("time_skip_config", Integer.parseInt(AppConfig.getDateKeySecond()));

                                    // The running connect timer is cancelled before stopping, so
                                    // its onFinish cannot start a second server switch of its own.
                                    if (main.connectTimer != null) {
                                        main.connectTimer.cancel();
                                        main.isTimerRunning = false;
                                    }
                                    main.stopVpn();
                                    if (VpnStatusHolder.isActive()) {
                                        OpenVPNService.stop(App.instance);
                                    }
                                    Toast.makeText(main, R.string.change_server_auto2, Toast.LENGTH_LONG).show();

                                    ServerSelector.selectNext();


                                    main.updateCountryFlag();
                                    main.setConnectingUi(true);
                                    // The order matters: the next server is selected first, then
                                    // the flag and city are refreshed from it, then the connection
                                    // starts against it.
                                    main.startVpn();

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, 1000L);


                    break;

                // STATE_TIMER carries the elapsed time in the "timer" extra. It is shown only
                // while isVpnConnected holds, followed by the stored minute limit (default 60).
                // Examples: 45 gives " - (45 Min)", 90 gives " - (1 Hour 30 Min)", and 150 gives "
                // - (2 Hours 30 Min)". A missing timer extra is appended as the text "null" by
                // StringBuilder.
                case STATE_TIMER:
                    if (!isVpnConnected()) {
                        return;
                    }
                    StringBuilder builder = new StringBuilder().append(intent.getStringExtra("timer"));
                    int minutes = db.getIntOrDefault("dGltZV90ZXJtaW5hdGVfdnBuX2FuZw==", 60);
                    String limit;
                    if (minutes < 60) {
                        limit = " - (" + minutes + " Min)";
                    } else {
                        int hours = minutes / 60;
                        int rest = minutes % 60;
                        limit = new StringBuilder(" - (").append(hours).append(" Hour").append(hours > 1 ? "s " : " ").append(rest)
                                .append(" Min)").toString();
                    }
                    // failed=true is passed on purpose, so this update shows N/A speeds and only
                    // the timer text carries information.
                    main.updateTrafficStats(builder.append(limit).toString(), "", "", true);
                    break;

                case TESTED2:
                    Log.e("SpeedV2", "listenccccccc2222");

                    break;
                // STATE_WAITING first drops the attempt when the activity is in the background. If
                // an ad was shown, configLoaded is cleared, and with the force-check flag on
                // (default true) the VPN is stopped unless AppConfig confirms it; otherwise the
                // main screen is refreshed one second later. Without a shown ad, adsLoaded is set,
                // the proxy is told to start, and a tunnel follow-up runs 50 ms later.
                case STATE_WAITING:

                    if (!isInForeground) {
                        main.stopVpn();
                        return;
                    }


                    if (AppConfig.adsShown) {

                        AppConfig.configLoaded = false;

                        if (AppConfig.database.getBooleanOrDefault("Zm9yY2VfY2hlY2tfdnBuX2Nvbm5lY3RlZA==", true)
                                && !AppConfig.isVpnConnected()) {
                            main.stopVpn();
                            return;
                        }

                        new Handler().postDelayed(new MainScreenUpdateAction(this, 12), 1000L);

                        return;
                    }
                    // adsLoaded set here changes how later STATE_ERROR and TESTED1 reports behave:
                    // errors no longer trigger a restart, and TESTED1 goes straight to the service
                    // check.
                    AppConfig.adsLoaded = true;
                    AppConfig.perAppProxyActivity.startV2Ray(App.instance, true, true);

                    new Handler().postDelayed(new TunnelFollowUpAction(this, 15), 50L);
                    break;
                // On disconnect the ad-shown marker is reset and the proxy's service check is
                // switched off.
                case STATE_DISCONNECTED:
                    AppConfig.adsShown = false;
                    AppConfig.perAppProxyActivity.OffServiceCheck();
                    break;
                case STATE_ERROR:
                    AppConfig.adsShown = false;
                    // A restart is scheduled 100 ms later only while adsLoaded is still false.
                    if (!AppConfig.adsLoaded) {
                        new Handler().postDelayed(new V2rayRestartTask(this, 13), 100L);
                    }
                    break;


                // TESTED1 branches on a stored boolean flag. When the flag is set, connecting UI
                // is shown. If no ad has loaded, a second start is posted after a stored delay
                // (default 2700 ms). Otherwise adsLoaded is cleared, the service check is turned
                // on, configLoaded is set and the main screen is refreshed after one second. When
                // the flag is not set, a retry runs 100 ms later.
                case TESTED1:

                    AppConfig.adsShown = false;

                    if (AppConfig.database.getBoolean("Y2hlY2tfYW5n")) {


                        main.setConnectingUi(true);
                        if (!AppConfig.adsLoaded) {
                            new Handler().postDelayed(

                                    new V2raySecondStartTask(2),
                                    AppConfig.database.preferences.getLong("cGluZ190aW1lX3hyYXk=", 2700L));
                        } else {
                            AppConfig.adsLoaded = false;
                            AppConfig.perAppProxyActivity.OnServiceCheck();
                            // Setting configLoaded here is what makes the next onConnected
                            // vibrate, record the start time and run ConnectionUiTask.
                            AppConfig.configLoaded = true;
                            new Handler().postDelayed(new MainScreenUpdateAction(this, 12), 1000L);

                        }
                    } else {
                        new Handler().postDelayed(new V2rayRetryAction(this, 11), 100L);
                    }

                    break;

                // If the proxy already reports running connected after the check, configLoaded is
                // cleared before onConnected, so that onConnected skips the vibrate and start-time
                // step. Otherwise a connected check is posted to run 200 ms later.
                case STATE_SERVICE_CHECK:

                    PerAppProxyActivity proxy = AppConfig.perAppProxyActivity;
                    proxy.OnServiceCheckGO();
                    if (proxy.isRunningConnected()) {
                        AppConfig.configLoaded = false;
                        main.onConnected();
                    } else {
                        new Handler().postDelayed(new V2rayConnectedCheck(), 200L);
                    }
                    break;


                default:
                    break;

            }

        }
    };

    /**
     * Handles "connectionStateHydra" broadcasts by their string "state" extra. Switching on a null
     * String throws NullPointerException, so a broadcast without the extra ends this call with
     * that exception. Both connected states cancel the connect timer and start the OpenVPN tunnel.
     * DISCONNECTED and unknown states do nothing.
     */
    public final BroadcastReceiver hydraReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            int stateInt = -1;


            switch (state) {
                case "CONNECTED":
                    stateInt = 0;
                    break;
                case "HydraPlusConnected":
                    stateInt = 1;
                    break;
                case "DISCONNECTED":
                    stateInt = 2;
                    break;
                default:
                    break;
            }

            switch (stateInt) {

                // Cancelling first keeps the countdown from finishing, and switching servers,
                // while the tunnel is being started.
                case 0:
                    if (connectTimer != null) {
                        connectTimer.cancel();
                        isTimerRunning = false;
                    }
                    startOpenVpnTunnel();

                    break;
                case 1:
                    if (connectTimer != null) {
                        connectTimer.cancel();
                        isTimerRunning = false;
                    }
                    startOpenVpnTunnel();
                    break;


                case 2:
                    break;


                default:
                    break;
            }

        }


    };

    /**
     * Moves to the next server and refreshes the main screen 200 ms later; any exception is
     * printed and swallowed. stopOnBackground calls it for protocol three when the stored check
     * flag is false.
     */
    public final void scheduleTimeoutCheck() {
        try {

            ServerSelector.selectNext();
            new Handler().postDelayed(new MainScreenUpdateAction(this, 11), 200L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * time is the countdown length in ms, with one tick per second. A new countdown starts only
     * when none is running, OpenVPN is not connected, and pendingConfig is clear. If a timer is
     * already running or OpenVPN is connected, the quick hint views are hidden instead; if only
     * pendingConfig is set, nothing happens. Callers pass 13000 on the hydra path, and 16000 or
     * 20000 from setConnectingUi.
     */
    public final void startConnectTimer(int time) {


        if (!isTimerRunning && !isOpenVpnConnected()) {
            if (AppConfig.pendingConfig) return;

            connectTimer = new CountDownTimer(time, 1000L) {

                @SuppressLint("SetTextI18n")
                @Override
                public final void onTick(long millisUntilFinished) {





                    // Only the 13-second hydra timer restarts the service on each tick while it is
                    // inactive. startVpnService itself skips a repeat within the same date-key
                    // value.
                    if (time == 13000) {
                        if (!VpnStatusHolder.isActive()) {
                            startVpnService();
                        }
                    }



                    // The running flag is set on each tick rather than before start(), and the
                    // cancel paths below clear it again.
                    isTimerRunning = true;

                    // A connection reached during the countdown hides the quick hints and ends the
                    // timer without running onFinish.
                    if (isVpnConnected()) {
                        quickDialog.setVisibility(View.GONE);
                        quickDialogArrow.setVisibility(View.GONE);
                        isTimerRunning = false;
                        cancel();
                        return;
                    }

                    // If the power animation was hidden, for example by onConnected, it is
                    // redrawn; passing false avoids starting a nested timer.
                    if (powerAnim != null && powerAnim.getVisibility() != View.VISIBLE) {
                        setConnectingUi(false);
                    }
                    // Under protocol three the countdown ends on its first tick, and any OpenVPN
                    // service left running is stopped.
                    if (AppConfig.isProtoThreeSelected()) {

                        isTimerRunning = false;
                        if (VpnStatusHolder.isActive()) {
                            OpenVPNService.stop(App.instance);
                        }
                        cancel();
                    }

                    // Leaving the foreground cancels the countdown and hands cleanup to
                    // stopOnBackground, which acts only while the connecting animation is visible.
                    if (!isInForeground) {
                        cancel();
                        stopOnBackground();
                    }


                }


                @Override
                public final void onFinish() {
                    isTimerRunning = false;
                    if (isVpnConnected()) return;

                    try {
                        stopVpn();

                        String name = cityName.getText().toString().trim();
                        ProtectDb db = AppConfig.database;
                        db.putInt(name, db.getInt(name) + 1);

                        Toast.makeText(MainActivity.this, R.string.change_server_auto2, Toast.LENGTH_SHORT).show();

                        ServerSelector.selectNext();


                        updateCountryFlag();

                        if (AppConfig.isHydraMode()) {
                            VpnStopper.stop(App.instance);
                        }
                        if (AppConfig.isWireguardMode()) {
                            AppConfig.stopWireguard();
                        }
                        if (AppConfig.isSslMode()) {
                            Scheduler.cancel();
                        }


                        setConnectingUi(false);

                        // Inside this anonymous CountDownTimer, this refers to the timer object,
                        // not to the activity.
                        new Handler().postDelayed(
                                new ReconnectTask(this, 16), 2000L);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }.start();

        } else {

            quickDialog.setVisibility(View.GONE);
            quickDialogArrow.setVisibility(View.GONE);

        }
    }

    /**
     * Each progress step calls the step before it, so showAllDoneStep runs all four in order. Each
     * one hides the previous bar, shows its divider view, and animates the next bar on the shared
     * animator.
     */
    public final void showFetchingStep() {
        View view = lineProgressBar1;
        if (progressAnimator != null) {
            view.setVisibility(View.GONE);
        }

        stateProgress.setText(R.string.fetching);

        findViewById(R.id.viewLineProgress1).setVisibility(View.VISIBLE);
        animateProgress(lineProgressBar2);
    }

    /**
     * Calling showFetchingStep first means its text is written and then overwritten here in the
     * same pass.
     */
    public final void showBestConfigsStep() {
        showFetchingStep();
        if (progressAnimator != null) {
            lineProgressBar2.setVisibility(View.GONE);
        }

        stateProgress.setText(R.string.best_configs);


        findViewById(R.id.viewLineProgress2).setVisibility(View.VISIBLE);
        animateProgress(lineProgressBar3);
    }


    /**
     * The status text is set through a 100 ms post, so it replaces the text written synchronously
     * by showBestConfigsStep.
     */
    public final void showServerListReadyStep() {
        showBestConfigsStep();

        if (progressAnimator != null) {
            lineProgressBar3.setVisibility(View.GONE);
        }
        findViewById(R.id.viewLineProgress3).setVisibility(View.VISIBLE);
        animateProgress(lineProgressBar4);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                stateProgress.setText(R.string.server_list_is_ready);

            }
        }, 100L);
    }

    /**
     * This post is queued after the one made by the inner showServerListReadyStep with the same
     * delay, so all_must_done is shown last.
     */
    public final void showAllDoneStep() {
        showServerListReadyStep();

        if (progressAnimator != null) {
            lineProgressBar4.setVisibility(View.GONE);
        }
        findViewById(R.id.viewLineProgress4).setVisibility(View.VISIBLE);
        animateProgress(lineProgressBar5);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                stateProgress.setText(R.string.all_must_done);

            }
        }, 100L);
    }


    /**
     * Reconfigures the shared animator to run one second each way, forever, and attaches a
     * listener for this bar. start() restarts an animator that is already running, so every bar
     * attached so far jumps back to 0.
     */
    public final void animateProgress(ProgressBar progressBar) {
        progressAnimator.setDuration(1000);
        progressAnimator.setRepeatMode(ValueAnimator.REVERSE);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(progressBar));
        progressAnimator.start();
    }

    /**
     * Two ad sources are tried. With the internal_ads flag set, the internal ad view is filled
     * with stored texts and image URLs, each decrypted by CipherUtils with connection-info key 1
     * and loaded into ImageViews through Glide; the method then returns. Otherwise at most one
     * native ad load is started per minute key, and only when native ads are enabled and a native
     * id is configured.
     */
    public final void loadNativeAd() {
        if (AppConfig.database.getBoolean("internal_ads")) {
            skeletonLayout.setVisibility(View.GONE);
            View internalAd = findViewById(R.id.ad_internal);
            ImageView internalIcon = findViewById(R.id.internal_icon);
            ImageView internalBanner = findViewById(R.id.internal_banner);
            TextView internalTitle = findViewById(R.id.internal_title);
            TextView internalMessage = findViewById(R.id.internal_message);
            Button internalButton = findViewById(R.id.internal_btn);
            internalAd.setVisibility(View.VISIBLE);
            // Decryption keys come from AppConfig.connectedActivity, so this branch needs that
            // activity to have been set elsewhere.
            ConnectedVpnActivity keys = AppConfig.connectedActivity;
            internalTitle.setText(String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), AppConfig.database.getString("internal_ads_title"))));
            internalMessage.setText(String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), AppConfig.database.getString("internal_ads_message"))));
            internalButton.setText(String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), AppConfig.database.getString("internal_ads_btn_text"))));
            com.bumptech.glide.RequestManager iconRequests = Glide.with(this);
            String iconUrl = String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), AppConfig.database.getString("internal_ads_icon")));
            iconRequests.load(iconUrl).into(internalIcon);
            com.bumptech.glide.RequestManager bannerRequests = Glide.with(this);
            String bannerUrl = String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), AppConfig.database.getString("internal_ads_banner")));
            bannerRequests.load(bannerUrl).into(internalBanner);
            // The banner request is still sent, but the banner view is hidden right after, so only
            // the icon, texts and button are visible.
            internalBanner.setVisibility(View.GONE);
            internalButton.setOnClickListener(new InternalAdButtonListener(this, 1));
            internalAd.setOnClickListener(new InternalAdClickListener(this, 0));
            return;
        }
        // The stored minute key stops a second load attempt within the same minute; for example,
        // onResume and setupAdsAndUpdates firing in the same minute start only one request.
        if (Integer.parseInt(AppConfig.getMinuteKey()) == AppConfig.database.getInt("lastMinLoadNativeAd")) {
            return;
        }
        if (AppConfig.database.getBoolean("admob_is_native") && !AppConfig.getAdmobNativeId(true).isEmpty()) {
            SkeletonRelativeLayout layout = skeletonLayout;
            // The skeleton placeholder is shown through a post, so it starts after the current
            // layout pass; both listener outcomes stop it and hide it.
            layout.post(new ShowSkeletonTask(layout));
            AppConfig.database.putInt("lastMinLoadNativeAd", Integer.parseInt(AppConfig.getMinuteKey()));
            new AdLoader.Builder(this, AppConfig.getAdmobNativeId(false)).forNativeAd(new MainAdListener(this)).withAdListener(new AdListener() {
                @Override
                public final void onAdClicked() {}

                @Override
                public final void onAdFailedToLoad(LoadAdError error) {
                    MainActivity activity = MainActivity.this;
                    activity.skeletonLayout.stopLoading();
                    activity.skeletonLayout.setVisibility(View.GONE);
                }

                @Override
                public final void onAdLoaded() {
                    MainActivity activity = MainActivity.this;
                    activity.skeletonLayout.stopLoading();
                    activity.skeletonLayout.setVisibility(View.GONE);
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
            AppConfig.database.putInt("lastMinLoadNativeAd", Integer.parseInt(AppConfig.getMinuteKey()));
        }
    }

    /**
     * The View parameter matches the XML onClick signature. The shared text is a store listing URL
     * built from the running package name, sent through the system chooser as plain text.
     */
    public void ShareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        String playStoreLink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        String shareMessage = playStoreLink;

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample Tunnel");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        startActivity(Intent.createChooser(shareIntent, "Share Sample Tunnel with friends"));
    }

    /**
     * Only CONNECTED and RECONNECTING act; null and every other state are ignored. CONNECTED
     * passes "connected" to setStatusText, which leaves the text unchanged, and then runs
     * onConnectedStart. trafficReceiver calls this only while pendingConfig is set.
     */
    public final void handleV2rayState(String state) {
        if (state != null) {
            switch (state) {
                case "CONNECTED":
                    setStatusText("connected");
                    onConnectedStart();
                    break;

                case "WAIT":
                    break;
                case "AUTH":
                    break;
                case "RECONNECTING":

                    // In plain OpenVPN mode, RECONNECTING is left to handleConnectionState.
                    if (!AppConfig.isHydraMode() && !AppConfig.isWireguardMode() && !AppConfig.isSslMode()) {
                        break;
                    }

                    // During the pendingConfig phase a reconnect stops the tunnel, advances the
                    // progress steps, and schedules a reload 100 ms later. Exceptions are
                    // swallowed.
                    if (AppConfig.pendingConfig) {

                        try {
                            TunnelManager.stop();

                            MainActivity activity = (MainActivity) AppConfig.activity;
                            activity.showServerListReadyStep();
                            new Handler().postDelayed(new ReloadTask(1), 100L);

                        } catch (Exception ex) {

                        }
                    }


                    // An attempt still reconnecting after the user left the screen is abandoned
                    // instead of retried in the background.
                    try {
                        if (!isInForeground) {
                            TunnelManager.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case "AUTH_FAILED":

                    break;
                case "EXITING":
                    break;
                case "NONETWORK":

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds and launches the OpenVPN profile from the encrypted "networks" preferences. The
     * config is decrypted with connection-info key 2; user name, password and server list are
     * decrypted with key 1. The country text is decoded through NativeUtils. Any exception,
     * including a failed decrypt, is printed, and no tunnel is started.
     */
    public final void startOpenVpnTunnel() {

        try {
            SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
            int id = Integer.parseInt(prefs.getString("aWQ=", "0"));
            ConnectedVpnActivity keys = AppConfig.connectedActivity;
            String file1 = String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(2), prefs.getString("ZmlsZQ==", "")));
            String countryShort = prefs.getString("Y291bnRyeQ==", "VVNB");
            String country = NativeUtils.From(countryShort);


            // configLoaded is raised before launching, so the following onConnected vibrates,
            // records the start time and runs ConnectionUiTask once.
            AppConfig.configLoaded = true;


            String user = String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), prefs.getString("dXNlcm5hbWU=", "")));
            String pass = String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), prefs.getString("cGFzc3dvcmQ=", "")));
            String servers = String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(1), prefs.getString("c2VydmVycw==", "")));

            // Short values are file ids; the full config is loaded from storage.
            if (file1.length() <= 20) {
                // A value of 20 characters or fewer is treated as a file id: ConfigFiles loads the
                // stored text, which is then decrypted with key 2 like an inline config.
                String file2 = ConfigFiles.load(file1);
                file1 = String.valueOf(CipherUtils.decrypt(keys.loadConnectionInfo(2), file2));

            }



            if (AppConfig.isHydraMode()) {

                // In hydra mode one more decrypted line is appended. Each "XXX" in it becomes a
                // space, then a space and the stored local port number follow; for example, port
                // 1080 adds " 1080".
                file1 = file1 + "\n"
                        + CipherUtils.decrypt(keys.loadConnectionInfo(1), "YjA1ZjY1N2FiY2Y5ZTQ5M+2kmKugTYSX9fCVzQm+TM47OCkBT1o+Kg3xDAtGxs3h").value
                        .replace("XXX", " ")
                        + " " + AppConfig.database.getInt("bG9jYWxwb3J0");
            }



            // The launcher receives the server list and the config joined by a newline, along with
            // the decoded country name and the credentials.
            VpnLauncher.start(this, servers + "\n" + file1, country, user, pass);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveServerConfig() {
        try {
            SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
            String text = String.valueOf(CipherUtils.decrypt(AppConfig.connectedActivity.loadConnectionInfo(2), prefs.getString("U1NM", "")));
            String[] parts = text.split("@@");
            String app_current_remote_server_selected = parts[0];
            String auth_mode = parts[1];
            String ciphers = parts[2];
            String current_server_tag = parts[3];
            String dual_https_config = parts[4];
            String dual_https_pairs = parts[5];
            String dummy_data_config = parts[6];
            String headerCount = parts[7];
            String http_header = parts[8];
            String http_remote_so_timeout = parts[9];
            String kanda_mrugam_chattram_v2 = parts[10];
            String multi_ssl_protocol = parts[11];
            String selected_server_location_id = parts[12];
            String shuffle = parts[13];
            String socket_time_out = parts[14];
            String ssl_protocol = parts[15];
            String taffic_cutoff = parts[16];


            AppConfig.database.putString("YXBwX2N1cnJlbnRfcmVtb3RlX3NlcnZlcl9zZWxlY3RlZA==", app_current_remote_server_selected);
            AppConfig.database.putString("YXV0aF9tb2Rl", auth_mode);
            AppConfig.database.putString("Y2lwaGVycw==", ciphers);
            AppConfig.database.putString("Y3VycmVudF9zZXJ2ZXJfdGFn", current_server_tag);
            AppConfig.database.putString("ZHVhbF9odHRwc19jb25maWc=", dual_https_config);
            AppConfig.database.putString("ZHVhbF9odHRwc19wYWlycw==", dual_https_pairs);
            AppConfig.database.putString("ZHVtbXlfZGF0YV9jb25maWc=", dummy_data_config);
            AppConfig.database.putString("aGVhZGVyQ291bnQ=", headerCount);
            AppConfig.database.putString("aHR0cF9oZWFkZXI=", http_header);
            AppConfig.database.putString("aHR0cF9yZW1vdGVfc29fdGltZW91dA==", http_remote_so_timeout);
            AppConfig.database.putString("a2FuZGFfbXJ1Z2FtX2NoYXR0YW1fdjI=", kanda_mrugam_chattram_v2);
            AppConfig.database.putString("bXVsdHlfc3NsX3Byb3RvY29s", multi_ssl_protocol);
            AppConfig.database.putString("c2VsZWN0ZWRfc2VydmVyX2xvY2F0aW9uX2lk", selected_server_location_id);
            AppConfig.database.putString("c2h1ZmZsZQ==", shuffle);
            AppConfig.database.putString("c29ja2V0X3RpbWVfb3V0", socket_time_out);
            AppConfig.database.putString("c3NsX3Byb3RvY29s", ssl_protocol);
            AppConfig.database.putString("dGFmZmljX2N1dG9mZg==", taffic_cutoff);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Starts the tunnel while pendingConfig is set. onActivityResult takes this path after a
     * permission grant when pendingConfig is set. For protocol three the per-app proxy gets its
     * config and connects 270 ms later. For protocol one the work depends on the mode: plain
     * OpenVPN, WireGuard, SSL or hydra. Earlier services are stopped first so the new attempt
     * starts clean.
     */
    public final void connectFromTap() {
        if (AppConfig.isProtoThreeSelected()) {
            AppConfig.perAppProxyActivity.startV2Ray(App.instance, true, true);
        }

        if (AppConfig.isProtoOneSelected()) {


            // The StopTask runs 100 ms later, after the synchronous OpenVPN stop and scheduler
            // cancel below.
            new Handler().postDelayed(new StopTask(2), 100L);

            OpenVPNService.stop(App.instance);


            Scheduler.cancel();
        }
        // From here on, the UI-guarding checks return early and connected reports are handled as
        // the pendingConfig phase.
        AppConfig.pendingConfig = true;


        if (AppConfig.isProtoThreeSelected()) {
            // VpnService.prepare returns null once the user has granted VPN permission. Otherwise
            // the returned intent asks for it, and onActivityResult, seeing pendingConfig still
            // set, calls this method again.
            Intent vpnIntent = VpnService.prepare(this);
            if (vpnIntent != null) {
                startActivityForResult(vpnIntent, 1);
            } else {
                SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
                String config = String.valueOf(CipherUtils.decrypt(AppConfig.connectedActivity.loadConnectionInfo(2), prefs.getString("YW5n", "")));
                // Custom configs are rewritten by the proxy's getConfig before import; other
                // configs are imported as stored.
                if (AppConfig.isCustomConfig(config)) {
                    config = AppConfig.perAppProxyActivity.getConfig(config);
                }
                AppConfig.perAppProxyActivity.importProxyAppManuel(config, App.instance);


                new Handler().postDelayed(new ProxyConnectTask(3), 270L);
            }
            return;
        }


        if (AppConfig.isProtoOneSelected() && !isVpnConnected()) {
            Intent vpnIntent = VpnService.prepare(this);
            if (vpnIntent != null) {
                startActivityForResult(vpnIntent, 1);
            } else {

                // In hydra mode the method continues only when the service is already active;
                // otherwise it returns without starting anything.
                if (AppConfig.isHydraMode()) {

                    if (!VpnStatusHolder.isActive()) {
                        return;
                    }
                }

                if (!AppConfig.isHydraMode() && !AppConfig.isWireguardMode() && !AppConfig.isSslMode()) {
                    startOpenVpnTunnel();
                } else if (AppConfig.isWireguardMode()) {


                    // The WireGuard service is started only if it has not reported itself started;
                    // startVpn instead clears that flag first, so it always starts the service.
                    if (!WireguardService.started) {
                        Intent i = new Intent(App.instance, WireguardService.class);
                        App.instance.startService(i);
                    }

                    setConnectingUi(false);

                } else if (AppConfig.isSslMode()) {


                    saveServerConfig();
                    setConnectingUi(false);


                    // SSL mode saves the split server fields first, because the follow-up action
                    // run 100 ms later starts from them.
                    new Handler().postDelayed(new TunnelFollowUpAction(this, 14), 100L);

                } else if (AppConfig.isHydraMode()) {


                    // The hydra branch is reached only with an active service, as checked above.
                    // It counts a failure against the current city, moves to the next server, and
                    // restarts with a 13-second timer.
                    OpenVPNService.stop(App.instance);
                    String name = cityName.getText().toString().trim();
                    int breakCount = AppConfig.database.getInt(name);
                    AppConfig.database.putInt(name, breakCount + 1);
                    ServerSelector.selectNext();
                    updateCountryFlag();

                    startVpnService();
                    startConnectTimer(13000);

                }

            }
        }
    }



    /**
     * Reads the selected city, country and flag key from the "networks" preferences, decodes them
     * with NativeUtils, shows the city, and maps the flag key to a drawable. An unknown key falls
     * back to the German flag; for example, "france" gives ic_flag_france, while "brazil" gives
     * ic_flag_germany. If the newServer flag is set, it is cleared, the VPN is stopped, and a
     * reconnect runs 1.5 s later.
     */
    public final void updateCountryFlag() {
        SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
        String city = prefs.getString("Y2l0eQ==", "Qk9TVE9O");
        serverCity = NativeUtils.From(city);
        NativeUtils.From(prefs.getString("Y291bnRyeQ==", "VVNB"));

        serverCountry = NativeUtils.From(prefs.getString("aW1hZ2U=", "dW5pdGVkc3RhdGVz"));


        // While connected, the quick connect hints are hidden each time the flag refreshes.
        if (isVpnConnected()) {
            quickDialog.setVisibility(View.GONE);
            quickDialogArrow.setVisibility(View.GONE);
        }
        cityName.setText(serverCity);

        switch (serverCountry) {
            case "unitedstates":
                countryImage.setImageResource(R.drawable.ic_flag_united_states);
                break;
            case "unitedkingdom":
                countryImage.setImageResource(R.drawable.ic_flag_united_kingdom);
                break;
            case "finland":
                countryImage.setImageResource(R.drawable.ic_flag_finland);
                break;
            case "luxemburg":
                countryImage.setImageResource(R.drawable.ic_flag_luxemburg);
                break;
            case "singapore":
                countryImage.setImageResource(R.drawable.ic_flag_singapore);
                break;
            case "france":
                countryImage.setImageResource(R.drawable.ic_flag_france);
                break;
            case "poland":
                countryImage.setImageResource(R.drawable.ic_flag_poland);
                break;
            case "russia":
                countryImage.setImageResource(R.drawable.ic_flag_russia);
                break;
            case "spain":
                countryImage.setImageResource(R.drawable.ic_flag_spain);
                break;
            case "switzerland":
                countryImage.setImageResource(R.drawable.ic_flag_switzerland);
                break;
            case "germany":
                countryImage.setImageResource(R.drawable.ic_flag_germany);
                break;
            case "italy":
                countryImage.setImageResource(R.drawable.ic_flag_italy);
                break;
            case "canada":
                countryImage.setImageResource(R.drawable.ic_flag_canada);
                break;
            case "japan":
                countryImage.setImageResource(R.drawable.ic_flag_japan);
                break;
            case "vietnam":
                countryImage.setImageResource(R.drawable.ic_flag_vietnam);
                break;
            case "netherlands":
                countryImage.setImageResource(R.drawable.ic_flag_netherlands);
                break;
            case "southkorea":
                countryImage.setImageResource(R.drawable.ic_flag_south_korea);
                break;
            case "australia":
                countryImage.setImageResource(R.drawable.ic_flag_australia);
                break;
            case "thailand":
                countryImage.setImageResource(R.drawable.ic_flag_thailand);
                break;
            default:
                countryImage.setImageResource(R.drawable.ic_flag_germany);
                break;

        }
        // Clearing the flag first makes a second call during the 1.5 s delay skip the reconnect.
        // Both branches below do the same thing, because stopVpn has just run.
        if (AppConfig.database.getBoolean("newServer")) {
            AppConfig.database.putBoolean("newServer", false);
            stopVpn();
            if (isVpnConnected()) {
                Toast.makeText(this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new NewServerConnectAction(this, 10), 1500L);

            } else {
                Toast.makeText(this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new NewServerConnectAction(this, 10), 1500L);

            }
        }


    }

    @Override
    public final void onDtPrice() {

        AppConfig.database.getString("dt_price");

    }

    @Override
    public final void onBdPrice() {

        AppConfig.database.getString("bd_price");

    }

    /**
     * Maps the OpenVPN state string to a small int and acts on five of them. DISCONNECTED resets
     * the UI and the service state. CONNECTED runs onConnected. WAIT and NONETWORK show connecting
     * UI, which starts a connect timer under protocol one. RECONNECTING is handled by mode. AUTH,
     * AUTH_FAILED, EXITING, CONNECTRETRY, null and unknown strings do nothing. Nothing runs while
     * pendingConfig is set.
     */
    public final void handleConnectionState(String state) {
        if (AppConfig.pendingConfig) return;

        int stateInt = -1;
        if (state != null) {
            switch (state) {
                case "CONNECTED":
                    stateInt = 1;
                    break;
                case "DISCONNECTED":
                    stateInt = 0;
                    break;
                case "WAIT":
                    stateInt = 2;
                    break;
                case "AUTH":
                    stateInt = 3;
                    break;
                case "AUTH_FAILED":
                    stateInt = 4;
                    break;
                case "RECONNECTING":
                    stateInt = 5;
                    break;
                case "NONETWORK":
                    stateInt = 6;
                    break;
                case "EXITING":
                    stateInt = 7;
                    break;
                case "CONNECTRETRY":
                    stateInt = 8;
                    break;
                default:
                    break;
            }
        }

        switch (stateInt) {
            case 0:

                setStatusText("connect");
                // The state is cleared to an empty string, not null, so later equals calls on it
                // in isOpenVpnConnected and stopVpn stay safe and return false.
                OpenVPNService.state = "";

                setDisconnectedUi();

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), "de.telsalia.free.activity.MainActivity"));
                AppConfig.handleDisconnect(App.instance);

                break;
            case 1:
                setStatusText("connected");
                onConnected();
                break;

            case 2:
                setConnectingUi(true);
                break;

            case 5:

                // In the tunnel-based modes a reconnect while backgrounded stops the tunnel and
                // skips the status text; plain OpenVPN shows "connecting" instead.
                if (AppConfig.isHydraMode() || AppConfig.isWireguardMode() || AppConfig.isSslMode()) {
                    try {
                        if (!isInForeground) {
                            TunnelManager.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                setStatusText("connecting");
                break;

            case 6:
                setConnectingUi(true);
                break;

            default:
                break;

        }
    }

    /**
     * Switches the screen to the connected look. It does nothing unless a VPN is connected, the
     * tunnel is not the with-ads kind, and pendingConfig is clear. It cancels the protocol-three
     * timeout and stores the protocol as an int; parseInt throws if the protocol string is not
     * numeric. When configLoaded is set, it also vibrates, marks the session connected, saves the
     * start time, and runs ConnectionUiTask 50 ms later.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onConnected() {
        if (!isVpnConnected()) return;
        if (isVpnRunningWithAds()) return;

        if (AppConfig.pendingConfig) return;

        try {
            if (handler != null) handler.removeCallbacks(timeoutRunnable);

        } catch (Exception e) {
            e.printStackTrace();
        }


        String proto = AppConfig.getSelectedProto();
        AppConfig.database.putInt("last_connected_proto", Integer.parseInt(proto));


        connectButtonLayout.setVisibility(View.VISIBLE);
        centerText.setText(R.string.connected_set);
        timerText.setVisibility(View.VISIBLE);

        centerText.setTextColor(getResources().getColor(R.color.colorGreen2));
        centerText.clearAnimation();

        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_connect);

        if (AppConfig.configLoaded) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
            AppConfig.setConnected(true);
            TimeManager.saveStartTime(this, System.currentTimeMillis());

            new Handler().postDelayed(new ConnectionUiTask(this, 0), 50L);

        }

        // configLoaded is cleared whether or not it was set, so the vibrate and start-time step
        // runs once per loaded config and not on later state replays.
        AppConfig.configLoaded = false;



        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -1000
        );
        slideUp.setDuration(800);
        slideUp.setFillAfter(true);



        NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted under id 1571.
        manager.cancel(1571);



        powerAnim.setVisibility(View.GONE);
        powerAnim.cancelAnimation();



        foxImage.setVisibility(View.VISIBLE);
        foxImage.setImageResource(R.drawable.key);



        quickDialogArrowAnim.setVisibility(View.GONE);

        spacemanImage.setVisibility(View.VISIBLE);



        Animation animFadeIn = new AlphaAnimation(0, 1);
        animFadeIn.setInterpolator(new DecelerateInterpolator());
        animFadeIn.setDuration(1000);



        Animation animFadeOut = new AlphaAnimation(1, 0);
        animFadeOut.setInterpolator(new AccelerateInterpolator());
        animFadeOut.setStartOffset(1000);
        animFadeOut.setDuration(1000);



        // With shareInterpolator false, each alpha animation keeps its own interpolator. The image
        // fades in over one second, then fades out during the next second because of the
        // one-second start offset.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(animFadeIn);
        animation.addAnimation(animFadeOut);

        spacemanImage.setAnimation(animation);
        // A successful connection resets the failure counter kept under the city name, which
        // onFinish and the hydra branches increase.
        if (cityName != null)
            AppConfig.database.putInt(cityName.getText().toString().trim(), 0);
        // The share row appears only for protocol three, and only when the stored proxy-share flag
        // is set.
        if (AppConfig.isProtoThreeSelected()) {
            if (AppConfig.database.getBoolean("cHJveHlfc2hhcmU=")) {
                lineCountry.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
            }
        }



        AppConfig.pendingConfig = false;
    }

    /**
     * Runs when the v2ray path reports CONNECTED. If the force-check flag is on (it defaults to
     * true), nothing happens unless AppConfig.isVpnConnected confirms the tunnel.
     */
    public final void onConnectedStart() {

        // The force-check flag defaults to true; with it on, a CONNECTED report that
        // AppConfig.isVpnConnected does not confirm is ignored.
        if (AppConfig.database.getBooleanOrDefault("Zm9yY2VfY2hlY2tfdnBuX2Nvbm5lY3RlZA==", true)) {
            if (!AppConfig.isVpnConnected()) {
                return;
            }
        }

        initAds();

        // Under protocol three a 90-second timeout is armed. onConnected and setConnectingUi
        // remove it, so only a connection that is neither confirmed nor retried within that time
        // reaches TimeoutAction.
        if (AppConfig.isProtoThreeSelected()) {
            handler = new Handler();
            timeoutRunnable = new TimeoutAction(this, 14);
            handler.postDelayed(timeoutRunnable, 90000L);
        }
    }

    /**
     * Shows the connecting state. Under protocol three it does nothing unless the proxy is
     * running, and it does nothing while pendingConfig is set. The protocol-three timeout is
     * removed. With showProgress under protocol one, a connect timer starts: 20 s in SSL mode and
     * 16 s otherwise, unless a timer is already running. The connect button is hidden while the
     * looping connecting animation plays.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setConnectingUi(boolean showProgress) {
        if (AppConfig.isProtoThreeSelected() && !AppConfig.perAppProxyActivity.isRunningAng()) return;
        if (AppConfig.pendingConfig) return;



        try {
            if (handler != null) handler.removeCallbacks(timeoutRunnable);

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (AppConfig.isProtoOneSelected()) {
            if (showProgress) {

                if (AppConfig.isSslMode()) {
                    startConnectTimer(20000);
                } else {
                    startConnectTimer(16000);
                }

            }
        }
        connectButtonLayout.setVisibility(View.INVISIBLE);
        centerText.setText(R.string.connecting);

        timerText.setVisibility(View.GONE);

        TranslateAnimation slideDown = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 50);
        slideDown.setDuration(300);
        slideDown.setFillAfter(true);

        powerAnim.setVisibility(View.VISIBLE);
        powerAnim.playAnimation();



        foxImage.setVisibility(View.GONE);

        spacemanImage.setVisibility(View.GONE);

        quickDialogArrowAnim.setVisibility(View.VISIBLE);
        // Setting the animation resource replaces whatever the view was playing; the sleep
        // animation from setDisconnectedUi is swapped out here.
        quickDialogArrowAnim.setAnimation(R.raw.connecting);
        quickDialogArrowAnim.setRepeatCount(Integer.MAX_VALUE);
        quickDialogArrowAnim.playAnimation();
    }

    /**
     * Resets the screen to disconnected: white "disconnected" text, the not-connected button
     * shape, the power icon, placeholder traffic texts, hidden timer and hints, the looping sleep
     * animation, and zeroed connection-time counters. A main-screen refresh runs 200 ms later. Ad
     * containers are hidden when AppConfig.shouldHideAds(true) says so.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setDisconnectedUi() {



        centerText.setText(R.string.disconnected);
        centerText.setTextColor(getResources().getColor(sg.bigo.ads.R.color.white));
        centerText.clearAnimation();

        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_not_connect);



        foxImage.setVisibility(View.GONE);

        downloadText.setText(R.string.nullmb);

        uploadText.setText(R.string.nullmb);

        powerAnim.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        powerAnim.cancelAnimation();

        foxImage.setVisibility(View.VISIBLE);
        foxImage.setImageResource(R.drawable.power_ic);

        quickDialog.setVisibility(View.GONE);
        quickDialogArrow.setVisibility(View.GONE);

        connectButtonLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new MainScreenUpdateAction(this, 11), 200L);

        if (AppConfig.database.getBoolean("cHJveHlfc2hhcmU=")) {
            lineCountry.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);

        }


        spacemanImage.setVisibility(View.GONE);
        quickDialogArrowAnim.setVisibility(View.VISIBLE);
        quickDialogArrowAnim.setAnimation(R.raw.sleep);
        quickDialogArrowAnim.setRepeatCount(Integer.MAX_VALUE);
        quickDialogArrowAnim.playAnimation();

        // The connection-time counters are also zeroed in onPause and onCreate, so each of these
        // starts from zero.
        AppConfig.database.putInt("time_connected", 0);
        AppConfig.database.putInt("time_connected_min", 0);


        if (AppConfig.shouldHideAds(true)) {

            findViewById(R.id.relAdmob).setVisibility(View.GONE);
            findViewById(R.id.nativeBox).setVisibility(View.GONE);
        }
    }


    /**
     * Starts a connection outside the pendingConfig phase. time_skip_config is reset to 1000, and
     * a connected VPN is stopped first. VPN permission is requested if needed, and
     * onActivityResult comes back here once it is granted. With no stored server details, the
     * first attempt fetches servers instead of connecting. Otherwise pendingConfig is cleared, and
     * the protocol and mode pick the start path.
     */
    public final void startVpn() {
        AppConfig.database.putInt("time_skip_config", 1000);

        if (isVpnConnected()) stopVpn();

        Intent intent = VpnService.prepare(this);


        if (intent != null) {
            startActivityForResult(intent, 1);
        } else {
            String data = App.instance.getSharedPreferences("YXBwX3ZhbHVlcw==", Context.MODE_PRIVATE).getString("ZmlsZV9kZXRhaWxz", "");
            // The SeversEmptyCheck flag limits this fallback to one server fetch until onCreate
            // clears the flag; a second empty attempt carries on with the normal start path.
            if (data.isEmpty() && !AppConfig.database.getBoolean("SeversEmptyCheck")) {


                stopVpn();



                // The per-minute request counter is zeroed before fetching, so requests made
                // earlier in the same minute are not counted against this fetch.
                String name = "request_count" + AppConfig.getMinuteKey();
                AppConfig.database.putInt(name, 0);

                fetchServers(8000L);


                AppConfig.database.putBoolean("SeversEmptyCheck", true);
                return;

            }
            AppConfig.pendingConfig = false;

            if (AppConfig.isProtoThreeSelected()) {

                setConnectingUi(true);


                SharedPreferences prefs2 = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);

                String config = String.valueOf(CipherUtils.decrypt(AppConfig.connectedActivity.loadConnectionInfo(2), prefs2.getString("YW5n", "")));

                // Custom configs go through importCustomizeConfig here, whereas connectFromTap
                // rewrites them with getConfig and uses importProxyAppManuel.
                if (AppConfig.isCustomConfig(config)) {
                    AppConfig.perAppProxyActivity.importCustomizeConfig(config);
                } else {
                    AppConfig.perAppProxyActivity.importProxyAppManuel(config, App.instance);
                }

                new Handler().postDelayed(new ProxyConnectTask(3), 200L);


            }
            if (AppConfig.isProtoOneSelected()) {
                if (!isVpnConnected()) {
                    // With an inactive hydra service, this starts it, arms the 13-second timer and
                    // returns. An active service falls through to the hydra branch below, which
                    // moves to the next server.
                    if (AppConfig.isHydraMode()) {

                        if (!VpnStatusHolder.isActive()) {
                            startVpnService();
                            startConnectTimer(13000);
                            setStatusText("connecting");
                            return;


                        }
                    }

                    if (!AppConfig.isHydraMode() && !AppConfig.isWireguardMode() && !AppConfig.isSslMode()) {
                        startOpenVpnTunnel();
                    } else if (AppConfig.isWireguardMode()) {


                        // Clearing the started flag forces a fresh WireGuard service start even if
                        // an earlier one is still marked as running.
                        WireguardService.started = false;
                        Intent i = new Intent(App.instance, WireguardService.class);
                        App.instance.startService(i);

                        setConnectingUi(false);

                    } else if (AppConfig.isSslMode()) {


                        saveServerConfig();
                        setConnectingUi(false);


                        new Handler().postDelayed(new TunnelFollowUpAction(this, 14), 100L);

                    } else if (AppConfig.isHydraMode()) {

                        OpenVPNService.stop(App.instance);
                        String name = cityName.getText().toString().trim();
                        int breakCount = AppConfig.database.getInt(name);
                        AppConfig.database.putInt(name, breakCount + 1);
                        ServerSelector.selectNext();
                        updateCountryFlag();

                        startVpnService();


                    }


                    setStatusText("connecting");
                } else {
                    stopVpn();
                }

            }
        }
    }

    /**
     * Maps a status keyword to the center text. "connected" and unknown keywords leave the current
     * text as it is, which is why onConnected sets the connected text itself.
     */
    public final void setStatusText(String status) {
        if (status.equals("connect")) {
            centerText.setText(getString(R.string.connect));

        } else if (status.equals("connecting")) {
            centerText.setText(getString(R.string.connecting));


        } else if (status.equals("connected")) {


        } else if (status.equals("tryDifferentServer")) {
            centerText.setText("Try Different\nServer");



        } else if (status.equals("loading")) {
            centerText.setText("Loading Server..");




        } else if (status.equals("invalidDevice")) {
            centerText.setText("Invalid Device");



        } else if (status.equals("authenticationCheck")) {
            centerText.setText("Authentication \n Checking...");



        }
    }

    /**
     * Stops whatever is running and resets the UI. While OpenVPN is not connected under protocol
     * one, WireGuard and the tunnel manager are stopped first. The proxy's startV2Ray is then
     * called with the same arguments connectFromTap uses. A connected OpenVPN tunnel is stopped
     * together with its service and mode extras. Under protocol one the tunnel manager is stopped
     * only in the WAIT, AUTH or RECONNECTING states. Every exception is printed and swallowed.
     */
    public final void stopVpn() {
        try {

            if (!isOpenVpnConnected() && AppConfig.isProtoOneSelected()) {
                try {
                    AppConfig.stopWireguard();
                    TunnelManager.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            PerAppProxyActivity proxy = AppConfig.perAppProxyActivity;
            proxy.startV2Ray(App.instance, true, true);

            // isOpenVpnConnected returns false while pendingConfig is set, so during that phase
            // this branch is skipped and the protocol branches below do the reset.
            if (isOpenVpnConnected()) {
                TunnelManager.stop();

                if (VpnStatusHolder.isActive()) {
                    OpenVPNService.stop(App.instance);
                }
                if (AppConfig.isWireguardMode()) {
                    AppConfig.stopWireguard();
                }
                if (AppConfig.isSslMode())
                    Scheduler.cancel();
                setDisconnectedUi();
                setStatusText("connect");
                return;
            }
            if (AppConfig.isProtoThreeSelected()) {
                if (VpnStatusHolder.isActive()) {
                    OpenVPNService.stop(App.instance);
                }
                proxy.startV2Ray(App.instance, true, true);

                setDisconnectedUi();
                setStatusText("connect");
                return;
            }

            if (AppConfig.isProtoOneSelected()) {
                String state = OpenVPNService.state;
                if (state.equals("WAIT") ||
                        state.equals("AUTH") ||
                        state.equals("RECONNECTING")) {
                    TunnelManager.stop();
                }
                setDisconnectedUi();
                setStatusText("connect");
                AppConfig.stopWireguard();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Acts only when the connecting animation is visible and the activity is in the background,
     * that is, when an attempt in progress has been left. It stops every tunnel part, cancels the
     * timer, and under protocol three without the stored check flag moves to the next server. It
     * then vibrates for 100 ms and shows a disconnect dialog 180 ms later.
     */
    public final void stopOnBackground() {

        if (powerAnim.getVisibility() == View.VISIBLE && !isInForeground) {

            AppConfig.perAppProxyActivity.startV2Ray(App.instance, true, true);


            if (connectTimer != null) {
                connectTimer.cancel();
                isTimerRunning = false;
            }

            if (AppConfig.isProtoOneSelected()) {
                if (VpnStatusHolder.isActive()) {
                    OpenVPNService.stop(App.instance);
                }
            }


            if ((AppConfig.isProtoOneSelected() && AppConfig.isWireguardMode()))
                AppConfig.stopWireguard();

            if ((AppConfig.isProtoOneSelected() && AppConfig.isSslMode()))
                Scheduler.cancel();


            // The timer is cancelled both before and after stopVpn, so none stays running by the
            // time the dialog task is posted.
            stopVpn();

            if (connectTimer != null) {
                connectTimer.cancel();
                isTimerRunning = false;
            }

            if (!AppConfig.database.getBoolean("Y2hlY2tfYW5n") && AppConfig.isProtoThreeSelected()) {

                scheduleTimeoutCheck();
            }

            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);

            new Handler().postDelayed(new DisconnectedDialogAction(5, this, v), 180L);

        }

    }

    /**
     * Starts the OpenVPN service with the config from the database at most once per date-key
     * value. The value is stored under openvpn_runner, and a second call that sees the same value
     * returns at once. Any active service is stopped before the new config is written to the
     * static field the service reads. From API 26 on the start goes through
     * startForegroundService; older systems use startService. The connecting UI follows without a
     * new timer.
     */
    public final void startVpnService() {
        if (AppConfig.database.getInt("openvpn_runner") == Integer.parseInt(AppConfig.getDateKeySecond())) {
            return;
        }
        AppConfig.database.putInt("openvpn_runner", Integer.parseInt(AppConfig.getDateKeySecond()));
        App app = App.instance;
        String config = AppConfig.database.getVpnConfig();
        if (VpnStatusHolder.isActive()) {
            VpnStopper.stop(app);
        }
        OpenVPNService.config = config;
        Intent intent = new Intent(app, OpenVPNService.class);
        intent.setAction("com.hydra.service:startTunnel");
        // Clears cached profile items so the service reads the config just set in
        // OpenVPNService.config.
        ProfileCache.items.clear();
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(app, intent);
        } else {
            app.startService(intent);
        }
        setConnectingUi(false);
    }

    /**
     * Does nothing while pendingConfig is set. With failed set, both speeds show "N/A KB/s"; the
     * duration text is written in either case.
     */
    @SuppressLint("SetTextI18n")
    public final void updateTrafficStats(String duration, String uploadSpeed, String downloadSpeed, boolean failed) {
        if (AppConfig.pendingConfig) {
            return;
        }
        if (failed) {
            downloadText.setText("N/A KB/s");
            uploadText.setText("N/A KB/s");
        } else {
            downloadText.setText(downloadSpeed);
            uploadText.setText(uploadSpeed);
        }
        timerText.setText(duration);
    }


    /**
     * The language from AppConfig is applied before super.attachBaseContext, so resources loaded
     * by this activity use it. Locale.setDefault also changes the process-wide default. Above API
     * 24 a new configuration context is wrapped in; older versions update the shared Resources in
     * place.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Locale locale = new Locale(AppConfig.getLanguage());


        Locale.setDefault(locale);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {

            Configuration conf = new Configuration(newBase.getResources().getConfiguration());
            conf.setLocale(locale);
            newBase = newBase.createConfigurationContext(conf);

        } else {
            Resources res = newBase.getResources();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, res.getDisplayMetrics());

        }

        super.attachBaseContext(newBase);


    }

    @Override
    public final void onStart() {
        super.onStart();
        isInForeground = true;

    }



    /**
     * While a VPN is connected the foreground flag stays true, so the receivers and timers do not
     * treat the connected session as backgrounded, and the stopOnBackground call below does
     * nothing.
     */
    @Override
    public final void onStop() {
        super.onStop();

        if (!isVpnConnected()) {
            isInForeground = false;
        }


        stopOnBackground();

    }


    /**
     * Receives the result of the VPN permission request; request code 1 is the only one started
     * here and is not checked. On approval, it resumes connectFromTap or startVpn depending on
     * pendingConfig. On denial, it resets the progress steps if pendingConfig is set, stops the
     * VPN, shows the disconnected UI and a toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (AppConfig.pendingConfig) {
                connectFromTap();
            } else {
                startVpn();
            }
        } else {
            if (AppConfig.pendingConfig) {
                showServerListReadyStep();
            }
            stopVpn();
            setDisconnectedUi();
            Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The timer is cancelled, the foreground flag cleared and the activity finished. If the splash
     * is visible and pendingConfig is set, the splash runnable is removed, pendingConfig cleared,
     * the v2ray receiver unregistered, and every tunnel type stopped. With pendingConfig clear,
     * the method returns before the final check. After the splash branch has cleared
     * pendingConfig, isVpnRunningWithAds returns false, so the last block stops tunnels only when
     * the splash was not visible.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (connectTimer != null) {
            connectTimer.cancel();
            isTimerRunning = false;
        }
        isInForeground = false;
        finish();
        View splash = splashLayout;
        if (splash != null) {
            if (!AppConfig.pendingConfig) {
                return;
            }
            if (splash.getVisibility() == View.VISIBLE) {
                try {
                    if (splashHandler != null) {
                        splashHandler.removeCallbacks(splashRunnable);
                    }
                    AppConfig.pendingConfig = false;
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(v2rayReceiver);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    TunnelManager.stop();
                    AppConfig.perAppProxyActivity.stopV2Ray(App.instance);
                    Scheduler.cancel();
                    OpenVPNService.stop(App.instance);
                    AppConfig.stopWireguard();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        try {
            if (isVpnRunningWithAds()) {
                try {
                    TunnelManager.stop();
                    AppConfig.perAppProxyActivity.stopV2Ray(App.instance);
                    Scheduler.cancel();
                    OpenVPNService.stop(App.instance);
                    AppConfig.stopWireguard();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Marks the activity as in the foreground and refreshes the flag. It catches a connected state
     * missed while paused, registers the traffic receiver, loads a daily interstitial when
     * configured, and runs a resume check 150 ms later. The server list is refreshed when stale;
     * for example, a last update 20 minutes ago gives 1,200,000 ms, which is at least 900,000.
     * Finally a native ad is loaded if none is held.
     */
    @Override
    public final void onResume() {
        super.onResume();

        isInForeground = true;

        updateCountryFlag();

        // Catches a CONNECTED state that arrived while the activity was paused. This compares
        // against the literal "CONNECTING…" text (R.string.connecting), so it depends on the displayed locale.
        if (centerText.getText().toString().equals("CONNECTING\u2026") && OpenVPNService.state.equals("CONNECTED")) {
            onConnected();
        }
        // Compared with the localized connecting string, this branch calls setConnectingUi(true)
        // when a VPN is connected while that text is shown.
        if (centerText.getText().toString().equals(getString(R.string.connecting))) {

            if (isVpnConnected()) {
                setConnectingUi(true);
            }

        }

        // The traffic receiver is registered at every resume; onPause unregisters it at every pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(

                trafficReceiver,

                new IntentFilter(

                        "connectionState"

                ));

        // The daily block runs once per day-of-month change. On the first such day with
        // admob_main_random set, it only records init_customInts. On later changes it loads an
        // interstitial when loading on connect click is enabled and an id is configured.
        if (AppConfig.database.getInt("current_days") !=
                AppConfig.getDayOfMonth()) {
            AppConfig.database.putInt("current_days", AppConfig.getDayOfMonth());
            if (AppConfig.database.getBoolean("admob_main_random")) {
                if (!AppConfig.database.getBoolean("init_customInts")) {
                    AppConfig.database.putBoolean("init_customInts", true);
                } else {
                    if (AppConfig.database.getBoolean("admob_on_connect_click")) {
                        if (AppConfig.getAdmobInterstitialId(true) != null && !AppConfig.getAdmobInterstitialId(true).isEmpty()) {
                            AdRequest adRequest = new AdRequest.Builder().build();

                            InterstitialAd.load(

                                    MainActivity.this, AppConfig.getAdmobInterstitialId(false), adRequest, new InterstitialLoadCallback(this));
                        }


                    }

                }

            }
        }



        new Handler().postDelayed(new ResumeCheckAction(this, 14), 150L);

        long longLastUpdateConfigs = AppConfig.database.preferences.getLong("last_update_configs_tired2", 0L);

        // Refresh the server list when the last update is older than 15 minutes.
        if (longLastUpdateConfigs != 0L && System.currentTimeMillis() - longLastUpdateConfigs >= 900000L) {

            // Offline, this return also skips the native ad load and skeleton reset below.
            if (!AppConfig.isNetworkAvailable()) {
                return;
            }

            fetchServers(6500L);
        }

        if (nativeAd == null) loadNativeAd();
        if (skeletonLayout != null) {
            skeletonLayout.stopLoading();
            skeletonLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Shows a non-cancelable loading dialog. It schedules the fetch start task at 100 ms and the
     * end task at the given delay: 8000 ms from startVpn and 6500 ms from onResume. It clears the
     * stored check flag and asks AppConfig to update the servers.
     */
    public final void fetchServers(long time) {

        (serverLoadingDialog = new LoadingDialog(
                MainActivity.this,
                "Receiving new servers..."
        ))
                .setCancelable(false);

        if (serverLoadingDialog != null) {

            new Handler().postDelayed(new ServerFetchStartTask(2), 100L);

            new Handler().postDelayed(new ServerFetchEndTask(2), time);

        }

        AppConfig.database.putBoolean("last_update_configs_tired_check", false);

        AppConfig.updateServers();

    }



    /**
     * Counterpart of onResume. The connection-time counters are zeroed, the typewriter view's
     * pending character callback is removed and its text cleared, and the traffic receiver
     * registered in onResume is unregistered.
     */
    @Override
    public final void onPause() {
        super.onPause();

        AppConfig.database.putInt("time_connected", 0);
        AppConfig.database.putInt("time_connected_min", 0);


        TypeWriterView writer = typeWriterView;
        if (writer != null) {
            writer.handler.removeCallbacks(writer.characterAdder);
            writer.animating = false;
            writer.setText(null);
        }


        LocalBroadcastManager.getInstance(this).unregisterReceiver(trafficReceiver);


    }


    /**
     * Replays the current tunnel state into the UI. When offline, it stops the VPN and posts a UI
     * task 300 ms later, and the state replay below still runs. Protocol one feeds the OpenVPN
     * state string to handleConnectionState. Protocol three reports CONNECTED if the proxy runs
     * connected, and otherwise starts listening for its broadcasts.
     */
    public final void checkVpnState() {

        if (!AppConfig.isNetworkAvailable()) {
            stopVpn();


            new Handler().postDelayed(new ConnectionUiTask(this, 1), 300L);
        }

        if (AppConfig.isProtoOneSelected()) {
            handleConnectionState(OpenVPNService.state);
            return;
        }


        if (AppConfig.isProtoThreeSelected()) {
            if (AppConfig.perAppProxyActivity.isRunningConnected()) {
                handleConnectionState("CONNECTED");
            } else {
                AppConfig.perAppProxyActivity.startListenBroadcast(App.instance);
            }

        }

    }

    /**
     * Finishes main-screen setup. When an AdMob app id is configured, MobileAds is initialized
     * once, guarded by admobFirstInit, after the manifest app id is optionally overridden. The
     * method then loads the native ad, refreshes the flag, replays the VPN state, attaches the
     * click listeners, and starts the first progress bar. It needs the views bound in onCreate.
     */
    public final void setupAdsAndUpdates() {
        if (!AppConfig.getAdmobAppId(true).isEmpty() && !AppConfig.database.getBoolean("admobFirstInit")) {
            AppConfig.database.putBoolean("admobFirstInit", true);
            if (AppConfig.database.getBoolean("admob_change_meta")) {
                try {
                    getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                            .putString("com.google.android.gms.ads.APPLICATION_ID", AppConfig.getAdmobAppId(false));
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
            MobileAds.initialize(this, new AdmobInitListener());
            if (!isVpnConnected()) {
                AppConfig.vpnState.refresh();
            }
        }
        // Marks first-time server setup as done every time setup runs.
        AppConfig.database.putBoolean("first_setup_servers", true);
        loadNativeAd();
        updateCountryFlag();
        checkVpnState();
        // The connect button and the power animation get separate listeners: one starts a
        // connection, the other aborts the attempt in progress.
        connectButtonLayout.setOnClickListener(new ConnectClickListener(this, 2));
        powerAnim.setOnClickListener(new AbortConnectClickListener(this, 3));
        AppSetup.init();
        countryLayout.setOnClickListener(new CountryClickListener(this, 2));
        shareLayout.setOnClickListener(new DismissOrShareClickListener(this, 3));
        animateProgress(lineProgressBar1);
    }

    /**
     * Per-launch flags are reset before anything reads them. Consent and servers are requested
     * before the layout is set. Views are bound, and when offline the method returns early,
     * leaving the receivers unregistered and AppConfig.activity unset. Otherwise it picks between
     * the connected screen and the splash, registers three receivers, and starts the update
     * checks.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Clearing both init flags lets initFyberAds and initBidMachine set their SDKs up again
        // for this activity instance.
        AppConfig.database.putBoolean("init_ads", false);
        AppConfig.database.putBoolean("init_ads_sec", false);


        isInForeground = true;


        AppConfig.appActivity = this;

        // The request counter is kept under a per-minute key, so zeroing it affects only the
        // current minute.
        String name = "request_count" + AppConfig.getMinuteKey();
        AppConfig.database.putInt(name, 0);



        AppConfig.database.putBoolean("last_update_configs_tired_check", false);

        AppConfig.database.putBoolean("ads_loaded_after_connect", false);
        AppConfig.database.putBoolean("ads_loaded_before_disconnect", false);

        AppConfig.database.putBoolean("SeversEmptyCheck", false);

        // Both price strings start at "0.0" on each creation.
        AppConfig.database.putString("dt_price", String.valueOf(0.0));
        AppConfig.database.putString("bd_price", String.valueOf(0.0));

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Consent info is refreshed only when ads cannot yet be requested; MainAdListener handles
        // success and ConsentFailureListener handles failure.
        if (!consentInformation.canRequestAds()) {
            consentInformation.requestConsentInfoUpdate(

                    MainActivity.this,
                    params,
                    new MainAdListener(MainActivity.this),
                    new ConsentFailureListener(7));

        }




        AppConfig.updateServers();

        setContentView(R.layout.activity_mains);



        instance = MainActivity.this;


        String lang = AppConfig.getLanguage();

        Resources res = App.instance.getResources();

        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale locale = new Locale(lang);
        int sdk = Build.VERSION.SDK_INT;
        conf.setLocale(locale);

        // Above API 24 the language is applied through a configuration context; on older versions
        // the application Resources are updated in place.
        if (sdk > Build.VERSION_CODES.N) {
            App.instance.createConfigurationContext(conf);
        } else {
            res.updateConfiguration(conf, dm);
        }



        AppConfig.database.putBoolean("onePressBack", false);



        AppConfig.database.putInt("time_connected", 0);
        AppConfig.database.putInt("time_connected_min", 0);



        AppConfig.database.putBoolean("session_rewards_complete", false);

        if (!AppConfig.database.getBoolean("init")) {
            AppConfig.database.putBoolean("init", true);
        }


        // When admob_change_meta is set, the configured app id is written into the application
        // meta-data bundle before MobileAds.initialize is called.
        if (!AppConfig.getAdmobAppId(true).isEmpty()) {
            boolean test = AppConfig.database.getBoolean("admob_change_meta");
            if (test) {
                try {


                    Bundle bundle =
                            getPackageManager().getApplicationInfo(
                                    getPackageName(),
                                    PackageManager.GET_META_DATA).metaData;

                    bundle.putString(

                            "com.google.android.gms.ads.APPLICATION_ID",
                            AppConfig.getAdmobAppId(false
                            ));
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            MobileAds.initialize(MainActivity
                    .this, new AdsInitListener());

        }

        // These helpers are created before the connection checks below, because refresh calls on
        // AppConfig.vpnState follow in several branches.
        AppConfig.vpnState = new VpnStateHelper(this);

        AppConfig.serverList = new ServerListHelper(this);

        AppConfig.adsHelper = new AdsHelper(this);



        centerText = findViewById(R.id.centerImage);
        timerText = findViewById(R.id.timerTxt);
        foxImage = findViewById(R.id.fox_img);
        spacemanImage = findViewById(R.id.img_spaceman);
        countryImage = findViewById(R.id.img_country);
        countryLayout = findViewById(R.id.layout_country);
        cityName = findViewById(R.id.city_name);
        mainLayout = findViewById(R.id.layout_main);
        splashLayout = findViewById(R.id.splash_layout);

        quickDialog = findViewById(R.id.quick_dialog2);
        quickDialogArrow = findViewById(R.id.quick_dialog_arrow2);



        downloadText = findViewById(R.id.txt_download);
        uploadText = findViewById(R.id.txt_upload);

        refreshButton = findViewById(R.id.refrshBtn);

        skeletonLayout = findViewById(R.id.skeletonLayout);





        connectButtonLayout = findViewById(R.id.layout_connect_btn_sec);
        powerAnim = findViewById(R.id.power_off_anim_id);
        quickDialogArrowAnim = findViewById(R.id.fox_animx);
        lineCountry = findViewById(R.id.line_country);
        shareLayout = findViewById(R.id.layout_share);
        reviewManager = ReviewManagerFactory.create(this);



        typeWriterView = findViewById(R.id.typeWriterView);
        nativeBox = findViewById(R.id.nativeBox);

        lineProgressBar1 = findViewById(R.id.lineProgressBar);
        lineProgressBar2 = findViewById(R.id.lineProgressBar2);
        lineProgressBar3 = findViewById(R.id.lineProgressBar3);
        lineProgressBar4 = findViewById(R.id.lineProgressBar4);
        lineProgressBar5 = findViewById(R.id.lineProgressBar5);
        stateProgress = findViewById(R.id.state_progress);


        // Offline, the splash stays up with a dialog offering network settings or exit, and the
        // method returns before the receivers, AppConfig.activity and the update checks are set
        // up.
        if (!AppConfig.isNetworkAvailable()) {
            mainLayout.setVisibility(View.GONE);
            splashLayout.setVisibility(View.VISIBLE);
            Toast.makeText(MainActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            refreshButton.setVisibility(View.GONE);
            findViewById(R.id.ll_prepare).setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.no_internet_connection);
            builder.setPositiveButton(R.string.settings, new NetworkSettingsListener
                    (MainActivity.this));
            builder.setNegativeButton(R.string.exit_app, new ExitAppListener(this, 1));
            builder.create().show();
            return;
        }

        // The labelled block lets the ads_ac branch leave early with break and skip the admobset
        // check below.
        connectedCheck:
        {
            if (isVpnConnected()) {


                // A connected VPN shows the main screen at once only if the force-check flag is
                // off or AppConfig confirms the connection. Otherwise neither layout is changed
                // and setup is skipped for this branch.
                if (!AppConfig.database.getBooleanOrDefault("Zm9yY2VfY2hlY2tfdnBuX2Nvbm5lY3RlZA==", true) || AppConfig.isVpnConnected()) {
                    splashLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);

                    setupAdsAndUpdates();

                    // With either ads_ac flag set, the connected activity opens with the "after"
                    // extra only when the stored after-connect flag is true; otherwise the block
                    // ends here.
                    if (AppConfig.database.getBoolean("ads_ac") || AppConfig.database.getBoolean("ads_ac_sec")) {

                        if (!AppConfig.database.getBooleanOrDefault("YWZ0ZXJfY29ubmVjdF9iYWNrX3Nob3c=", false)) {
                            break connectedCheck;
                        }

                        Intent i = new Intent(this, ConnectedVpnActivity.class);
                        i.putExtra("after", true);
                        startActivity(i);


                    }

                    if (AppConfig.database.getBoolean("admobset_connect_acitivity")) {

                        if (AppConfig.database.getBooleanOrDefault("YWZ0ZXJfY29ubmVjdF9iYWNrX3Nob3c=", false)) {

                            Intent i = new Intent(this, ConnectedVpnActivity.class);
                            i.putExtra("after", true);
                            startActivity(i);
                        }

                    }
                }

            } else if (AppConfig.isProtoThreeSelected() && AppConfig.perAppProxyActivity.isRunningAng()) {

                setupAdsAndUpdates();

            } else {

                mainLayout.setVisibility(View.GONE);
                splashLayout.setVisibility(View.VISIBLE);
                AppConfig.vpnState.refresh();

                splashHandler = new Handler();
                // The splash runnable is stored in the static field as it is posted, so
                // onBackPressed can remove exactly this callback.
                splashHandler.postDelayed(splashRunnable = new SplashRunnable(this, 0), AppConfig.getSplashDelay());

                setupAdsAndUpdates();

            }
        }


        // Set after the connection branch; initAds and the v2ray receiver cast this field back to
        // MainActivity.
        AppConfig.activity = this;
        AppConfig.priceListener = this;

        try {
            if (handler != null) handler.removeCallbacks(timeoutRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The connectionState receiver shares the "connectionState" action with trafficReceiver,
        // which onResume registers. All three receivers registered here are unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                connectionState,
                new IntentFilter("connectionState")
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                v2rayReceiver,
                new IntentFilter("connectionStateV2ray")
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                hydraReceiver,
                new IntentFilter("connectionStateHydra")
        );



        UpdateManager.instance = new UpdateManager(MainActivity.this);

        Log.d("InAppUpdateManager", "Instance created");

        UpdateManager manager = UpdateManager.instance;
        Log.d("InAppUpdateManager", "Set update mode to : ".concat("IMMEDIATE"));
        // Mode 1 is the value logged as IMMEDIATE just above.
        manager.mode = 1;
        updateManager = manager;

        Log.d("InAppUpdateManager", "Checking for updates");
        UpdateInfoListener infoListener = new UpdateInfoListener(manager);
        TaskImpl updateTask = manager.appUpdateInfoTask;
        MainThreadExecutor executor = MainExecutors.mainThread;
        // Each listener is added to the update manager's appUpdateInfoTask with the main-thread
        // executor, and notifyListeners is then called on the task.
        updateTask.listeners.add(new ListenerEntry(executor, infoListener));
        updateTask.notifyListeners();

        UpdateManager updater = updateManager;
        VersionCheckListener versionListener = new VersionCheckListener();
        VersionCheckCallback versionCallback = new VersionCheckCallback(versionListener);
        TaskImpl versionTask = updater.appUpdateInfoTask;
        versionTask.listeners.add(new ListenerEntry(executor, versionCallback));
        versionTask.notifyListeners();

        String deviceCheck = String.valueOf(NativeUtils.iDd(App.instance));

        NativeUtils.Load(App.instance);

        // On API 33 and later the notification permission is requested with code 112, which
        // onRequestPermissionsResult handles, unless the notification_dimiss_ever flag is set. The
        // checked flag records whether notifications were already enabled.
        if (!AppConfig.database.getBoolean("notification_dimiss_ever")) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MainActivity.this);
                    boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
                    if (!areNotificationsEnabled) {
                        AppConfig.database.putBoolean("checked_permission_notification", false);
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 112);

                    } else {
                        AppConfig.database.putBoolean("checked_permission_notification", true);

                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The launch counter is increased on every creation, including re-creation after a
        // configuration change.
        int breakCount = AppConfig.database.getInt("app_run_count");
        breakCount += 1;
        AppConfig.database.putInt("app_run_count", breakCount);

        AppConfig.trackAppRun();

        NativeUtils.generateUUID();




    }

    /**
     * Destroys the native ad and stops the OpenVPN service only when it is active but not
     * connected, so a connected tunnel keeps running after the activity is gone. WireGuard is
     * stopped under the same not-connected condition. The timer is cancelled and the three
     * receivers from onCreate are unregistered; trafficReceiver was already unregistered in
     * onPause.
     */
    @Override
    public final void onDestroy() {


        if (nativeAd != null) {
            nativeAd.destroy();
        }

        isInForeground = false;


        if (VpnStatusHolder.isActive() && !isOpenVpnConnected()) {
            OpenVPNService.stop(App.instance);
            if (isOpenVpnConnected()) TunnelManager.stop();

        }

        if (!isOpenVpnConnected())
            try {
                AppConfig.stopWireguard();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        if (connectTimer != null) connectTimer.cancel();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(v2rayReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(hydraReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionState);

        super.onDestroy();

    }


    /**
     * Handles request code 112 only. A grant needs no action. The first denial is just recorded,
     * and later denials show a dialog that leads to the app settings.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted: nothing more to do.
            } else {

                if (!AppConfig.database.getBoolean("one_time_request_notification")) {
                    AppConfig.database.putBoolean("one_time_request_notification", true);

                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.notification_permission_required);
                builder.setMessage(R.string.this_app_requires_notification_permissions_to_function_properly_please_grant_the_permission_in_the_app_settings);
                builder.setPositiveButton(R.string.go_to_settings, new OpenSettingsListener(this));
                builder.setNegativeButton(R.string.cancel, new CancelListener());
                builder.show();

            }
        }
    }


    /**
     * Shows a non-cancelable update dialog only when the update_dialog flag is set. The title,
     * message, two links and two button labels are decoded with NativeUtils.From from stored
     * values. One button opens the store link, the other the direct link, and a third closes the
     * dialog.
     */
    public final void showUpdateDialog() {

        if (!AppConfig.database.getBoolean("update_dialog")) return;
        String title7 = AppConfig.database.getString("update_title");

        String title = NativeUtils.From(title7);
        String massage = AppConfig.database.getString("update_message");
        massage = NativeUtils.From(massage);


        String linkRaw = AppConfig.database.getString("update_link");
        String link2Raw = AppConfig.database.getString("update_link2");
        String btnTitleRaw = AppConfig.database.getString("btn_title");
        String btnTitle2Raw = AppConfig.database.getString("btn_title2");
        String linkUrl = NativeUtils.From(linkRaw);
        String linkUrl2 = NativeUtils.From(link2Raw);
        String link1 = NativeUtils.From(btnTitleRaw);
        String link2 = NativeUtils.From(btnTitle2Raw);



        Dialog dialog_update = new Dialog(this);
        dialog_update.setContentView(R.layout.custom_update_dialog);

        TextView title_update = dialog_update.findViewById(R.id.title_update);

        TextView txt2 = dialog_update.findViewById(R.id.description_update);

        TextView txt3 = dialog_update.findViewById(R.id.btn_txt_update1);
        TextView txt4 = dialog_update.findViewById(R.id.btn_txt_update2);

        LinearLayout btn1 = dialog_update.findViewById(R.id.googlePlayButton);

        LinearLayout btn2 = dialog_update.findViewById(R.id.directLinkButton);

        LinearLayout btn3 = dialog_update.findViewById(R.id.close_app_update);


        title_update.setText(title);

        txt2.setText(massage);


        txt3.setText(link1);
        txt4.setText(link2);

        btn1.setOnClickListener(new PlayStoreUpdateListener(this, dialog_update, linkUrl));

        btn2.setOnClickListener(new DirectLinkUpdateListener(this, dialog_update, linkUrl2));

        btn3.setOnClickListener(new CloseUpdateListener());


        dialog_update.setCancelable(
                false
        );
        if (!dialog_update.isShowing()) {
            dialog_update.show();
        }
    }

}
