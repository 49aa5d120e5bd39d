/*
 * Builds a fixed-position Swing panel of eight labelled rows that show, edit and write back
 * numeric settings held in host.pvtSettings, with unit conversion driven by per-row flags in
 * host.viewSettings. refresh copies stored values into the text fields, converting units and
 * formatting decimals. checkInput parses the fields, converts them back and stores them.
 * validateFields runs in both directions to clamp out-of-range text and mark unparsable fields
 * red. Enter in a field, or a step request routed through adjust, ends in applyChanges, which
 * stores valid input and asks the host to refresh its view; row 5 is a read-only label filled
 * separately by apply.
 */
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The panel is its own focus and key listener for the seven editable text fields, so every handler
 * casts the event source to JTextField. row5Field is a JLabel and never gets these listeners.
 */
public class BottomPanel extends JPanel implements FocusListener, KeyListener {

    /**
     * Owner window. Its viewSettings supplies unit flags, decimals, limits, steps and captions by
     * key, and its pvtSettings holds the values this panel shows and writes. It is assigned in the
     * constructor and must be set before refresh, apply or any edit runs.
     */
    MainWindow host;
    /**
     * Set by keyTyped on any non-newline character and cleared only after applyChanges stores
     * input successfully, so it stays true while edits are pending or were rejected.
     */
    boolean modified = false;
    /**
     * Captured in layoutComponents right after row1Field is configured, so it holds the text
     * field's default border before any other styling.
     */
    Border normalBorder;
    String activeKey = null;

    /**
     * Runs repeatAction every 100 ms while the timer is running; layoutComponents raises the delay
     * before the first firing to 200 ms.
     */
    Action repeatAction = new GridCellSearchAction(this);
    Timer repeatTimer = new Timer(100, repeatAction);

    /**
     * One shared action instance backs all fourteen step buttons; each button gets its own name
     * through setName in layoutComponents.
     */
    Action stepAction = new GridCellAction(this);

    JLabel row1Label;
    JTextField row1Field;
    JLabel row1Unit;
    JButton row1Decrease;
    JButton row1Increase;

    JLabel row2Label;
    JTextField row2Field;
    JLabel row2Unit;
    JButton row2Decrease;
    JButton row2Increase;

    JLabel row3Label;
    JTextField row3Field;
    JLabel row3Unit;
    JButton row3Decrease;
    JButton row3Increase;

    JLabel row4Label;
    JTextField row4Field;
    JLabel row4Unit;
    JButton row4Decrease;
    JButton row4Increase;

    JLabel row5Label;
    JLabel row5Field;
    JLabel row5Unit;

    JLabel row6Label;
    JTextField row6Field;
    JButton row6Decrease;
    JButton row6Increase;

    JLabel row7Label;
    JTextField row7Field;
    JButton row7Decrease;
    JButton row7Increase;

    JLabel row8Label;
    JTextField row8Field;
    JLabel row8Unit;
    JButton row8Decrease;
    JButton row8Increase;

    /**
     * Absolute layout metrics in pixels. With these values the constructor derives fieldX = 10 +
     * 90 = 100, buttonX = 100 + 80 - 24 = 156 and unitX = 156 + 24 + 2 = 182.
     */
    int labelWidth = 90;
    int columnWidth = 80;
    int unitWidth = 30;
    /**
     * Each row is 18 px tall. rowY starts at 20 and is advanced by rowHeight after each row in
     * layoutComponents, which places the eight rows at y = 20, 38, 56 and so on up to 146. Because
     * rowY is changed in place, layoutComponents places rows correctly only on its first call.
     */
    int rowHeight = 18;
    int rowY = 20;
    int marginX = 10;
    /**
     * The two step buttons are buttonSize / 2 = 12 px squares that share one 24 px slot: decrease
     * sits at x 156 and increase at x 168.
     */
    int buttonSize = 24;
    /**
     * These three are zero until the constructor derives them, so layoutComponents must run after
     * that computation.
     */
    int fieldX;
    int buttonX;
    int unitX;

    /**
     * Filled once by the static initializer with 46 interned strings. They serve as captions,
     * tooltips, button names, settings keys, and the field and action tokens that adjustField
     * compares.
     */
    private static final String[] labels;

    // Decodes the string table used for captions and settings keys.
    static {
        // Slots for the decoded strings, filled in order through stringIndex.
        String[] strings = new String[46];
        int stringIndex = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first chunk length is fixed. Each later length is read from the character that
        // follows the previous chunk, so a length character sits between consecutive chunks.
        char chunkLength = 29;
        // offset starts at -1 so that the first increment lands on 0. After each chunk it points
        // at the next length character, and the next increment skips past it.
        int offset = -1;

        decoding:
        while (true) {
            // The first source uses seed 121. Each character is XORed with seed ^ mask, where the
            // mask cycles through seven constants by index % 7.
            int seed = 121;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int mode = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;

                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 32;
                            break;
                        case 1:
                            mask = 92;
                            break;
                        case 2:
                            mask = 41;
                            break;
                        case 3:
                            mask = 107;
                            break;
                        case 4:
                            mask = 6;
                            break;
                        case 5:
                            mask = 95;
                            break;
                        default:
                            mask = 71;
                            break;
                    }
                    // XOR with the same key restores the original character, so the one loop both
                    // encodes and decodes.
                    chars[index] = (char) (chars[index] ^ (seed ^ mask));
                    index++;
                } while (index < chars.length);

                // Interned so that equal strings share one instance.
                String decoded = new String(chars).intern();

