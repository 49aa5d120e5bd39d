import java.util.Hashtable;

/**
 * Display and computation settings of the main window's plots: the time window
 * of the computed spectra, the visible part of the plots, their colours and axes,
 * and the values edited with the menu bar's dialogs. Saved with the document.
 */
public class GameSettings {
    // values shown by the import/export panel
    public double primaryValue = 0.0;
    public double secondaryValue = 0.0;

    // colours (indices into ColorPalette.colors) and transparency of the plots
    public int primaryColorIndex = 0;
    public int secondaryColorIndex = 1;
    public Integer primaryAlpha = Integer.valueOf(255);
    public Integer secondaryAlpha = Integer.valueOf(255);
    public int markerColorIndex = 2;
    public boolean showMarker = true;

    // vertical axis of the plots
    public double minY = 0.0;
    public double maxY = 120.0;
    public double yStep = 20.0;
    public double yLabelStep = 20.0;
    public boolean showGrid = true;

    // visible horizontal range and scroll increment
    public double viewStart = 0.0;
    public double viewEnd = 50.0;
    public double scrollStep = 10.0;

    // time window of the computation
    public double offset = 0.0;
    public double span = 1000.0;

    // titles and computation settings edited with the menu bar
    public String title = "";
    public String subtitle = "";
    public double textSize = 12.0;
    public int stepCount = 26;
    public double stepSize = 2.0;
    public double tolerance = 0.001;
    public boolean adaptive = false;
    public int iterations = 100;
    public int width = 800;
    public int height = 600;
    public int precision = 2;
    public boolean logScale = false;
    public int margin = 40;

    public GameSettings() {
    }

    /** Reads the settings from a table written by saveState (null keeps the defaults). */
    public void loadState(Hashtable h) {
        if (h == null)
            return;
        primaryValue = AppUtils.getDouble(h, "primaryValue", primaryValue);
        secondaryValue = AppUtils.getDouble(h, "secondaryValue", secondaryValue);
        primaryColorIndex = AppUtils.getInteger(h, "primaryColorIndex", primaryColorIndex);
        secondaryColorIndex = AppUtils.getInteger(h, "secondaryColorIndex", secondaryColorIndex);
        primaryAlpha = AppUtils.getInteger(h, "primaryAlpha", primaryAlpha);
        secondaryAlpha = AppUtils.getInteger(h, "secondaryAlpha", secondaryAlpha);
        markerColorIndex = AppUtils.getInteger(h, "markerColorIndex", markerColorIndex);
        showMarker = AppUtils.getBoolean(h, "showMarker", showMarker);
        minY = AppUtils.getDouble(h, "minY", minY);
        maxY = AppUtils.getDouble(h, "maxY", maxY);
        yStep = AppUtils.getDouble(h, "yStep", yStep);
        yLabelStep = AppUtils.getDouble(h, "yLabelStep", yLabelStep);
        showGrid = AppUtils.getBoolean(h, "showGrid", showGrid);
        viewStart = AppUtils.getDouble(h, "viewStart", viewStart);
        viewEnd = AppUtils.getDouble(h, "viewEnd", viewEnd);
        scrollStep = AppUtils.getDouble(h, "scrollStep", scrollStep);
        offset = AppUtils.getDouble(h, "offset", offset);
        span = AppUtils.getDouble(h, "span", span);
        title = AppUtils.getString(h, "title", title);
        subtitle = AppUtils.getString(h, "subtitle", subtitle);
        textSize = AppUtils.getDouble(h, "textSize", textSize);
        stepCount = AppUtils.getInteger(h, "stepCount", stepCount);
        stepSize = AppUtils.getDouble(h, "stepSize", stepSize);
        tolerance = AppUtils.getDouble(h, "tolerance", tolerance);
        adaptive = AppUtils.getBoolean(h, "adaptive", adaptive);
        iterations = AppUtils.getInteger(h, "iterations", iterations);
        width = AppUtils.getInteger(h, "width", width);
        height = AppUtils.getInteger(h, "height", height);
        precision = AppUtils.getInteger(h, "precision", precision);
        logScale = AppUtils.getBoolean(h, "logScale", logScale);
        margin = AppUtils.getInteger(h, "margin", margin);
    }

    /** Returns the settings as a table for the document file. */
    public Hashtable saveState() {
        Hashtable h = new Hashtable();
        h.put("primaryValue", Double.valueOf(primaryValue));
        h.put("secondaryValue", Double.valueOf(secondaryValue));
        h.put("primaryColorIndex", Integer.valueOf(primaryColorIndex));
        h.put("secondaryColorIndex", Integer.valueOf(secondaryColorIndex));
        h.put("primaryAlpha", primaryAlpha);
        h.put("secondaryAlpha", secondaryAlpha);
        h.put("markerColorIndex", Integer.valueOf(markerColorIndex));
        h.put("showMarker", Boolean.valueOf(showMarker));
        h.put("minY", Double.valueOf(minY));
        h.put("maxY", Double.valueOf(maxY));
        h.put("yStep", Double.valueOf(yStep));
        h.put("yLabelStep", Double.valueOf(yLabelStep));
        h.put("showGrid", Boolean.valueOf(showGrid));
        h.put("viewStart", Double.valueOf(viewStart));
        h.put("viewEnd", Double.valueOf(viewEnd));
        h.put("scrollStep", Double.valueOf(scrollStep));
        h.put("offset", Double.valueOf(offset));
        h.put("span", Double.valueOf(span));
        h.put("title", title);
        h.put("subtitle", subtitle);
        h.put("textSize", Double.valueOf(textSize));
        h.put("stepCount", Integer.valueOf(stepCount));
        h.put("stepSize", Double.valueOf(stepSize));
        h.put("tolerance", Double.valueOf(tolerance));
        h.put("adaptive", Boolean.valueOf(adaptive));
        h.put("iterations", Integer.valueOf(iterations));
        h.put("width", Integer.valueOf(width));
        h.put("height", Integer.valueOf(height));
        h.put("precision", Integer.valueOf(precision));
        h.put("logScale", Boolean.valueOf(logScale));
        h.put("margin", Integer.valueOf(margin));
        return h;
    }
}
