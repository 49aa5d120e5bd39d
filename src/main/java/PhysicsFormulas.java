/**
 * Stateless closed-form helpers over doubles; six of the ten methods wrap their arithmetic in a
 * try block that returns Defaults.errorValue on an exception, while multiply, product and both
 * fresnel methods have none.
 */
public class PhysicsFormulas {
    public static double dampingRate;
    public static double nearHalf;
    
    static {
        PhysicsFormulas.dampingRate = 0.02;
        PhysicsFormulas.nearHalf = 0.4999;
    }
    
    public static double multiply(final double n, final double n2) {
        return n * n2;
    }
    
    public static double product(final double n, final double n2) {
        return n * n2;
    }
    
    public static double squaredProduct(final double n, final double n2) {
        try {
            return Math.pow(n * n2, 2.0);
        }
        catch (Exception ex) {
            return Defaults.errorValue;
        }
    }
    
    public static double squaredDifference(final double n, final double n2, final double n3) {
        try {
            // Squares n*n2 and subtracts twice the square of n3*n2; for (3, 2, 1) that is 36 - 2*4
            // = 28.
            return Math.pow(n * n2, 2.0) - 2.0 * Math.pow(n3 * n2, 2.0);
        }
        catch (Exception ex) {
            return Defaults.errorValue;
        }
    }
    
    public static double weightedSquareDifference(final double n, final double n2, final double n3) {
        try {
            // The constant is 4/3; for (3, 2, 1) the result is 9*2 - 4/3*1*2 = 15.333...
            return Math.pow(n, 2.0) * n2 - 1.3333333333333333 * (Math.pow(n3, 2.0) * n2);
        }
        catch (Exception ex) {
            return Defaults.errorValue;
        }
    }
    
    public static double powerLawProduct(final double d, final double n, final double n2, final double x, final double n3) {
        try {
            // With x = 0 both tan and sin are 0, so all three exponents collapse and the result
            // reduces to d * n.
            return d * Math.pow(d, Math.pow(Math.tan(x), 2.0)) * Math.pow(n2, -8.0 * n3 * Math.pow(Math.sin(x), 2.0)) * Math.pow(n, 1.0 - 4.0 * n3 * Math.pow(Math.sin(x), 2.0));
        }
        catch (Exception ex) {
            return Defaults.errorValue;
        }
    }
    
    public static double reducedDelta(final double n, final double n2) {
        try {
            // For (0.2, 0.4) this gives 0.2 / 0.7^2, about 0.408; when n + n2 equals 2 the divisor
            // is zero and double division yields an infinity or NaN rather than an exception.
            return (n2 - n) / Math.pow(1.0 - 0.5 * (n2 + n), 2.0);
        }
        catch (Exception ex) {
            return Defaults.errorValue;
        }
    }
    
    public static double fresnelRatio(final double n, final double n2, double n3, final double n4) {
        // n3 is scaled by n4 and compared with n*n2 as (a - b) / (a + b); for n = 1, n2 = 1, n3 =
        // 1.5, n4 = 1 that is 0.5 / 2.5 = 0.2.
        n3 *= n4;
        return (n3 - n * n2) / (n3 + n * n2);
    }
    
    public static double fresnelRatioAlt(final double n, final double n2, double n3, final double n4) {
        n3 *= n4;
        return (n3 - n * n2) / (n3 + n * n2);
    }
    
    public static double combinedGradient(final double n, final double n2, final double n3, final double n4, final double n5, final double n6) {
        try {
            // Each bracketed term is a difference over a sum of a matched pair (n4 and n, n5 and
            // n2, n6 and n3), so when all three pairs are equal the whole result is 0.
            return 0.5 * (2.0 * (n4 - n) / (n4 + n)) - 2.0 * Math.pow((n5 + n2) / (n4 + n), 2.0) * (2.0 * (2.0 * (n5 - n2) / (n5 + n2)) + 2.0 * (n6 - n3) / (n6 + n3));
        }
        catch (Exception ex) {
            return Defaults.errorValue;
        }
    }
}
