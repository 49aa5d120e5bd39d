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

	// Series colours of the charts, in AppConfig's order (as RowBarChartPanel and GraphPanel3).
	public static final Color firstSeriesColor = defaultColor;
	public static final Color secondSeriesColor = highlightColor;
	public static final Color thirdSeriesColor = selectionColor;
	public static final Color seriesColorA = firstSeriesColor;
	public static final Color seriesColorB = secondSeriesColor;
	public static final Color seriesColorC = thirdSeriesColor;
	// Border colours of the groups one, three and four (as ChartPanel3 draws them).
	public static final Color colorOne = highlightColor;
	public static final Color colorTwo = defaultColor;
	public static final Color colorThree = selectionColor;
	public static final Color groupOneColor = colorOne;
	public static final Color groupThreeColor = colorTwo;

	// The profile tab is enabled once the profiles are loaded (as SettingsTabs asks AppConfig).
	public static boolean isEnabled() {
		return isCacheLoaded();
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
