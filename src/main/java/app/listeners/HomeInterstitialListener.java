/*
 * Facebook interstitial listener for the editor's save step. On dismissal it toasts that the image
 * was saved, starts ShareNeevActivity carrying the saved URI as a string in the "image share"
 * extra, and finishes the editor. On an error it calls showAdThenShare with false and false, while
 * the Google listener passes false and true. Load, click, display and impression events do
 * nothing.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.ShareNeevActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class HomeInterstitialListener implements InterstitialAdListener {

    public final Cur_HomeNeevActivity activity;

    public HomeInterstitialListener(Cur_HomeNeevActivity activity){this.activity=activity;}

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Cur_HomeNeevActivity.showAdThenShare(activity, false, false);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Toast.makeText(Cur_HomeNeevActivity.getActivityOf(activity), "Image Successfully Saved !", Toast.LENGTH_SHORT).show();
        Intent intent1 = new Intent(Cur_HomeNeevActivity.getActivityOf(activity), ShareNeevActivity.class);
        intent1.putExtra("image share", Cur_HomeNeevActivity.getSavedUri(activity).toString());
        activity.startActivity(intent1);
        activity.finish();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
