// Stand-in for GPUImage's GPUImageExposureFilter (OpenGL not available under Robolectric): exposure in stops on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    // 0 leaves the image as is; each unit doubles (or halves, if negative) every channel.
    public float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void apply(int[] px, int w, int h) {
        final double gain = Math.pow(2, exposure);
        int[] t = table(v -> v * gain);
        map(px, t, t, t);
    }
}
