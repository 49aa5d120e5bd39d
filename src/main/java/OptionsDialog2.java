/*
 * A modal options dialog with a settings-tab panel above a chart on the left of a split pane, a
 * graph panel on the right, an import/export header on top and Cancel/OK buttons below. The
 * constructor must build the layout before loadData runs, since loadData writes into the panels it
 * creates. loadData builds a WaveformSettings model from a hashtable, generates its samples and
 * feeds the settings tabs, the side chart and, through Spectrum2.computeSpectrum, the graph panel;
 * refresh repeats that path from the stored model or from settings freshly gathered by
 * collectSettings. Texts and keys come from a static string table filled when the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class OptionsDialog2 extends JDialog {
    /**
     * Reset to false when the window-closing event arrives, so closing through the frame counts as
     * a cancel.
     */
    public boolean accepted = false;
    /**
     * The graph panel's settings table; collectSettings replaces it with graphPanel.settings, and
     * it is passed back to the graph panel on every setData call, so it is empty until settings
     * are first collected.
     */
    Hashtable settings = new Hashtable();
    public int width = 800;
    public int height = 500;
    /**
     * Left at AppConfig.minValue, isThresholdValid skips its check; any other value must match the
     * collected setting within 0.00005.
     */
    public double expectedValue = AppConfig.minValue;
    JPanel leftPanel;
    JSplitPane splitPane;
    GraphPanel6 graphPanel;
    WaveformSettings model;
    public ImportExportPanel header;
    SettingsTabs summaryPanel;
    int dividerLocation = 400;
    ChartPanel sidePanel = new ChartPanel();
    public Boolean flagged = false;
    Hashtable data;
    /**
     * Reused for every spectrum; its magnitudes, phases and frequencies arrays are read right
     * after each computeSpectrum call.
     */
    Spectrum2 results = new Spectrum2();
    double[] samples = null;
    double[] weights = null;
    /**
     * Both actions are given this dialog so they can act on it when their buttons fire.
     */
    Action cancelAction = new CancelAction(this);
    JButton cancelButton = new JButton(cancelAction);
    Action okAction = new ConfirmOptionAction(this);
    JButton okButton = new JButton(okAction);
    boolean changed = false;
    /**
     * Filled from buildEntries in buildLayout; only entries is non-null when
     * WaveformSettings.getGuard returns null.
     */
    public Vector entries;
    public Vector leadEntries;
    public Vector midEntries;
    public Vector tailEntries;
    public Vector extraEntries;
    public Vector finalEntries;
    public SettingDefaults defaults = new SettingDefaults();

    /**
     * Sets the dialog to modal and resizable, then builds the layout; an exception from
     * buildLayout is only printed, leaving whatever components were added before it.
     */
    public OptionsDialog2() {

        // set up the components
        super();
        this.setTitle(strings[15]);
        this.setIconImage(this.getToolkit().getImage(this.getClass().getResource(strings[76])));
        this.setResizable(true);
        // The default close handling is switched off so processWindowEvent alone decides what a
        // close does: it clears accepted and disposes.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setModal(true);

        // lay 'em out
        try {
            this.buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            accepted = false;
            dispose();
        }
    }

    /**
     * The size is set first because getWidth and getHeight feed the preferred sizes below, e.g.
     * the graph panel gets 500 - 26 = 474 pixels, leaving room for the 26-pixel header.
     */
    private void buildLayout() {
        // set the initial panel size    
        this.setSize(width, height);

        // build the settings entry tables
        Vector[] rows = buildEntries(changed);
        // The unpacking order must match the order of the array returned by buildEntries.
        entries = rows[0]; leadEntries = rows[1]; midEntries = rows[2]; tailEntries = rows[3]; extraEntries = rows[4]; finalEntries = rows[5];

        // and layout the whole thing
        JPanel contentPanel = (JPanel) this.getContentPane();
        contentPanel.setLayout(new BorderLayout());

        header = new ImportExportPanel(this);
        header.setPreferredSize(new Dimension(this.getWidth(), 26));

        // left side: settings panel above the chart panel
        summaryPanel = new SettingsTabs(this);
        summaryPanel.setPreferredSize(new Dimension(400, 260));
        leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        leftPanel.setPreferredSize(new Dimension(420, this.getHeight()));
        leftPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        leftPanel.add(summaryPanel, strings[51]);

        leftPanel.add(sidePanel, strings[16]);

        // right side: the graph panel
        graphPanel = new GraphPanel6(this);
        graphPanel.setPreferredSize(new Dimension(400, this.getHeight() - 26));
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, graphPanel);
        splitPane.setContinuousLayout(false);
        // The divider starts at 400 pixels, the same as the settings panel's preferred width,
        // while the left panel asks for 420.
        splitPane.setDividerLocation(400);

        // the panel holding the dialog buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(1000, 32));
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setHgap(6);
        layout.setVgap(4);
        buttonPanel.setLayout(layout);
        // These locals shadow the dialog's width and height fields and only size the two buttons
        // at 50 by 25.
        int width = 50;
        int height = 25;
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[11]);
        okButton.setDefaultCapable(false);
        okButton.setPreferredSize(new Dimension(width, height));
        cancelButton.setDefaultCapable(false);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[27]);
        cancelButton.setPreferredSize(new Dimension(width, height));
        // Cancel is added before OK, so with right-aligned flow OK ends up rightmost.
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(okButton, null);

        // and the three main panels into the dialog window
        contentPanel.add(header, strings[64]);
        contentPanel.add(splitPane, strings[57]);
        contentPanel.add(buttonPanel, strings[59]);
    }

    // loads the given settings into the dialog
    public void loadData(Hashtable hashtable) {
        // Kept as the source for later collection; the generated model stays the one that
        // refresh(true) redraws from.
        data = hashtable;
        model = new WaveformSettings();
        model.load(hashtable);
        // generate must run before toHashtable, values, times, period and getCount are read below.
        model.generate();
        summaryPanel.loadSettings(model.toHashtable());
        sidePanel.setData(model.values, model.times);        
        results.computeSpectrum(model.period, model.values, model.flip, model.getCount());
        // The point count from the model is passed along so the graph knows how many spectrum
        // entries are valid.
        graphPanel.setData(results.magnitudes, results.phases, results.frequencies, model.getCount(), settings);

    }

    /**
     * Starts from the values in the settings tabs, adopts the graph panel's settings table as this
     * dialog's, and nests it under the strings[78] key when it is non-null; the returned table is
     * the one built by the summary panel.
     */
    public Hashtable collectSettings() {
        Hashtable date = summaryPanel.collectSettings();
        settings = graphPanel.settings;
        if (settings != null) {
            date.put(strings[78], settings);
        }
        return date;
    }

    /**
     * Refreshes the chart and graph panels.
     *
     * @param reloadOnly  true to redraw from the loaded settings, false to rebuild them from the current inputs
     *
     */
    public void refresh(boolean reloadOnly) {
        // The same guard is tested here and in buildEntries to decide which path runs.
        int[] guard = WaveformSettings.getGuard();
        int result; //temp return value storage
        WaveformSettings state;
        if (!reloadOnly) {
            // Rebuilds a separate WaveformSettings from the current panel values without replacing
            // the stored model.
            data = collectSettings();
            state = new WaveformSettings();
            state.load(data);
            state.generate();
            // The side chart is only updated when generation produced values; the spectrum below
            // still receives state.values either way.
            if (state.values != null) {
                sidePanel.setData(state.values, state.times);
            }
            summaryPanel.loadSettings(state.toHashtable());
            result = state.getCount();
            results.computeSpectrum(state.period, state.values, state.flip, result);         
            // With a guard, the graph shows the rebuilt state and the method stops here; with
            // none, the code falls through and the chart and graph are redrawn from the stored
            // model, while the tabs keep the rebuilt values.
            if (guard != null) {
                graphPanel.setData(results.magnitudes, results.phases, results.frequencies, result, settings);
                return;
            }
        }
        sidePanel.setData(model.values, model.times);
        result = model.getCount();
        results.computeSpectrum(model.period, model.values, model.flip, result);
        graphPanel.setData(results.magnitudes, results.phases, results.frequencies, result, settings);
    }

    /**
     * Collects the current settings, which also overwrites the data field, and compares the double
     * under strings[50] with expectedValue. For example, expected 1.2345 and collected 1.23456
     * differ by 0.00006, which exceeds 0.00005, so a message showing the expected value to four
     * decimals appears and false is returned.
     */
    private boolean isThresholdValid() {
        
        if (expectedValue == AppConfig.minValue) {
            return true;
        }

        data = collectSettings();
        if (Math.abs(UiHelper.getDouble(data, strings[50], Double.valueOf(AppConfig.minValue)) - expectedValue) > 0.00005) {
            MessageDialog oDialog = new MessageDialog(this, strings[0], 280, 90);
            oDialog.showMessage(strings[9] + UiHelper.formatDouble(expectedValue, 4) + strings[49]);
            return false;
        } else {
            return true;
        }
    }

    // the row definitions of the settings tabs, shared with version B's SettingsDialog9:
    // entries, leadEntries, midEntries, tailEntries, extraEntries, finalEntries
    static Vector[] buildEntries(boolean changed) {
        int[] guard = WaveformSettings.getGuard();
        boolean result;
        Vector entries = new Vector(), leadEntries = null, midEntries = null, tailEntries = null, extraEntries = null, finalEntries = null;
        Hashtable e = new Hashtable();
        e.put(strings[46], strings[38]);
        e.put(strings[31], strings[24]);
        e.put(strings[85], strings[87]);
        e.put(strings[80], strings[71]);
        e.put(strings[79], WaveformSettings.keys);
        // An option list of nine values: 0.0005, then 0.001 through 0.008 in steps of 0.001, each
        // rounded to three decimals.
        Vector v = new Vector();
        v.add(Double.valueOf(0.5 / 1000));
        Hashtable o;
        int i = 1;
        while (i <= 8) {
            v.add(Double.valueOf(Units.round(i / 1000.0, 3)));
            i++;
        }
        if (guard != null) {
            o = new Hashtable();
            o.put(strings[88], strings[93]);
            o.put(strings[42], strings[10]);
            o.put(strings[56], strings[58]);
            o.put(strings[5], strings[89]);
            o.put(strings[54], strings[86]);
            o.put(strings[83], v);
            o.put(strings[47], 1);
            o.put(strings[55], !changed);
            entries.add(o);

            o = new Hashtable();
            o.put(strings[88], strings[21]);
            o.put(strings[42], strings[60]);
            o.put(strings[56], strings[43]);
            o.put(strings[5], strings[28]);
            o.put(strings[48], 0);
            o.put(strings[91], 71);
            o.put(strings[3], 2.0);
            o.put(strings[19], (double) WaveformSettings.mode);
            o.put(strings[13], (double) WaveformSettings.code);
            entries.add(o);

            o = new Hashtable();
            o.put(strings[88], strings[92]);
            o.put(strings[42], strings[37]);
            o.put(strings[56], strings[40]);
            o.put(strings[5], strings[62]);
            o.put(strings[48], 0);
            o.put(strings[30], strings[39]);
            o.put(strings[25], 10.0);
            o.put(strings[29], 0.0);
            o.put(strings[12], 360.0);
            entries.add(o);

            o = new Hashtable();
            o.put(strings[88], strings[65]);
            o.put(strings[42], strings[45]);
            o.put(strings[56], strings[74]);
            o.put(strings[5], strings[6]);
            o.put(strings[26], true);
            o.put(strings[20], strings[90]);

            entries.add(o);
            o = new Hashtable();
            o.put(strings[88], strings[84]);
            o.put(strings[42], strings[61]);
            o.put(strings[56], strings[22]);
            o.put(strings[5], strings[66]);
            o.put(strings[26], true);
            entries.add(o);
            // Copied once the five base rows exist; one row is then put in front, giving six rows.
            leadEntries = (Vector) UiHelper.copyVector(entries);
            o = new Hashtable();
            o.put(strings[88], strings[17]);
            o.put(strings[42], strings[37]);
            o.put(strings[56], strings[1]);
            o.put(strings[5], strings[62]);
            o.put(strings[30], strings[52]);
            o.put(strings[48], 0);
            o.put(strings[75], 41.0);
            o.put(strings[25], 2.0);
            o.put(strings[29], 5.0);
            leadEntries.insertElementAt(o, 0);

            // copy entries to midEntries and tailEntries
            midEntries = (Vector) UiHelper.copyVector(entries);
            o = new Hashtable();
            o.put(strings[88], strings[67]);
            o.put(strings[42], strings[7]);
            o.put(strings[56], strings[34]);
            o.put(strings[5], strings[62]);
            o.put(strings[30], strings[82]);
            midEntries.insertElementAt(o, 0);
            // Four rows are each inserted at index 0, so they end up in reverse order: the
            // strings[69] row first, then strings[94], strings[70] and strings[81], followed by
            // the five base rows, nine in all.
            tailEntries = (Vector) UiHelper.copyVector(entries);
            Vector p = new Vector();
            p.add(strings[72]);
            p.add(strings[4]);
            o = new Hashtable();
            o.put(strings[88], strings[81]);
            o.put(strings[42], strings[7]);
            o.put(strings[56], strings[14]);
            o.put(strings[5], strings[89]);
            o.put(strings[83], p);
            tailEntries.insertElementAt(o, 0);
            o = new Hashtable();
            o.put(strings[88], strings[70]);
            o.put(strings[42], strings[37]);
            o.put(strings[56], strings[53]);
            o.put(strings[5], strings[62]);
            o.put(strings[48], 2);
            o.put(strings[25], 0.020);
            o.put(strings[29], 0.7);
            tailEntries.insertElementAt(o, 0);
            o = new Hashtable();
            o.put(strings[88], strings[94]);
            o.put(strings[42], strings[37]);
            o.put(strings[56], strings[73]);
            o.put(strings[5], strings[62]);
            o.put(strings[48], 2);
            o.put(strings[25], 0.020);
            o.put(strings[29], 0.0);
            o.put(strings[36], strings[32]);
            tailEntries.insertElementAt(o, 0);
            o = new Hashtable();
            o.put(strings[88], strings[69]);
            o.put(strings[42], strings[37]);
            o.put(strings[56], strings[41]);
            o.put(strings[5], strings[62]);
            o.put(strings[30], strings[82]);
            o.put(strings[48], 0);
            o.put(strings[25], 1.000);
            o.put(strings[36], strings[8]);
            tailEntries.insertElementAt(o, 0);
            // replace the key of the first matching entry in tailEntries
            int j = 0;
            result = guard != null;
            while (true) {
                if (!result) {
                    o = (Hashtable) tailEntries.get(j);
                    if (UiHelper.getString(o, strings[88], "").equalsIgnoreCase(strings[23])) {
                        o.put(strings[88], strings[63]);
                        if (guard != null) {
                            break;
                        }
                    }
                    j++;
                    result = true;
                    continue;
                }
                if (j >= tailEntries.size()) {
                    break;
                }
                result = false;
            }
            // Two rows are put in front, leaving the strings[44] row first and the strings[68] row
            // second.
            extraEntries = (Vector) UiHelper.copyVector(entries);
            o = new Hashtable();
            // This point is only reached inside the guard branch, so the test is true and the
            // block always runs when the base rows exist.
            result = guard != null;
            if (result) {
                o.put(strings[88], strings[68]);
                o.put(strings[42], strings[7]);
                o.put(strings[56], strings[33]);
                o.put(strings[5], strings[62]);
                extraEntries.insertElementAt(o, 0);
                o = new Hashtable();
                o.put(strings[88], strings[44]);
                o.put(strings[42], strings[7]);
                o.put(strings[56], strings[2]);
                o.put(strings[5], strings[62]);
                o.put(strings[30], strings[82]);
                extraEntries.insertElementAt(o, 0);
                // When AppConfig supplies no cached values, the first finalEntries row is added
                // without a strings[83] option list.
                Vector cachedValues = AppConfig.getCacheValues();
                finalEntries = (Vector) UiHelper.copyVector(entries);
                o = new Hashtable();
                o.put(strings[88], strings[18]);
                o.put(strings[42], strings[7]);
                o.put(strings[56], strings[35]);
                o.put(strings[5], strings[89]);
                if (cachedValues != null) {
                    o.put(strings[83], cachedValues);
                }
                finalEntries.insertElementAt(o, 0);
                // replace the key of the first matching entry in finalEntries
                j = 0;
                result = guard != null;
                while (true) {
                    if (!result) {
                        o = (Hashtable) finalEntries.get(j);
                        if (UiHelper.getString(o, strings[88], "").equalsIgnoreCase(strings[23])) {
                            o.put(strings[88], strings[77]);
                            if (guard != null) {
                                break;
                            }
                        }
                        j++;
                        result = true;
                        continue;
                    }
                    if (j >= finalEntries.size()) {
                        break;
                    }
                    result = false;
                }
            }
        }
        // The order here is the order buildLayout unpacks.
        return new Vector[] {entries, leadEntries, midEntries, tailEntries, extraEntries, finalEntries};
    }
    
    /**
     * A static route to the private threshold check for a given dialog, with the same effects:
     * settings are collected and a message may be shown.
     */
    static boolean checkFor(OptionsDialog2 q){
        return q.isThresholdValid();
    }

    /**
     * Indexed by fixed positions throughout the class and filled by the static initializer before
     * any instance or buildEntries call can read it.
     */
    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[95];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 7;
        int position = -1;
        outer:
        while (true) {
            int key = 19;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int chunkKey = key;
                boolean checkEnd = charCount > 1;
                while (true) {
                    if (checkEnd) {
                        if (charCount <= index) {
                            String value = new String(chars).intern();
                            // Stage -1 marks the first source, whose end switches to the second;
                            // stage 0 marks the second source, whose end leaves the outer loop.
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        break;
                                    }
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(position);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    chunkLength = 11;
                                    position = -1;
                                    break;
                            }
                            key = 81;
                            position++;
                            chunk = packed.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkEnd = false;
                        continue;
                    }
                    int xorKey = chunkKey;
                    int target = index;
                    while (true) {
                        char original = chars[target];
                        int mask;
                        // The mask repeats every seven characters, so characters 0 and 7 of a
                        // chunk get the same mask.
                        switch (index % 7) {
                            case 0:
                                mask = 109;
                                break;
                            case 1:
                                mask = 35;
                                break;
                            case 2:
                                mask = 45;
                                break;
                            case 3:
                                mask = 95;
                                break;
                            case 4:
                                mask = 125;
                                break;
                            case 5:
                                mask = 67;
                                break;
                            default:
                                mask = 54;
                                break;
                        }
                        chars[target] = (char) (original ^ (xorKey ^ mask));
                        index++;
                        // With a non-zero key, the loop handles one character and then returns to
                        // the end-of-chunk check.
                        if (chunkKey != 0) {
                            checkEnd = true;
                            break;
                        }
                        xorKey = chunkKey;
                        target = chunkKey;
                    }
                }
            }
        }
        strings = decoded;
    }
}
