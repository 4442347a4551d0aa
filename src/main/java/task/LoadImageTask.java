/*
 * Decodes the image at the given Uri off the UI thread and, once done, shows it through the
 * activity's loadGpuImage. It then clears the Cache folder at the top of external storage,
 * deleting each entry directly inside it one by one.
 */
package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.Cur_HomeNeevActivity;

import common.AppState;

import java.io.File;

@SuppressLint("StaticFieldLeak")
public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

    public final Context context;
    public final Cur_HomeNeevActivity activity;
    public final Uri imageUri;

    public LoadImageTask(Context context, Cur_HomeNeevActivity activity, Uri imageUri) {
        this.context = context;
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        return AppState.decodeBitmap(context, imageUri);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The image is handed over before the cleanup, so showing it does not wait on file
        // deletion.
        activity.loadGpuImage(bitmap);

        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Cache");
        if (dir.exists() && dir.isDirectory()) {
            try {
                String[] children = dir.list();
                // list() gives null when the folder cannot be read, so this check skips the loop
                // instead of failing.
                if (children != null) {
                    try {
                        for (String aChildren : children) {
                            try {
                                // The result of delete() is not checked. A file that cannot be
                                // deleted, or a subfolder that still has contents, stays where it
                                // is and the loop goes on.
                                new File(dir, aChildren).delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
