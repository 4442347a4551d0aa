/*
 * AdMob listener on the start screen for the album path. Closing the ad opens the image picker
 * through openImagePickerOf, and a failed load calls showAdThenAlbumOf with flags false and true.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.google.android.gms.ads.AdListener;

public class StartAdMobRetryListener extends AdListener {

    public final StartNeevActivity activity;

    public StartAdMobRetryListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void onAdClosed() {
        StartNeevActivity.openImagePickerOf(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        StartNeevActivity.showAdThenAlbumOf(activity, false, true);
    }
}
