// Stand-in for the Facebook Audience Network SDK's banner AdView (SDK not served here): a plain empty view; never loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    public final String placementId;
    public final AdSize adSize;
    public AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Reports NO_FILL later on the main looper, so the caller falls back.
    public void loadAd() {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
        }
    }

    // No ad ever loads, so the banner takes no room (a plain View would fill its wrap_content parent).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
