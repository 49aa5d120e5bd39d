// Filtering, spectrum shaping and time-domain window helpers.
public class SignalFilters {

    /**
     * Holds four type names that windowedFilterKernel matches against its type argument: entries 0
     * and 1 set the centre tap to 1 or 0, entry 2 selects the even cosine kernel and entry 3 the
     * odd sine kernel.
     */
    private static final String[] FILTER_TYPES;

    // Decodes the filter type names from two packed, key-masked string tables.
    static {
        String[] names = new String[4];
        // Counts the decoded names and doubles as the next free slot in names.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first chunk's length is fixed here; each later length is read from the
        // character that follows the previous chunk, so every table is a run of length-prefixed
        // records.
        char chunkLength = 6;
        // Starts one before the table because the loop increments pos before it reads, stepping
        // over the length character that precedes each chunk.
        int pos = -1;
        int seed = 107;
        boolean secondTable = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters of a chunk, and each character is XORed
                // with seed XOR mask, so the same bytes decode differently under each table's
                // seed.
                switch (index % 7) {
                    case 0:
                        mask = 47;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 12;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 36;
                        break;
                    default:
                        mask = 85;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            names[count++] = new String(chars).intern();
            pos += chunkLength;
            // A length character remains only while pos is inside the table; once pos passes the
            // end, that table is finished.
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // The second table ends decoding; after the first table, the state is reset with a new
            // seed and the loop runs once more.
            if (secondTable) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 6;
            pos = -1;
            seed = 64;
            secondTable = true;
        }
        FILTER_TYPES = names;
    }

    // Builds a Mexican-hat wavelet centred in the array and sampled at the given step.
    public static double[] mexicanHatWavelet(int width, double scale, double step) {
        double[] wavelet = new double[width];
        try {
            // Sets how wide the bell is: a larger scale shrinks spread and so narrows the wavelet.
            double spread = Math.pow(0.7796968 / scale, 2);
            // Integer division places x = 0 at index width/2; for width 5 and step 0.5 the samples
            // sit at -1, -0.5, 0, 0.5 and 1.
            double start = -(width / 2) * step;
            LOOP:
            for (int n = 0; ; n++) {
                if (n >= width)
                    break;
                double squared = Math.pow(start + n * step, 2);
                // Equals 1 at x = 0, drops below zero once 12·x² exceeds spread, then decays
                // towards 0.
                wavelet[n] = (1 - 12 * squared / spread) * Math.exp(-6 * squared / spread);
            }
        } catch (Exception e) {
            wavelet = null;
        }
        return wavelet;
    }

