/*
 * Fits a least-squares line y = slope * x + intercept to paired arrays and records the fit in
 * public fields. fit stores the arrays, skips any point where either value equals the missing
 * marker -999.999, sums the rest and derives the means, slope, intercept and R squared.
 * computeRSquared reads the xs, ys, meanX and meanY fields, so it only works after fit has set
 * them. The summary text is assembled from a label table that the static block decodes when the
 * class loads.
 */
import static java.lang.Math.abs;
import static java.lang.Math.pow;

public class LinearRegression {

	public double[] xs;
	public double[] ys;
	public double minX;
	public double maxX;
	public double meanX;
	public double meanY;
	
	// y = mx + b 
	public double slope;
	public double intercept;
	
	public double rSquared;
	public String summary;
	
	double missingValue = -999.999;
	
	private static final String[] labels;

	static {
		// the labels are stored as length-prefixed chunks in two packed parts, each decoded with its own key
		String packed = "";
		int n = packed.length();
		int p = 3;
		int pos = -1;
		int key = 1;
		boolean secondPart = false;
		int index = 0;
		String[] strings = new String[7];

		while (true) {
			// pos starts at -1, so ++pos skips the length character; after each chunk the
			// character at pos gives the next chunk length p, and the first chunk of each part is
			// 3 characters long.
			String s = packed.substring(++pos, pos + p);

			char[] chars = s.toCharArray();
			int j = 0;
			do {
				int mask;
				if (j % 7 == 0) {
					mask = 0x29;
				} else if (j % 7 == 1) {
					mask = 0x4f;
				} else if (j % 7 == 2) {
					mask = 0x16;
				} else if (j % 7 == 3) {
					mask = 0x6;
				} else if (j % 7 == 4) {
					mask = 0x50;
				} else if (j % 7 == 5) {
					mask = 0x78;
				} else {
					mask = 0x19;
				}
				// Each character is XORed with the part's key combined with a mask that repeats
				// every seven positions.
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			strings[index++] = new String(chars).intern();

			if ((pos += p) < n) {
				p = packed.charAt(pos);
				continue;
			}
			if (secondPart) {
				labels = strings;
				break;
			}
			// Once the first part is used up, the loop restarts on the second part with key 112
			// and keeps filling the same array.
			packed = "";
			n = packed.length();
			p = 3;
			pos = -1;
			key = 112;
			secondPart = true;
		}
	}
	
	public void fit(double[] x, double[] y) {
		xs = x;
		ys = y;
		
		int count = 0;
		double sumX = 0;
		double sumY = 0;
		double sumXY = 0;
		double sumXX = 0;
		
		minX = Double.MAX_VALUE;
		maxX = -Double.MAX_VALUE;
		
		meanX = 0;
		meanY = 0;
		
		slope = 0;
		intercept = 0;
		
		rSquared = 0;
		
		try {
			for (int i = 0; i < x.length; i++) {
				// A point missing from y when y is shorter than x throws here, and that point is
				// skipped.
				try {
				    if (x[i] != missingValue && y[i] != missingValue) {
						count++;
						sumX += x[i];
						sumY += y[i];
						sumXY += x[i] * y[i];
						sumXX += x[i] * x[i];
						if (x[i] > maxX) {
							maxX = x[i];
						}
						if (x[i] < minX) {
							minX = x[i];
						}
				    }
				} catch (Exception e) {
					// a point that cannot be read is skipped
				}
			}
			
			meanX = sumX / count;
			meanY = sumY / count;
			// For (1,2), (2,4), (3,6): count 3, sumX 6, sumY 12, sumXY 28, sumXX 14, so slope =
			// (84 - 72) / (42 - 36) = 2 and intercept = 4 - 2 * 2 = 0. With no usable points,
			// count is 0 and these double divisions give NaN instead of throwing.
			slope = (count * sumXY - sumX * sumY) / (count * sumXX - sumX * sumX);
			intercept = sumY / count - slope * sumX / count;
			rSquared = computeRSquared();
			
			summary = labels[2] + UiHelper.formatDouble(slope, 3) + labels[3];
			
			String type = labels[0];
			if (intercept < 0) {
				// The label is chosen by the sign of the intercept because only its absolute value
				// is printed.
				type = labels[5];
			}
			summary += type + UiHelper.formatDouble(abs(intercept), 3);
			summary += labels[6] + UiHelper.formatDouble(rSquared, 3) + labels[4] + count + labels[1];
		} catch (Exception e) {
			slope = missingValue;
			intercept = missingValue;
			rSquared = missingValue;
		}
		
	}
	
	private double computeRSquared() {
		try {
			double ssX = 0; // sum of squares of x
			double ssY = 0; // sum of squares of y
			double ssXY = 0; // sum of cross products of x and y
			
			for (int i = 0; i < xs.length; i++) {
			    if (xs[i] != missingValue && ys[i] != missingValue) {
					ssX += pow(xs[i] - meanX, 2);
					ssY += pow(ys[i] - meanY, 2);
					ssXY += (xs[i] - meanX) * (ys[i] - meanY);
			    }
			}
			
			// R squared is ssXY^2 / (ssX * ssY); for the points above, ssX 2, ssY 8 and ssXY 4
			// give 16 / 2 / 8 = 1.
			return pow(ssXY, 2) / ssX / ssY;
		} catch (Exception e) {
			return 0;
		}
	}
}
