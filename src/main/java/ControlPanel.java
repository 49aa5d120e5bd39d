/*
 * Builds a left-aligned strip of icon buttons and three text labels that show and edit the step
 * settings held in app.exportSettings. Each button is driven by an Action constructed with a
 * reference to this panel, and static forward methods expose the panel's private handlers to other
 * classes in the package. Count and scale changes write into app.exportSettings, clamp the value
 * to at least 1, then call refresh and app.refreshAll so the labels and the rest of the
 * application update. Label and tooltip text comes from a static string table built once when the
 * class loads.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class ControlPanel extends JPanel {

    /**
     * Owner whose exportSettings, menuBar and refreshAll back every handler; it is still null
     * while the actions are constructed, because it is assigned after them.
     */
    MainFrame app;

    /**
     * Kept as a field so jbInit can set its gaps after installing it as the layout.
     */
    FlowLayout flow;

    TitledBorder border;
    Action primaryAction;
    JButton primaryButton;
    Action secondaryAction;
    JButton secondaryButton;
    Action tertiaryAction;
    JButton tertiaryButton;
    Action quaternaryAction;
    JButton quaternaryButton;
    Action quinaryAction;
    JButton quinaryButton;
    JLabel nameLabel;
    JLabel countLabel;
    JLabel scaleLabel;
    Action incrementAction;
    Timer incrementTimer;
    JButton incrementButton;
    Action decrementAction;
    Timer decrementTimer;
    JButton decrementButton;

    /**
     * Creates every action and component before calling jbInit, so jbInit only configures and adds
     * them; any exception from jbInit is printed and the constructor returns normally with the
     * panel as far as it got.
     */
    public ControlPanel(MainFrame appRef) {
        this.flow = new FlowLayout(FlowLayout.LEFT);
        this.primaryAction = new RunToolbarAction(this);
        this.primaryButton = new JButton(primaryAction);
        this.secondaryAction = new ToggleToolbarAction(this);
        this.secondaryButton = new JButton(secondaryAction);
        this.tertiaryAction = new RefreshToolbarAction(this);
        this.tertiaryButton = new JButton(tertiaryAction);
        this.quaternaryAction = new QuaternaryAction(this);
        this.quaternaryButton = new JButton(quaternaryAction);
        this.quinaryAction = new QuinaryAction(this);
        this.quinaryButton = new JButton(quinaryAction);
        this.nameLabel = new JLabel();
        this.countLabel = new JLabel();
        this.scaleLabel = new JLabel();
        this.incrementAction = new CommandStringAction(this);
        this.incrementButton = new JButton(incrementAction);
        this.decrementAction = new DecrementRepeatAction(this);
        this.decrementButton = new JButton(decrementAction);
        this.app = appRef;

        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles each button the same way: icons for the normal, rollover and pressed states, a
     * zero-inset border, a tooltip from labels, no focus, and no filled content area so only the
     * icon paints.
     */
    private void jbInit() throws Exception {
        border = new TitledBorder("");
        setLayout(flow);
        setUI(new GradientPanelUI(0xA0));
        setBackground(Theme.panelBackground);
        flow.setHgap(2);
        flow.setVgap(1);
        // The tooltip manager is a shared instance, so turning off lightweight popups here affects
        // tooltips across the whole application, not just this panel.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        primaryButton.setBorder(null);
        primaryButton.setIcon(Icons.runIcon);
        primaryButton.setRolloverIcon(Icons.runRolloverIcon);
        primaryButton.setPressedIcon(Icons.runPressedIcon);
        // Replaces the null border set just above with an empty zero-inset border.
        primaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        primaryButton.setToolTipText(labels[8]);
        primaryButton.setFocusable(false);
        primaryButton.setContentAreaFilled(false);
        secondaryButton.setBorder(null);
        secondaryButton.setIcon(Icons.toggleIcon);
        secondaryButton.setRolloverIcon(Icons.toggleRolloverIcon);
        secondaryButton.setPressedIcon(Icons.togglePressedIcon);
        secondaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        secondaryButton.setToolTipText(labels[7]);
        secondaryButton.setFocusable(false);
        secondaryButton.setContentAreaFilled(false);
        nameLabel.setBorder(null);
        nameLabel.setText(labels[1]);
        tertiaryButton.setBorder(null);
        tertiaryButton.setIcon(Icons.refreshIcon);
        tertiaryButton.setRolloverIcon(Icons.refreshRolloverIcon);
        tertiaryButton.setPressedIcon(Icons.refreshPressedIcon);
        tertiaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tertiaryButton.setToolTipText(labels[5]);
        tertiaryButton.setFocusable(false);
        tertiaryButton.setContentAreaFilled(false);
        quaternaryButton.setBorder(null);
        quaternaryButton.setIcon(Icons.quaternaryIcon);
        quaternaryButton.setRolloverIcon(Icons.quaternaryRolloverIcon);
        quaternaryButton.setPressedIcon(Icons.quaternaryPressedIcon);
        quaternaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        quaternaryButton.setToolTipText(labels[0]);
        quaternaryButton.setFocusable(false);
        quaternaryButton.setContentAreaFilled(false);
        quinaryButton.setBorder(null);
        quinaryButton.setIcon(Icons.quinaryIcon);
        quinaryButton.setRolloverIcon(Icons.quinaryRolloverIcon);
        quinaryButton.setPressedIcon(Icons.quinaryPressedIcon);
        quinaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        quinaryButton.setToolTipText(labels[6]);
        quinaryButton.setFocusable(false);
        quinaryButton.setContentAreaFilled(false);
        countLabel.setBorder(null);
        countLabel.setText(labels[12]);
        incrementButton.setBorder(null);
        incrementButton.setIcon(Icons.incrementIcon);
        incrementButton.setRolloverIcon(Icons.incrementRolloverIcon);
        incrementButton.setPressedIcon(Icons.incrementPressedIcon);
        incrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        incrementButton.setToolTipText(labels[13]);
        incrementButton.setFocusable(false);
        incrementButton.setContentAreaFilled(false);
        // Swing Timer delays are in milliseconds: each repeat waits 100 ms and the first tick
        // waits 200 ms, set just below; the timer calls incrementAction directly as its listener
        // and is not started here.
        incrementTimer = new Timer(0x64, incrementAction);
        incrementTimer.setInitialDelay(0xC8);
        incrementButton.addMouseListener(new IncrementMouseListener(this));
        decrementButton.setBorder(null);
        decrementButton.setIcon(Icons.decrementIcon);
        decrementButton.setRolloverIcon(Icons.decrementRolloverIcon);
        decrementButton.setPressedIcon(Icons.decrementPressedIcon);
        decrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        decrementButton.setToolTipText(labels[11]);
        decrementButton.setFocusable(false);
        decrementButton.setContentAreaFilled(false);
        // Same 100 ms repeat as incrementTimer, but the first tick below also waits only 100 ms.
        decrementTimer = new Timer(0x64, decrementAction);
        decrementTimer.setInitialDelay(0x64);
        decrementButton.addMouseListener(new DecrementMouseListener(this));
        scaleLabel.setBorder(null);
        scaleLabel.setText(labels[10]);
        // FlowLayout places children in add order, so the strip runs primary, tertiary,
        // quaternary, quinary, count, increment, decrement, scale, secondary, name, which differs
        // from the field order.
        add(primaryButton, null);
        add(tertiaryButton, null);
        add(quaternaryButton, null);
        add(quinaryButton, null);
        add(countLabel, null);
        add(incrementButton, null);
        add(decrementButton, null);
        add(scaleLabel, null);
        add(secondaryButton, null);
        add(nameLabel, null);
    }

    /**
     * Copies the current mode, step count and step size into the three labels; the count is
     * followed by labels[4], and the size is prefixed by labels[9] after passing through
     * UiHelper.formatDouble with 1 as its second argument.
     */
    public void refresh() {
        nameLabel.setText(app.exportSettings.mode);
        countLabel.setText(app.exportSettings.stepCount + labels[4]);
        String s = labels[9]
                   + UiHelper.formatDouble(app.exportSettings.stepSize, 0x1);
        scaleLabel.setText(s);
    }

    /**
     * Updates this panel's labels first, then asks the owner to refresh everything else.
     */
    private void refreshAll() {
        refresh();
        app.refreshAll();
    }

    /**
     * Delegates to the menu bar's showGridSettings; nothing in this panel changes.
     */
    private void fireIncrease() {
        app.menuBar.showGridSettings();
    }

    private void fireDecrease() {
        app.menuBar.showInterpolation();
    }

    /**
     * Steps stepCount by one, downward only when s equals labels[2] and upward for any other text;
     * s must be non-null. Example: stepCount 1 with s equal to labels[2] gives 0, which is clamped
     * back to 1, so the count never drops below 1.
     */
    private void adjustCount(String s) {
        int diff = 0x1;
        if (s.equals(labels[2]))
            diff = -diff;
        app.exportSettings.stepCount += diff;
        if (app.exportSettings.stepCount < 0x1)
            app.exportSettings.stepCount = 0x1;
        refreshAll();
    }

    /**
     * Works like adjustCount on the double stepSize, going down only when s equals labels[3].
     * Example: 1.5 going down becomes 0.5 and is raised to 1.0, while 1.5 going up becomes 2.5 and
     * keeps its fraction.
     */
    private void adjustScale(String s) {
        double diff = 1.0D;
        if (s.equals(labels[3]))
            diff = -diff;
        app.exportSettings.stepSize += diff;
        if (app.exportSettings.stepSize < 1.0D)
            app.exportSettings.stepSize = 1.0D;
        refreshAll();
    }

    private void fireReset() {
        app.menuBar.showUnits();
    }

    /**
     * Static forwards give other classes in the package a way to invoke the private handlers on a
     * given panel; le must be non-null.
     */
    static void forwardIncrease(ControlPanel le) {
        le.fireIncrease();
    }

    static void forwardReset(ControlPanel le) {
        le.fireReset();
    }

    static void forwardDecrease(ControlPanel le) {
        le.fireDecrease();
    }

    static void forwardAdjustCount(ControlPanel le, String s) {
        le.adjustCount(s);
    }

    static void forwardAdjustScale(ControlPanel le, String s) {
        le.adjustScale(s);
    }

    /**
     * Static and shared by all panels; set to null at class load before the label table is built,
     * and otherwise changed only through setValues.
     */
    private static int[] values;
    static final String[] labels;

    static {
        setValues(null);
        // labels are stored as two encoded blocks of length-prefixed pieces
        String[] blocks = { "", "" };
        char[] firstLengths = { '\u0014', '\r' };
        int[] blockKeys = { 32, 37 };
        int[] mask = { 102, 109, 97, 27, 39, 126, 3 };
        // Holds 14 pieces; count keeps running across both blocks, so the second block's pieces
        // follow the first block's and every labels[...] index depends on that order.
        String[] parts = new String[14];
        int count = 0;
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int pos = 0;
            // The first piece's length comes from firstLengths; every later length is read from
            // the data itself.
            int length = firstLengths[block];
            while (true) {
                char[] chars = data.substring(pos, pos + length).toCharArray();
                int j = 0;
                do {
                    // Each char is XORed with the block key combined with a mask entry that cycles
                    // every seven positions.
                    chars[j] = (char) (chars[j] ^ (blockKeys[block] ^ mask[j % 7]));
                    j++;
                } while (j < chars.length);
                // Interned so equal pieces share one String instance.
                parts[count++] = new String(chars).intern();
                pos += length;
                // Ends the block once the read position reaches the end of its data.
                if (pos >= data.length()) {
                    break;
                }
                // The char right after a piece holds the next piece's length: with a first length
                // of 20, the first piece spans positions 0 to 19, position 20 holds the next
                // length, and that piece starts at 21.
                length = data.charAt(pos);
                pos++;
            }
        }
        labels = parts;
    }

    /**
     * Replaces the array reference shared by every panel; the array is stored as given.
     */
    public static void setValues(int[] values) {
        ControlPanel.values = values;
    }

    public static int[] getValues() {
        return values;
    }

}
