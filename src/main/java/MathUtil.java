/**
 * Rock property formulas used by IndexCalculator, under the names it calls them by.
 * The formulas themselves are those of PhysicsFormulas (first = P velocity,
 * second = S velocity, third = density).
 */
public class MathUtil {

    // impedance of the first value: first * third
    public static double pairSum(double first, double third) {
        return PhysicsFormulas.multiply(first, third);
    }

    // impedance of the second value: second * third
    public static double pairDiff(double second, double third) {
        return PhysicsFormulas.product(second, third);
    }

    public static double triple(double first, double third, double second) {
        return PhysicsFormulas.squaredDifference(first, third, second);
    }

    public static double pairCross(double second, double third) {
        return PhysicsFormulas.squaredProduct(second, third);
    }

    public static double mid(double first, double third, double second) {
        return PhysicsFormulas.weightedSquareDifference(first, third, second);
    }

    public static double rotated(double first, double third, double second, double angle, double factor) {
        return PhysicsFormulas.powerLawProduct(first, third, second, angle, factor);
    }

    public static double angleBetween(double a, double b) {
        return PhysicsFormulas.reducedDelta(a, b);
    }

    // reflection coefficient between two impedances
    public static double linkCross(double first, double third, double firstB, double thirdB) {
        return PhysicsFormulas.fresnelRatio(first, third, firstB, thirdB);
    }

    public static double diffCross(double second, double third, double secondB, double thirdB) {
        return PhysicsFormulas.fresnelRatioAlt(second, third, secondB, thirdB);
    }

    public static double span(double first, double second, double third, double firstB, double secondB, double thirdB) {
        return PhysicsFormulas.combinedGradient(first, second, third, firstB, secondB, thirdB);
    }
}
