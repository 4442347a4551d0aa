/*
 * StartApp display listener on the start screen for the image-picker path. Both adHidden and
 * adNotDisplayed call openImagePickerOf, so the picker opens whether or not the ad appeared. The
 * start screen is not finished here.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartStartAppDismissListener implements AdDisplayListener{

    public final StartNeevActivity activity;

    public StartStartAppDismissListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void adHidden(Ad ad) {
        StartNeevActivity.openImagePickerOf(activity);
    }

    @Override
    public void adDisplayed(Ad ad) {}

    @Override
    public void adClicked(Ad ad) {}

    @Override
    public void adNotDisplayed(Ad ad) {
        StartNeevActivity.openImagePickerOf(activity);
    }
}
