/**
 * Synthesizes traces on amplitudes and angles arrays
 */
public class TraceBuilder {
    /**
     * Supplies interval, which is multiplied by 1000 to give the millisecond step between samples,
     * and count, which feeds the arrival offset, the tail padding after each trace, the resampling
     * start and the length given to the writer.
     */
    SignalSettings settings;
    public int channelCount = 26;
    double startDepth = 0;
    double step = 2;
    public int sampleCount;

    /**
     * Receives every ray at the end of trace; the catch block sets it to null.
     */
    public LeastSquaresFitter writer = new LeastSquaresFitter(); // получатель дельтаграмм

    public Object[] rays; // результирующие дельтаграммы
    public Object[] times; // х-оси результирующих дельтаграмм
    public double[] arrivals; // массив времен прихода лучей
    public double[] ranges; // размахи дельтаграмм
    /**
     * Arrival offset in milliseconds, recomputed on each trace call; minValue and maxValue hold
     * the lowest and highest sample over all rays of the last call.
     */
    public double offsetBase;
    public double minValue;
    double maxValue;

    public TraceBuilder(double startDepth, double step, int channelCount, SignalSettings settings) {
        this.startDepth = startDepth;
        this.channelCount = channelCount;
        this.step = step;
        this.settings = settings;
    }