    public static double[] harmonicsFromSpec(int width, String phases, double freq) {
        double[] modulation = new double[width];
        double lowStart, lowEnd, highStart, highEnd, lowSpan, highSpan, scale;
        double twoPi = 2 * Math.PI;
        // For width 9, half is 5 and the method fills indices 0 to 8; with an even width, index
        // 2·(half-1) equals width, the write throws and null is returned.
        int half = width / 2 + 1, count;
        try {
            // Splitting on the empty string yields one string per character, so the four band
            // edges come from the first four characters, each parsed as a number.
            String[] edges = phases.split("");
            lowStart = twoPi * Double.valueOf(edges[0]) * freq;
            lowEnd = twoPi * Double.valueOf(edges[1]) * freq;
            highStart = twoPi * Double.valueOf(edges[2]) * freq;
            highEnd = twoPi * Double.valueOf(edges[3]) * freq;
            lowSpan = Math.PI * (lowEnd - lowStart);
            highSpan = Math.PI * (highEnd - highStart);
            // The zero-frequency term is the combined width of the two bands divided by 2π·freq.
            modulation[0] = (highEnd + highStart - lowEnd - lowStart) / (twoPi * freq);
            LOOP1:
            for (int n = 1; ; n++) {
                if (n >= half) break;
                // Subtracts the low band's cosine difference over n², then adds the high band's
                // term.
                modulation[n] = -(Math.cos(lowStart * n) - Math.cos(lowEnd * n)) / (lowSpan * (n * n));
                modulation[n] += (Math.cos(highStart * n) - Math.cos(highEnd * n)) / (highSpan * (n * n));
            }
            for (int n = 1; ; n++) {
                if (n >= half)
                    break;
                // Copies terms 1 to half-1, divided by freq, into the upper half, leaving the
                // lower half free for the mirror.
                modulation[half - 1 + n] = modulation[n] / freq;
            }
            modulation[half - 1] = modulation[0];
            // Mirror the upper half onto the lower half.
            for (int n = 0; ; n++) {
                if (n >= half - 1)
                    break;
                // Mirrors around half-1: with half 5, index 0 takes index 8 and index 3 takes
                // index 5.
                modulation[n] = modulation[2 * (half - 1) - n];
            }
            count = 2 * half - 1;
            // Scales so the centre value becomes exactly 1; a zero centre gives an infinite scale
            // in double arithmetic instead of an exception.
            scale = 1 / modulation[half - 1];
            LOOP2:
            for (int n = 0; ; n++)
            {
                if (n >= count) break;
                modulation[n] *= scale;
            }
        } catch (Exception e) {
            return null;
        }
        return modulation;
    }

    public static double[] windowedFilterKernel(double frequency, double cycles, double extent, String type, double step) {
        // For frequency 10, cycles 2, extent 1 and step 0.01, cycles/frequency·2·extent/step is
        // 40, so halfLength is 20 and the kernel has 41 taps centred at index 20.
        int halfLength = (int) (cycles * (1 / frequency) * 2 * extent / step) / 2;
        double[] kernel = new double[2 * halfLength + 1];
        if (type.equals(FILTER_TYPES[0]))
            kernel[halfLength] = 1;
        else if (type.equals(FILTER_TYPES[1]))
            kernel[halfLength] = 0;
        double omega = 2 * Math.PI * frequency;
        // Sets the Gaussian envelope to 0.5 at t = (cycles/frequency)/2, so its full width at half
        // maximum is cycles/frequency.
        double decay = 4 * Math.log(2) / Math.pow((cycles * (1 / frequency)), 2);
        for (int n = 0; ; n++)
        {
            if (n >= halfLength) break;
            // Taps start one step from the centre; the centre tap is set only by the type check
            // above.
            double t = (n + 1) * step,
                    envelope = Math.exp(-Math.pow(t, 2) * decay);
            if ((type.equals(FILTER_TYPES[2]))) {
                // The cosine kernel is symmetric: both sides get the same value.
                kernel[(halfLength + (n + 1))] = envelope * Math.cos(t * omega);
                kernel[(halfLength - (n + 1))] = envelope * Math.cos(t * omega);
            } else if (type.equals(FILTER_TYPES[3])) {
                kernel[(halfLength + (n + 1))] = envelope * Math.sin(t * omega);
                // The sine kernel is antisymmetric: the left side is negated.
                kernel[(halfLength - (n + 1))] = -envelope * Math.sin(t * omega);
            }
        }
        return kernel;
    }

