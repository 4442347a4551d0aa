// Stand-in for the StartApp SDK's StartAppAd (SDK not served here): nothing loads, every show reports "not displayed".
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
    }

    // Reports "not displayed" later on the main looper, so the caller continues the user's action.
    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.adNotDisplayed(new Ad()));
        }
        return false;
    }
}
