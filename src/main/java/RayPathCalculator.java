/**
 * Builds one synthetic trace per ray angle and records each trace's arrival time, level axis and
 * peak-to-peak spread. computeRays walks the weight and angle arrays in step and bends each angle
 * with arg = velocity/param·sin(angle). It places a weighted two- or three-tap response at a
 * fractional two-way delay and passes it through the supplied Convolver, which may be followed by
 * resampling along an inclined path. The traces then go to the LinearFitter. All results live in
 * public fields, so computeRays must run before getSampleCount, and any exception leaves those
 * fields null.
 */
public class RayPathCalculator {

    WaveformSettings settings;
    public int order = 0x1a;
    double lowerBound = 0.0;
    double upperBound = 2.0;
    public int pointCount;
    public LinearFitter accumulator = new LinearFitter();
    public Object[] rayPaths;
    public Object[] rayLevels;
    public double[] arrivalTimes;
    public double[] spreads;
    public double timeOffset;
    public double minBound;
    double maxBound;
    private static final String[] options;

    public RayPathCalculator(double lowerBound, double upperBound, int order, WaveformSettings settings) {
        this.lowerBound = lowerBound;
        this.order = order;
        this.upperBound = upperBound;
        this.settings = settings;
    }

    public void computeRays(double[] weights, double[] angles, double startTime, double velocity,
            double param, double maxDistance, Convolver convolver,
            double minAngle, double maxAngle, String mode) 
    {
        double endTime = maxAngle;
        // These starting values are extreme enough that the first trace's minimum and maximum
        // replace them.
        this.minBound = 9.9E100;
        this.maxBound = -9.9E100;
        // One sample step in time: with a period of 0.002 the step is 2.0, and a range of minAngle
        // 0 to maxAngle 100 gives pointCount 100/2 + 1 = 51.
        double stepSize = this.settings.period * 1000.0;
        this.pointCount = (int) ((maxAngle - minAngle) / stepSize) + 1;
        int maxPointIdx = this.pointCount - 1;
        this.arrivalTimes = new double[angles.length];
        // With a period of 0.002 and a count of 40, the offset is 0.002·40/0.002 = 40.
        this.timeOffset = this.settings.period * this.settings.count / 0.002;
        this.rayPaths = new Object[angles.length];
        this.spreads = new double[angles.length];
        double[] rayTimes = new double[angles.length];
        this.rayLevels = new Object[angles.length];

        boolean foundFlag = false;
        // The -99 is only a placeholder, because this index is read only once foundFlag is true.
        int foundIdx = -99;

        try {
            for (int idx = 0; idx < angles.length; idx++) {
                // stop at the first missing value or at the first ray past the critical angle
                if (angles[idx] == AppConfig.minValue || weights[idx] == AppConfig.minValue) {
                    foundFlag = true;
                    foundIdx = idx;
                    break;
                }
                // An arg of 1 or more has no real arcsine, so the loop stops at this ray and
                // treats it and every later ray as missing.
                double arg = velocity / param * Math.sin(Math.toRadians(angles[idx]));
                if (arg >= 1.0) {
                    foundFlag = true;
                    foundIdx = idx;
                    break;
                }
                double theta = Math.asin(arg);
                if (mode.equals(options[3])) {
                    theta = 0.0;
                }

                // Two-way travel time in samples: with distance 100, velocity 2000, theta 0 and
                // period 0.001, this gives 2·100/2000/0.001 = 100.
                double durationMs = 2.0 * maxDistance * Math.cos(theta) / velocity / this.settings.period;
                rayTimes[idx] = durationMs;
                int bin = (int) durationMs;
                int binNext = bin + 1;
                // The delay is split linearly between bin and bin+1: 10.3 gives bin 10, frac 0.7
                // and otherFrac 0.3.
                double frac = 1.0 - (durationMs - bin);
                double otherFrac = 1.0 - frac;

                double weight = weights[idx];
                double a = weight;
                double b = -weight * frac;
                double c = -weight * otherFrac;
                int[] rIndices = new int[] { 0, bin };
                double[] rCoeffs = new double[] { a, b };

                int maxBin;
                // A frac of exactly 1 means a whole-sample delay, so only two taps are used.
                // Otherwise a third tap at binNext is added, and maxBin is extended to cover count
                // samples after it.
                if (frac == 1.0) {
                    maxBin = Math.max(this.pointCount - 1, bin + this.settings.count - 1);
                } else {
                    rIndices = new int[] { 0, bin, binNext };
                    rCoeffs = new double[] { a, b, c };
                    maxBin = Math.max(this.pointCount - 1, binNext + this.settings.count - 1);
                }

                // maxPointIdx only grows, so each later level array is at least as long as the one
                // before it.
                if (maxBin > maxPointIdx) {
                    maxPointIdx = maxBin;
                }

                double[] convolved = convolver.convolve(rIndices, rCoeffs, maxBin);

                double rayAngle = Math.toRadians(angles[idx]);

                if (mode.equals(options[1]) || mode.contains(options[2])) {
                    if (mode.equals(options[5])) {
                        rayAngle = theta;
                    }
                    // resample the trace along the inclined path
                    double position = this.settings.count / 2 - Math.cos(rayAngle) * (this.settings.count / 2 - 1) - 1.0;
                    // The copy is needed because convolved is overwritten in place while earlier
                    // samples are still being read.
                    double[] convolvedCopy = UiHelper.copyDoubleArray(convolved);
                    for (int k = 0; k < maxBin; k++) {
                        int resultIndex = (int) position;
                        // The loop stops before reading past maxBin, and the remaining samples
                        // keep their convolved values.
                        if (resultIndex + 1 > maxBin) {
                            break;
                        }
                        double frac2 = position - resultIndex;
                        convolved[k] = (1.0 - frac2) * convolvedCopy[resultIndex] + frac2 * convolvedCopy[resultIndex + 1];
                        position += Math.cos(rayAngle);
                    }
                }

                this.rayPaths[idx] = convolved;

                // Depending on mode, the arrival time uses this ray's own delay, the first ray's
                // delay, or this ray's delay divided by cos(rayAngle) to account for the slanted
                // path.
                if (mode.equals(options[0]) || mode.equals(options[4])) {
                    this.arrivalTimes[idx] = this.timeOffset + stepSize * rayTimes[idx];
                } else if (mode.equals(options[5])) {
                    this.arrivalTimes[idx] = this.timeOffset + stepSize * rayTimes[0];
                } else {
                    this.arrivalTimes[idx] = this.timeOffset + stepSize * rayTimes[idx] / Math.cos(rayAngle);
                }

                // The level axis is index times stepSize, so entries 0 to 3 with a step of 2.0 are
                // 0, 2, 4 and 6.
                double[] levelArray = new double[maxPointIdx + 1];
                for (int li = 0; li <= maxPointIdx; li++) {
                    levelArray[li] = li * stepSize;
                }
                this.rayLevels[idx] = levelArray;

                double tailEnd = (maxPointIdx - 1) * stepSize;
                if (tailEnd > endTime) {
                    endTime = tailEnd;
                }
                double pathMin = Units.min((double[]) this.rayPaths[idx]);
                double pathMax = Units.max((double[]) this.rayPaths[idx]);
                if (pathMin < this.minBound) {
                    this.minBound = pathMin;
                }
                if (pathMax > this.maxBound) {
                    this.maxBound = pathMax;
                }
                this.spreads[idx] = pathMax - pathMin;
            }

            // From the stopping index onward, spreads and arrivalTimes hold AppConfig.minValue as
            // a missing marker, and those rayPaths entries stay null.
            if (foundFlag) {
                for (int rest = foundIdx; rest < angles.length; rest++) {
                    this.spreads[rest] = AppConfig.minValue;
                    this.arrivalTimes[rest] = AppConfig.minValue;
                }
            }

            // The window length is the larger of pointCount and settings.count.
            this.accumulator.fit(this.rayPaths, angles, startTime,
                Math.max(this.pointCount, this.settings.count));
        } catch (Exception e) {
            // any failure discards the partial results
            this.rayPaths = null;
            // After a failure, callers must check for null; getSampleCount would throw.
            this.rayLevels = null;
            this.arrivalTimes = null;
            this.spreads = null;
            this.accumulator = null;
        }
    }

