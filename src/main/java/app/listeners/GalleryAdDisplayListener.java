/*
 * When a StartApp ad is hidden or could not be shown, starts the gallery activity's shareIntent
 * and finishes the gallery screen, so the user reaches sharing either way. Display and click
 * events are ignored.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class GalleryAdDisplayListener implements AdDisplayListener {

    public final GalleryNeevActivity activity;
    public GalleryAdDisplayListener(GalleryNeevActivity activity){
        this.activity= activity;
    }
    @Override
    public void adHidden(Ad ad) {
        activity.startActivity(activity.shareIntent);
        activity.finish();
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        activity.startActivity(activity.shareIntent);
        activity.finish();
    }
}
