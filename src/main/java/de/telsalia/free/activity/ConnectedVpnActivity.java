package de.telsalia.free.activity;

import callbacks.ContinueRunnable;
import callbacks.ResultCallback;
import callbacks.ReviewFlowListener;


import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.play.core.review.ReviewManager;

import crypto.CipherUtils;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.kingnightvpn.app.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import listeners.RateDialogListener;
import listeners.RatingChangeListener;
import listeners.SpeedUpClickListener;

import com.google.android.play.core.review.ReviewManagerFactory;

import app.config.AppConfig;
import app.config.IpLookupRequest;
import app.config.NoThanksClickListener;
import app.config.SpeedUpDialogListener;

public class ConnectedVpnActivity extends AppCompatActivity {
    public String lastLine = "null";
    public static final int ZERO_MODE = 0;
    public ProgressBar progressIp;

    public ProgressBar progressPing;
    public TextView ipText;
    public TextView pingText;
    public RatingBar rateBar;
    public ImageView countryFlag;
    public TextView connectionStateText, connectedText;
    public TextView animateTextView;
    public ObjectAnimator fadeOutAnimator;
    public ObjectAnimator fadeInAnimator;
    public AnimatorSet blinkAnimatorSet;
    public ReviewManager reviewManager;

    public static void showSpeedUpDialog(Activity activity) {
        if (activity != null && AppConfig.database.getBoolean("admob_reward")) {
            if (AppConfig.getRewardCount(false) >= 3) {
                AppConfig.database.putInt("reward_count", 0);
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("warrning! ")
                        .setMessage("your connection speed is very slow, do you need speed up x10 your vpn connection?")
                        .setPositiveButton("Speed up now", new SpeedUpDialogListener(activity))
                        .setNegativeButton("no thanks", new NoThanksClickListener())
                        .create();
                alertDialog.show();
                Button posButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                posButton.setTextColor(activity.getResources().getColor(R.color.colorGreen));
                negButton.setTextColor(activity.getResources().getColor(R.color.colorRed));
            }
        } else {
            activity.finish();
        }

    }

    public void ExitActivityCLick(View v) {
        if (AppConfig.getRewardCount(false) >= 3) {
            showSpeedUpDialog(this);
        } else {
            new Handler().postDelayed(() -> finish(), 100);

        }
    }

