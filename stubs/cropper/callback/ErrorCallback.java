// The project's own name for SimpleCropView's save callback (the library is not served here; see CropImageView).
package cropper.callback;

import android.net.Uri;

public interface ErrorCallback {
    void onError(Throwable error);

    void onSuccess(Uri uri);
}
