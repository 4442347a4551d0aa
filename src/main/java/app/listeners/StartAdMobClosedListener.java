/*
 * AdMob listener on the start screen for the camera path. Closing the ad opens the camera through
 * openCameraOf, and a failed load calls showAdThenCameraOf with flags false and true.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.google.android.gms.ads.AdListener;

public class StartAdMobClosedListener extends AdListener {

    public final StartNeevActivity activity;

    public StartAdMobClosedListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        StartNeevActivity.showAdThenCameraOf(activity, false, true);
    }

    @Override
    public void onAdClosed() {
        StartNeevActivity.openCameraOf(activity);
    }

}
