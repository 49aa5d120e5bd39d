/**
 * Fits three straight-line least-squares models to samples taken at different angles, one fit per
 * value index, then derives combinations and rescales the slopes. fit is the entry point: allocate
 * resizes every array to N, the loop feeds each usable value into accumulate's running sums, solve
 * turns those sums into slopes and intercepts, and rescale adjusts their magnitudes. Results live
 * in public arrays indexed like the sample values and are replaced on every fit call, so they are
 * complete only after fit returns.
 */
public class LinearFitter {
	/**
	 * Values with magnitude below this count as no data, and sums at or below it skip rescaling.
	 */
	double epsilon = 1e-15;
	/**
	 * Indexes with fewer accepted values than this have their outputs zeroed in solve.
	 */
	int minCount = 4;

	/*
	 * Sums & counts used for the least squares method.
	 */
	int[] counts;
	/**
	 * Running sums per index for the tan model, where x is tan² of the angle and y is the value
	 * divided by cos².
	 */
	double[] tanSumXY, tanSumX, tanSumY, tanSumXX;
	/**
	 * Sin model: x is sin² and y is the raw value.
	 */
	double[] sinSumXY, sinSumX, sinSumY, sinSumXX;
	/**
	 * Mixed model: x is -2·cos²·sin² and y is the value times cos².
	 */
	double[] mixedSumXY, mixedSumX, mixedSumY, mixedSumXX;
	double maxSinSquared;

	public double[] tanSlope, sinSlope, mixedSlope, tanIntercept, sinIntercept, mixedIntercept, meanValue, sixFoldCombination, twoFoldCombination;
	/**
	 * Factor applied to sinSlope by rescale; stays 1.0 when the sin slope sum is at or below
	 * epsilon.
	 */
	public double scale = 1.0;
	/**
	 * Copy of sinSlope taken before rescaling.
	 */
	public double[] unscaledSinSlope;

	/*
	 * Fit linear models to every value index of the samples
	 */
	public void fit(Object[] samples, double[] angles, double limitAngle, int N) {
		// samples and angles are parallel, with angles in degrees; a null sample is skipped and
		// any other must hold at least N values.
		this.allocate(N);
		setDepth(limitAngle);

		double[] values = null;
		double phiN = 0;
		double sinSquaredPhiD;

		sinSquaredPhiD = Math.pow(Math.sin(Math.toRadians(limitAngle)), 2);
		for (int i = 0; i < samples.length; ++i) {
			values = (double[]) samples[i];
			phiN = Math.toRadians(angles[i]);

			if (values != null) {
				for (int j = 0; j < N; ++j) {
					// skip no-data values
					if (Math.abs(values[j]) < epsilon) {
						continue;
					}

					// skip samples whose angle exceeds the limit
					double sinSquared = Math.pow(Math.sin(phiN), 2);
					// Comparing sin² keeps angles within the limit on either side of zero: for a
					// 30° limit sin² is 0.25, so 45° (0.5) is skipped and -20° (about 0.117) is
					// kept.
					if (sinSquared > sinSquaredPhiD) {
						continue;
					}

					double cosSquared = Math.pow(Math.cos(phiN), 2);

					accumulate(j, values
							, Math.pow(Math.tan(phiN), 2)
							, cosSquared
							, sinSquared
					);
				}
			}
		}

		solve();
		rescale();
	}

	private void setDepth(double angle) {
		maxSinSquared = Math.pow(Math.sin(Math.toRadians(angle)), 2);
	}

	private void accumulate(int index, double[] values, double tanSquared, double cosSquared, double sinSquared) {
		counts[index] += 1;
		// Each model keeps Σxy, Σx, Σy and Σx²; here y is value/cos², so xy is value·tan²/cos².
		tanSumXY[index] += values[index] * tanSquared / cosSquared;
		tanSumX[index] += tanSquared;
		tanSumY[index] += values[index] / cosSquared;
		tanSumXX[index] += Math.pow(tanSquared, 2);
		sinSumXY[index] += values[index] * sinSquared;
		sinSumX[index] += sinSquared;
		sinSumY[index] += values[index];
		sinSumXX[index] += Math.pow(sinSquared, 2);
		// Subtracting builds the sums with x = -2·cos²·sin², so Σxy and Σx are accumulated with
		// that negative sign.
		mixedSumXY[index] -= 2 * cosSquared * sinSquared * values[index] * cosSquared;
		mixedSumX[index] -= 2 * cosSquared * sinSquared;
		mixedSumY[index] += values[index] * cosSquared;
		mixedSumXX[index] += 4 * Math.pow(cosSquared * sinSquared, 2);
	}

