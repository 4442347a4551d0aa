// Stand-in for GPUImage's GPUImageToneCurveFilter (OpenGL not available under Robolectric): reads a Photoshop
// .acv curve file and maps the pixels through its curves on the CPU.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    // 0..255 tables: composite, red, green, blue; identity until a file fills them.
    public int[][] curves = {curve(null), curve(null), curve(null), curve(null)};

    public GPUImageToneCurveFilter() {
    }

    // .acv: big-endian shorts: version, curve count, then per curve a point count and (output, input) pairs.
    public void setFromCurveFileInputStream(InputStream input) throws IOException {
        int[][] t = {curve(null), curve(null), curve(null), curve(null)};
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            int count = Math.min(in.readUnsignedShort(), 4);
            for (int c = 0; c < count; c++) {
                int n = in.readUnsignedShort();
                // Sorted by input; a repeated input keeps its last output.
                TreeMap<Integer, Integer> pts = new TreeMap<>();
                for (int i = 0; i < n; i++) {
                    int out = in.readShort();
                    pts.put((int) in.readShort(), out);
                }
                t[c] = curve(pts);
            }
        }
        curves = t;
    }

    // Each channel through its own curve, then through the composite curve.
    @Override
    protected void apply(int[] px, int w, int h) {
        int[][] c = curves;
        int[][] rgb = new int[3][256];
        for (int ch = 0; ch < 3; ch++) {
            for (int i = 0; i < 256; i++) {
                rgb[ch][i] = c[0][c[ch + 1][i]];
            }
        }
        map(px, rgb[0], rgb[1], rgb[2]);
    }

    // Natural cubic spline through the points, held flat past the end points; under 2 points is the identity.
    static int[] curve(TreeMap<Integer, Integer> pts) {
        int[] t = new int[256];
        int n = pts == null ? 0 : pts.size();
        if (n < 2) {
            for (int i = 0; i < 256; i++) {
                t[i] = i;
            }
            return t;
        }
        double[] x = new double[n], y = new double[n];
        int j = 0;
        for (Map.Entry<Integer, Integer> e : pts.entrySet()) {
            x[j] = e.getKey();
            y[j++] = e.getValue();
        }
        // Second derivatives m (0 at both ends), from the tridiagonal system by forward sweep and back substitution.
        double[] m = new double[n], cp = new double[n], dp = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double h0 = x[i] - x[i - 1], h1 = x[i + 1] - x[i];
            double rhs = 6 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0);
            double den = 2 * (h0 + h1) - h0 * cp[i - 1];
            cp[i] = h1 / den;
            dp[i] = (rhs - h0 * dp[i - 1]) / den;
        }
        for (int i = n - 2; i >= 1; i--) {
            m[i] = dp[i] - cp[i] * m[i + 1];
        }
        int k = 0;
        for (int v = 0; v < 256; v++) {
            double val;
            if (v <= x[0]) {
                val = y[0];
            } else if (v >= x[n - 1]) {
                val = y[n - 1];
            } else {
                while (v >= x[k + 1]) {
                    k++;
                }
                double hk = x[k + 1] - x[k], a = (x[k + 1] - v) / hk, b = 1 - a;
                val = a * y[k] + b * y[k + 1] + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * hk * hk / 6;
            }
            t[v] = clamp(val);
        }
        return t;
    }
}
