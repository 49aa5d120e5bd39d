/**
 * Computes a mixture density, a velocity and a critical velocity from ten inputs and leaves them
 * in public fields for the caller to read after computeVelocities; each call first resets them to
 * AppConfig.minValue and clears error, so a failed call never keeps results from an earlier one.
 */
public class VelocityCalculator {
    public double density;
    public double criticalVelocity ;
    public double velocity ;
    public String error ;

    public VelocityCalculator(){
        density = AppConfig.minValue;
        criticalVelocity = AppConfig.minValue;
        velocity = AppConfig.minValue;
        error = null;
    }
    public void computeVelocities(double y, double dg, double dl, double m, double dx, double p, double gg, double gl,double b, double tl) {
        density = AppConfig.minValue;
        criticalVelocity = AppConfig.minValue;
        velocity = AppConfig.minValue;
        error = null;

        try
        {
            // Calculate density
            density = (1- m)* dx + m * (y * dg  + (1-y)* dl);

            // Calculate velocity
            velocity = 3280.0 * Math.sqrt(p / density);

            // Weighted harmonic mean of gg and gl with weight y; for y = 0.5, gg = 1, gl = 3 it is
            // 1 / (0.5 + 0.1667) = 1.5.
            double gamma = (1.0 / ((y / gg) + ((1.0 - y) / gl)));
            double xCont = 1.0 - (b / tl);
            double criticalNumber = ((xCont - m) / tl) + (m / gamma);

            criticalVelocity = ( 3280.0 * Math.sqrt((b + (1.3333333333333333 * p) + ( xCont * xCont / criticalNumber)) / density));
        }
        catch (Exception e)
        {
            // Double division by zero or the square root of a negative number yields Infinity or
            // NaN without throwing, so such results reach the fields instead of this branch.
            error = errorText;
        }
    }
    private static final String errorText = decode("");

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (38 ^ keyAt(i)));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position % 7) {
            case 0:
                return 5;
            case 1:
                return 63;
            case 2:
                return 38;
            case 3:
                return 24;
            case 4:
                return 33;
            case 5:
                return 79;
            default:
                return 84;
        }
    }
}
