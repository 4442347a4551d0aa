package app.listeners;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;

import cropper.callback.ErrorCallback;

public class CropErrorCallback implements ErrorCallback{

    public final CropNeevActivity activity;

    public CropErrorCallback(CropNeevActivity cropNeevActivity) {
        this.activity = cropNeevActivity;
    }

    /**
     * On a crop error this clears the progress indicator and makes the controls clickable again,
     * so the user is not left blocked.
     */
    @Override
    public void onError(Throwable e) {
        activity.dismissProgress();


        CropNeevActivity.toggleClickable(activity, true);
    }
}
