/*
 * Builds and runs a Swing input panel that shows a set of numeric reservoir parameters from the
 * shared MainFrame model, lets the user edit them through text fields and small up/down buttons,
 * and writes them back. refreshFields and refreshDerivedValues copy model values into the widgets
 * with unit conversion and decimal formatting. updateEditableState and updateColors then decide
 * which fields are editable and mark invalid or out-of-range values. Edits flow back through
 * applyIfValid: validateFields parses and clamps each field, commitValues converts the text back
 * to model units and stores it, and model.refreshAll is called. The updating and dirty flags
 * coordinate these programmatic refreshes with typing, Enter presses, spinner clicks and timer
 * ticks, and the visible text comes from the lookupStrings table built once in the static
 * initializer.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;

/**
 * Keeps every widget as a field so the refresh, validation and commit methods can reach it
 * directly. The panel registers itself as focus and key listener on each editable text field, so
 * one set of handlers serves all of them and tells them apart through the event source.
 */
public class ControlPanel3 extends JPanel implements FocusListener, KeyListener {

    /**
     * Shared application model. Every refresh reads from model.reservoir, model.options,
     * model.rockCatalog and model.petroleumProperties, and commitValues writes the edited numbers
     * back into model.reservoir.
     */
    MainFrame model;
    /**
     * Starts true so onTimerTick does nothing until the first refreshFields has filled the fields.
     * refreshFields and reloadNameCombo raise it while they rewrite widgets from code and clear it
     * when they finish.
     */
    boolean updating = true;
    /**
     * Set by keyTyped for any key other than Enter and cleared by applyIfValid after a successful
     * commit, so it is true while typed text has not yet reached the model.
     */
    boolean dirty = false;
    /**
     * Captured from groupOneField in buildLayout before any text field has its border removed.
     * updateEditableState and updateColors put it back whenever a field becomes editable again
     * after being shown borderless.
     */
    Border defaultBorder;
    String pendingKey = null;

    /**
     * The action objects are built with this panel so they can call back into it; adjustFrom and
     * toggleFrom below are the static entry points that reach the private adjustValue and
     * toggleLock.
     */
    Action timerAction = new ChoiceAction(this);
    /**
     * Fires every 100 ms once started, and buildLayout sets a 200 ms initial delay; onTimerTick is
     * the panel method that applies pending values on a tick unless updating is set.
     */
    Timer timer = new Timer(100, timerAction);
    /**
     * A single action instance is shared by every up and down button. buildLayout gives each
     * button its own name from the table and its own mouse listener, which is what distinguishes
     * them.
     */
    Action repeatAction = new ButtonChoiceAction(this);

    /**
     * Instance initializers read lookupStrings, which the static initializer fills during class
     * initialization, before any constructor runs. These row-one widgets are a name selector, a
     * value field with unit label and spinner pair, and a second value field with its own spinner
     * pair.
     */
    JLabel nameLabel = new JLabel(lookupStrings[44]);
    JComboBox<String> nameCombo = new JComboBox<>();
    JLabel unitLabel = new JLabel(lookupStrings[50]);
    JTextField valueField = new JTextField();
    JLabel valueUnitLabel = new JLabel(lookupStrings[21]);
    JButton valueUpButton = new JButton(repeatAction);
    JButton valueDownButton = new JButton(repeatAction);
    JLabel secondLabel = new JLabel(lookupStrings[96]);
    JTextField secondField = new JTextField();
    JButton secondUpButton = new JButton(repeatAction);
    JButton secondDownButton = new JButton(repeatAction);
    JLabel spacerLabel = new JLabel();

    /**
     * Seven captions for the left column, placed in buildLayout at y = 15, 33, 51, 69, 87, 105 and
     * 123 so they line up with the seven rows of each group panel.
     */
    JLabel rowLabelOne = new JLabel(lookupStrings[102]);
    JLabel rowLabelTwo = new JLabel(lookupStrings[78]);
    JLabel rowLabelThree = new JLabel(lookupStrings[82]);
    JLabel rowLabelFour = new JLabel(lookupStrings[32]);
    JLabel rowLabelFive = new JLabel(lookupStrings[70]);
    JLabel rowLabelSix = new JLabel(lookupStrings[100]);
    JLabel rowLabelSeven = new JLabel(lookupStrings[33]);

    /**
     * Column one of the middle grid. Besides the two group-one fields it also hosts the groupTwo
     * field and the four groupTwoRow labels under them, and updateColors rebuilds its titled
     * border on each call.
     */
    public JPanel groupOnePanel;
    JTextField groupOneField = new JTextField();
    JLabel groupOneLabel = new JLabel(lookupStrings[87]);
    JButton groupOneUpButton = new JButton(repeatAction);
    JButton groupOneDownButton = new JButton(repeatAction);
    JTextField groupOneSecondField = new JTextField();
    JLabel groupOneSecondLabel = new JLabel(lookupStrings[13]);
    JButton groupOneSecondUpButton = new JButton(repeatAction);
    JButton groupOneSecondDownButton = new JButton(repeatAction);

    /**
     * Lock toggle drawn beside the second left-column caption; updateColors swaps its icon,
     * rollover icon and tooltip to match model.reservoir.locked.
     */
    Action lockAction = new RunPanelAction(this);
    JButton lockButton = new JButton(lockAction);

    /**
     * Placed inside groupOnePanel on rows three to seven. RowA gets a fixed caption in
     * refreshFields, RowB and RowC show values derived from the group-one pair, and RowD shows a
     * model value set in refreshDerivedValues.
     */
    JTextField groupTwoField = new JTextField();
    JLabel groupTwoLabel = new JLabel(lookupStrings[30]);
    JButton groupTwoUpButton = new JButton(repeatAction);
    JButton groupTwoDownButton = new JButton(repeatAction);
    JLabel groupTwoRowA = new JLabel();
    JLabel groupTwoRowB = new JLabel();
    JLabel groupTwoRowC = new JLabel();
    JLabel groupTwoRowCLabel = new JLabel(lookupStrings[59]);
    JLabel groupTwoRowD = new JLabel();
    JLabel groupTwoRowDLabel = new JLabel(lookupStrings[24]);

    /**
     * Column two: three editable values with spinners, a fourth field that takes their place when
     * model.reservoir.groupThreeMode is set, and three read-only result labels A, B and C.
     */
    public JPanel groupThreePanel;
    JTextField groupThreeField = new JTextField();
    JLabel groupThreeLabel = new JLabel(lookupStrings[13]);
    JButton groupThreeUpButton = new JButton(repeatAction);
    JButton groupThreeDownButton = new JButton(repeatAction);
    JTextField groupThreeSecondField = new JTextField();
    JLabel groupThreeSecondLabel = new JLabel(lookupStrings[13]);
    JButton groupThreeSecondUpButton = new JButton(repeatAction);
    JButton groupThreeSecondDownButton = new JButton(repeatAction);
    JTextField groupThreeThirdField = new JTextField();
    JLabel groupThreeThirdLabel = new JLabel(lookupStrings[13]);
    JButton groupThreeThirdUpButton = new JButton(repeatAction);
    JButton groupThreeThirdDownButton = new JButton(repeatAction);
    JTextField groupThreeFourthField = new JTextField();
    JButton groupThreeFourthUpButton = new JButton(repeatAction);
    JButton groupThreeFourthDownButton = new JButton(repeatAction);
    JLabel groupThreeValueLabelA = new JLabel();
    JLabel groupThreeValueLabelB = new JLabel();
    JLabel groupThreeUnitLabelB = new JLabel(lookupStrings[35]);
    JLabel groupThreeValueLabelC = new JLabel();
    JLabel groupThreeUnitLabelC = new JLabel(lookupStrings[71]);

    /**
     * Column three mirrors column two for the C values of the model. The JPanel created here is
     * replaced by a fresh one in buildLayout.
     */
    public JPanel groupFourPanel = new JPanel();
    JTextField groupFourField = new JTextField();
    JLabel groupFourLabel = new JLabel(lookupStrings[13]);
    JButton groupFourUpButton = new JButton(repeatAction);
    JButton groupFourDownButton = new JButton(repeatAction);
    JTextField groupFourSecondField = new JTextField();
    JLabel groupFourSecondLabel = new JLabel(lookupStrings[13]);
    JButton groupFourSecondUpButton = new JButton(repeatAction);
    JButton groupFourSecondDownButton = new JButton(repeatAction);
    JTextField groupFourThirdField = new JTextField();
    JLabel groupFourThirdLabel = new JLabel(lookupStrings[13]);
    JButton groupFourThirdUpButton = new JButton(repeatAction);
    JButton groupFourThirdDownButton = new JButton(repeatAction);
    JTextField groupFourFourthField = new JTextField();
    JButton groupFourFourthUpButton = new JButton(repeatAction);
    JButton groupFourFourthDownButton = new JButton(repeatAction);
    JLabel groupFourValueLabelA = new JLabel();
    JLabel groupFourValueLabelB = new JLabel();
    JLabel groupFourUnitLabelB = new JLabel(lookupStrings[35]);
    JLabel groupFourValueLabelC = new JLabel();
    JLabel groupFourUnitLabelC = new JLabel(lookupStrings[71]);

    /**
     * Bottom strip of four results from model.petroleumProperties; updateColors builds each text
     * from a caption, the formatted number and a suffix.
     */
    JLabel resultLabelOne = new JLabel(lookupStrings[36]);
    JLabel resultLabelTwo = new JLabel(lookupStrings[42]);
    JLabel resultLabelThree = new JLabel(lookupStrings[26]);
    JLabel resultLabelFour = new JLabel(lookupStrings[46]);

    /**
     * Pixel constants for the absolute layouts. Every row is 18 px tall and each spinner button is
     * buttonSize / 2 = 12 px square, so an up and down pair takes 24 px.
     */
    int labelWidth = 70;
    int fieldWidth = 80;
    int unitWidth = 36;
    int rowHeight = 18;
    int topMargin = 15;
    int leftMargin = 10;
    int buttonSize = 24;
    /**
     * Derived at construction: fieldX = 10 + 70 = 80, buttonX = 80 + 80 − 24 = 136, unitX = 136 +
     * 24 = 160. buildLayout uses this first fieldX for row one and then overwrites all three with
     * fieldX = 10, buttonX = 66 and unitX = 90 for the group columns, so row one must be laid out
     * before those reassignments.
     */
    int fieldX = leftMargin + labelWidth;
    int buttonX = fieldX + fieldWidth - buttonSize;
    int unitX = buttonX + buttonSize;

    /**
     * Table of 103 display strings, option keys and layout constraints, filled once by the static
     * initializer. The whole class reads entries by fixed index, so the order of entries has to
     * stay stable.
     */
    private static final String[] lookupStrings;
    static {
        // Builds the table chunk by chunk: decodedValues collects results in order and stringIndex
        // is the next free slot. Each chunk's characters are transformed in place, the result is
        // interned and stored, and the character that follows the chunk gives the length of the
        // next one.
        String[] decodedValues = new String[103];
        int stringIndex = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        // redchar holds the length of the chunk about to be read; the first chunk of each source
        // has a fixed length, later lengths come from encoded at the position just past the
        // previous chunk.
        char redchar = 5;
        int runningIndex = -1;
        outer:
        while (true) {
            // intVal is the per-phase constant mixed into every character's key. runningIndex is
            // pre-incremented, so the first chunk starts at index 0 of the source.
            int intVal = 78;
            runningIndex++;
            String temp = encoded.substring(runningIndex, runningIndex + redchar);
            // state records the phase: −1 while reading the first source, 0 for the second. It
            // decides which switch branch runs once a chunk is complete.
            int state = -1;
            while (true) {
                int pass = state;
                int passCopy = state;
                char[] textChars = temp.toCharArray();
                int textLength = textChars.length;
                int index = 0;
                int mask = textLength;
                char[] current = textChars;
                int maskValue = intVal;
                int shouldProcess;
                // shouldProcess alternates between the completion check and the transform step. A
                // one-character chunk starts directly with the transform, longer chunks check
                // first, and because the two steps alternate each character is transformed exactly
                // once before the check succeeds.
                if (textLength <= 1) {
                    shouldProcess = 0;
                } else {
                    shouldProcess = 1;
                }
                while (true) {
                    if (shouldProcess != 0) {
                        int m2 = mask;
                        char[] cur2 = current;
                        int key = maskValue;
                        mask = m2;
                        // index equal to the chunk length means every character has been
                        // transformed, so the chunk is turned into a string and stored.
                        if (m2 <= index) {
                            String decodedText = new String(current).intern();
                            int k2 = mask;
                            // In phase 0 running past the end of the source publishes
                            // decodedValues as lookupStrings and leaves the outer loop. In the
                            // first phase it instead switches to the second source with a new
                            // chunk length, resets runningIndex and drops to the setup after the
                            // switch.
                            switch (pass) {
                                case 0:
                                    decodedValues[stringIndex++] = decodedText;
                                    if ((runningIndex += redchar) < encodedLength) {
                                        redchar = encoded.charAt(runningIndex);
                                        break;
                                    }
                                    lookupStrings = decodedValues;
                                    break outer;
                                default:
                                    // While more chunks remain in the first source, the next
                                    // length is read and the outer loop restarts with the same
                                    // phase constant.
                                    decodedValues[stringIndex++] = decodedText;
                                    if ((runningIndex += redchar) < encodedLength) {
                                        redchar = encoded.charAt(runningIndex);
                                        continue outer;
                                    }
                                    encoded = "";
                                    encodedLength = encoded.length();
                                    redchar = 20;
                                    runningIndex = -1;
                                    break;
                            }
                            // Setup for the second phase: a new key constant, the first chunk of
                            // the second source, and state 0 so that finishing this source ends
                            // the whole table build.
                            intVal = 31;
                            runningIndex++;
                            temp = encoded.substring(runningIndex, runningIndex + redchar);
                            state = 0;
                            break;
                        }
                        shouldProcess = 0;
                        continue;
                    }
                    int m1 = maskValue;
                    char[] cur1 = current;
                    int offset = index;
                    while (true) {
                        char[] reference = current;
                        int position = offset;
                        int maskRef = maskValue;
                        char ch = current[offset];
                        // The key for each character is a fixed byte chosen by the character's
                        // index modulo 7, combined by XOR with the phase constant; the character
                        // is then XORed with that key and written back into the array.
                        int group = index % 7;
                        int keyByte;
                        switch (group) {
                            case 0:
                                keyByte = 43;
                                break;
                            case 1:
                                keyByte = 44;
                                break;
                            case 2:
                                keyByte = 12;
                                break;
                            case 3:
                                keyByte = 112;
                                break;
                            case 4:
                                keyByte = 12;
                                break;
                            case 5:
                                keyByte = 4;
                                break;
                            default:
                                keyByte = 111;
                                break;
                        }
                        reference[position] = (char)(ch ^ (maskRef ^ keyByte));
                        index++;
                        if (maskValue != 0) {
                            shouldProcess = 1;
                            break;
                        }
                        m1 = maskValue;
                        cur1 = current;
                        offset = maskValue;
                    }
                }
            }
        }
    }

