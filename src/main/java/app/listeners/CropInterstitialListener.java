/*
 * Handles a Facebook interstitial shown before cropping. On dismissal it calls startCrop and
 * re-enables clicks and touch focus on the crop layout and view, like the StartApp listener. On a
 * load error it calls saveFromActivity with both flags false instead. The other callbacks are
 * empty.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class CropInterstitialListener implements InterstitialAdListener {
    public final CropNeevActivity activity;

    public CropInterstitialListener(CropNeevActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        CropNeevActivity.saveFromActivity(activity, false, false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.startCrop();
        activity.findViewById(R.id.layout_crop).setClickable(true);
        CropNeevActivity.getCropView(activity).setClickable(true);
        CropNeevActivity.getCropView(activity).setFocusableInTouchMode(true);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
