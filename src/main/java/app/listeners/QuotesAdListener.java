/*
 * Google interstitial listener on the quotes screen. When the ad closes it finishes the quotes
 * activity and opens the home editor with GlobalState.imageUri as the intent data. A failed load
 * calls showAdOf with false and true.
 */
package app.listeners;

import android.content.Intent;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.QuotesActivity;
import com.google.android.gms.ads.AdListener;

import app.startup.GlobalState;

public class QuotesAdListener extends AdListener {

    public final QuotesActivity activity;
    public QuotesAdListener(QuotesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
        Intent intent = new Intent(activity,Cur_HomeNeevActivity.class);
        intent.setData(GlobalState.imageUri);
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        QuotesActivity.showAdOf(activity, false, true);
    }
}
