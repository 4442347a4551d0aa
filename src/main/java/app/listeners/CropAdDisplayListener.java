/*
 * Resumes cropping in CropNeevActivity once a StartApp ad closes or fails to show. Both of those
 * callbacks call startCrop, make the crop layout and the crop view clickable again, and let the
 * crop view take focus in touch mode. Display and click events do nothing.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class CropAdDisplayListener implements AdDisplayListener {
    public final CropNeevActivity activity;

    public CropAdDisplayListener(CropNeevActivity activity) {
        this.activity=activity;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.startCrop();
        activity.findViewById(R.id.layout_crop).setClickable(true);
        CropNeevActivity.getCropView(activity).setClickable(true);
        CropNeevActivity.getCropView(activity).setFocusableInTouchMode(true);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        activity.startCrop();
        activity.findViewById(R.id.layout_crop).setClickable(true);
        CropNeevActivity.getCropView(activity).setClickable(true);
        CropNeevActivity.getCropView(activity).setFocusableInTouchMode(true);
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }
}
