/*
 * StartApp display listener on the start screen for the camera path. Both adHidden and
 * adNotDisplayed call openCameraOf, so the camera opens whether the ad was shown or skipped.
 * Display and click events do nothing, and the start screen is not finished here.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartStartAppHiddenListener implements AdDisplayListener{


    public final StartNeevActivity activity;

    public StartStartAppHiddenListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void adHidden(Ad ad) {
        StartNeevActivity.openCameraOf(activity);

    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {
        StartNeevActivity.openCameraOf(activity);
    }
}
