/*
 * Shows the image Uri passed under the "image share" extra, with share, delete, back and home
 * buttons. onCreate reads the extra into imageUri, which both the share and the delete branches of
 * onClickShare use. A network banner goes into adContainer on each start and is removed on each
 * stop. onResume picks the next house ad for adLayout from the static index shared with the other
 * screens. showAdOf forwards listener callbacks to showBanner, not to an interstitial.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import common.AppState;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;

import com.bumptech.glide.Glide;
import app.listeners.ShareAdMobFailListener;
import app.listeners.ShareFacebookAdListener;
import app.ads.BannerAdHelper;
import app.data.AppData;
import app.network.NetworkChecker;
import util.CrashHandler;

import java.io.File;

public class ShareNeevActivity extends Activity implements View.OnClickListener {

    /**
     * The activity itself, used to start the chooser.
     */
    public Context context;
    /**
     * Parsed from the extra and used unchanged by share and delete; it stays null when no extras
     * arrived or parsing threw.
     */
    public Uri imageUri;

    /**
     * Holds only the raw extra; the buttons work from imageUri.
     */
    public String imagePath;
    public ImageView adImage;
    public RelativeLayout adLayout;
    public AppData.AdItem currentAd;
    public RelativeLayout adContainer;

    // Entry point for the ad listener callbacks.
    public static void showAdOf(ShareNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        // Listener callbacks land here and add another banner from the network the flags choose.
        activity.showBanner(useAdMob, useFacebook);
    }

    @SuppressLint("ResourceType")
    public void onBackPressed() {
        // super finishes this screen, then the start screen opens instead of whatever screen came
        // before.
        super.onBackPressed();
        startActivity(new Intent(this, StartNeevActivity.class));
    }

    @SuppressLint({"WrongConstant", "ResourceType"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        this.context = this;
        setContentView(R.layout.neev_activity_share);
        // adContainer holds the network banner. adLayout is the separate blinking house-ad strip.
        adContainer = findViewById(R.id.adView);

        ImageView shareImage = findViewById(R.id.imv_image_share);
        // The path comes under the same "image share" key. Without extras, imagePath stays null
        // and the delete case below does nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                this.imagePath = extras.getString("image share");
                this.imageUri = Uri.parse(this.imagePath);
                shareImage.setImageURI(this.imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((ImageView) findViewById(R.id.ic_home)).setOnClickListener(v -> startActivity(new Intent(ShareNeevActivity.this, StartNeevActivity.class)));

        adLayout = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        adLayout.startAnimation(hyperspaceJumpAnimation);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume advances the shared index by one and wraps it at the list size, as in the
        // gallery.
        if (AppState.appData == null || AppState.adItems == null || !NetworkChecker.isConnected()) {
            adLayout.setVisibility(View.GONE);
        } else {
            currentAd = AppState.adItems.get(BannerAdHelper.adIndex);
            BannerAdHelper.adIndex++;
            if (BannerAdHelper.adIndex == AppState.adItems.size()) {
                BannerAdHelper.adIndex = 0;
            }
            if (currentAd != null) {
                // An empty image name keeps the strip visible without loading a picture.
                if (!currentAd.imageName.isEmpty()) {
                    String imageUrl = RetrofitClient.assetsUrl + currentAd.imageName;
                    Glide.with(this).load(imageUrl).into(adImage);
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A banner is added on every start; onStop clears the container so banners do not
            // accumulate, and any exception is ignored.
            if (NetworkChecker.isConnected()) {
                showBanner(true, false);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            adContainer.removeAllViews();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAd:
                if (currentAd != null) {
                    if (currentAd.link != null) {
                        AppState.openLink(this, currentAd.link);
                    }
                }
                break;

        }
    }

    @SuppressLint("WrongConstant")
    public void onClickShare(View v) {
        switch (v.getId()) {
            case R.id.imv_back_share:
                onBackPressed();
                break;
            case R.id.imv_share:
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.TITLE", getResources().getString(R.string.app_name));
                    // Shares the received Uri unchanged, so a content Uri reaches the chooser as a
                    // content Uri.
                    intent.putExtra("android.intent.extra.STREAM", this.imageUri);
                    this.context.startActivity(Intent.createChooser(intent, "Share Image"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.iv_delete:
                // Nothing can be deleted when no Uri arrived.
                if (this.imageUri == null) {
                    return;
                }
                // The editor hands over the scanner's Uri: a content Uri goes through the resolver,
                // a file Uri (or a plain path) through its path.
                boolean deleted = false;
                if ("content".equals(this.imageUri.getScheme())) {
                    deleted = getContentResolver().delete(this.imageUri, null, null) > 0;
                }
                File f = new File(this.imageUri.getPath());
                if (f.exists()) {
                    // When a file exists at that path, its delete result replaces the resolver's.
                    deleted = f.delete();
                }
                if (!deleted) {
                    Toast.makeText(getApplicationContext(), "Delete Failed..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The scanner gets f's path for both schemes.
                MediaScannerConnection.scanFile(getBaseContext(), new String[]{f.toString()}, null, (path, uri) -> {
                });
                Toast.makeText(getApplicationContext(), "Delete Successfully..", Toast.LENGTH_SHORT).show();
                // Opens a fresh instance without extras, so that screen has no image or path, and
                // closes this one.
                startActivity(new Intent(this, ShareNeevActivity.class));
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * True useAdMob wins, useFacebook alone picks the Facebook banner, and neither adds a StartApp
     * banner. Unlike the gallery's version, a failure here leaves the container visible and is
     * ignored.
     */
    public final void showBanner(boolean useAdMob, boolean useFacebook) {
        try {
            if (useAdMob) {
                adContainer.addView(BannerAdHelper.createAdMobBannerAd(this, new ShareAdMobFailListener(this)));
            } else {
                if (useFacebook) {
                    adContainer.addView(BannerAdHelper.createFacebookBannerAd(this, new ShareFacebookAdListener(this)));
                } else {
                    adContainer.addView(BannerAdHelper.createStartAppBanner(this));
                }
            }
        } catch (Exception e) {
        }
    }
}