                // mode -1 handles the first source. When that source is exhausted, the source,
                // length and offset are reset and decoding continues below with seed 12 in mode 0.
                // Mode 0 publishes the array to labels once its own source runs out.
                switch (mode) {
                    case 0:
                        strings[stringIndex++] = decoded;
                        offset += chunkLength;

                        if (offset < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        labels = strings;
                        break decoding;

                    default:
                        strings[stringIndex++] = decoded;
                        offset += chunkLength;

                        if (offset < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue decoding;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = 5;
                        offset = -1;
                        break;
                }

                seed = 12;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
    }

    /**
     * Creates every component first, because layoutComponents configures these exact instances.
     * Captions come from fixed labels indices. The text fields start empty until refresh runs.
     */
    public BottomPanel(MainWindow host) {
        row1Label = new JLabel(this.labels[29]);
        row1Field = new JTextField();
        row1Unit = new JLabel(this.labels[36]);
        row1Decrease = new JButton(stepAction);
        row1Increase = new JButton(stepAction);

        row2Label = new JLabel(this.labels[45]);
        row2Field = new JTextField();
        row2Unit = new JLabel(this.labels[17]);
        row2Decrease = new JButton(stepAction);
        row2Increase = new JButton(stepAction);

        row3Label = new JLabel(this.labels[34]);
        row3Field = new JTextField();
        row3Unit = new JLabel(this.labels[41]);
        row3Decrease = new JButton(stepAction);
        row3Increase = new JButton(stepAction);

        row4Label = new JLabel(this.labels[16]);
        row4Field = new JTextField();
        row4Unit = new JLabel(this.labels[19]);
        row4Decrease = new JButton(stepAction);
        row4Increase = new JButton(stepAction);

        // Row 5 uses a JLabel for its value and has no step buttons, so it cannot be edited; apply
        // sets its text.
        row5Label = new JLabel(this.labels[30]);
        row5Field = new JLabel();
        row5Unit = new JLabel(this.labels[9]);

        row6Label = new JLabel(this.labels[20]);
        row6Field = new JTextField();
        row6Decrease = new JButton(stepAction);
        row6Increase = new JButton(stepAction);

        row7Label = new JLabel(this.labels[31]);
        row7Field = new JTextField();
        row7Decrease = new JButton(stepAction);
        row7Increase = new JButton(stepAction);

        row8Label = new JLabel(this.labels[21]);
        row8Field = new JTextField();
        row8Unit = new JLabel(this.labels[27]);
        row8Decrease = new JButton(stepAction);
        row8Increase = new JButton(stepAction);

        // Must come before layoutComponents, since every x position is zero until it is computed
        // here.
        fieldX = marginX + labelWidth;
        buttonX = fieldX + columnWidth - buttonSize;
        unitX = buttonX + buttonSize + 2;

        this.host = host;
        this.setBorder(
                BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(),
                        this.labels[0],
                        TitledBorder.CENTER,
                        TitledBorder.DEFAULT_POSITION,
                        Theme.alertFont
                )
        );
        // Null layout: each component keeps the bounds set by its setLocation and setSize calls in
        // layoutComponents.
        this.setLayout(null);
        // An exception during layout is swallowed. The rows after the failing point are then left
        // unconfigured and are not added to the panel.
        try {
            this.layoutComponents();
        } catch (Exception swallowedException) {
        }
    }

