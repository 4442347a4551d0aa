/*
 * Loads the app's remote config on the splash screen before moving on. onCreate preloads the AdMob
 * and Facebook interstitials and lifts the StrictMode limits. When online it requests the home ads
 * config through Retrofit with SplashConfigCallback; when offline it opens the start screen at
 * once. Config from the cached file is parsed into AppState.appData, and cacheAdsFromConfig copies
 * the version and ad list into shared static state that other screens read. The static
 * pass-throughs let the listener classes show an interstitial, load the saved config, and schedule
 * or open the next screen.
 */
package com.zalvetec.text.photo.edtior.focusnfilter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;

import android.support.v7.app.AppCompatActivity;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Ads.GlobalApplication;
import app.ads.BannerAdHelper;
import com.zalvetec.text.photo.edtior.focusnfilter.api.RetrofitClient;
import app.data.AppData;
import app.network.NetworkChecker;
import com.zalvetec.text.photo.edtior.focusnfilter.rest.ApiInterface;
import app.cache.CacheFilePath;
import com.startapp.android.publish.adsCommon.StartAppAd;

import common.AppState;
import app.startup.AdLoadedListener;
import app.startup.SplashAdCloseListener;
import app.startup.SplashAdDisplayListener;
import app.startup.SplashConfigCallback;
import app.startup.SplashLaunchTask;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class SplashActivity extends AppCompatActivity {

    /**
     * Built with this activity and posted on handler by scheduleNextScreen, and by loadConfigFile
     * when the parsed config is null.
     */
    public final Runnable nextScreenRunnable = new SplashLaunchTask(this);
    /**
     * Created during construction on the main thread, so it is bound to the main looper and posted
     * runnables run there.
     */
    public final Handler handler = new Handler();

    // Static pass-throughs for the splash listeners.
    public static void launchStart(SplashActivity activity) {
        activity.openStartScreen();
    }

    public static void showAd(SplashActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showInterstitial(useAdMob, useFacebook);
    }

    public static void updateAdList(SplashActivity activity) {
        activity.cacheAdsFromConfig();
    }

    public static void loadSavedConfig(SplashActivity activity) {
        try {
            activity.loadConfigFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void scheduleNextScreen(SplashActivity activity) {
        // Uses the same 5000 ms delay as loadConfigFile.
        activity.handler.postDelayed(activity.nextScreenRunnable, 5000);
    }


    public final void cacheAdsFromConfig() {
        // A config version above the installed one makes the start screen offer the update.
        try {
            BannerAdHelper.newVersion = AppState.appData.versionCode;
            // A config versionCode of 12 with 11 installed sets the flag true; an equal or lower
            // one sets it false. newVersion is assigned before the package lookup, so it is kept
            // even if that lookup throws.
            BannerAdHelper.isUpdateAvailable = AppState.appData.versionCode > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A null or empty list leaves AppState.adItems unchanged, so an earlier list is kept.
        if (AppState.appData.adItems != null && AppState.appData.adItems.size() != 0) {
            AppState.adItems = AppState.appData.adItems;
        }
    }

    /**
     * Reads the cached config one line at a time and parses it with Gson. An empty file parses to
     * null, and then only the next screen is scheduled. A missing file is printed and nothing else
     * happens. Other read errors go to the caller, which loadSavedConfig catches.
     */
    public final void loadConfigFile() throws IOException {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(CacheFilePath.path(this)));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                response.append(line).append("\n");
            }
            AppState.appData = new Gson().fromJson(response.toString(), AppData.class);
            if (AppState.appData != null) {
                cacheAdsFromConfig();
            } else handler.postDelayed(nextScreenRunnable, 5000);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path once the reader has been opened, including after a parse
            // exception.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void fetchHomeAds() throws IOException {
        ApiInterface apiService = RetrofitClient.getClient().create(ApiInterface.class);
        // With no connection, the cached config file is read instead of making the request, and
        // the next screen is scheduled as after a reply.
        if (NetworkChecker.isConnected()) {
            apiService.getHomeAdsData("com.zalvetec.text.photo.edtior.focusnfilter").enqueue(new SplashConfigCallback(this));
        } else {
            loadConfigFile();
            scheduleNextScreen(this);
        }
    }


    public final void openStartScreen() {
        Intent i = new Intent(SplashActivity.this, StartNeevActivity.class);
        startActivity(i);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashhhh);
        GlobalApplication.loadAdMobInterstitial();
        GlobalApplication.loadFacebookInterstitial();
        // permitAll removes the thread policy's disk and network checks on this thread, where
        // loadConfigFile reads the file.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (NetworkChecker.isConnected()) {
            try {
                fetchHomeAds();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // When offline, the screen skips the config request and the interstitials and goes
            // straight on.
            openStartScreen();
        }
    }

    /**
     * useAdMob selects the AdMob interstitial; useFacebook tries the Facebook interstitial and, if
     * it is not loaded, recurses with both false, which lands on the StartApp ad.
     */
    public final void showInterstitial(boolean useAdMob, boolean useFacebook) {
        if (useAdMob) {
            BannerAdHelper.showAdMobInterstitial(new SplashAdCloseListener(this));
            return;
        } else if (useFacebook) {
            if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new AdLoadedListener(this));
            } else {
                showInterstitial(false, false);
            }
        } else {
            BannerAdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new SplashAdDisplayListener(this));
        }
    }

}
