/*
 * Save callback for the crop screen's image save. Both outcomes first dismiss the progress
 * indicator. An error re-enables the screen's controls through toggleClickable. Success stores the
 * Uri in GlobalState and moves on to the editor.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import app.startup.GlobalState;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;

import com.isseiaoki.simplecropview.callback.SaveCallback;

public class CropErrorCallback implements SaveCallback{

    public final CropNeevActivity activity;

    public CropErrorCallback(CropNeevActivity cropNeevActivity) {
        this.activity = cropNeevActivity;
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissProgress();


        CropNeevActivity.toggleClickable(activity, true);
    }

    /**
     * The saved crop opens in the editor; the quotes screen reopens the editor with the same Uri.
     */
    @Override
    public void onSuccess(Uri uri) {
        activity.dismissProgress();
        // Stored globally so that screens opened later without this intent can still reach the
        // saved image.
        GlobalState.imageUri = uri;
        Intent intent = new Intent(activity, Cur_HomeNeevActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
        // Finishing removes the crop screen, so going back from the editor does not return to it.
        activity.finish();
    }
}
