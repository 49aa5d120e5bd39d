/**
 * Constants of the data arrays: the value that marks a missing sample.
 */
public class DataConstants {
    public static final double NO_DATA = NumericUtils.missingValue;
}
