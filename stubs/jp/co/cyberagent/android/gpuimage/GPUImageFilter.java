// Stand-in for GPUImage's GPUImageFilter (the library renders with OpenGL, which Robolectric lacks):
// filters work on the CPU over ARGB pixel arrays; this base filter is the identity.
package jp.co.cyberagent.android.gpuimage;

import java.util.function.DoubleUnaryOperator;

public class GPUImageFilter {
    // CPU hook: filters w*h unpremultiplied ARGB pixels (row-major) in place. Alpha must be kept.
    protected void apply(int[] px, int w, int h) {
    }

    // Rounds and clamps a channel value to 0..255.
    protected static int clamp(double v) {
        return v <= 0 ? 0 : v >= 255 ? 255 : (int) Math.round(v);
    }

    // A 0..255 lookup table from a function over channel values in 0..1.
    protected static int[] table(DoubleUnaryOperator f) {
        int[] t = new int[256];
        for (int i = 0; i < 256; i++) {
            t[i] = clamp(f.applyAsDouble(i / 255.0) * 255);
        }
        return t;
    }

    // Maps red, green and blue through their tables, leaving alpha as is.
    protected static void map(int[] px, int[] r, int[] g, int[] b) {
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xff000000) | r[c >> 16 & 255] << 16 | g[c >> 8 & 255] << 8 | b[c & 255];
        }
    }
}
