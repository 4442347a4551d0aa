/*
 * Shows the files saved under the CurveText folder of the public Pictures directory as a grid and
 * lets the user share or delete them. onCreate lists the folder into imageList, and the GridView's
 * adapter reads that same list. A long press enters a selection mode, which is kept both here and
 * in the adapter; the option bar's cancel and delete buttons leave it. A plain tap calls
 * openShare, which builds shareIntent for Share1NeevActivity before calling showAd. onStart adds a
 * network banner that onStop removes, and onResume picks the next house ad from a rotation index
 * shared with the other screens.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import common.AppState;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;
import com.startapp.android.publish.adsCommon.StartAppAd;

import com.bumptech.glide.Glide;
import app.listeners.GalleryAdListener;
import app.listeners.GalleryInterstitialListener;
import app.listeners.GalleryAdDisplayListener;
import app.listeners.GalleryBannerAdListener;
import app.listeners.GalleryFacebookAdListener;
import app.adapters.GalleryItem;
import app.adapters.GalleryAdapter;
import app.ads.BannerAdHelper;
import app.data.AppData;
import app.network.NetworkChecker;
import util.CrashHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({"WrongConstant", "ResourceType"})
public class GalleryNeevActivity extends Activity implements View.OnClickListener {

    // Stays null when storage is not mounted or building the folder fails, and then no listing,
    // adapter or grid listeners are set up.
    public File imageFolder;
    // Built by openShare; showAd starts it directly when offline.
    public Intent shareIntent;
    // Holds one item per regular file in the folder; its indices match grid positions because the
    // adapter is given this same list.
    public ArrayList<GalleryItem> imageList;
    public GalleryAdapter galleryAdapter;
    public GalleryNeevActivity activityRef;
    public LinearLayout optionLayout;
    // Copied into galleryAdapter.selectionMode wherever it changes, so the adapter and the click
    // handlers agree on whether a tap toggles or opens.
    public boolean selectionMode = false;
    public Animation hideAnimation;
    public Animation showAnimation;
    public RelativeLayout adLayout;
    public RelativeLayout adContainer;
    public ImageView adImage;

    // The house ad picked in onResume; a tap on adImage opens its link.
    public AppData.AdItem currentAd;
    // Grid position of the last tap, read back inside the same click handler.
    public int selectedPosition;

    // Entry points for the ad listener callbacks.
    public static void showAdOf(GalleryNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showAd(useAdMob, useFacebook);
    }

    public static void showBannerOf(GalleryNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showBanner(useAdMob, useFacebook);
    }

    // Starts StartNeevActivity before finishing, so back always lands on the start screen.
    public void onBackPressed() {
        startActivity(new Intent(this, StartNeevActivity.class));
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @SuppressLint("ShowToast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the process-wide default uncaught-exception handler each time this screen is
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.neev_activity_gallery);
        optionLayout = (LinearLayout) findViewById(R.id.ll_option_gallery);
        // The option bar stays hidden until the first long press.
        optionLayout.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.imv_back)).setOnClickListener(this);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_hide_buttom);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_show_buttom);
        TextView cancelButton = (TextView) findViewById(R.id.tv_cancel);
        TextView deleteButton = (TextView) findViewById(R.id.tv_delete);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        activityRef = this;
        adContainer = (RelativeLayout) findViewById(R.id.adView);
        GridView galleryGridView = (GridView) findViewById(R.id.gv_image);
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state shows the toast and
        // leaves imageFolder null.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                this.imageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(), "/CurveText");
                // Creates the folder on first use; later runs find it already there and nothing
                // changes.
                this.imageFolder.mkdirs();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.imageList = new ArrayList<GalleryItem>();
        if (this.imageFolder != null && this.imageFolder.exists() && this.imageFolder.isDirectory()) {
            try {
                File[] allFiles = this.imageFolder.listFiles();
                // Only regular files are added: subdirectories are skipped and names are not
                // filtered by extension.
                for (int i = 0; i < allFiles.length; i++) {
                    try {
                        if (allFiles[i].isFile()) {
                            try {
                                GalleryItem item = new GalleryItem();
                                item.path = allFiles[i].getAbsolutePath();
                                imageList.add(item);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Reverses the order that listFiles returned, so the last listed file shows first.
                Collections.reverse(this.imageList);

                this.galleryAdapter = new GalleryAdapter(this, this.imageList, this);
                galleryGridView.setAdapter(this.galleryAdapter);
                // Each long press shows the option bar, but only one made outside selection mode
                // enables the mode and toggles the pressed item; further long presses leave
                // selections as they are. Returning true consumes the event so the click listener
                // does not also fire.
                galleryGridView.setOnItemLongClickListener((adapterView, view, i, l) -> {
                    optionLayout.startAnimation(showAnimation);
                    optionLayout.setVisibility(View.VISIBLE);
                    imageList.get(i).selected = imageList.get(i).selected;
                    galleryAdapter.notifyDataSetInvalidated();

                    if (!selectionMode) {
                        try {
                            selectionMode = true;
                            galleryAdapter.selectionMode = selectionMode;
                            imageList.get(i).selected = !imageList.get(i).selected;
                            galleryAdapter.notifyDataSetInvalidated();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    return true;
                });
                // In selection mode a tap toggles the item and returns; otherwise, or if toggling
                // throws, the tapped file's path goes to openShare.
                galleryGridView.setOnItemClickListener((adapterView, view, i, l) -> {
                    this.selectedPosition = i;
                    if (selectionMode) {
                        try {
                            imageList.get(selectedPosition).selected = !imageList.get(selectedPosition).selected;
                            galleryAdapter.notifyDataSetInvalidated();
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    openShare(imageList.get(selectedPosition).path);
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        adLayout = (RelativeLayout) findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        adLayout.startAnimation(hyperspaceJumpAnimation);

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no app data, no ad list or no network, the house ad strip is hidden for this
        // resume.
        if (AppState.appData == null || AppState.adItems == null || !NetworkChecker.isConnected()) {
            adLayout.setVisibility(View.GONE);
        } else {
            // BannerAdHelper.adIndex is static and every screen's onResume advances it, so each
            // resume shows the next ad in turn.
            currentAd = AppState.adItems.get(BannerAdHelper.adIndex);
            BannerAdHelper.adIndex++;
            // Wraps at the end: with 3 ads and adIndex 2, ad 2 is shown, the index becomes 3,
            // equals the size and resets to 0.
            if (BannerAdHelper.adIndex == AppState.adItems.size()) {
                BannerAdHelper.adIndex = 0;
            }
            if (currentAd != null) {
                // An ad with an empty image name keeps the strip visible without loading a new
                // image.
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
            case R.id.tv_cancel:
                optionLayout.startAnimation(hideAnimation);
                optionLayout.setVisibility(View.GONE);
                // Clears every selected flag so the grid starts with nothing selected the next
                // time the mode is entered.
                for (int i = 0; i < imageList.size(); i++) {
                    try {
                        if (imageList.get(i).selected) {
                            try {
                                imageList.get(i).selected = !imageList.get(i).selected;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                selectionMode = false;
                galleryAdapter.selectionMode = selectionMode;
                galleryAdapter.notifyDataSetInvalidated();
                break;
            case R.id.tv_delete:
                optionLayout.startAnimation(hideAnimation);
                optionLayout.setVisibility(View.GONE);
                // Removes each selected item's file and list entry; the i-- keeps the loop on the
                // same index, which now holds the next item. Example: with items 1 and 2 selected,
                // item 1 is removed, i drops to 0, and the increment brings it back to 1, where
                // old item 2 now sits.
                for (int i = 0; i < imageList.size(); i++) {
                    try {
                        if (imageList.get(i).selected) {
                            try {
                                File deleted = new File(imageList.get(i).path);
                                deleted.delete();
                                imageList.remove(i);
                                i--;
                                // Scans the deleted file so the media index drops it, and ignores
                                // the callback.
                                MediaScannerConnection.scanFile(getBaseContext(), new String[]{deleted.toString()}, (String[]) null, (path, uri) -> {

                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                selectionMode = false;
                galleryAdapter.selectionMode = selectionMode;
                // The list shrank, so the adapter is told the data changed rather than only
                // invalidated.
                galleryAdapter.notifyDataSetChanged();
                break;


            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.imgAd:
                // Only a picked ad that has a link opens anything.
                if (currentAd != null) {
                    if (currentAd.link != null) {
                        AppState.openLink(this, currentAd.link);
                    }
                }
                break;

        }
    }

    public void openShare(String imagePath) {
        // A null path does nothing; otherwise the path goes under the "image share" key, which
        // Share1NeevActivity reads.
        if (imagePath != null) {
            this.shareIntent = new Intent(this, Share1NeevActivity.class);
            this.shareIntent.putExtra("image share", imagePath);
            showAd(true, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A banner is added on every start; onStop removes all views from the container so
            // banners do not pile up across start and stop cycles. Exceptions here are ignored.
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

    // The flags pick the banner: useAdMob true uses GalleryBannerAdListener, useFacebook alone uses
    // GalleryFacebookAdListener, neither gives the default banner. Any failure hides the
    // container.
    public final void showBanner(boolean useAdMob, boolean useFacebook) {
        try {
            if (useAdMob) {
                adContainer.addView(BannerAdHelper.createAdMobBannerAd(activityRef, new GalleryBannerAdListener(this)));
            } else {
                if (useFacebook) {
                    adContainer.addView(BannerAdHelper.createFacebookBannerAd(activityRef, new GalleryFacebookAdListener(this)));
                } else {
                    adContainer.addView(BannerAdHelper.createStartAppBanner(activityRef));
                }
            }
        } catch (Exception e) {
            adContainer.setVisibility(View.GONE);
        }
    }

    // The first flag shows the interstitial. useFacebook alone shows the preloaded interstitial, or
    // falls back to StartApp if it is not loaded. Neither flag shows StartApp. Offline, it goes
    // straight to shareIntent and closes the gallery, so shareIntent must be set before this call.
    public final void showAd(boolean useAdMob, boolean useFacebook) {
        if (NetworkChecker.isConnected()) {
            if (useAdMob) {
                BannerAdHelper.showAdMobInterstitial(new GalleryAdListener(this));
            } else if (useFacebook) {
                // interstitialAd is a static on BannerAdHelper, so this checks whatever was loaded
                // into it before this call.
                if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                    BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new GalleryInterstitialListener(this));
                } else {
                    showAd(false, false);
                }
            } else {
                BannerAdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new GalleryAdDisplayListener(this));
            }
        } else {
            // Offline there is no ad, so the share screen opens at once and the gallery closes.
            startActivity(this.shareIntent);
            finish();
        }
    }
}
