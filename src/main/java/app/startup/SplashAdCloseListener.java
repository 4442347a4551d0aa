/*
 * Google interstitial listener on the splash screen. Closing the ad calls launchStart, and a
 * failed load calls showAd with false and true.
 */
package app.startup;

import com.zalvetec.text.photo.edtior.focusnfilter.SplashActivity;
import com.google.android.gms.ads.AdListener;

public class SplashAdCloseListener extends AdListener {

    public final SplashActivity activity;

    public SplashAdCloseListener(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAdClosed() {
        SplashActivity.launchStart(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        SplashActivity.showAd(activity, false, true);
    }

}
