/*
 * StartApp display listener on the start screen for the gallery path. Whether the ad is hidden
 * after display or never displayed, the gallery screen starts and the start screen finishes, so
 * the flow goes on either way. Display and click events do nothing.
 */
package app.listeners;

import android.content.Intent;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.GalleryNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartStartAppCloseListener implements AdDisplayListener{

    public final StartNeevActivity activity;

    public StartStartAppCloseListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void adHidden(Ad ad) {
        // Finishing removes the start screen, so going back from the gallery does not return here.
        activity.startActivity(new Intent(activity, GalleryNeevActivity.class));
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
        activity.startActivity(new Intent(activity, GalleryNeevActivity.class));
        activity.finish();
    }
}
