/**
 * Builds, for each of xCount evenly spaced x positions, a model curve from a Convolver plus
 * matching sample times, while tracking the overall value range. build first averages the speed
 * samples across the y range, checks two preconditions, then maps each x to a fractional sample
 * index and splits the averaged value across the two neighbouring indices with linear weights.
 * Results are held in public arrays indexed by x column, and errorMessage is null after a run
 * unless a check failed or an exception was thrown.
 */
public class CurveBuilder {
	public double[] xs;
	public double[] coordinates;
	public double[] widths;
	public double[] positions;
	public double baseOffset;
	public int pointCount;
	public Object[] samples;
	public Object[] models;
	public double minValue;
	public double maxValue;
	public String errorMessage;
	/**
	 * Divides cPlus when forming beta0; set once by the constructor.
	 */
	double radius;
	
	public CurveBuilder(double radius2sm) {
		radius = radius2sm;
	}

	public void build(WaveformSettings ws, double[] speedData, double cPlus, Convolver convolver, double secondsStart, double secondsEnd, double startX, double deltaX, int xCount, double yStart,
			double yEnd, double deltaY) {
		errorMessage = null;
		// Start min and max at opposite extremes so the first model's range replaces them.
		minValue = 9.9E100D;
		maxValue = -9.9E100D;
		double samplesPerCycle = ws.period * 1000.0D;
		// Number of sample slots spanning the time window, e.g. window 0 to 10 with
		// samplesPerCycle 2 gives 10 / 2 + 1 = 6.
		pointCount = (int) ((secondsEnd - secondsStart) / samplesPerCycle) + 1;
		int waveIndex = 0;
		double sum = 0.0D;
		int countPerPoint = 0;
		for (double y = yStart; y <= yEnd; y += deltaY) {
			int loopIndex = (int) (y / deltaY);
			// Samples equal to AppConfig.minValue are skipped, adding to neither the sum nor the
			// count.
			if (speedData[loopIndex] != AppConfig.minValue) {
				sum += speedData[loopIndex];
				countPerPoint++;
			}
		}
		if ((sum /= countPerPoint) < -2.0) {
			errorMessage = messages[0];
			return;
		}
		double theta0 = Math.toRadians(waveIndex);
		double beta0 = cPlus / radius * Math.sin(theta0);
		if (beta0 >= 1.0D) {
			errorMessage = messages[2];
			return;
		}
		xs = new double[xCount];
		coordinates = new double[xCount]; 
		int maxPosition = pointCount - 1;
		positions = new double[xCount];
		// Shift added to every position, e.g. period 0.001 and count 4 gives 0.004 / 0.002 = 2.
		baseOffset = (ws.period * ws.count / 0.002D);
		widths = new double[xCount];
		double[] sampleIndexes = new double[xCount];

		samples = new Object[xCount];
		models = new Object[xCount];
		try {
			for (int colOrRow = 0; colOrRow < xCount; colOrRow++) {
				xs[colOrRow] = startX + colOrRow * deltaX;
				coordinates[colOrRow] =  startX + colOrRow * deltaX;
				double father = Math.asin(beta0);
				double offset = xs[colOrRow];
				double factor2 = Math.cos(father);
				double offsetObj = 2.0D * offset * factor2;
				// Fractional index, e.g. x 3, factor2 1, cPlus 2 and period 0.5 give 6 / 2 / 0.5 =
				// 6.
				double sampleIndex = offsetObj / cPlus / ws.period;
				sampleIndexes[colOrRow] = sampleIndex;
				int position = (int) sampleIndex;
				int j = position + 1;
				// Linear weights: index 6.25 gives position 6, coeff1 0.75 for slot 6 and coeff0
				// 0.25 for slot 7.
				double coeff1 = 1.0D - (sampleIndex - position);
				double coeff0 = 1.0D - coeff1;
				int[] key;
				double[] coefficient;
				// An integral index makes coeff1 exactly 1, so one neighbour slot suffices and the
				// key has two entries.
				if (coeff1 == 1.0D) {
					key = new int[2];
					coefficient = new double[2];
					key[0] = 0;
					key[1] = position;
					coefficient[0] = sum;
					coefficient[1] = -sum * coeff1;
					position = Math.max(pointCount - 1, position + ws.count - 1);
				} else {
					key = new int[3];
					coefficient = new double[3];
					key[0] = 0;
					key[1] = position;
					key[2] = j;
					coefficient[0] = sum;
					coefficient[1] = -sum * coeff1;
					coefficient[2] = -sum * coeff0;
					position = Math.max(pointCount - 1, j + ws.count - 1);
				}
				// maxPosition only grows across columns, so later sample time arrays are at least
				// as long as earlier ones.
				if (position > maxPosition)
					maxPosition = position;
				models[colOrRow] = convolver.convolve(key, coefficient, position);
				positions[colOrRow] = baseOffset + samplesPerCycle * sampleIndexes[colOrRow];
				double[] sampleTimes = new double[maxPosition + 1];
				for (int k = 0; k <= maxPosition; k++)
					sampleTimes[k] = k * samplesPerCycle;
				samples[colOrRow] = sampleTimes;
				// Widens the local secondsEnd to cover the latest slot for the rest of this call.
				if ((maxPosition - 1) * samplesPerCycle > secondsEnd)
					secondsEnd = (maxPosition - 1) * samplesPerCycle;
				// The casts require convolve to return a double[]; otherwise the catch below
				// records messages[1].
				double lowest = Units.min((double[]) models[colOrRow]);
				double highest = Units.max((double[]) models[colOrRow]);
				minValue = (lowest < minValue) ? lowest : minValue;
				maxValue = (highest > maxValue) ? highest : maxValue;
				widths[colOrRow] = (highest - lowest);
			}
		} catch (Exception e) {
			// Any exception ends the column loop, leaving later entries of the result arrays
			// unset.
			errorMessage = messages[1];
		}
	}

	private static final String[] messages;

	// Decodes the packed string table.
	static {
		String[] decoded = new String[3];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0013';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 7) {
				case 0:
					key = 26;
					break;
				case 1:
					key = 91;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 63;
					break;
				case 4:
					key = 116;
					break;
				case 5:
					key = 38;
					break;
				default:
					key = 85;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (20 ^ key));
				pos++;
			} while (pos < chars.length);
			decoded[index++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
			} else {
				break;
			}
		}
		messages = decoded;
	}

	
}
