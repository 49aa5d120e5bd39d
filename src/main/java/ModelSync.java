/**
 * Keeps the computed model in step with the layers: for the interface between
 * the upper layer and each of the three lower layers, the reflection amplitude
 * at each angle of the project's angle range (two-term approximation: intercept
 * plus gradient times the squared sine of the angle), up to the critical angle.
 */
public class ModelSync {
    public ModelChannel primary = new ModelChannel();
    public ModelChannel secondary = new ModelChannel();
    public ModelChannel tertiary = new ModelChannel();
    // the same channels, as read by the series chart
    public ModelChannel firstSeries = primary;
    public ModelChannel secondSeries = secondary;
    public ModelChannel thirdSeries = tertiary;
    public double[] angles = new double[0];

    public ModelSync() {
    }

    /** Recomputes the three channels from the layers and the angle range. */
    public void sync(Arm upper, FilterList lower, PvtCorrelation fluid, ProjectSettings range) {
        angles = new double[range.count];
        for (int i = 0; i < angles.length; i++)
            angles[i] = range.startValue + i * range.step;
        compute(primary, upper, lower.primary1, lower.secondary1, lower.weight1);
        compute(secondary, upper, lower.primary2, lower.secondary2, lower.weight2);
        compute(tertiary, upper, lower.primary3, lower.secondary3, lower.weight3);
    }

    private void compute(ModelChannel channel, Arm upper, double vp, double vs, double rho) {
        double intercept = PhysicsFormulas.fresnelRatio(FeetConverter.feetToKilometers(upper.primary), upper.weight,
                FeetConverter.feetToKilometers(vp), rho);
        double gradient = PhysicsFormulas.combinedGradient(upper.primary, upper.secondary, upper.weight,
                vp, vs, rho);
        double critical = vp > upper.primary ? Math.toDegrees(Math.asin(upper.primary / vp)) : 90.0;
        channel.samples = new double[angles.length];
        channel.limit = (int) Math.ceil(critical); // degrees, as ModelRunner's angle
        for (int i = 0; i < angles.length; i++) {
            if (angles[i] >= critical) {
                channel.samples[i] = DataConstants.NO_DATA;
                continue;
            }
            double s = Math.sin(Math.toRadians(angles[i]));
            channel.samples[i] = intercept + gradient * s * s;
        }
        channel.value = intercept;
    }
}
