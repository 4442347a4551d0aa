// The project's own name for SimpleCropView's crop callback (the library is not served here; see CropImageView).
package cropper.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onError(Throwable error);
}
