/*
 * Checks NumericUtils on fixed inputs: that the statistics and scaling skip the missing-value
 * marker, that the rounding helpers follow their step or decimal count, and that the unit
 * conversions match known factors.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumericUtilsTest {

	@Test
	public void missingValuesAreLeftOutOfTheStatistics() {
		double m = NumericUtils.missingValue;
		double[] values = { 4.0, m, -9.0, 2.5 };
		assertEquals(-9.0, NumericUtils.min(values), 0.0);
		assertEquals(4.0, NumericUtils.max(values), 0.0);
		// true compares magnitudes, giving |-9| = 9, while false gives the plain maximum, 4.
		assertEquals(9.0, NumericUtils.maxAbs(values, true), 0.0);
		assertEquals(4.0, NumericUtils.maxAbs(values, false), 0.0);
		// A leading missing value is not taken as the largest magnitude.
		assertEquals(5.0, NumericUtils.maxAbs(new double[] { m, -5.0, 2.0 }, true), 0.0);
		// 16 + 81 + 6.25 = 103.25, with the missing value left out.
		assertEquals(103.25, NumericUtils.sumOfSquares(values), 1e-12);
		NumericUtils.scale(values, -2.0);
		// Scaling by -2 leaves the marker itself unchanged.
		assertArrayEquals(new double[] { -8.0, m, 18.0, -5.0 }, values, 0.0);
		// An array holding only the marker returns the marker.
		assertEquals(m, NumericUtils.max(new double[] { m }), 0.0);
		assertArrayEquals(new float[] { -8f, 18f }, NumericUtils.toFloats(new double[] { -8.0, 18.0 }), 0f);
	}

	@Test
	public void roundingFollowsTheStep() {
		assertEquals(4, NumericUtils.roundToInt(3.5001));
		assertEquals(2.35, NumericUtils.roundToDecimals(2.3456, 2), 1e-12);
		// true rounds 21 up to the next multiple of 10 and false rounds it down, while 20, already
		// a multiple, stays 20.
		assertEquals(30.0, NumericUtils.roundToStep(21.0, 10.0, true), 1e-12);
		assertEquals(20.0, NumericUtils.roundToStep(21.0, 10.0, false), 1e-12);
		assertEquals(20.0, NumericUtils.roundToStep(20.0, 10.0, true), 1e-12);
		assertTrue(NumericUtils.isMultiple(0.75, 0.25));
		assertFalse(NumericUtils.isMultiple(0.8, 0.25));
		// 7.1 rises to 3 × 2.5 = 7.5, and 7.4 falls to 2 × 2.5 = 5.0.
		assertEquals(7.5, NumericUtils.ceilToMultiple(7.1, 2.5), 1e-12);
		assertEquals(5.0, NumericUtils.floorToMultiple(7.4, 2.5), 1e-12);
		// 0.004 needs three decimal places.
		assertEquals(3, NumericUtils.decimalPlaces(0.004));
	}

	@Test
	public void gasOilRatioConvertsBetweenCubicMetresAndCubicFeetPerBarrel() {
		// 1 m3/m3 is 5.6146 scf/bbl, the factor the PVT correlations use for their ratio.
		assertEquals(561.4572916463092, NumericUtils.cubicMetersToCubicFeet(100.0), 1e-9);
		// The round trip must give back the input within 1e-9.
		assertEquals(100.0, NumericUtils.cubicFeetToCubicMeters(NumericUtils.cubicMetersToCubicFeet(100.0)), 1e-9);
		assertEquals(30.48, NumericUtils.feetToMeters(100.0), 1e-12);
		// (100 - 32) × 5 / 9 = 37.777…
		assertEquals(37.7777777, NumericUtils.fahrenheitToCelsius(100.0), 1e-6);
	}
}