    /**
     * Sets a centered titled etched border whose caption comes from the table, a BorderLayout, and
     * then builds all children. The fields stay empty until refreshFields runs, and updating stays
     * true until then. Any exception from buildLayout is rethrown wrapped in a RuntimeException,
     * so construction fails instead of returning a half-built panel.
     */
    public ControlPanel3(MainFrame aThisGIS) {
        String[] lookups = lookupStrings;
        model = aThisGIS;
        setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), lookups[101], 2, 0,
                Theme.BOLD_FONT));
        setLayout(new BorderLayout());
        try {
            buildLayout();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds three strips with absolute positioning: row1 holds the name and two top values, row2
     * holds the left captions beside a one-row, three-column grid of group panels, and row3 holds
     * the results. The strips are then added to the BorderLayout with constraint strings from the
     * table. Each text field gets this panel as focus and key listener, and each spinner button
     * gets the shared action plus its own mouse listener.
     */
    private void buildLayout() {
        String[] lookups = lookupStrings;

        JPanel row1 = new JPanel();
        row1.setLayout(null);
        // A null layout does not size the panel from its children, so the preferred size is given
        // explicitly; 24 px fits one 18 px row starting at y = 2.
        row1.setPreferredSize(new Dimension(1000, 24));

        // With a 200 ms initial delay and a 100 ms period, the first tick comes 200 ms after the
        // timer is started and later ticks every 100 ms.
        timer.setInitialDelay(200);

        int rowTop = 2;
        nameLabel.setSize(labelWidth, rowHeight);
        nameLabel.setLocation(leftMargin, rowTop);
        nameLabel.setOpaque(false);
        nameLabel.setFont(Theme.FONT);
        nameCombo.setSize(fieldWidth + 20, rowHeight);
        // The combo starts right after the 70 px caption, at x = 10 + 70 = 80, and is 100 px wide.
        nameCombo.setLocation(nameLabel.getX() + nameLabel.getWidth(), rowTop);
        nameCombo.setFont(Theme.FONT);
        nameCombo.addActionListener(new EventXActionListener(this));
        row1.add(nameLabel);
        row1.add(nameCombo);

        // Second block of row one starts 20 px past the combo column: 80 + 80 + 20 = 180. That
        // gives the caption 180–260, the field 260–300, the up button at 300, the down button at
        // 312 and the unit label 324–360.
        int valueX = fieldX + fieldWidth + 20;
        unitLabel.setSize(80, rowHeight);
        unitLabel.setLocation(valueX, rowTop);
        unitLabel.setOpaque(false);
        unitLabel.setFont(Theme.FONT);
        valueField.setSize(40, rowHeight);
        valueField.setLocation(unitLabel.getX() + unitLabel.getWidth(), rowTop);
        valueField.setFont(Theme.FONT);
        // Alignment 4 is SwingConstants.RIGHT, so numbers line up on their right edge; the unit
        // labels further on use 2, SwingConstants.LEFT.
        valueField.setHorizontalAlignment(4);
        valueField.addFocusListener(this);
        valueField.addKeyListener(this);
        // Spinner buttons are borderless, transparent and not focusable, so clicking one leaves
        // keyboard focus in the text field being edited and does not trigger focusGained's
        // select-all.
        valueUpButton.setBorder(null);
        // Each button gets its own name string from the table. Most up buttons share one tooltip
        // entry and most down buttons another, but this first pair has its own two tooltip
        // entries.
        valueUpButton.setName(lookups[22]);
        valueUpButton.setToolTipText(lookups[56]);
        valueUpButton.setFocusable(false);
        valueUpButton.setContentAreaFilled(false);
        valueUpButton.setIcon(Icons.UP_ICON);
        valueUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        valueUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        // The y offset centers the 12 px button in the 18 px row: 2 + (18 − 12) / 2 = 5.
        valueUpButton.setLocation(valueField.getX() + valueField.getWidth(),
                rowTop + (rowHeight - buttonSize / 2) / 2);
        valueUpButton.setSize(buttonSize / 2, buttonSize / 2);
        valueUpButton.addMouseListener(new SlotNineMouseListener(this));
        valueDownButton.setBorder(null);
        valueDownButton.setName(lookups[1]);
        valueDownButton.setToolTipText(lookups[40]);
        valueDownButton.setFocusable(false);
        valueDownButton.setContentAreaFilled(false);
        valueDownButton.setIcon(Icons.DOWN_ICON);
        valueDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        valueDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        valueDownButton.setLocation(valueUpButton.getX() + valueUpButton.getWidth(),
                rowTop + (rowHeight - buttonSize / 2) / 2);
        valueDownButton.setSize(buttonSize / 2, buttonSize / 2);
        valueDownButton.addMouseListener(new SlotTenMouseListener(this));
        valueUnitLabel.setSize(unitWidth, rowHeight);
        valueUnitLabel.setLocation(valueDownButton.getX() + valueDownButton.getWidth(), rowTop);
        valueUnitLabel.setOpaque(false);
        valueUnitLabel.setFont(Theme.FONT);
        valueUnitLabel.setHorizontalAlignment(2);
        row1.add(unitLabel);
        row1.add(valueField);
        row1.add(valueUnitLabel);
        row1.add(valueUpButton);
        row1.add(valueDownButton);

        // Third block of row one starts 20 px after the unit label: 324 + 36 + 20 = 380. The
        // caption spans 380–430, the field 430–470, and the buttons sit at 470 and 482.
        int secondX = valueUnitLabel.getX() + valueUnitLabel.getWidth() + 20;
        secondLabel.setSize(50, rowHeight);
        secondLabel.setLocation(secondX, rowTop);
        secondLabel.setOpaque(false);
        secondLabel.setFont(Theme.FONT);
        secondField.setSize(40, rowHeight);
        secondField.setLocation(secondLabel.getX() + secondLabel.getWidth(), rowTop);
        secondField.setFont(Theme.FONT);
        secondField.setHorizontalAlignment(4);
        secondField.addFocusListener(this);
        secondField.addKeyListener(this);
        secondUpButton.setBorder(null);
        secondUpButton.setName(lookups[43]);
        secondUpButton.setToolTipText(lookups[57]);
        secondUpButton.setFocusable(false);
        secondUpButton.setContentAreaFilled(false);
        secondUpButton.setIcon(Icons.UP_ICON);
        secondUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        secondUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        secondUpButton.setLocation(secondField.getX() + secondField.getWidth(),
                rowTop + (rowHeight - buttonSize / 2) / 2);
        secondUpButton.setSize(buttonSize / 2, buttonSize / 2);
        secondUpButton.addMouseListener(new SlotElevenMouseListener(this));
        secondDownButton.setBorder(null);
        secondDownButton.setName(lookups[61]);
        secondDownButton.setToolTipText(lookups[99]);
        secondDownButton.setFocusable(false);
        secondDownButton.setContentAreaFilled(false);
        secondDownButton.setIcon(Icons.DOWN_ICON);
        secondDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        secondDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        secondDownButton.setLocation(secondUpButton.getX() + secondUpButton.getWidth(),
                rowTop + (rowHeight - buttonSize / 2) / 2);
        secondDownButton.setSize(buttonSize / 2, buttonSize / 2);
        secondDownButton.addMouseListener(new SlotTwelveMouseListener(this));
        row1.add(secondLabel);
        row1.add(secondField);
        row1.add(secondUpButton);
        row1.add(secondDownButton);

        // Row 2: field labels
        JPanel row2 = new JPanel();
        row2.setLayout(new BorderLayout());

        // rowY starts at topMargin = 15 and grows by 18 after each row, so the left captions sit
        // at 15, 33, 51, 69, 87, 105 and 123.
        int rowY = topMargin;

        // Left field labels
        JPanel leftLabels = new JPanel();
        leftLabels.setLayout(null);
        // Fixed 80 × 500 px column for the captions, since a null layout gives no preferred size
        // of its own.
        leftLabels.setPreferredSize(new Dimension(labelWidth + 10, 500));

        rowLabelOne.setSize(labelWidth, rowHeight);
        rowLabelOne.setLocation(leftMargin, rowY); rowY += rowHeight;
        rowLabelOne.setOpaque(false);
        rowLabelOne.setFont(Theme.FONT);

        // The second caption is 68 px wide (x 10 to 78), narrower than the others, and the lock
        // button is placed at the right end of that row.
        rowLabelTwo.setSize(fieldWidth - 12, rowHeight);
        rowLabelTwo.setLocation(leftMargin, rowY); rowY += rowHeight;
        rowLabelTwo.setOpaque(false);
        rowLabelTwo.setFont(Theme.FONT);

        lockButton.setBorder(null);
        lockButton.setToolTipText(lookups[91]);
        lockButton.setFocusable(false);
        lockButton.setContentAreaFilled(false);
        lockButton.setIcon(Icons.LOCK_ICON);
        // x = 10 + 80 − 22 = 68. rowY has already moved past the second caption, so subtracting
        // one rowHeight returns to that row: 51 − 18 + 4 = 37, inside the 33–51 band.
        lockButton.setLocation(leftMargin + fieldWidth - 22, rowY - rowHeight + 4);
        lockButton.setSize(12, 12);

        rowLabelThree.setSize(fieldWidth, rowHeight);
        rowLabelThree.setLocation(leftMargin, rowY); rowY += rowHeight;
        rowLabelThree.setOpaque(false);
        rowLabelThree.setFont(Theme.FONT);

        rowLabelFour.setSize(fieldWidth, rowHeight);
        rowLabelFour.setLocation(leftMargin, rowY); rowY += rowHeight;
        rowLabelFour.setOpaque(false);
        rowLabelFour.setFont(Theme.FONT);

        rowLabelFive.setSize(labelWidth, rowHeight);
        rowLabelFive.setLocation(leftMargin, rowY); rowY += rowHeight;
        rowLabelFive.setOpaque(false);
        rowLabelFive.setFont(Theme.FONT);

        rowLabelSix.setSize(labelWidth, rowHeight);
        rowLabelSix.setLocation(leftMargin, rowY); rowY += rowHeight;
        rowLabelSix.setOpaque(false);
        rowLabelSix.setFont(Theme.FONT);

        rowLabelSeven.setSize(labelWidth, rowHeight);
        rowLabelSeven.setLocation(leftMargin, rowY);
        rowLabelSeven.setOpaque(false);
        rowLabelSeven.setFont(Theme.FONT);

        leftLabels.add(rowLabelOne, null);
        leftLabels.add(rowLabelTwo, null);
        leftLabels.add(lockButton, null);
        leftLabels.add(rowLabelThree, null);
        leftLabels.add(rowLabelFour, null);
        leftLabels.add(rowLabelFive, null);
        leftLabels.add(rowLabelSix, null);
        leftLabels.add(rowLabelSeven, null);

        // Middle group panels
        JPanel middleGroups = new JPanel();
        // GridLayout(1, 3) gives the three group panels equal widths that stretch with the panel.
        middleGroups.setLayout(new GridLayout(1, 3));

        // Group One panel (col 1)
        groupOnePanel = new JPanel();
        groupOnePanel.setLayout(null);
        // Layout positions are reset for each group column: rows restart at y = 15, fields start
        // at x = 10, buttons at 66 and 78, unit labels at 90. These are instance fields, so row
        // one's earlier positions are not recomputed afterwards.
        rowY = topMargin;
        fieldX = 10;
        buttonX = fieldX + fieldWidth - buttonSize;
        unitX = buttonX + buttonSize;

        // Field width is fieldWidth − buttonSize = 56 px (x 10 to 66), leaving room for the two 12
        // px buttons before the unit label at x = 90.
        groupOneField.setSize(fieldWidth - buttonSize, rowHeight);
        groupOneField.setLocation(fieldX, rowY);
        groupOneField.setFont(Theme.FONT);
        groupOneField.setHorizontalAlignment(4);
        groupOneField.addFocusListener(this);
        groupOneField.addKeyListener(this);
        groupOneUpButton.setBorder(null);
        groupOneUpButton.setName(lookups[37]);
        groupOneUpButton.setToolTipText(lookups[57]);
        groupOneUpButton.setFocusable(false);
        groupOneUpButton.setContentAreaFilled(false);
        groupOneUpButton.setIcon(Icons.UP_ICON);
        groupOneUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupOneUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        // First row of the column: y = 15 + (18 − 12) / 2 = 18.
        groupOneUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        groupOneUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupOneUpButton.addMouseListener(new SlotThirteenMouseListener(this));
        groupOneDownButton.setBorder(null);
        groupOneDownButton.setName(lookups[55]);
        groupOneDownButton.setToolTipText(lookups[99]);
        groupOneDownButton.setFocusable(false);
        groupOneDownButton.setContentAreaFilled(false);
        groupOneDownButton.setIcon(Icons.DOWN_ICON);
        groupOneDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupOneDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupOneDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        groupOneDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupOneDownButton.addMouseListener(new SlotFourteenMouseListener(this));
        groupOneLabel.setSize(unitWidth, rowHeight);
        groupOneLabel.setLocation(unitX, rowY);
        groupOneLabel.setOpaque(false);
        groupOneLabel.setFont(Theme.FONT);
        groupOneLabel.setHorizontalAlignment(2);
        groupOnePanel.add(groupOneField);
        groupOnePanel.add(groupOneLabel);
        groupOnePanel.add(groupOneUpButton);
        groupOnePanel.add(groupOneDownButton);
        rowY += rowHeight;

        groupOneSecondField.setSize(fieldWidth - buttonSize, rowHeight);
        groupOneSecondField.setLocation(fieldX, rowY);
        groupOneSecondField.setFont(Theme.FONT);
        groupOneSecondField.setHorizontalAlignment(4);
        groupOneSecondField.addFocusListener(this);
        groupOneSecondField.addKeyListener(this);
        // Read here, after groupOneField is set up but before any text field is given a null
        // border, so it holds the look-and-feel's normal field border that later code restores.
        defaultBorder = groupOneField.getBorder();
        groupOneSecondUpButton.setBorder(null);
        groupOneSecondUpButton.setName(lookups[76]);
        groupOneSecondUpButton.setToolTipText(lookups[57]);
        groupOneSecondUpButton.setFocusable(false);
        groupOneSecondUpButton.setContentAreaFilled(false);
        groupOneSecondUpButton.setIcon(Icons.UP_ICON);
        groupOneSecondUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupOneSecondUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupOneSecondUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        groupOneSecondUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupOneSecondUpButton.addMouseListener(new HoldIconListener9(this));
        groupOneSecondDownButton.setBorder(null);
        groupOneSecondDownButton.setName(lookups[11]);
        groupOneSecondDownButton.setToolTipText(lookups[99]);
        groupOneSecondDownButton.setFocusable(false);
        groupOneSecondDownButton.setContentAreaFilled(false);
        groupOneSecondDownButton.setIcon(Icons.DOWN_ICON);
        groupOneSecondDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupOneSecondDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupOneSecondDownButton.setLocation(
                buttonX + buttonSize / 2,
                rowY + (rowHeight - buttonSize / 2) / 2);
        groupOneSecondDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupOneSecondDownButton.addMouseListener(new HoldIconListener10(this));
        groupOneSecondLabel.setSize(unitWidth, rowHeight);
        groupOneSecondLabel.setLocation(unitX, rowY);
        groupOneSecondLabel.setOpaque(false);
        groupOneSecondLabel.setFont(Theme.FONT);
        groupOneSecondLabel.setHorizontalAlignment(2);
        groupOnePanel.add(groupOneSecondField);
        groupOnePanel.add(groupOneSecondLabel);
        groupOnePanel.add(groupOneSecondUpButton);
        groupOnePanel.add(groupOneSecondDownButton);
        rowY += rowHeight;

        // The groupTwo input goes in the same column as group one, as its third row at y = 51.
        groupTwoField.setSize(fieldWidth - buttonSize, rowHeight);
        groupTwoField.setLocation(fieldX, rowY);
        groupTwoField.setFont(Theme.FONT);
        groupTwoField.setHorizontalAlignment(4);
        groupTwoField.addFocusListener(this);
        groupTwoField.addKeyListener(this);
        groupTwoUpButton.setBorder(null);
        groupTwoUpButton.setName(lookups[54]);
        groupTwoUpButton.setToolTipText(lookups[57]);
        groupTwoUpButton.setFocusable(false);
        groupTwoUpButton.setContentAreaFilled(false);
        groupTwoUpButton.setIcon(Icons.UP_ICON);
        groupTwoUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupTwoUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupTwoUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        groupTwoUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupTwoUpButton.addMouseListener(new GroupTwoUpListener(this));
        groupTwoDownButton.setBorder(null);
        groupTwoDownButton.setName(lookups[23]);
        groupTwoDownButton.setToolTipText(lookups[99]);
        groupTwoDownButton.setFocusable(false);
        groupTwoDownButton.setContentAreaFilled(false);
        groupTwoDownButton.setIcon(Icons.DOWN_ICON);
        groupTwoDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupTwoDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupTwoDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        groupTwoDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupTwoDownButton.addMouseListener(new GroupTwoDownListener(this));
        groupTwoLabel.setSize(unitWidth, rowHeight);
        groupTwoLabel.setLocation(unitX, rowY);
        groupTwoLabel.setOpaque(false);
        groupTwoLabel.setFont(Theme.FONT);
        groupTwoLabel.setHorizontalAlignment(2);
        groupOnePanel.add(groupTwoField);
        groupOnePanel.add(groupTwoLabel);
        groupOnePanel.add(groupTwoUpButton);
        groupOnePanel.add(groupTwoDownButton);
        rowY += rowHeight;

        // RowA and RowB are plain labels in the field column, right-aligned so they read like the
        // fields above; they have no spinners and no unit label.
        groupTwoRowA.setSize(fieldWidth - buttonSize, rowHeight);
        groupTwoRowA.setLocation(fieldX, rowY);
        groupTwoRowA.setFont(Theme.FONT);
        groupTwoRowA.setHorizontalAlignment(4);
        groupOnePanel.add(groupTwoRowA);
        rowY += rowHeight;
        groupTwoRowB.setSize(fieldWidth - buttonSize, rowHeight);
        groupTwoRowB.setLocation(fieldX, rowY);
        groupTwoRowB.setFont(Theme.FONT);
        groupTwoRowB.setHorizontalAlignment(4);
        groupOnePanel.add(groupTwoRowB);
        rowY += rowHeight;

        // RowC (y = 105) and RowD (y = 123) each get a unit label at x = 90, set later from the
        // unit symbol.
        groupTwoRowC.setSize(fieldWidth - buttonSize, rowHeight);
        groupTwoRowC.setLocation(fieldX, rowY);
        groupTwoRowC.setFont(Theme.FONT);
        groupTwoRowC.setHorizontalAlignment(4);
        groupTwoRowCLabel.setSize(unitWidth, rowHeight);
        groupTwoRowCLabel.setLocation(unitX, rowY);
        groupTwoRowCLabel.setOpaque(false);
        groupTwoRowCLabel.setFont(Theme.FONT);
        groupTwoRowCLabel.setHorizontalAlignment(2);
        groupOnePanel.add(groupTwoRowC);
        groupOnePanel.add(groupTwoRowCLabel);
        rowY += rowHeight;

        groupTwoRowD.setSize(fieldWidth - buttonSize, rowHeight);
        groupTwoRowD.setLocation(fieldX, rowY);
        groupTwoRowD.setFont(Theme.FONT);
        groupTwoRowD.setHorizontalAlignment(4);
        groupTwoRowDLabel.setSize(unitWidth, rowHeight);
        groupTwoRowDLabel.setLocation(unitX, rowY);
        groupTwoRowDLabel.setOpaque(false);
        groupTwoRowDLabel.setFont(Theme.FONT);
        groupTwoRowDLabel.setHorizontalAlignment(2);
        groupOnePanel.add(groupTwoRowD);
        groupOnePanel.add(groupTwoRowDLabel);

        // Group Three panel (col 2)
        groupThreePanel = new JPanel();
        groupThreePanel.setLayout(null);
        rowY = topMargin;
        fieldX = 10;
        buttonX = fieldX + fieldWidth - buttonSize;
        unitX = buttonX + buttonSize;

        groupThreeField.setSize(fieldWidth - buttonSize, rowHeight);
        groupThreeField.setLocation(fieldX, rowY);
        groupThreeField.setFont(Theme.FONT);
        groupThreeField.setHorizontalAlignment(4);
        groupThreeField.addFocusListener(this);
        groupThreeField.addKeyListener(this);
        groupThreeUpButton.setBorder(null);
        groupThreeUpButton.setName(lookups[3]);
        groupThreeUpButton.setToolTipText(lookups[57]);
        groupThreeUpButton.setFocusable(false);
        groupThreeUpButton.setContentAreaFilled(false);
        groupThreeUpButton.setIcon(Icons.UP_ICON);
        groupThreeUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupThreeUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupThreeUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeUpButton.addMouseListener(new GroupThreeUpListener(this));
        groupThreeDownButton.setBorder(null);
        groupThreeDownButton.setName(lookups[68]);
        groupThreeDownButton.setToolTipText(lookups[99]);
        groupThreeDownButton.setFocusable(false);
        groupThreeDownButton.setContentAreaFilled(false);
        groupThreeDownButton.setIcon(Icons.DOWN_ICON);
        groupThreeDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupThreeDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupThreeDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeDownButton.addMouseListener(new GroupThreeDownListener(this));
        groupThreeLabel.setSize(unitWidth, rowHeight);
        groupThreeLabel.setLocation(unitX, rowY);
        groupThreeLabel.setOpaque(false);
        groupThreeLabel.setFont(Theme.FONT);
        groupThreeLabel.setHorizontalAlignment(2);
        groupThreePanel.add(groupThreeField);
        groupThreePanel.add(groupThreeLabel);
        groupThreePanel.add(groupThreeUpButton);
        groupThreePanel.add(groupThreeDownButton);
        rowY += rowHeight;

        groupThreeSecondField.setSize(fieldWidth - buttonSize, rowHeight);
        groupThreeSecondField.setLocation(fieldX, rowY);
        groupThreeSecondField.setFont(Theme.FONT);
        groupThreeSecondField.setHorizontalAlignment(4);
        groupThreeSecondField.addFocusListener(this);
        groupThreeSecondField.addKeyListener(this);
        groupThreeSecondUpButton.setBorder(null);
        groupThreeSecondUpButton.setName(lookups[18]);
        groupThreeSecondUpButton.setToolTipText(lookups[57]);
        groupThreeSecondUpButton.setFocusable(false);
        groupThreeSecondUpButton.setContentAreaFilled(false);
        groupThreeSecondUpButton.setIcon(Icons.UP_ICON);
        groupThreeSecondUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupThreeSecondUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupThreeSecondUpButton.setLocation(
                buttonX + 0, rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeSecondUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeSecondUpButton.addMouseListener(new SlotNineteenMouseListener(this));
        groupThreeSecondDownButton.setBorder(null);
        groupThreeSecondDownButton.setName(lookups[53]);
        groupThreeSecondDownButton.setToolTipText(lookups[99]);
        groupThreeSecondDownButton.setFocusable(false);
        groupThreeSecondDownButton.setContentAreaFilled(false);
        groupThreeSecondDownButton.setIcon(Icons.DOWN_ICON);
        groupThreeSecondDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupThreeSecondDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupThreeSecondDownButton.setLocation(
                buttonX + buttonSize / 2,
                rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeSecondDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeSecondDownButton.addMouseListener(new SlotTwentyMouseListener(this));
        groupThreeSecondLabel.setSize(unitWidth, rowHeight);
        groupThreeSecondLabel.setLocation(unitX, rowY);
        groupThreeSecondLabel.setOpaque(false);
        groupThreeSecondLabel.setFont(Theme.FONT);
        groupThreeSecondLabel.setHorizontalAlignment(2);
        groupThreePanel.add(groupThreeSecondField);
        groupThreePanel.add(groupThreeSecondLabel);
        groupThreePanel.add(groupThreeSecondUpButton);
        groupThreePanel.add(groupThreeSecondDownButton);
        rowY += rowHeight;

        groupThreeThirdField.setSize(fieldWidth - buttonSize, rowHeight);
        groupThreeThirdField.setLocation(fieldX, rowY);
        groupThreeThirdField.setFont(Theme.FONT);
        groupThreeThirdField.setHorizontalAlignment(4);
        groupThreeThirdField.addFocusListener(this);
        groupThreeThirdField.addKeyListener(this);
        groupThreeThirdUpButton.setBorder(null);
        groupThreeThirdUpButton.setName(lookups[79]);
        groupThreeThirdUpButton.setToolTipText(lookups[57]);
        groupThreeThirdUpButton.setFocusable(false);
        groupThreeThirdUpButton.setContentAreaFilled(false);
        groupThreeThirdUpButton.setIcon(Icons.UP_ICON);
        groupThreeThirdUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupThreeThirdUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupThreeThirdUpButton.setLocation(
                buttonX + 0, rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeThirdUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeThirdUpButton.addMouseListener(new SlotFiveteenMouseListener(this));
        groupThreeThirdDownButton.setBorder(null);
        groupThreeThirdDownButton.setName(lookups[29]);
        groupThreeThirdDownButton.setToolTipText(lookups[99]);
        groupThreeThirdDownButton.setFocusable(false);
        groupThreeThirdDownButton.setContentAreaFilled(false);
        groupThreeThirdDownButton.setIcon(Icons.DOWN_ICON);
        groupThreeThirdDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupThreeThirdDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupThreeThirdDownButton.setLocation(
                buttonX + buttonSize / 2,
                rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeThirdDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeThirdDownButton.addMouseListener(new GroupThreeThirdDownListener(this));
        groupThreeThirdLabel.setSize(unitWidth, rowHeight);
        groupThreeThirdLabel.setLocation(unitX, rowY);
        groupThreeThirdLabel.setOpaque(false);
        groupThreeThirdLabel.setFont(Theme.FONT);
        groupThreeThirdLabel.setHorizontalAlignment(2);
        groupThreePanel.add(groupThreeThirdField);
        groupThreePanel.add(groupThreeThirdLabel);
        groupThreePanel.add(groupThreeThirdUpButton);
        groupThreePanel.add(groupThreeThirdDownButton);
        rowY += rowHeight;

        // The fourth field has no unit label and shares row four (y = 69) with nothing else;
        // updateEditableState shows it only while groupThreeMode is set.
        groupThreeFourthField.setSize(fieldWidth - buttonSize, rowHeight);
        groupThreeFourthField.setLocation(fieldX, rowY);
        groupThreeFourthField.setFont(Theme.FONT);
        groupThreeFourthField.setHorizontalAlignment(4);
        groupThreeFourthField.addFocusListener(this);
        groupThreeFourthField.addKeyListener(this);
        groupThreeFourthUpButton.setBorder(null);
        groupThreeFourthUpButton.setName(lookups[83]);
        groupThreeFourthUpButton.setToolTipText(lookups[57]);
        groupThreeFourthUpButton.setFocusable(false);
        groupThreeFourthUpButton.setContentAreaFilled(false);
        groupThreeFourthUpButton.setIcon(Icons.UP_ICON);
        groupThreeFourthUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupThreeFourthUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupThreeFourthUpButton.setLocation(
                buttonX + 0, rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeFourthUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeFourthUpButton.addMouseListener(new GroupThreeFourthUpListener(this));
        groupThreeFourthDownButton.setBorder(null);
        groupThreeFourthDownButton.setName(lookups[5]);
        groupThreeFourthDownButton.setToolTipText(lookups[99]);
        groupThreeFourthDownButton.setFocusable(false);
        groupThreeFourthDownButton.setContentAreaFilled(false);
        groupThreeFourthDownButton.setIcon(Icons.DOWN_ICON);
        groupThreeFourthDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupThreeFourthDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupThreeFourthDownButton.setLocation(
                buttonX + buttonSize / 2,
                rowY + (rowHeight - buttonSize / 2) / 2);
        groupThreeFourthDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupThreeFourthDownButton.addMouseListener(new GroupThreeFourthDownListener(this));
        groupThreePanel.add(groupThreeFourthField);
        groupThreePanel.add(groupThreeFourthUpButton);
        groupThreePanel.add(groupThreeFourthDownButton);
        rowY += rowHeight;

        // Result labels A, B and C fill rows five to seven (y = 87, 105, 123). B and C have unit
        // labels; A has none.
        groupThreeValueLabelA.setSize(fieldWidth - buttonSize, rowHeight);
        groupThreeValueLabelA.setLocation(fieldX, rowY);
        groupThreeValueLabelA.setFont(Theme.FONT);
        groupThreeValueLabelA.setHorizontalAlignment(4);
        groupThreePanel.add(groupThreeValueLabelA);
        rowY += rowHeight;
        groupThreeValueLabelB.setSize(fieldWidth - buttonSize, rowHeight);
        groupThreeValueLabelB.setLocation(fieldX, rowY);
        groupThreeValueLabelB.setFont(Theme.FONT);
        groupThreeValueLabelB.setHorizontalAlignment(4);
        groupThreeUnitLabelB.setSize(unitWidth, rowHeight);
        groupThreeUnitLabelB.setLocation(unitX, rowY);
        groupThreeUnitLabelB.setOpaque(false);
        groupThreeUnitLabelB.setFont(Theme.FONT);
        groupThreeUnitLabelB.setHorizontalAlignment(2);
        groupThreePanel.add(groupThreeValueLabelB);
        groupThreePanel.add(groupThreeUnitLabelB);
        rowY += rowHeight;
        groupThreeValueLabelC.setSize(fieldWidth - buttonSize, rowHeight);
        groupThreeValueLabelC.setLocation(fieldX, rowY);
        groupThreeValueLabelC.setFont(Theme.FONT);
        groupThreeValueLabelC.setHorizontalAlignment(4);
        groupThreeUnitLabelC.setSize(unitWidth, rowHeight);
        groupThreeUnitLabelC.setLocation(unitX, rowY);
        groupThreeUnitLabelC.setOpaque(false);
        groupThreeUnitLabelC.setFont(Theme.FONT);
        groupThreeUnitLabelC.setHorizontalAlignment(2);
        groupThreePanel.add(groupThreeValueLabelC);
        groupThreePanel.add(groupThreeUnitLabelC);

        // Group Four panel (col 3)
        groupFourPanel = new JPanel();
        groupFourPanel.setLayout(null);
        rowY = topMargin;
        fieldX = 10;
        buttonX = fieldX + fieldWidth - buttonSize;
        unitX = buttonX + buttonSize;

        groupFourField.setSize(fieldWidth - buttonSize, rowHeight);
        groupFourField.setLocation(fieldX, rowY);
        groupFourField.setFont(Theme.FONT);
        groupFourField.setHorizontalAlignment(4);
        groupFourField.addFocusListener(this);
        groupFourField.addKeyListener(this);
        groupFourUpButton.setBorder(null);
        groupFourUpButton.setName(lookups[17]);
        groupFourUpButton.setToolTipText(lookups[57]);
        groupFourUpButton.setFocusable(false);
        groupFourUpButton.setContentAreaFilled(false);
        groupFourUpButton.setIcon(Icons.UP_ICON);
        groupFourUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupFourUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupFourUpButton.setLocation(buttonX, rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourUpButton.addMouseListener(new SlotOneMouseListener(this));
        groupFourDownButton.setBorder(null);
        groupFourDownButton.setName(lookups[93]);
        groupFourDownButton.setToolTipText(lookups[99]);
        groupFourDownButton.setFocusable(false);
        groupFourDownButton.setContentAreaFilled(false);
        groupFourDownButton.setIcon(Icons.DOWN_ICON);
        groupFourDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupFourDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupFourDownButton.setLocation(buttonX + buttonSize / 2, rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourDownButton.addMouseListener(new SlotTwoMouseListener(this));
        groupFourLabel.setSize(unitWidth, rowHeight);
        groupFourLabel.setLocation(unitX, rowY);
        groupFourLabel.setOpaque(false);
        groupFourLabel.setFont(Theme.FONT);
        groupFourLabel.setHorizontalAlignment(2);
        groupFourPanel.add(groupFourField);
        groupFourPanel.add(groupFourLabel);
        groupFourPanel.add(groupFourUpButton);
        groupFourPanel.add(groupFourDownButton);
        rowY += rowHeight;

        groupFourSecondField.setSize(fieldWidth - buttonSize, rowHeight);
        groupFourSecondField.setLocation(fieldX, rowY);
        groupFourSecondField.setFont(Theme.FONT);
        groupFourSecondField.setHorizontalAlignment(4);
        groupFourSecondField.addFocusListener(this);
        groupFourSecondField.addKeyListener(this);
        groupFourSecondUpButton.setBorder(null);
        groupFourSecondUpButton.setName(lookups[34]);
        groupFourSecondUpButton.setToolTipText(lookups[57]);
        groupFourSecondUpButton.setFocusable(false);
        groupFourSecondUpButton.setContentAreaFilled(false);
        groupFourSecondUpButton.setIcon(Icons.UP_ICON);
        groupFourSecondUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupFourSecondUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupFourSecondUpButton.setLocation(
                buttonX + 0, rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourSecondUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourSecondUpButton.addMouseListener(new SlotThreeMouseListener(this));
        groupFourSecondDownButton.setBorder(null);
        groupFourSecondDownButton.setName(lookups[66]);
        groupFourSecondDownButton.setToolTipText(lookups[99]);
        groupFourSecondDownButton.setFocusable(false);
        groupFourSecondDownButton.setContentAreaFilled(false);
        groupFourSecondDownButton.setIcon(Icons.DOWN_ICON);
        groupFourSecondDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupFourSecondDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupFourSecondDownButton.setLocation(
                buttonX + buttonSize / 2,
                rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourSecondDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourSecondDownButton.addMouseListener(new SlotFourMouseListener(this));
        groupFourSecondLabel.setSize(unitWidth, rowHeight);
        groupFourSecondLabel.setLocation(unitX, rowY);
        groupFourSecondLabel.setOpaque(false);
        groupFourSecondLabel.setFont(Theme.FONT);
        groupFourSecondLabel.setHorizontalAlignment(2);
        groupFourPanel.add(groupFourSecondField);
        groupFourPanel.add(groupFourSecondLabel);
        groupFourPanel.add(groupFourSecondUpButton);
        groupFourPanel.add(groupFourSecondDownButton);
        rowY += rowHeight;

        groupFourThirdField.setSize(fieldWidth - buttonSize, rowHeight);
        groupFourThirdField.setLocation(fieldX, rowY);
        groupFourThirdField.setFont(Theme.FONT);
        groupFourThirdField.setHorizontalAlignment(4);
        groupFourThirdField.addFocusListener(this);
        groupFourThirdField.addKeyListener(this);
        groupFourThirdUpButton.setBorder(null);
        groupFourThirdUpButton.setName(lookups[48]);
        groupFourThirdUpButton.setToolTipText(lookups[57]);
        groupFourThirdUpButton.setFocusable(false);
        groupFourThirdUpButton.setContentAreaFilled(false);
        groupFourThirdUpButton.setIcon(Icons.UP_ICON);
        groupFourThirdUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupFourThirdUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupFourThirdUpButton.setLocation(
                buttonX + 0, rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourThirdUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourThirdUpButton.addMouseListener(new SlotFiveMouseListener(this));
        groupFourThirdDownButton.setBorder(null);
        groupFourThirdDownButton.setName(lookups[64]);
        groupFourThirdDownButton.setToolTipText(lookups[99]);
        groupFourThirdDownButton.setFocusable(false);
        groupFourThirdDownButton.setContentAreaFilled(false);
        groupFourThirdDownButton.setIcon(Icons.DOWN_ICON);
        groupFourThirdDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupFourThirdDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupFourThirdDownButton.setLocation(
                buttonX + buttonSize / 2,
                rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourThirdDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourThirdDownButton.addMouseListener(new SlotSixMouseListener(this));
        groupFourThirdLabel.setSize(unitWidth, rowHeight);
        groupFourThirdLabel.setLocation(unitX, rowY);
        groupFourThirdLabel.setOpaque(false);
        groupFourThirdLabel.setFont(Theme.FONT);
        groupFourThirdLabel.setHorizontalAlignment(2);
        groupFourPanel.add(groupFourThirdField);
        groupFourPanel.add(groupFourThirdLabel);
        groupFourPanel.add(groupFourThirdUpButton);
        groupFourPanel.add(groupFourThirdDownButton);
        rowY += rowHeight;

        groupFourFourthField.setSize(fieldWidth - buttonSize, rowHeight);
        groupFourFourthField.setLocation(fieldX, rowY);
        groupFourFourthField.setFont(Theme.FONT);
        groupFourFourthField.setHorizontalAlignment(4);
        groupFourFourthField.addFocusListener(this);
        groupFourFourthField.addKeyListener(this);
        groupFourFourthUpButton.setBorder(null);
        groupFourFourthUpButton.setName(lookups[51]);
        groupFourFourthUpButton.setToolTipText(lookups[57]);
        groupFourFourthUpButton.setFocusable(false);
        groupFourFourthUpButton.setContentAreaFilled(false);
        groupFourFourthUpButton.setIcon(Icons.UP_ICON);
        groupFourFourthUpButton.setRolloverIcon(Icons.UP_ROLLOVER_ICON);
        groupFourFourthUpButton.setPressedIcon(Icons.UP_PRESSED_ICON);
        groupFourFourthUpButton.setLocation(
                buttonX + 0, rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourFourthUpButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourFourthUpButton.addMouseListener(new SlotSevenMouseListener(this));
        groupFourFourthDownButton.setBorder(null);
        groupFourFourthDownButton.setName(lookups[41]);
        groupFourFourthDownButton.setToolTipText(lookups[99]);
        groupFourFourthDownButton.setFocusable(false);
        groupFourFourthDownButton.setContentAreaFilled(false);
        groupFourFourthDownButton.setIcon(Icons.DOWN_ICON);
        groupFourFourthDownButton.setRolloverIcon(Icons.DOWN_ROLLOVER_ICON);
        groupFourFourthDownButton.setPressedIcon(Icons.DOWN_PRESSED_ICON);
        groupFourFourthDownButton.setLocation(
                buttonX + buttonSize / 2,
                rowY + (rowHeight - buttonSize / 2) / 2);
        groupFourFourthDownButton.setSize(buttonSize / 2, buttonSize / 2);
        groupFourFourthDownButton.addMouseListener(new SlotEightMouseListener(this));
        groupFourPanel.add(groupFourFourthField);
        groupFourPanel.add(groupFourFourthUpButton);
        groupFourPanel.add(groupFourFourthDownButton);
        rowY += rowHeight;

        groupFourValueLabelA.setSize(fieldWidth - buttonSize, rowHeight);
        groupFourValueLabelA.setLocation(fieldX, rowY);
        groupFourValueLabelA.setFont(Theme.FONT);
        groupFourValueLabelA.setHorizontalAlignment(4);
        groupFourPanel.add(groupFourValueLabelA);
        rowY += rowHeight;
        groupFourValueLabelB.setSize(fieldWidth - buttonSize, rowHeight);
        groupFourValueLabelB.setLocation(fieldX, rowY);
        groupFourValueLabelB.setFont(Theme.FONT);
        groupFourValueLabelB.setHorizontalAlignment(4);
        groupFourUnitLabelB.setSize(unitWidth, rowHeight);
        groupFourUnitLabelB.setLocation(unitX, rowY);
        groupFourUnitLabelB.setOpaque(false);
        groupFourUnitLabelB.setFont(Theme.FONT);
        groupFourUnitLabelB.setHorizontalAlignment(2);
        groupFourPanel.add(groupFourValueLabelB);
        groupFourPanel.add(groupFourUnitLabelB);
        rowY += rowHeight;
        groupFourValueLabelC.setSize(fieldWidth - buttonSize, rowHeight);
        groupFourValueLabelC.setLocation(fieldX, rowY);
        groupFourValueLabelC.setFont(Theme.FONT);
        groupFourValueLabelC.setHorizontalAlignment(4);
        groupFourUnitLabelC.setSize(unitWidth, rowHeight);
        groupFourUnitLabelC.setLocation(unitX, rowY);
        groupFourUnitLabelC.setOpaque(false);
        groupFourUnitLabelC.setFont(Theme.FONT);
        groupFourUnitLabelC.setHorizontalAlignment(2);
        groupFourPanel.add(groupFourValueLabelC);
        groupFourPanel.add(groupFourUnitLabelC);

        // Left captions and the three-column grid go into row2's BorderLayout under constraint
        // strings taken from the table.
        row2.add(leftLabels, lookups[94]);
        middleGroups.add(groupOnePanel);
        middleGroups.add(groupThreePanel);
        middleGroups.add(groupFourPanel);
        row2.add(middleGroups, lookups[6]);

        // Row 3: results display
        JPanel row3 = new JPanel();
        row3.setLayout(null);
        // The result strip is a fixed 25 px high with an etched border, enough for one 18 px line
        // of labels at y = 0.
        row3.setPreferredSize(new Dimension(1000, 25));
        row3.setBorder(BorderFactory.createEtchedBorder());
        int col1 = 10;

        // The four result labels run left to right without gaps: x = 10 (90 wide), 100 (135 wide),
        // 235 (125 wide) and 360 (140 wide), ending at x = 500.
        resultLabelOne.setSize(90, rowHeight);
        resultLabelOne.setLocation(col1, 0);
        resultLabelOne.setOpaque(false);
        resultLabelOne.setFont(Theme.FONT);
        resultLabelOne.setHorizontalAlignment(2);

        resultLabelTwo.setSize(135, rowHeight);
        resultLabelTwo.setLocation(resultLabelOne.getX() + resultLabelOne.getWidth(), 0);
        resultLabelTwo.setOpaque(false);
        resultLabelTwo.setFont(Theme.FONT);
        resultLabelTwo.setHorizontalAlignment(2);

        resultLabelThree.setSize(125, rowHeight);
        resultLabelThree.setLocation(resultLabelTwo.getX() + resultLabelTwo.getWidth(), 0);
        resultLabelThree.setOpaque(false);
        resultLabelThree.setFont(Theme.FONT);
        resultLabelThree.setHorizontalAlignment(2);

        resultLabelFour.setSize(140, rowHeight);
        resultLabelFour.setLocation(resultLabelThree.getX() + resultLabelThree.getWidth(), 0);
        resultLabelFour.setOpaque(false);
        resultLabelFour.setFont(Theme.FONT);
        resultLabelFour.setHorizontalAlignment(2);

        row3.add(resultLabelOne, null);
        row3.add(resultLabelTwo, null);
        row3.add(resultLabelThree, null);
        row3.add(resultLabelFour, null);

        // The three strips are placed with BorderLayout constraint strings from the table.
        add(row3, lookups[49]);
        add(row1, lookups[84]);
        add(row2, lookups[28]);
    }

    /**
     * Only reloads the editable fields; the derived labels are redrawn by refreshDerivedValues,
     * which this method does not call.
     */
    public void refresh() {
        refreshFields();
    }

    /**
     * Copies every model value into the widgets. It rebuilds the name combo, converts and formats
     * each value, sets unit labels and derived values, then applies the editable state and
     * validation so the colors match the new text.
     */
    public void refreshFields() {
        // Raised first so timer ticks ignore the programmatic text changes. reloadNameCombo clears
        // it when it returns normally, so the statements after that call run with updating false,
        // and the last line leaves it false.
        updating = true;
        reloadNameCombo();
        Hashtable<?, ?> opts = model.options.settings;
        // A nonzero unit setting makes every stored length go through Units.feetToMeters before
        // display; commitValues applies Units.metersToFeet on the way back, so the model keeps the
        // unconverted form. A missing setting counts as 0, meaning no conversion.
        int unitCode = UiHelper.getInteger(opts, lookupStrings[65], 0);
        int dec = model.options.getDecimals(lookupStrings[4]);
        double val = model.reservoir.value;
        if (unitCode != 0) {
            val = Units.feetToMeters(val);
        }
        valueField.setText(UiHelper.formatDouble(val, dec));
        String symbol = model.options.getUnit(lookupStrings[75]);
        valueUnitLabel.setText(symbol);
        // The second value is always shown with two decimals, whatever the option settings say.
        secondField.setText(UiHelper.formatDouble(model.reservoir.secondValue, 2));
        // The six paired group values share one decimal count and one unit symbol; each unit label
        // is that symbol followed by a suffix from the table.
        int dec2 = model.options.getDecimals(lookupStrings[75]);
        double a1 = model.reservoir.firstA;
        double a2 = model.reservoir.secondA;
        double b1 = model.reservoir.firstB;
        double b2 = model.reservoir.secondB;
        double c1 = model.reservoir.firstC;
        double c2 = model.reservoir.secondC;
        if (unitCode != 0) {
            a1 = Units.feetToMeters(a1);
            a2 = Units.feetToMeters(a2);
            b1 = Units.feetToMeters(b1);
            b2 = Units.feetToMeters(b2);
            c1 = Units.feetToMeters(c1);
            c2 = Units.feetToMeters(c2);
        }
        groupOneField.setText(UiHelper.formatDouble(a1, dec2));
        groupOneSecondField.setText(UiHelper.formatDouble(a2, dec2));
        groupOneLabel.setText(symbol + lookupStrings[90]);
        groupOneSecondLabel.setText(symbol + lookupStrings[74]);
        groupThreeField.setText(UiHelper.formatDouble(b1, dec2));
        groupThreeSecondField.setText(UiHelper.formatDouble(b2, dec2));
        groupThreeLabel.setText(symbol + lookupStrings[74]);
        groupThreeSecondLabel.setText(symbol + lookupStrings[74]);
        groupFourField.setText(UiHelper.formatDouble(c1, dec2));
        groupFourSecondField.setText(UiHelper.formatDouble(c2, dec2));
        groupFourLabel.setText(symbol + lookupStrings[74]);
        groupFourSecondLabel.setText(symbol + lookupStrings[74]);

        // Derived values use the converted numbers: RowB shows angleOf(a1, a2) to three decimals
        // and RowC shows derive(a1) to one decimal. updateColors checks the same angle again, but
        // from the unconverted model values.
        double derived = model.reservoir.angleOf(a1, a2);
        groupTwoRowB.setText(UiHelper.formatDouble(derived, 3));
        double derivedB = model.reservoir.derive(a1);
        groupTwoRowC.setText(UiHelper.formatDouble(derivedB, 1));
        groupTwoRowCLabel.setText(lookupStrings[85] + symbol);
        Hashtable<?, ?> finalOpts = model.options.settings;
        // A second unit setting governs the three thirdX values. A nonzero code displays them
        // through Units.kilometersToMeters, and commitValues converts back with
        // Units.metersToKilometers.
        int unitCodeB = UiHelper.getInteger(finalOpts, lookupStrings[2], 0);
        int decTwo = model.options.getDecimals(lookupStrings[72]);
        String symbolB = model.options.getUnit(lookupStrings[72]);
        double fieldTwo = model.reservoir.thirdA;
        double kmVal = model.reservoir.thirdB;
        double kmVal2 = model.reservoir.thirdC;
        if (unitCodeB != 0) {
            fieldTwo = Units.kilometersToMeters(fieldTwo);
            kmVal = Units.kilometersToMeters(kmVal);
            kmVal2 = Units.kilometersToMeters(kmVal2);
        }
        groupTwoField.setText(UiHelper.formatDouble(fieldTwo, decTwo));
        groupThreeThirdField.setText(UiHelper.formatDouble(kmVal, decTwo));
        groupFourThirdField.setText(UiHelper.formatDouble(kmVal2, decTwo));
        groupTwoLabel.setText(symbolB);
        groupThreeThirdLabel.setText(symbolB);
        groupFourThirdLabel.setText(symbolB);
        groupTwoRowA.setText(lookupStrings[67]);
        // The two fourth values are shown with two decimals and no unit conversion; validateFields
        // bounds them between 0 and 1.
        groupThreeFourthField.setText(UiHelper.formatDouble(model.reservoir.groupThreeFourthValue, 2));
        groupFourFourthField.setText(UiHelper.formatDouble(model.reservoir.groupFourFourthValue, 2));
        // updateEditableState resets fonts and backgrounds of the group three and four fields, so
        // it must run before validateFields; in the other order the bold and red marks that
        // validation sets on those fields would be wiped.
        updateEditableState();
        validateFields();
        updating = false;
    }

    /**
     * Switches groups three and four between their three editable fields and their single fourth
     * field, according to model.reservoir.groupThreeMode and groupFourMode. For group four it also
     * picks the panel title and Defaults.selectionColor, which updateColors later uses for that
     * column's border.
     */
    public void updateEditableState() {
        // Clears any earlier validation or typing marks (bold font, red or yellow background) from
        // the six group fields before deciding which of them are editable.
        groupThreeField.setFont(Theme.FONT);
        // A flag from the menu bar: where a branch ends with a check on it, the read-only layout
        // above only stays in place when the flag is nonzero.
        int flag = MainMenuBar.getAlternateFlowFlag();
        groupThreeField.setBackground(Color.WHITE);
        groupThreeSecondField.setFont(Theme.FONT);
        groupThreeSecondField.setBackground(Color.WHITE);
        groupThreeThirdField.setFont(Theme.FONT);
        groupThreeThirdField.setBackground(Color.WHITE);
        groupFourField.setFont(Theme.FONT);
        groupFourField.setBackground(Color.WHITE);
        groupFourSecondField.setFont(Theme.FONT);
        groupFourSecondField.setBackground(Color.WHITE);
        groupFourThirdField.setFont(Theme.FONT);
        groupFourThirdField.setBackground(Color.WHITE);
        // With groupThreeMode set the three fields become read-only, transparent and borderless,
        // their buttons are hidden, and the fourth field and its buttons appear. With a zero flag,
        // control continues into the editable layout below, which reverses all of that.
        groupThreeState: {
            if (model.reservoir.groupThreeMode) {
                groupThreeField.setEditable(false);
                groupThreeField.setOpaque(false);
                groupThreeField.setBorder(null);
                groupThreeUpButton.setVisible(false);
                groupThreeDownButton.setVisible(false);
                groupThreeSecondField.setEditable(false);
                groupThreeSecondField.setOpaque(false);
                groupThreeSecondField.setBorder(null);
                groupThreeSecondUpButton.setVisible(false);
                groupThreeSecondDownButton.setVisible(false);
                groupThreeThirdField.setEditable(false);
                groupThreeThirdField.setOpaque(false);
                groupThreeThirdField.setBorder(null);
                groupThreeThirdUpButton.setVisible(false);
                groupThreeThirdDownButton.setVisible(false);
                groupThreeFourthField.setVisible(true);
                groupThreeFourthField.setOpaque(true);
                groupThreeFourthField.setBorder(defaultBorder);
                groupThreeFourthUpButton.setVisible(true);
                groupThreeFourthDownButton.setVisible(true);
                if (flag != 0) {
                    break groupThreeState;
                }
            }
            // Editable layout: restores the saved default border and shows the spinners, and hides
            // the fourth field, since its value is kept only while the mode is set.
            groupThreeField.setEditable(true);
            groupThreeField.setOpaque(true);
            groupThreeField.setBorder(defaultBorder);
            groupThreeUpButton.setVisible(true);
            groupThreeDownButton.setVisible(true);
            groupThreeSecondField.setEditable(true);
            groupThreeSecondField.setOpaque(true);
            groupThreeSecondField.setBorder(defaultBorder);
            groupThreeSecondUpButton.setVisible(true);
            groupThreeSecondDownButton.setVisible(true);
            groupThreeThirdField.setEditable(true);
            groupThreeThirdField.setOpaque(true);
            groupThreeThirdField.setBorder(defaultBorder);
            groupThreeThirdUpButton.setVisible(true);
            groupThreeThirdDownButton.setVisible(true);
            groupThreeFourthField.setVisible(false);
            groupThreeFourthField.setOpaque(false);
            groupThreeFourthField.setBorder(null);
            groupThreeFourthUpButton.setVisible(false);
            groupThreeFourthDownButton.setVisible(false);
        }
        // Same switch for group four, with the title and border color also chosen from
        // groupFourFourthValue.
        if (model.reservoir.groupFourMode) {
            groupFourField.setEditable(false);
            groupFourField.setOpaque(false);
            groupFourField.setBorder(null);
            groupFourUpButton.setVisible(false);
            groupFourDownButton.setVisible(false);
            groupFourSecondField.setEditable(false);
            groupFourSecondField.setOpaque(false);
            groupFourSecondField.setBorder(null);
            groupFourSecondUpButton.setVisible(false);
            groupFourSecondDownButton.setVisible(false);
            groupFourThirdField.setEditable(false);
            groupFourThirdField.setOpaque(false);
            groupFourThirdField.setBorder(null);
            groupFourThirdUpButton.setVisible(false);
            groupFourThirdDownButton.setVisible(false);
            groupFourFourthField.setVisible(true);
            groupFourFourthField.setOpaque(true);
            groupFourFourthField.setBorder(defaultBorder);
            groupFourFourthUpButton.setVisible(true);
            groupFourFourthDownButton.setVisible(true);
            // Threshold is strictly greater than 0.5. A value of 0.52 selects table entry 39 and
            // ColorPalette.accentColor; 0.50 selects entry 73 and ColorPalette.markColor. With a
            // zero flag the first choice is immediately overwritten by the second.
            if (model.reservoir.groupFourFourthValue > 0.5) {
                model.reservoir.groupFourTitle = lookupStrings[39];
                Defaults.selectionColor = ColorPalette.accentColor;
                if (flag != 0) {
                    return;
                }
            }
            // With a zero flag, control continues past this block into the editable layout below
            // even though groupFourMode is set.
            model.reservoir.groupFourTitle = lookupStrings[73];
            Defaults.selectionColor = ColorPalette.markColor;
            if (flag != 0) {
                return;
            }
        }
        // Editable layout for group four; it also resets the border color to markColor so the
        // column looks normal when the mode is off.
        groupFourField.setEditable(true);
        groupFourField.setOpaque(true);
        groupFourField.setBorder(defaultBorder);
        groupFourUpButton.setVisible(true);
        groupFourDownButton.setVisible(true);
        groupFourSecondField.setEditable(true);
        groupFourSecondField.setOpaque(true);
        groupFourSecondField.setBorder(defaultBorder);
        groupFourSecondUpButton.setVisible(true);
        groupFourSecondDownButton.setVisible(true);
        groupFourThirdField.setEditable(true);
        groupFourThirdField.setOpaque(true);
        groupFourThirdField.setBorder(defaultBorder);
        groupFourThirdUpButton.setVisible(true);
        groupFourThirdDownButton.setVisible(true);
        groupFourFourthField.setVisible(false);
        groupFourFourthField.setOpaque(false);
        groupFourFourthField.setBorder(null);
        groupFourFourthUpButton.setVisible(false);
        groupFourFourthDownButton.setVisible(false);
        Defaults.selectionColor = ColorPalette.markColor;
    }

    /**
     * Redraws groups three and four together with the derived result labels, reading units and
     * decimals from the same option key for all four length fields. It ends with updateColors,
     * which may replace some of these texts with placeholders and recolors them.
     */
    public void refreshDerivedValues() {
        Hashtable<?, ?> opts = model.options.settings;
        int unitCode = UiHelper.getInteger(opts, lookupStrings[75], 0);
        int dec = model.options.getDecimals(lookupStrings[75]);
        String symbol = model.options.getUnit(lookupStrings[75]);
        double valB = model.reservoir.firstB;
        double valC = model.reservoir.secondB;
        double valD = model.reservoir.firstC;
        double valE = model.reservoir.secondC;
        if (unitCode != 0) {
            valB = Units.feetToMeters(valB);
            valC = Units.feetToMeters(valC);
            valD = Units.feetToMeters(valD);
            valE = Units.feetToMeters(valE);
        }
        groupThreeField.setText(UiHelper.formatDouble(valB, dec));
        groupThreeSecondField.setText(UiHelper.formatDouble(valC, dec));
        groupThreeLabel.setText(symbol + lookupStrings[74]);
        groupThreeSecondLabel.setText(symbol + lookupStrings[74]);
        groupFourField.setText(UiHelper.formatDouble(valD, dec));
        groupFourSecondField.setText(UiHelper.formatDouble(valE, dec));
        groupFourLabel.setText(symbol + lookupStrings[74]);
        groupFourSecondLabel.setText(symbol + lookupStrings[74]);
        // Label A of each column shows angleOf of the converted pair to three decimals, and label
        // B shows derive of the first value to one decimal.
        double sum3 = model.reservoir.angleOf(valB, valC);
        groupThreeValueLabelA.setText(UiHelper.formatDouble(sum3, 3));
        double sum4 = model.reservoir.angleOf(valD, valE);
        groupFourValueLabelA.setText(UiHelper.formatDouble(sum4, 3));
        double der3 = model.reservoir.derive(valB);
        groupThreeValueLabelB.setText(UiHelper.formatDouble(der3, 1));
        double der4 = model.reservoir.derive(valD);
        groupFourValueLabelB.setText(UiHelper.formatDouble(der4, 1));
        groupThreeUnitLabelB.setText(lookupStrings[52] + symbol);
        groupFourUnitLabelB.setText(lookupStrings[52] + symbol);
        // The two third fields follow the second unit setting, converted through
        // Units.kilometersToMeters when it is nonzero, and share its unit symbol.
        Hashtable<?, ?> opts2 = model.options.settings;
        int unitB = UiHelper.getInteger(opts2, lookupStrings[72], 0);
        int decB = model.options.getDecimals(lookupStrings[72]);
        String symB = model.options.getUnit(lookupStrings[72]);
        double valF = model.reservoir.thirdB;
        double valG = model.reservoir.thirdC;
        if (unitB != 0) {
            valF = Units.kilometersToMeters(valF);
            valG = Units.kilometersToMeters(valG);
        }
        groupThreeThirdField.setText(UiHelper.formatDouble(valF, decB));
        groupFourThirdField.setText(UiHelper.formatDouble(valG, decB));
        groupThreeThirdLabel.setText(symB);
        groupFourThirdLabel.setText(symB);
        // These three values are shown to one decimal with no unit conversion.
        groupTwoRowD.setText(UiHelper.formatDouble(model.reservoir.groupTwoRowDValue, 1));
        groupThreeValueLabelC.setText(UiHelper.formatDouble(model.reservoir.groupThreeValueC, 1));
        groupFourValueLabelC.setText(UiHelper.formatDouble(model.reservoir.groupFourValueC, 1));
        updateColors();
    }

    /**
     * Refills the name combo from model.rockCatalog.visibleNames and then makes sure
     * model.reservoir.selectedName and selectedEntry point at a listed name.
     */
    public void reloadNameCombo() {
        updating = true;
        int s = MainMenuBar.getFlowFlag();
        // Clearing and refilling the combo changes its selection from code, so updating is raised
        // just before.
        nameCombo.removeAllItems();
        int ii = 0;
        int i;
        // i works as a two-state flag: 1 means check whether every name has been added, 0 means
        // add the name at index ii. With a zero flow flag i starts at 1, so the loop checks, adds,
        // checks and so on; with three names it adds indices 0, 1 and 2, and the check at ii = 3
        // ends the filling.
        if (s != 0) {
            i = 0;
        }
        else {
            i = 1;
        }
        while (true) {
            Object nm;
            if (i != 0) {
                if (ii < model.rockCatalog.visibleNames.size()) {
                    i = 0;
                    continue;
                }
                nm = model.rockCatalog.visibleNames;
                // With a zero flag the earlier selection is kept when it is still in the list.
                // Otherwise the first visible name becomes the selection in both model and combo;
                // Vector.firstElement throws NoSuchElementException if the list is empty.
                if (s == 0) {
                    if (((Vector) nm).contains(model.reservoir.selectedName)) {
                        nameCombo.setSelectedItem(model.reservoir.selectedName);
                        if (s != 0) {
                            model.reservoir.selectedName = (String) model.rockCatalog.visibleNames.firstElement();
                            nameCombo.setSelectedItem(model.reservoir.selectedName);
                        }
                    } else {
                        model.reservoir.selectedName = (String) model.rockCatalog.visibleNames.firstElement();
                        nameCombo.setSelectedItem(model.reservoir.selectedName);
                    }
                    // The catalog entry is looked up again for the final name. The tooltip repeats
                    // the name, and updating is cleared before returning.
                    model.reservoir.selectedEntry = model.rockCatalog.getEntry(model.reservoir.selectedName);
                    nameCombo.setToolTipText(model.reservoir.selectedName);
                    updating = false;
                    return;
                }
            }
            else {
                // Add state: fetch the next name; the shared code below appends it, advances ii
                // and returns to the check state.
                nm = model.rockCatalog.visibleNames.get(ii);
            }
            String name = (String) nm;
            nameCombo.addItem(name);
            ii++;
            i = 1;
        }
    }

    /**
     * Brings colors, placeholders and borders in line with the model. It handles the lock state of
     * the second group-one field, flags each value equal to Defaults.invalidValue, flags angles
     * outside 0 to 0.5, fills and flags the four result labels, and rebuilds the three titled
     * column borders.
     */
    private void updateColors() {
        // The angles and derived values here are computed from the raw model values, without the
        // unit conversion used for display.
        double combinedOne = model.reservoir.angleOf(model.reservoir.firstA,
                model.reservoir.secondA);
        int flag = MainMenuBar.getAlternateFlowFlag();
        double combinedThree = model.reservoir.angleOf(model.reservoir.firstB,
                model.reservoir.secondB);
        double combinedFour = model.reservoir.angleOf(model.reservoir.firstC,
                model.reservoir.secondC);
        double derivedThree = model.reservoir.derive(model.reservoir.firstB);
        double derivedFour = model.reservoir.derive(model.reservoir.firstC);
        // Locked: the second group-one field becomes read-only and borderless, its spinners
        // disappear, and the lock button shows the lock icon. With a zero flag, control continues
        // into the unlocked layout below, which reverses those changes.
        lockState: {
            if (model.reservoir.locked) {
                groupOneSecondField.setEditable(false);
                groupOneSecondField.setBorder(null);
                groupOneSecondField.setOpaque(false);
                lockButton.setIcon(Icons.LOCK_ICON);
                lockButton.setRolloverIcon(Icons.LOCK_ROLLOVER_ICON);
                lockButton.setToolTipText(lookupStrings[8]);
                groupOneSecondUpButton.setVisible(false);
                groupOneSecondDownButton.setVisible(false);
                if (flag != 0) {
                    break lockState;
                }
            }
            // Unlocked: the field is editable again with the saved default border, and the lock
            // button shows the unlock icon and its own tooltip.
            groupOneSecondField.setEditable(true);
            groupOneSecondField.setBorder(defaultBorder);
            groupOneSecondField.setOpaque(true);
            lockButton.setIcon(Icons.UNLOCK_ICON);
            lockButton.setRolloverIcon(Icons.UNLOCK_ROLLOVER_ICON);
            lockButton.setToolTipText(lookupStrings[25]);
            groupOneSecondUpButton.setVisible(true);
            groupOneSecondDownButton.setVisible(true);
        }
        // An invalid angle gets red text and a table placeholder. Otherwise the valid band is 0 to
        // 0.5 inclusive: 0.35 is black, while 0.62 or −0.1 turn red when the flag is nonzero and
        // are reset to black when it is zero.
        groupOneCombined: {
            if (combinedOne == Defaults.invalidValue) {
                groupTwoRowB.setForeground(Color.RED);
                groupTwoRowB.setText(lookupStrings[15]);
                if (flag != 0) {
                    break groupOneCombined;
                }
            }
            if (combinedOne < 0.0 || combinedOne > 0.5) {
                groupTwoRowB.setForeground(Color.RED);
                if (flag == 0) {
                    groupTwoRowB.setForeground(Color.BLACK);
                }
            } else {
                groupTwoRowB.setForeground(Color.BLACK);
            }
        }
        // Each check below works the same way: a value equal to Defaults.invalidValue has its
        // widget text replaced by the placeholder from table entry 88. The red foreground remains
        // only when the alternate flag is nonzero, and any other value is drawn black.
        if (model.reservoir.groupTwoRowDValue == Defaults.invalidValue) {
            groupTwoRowD.setForeground(Color.RED);
            groupTwoRowD.setText(lookupStrings[88]);
            if (flag == 0) {
                groupTwoRowD.setForeground(Color.BLACK);
            }
        } else {
            groupTwoRowD.setForeground(Color.BLACK);
        }
        // These checks write into editable fields as well as labels. A placeholder left in an
        // editable field is read by the next validateFields like typed text.
        if (model.reservoir.firstB == Defaults.invalidValue) {
            groupThreeField.setForeground(Color.RED);
            groupThreeField.setText(lookupStrings[88]);
            if (flag == 0) {
                groupThreeField.setForeground(Color.BLACK);
            }
        } else {
            groupThreeField.setForeground(Color.BLACK);
        }
        if (model.reservoir.secondB == Defaults.invalidValue) {
            groupThreeSecondField.setForeground(Color.RED);
            groupThreeSecondField.setText(lookupStrings[88]);
            if (flag == 0) {
                groupThreeSecondField.setForeground(Color.BLACK);
            }
        } else {
            groupThreeSecondField.setForeground(Color.BLACK);
        }
        if (model.reservoir.thirdB == Defaults.invalidValue) {
            groupThreeThirdField.setForeground(Color.RED);
            groupThreeThirdField.setText(lookupStrings[88]);
            if (flag == 0) {
                groupThreeThirdField.setForeground(Color.BLACK);
            }
        } else {
            groupThreeThirdField.setForeground(Color.BLACK);
        }
        if (derivedThree == Defaults.invalidValue) {
            groupThreeValueLabelB.setForeground(Color.RED);
            groupThreeValueLabelB.setText(lookupStrings[88]);
            if (flag == 0) {
                groupThreeValueLabelB.setForeground(Color.BLACK);
            }
        } else {
            groupThreeValueLabelB.setForeground(Color.BLACK);
        }
        // Same invalid-then-range rule as group one, applied to the group three pair.
        groupThreeCombined: {
            if (combinedThree == Defaults.invalidValue) {
                groupThreeValueLabelA.setForeground(Color.RED);
                groupThreeValueLabelA.setText(lookupStrings[88]);
                if (flag != 0) {
                    break groupThreeCombined;
                }
            }
            if (combinedThree < 0.0 || combinedThree > 0.5) {
                groupThreeValueLabelA.setForeground(Color.RED);
                if (flag == 0) {
                    groupThreeValueLabelA.setForeground(Color.BLACK);
                }
            } else {
                groupThreeValueLabelA.setForeground(Color.BLACK);
            }
        }
        if (model.reservoir.groupThreeValueC == Defaults.invalidValue) {
            groupThreeValueLabelC.setForeground(Color.RED);
            groupThreeValueLabelC.setText(lookupStrings[88]);
            if (flag == 0) {
                groupThreeValueLabelC.setForeground(Color.BLACK);
            }
        } else {
            groupThreeValueLabelC.setForeground(Color.BLACK);
        }
        if (model.reservoir.firstC == Defaults.invalidValue) {
            groupFourField.setForeground(Color.RED);
            groupFourField.setText(lookupStrings[88]);
            if (flag == 0) {
                groupFourField.setForeground(Color.BLACK);
            }
        } else {
            groupFourField.setForeground(Color.BLACK);
        }
        if (model.reservoir.secondC == Defaults.invalidValue) {
            groupFourSecondField.setForeground(Color.RED);
            groupFourSecondField.setText(lookupStrings[88]);
            if (flag == 0) {
                groupFourSecondField.setForeground(Color.BLACK);
            }
        } else {
            groupFourSecondField.setForeground(Color.BLACK);
        }
        if (model.reservoir.thirdC == Defaults.invalidValue) {
            groupFourThirdField.setForeground(Color.RED);
            groupFourThirdField.setText(lookupStrings[88]);
            if (flag == 0) {
                groupFourThirdField.setForeground(Color.BLACK);
            }
        } else {
            groupFourThirdField.setForeground(Color.BLACK);
        }
        if (derivedFour == Defaults.invalidValue) {
            groupFourValueLabelB.setForeground(Color.RED);
            groupFourValueLabelB.setText(lookupStrings[88]);
            if (flag == 0) {
                groupFourValueLabelB.setForeground(Color.BLACK);
            }
        } else {
            groupFourValueLabelB.setForeground(Color.BLACK);
        }
        // Same invalid-then-range rule for the group four pair.
        groupFourCombined: {
            if (combinedFour == Defaults.invalidValue) {
                groupFourValueLabelA.setForeground(Color.RED);
                groupFourValueLabelA.setText(lookupStrings[88]);
                if (flag != 0) {
                    break groupFourCombined;
                }
            }
            if (combinedFour < 0.0 || combinedFour > 0.5) {
                groupFourValueLabelA.setForeground(Color.RED);
                if (flag == 0) {
                    groupFourValueLabelA.setForeground(Color.BLACK);
                }
            } else {
                groupFourValueLabelA.setForeground(Color.BLACK);
            }
        }
        if (model.reservoir.groupFourValueC == Defaults.invalidValue) {
            groupFourValueLabelC.setForeground(Color.RED);
            groupFourValueLabelC.setText(lookupStrings[88]);
            if (flag == 0) {
                groupFourValueLabelC.setForeground(Color.BLACK);
            }
        } else {
            groupFourValueLabelC.setForeground(Color.BLACK);
        }
        // The flow rate is shown to two decimals after a caption. If the model's error message
        // contains a given table substring, this label turns red and shows the message as its
        // tooltip; with no message or no match it is black with the default tooltip.
        double firstResult = model.petroleumProperties.flowRate;
        resultLabelOne.setText(lookupStrings[58] + UiHelper.formatDouble(firstResult, 2));
        if (model.petroleumProperties.errorMessage != null && model.petroleumProperties.errorMessage.contains(lookupStrings[10])) {
            resultLabelOne.setForeground(Color.RED);
            resultLabelOne.setToolTipText(model.petroleumProperties.errorMessage);
            if (flag == 0) {
                resultLabelOne.setForeground(Color.BLACK);
                resultLabelOne.setToolTipText(lookupStrings[0]);
            }
        } else {
            resultLabelOne.setForeground(Color.BLACK);
            resultLabelOne.setToolTipText(lookupStrings[0]);
        }
        // The other three results are also shown to two decimals between a caption and a suffix.
        // Labels three and four go red and show the error message as tooltip when it contains
        // their own substrings.
        resultLabelTwo.setText(lookupStrings[14] + UiHelper.formatDouble(model.petroleumProperties.compressibility, 2)
                + lookupStrings[92]);
        resultLabelThree.setText(lookupStrings[86] + UiHelper.formatDouble(model.petroleumProperties.gasGravity, 2)
                + lookupStrings[12]);
        resultLabelFour.setText(lookupStrings[60] + UiHelper.formatDouble(model.petroleumProperties.expansionFactor, 2)
                + lookupStrings[12]);
        if (model.petroleumProperties.errorMessage != null && model.petroleumProperties.errorMessage.contains(lookupStrings[81])) {
            resultLabelThree.setForeground(Color.RED);
            resultLabelThree.setToolTipText(model.petroleumProperties.errorMessage);
            if (flag == 0) {
                resultLabelThree.setForeground(Color.BLACK);
                resultLabelThree.setToolTipText(lookupStrings[63]);
            }
        } else {
            resultLabelThree.setForeground(Color.BLACK);
            resultLabelThree.setToolTipText(lookupStrings[63]);
        }
        if (model.petroleumProperties.errorMessage != null && model.petroleumProperties.errorMessage.contains(lookupStrings[20])) {
            resultLabelFour.setForeground(Color.RED);
            resultLabelFour.setToolTipText(model.petroleumProperties.errorMessage);
            if (flag == 0) {
                resultLabelFour.setForeground(Color.BLACK);
                resultLabelFour.setToolTipText(lookupStrings[63]);
            }
        } else {
            resultLabelFour.setForeground(Color.BLACK);
            resultLabelFour.setToolTipText(lookupStrings[63]);
        }
        // Borders are rebuilt on every call so title text and color follow the model. Group four
        // takes Defaults.selectionColor and groupFourTitle, which updateEditableState sets, so
        // that method needs to have run first for the current mode to show.
        groupOnePanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Defaults.groupOneColor), model.reservoir.groupOneTitle, 2, 0,
                Theme.TITLE_FONT, Defaults.groupOneColor));
        groupThreePanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Defaults.groupThreeColor), model.reservoir.groupThreeTitle, 2, 0,
                Theme.TITLE_FONT, Defaults.groupThreeColor));
        groupFourPanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Defaults.selectionColor), model.reservoir.groupFourTitle, 2, 0,
                Theme.TITLE_FONT, Defaults.selectionColor));
    }

    /**
     * Commits the fields and, only if that succeeds, asks the model to recompute and redisplay and
     * marks the panel clean. On failure nothing is written, dirty keeps its value and the fields
     * keep their marks.
     */
    private void applyIfValid() {
        if (!commitValues()) {
            return;
        }
        model.refreshAll();
        dirty = false;
    }

    /**
     * Validates and then copies every field into model.reservoir, converting display units back to
     * model units. It returns false, with nothing written, when any checked field does not parse.
     * Clamped values count as valid and are stored as clamped.
     */
    public boolean commitValues() {
        if (!validateFields()) {
            return false;
        }
        // The combo's current selection and its catalog entry are stored before any numbers are
        // parsed.
        model.reservoir.selectedName = (String)nameCombo.getSelectedItem();
        model.reservoir.selectedEntry = model.rockCatalog.getEntry(model.reservoir.selectedName);
        // Under a nonzero unit setting the value field and the group-one pair go back through
        // Units.metersToFeet. The second value is stored unconverted, matching how refreshFields
        // shows it.
        int uni = UiHelper.getInteger(model.options.settings, lookupStrings[75], 0);
        double value1= Double.valueOf(valueField.getText());
        double value2 = Double.valueOf(secondField.getText());
        double value3 = Double.valueOf(groupOneField.getText());
        double value4 = Double.valueOf(groupOneSecondField.getText());
        if (uni != 0) {
            value1 = Units.metersToFeet(value1);
            value3 = Units.metersToFeet(value3);
            value4 = Units.metersToFeet(value4);
        }
        int uni2= UiHelper.getInteger(model.options.settings, lookupStrings[72], 0);
        double value5 = Double.valueOf(groupTwoField.getText());
        if (uni2 != 0) {
            value5 = Units.metersToKilometers(value5);
        }
        // A group shown in its fourth-field mode keeps its current model values. Its hidden fields
        // are neither parsed nor validated, so any text they hold cannot block the commit.
        double value6 = model.reservoir.firstB;
        double value7 = model.reservoir.secondB;
        double value8 = model.reservoir.thirdB;
        if (!model.reservoir.groupThreeMode) {
            value6 = Double.valueOf(groupThreeField.getText());
            value7 = Double.valueOf(groupThreeSecondField.getText());
            value8 = Double.valueOf(groupThreeThirdField.getText());
            if (uni != 0) {
                value6 = Units.metersToFeet(value6);
                value7 = Units.metersToFeet(value7);
            }
            if (uni2 != 0) {
                value8 = Units.metersToKilometers(value8);
            }
        }
        double value9 = model.reservoir.firstC;
        double value10 = model.reservoir.secondC;
        double value11 = model.reservoir.thirdC;
        if (!model.reservoir.groupFourMode) {
            value9 = Double.valueOf(groupFourField.getText());
            value10 = Double.valueOf(groupFourSecondField.getText());
            value11 = Double.valueOf(groupFourThirdField.getText());
            if (uni != 0) {
                value9 = Units.metersToFeet(value9);
                value10 = Units.metersToFeet(value10);
            }
            if (uni2 != 0) {
                value11 = Units.metersToKilometers(value11);
            }
        }
        model.reservoir.value = value1;
        model.reservoir.secondValue = value2;
        model.reservoir.firstA = value3;
        model.reservoir.secondA = value4;
        model.reservoir.thirdA = value5;
        model.reservoir.firstB = value6;
        model.reservoir.secondB = value7;
        model.reservoir.thirdB = value8;
        // The fourth values are parsed in every mode; validateFields checks them in every mode
        // too, so parsing only runs after they have parsed once already.
        model.reservoir.groupThreeFourthValue = Double.valueOf(groupThreeFourthField.getText());
        model.reservoir.firstC = value9;
        model.reservoir.secondC = value10;
        model.reservoir.thirdC = value11;
        model.reservoir.groupFourFourthValue = Double.valueOf(groupFourFourthField.getText());
        // Sets the model's change flag so later processing can tell new values were stored.
        model.reservoir.changed = true;
        return true;
    }

    /**
     * Checks each field that is currently editable and returns false only when some field's text
     * does not parse. Out-of-range values are rewritten to the nearest bound and shown in bold but
     * still count as valid. A parse failure paints the field red and bold, and the white
     * background is restored only when a later parse succeeds.
     */
    private boolean validateFields() {
        // Flow flag that decides whether a low clamp also skips the high check and the font reset.
        int s = MainMenuBar.getFlowFlag();
        boolean ok = true;
        // Limits and decimals for the top value field come from the options under one key. Both
        // ends count as out of range, since the tests use <= and >=.
        double minV = model.options.getMin(lookupStrings[95]);
        double maxV = model.options.getMax(lookupStrings[95]);
        int dec = model.options.getDecimals(lookupStrings[95]);
        valueCheck: {
            try {

                double v = Double.valueOf(valueField.getText());
                valueRange: {
                    valueField.setBackground(Color.WHITE);

                    // Example with bounds 0 and 100: typing 120 is replaced by 100 at the option's
                    // decimals and drawn bold, typing 40 keeps the normal font, and exactly 100 is
                    // rewritten to itself in bold. With a nonzero flag a low value is clamped,
                    // then tested against the upper bound and finally reset to the normal font.
                    if (v <= minV) {
                        valueField.setText(UiHelper.formatDouble(minV, dec));
                        valueField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break valueRange;
                    }
                    if (v >= maxV) {
                        valueField.setText(UiHelper.formatDouble(maxV, dec));
                        valueField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break valueRange;
                    }
                    valueField.setFont(Theme.FONT);
                }
            }
            catch (Exception ex) {
                valueField.setBackground(Color.RED);
                valueField.setFont(Theme.BOLD_FONT);
                ok = false;
            }
        }
        secondCheck: {
            try {

                double v = Double.valueOf(secondField.getText());
                secondRange: {
                    secondField.setBackground(Color.WHITE);

                    // The second value must lie strictly between 0 and 1: 0 or −0.3 is replaced by
                    // one table entry, and 1 or 1.4 by another, both drawn bold.
                    if (v <= 0) {
                        secondField.setText(lookupStrings[7]);
                        secondField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break secondRange;
                    }
                    if (v >= 1) {
                        secondField.setText(lookupStrings[31]);
                        secondField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break secondRange;
                    }
                    secondField.setFont(Theme.FONT);
                }
            }
            catch (Exception ex) {
                secondField.setBackground(Color.RED);
                secondField.setFont(Theme.BOLD_FONT);
                ok = false;
            }
        }
        // Group limits are twice the option's minimum and maximum. An option range of 5 to 200
        // gives limits of 10 and 400, matching the doubled step used by adjustValue for the same
        // fields.
        minV = 2.0 * model.options.getMin(lookupStrings[75]);
        maxV = 2.0 * model.options.getMax(lookupStrings[75]);
        dec = model.options.getDecimals(lookupStrings[75]);
        groupOneCheck: {
            try {

                double v = Double.valueOf(groupOneField.getText());
                groupOneRange: {
                    groupOneField.setBackground(Color.WHITE);

                    if (v <= minV) {
                        groupOneField.setText(UiHelper.formatDouble(minV, dec));
                        groupOneField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break groupOneRange;
                    }
                    if (v >= maxV) {
                        groupOneField.setText(UiHelper.formatDouble(maxV, dec));
                        groupOneField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break groupOneRange;
                    }
                    groupOneField.setFont(Theme.FONT);
                }
            }
            catch (Exception ex) {
                groupOneField.setBackground(Color.RED);
                groupOneField.setFont(Theme.BOLD_FONT);
                ok = false;
            }
        }
        groupOneSecondCheck: {
            // While the pair is locked the second field is read-only and not checked at all.
            if (!model.reservoir.locked) {
                try {

                    double v = Double.valueOf(groupOneSecondField.getText());
                    groupOneSecondRange: {
                        groupOneSecondField.setBackground(Color.WHITE);

                        if (v <= minV) {
                            groupOneSecondField.setText(UiHelper.formatDouble(minV, dec));
                            groupOneSecondField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupOneSecondRange;
                        }
                        if (v >= maxV) {
                            groupOneSecondField.setText(UiHelper.formatDouble(maxV, dec));
                            groupOneSecondField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupOneSecondRange;
                        }
                        groupOneSecondField.setFont(Theme.FONT);
                    }
                }
                catch (Exception ex) {
                    groupOneSecondField.setBackground(Color.RED);
                    groupOneSecondField.setFont(Theme.BOLD_FONT);
                    ok = false;
                }
            }
        }
        groupThreeCheck: {
            // In group-three mode the first two fields are hidden, so only the fourth field,
            // checked further down, matters for that column.
            if (!model.reservoir.groupThreeMode) {
                groupThreeFirstCheck: {
                    try {

                        double v = Double.valueOf(groupThreeField.getText());
                        groupThreeRange: {
                            groupThreeField.setBackground(Color.WHITE);

                            if (v <= minV) {
                                groupThreeField.setText(UiHelper.formatDouble(minV, dec));
                                groupThreeField.setFont(Theme.BOLD_FONT);
                                if (s == 0)
                                    break groupThreeRange;
                            }
                            if (v >= maxV) {
                                groupThreeField.setText(UiHelper.formatDouble(maxV, dec));
                                groupThreeField.setFont(Theme.BOLD_FONT);
                                if (s == 0)
                                    break groupThreeRange;
                            }
                            groupThreeField.setFont(Theme.FONT);
                        }
                    }
                    catch (Exception ex) {
                        groupThreeField.setBackground(Color.RED);
                        groupThreeField.setFont(Theme.BOLD_FONT);
                        ok = false;
                    }
                }
                groupThreeSecondRange: {
                    try {

                        double v = Double.valueOf(groupThreeSecondField.getText());
                        groupThreeSecondField.setBackground(Color.WHITE);

                        if (v <= minV) {
                            groupThreeSecondField.setText(UiHelper.formatDouble(minV, dec));
                            groupThreeSecondField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupThreeSecondRange;
                        }
                        if (v >= maxV) {
                            groupThreeSecondField.setText(UiHelper.formatDouble(maxV, dec));
                            groupThreeSecondField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupThreeSecondRange;
                        }
                        groupThreeSecondField.setFont(Theme.FONT);
                    }
                    catch (Exception ex) {
                        groupThreeSecondField.setBackground(Color.RED);
                        groupThreeSecondField.setFont(Theme.BOLD_FONT);
                        ok = false;
                    }
                }
            }
        }
        groupFourCheck: {
            if (!model.reservoir.groupFourMode) {
                groupFourFirstCheck: {
                    try {

                        double v = Double.valueOf(groupFourField.getText());
                        groupFourRange: {
                            groupFourField.setBackground(Color.WHITE);

                            if (v <= minV) {
                                groupFourField.setText(UiHelper.formatDouble(minV, dec));
                                groupFourField.setFont(Theme.BOLD_FONT);
                                if (s == 0)
                                    break groupFourRange;
                            }
                            if (v >= maxV) {
                                groupFourField.setText(UiHelper.formatDouble(maxV, dec));
                                groupFourField.setFont(Theme.BOLD_FONT);
                                if (s == 0)
                                    break groupFourRange;
                            }
                            groupFourField.setFont(Theme.FONT);
                        }
                    }
                    catch (Exception ex) {
                        groupFourField.setBackground(Color.RED);
                        groupFourField.setFont(Theme.BOLD_FONT);
                        ok = false;
                    }
                }
                groupFourSecondCheck: {
                    try {

                        double v = Double.valueOf(groupFourSecondField.getText());
                        groupFourSecondRange: {
                            groupFourSecondField.setBackground(Color.WHITE);

                            if (v <= minV) {
                                groupFourSecondField.setText(UiHelper.formatDouble(minV, dec));
                                groupFourSecondField.setFont(Theme.BOLD_FONT);
                                if (s == 0)
                                    break groupFourSecondRange;
                            }
                            if (v >= maxV) {
                                groupFourSecondField.setText(UiHelper.formatDouble(maxV, dec));
                                groupFourSecondField.setFont(Theme.BOLD_FONT);
                                if (s == 0)
                                    break groupFourSecondRange;
                            }
                            groupFourSecondField.setFont(Theme.FONT);
                        }
                    }
                    catch (Exception ex) {
                        groupFourSecondField.setBackground(Color.RED);
                        groupFourSecondField.setFont(Theme.BOLD_FONT);
                        ok = false;
                    }
                }
            }
        }
        // Bounds for the groupTwo field and the two third fields: the minimum comes from the
        // options, the maximum from the catalog entry of the name currently selected in the combo,
        // which may not have been committed yet.
        minV = model.options.getMin(lookupStrings[72]);
        String text = (String)nameCombo.getSelectedItem();
        Hashtable<?, ?> tab = model.rockCatalog.getEntry(text);
        maxV = model.options.getItemMaximum(tab);
        dec = model.options.getDecimals(lookupStrings[72]);
        groupTwoCheck: {
            try {

                double v = Double.valueOf(groupTwoField.getText());
                groupTwoRange: {
                    groupTwoField.setBackground(Color.WHITE);

                    if (v <= minV) {
                        groupTwoField.setText(UiHelper.formatDouble(minV, dec));
                        groupTwoField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break groupTwoRange;
                    }
                    if (v >= maxV) {
                        groupTwoField.setText(UiHelper.formatDouble(maxV, dec));
                        groupTwoField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break groupTwoRange;
                    }
                    groupTwoField.setFont(Theme.FONT);
                }
            }
            catch (Exception ex) {
                groupTwoField.setBackground(Color.RED);
                groupTwoField.setFont(Theme.BOLD_FONT);
                ok = false;
            }
        }
        groupThreeThirdCheck: {
            if (!model.reservoir.groupThreeMode) {
                try {

                    double v = Double.valueOf(groupThreeThirdField.getText());
                    groupThreeThirdRange: {
                        groupThreeThirdField.setBackground(Color.WHITE);

                        if (v <= minV) {
                            groupThreeThirdField.setText(UiHelper.formatDouble(minV, dec));
                            groupThreeThirdField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupThreeThirdRange;
                        }
                        if (v >= maxV) {
                            groupThreeThirdField.setText(UiHelper.formatDouble(maxV, dec));
                            groupThreeThirdField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupThreeThirdRange;
                        }
                        groupThreeThirdField.setFont(Theme.FONT);
                    }
                }
                catch (Exception ex) {
                    groupThreeThirdField.setBackground(Color.RED);
                    groupThreeThirdField.setFont(Theme.BOLD_FONT);
                    ok = false;
                }
            }
        }
        groupFourThirdCheck: {
            if (!model.reservoir.groupFourMode) {
                try {

                    double v = Double.valueOf(groupFourThirdField.getText());
                    groupFourThirdRange: {
                        groupFourThirdField.setBackground(Color.WHITE);

                        if (v <= minV) {
                            groupFourThirdField.setText(UiHelper.formatDouble(minV, dec));
                            groupFourThirdField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupFourThirdRange;
                        }
                        if (v >= maxV) {
                            groupFourThirdField.setText(UiHelper.formatDouble(maxV, dec));
                            groupFourThirdField.setFont(Theme.BOLD_FONT);
                            if (s == 0)
                                break groupFourThirdRange;
                        }
                        groupFourThirdField.setFont(Theme.FONT);
                    }
                }
                catch (Exception ex) {
                    groupFourThirdField.setBackground(Color.RED);
                    groupFourThirdField.setFont(Theme.BOLD_FONT);
                    ok = false;
                }
            }
        }
        // The two fourth fields are bounded by 0 and 1 with two decimals: 1.04 becomes 1 shown
        // with two places, and −0.2 becomes 0.
        minV = 0.0;
        maxV = 1.0;
        dec = 2;
        groupThreeFourthCheck: {
            try {

                double v = Double.valueOf(groupThreeFourthField.getText());
                groupThreeFourthRange: {
                    groupThreeFourthField.setBackground(Color.WHITE);

                    if (v <= minV) {
                        groupThreeFourthField.setText(UiHelper.formatDouble(minV, dec));
                        groupThreeFourthField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break groupThreeFourthRange;
                    }
                    if (v >= maxV) {
                        groupThreeFourthField.setText(UiHelper.formatDouble(maxV, dec));
                        groupThreeFourthField.setFont(Theme.BOLD_FONT);
                        if (s == 0)
                            break groupThreeFourthRange;
                    }
                    groupThreeFourthField.setFont(Theme.FONT);
                }
            }
            catch (Exception ex) {
                groupThreeFourthField.setBackground(Color.RED);
                groupThreeFourthField.setFont(Theme.BOLD_FONT);
                ok = false;
            }
        }
        groupFourFourthRange: {

            try {
                double v = Double.valueOf(groupFourFourthField.getText());
                groupFourFourthField.setBackground(Color.WHITE);

                if (v <= minV) {
                    groupFourFourthField.setText(UiHelper.formatDouble(minV, dec));
                    groupFourFourthField.setFont(Theme.BOLD_FONT);
                    if (s == 0)
                        break groupFourFourthRange;
                }
                if (v >= maxV) {
                    groupFourFourthField.setText(UiHelper.formatDouble(maxV, dec));
                    groupFourFourthField.setFont(Theme.BOLD_FONT);
                    if (s == 0)
                        break groupFourFourthRange;
                }
                groupFourFourthField.setFont(Theme.FONT);
            }
            catch (Exception ex) {
                groupFourFourthField.setBackground(Color.RED);
                groupFourFourthField.setFont(Theme.BOLD_FONT);
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Steps one field up or down and then applies the result. key names the field, and choice is
     * compared with the table's up string to pick the direction; anything else counts as down. The
     * new text is formatted to the field's decimals before applyIfValid validates and commits it.
     */
    private void adjustValue(String key, String choice) {
        // With a nonzero flow flag an up step is added and then subtracted again, so the value is
        // reformatted but does not change.
        int s = MainMenuBar.getFlowFlag();
        // Any exception, such as unparsable text in the target field, is swallowed; the field
        // keeps its text and nothing is applied.
        try {
            double dec;
            Double value;
            if (key.equals(lookupStrings[95])) {
                // The top value steps by the option's step for its key. Here dec is the decimal
                // count, cast to int when formatting.
                double inc = model.options.getStep(lookupStrings[95]);
                dec = model.options.getDecimals(lookupStrings[95]);
                value = Double.valueOf(valueField.getText());
                if (choice.equals(lookupStrings[45])) {
                    value = value + inc;
                    if (s != 0) {
                        value = value - inc;
                    }
                } else {
                    value = value - inc;
                }
                valueField.setText(UiHelper.formatDouble(value, (int) dec));
            } else if (key.equals(lookupStrings[47])) {
                // In the branches from here on, dec holds the step size and dp the decimal count.
                // The second value reads both from a separate option key.
                dec = model.options.getStep(lookupStrings[9]);
                int dp = model.options.getDecimals(lookupStrings[9]);
                value = Double.valueOf(secondField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                secondField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[27])) {
                // Group length fields step by twice the option step: with a step of 0.5, 12.0
                // becomes 13.0 going up and 11.0 going down. This keeps the step consistent with
                // the doubled limits in validateFields.
                dec = 2.0 * model.options.getStep(lookupStrings[75]);
                int dp = model.options.getDecimals(lookupStrings[75]);
                value = Double.valueOf(groupOneField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupOneField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[69])) {
                dec = 2.0 * model.options.getStep(lookupStrings[75]);
                int dp = model.options.getDecimals(lookupStrings[75]);
                value = Double.valueOf(groupOneSecondField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupOneSecondField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[72])) {
                // The groupTwo field and the two third fields step by the option step of the
                // second unit setting's key, without doubling.
                dec = model.options.getStep(lookupStrings[72]);
                int dp = model.options.getDecimals(lookupStrings[72]);
                value = Double.valueOf(groupTwoField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupTwoField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[97])) {
                dec = 2.0 * model.options.getStep(lookupStrings[75]);
                int dp = model.options.getDecimals(lookupStrings[75]);
                value = Double.valueOf(groupThreeField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupThreeField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[80])) {
                dec = 2.0 * model.options.getStep(lookupStrings[75]);
                int dp = model.options.getDecimals(lookupStrings[75]);
                value = Double.valueOf(groupThreeSecondField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupThreeSecondField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[19])) {
                dec = model.options.getStep(lookupStrings[72]);
                int dp = model.options.getDecimals(lookupStrings[72]);
                value = Double.valueOf(groupThreeThirdField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupThreeThirdField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[89])) {
                // The fourth fields use a fixed step of 0.02 and two decimals: 0.48 goes to 0.50
                // up or 0.46 down.
                dec = 0.02;
                int dp = 2;
                value = Double.valueOf(groupThreeFourthField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupThreeFourthField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[62])) {
                dec = 2.0 * model.options.getStep(lookupStrings[75]);
                int dp = model.options.getDecimals(lookupStrings[75]);
                value = Double.valueOf(groupFourField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupFourField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[16])) {
                dec = 2.0 * model.options.getStep(lookupStrings[75]);
                int dp = model.options.getDecimals(lookupStrings[75]);
                value = Double.valueOf(groupFourSecondField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupFourSecondField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[77])) {
                dec = model.options.getStep(lookupStrings[72]);
                int dp = model.options.getDecimals(lookupStrings[72]);
                value = Double.valueOf(groupFourThirdField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupFourThirdField.setText(UiHelper.formatDouble(value, dp));
            } else if (key.equals(lookupStrings[98])) {
                dec = 0.02;
                int dp = 2;
                value = Double.valueOf(groupFourFourthField.getText());
                if (choice.equals(lookupStrings[38])) {
                    value = value + dec;
                    if (s != 0) {
                        value = value - dec;
                    }
                } else {
                    value = value - dec;
                }
                groupFourFourthField.setText(UiHelper.formatDouble(value, dp));
            }
            // Runs after every branch, so even a key that matches no field leads to a commit of
            // the fields as they are.
            applyIfValid();
        }
        catch (Exception e) {
        }
    }
    /**
     * Flips the lock flag and commits. The flip stays in the model even when validation fails, in
     * which case the model is not refreshed and the field's lock look is not updated.
     */
    private void toggleLock() {
        model.reservoir.locked = !model.reservoir.locked;
        applyIfValid();
    }
    /**
     * Selects the whole text when a field gains focus, so typing replaces the old value instead of
     * being inserted into it.
     */
    @Override
    public void focusGained(FocusEvent e) {
        JTextField tf = (JTextField)e.getSource();
        try {
            if (tf.isEnabled()) {
                tf.selectAll();
            }
        }
        catch (Exception ex) {
        }
    }
    @Override
    public void focusLost(FocusEvent e) {
    }
    /**
     * Any typed character except Enter turns the field yellow and marks the panel dirty. The
     * yellow stays until validateFields next parses that field and resets it to white.
     */
    @Override
    public void keyTyped(KeyEvent e) {
        JTextField tf = (JTextField)e.getSource();
        if (String.valueOf(e.getKeyChar()).equals("\n")) {
            return;
        }
        tf.setBackground(Color.YELLOW);
        dirty = true;
    }
    /**
     * Key code 10 is KeyEvent.VK_ENTER; pressing Enter in any field commits all fields at once.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() != 10) {
            return;
        }
        applyIfValid();
    }
    /**
     * After Enter is released the field's text is selected again, so the next input replaces the
     * value just committed.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != 10) {
            return;
        }
        JTextField tf = (JTextField)e.getSource();
        if (tf.isEnabled()) {
            tf.selectAll();
        }
    }
    /**
     * Timer hook: skipped while a refresh is rewriting widgets; otherwise it commits the fields
     * whenever they validate.
     */
    void onTimerTick(ActionEvent ae) {
        if (updating) {
            return;
        }
        applyIfValid();
    }

    /**
     * Static entry point for code outside the panel to run the private adjustValue with a button
     * key and direction string.
     */
    static void adjustFrom(ControlPanel3 panel, String button, String direction) {
        panel.adjustValue(button, direction);
    }

    /**
     * Static entry point for code outside the panel to run the private toggleLock.
     */
    static void toggleFrom(ControlPanel3 panel) {
        panel.toggleLock();
    }

    private static Exception wrapException(Exception ex) {
        return ex;
    }
}
