/*
 * Forwards each of the three AdMob events it overrides (closed, failed to load, loaded) to the
 * wrapped listener. Any other AdMob event falls to the base AdListener and is not passed on.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

// Passes the AdMob callbacks on to the listener it wraps.
public class AdMobListener extends AdListener {
    public final AdListener listener;

    public AdMobListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded();
    }
}
