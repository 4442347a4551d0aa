/*
 * Wraps a listener for a Facebook native ad. On load it first makes the ad container visible and
 * then forwards the event; every other callback is forwarded unchanged. The container stays in
 * whatever state it had on error, click or impression.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

// Shows the container once the native ad loads; every callback goes on to the wrapped listener.
public class FacebookNativeLoader implements NativeAdListener {
    public final NativeAdListener listener;
    public final NativeAd nativeAd;
    public final Activity activity;
    public final RelativeLayout container;

    public FacebookNativeLoader(NativeAdListener listener, NativeAd nativeAd, Activity activity, RelativeLayout container) {
        this.listener = listener;
        this.nativeAd = nativeAd;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A failure to show the container is printed and ignored, so the wrapped listener's
        // onAdLoaded still runs.
        try {
            container.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the listener hears of an error; the container's visibility is left as it was.
        listener.onError(ad, adError);
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        listener.onLoggingImpression(ad);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        listener.onMediaDownloaded(ad);
    }
}
