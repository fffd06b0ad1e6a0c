package app.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.v2ray.ang.ui.PerAppProxyActivity;

import ads.AdLoader;
import ads.AdManager;
import callbacks.AdsCallback;
import callbacks.MainCallback;
import callbacks.PriceCallback;
import callbacks.RateCallback;
import de.blinkt.openvpn.core.NativeUtils;
import de.telsalia.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.Tool.WireguardService;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;
import de.kingnightvpn.app.R;
import errors.ConfigErrorListener;
import fallbacks.RequestErrorListener;
import handlers.IpInfoErrorListener;
import jobs.SplashEndTask;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import responses.ConfigResponseListener;
import responses.IpInfoListener;
import responses.ServerFilesListener;
import security.SecureStore;
import tunnel.TunnelHandle;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {
    public static final ConnectedVpnActivity connectedActivity = new ConnectedVpnActivity();
    public static Scheduler vpnState = null;
    public static ServerListHolder serverList = null;
    public static LoadingDialog dialog;
    public static MainCallback activity;
    public static CryptoUtils connectionListener = null;
    public static ProtectDb database;
    public static boolean configLoaded = false;
    public static boolean adsLoaded = false;
    public static boolean adsShown = false;
    public static RateCallback rateHolder;
    public static AdsCallback adsHolder;
    public static final AdManager adManager = new AdManager();
    public static final PerAppProxyActivity perAppProxyActivity = new PerAppProxyActivity();
    public static boolean useDefaultUrl = false;
    public final File databaseFile;
    public static boolean defaultCountryMatch = true;
    public static boolean pendingConfig = false;
    public static String cachedUrl = "";
    public static AppCompatActivity appActivity;
    public static PriceCallback priceListener;
    public static AdsHelper adsHelper;
    public static boolean isLocal = false;

    public AppConfig() {
        String packageName = App.instance.getPackageName();
        String path = "/data/data/" + packageName + "/databases/" + NativeUtils.From("");
        databaseFile = new File(path);
    }

    public static String getAdmobAppId(boolean locked) {
        if (!locked) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getString(
                    "admob_id")));
        }
        return database.getString("admob_id");
    }

    public static String getAdmobInterstitialId(boolean locked) {
        if (!locked) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getString(
                    "admob_interstitial")));
        }
        return database.getString("admob_interstitial");
    }

    public static String getAdmobAppOpenId(boolean locked) {
        if (!locked) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getString(
                    "admob_adopen")));
        }
        return database.getString("admob_adopen");
    }


    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pinfo = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int getAppRunCount() {
        return database.getInt("app_run_count");
    }

    public static String getSavedIndex() {
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences(
                "bmV0d29ya3M=", Context.MODE_PRIVATE);
        String savedIndex = sharedPreferences.getString("aWQ=", "0");
        return savedIndex;
    }

    public static String getLanguage() {
        if (Locale.getDefault().getLanguage().equals("fa")) {
            return "fa";
        } else {
            return "en";
        }
    }

    public static String getAdmobInterstitialRewardId(boolean locked) {
        if (!locked) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getString(
                    "admob_interstitial_reward")));
        }
        return database.getString("admob_interstitial_reward");
    }

    public static int getDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MINUTE);
    }

    public static int getSelectedType() {
        SharedPreferences sharedPreferences = App.instance.getSharedPreferences(
                "bmV0d29ya3M=",
                Context.MODE_PRIVATE
        );
        int selectedType = sharedPreferences.getInt("cHJvdG8=", 1);
        return selectedType;
    }

    public static String getAdmobRewardVideoId(boolean locked) {
        if (!locked) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getString(
                    "admob_reward_video")));
        }
        return database.getString("admob_reward_video");
    }

    public static boolean isTenderOfferEnabled() {
        return database.getBoolean("ads_tender_offer");
    }

    public static boolean isValidJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isVpnConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_VPN ) {
                    return true;
                }
            }
        }

        return false;
    }


    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    public static String getNetworkDescription() {
        ConnectivityManager mConnMgr = (ConnectivityManager) App.instance.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        String description = "";
        try {
            NetworkInfo networkInfo = mConnMgr.getActiveNetworkInfo();
            if (networkInfo == null) {
                description = "not connected";
            } else {
                String subtype = networkInfo.getSubtypeName();
                if (subtype == null) {
                    subtype = "";
                }
                String extra = networkInfo.getExtraInfo();
                if (extra == null) {
                    extra = "";
                }
                description = String.format("%2$s %4$s to %1$s %3$s",
                        networkInfo.getTypeName(),
                        networkInfo.getDetailedState(),
                        extra,
                        subtype);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        return description;
    }

    public static void handleDisconnect(ContextWrapper context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Create a notification channel for API 26 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "vpn_disconnect_channel",
                    "VPN Disconnect Notification",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Notifications for VPN disconnect");
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 50});
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, "de.telsalia.free.activity.MainActivity"));

        int flags = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                flags
        );

        Bitmap notificationLargeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                context, "vpn_disconnect_channel");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_key);
        notificationBuilder.setLargeIcon(notificationLargeIconBitmap);
        notificationBuilder.setContentTitle(context.getString(R.string.you_are_not_protect));
        notificationBuilder.setContentText(context.getString(R.string.click_to_connect_suba_vpn));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);

        // Show the notification
        notificationManager.notify(1, notificationBuilder.build());
    }


    public static void applyAdsConfig(
            boolean adsAfterExit,
            boolean adsOnConnectClick,
            boolean adsIsNative,
            boolean adsConnectAcitivity,
            boolean adsReward,
            boolean adsMainRandom,
            boolean adsAdopen,
            boolean adChangeMeta,
            String admobId,
            String admobInterstitial,
            String admobBanner,
            String admobNative,
            String admobAdopen,
            String admobInterstitialReward,
            String admobRewardVideo,
            int admobVersion,
            boolean internalAds,
            String internalAdsTitle,
            String internalAdsMessage,
            String internalAdsIcon,
            String internalAdsBanner,
            String internalAdsBtnText,
            String internalAdsLink,
            boolean adsBc,
            boolean adsAc,
            boolean adsDc,
            boolean adsReward2,
            String adsIdBc,
            String adsIdAc,
            String adsIdDc,
            String adsIdReward,
            boolean adsBanner,
            boolean adsBanner2,
            boolean adsEnabled,
            String adsKey,
            boolean adsEnabled2,
            String adsKey2,
            boolean adsBc2,
            boolean adsAc2,
            boolean adsDc2,
            boolean priceFloor,
            double priceFloorValue,
            boolean adsTenderOffer
    ) {
        int setedVersion = admobVersion;
        if (setedVersion < database.getInt("admob_version_set")) {
            return;
        }
        database.putBoolean("admob_after_exit", adsAfterExit);
        database.putBoolean("admob_on_connect_click", adsOnConnectClick);
        database.putBoolean("admob_is_native", adsIsNative);
        database.putBoolean("admobset_connect_acitivity", adsConnectAcitivity);
        database.putBoolean("admob_main_random", adsMainRandom);
        database.putBoolean("admob_reward", adsReward);
        database.putBoolean("admobset_adopen", adsAdopen);
        database.putBoolean("admob_change_meta", adChangeMeta);

        database.putBoolean("ads_bc", adsBc);
        database.putBoolean("ads_ac", adsAc);
        database.putBoolean("ads_dc", adsDc);
        database.putBoolean("ads_reward", adsReward2);

        database.putBoolean("ads_bc_sec", adsBc2);
        database.putBoolean("ads_ac_sec", adsAc2);
        database.putBoolean("ads_dc_sec", adsDc2);

        database.putBoolean("price_floor", priceFloor);
        database.putDouble("price_floor_value", priceFloorValue);

        database.putString("ads_bc_id", adsIdBc);
        database.putString("ads_ac_id", adsIdAc);
        database.putString("ads_dc_id", adsIdDc);
        database.putString("ads_reward_id", adsIdReward);

        database.putBoolean("ads_banner", adsBanner);
        database.putBoolean("ads_banner2", adsBanner2);
        database.putBoolean("ads_enabled", adsEnabled);

        database.putInt("admob_version", admobVersion);
        database.putString("admob_id", String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), admobId)));
        database.putString("admob_interstitial", String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), admobInterstitial)));
        database.putString("admob_banner", String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), admobBanner)));
        database.putString("admob_native", String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), admobNative)));
        database.putString("admob_adopen", String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), admobAdopen)));
        database.putString("admob_reward_video", String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), admobRewardVideo)));

        database.putString("admob_interstitial_reward", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), admobInterstitialReward)));

        database.putString("ads_key", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), adsKey)));

        database.putBoolean("ads_enabled_sec", adsEnabled2);

        database.putBoolean("ads_tender_offer", adsTenderOffer);

        database.putString("ads_key_sec", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), adsKey2)));

        database.putBoolean("internal_ads", internalAds);
        database.putString("internal_ads_title", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), internalAdsTitle
                )));
        database.putString("internal_ads_message", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), internalAdsMessage
                )));
        database.putString("internal_ads_icon", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), internalAdsIcon
                )));
        database.putString("internal_ads_banner", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), internalAdsBanner
                )));
        database.putString("internal_ads_btn_text", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), internalAdsBtnText
                )));
        database.putString("internal_ads_link", String.valueOf(
                SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), internalAdsLink
                )));

        database.putInt("admob_version_set", setedVersion);
    }

    public static void applyRateConfig(int version, boolean rateDialog, String rateTitle, String rateMessage, String rateButton) {
        if (version < database.getInt("rate_version_set")) {
            return;
        }
        database.putBoolean("rate_dialog", rateDialog);

        database.putString("rate_dialog_title", NativeUtils.To(rateTitle));
        database.putString("rate_dialog_message", NativeUtils.To(rateMessage));
        database.putString("rate_dialog_button", NativeUtils.To(rateButton));
        database.putInt("rate_version_set", version);
    }

    public static void applyUpdateConfig(int version, boolean updateDialog, String updateTitle, String updateMessage, String updateLink, String updateLink2, String btnTitle, String btnTitle2, String pushName, int appVerUpdate) {
        if (version < database.getInt("update_version_set")) {
            return;
        }
        database.putBoolean("update_dialog", updateDialog);
        database.putInt("app_version_update", appVerUpdate);
        database.putString(
                "update_title",
                NativeUtils.To(updateTitle)
        );
        database.putString(
                "update_message",
                NativeUtils.To(updateMessage)
        );
        database.putString(
                "update_link",
                NativeUtils.To(updateLink)
        );
        database.putString(
                "update_link2",
                NativeUtils.To(updateLink2)
        );
        database.putString(
                "btn_title",
                NativeUtils.To(btnTitle)
        );
        database.putString(
                "btn_title2",
                NativeUtils.To(btnTitle2)
        );
        database.putString(
                "update_pn",
                NativeUtils.To(pushName)
        );
        database.putInt("update_version_set", version);
    }

    public static String getWifiIp() {
        WifiManager mWifiManager = (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
        int ip = mWifiManager.getConnectionInfo().getIpAddress();
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ip = Integer.reverseBytes(ip);
        }
        byte[] ipByteArray = BigInteger.valueOf(ip).toByteArray();
        String ipAddressString;
        try {
            ipAddressString = InetAddress.getByAddress(ipByteArray).getHostAddress();
        } catch (UnknownHostException ex) {
            Log.e("WIFIIP", "Unable to get host address.");
            ipAddressString = null;
        }
        return ipAddressString;
    }

    public static boolean isAdsBeforeConnect() {
        return database.getBoolean("ads_bc");
    }

    public static String getSecondaryAdsKey() {
        if (database.getString("ads_key_sec")
                .isEmpty()) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                    ""));
        }

        return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getStringOrDefault(
                "ads_key_sec"
                , String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                        "")))));
    }

    public static Boolean isFirstTimeOpen() {
        boolean stored = database.getBoolean("FirstTimeOpen");
        if (stored) {
            return true;
        }
        boolean enabled = Settings.Secure.getInt(
                App.instance.getContentResolver(),
                String.valueOf(SecureStore.decrypt(
                        connectedActivity.loadConnectionInfo(1),
                        ""
                )),
                0
        ) == 1;
        database.putBoolean("FirstTimeOpen", enabled);
        return enabled;
    }

    public static void loadServerConfig(String flag, String loadJson, boolean fromTimer, boolean checkToConnect) {
        int selectedServerId = new Random().nextInt(2);
        if (loadJson.isEmpty()) {
            return;
        } else if (!isValidJson(loadJson)) {
            return;
        }
        pendingConfig = false;

        if (database.getInt(
                "cmFuZG9tX2NvbmZpZw=="
        ) != 0) {
            int max = database.getInt(
                    "cmFuZG9tX2NvbmZpZw=="
            );
            int min = 0;
            int randomLoadConfig = min + new Random().nextInt(max - min + 1);
            selectedServerId = randomLoadConfig;
            if (!fromTimer) {
                if (!getSavedIndex()
                        .isEmpty()) {
                    selectedServerId = Integer.parseInt(getSavedIndex());
                }
            }
            if (MainActivity.isAnyConnected() && !getSavedIndex().isEmpty()) {
                selectedServerId = Integer.parseInt(getSavedIndex());
            }

        }
        String freeIndex = "";
        String ovpnIndex = "";
        String entryText1 = "";
        String entryText2 = "";
        String entryText3 = "";
        String entryText4 = "";
        String entryText5 = "";
        String entryText6 = "";

        int ovpnType = 1;

        String ovpnText6 = "";
        boolean primaryTunnel = false;
        boolean alternateTunnel = false;
        boolean fallbackTunnel = false;
        String ovpnText7 = "";
        String ovpnText8 = "";

        String ovpnText2 = "";
        String ovpnText3 = "";

        String ovpnText4 = "";
        String ovpnText5 = "";
        String ovpnText1 = "";

        String ovpnText9 = "";
        String ovpnText10 = "";
        String ovpnText11 = "";
        String ovpnText12 = "";
        boolean holdStartScreen = false;
        boolean checkCountryFirst = true;
        boolean defaultCountryMatch = true;

        try {
            JSONObject jObject = new JSONObject(
                    loadJson);

            // Entry of the "free" list chosen by index
            JSONObject mJson = jObject.getJSONArray(
                    "free").getJSONObject(selectedServerId);

            freeIndex = mJson.getString(SecureStore.decodeKey(""));
            ovpnIndex = mJson.getString(SecureStore.decodeKey(""));
            entryText1 = mJson.getString(SecureStore.decodeKey(""));
            entryText2 = mJson.getString(SecureStore.decodeKey(""));
            entryText3 = mJson.getString(SecureStore.decodeKey(""));
            entryText4 = mJson.getString(SecureStore.decodeKey(""));
            entryText5 = mJson.getString(SecureStore.decodeKey(""));
            entryText6 = mJson.getString(SecureStore.decodeKey(""));

            JSONArray adsSettingsJsonArray = jObject.getJSONArray("ads_settings");
            JSONObject adsJson = new JSONObject(adsSettingsJsonArray.getString(0));

            applyAdsConfig(
                    adsJson.getBoolean("admob_after_exit"),
                    adsJson.getBoolean("admob_on_connect_click"),
                    adsJson.getBoolean("admob_native_enabled"),
                    adsJson.getBoolean("admobset_connect_acitivity"),
                    adsJson.getBoolean("admob_reward"),
                    adsJson.getBoolean("admob_main_random"),
                    adsJson.getBoolean("admobset_adopen"),
                    adsJson.getBoolean("admob_change_meta"),
                    adsJson.getString("admob_id"),
                    adsJson.getString("admob_interstitial"),
                    adsJson.getString("admob_banner"),
                    adsJson.getString("admob_native"),
                    adsJson.getString("admob_adopen"),
                    adsJson.getString("admob_interstitial_reward"),
                    adsJson.getString("admob_reward_video"),
                    adsJson.getInt("admob_version"),
                    adsJson.getBoolean("internal_ads"),
                    adsJson.getString("internal_ads_title"),
                    adsJson.getString("internal_ads_message"),
                    adsJson.getString("internal_ads_icon"),
                    adsJson.getString("internal_ads_banner"),
                    adsJson.getString("internal_ads_btn_text"),
                    adsJson.getString("internal_ads_link"),

                    adsJson.getBoolean("ads_bc"),
                    adsJson.getBoolean("ads_ac"),
                    adsJson.getBoolean("ads_dc"),
                    adsJson.getBoolean("ads_reward"),

                    adsJson.getString("ads_bc_id"),
                    adsJson.getString("ads_ac_id"),
                    adsJson.getString("ads_dc_id"),
                    adsJson.getString("ads_reward_id"),

                    adsJson.getBoolean("ads_banner"),
                    adsJson.getBoolean("ads_banner2"),

                    adsJson.getBoolean("ads_enabled"),
                    adsJson.getString("ads_key"),
                    adsJson.getBoolean("ads_enabled_sec"),
                    adsJson.getString("ads_key_sec"),
                    adsJson.getBoolean("ads_bc_sec"),
                    adsJson.getBoolean("ads_ac_sec"),
                    adsJson.getBoolean("ads_dc_sec"),
                    adsJson.getBoolean("price_floor"),
                    adsJson.getDouble("price_floor_value"),
                    adsJson.getBoolean("ads_tender_offer")
            );

            applyUpdateConfig(
                    adsJson.getInt("update_version"),
                    adsJson.getBoolean("update"),
                    adsJson.getString("title"),
                    adsJson.getString("message"),
                    adsJson.getString("link"),
                    adsJson.getString("link2"),
                    adsJson.getString("btn_title"),
                    adsJson.getString("btn_title2"),
                    adsJson.getString("pn"),
                    adsJson.getInt("version")
            );

            applyRateConfig(
                    adsJson.getInt("rate_version"),
                    adsJson.getBoolean("rate_dialog"),
                    adsJson.getString("title_rate"),
                    adsJson.getString("message_rate"),
                    adsJson.getString("rate_btn")
            );

            String settingText1 = jObject.getString(SecureStore.decodeKey(""));
            String settingText2 = jObject.getString(SecureStore.decodeKey(""));
            String settingText3 = jObject.getString(SecureStore.decodeKey(""));
            String settingText4 = jObject.getString(SecureStore.decodeKey(""));
            String settingText5 = jObject.getString(SecureStore.decodeKey(""));

            int settingNumber1 = jObject.getInt(SecureStore.decodeKey(""));
            int randomBound = jObject.getInt(SecureStore.decodeKey(""));
            boolean settingFlag1 = jObject.getBoolean(SecureStore.decodeKey(""));
            boolean settingFlag2 = jObject.getBoolean(SecureStore.decodeKey(""));
            boolean settingFlag3 = jObject.getBoolean(SecureStore.decodeKey(""));
            boolean settingFlag4 = jObject.getBoolean(SecureStore.decodeKey(""));
            boolean settingFlag5 = jObject.getBoolean(SecureStore.decodeKey(""));
            holdStartScreen = jObject.getBoolean(SecureStore.decodeKey(""));
            holdStartScreen = jObject.getBoolean(SecureStore.decodeKey(""));
            int startDelay = jObject.getInt(SecureStore.decodeKey(""));
            checkCountryFirst = jObject.getBoolean(SecureStore.decodeKey(""));
            defaultCountryMatch = jObject.getBoolean(SecureStore.decodeKey(""));

            boolean settingFlag6 = jObject.getBoolean(SecureStore.decodeKey(""));
            boolean settingFlag7 = jObject.getBoolean(SecureStore.decodeKey(""));
            int settingNumber2 = jObject.getInt(SecureStore.decodeKey(""));
            boolean settingFlag8 = jObject.getBoolean(SecureStore.decodeKey(""));
            int settingNumber3 = jObject.getInt(SecureStore.decodeKey(""));
            int settingNumber4 = jObject.getInt(SecureStore.decodeKey(""));
            String copiedValue = jObject.getString(SecureStore.decodeKey(""));
            boolean keepCopy = jObject.getBoolean(SecureStore.decodeKey(""));
            boolean settingFlag9 = jObject.getBoolean(SecureStore.decodeKey(""));

            String settingText6 = jObject.getString(SecureStore.decodeKey(""));
            String settingText7 = jObject.getString(SecureStore.decodeKey(""));
            String settingText8 = jObject.getString(SecureStore.decodeKey(""));
            String settingText9 = jObject.getString(SecureStore.decodeKey(""));
            int settingNumber5 = jObject.getInt(SecureStore.decodeKey(""));
            int settingNumber6 = jObject.getInt(SecureStore.decodeKey(""));
            int settingNumber7 = jObject.getInt(SecureStore.decodeKey(""));
            int settingNumber8 = jObject.getInt(SecureStore.decodeKey(""));
            int settingNumber9 = jObject.getInt(SecureStore.decodeKey(""));
            int settingNumber10 = jObject.getInt(SecureStore.decodeKey(""));
            boolean settingFlag10 = jObject.getBoolean(SecureStore.decodeKey(""));
            boolean settingFlag11 = jObject.getBoolean(SecureStore.decodeKey(""));

            database.putString(
                    "Y29uZmlnX3NlcnZlcnM=",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText1))
            );
            database.putString(
                    "Y29uZmlnX2ZpbGU=",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText2))
            );
            database.putString(
                    "Y29uZmlnX2Fkcw==",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText3))
            );
            database.putString(
                    "Y29uZmlnX3Byb2ZpbGVz",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText4))
            );
            database.putString(
                    "Y29uZmlnX3NlcnZlcnNfYmFja3Vw",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText5))
            );
            database.putInt("Y29uZmlnX3ZlcnNpb24=", settingNumber1);
            database.putInt("cmFuZG9tX2NvbmZpZw==", randomBound);
            database.putBoolean("cmVkb3dubG9hZF9jb25maWc=", settingFlag1);
            database.putBoolean("c2tpcF9jb25maWc=", settingFlag2);
            database.putBoolean("Y29uZmlnX292cG4=", settingFlag3);
            database.putBoolean("cHJveHlfc2hhcmU=", settingFlag4);

            database.putBoolean("Y2hlY2tfYW5n", settingFlag5);

            database.putBoolean("Y29uZmlnX3NwbGFzaA==", holdStartScreen);
            database.putBoolean("aXNMb2NhbA==", defaultCountryMatch);

            database.putBoolean("YWZ0ZXJfY29ubmVjdF9zaG93", settingFlag10);
            database.putBoolean("Zm9yY2VfY2hlY2tfdnBuX2Nvbm5lY3RlZA==", settingFlag11);

            database.putInt("c3BsYXNoX3RpbWU=", startDelay);
            database.putBoolean("Y29uZmlnX3NwbGFzaA==", checkCountryFirst);

            database.putString(
                    "Y29uZmlnX3NwbGFzaF9saW5r",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText6))
            );
            database.putString(
                    "Y29uZmlnX3NwbGFzaF9saW5rX21jaQ==",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText7))
            );
            database.putString(
                    "Y29uZmlnX3NwbGFzaF9saW5rX210bg==",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), settingText8))
            );

            database.putBoolean("Y2hlY2tfcGluZ194cmF5", settingFlag6);
            database.putBoolean("Y2hlY2tfcGluZ192b2xsZXk=", settingFlag7);
            database.putInt("Y2hlY2tfcGluZ194cmF5X3RpbWU=", settingNumber2);
            database.putBoolean("YWZ0ZXJfY29ubmVjdF9iYWNrX3Nob3c=", settingFlag8);
            database.putBoolean("ZHRfbGlzdGVuZXJfc2V0X251bGw=", settingFlag9);

            database.putLong("cGluZ190aW1lX3hyYXk=", settingNumber3);
            database.putLong("dGltZV9zdGFydF9hYw==", settingNumber4);

            database.putString(
                    "aWQ=",
                    copiedValue
            );
            database.putBoolean("aWRfY29tbWl0dGVk", keepCopy);

            if (keepCopy) {
                database.putString(
                        SecureStore.decodeKey(""),
                        copiedValue
                );
            }

            database.putString("Y29uZmlnX3NwbGFzaF9pZA==", settingText9);

            database.putInt("dGltZV9hZnRlcl9jb25uZWN0X2JhY2s=", settingNumber5);
            database.putInt("dGltZV9kaXNjb25uZWN0X3Zwbl9kaWFsb2c=", settingNumber6);
            database.putInt("dGltZV9hZnRlcl9jb25uZWN0", settingNumber7);

            database.putInt("dGltZV90ZXJtaW5hdGVfdnBuX2FuZw==", settingNumber8);
            database.putInt("dGltZV90ZXJtaW5hdGVfdnBu", settingNumber9);
            database.putInt("dGltZV90ZXJtaW5hdGVfc3BsYXNoX3Zwbg==", settingNumber10);


            AppConfig.defaultCountryMatch = defaultCountryMatch;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (flag.isEmpty()) {
            try {
                if (checkCountryFirst) {
                    if (!matchesNetworkCountry(defaultCountryMatch)) {
                        MainActivity.initAds();
                    } else {
                        if (!defaultCountryMatch) {
                            MainActivity.initAds();
                        }
                    }
                } else {
                    if (!defaultCountryMatch) {
                        MainActivity.initAds();
                    }
                }
            } catch (Exception ignored) {
            }
        }

        if (isValidJson(flag)) {
            if (!flag.isEmpty()) {
                try {
                    JSONObject ovpnJson = new JSONObject(flag);
                    JSONArray ovpnArray = ovpnJson.getJSONArray("ovpn_file");
                    JSONObject mJson = ovpnArray.getJSONObject(Integer.valueOf(ovpnIndex));

                    ovpnIndex = mJson.getString(SecureStore.decodeKey(""));
                    ovpnText1 = mJson.getString(SecureStore.decodeKey(""));

                    ovpnText2 = mJson.getString(SecureStore.decodeKey(""));
                    ovpnText3 = mJson.getString(SecureStore.decodeKey(""));

                    ovpnText4 = mJson.getString(SecureStore.decodeKey(""));
                    ovpnText5 = mJson.getString(SecureStore.decodeKey(""));
                    ovpnType = mJson.getInt(SecureStore.decodeKey(""));

                    ovpnText6 = mJson.getString(SecureStore.decodeKey(""));
                    primaryTunnel = mJson.getBoolean(SecureStore.decodeKey(""));
                    alternateTunnel = mJson.getBoolean(SecureStore.decodeKey(""));
                    fallbackTunnel = mJson.getBoolean(SecureStore.decodeKey(""));

                    try {
                        database.putInt("c2l6ZU9mT3ZwbkFycmF5", ovpnArray.length());
                        database.putInt("c2l6ZU9mT3ZwbkFycmF5", 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ovpnText7 = mJson.getString(SecureStore.decodeKey(""));
                    ovpnText8 = mJson.getString(SecureStore.decodeKey(""));

                    ovpnText9 = mJson.getString(SecureStore.decodeKey(""));
                    ovpnText10 = mJson.getString(SecureStore.decodeKey(""));
                    ovpnText11 = mJson.getString(SecureStore.decodeKey(""));
                    ovpnText12 = mJson.getString(SecureStore.decodeKey(""));
                } catch (Exception ex) {
                    reloadDataIfNewDay();
                    ex.printStackTrace();
                    ovpnText12 = "";
                }

                try {
                    SharedPreferences.Editor editor = App.instance.getSharedPreferences(
                            "YXBwX3ZhbHVlcw==",
                            Context.MODE_PRIVATE
                    ).edit();

                    editor.putString(
                            "YXBwX2RldGFpbHM=",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), loadJson))
                    );
                    editor.putString(
                            "ZmlsZV9kZXRhaWxz",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), flag))
                    );
                    editor.apply();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // saving server details
                    SharedPreferences.Editor editor = App.instance.getSharedPreferences(
                            "bmV0d29ya3M=",
                            Context.MODE_PRIVATE
                    ).edit();

                    editor.putString(
                            "aWQ=",
                            freeIndex
                    );
                    editor.putString(
                            "ZmlsZV9pZA==",
                            ovpnIndex
                    );
                    editor.putString(
                            "ZmlsZQ==",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText1))
                    );
                    editor.putString(
                            "dXNlcm5hbWU=",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), ovpnText2))
                    );
                    editor.putString(
                            "cGFzc3dvcmQ=",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), ovpnText3))
                    );
                    editor.putString(
                            "d2c=",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText4))
                    );
                    editor.putString(
                            "YW5n",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText5))
                    );
                    editor.putString("c2VydmVycw==",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), ovpnText6))
                    );

                    editor.putString("aHlkcmE=", String.valueOf(primaryTunnel));
                    editor.putString("aHlkcmFQbHVz", String.valueOf(alternateTunnel));
                    editor.putString("aHlkcmFTU0w=", String.valueOf(fallbackTunnel));
                    editor.putString(
                            "aHlkcmFQbHVzVHVu",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText7))
                    );

                    editor.putString(
                            "U1NM",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText8))
                    );

                    editor.putString(
                            "aG9zdA==",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText9))
                    );
                    editor.putString(
                            "cG9ydA==",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText10))
                    );
                    editor.putString(
                            "dXNlcg==",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText11))
                    );
                    editor.putString(
                            "cGFzcw==",
                            String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(2), ovpnText12))
                    );

                    editor.putString("Y2l0eQ==", SecureStore.encodeValue(entryText1));
                    editor.putString("Y291bnRyeQ==", SecureStore.encodeValue(entryText2));
                    editor.putString("aW1hZ2U=", SecureStore.encodeValue(entryText3));
                    editor.putString("aXA=", SecureStore.encodeValue(entryText4));
                    editor.putString("YWN0aXZl", entryText5);
                    editor.putInt("cHJvdG8=", ovpnType);
                    editor.putString("c2lnbmFs", entryText6);
                    editor.apply();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    SharedPreferences.Editor editor2 = App.instance.getSharedPreferences(
                            "YXBwX3ZhbHVlcw==",
                            Context.MODE_PRIVATE
                    ).edit();

                    editor2.putString(
                            "YXBwX2RldGFpbHM=",
                            String.valueOf(
                                    SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), loadJson)
                            )
                    );
                    editor2.putString(
                            "ZmlsZV9kZXRhaWxz",
                            String.valueOf(
                                    SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), flag)
                            )
                    );
                    editor2.apply();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (MainActivity.serverLoadingDialog != null) {
                    MainActivity.serverLoadingDialog.dismiss();
                }

                AdManager.refresh();

                long timeSplash = 100;
                if (isAdsBeforeConnect() && !matchesNetworkCountry(defaultCountryMatch)) {
                    timeSplash = getSplashDelay();
                }


                if (!holdStartScreen) {
                    if (defaultCountryMatch) {
                        if (matchesNetworkCountry(true)) {
                            MainActivity mainActivity = (MainActivity) AppConfig.activity;
                            mainActivity.showServerListReadyStep();
                        }
                    }
                }

                if (database.getInt("app_version_update") > getVersionCode()) {
                    MainActivity mainActivity = (MainActivity) AppConfig.activity;
                    mainActivity.showUpdateDialog();
                } else {
                    if (!holdStartScreen) {
                        MainActivity mainActivity = (MainActivity) AppConfig.activity;
                        mainActivity.showAllDoneStep();
                        new Handler().postDelayed(new SplashEndTask(2), timeSplash);
                    } else {
                        if (!MainActivity.isVpnConnected()) {
                            if (!MainActivity.isVpnRunningWithAds()) {
                                if (!isVpnConnected()) {
                                    if (checkToConnect) {
                                        if (!MainActivity.isInForeground) {
                                            return;
                                        }
                                        if (checkCountryFirst) {
                                            if (matchesNetworkCountry(defaultCountryMatch)) {

                                                if (AppConfig.activity != null) {
                                                    AdLoader.prepare();
                                                    MainActivity mainActivity = (MainActivity) AppConfig.activity;
                                                    mainActivity.connectFromTap();
                                                    mainActivity.showBestConfigsStep();
                                                }
                                            } else {
                                                if (defaultCountryMatch) {
                                                    if (AppConfig.activity != null) {
                                                        AdLoader.prepare();
                                                        MainActivity mainActivity = (MainActivity) AppConfig.activity;
                                                        mainActivity.connectFromTap();
                                                        mainActivity.showBestConfigsStep();
                                                    }
                                                }
                                            }
                                        } else {
                                            if (defaultCountryMatch) {
                                                if (AppConfig.activity != null) {
                                                    AdLoader.prepare();
                                                    MainActivity mainActivity = (MainActivity) AppConfig.activity;
                                                    mainActivity.connectFromTap();
                                                    mainActivity.showBestConfigsStep();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    public static boolean matchesNetworkCountry(boolean defaultMatch) {
        String countryIso = "null";
        try {
            if (App.instance.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                TelephonyManager manager = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    countryIso = manager.getNetworkCountryIso();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultMatch;
        }
        if (!countryIso.equals("null") && !countryIso.isEmpty()) {
            if (countryIso.equals(NativeUtils.From("")) || countryIso.equals(NativeUtils.From("")) ||
                    countryIso.equals(NativeUtils.From(""))
            ) {
                if (isVpnConnected()) {
                    return false;
                }
                defaultMatch = true;
            } else {
                defaultMatch = false;
            }
        }
        return defaultMatch;
    }

    public static String getAdsKey() {
        if (database.getString(
                "ads_key").isEmpty()) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                    ""));
        }
        return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getStringOrDefault(
                "ads_key"
                , String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                        "")))));
    }

    public static int getSplashDelay() {
        return database.preferences.getInt(
                "c3BsYXNoX3RpbWU=", 20000);
    }

    public static void requestConfigUpdate(String config) {
        if (!isNetworkAvailable()) return;
        String countKey = "request_count" + getMinuteKey();
        database.putInt(countKey, database.getInt(countKey) + 1);

        if (database.getInt(countKey) > 2) {
            return;
        }
        RequestQueue queue = Volley.newRequestQueue(App.instance);
        queue.getCache().clear();
        database.putInt("last_update_configs_tired", Integer.parseInt(
                getDateKeyHour()
        ));
        database.putLong(
                "last_update_configs_tired2",
                System.currentTimeMillis()
        );
        String useUrl = "";
        if (config.isEmpty()) {
            useUrl = String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), getRequestUrl()));
            useDefaultUrl = false;
        } else {
            useDefaultUrl = true;
            useUrl = String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), config));

        }
        if (hasWifiSystemProperties()) {
            useUrl = String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                    ""));
        }
        if (!useUrl.startsWith(
                NativeUtils.From(
                        ""
                ))) {
            useUrl = String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                    ""));
        }
        int method = (!useDefaultUrl) ? Request.Method.POST : Request.Method.GET;
        ConfigRequest stringRequest = new ConfigRequest(method, useUrl, new ConfigResponseListener(), new RequestErrorListener(useUrl, 8));
        queue.add(stringRequest);
    }


    public static void applyServerConfig(String response, boolean fromTimer) throws JSONException {
        RequestQueue queue = Volley.newRequestQueue(App.instance);
        queue.getCache().clear();
        JSONObject original = null;
        try {
            original = new JSONObject(response);

        } catch (Exception exx) {
            return;
        }
        if (isValidJson(response)) {
            loadServerConfig("", response, fromTimer, false);
            MainActivity mMainActivity = (MainActivity) activity;
            mMainActivity.showFetchingStep();
        }
        String raw = "";
        if (getNetworkDescription()
                .contains(
                        NativeUtils.From("")
                )) {
            raw = original.getString(NativeUtils.From(
                    ""
            ));
            raw = original.getString(NativeUtils.From(
                    ""
            ));
            database.putString(
                    "ZmlsZWRldGE=",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), raw))
            );
        } else if (getNetworkDescription()
                .contains(NativeUtils.From(
                        ""
                ))) {
            raw = original.getString(NativeUtils.From(
                    ""
            ));
            raw = original.getString(NativeUtils.From(
                    ""
            ));
            database.putString(
                    "ZmlsZWRldGE=",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), raw))
            );
        } else {
            raw = original.getString(NativeUtils.From(
                    ""
            ));
            raw = original.getString(NativeUtils.From(
                    ""
            ));
            database.putString(
                    "ZmlsZWRldGE=",
                    String.valueOf(SecureStore.encrypt(connectedActivity.loadConnectionInfo(1), raw))
            );
        }
        String url = raw;
        if (AppConfig.isFirstTimeOpen()) {
            url = String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                    ""));
        }
        if (url.isEmpty()) {
            return;
        }

        if (hasWifiSystemProperties()) {
            url = String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                    ""));
        }
        if (!url.startsWith(
                NativeUtils.From(
                        ""
                ))) {
            url = String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                    ""));
        }

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new ServerFilesListener(6),
                new ConfigErrorListener()
        );

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 30, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
        ConfigFinishedListener spl = new ConfigFinishedListener(response, fromTimer);
        queue.addRequestFinishedListener(spl);
    }

    public static void fetchIpInfo() {
        try {
            RequestQueue queue = Volley.newRequestQueue(App.instance);
            IpInfoRequest jsonRequest = new IpInfoRequest(
                    database.getStringOrDefault(
                            "ip_info_url",
                            String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1),
                                    ""))
                    ),
                    new IpInfoListener(6), new IpInfoErrorListener(5)
            );
            queue.add(jsonRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requestConfigUpdate("");


    }


    public static boolean hasWifiSystemProperties() {
        ConnectivityManager connManager = (ConnectivityManager) App.instance.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (!mWifi.isConnected()) {
            return false;
        }
        String propertyValue = new String();

        String secondValue;
        try {
            propertyValue = System.getProperty(NativeUtils.From(""));
            secondValue = System.getProperty(NativeUtils.From(""));
            propertyValue = propertyValue + ":" + secondValue;
        } catch (Exception ex) {
            propertyValue = "null";
            ex.printStackTrace();
        }
        if (propertyValue.contains(NativeUtils.From(""))) {
            return false;
        } else {
            return true;
        }
    }

    public static String getDateKeyHour() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH)) + getDayOfMonth() +
                getHour();
    }

    public static String getMinuteKey() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH)) + getDayOfMonth() +
                getHour() + getMinute();
    }

    public static String getDateKeySecond() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH)) + getDayOfMonth() +
                getHour() + getMinute() + Calendar.getInstance().get(Calendar.SECOND);
    }

    public static boolean isHydraMode() {
        SharedPreferences preferences = App.instance.getSharedPreferences(
                "bmV0d29ya3M=", Context.MODE_PRIVATE);
        return Boolean.parseBoolean(preferences.getString("aHlkcmE=", String.valueOf(false)));
    }

    public static boolean isSslMode() {
        SharedPreferences preferences = App.instance.getSharedPreferences(
                "bmV0d29ya3M=", Context.MODE_PRIVATE);
        return Boolean.parseBoolean(preferences.getString("aHlkcmFTU0w=", String.valueOf(false)));
    }

    public static boolean isWireguardMode() {
        SharedPreferences preferences = App.instance.getSharedPreferences(
                "bmV0d29ya3M=", Context.MODE_PRIVATE);
        return Boolean.parseBoolean(preferences.getString("aHlkcmFQbHVz", String.valueOf(false)));
    }

    public static boolean isProtoOneSelected() {
        return getSelectedType() == 1;
    }

    public static boolean isProtoThreeSelected() {
        return getSelectedType() == 3;
    }

    public static int getRandomServerIndex() {
        int oldIndex = Integer.parseInt(getSavedIndex());

        int randomServerId = 0;

        if (database.getInt(
                "cmFuZG9tX2NvbmZpZw=="
        ) != 0) {
            int max = database.getInt(
                    "cmFuZG9tX2NvbmZpZw=="
            );
            int min = 0;
            int randomLoadConfig = min + new Random().nextInt(max - min + 1);
            randomServerId = randomLoadConfig;
        }

        if (randomServerId == oldIndex && database.getInt("cmFuZG9tX2NvbmZpZw==") != 0) {
            return getRandomServerIndex();
        } else {
            return randomServerId;
        }
    }

    public static void reloadDataIfNewDay() {
        int lastTimeResetData = database.getInt("reloading_data");
        int currentMinute = getMinute();

        if (lastTimeResetData != currentMinute) {
            database.putInt("reloading_data", currentMinute);
            fetchIpInfo();
        }
    }

    public static int getRewardCount(boolean increase) {
        if (increase) {
            int rewardcount = 0;
            rewardcount = database.getInt("reward_count");
            rewardcount += 1;

            database.putInt("reward_count", rewardcount);

            return 0;
        } else {
            database.putInt("reward_current_day", getDayOfMonth());
            return database.getInt("reward_count");
        }
    }


    public static void showNotification(String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Create a notification channel for API 26 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "vpn_disconnect_channel",
                    "VPN Disconnect Notification",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Notifications for VPN disconnect");
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 50});
            notificationManager.createNotificationChannel(channel);
        }

        int flags = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(
                App.instance,
                0,
                intent,
                flags
        );

        // Load the large icon image from the drawable folder
        Bitmap notificationLargeIconBitmap = BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.icon);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                App.instance, "vpn_disconnect_channel");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_key);
        notificationBuilder.setLargeIcon(notificationLargeIconBitmap);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);


        // Show the notification
        notificationManager.notify(1, notificationBuilder.build());
    }

    public static void stopWireguard() {
        try {
            WireguardService.running = false;
            WireguardService wgServiceInstance = WireguardService.instance;
            if (wgServiceInstance != null) {
                TunnelHandle tunnel = wgServiceInstance.tunnel;
                WireguardService.running = false;
                if (tunnel != null) {
                    try {
                        tunnel.close();
                    } catch (IOException ignored) {
                    }
                    wgServiceInstance.tunnel = null;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static String getRequestUrl() {
        if (!database.getString("Y29uZmlnX2ZpbGU=").isEmpty() && URLUtil.isValidUrl(String.valueOf(SecureStore.decrypt(
                connectedActivity.loadConnectionInfo(1), database.getString("Y29uZmlnX2ZpbGU="))))) {
            return database.getString("Y29uZmlnX2ZpbGU=");
        } else if (!database.getString(NativeUtils.From("")).isEmpty()) {
            return database.getString(NativeUtils.From(""));
        }
        return "MmJiZmFmMDg1ZWZmODlmY2473RyEXLjJsJZVuPfi3N65T3RQOMbzc7XfGotMFHWEF8aY7gMfTf7lYjReAkYl0h8O0Jik6Ehwc/3tHQRD53Lj/tvBmB809FEJph07guTu";
    }

    public static String getAdmobNativeId(boolean locked) {
        if (!locked) {
            return String.valueOf(SecureStore.decrypt(connectedActivity.loadConnectionInfo(1), database.getString(
                    "admob_native")));
        }
        return database.getString("admob_native");
    }

    public static String getSelectedProto() {
        return String.valueOf(getSelectedType());
    }

    public static boolean isCustomConfig(String config) {
        return isValidJson(config);
    }

    public static String getFyberAppId() {
        return getAdsKey();
    }

    public static boolean isReady() {
        return !App.instance.getSharedPreferences("YXBwX3ZhbHVlcw==", Context.MODE_PRIVATE)
                .getString("ZmlsZV9kZXRhaWxz", "").isEmpty();
    }

    public static void setConnected(boolean connected) {
        database.putBoolean("vpn_connected", connected);
    }

    public static boolean shouldHideAds(boolean locked) {
        return !database.getBoolean("admob_is_native") || getAdmobNativeId(locked).isEmpty();
    }

    public static void updateServers() {
        fetchIpInfo();
    }

    public static void trackAppRun() {
        Log.d("AppConfig", "app run " + getAppRunCount());
    }
}
