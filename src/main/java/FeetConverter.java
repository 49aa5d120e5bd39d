/**
 * Length conversion from feet, as done by NumericUtils.
 */
public class FeetConverter {

    public static double feetToKilometers(double feet) {
        return NumericUtils.feetToKilometers(feet);
    }
}
