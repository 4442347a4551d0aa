/*
 * Shows interstitials from three ad networks, builds their banner views and holds static state the
 * screens share. Each show method first checks that the ad exists and has loaded. If it has not,
 * the method reports a failure to the caller's listener instead, so the screen's next step still
 * runs. The two interstitial fields are filled and loaded by GlobalApplication; the methods here
 * only show what is there. Each banner starts loading before it is returned.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

// Interstitials, banners and the rotation indexes the screens share.
public class BannerAdHelper {
    // Exit dialog promo rotation
    public static int index = 0;
    // House-ad and ad-slot rotation
    public static int adIndex = 0;
    /**
     * Filled by GlobalApplication.loadFacebookInterstitial; null until then.
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Filled by GlobalApplication.loadAdMobInterstitial. While it is null or still loading,
     * showAdMobInterstitial reports a failure instead of showing it.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    // Set where the config is taken in, from its versionCode
    public static boolean isUpdateAvailable = false;
    public static int newVersion;

    public static void showAdMobInterstitial(com.google.android.gms.ads.AdListener listener) {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            // The caller's listener replaces any earlier one, so each show reports to the screen
            // that asked.
            adMobInterstitial.setAdListener(listener);
            adMobInterstitial.show();
        } else {
            // Not loaded: report the failure so the screen's next step runs
            listener.onAdFailedToLoad(0);
        }
    }

    public static void showFacebookInterstitial(com.facebook.ads.InterstitialAd ad, InterstitialAdListener listener) {
        if (ad != null && ad.isAdLoaded()) {
            ad.setAdListener(listener);
            ad.show();
        } else {
            // A null or unloaded ad is reported as NO_FILL through onError, the same path a real
            // fill failure takes. The listener may receive a null ad here.
            listener.onError(ad, AdError.NO_FILL);
        }
    }

    public static void showStartAppAd(Activity activity, StartAppAd.AdMode mode, AdDisplayListener listener) {
        // A new StartAppAd is made on every call and loaded with the given mode just before
        // showAd; no instance is kept between calls.
        StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(mode);
        startAppAd.showAd(listener);
    }

    public static View createAdMobBannerAd(Activity activity, com.google.android.gms.ads.AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Only closed, failed-to-load and loaded events reach the caller's listener, since
        // AdMobListener overrides just those three.
        adView.setAdListener(new AdMobListener(listener));
        // The request starts here, so the returned view is already loading when the caller gets
        // it.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static View createFacebookBannerAd(Activity activity, com.facebook.ads.AdListener listener) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, "YOUR_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(listener);
        adView.loadAd();
        return adView;
    }

    public static View createStartAppBanner(Activity activity) {
        return new Banner(activity);
    }
}
