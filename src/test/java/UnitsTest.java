/*
 * Unit tests that check the static helpers of Units (list statistics, rounding, unit conversions),
 * GeometryUtil.tickInterval, and ByteSubstitution's byte-for-byte text translation with its
 * inverse table. Each test builds its own inputs, so the tests share no state and can run in any
 * order.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnitsTest {

	@Test
	public void missingValuesAreSkippedByTheListHelpers() {
		double m = Units.MISSING;
		// The two missing entries sit between real values, so each helper must skip them mid-list
		// and not just at the ends.
		double[] list = { 3.0, m, -7.0, m, 5.0 };
		assertEquals(-7.0, Units.min(list), 0.0);
		assertEquals(5.0, Units.max(list), 0.0);
		// The largest magnitude here comes from -7, and with the flag set it comes back positive.
		assertEquals(7.0, Units.maxWithAbs(list, true), 0.0);
		// A leading missing value is not taken as the largest magnitude.
		assertEquals(5.0, Units.maxWithAbs(new double[] { m, -5.0, 2.0 }, true), 0.0);
		// Only real values count: 9 + 49 + 25 = 83.
		assertEquals(83.0, Units.sumOfSquares(list), 1e-12);
		Units.scaleAll(list, 2.0);
		// The list is scaled in place, and the missing entries keep their marker value.
		assertArrayEquals(new double[] { 6.0, m, -14.0, m, 10.0 }, list, 0.0);
		// A list of nothing but missing values has neither minimum nor maximum.
		assertEquals(m, Units.min(new double[] { m, m }), 0.0);
		assertEquals(m, Units.max(new double[] { m }), 0.0);
	}

	@Test
	public void roundingToMultiplesAndDecimals() {
		assertEquals(3, Units.roundToInt(2.6));
		assertEquals(-3, Units.roundToInt(-2.6));
		assertEquals(1.24, Units.round(1.2361, 2), 1e-12);
		assertEquals(15.0, Units.ceilToMultiple(11.0, 5.0), 0.0);
		assertEquals(10.0, Units.floorToMultiple(14.0, 5.0), 0.0);
		// A step of zero leaves the value as it is.
		assertEquals(11.0, Units.ceilToMultiple(11.0, 0.0), 0.0);
		// With the flag set, 12 goes up to the next multiple, 15; without it, it goes down to 10.
		assertEquals(15.0, Units.roundToMultiple(12.0, 5.0, true), 1e-12);
		assertEquals(10.0, Units.roundToMultiple(12.0, 5.0, false), 1e-12);
		// A value already on a multiple stays where it is.
		assertEquals(10.0, Units.roundToMultiple(10.0, 5.0, true), 1e-12);
		assertTrue(Units.isMultiple(20.0, 5.0));
		assertFalse(Units.isMultiple(21.0, 5.0));
		assertTrue(Units.isEven(-4));
		assertFalse(Units.isEven(7));
		// Only the size counts, so -345 gives 100.
		assertEquals(100.0, Units.orderOfMagnitude(-345.0), 0.0);
		assertEquals(2, Units.decimalPlaces(0.05));
		assertEquals(0, Units.decimalPlaces(250.0));
	}

	@Test
	public void conversionsGoBothWays() {
		assertEquals(100.0, Units.fahrenheitToCelsius(212.0), 1e-12);
		assertEquals(212.0, Units.celsiusToFahrenheit(100.0), 1e-12);
		assertEquals(1000.0, Units.metersToFeet(Units.feetToMeters(1000.0)), 1e-9);
		// 1000 ft is 304.8 m, which is 0.3048 km.
		assertEquals(0.3048, Units.feetToKilometers(1000.0), 1e-12);
		assertEquals(5.0, Units.cubicFeetToBarrels(Units.barrelsToCubicFeet(5.0)), 1e-9);
		assertEquals(1.0, Units.kilogramsPerCubicMeterToPoundsPerGallon(
				Units.poundsPerGallonToKilogramsPerCubicMeter(1.0)), 1e-12);
		assertEquals(119.826, Units.poundsPerGallonToKilogramsPerCubicMeter(1.0), 1e-3);
	}

	@Test
	public void tickIntervalKeepsTheTickCountWithinTheLimit() {
		// A range of 100 with at most 5 ticks gives a step of 20, so 100 / 20 = 5 ticks.
		assertEquals(20.0, GeometryUtil.tickInterval(100.0, 5), 1e-9);
		// A step of 0.5 over 4 gives 8 ticks, which fits within 10.
		assertEquals(0.5, GeometryUtil.tickInterval(4.0, 10), 1e-9);
		// No step in the table is large enough.
		assertEquals(0.0, GeometryUtil.tickInterval(5.0, -1), 0.0);
	}

	@Test
	public void textHeaderTranslationIsOneToOne() {
		byte[] ascii = "C 1 CLIENT".getBytes();
		byte[] ebcdic = new ByteSubstitution().transform(ascii);
		assertEquals((byte) 0xC3, ebcdic[0]);
		assertEquals((byte) 0x40, ebcdic[1]);
		assertEquals((byte) 0xF1, ebcdic[2]);
		// Every byte from 0 to 255 must come back unchanged through SBOX and then INVERSE, so the
		// mapping loses nothing.
		for (int i = 0; i < 256; i++)
			assertEquals((byte) i, ByteSubstitution.INVERSE[ByteSubstitution.SBOX[i] & 0xFF]);
		assertEquals(null, new ByteSubstitution().transform(null));
	}
}
