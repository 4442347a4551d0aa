/*
 * Stores the application context in a static field at process start, and creates both
 * interstitials into BannerAdHelper's static fields. The load methods read appContext, so they
 * must run after onCreate, while appContext is still null before it.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Ads;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.BannerAdHelper;

// Holds the app context for the static helpers and loads the interstitials BannerAdHelper shows.
public class GlobalApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static void loadAdMobInterstitial() {
        InterstitialAd ad = new InterstitialAd(appContext);
        ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The field is set before loading starts. Until the load finishes, showAdMobInterstitial
        // sees isLoaded as false and reports a failure.
        BannerAdHelper.adMobInterstitial = ad;
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static void loadFacebookInterstitial() {
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(appContext, "YOUR_PLACEMENT_ID");
        // Each call replaces the previous ad with a new one and starts a fresh load.
        BannerAdHelper.interstitialAd = ad;
        ad.loadAd();
    }
}
