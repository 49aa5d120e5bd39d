import java.util.Hashtable;

/**
 * Graph settings of the main frame (MainFrame.footerPanel): the Settings record
 * under the names the frame's panels use. Stored with the keys of Settings.
 */
public class ConfigStore extends Settings {
    public String[] modeNames;
    public String[][] seriesGroups;
    // index of the selected mode, which is also the selected series group
    public int selectedMode;
    public int selectedGroup;
    // incidence angle in degrees (also shown as fontSize by GraphPanel5)
    public double driftDegrees;
    public double fontSize;
    // factor of the elastic impedance (also shown as scaleFactor by GraphPanel5)
    public double driftMagnitude;
    public double scaleFactor;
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
        selectedGroup = version;
        driftDegrees = limit;
        fontSize = limit;
        driftMagnitude = scale;
        scaleFactor = scale;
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
