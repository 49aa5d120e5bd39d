/**
 * Spectral computation for a single channel.
 */
public class Spectrum {
    public int pointCount; // Number of time samples in the window
    public Object[] interpolators; // Per grid point: accumulator output
    public Object[] samples; // Per grid point: time axis values
    public double[] widths; // Per grid point: spread (max - min) of the accumulator output
    public double[] grid; // Grid values
    public double minValue; // Smallest accumulator output value
    public double maxValue; // Greatest accumulator output value
    public double[] gridValues; // Copy of the grid values
    double radius; // P velocity of the upper layer, given at construction
    public double[] wavelengths; // Per grid point: baseline plus scaled index
    public double baseline; // Offset added to each wavelength
    public String status;

    public Spectrum(double point) {
        radius = point;
    }

    /**
     * Computes the spectrum for this channel.
     * @param result       signal settings (sample interval and sample count)
     * @param amplitude    input amplitude samples for this channel
     * @param separation   P velocity of this channel's layer
     * @param buffer       coefficient accumulator
     * @param offset       start of the time window
     * @param span         end of the time window
     * @param traceSpacing first grid value
     * @param taperRate    step between grid values
     * @param mode         number of grid values
     * @param startIndex   start of the averaging range
     * @param endIndex     end of the averaging range
     * @param interval2    step of the averaging range
     */
    public void compute(SignalSettings result, double[] amplitude,
            double separation, WeightedAccumulator buffer, double offset, double span,
            double traceSpacing, double taperRate, int mode,
            double startIndex, double endIndex, double interval2) {
        status = null;
        double k1 = span;
        Registry.getInstances();
        minValue = 9.9e100;
        maxValue = -9.9e100;
        double k5 = result.interval * 1000.0;
        pointCount = (int) ((span - offset) / k5) + 1;
        int angle = 0;
        double t = 0;
        double v = 0.0;
        int d = 0;
        // average of the valid amplitude samples in the range
        for (t = startIndex; t <= endIndex; t += interval2) {
            int indexA = (int) (t / interval2);
            if (amplitude[indexA] == Defaults.missingValue)
                continue;
            v += amplitude[indexA];
            d++;
        }
        double a = v / (d);
        if (a < -2.0)
            status = strings[2];
        else {
            double theta = Math.toRadians(angle);
            double arcArg = separation / radius * Math.sin(theta);
            boolean ok;
            ok = !(arcArg >= 1.0);
            if (ok) {
                grid = new double[mode];
                gridValues = new double[mode];
                int n5 = pointCount - 1;
                wavelengths = new double[mode];
                baseline = result.interval * result.count / 0.002;
                widths = new double[mode];
                double[] interpolatedIndex = new double[mode];
                samples = new Object[mode];
                interpolators = new Object[mode];
                try {
                    for (int i = 0; i < mode; i++) {
                        grid[i] = traceSpacing + i * taperRate;
                        gridValues[i] = traceSpacing + i * taperRate;
                        double alpha = Math.asin(arcArg);
                        double r2 = grid[i] * Math.cos(alpha);
                        interpolatedIndex[i] = 2.0 * r2 / separation
                                / result.interval;
                        int a1 = (int) interpolatedIndex[i];
                        int a2 = a1 + 1;
                        double c1 = 1.0 - (interpolatedIndex[i] - a1);
                        double c2 = 1.0 - c1;
                        int[] traveltimeIndices2 = { 0, a1 };
                        double[] coefficients2 = { a, -a * c1 };
                        int[] traveltimeIndices3 = { 0, a1, a2 };
                        double[] coefficients3 = { a, -a * c1, -a * c2 };
                        int n7;
                        if (c1 == 1.0) {
                            n7 = Math.max(pointCount - 1,
                                    a1 + result.count - 1);
                            traveltimeIndices3 = traveltimeIndices2;
                            coefficients3 = coefficients2;
                        } else {
                            n7 = Math.max(pointCount - 1,
                                    a2 + result.count - 1);
                        }
                        if (n7 > n5)
                            n5 = n7;
                        interpolators[i] = buffer.accumulate(
                                traveltimeIndices3, coefficients3, n7);
                        wavelengths[i] = baseline + k5 * interpolatedIndex[i];
                        double[] spectrum = new double[n5 + 1];
                        for (int j = 0; j < n5; j++)
                            spectrum[j] = j * k5;
                        samples[i] = spectrum;
                        if ((n5 - 1) * k5 > k1)
                            k1 = (n5 - 1) * k5;
                        double minVal = NumericUtils
                                .min((double[]) interpolators[i]);
                        double maxVal = NumericUtils
                                .max((double[]) interpolators[i]);
                        if (minVal < minValue)
                            minValue = minVal;
                        if (maxVal > maxValue)
                            maxValue = maxVal;
                        widths[i] = maxVal - minVal;
                    }
                } catch (Exception e8) {
                    status = strings[0];
                    return;
                }
            } else {
                status = strings[1];
            }
        }
    }

    private static final String[] strings;

    // Decodes the XOR-encoded string table
    static {
        String[] table = new String[3];
        int idx = 0;
        String k = "";
        int len = k.length();
        char rawMask = '\u0011';
        int ptr = -1;
        decodeLoop: while (true) {
            ptr++;
            char[] buf = k.substring(ptr, ptr + rawMask).toCharArray();
            int ks = 115;
            int pos = 0;
            do {
                buf[pos] = (char) (buf[pos] ^ (ks ^ ((pos % 7) != 0
                        ? ((pos % 7) != " ".length()
                                ? ((pos % 7) != 2 ? ((pos % 7) != 3
                                        ? ((pos % 7) != 4
                                                ? ((pos % 7) != 5
                                                        ? '\035'
                                                        : 'N')
                                                : '\\')
                                        : 'C')
                                        : '\020')
                                : ':')
                        : '\013')));
                pos++;
            } while (pos < buf.length);
            String dec = new String(buf).intern();
            table[idx++] = dec;
            if ((ptr += rawMask) < len) {
                rawMask = k.charAt(ptr);
                continue;
            }
            break decodeLoop;
        }
        strings = table;
    }
}
