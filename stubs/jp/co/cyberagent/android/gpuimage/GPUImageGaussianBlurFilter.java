// Stand-in for GPUImage's GPUImageGaussianBlurFilter (OpenGL not available under Robolectric): a separable Gaussian blur on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    // The Gaussian's sigma is 2 px per unit, so the radius grows with the value; 0 leaves the image as is.
    public float blurSize;

    public GPUImageGaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected void apply(int[] px, int w, int h) {
        double sigma = 2.0 * blurSize;
        if (!(sigma > 0)) {
            return;
        }
        int r = (int) Math.ceil(3 * sigma);
        double[] k = new double[2 * r + 1];
        double sum = 0;
        for (int i = -r; i <= r; i++) {
            sum += k[i + r] = Math.exp(-i * i / (2 * sigma * sigma));
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        int[] tmp = new int[px.length];
        pass(px, tmp, h, w, 1, w, k, r);
        pass(tmp, px, w, h, w, 1, k, r);
    }

    // One 1-D pass over `lines` lines of `len` pixels (step apart along a line, lineStep apart between lines).
    static void pass(int[] src, int[] dst, int lines, int len, int step, int lineStep, double[] k, int r) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                double rs = 0, gs = 0, bs = 0;
                for (int j = -r; j <= r; j++) {
                    int c = src[base + Math.max(0, Math.min(len - 1, i + j)) * step];
                    double wt = k[j + r];
                    rs += wt * (c >> 16 & 255);
                    gs += wt * (c >> 8 & 255);
                    bs += wt * (c & 255);
                }
                int o = base + i * step;
                dst[o] = (src[o] & 0xff000000) | clamp(rs) << 16 | clamp(gs) << 8 | clamp(bs);
            }
        }
    }
}
