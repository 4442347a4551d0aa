/*
 * Facebook interstitial listener for the gallery screen. Dismissing the ad opens shareIntent and
 * finishes the activity, the same end as the Google and StartApp listeners. An error calls
 * showAdOf with false and false, where the Google listener passes false and true. Other events are
 * ignored.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class GalleryInterstitialListener implements InterstitialAdListener {

    public final GalleryNeevActivity activity;
    public GalleryInterstitialListener(GalleryNeevActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        GalleryNeevActivity.showAdOf(activity, false, false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startActivity(activity.shareIntent);
        activity.finish();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
