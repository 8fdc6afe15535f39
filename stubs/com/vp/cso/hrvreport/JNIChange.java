package com.vp.cso.hrvreport;

/**
 * Stand-in for the watch maker's native ECG filter library. ecgFilter is a plain filter written
 * from its callers: the raw samples of a window at {@code hz} samples a second go in, the filtered
 * samples of the same window come out, one for one. It removes the baseline (the centred moving
 * average over half a second) and the mains hum (a moving average over hz / 50 samples, which
 * cancels 50 Hz). The callers' other tuning values and the power bytes are taken and not used.
 */
public class JNIChange {

    /**
     * Fills out[0..len) from in[0..len); returns len.
     */
    public int ecgFilter(int[] in, int[] power, int[] out, int hz, int p1, int p2, int p3, int p4,
                         int len, int p5, int p6, int p7) {
        int n = Math.min(len, Math.min(in.length, out.length));
        double[] smooth = movingAverage(in, n, Math.max(1, hz / 50));
        double[] baseline = movingAverage(in, n, Math.max(1, hz / 2));
        for (int i = 0; i < n; i++) {
            out[i] = (int) Math.round(smooth[i] - baseline[i]);
        }
        return n;
    }

    /**
     * Centred moving average of width samples; near the ends the window is cut to the samples
     * there are.
     */
    private static double[] movingAverage(int[] data, int n, int width) {
        double[] result = new double[n];
        long[] sums = new long[n + 1];
        for (int i = 0; i < n; i++) {
            sums[i + 1] = sums[i] + data[i];
        }
        for (int i = 0; i < n; i++) {
            int from = Math.max(0, i - width / 2);
            int to = Math.min(n, from + width);
            from = Math.max(0, to - width);
            result[i] = (double) (sums[to] - sums[from]) / (to - from);
        }
        return result;
    }
}
