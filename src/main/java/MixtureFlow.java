/**
 * Blends xlup with a gas-liquid mix, weighting them by rv, to get a mixture density. It then
 * derives two velocities, each as 3280 times the square root of a pressure-like term over that
 * density. Results and any error text are left in public fields, which are reset at the start of
 * each call.
 */
public class MixtureFlow {
  public double density=Constants.UNDEFINED, velocityRatio=Constants.UNDEFINED, velocity=Constants.UNDEFINED;
  public String errorMessage = null;

  public void calculateDensity(double xgas, double rhog, double rhol, double rv, double xlup,
    double p, double murs,
    double mul, double Qf, double Qr) {
      // Reset first so that results from an earlier call never survive into this one.
      density = Constants.UNDEFINED;
      velocityRatio = Constants.UNDEFINED;
      velocity = Constants.UNDEFINED;
    errorMessage = null;

    try {
      // Example: rv=0.5, xlup=2, xgas=0.5, rhog=1, rhol=3 gives 0.5*2 + 0.5*(0.5+1.5) = 2.
      density = (1-rv) * xlup + rv*(xgas*rhog + (1-xgas) * rhol);
      velocity =
        3280
        * Math.sqrt(p / density);
      
      // Weighted harmonic blend of murs and mul, with xgas as the weight.
      double mu = 1 / (xgas/murs + (1-xgas) / mul);
      double dryRatio = 1 - Qf / Qr;

      velocityRatio =
        3280
        * Math.sqrt(
        (Qf + (4.0/3)*p + dryRatio * dryRatio / ((dryRatio - rv)/Qr + rv / mu)) / density);
    }
    catch (Exception e) {
      errorMessage=errorText;
    }
  }

  private static final String errorText;
  static {
    char[] cs = "".toCharArray();
    int k = 0;
    do {
      cs[k] = (char) (
        cs[k] ^
        67 ^ (k % 7 == 0 ? 8 : k % 7 == 1 ?
         51 :
         k % 7 == 2 ?
         119 :
         k % 7 == 3 ?
         97 :
         k % 7 == 4 ?
         102 :
         k % 7 == 5 ?
         23 : 32)
        );
      k++;
    } while (k < cs.length);
    errorText = new String(cs).intern();
  }
}
