/*
 * AdMob listener for the share screen that acts only on a failed load, calling
 * ShareNeevActivity.showAdOf with flags false and true. Other events keep AdListener's default
 * behaviour.
 */
package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.ShareNeevActivity;
import com.google.android.gms.ads.AdListener;

public class ShareAdMobFailListener extends AdListener {

    public final ShareNeevActivity activity;

    public ShareAdMobFailListener(ShareNeevActivity shareNeevActivity) {
        this.activity = shareNeevActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        ShareNeevActivity.showAdOf(activity, false, true);
    }

}