    /**
     * Forms a set of traces (delta gram) on 'angles' array.
     * On any exception the results and the writer are cleared.
     *
     * @param amplitudes         array of amplitudes
     * @param angles             array of angles in degrees
     * @param velocity           passed on to the writer
     * @param speed              numerator of the refraction ratio, also divides the travel path
     * @param step               denominator of the refraction ratio
     * @param distance           distance used for the travel time
     * @param accumulator        builds a trace from cells and coefficients
     * @param minTime            minimal time of trace synthesis
     * @param maxTime            maximal time of trace synthesis
     * @param traceSynthesisMode synthesis mode
     */
    public void trace(double[] amplitudes, double[] angles, double velocity,
                      double speed, double step, double distance, WeightedAccumulator accumulator, double minTime, double maxTime, String traceSynthesisMode) {

        // These sentinels lose to the first ray's real minimum and maximum, so the extremes come
        // only from synthesized data.
        this.minValue = 99e99;
        this.maxValue = -99e99;

        // With interval 0.002 the step is 2 ms.
        double offsetStepMs = this.settings.interval * 1000;
        // length in samples
        this.sampleCount = (int) ((maxTime - minTime) / offsetStepMs) + 1;
        int maxSampleCount = this.sampleCount - 1;

        arrivals = new double[angles.length];
        // For example, interval 0.002 and count 40 give 0.002*40/0.002 = 40.
        offsetBase = this.settings.interval * this.settings.count / 0.002;

        rays = new Object[angles.length];
        ranges = new double[angles.length];
        double[] sampleCounts = new double[angles.length];
        times = new Object[angles.length];

        int pos = 0;
        int i, j;

        double height, R, _R;

        double[] sampleArray = null;
        double[] coefs;
        int[] cellArray;
        // Set to 1 when a ray stops the loop early, so that ray and all later rays are marked
        // NO_DATA.
        int fl = 0;

        try {
            for (j = 0; j < angles.length; j++) {
                // a missing angle or amplitude stops the synthesis at this ray
                if (angles[j] == DataConstants.NO_DATA || amplitudes[j] == DataConstants.NO_DATA) {
                    fl = 1;
                    break;
                }

                // The ratio is the sine of the refracted angle. For example, speed 1500, step 3000
                // and a 30° angle give 0.25. A value of 1 or more has no asin, so the loop stops
                // there.
                double Qh = speed / step * Math.sin(Math.toRadians(angles[j]));

                if (Qh >= 1) {
                    fl = 1;
                    break;
                }

                double Qn = Math.asin(Qh);
                // In the mode of labels[3] the refraction is ignored and the path is taken as
                // vertical.
                if (traceSynthesisMode.equals(labels[3])) {
                    Qn = 0;
                }

                // Two-way travel expressed in samples. For example, distance 15, speed 1500, Qn 0
                // and interval 0.002 give 10.
                height = 2 * distance * Math.cos(Qn) / speed / this.settings.interval;

                sampleCounts[j] = height;

                // A fractional height is split linearly over two cells. For example, height 10.3
                // gives lowerCell 10, upperCell 11, coef1 0.7 and coef2 0.3. The amplitude goes to
                // cell 0 and minus the amplitude is shared by the two cells.
                int lowerCell = (int) (height);
                int upperCell = lowerCell + 1;

                double coef1 = 1 - (height - lowerCell);
                double coef2 = 1 - coef1;

                double coef0 = amplitudes[j];

                double coef3 = -amplitudes[j] * coef1;
                double coef4 = -amplitudes[j] * coef2;

                // An integer height puts the whole negative pulse into lowerCell, so no third cell
                // is needed.
                if (coef1 == 1) {
                    // весь сигнал в одну точку
                    coefs = new double[]{coef0, coef3};
                    cellArray = new int[]{0, lowerCell};
                    // pos never drops below the current maximum length, and it leaves room for
                    // count-1 samples after the last filled cell.
                    pos = Math.max(maxSampleCount, (lowerCell + this.settings.count - 1));
                } else {
                    coefs = new double[]{coef0, coef3, coef4};
                    cellArray = new int[]{0, lowerCell, upperCell};
                    pos = Math.max(maxSampleCount, (upperCell + this.settings.count - 1));
                }

                // maxSampleCount only grows from ray to ray, so later time axes are at least as
                // long as earlier ones.
                if (pos > maxSampleCount) {
                    maxSampleCount = pos;
                }
                sampleArray = accumulator.accumulate(cellArray, coefs, pos);

                // These modes resample the trace by 1/cos of the angle, or of Qn in the labels[5]
                // mode. With count 40 (count/2 is integer division) and angle 0, R starts at
                // 20-19-1 = 0 and moves by 1, which is a plain copy. At 60° it starts at 9.5 and
                // moves by 0.5, which stretches the trace.
                _R = Math.toRadians(angles[j]);
                if (traceSynthesisMode.equals(labels[4]) || traceSynthesisMode.contains(labels[1])) {
                    if (traceSynthesisMode.equals(labels[5])) {
                        _R = Qn;
                    }
                    R = (this.settings.count / 2) - Math.cos(_R) * (settings.count / 2 - 1) - 1;
                    // The loop writes sampleArray in place, so it reads from this copy to avoid
                    // reading values it has already overwritten. Entries past the point where the
                    // loop stops keep their old values.
                    double[] _sampleArray = AppUtils.cloneDoubleArray(sampleArray);
                    for (i = 0; (true); i++) {
                        if (i >= pos) {
                            break;
                        }
                        // сдвигаем массив в начало и сжимаем до нужного количества значений
                        int cell = (int) R;
                        // Interpolation reads cell+1, so the loop stops once that would pass pos.
                        if (cell + 1 > pos) {
                            break;
                        }
                        double frac = R - cell;
                        sampleArray[i] = (1 - frac) * _sampleArray[cell] + frac * _sampleArray[cell + 1];
                        R += Math.cos(_R);
                    }
                }
                rays[j] = sampleArray;

                // For example, offsetBase 40, a 2 ms step and height 10 give 60. The default
                // branch at 60° divides by cos and gives 80. The labels[5] mode always uses the
                // first ray's height.
                if (traceSynthesisMode.equals(labels[0]) || traceSynthesisMode.equals(labels[2])) {
                    arrivals[j] = this.offsetBase + offsetStepMs * height;
                } else if (traceSynthesisMode.equals(labels[5])) {
                    arrivals[j] = this.offsetBase + offsetStepMs * sampleCounts[0];
                } else {
                    arrivals[j] = this.offsetBase + offsetStepMs * height / Math.cos(_R);
                }

                // Each ray gets its own axis with maxSampleCount+1 points, starting at 0 ms rather
                // than at minTime.
                double[] x = new double[maxSampleCount + 1];
                for (i = 0; (true); i++) {
                    if (i > maxSampleCount) {
                        break;
                    }
                    x[i] = i * offsetStepMs;
                }
                times[j] = x;
                // maxTime is raised to cover the longest axis so far.
                if ((maxSampleCount - 1) * offsetStepMs > maxTime) {
                    maxTime = (double) (maxSampleCount - 1) * offsetStepMs;
                }

                // The peak-to-peak value of each ray goes into ranges, and the global extremes are
                // updated.
                double min = NumericUtils.min((double[]) rays[j]);
                double max = NumericUtils.max((double[]) rays[j]);
                if (min < minValue) {
                    minValue = min;
                }
                if (max > maxValue) {
                    maxValue = max;
                }
                ranges[j] = max - min;
            }

            // After a break, j still points at the failing ray. That ray and every later one get
            // NO_DATA, and their rays and times entries stay null.
            if (fl != 0) {
                // the remaining rays are marked as missing
                for (; j < angles.length; j++) {
                    ranges[j] = DataConstants.NO_DATA;
                    arrivals[j] = DataConstants.NO_DATA;
                }
            }
            // The writer gets all rays, including null entries after an early stop, with a length
            // of at least count.
            writer.fit(rays, angles, velocity, Math.max(sampleCount, settings.count));
        } catch (Exception e) {
            rays = null;
            times = null;
            arrivals = null;
            ranges = null;
            writer = null;
        }
    }

    /**
     * Returns the actual length of the first ray, not the sampleCount field. It needs a completed
     * trace in which rays[0] is filled.
     */
    public int getSampleCount() {
        return ((double[]) rays[0]).length;
    }

    /**
     * Mode names that trace compares against, by indices 0 to 5.
     */
    private static final String[] labels;

    static {
        String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 10;
        int pos = -1;
        int key = 12;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int idx = 0;
            do {
                int mask;
                switch (idx % 7) {
                    case 0:
                        mask = 71;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 41;
                        break;
                    case 5:
                        mask = 84;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (key ^ mask));
                idx++;
            } while (idx < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // second encoded block
            data = "";
            dataLength = "".length();
            chunkLength = 9;
            pos = -1;
            key = 37;
            lastPart = true;
        }
        labels = decoded;
    }
}
