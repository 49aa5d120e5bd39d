import java.util.Hashtable;

/**
 * Graph settings of the main frame (MainFrame.graphSettings): the Settings record
 * under the names the frame's panels use. Stored with the keys of Settings.
 */
public class ConfigStore extends Settings {
    public String[] modeNames;
    public String[][] seriesGroups;
    // index of the selected mode, which is also the selected series group
    public int selectedMode;
    // incidence angle in degrees
    public double driftDegrees;
    // factor of the elastic impedance
    public double driftMagnitude;
    // axis settings of the cross plots, by axis key
    public Hashtable autoScale;
    public Hashtable exponents;
    public Hashtable minimums;
    public Hashtable maximums;
    public Hashtable steps;
    public Hashtable digits;

    private static String[] sharedStrings = new String[0];

    public ConfigStore() {
        share();
    }

    public void load(Hashtable hashtable) {
        super.load(hashtable);
        share();
    }

    public Hashtable save() {
        version = selectedMode;
        limit = driftDegrees;
        scale = driftMagnitude;
        entries = autoScale;
        links = exponents;
        tags = minimums;
        attributes = maximums;
        aliases = steps;
        refs = digits;
        return super.save();
    }

    private void share() {
        modeNames = labels;
        seriesGroups = groups;
        selectedMode = version;
        driftDegrees = limit;
        driftMagnitude = scale;
        autoScale = entries;
        exponents = links;
        minimums = tags;
        maximums = attributes;
        steps = aliases;
        digits = refs;
    }

    public static String[] getSharedStrings() {
        return sharedStrings;
    }
}
