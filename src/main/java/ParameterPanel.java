/*
 * A Swing panel that shows and edits seven numeric inputs held in owner.pvtInput, plus one
 * read-only derived value, laid out in fixed rows with absolute positions. showValues reads the
 * model, optionally converts each value through Units according to an integer setting, formats it
 * with the configured decimals and then runs validateFields to clamp what is shown. Edits come
 * back two ways: typing followed by Enter, or the small up/down buttons, which reach adjustField
 * through adjustFieldOf. Both paths end in commit, which runs applyValues (validation, reverse
 * conversion, write to the model) and then owner.refreshAll. All label, tooltip, button-name and
 * settings-key text comes from the shared strings table, which the static initializer builds.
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
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * The panel is its own focus and key listener for every editable text field, so the handlers below
 * cast the event source to JTextField without checking it. Only the seven text fields register
 * this object as a listener.
 */
public class ParameterPanel extends JPanel implements FocusListener, KeyListener {
    /**
     * Set by the constructor only after all child components exist. Every later read of settings,
     * units, ranges and model values goes through its options and pvtInput, so showValues,
     * applyValues and validateFields depend on it being non-null.
     */
    MainFrame owner;
    /**
     * Set to true by keyTyped on any non-Enter keystroke. Cleared by commit only after applyValues
     * succeeds and owner.refreshAll returns, so a failed commit leaves it true.
     */
    boolean edited = false;
    Border defaultBorder;
    String pendingText = null;
    /**
     * Fired by repeatTimer. Like stepAction, it receives this panel so it can call back into it.
     */
    Action repeatAction = new CellActivateAction(this);
    /**
     * Fires repeatAction every 100 ms once started. layoutComponents sets the initial delay to 200
     * ms, so the first repeat comes 200 ms after start and the later ones 100 ms apart.
     */
    Timer repeatTimer = new Timer(100, repeatAction);
    /**
     * One Action instance shared by all fourteen up/down buttons. The buttons are told apart by
     * the name each one gets in layoutComponents, not by separate actions.
     */
    Action stepAction = new ButtonActivateAction(this);

    JLabel bLabel;
    JTextField bField;
    JLabel bUnitLabel;
    JButton bUpButton;
    JButton bDownButton;

    JLabel cLabel;
    JTextField cField;
    JLabel cUnitLabel;
    JButton cUpButton;
    JButton cDownButton;

    JLabel dLabel;
    JTextField dField;
    JLabel dUnitLabel;
    JButton dUpButton;
    JButton dDownButton;

    JLabel eLabel;
    JTextField eField;
    JLabel eUnitLabel;
    JButton eUpButton;
    JButton eDownButton;

    /**
     * The i row has no text field and no buttons: iValueLabel is display-only, filled by
     * showDerived and never parsed or validated.
     */
    JLabel iLabel;
    JLabel iValueLabel;
    JLabel iUnitLabel;

    JLabel gLabel;
    JTextField gField;
    JButton gUpButton;
    JButton gDownButton;

    JLabel hLabel;
    JTextField hField;
    JButton hUpButton;
    JButton hDownButton;

    JLabel fLabel;
    JTextField fField;
    JLabel fUnitLabel;
    JButton fUpButton;
    JButton fDownButton;

    /**
     * Layout metrics in pixels. The three derived positions below are computed by field
     * initializers in declaration order, so they must stay after the values they use. fieldX = 10
     * + 90 = 100. buttonX = 100 + 80 − 24 = 156. unitX = 156 + 24 + 2 = 182. A text field is 80 −
     * 30 = 50 px wide (x 100 to 150). The up and down buttons are 12 px each at x 156 and 168. The
     * unit label spans x 182 to 212.
     */
    int labelWidth = 90;
    int fieldWidth = 80;
    int unitWidth = 30;
    int rowHeight = 18;
    /**
     * Top of the current row. layoutComponents advances it by rowHeight after each row, so rows
     * start at y = 20, 38, 56, 74, 92, 110 and 128. Because the field is mutated, running the
     * layout a second time would shift every row down.
     */
    int rowY = 20;
    int margin = 10;
    int buttonSize = 24;
    int fieldX = margin + labelWidth;
    int buttonX = fieldX + fieldWidth - buttonSize;
    int unitX = buttonX + buttonSize + 2;

    /**
     * Every label, unit, tooltip, button name, direction key and settings key used by the panel is
     * read from this table by index. The indexes used throughout the class must therefore match
     * the order in which the static block fills it.
     */
    private static final String[] strings;

