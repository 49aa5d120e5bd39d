import java.awt.Color;

/**
 * Shared constant values: the series colours and the value that marks missing data,
 * as held by AppConfig.
 */
public class Constants {
    public static final Color defaultColor = AppConfig.defaultColor;
    public static final Color highlightColor = AppConfig.highlightColor;
    public static final Color selectionColor = AppConfig.selectionColor;
    public static final double minValue = AppConfig.minValue;
    public static final double UNDEFINED = AppConfig.minValue;
}
