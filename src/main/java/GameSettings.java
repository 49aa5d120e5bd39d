import java.util.Hashtable;
import java.util.Vector;

/**
 * Display and computation settings of the main window's plots: the time window
 * of the computed spectra and traces (also the vertical range of the plots) and its
 * scroll step, the plots' colours and axes, and the synthesis mode, style and
 * threshold of the traces. Saved with the document.
 */
public class GameSettings {
    // choices of the labels dialog: synthesis modes and styles (SettingsBook's lists)
    public Vector primaryValue;
    public Vector secondaryValue;

    // colours (indices into ColorPalette.colors) and transparency of the plots
    public int primaryColorIndex = 0;
    public int secondaryColorIndex = 1;
    public Integer primaryAlpha = Integer.valueOf(0);
    public Integer secondaryAlpha = Integer.valueOf(0);
    public int markerColorIndex = 2;
    public boolean showMarker = true;

    // vertical axis of the plots
    public double yStep = 20.0;
    public double yLabelStep = 20.0;
    public boolean showGrid = true;

    // time window of the computation (ms), also the vertical range of the plots, and its scroll step
    public double offset = 0.0;
    public double span = 120.0;
    public int stepCount = 26;
    public double stepSize = 10.0;

    // synthesis mode (title) and style (subtitle) chosen from the lists above, and threshold (textSize)
    public String title;
    public String subtitle;
    public double textSize = 30.0;

    public GameSettings() {
        SettingsBook lists = new SettingsBook();
        primaryValue = lists.modes;
        secondaryValue = lists.styles;
        title = (String) primaryValue.firstElement();
        subtitle = (String) secondaryValue.firstElement();
    }

    /** Reads the settings from a table written by saveState (null keeps the defaults). */
    public void loadState(Hashtable h) {
        if (h == null)
            return;
        primaryColorIndex = AppUtils.getInteger(h, "primaryColorIndex", primaryColorIndex);
        secondaryColorIndex = AppUtils.getInteger(h, "secondaryColorIndex", secondaryColorIndex);
        primaryAlpha = AppUtils.getInteger(h, "primaryAlpha", primaryAlpha);
        secondaryAlpha = AppUtils.getInteger(h, "secondaryAlpha", secondaryAlpha);
        markerColorIndex = AppUtils.getInteger(h, "markerColorIndex", markerColorIndex);
        showMarker = AppUtils.getBoolean(h, "showMarker", showMarker);
        yStep = AppUtils.getDouble(h, "yStep", yStep);
        yLabelStep = AppUtils.getDouble(h, "yLabelStep", yLabelStep);
        showGrid = AppUtils.getBoolean(h, "showGrid", showGrid);
        offset = AppUtils.getDouble(h, "offset", offset);
        span = AppUtils.getDouble(h, "span", span);
        title = AppUtils.getString(h, "title", title);
        subtitle = AppUtils.getString(h, "subtitle", subtitle);
        textSize = AppUtils.getDouble(h, "textSize", textSize);
        stepCount = AppUtils.getInteger(h, "stepCount", stepCount);
        stepSize = AppUtils.getDouble(h, "stepSize", stepSize);
    }

    /** Returns the settings as a table for the document file. */
    public Hashtable saveState() {
        Hashtable h = new Hashtable();
        h.put("primaryColorIndex", Integer.valueOf(primaryColorIndex));
        h.put("secondaryColorIndex", Integer.valueOf(secondaryColorIndex));
        h.put("primaryAlpha", primaryAlpha);
        h.put("secondaryAlpha", secondaryAlpha);
        h.put("markerColorIndex", Integer.valueOf(markerColorIndex));
        h.put("showMarker", Boolean.valueOf(showMarker));
        h.put("yStep", Double.valueOf(yStep));
        h.put("yLabelStep", Double.valueOf(yLabelStep));
        h.put("showGrid", Boolean.valueOf(showGrid));
        h.put("offset", Double.valueOf(offset));
        h.put("span", Double.valueOf(span));
        h.put("title", title);
        h.put("subtitle", subtitle);
        h.put("textSize", Double.valueOf(textSize));
        h.put("stepCount", Integer.valueOf(stepCount));
        h.put("stepSize", Double.valueOf(stepSize));
        return h;
    }
}