    static {
        // Fills the 46 slots one chunk at a time. The current width gives the length of each
        // chunk. Its characters are transformed in place, and the interned result is stored in the
        // next slot. The character that follows a chunk is read as the width of the next chunk.
        String[] values = new String[46];
        int index = 0;
        String source = "";
        int sourceLength = source.length();
        char width = 8;
        int pos = -1;
        // Each pass of this outer loop starts a new chunk with seed 70. The inner loops below
        // transform one chunk, store it, then either continue with the next chunk or change the
        // source, seed and mode for the final stage.
        label1: while (true) {
            int seed = 70;
            pos++;
            String chunk = source.substring(pos, pos + width);
            int mode = -1;
            while (true) {
                int sw = mode;
                int savedMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int k = 0;
                int len = charCount;
                char[] chars1 = chars;
                int seed1 = seed;
                int loop;
                // loop selects between two states. A non-zero value means "check whether the whole
                // chunk has been processed". Zero means "transform the character at index k".
                if (charCount <= 1) {
                    loop = 0;
                } else {
                    loop = 1;
                }
                while (true) {
                    if (loop != 0) {
                        int seed2 = len;
                        char[] chars2 = chars1;
                        int idx = seed1;
                        len = seed2;
                        // Once k reaches the chunk length, every character has been transformed
                        // and the chunk is turned into a String.
                        if (seed2 <= k) {
                            String decodedStr = new String(chars1).intern();
                            int len2 = len;
                            // sw holds the mode that was current when this chunk started. In mode
                            // 0, running out of source publishes the filled array to strings and
                            // leaves the whole initializer. In the default mode, running out of
                            // source switches to a second source with width 19, and the code after
                            // the switch resumes there with seed 109 and mode 0.
                            switch (sw) {
                                case 0:
                                    values[index++] = decodedStr;
                                    if ((pos += width) < sourceLength) {
                                        width = source.charAt(pos);
                                        break;
                                    }
                                    strings = values;
                                    break label1;
                                default:
                                    values[index++] = decodedStr;
                                    if ((pos += width) < sourceLength) {
                                        width = source.charAt(pos);
                                        continue label1;
                                    }
                                    source = "";
                                    sourceLength = source.length();
                                    width = 19;
                                    pos = -1;
                                    break;
                            }
                            seed = 109;
                            pos++;
                            chunk = source.substring(pos, pos + width);
                            mode = 0;
                            break;
                        }
                        loop = 0;
                        continue;
                    }
                    int seed2 = seed1;
                    char[] chars2 = chars1;
                    int idx = k;
                    while (true) {
                        char[] chars3 = chars2;
                        int idx2 = idx;
                        int seed3 = seed2;
                        char ch = chars2[idx];
                        int mask;
                        // The mask repeats every seven characters of a chunk. For example, k = 8
                        // gives 8 % 7 = 1 and mask 73, and k = 13 gives 13 % 7 = 6, which falls to
                        // the default mask 39.
                        switch (k % 7) {
                            case 0:
                                mask = 86;
                                break;
                            case 1:
                                mask = 73;
                                break;
                            case 2:
                                mask = 53;
                                break;
                            case 3:
                                mask = 40;
                                break;
                            case 4:
                                mask = 80;
                                break;
                            case 5:
                                mask = 108;
                                break;
                            default:
                                mask = 39;
                                break;
                        }
                        // Each character is XORed with the seed combined with that position's
                        // mask, writing back into the same char array that becomes the String.
                        chars3[idx2] = (char) (ch ^ (seed3 ^ mask));
                        k++;
                        // seed1 is either 70 or 109 here, both non-zero, so after every character
                        // control returns to the length check instead of looping in place.
                        if (seed1 != 0) {
                            loop = 1;
                            break;
                        }
                        seed2 = seed1;
                        chars2 = chars1;
                        idx = seed1;
                    }
                }
            }
        }
    }

