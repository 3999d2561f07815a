/*
 * Plays a finished video named by the launching intent's "link_photo_es" extra and offers buttons
 * to share it. onCreate creates and starts loading an interstitial ad right away so it may be
 * ready when the user leaves. The home icon and the back key both go through onBackPressed, which
 * restarts the task at SplashActivity and then shows that ad if it has loaded. Every share button
 * builds the same ACTION_SEND intent carrying the video file and a store link, then either limits
 * it to one app package or, for the last button, opens a chooser.
 */
package cinematic.video.background.changer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import cinematic.video.background.changer.R;
import cinematic.video.background.changer.ui.MyApplication;
import cinematic.video.background.changer.ui.SplashActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.u.securekeys.SecureEnvironment;

import java.io.File;

public class FinalSaveActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_home;

    private LinearLayout ll_facebook, ll_whatsapp, ll_insta, ll_hike, ll_more;
    private VideoView videoView;
    private String link;
    private InterstitialAd mInterstitialAdMob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_final_save);
        // Loading starts here so the ad has the whole viewing time to arrive;
        // showAdmobInterstitial shows it only once it has loaded.
        initAdmobFullAd(this);
        loadAdmobAd();

        MyApplication.showFBNativeAd(this, findViewById(R.id.admob_banner));

        iv_home = findViewById(R.id.iv_home);
        iv_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The same string is parsed as a URI for playback here and wrapped as a file path for
        // sharing in onClick.
        link = getIntent().getStringExtra("link_photo_es");
        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(link));

        MediaController mediaController = new MediaController(this);
        // Anchoring places the playback controls over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();

        ll_whatsapp = findViewById(R.id.ll_whatsapp);
        ll_whatsapp.setOnClickListener(this);
        ll_facebook = findViewById(R.id.ll_facebook);
        ll_facebook.setOnClickListener(this);
        ll_insta = findViewById(R.id.ll_insta);
        ll_insta.setOnClickListener(this);
        ll_hike = findViewById(R.id.ll_hike);
        ll_hike.setOnClickListener(this);
        ll_more = findViewById(R.id.ll_more);
        ll_more.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(FinalSaveActivity.this,
                SplashActivity.class);
        // Clearing the task removes this screen and all those before it, so back never returns
        // here; the default back handling is never called.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        showAdmobInterstitial();
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch, so every button shares one type, body text and
        // stream.
        Intent send = new Intent(android.content.Intent.ACTION_SEND);
        send.setType("video/*");
        String shareBody = getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName();
        send.putExtra(Intent.EXTRA_TEXT, shareBody);
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(link)));

        switch (v.getId()) {
            case R.id.ll_whatsapp:
                try {
                    // Setting a package limits the intent to that one app; if it is missing,
                    // startActivity throws and the catch shows a toast instead.
                    send.setPackage("com.whatsapp");
                    startActivity(send);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_facebook:
                try {
                    send.setPackage("com.facebook.katana");
                    startActivity(send);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_insta:
                try {
                    send.setPackage("com.instagram.android");
                    startActivity(send);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_hike:
                try {
                    send.setPackage("com.bsb.hike");
                    startActivity(send);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_more:
                // Only this button skips the package limit, so the user picks from every app that
                // accepts a video share.
                Intent chooser = Intent.createChooser(send, "Share Image using");
                startActivity(chooser);
                break;
            default:
                break;
        }
    }

    private void initAdmobFullAd(Context mContext) {
        mInterstitialAdMob = new InterstitialAd(mContext);
        // The ad unit id is read from SecureEnvironment under the key "admob_inter".
        mInterstitialAdMob.setAdUnitId(SecureEnvironment.getString("admob_inter"));
        // Each callback only does the default, so a failed load passes silently and no new ad is
        // requested after one closes.
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    private void loadAdmobAd() {
        if (mInterstitialAdMob != null) {
            // A load is requested only when no ad is ready yet, so calling this again keeps a
            // loaded ad.
            if (!mInterstitialAdMob.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAdMob.loadAd(adRequest);
            }
        }
    }

    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
