/*
 * Builds the lower-layer editor by hand with absolute bounds. Every later step works through two
 * tables: one maps each key to its field, the other maps it to its step and decimals.
 * refreshFields copies the host's FilterList into the fields, and commitValues parses them back.
 * refreshResults shows values derived from the committed layers. Enter in a field, the arrow steps
 * (adjustValue via adjustField) and the lock toggle (toggleLock via toggleLockFor) all end in
 * applyIfValid, which commits and then calls host.refreshView. Typing marks a field yellow and the
 * panel dirty until the fields are next validated.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

/**
 * Side panel of the main window (MainWindow.sidePanel): edits the three lower
 * layers of the model (FilterList), as ControlPanel3 edits MainFrame's layer.
 * The first row holds the interval (separation of the first layer, ft) and the
 * offset (ft); each layer has its P velocity, S velocity (ft/s) and density (g/cc),
 * the second and third layers their separation (ft); the Poisson's ratio of each
 * layer is shown below. When locked, the S velocities follow the P velocities
 * through the material chosen for the upper layer (Arm.sampleCountFor). The
 * arrow buttons step a field (held down, they repeat).
 */
public class LayerPanel extends JPanel implements FocusListener, KeyListener {

    /**
     * These are the direction suffixes in the arrow buttons' names (key + "-" + direction, for
     * example "interval-up"). adjustValue compares against UP, and any other direction steps down.
     */
    static final String UP = "up";
    static final String DOWN = "down";

    MainWindow host;
    /**
     * This is true from construction until the first refreshFields finishes, and true again while
     * refreshFields rewrites the fields.
     */
    boolean updating = true;
    /**
     * keyTyped sets this flag, and only a successful commit in applyIfValid clears it.
     */
    boolean dirty = false;
    /**
     * When set, commitValues computes the S velocities from the P velocities instead of reading
     * their fields. updateLockState then makes those fields read-only and hides their arrows.
     */
    boolean locked = false;
    String pendingAction = null;

    Action repeatAction = new SearchAction(this);
    /**
     * The timer fires repeatAction every 100 ms. buildLayout gives it a 200 ms initial delay, so
     * after it starts the first firing comes at 200 ms and later ones every 100 ms.
     */
    Timer repeatTimer = new Timer(100, repeatAction);
    /**
     * Every arrow button is built on this one action. initButton gives each button a distinct name
     * made of its key and direction.
     */
    Action stepAction = new GridCellSplitAction(this);
    Action lockAction = new GridClearAction(this);
    JButton lockButton = new JButton(lockAction);

    // field of each key, and its step and decimals
    Hashtable fields = new Hashtable();
    /**
     * Each value is a double[] {step, decimals}. The decimals are stored as a double and cast back
     * to int wherever they are used.
     */
    Hashtable formats = new Hashtable();

    JTextField intervalField = new JTextField();
    JButton intervalUpButton = new JButton(stepAction);
    JButton intervalDownButton = new JButton(stepAction);
    JTextField secondField = new JTextField();
    JButton secondUpButton = new JButton(stepAction);
    JButton secondDownButton = new JButton(stepAction);

    JPanel firstGroupPanel = new JPanel();
    JTextField firstGroupField = new JTextField();
    JButton firstGroupUpButton = new JButton(stepAction);
    JButton firstGroupDownButton = new JButton(stepAction);
    JTextField firstGroupSecondField = new JTextField();
    JButton firstGroupSecondUpButton = new JButton(stepAction);
    JButton firstGroupSecondDownButton = new JButton(stepAction);
    JTextField secondGroupField = new JTextField();
    JButton secondGroupUpButton = new JButton(stepAction);
    JButton secondGroupDownButton = new JButton(stepAction);
    JLabel firstGroupResult = new JLabel();

