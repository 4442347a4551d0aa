package app.listeners;

import android.graphics.Bitmap;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;

import cropper.callback.BitmapCallback;

/**
 * Ignores both the loaded bitmap and any error. The activity argument is not kept.
 */
public class CropNoOpCallback implements BitmapCallback {
    public CropNoOpCallback(CropNeevActivity cropNeevActivity) {

    }

    public void onBitmapLoaded(Bitmap bitmap) {

    }

    @Override
    public void onError(Throwable error) {

    }
}
