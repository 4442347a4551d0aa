/*
 * Google ads listener for the gallery. Closing the ad starts shareIntent and finishes the
 * activity. A failed load hands control back to showAdOf with the flags false and true.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.google.android.gms.ads.AdListener;

public class GalleryAdListener extends AdListener {

    public final GalleryNeevActivity activity;
    public GalleryAdListener(GalleryNeevActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(activity.shareIntent);
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        GalleryNeevActivity.showAdOf(activity, false, true);
    }
}
