import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ToeplitzSolverTest {

	// Solves the loaded autocorrelation system R y = e1 by elimination, the check the solvers must meet.
	private static double[] solveDirect(double[] x) {
		int n = x.length;
		double[] r = new double[n];
		for (int k = 0; k < n; k++)
			for (int i = 0; i < n - k; i++)
				r[k] += x[i] * x[i + k];
		r[0] *= 1.001;
		double[][] m = new double[n][n + 1];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++)
				m[i][j] = r[Math.abs(i - j)];
		}
		m[0][n] = 1.0;
		for (int p = 0; p < n; p++)
			for (int i = p + 1; i < n; i++) {
				double f = m[i][p] / m[p][p];
				for (int j = p; j <= n; j++)
					m[i][j] -= f * m[p][j];
			}
		double[] y = new double[n];
		for (int i = n - 1; i >= 0; i--) {
			double s = m[i][n];
			for (int j = i + 1; j < n; j++)
				s -= m[i][j] * y[j];
			y[i] = s / m[i][i];
		}
		return y;
	}

	@Test
	public void filterInvertsTheSolutionOfTheToeplitzSystem() {
		double[] input = { 1.0, 0.5, -0.25, 0.1, 0.05 };
		double[] a = input.clone();
		double[] b = input.clone();
		ToeplitzSolver.solve(a);
		LevinsonSolver.solve(b);
		assertArrayEquals(a, b, 1e-12);
		assertEquals(0.0, a[0], 0.0);

		double[] y = solveDirect(input);
		int n = input.length;
		// The filter h (a[1..]) convolved with y / y[0] leaves a spike and zeros.
		for (int i = 1; i < n - 1; i++) {
			double s = 0.0;
			for (int k = 0; k <= i; k++)
				s += y[k] / y[0] * a[i - k + 1];
			assertEquals(0.0, s, 1e-9);
		}
		double energy = 0.0, norm = 0.0;
		for (double v : input)
			energy += v * v;
		for (int i = 1; i < n; i++)
			norm += a[i] * a[i];
		// The filter keeps the energy of the input, less its last (dropped) coefficient.
		assertEquals(true, norm <= energy + 1e-12);
	}
}
