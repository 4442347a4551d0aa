/*
 * AdMob listener for the start screen. A failed load calls StartNeevActivity.loadBannerAdOf with
 * flags false and true; every other event keeps AdListener's default behaviour.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.StartNeevActivity;
import com.google.android.gms.ads.AdListener;

public class StartAdMobFailListener extends AdListener {

    public final StartNeevActivity activity;

    public StartAdMobFailListener(StartNeevActivity startNeevActivity) {
        this.activity = startNeevActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        StartNeevActivity.loadBannerAdOf(activity, false, true);
    }

}