    JPanel thirdGroupPanel = new JPanel();
    JTextField thirdGroupField = new JTextField();
    JButton thirdGroupUpButton = new JButton(stepAction);
    JButton thirdGroupDownButton = new JButton(stepAction);
    JTextField thirdGroupSecondField = new JTextField();
    JButton thirdGroupSecondUpButton = new JButton(stepAction);
    JButton thirdGroupSecondDownButton = new JButton(stepAction);
    JTextField thirdGroupThirdField = new JTextField();
    JButton thirdGroupThirdUpButton = new JButton(stepAction);
    JButton thirdGroupThirdDownButton = new JButton(stepAction);
    JTextField thirdGroupFourthField = new JTextField();
    JButton thirdGroupFourthUpButton = new JButton(stepAction);
    JButton thirdGroupFourthDownButton = new JButton(stepAction);
    JLabel thirdGroupResult = new JLabel();

    JPanel fourthGroupPanel = new JPanel();
    JTextField fourthGroupField = new JTextField();
    JButton fourthGroupUpButton = new JButton(stepAction);
    JButton fourthGroupDownButton = new JButton(stepAction);
    JTextField fourthGroupSecondField = new JTextField();
    JButton fourthGroupSecondUpButton = new JButton(stepAction);
    JButton fourthGroupSecondDownButton = new JButton(stepAction);
    JTextField fourthGroupThirdField = new JTextField();
    JButton fourthGroupThirdUpButton = new JButton(stepAction);
    JButton fourthGroupThirdDownButton = new JButton(stepAction);
    JTextField fourthGroupFourthField = new JTextField();
    JButton fourthGroupFourthUpButton = new JButton(stepAction);
    JButton fourthGroupFourthDownButton = new JButton(stepAction);
    JLabel fourthGroupResult = new JLabel();

    /**
     * These are pixel sizes for the hand layout. Rows sit at y = 18 + n * rowHeight, so changing
     * rowHeight moves every row, the captions and the lock button together.
     */
    int labelWidth = 70;
    int fieldWidth = 56;
    int unitWidth = 36;
    int rowHeight = 18;
    int leftMargin = 10;
    int buttonSize = 12;