    public static double[] interpolatedSpectrum(int width, String amplitudeSpec, String combine, double loop) {
        double[] spectrum = new double[width];
        try {
            int half = width / 2 + 1;
            // Each character of both strings is one value, and combine must have at least as many
            // characters as amplitudeSpec.
            String[] amplitudeParts = amplitudeSpec.split("");
            String[] positionParts = combine.split("");
            int count = amplitudeParts.length;
            double[] amplitudes = new double[count];
            double[] positions = new double[count];
            LOOP1:
            for (int n = 0; ; n++) {
                if (n >= count) break;
                amplitudes[n] = Double.valueOf(amplitudeParts[n]);
                positions[n] = Double.valueOf(positionParts[n]);
            }
            // Positions are forced to start at 1 or more.
            if (positions[0] < 1)
                positions[0] = 1;
            String positionText = String.valueOf(positions[0]);
            LOOP2:
            for (int n = 1; ; n++) {
                if (n >= positions.length) break;
                // Positions are forced to rise by at least 1: 1, 1, 5 becomes 1, 2, 5, which keeps
                // every slope denominator non-zero.
                if (positions[n] <= positions[n - 1] + 1)
                    positions[n] = positions[n - 1] + 1;
                positionText += "" + String.valueOf(positions[n]);
            }
            LOOP3:
            for (int n = 0; ; n++) {
                if (n >= amplitudes.length) break;
                // Amplitudes are clamped into 0 to 1.
                if (amplitudes[n] < 0)
                    amplitudes[n] = 0;
                else if (amplitudes[n] > 1)
                    amplitudes[n] = 1;
            }
            String amplitudeText = String.valueOf(amplitudes[0]);
            LOOP4:
            for (int n = 1; ; n++) {
                if (n >= amplitudes.length) break;
                amplitudeText += "" + String.valueOf(amplitudes[n]);
            }
            // Bin k is evaluated at frequency k·loop.
            double frequency = loop;
            LOOP5:
            for (int k = 1; ; k++) {
                if (k >= half) break;
                double sum = 0;
                // Sum of slope changes at the inner breakpoints.
                LOOP6:
                for (int n = 1; ; n++) {
                    if (n >= count - 1) break;
                    // Each inner breakpoint adds its change in slope times a cosine at that
                    // position, which is how a piecewise-linear curve's cosine transform is built
                    // up.
                    sum += ((amplitudes[n + 1] - amplitudes[n]) / (positions[n + 1] - positions[n]) - (amplitudes[n] - amplitudes[n - 1]) / (positions[n] - positions[n - 1])) * Math.cos(frequency * positions[n] * 2 * Math.PI);
                }
                double lastSlope = (amplitudes[count - 1] - amplitudes[count - 2]) / (positions[count - 1] - positions[count - 2]);
                double value = sum - lastSlope * Math.cos(frequency * positions[count - 1] * 2 * Math.PI);
                if (positions[0] >= .001) {
                    double firstSlope = (amplitudes[1] - amplitudes[0]) / (positions[1] - positions[0]);
                    value += firstSlope * Math.cos(frequency * positions[0] * 2 * Math.PI);
                } else
                    value += 2 * lastSlope;
                // Dividing by frequency squared makes high bins fall off; with an even width, the
                // last index here equals width, the write throws and null is returned.
                spectrum[k + half - 1] = -value / (Math.pow(frequency, 2) * 2 * Math.pow(Math.PI, 2));
                frequency += loop;
            }
            // Trapezoidal area under the curve gives the centre value.
            double area = 0;
            LOOP7:
            for (int n = 1; ; n++) {
                if (n >= count) break;
                area += (positions[n] - positions[n - 1]) * (amplitudes[n] + amplitudes[n - 1]) / 2;
            }
            // The centre holds twice the trapezoidal area, matching a curve counted on both sides
            // of zero.
            spectrum[half - 1] = 2 * area;
            for (int n = 1; ; n++) {
                if (n >= half) break;
                // Mirrors the upper bins onto the lower bins so the spectrum is symmetric about
                // half-1.
                spectrum[half - 1 - n] = spectrum[half - 1 + n];
            }
        } catch (Exception e) {
            return null;
        }
        return spectrum;
    }

    public static void normalize(double[] values) {
        double maximum = NumericUtils.maxAbs(values, true);
        LOOP:
        for (int n = 0; ; n++) {
            if (n >= values.length) break;
            // A zero maximum makes every element NaN or infinite rather than throwing.
            values[n] /= maximum;
        }
    }

