/*
 * Facebook interstitial listener on the quotes screen. Dismissal finishes the quotes activity and
 * starts the home editor with GlobalState.imageUri as its data, the same as the Google listener.
 * An error calls showAdOf with false and false.
 */
package app.listeners;

import android.content.Intent;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.QuotesActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.startup.GlobalState;

public class QuotesInterstitialListener implements InterstitialAdListener {

    public final QuotesActivity activity;

    public QuotesInterstitialListener(QuotesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        QuotesActivity.showAdOf(activity, false, false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Calling finish first still works, because the activity stays usable as a context until
        // it is destroyed after this method returns.
        activity.finish();
        Intent intent = new Intent(activity, Cur_HomeNeevActivity.class);
        intent.setData(GlobalState.imageUri);
        activity.startActivity(intent);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