    public LayerPanel(MainWindow host) {
        this.host = host;
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Lower layers",
                TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.boldFont));
        setLayout(new BorderLayout());
        // Any failure while building is rethrown unchecked, so construction either completes or
        // throws.
        try {
            buildLayout();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void buildLayout() {
        repeatTimer.setInitialDelay(200);

        JPanel topRow = new JPanel();
        topRow.setLayout(null);
        topRow.setPreferredSize(new Dimension(500, 24));
        // Worked x for the interval row: caption at 10, field from 60 to 116, up arrow to 128,
        // down arrow to 140, unit label at 142 and 36 wide. The call returns 178.
        int x = addRow(topRow, leftMargin, 2, "Interval", intervalField, "ft", "interval", 10.0, 1,
                intervalUpButton, new PressHoldListenerO(this), intervalDownButton, new PressHoldListenerP(this));
        // The Offset row starts 20 pixels further, so its caption sits at 198.
        addRow(topRow, x + 20, 2, "Offset", secondField, "ft", "second", 10.0, 1,
                secondUpButton, new PressHoldListenerQ(this), secondDownButton, new PressHoldListenerR(this));

        JPanel labels = new JPanel();
        labels.setLayout(null);
        labels.setPreferredSize(new Dimension(labelWidth + leftMargin, 150));
        // Captions sit at y = 18 + i * 18 (18, 36, 54, 72, 90), the same y values at which each
        // layer panel places its rows and its result.
        String[] captions = { "P velocity", "S velocity", "Density", "Separation", "Poisson's ratio" };
        for (int i = 0; i < captions.length; i++) {
            JLabel label = new JLabel(captions[i]);
            label.setFont(Theme.defaultFont);
            label.setBounds(leftMargin, 18 + i * rowHeight, labelWidth, rowHeight);
            labels.add(label);
        }
        lockButton.setBorder(null);
        lockButton.setFocusable(false);
        lockButton.setContentAreaFilled(false);
        // The lock button goes at (66, 39), beside the "S velocity" caption row at y 36. The extra
        // 3 pixels center the 12-pixel button in the 18-pixel row.
        lockButton.setBounds(labelWidth - 4, 18 + rowHeight + 3, buttonSize, buttonSize);
        labels.add(lockButton);

        firstGroupPanel.setLayout(null);
        // Only some rows get press-and-hold listeners. Where the listener is null, initButton adds
        // none, and clicks reach the button only through stepAction.
        addRow(firstGroupPanel, 6, 18, null, firstGroupField, "ft/s", "firstGroup", 100.0, 0,
                firstGroupUpButton, new PressHoldListenerT(this), firstGroupDownButton, new PressHoldListenerU(this));
        addRow(firstGroupPanel, 6, 18 + rowHeight, null, firstGroupSecondField, "ft/s", "firstGroupSecond", 100.0, 0,
                firstGroupSecondUpButton, null, firstGroupSecondDownButton, null);
        addRow(firstGroupPanel, 6, 18 + 2 * rowHeight, null, secondGroupField, "g/cc", "secondGroup", 0.01, 2,
                secondGroupUpButton, null, secondGroupDownButton, null);
        addResult(firstGroupPanel, firstGroupResult);

        thirdGroupPanel.setLayout(null);
        addRow(thirdGroupPanel, 6, 18, null, thirdGroupField, "ft/s", "thirdGroup", 100.0, 0,
                thirdGroupUpButton, null, thirdGroupDownButton, null);
        addRow(thirdGroupPanel, 6, 18 + rowHeight, null, thirdGroupSecondField, "ft/s", "thirdGroupSecond", 100.0, 0,
                thirdGroupSecondUpButton, null, thirdGroupSecondDownButton, null);
        addRow(thirdGroupPanel, 6, 18 + 2 * rowHeight, null, thirdGroupThirdField, "g/cc", "thirdGroupThird", 0.01, 2,
                thirdGroupThirdUpButton, null, thirdGroupThirdDownButton, null);
        // Steps and decimals differ by quantity: separations 10 ft with 1 decimal, velocities 100
        // ft/s with 0 decimals, densities 0.01 g/cc with 2 decimals.
        addRow(thirdGroupPanel, 6, 18 + 3 * rowHeight, null, thirdGroupFourthField, "ft", "thirdGroupFourth", 10.0, 1,
                thirdGroupFourthUpButton, null, thirdGroupFourthDownButton, null);
        addResult(thirdGroupPanel, thirdGroupResult);

        fourthGroupPanel.setLayout(null);
        addRow(fourthGroupPanel, 6, 18, null, fourthGroupField, "ft/s", "fourthGroup", 100.0, 0,
                fourthGroupUpButton, new PressHoldListenerA(this), fourthGroupDownButton, new PressHoldListenerE(this));
        addRow(fourthGroupPanel, 6, 18 + rowHeight, null, fourthGroupSecondField, "ft/s", "fourthGroupSecond", 100.0, 0,
                fourthGroupSecondUpButton, new PressHoldListenerG(this), fourthGroupSecondDownButton, new PressHoldListenerH(this));
        addRow(fourthGroupPanel, 6, 18 + 2 * rowHeight, null, fourthGroupThirdField, "g/cc", "fourthGroupThird", 0.01, 2,
                fourthGroupThirdUpButton, new PressHoldListenerK(this), fourthGroupThirdDownButton, new PressHoldListenerL(this));
        addRow(fourthGroupPanel, 6, 18 + 3 * rowHeight, null, fourthGroupFourthField, "ft", "fourthGroupFourth", 10.0, 1,
                fourthGroupFourthUpButton, new PressHoldListenerM(this), fourthGroupFourthDownButton, new PressHoldListenerN(this));
        addResult(fourthGroupPanel, fourthGroupResult);

        JPanel groups = new JPanel();
        // The three layer panels split the width equally in one row. Each one lays out its own
        // rows absolutely inside its cell.
        groups.setLayout(new GridLayout(1, 3));
        groups.add(firstGroupPanel);
        groups.add(thirdGroupPanel);
        groups.add(fourthGroupPanel);

        add(topRow, BorderLayout.NORTH);
        add(labels, BorderLayout.WEST);
        add(groups, BorderLayout.CENTER);
    }

    // Places a field with its caption, arrow buttons and unit; returns the x after the unit.
    private int addRow(JPanel panel, int x, int y, String caption, JTextField field, String unit, String key,
            double step, int decimals, JButton up, MouseListener upHold, JButton down, MouseListener downHold) {
        // A caption takes a fixed 50 pixels before the field. With a null caption, the field
        // starts at x itself.
        if (caption != null) {
            JLabel label = new JLabel(caption);
            label.setFont(Theme.defaultFont);
            label.setBounds(x, y, 50, rowHeight);
            panel.add(label);
            x += 50;
        }
        field.setBounds(x, y, fieldWidth, rowHeight);
        field.setFont(Theme.defaultFont);
        field.setHorizontalAlignment(JTextField.RIGHT);
        field.addFocusListener(this);
        field.addKeyListener(this);
        panel.add(field);
        // Registering here is what lets show, validateFields and adjustValue find the field. show
        // fails on a key whose format was never put here.
        fields.put(key, field);
        formats.put(key, new double[] { step, decimals });
        x += fieldWidth;
        // Names such as "firstGroup-up" tie each arrow to its field's key.
        initButton(up, key + "-" + UP, Icons.upIcon, Icons.upRollover, Icons.upPressed, upHold);
        // (18 - 12) / 2 = 3 pixels down centers the 12-pixel button in the 18-pixel row.
        up.setBounds(x, y + (rowHeight - buttonSize) / 2, buttonSize, buttonSize);
        panel.add(up);
        x += buttonSize;
        initButton(down, key + "-" + DOWN, Icons.downIcon, Icons.downRollover, Icons.downPressed, downHold);
        down.setBounds(x, y + (rowHeight - buttonSize) / 2, buttonSize, buttonSize);
        panel.add(down);
        x += buttonSize;
        JLabel unitLabel = new JLabel(unit);
        unitLabel.setFont(Theme.defaultFont);
        unitLabel.setBounds(x + 2, y, unitWidth, rowHeight);
        panel.add(unitLabel);
        return x + 2 + unitWidth;
    }

    private void initButton(JButton button, String name, javax.swing.Icon icon, javax.swing.Icon rollover,
            javax.swing.Icon pressed, MouseListener hold) {
        button.setBorder(null);
        button.setName(name);
        // The button is not focusable, so clicking an arrow leaves keyboard focus in the field
        // being edited.
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        button.setIcon(icon);
        button.setRolloverIcon(rollover);
        button.setPressedIcon(pressed);
        if (hold != null)
            button.addMouseListener(hold);
    }

    private void addResult(JPanel panel, JLabel result) {
        result.setFont(Theme.defaultFont);
        result.setHorizontalAlignment(SwingConstants.RIGHT);
        // The result is placed at y 90, the fifth row, level with the "Poisson's ratio" caption.
        result.setBounds(6, 18 + 4 * rowHeight, fieldWidth, rowHeight);
        panel.add(result);
    }

    public void refresh() {
        refreshFields();
    }

    /** Shows the values of the layers. */
    public void refreshFields() {
        updating = true;
        FilterList layers = host.lowerLayers;
        show(intervalField, "interval", layers.primarySeparation);
        show(secondField, "second", layers.offset);
        show(firstGroupField, "firstGroup", layers.primary1);
        show(firstGroupSecondField, "firstGroupSecond", layers.secondary1);
        show(secondGroupField, "secondGroup", layers.weight1);
        show(thirdGroupField, "thirdGroup", layers.primary2);
        show(thirdGroupSecondField, "thirdGroupSecond", layers.secondary2);
        show(thirdGroupThirdField, "thirdGroupThird", layers.weight2);
        show(thirdGroupFourthField, "thirdGroupFourth", layers.secondarySeparation);
        show(fourthGroupField, "fourthGroup", layers.primary3);
        show(fourthGroupSecondField, "fourthGroupSecond", layers.secondary3);
        show(fourthGroupThirdField, "fourthGroupThird", layers.weight3);
        show(fourthGroupFourthField, "fourthGroupFourth", layers.tertiarySeparation);
        setTitle(firstGroupPanel, layers.titleOne);
        setTitle(thirdGroupPanel, layers.titleTwo);
        setTitle(fourthGroupPanel, layers.titleThree);
        // This runs after the values are shown, so the S fields' editability and the lock icons
        // match the current locked flag.
        updateLockState();
        // Re-validating resets every field's background and font for the newly shown text, which
        // clears yellow marks left by earlier typing.
        validateFields();
        updating = false;
    }

    /** Shows the values derived from the layers (Poisson's ratios, locked S velocities). */
    public void refreshResults() {
        FilterList layers = host.lowerLayers;
        // The S fields are rewritten only when locked, because commitValues then computed them
        // from the P velocities. When unlocked, the user's text is left as typed.
        if (locked) {
            show(firstGroupSecondField, "firstGroupSecond", layers.secondary1);
            show(thirdGroupSecondField, "thirdGroupSecond", layers.secondary2);
            show(fourthGroupSecondField, "fourthGroupSecond", layers.secondary3);
        }
        // Each ratio uses the committed P and S velocities in the layers, not the field text.
        showRatio(firstGroupResult, layers.normOf(layers.primary1, layers.secondary1));
        showRatio(thirdGroupResult, layers.normOf(layers.primary2, layers.secondary2));
        showRatio(fourthGroupResult, layers.normOf(layers.primary3, layers.secondary3));
    }

    private void show(JTextField field, String key, double value) {
        // The decimals for the key come from formats, so a value is always shown with the
        // precision its step uses.
        field.setText(AppUtils.formatDouble(value, (int) ((double[]) formats.get(key))[1]));
    }

    private void showRatio(JLabel label, double ratio) {
        label.setText(AppUtils.formatDouble(ratio, 3));
        // Values outside 0 to 0.5 are shown in red: 0.250 shows black, while 0.620 and -0.100 show
        // red.
        label.setForeground(ratio < 0.0 || ratio > 0.5 ? Color.RED : Color.BLACK);
    }

    private void setTitle(JPanel panel, String title) {
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title,
                TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.boldFont));
    }

    // The S velocities are shown, not edited, while they follow the P velocities:
    private void updateLockState() {
        JTextField[] seconds = { firstGroupSecondField, thirdGroupSecondField, fourthGroupSecondField };
        JButton[] buttons = { firstGroupSecondUpButton, firstGroupSecondDownButton, thirdGroupSecondUpButton,
                thirdGroupSecondDownButton, fourthGroupSecondUpButton, fourthGroupSecondDownButton };
        for (int i = 0; i < seconds.length; i++)
            seconds[i].setEditable(!locked);
        for (int i = 0; i < buttons.length; i++)
            buttons[i].setVisible(!locked);
        // The icons change with the state, so the lock button shows which way commitValues will
        // get the S velocities.
        lockButton.setIcon(locked ? Icons.lockedIcon : Icons.unlockedIcon);
        lockButton.setRolloverIcon(locked ? Icons.lockedRollover : Icons.unlockedRollover);
    }

    /** Takes the values of the fields into the layers; false when a field is not valid. */
    public boolean commitValues() {
        // Validation runs first and may clamp negative fields to zero, so the values read below
        // are the clamped ones. If any field fails to parse, nothing is written to the layers.
        if (!validateFields()) {
            return false;
        }
        FilterList layers = host.lowerLayers;
        layers.primarySeparation = valueOf(intervalField);
        layers.offset = valueOf(secondField);
        layers.primary1 = valueOf(firstGroupField);
        // primary1 is assigned on the line above, so sampleCountFor receives the new P velocity.
        // The S field's text is not read while locked.
        layers.secondary1 = locked ? host.upperLayer.sampleCountFor(layers.primary1) : valueOf(firstGroupSecondField);
        layers.weight1 = valueOf(secondGroupField);
        layers.primary2 = valueOf(thirdGroupField);
        layers.secondary2 = locked ? host.upperLayer.sampleCountFor(layers.primary2) : valueOf(thirdGroupSecondField);
        layers.weight2 = valueOf(thirdGroupThirdField);
        layers.secondarySeparation = valueOf(thirdGroupFourthField);
        layers.primary3 = valueOf(fourthGroupField);
        layers.secondary3 = locked ? host.upperLayer.sampleCountFor(layers.primary3) : valueOf(fourthGroupSecondField);
        layers.weight3 = valueOf(fourthGroupThirdField);
        layers.tertiarySeparation = valueOf(fourthGroupFourthField);
        return true;
    }

    private static double valueOf(JTextField field) {
        // Double.valueOf throws NumberFormatException on empty or non-numeric text, and the
        // callers rely on that to detect bad fields.
        return Double.valueOf(field.getText()).doubleValue();
    }

    // Marks the fields that are not numbers; velocities, densities and separations must be positive.
    private boolean validateFields() {
        boolean valid = true;
        // Hashtable keys come in no fixed order. Every field is still visited, even after one has
        // failed.
        java.util.Enumeration keys = fields.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            JTextField field = (JTextField) fields.get(key);
            try {
                double value = valueOf(field);
                field.setBackground(Color.WHITE);
                // The offset ("second") may be negative. Any other negative value is replaced by
                // zero in its key's decimals, for example "-5" in the interval field becomes "0.0"
                // in the alert font, and still counts as valid.
                if (!key.equals("second") && value < 0.0) {
                    field.setText(AppUtils.formatDouble(0.0, (int) ((double[]) formats.get(key))[1]));
                    field.setFont(Theme.alertFont);
                } else {
                    field.setFont(Theme.defaultFont);
                }
            } catch (Exception e) {
                field.setBackground(Color.RED);
                field.setFont(Theme.alertFont);
                valid = false;
            }
        }
        return valid;
    }

    /**
     * If a field fails to parse, dirty stays set and the host view is not refreshed.
     */
    private void applyIfValid() {
        if (!commitValues()) {
            return;
        }
        host.refreshView();
        dirty = false;
    }

    private void adjustValue(String key, String direction) {
        // Any exception, such as a field that is not a number, is swallowed, and the step then
        // does nothing.
        try {
            JTextField field = (JTextField) fields.get(key);
            double[] format = (double[]) formats.get(key);
            // The step starts from the field's current text, so a value typed but not yet
            // committed is the one stepped.
            double value = valueOf(field);
            if (direction.equals(UP)) {
                value += format[0];
            } else {
                value -= format[0];
            }
            // Stepping then commits every field. Example: a density of 0.00 stepped down becomes
            // "-0.01", and validateFields clamps it back to "0.00" before commitValues reads it.
            field.setText(AppUtils.formatDouble(value, (int) format[1]));
            applyIfValid();
        } catch (Exception e) {
        }
    }

    private void toggleLock() {
        // Only the flag and the committed values change here. updateLockState, which refreshFields
        // calls, switches the fields and icons. If the commit fails, the flag stays flipped.
        locked = !locked;
        applyIfValid();
    }

    @Override
    public void focusGained(FocusEvent e) {
        JTextField field = (JTextField) e.getSource();
        if (field.isEnabled()) {
            // Selecting everything on focus lets typing replace the whole value.
            field.selectAll();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
        // Enter also arrives as a typed '\n' after keyPressed has committed. Skipping it keeps
        // that commit from being followed by a yellow mark and the dirty flag.
        if (String.valueOf(e.getKeyChar()).equals("\n")) {
            return;
        }
        ((JTextField) e.getSource()).setBackground(Color.YELLOW);
        dirty = true;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        // Enter commits every field, not only the one holding focus.
        applyIfValid();
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        JTextField field = (JTextField) e.getSource();
        if (field.isEnabled()) {
            // After Enter the committed text is selected, so the next keystroke replaces it.
            field.selectAll();
        }
    }

    // Lets the buttons, the repeat timer and the lock button of the panel act on it:

    static void adjustField(LayerPanel panel, String key, String direction) {
        panel.adjustValue(key, direction);
    }

    static void toggleLockFor(LayerPanel panel) {
        panel.toggleLock();
    }
}
