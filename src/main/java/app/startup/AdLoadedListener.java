/*
 * Ties the splash screen's Facebook interstitial to SplashActivity's next steps. Closing the ad
 * launches the start screen, and an error hands over to showAd. Display, load, click and
 * impression events are ignored.
 */
package app.startup;

import com.zalvetec.text.photo.edtior.focusnfilter.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial of the splash: dismissal opens the start screen, an error goes on to the
 * StartApp step.
 */
public class AdLoadedListener implements InterstitialAdListener {
    public final SplashActivity activity;

    public AdLoadedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        SplashActivity.launchStart(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This also runs when BannerAdHelper reports NO_FILL for a null or unloaded ad, so a
        // missing ad still leads on.
        SplashActivity.showAd(activity, false, false);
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
