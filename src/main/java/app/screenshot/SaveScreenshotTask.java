/*
 * Captures a view's drawing cache as a bitmap in the background and writes it as a JPEG at quality
 * 90 to Pictures/folder/fileName in public external storage. It then asks the media scanner to
 * index the file. The scanned content URI, or null on a write failure, reaches Callback through a
 * Handler.
 */
package app.screenshot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveScreenshotTask extends AsyncTask
{

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final String fileName;
    public final String folder;
    public final Callback callback;
    /**
     * Handler() binds to the looper of the thread that constructs the task, so both callback paths
     * are posted back to that thread, which must have a looper.
     */
    public final Handler handler = new Handler();

    public SaveScreenshotTask(Context context, String folder, String fileName,
                              Callback callback) {
        this.fileName = fileName;
        this.folder = folder;
        this.callback = callback;
        this.context = context;
    }



    @Override
    public Object doInBackground(Object[] params) {
        // The params array itself must be a View[], with the view to capture first; a plain
        // Object[] fails this cast.
        View v1 = ((View[]) params)[0];
        // The cache must be enabled and built before getDrawingCache returns the view's current
        // rendering.
        v1.setDrawingCacheEnabled(true);
        v1.buildDrawingCache();
        Bitmap bitmap = v1.getDrawingCache();
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folder + "/" + fileName);

        try {
            // The mkdirs result is ignored; if the folder cannot be created, opening the stream
            // throws and the catch reports null.
            file.getParentFile().mkdirs();
            // The stream is closed even when compressing or flushing throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            }

            // Scanning runs asynchronously, and a null MIME array lets the scanner infer the type
            // from the file extension; the result arrives later in ScanListener.
            MediaScannerConnection.scanFile(context, new String[] {
                            file.toString()
                    }, null,
                    new ScanListener());
        } catch (IOException e) {
            // On failure the file is not scanned, and the callback gets null.
            e.printStackTrace();
            if (callback != null) {
                handler.post(() -> callback.onComplete(null));
            }
        }

        // The task's result is unused; results are delivered only through the callback.
        return null;
    }


    class ScanListener implements MediaScannerConnection.OnScanCompletedListener {


        @Override
        public void onScanCompleted(String path, Uri uri) {
            System.out.println("path saved: " + path);
            if (callback != null) {
                // The scanner passes a null uri when it could not add the file, so onComplete can
                // get null even after a successful write.
                handler.post(() -> callback.onComplete(uri));
            }

        }
    }


    public interface Callback{
        // Called on the handler's thread once the saved image has been scanned, with null when
        // writing it failed
        void onComplete(Uri uri);

    }

}
