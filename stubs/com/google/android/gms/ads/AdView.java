// Stand-in for the AdMob SDK's banner AdView (SDK not runnable here): a plain empty view; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Reports "no fill" (3) later on the main looper, as a real failed load would.
    public void loadAd(AdRequest request) {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(3));
        }
    }

    // No ad ever loads, so the banner takes no room (a plain View would fill its wrap_content parent).
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
