// Stand-in for GPUImage's GPUImageSharpenFilter (OpenGL not available under Robolectric): a 3x3 sharpen kernel on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {
    // 0 leaves the image as is; positive sharpens, negative softens.
    public float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    // Kernel: centre 1 + 4s, the four edge neighbours -s; pixels past the border repeat the edge.
    @Override
    protected void apply(int[] px, int w, int h) {
        final float s = sharpness;
        if (s == 0) {
            return;
        }
        int[] src = px.clone();
        for (int y = 0; y < h; y++) {
            int up = Math.max(y - 1, 0) * w, down = Math.min(y + 1, h - 1) * w, row = y * w;
            for (int x = 0; x < w; x++) {
                int c = src[row + x], n = src[up + x], so = src[down + x];
                int we = src[row + Math.max(x - 1, 0)], e = src[row + Math.min(x + 1, w - 1)];
                int out = c & 0xff000000;
                for (int sh = 0; sh <= 16; sh += 8) {
                    int sum = (n >> sh & 255) + (so >> sh & 255) + (we >> sh & 255) + (e >> sh & 255);
                    out |= clamp((1 + 4 * s) * (c >> sh & 255) - s * sum) << sh;
                }
                px[row + x] = out;
            }
        }
    }
}
