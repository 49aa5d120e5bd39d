import java.awt.Color;
import java.util.Vector;

/**
 * Version B's name for the program-wide settings that AppConfig holds: it reaches AppConfig's
 * members under their own names, and adds the marks, series colours and look-ups that the
 * panels of that version read under other names.
 */
public class Defaults extends AppConfig {

	// Marks of a value that is missing, invalid or not set: AppConfig's missing-value mark.
	public static final double invalidValue = minValue;
	public static final double errorValue = minValue;
	public static final double defaultValue = minValue;
	public static final double fallbackValue = minValue;
	public static final double unsetValue = minValue;
	public static final double DEFAULT_INTERVAL = minValue;
	public static final double tolerance = NumericUtils.tolerance;

	// Series colours of the three modes.
	public static final Color firstSeriesColor = highlightColor;
	public static final Color secondSeriesColor = defaultColor;
	public static final Color thirdSeriesColor = selectionColor;
	public static final Color seriesColorA = firstSeriesColor;
	public static final Color seriesColorB = secondSeriesColor;
	public static final Color seriesColorC = thirdSeriesColor;
	public static final Color colorOne = firstSeriesColor;
	public static final Color colorTwo = secondSeriesColor;
	public static final Color colorThree = thirdSeriesColor;
	public static final Color groupOneColor = firstSeriesColor;
	public static final Color groupThreeColor = secondSeriesColor;
	public static Color groupFourColor = thirdSeriesColor;

	private static boolean enabled;

	public static boolean isEnabled() {
		return enabled;
	}

	public static Vector profileNames() {
		return getConfigNames();
	}

	public static Vector getProfileNames() {
		return getConfigNames();
	}

	public static int colorIndex(Color color) {
		return nearestPaletteIndex(color);
	}

	public static int indexOfColor(Color color) {
		return nearestPaletteIndex(color);
	}
}
