import java.util.Hashtable;

/**
 * Display units and number formats of the main window's quantities
 * (MainWindow.viewSettings): the same store as FormatSettings, under the names
 * version B's panels and dialogs use, plus the last selected entry saved with
 * the document.
 */
public class ParamStore extends FormatSettings {

    // index of the unit selected for each quantity, under a third name
    public Hashtable properties = values;

    // last selected entry, saved with the document
    public int lastSelection = 0;

    public ParamStore() {
    }

    /** Label of the selected unit of the quantity. */
    public String getLabel(String name) {
        return getUnit(name);
    }

    public String unitFor(String name) {
        return getUnit(name);
    }

    public Object lookup(String name) {
        return getUnit(name);
    }

    public int decimalsFor(String name) {
        return getDecimals(name);
    }

    public Object lookupAll(String name) {
        return Integer.valueOf(getDecimals(name));
    }

    public double minLimit(String name) {
        return getMin(name);
    }

    public double maxLimit(String name) {
        return getMax(name);
    }

    public double step(String name) {
        return getStep(name);
    }

    /** A limit given as a number; anything else sets no limit. */
    public double valueOf(Object limit) {
        if (limit instanceof Number)
            return ((Number) limit).doubleValue();
        return Double.MAX_VALUE;
    }
}
