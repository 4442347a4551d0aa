// Stand-in for GPUImage's GPUImage (the library renders with OpenGL, which Robolectric lacks): runs the
// filter's CPU version over a copy of the bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    public GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    // Returns a new ARGB_8888 bitmap; the input is left untouched. No filter set gives a plain copy.
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        GPUImageFilter f = filter;
        if (f != null) {
            int w = out.getWidth(), h = out.getHeight();
            int[] px = new int[w * h];
            out.getPixels(px, 0, w, 0, 0, w, h);
            f.apply(px, w, h);
            out.setPixels(px, 0, w, 0, 0, w, h);
        }
        return out;
    }
}
