/*
 * Finishes the home editor's save flow after a StartApp ad is hidden or not shown. It shows a
 * saved toast, opens ShareNeevActivity with the saved image URI as a string under the "image
 * share" extra, and finishes the editor. Both callbacks run identical steps, so any change must be
 * made in both.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.ShareNeevActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class HomeAdDisplayListener implements AdDisplayListener {

    public final Cur_HomeNeevActivity activity;

    public HomeAdDisplayListener(Cur_HomeNeevActivity activity) {
        this.activity=activity;
    }

    @Override
    public void adHidden(Ad ad) {
        Toast.makeText(Cur_HomeNeevActivity.getActivityOf(activity), "Image Successfully Saved !", Toast.LENGTH_SHORT).show();
        Intent intent1 = new Intent(Cur_HomeNeevActivity.getActivityOf(activity), ShareNeevActivity.class);
        // getSavedUri must not be null by this point, because toString is called on its result
        // directly.
        intent1.putExtra("image share", Cur_HomeNeevActivity.getSavedUri(activity).toString());
        activity.startActivity(intent1);
        activity.finish();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        Toast.makeText(Cur_HomeNeevActivity.getActivityOf(activity), "Image Successfully Saved !", Toast.LENGTH_SHORT).show();
        Intent intent1 = new Intent(Cur_HomeNeevActivity.getActivityOf(activity), ShareNeevActivity.class);
        intent1.putExtra("image share", Cur_HomeNeevActivity.getSavedUri(activity).toString());
        activity.startActivity(intent1);
        activity.finish();
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }
}
