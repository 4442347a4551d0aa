/*
 * Home screen that routes the user to the camera, the device image picker or a gallery screen,
 * usually after an interstitial ad, and passes the chosen file path to CropNeevActivity. onCreate
 * restores the pending capture path, asks for storage and camera permissions, may show an update
 * dialog, and fills a horizontal strip of promoted apps from AppState.appData. onStart adds a
 * banner to adContainer when online and onStop empties it. openCamera stores the target path in
 * imagePath before launching, and onActivityResult reads it back for request code 1001; picker
 * results arrive under 1002.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.ExitActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import com.bumptech.glide.Glide;
import e.m.a.b.a_2;

import common.AppState;

import app.listeners.StartAdMobClosedListener;
import app.listeners.StartAdMobFailListener;
import app.listeners.StartAdMobGalleryListener;
import app.listeners.StartAdMobRetryListener;
import app.listeners.StartFacebookInterstitialListener;
import app.listeners.StartFacebookNativeListener;
import app.listeners.StartStartAppCloseListener;
import app.listeners.StartStartAppDismissListener;
import app.listeners.StartStartAppFailListener;
import app.listeners.StartStartAppHiddenListener;
import app.listeners.StartStartAppShowListener;

import app.ads.AdMobListener;
import app.ads.BannerAdHelper;
import app.ads.FacebookNativeLoader;
import app.data.AppData;
import app.data.AppFlags;
import app.network.NetworkChecker;
import util.CrashHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint({"WrongConstant", "ResourceType"})
public class StartNeevActivity extends Activity {
    // Set to this activity in onCreate; openImagePicker casts it back to Activity and
    // onActivityResult uses it for the content resolver.
    public Context context;
    // Absolute path the camera is asked to write to; empty until openCamera runs, and carried
    // across recreation through the instance state so result 1001 can still find the file.
    public String imagePath = "";

    // Banner holder: filled in onStart, emptied in onStop, and hidden when offline or when
    // building a banner throws.
    public RelativeLayout adContainer;
    // Self reference assigned in onCreate; it is the ad owner and what getActivityOf returns, so
    // it is null before onCreate.
    public StartNeevActivity activity;


    // Promoted-app strip and its list; the strip stays hidden unless app entries exist.
    public LinearLayout layoutAd;
    public RecyclerView recyclerViewAd;
    // Update dialog, kept in a field so both button listeners can dismiss it.
    public AlertDialog dialog;

    // Static accessors for callers outside this class.
    public static void loadBannerAdOf(StartNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.loadBannerAd(useAdMob, useFacebook);
    }

    // Returns the self-reference field rather than the argument itself, so it yields null for an
    // instance whose onCreate has not run.
    public static StartNeevActivity getActivityOf(StartNeevActivity activity) {
        return activity.activity;
    }

    public static void openCameraOf(StartNeevActivity activity) {
        activity.openCamera();
    }

    public static void openImagePickerOf(StartNeevActivity activity) {
        activity.openImagePicker();
    }

    public static RelativeLayout getAdContainerOf(StartNeevActivity activity) {
        return activity.adContainer;
    }

    public static void showAdThenCameraOf(StartNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showAdThenCamera(useAdMob, useFacebook);
    }

    public static void showAdThenAlbumOf(StartNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showAdThenAlbum(useAdMob, useFacebook);
    }

    public static void showAdThenGalleryOf(StartNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showAdThenGallery(useAdMob, useFacebook);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it starts ExitActivity on top of it.
        startActivity(new Intent(this, ExitActivity.class));
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // A screen recreated while the camera was in front gets back the capture path
        if (paramBundle != null) {
            // Falls back to the current value, the empty string, when no path was saved.
            imagePath = paramBundle.getString("imagePath", imagePath);
        }
        // Runtime permission requests exist only from API 23; the request is not awaited, so setup
        // below runs while the prompt is pending.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            }, 101);
        }
        // Installs the handler for every thread in the process, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.neev_activity_start);
        context = this;
        activity = this;

        adContainer = findViewById(R.id.adView);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // Offers the update once when a newer version is available
        if (BannerAdHelper.isUpdateAvailable && !AppFlags.updateDialogShown) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle("New Version " + BannerAdHelper.newVersion + " Available");
            builder2.setMessage(getResources().getString(R.string.getUpdateData));
            // Dismisses first, then opens the store listing for this app's own package.
            DialogInterface.OnClickListener updateListener = (dialogInterface, i) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                AppState.openStore(activity, getPackageName());
            };
            builder2.setPositiveButton("Update", updateListener);
            DialogInterface.OnClickListener noThanksListener = (dialogInterface, i) -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            };
            builder2.setNegativeButton("No Thanks", noThanksListener);
            try {
                dialog = builder2.create();

                // In onCreate this already runs on the UI thread, so runOnUiThread executes the
                // block immediately.
                runOnUiThread(() -> {
                    if (dialog != null) {
                        dialog.show();
                        AppFlags.updateDialogShown = true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        layoutAd = findViewById(R.id.layoutAdTop);
        recyclerViewAd = findViewById(R.id.recyclerViewAdTop);
        // Horizontal, non-reversed list for the promoted apps.
        recyclerViewAd.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        try {
            a_2 scrollListener = new a_2();
            scrollListener.a.a(1);
            recyclerViewAd.addOnScrollListener(scrollListener);
        } catch (Exception ignored) {
        }
        // Hidden by default; null data, a null list or an empty list keep it hidden, so the
        // adapter always receives at least one entry.
        layoutAd.setVisibility(View.GONE);
        if (AppState.appData == null || AppState.appData.entries == null || AppState.appData.entries.size() == 0) {
        } else {
            TopAdsAdapter topAdsAdapter = new TopAdsAdapter(activity, AppState.appData.entries);
            recyclerViewAd.setAdapter(topAdsAdapter);
            layoutAd.setVisibility(View.VISIBLE);
        }

    }

    // Every button starts with the AdMob path (useAdMob true), and other view ids do nothing.
    public void OnClickStart(View v) {
        // Only the three known button ids lead anywhere; each passes useFacebook false, so the
        // Facebook branches are reached only by other callers.
        int id = v.getId();
        if (id == R.id.btnCamera) {
            showAdThenCamera(true, false);
            return;
        } else if (id == R.id.btnGallery) {
            showAdThenGallery(true, false);
            return;
        } else if (id == R.id.btnAlbum) {
            showAdThenAlbum(true, false);
            return;
        } else {
            return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same "imagePath" key.
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any exception, such as a missing container, is swallowed so starting the screen
            // cannot fail here.
            if (NetworkChecker.isConnected()) {
                loadBannerAd(true, false);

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
            // Each onStart adds a new banner view; clearing here stops repeated visits from
            // stacking several banners in the container.
            adContainer.removeAllViews();
        } catch (Exception e) {

        }
    }


    // Shows an interstitial (AdMob, Facebook or StartApp) before the camera; offline it opens the camera directly.
    public final void showAdThenCamera(boolean useAdMob, boolean useFacebook) {
        if (NetworkChecker.isConnected()) {
            if (useAdMob) {

                // No online branch opens the camera itself; whatever follows the ad is left to the
                // listener handed to the helper.
                BannerAdHelper.showAdMobInterstitial(new StartAdMobClosedListener(this));
            } else if (useFacebook) {
                if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                    BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new StartStartAppShowListener(this));
                } else {
                    // If the Facebook interstitial is not loaded yet, recurses once with both
                    // flags false, which lands in the StartApp branch.
                    showAdThenCamera(false, false);
                }
            } else {
                // StartApp interstitial ad


                BannerAdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new StartStartAppHiddenListener(this));
            }
        } else {
            openCamera();
        }
    }

    @Override
    @SuppressLint("ShowToast")
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Cancelled or failed results fall through and leave the user on this screen.
        if (i2 == RESULT_OK) {
            if (i == 1001) {
                // The returned intent is not read because the camera wrote to the Uri chosen in
                // openCamera; only the stored path matters.
                String take_image = this.imagePath;
                if (take_image != null) {
                    Intent intent2 = new Intent(this, CropNeevActivity.class);
                    intent2.putExtra("image", take_image);
                    startActivity(intent2);
                    // Finishing means Back from the crop screen does not return here.
                    finish();
                    return;
                }
                return;
            } else if (i == 1002) {
                String mySelectedpic = null;
                Cursor cursor = null;
                // Content Uri chosen in the picker; the data intent is assumed non-null on
                // RESULT_OK.
                Uri data = intent.getData();
                try {
                    // Queries all columns and reads the "_data" column as a file path; when no
                    // cursor comes back, the Uri's own path is used, e.g. a file Uri yields its
                    // filesystem path directly.
                    cursor = context.getContentResolver().query(data, null, null, null, null);
                    if (cursor!=null){
                        cursor.moveToFirst();
                        mySelectedpic = cursor.getString(cursor.getColumnIndex("_data"));
                    } else {
                        mySelectedpic = data.getPath();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the cursor on every path, including after an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Null here means neither the cursor nor the Uri gave a path.
                if (mySelectedpic != null) {
                    Intent intent3 = new Intent(StartNeevActivity.this, CropNeevActivity.class);
                    intent3.putExtra("image", mySelectedpic);
                    startActivity(intent3);
                    finish();
                    return;
                }
                Toast.makeText(this, "Oops! Something went wrong... ", Toast.LENGTH_LONG).show();
                return;
            } else {
                return;
            }
        }
    }

    public final void openImagePicker() {
        ((Activity) this.context).startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), 1002);
    }

    @SuppressLint("SimpleDateFormat")
    public final void openCamera() {
        // Builds the file name from the current time to the second, placed in the public Pictures
        // directory.
        this.imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        Uri fromFile = Uri.fromFile(new File(this.imagePath));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the MediaStore output key, so the camera writes the full image to this file
        // instead of returning a thumbnail.
        intent.putExtra("output", fromFile);
        startActivityForResult(intent, 1001);
    }


    // useAdMob picks an AdMob medium rectangle. useFacebook, used only when useAdMob is false,
    // picks a Facebook native ad that its loader places into adContainer. With neither flag a StartApp banner is used. Any
    // exception hides the container instead of propagating.
    public final void loadBannerAd(boolean useAdMob, boolean useFacebook) {
        try {
            if (useAdMob) {
                RelativeLayout container = this.adContainer;
                StartNeevActivity owner = this.activity;
                StartAdMobFailListener failListener = new StartAdMobFailListener(this);
                AdView adView = new AdView(owner);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new AdMobListener(failListener));
                adView.loadAd(new AdRequest.Builder().build());
                // The view is added right away, before the request finishes loading.
                container.addView(adView);
            } else if (useFacebook) {
                StartNeevActivity owner = this.activity;
                RelativeLayout container = this.adContainer;
                StartFacebookNativeListener nativeListener = new StartFacebookNativeListener(this);
                NativeAd nativeAd = new NativeAd(owner, "YOUR_PLACEMENT_ID");
                nativeAd.setAdListener(new FacebookNativeLoader(nativeListener, nativeAd, owner, container));
                nativeAd.loadAd();
            } else {
                // Start App Banner Ads
                View banner = BannerAdHelper.createStartAppBanner(this);
                adContainer.addView(banner);
            }
        } catch (Exception e) {
            // Hides the whole container instead of letting the exception reach onStart.
            adContainer.setVisibility(View.GONE);
        }
    }

    // Shows an interstitial before the gallery screen; offline it opens the gallery directly.
    public final void showAdThenGallery(boolean useAdMob, boolean useFacebook) {
        if (NetworkChecker.isConnected()) {
            if (useAdMob) {


                // Opening the gallery screen after the ad is left to this listener.
                BannerAdHelper.showAdMobInterstitial(new StartAdMobGalleryListener(this));
            } else if (useFacebook) {
                if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                    BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new StartFacebookInterstitialListener(this));
                } else {
                    // Same one-step fallback to StartApp as in showAdThenCamera.
                    showAdThenGallery(false, false);
                }
            } else {

                BannerAdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new StartStartAppCloseListener(this));
            }
        } else {
            // Offline, goes straight to the gallery screen and finishes this one.
            startActivity(new Intent(this, GalleryNeevActivity.class));
            finish();
        }
    }

    // Shows an interstitial before the image picker; offline it opens the picker directly.
    public final void showAdThenAlbum(boolean useAdMob, boolean useFacebook) {
        if (NetworkChecker.isConnected()) {
            if (useAdMob) {
                // Opening the picker after the ad is left to this listener.
                BannerAdHelper.showAdMobInterstitial(new StartAdMobRetryListener(this));
            } else if (useFacebook) {
                if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                    BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new StartStartAppFailListener(this));
                } else {
                    // Same one-step fallback to StartApp when the Facebook ad is not loaded.
                    showAdThenAlbum(false, false);
                }
            } else {
                BannerAdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new StartStartAppDismissListener(this));


            }
        } else {
            openImagePicker();
        }
    }

    // Binds each promoted app entry to a row showing its icon and name; tapping the row opens the
    // store page for that entry's packageName.
    public class TopAdsAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<AppData.AppEntry> items;

        public TopAdsAdapter(Context context, ArrayList<AppData.AppEntry> arrayList) {
            this.context = context;
            this.items = arrayList;
        }

        public int getItemCount() {
            // Never zero in practice, because onCreate creates the adapter only for a non-empty
            // list.
            return this.items.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TopAdViewHolder topAdViewHolder = (TopAdViewHolder) holder;
            // The icon URL is the config server's base plus the entry's icon field.
            Glide.with(StartNeevActivity.this.getApplicationContext()).load((RetrofitClient.baseUrl + this.items.get(position).icon)).into(topAdViewHolder.icon);
            topAdViewHolder.name.setText(this.items.get(position).getName());
            // The click listener captures the position the row was bound with, and each rebind
            // replaces it with the new position.
            topAdViewHolder.adContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Goes through the static accessor, which returns the activity's
                    // self-reference field.
                    AppState.openStore(StartNeevActivity.getActivityOf(StartNeevActivity.this), TopAdsAdapter.this.items.get(position).packageName);
                }
            });
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates against the parent for layout params but does not attach, since
            // RecyclerView adds the row itself.
            return new TopAdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.home_top_ads_adapter_item, viewGroup, false));
        }

        /**
         * Caches the row's icon, name and clickable root; this adContainer is the row layout, not
         * the activity's banner container.
         */
        public class TopAdViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView name;
            public RelativeLayout adContainer;

            public TopAdViewHolder(View view) {
                super(view);
                this.icon = view.findViewById(R.id.imageAppIcon);
                this.name = view.findViewById(R.id.txtAppName);
                this.adContainer = view.findViewById(R.id.layoutAd);
            }
        }
    }



}
