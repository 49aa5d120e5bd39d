// The model of the last refresh of the main frame (MainFrame.modelCache): for the
// interface between the upper layer and the reservoir in each of its three fluid cases,
// the reflection amplitude at each angle of the angle range (two-term approximation:
// intercept plus gradient times the squared sine of the angle) up to the critical
// angle, as the other version's ModelSync computes it. Angles past the critical angle
// hold AppConfig.minValue; limit is the critical angle rounded up, in degrees.

public class SessionCache {

	public ModelChannel primary = new ModelChannel();
	public ModelChannel secondary = new ModelChannel();
	public ModelChannel tertiary = new ModelChannel();
	public double[] angles = new double[0];

	public void update(ColorData upper, LinkData lower, PetroleumProperties fluid,
			CalculationSettings range) {
		angles = new double[range.count];
		for(int i = 0; i < angles.length; i++)
			angles[i] = range.baseValue + i * range.stepSize;
		compute(primary, upper, lower.firstA, lower.secondA, lower.thirdA);
		compute(secondary, upper, lower.firstB, lower.secondB, lower.thirdB);
		compute(tertiary, upper, lower.firstC, lower.secondC, lower.thirdC);
	}

	private void compute(ModelChannel channel, ColorData upper, double vp, double vs, double rho) {
		double intercept = PhysicsFormulas.fresnelRatio(Units.feetToKilometers(upper.first), upper.third,
			Units.feetToKilometers(vp), rho);
		double gradient = PhysicsFormulas.combinedGradient(upper.first, upper.second, upper.third,
			vp, vs, rho);
		double critical = criticalAngle(upper.first, vp, 90.0);
		channel.samples = new double[angles.length];
		channel.limit = (int)Math.ceil(critical);	// degrees, as ModelUpdater's angles
		for(int i = 0; i < angles.length; i++) {
			if(angles[i] >= critical) {
				channel.samples[i] = AppConfig.minValue;
				continue;
			}
			double s = Math.sin(Math.toRadians(angles[i]));
			channel.samples[i] = intercept + gradient * s * s;
		}
		channel.value = intercept;
	}

	// Critical angle (degrees) of the interface from P velocity upper to P velocity vp; none where vp is not the faster:

	static double criticalAngle(double upper, double vp, double none) {
		return vp > upper ? Math.toDegrees(Math.asin(upper / vp)) : none;
	}
}
