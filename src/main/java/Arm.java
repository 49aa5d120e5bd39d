import java.util.Hashtable;

/**
 * The upper (reference) layer of the model: its material and its elastic
 * properties, P velocity and S velocity in ft/s and density in g/cc.
 * When the S velocity is locked it follows the P velocity through the
 * chosen material's Vs(Vp) relation.
 * Saved with the document.
 */
public class Arm {
    MainWindow owner;
    public boolean dirty = false;

    // material chosen in the library, and its library entry
    public String samples = null;
    public Hashtable times = null;

    // elastic properties
    public double primary = 10000.0;
    public double secondary = 5000.0;
    public double weight = 2.3;

    // S velocity follows the P velocity when set
    public boolean offset = false;

    public Arm(MainWindow owner) {
        this.owner = owner;
    }

    /** Reads the layer from a table written by saveState (null keeps the defaults). */
    public void loadState(Hashtable h) {
        if (h != null) {
            samples = AppUtils.getString(h, "samples", samples);
            primary = AppUtils.getDouble(h, "primary", primary);
            secondary = AppUtils.getDouble(h, "secondary", secondary);
            weight = AppUtils.getDouble(h, "weight", weight);
            offset = AppUtils.getBoolean(h, "offset", offset);
        }
        refresh();
    }

    /** Returns the layer as a table for the document file. */
    public Hashtable saveState() {
        Hashtable h = new Hashtable();
        if (samples != null)
            h.put("samples", samples);
        h.put("primary", Double.valueOf(primary));
        h.put("secondary", Double.valueOf(secondary));
        h.put("weight", Double.valueOf(weight));
        h.put("offset", Boolean.valueOf(offset));
        return h;
    }

    /** Updates the values that follow the edited ones. */
    public void refresh() {
        if (samples != null && owner.materialLibrary != null)
            times = owner.materialLibrary.getEntry(samples);
        if (offset)
            secondary = sampleCountFor(primary);
        dirty = false;
    }

    /** Poisson's ratio of P velocity vp and S velocity vs. */
    public double normOf(double vp, double vs) {
        double vp2 = vp * vp;
        double vs2 = vs * vs;
        return (vp2 - 2.0 * vs2) / (2.0 * (vp2 - vs2));
    }

    /** Poisson's ratio of P velocity vp and S velocity vs. */
    public double sampleCountFor(double vp, double vs) {
        return normOf(vp, vs);
    }

    /** S velocity (ft/s) of the chosen material (times) for P velocity vp (ft/s). */
    public double sampleCountFor(double vp) {
        return owner.materialLibrary.computeTrajectoryValue(vp, times);
    }
}
