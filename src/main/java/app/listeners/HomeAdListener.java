/*
 * Google interstitial listener for the home editor's save step. Closing the ad shows the saved
 * toast, opens ShareNeevActivity with the saved URI under "image share", and finishes the editor.
 * A failed load calls showAdThenShare with false and true, so reaching the share screen then
 * depends on that method.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.ShareNeevActivity;
import com.google.android.gms.ads.AdListener;

public class HomeAdListener extends AdListener {

    public final Cur_HomeNeevActivity activity;
    public HomeAdListener(Cur_HomeNeevActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAdClosed() {
        Toast.makeText(Cur_HomeNeevActivity.getActivityOf(activity), "Image Successfully Saved !", Toast.LENGTH_SHORT).show();
        Intent intent1 = new Intent(Cur_HomeNeevActivity.getActivityOf(activity), ShareNeevActivity.class);
        intent1.putExtra("image share", Cur_HomeNeevActivity.getSavedUri(activity).toString());
        activity.startActivity(intent1);
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Cur_HomeNeevActivity.showAdThenShare(activity, false, true);
    }
}
