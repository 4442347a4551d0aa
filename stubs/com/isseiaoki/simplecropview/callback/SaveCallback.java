// Stand-in for SimpleCropView's SaveCallback (the library is not served here; see CropImageView).
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onError(Throwable error);

    void onSuccess(Uri uri);
}
