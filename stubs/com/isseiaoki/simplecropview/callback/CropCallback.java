// Stand-in for SimpleCropView's CropCallback (the library is not served here; see CropImageView).
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap bitmap);

    void onError(Throwable error);
}
