/*
 * StartApp listener on the splash screen. It calls launchStart whether the ad was hidden after
 * showing or was never displayed, so the app moves past the splash in both cases. Display and
 * click events do nothing.
 */
package app.startup;

import com.zalvetec.text.photo.edtior.focusnfilter.SplashActivity;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class SplashAdDisplayListener implements AdDisplayListener {

    public final SplashActivity activity;

    public SplashAdDisplayListener(SplashActivity activity) { this.activity = activity; }

    @Override
    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
        SplashActivity.launchStart(activity);
    }

    @Override
    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
    }

    @Override
    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
    }

    @Override
    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
        SplashActivity.launchStart(activity);
    }
}
