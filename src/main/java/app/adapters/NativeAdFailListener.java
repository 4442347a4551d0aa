/*
 * Facebook native-ad listener bound to one AdRecyclerAdapter slot. Only onError acts, by falling
 * back to an AdMob banner in the same layout.
 */
package app.adapters;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class NativeAdFailListener implements NativeAdListener {

    public final AdRecyclerAdapter adapter;
    public final RelativeLayout layout;

    public NativeAdFailListener(AdRecyclerAdapter adRecyclerAdapter, RelativeLayout nativeLayout) {
        this.adapter = adRecyclerAdapter;
        this.layout = nativeLayout;
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // With fb false the adapter takes the AdMob path, whose own listener hides the slot on
        // failure, so the chain ends there and does not return to Facebook.
        adapter.loadNativeAd(layout, false);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
