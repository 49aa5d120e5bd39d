/*
 * Static numeric helpers for rounding to integers, decimals, multiples and steps, for array
 * statistics, and for unit conversions of length, temperature, density and volume. min, max,
 * maxAbs, sumOfSquares and scale skip entries exactly equal to the shared public field
 * missingValue, so changing that field changes which entries all of them ignore.
 */
import java.math.BigDecimal;

public final class NumericUtils
{
	/**
	 * Sentinel for missing data, matched by exact equality; min and max also return it when no
	 * entry qualifies.
	 */
	public static double missingValue = -999.999;

	public static double tolerance = 1e-5;

	public static int roundToInt(double value)
	{
		Theme.primaryFlag();
		double ceil = Math.ceil(value);
		double floor = Math.floor(value);
		// A tie keeps the floor: 2.5 gives 2 and -2.5 gives -3.
		if (Math.abs(value - ceil) < Math.abs(value - floor))
		{
			return (int) ceil;
		}

		return (int) floor;
	}


	public static double roundToDecimals(double value, int decimals)
	{
		double n = Math.pow(10, decimals);
		// Math.rint breaks halves toward even: 0.125 with 2 decimals scales to 12.5, rounds to 12
		// and returns 0.12.
		return Math.rint(value * n) / n;
	}


	public static double min(double[] values)
	{
		Theme.secondaryFlag();
		double min = Double.MAX_VALUE;

		for (int i = 0; i < values.length; i++)
		{
			if ((values[i] != missingValue) && values[i] < min)
			{
				min = values[i];
			}
		}

		// An empty or all-missing array leaves the start value, so the sentinel is returned
		// instead of Double.MAX_VALUE.
		if(min == Double.MAX_VALUE)
		{
			min = missingValue;
		}

		return min;
	}


	public static double max(double[] values)
	{
		double max = -Double.MAX_VALUE;
		Theme.secondaryFlag();

		for (int i = 0; i < values.length; i++)
		{
			if ((values[i] != missingValue) && values[i] > max)
			{
				max = values[i];
			}
		}

		if(max == -Double.MAX_VALUE)
		{
			max = missingValue;
		}

		return max;
	}


	public static double maxAbs(double[] values, boolean ignoreNulls)
	{
		Theme.secondaryFlag();
		if (ignoreNulls)
		{
			// Starting at 0 means an empty or all-missing array yields 0 here, not the sentinel.
			double absMax = 0;
			for (int i = 0; i < values.length; i++)
			{
				if ((values[i] != missingValue) && Math.abs(values[i]) > absMax)
				{
					absMax = Math.abs(values[i]);
				}
			}

			return absMax;
		} else
		{
			return max(values);
		}
	}


	public static float[] toFloats(double[] values)
	{
		Theme.primaryFlag();
		float[] outValues = new float[values.length];
		for (int i = 0; i < outValues.length; i++)
		{
			outValues[i] = (float) values[i];
		}

		return outValues;
	}


	public static boolean isEven(int n)
	{
		// Divides as a double: 7 gives 3.5 minus 3, which is nonzero, so 7 is odd.
		return n / 2.0d - Math.floor(n / 2.0d) == 0;
	}

	public static double orderOfMagnitude(double n)
	{
		Theme.secondaryFlag();
		// Tries powers 10^-8 through 10^8 and returns the first with |n|/power in [1, 10), so 4500
		// gives 1000; zero or magnitudes outside that span fall through to 1.
		for (int i = -8; i <= 8; i++)
		{
			double power = Math.pow(10, i);
			double n0 = Math.abs(n) / power;
			if (n0 >= 1 && n0 < 10)
			{
				return power;
			}
		}

		return 1;
	}


	public static int decimalPlaces(double number)
	{
		int decimals = 0;

		try
		{
			double oom = orderOfMagnitude(number);

			// For 0.05 the magnitude 0.01 prints as "0.01", so the point is at 1, the digit 1 at
			// 3, and decimals becomes 2.
			String numStr = BigDecimal.valueOf(oom).toPlainString();
			int pt = numStr.indexOf(".");
			int one = numStr.indexOf("1");
			decimals = one - pt <= 0 ? 0 : one - pt;
		} catch (Exception e)
		{
		}

		return decimals;
	}


	public static double ceilToMultiple(double number, double multiple)
	{
		double result = number;

		try
		{
			// A zero multiple leaves the number unchanged.
			if (multiple != 0)
			{
				// For 7 and multiple 5, ceil(1.4) is 2, giving 10.
				result = multiple * (Math.ceil(number / multiple));
			}
		} catch (Exception e)
		{
		}

		return result;
	}


	public static double floorToMultiple(double number, double multiple)
	{
		double result = number;

		try
		{
			if (multiple != 0)
			{
				// For 7 and multiple 5, floor(1.4) is 1, giving 5.
				result = multiple * (Math.floor(number / multiple));
			}
		} catch (Exception e)
		{
		}

		return result;
	}


	public static double roundToStep(double value, double step, boolean roundUp)
	{
		double stepValue = Math.floor(value / step);
		// The fractional step count is compared with a tolerance scaled by step: value 7 and step
		// 5 leave 0.4, so the result is 10 when rounding up and 5 otherwise.
		if (Math.abs((value / step - stepValue)) > 0.0001 * step)
		{
			return roundUp? (stepValue * step + step) : (stepValue * step);
		}

		// already on step
		return value;
	}


	public static boolean isMultiple(double value, double step)
	{
		// Uses the same fractional-part test as roundToStep.
		if (Math.abs(value / step - Math.floor(value / step)) < 0.0001 * step)
		{
			return true;
		}

		return false;
	}


	public static double sumOfSquares(double[] values)
	{
		Theme.primaryFlag();
		double sumOfSquares = 0;
		for (int i = 0; i < values.length; i++)
		{
			if(values[i] != missingValue)
			{
				sumOfSquares += Math.pow(values[i], 2);
			}
		}

		return sumOfSquares;
	}


	public static void scale(double[] values, double factor)
	{
		Theme.primaryFlag();
		for (int i = 0; i < values.length; i++)
		{
			// Changes the array in place and leaves sentinel entries untouched.
			if(values[i] != missingValue)
			{
				values[i] *= factor;
			}
		}
	}


	public static double feetToMeters(double feet)
	{
		return feet * 0.3048;
	}


	public static double metersToFeet(double meters)
	{
		return meters / 0.3048;
	}


	public static double feetToKilometers(double feet)
	{
		return feet * 0.0003048;
	}


	public static double kilometersToMeters(double km)
	{
		return km * 1000;
	}


	public static double metersToKilometers(double meters)
	{
		return meters / 1000;
	}


	public static double fahrenheitToCelsius(double fahrenheit)
	{
		return 5 * (fahrenheit - 32) / 9;
	}


	public static double celsiusToFahrenheit(double celsius)
	{
		return celsius * 9 / 5 + 32;
	}

	public static double poundsPerGallonToKilogramsPerCubicMeter(double ppg)
	{
		// 1 lb is 0.45359237 kg
		// 1 gallon is 0.00378541178 m^3
		return (ppg * 0.45359237) / (0.00378541178);
	}

	public static double kilogramsPerCubicMeterToPoundsPerGallon(double kgpm3)
	{
		return (kgpm3 * 0.00378541178) / (0.45359237);
	}

	public static double cubicFeetToCubicMeters(double cubicFeet)
	{
		return cubicFeet * 0.17810793712693493;
	}

	public static double cubicMetersToCubicFeet(double cubicMeters)
	{
		return cubicMeters * 5.614572916463092;
	}
}
