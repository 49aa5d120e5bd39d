/*
 * Modal dialog for editing signal settings, with the OptionsPanel tabs above the signal plot on
 * the left of a split pane and the spectrum chart on the right. reload(true) reads model, which
 * only loadState sets, so loadState must come first. reload(false) instead collects the panel's
 * current values through saveState, rebuilds and generates a fresh SignalSettings, and recomputes
 * the spectrum from it. Closing the window clears confirmed, and checkValid rejects a sample
 * interval that differs from expectedInterval.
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
import javax.swing.UIManager;

/**
 * Dialog for editing the signal settings: the settings tabs and the signal
 * plot on the left, the spectrum chart on the right.
 */
public class SettingsDialog9 extends JDialog {
    public boolean confirmed = false;
    public boolean changed = false;
    /**
     * AppConfig.minValue here means no interval is expected, and isIntervalValid then accepts any
     * value.
     */
    public double expectedInterval = AppConfig.minValue;
    public int width = 800;
    public int height = 500;
    Hashtable data;
    /**
     * Chart settings: saveState replaces this map with the chart panel's own, and reload hands it
     * back to the chart.
     */
    Hashtable settings = new Hashtable();
    SignalSettings model;
    Spectrum2 spectrum = new Spectrum2();
    JPanel leftPanel;
    JSplitPane splitPane;
    OptionsPanel optionsPanel;
    PlotPanel sidePanel = new PlotPanel();
    ChartPanel4 chartPanel;
    Action cancelAction = new ChoiceNoAction(this);
    JButton cancelButton = new JButton(cancelAction);
    Action okAction = new ChoiceYesAction(this);
    JButton okButton = new JButton(okAction);
    // row definitions of the tabs of OptionsPanel, built by OptionsDialog2.buildEntries for both dialogs
    public Vector leadEntries;
    public Vector midEntries;
    public Vector parameters;
    public Vector extraEntries;
    public Vector rowDefinitions;
    public SettingDefaults defaults = new SettingDefaults();

    public SettingsDialog9() {
        super();
        this.setResizable(true);
        // Closing is handled in processWindowEvent instead, so confirmed is cleared before the
        // dialog is disposed.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setModal(true);
        try {
            this.buildLayout();
        } catch (Exception e) {
            // A failure while building is printed and swallowed, so the dialog still opens without
            // the components that were not yet created.
            e.printStackTrace();
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            confirmed = false;
            dispose();
        }
    }

    private void buildLayout() {
        this.setSize(width, height);
        JPanel contentPanel = (JPanel) this.getContentPane();
        contentPanel.setLayout(new BorderLayout());

        // left side: settings tabs above the signal plot
        Vector[] rows = OptionsDialog2.buildEntries(changed);
        // Slot 0 of the returned array is not kept; these vectors are set before OptionsPanel is
        // built, and that panel receives this dialog.
        leadEntries = rows[1]; midEntries = rows[2]; parameters = rows[3]; extraEntries = rows[4]; rowDefinitions = rows[5];
        optionsPanel = new OptionsPanel(this);
        optionsPanel.setPreferredSize(new Dimension(400, 260));
        leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        // getHeight returns the height just set by setSize, 500 by default.
        leftPanel.setPreferredSize(new Dimension(420, this.getHeight()));
        leftPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        leftPanel.add(optionsPanel, BorderLayout.NORTH);
        leftPanel.add(sidePanel, BorderLayout.CENTER);

        // right side: the spectrum chart
        chartPanel = new ChartPanel4(this);
        chartPanel.setPreferredSize(new Dimension(400, this.getHeight()));
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, chartPanel);
        splitPane.setContinuousLayout(false);
        splitPane.setDividerLocation(400);

        // the dialog buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(1000, 32));
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setHgap(6);
        layout.setVgap(4);
        buttonPanel.setLayout(layout);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(UIManager.getString("OptionPane.okButtonText"));
        // Neither button may become the root pane's default button.
        okButton.setDefaultCapable(false);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.setDefaultCapable(false);
        // Cancel is added before OK, so with right alignment OK ends up rightmost.
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(okButton, null);

        contentPanel.add(splitPane, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    }

    // loads the given signal settings into the dialog
    public void loadState(Hashtable hashtable) {
        data = hashtable;
        model = new SignalSettings();
        model.load(hashtable);
        // The panel is filled from model.toHashtable, not the raw table, so it shows the values as
        // the model holds them after generate.
        model.generate();
        optionsPanel.applySettings(model.toHashtable());
        reload(true);
    }

    public Hashtable saveState() {
        // Besides returning the panel values, this call copies the chart panel's settings into
        // settings, which reload(false) and isIntervalValid also trigger.
        Hashtable values = optionsPanel.collectSettings();
        settings = chartPanel.settings;
        return values;
    }

    /**
     * Redraws the signal plot and the spectrum chart.
     *
     * @param reloadOnly  true to redraw from the loaded settings, false to rebuild them from the current inputs
     */
    public void reload(boolean reloadOnly) {
        SignalSettings state = model;
        // The rebuilt state is never stored in model, so a later reload(true) draws the settings
        // from loadState again.
        if (!reloadOnly) {
            data = saveState();
            state = new SignalSettings();
            state.load(data);
            state.generate();
            optionsPanel.applySettings(state.toHashtable());
        }
        if (state.samples != null) {
            sidePanel.setData(state.samples, state.times);
        }
        int count = state.sampleCount();
        spectrum.computeSpectrum(state.interval, state.samples, state.flipped, count);
        chartPanel.setData(spectrum.magnitudes, spectrum.phases, spectrum.frequencies, count, settings);
    }

    // the sample interval must match the expected one, when one is set
    private boolean isIntervalValid() {
        if (expectedInterval == AppConfig.minValue) {
            return true;
        }
        SignalSettings state = new SignalSettings();
        // The interval comes from the current panel values, not from model, so edits not yet
        // reloaded are checked.
        state.load(saveState());
        // The tolerance is half a unit of the fourth decimal shown; e.g. with 0.0020 expected,
        // 0.00204 passes and 0.00206 fails.
        if (Math.abs(state.interval - expectedInterval) > 0.00005) {
            // On a mismatch the expected interval, formatted to four decimals, is shown in a
            // message dialog and false is returned.
            MessageInputDialog dialog = new MessageInputDialog(this, "", 280, 90);
            dialog.showMessage(UiHelper.formatDouble(expectedInterval, 4));
            return false;
        }
        return true;
    }

    /**
     * Static entry point to the private isIntervalValid for code outside this class.
     */
    static boolean checkValid(SettingsDialog9 dialog) {
        return dialog.isIntervalValid();
    }
}
