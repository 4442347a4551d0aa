/*
 * Facebook native-ad listener on the start screen. Only an error acts: it hides the ad container
 * returned by getAdContainerOf, so the screen is left without an empty ad area.
 */
package app.listeners;

import android.view.View;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class StartFacebookNativeListener implements NativeAdListener{

    public final StartNeevActivity activity;

    public StartFacebookNativeListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any exception while fetching or hiding the container is swallowed, and the container
        // stays as it was.
        try {
            StartNeevActivity.getAdContainerOf(activity).setVisibility(View.GONE);
        }catch(Exception e) {}
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
