/*
 * AdMob listener for the crop screen. A failed load hands off to CropNeevActivity.saveFromActivity
 * with flags false and true. Closing the ad starts the crop, then makes the crop layout clickable
 * and the crop view clickable and focusable in touch mode again.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.google.android.gms.ads.AdListener;

public class CropAdMobListener extends AdListener {

    public final CropNeevActivity activity;

    public CropAdMobListener(CropNeevActivity cropNeevActivity) {
        this.activity = cropNeevActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        CropNeevActivity.saveFromActivity(activity, false, true);
    }

    @Override
    public void onAdClosed() {
        activity.startCrop();
        activity.findViewById(R.id.layout_crop).setClickable(true);
        CropNeevActivity.getCropView(activity).setClickable(true);
        CropNeevActivity.getCropView(activity).setFocusableInTouchMode(true);
    }

}
