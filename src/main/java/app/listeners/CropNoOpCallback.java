/*
 * Crop callback that ignores both outcomes. The constructor also discards the activity it
 * receives, so any work after a crop has to come from another callback, such as the save callback.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;

import com.isseiaoki.simplecropview.callback.CropCallback;

public class CropNoOpCallback implements CropCallback {
    public CropNoOpCallback(CropNeevActivity cropNeevActivity) {

    }

    public void onSuccess(Bitmap bitmap) {

    }

    @Override
    public void onError(Throwable error) {

    }
}
