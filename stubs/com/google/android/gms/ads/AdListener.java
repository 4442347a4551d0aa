// Stand-in for the AdMob SDK's AdListener (SDK not runnable here): callbacks default to no-ops.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
