import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;

public class BrowserPanel extends JPanel implements FocusListener, KeyListener {
  MainWindow model;
  Border savedBorder;
  boolean updating = true;
  boolean modified = false;
  String pendingKey = null;
  Action repeatAction = new SearchSplitAction(this);
  Timer repeatTimer = new Timer(100, repeatAction);
  Action stepAction = new CellSplitAction(this);
  JLabel comboLabel = new JLabel(stringTable[24]);
  JComboBox combo = new JComboBox();
  JLabel minLabel = new JLabel(stringTable[6]);
  JTextField minField = new JTextField();
  JLabel minUnitLabel = new JLabel(stringTable[11]);
  JButton minUpButton = new JButton(stepAction);
  JButton minDownButton = new JButton(stepAction);
  JLabel maxLabel = new JLabel(stringTable[28]);
  JTextField maxField = new JTextField();
  JLabel maxUnitLabel = new JLabel(stringTable[23]);
  JButton maxUpButton = new JButton(stepAction);
  JButton maxDownButton = new JButton(stepAction);
  Action fillAction = new ClearAction(this);
  JButton fillButton = new JButton(fillAction);
  JLabel stepLabel = new JLabel(stringTable[19]);
  JTextField stepField = new JTextField();
  JLabel stepUnitLabel = new JLabel(stringTable[13]);
  JButton stepUpButton = new JButton(stepAction);
  JButton stepDownButton = new JButton(stepAction);
  JLabel resultLabel = new JLabel(stringTable[26]);
  JLabel resultValue = new JLabel();
  JLabel infoLabel = new JLabel(stringTable[10]);
  JLabel infoValue = new JLabel();
  JLabel infoUnitLabel = new JLabel(stringTable[7]);
  int labelWidth = 70;
  int fieldWidth = 80;
  int unitWidth = 36;
  int rowHeight = 18;
  int rowY = 20;
  int marginX = 10;
  int buttonSize = 24;
  int fieldX = marginX + labelWidth;
  int buttonX = (fieldX + fieldWidth) - buttonSize;
  int unitX = buttonX + buttonSize;
  private static final String[] stringTable;