    public static double[] phaseShift(double[] signal, double degrees) {
        // A zero shift returns the same array instance the caller passed in.
        if (degrees == 0)
            return signal;
        double[] copy = (double[]) AppUtils.cloneDoubleArray(signal);
        double[] transformed = hilbertTransform(copy);
        double angle = -degrees * Math.PI / 180;
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        double[] shifted = new double[copy.length];
        LOOP:
        for (int n = 0; ; n++) {
            if (n >= copy.length) break;
            // Mixes the signal with its Hilbert transform: at 90 degrees cos is 0 and sin is -1,
            // so the result is exactly the transformed signal.
            shifted[n] = cos * copy[n] - sin * transformed[n];
        }
        return shifted;
    }

    private static double[] hilbertTransform(double[] signal) {
        double[] result, kernel;
        result = new double[signal.length];
        // A kernel of 2N+2 taps for N samples puts the kernel centre at index N, which convolve
        // relies on.
        kernel = new double[2 * signal.length + 2];
        kernel = buildHilbertKernel(kernel.length);
        return convolve(signal, kernel);
    }

    private static double[] convolve(double[] signal, double[] kernel) {
        double[] output = new double[signal.length];
        LOOP1:
        for (int n = 0; ; n++) {
            if (n >= signal.length) break;
            output[n] = 0;
            LOOP2:
            for (int k = 0; ; k++) {
                if (k >= signal.length) break;
                // The kernel index N+k-n runs from 1 to 2N-1, always inside the 2N+2 taps, and
                // reaches the centre N when k equals n.
                output[n] += signal[k] * kernel[signal.length + k - n];
            }
        }
        return output;
    }

    private static double[] buildHilbertKernel(int length) {
        double[] kernel;
        kernel = new double[length];
        // Coefficients go outward from center in odd offsets 1, 3, 5 and so on, each 2/(π·offset),
        // positive on the left and negative on the right.
        int center = length / 2 - 1, offset = 1;
        // Only odd offsets carry non-zero coefficients.
        LOOP:
        for (int n = 0; ; n++) {
            if (n >= center) break;
            double coefficient = (2 / Math.PI) / offset;
            offset += 2;
            kernel[center - (offset - 2)] = coefficient;
            kernel[center + (offset - 2)] = -kernel[center - (offset - 2)];
            // For length 10, center is 4: offset 1 fills indices 3 and 5, offset 3 fills 1 and 7,
            // then offset 5 exceeds center and the loop stops, leaving even offsets and the centre
            // at zero.
            if (offset <= center) {
                continue;
            } else {
                break;
            }
        }
        return kernel;
    }

    public static void applyTaper(double[] values) {
        try {
            // For length 8, taperLength is 3, so indices 0 to 2 and 7 down to 5 are scaled by 1/3,
            // 2/3 and 1.
            int taperLength = values.length / 4 + 1;
            LOOP:
            for (int n = 0; ; n++) {
                if (n >= taperLength) break;
                double factor = Double.valueOf(n + 1) / Double.valueOf(taperLength);
                // The same factor is applied from both ends, so the ramp is symmetric.
                values[values.length - n - 1] *= factor;
                values[n] *= factor;
            }
        } catch (Exception e) {
            return;
        }
    }

    public static void balanceNegatives(double[] values) {
        double positiveSum = 0, negativeSum = 0;
        LOOP:
        for (int n = 0; ; n++) {
            if (n >= values.length)
                break;
            if (values[n] > 0) {
                positiveSum += values[n];
            } else
                negativeSum += values[n];
        }
        negativeSum = Math.abs(negativeSum);
        // For 4, -1, -1 the ratio is 2 and the negatives become -2, so the negative total matches
        // the positive total; with no negatives, nothing is multiplied.
        double ratio = positiveSum / negativeSum;
        LOOP1:
        for (int n = 0; ; n++) {
            if (n >= values.length) break;
            if (values[n] < 0) {
                values[n] *= (ratio);
            }
        }
    }
}