	/*
	 * Fit the models to the summed values
	 */
	private void solve() {
		int flag = MainMenuBar.getFlagMask();
		double numerator = 0;
		double denominator = 0;
		for (int i = 0; i < counts.length; ++i) {
			// Outputs are zeroed; only a nonzero flag mask moves on to the next index, otherwise
			// the fit below still runs on whatever was counted.
			if (counts[i] < minCount) { // too few samples to fit
				sinSlope[i] = 0;
				tanSlope[i] = 0;
				mixedSlope[i] = 0;
				tanIntercept[i] = 0;
				sinIntercept[i] = 0;
				mixedIntercept[i] = 0;
				meanValue[i] = 0;
				sixFoldCombination[i] = 0;
				twoFoldCombination[i] = 0;

				if (flag != 0) {
					continue;
				}
			}

			// slopes of the three least-squares fits
			numerator = (counts[i] * tanSumXY[i]) - (tanSumX[i] * tanSumY[i]);
			// Least-squares slope (nΣxy − ΣxΣy) / (nΣx² − (Σx)²); points (0,1),(1,3),(2,5),(3,7)
			// give (4·34 − 6·16)/(4·14 − 36) = 40/20 = 2.
			denominator = (counts[i] * tanSumXX[i]) - Math.pow(tanSumX[i], 2);
			tanSlope[i] = numerator / denominator;

			numerator = (counts[i] * sinSumXY[i]) - (sinSumX[i] * sinSumY[i]);
			denominator = (counts[i] * sinSumXX[i]) - Math.pow(sinSumX[i], 2);
			sinSlope[i] = numerator / denominator;

			numerator = (counts[i] * mixedSumXY[i]) - (mixedSumX[i] * mixedSumY[i]);
			denominator = (counts[i] * mixedSumXX[i]) - Math.pow(mixedSumX[i], 2);
			mixedSlope[i] = numerator / denominator;

			// intercepts
			tanIntercept[i] = (tanSumY[i] - (tanSlope[i] * tanSumX[i])) / counts[i];

			// Intercept is (Σy − slope·Σx)/n; the points above give (16 − 12)/4 = 1.
			sinIntercept[i] = (sinSumY[i] - (sinSlope[i] * sinSumX[i])) / counts[i];

			mixedIntercept[i] = (mixedSumY[i] - (mixedSlope[i] * mixedSumX[i])) / counts[i];

			// Mean of the accepted raw values, used by rescale as the reference for both
			// combinations.
			meanValue[i] = sinSumY[i] / counts[i];

			// With sin intercept 1 and slope 2 this is 6 − 4 = 2, and the two-fold form below
			// gives 2 − 4 = -2.
			sixFoldCombination[i] = (6 * sinIntercept[i]) - (2 * sinSlope[i]);

			twoFoldCombination[i] = (2 * sinIntercept[i]) - (2 * sinSlope[i]);
		}
	}

	/**
	 * Every output and sum array starts fresh at length n, so the sums begin at zero and earlier
	 * results are dropped.
	 */
	private void allocate(int n) {
		tanSlope = null;
		sinSlope = null;
		mixedSlope = null;
		tanIntercept = null;
		sinIntercept = null;
		mixedIntercept = null;
		meanValue = null;
		sixFoldCombination = null;
		twoFoldCombination = null;
		counts = null;
		tanSumXY = null;
		tanSumX = null;
		tanSumY = null;
		tanSumXX = null;
		sinSumXY = null;
		sinSumX = null;
		sinSumY = null;
		sinSumXX = null;
		mixedSumXY = null;
		mixedSumX = null;
		mixedSumY = null;
		mixedSumXX = null;
		tanSlope = new double[n];
		sinSlope = new double[n];
		mixedSlope = new double[n];
		tanIntercept = new double[n];
		sinIntercept = new double[n];
		mixedIntercept = new double[n];
		meanValue = new double[n];
		sixFoldCombination = new double[n];
		twoFoldCombination = new double[n];
		counts = new int[n];
		tanSumXY = new double[n];
		tanSumX = new double[n];
		tanSumY = new double[n];
		tanSumXX = new double[n];
		sinSumXY = new double[n];
		sinSumX = new double[n];
		sinSumY = new double[n];
		sinSumXX = new double[n];
		mixedSumXY = new double[n];
		mixedSumX = new double[n];
		mixedSumY = new double[n];
		mixedSumXX = new double[n];
	}

	/*
	 * Scale the slopes to the magnitude of the matching intercepts
	 */
	private void rescale() {
		double sinInterceptSum = Units.sumOfSquares(sinIntercept);
		double sinSlopeSum = Units.sumOfSquares(sinSlope);
		unscaledSinSlope = (double[]) UiHelper.copyDoubleArray(sinSlope);
		// The factor is the square root of the intercept sum over the slope sum; sums of 25 and 1
		// give 5.
		scale = (sinSlopeSum > epsilon) ? Math.sqrt(sinInterceptSum / sinSlopeSum) : 1.0;
		if (sinSlopeSum > epsilon) {
			Units.scaleAll(sinSlope, scale);
		}

		double tanInterceptSum = Units.sumOfSquares(tanIntercept);
		double tanSlopeSum = Units.sumOfSquares(tanSlope);
		if (tanSlopeSum > epsilon) {
			// Tan and mixed slopes are scaled the same way, but their factors are not stored.
			Units.scaleAll(tanSlope, Math.sqrt(tanInterceptSum / tanSlopeSum));
		}

		double mixedInterceptSum = Units.sumOfSquares(mixedIntercept);
		double mixedSlopeSum = Units.sumOfSquares(mixedSlope);
		if (mixedSlopeSum > epsilon) {
			Units.scaleAll(mixedSlope, Math.sqrt(mixedInterceptSum / mixedSlopeSum));
		}

		double meanSum = Units.sumOfSquares(meanValue);
		double sixFoldSum = Units.sumOfSquares(sixFoldCombination);
		double twoFoldSum = Units.sumOfSquares(twoFoldCombination);
		if (sixFoldSum > epsilon) {
			// Both combinations are scaled against the meanValue sum rather than an intercept sum.
			Units.scaleAll(sixFoldCombination, Math.sqrt(meanSum / sixFoldSum));
		}
		if (twoFoldSum > epsilon) {
			Units.scaleAll(twoFoldCombination, Math.sqrt(meanSum / twoFoldSum));
		}
	}
}
