/*
 * When a Google banner fails to load, calls showBannerOf on the gallery activity with the flags
 * false and true. A successful load needs no action here.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.google.android.gms.ads.AdListener;

public class GalleryBannerAdListener extends AdListener {
    public final GalleryNeevActivity activity;

    public GalleryBannerAdListener(GalleryNeevActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        GalleryNeevActivity.showBannerOf(activity, false, true);
    }
}
