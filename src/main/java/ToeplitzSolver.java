public class ToeplitzSolver {
   /*
    * Replaces column by a filter derived from its autocorrelation: the
    * filter is rescaled to the energy of the input, column[0] becomes 0
    * and column[1..] receive the filter coefficients.
    */
   public static void solve(double[] column) {
      int i, j, k;
      int n = column.length;
      double[] r = new double[n];
      double[] h = new double[n];
      double[] w = new double[n];
      double energy = 0.0;

      // Energy is summed before solveStep, which overwrites column with its solution.
      for (i = 0; i < n; i++) {
         energy += Math.pow(column[i], 2.0);
      }
      h[0] = 1.0;

      /* autocorrelation */
      for (k = 0; k < n; k++) {
         for (i = 0; i < n - k; i++) {
            r[k] += column[i] * column[i + k];
         }
      }

      /* slight loading of the main diagonal */
      r[0] *= 1.0 + 0.1 * 0.01;
      // r[0] is now 0.1% larger, e.g. 2.0 becomes 2.002; h = [1, 0, ...] is the right-hand side.
      solveStep(r, h, column, w);

      /* divide h by the polynomial left in column */
      for (i = 0; i < n; i++) {
         // column[0] holds mu from solveStep; a zero there gives infinities.
         h[i] /= column[0];
         j = i;
         for (k = 0; k < n - 1; k++) {
            j++;
            if (j >= n) {
               break;
            }
            h[j] -= h[i] * column[k + 1];
         }
      }

      /* rescale to the energy of the input */
      double norm = 0.0;
      for (i = 0; i < n; i++) {
         norm += Math.pow(h[i], 2.0);
      }
      // An all-zero column gives energy 0 and r[0] 0, so every result becomes NaN.
      double scale = Math.sqrt(energy / norm);
      for (i = 0; i < n; i++) {
         h[i] *= scale;
      }

      for (i = 0; i < n - 1; i++) {
         column[i + 1] = h[i];
      }
      column[0] = 0.0;
   }

   /*
    * Levinson-type recursion on the Toeplitz system given by r_in, with x as
    * right-hand side; the solution is written to _y, _w is work space.
    * r_in and x are shifted during the work and put back at the end.
    */
   private static void solveStep(double[] r_in, double[] x, double[] _y,
         double[] _w) {
      double r_in_0 = r_in[0];
      double x_0 = x[0];
      // r_in, x and _w must be at least M long; M below 2 fails at r_in[1].
      int M = _y.length;
      int i, k;

      for (i = 1; i < M; i++) {
         x[i - 1] = x[i];
         r_in[i - 1] = r_in[i];
      }
      x[M - 1] = 0.0;
      r_in[M - 1] = 0.0;
      _w[0] = -r_in[0] / r_in_0;

      double theta = r_in_0 + _w[0] * r_in[0];
      double beta = r_in[1] + _w[0] * r_in[0];
      double alpha = (x[0] + x_0 * _w[0]) / theta;
      _y[0] = alpha;
      double mu = x_0 / r_in_0 + alpha * _w[0];
      double delta = mu * r_in[1] + _y[0] * r_in[0];

      for (k = 1; k < M - 1; k++) {
         double gamma = -beta / theta;
         int half = (k + 1) / 2;

         /* update the work vector symmetrically from both ends */
         for (i = 0; i < half; i++) {
            int j = k - i - 1;
            // The old _w[i] is kept because _w[j] must use its value before this update.
            double w_i = _w[i];
            _w[i] += gamma * _w[j];
            // Skips the middle element, reached twice when k is odd, e.g. k=3 gives i=j=1.
            if (j > i) {
               _w[j] += gamma * w_i;
            }
         }
         _w[k] = gamma;
         theta += gamma * beta;

         beta = r_in[k + 1];
         for (i = 0; i <= k; i++) {
            beta += r_in[i] * _w[k - i];
         }

         double step = (x[k] - delta) / theta;
         for (i = 0; i <= k - 1; i++) {
            _y[i] += step * _w[k - i - 1];
         }
         mu += step * _w[k];
         _y[k] = step;

         delta = mu * r_in[k + 1];
         for (i = 0; i <= k; i++) {
            delta += _y[i] * r_in[k - i];
         }
      }

      for (i = 0; i < M - 1; i++) {
         int m = M - 1 - i;
         _y[m] = _y[m - 1];
         r_in[m] = r_in[m - 1];
         x[m] = x[m - 1];
      }
      _y[0] = mu;
      x[0] = x_0;
      r_in[0] = r_in_0;
   }
}
