/*
 * Shows one saved image whose path arrives under the "image share" extra, and lets the user share
 * it through a chooser, delete it, go back to the gallery or go home. loadImage runs in onCreate
 * and fills imagePath, which shareImage and deleteImage both read. onResume rotates the house ad
 * through the static index shared with the other screens, and a tap on adImage opens the picked
 * ad's link.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import common.AppState;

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
import app.ads.BannerAdHelper;
import app.data.AppData;
import app.network.NetworkChecker;
import util.CrashHandler;

import java.io.File;

public class Share1NeevActivity extends Activity implements View.OnClickListener {

    public ImageView shareImage;
    public Uri imageUri;
    public Context context;
    public String imagePath;
    public ImageView adImage;
    public RelativeLayout adLayout;
    public AppData.AdItem currentAd;

    /**
     * Reads through context, which onCreate sets, so it works only after onCreate.
     */
    public String getAppName() {
        return this.context.getResources().getString(R.string.app_name);
    }

    /**
     * Without extras imagePath stays null; shareImage then throws inside its try and only logs,
     * and deleteImage returns early.
     */
    public void loadImage() {
        this.shareImage = findViewById(R.id.imv_image_share);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                this.imagePath = extras.getString("image share");
                // The extra is a file path, parsed into imageUri only to display the picture.
                this.imageUri = Uri.parse(this.imagePath);
                this.shareImage.setImageURI(this.imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the file's Uri as the stream, with the app name as the title, through a chooser.
     */
    public void shareImage() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TITLE", getAppName());
            // Sends a file Uri built from imagePath, not the parsed imageUri.
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.imagePath)));
            this.context.startActivity(Intent.createChooser(intent, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        // super finishes this screen, then a new gallery opens and lists the folder again in its
        // onCreate.
        super.onBackPressed();
        startActivity(new Intent(this, GalleryNeevActivity.class));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        this.context = this;
        setContentView(R.layout.neev_activity_share);
        loadImage();
        ((ImageView) findViewById(R.id.ic_home)).setOnClickListener(v -> Share1NeevActivity.this.startActivity(new Intent(Share1NeevActivity.this, StartNeevActivity.class)));
        adLayout = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        adLayout.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * Without an image path there is nothing to delete. The scan reports the removal to the media
     * store. The new instance started at the end gets no extras, so it has no image path, and
     * this one closes.
     */
    public void deleteImage() {
        if (this.imagePath == null) {
            return;
        }
        File f = new File(this.imagePath);
        if (!f.delete()) {
            Toast.makeText(getApplicationContext(), "Delete Failed..", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(getBaseContext(), new String[]{f.toString()}, null, (path, uri) -> {
        });
        Toast.makeText(getApplicationContext(), "Delete Successfully..", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, Share1NeevActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume advances the shared BannerAdHelper.adIndex by one and wraps it at the list
        // size, as the other screens do.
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

    /**
     * Dispatches by id to back, share or delete; any other id does nothing.
     */
    public void onClickShare(View v) {
        int id = v.getId();
        if (id != R.id.imv_back_share) {
            if (id != R.id.imv_share) {
                if (id == R.id.iv_delete) {
                    deleteImage();
                }
            } else {
                shareImage();
            }
        } else {
            onBackPressed();
        }
    }
}
