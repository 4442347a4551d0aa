/*
 * Facebook banner listener for the gallery. On an error it calls showBannerOf with false and
 * false, whereas the Google banner listener passes false and true. Load, click and impression
 * events do nothing.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class GalleryFacebookAdListener implements AdListener {

    public final GalleryNeevActivity activity;
    public GalleryFacebookAdListener(GalleryNeevActivity activity){
        this.activity= activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        GalleryNeevActivity.showBannerOf(activity, false, false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
