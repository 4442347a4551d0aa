// Stand-in for GPUImage's GPUImageView (the library renders with OpenGL, which Robolectric lacks): a plain
// view drawing the given bitmap at the set aspect ratio, and saving it as JPEG into Pictures.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GPUImageView extends View {
    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public Bitmap bitmap;
    // Width / height; 0 means no ratio, so the view measures as a plain View.
    public float ratio;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect dst = new Rect();

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    // The largest size of the ratio that fits the space given (an unbounded side follows the other).
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (!(ratio > 0)) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        boolean freeW = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED;
        boolean freeH = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED;
        if (freeH || (!freeW && w / ratio <= h)) {
            h = Math.round(w / ratio);
        } else {
            w = Math.round(h * ratio);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }

    // Writes the bitmap to Pictures/<folder>/<fileName> (fileName may hold a subfolder), then reports its Uri
    // on the main looper. A failed write is printed and not reported.
    public void saveToPictures(String folder, String fileName, OnPictureSavedListener listener) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder + "/" + fileName);
        try {
            if (bitmap == null) {
                throw new IOException("no image to save");
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("JPEG encoding failed for " + file);
                }
            }
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onPictureSaved(Uri.fromFile(file)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
