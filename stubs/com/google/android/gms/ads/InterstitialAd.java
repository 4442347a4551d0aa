// Stand-in for the AdMob SDK's InterstitialAd (SDK not runnable here): never loads, so never shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Reports "no fill" (3) later on the main looper, so the caller's chain moves on.
    public void loadAd(AdRequest request) {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(3));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
