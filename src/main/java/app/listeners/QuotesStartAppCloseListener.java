/*
 * StartApp display listener for the quotes screen. Whether the ad is hidden after showing or is
 * never displayed, the quotes screen finishes and the editor opens on the image Uri held in
 * GlobalState. Display and click events do nothing, so the hand-off waits until the ad has gone.
 */
package app.listeners;

import android.content.Intent;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.QuotesActivity;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import app.startup.GlobalState;

public class QuotesStartAppCloseListener implements AdDisplayListener{

    public final QuotesActivity activity;

    public QuotesStartAppCloseListener(QuotesActivity quotesActivity) {
        this.activity = quotesActivity;
    }

    @Override
    public void adHidden(Ad ad) {
        // Calling finish before startActivity still launches the editor; finish only marks this
        // screen to close.
        activity.finish();
        Intent intent = new Intent(activity, Cur_HomeNeevActivity.class);
        // If GlobalState.imageUri was never set, the editor receives a null data Uri.
        intent.setData(GlobalState.imageUri);
        activity.startActivity(intent);
    }

    @Override
    public void adDisplayed(Ad ad) {}

    @Override
    public void adClicked(Ad ad) {}

    @Override
    public void adNotDisplayed(Ad ad) {
        activity.finish();
        Intent intent = new Intent(activity, Cur_HomeNeevActivity.class);
        intent.setData(GlobalState.imageUri);
        activity.startActivity(intent);
    }
}
