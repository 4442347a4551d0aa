// Stand-in for GPUImage's GPUImageFilterGroup (OpenGL not available under Robolectric): runs its filters in order on the CPU.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    public final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters != null ? filters : new ArrayList<>();
    }

    @Override
    protected void apply(int[] px, int w, int h) {
        for (GPUImageFilter f : filters) {
            if (f != null) {
                f.apply(px, w, h);
            }
        }
    }
}