    /**
     * Configures and adds each row from top to bottom, advancing rowY after each one. Every step
     * button is borderless, unfocusable and icon-only, shares stepAction, and gets its own mouse
     * listener instance.
     */
    private void layoutComponents() {
        repeatTimer.setInitialDelay(200);

        row1Label.setSize(labelWidth, rowHeight);
        row1Label.setLocation(marginX, rowY);
        row1Label.setOpaque(false);
        row1Label.setFont(Theme.defaultFont);

        // Text fields are columnWidth - unitWidth = 50 px wide and span x 100 to 150. That leaves
        // room for the step buttons at 156 and the unit label at 182.
        row1Field.setSize(columnWidth - unitWidth, rowHeight);
        row1Field.setLocation(fieldX, rowY);
        row1Field.setFont(Theme.defaultFont);
        row1Field.setHorizontalAlignment(JTextField.RIGHT);
        // This registration routes select-on-focus, yellow edit marking and Enter handling for the
        // field; each editable row repeats it.
        row1Field.addFocusListener(this);
        row1Field.addKeyListener(this);

        normalBorder = row1Field.getBorder();

        row1Decrease.setBorder(null);
        row1Decrease.setName(labels[8]);
        row1Decrease.setToolTipText(labels[11]);
        // Unfocusable, so clicking a step button does not take focus away from the text field
        // being edited.
        row1Decrease.setFocusable(false);
        row1Decrease.setContentAreaFilled(false);
        row1Decrease.setIcon(Icons.decreaseIcon);
        row1Decrease.setRolloverIcon(Icons.decreaseRolloverIcon);
        row1Decrease.setPressedIcon(Icons.decreasePressedIcon);
        // Centres the 12 px button vertically in the 18 px row: rowY + (18 - 12) / 2 = rowY + 3.
        row1Decrease.setLocation(buttonX, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row1Decrease.setSize(buttonSize / 2, buttonSize / 2);
        row1Decrease.addMouseListener(new ButtonHoldAdapter2(this));

        row1Increase.setBorder(null);
        row1Increase.setName(labels[12]);
        row1Increase.setToolTipText(labels[35]);
        row1Increase.setFocusable(false);
        row1Increase.setContentAreaFilled(false);
        row1Increase.setIcon(Icons.increaseIcon);
        row1Increase.setRolloverIcon(Icons.increaseRolloverIcon);
        row1Increase.setPressedIcon(Icons.increasePressedIcon);
        row1Increase.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row1Increase.setSize(buttonSize / 2, buttonSize / 2);
        row1Increase.addMouseListener(new ButtonHoldAdapter3(this));

        row1Unit.setSize(unitWidth, rowHeight);
        row1Unit.setLocation(unitX, rowY);
        row1Unit.setOpaque(false);
        row1Unit.setFont(Theme.defaultFont);
        row1Unit.setHorizontalAlignment(SwingConstants.CENTER);

        this.add(row1Label);
        this.add(row1Field);
        this.add(row1Unit);
        this.add(row1Decrease);
        this.add(row1Increase);

        // rowY is an instance field, so this advance accumulates across the whole method.
        rowY += rowHeight;

        // Rows 2, 3, 4 and 8 size their labels with columnWidth (80 px) rather than labelWidth (90
        // px). Both widths start at marginX and end before fieldX at 100.
        row2Label.setSize(columnWidth, rowHeight);
        row2Label.setLocation(marginX, rowY);
        row2Label.setOpaque(false);
        row2Label.setFont(Theme.defaultFont);

        row2Field.setSize(columnWidth - unitWidth, rowHeight);
        row2Field.setLocation(fieldX, rowY);
        row2Field.setFont(Theme.defaultFont);
        row2Field.setHorizontalAlignment(JTextField.RIGHT);
        row2Field.addFocusListener(this);
        row2Field.addKeyListener(this);
        row2Decrease.setBorder(null);
        row2Decrease.setName(labels[24]);
        row2Decrease.setToolTipText(labels[43]);
        row2Decrease.setFocusable(false);
        row2Decrease.setContentAreaFilled(false);
        row2Decrease.setIcon(Icons.decreaseIcon);
        row2Decrease.setRolloverIcon(Icons.decreaseRolloverIcon);
        row2Decrease.setPressedIcon(Icons.decreasePressedIcon);
        row2Decrease.setLocation(buttonX, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row2Decrease.setSize(buttonSize / 2, buttonSize / 2);
        row2Decrease.addMouseListener(new ButtonHoldAdapter4(this));

        row2Increase.setBorder(null);
        row2Increase.setName(labels[3]);
        row2Increase.setToolTipText(labels[7]);
        row2Increase.setFocusable(false);
        row2Increase.setContentAreaFilled(false);
        row2Increase.setIcon(Icons.increaseIcon);
        row2Increase.setRolloverIcon(Icons.increaseRolloverIcon);
        row2Increase.setPressedIcon(Icons.increasePressedIcon);
        row2Increase.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row2Increase.setSize(buttonSize / 2, buttonSize / 2);
        row2Increase.addMouseListener(new ButtonHoldAdapter5(this));

        row2Unit.setSize(unitWidth, rowHeight);
        row2Unit.setLocation(unitX, rowY);
        row2Unit.setOpaque(false);
        row2Unit.setFont(Theme.defaultFont);
        row2Unit.setHorizontalAlignment(SwingConstants.CENTER);

        this.add(row2Label);
        this.add(row2Field);
        this.add(row2Unit);
        this.add(row2Decrease);
        this.add(row2Increase);

        rowY += rowHeight;

        row3Label.setSize(columnWidth, rowHeight);
        row3Label.setLocation(marginX, rowY);
        row3Label.setOpaque(false);
        row3Label.setFont(Theme.defaultFont);

        row3Field.setSize(columnWidth - unitWidth, rowHeight);
        row3Field.setLocation(fieldX, rowY);
        row3Field.setFont(Theme.defaultFont);
        row3Field.setHorizontalAlignment(JTextField.RIGHT);
        row3Field.addFocusListener(this);
        row3Field.addKeyListener(this);
        row3Decrease.setBorder(null);
        row3Decrease.setName(labels[15]);
        row3Decrease.setToolTipText(labels[43]);
        row3Decrease.setFocusable(false);
        row3Decrease.setContentAreaFilled(false);
        row3Decrease.setIcon(Icons.decreaseIcon);
        row3Decrease.setRolloverIcon(Icons.decreaseRolloverIcon);
        row3Decrease.setPressedIcon(Icons.decreasePressedIcon);
        row3Decrease.setLocation(buttonX, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row3Decrease.setSize(buttonSize / 2, buttonSize / 2);
        row3Decrease.addMouseListener(new ButtonHoldAdapter6(this));

        row3Increase.setBorder(null);
        row3Increase.setName(labels[4]);
        row3Increase.setToolTipText(labels[7]);
        row3Increase.setFocusable(false);
        row3Increase.setContentAreaFilled(false);
        row3Increase.setIcon(Icons.increaseIcon);
        row3Increase.setRolloverIcon(Icons.increaseRolloverIcon);
        row3Increase.setPressedIcon(Icons.increasePressedIcon);
        row3Increase.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row3Increase.setSize(buttonSize / 2, buttonSize / 2);
        row3Increase.addMouseListener(new ButtonHoldAdapter7(this));

        row3Unit.setSize(unitWidth, rowHeight);
        row3Unit.setLocation(unitX, rowY);
        row3Unit.setOpaque(false);
        row3Unit.setFont(Theme.defaultFont);
        row3Unit.setHorizontalAlignment(SwingConstants.CENTER);

        this.add(row3Label);
        this.add(row3Field);
        this.add(row3Unit);
        this.add(row3Decrease);
        this.add(row3Increase);

        rowY += rowHeight;

        row4Label.setSize(columnWidth, rowHeight);
        row4Label.setLocation(marginX, rowY);
        row4Label.setOpaque(false);
        row4Label.setFont(Theme.defaultFont);

        row4Field.setSize(columnWidth - unitWidth, rowHeight);
        row4Field.setLocation(fieldX, rowY);
        row4Field.setFont(Theme.defaultFont);
        row4Field.setHorizontalAlignment(JTextField.RIGHT);
        row4Field.addFocusListener(this);
        row4Field.addKeyListener(this);
        row4Decrease.setBorder(null);
        row4Decrease.setName(labels[5]);
        row4Decrease.setToolTipText(labels[43]);
        row4Decrease.setFocusable(false);
        row4Decrease.setContentAreaFilled(false);
        row4Decrease.setIcon(Icons.decreaseIcon);
        row4Decrease.setRolloverIcon(Icons.decreaseRolloverIcon);
        row4Decrease.setPressedIcon(Icons.decreasePressedIcon);
        row4Decrease.setLocation(buttonX, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row4Decrease.setSize(buttonSize / 2, buttonSize / 2);
        row4Decrease.addMouseListener(new ButtonHoldAdapter8(this));

        row4Increase.setBorder(null);
        row4Increase.setName(labels[6]);
        row4Increase.setToolTipText(labels[7]);
        row4Increase.setFocusable(false);
        row4Increase.setContentAreaFilled(false);
        row4Increase.setIcon(Icons.increaseIcon);
        row4Increase.setRolloverIcon(Icons.increaseRolloverIcon);
        row4Increase.setPressedIcon(Icons.increasePressedIcon);
        row4Increase.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row4Increase.setSize(buttonSize / 2, buttonSize / 2);
        row4Increase.addMouseListener(new PressHoldListenerS(this));

        row4Unit.setSize(unitWidth, rowHeight);
        row4Unit.setLocation(unitX, rowY);
        row4Unit.setOpaque(false);
        row4Unit.setFont(Theme.defaultFont);
        row4Unit.setHorizontalAlignment(SwingConstants.CENTER);

        this.add(row4Label);
        this.add(row4Field);
        this.add(row4Unit);
        this.add(row4Decrease);
        this.add(row4Increase);

        rowY += rowHeight;

        // Row 5's caption is bold and right-aligned. Its value label uses the same bounds and
        // alignment as the text fields above it.
        row5Label.setSize(labelWidth, rowHeight);
        row5Label.setLocation(marginX, rowY);
        row5Label.setOpaque(false);
        row5Label.setFont(Theme.boldFont);
        row5Label.setHorizontalAlignment(JLabel.RIGHT);

        row5Field.setSize(columnWidth - unitWidth, rowHeight);
        row5Field.setLocation(fieldX, rowY);
        row5Field.setFont(Theme.defaultFont);
        row5Field.setHorizontalAlignment(JLabel.RIGHT);

        row5Unit.setSize(unitWidth, rowHeight);
        row5Unit.setLocation(unitX, rowY);
        row5Unit.setOpaque(false);
        row5Unit.setFont(Theme.defaultFont);
        row5Unit.setHorizontalAlignment(SwingConstants.CENTER);

        this.add(row5Label);
        this.add(row5Field);
        this.add(row5Unit);

        rowY += rowHeight;

        // Rows 6 and 7 have no unit label. Their decimals, ranges and steps are fixed in code
        // rather than looked up in viewSettings.
        row6Label.setSize(labelWidth, rowHeight);
        row6Label.setLocation(marginX, rowY);
        row6Label.setOpaque(false);
        row6Label.setFont(Theme.defaultFont);

        row6Field.setSize(columnWidth - unitWidth, rowHeight);
        row6Field.setLocation(fieldX, rowY);
        row6Field.setFont(Theme.defaultFont);
        row6Field.setHorizontalAlignment(JTextField.RIGHT);
        row6Field.addFocusListener(this);
        row6Field.addKeyListener(this);
        row6Decrease.setBorder(null);
        row6Decrease.setName(labels[26]);
        row6Decrease.setToolTipText(labels[43]);
        row6Decrease.setFocusable(false);
        row6Decrease.setContentAreaFilled(false);
        row6Decrease.setIcon(Icons.decreaseIcon);
        row6Decrease.setRolloverIcon(Icons.decreaseRolloverIcon);
        row6Decrease.setPressedIcon(Icons.decreasePressedIcon);
        row6Decrease.setLocation(buttonX, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row6Decrease.setSize(buttonSize / 2, buttonSize / 2);
        row6Decrease.addMouseListener(new TimerButtonMouseAdapter(this));

        row6Increase.setBorder(null);
        row6Increase.setName(labels[22]);
        row6Increase.setToolTipText(labels[7]);
        row6Increase.setFocusable(false);
        row6Increase.setContentAreaFilled(false);
        row6Increase.setIcon(Icons.increaseIcon);
        row6Increase.setRolloverIcon(Icons.increaseRolloverIcon);
        row6Increase.setPressedIcon(Icons.increasePressedIcon);
        row6Increase.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row6Increase.setSize(buttonSize / 2, buttonSize / 2);
        row6Increase.addMouseListener(new MouseHighlightAdapter(this));

        this.add(row6Label);
        this.add(row6Field);
        this.add(row6Decrease);
        this.add(row6Increase);

        rowY += rowHeight;

        row7Label.setSize(labelWidth, rowHeight);
        row7Label.setLocation(marginX, rowY);
        row7Label.setOpaque(false);
        row7Label.setFont(Theme.defaultFont);

        row7Field.setSize(columnWidth - unitWidth, rowHeight);
        row7Field.setLocation(fieldX, rowY);
        row7Field.setFont(Theme.defaultFont);
        row7Field.setHorizontalAlignment(JTextField.RIGHT);
        row7Field.addFocusListener(this);
        row7Field.addKeyListener(this);
        row7Decrease.setBorder(null);
        row7Decrease.setName(labels[28]);
        row7Decrease.setToolTipText(labels[43]);
        row7Decrease.setFocusable(false);
        row7Decrease.setContentAreaFilled(false);
        row7Decrease.setIcon(Icons.decreaseIcon);
        row7Decrease.setRolloverIcon(Icons.decreaseRolloverIcon);
        row7Decrease.setPressedIcon(Icons.decreasePressedIcon);
        row7Decrease.setLocation(buttonX, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row7Decrease.setSize(buttonSize / 2, buttonSize / 2);
        row7Decrease.addMouseListener(new Row7DecreaseListener(this));

        row7Increase.setBorder(null);
        row7Increase.setName(labels[10]);
        row7Increase.setToolTipText(labels[7]);
        row7Increase.setFocusable(false);
        row7Increase.setContentAreaFilled(false);
        row7Increase.setIcon(Icons.increaseIcon);
        row7Increase.setRolloverIcon(Icons.increaseRolloverIcon);
        row7Increase.setPressedIcon(Icons.increasePressedIcon);
        row7Increase.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row7Increase.setSize(buttonSize / 2, buttonSize / 2);
        row7Increase.addMouseListener(new Row7IncreaseListener(this));

        this.add(row7Label);
        this.add(row7Field);
        this.add(row7Decrease);
        this.add(row7Increase);

        rowY += rowHeight;

        row8Label.setSize(columnWidth, rowHeight);
        row8Label.setLocation(marginX, rowY);
        row8Label.setOpaque(false);
        row8Label.setFont(Theme.defaultFont);

        row8Field.setSize(columnWidth - unitWidth, rowHeight);
        row8Field.setLocation(fieldX, rowY);
        row8Field.setFont(Theme.defaultFont);
        row8Field.setHorizontalAlignment(JTextField.RIGHT);
        row8Field.addFocusListener(this);
        row8Field.addKeyListener(this);
        row8Decrease.setBorder(null);
        row8Decrease.setName(labels[33]);
        row8Decrease.setToolTipText(labels[43]);
        row8Decrease.setFocusable(false);
        row8Decrease.setContentAreaFilled(false);
        row8Decrease.setIcon(Icons.decreaseIcon);
        row8Decrease.setRolloverIcon(Icons.decreaseRolloverIcon);
        row8Decrease.setPressedIcon(Icons.decreasePressedIcon);
        row8Decrease.setLocation(buttonX, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row8Decrease.setSize(buttonSize / 2, buttonSize / 2);
        row8Decrease.addMouseListener(new PressListener(this));

        row8Increase.setBorder(null);
        row8Increase.setName(labels[13]);
        row8Increase.setToolTipText(labels[7]);
        row8Increase.setFocusable(false);
        row8Increase.setContentAreaFilled(false);
        row8Increase.setIcon(Icons.increaseIcon);
        row8Increase.setRolloverIcon(Icons.increaseRolloverIcon);
        row8Increase.setPressedIcon(Icons.increasePressedIcon);
        row8Increase.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - (buttonSize / 2)) / 2);
        row8Increase.setSize(buttonSize / 2, buttonSize / 2);
        row8Increase.addMouseListener(new ButtonHoldAdapter1(this));

        row8Unit.setSize(unitWidth, rowHeight);
        row8Unit.setLocation(unitX, rowY);
        row8Unit.setOpaque(false);
        row8Unit.setFont(Theme.defaultFont);
        row8Unit.setHorizontalAlignment(SwingConstants.CENTER);

        this.add(row8Label);
        this.add(row8Field);
        this.add(row8Unit);
        this.add(row8Decrease);
        this.add(row8Increase);
    }

    /**
     * Loads the stored settings into the fields. For rows 1–4, the row's key gives a conversion
     * flag, the decimals and the unit caption. For example, with row 1's flag nonzero, the upper
     * bound is passed through feetToMeters before formatting.
     */
    public void refresh() {
        int boolValue;
        int decimals;
        double displayValue;

        boolValue = AppUtils.getInteger(host.viewSettings.values, labels[39], 0);
        decimals = host.viewSettings.getDecimals(labels[39]);
        displayValue = host.pvtSettings.upperBound;
        // A nonzero flag selects the converted unit. checkInput applies the inverse conversion
        // under the same key, so a value loaded and stored unchanged keeps its stored unit.
        if (boolValue != 0) {
            displayValue = NumericUtils.feetToMeters(displayValue);
        }
        row1Field.setText(AppUtils.formatDouble(displayValue, decimals));
        row1Unit.setText(host.viewSettings.getLabel(labels[39]));

        boolValue = AppUtils.getInteger(host.viewSettings.values, labels[38], 0);
        decimals = host.viewSettings.getDecimals(labels[38]);
        displayValue = host.pvtSettings.lowerBound;
        if (boolValue != 0) {
            displayValue = NumericUtils.fahrenheitToCelsius(displayValue);
        }
        row2Field.setText(AppUtils.formatDouble(displayValue, decimals));
        row2Unit.setText(host.viewSettings.getLabel(labels[38]));

        boolValue = AppUtils.getInteger(host.viewSettings.values, labels[18], 0);
        decimals = host.viewSettings.getDecimals(labels[18]);
        displayValue = host.pvtSettings.stepSize;
        if (boolValue != 0) {
            displayValue = NumericUtils.poundsPerGallonToKilogramsPerCubicMeter(displayValue);
        }
        row3Field.setText(AppUtils.formatDouble(displayValue, decimals));
        row3Unit.setText(host.viewSettings.getLabel(labels[18]));

        boolValue = AppUtils.getInteger(host.viewSettings.values, labels[32], 0);
        decimals = host.viewSettings.getDecimals(labels[32]);
        displayValue = host.pvtSettings.limitA;
        if (boolValue != 0) {
            displayValue = NumericUtils.cubicFeetToCubicMeters(displayValue);
        }
        row4Field.setText(AppUtils.formatDouble(displayValue, decimals));
        row4Unit.setText(host.viewSettings.getLabel(labels[32]));

        // Row 5's unit caption uses row 4's key, matching apply, which converts row 5's value with
        // row 4's flag.
        row5Unit.setText(host.viewSettings.getLabel(labels[32]));

        // Rows 6–8 use fixed decimals 1, 2 and 0, the same as their step and validation code.
        row6Field.setText(AppUtils.formatDouble(host.pvtSettings.scaleFactor, 1));

        row7Field.setText(AppUtils.formatDouble(host.pvtSettings.ratio, 2));

        row8Field.setText(AppUtils.formatDouble(host.pvtSettings.limitB, 0));

        // Clamps and restyles the freshly loaded text and resets parsable fields to a white
        // background; the boolean result is ignored here.
        validateFields();
    }

    /**
     * Updates only the read-only row 5, from pvtSettings.currentValue, using decimals from key
     * labels[14] and row 4's conversion flag. The editable fields are not touched and no
     * validation runs.
     */
    public void apply() {
        int decimals = host.viewSettings.getDecimals(labels[14]);
        int boolValue = AppUtils.getInteger(host.viewSettings.values, labels[32], 0);
        double displayValue = host.pvtSettings.currentValue;

        if (boolValue != 0) {
            displayValue = NumericUtils.cubicFeetToCubicMeters(displayValue);
        }
        row5Field.setText(AppUtils.formatDouble(displayValue, decimals));
    }

    /**
     * Stores the fields into pvtSettings and then has the host redraw. If any field fails to
     * parse, nothing is redrawn and modified stays set.
     */
    private void applyChanges() {
        if (!checkInput()) {
            return;
        }
        // Runs after checkInput, so the view is rebuilt from the values just written.
        host.refreshView();
        modified = false;
    }

    /**
     * Validates first, then parses each field and converts rows 1–4 back to stored units with the
     * inverse of refresh's conversion; a row 2 value goes through celsiusToFahrenheit when its
     * flag is set. Settings are written only after all seven parses, and rows 6–8 are stored as
     * typed.
     */
    public boolean checkInput() {
        double v1;
        double v2;
        double v3;
        double v4;

        // Any unparsable field stops here with pvtSettings unchanged. Otherwise the text parsed
        // below is what validateFields may have rewritten, so out-of-range input is stored at the
        // limit, not as typed.
        if (!validateFields()) {
            return false;
        }

        v1 = Double.valueOf(row1Field.getText());
        if (AppUtils.getInteger(host.viewSettings.values, labels[39], 0) != 0) {
            v1 = NumericUtils.metersToFeet(v1);
        }

        v2 = Double.valueOf(row2Field.getText());
        if (AppUtils.getInteger(host.viewSettings.values, labels[38], 0) != 0) {
            v2 = NumericUtils.celsiusToFahrenheit(v2);
        }

        v3 = Double.valueOf(row3Field.getText());
        if (AppUtils.getInteger(host.viewSettings.values, labels[18], 0) != 0) {
            v3 = NumericUtils.kilogramsPerCubicMeterToPoundsPerGallon(v3);
        }

        v4 = Double.valueOf(row4Field.getText());
        if (AppUtils.getInteger(host.viewSettings.values, labels[32], 0) != 0) {
            v4 = NumericUtils.cubicMetersToCubicFeet(v4);
        }

        host.pvtSettings.upperBound = v1;
        host.pvtSettings.lowerBound = v2;
        host.pvtSettings.stepSize = v3;
        host.pvtSettings.limitA = v4;
        host.pvtSettings.scaleFactor = Double.valueOf(row6Field.getText());
        host.pvtSettings.ratio = Double.valueOf(row7Field.getText());
        host.pvtSettings.limitB = Double.valueOf(row8Field.getText());
        return true;
    }

    /**
     * Each editable field is checked in its own try block, so one bad field does not stop the
     * others from being checked. Parsable text gets a white background; unparsable text turns red,
     * gets the alert font and makes the result false.
     */
    private boolean validateFields() {
        int decimals;
        double minimum;
        double maximum;
        boolean valid;
        double value;
        double tolerance;
        int[] buffer;

        valid = true;
        buffer = Flags.getBuffer();
        // Row 1 takes its minimum from key labels[44] but its maximum and decimals from
        // labels[39], its own key. Rows 2 and 3 likewise read their minima under separate keys.
        minimum = host.viewSettings.getMin(labels[44]);
        maximum = host.viewSettings.getMax(labels[39]);
        decimals = host.viewSettings.getDecimals(labels[39]);
        tolerance = Defaults.tolerance;
        try {
            value = Double.valueOf(row1Field.getText());
            row1Field.setBackground(Color.WHITE);
            // Comparisons are inclusive, so a value equal to a limit is also rewritten and shown
            // in the alert font. Clamping alone never makes the result false.
            if (value <= minimum) {
                row1Field.setText(AppUtils.formatDouble(minimum, decimals));
                row1Field.setFont(Theme.alertFont);
            } else if (value >= maximum) {
                row1Field.setText(AppUtils.formatDouble(maximum, decimals));
                row1Field.setFont(Theme.alertFont);
            } else {
                row1Field.setFont(Theme.defaultFont);
            }
        } catch (Exception originalExceptionO) {
            // Red replaces any yellow edit marking until a later successful parse resets the field
            // to white.
            row1Field.setBackground(Color.RED);
            row1Field.setFont(Theme.alertFont);
            valid = false;
        }

        double minimum2 = host.viewSettings.getMin(labels[37]);
        double maximum2 = host.viewSettings.getMax(labels[38]);
        int decimals2 = host.viewSettings.getDecimals(labels[38]);
        double tolerance2 = Defaults.tolerance;
        try {
            double v2 = Double.valueOf(row2Field.getText());
            row2Field.setBackground(Color.WHITE);
            if (v2 <= minimum2) {
                row2Field.setText(AppUtils.formatDouble((minimum2), decimals2));
                row2Field.setFont(Theme.alertFont);
            } else if (v2 >= maximum2) {
                row2Field.setText(AppUtils.formatDouble((maximum2), decimals2));
                row2Field.setFont(Theme.alertFont);
            } else {
                row2Field.setFont(Theme.defaultFont);
            }
        } catch (Exception originalExceptionO) {
            row2Field.setBackground(Color.RED);
            row2Field.setFont(Theme.alertFont);
            valid = false;
        }

        double minimum3 = host.viewSettings.getMin(labels[40]);
        double maximum3 = host.viewSettings.getMax(labels[18]);
        int decimals3 = host.viewSettings.getDecimals(labels[18]);
        double tolerance3 = Defaults.tolerance;
        try {
            double v3 = Double.valueOf(row3Field.getText());
            row3Field.setBackground(Color.WHITE);
            if (v3 <= minimum3) {
                row3Field.setText(AppUtils.formatDouble((minimum3), decimals3));
                row3Field.setFont(Theme.alertFont);
            } else if (v3 >= maximum3) {
                row3Field.setText(AppUtils.formatDouble((maximum3), decimals3));
                row3Field.setFont(Theme.alertFont);
            } else {
                row3Field.setFont(Theme.defaultFont);
            }
        } catch (Exception originalExceptionO) {
            row3Field.setBackground(Color.RED);
            row3Field.setFont(Theme.alertFont);
            valid = false;
        }

        double minimum4 = host.viewSettings.getMin(labels[32]);
        double maximum4 = host.viewSettings.getMax(labels[32]);
        int decimals4 = host.viewSettings.getDecimals(labels[32]);
        double tolerance4 = Defaults.tolerance;
        try {
            double v4 = Double.valueOf(row4Field.getText());
            row4Field.setBackground(Color.WHITE);
            if (v4 <= minimum4) {
                row4Field.setText(AppUtils.formatDouble((minimum4), decimals4));
                row4Field.setFont(Theme.alertFont);
            } else if (v4 >= maximum4) {
                row4Field.setText(AppUtils.formatDouble((maximum4), decimals4));
                row4Field.setFont(Theme.alertFont);
            } else {
                row4Field.setFont(Theme.defaultFont);
            }
        } catch (Exception originalExceptionO) {
            row4Field.setBackground(Color.RED);
            row4Field.setFont(Theme.alertFont);
            valid = false;
        }

        //Validate Row 6
        double minimum6 = 0;
        // Row 6 is clamped to 0–120 with one decimal. Typing 150 rewrites the field to 120, and
        // any value of 0 or below becomes 0.
        double maximum6 = 120;
        int decimals6 = 1;
        double tolerance6 = Defaults.tolerance;
        try {
            double v6 = Double.valueOf(row6Field.getText());
            row6Field.setBackground(Color.WHITE);
            if (v6 <= minimum6) {
                row6Field.setText(AppUtils.formatDouble((minimum6), decimals6));
                row6Field.setFont(Theme.alertFont);
            } else if (v6 >= maximum6) {
                row6Field.setText(AppUtils.formatDouble((maximum6), decimals6));
                row6Field.setFont(Theme.alertFont);
            } else {
                row6Field.setFont(Theme.defaultFont);
            }
        } catch (Exception originalExceptionO) {
            row6Field.setBackground(Color.RED);
            row6Field.setFont(Theme.alertFont);
            valid = false;
        }

        //Validate Row 7
        double minimum7 = 0.30;
        // Row 7 is clamped to 0.30–1.40 with two decimals. A step that reaches 1.42 is rewritten
        // to 1.40.
        double maximum7 = 1.40;
        int decimals7 = 2;
        double tolerance7 = Defaults.tolerance;
        try {
            double v7 = Double.valueOf(row7Field.getText());
            row7Field.setBackground(Color.WHITE);
            if (v7 <= minimum7) {
                row7Field.setText(AppUtils.formatDouble((minimum7), decimals7));
                row7Field.setFont(Theme.alertFont);
            } else if (v7 >= maximum7) {
                row7Field.setText(AppUtils.formatDouble((maximum7), decimals7));
                row7Field.setFont(Theme.alertFont);
            } else {
                row7Field.setFont(Theme.defaultFont);
            }
        } catch (Exception originalExceptionO) {
            row7Field.setBackground(Color.RED);
            row7Field.setFont(Theme.alertFont);
            valid = false;
        }

        //Validate Row 8
        double minimum8 = 0;
        // Row 8 is clamped to 0–1,000,000 with no decimals.
        double maximum8 = 1000000;
        int decimals8 = 0;
        double tolerance8 = Defaults.tolerance;
        try {
            double v8 = Double.valueOf(row8Field.getText());
            row8Field.setBackground(Color.WHITE);
            if (v8 <= minimum8) {
                row8Field.setText(AppUtils.formatDouble((minimum8), decimals8));
                row8Field.setFont(Theme.alertFont);
            } else if (v8 >= maximum8) {
                row8Field.setText(AppUtils.formatDouble((maximum8), decimals8));
                row8Field.setFont(Theme.alertFont);
            } else {
                row8Field.setFont(Theme.defaultFont);
            }
        } catch (Exception originalExceptionO) {
            row8Field.setBackground(Color.RED);
            row8Field.setFont(Theme.alertFont);
            valid = false;
        }

        return valid;
    }

    /**
     * Steps one field and then runs applyChanges, which clamps and stores it. fieldName selects
     * the row, matching the row's settings key for rows 1–4 or a dedicated token for rows 6–8. An
     * action equal to the row's increase token adds the step, and any other action subtracts. A
     * name that matches no row skips stepping but still applies the current input.
     */
    private void adjustField(String fieldName, String action) {
        Double currentValue;

        Flags.getBuffer();
        try {
            // ---- Row 1 --------------------------------------
            if (fieldName.equals(labels[39])) {
                currentValue = Double.valueOf(row1Field.getText());
                int decimals = host.viewSettings.getDecimals(labels[39]);
                // Step and decimals come from viewSettings under the row key and are applied to
                // the number exactly as the field shows it.
                double step = host.viewSettings.getStep(labels[39]);

                if (action.equals(labels[2])) {
                    currentValue += step;
                } else {
                    currentValue -= step;
                }
                row1Field.setText(AppUtils.formatDouble(currentValue, decimals));
            }

            // ---- Row 2 --------------------------------------
            else if (fieldName.equals(labels[38])) {
                double step = host.viewSettings.getStep(labels[38]);
                int decimals = host.viewSettings.getDecimals(labels[38]);
                currentValue = Double.valueOf(row2Field.getText());

                if (action.equals(labels[1])) {
                    currentValue += step;
                } else {
                    currentValue -= step;
                }
                row2Field.setText(AppUtils.formatDouble(currentValue, decimals));
            }

            // ---- Row 3 --------------------------------------
            else if (fieldName.equals(labels[18])) {
                double step = host.viewSettings.getStep(labels[18]);
                int decimals = host.viewSettings.getDecimals(labels[18]);
                currentValue = Double.valueOf(row3Field.getText());

                if (action.equals(labels[1])) {
                    currentValue += step;
                } else {
                    currentValue -= step;
                }
                row3Field.setText(AppUtils.formatDouble(currentValue, decimals));
            }

            // ---- Row 4 --------------------------------------
            else if (fieldName.equals(labels[32])) {
                double step = host.viewSettings.getStep(labels[32]);
                int decimals = host.viewSettings.getDecimals(labels[32]);
                currentValue = Double.valueOf(row4Field.getText());

                if (action.equals(labels[1])) {
                    currentValue += step;
                } else {
                    currentValue -= step;
                }
                row4Field.setText(AppUtils.formatDouble(currentValue, decimals));
            }

            // ---- Row 6 --------------------------------------
            else if (fieldName.equals(labels[42])) {
                // Rows 6–8 use fixed steps of 1.0, 0.02 and 500, matching the decimals that
                // refresh and validateFields use.
                double step = 1.0;
                int decimals = 1;
                currentValue = Double.valueOf(row6Field.getText());

                if (action.equals(labels[1])) {
                    currentValue += step;
                } else {
                    currentValue -= step;
                }
                row6Field.setText(AppUtils.formatDouble(currentValue, decimals));
            }

            // ---- Row 7 --------------------------------------
            else if (fieldName.equals(labels[25])) {
                // Stepping 0.50 up gives 0.52, shown with two decimals. Stepping up from 1.40
                // gives 1.42, which validateFields in applyChanges clamps back to 1.40.
                double step = 0.02;
                int decimals = 2;
                currentValue = Double.valueOf(row7Field.getText());

                if (action.equals(labels[1])) {
                    currentValue += step;
                } else {
                    currentValue -= step;
                }
                row7Field.setText(AppUtils.formatDouble(currentValue, decimals));
            }

            // ---- Row 8 --------------------------------------
            else if (fieldName.equals(labels[23])) {
                double step = 500;
                int decimals = 0;
                currentValue = Double.valueOf(row8Field.getText());

                if (action.equals(labels[1])) {
                    currentValue += step;
                } else {
                    currentValue -= step;
                }
                row8Field.setText(AppUtils.formatDouble(currentValue, decimals));
            }

            // Reached for any successful parse, including names that match no row. A parse
            // failure, or a null name or action, throws before this line; the exception is
            // swallowed and nothing is applied.
            applyChanges();
        } catch (Exception swallowedException) {
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Selecting all on focus lets typing replace the whole value. The cast holds because this
        // listener is registered only on text fields.
        JTextField f = (JTextField) e.getSource();
        try {
            if (f.isEnabled()) {
                f.selectAll();
            }
        } catch (Exception swallowedException) {
        }
    }

    /**
     * Leaving a field neither validates nor applies it; its text stays yellow until Enter or a
     * step applies it.
     */
    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
        JTextField f = (JTextField) e.getSource();
        String keyValue = String.valueOf(e.getKeyChar());
        // Enter also arrives here as a newline character. Skipping it stops the key press that
        // applies changes from marking the field as edited again.
        if (keyValue.equals("\n")) {
            return;
        }
        // Yellow marks unsaved text, and validateFields sets it back to white once the text
        // parses.
        f.setBackground(Color.YELLOW);
        modified = true;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyValue = e.getKeyCode();
        if (keyValue != KeyEvent.VK_ENTER) {
            return;
        }
        // Changes are applied on the key press; reselecting the text waits for the release in
        // keyReleased.
        applyChanges();
    }

    @Override
    public void keyReleased(KeyEvent e) {
        int keyValue = e.getKeyCode();
        if (keyValue != KeyEvent.VK_ENTER) {
            return;
        }
        JTextField f = (JTextField) e.getSource();
        // Reselects after Enter so that the next typing replaces the value just applied.
        if (f.isEnabled()) {
            f.selectAll();
        }
    }

    // Lets other classes in the package step a field of the given panel.
    static void adjust(BottomPanel panel, String fieldName, String action) {
        // Runs the private adjustField on the given panel, so that panel's own fields and host are
        // the ones stepped and applied.
        panel.adjustField(fieldName, action);
    }
}
