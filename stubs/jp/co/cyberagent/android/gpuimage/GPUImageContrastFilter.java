// Stand-in for GPUImage's GPUImageContrastFilter (OpenGL not available under Robolectric): contrast around mid-grey on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    // 1 leaves the image as is; below 1 flattens towards grey, above 1 stretches away from it.
    public float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void apply(int[] px, int w, int h) {
        final float k = contrast;
        int[] t = table(v -> (v - 0.5) * k + 0.5);
        map(px, t, t, t);
    }
}