    /**
     * Builds all components first and only then stores owner. The constructor reads only the
     * strings table and the shared stepAction before that point, so nothing here needs owner yet.
     */
    public ParameterPanel(MainFrame owner) {
        bLabel = new JLabel(strings[11]);
        bField = new JTextField();
        bUnitLabel = new JLabel(strings[25]);
        // The up and down buttons in every row share stepAction. layoutComponents later gives each
        // button its own name, tooltip and mouse listener.
        bUpButton = new JButton(stepAction);
        bDownButton = new JButton(stepAction);

        cLabel = new JLabel(strings[16]);
        cField = new JTextField();
        cUnitLabel = new JLabel(strings[5]);
        cUpButton = new JButton(stepAction);
        cDownButton = new JButton(stepAction);

        dLabel = new JLabel(strings[20]);
        dField = new JTextField();
        dUnitLabel = new JLabel(strings[45]);
        dUpButton = new JButton(stepAction);
        dDownButton = new JButton(stepAction);

        eLabel = new JLabel(strings[19]);
        eField = new JTextField();
        eUnitLabel = new JLabel(strings[3]);
        eUpButton = new JButton(stepAction);
        eDownButton = new JButton(stepAction);

        iLabel = new JLabel(strings[37]);
        iValueLabel = new JLabel();
        iUnitLabel = new JLabel(strings[6]);

        gLabel = new JLabel(strings[38]);
        gField = new JTextField();
        gUpButton = new JButton(stepAction);
        gDownButton = new JButton(stepAction);

        hLabel = new JLabel(strings[18]);
        hField = new JTextField();
        hUpButton = new JButton(stepAction);
        hDownButton = new JButton(stepAction);

        fLabel = new JLabel(strings[31]);
        fField = new JTextField();
        fUnitLabel = new JLabel(strings[21]);
        fUpButton = new JButton(stepAction);
        fDownButton = new JButton(stepAction);

        this.owner = owner;
        // Titled etched border using the emphasis font. The literal 2 and 0 are the justification
        // and position arguments of createTitledBorder.
        this.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), strings[29], 2, 0,
                Theme.emphasisFont));
        // A null layout means every child keeps the exact size and location set in
        // layoutComponents, so any change to the metrics fields moves components directly.
        this.setLayout(null);

        // Any exception during layout is rethrown unchecked, so a failure aborts construction of
        // the panel.
        try {
            layoutComponents();
        } catch (Exception ex2) {
            throw new RuntimeException(ex2);
        }
    }

    /**
     * Sizes, positions, styles and wires each row in top-to-bottom order, then adds its components
     * to the panel. Most rows use the same pattern: label, right-aligned text field, up button,
     * down button, unit label. The g and h rows have no unit label, and the i row has only labels.
     */
    private void layoutComponents() {
        // Only the initial delay is set here. The 100 ms repeat interval comes from the timer's
        // constructor.
        repeatTimer.setInitialDelay(200);

        bLabel.setSize(labelWidth, rowHeight);
        bLabel.setLocation(margin, rowY);
        bLabel.setOpaque(false);
        bLabel.setFont(Theme.font);

        // The field is fieldWidth − unitWidth = 50 px wide. The unit label is placed after the
        // buttons at unitX rather than inside that width.
        bField.setSize(fieldWidth - unitWidth, rowHeight);
        bField.setLocation(fieldX, rowY);
        bField.setFont(Theme.font);
        bField.setHorizontalAlignment(JTextField.RIGHT);
        // Registering this panel gives the field select-all on focus, yellow highlighting and
        // edited tracking while typing, and commit on Enter.
        bField.addFocusListener(this);
        bField.addKeyListener(this);
        // Keeps the look-and-feel border of the first text field. All fields are created the same
        // way, so this one stands for all of them.
        defaultBorder = bField.getBorder();

        // A borderless, non-filled, non-focusable button shows only its icons and never takes
        // focus away from a text field being edited.
        bUpButton.setBorder(null);
        // The button name set here is what distinguishes it from the other step buttons, since all
        // of them share stepAction.
        bUpButton.setName(strings[42]);
        bUpButton.setToolTipText(strings[0]);
        bUpButton.setFocusable(false);
        bUpButton.setContentAreaFilled(false);
        bUpButton.setIcon(Icons.upIcon);
        bUpButton.setRolloverIcon(Icons.upRolloverIcon);
        bUpButton.setPressedIcon(Icons.upPressedIcon);
        // Vertically centres the 12 px button in the 18 px row: (18 − 12) / 2 = 3, so the button
        // sits 3 px below rowY.
        bUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        bUpButton.setSize(buttonSize / 2, buttonSize / 2);
        // Each step button gets its own listener class, constructed with this panel.
        bUpButton.addMouseListener(new HoldIconListener2(this));

        bDownButton.setBorder(null);
        bDownButton.setName(strings[4]);
        bDownButton.setToolTipText(strings[12]);
        bDownButton.setFocusable(false);
        bDownButton.setContentAreaFilled(false);
        bDownButton.setIcon(Icons.downIcon);
        bDownButton.setRolloverIcon(Icons.downRolloverIcon);
        bDownButton.setPressedIcon(Icons.downPressedIcon);
        // The down button sits directly right of the up button, 12 px further along, so both fit
        // in the 24 px buttonSize slot.
        bDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        bDownButton.setSize(buttonSize / 2, buttonSize / 2);
        bDownButton.addMouseListener(new HoldIconListener3(this));

        bUnitLabel.setSize(unitWidth, rowHeight);
        bUnitLabel.setLocation(unitX, rowY);
        bUnitLabel.setOpaque(false);
        bUnitLabel.setFont(Theme.font);
        bUnitLabel.setHorizontalAlignment(JLabel.CENTER);

        this.add(bLabel);
        this.add(bField);
        this.add(bUnitLabel);
        this.add(bUpButton);
        this.add(bDownButton);

        // Advances to the next row. Every row after this one is placed at the updated rowY.
        rowY += rowHeight;

        // The c, d, e and f labels are sized with fieldWidth (80 px) rather than labelWidth (90
        // px), so they are 10 px narrower than the b, g, h and i labels.
        cLabel.setSize(fieldWidth, rowHeight);
        cLabel.setLocation(margin, rowY);
        cLabel.setOpaque(false);
        cLabel.setFont(Theme.font);

        cField.setSize(fieldWidth - unitWidth, rowHeight);
        cField.setLocation(fieldX, rowY);
        cField.setFont(Theme.font);
        cField.setHorizontalAlignment(JTextField.RIGHT);
        cField.addFocusListener(this);
        cField.addKeyListener(this);

        cUpButton.setBorder(null);
        cUpButton.setName(strings[2]);
        cUpButton.setToolTipText(strings[33]);
        cUpButton.setFocusable(false);
        cUpButton.setContentAreaFilled(false);
        cUpButton.setIcon(Icons.upIcon);
        cUpButton.setRolloverIcon(Icons.upRolloverIcon);
        cUpButton.setPressedIcon(Icons.upPressedIcon);
        cUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        cUpButton.setSize(buttonSize / 2, buttonSize / 2);
        cUpButton.addMouseListener(new HoldIconListener4(this));

        cDownButton.setBorder(null);
        cDownButton.setName(strings[17]);
        cDownButton.setToolTipText(strings[34]);
        cDownButton.setFocusable(false);
        cDownButton.setContentAreaFilled(false);
        cDownButton.setIcon(Icons.downIcon);
        cDownButton.setRolloverIcon(Icons.downRolloverIcon);
        cDownButton.setPressedIcon(Icons.downPressedIcon);
        cDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        cDownButton.setSize(buttonSize / 2, buttonSize / 2);
        cDownButton.addMouseListener(new HoldIconListener5(this));

        cUnitLabel.setSize(unitWidth, rowHeight);
        cUnitLabel.setLocation(unitX, rowY);
        cUnitLabel.setOpaque(false);
        cUnitLabel.setFont(Theme.font);
        cUnitLabel.setHorizontalAlignment(JLabel.CENTER);

        this.add(cLabel);
        this.add(cField);
        this.add(cUnitLabel);
        this.add(cUpButton);
        this.add(cDownButton);

        rowY += rowHeight;

        dLabel.setSize(fieldWidth, rowHeight);
        dLabel.setLocation(margin, rowY);
        dLabel.setOpaque(false);
        dLabel.setFont(Theme.font);

        dField.setSize(fieldWidth - unitWidth, rowHeight);
        dField.setLocation(fieldX, rowY);
        dField.setFont(Theme.font);
        dField.setHorizontalAlignment(JTextField.RIGHT);
        dField.addFocusListener(this);
        dField.addKeyListener(this);

        dUpButton.setBorder(null);
        dUpButton.setName(strings[43]);
        dUpButton.setToolTipText(strings[33]);
        dUpButton.setFocusable(false);
        dUpButton.setContentAreaFilled(false);
        dUpButton.setIcon(Icons.upIcon);
        dUpButton.setRolloverIcon(Icons.upRolloverIcon);
        dUpButton.setPressedIcon(Icons.upPressedIcon);
        dUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        dUpButton.setSize(buttonSize / 2, buttonSize / 2);
        dUpButton.addMouseListener(new HoldIconListener6(this));

        dDownButton.setBorder(null);
        dDownButton.setName(strings[15]);
        dDownButton.setToolTipText(strings[34]);
        dDownButton.setFocusable(false);
        dDownButton.setContentAreaFilled(false);
        dDownButton.setIcon(Icons.downIcon);
        dDownButton.setRolloverIcon(Icons.downRolloverIcon);
        dDownButton.setPressedIcon(Icons.downPressedIcon);
        dDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        dDownButton.setSize(buttonSize / 2, buttonSize / 2);
        dDownButton.addMouseListener(new HoldIconListener7(this));

        dUnitLabel.setSize(unitWidth, rowHeight);
        dUnitLabel.setLocation(unitX, rowY);
        dUnitLabel.setOpaque(false);
        dUnitLabel.setFont(Theme.font);
        dUnitLabel.setHorizontalAlignment(JLabel.CENTER);

        this.add(dLabel);
        this.add(dField);
        this.add(dUnitLabel);
        this.add(dUpButton);
        this.add(dDownButton);

        rowY += rowHeight;

        eLabel.setSize(fieldWidth, rowHeight);
        eLabel.setLocation(margin, rowY);
        eLabel.setOpaque(false);
        eLabel.setFont(Theme.font);

        eField.setSize(fieldWidth - unitWidth, rowHeight);
        eField.setLocation(fieldX, rowY);
        eField.setFont(Theme.font);
        eField.setHorizontalAlignment(JTextField.RIGHT);
        eField.addFocusListener(this);
        eField.addKeyListener(this);

        eUpButton.setBorder(null);
        eUpButton.setName(strings[40]);
        eUpButton.setToolTipText(strings[33]);
        eUpButton.setFocusable(false);
        eUpButton.setContentAreaFilled(false);
        eUpButton.setIcon(Icons.upIcon);
        eUpButton.setRolloverIcon(Icons.upRolloverIcon);
        eUpButton.setPressedIcon(Icons.upPressedIcon);
        eUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        eUpButton.setSize(buttonSize / 2, buttonSize / 2);
        eUpButton.addMouseListener(new HoldIconListener8(this));

        eDownButton.setBorder(null);
        eDownButton.setName(strings[7]);
        eDownButton.setToolTipText(strings[34]);
        eDownButton.setFocusable(false);
        eDownButton.setContentAreaFilled(false);
        eDownButton.setIcon(Icons.downIcon);
        eDownButton.setRolloverIcon(Icons.downRolloverIcon);
        eDownButton.setPressedIcon(Icons.downPressedIcon);
        eDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        eDownButton.setSize(buttonSize / 2, buttonSize / 2);
        eDownButton.addMouseListener(new SlotEighteenMouseListener(this));

        eUnitLabel.setSize(unitWidth, rowHeight);
        eUnitLabel.setLocation(unitX, rowY);
        eUnitLabel.setOpaque(false);
        eUnitLabel.setFont(Theme.font);
        eUnitLabel.setHorizontalAlignment(JLabel.CENTER);

        this.add(eLabel);
        this.add(eField);
        this.add(eUnitLabel);
        this.add(eUpButton);
        this.add(eDownButton);

        rowY += rowHeight;

        iLabel.setSize(labelWidth, rowHeight);
        iLabel.setLocation(margin, rowY);
        iLabel.setOpaque(false);
        // Unlike the other row labels, the i label uses the label font and is right-aligned, and
        // it has no field or buttons beside it.
        iLabel.setFont(Theme.labelFont);
        iLabel.setHorizontalAlignment(JLabel.RIGHT);

        // Holds the derived value written by showDerived. It uses the same size and alignment as a
        // text field so it lines up with the column above.
        iValueLabel.setSize(fieldWidth - unitWidth, rowHeight);
        iValueLabel.setLocation(fieldX, rowY);
        iValueLabel.setFont(Theme.font);
        iValueLabel.setHorizontalAlignment(JLabel.RIGHT);

        // The same unit text as the e row is written here by showValues.
        iUnitLabel.setSize(unitWidth, rowHeight);
        iUnitLabel.setLocation(unitX, rowY);
        iUnitLabel.setOpaque(false);
        iUnitLabel.setFont(Theme.font);
        iUnitLabel.setHorizontalAlignment(JLabel.CENTER);

        this.add(iLabel);
        this.add(iValueLabel);
        this.add(iUnitLabel);

        rowY += rowHeight;

        // The g row takes its range, step and decimals from constants in validateFields and
        // adjustField rather than from options.
        gLabel.setSize(labelWidth, rowHeight);
        gLabel.setLocation(margin, rowY);
        gLabel.setOpaque(false);
        gLabel.setFont(Theme.font);

        gField.setSize(fieldWidth - unitWidth, rowHeight);
        gField.setLocation(fieldX, rowY);
        gField.setFont(Theme.font);
        gField.setHorizontalAlignment(JTextField.RIGHT);
        gField.addFocusListener(this);
        gField.addKeyListener(this);

        gUpButton.setBorder(null);
        gUpButton.setName(strings[13]);
        gUpButton.setToolTipText(strings[33]);
        gUpButton.setFocusable(false);
        gUpButton.setContentAreaFilled(false);
        gUpButton.setIcon(Icons.upIcon);
        gUpButton.setRolloverIcon(Icons.upRolloverIcon);
        gUpButton.setPressedIcon(Icons.upPressedIcon);
        gUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        gUpButton.setSize(buttonSize / 2, buttonSize / 2);
        gUpButton.addMouseListener(new GIncreaseHandler(this));

        gDownButton.setBorder(null);
        gDownButton.setName(strings[22]);
        gDownButton.setToolTipText(strings[34]);
        gDownButton.setFocusable(false);
        gDownButton.setContentAreaFilled(false);
        gDownButton.setIcon(Icons.downIcon);
        gDownButton.setRolloverIcon(Icons.downRolloverIcon);
        gDownButton.setPressedIcon(Icons.downPressedIcon);
        gDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        gDownButton.setSize(buttonSize / 2, buttonSize / 2);
        gDownButton.addMouseListener(new ButtonPressHandler(this));

        this.add(gLabel);
        this.add(gField);
        this.add(gUpButton);
        this.add(gDownButton);

        rowY += rowHeight;

        hLabel.setSize(labelWidth, rowHeight);
        hLabel.setLocation(margin, rowY);
        hLabel.setOpaque(false);
        hLabel.setFont(Theme.font);

        hField.setSize(fieldWidth - unitWidth, rowHeight);
        hField.setLocation(fieldX, rowY);
        hField.setFont(Theme.font);
        hField.setHorizontalAlignment(JTextField.RIGHT);
        hField.addFocusListener(this);
        hField.addKeyListener(this);

        hUpButton.setBorder(null);
        hUpButton.setName(strings[24]);
        hUpButton.setToolTipText(strings[33]);
        hUpButton.setFocusable(false);
        hUpButton.setContentAreaFilled(false);
        hUpButton.setIcon(Icons.upIcon);
        hUpButton.setRolloverIcon(Icons.upRolloverIcon);
        hUpButton.setPressedIcon(Icons.upPressedIcon);
        hUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        hUpButton.setSize(buttonSize / 2, buttonSize / 2);
        hUpButton.addMouseListener(new HIncreaseHandler(this));

        hDownButton.setBorder(null);
        hDownButton.setName(strings[44]);
        hDownButton.setToolTipText(strings[34]);
        hDownButton.setFocusable(false);
        hDownButton.setContentAreaFilled(false);
        hDownButton.setIcon(Icons.downIcon);
        hDownButton.setRolloverIcon(Icons.downRolloverIcon);
        hDownButton.setPressedIcon(Icons.downPressedIcon);
        hDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        hDownButton.setSize(buttonSize / 2, buttonSize / 2);
        hDownButton.addMouseListener(new HDecreaseHandler(this));

        this.add(hLabel);
        this.add(hField);
        this.add(hUpButton);
        this.add(hDownButton);

        rowY += rowHeight;

        fLabel.setSize(fieldWidth, rowHeight);
        fLabel.setLocation(margin, rowY);
        fLabel.setOpaque(false);
        fLabel.setFont(Theme.font);

        fField.setSize(fieldWidth - unitWidth, rowHeight);
        fField.setLocation(fieldX, rowY);
        fField.setFont(Theme.font);
        fField.setHorizontalAlignment(JTextField.RIGHT);
        fField.addFocusListener(this);
        fField.addKeyListener(this);

        fUpButton.setBorder(null);
        fUpButton.setName(strings[14]);
        fUpButton.setToolTipText(strings[33]);
        fUpButton.setFocusable(false);
        fUpButton.setContentAreaFilled(false);
        fUpButton.setIcon(Icons.upIcon);
        fUpButton.setRolloverIcon(Icons.upRolloverIcon);
        fUpButton.setPressedIcon(Icons.upPressedIcon);
        fUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        fUpButton.setSize(buttonSize / 2, buttonSize / 2);
        fUpButton.addMouseListener(new PressIconListener(this));

        fDownButton.setBorder(null);
        fDownButton.setName(strings[9]);
        fDownButton.setToolTipText(strings[34]);
        fDownButton.setFocusable(false);
        fDownButton.setContentAreaFilled(false);
        fDownButton.setIcon(Icons.downIcon);
        fDownButton.setRolloverIcon(Icons.downRolloverIcon);
        fDownButton.setPressedIcon(Icons.downPressedIcon);
        fDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        fDownButton.setSize(buttonSize / 2, buttonSize / 2);
        fDownButton.addMouseListener(new HoldIconListener1(this));

        fUnitLabel.setSize(unitWidth, rowHeight);
        fUnitLabel.setLocation(unitX, rowY);
        fUnitLabel.setOpaque(false);
        fUnitLabel.setFont(Theme.font);
        fUnitLabel.setHorizontalAlignment(JLabel.CENTER);

        this.add(fLabel);
        this.add(fField);
        this.add(fUnitLabel);
        this.add(fUpButton);
        this.add(fDownButton);
    }

    /**
     * Copies the seven inputs from owner.pvtInput into the fields. For the b, c, d and e rows, a
     * non-zero integer setting selects a Units conversion before formatting with the decimals
     * configured for that quantity, and the unit label text comes from options. The g, h and f
     * fields are formatted with fixed decimals of 1, 2 and 0. The final validateFields call clamps
     * any displayed value outside its range.
     */
    public void showValues() {
        // A missing setting defaults to 0, which shows the stored value unconverted.
        Integer integer = UiHelper.getInteger(owner.options.settings, strings[30], 0);
        int decimals = owner.options.getDecimals(strings[23]);
        double value = owner.pvtInput.pressure;

        if (integer != 0) {
            value = Units.feetToMeters(value);
        }

        bField.setText(UiHelper.formatDouble(value, decimals));
        bUnitLabel.setText(owner.options.getUnit(strings[23]));

        integer = UiHelper.getInteger(owner.options.settings, strings[35], 0);
        decimals = owner.options.getDecimals(strings[10]);
        value = owner.pvtInput.temperature;

        if (integer != 0) {
            value = Units.fahrenheitToCelsius(value);
        }

        cField.setText(UiHelper.formatDouble(value, decimals));
        cUnitLabel.setText(owner.options.getUnit(strings[10]));

        integer = UiHelper.getInteger(owner.options.settings, strings[27], 0);
        decimals = owner.options.getDecimals(strings[36]);
        value = owner.pvtInput.gasSpecificGravity;

        if (integer != 0) {
            value = Units.poundsPerGallonToKilogramsPerCubicMeter(value);
        }

        dField.setText(UiHelper.formatDouble(value, decimals));
        dUnitLabel.setText(owner.options.getUnit(strings[36]));

        integer = UiHelper.getInteger(owner.options.settings, strings[28], 0);
        decimals = owner.options.getDecimals(strings[32]);
        value = owner.pvtInput.oilRate;

        if (integer != 0) {
            value = Units.cubicFeetToBarrels(value);
        }

        eField.setText(UiHelper.formatDouble(value, decimals));
        eUnitLabel.setText(owner.options.getUnit(strings[32]));
        // The derived i value shares the unit of the e row, so its unit label is refreshed here
        // too; showDerived only sets the number.
        iUnitLabel.setText(owner.options.getUnit(strings[32]));

        gField.setText(UiHelper.formatDouble(owner.pvtInput.apiGravity, 1));
        hField.setText(UiHelper.formatDouble(owner.pvtInput.specificGravity, 2));
        fField.setText(UiHelper.formatDouble(owner.pvtInput.gasRate, 0));
        // Besides clamping, this resets each parsable field to a white background, which clears
        // the yellow typing highlight.
        validateFields();
    }

    /**
     * Re-reads the model into the fields. It does not call showDerived, so the i value is updated
     * separately.
     */
    public void refresh() {
        showValues();
    }

    /**
     * Shows owner.pvtInput.gasOilRatio in the read-only i row. The same options key supplies both
     * the decimals and the integer setting that decides whether cubicFeetToBarrels is applied. The
     * value is not checked against any range.
     */
    public void showDerived() {
        int decimals = owner.options.getDecimals(strings[32]);
        Integer integer = UiHelper.getInteger(owner.options.settings, strings[32], 0);
        double value = owner.pvtInput.gasOilRatio;

        if (integer != 0) {
            value = Units.cubicFeetToBarrels(value);
        }

        iValueLabel.setText(UiHelper.formatDouble(value, decimals));
    }

    /**
     * Applies the fields to the model and refreshes the owner only if every field parsed. On
     * failure it returns before refreshAll, leaving edited set and the bad fields marked red by
     * validateFields.
     */
    private void commit() {
        if (!applyValues()) {
            return;
        }
        owner.refreshAll();
        // Cleared only after refreshAll returns, so an exception in refreshAll leaves the panel
        // marked as edited.
        edited = false;
    }

    /**
     * Returns false without changing the model if any field fails to parse. Otherwise it parses
     * the possibly clamped texts. For b, c, d and e it applies a Units conversion when that
     * quantity's integer setting is non-zero. It then writes all seven values into owner.pvtInput
     * and returns true. It is public, so callers can push pending edits into the model without
     * triggering refreshAll.
     */
    public boolean applyValues() {
        // Validation runs first because it may rewrite out-of-range texts, and the parse below
        // must see the clamped values.
        if (!validateFields()) {
            return false;
        }

        double value = Double.valueOf(bField.getText());
        Integer integer = UiHelper.getInteger(owner.options.settings, strings[23], 0);

        if (integer != 0) {
            value = Units.metersToFeet(value);
        }

        double value2 = Double.valueOf(cField.getText());
        integer = UiHelper.getInteger(owner.options.settings, strings[10], 0);

        if (integer != 0) {
            value2 = Units.celsiusToFahrenheit(value2);
        }

        double value3 = Double.valueOf(dField.getText());
        integer = UiHelper.getInteger(owner.options.settings, strings[36], 0);

        if (integer != 0) {
            value3 = Units.kilogramsPerCubicMeterToPoundsPerGallon(value3);
        }

        double value4 = Double.valueOf(eField.getText());
        integer = UiHelper.getInteger(owner.options.settings, strings[32], 0);

        if (integer != 0) {
            value4 = Units.barrelsToCubicFeet(value4);
        }

        // The b to e values are parsed and converted into locals before the model is touched. The
        // g, h and f texts are parsed directly into the model afterwards.
        owner.pvtInput.pressure = value;
        owner.pvtInput.temperature = value2;
        owner.pvtInput.gasSpecificGravity = value3;
        owner.pvtInput.oilRate = value4;
        owner.pvtInput.apiGravity = Double.valueOf(gField.getText());
        owner.pvtInput.specificGravity = Double.valueOf(hField.getText());
        owner.pvtInput.gasRate = Double.valueOf(fField.getText());

        return true;
    }

    // Clamps each field to its range; unparsable input is marked red and fails the check.
    private boolean validateFields() {
        // result becomes false only when a field cannot be parsed. Clamping to a range bound
        // rewrites the text but keeps result true. Every field is checked even after a failure, so
        // each bad field is marked.
        boolean result = true;
        double min = owner.options.getMin(strings[23]);
        // The flow flag is read once, and the same value steers all seven range checks.
        int flag = MainMenuBar.getFlowFlag();
        double max = owner.options.getMax(strings[23]);
        int decimals = owner.options.getDecimals(strings[23]);

        try {
            // If Double.valueOf throws, the catch below colours the field red and no range check
            // runs for it.
            double value = Double.valueOf(bField.getText());
            bField.setBackground(Color.WHITE);
            checkB: {
                // Both bounds are inclusive: a value equal to min is also rewritten, to min
                // formatted with the configured decimals, and shown in the emphasis font.
                if (value <= min) {
                    bField.setText(UiHelper.formatDouble(min, decimals));
                    bField.setFont(Theme.emphasisFont);
                    // With the flag at 0, leaving the block keeps the emphasis font as a visible
                    // sign that the value was clamped.
                    if (flag == 0) {
                        break checkB;
                    }
                }
                if (value >= max) {
                    bField.setText(UiHelper.formatDouble(max, decimals));
                    bField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkB;
                    }
                }
                // Reached for an in-range value, returning the field to the normal font after an
                // earlier clamp or error.
                bField.setFont(Theme.font);
            }
        } catch (Exception ex2) {
            bField.setBackground(Color.RED);
            bField.setFont(Theme.emphasisFont);
            result = false;
        }

        min = owner.options.getMin(strings[10]);
        max = owner.options.getMax(strings[10]);
        decimals = owner.options.getDecimals(strings[10]);

        try {
            double value = Double.valueOf(cField.getText());
            cField.setBackground(Color.WHITE);
            checkC: {
                if (value <= min) {
                    cField.setText(UiHelper.formatDouble(min, decimals));
                    cField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkC;
                    }
                }
                if (value >= max) {
                    cField.setText(UiHelper.formatDouble(max, decimals));
                    cField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkC;
                    }
                }
                cField.setFont(Theme.font);
            }
        } catch (Exception ex3) {
            cField.setBackground(Color.RED);
            cField.setFont(Theme.emphasisFont);
            result = false;
        }

        min = owner.options.getMin(strings[36]);
        max = owner.options.getMax(strings[36]);
        decimals = owner.options.getDecimals(strings[36]);

        try {
            double value = Double.valueOf(dField.getText());
            dField.setBackground(Color.WHITE);
            checkD: {
                if (value <= min) {
                    dField.setText(UiHelper.formatDouble(min, decimals));
                    dField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkD;
                    }
                }
                if (value >= max) {
                    dField.setText(UiHelper.formatDouble(max, decimals));
                    dField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkD;
                    }
                }
                dField.setFont(Theme.font);
            }
        } catch (Exception ex4) {
            dField.setBackground(Color.RED);
            dField.setFont(Theme.emphasisFont);
            result = false;
        }

        min = owner.options.getMin(strings[32]);
        max = owner.options.getMax(strings[32]);
        decimals = owner.options.getDecimals(strings[32]);

        try {
            double value = Double.valueOf(eField.getText());
            eField.setBackground(Color.WHITE);
            checkE: {
                if (value <= min) {
                    eField.setText(UiHelper.formatDouble(min, decimals));
                    eField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkE;
                    }
                }
                if (value >= max) {
                    eField.setText(UiHelper.formatDouble(max, decimals));
                    eField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkE;
                    }
                }
                eField.setFont(Theme.font);
            }
        } catch (Exception ex5) {
            eField.setBackground(Color.RED);
            eField.setFont(Theme.emphasisFont);
            result = false;
        }

        // The g range and decimals are constants here rather than coming from options. For
        // example, text 130 is at or above 120.0, so it is replaced by 120.0 formatted with 1
        // decimal.
        min = 0.0;
        max = 120.0;
        decimals = 1;

        try {
            double value = Double.valueOf(gField.getText());
            gField.setBackground(Color.WHITE);
            checkG: {
                if (value <= min) {
                    gField.setText(UiHelper.formatDouble(min, decimals));
                    gField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkG;
                    }
                }
                if (value >= max) {
                    gField.setText(UiHelper.formatDouble(max, decimals));
                    gField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkG;
                    }
                }
                gField.setFont(Theme.font);
            }
        } catch (Exception ex6) {
            gField.setBackground(Color.RED);
            gField.setFont(Theme.emphasisFont);
            result = false;
        }

        // Example: h text 1.5 is at or above 1.4, so it becomes 1.4 formatted with 2 decimals in
        // the emphasis font. Text 0.3 equals the minimum and is rewritten to the same value.
        min = 0.3;
        max = 1.4;
        decimals = 2;

        try {
            double value = Double.valueOf(hField.getText());
            hField.setBackground(Color.WHITE);
            checkH: {
                if (value <= min) {
                    hField.setText(UiHelper.formatDouble(min, decimals));
                    hField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkH;
                    }
                }
                if (value >= max) {
                    hField.setText(UiHelper.formatDouble(max, decimals));
                    hField.setFont(Theme.emphasisFont);
                    if (flag == 0) {
                        break checkH;
                    }
                }
                hField.setFont(Theme.font);
            }
        } catch (Exception ex7) {
            hField.setBackground(Color.RED);
            hField.setFont(Theme.emphasisFont);
            result = false;
        }

        // The f range runs from 0 to one million with no decimals. This is the last field, so it
        // returns directly instead of leaving a labelled block.
        min = 0.0;
        max = 1000000.0;
        decimals = 0;

        try {
            double value = Double.valueOf(fField.getText());
            fField.setBackground(Color.WHITE);
            if (value <= min) {
                fField.setText(UiHelper.formatDouble(min, decimals));
                fField.setFont(Theme.emphasisFont);
                if (flag == 0) {
                    return result;
                }
            }
            if (value >= max) {
                fField.setText(UiHelper.formatDouble(max, decimals));
                fField.setFont(Theme.emphasisFont);
                if (flag == 0) {
                    return result;
                }
            }
            fField.setFont(Theme.font);
            return result;
        } catch (Exception ex8) {
            fField.setBackground(Color.RED);
            fField.setFont(Theme.emphasisFont);
            result = false;
        }
        return result;
    }

    /**
     * Steps one field up or down, then commits. field is compared against settings keys to pick
     * the text field. direction is compared against a direction key: any other value subtracts the
     * step. Any exception is swallowed, so an unparsable field leaves the text unchanged and
     * commit does not run.
     */
    private void adjustField(String field, String direction) {
        // Read once and used to decide whether to stop after the matching field has been handled.
        int flag = MainMenuBar.getFlowFlag();

        try {
            adjust: {
                double step;

                // For the b to e fields, the step and decimals come from options for the same key,
                // so a step finer than the displayed decimals is rounded away by formatting.
                if (field.equals(strings[23])) {
                    Double number = Double.valueOf(bField.getText());
                    int decimals = owner.options.getDecimals(strings[23]);
                    step = owner.options.getStep(strings[23]);

                    // When the flow flag is 0, a matching direction adds one step. For example,
                    // with a step of 10, text 100 becomes 110.
                    if (!direction.equals(strings[41])) {
                        number = number - step;
                    } else {
                        number = number + step;
                        if (flag != 0) {
                            number = number - step;
                        }
                    }

                    bField.setText(UiHelper.formatDouble(number, decimals));
                    // With the flag at 0, the remaining comparisons are skipped once a field has
                    // been handled, so only one field changes per call.
                    if (flag == 0) {
                        break adjust;
                    }
                }

                if (field.equals(strings[10])) {
                    step = owner.options.getStep(strings[10]);
                    int decimals = owner.options.getDecimals(strings[10]);
                    Double number = Double.valueOf(cField.getText());

                    if (!direction.equals(strings[39])) {
                        number = number - step;
                    } else {
                        number = number + step;
                        if (flag != 0) {
                            number = number - step;
                        }
                    }

                    cField.setText(UiHelper.formatDouble(number, decimals));
                    if (flag == 0) {
                        break adjust;
                    }
                }

                if (field.equals(strings[36])) {
                    step = owner.options.getStep(strings[36]);
                    int decimals = owner.options.getDecimals(strings[36]);
                    Double number = Double.valueOf(dField.getText());

                    if (!direction.equals(strings[39])) {
                        number = number - step;
                    } else {
                        number = number + step;
                        if (flag != 0) {
                            number = number - step;
                        }
                    }

                    dField.setText(UiHelper.formatDouble(number, decimals));
                    if (flag == 0) {
                        break adjust;
                    }
                }

                if (field.equals(strings[32])) {
                    step = owner.options.getStep(strings[32]);
                    int decimals = owner.options.getDecimals(strings[32]);
                    Double number = Double.valueOf(eField.getText());

                    if (!direction.equals(strings[39])) {
                        number = number - step;
                    } else {
                        number = number + step;
                        if (flag != 0) {
                            number = number - step;
                        }
                    }

                    eField.setText(UiHelper.formatDouble(number, decimals));
                    if (flag == 0) {
                        break adjust;
                    }
                }

                // g steps by a fixed 1.0 with 1 decimal. For example, 35.0 stepped down gives
                // 34.0.
                if (field.equals(strings[26])) {
                    step = 1.0;
                    int decimals = 1;
                    Double number = Double.valueOf(gField.getText());

                    if (!direction.equals(strings[39])) {
                        number = number - step;
                    } else {
                        number = number + step;
                        if (flag != 0) {
                            number = number - step;
                        }
                    }

                    gField.setText(UiHelper.formatDouble(number, decimals));
                    if (flag == 0) {
                        break adjust;
                    }
                }

                // h steps by a fixed 0.02 with 2 decimals. For example, 0.80 stepped down gives
                // 0.78.
                if (field.equals(strings[1])) {
                    step = 0.02;
                    int decimals = 2;
                    Double number = Double.valueOf(hField.getText());

                    if (!direction.equals(strings[39])) {
                        number = number - step;
                    } else {
                        number = number + step;
                        if (flag != 0) {
                            number = number - step;
                        }
                    }

                    hField.setText(UiHelper.formatDouble(number, decimals));
                    if (flag == 0) {
                        break adjust;
                    }
                }

                // f steps by a fixed 500 with no decimals. For example, 2000 stepped up with the
                // flag at 0 gives 2500.
                if (field.equals(strings[8])) {
                    step = 500.0;
                    int decimals = 0;
                    Double number = Double.valueOf(fField.getText());

                    if (!direction.equals(strings[39])) {
                        number = number - step;
                    } else {
                        number = number + step;
                        if (flag != 0) {
                            number = number - step;
                        }
                    }

                    fField.setText(UiHelper.formatDouble(number, decimals));
                }
            }

            // Stepping goes through the same commit path as pressing Enter. A value stepped past a
            // bound is therefore clamped by validateFields before it reaches the model, and
            // owner.refreshAll runs after each successful step.
            commit();
        } catch (Exception ex2) {
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Only the seven text fields register this listener, so the cast holds for every event the
        // panel receives here.
        JTextField field = (JTextField) e.getSource();

        try {
            if (field.isEnabled()) {
                // Selecting the whole text lets the first keystroke replace the value instead of
                // inserting into it.
                field.selectAll();
            }
        } catch (Exception ex2) {
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Any typed character other than a newline turns the field yellow and sets edited. The yellow
     * stays until validateFields sets the background to white or red during the next commit or
     * showValues.
     */
    @Override
    public void keyTyped(KeyEvent e) {
        JTextField field = (JTextField) e.getSource();

        // Enter also produces a typed newline. Skipping it keeps the commit triggered in
        // keyPressed from re-marking the field as edited.
        if (String.valueOf(e.getKeyChar()).equals("\n")) {
            return;
        }

        field.setBackground(Color.YELLOW);
        edited = true;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // 10 is the key code of Enter (KeyEvent.VK_ENTER), so only Enter commits. Commit runs on
        // press, before the matching release.
        if (e.getKeyCode() != 10) {
            return;
        }

        commit();
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // After Enter, re-selecting the field's text lets the next typing replace the committed,
        // possibly clamped, value.
        if (e.getKeyCode() != 10) {
            return;
        }

        JTextField field = (JTextField) e.getSource();
        if (field.isEnabled()) {
            field.selectAll();
        }
    }

    /**
     * Static package-level entry point that lets code outside this class reach the private
     * adjustField for a given panel, with the same field and direction keys.
     */
    static void adjustFieldOf(ParameterPanel panel, String field, String direction) {
        panel.adjustField(field, direction);
    }
}
