/*
 * Facebook ad listener for the share screen. Only an error acts, calling
 * ShareNeevActivity.showAdOf; load, click and impression events are ignored.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.ShareNeevActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class ShareFacebookAdListener implements AdListener {

    public final ShareNeevActivity activity;

    public ShareFacebookAdListener(ShareNeevActivity shareNeevActivity) {
        this.activity = shareNeevActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Both flags are false here, whereas the AdMob failure listener for this screen passes
        // true as the last flag.
        ShareNeevActivity.showAdOf(activity, false, false);
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
