import java.util.Hashtable;

/**
 * The three lower layers of the model: for each, its label, its elastic
 * properties (P velocity and S velocity in ft/s, density in g/cc) and its
 * separation from the upper layer (ft). Saved with the document.
 */
public class FilterList {
    MainWindow owner;
    public boolean dirty = false;

    // labels of the three layers (titles of their plots and chart columns)
    public String firstSeriesLabel = "1";
    public String secondSeriesLabel = "2";
    public String thirdSeriesLabel = "3";
    public String titleOne = firstSeriesLabel;
    public String titleTwo = secondSeriesLabel;
    public String titleThree = thirdSeriesLabel;

    // elastic properties of the three layers
    public double primary1 = 9000.0, secondary1 = 4200.0, weight1 = 2.2;
    public double primary2 = 11000.0, secondary2 = 6000.0, weight2 = 2.4;
    public double primary3 = 13000.0, secondary3 = 7000.0, weight3 = 2.5;

    // separation of each layer from the upper layer, and the offset of the first
    public double primarySeparation = 100.0;
    public double secondarySeparation = 100.0;
    public double tertiarySeparation = 100.0;
    public double offset = 0.0;

    public FilterList(MainWindow owner) {
        this.owner = owner;
    }

    /** Reads the layers from a table written by saveState (null keeps the defaults). */
    public void loadState(Hashtable h) {
        if (h != null) {
            firstSeriesLabel = AppUtils.getString(h, "firstSeriesLabel", firstSeriesLabel);
            secondSeriesLabel = AppUtils.getString(h, "secondSeriesLabel", secondSeriesLabel);
            thirdSeriesLabel = AppUtils.getString(h, "thirdSeriesLabel", thirdSeriesLabel);
            primary1 = AppUtils.getDouble(h, "primary1", primary1);
            secondary1 = AppUtils.getDouble(h, "secondary1", secondary1);
            weight1 = AppUtils.getDouble(h, "weight1", weight1);
            primary2 = AppUtils.getDouble(h, "primary2", primary2);
            secondary2 = AppUtils.getDouble(h, "secondary2", secondary2);
            weight2 = AppUtils.getDouble(h, "weight2", weight2);
            primary3 = AppUtils.getDouble(h, "primary3", primary3);
            secondary3 = AppUtils.getDouble(h, "secondary3", secondary3);
            weight3 = AppUtils.getDouble(h, "weight3", weight3);
            primarySeparation = AppUtils.getDouble(h, "primarySeparation", primarySeparation);
            secondarySeparation = AppUtils.getDouble(h, "secondarySeparation", secondarySeparation);
            tertiarySeparation = AppUtils.getDouble(h, "tertiarySeparation", tertiarySeparation);
            offset = AppUtils.getDouble(h, "offset", offset);
        }
        refresh();
    }

    /** Returns the layers as a table for the document file. */
    public Hashtable saveState() {
        Hashtable h = new Hashtable();
        h.put("firstSeriesLabel", firstSeriesLabel);
        h.put("secondSeriesLabel", secondSeriesLabel);
        h.put("thirdSeriesLabel", thirdSeriesLabel);
        h.put("primary1", Double.valueOf(primary1));
        h.put("secondary1", Double.valueOf(secondary1));
        h.put("weight1", Double.valueOf(weight1));
        h.put("primary2", Double.valueOf(primary2));
        h.put("secondary2", Double.valueOf(secondary2));
        h.put("weight2", Double.valueOf(weight2));
        h.put("primary3", Double.valueOf(primary3));
        h.put("secondary3", Double.valueOf(secondary3));
        h.put("weight3", Double.valueOf(weight3));
        h.put("primarySeparation", Double.valueOf(primarySeparation));
        h.put("secondarySeparation", Double.valueOf(secondarySeparation));
        h.put("tertiarySeparation", Double.valueOf(tertiarySeparation));
        h.put("offset", Double.valueOf(offset));
        return h;
    }

    /** Updates the plot titles from the layer labels. */
    public void refresh() {
        titleOne = firstSeriesLabel;
        titleTwo = secondSeriesLabel;
        titleThree = thirdSeriesLabel;
        dirty = false;
    }

    /** Poisson's ratio of P velocity vp and S velocity vs. */
    public double normOf(double vp, double vs) {
        double vp2 = vp * vp;
        double vs2 = vs * vs;
        return (vp2 - 2.0 * vs2) / (2.0 * (vp2 - vs2));
    }
}
