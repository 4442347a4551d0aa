// Stand-in for the Facebook Audience Network SDK's NativeAd (SDK not served here): never loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    public final String placementId;
    public NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    // Reports NO_FILL later on the main looper, so the caller falls back.
    public void loadAd() {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
        }
    }
}
