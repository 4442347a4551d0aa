// Stand-in for SimpleCropView's CropImageView (not served here), with the member names its callers use:
// holds a bitmap, rotates it, outlines and crops it to the largest centred frame of the chosen ratio, then
// saves it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

public class CropImageView extends ImageView {
    // Crop modes as width:height; FREE (0:0) keeps the whole image.
    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        public final int w;
        public final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    public Bitmap bitmap;
    public CropMode cropMode = CropMode.FREE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    // Rotates the held bitmap a quarter turn: ROTATE_90D clockwise, ROTATE_M90D counter-clockwise.
    public void rotateImage(RotateDegrees angle) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(angle == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    // The largest frame of the mode's ratio, centred in the held bitmap, in bitmap pixels.
    public Rect frame() {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = h;
        if (cropMode.w > 0) {
            if ((long) w * cropMode.h > (long) h * cropMode.w) {
                cw = Math.max(1, Math.min(w, Math.round((float) h * cropMode.w / cropMode.h)));
            } else {
                ch = Math.max(1, Math.min(h, Math.round((float) w * cropMode.h / cropMode.w)));
            }
        }
        return new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
    }

    public Bitmap crop() {
        Rect f = frame();
        return Bitmap.createBitmap(bitmap, f.left, f.top, f.width(), f.height());
    }

    // Outlines the part that crop() keeps, mapped from bitmap pixels to where the image is shown.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(frame());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        outline.setColor(Color.WHITE);
        canvas.drawRect(shown, outline);
    }

    // Crops, writes JPEG to the Uri's file, then reports on the main looper (the error to both callbacks on failure).
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            if (bitmap == null) {
                throw new IllegalStateException("no image to crop");
            }
            Bitmap cropped = crop();
            File file = new File(saveUri.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("JPEG encoding failed for " + file);
                }
            }
            main.post(() -> {
                if (cropCallback != null) {
                    cropCallback.onSuccess(cropped);
                }
                if (saveCallback != null) {
                    saveCallback.onSuccess(saveUri);
                }
            });
        } catch (Exception e) {
            main.post(() -> {
                if (cropCallback != null) {
                    cropCallback.onError(e);
                }
                if (saveCallback != null) {
                    saveCallback.onError(e);
                }
            });
        }
    }
}
