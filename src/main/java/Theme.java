import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.UIManager;

/**
 * The fonts and colours the panels, dialogs and menus share, and the name of the look and feel
 * in use. The first commit holds no font or colour resources: the fonts are the plain "Dialog"
 * family and the colours those of a plain Swing window. Several names stand for one value.
 */
public class Theme {

	public static final Font FONT = new Font("Dialog", Font.PLAIN, 11);
	public static final Font BOLD_FONT = FONT.deriveFont(Font.BOLD);
	public static final Font TITLE_FONT = BOLD_FONT;
	public static Font font = FONT;
	public static Font defaultFont = FONT;
	public static Font baseFont = FONT;
	public static Font plainFont = FONT;
	public static Font labelFont = FONT;
	public static Font optionFont = FONT;
	public static Font radioFont = FONT;
	public static Font textFont = FONT;
	public static Font boldFont = BOLD_FONT;
	public static Font emphasisFont = BOLD_FONT;
	public static Font alertFont = BOLD_FONT;
	public static Font titleFont = BOLD_FONT;

	public static Color background = new Color(238, 238, 238);
	public static Color backgroundColor = background;
	public static Color panelBackground = background;
	public static Color toolbarBackground = background;
	public static Color menuBackground = background;
	public static Color buttonBackground = background;
	public static Color faceColor = background;
	public static Color headerBackground = new Color(184, 207, 229);
	public static Color foreground = Color.BLACK;
	public static Color foregroundColor = foreground;
	public static Color buttonForeground = foreground;
	public static Color foreColor = foreground;
	public static Color headerForeground = foreground;

	// Name of the look and feel in use; panels compare it to place their combo boxes.
	public static String name = UIManager.getLookAndFeel().getName();
	public static String style = name;

	private static String override;
	private static int counter;

	// Takes the look and feel that the settings left installed.
	public static void apply(Hashtable settings) {
		name = UIManager.getLookAndFeel().getName();
		style = name;
	}

	public static String getThemeName() {
		return name;
	}

	public static void setOverride(String value) {
		override = value;
	}

	// The theme in use: the override when one is set, else the look and feel's name.
	public static String current() {
		return override != null ? override : name;
	}

	public static String getMarker() {
		return current();
	}

	public static void setCounter(int value) {
		counter = value;
	}

	public static int getCounter() {
		return counter;
	}

	public static int getMode() {
		return counter;
	}

	public static int getState() {
		return counter;
	}

	public static int colorCount() {
		return counter;
	}

	public static int primaryFlag() {
		return counter;
	}

	public static int secondaryFlag() {
		return counter;
	}
}