  public BrowserPanel(MainWindow mainWindow) {
    this.model = mainWindow;
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), stringTable[12], 2, 0, Theme.emphasisFont));
    setLayout(null);
    try {
      layoutComponents();
    } catch (Exception e) { throw new RuntimeException(e); }
  }

  private void layoutComponents() {
    this.repeatTimer.setInitialDelay(200);
    this.comboLabel.setSize(this.labelWidth, this.rowHeight);
    this.comboLabel.setLocation(this.marginX, this.rowY);
    this.comboLabel.setOpaque(false);
    this.comboLabel.setFont(Theme.baseFont);
    this.combo.setSize(this.fieldWidth, this.rowHeight);
    this.combo.setLocation(this.fieldX, this.rowY);
    this.combo.setFont(Theme.baseFont);
    this.combo.addActionListener(new ActionRelayEH(this));
    add(this.comboLabel);
    add(this.combo);
    this.rowY += this.rowHeight + 1;
    this.minLabel.setSize(this.labelWidth, this.rowHeight);
    this.minLabel.setLocation(this.marginX, this.rowY);
    this.minLabel.setOpaque(false);
    this.minLabel.setFont(Theme.baseFont);
    this.minField.setSize(this.fieldWidth - this.buttonSize, this.rowHeight);
    this.minField.setLocation(this.fieldX, this.rowY);
    this.minField.setFont(Theme.baseFont);
    this.minField.setHorizontalAlignment(4);
    this.minField.addFocusListener(this);
    this.minField.addKeyListener(this);
    this.minUpButton.setBorder(null);
    this.minUpButton.setName(stringTable[33]);
    this.minUpButton.setToolTipText(stringTable[30]);
    this.minUpButton.setFocusable(false);
    this.minUpButton.setContentAreaFilled(false);
    this.minUpButton.setIcon(Icons.upIcon);
    this.minUpButton.setRolloverIcon(Icons.upRollover);
    this.minUpButton.setPressedIcon(Icons.upPressed);
    this.minUpButton.setLocation(this.buttonX, this.rowY + ((this.rowHeight - (this.buttonSize / 2)) / 2));
    this.minUpButton.setSize(this.buttonSize / 2, this.buttonSize / 2);
    this.minUpButton.addMouseListener(new PressHoldListenerW(this));
    this.minDownButton.setBorder(null);
    this.minDownButton.setName(stringTable[15]);
    this.minDownButton.setToolTipText(stringTable[21]);
    this.minDownButton.setFocusable(false);
    this.minDownButton.setContentAreaFilled(false);
    this.minDownButton.setIcon(Icons.downIcon);
    this.minDownButton.setRolloverIcon(Icons.downRollover);
    this.minDownButton.setPressedIcon(Icons.downPressed);
    this.minDownButton.setLocation(this.buttonX + (this.buttonSize / 2), this.rowY + ((this.rowHeight - (this.buttonSize / 2)) / 2));
    this.minDownButton.setSize(this.buttonSize / 2, this.buttonSize / 2);
    this.minDownButton.addMouseListener(new PressHoldListenerX(this));
    this.minUnitLabel.setSize(this.unitWidth, this.rowHeight);
    this.minUnitLabel.setLocation(this.unitX, this.rowY);
    this.minUnitLabel.setOpaque(false);
    this.minUnitLabel.setFont(Theme.baseFont);
    this.minUnitLabel.setHorizontalAlignment(2);
    add(this.minLabel);
    add(this.minField);
    add(this.minUnitLabel);
    add(this.minUpButton);
    add(this.minDownButton);
    this.rowY += this.rowHeight;
    this.maxLabel.setSize(this.fieldWidth, this.rowHeight);
    this.maxLabel.setLocation(this.marginX, this.rowY);
    this.maxLabel.setOpaque(false);
    this.maxLabel.setFont(Theme.baseFont);
    this.fillButton.setBorder(null);
    this.fillButton.setToolTipText(stringTable[2]);
    this.fillButton.setFocusable(false);
    this.fillButton.setContentAreaFilled(false);
    this.fillButton.setIcon(Icons.lockedIcon);
    this.fillButton.setLocation(this.marginX + this.fieldWidth - 22, this.rowY + 6);
    this.fillButton.setSize(12, 12);
    this.maxField.setSize(this.fieldWidth - this.buttonSize, this.rowHeight);
    this.maxField.setLocation(this.fieldX, this.rowY);
    this.maxField.setFont(Theme.baseFont);
    this.maxField.setHorizontalAlignment(4);
    this.maxField.addFocusListener(this);
    this.savedBorder = this.maxField.getBorder();
    this.maxField.addKeyListener(this);
    this.maxUpButton.setBorder(null);
    this.maxUpButton.setName(stringTable[20]);
    this.maxUpButton.setToolTipText(stringTable[34]);
    this.maxUpButton.setFocusable(false);
    this.maxUpButton.setContentAreaFilled(false);
    this.maxUpButton.setIcon(Icons.upIcon);
    this.maxUpButton.setRolloverIcon(Icons.upRollover);
    this.maxUpButton.setPressedIcon(Icons.upPressed);
    this.maxUpButton.setLocation(this.buttonX, this.rowY + ((this.rowHeight - (this.buttonSize / 2)) / 2));
    this.maxUpButton.setSize(this.buttonSize / 2, this.buttonSize / 2);
    this.maxUpButton.addMouseListener(new PressHoldListenerY(this));
    this.maxDownButton.setBorder(null);
    this.maxDownButton.setName(stringTable[17]);
    this.maxDownButton.setToolTipText(stringTable[4]);
    this.maxDownButton.setFocusable(false);
    this.maxDownButton.setContentAreaFilled(false);
    this.maxDownButton.setIcon(Icons.downIcon);
    this.maxDownButton.setRolloverIcon(Icons.downRollover);
    this.maxDownButton.setPressedIcon(Icons.downPressed);
    this.maxDownButton.setLocation(this.buttonX + (this.buttonSize / 2), this.rowY + ((this.rowHeight - (this.buttonSize / 2)) / 2));
    this.maxDownButton.setSize(this.buttonSize / 2, this.buttonSize / 2);
    this.maxDownButton.addMouseListener(new MaxDownListener(this));
    this.maxUnitLabel.setSize(this.unitWidth, this.rowHeight);
    this.maxUnitLabel.setLocation(this.unitX, this.rowY);
    this.maxUnitLabel.setOpaque(false);
    this.maxUnitLabel.setFont(Theme.baseFont);
    this.maxUnitLabel.setHorizontalAlignment(2);
    add(this.maxLabel);
    add(this.fillButton, null);
    add(this.maxField);
    add(this.maxUnitLabel);
    add(this.maxUpButton);
    add(this.maxDownButton);
    this.rowY += this.rowHeight;
    this.stepLabel.setSize(this.fieldWidth, this.rowHeight);
    this.stepLabel.setLocation(this.marginX, this.rowY);
    this.stepLabel.setOpaque(false);
    this.stepLabel.setFont(Theme.baseFont);
    this.stepField.setSize(this.fieldWidth - this.buttonSize, this.rowHeight);
    this.stepField.setLocation(this.fieldX, this.rowY);
    this.stepField.setFont(Theme.baseFont);
    this.stepField.setHorizontalAlignment(4);
    this.stepField.addFocusListener(this);
    this.stepField.addKeyListener(this);
    this.stepUpButton.setBorder(null);
    this.stepUpButton.setName(stringTable[14]);
    this.stepUpButton.setToolTipText(stringTable[34]);
    this.stepUpButton.setFocusable(false);
    this.stepUpButton.setContentAreaFilled(false);
    this.stepUpButton.setIcon(Icons.upIcon);
    this.stepUpButton.setRolloverIcon(Icons.upRollover);
    this.stepUpButton.setPressedIcon(Icons.upPressed);
    this.stepUpButton.setLocation(this.buttonX, this.rowY + ((this.rowHeight - (this.buttonSize / 2)) / 2));
    this.stepUpButton.setSize(this.buttonSize / 2, this.buttonSize / 2);
    this.stepUpButton.addMouseListener(new StepUpListener(this));
    this.stepDownButton.setBorder(null);
    this.stepDownButton.setName(stringTable[8]);
    this.stepDownButton.setToolTipText(stringTable[4]);
    this.stepDownButton.setFocusable(false);
    this.stepDownButton.setContentAreaFilled(false);
    this.stepDownButton.setIcon(Icons.downIcon);
    this.stepDownButton.setRolloverIcon(Icons.downRollover);
    this.stepDownButton.setPressedIcon(Icons.downPressed);
    this.stepDownButton.setLocation(this.buttonX + (this.buttonSize / 2), this.rowY + ((this.rowHeight - (this.buttonSize / 2)) / 2));
    this.stepDownButton.setSize(this.buttonSize / 2, this.buttonSize / 2);
    this.stepDownButton.addMouseListener(new StepDownListener(this));
    this.stepUnitLabel.setSize(this.unitWidth, this.rowHeight);
    this.stepUnitLabel.setLocation(this.unitX, this.rowY);
    this.stepUnitLabel.setOpaque(false);
    this.stepUnitLabel.setFont(Theme.baseFont);
    this.stepUnitLabel.setHorizontalAlignment(2);
    add(this.stepLabel);
    add(this.stepField);
    add(this.stepUnitLabel);
    add(this.stepUpButton);
    add(this.stepDownButton);
    this.rowY += this.rowHeight;
    this.resultLabel.setSize(this.labelWidth, this.rowHeight);
    this.resultLabel.setLocation(this.marginX, this.rowY);
    this.resultLabel.setOpaque(false);
    this.resultLabel.setFont(Theme.baseFont);
    this.resultValue.setSize(this.fieldWidth - this.buttonSize, this.rowHeight);
    this.resultValue.setLocation(this.fieldX, this.rowY);
    this.resultValue.setFont(Theme.baseFont);
    this.resultValue.setHorizontalAlignment(4);
    add(this.resultLabel);
    add(this.resultValue);
    this.rowY += this.rowHeight;
    this.infoLabel.setSize(this.labelWidth, this.rowHeight);
    this.infoLabel.setLocation(this.marginX, this.rowY);
    this.infoLabel.setOpaque(false);
    this.infoLabel.setFont(Theme.baseFont);
    this.infoValue.setSize(this.fieldWidth - this.buttonSize, this.rowHeight);
    this.infoValue.setLocation(this.fieldX, this.rowY);
    this.infoValue.setFont(Theme.baseFont);
    this.infoValue.setHorizontalAlignment(4);
    this.infoUnitLabel.setSize(this.unitWidth, this.rowHeight);
    this.infoUnitLabel.setLocation(this.unitX, this.rowY);
    this.infoUnitLabel.setOpaque(false);
    this.infoUnitLabel.setFont(Theme.baseFont);
    this.infoUnitLabel.setHorizontalAlignment(2);
    add(this.infoLabel);
    add(this.infoValue);
    add(this.infoUnitLabel);
  }

  public void refresh() {
    this.updating = true;
    fillCombo();
    int convertUnits = AppUtils.getInteger(this.model.viewSettings.settings, stringTable[27], 0).intValue();
    int decimals = this.model.viewSettings.decimalsFor(stringTable[27]);
    String unitName = this.model.viewSettings.unitFor(stringTable[27]);
    double minValue = this.model.upperLayer.primary;
    double maxValue = this.model.upperLayer.secondary;
    if (convertUnits != 0) {
      minValue = NumericUtils.feetToMeters(minValue);
      maxValue = NumericUtils.feetToMeters(maxValue);
    }
    this.minField.setText(AppUtils.formatDouble(minValue, decimals));
    this.maxField.setText(AppUtils.formatDouble(maxValue, decimals));
    this.minUnitLabel.setText(String.valueOf(unitName) + stringTable[36]);
    this.maxUnitLabel.setText(String.valueOf(unitName) + stringTable[25]);
    double result = this.model.upperLayer.sampleCountFor(minValue, maxValue);
    this.resultValue.setText(AppUtils.formatDouble(result, 3));
    this.infoValue.setText(AppUtils.formatDouble(this.model.upperLayer.sampleCountFor(minValue), 1));
    this.infoUnitLabel.setText(String.valueOf(stringTable[16]) + unitName);
    int convertStepUnits = AppUtils.getInteger(this.model.viewSettings.settings, stringTable[31], 0).intValue();
    int stepDecimals = this.model.viewSettings.decimalsFor(stringTable[31]);
    double stepValue = this.model.upperLayer.weight;
    if (convertStepUnits != 0) {
      stepValue = NumericUtils.kilometersToMeters(stepValue);
    }
    this.stepField.setText(AppUtils.formatDouble(stepValue, stepDecimals));
    this.stepUnitLabel.setText(this.model.viewSettings.unitFor(stringTable[31]));
    validateFields();
    this.updating = false;
    updateResultStyle(result);
  }

  public void fillCombo() {
    boolean empty = Flags.getBuffer() == null;
    this.updating = true;
    this.combo.removeAllItems();
    int index = 0;
    boolean checkBounds = !empty;
    while (true) {
      Object item;
      if (checkBounds) {
        if (index < this.model.materialLibrary.names.size()) {
          checkBounds = false;
          continue;
        }
        item = this.model.materialLibrary.names;
        if (!empty) {
          if (this.model.materialLibrary.names.contains(this.model.upperLayer.samples)) {
            this.combo.setSelectedItem(this.model.upperLayer.samples);
            if (empty) {
              this.model.upperLayer.samples = (String) this.model.materialLibrary.names.firstElement();
              this.combo.setSelectedItem(this.model.upperLayer.samples);
            }
          } else {
            this.model.upperLayer.samples = (String) this.model.materialLibrary.names.firstElement();
            this.model.upperLayer.times = this.model.materialLibrary.getEntry(this.model.upperLayer.samples);
            this.combo.setSelectedItem(this.model.upperLayer.samples);
          }
          this.combo.setToolTipText(this.model.upperLayer.samples);
          this.updating = false;
          return;
        }
      } else {
        item = this.model.materialLibrary.names.get(index);
      }
      this.combo.addItem((String) item);
      index++;
      checkBounds = true;
    }
  }

  private void updateResultStyle(double result) {
    boolean empty = Flags.getBuffer() == null;
    style: {
      if (this.model.upperLayer.offset) {
        this.maxField.setEditable(false);
        this.maxField.setBorder(null);
        this.maxField.setOpaque(false);
        this.fillButton.setIcon(Icons.lockedIcon);
        this.fillButton.setRolloverIcon(Icons.lockedRollover);
        this.fillButton.setToolTipText(stringTable[22]);
        this.maxUpButton.setVisible(false);
        this.maxDownButton.setVisible(false);
        if (!empty) {
          break style;
        }
      }
      this.maxField.setEditable(true);
      this.maxField.setBorder(this.savedBorder);
      this.maxField.setOpaque(true);
      this.fillButton.setIcon(Icons.unlockedIcon);
      this.fillButton.setRolloverIcon(Icons.unlockedRollover);
      this.fillButton.setToolTipText(stringTable[1]);
      this.maxUpButton.setVisible(true);
      this.maxDownButton.setVisible(true);
    }
    if (result < 0.0d || result > 0.5d) {
      this.resultValue.setForeground(Color.RED);
      this.resultValue.setToolTipText(stringTable[32]);
      if (!empty) {
        return;
      }
    }
    this.resultValue.setForeground(Color.BLACK);
    this.resultValue.setToolTipText(stringTable[18]);
  }

  private void commitIfValid() {
    if ((checkInput() ? 1 : 0) == 0) {
      return;
    }
    this.model.refreshView();
    this.modified = false;
  }

  public boolean checkInput() {
    if ((validateFields() ? 1 : 0) == 0) {
      return false;
    }
    this.model.upperLayer.samples = (String) this.combo.getSelectedItem();
    this.model.upperLayer.times = this.model.materialLibrary.getEntry(this.model.upperLayer.samples);
    double minValue = Double.valueOf(this.minField.getText()).doubleValue();
    double maxValue = Double.valueOf(this.maxField.getText()).doubleValue();
    if (AppUtils.getInteger(this.model.viewSettings.settings, stringTable[27], 0).intValue() != 0) {
      minValue = NumericUtils.metersToFeet(minValue);
      maxValue = NumericUtils.metersToFeet(maxValue);
    }
    int convertUnits = AppUtils.getInteger(this.model.viewSettings.settings, stringTable[31], 0).intValue();
    double stepValue = Double.valueOf(this.stepField.getText()).doubleValue();
    if (convertUnits != 0) {
      stepValue = NumericUtils.metersToKilometers(stepValue);
    }
    this.model.upperLayer.primary = minValue;
    this.model.upperLayer.secondary = maxValue;
    this.model.upperLayer.weight = stepValue;
    this.model.upperLayer.dirty = true;
    return true;
  }

  private boolean validateFields() {
    boolean empty = Flags.getBuffer() == null;
    boolean isValid = true;
    double minLimit = this.model.viewSettings.minLimit(stringTable[27]) * 2.0d;
    double maxLimit = this.model.viewSettings.maxLimit(stringTable[27]) * 2.0d;
    int decimals = this.model.viewSettings.decimalsFor(stringTable[27]);
    double validatedValue = Defaults.defaultValue;
    try {
      double minValue = Double.valueOf(this.minField.getText()).doubleValue();
      this.minField.setBackground(Color.WHITE);
      checkMin: {
        if (minValue <= minLimit) {
          this.minField.setText(AppUtils.formatDouble(minLimit, decimals));
          this.minField.setFont(Theme.emphasisFont);
          if (!empty) {
            break checkMin;
          }
        }
        if (minValue >= maxLimit) {
          this.minField.setText(AppUtils.formatDouble(maxLimit, decimals));
          this.minField.setFont(Theme.emphasisFont);
          if (!empty) {
            break checkMin;
          }
        }
        this.minField.setFont(Theme.baseFont);
      }
    } catch (Exception e3) {
      this.minField.setBackground(Color.RED);
      this.minField.setFont(Theme.emphasisFont);
      isValid = false;
    }
    // The upper bound is only checked while it is editable
    if (!this.model.upperLayer.offset) {
      validatedValue = Defaults.defaultValue;
      try {
        double maxValue = Double.valueOf(this.maxField.getText()).doubleValue();
        this.maxField.setBackground(Color.WHITE);
        checkMax: {
          if (maxValue <= minLimit) {
            this.maxField.setText(AppUtils.formatDouble(minLimit, decimals));
            this.maxField.setFont(Theme.emphasisFont);
            if (!empty) {
              break checkMax;
            }
          }
          if (maxValue >= maxLimit) {
            this.maxField.setText(AppUtils.formatDouble(maxLimit, decimals));
            this.maxField.setFont(Theme.emphasisFont);
            if (!empty) {
              break checkMax;
            }
          }
          this.maxField.setFont(Theme.baseFont);
        }
      } catch (Exception e) {
        this.maxField.setBackground(Color.RED);
        this.maxField.setFont(Theme.emphasisFont);
        isValid = false;
      }
    }
    double stepMinLimit = this.model.viewSettings.minLimit(stringTable[31]);
    String comboSelected = (String) this.combo.getSelectedItem();
    double recLimit = this.model.viewSettings.valueOf(this.model.materialLibrary.getEntry(comboSelected));
    int stepDecimals = this.model.viewSettings.decimalsFor(stringTable[31]);
    double validatedStep = Defaults.defaultValue;
    try {
      double stepValue = Double.valueOf(this.stepField.getText()).doubleValue();
      this.stepField.setBackground(Color.WHITE);
      if (stepValue <= stepMinLimit) {
        this.stepField.setText(AppUtils.formatDouble(stepMinLimit, stepDecimals));
        this.stepField.setFont(Theme.emphasisFont);
        if (!empty) {
          return isValid;
        }
      }
      if (stepValue >= recLimit) {
        this.stepField.setText(AppUtils.formatDouble(recLimit, stepDecimals));
        this.stepField.setFont(Theme.emphasisFont);
        if (!empty) {
          return isValid;
        }
      }
      this.stepField.setFont(Theme.baseFont);
      return isValid;
    } catch (Exception e2) {
      this.stepField.setBackground(Color.RED);
      this.stepField.setFont(Theme.emphasisFont);
      return false;
    }
  }

  private void adjustValue(String control, String direction) {
    boolean empty = Flags.getBuffer() == null;
    try {
      adjust: {
        if (control.equals(stringTable[0])) {
          double step = this.model.viewSettings.step(stringTable[5]) * 2.0d;
          int decimals = this.model.viewSettings.decimalsFor(stringTable[27]);
          Double currentValue = Double.valueOf(this.minField.getText());
          if (direction.equals(stringTable[3])) {
            currentValue = Double.valueOf(currentValue.doubleValue() + step);
            if (empty) {
              currentValue = Double.valueOf(currentValue.doubleValue() - step);
            }
          } else {
            currentValue = Double.valueOf(currentValue.doubleValue() - step);
          }
          this.minField.setText(AppUtils.formatDouble(currentValue.doubleValue(), decimals));
          if (!empty) {
            break adjust;
          }
        }
        if (control.equals(stringTable[29])) {
          double step2 = this.model.viewSettings.step(stringTable[27]) * 2.0d;
          int decimals2 = this.model.viewSettings.decimalsFor(stringTable[27]);
          Double currentValue2 = Double.valueOf(this.maxField.getText());
          if (direction.equals(stringTable[9])) {
            currentValue2 = Double.valueOf(currentValue2.doubleValue() + step2);
            if (empty) {
              currentValue2 = Double.valueOf(currentValue2.doubleValue() - step2);
            }
          } else {
            currentValue2 = Double.valueOf(currentValue2.doubleValue() - step2);
          }
          this.maxField.setText(AppUtils.formatDouble(currentValue2.doubleValue(), decimals2));
          if (!empty) {
            break adjust;
          }
        }
        if (control.equals(stringTable[35])) {
          double step3 = this.model.viewSettings.step(stringTable[31]);
          int decimals3 = this.model.viewSettings.decimalsFor(stringTable[31]);
          Double currentValue3 = Double.valueOf(this.stepField.getText());
          if (direction.equals(stringTable[9])) {
            currentValue3 = Double.valueOf(currentValue3.doubleValue() + step3);
            if (empty) {
              currentValue3 = Double.valueOf(currentValue3.doubleValue() - step3);
            }
          } else {
            currentValue3 = Double.valueOf(currentValue3.doubleValue() - step3);
          }
          this.stepField.setText(AppUtils.formatDouble(currentValue3.doubleValue(), decimals3));
        }
      }
      commitIfValid();
    } catch (Exception e) {
    }
  }

  private void toggleMode() {
    boolean wasOffset = this.model.upperLayer.offset;
    this.model.upperLayer.offset = !wasOffset;
    commitIfValid();
  }

  @Override
  public void focusGained(FocusEvent e) {
    JTextField field = (JTextField) e.getSource();
    try {
      if (field.isEnabled()) {
        field.selectAll();
      }
    } catch (Exception e2) {
    }
  }

  @Override
  public void focusLost(FocusEvent e) {
  }

  @Override
  public void keyTyped(KeyEvent e) {
    JTextField field = (JTextField) e.getSource();
    char ch = e.getKeyChar();
    if (String.valueOf(ch).equals("\n")) {
      return;
    }
    field.setBackground(Color.YELLOW);
    this.modified = true;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() != 10) {
      return;
    }
    commitIfValid();
  }

  @Override
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() != 10) {
      return;
    }
    JTextField field = (JTextField) e.getSource();
    if (field.isEnabled()) {
      field.selectAll();
    }
  }

  void onAction(ActionEvent e) {
    if (this.updating) {
      return;
    }
    commitIfValid();
  }

  static void adjustValueOf(BrowserPanel buffer, String control, String direction) {
    buffer.adjustValue(control, direction);
  }

  static void toggleModeOf(BrowserPanel panel) {
    panel.toggleMode();
  }

  // Decodes the string table: two encoded blocks of length-prefixed chunks, each XORed with its own seed
  static {
    String[] strArr = new String[37];
    int i = 0;
    String str = "";
    int length = "".length();
    char c = '\u0005';
    int i3 = -1;
    int seed = 101;
    boolean firstBlock = true;
    while (true) {
      i3++;
      char[] charArray = str.substring(i3, i3 + c).toCharArray();
      int i8 = 0;
      do {
        int key;
        switch (i8 % 7) {
          case 0:
            key = 58;
            break;
          case 1:
            key = 86;
            break;
          case 2:
            key = 102;
            break;
          case 3:
            key = 118;
            break;
          case 4:
            key = 71;
            break;
          case 5:
            key = 114;
            break;
          default:
            key = 67;
            break;
        }
        charArray[i8] = (char) (charArray[i8] ^ (seed ^ key));
        i8++;
      } while (i8 < charArray.length);
      strArr[i++] = new String(charArray).intern();
      i3 += c;
      if (i3 < length) {
        c = str.charAt(i3);
        continue;
      }
      if (!firstBlock) {
        break;
      }
      str = "";
      length = "".length();
      c = '\u0007';
      i3 = -1;
      seed = 21;
      firstBlock = false;
    }
    stringTable = strArr;
  }

  private static Exception wrapException(Exception e) {
    return e;
  }
}
