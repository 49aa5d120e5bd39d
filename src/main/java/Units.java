/*
 * Static numeric helpers: rounding and multiples, orders of magnitude, minimum, maximum and sums
 * that skip the MISSING marker -999.999, and unit conversions. Array helpers compare entries with
 * MISSING by exact equality, so only that exact value counts as missing.
 */
import static java.lang.Math.abs;
import static java.lang.Math.ceil;
import static java.lang.Math.floor;
import static java.lang.Math.pow;

import java.math.BigDecimal;

public final class Units {

	public static double MISSING = -999.999;
	public static double EPSILON = 1e-5;
	
	public static int roundToInt(double a) {
		int r;
		// Picks whichever of ceil and floor is nearer; on a tie floor wins, so 2.5 gives 2 and
		// -2.5 gives -3.
		if (abs(a - ceil(a)) < abs(a - floor(a))) {
			r = (int) ceil(a);
		} else {
			r = (int) floor(a);
		}
		return r;
	}

	public static double min(double[] list) {
		double result = Double.MAX_VALUE;
		for (int i = 0; i < list.length; i++) {
			if (list[i] != MISSING && list[i] < result) {
				result = list[i];
			}
		}
		// If nothing below Double.MAX_VALUE was found, as with an empty or all-missing array,
		// MISSING is returned.
		if (result == Double.MAX_VALUE) {
			result = MISSING;
		}
		return result;
	}

	public static double max(double[] list) {
		double result = -Double.MAX_VALUE;
		for (int i = 0; i < list.length; i++) {
			if (list[i] != MISSING && list[i] > result) {
				result = list[i];
			}
		}
		if (result == -Double.MAX_VALUE) {
			result = MISSING;
		}
		return result;
	}
	
	public static double maxWithAbs(double[] list, boolean isAbs) {
		if (!isAbs) return max(list);
		
		// Starting at 0 means an empty or all-missing array gives 0 rather than MISSING; {-7, 3}
		// gives 7.
		double result = 0;
		for (double a: list) {
			if (a != MISSING && abs(a) > result) {
				result = abs(a);
			}
		}
		return result;
	}
	
	public static float[] toFloatArray(double[] list) {
		float[] result = new float[list.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (float) list[i];
		}
		return result;
	}

	public static double round(double a, int precision) {
		double p = Math.pow(10, precision);
		double r = p * a;
		// Math.rint rounds halves to the even neighbour, so round(2.5, 0) is 2.0, while
		// round(3.14159, 2) goes 314.159 to 314 to 3.14.
		return Math.rint(r) / p;
	}
	
	public static boolean isEven(int n) {
		double half = n / 2.0;
		// Works for negatives too: -3 halves to -1.5, whose floor is -2, leaving 0.5, so false.
		if (half - floor(half) == 0) return true;
		return false;
	}
	
	public static double orderOfMagnitude(double n) {
		double result = 1;
		// Only powers from 1e-8 to 1e8 are tried; 345 gives 100, and 0 or values outside that
		// range give 1.
		for (int i = -8; i <= 8; i++) {
			double p = Math.pow(10, i);
			double a = abs(n) / p;
			if (a >= 1 && a < 10) {
				result = p;
				break;
			}
		}
		return result;
	}
	
	public static int decimalPlaces(double d) {
		try {
			double a = orderOfMagnitude(d);
			String s = BigDecimal.valueOf(a).toPlainString();
			int decimalPoint = s.indexOf(".");
			int firstOne = s.indexOf("1");
			// For 345 the magnitude prints as 100.0, where the 1 precedes the point, so 0; a
			// magnitude printed as 0.01 gives 3 - 1 = 2.
			if (firstOne <= decimalPoint) {
				return 0;
			} else {
				return firstOne - decimalPoint;
			}
		} catch (Exception e) {
			return 0;
		}
		
	}
	
	public static double ceilToMultiple(double a, double m) {
		try {
			// A zero multiple returns a unchanged instead of letting a / m become infinite or NaN.
			if (m == 0) return a;
			return ceil(a / m) * m;
		} catch (Exception e) {
			return a;
		}
		
	}
	
	public static double floorToMultiple(double a, double m) {
		try {
			if (m == 0) return a;
			return floor(a / m) * m;
		} catch (Exception e) {
			return a;
		}
		
	}
	
	public static double roundToMultiple(double a, double m, boolean dir) {
		double floor = floor(a / m);
		// The tolerance scales with m; for a = 7, m = 5, 1.4 - 1 = 0.4 exceeds 0.0005, so dir true
		// gives 10 and false gives 5.
		if (a / m - floor > 0.0001 * m) {
			if (dir) {
				a = floor * m + m;  // round up
			} else {
				a = floor * m;	 	// round down
			}
		}
		return a;
	}
	
	public static boolean isMultiple(double a, double m) {
		double floor = floor(a / m);
		if (abs(a / m - floor) < 0.0001 * m) return true;
		return false;
	}
	
	public static double sumOfSquares(double[] list) {
		double result = 0;
		for (int i = 0; i < list.length; i++) {
			if (list[i] != MISSING) result += pow(list[i], 2);
		}
		return result;
	}
	
	/**
	 * Changes the array in place and leaves MISSING entries as they are.
	 */
	public static void scaleAll(double[] list, double scale) {
		for (int i = 0; i < list.length; i++) {
			if (list[i] != MISSING) list[i] *= scale;
		}
	}
	
	public static double feetToMeters(double a) {
		return a * 0.3048;
	}
	
	public static double metersToFeet(double a) {
		return a / 0.3048;
	}
	
	public static double feetToKilometers(double a) {
		return a * 0.0003048;
	}
	
	public static double kilometersToMeters(double a) {
		return a * 1000;
	}
	
	public static double metersToKilometers(double a) {
		return a / 1000;
	}
	
	public static double fahrenheitToCelsius(double a) {
		return (a - 32) * 5 / 9;
	}
	
	public static double celsiusToFahrenheit(double a) {
		return a * 9 / 5 + 32;
	}
	
	/**
	 * Uses 0.45359237 kg per pound and 0.00378541178 cubic metres per US gallon.
	 */
	public static double poundsPerGallonToKilogramsPerCubicMeter(double a) {
		return a * 0.45359237 / 0.00378541178;
	}
	
	public static double kilogramsPerCubicMeterToPoundsPerGallon(double a) {
		return a * 0.00378541178 / 0.45359237;
	}
	
	public static double cubicFeetToBarrels(double a) {
		return a * 0.17810793712693493;
	}
	
	public static double barrelsToCubicFeet(double a) {
		return a * 5.614572916463092;
	}
}
