/*
 * Handles the Facebook interstitial shown before the album and moves StartNeevActivity on through
 * that activity's static helpers. Closing the ad opens the image picker, and an error goes to the
 * next ad step. Display, load, click and impression events do nothing.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial before the album: dismissal goes on to the image picker, an error falls
 * back to the StartApp step.
 */
public class StartStartAppFailListener implements InterstitialAdListener {
    public final StartNeevActivity activity;

    public StartStartAppFailListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Runs only once the user closes the ad, so the picker opens after the interstitial is
        // gone.
        StartNeevActivity.openImagePickerOf(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This also runs when BannerAdHelper finds the ad null or unloaded and reports NO_FILL, so
        // the flow goes on without the ad.
        StartNeevActivity.showAdThenAlbumOf(activity, false, false);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
