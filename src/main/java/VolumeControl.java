import java.util.Hashtable;
import java.util.Vector;

/**
 * Axis and grid settings of the main window: the stations of the horizontal axis
 * (start, interval, count), the grid on which the spectra are computed, the range
 * of channels they are averaged over, and the gain and offset of the amplitudes.
 * Saved with the document.
 */
public class VolumeControl {
    // stations of the horizontal axis
    public double start = 0.0;
    public double interval = 10.0;
    public int count = 50;
    public int cellsPerInch = 4;

    // grid of the computed spectra
    public double gridStart = 0.0;
    public double gridStep = 1.0;
    public int gridCount = 100;
    public int stepCount = 26;
    public double stepSize = 2.0;

    // channels averaged: one channel number, or the range rangeStart..rangeEnd
    public String rangeText;
    public int rangeStart = 0;
    public int rangeEnd = 0;
    public Vector options = new Vector();

    // amplitude gain and offset
    public double gain = 1.0;
    public double offset = 0.0;

    public VolumeControl() {
        for (int i = 0; i < stepCount; i++)
            options.add(String.valueOf(i));
        rangeText = (String) options.firstElement();
    }

    /** Reads the settings from a table written by saveState (null keeps the defaults). */
    public void loadState(Hashtable h) {
        if (h == null)
            return;
        start = AppUtils.getDouble(h, "start", start);
        interval = AppUtils.getDouble(h, "interval", interval);
        count = AppUtils.getInteger(h, "count", count);
        cellsPerInch = AppUtils.getInteger(h, "cellsPerInch", cellsPerInch);
        gridStart = AppUtils.getDouble(h, "gridStart", gridStart);
        gridStep = AppUtils.getDouble(h, "gridStep", gridStep);
        gridCount = AppUtils.getInteger(h, "gridCount", gridCount);
        stepCount = AppUtils.getInteger(h, "stepCount", stepCount);
        stepSize = AppUtils.getDouble(h, "stepSize", stepSize);
        rangeText = AppUtils.getString(h, "rangeText", rangeText);
        rangeStart = AppUtils.getInteger(h, "rangeStart", rangeStart);
        rangeEnd = AppUtils.getInteger(h, "rangeEnd", rangeEnd);
        gain = AppUtils.getDouble(h, "gain", gain);
        offset = AppUtils.getDouble(h, "offset", offset);
    }

    /** Returns the settings as a table for the document file. */
    public Hashtable saveState() {
        Hashtable h = new Hashtable();
        h.put("start", Double.valueOf(start));
        h.put("interval", Double.valueOf(interval));
        h.put("count", Integer.valueOf(count));
        h.put("cellsPerInch", Integer.valueOf(cellsPerInch));
        h.put("gridStart", Double.valueOf(gridStart));
        h.put("gridStep", Double.valueOf(gridStep));
        h.put("gridCount", Integer.valueOf(gridCount));
        h.put("stepCount", Integer.valueOf(stepCount));
        h.put("stepSize", Double.valueOf(stepSize));
        h.put("rangeText", rangeText);
        h.put("rangeStart", Integer.valueOf(rangeStart));
        h.put("rangeEnd", Integer.valueOf(rangeEnd));
        h.put("gain", Double.valueOf(gain));
        h.put("offset", Double.valueOf(offset));
        return h;
    }
}
