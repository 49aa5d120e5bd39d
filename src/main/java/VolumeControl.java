import java.util.Hashtable;
import java.util.Vector;

/**
 * Grid settings of the main window's second mode: the grid on which the spectra
 * are computed (also the horizontal axis of their plots, drawn cellsPerInch cells
 * to the inch), the range of channels they are averaged over, and the gain of the
 * plotted amplitudes. Saved with the document.
 */
public class VolumeControl {
    // grid of the computed spectra, and the cells to the inch of its axis
    public double gridStart = 0.0;
    public double gridStep = 1.0;
    public int gridCount = 100;
    public int cellsPerInch = 4;

    // channels averaged: one channel number (of stepCount choices), or the range rangeStart..rangeEnd
    public int stepCount = 26;
    public String rangeText;
    public int rangeStart = 0;
    public int rangeEnd = 0;
    public Vector options = new Vector();

    // gain of the plotted amplitudes
    public double gain = 1.0;

    public VolumeControl() {
        for (int i = 0; i < stepCount; i++)
            options.add(String.valueOf(i));
        rangeText = (String) options.firstElement();
    }

    /** Reads the settings from a table written by saveState (null keeps the defaults). */
    public void loadState(Hashtable h) {
        if (h == null)
            return;
        cellsPerInch = AppUtils.getInteger(h, "cellsPerInch", cellsPerInch);
        gridStart = AppUtils.getDouble(h, "gridStart", gridStart);
        gridStep = AppUtils.getDouble(h, "gridStep", gridStep);
        gridCount = AppUtils.getInteger(h, "gridCount", gridCount);
        rangeText = AppUtils.getString(h, "rangeText", rangeText);
        rangeStart = AppUtils.getInteger(h, "rangeStart", rangeStart);
        rangeEnd = AppUtils.getInteger(h, "rangeEnd", rangeEnd);
        gain = AppUtils.getDouble(h, "gain", gain);
    }

    /** Returns the settings as a table for the document file. */
    public Hashtable saveState() {
        Hashtable h = new Hashtable();
        h.put("cellsPerInch", Integer.valueOf(cellsPerInch));
        h.put("gridStart", Double.valueOf(gridStart));
        h.put("gridStep", Double.valueOf(gridStep));
        h.put("gridCount", Integer.valueOf(gridCount));
        h.put("rangeText", rangeText);
        h.put("rangeStart", Integer.valueOf(rangeStart));
        h.put("rangeEnd", Integer.valueOf(rangeEnd));
        h.put("gain", Double.valueOf(gain));
        return h;
    }
}
