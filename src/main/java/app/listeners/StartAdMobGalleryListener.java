/*
 * AdMob listener on the start screen for the gallery path. Closing the ad starts
 * GalleryNeevActivity and finishes the start screen, so going back does not return to it. A failed
 * load calls showAdThenGalleryOf with flags false and true instead.
 */
package app.listeners;

import android.content.Intent;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.google.android.gms.ads.AdListener;

public class StartAdMobGalleryListener extends AdListener {

    public final StartNeevActivity activity;

    public StartAdMobGalleryListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        StartNeevActivity.showAdThenGalleryOf(activity, false, true);
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, GalleryNeevActivity.class));
        activity.finish();
    }

}
