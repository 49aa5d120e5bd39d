/**
 * Builds and reshapes filter tap arrays. It makes a sampled Gaussian-derivative window, turns
 * band-edge and piecewise-linear responses into symmetric taps through closed-form cosine sums,
 * and builds a Gaussian-enveloped cosine or sine kernel chosen by matching a type string against
 * names set up once in the static initializer. buildFromSpec and computeCoefficients write the
 * center and right half of their array and then mirror it into the left half. Those two and
 * gaussianWindow return null if an exception is thrown inside their try blocks. normalize,
 * taperEnds and balanceSigns change the given array in place, while rotatePhase returns a new
 * array mixing the input with its Hilbert transform from hilbertCoefficients and convolve.
 */
public class FilterDesign {
    /**
     * Filled only by the static initializer; buildFilterKernel uses entries 0 to 3.
     */
    private static final String[] windowNames;

    // Decodes the window type names that buildFilterKernel compares against.
    static {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int segmentLength = 4;
        // The key is combined with a per-position mask, and the second block switches to another
        // key and first segment length.
        int key = 102;
        boolean secondBlock = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 115;
                        break;
                    case 1:
                        mask = 8;
                        break;
                    case 2:
                        mask = 106;
                        break;
                    case 3:
                        mask = 42;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 81;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                // Each character is XORed with the key XOR a mask that repeats every 7 positions,
                // so positions 0 and 7 use the same mask.
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < dataLength) {
                // After the first segment, each segment's length is read from the character just
                // after the previous segment, and pos then skips that character.
                segmentLength = data.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            // When the first block is used up, the second is decoded the same way and appends to
            // the same array, then the loop ends.
            data = "";
            dataLength = data.length();
            segmentLength = 6;
            pos = -1;
            key = 74;
            secondBlock = true;
        }
        windowNames = decoded;
    }

    /**
     * Fills a window with samples of (1 - 12x^2/w^2) * exp(-6x^2/w^2), where w = 0.7796968 / width.
     *
     * @return the window, or null if it cannot be computed
     */
    public static double[] gaussianWindow(int length, double width, double step) {
        WaveformSettings.getGuard();
        double[] window = new double[length];
        try {
            // Here scale is w squared, so the sample at x is (1 - 12x^2/w^2) * exp(-6x^2/w^2).
            double scale = Math.pow(0.7796968 / width, 2.0);
            // Integer division sets the first sample position; length 5 with step 1 gives x =
            // -2..2, which is symmetric, while length 4 gives -2..1.
            double start = -(length / 2) * step;
            for (int i = 0; i < length; i++) {
                double square = Math.pow(start + i * step, 2.0);
                window[i] = (1.0 - 12.0 * square / scale) * Math.exp(-6.0 * square / scale);
            }
            return window;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates filter taps from four band edge values.
     *
     * @param length     the number of taps
     * @param peakThings the four band edge values
     * @param sampleRate the factor applied to each band edge value
     * @return the taps scaled so that the center tap is 1, or null if the values cannot be read
     */
    public static double[] buildFromSpec(final int length, String peakThings, double sampleRate) {
        WaveformSettings.getGuard();
        double[] mags = new double[length];
        try {
            String[] split = peakThings.split("");
            final double PI = Math.PI;
            final double PI2 = 2.0 * PI;
            // The taps form a right half of _radix - 1 entries, one center and a mirrored left
            // half; length 9 gives _radix 5, center 4, right half 5..8 and left half 0..3.
            final int _radix = length / 2 + 1;
            // The first four pieces of the split are parsed; fewer pieces or unparsable ones
            // throw, and the catch returns null.
            double edge1 = Double.valueOf(split[0]) * PI2 * sampleRate;
            double edge2 = Double.valueOf(split[1]) * PI2 * sampleRate;
            double edge3 = Double.valueOf(split[2]) * PI2 * sampleRate;
            double edge4 = Double.valueOf(split[3]) * PI2 * sampleRate;
            double lowSpan = PI * (edge2 - edge1);
            double highSpan = PI * (edge4 - edge3);
            // This becomes the center tap: the combined width of the two bands with the
            // 2*pi*sampleRate factor taken out again.
            mags[0] = (edge4 + edge3 - edge2 - edge1) / (PI2 * sampleRate);
            for (int n = 1; n < _radix; n++) {
                int square = n * n;
                mags[n] = -(Math.cos(edge1 * n) - Math.cos(edge2 * n)) / (lowSpan * square);
                mags[n] = (Math.cos(edge3 * n) - Math.cos(edge4 * n)) / (highSpan * square) + mags[n];
            }
            for (int n = 1; n < _radix; n++) {
                // The right half is written at indices _radix.._radix*2-2, above the scratch
                // values at 1.._radix-1 that the mirror later overwrites.
                mags[_radix + n - 1] = mags[n] / sampleRate;
            }
            // The center is copied from index 0 only after the loops, because the mirror below
            // overwrites index 0.
            mags[_radix - 1] = mags[0];
            // mirror the right half onto the left half
            int half = _radix - 1;
            for (int n = 0; n < half; n++) {
                mags[n] = mags[2 * (_radix - 1) - n];
            }
            int total = 2 * _radix - 1;
            // Dividing by the center tap makes it exactly 1; a zero center gives infinite or NaN
            // taps rather than an exception.
            double scale = 1.0 / mags[_radix - 1];
            for (int n = 0; n < total; n++) {
                mags[n] *= scale;
            }
            return mags;
        } catch (Exception e) {
            return null;
        }
    }

    public static double[] buildFilterKernel(double sampleRate, double frequency, double whatTimesFull, String windowType, double _N) {
        WaveformSettings.getGuard();
        // The frequency becomes a fraction of sampleRate, and _radix taps are placed on each side
        // of the center.
        frequency = (1.0 / sampleRate) * frequency;
        // For example, sampleRate 100, frequency 10, whatTimesFull 3 and _N 0.01 give 0.1 * 2 * 3
        // / 0.01 = 60, so _radix is 30 and there are 61 taps.
        int _radix = (int) (frequency * 2.0 * whatTimesFull / _N) / 2;
        double[] mags = new double[2 * _radix + 1];
        // exp(-4 ln2 t^2 / f^2) falls to 0.5 at t = f/2, so the envelope is f wide at half height.
        final double log_resolution = 4.0 * Math.log(2.0) / Math.pow(frequency, 2.0);
        final double angularRate = 2.0 * Math.PI * sampleRate;
        // Types 2 and 1 only set the center tap, types 3 and 0 only set the side taps, and any
        // other string leaves every tap 0.
        if (windowType.equals(windowNames[2])) {
            mags[_radix] = 1.0;
        } else if (windowType.equals(windowNames[1])) {
            mags[_radix] = 0.0;
        }
        for (int i = 0; i < _radix; i++) {
            double real_distance = (i + 1) * _N;
            double exponential = Math.exp(-Math.pow(real_distance, 2.0) * log_resolution);
            if (windowType.equals(windowNames[3])) {
                // The cosine pair is even about the center.
                mags[_radix + (i + 1)] = exponential * Math.cos(real_distance * angularRate);
                mags[_radix - (i + 1)] = exponential * Math.cos(real_distance * angularRate);
            } else if (windowType.equals(windowNames[0])) {
                mags[_radix + (i + 1)] = exponential * Math.sin(real_distance * angularRate);
                // The sine pair is odd about the center, with the left tap negated.
                mags[_radix - (i + 1)] = -exponential * Math.sin(real_distance * angularRate);
            }
        }
        return mags;
    }

    /**
     * @param length     length of Taps to return
     * @param center     magnitudes of the response points, clamped to 0..1
     * @param apprx      frequencies of the response points
     * @param sampleRate frequency step between successive taps
     * @return double array of Taps, or null if the points cannot be read
     */
    public static double[] computeCoefficients(int length, String center, String apprx, double sampleRate) {
        WaveformSettings.getGuard();
        double[] mags = new double[length];
        try {
            int _radix = length / 2 + 1;
            String[] e_points = center.split("");
            String[] e_mags = apprx.split("");
            // Both strings must split into the same number of pieces; if the second has fewer,
            // parsing throws and null is returned.
            int count = e_points.length;
            // convert string arrays into double arrays
            double[] _e_points = new double[count];
            double[] _e_mags = new double[count];
            for (int i = 0; i < count; i++) {
                _e_points[i] = Double.valueOf(e_points[i]);
                _e_mags[i] = Double.valueOf(e_mags[i]);
            }
            // The first frequency is raised to at least 1.0, and each later one to at least 1.0
            // above the one before; for example, 0.5, 1.2, 5 become 1.0, 2.0, 5.0.
            if (_e_mags[0] < 1.0) {
                _e_mags[0] = 1.0;
            }
            // each frequency lies at least 1.0 above the one before it
            String magList = String.valueOf(_e_mags[0]);
            for (int i = 1; i < _e_mags.length; i++) {
                if (_e_mags[i] <= _e_mags[i - 1] + 1.0) {
                    _e_mags[i] = _e_mags[i - 1] + 1.0;
                }
                magList = magList + "" + String.valueOf(_e_mags[i]);
            }
            for (int i = 0; i < _e_points.length; i++) {
                if (_e_points[i] < 0.0) {
                    _e_points[i] = 0.0;
                } else if (_e_points[i] > 1.0) {
                    _e_points[i] = 1.0;
                }
            }
            String pointList = String.valueOf(_e_points[0]);
            for (int i = 1; i < _e_points.length; i++) {
                pointList = pointList + "" + String.valueOf(_e_points[i]);
            }

            // Tap i sits at distance i*sampleRate from the center.
            double real_distance = sampleRate;
            for (int i = 1; i < _radix; i++) {
                double headroom = 0.0;
                // Each inner point adds its change in slope, outgoing minus incoming, times a
                // cosine at its frequency; the end points are added below.
                for (int j = 1; j < count - 1; j++) {
                    headroom = headroom + ((_e_points[j + 1] - _e_points[j]) / (_e_mags[j + 1] - _e_mags[j])
                            - (_e_points[j] - _e_points[j - 1]) / (_e_mags[j] - _e_mags[j - 1]))
                            * Math.cos(real_distance * _e_mags[j] * 2.0 * Math.PI);
                }
                // At least two points are needed, or count - 2 is -1, the exception is caught and
                // null is returned.
                double slope = (_e_points[count - 1] - _e_points[count - 2]) / (_e_mags[count - 1] - _e_mags[count - 2]);
                double sum = headroom - slope * Math.cos(real_distance * _e_mags[count - 1] * 2.0 * Math.PI);
                if (_e_mags[0] >= 0.001) {
                    slope = (_e_points[1] - _e_points[0]) / (_e_mags[1] - _e_mags[0]);
                    sum += slope * Math.cos(real_distance * _e_mags[0] * 2.0 * Math.PI);
                } else {
                    sum += 2.0 * slope;
                }
                // Dividing by 2*pi^2*t^2 completes the closed form for a piecewise-linear
                // response; for length 7, _radix is 4 and this fills taps 4..6.
                mags[i + _radix - 1] = -sum / (Math.pow(real_distance, 2.0) * 2.0 * Math.pow(Math.PI, 2.0));
                real_distance += sampleRate;
            }

            // center tap: twice the area under the response
            double area = 0.0;
            for (int i = 1; i < count; i++) {
                // This is the trapezoid rule over the points, such as frequencies 1, 2 with
                // magnitudes 1, 0, which give area 0.5.
                area += (_e_mags[i] - _e_mags[i - 1]) * (_e_points[i] + _e_points[i - 1]) / 2.0;
            }
            mags[_radix - 1] = 2.0 * area;
            for (int i = 1; i < _radix; i++) {
                mags[_radix - 1 - i] = mags[_radix - 1 + i];
            }
            return mags;
        } catch (Exception E) {
            return null;
        }
    }

    public static void normalize(double[] values) {
        WaveformSettings.getGuard();
        double max = Units.maxWithAbs(values, true);
        for (int i = 0; i < values.length; i++) {
            // Each value is divided in place by the value Units.maxWithAbs returns for this array.
            values[i] = values[i] / max;
        }
    }

    public static double[] rotatePhase(double[] values, double degrees) {
        WaveformSettings.getGuard();
        if (degrees == 0.0) {
            // A zero angle returns the input array itself, not a copy, so later changes to either
            // array affect both.
            return values;
        }
        double[] copy = UiHelper.copyDoubleArray(values);
        double[] shifted = hilbertTransform(copy);
        // The angle is negated, so 90 degrees gives sin -1 and cos near 0, and the result is close
        // to the Hilbert transform.
        double radians = -degrees * Math.PI / 180.0;
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        double[] rotated = new double[copy.length];
        for (int i = 0; i < copy.length; i++) {
            rotated[i] = (cos * copy[i]) - (sin * shifted[i]);
        }
        return rotated;
    }

    private static double[] hilbertTransform(double[] values) {
        // A kernel of length 2n + 2 has its center at index n, so every offset j - i from -(n-1)
        // to n-1 used by convolve is within the kernel.
        return convolve(values, hilbertCoefficients((values.length * 2) + 2));
    }

    private static double[] convolve(double[] values, double[] kernel) {
        double sum = 0.0d;
        WaveformSettings.getGuard();
        double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            sum = 0.0d;
            for (int j = 0; j < values.length; j++) {
                // kernel[values.length + j - i] reads the coefficient for offset j - i from the
                // kernel center, which convolve expects at index values.length.
                sum += values[j] * kernel[values.length + j - i];
            }
            result[i] = sum;
        }
        return result;
    }

    private static double[] hilbertCoefficients(int length) {
        double[] coefficients = new double[length];
        // For length 10 the center is 4, k takes 1 and 3, and indices 3 and 1 get positive values
        // while 5 and 7 get negative ones.
        int center = length / 2 - 1;
        int k = 1;
        WaveformSettings.getGuard();
        // odd offsets from the center get 2 / (pi * k) with opposite signs
        for (int step = 0; step < center; step++) {
            double coefficient = 0.6366197723675814d / k;
            coefficients[center - k] = coefficient;
            coefficients[center + k] = -coefficient;
            k += 2;
            if (k > center) {
                break;
            }
        }
        return coefficients;
    }

    public static void taperEnds(double[] values) {
        WaveformSettings.getGuard();
        try {
            // For 8 values, length is 3, so indices 0, 1, 2 and 7, 6, 5 are multiplied by 1/3, 2/3
            // and 1, and the middle is left as it is.
            int length = (values.length / 4) + 1;
            for (int i = 0; i < length; i++) {
                double factor = Double.valueOf(i + 1) / Double.valueOf(length);
                values[(values.length - i) - 1] = values[(values.length - i) - 1] * factor;
                values[i] = values[i] * factor;
            }
        } catch (Exception e) {
            // missing or empty input is left as it is
        }
    }

    public static void balanceSigns(double[] values) {
        double positive = 0.0d;
        WaveformSettings.getGuard();
        double negative = 0.0d;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0.0d) {
                positive += values[i];
            } else {
                negative += values[i];
            }
        }
        negative = Math.abs(negative);
        // Only negative values are scaled, so their sum becomes minus the positive sum; positives
        // summing to 3 and negatives to -1.5 give ratio 2. With no negatives, nothing changes.
        double ratio = positive / negative;
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 0.0d) {
                values[i] = values[i] * ratio;
            }
        }
    }
}
