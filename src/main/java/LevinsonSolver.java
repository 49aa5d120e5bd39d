/**
 * Turns a signal, in place, into scaled coefficients. solve takes the signal's energy and
 * autocorrelation and passes them, with a unit right-hand side and the signal array, to
 * updateStep, which overwrites the array with the Toeplitz solution. solve then divides the unit
 * series by that solution, rescales the result to the signal energy and writes it back into the
 * array shifted right by one.
 */
public class LevinsonSolver {


    public static void solve (double x[]) {

        // x needs at least two samples, because a[0] is written unconditionally and updateStep
        // reads lag 1.
        int xLength = x.length;

        double r[] = new double[xLength];
        double a[] = new double[xLength];
        double residuals[] = new double[xLength];
        double sse = 0.0;

        /* Find the signal energy */
        int i = 0;
        while (i < xLength) {
            sse += Math.pow (x[i], 2.0);
            i++;
        }

        a[0] = 1.0;

        /* Find the autocorrelation */
        int idx = 0;
        while (idx < xLength) {
            int m = xLength - idx;
            int sampleIndex = 0;
            while (sampleIndex < m) {
                // Lag idx pairs each sample with the one idx positions later, so r[0] equals sse
                // at this point.
                r[idx] += x[sampleIndex] * x[sampleIndex + idx];
                sampleIndex++;
            }
            idx++;
        }

        // slightly raise the zero-lag term before the recursion
        r[0] *= 1.0 + 0.1 * 0.01;
        // updateStep overwrites x, so sse and r must be taken from the signal first; a comes back
        // still holding [1, 0, ..., 0].
        updateStep(r, a, x, residuals);

        /* Find the coefficients */
        idx = 0;
        while (idx < xLength) {
            // This is series division of a by x. With x = [2, 1, ...] and a = [1, 0, ...], a[0]
            // becomes 0.5, and a[1] first drops to -0.5 before its own division gives -0.25.
            a[idx] /= x[0];
            int k = idx;
            int j = 0;
            while (j < xLength - 1) {
                k++;
                if (k >= xLength) {
                    break;
                }
                a[k] -= a[idx] * x[j + 1];
                j++;
            }
            idx++;
        }

        /* Scale the coefficients to the signal energy */
        double norm = 0.0;
        i = 0;
        while (i < xLength) {
            norm += Math.pow (a[i], 2.0);
            i++;
        }
        // Scaling makes the squares of a sum to sse; for example, sse 4 and norm 1 give a scale of
        // 2.
        double scale = Math.sqrt (sse / norm);
        i = 0;
        while (i < xLength) {
            a[i] *= scale;
            i++;
        }

        /* Store the coefficients in x, shifted by one position */
        i = 0;
        while (i < xLength - 1) {
            x[i + 1] = a[i];
            i++;
        }
        // a[xLength - 1] has no slot left after the shift and is dropped.
        x[0] = 0.0;
    }

    // Levinson-style recursion over the autocorrelation lx and the right-hand side ly;
    // the solution is written to x and the reflection terms to k
    	private static void updateStep(double[] lx, double[] ly, double[] x, double[] k) {

                // The zero-lag values are kept here because the left shift discards them; the
                // final shift restores lx and ly.
                double t0 = lx[0];
                double t1 = ly[0];

                // shift lx and ly one position to the left
                int i = 1;
                while (i < x.length) {

                        ly[i-1] = ly[i];
                        lx[i-1] = lx[i];
                        i++;
                }

                ly[x.length - 1] = 0;
                lx[x.length - 1] = 0;

                // lx[0] now holds the original lag 1. With t0 at 2 and lag 1 equal to 1, k[0] is
                // -0.5 and err is 1.5.
                k[0] = -lx[0] / t0;
                double err = t0 + k[0] * lx[0];
                double cross = lx[1] + k[0] * lx[0];

                x[0] = (ly[0] + t1 * k[0]) / err;

                double alpha = t1 / t0 + x[0] * k[0];
                double beta = alpha * lx[1] + x[0] * lx[0];
                double gamma;
                int idxUeven;
                int idxLower;
                int idxHigh;
                double tmp;
                double delta;


                i = 1;
                while (i < (x.length - 1)) {

                        // For i of 3, the pair k[0] and k[2] is updated, then the middle k[1]
                        // alone, and the loop breaks; tmp keeps both ends of a pair on their
                        // pre-step values.
                        idxUeven = (i+1)/2;

                        gamma = -cross / err;

                        // update k pairwise from both ends
                        int ii = 0;
                        while (ii < idxUeven) {

                                idxLower = ii;
                                idxHigh = i - ii - 1;

                                tmp = k[idxLower];
                                k[idxLower] = k[idxLower] + (gamma * k[idxHigh]);
                                if (idxHigh - idxLower <= 0) {
                                        break;
                                }
                                k[idxHigh] = k[idxHigh] + (gamma * tmp);
                                ii++;
                        }

                        k[i] = gamma;
                        err = err + gamma * cross;
                        cross = lx[i + 1];

                        int iii = 0;
                        while (iii <= i) {

                                cross = cross + lx[iii] * k[i-iii];
                                iii++;
                        }

                        delta = (ly[i] - beta) / err;

                        ii = 0;
                        while (ii <= i - 1) {

                                x[ii] = x[ii] + delta * k[i - ii - 1];
                                ii++;
                        }

                        alpha = alpha + delta * k[i];
                        x[i] = delta;
                        beta = alpha * lx[i + 1];
                        int iiii = 0;
                        while (iiii <= i) {

                                beta = beta + x[iiii] * lx[i - iiii];
                                iiii++;
                        }
                        i++;
                }

                // shift x, lx and ly one position to the right
                int w = 0;
                while (w < x.length - 1) {
                        int pos = x.length - 1 - w;
                        x[pos] = x[pos - 1];
                        lx[pos] = lx[pos - 1];
                        ly[pos] = ly[pos - 1];
                        w++;
                }
                x[0] = alpha;
                ly[0] = t1;
                lx[0] = t0;

        }
}