    @Override
    public final void onDestroy() {
        // Cleared first: the end listener restarts the blink while the field is set.
        AnimatorSet blink = blinkAnimatorSet;
        blinkAnimatorSet = null;
        if (blink != null) blink.cancel();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.getRewardCount(false) >= 3) {
            showSpeedUpDialog(this);
        } else {
            new Handler().postDelayed(() -> ConnectedVpnActivity.super.onBackPressed(), 100);
        }
    }

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    public final String loadConnectionInfo(int mode) {
        if (mode == 1) {

            try {


                OpenVPNService openVPNService = new OpenVPNService();


                File walFile = new AppConfig().databaseFile;
                FileInputStream fileInputStream = new FileInputStream(walFile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = bufferedReader.readLine();
                while (line != null) {
                    lastLine = line;
                    line = bufferedReader.readLine();
                }

                String decodedLine = AppConfig.adManager.decode(lastLine);

                if (!App.packageName.equals(NativeUtils.From("")))
                    System.exit(0);

                byte[] encrypted = Base64.decode(String.valueOf(CipherUtils.decrypt(AppConfig.database.getEncryptedPayload(), decodedLine)).replace(NativeUtils.From(""), String.valueOf(openVPNService.L(NativeUtils.From("")))).replace(NativeUtils.From(""), String.valueOf(openVPNService.L(NativeUtils.From("")))).replace(NativeUtils.From(""), String.valueOf(openVPNService.L(NativeUtils.From("")))).replace(NativeUtils.From(""), String.valueOf(openVPNService.L(NativeUtils.From("")))), 0);
                String k = "Signature" + openVPNService.L(NativeUtils.From(""));

                SecretKeySpec secretKeySpec = new SecretKeySpec(k.getBytes(), NativeUtils.From(""));
                Cipher cipher = Cipher.getInstance(NativeUtils.From(""));
                IvParameterSpec ivParameterSpec = new IvParameterSpec(NativeUtils.From("").getBytes());
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                byte[] decrypted = cipher.doFinal(encrypted);

                String decryptedText = new String(decrypted);

                decryptedText = new StringBuilder(decryptedText).reverse().toString();

                decryptedText = NativeUtils.From(decryptedText + "");
                decryptedText = String.valueOf(CipherUtils.decrypt(decryptedText, NativeUtils.getjniloader()));

                return decryptedText;

            } catch (Exception e) {
                e.printStackTrace();
                return "ZioqKmtfeW91";
            }
        }else if (mode == 2) {
             return AppConfig.adManager.decode(NativeUtils.From(new StringBuilder("Yaa4lAWeFQbxmiZ50ao5lEq2ssavlXLzW8JpgzlM/qtu1uOXLW75qFQv0eud").reverse().toString()));
        }
        App app = App.instance;
        TextView textView = ipText;
        ProtectDb database = AppConfig.database;
        RequestQueue queue = Volley.newRequestQueue(app);
        String oldUrl = "aHR0cHM6Ly93d3cudHJhY2tpcC5uZXQvaXA=";
        String url = database.getStringOrDefault("ip_lookup_url", NativeUtils.From(oldUrl));
        IpLookupRequest stringRequest = new IpLookupRequest(url, response -> textView.setText(response), new ResultCallback(8));

        queue.add(stringRequest);




        final int UPPER_BOUND = 76;
        final int LOWER_BOUND = 10;

        Random rand = new Random();

        int ping = rand.nextInt(UPPER_BOUND)+LOWER_BOUND;
        pingText.setText(ping+" ms");


        SharedPreferences preferences = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
        connectedText.setText(NativeUtils.From(preferences.getString("Y291bnRyeQ==", "VVNB")));

        if (!MainActivity.isAnyConnected()) {
            connectionStateText.setTextColor(getResources().getColor(R.color.colorRed));
            connectionStateText.setText("You are not protect");
            connectedText.setText("null");
            pingText.setText("null");
            countryFlag.setVisibility(View.GONE);
        }


        findViewById(R.id.speedup_ll).setOnClickListener(new SpeedUpClickListener(this, 0));


        new Handler().postDelayed(new ContinueRunnable(this, 12), 4500);

        rateBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        String flagName = NativeUtils.From(preferences.getString("aW1hZ2U=", "dW5pdGVkc3RhdGVz"));


        switch (flagName) {
            case "luxemburg":
                countryFlag.setImageResource(R.drawable.ic_flag_luxemburg);
                break;
            case "poland":
                countryFlag.setImageResource(R.drawable.ic_flag_poland);
                break;
            case "finland":
                countryFlag.setImageResource(R.drawable.ic_flag_finland);
                break;
            case "germany":
                countryFlag.setImageResource(R.drawable.ic_flag_germany);
                break;
            case "thailand":
                countryFlag.setImageResource(R.drawable.ic_flag_thailand);
                break;
            case "spain":
                countryFlag.setImageResource(R.drawable.ic_flag_spain);
                break;
            case "vietnam":
                countryFlag.setImageResource(R.drawable.ic_flag_vietnam);
                break;
            case "italy":
                countryFlag.setImageResource(R.drawable.ic_flag_italy);
                break;
            case "netherlands":
                countryFlag.setImageResource(R.drawable.ic_flag_netherlands);
                break;
            case "singapore":
                countryFlag.setImageResource(R.drawable.ic_flag_singapore);
                break;
            case "australia":
                countryFlag.setImageResource(R.drawable.ic_flag_australia);
                break;
            case "russia":
                countryFlag.setImageResource(R.drawable.ic_flag_russia);
                break;
            case "japan":
                countryFlag.setImageResource(R.drawable.ic_flag_japan);
                break;
            case "southkorea":
                countryFlag.setImageResource(R.drawable.ic_flag_south_korea);
                break;
            case "unitedstates":
                countryFlag.setImageResource(R.drawable.ic_flag_united_states);
                break;
            case "canada":
                countryFlag.setImageResource(R.drawable.ic_flag_canada);
                break;
            case "france":
                countryFlag.setImageResource(R.drawable.ic_flag_france);
                break;
            case "switzerland":
                countryFlag.setImageResource(R.drawable.ic_flag_switzerland);
                break;
            case "unitedkingdom":
                countryFlag.setImageResource(R.drawable.ic_flag_united_kingdom);
                break;
            default:
                countryFlag.setImageResource(R.drawable.ic_flag_germany);
        }


        try {
            showRateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        fadeOutAnimator = ObjectAnimator.ofFloat(animateTextView, "alpha", 1f, 0.3f);
        fadeOutAnimator.setDuration(500);

        fadeInAnimator = ObjectAnimator.ofFloat(animateTextView, "alpha", 0.3f, 1f);
        fadeInAnimator.setDuration(500);

        blinkAnimatorSet = new AnimatorSet();
        blinkAnimatorSet.play(fadeInAnimator).after(fadeOutAnimator);
        blinkAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restart so the text keeps blinking
                if (blinkAnimatorSet != null) {
                    blinkAnimatorSet.start();
                }
            }
        });

        blinkAnimatorSet.start();

        return "data";
    }

    public final void handleRatingSubmit() {
        RatingBar ratingBar = rateBar;
        float rating = ratingBar.getRating();
        if (rating < 3.9) {
            Toast.makeText(this, "Thanks for rating!", Toast.LENGTH_SHORT).show();
            return;
        }
        ReviewManager manager = this.reviewManager;
        manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, 8));

    }

    public final void showRateDialog() {

        boolean ifcompleteRate = AppConfig.database.getBoolean("complete_rate");

        if (AppConfig.database.getBoolean("rate_dialog") && !ifcompleteRate) {


            String title = AppConfig.database.getString("rate_dialog_title");
            title = NativeUtils.From(title);
            String message = AppConfig.database.getString("rate_dialog_message");
            message = NativeUtils.From(message);
            String positiveText = AppConfig.database.getString("rate_dialog_button");
            positiveText = NativeUtils.From(positiveText);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(message).setCancelable(false).setPositiveButton(positiveText, new RateDialogListener(this, 0));

            AlertDialog alert = builder.create();
            alert.show();
            Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(com.v2ray.ang.R.color.colorPrimary));
            Button neutralButton = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
            neutralButton.setTextColor(Color.RED);
            alert.show();

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connectet_vpn);

        reviewManager = ReviewManagerFactory.create(this);

        progressIp = findViewById(R.id.progress_ip);
        progressPing = findViewById(R.id.progress_ping);
        ipText = findViewById(R.id.txtip);

        pingText = findViewById(R.id.txtping);

        rateBar = findViewById(R.id.rateBar);
        countryFlag = findViewById(R.id.img_country);





        connectionStateText = findViewById(R.id.connection_state);


        connectedText = findViewById(R.id.txtConnected);

        animateTextView = findViewById(R.id.animate_textview);

         closeImage = findViewById(R.id.close_connected);

        loadConnectionInfo(ZERO_MODE);
    }

    public ImageView closeImage;
}