    public int getSampleCount() {
        // This reads the length of the first ray's trace, so it needs a successful computeRays
        // with at least one usable ray.
        return ((double[]) this.rayPaths[0]).length;
    }

    // decodes the string table
    static {
        // Runs once when the class loads and fills the six-entry options table that computeRays
        // compares mode against. Each chunk of the blob is XOR-ed with a key combined with a
        // seven-value cycle, and a second pass runs with a new key.
        String[] decoded = new String[6];
        int count = 0;
        String blob = "";
        int len = "".length();
        char mask = '\n';
        int pos = -1;
        int key = 17;
        boolean secondBlob = false;
        while (true) {
            pos++;
            char[] src = blob.substring(pos, pos + mask).toCharArray();
            int j = 0;
            do {
                int mix;
                switch (j % 7) {
                    case 0:
                        mix = 71;
                        break;
                    case 1:
                        mix = 117;
                        break;
                    case 2:
                        mix = 73;
                        break;
                    case 3:
                        mix = 28;
                        break;
                    case 4:
                        mix = 115;
                        break;
                    case 5:
                        mix = 59;
                        break;
                    default:
                        mix = 15;
                        break;
                }
                src[j] = (char) (src[j] ^ (key ^ mix));
                j++;
            } while (j < src.length);
            decoded[count++] = new String(src).intern();
            pos += mask;
            // The character just past each chunk gives the length of the next chunk. Reaching the
            // end moves on to the second blob or finishes.
            if (pos < len) {
                mask = blob.charAt(pos);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "";
            len = "".length();
            mask = '\f';
            pos = -1;
            key = 43;
            secondBlob = true;
        }
        options = decoded;
    }
}
