/*
 * Facebook interstitial listener on the start screen for the gallery path. Dismissing the
 * interstitial starts GalleryNeevActivity and finishes the start screen. An error calls
 * showAdThenGalleryOf with both flags false, where the AdMob gallery listener passes false and
 * true. Display, load, click and impression events do nothing.
 */
package app.listeners;

import android.content.Intent;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class StartFacebookInterstitialListener implements InterstitialAdListener{

    public final StartNeevActivity activity;

    public StartFacebookInterstitialListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(new Intent(activity, GalleryNeevActivity.class));
        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        StartNeevActivity.showAdThenGalleryOf(activity, false, false);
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
