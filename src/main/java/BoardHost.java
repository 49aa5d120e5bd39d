/*
 * Builds a fixed-position Swing panel that edits three numeric values of the model's upper layer
 * (first, second, third) plus a catalog item chosen in a combo box, and shows two values derived
 * from them. loadFromModel pulls the values from the MainFrame model, converts units for display,
 * and lets validateFields clamp or flag the text. Edits go back through commit, which calls
 * readInputs to validate, convert back and store the values, then asks the model to refresh
 * everything. adjustValue, toggleLock, the Enter key handler and the repeat tick each call commit.
 * The ignoreEvents flag is shared with event handlers so they stay quiet while fields are filled
 * by code.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Registers itself as focus and key listener on its three text fields only, so the handlers below
 * can cast every event source to JTextField; all captions and tooltips are taken from the labels
 * table built by the static initializer.
 */
public class BoardHost extends JPanel implements FocusListener, KeyListener {
   MainFrame model;
   Border savedBorder;
   /**
    * Starts true so onRepeatTick does nothing until the first loadFromModel has finished filling
    * the fields.
    */
   boolean ignoreEvents=true;
   /**
    * Set by keyTyped on any non-Enter character and cleared only by a commit whose readInputs
    * succeeds.
    */
   boolean edited=false;
   String pendingText=null;
   Action repeatAction=new SplitBoardCellAction(this);
   /**
    * Fires repeatAction every 100 ms once started; buildLayout sets a longer 200 ms delay before
    * the first tick.
    */
   Timer   repeatTimer=new Timer(100,repeatAction);
   /**
    * One action instance is shared by all six step buttons.
    */
   Action stepAction=new CellButtonAction(this);
   JLabel nameLabel=new JLabel(labels[9]);
   JComboBox nameCombo=new JComboBox();
   JLabel amountLabel=new JLabel(labels[35]);
   JTextField amountField=new JTextField();
   JLabel amountUnitLabel=new JLabel(labels[10]);
   JButton amountUpButton=new JButton(stepAction);
   JButton amountDownButton=new JButton(stepAction);
   JLabel rateLabel=new JLabel(labels[4]);
   JTextField rateField=new JTextField();
   JLabel rateUnitLabel=new JLabel(labels[16]);
   JButton rateUpButton=new JButton(stepAction);
   JButton rateDownButton=new JButton(stepAction);
   Action toggleAction=new RefreshBoardAction(this);
   JButton toggleButton=new JButton(toggleAction);
   JLabel limitLabel=new JLabel(labels[30]);
   JTextField limitField=new JTextField();
   JLabel limitUnitLabel=new JLabel(labels[11]);
   JButton limitUpButton=new JButton(stepAction);
   JButton limitDownButton=new JButton(stepAction);
   JLabel totalLabel=new JLabel(labels[14]);
   JLabel totalValueLabel=new JLabel();
   JLabel resultLabel=new JLabel(labels[17]);
   JLabel resultValueLabel=new JLabel();
   JLabel resultUnitLabel=new JLabel(labels[1]);
   /**
    * Pixel sizes for the absolute layout; rowY is advanced by buildLayout as each row is placed,
    * so buildLayout must run only once.
    */
   int labelWidth=70,fieldWidth=80,unitWidth=36,rowHeight=18;
   int rowY=20,marginX=10,buttonSize=24;
   /**
    * With these values fieldX=80 and buttonX=80+80-24=136, so a text field 56 wide ends exactly
    * where its two 12-pixel step buttons begin.
    */
   int fieldX=marginX+labelWidth,buttonX=fieldX+fieldWidth-buttonSize;
   /**
    * unitX=160, just right of the down button that spans 148 to 160.
    */
   int unitX=buttonX+buttonSize;
   public BoardHost(MainFrame model) {
      this.model=model;
      setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),labels[33],TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,Theme.boldFont));
      // No layout manager, so every child needs the explicit size and location set in buildLayout
      // or it will not appear.
      this.setLayout(null);
      // Any exception from building the layout is rethrown unchecked, so construction fails
      // instead of returning a half-built panel.
      try { buildLayout(); } catch(Exception ex) { throw new RuntimeException(ex); }
   }
   private void buildLayout() {
      repeatTimer.setInitialDelay(200);
      nameLabel.setSize(labelWidth,rowHeight); nameLabel.setLocation(marginX,rowY);
      nameLabel.setOpaque(false); nameLabel.setFont(Theme.plainFont);
      nameCombo.setSize(fieldWidth,rowHeight); nameCombo.setLocation(fieldX,rowY);
      nameCombo.setFont(Theme.plainFont); nameCombo.addActionListener(new EventYActionListener(this));
      add(nameLabel); add(nameCombo);
      // The first row advances by one extra pixel, giving row tops of 20, 39, 57, 75, 93 and 111.
      rowY=rowY+rowHeight+1;
      amountLabel.setSize(labelWidth,rowHeight); amountLabel.setLocation(marginX,rowY);
      amountLabel.setOpaque(false); amountLabel.setFont(Theme.plainFont);
      amountField.setSize(fieldWidth-buttonSize,rowHeight); amountField.setLocation(fieldX,rowY);
      amountField.setFont(Theme.plainFont); amountField.setHorizontalAlignment(SwingConstants.RIGHT);
      amountField.addFocusListener(this); amountField.addKeyListener(this);
      // Step buttons are not focusable, so clicking one leaves focus and selection in the text
      // field being stepped.
      amountUpButton.setBorder(null); amountUpButton.setName(labels[15]);
      amountUpButton.setToolTipText(labels[12]); amountUpButton.setFocusable(false);
      amountUpButton.setContentAreaFilled(false);
      amountUpButton.setIcon(Icons.upIcon); amountUpButton.setRolloverIcon(Icons.upRolloverIcon);
      amountUpButton.setPressedIcon(Icons.upPressedIcon);
      // Centers the 12-pixel button in the 18-pixel row: rowY+(18-12)/2 puts it 3 pixels below the
      // row top.
      amountUpButton.setLocation(buttonX,rowY+(rowHeight-(buttonSize/2))/2);
      amountUpButton.setSize(buttonSize/2,buttonSize/2);
      amountUpButton.addMouseListener(new SlotFifteenMouseListener(this));
      amountDownButton.setBorder(null); amountDownButton.setName(labels[36]);
      amountDownButton.setToolTipText(labels[32]); amountDownButton.setFocusable(false);
      amountDownButton.setContentAreaFilled(false);
      amountDownButton.setIcon(Icons.downIcon); amountDownButton.setRolloverIcon(Icons.downRolloverIcon);
      amountDownButton.setPressedIcon(Icons.downPressedIcon);
      amountDownButton.setLocation(buttonX+(buttonSize/2),rowY+(rowHeight-(buttonSize/2))/2);
      amountDownButton.setSize(buttonSize/2,buttonSize/2);
      amountDownButton.addMouseListener(new SlotSixteenMouseListener(this));
      amountUnitLabel.setSize(unitWidth,rowHeight); amountUnitLabel.setLocation(unitX,rowY);
      amountUnitLabel.setOpaque(false); amountUnitLabel.setFont(Theme.plainFont);
      amountUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
      add(amountLabel); add(amountField); add(amountUnitLabel);
      add(amountUpButton); add(amountDownButton);
      rowY=rowY+rowHeight;
      // The rate caption is fieldWidth wide, not labelWidth, so the small lock toggle placed at
      // x=68 lies inside the caption's area.
      rateLabel.setSize(fieldWidth,rowHeight); rateLabel.setLocation(marginX,rowY);
      rateLabel.setOpaque(false); rateLabel.setFont(Theme.plainFont);
      toggleButton.setBorder(null); toggleButton.setToolTipText(labels[3]);
      toggleButton.setFocusable(false); toggleButton.setContentAreaFilled(false);
      toggleButton.setIcon(Icons.lockedIcon);
      toggleButton.setLocation(marginX+fieldWidth-22,rowY+6);
      toggleButton.setSize(12,12);
      rateField.setSize(fieldWidth-buttonSize,rowHeight); rateField.setLocation(fieldX,rowY);
      rateField.setFont(Theme.plainFont); rateField.setHorizontalAlignment(SwingConstants.RIGHT);
      // Keeps the field's original border because the locked state removes it, and
      // updateFieldStates restores this one on unlock.
      rateField.addFocusListener(this); savedBorder=rateField.getBorder();
      rateField.addKeyListener(this);
      rateUpButton.setBorder(null); rateUpButton.setName(labels[18]);
      rateUpButton.setToolTipText(labels[24]); rateUpButton.setFocusable(false);
      rateUpButton.setContentAreaFilled(false);
      rateUpButton.setIcon(Icons.upIcon); rateUpButton.setRolloverIcon(Icons.upRolloverIcon);
      rateUpButton.setPressedIcon(Icons.upPressedIcon);
      rateUpButton.setLocation(buttonX,rowY+(rowHeight-(buttonSize/2))/2);
      rateUpButton.setSize(buttonSize/2,buttonSize/2);
      rateUpButton.addMouseListener(new SlotSeventeenMouseListener(this));
      rateDownButton.setBorder(null); rateDownButton.setName(labels[6]);
      rateDownButton.setToolTipText(labels[34]); rateDownButton.setFocusable(false);
      rateDownButton.setContentAreaFilled(false);
      rateDownButton.setIcon(Icons.downIcon); rateDownButton.setRolloverIcon(Icons.downRolloverIcon);
      rateDownButton.setPressedIcon(Icons.downPressedIcon);
      rateDownButton.setLocation(buttonX+(buttonSize/2),rowY+(rowHeight-(buttonSize/2))/2);
      rateDownButton.setSize(buttonSize/2,buttonSize/2);
      rateDownButton.addMouseListener(new RateDownListener(this));
      rateUnitLabel.setSize(unitWidth,rowHeight); rateUnitLabel.setLocation(unitX,rowY);
      rateUnitLabel.setOpaque(false); rateUnitLabel.setFont(Theme.plainFont);
      rateUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
      add(rateLabel); add(toggleButton,null); add(rateField); add(rateUnitLabel);
      add(rateUpButton); add(rateDownButton);
      rowY=rowY+rowHeight;
      limitLabel.setSize(fieldWidth,rowHeight); limitLabel.setLocation(marginX,rowY);
      limitLabel.setOpaque(false); limitLabel.setFont(Theme.plainFont);
      limitField.setSize(fieldWidth-buttonSize,rowHeight); limitField.setLocation(fieldX,rowY);
      limitField.setFont(Theme.plainFont); limitField.setHorizontalAlignment(SwingConstants.RIGHT);
      limitField.addFocusListener(this); limitField.addKeyListener(this);
      limitUpButton.setBorder(null); limitUpButton.setName(labels[5]);
      limitUpButton.setToolTipText(labels[24]); limitUpButton.setFocusable(false);
      limitUpButton.setContentAreaFilled(false);
      limitUpButton.setIcon(Icons.upIcon); limitUpButton.setRolloverIcon(Icons.upRolloverIcon);
      limitUpButton.setPressedIcon(Icons.upPressedIcon);
      limitUpButton.setLocation(buttonX,rowY+(rowHeight-(buttonSize/2))/2);
      limitUpButton.setSize(buttonSize/2,buttonSize/2);
      limitUpButton.addMouseListener(new LimitUpListener(this));
      limitDownButton.setBorder(null); limitDownButton.setName(labels[8]);
      limitDownButton.setToolTipText(labels[34]); limitDownButton.setFocusable(false);
      limitDownButton.setContentAreaFilled(false);
      limitDownButton.setIcon(Icons.downIcon); limitDownButton.setRolloverIcon(Icons.downRolloverIcon);
      limitDownButton.setPressedIcon(Icons.downPressedIcon);
      limitDownButton.setLocation(buttonX+(buttonSize/2),rowY+(rowHeight-(buttonSize/2))/2);
      limitDownButton.setSize(buttonSize/2,buttonSize/2);
      limitDownButton.addMouseListener(new LimitDownListener(this));
      limitUnitLabel.setSize(unitWidth,rowHeight); limitUnitLabel.setLocation(unitX,rowY);
      limitUnitLabel.setOpaque(false); limitUnitLabel.setFont(Theme.plainFont);
      limitUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
      add(limitLabel); add(limitField); add(limitUnitLabel);
      add(limitUpButton); add(limitDownButton);
      rowY=rowY+rowHeight;
      totalLabel.setSize(labelWidth,rowHeight); totalLabel.setLocation(marginX,rowY);
      totalLabel.setOpaque(false); totalLabel.setFont(Theme.plainFont);
      // Read-only value labels use the text-field width of 56 and right alignment so their numbers
      // line up with the editable fields above.
      totalValueLabel.setSize(fieldWidth-buttonSize,rowHeight); totalValueLabel.setLocation(fieldX,rowY);
      totalValueLabel.setFont(Theme.plainFont); totalValueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      add(totalLabel); add(totalValueLabel);
      rowY=rowY+rowHeight;
      resultLabel.setSize(labelWidth,rowHeight); resultLabel.setLocation(marginX,rowY);
      resultLabel.setOpaque(false); resultLabel.setFont(Theme.plainFont);
      resultValueLabel.setSize(fieldWidth-buttonSize,rowHeight); resultValueLabel.setLocation(fieldX,rowY);
      resultValueLabel.setFont(Theme.plainFont); resultValueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      resultUnitLabel.setSize(unitWidth,rowHeight); resultUnitLabel.setLocation(unitX,rowY);
      resultUnitLabel.setOpaque(false); resultUnitLabel.setFont(Theme.plainFont);
      resultUnitLabel.setHorizontalAlignment(SwingConstants.LEFT);
      add(resultLabel); add(resultValueLabel); add(resultUnitLabel);
   }
   /**
    * Copies model values into the panel: amount and rate share the unit settings keyed by
    * labels[29], and the limit uses those keyed by labels[28].
    */
   public void loadFromModel() {
      ignoreEvents=true;
      // populateNames sets ignoreEvents back to false before it returns, so the flag is already
      // false for the rest of this method.
      populateNames();
      Hashtable      settings=model.options.settings;
      int      units=UiHelper.getInteger(settings,labels[29],Integer.valueOf(0)).intValue();
      int      decimals=model.options.getDecimals(labels[29]);
      String   unit=model.options.getUnit(labels[29]);
      double   amount=model.upperLayer.first;
      double   rate=model.upperLayer.second;
      // A nonzero units setting converts the stored values for display; readInputs applies
      // Units.metersToFeet under the same setting on the way back.
      if(units!=0) {
         amount=Units.feetToMeters(amount); rate=Units.feetToMeters(rate);
      }
      amountField.setText(UiHelper.formatDouble(amount,decimals));
      rateField.setText(UiHelper.formatDouble(rate,decimals));
      amountUnitLabel.setText(unit+labels[13]);
      rateUnitLabel.setText(unit+labels[26]);
      // Both derived values are computed from the display values, after any conversion, and total
      // also decides the warning colour in updateFieldStates.
      double total=model.upperLayer.angleOf(amount,rate);
      totalValueLabel.setText(UiHelper.formatDouble(total,3));
      double result=model.upperLayer.computeResult(amount);
      resultValueLabel.setText(UiHelper.formatDouble(result,1));
      resultUnitLabel.setText(labels[19]+unit);
      units=UiHelper.getInteger(model.options.settings,labels[28],Integer.valueOf(0)).intValue();
      decimals=model.options.getDecimals(labels[28]);
      double limit=model.upperLayer.third;
      if(units!=0) limit=Units.kilometersToMeters(limit);
      limitField.setText(UiHelper.formatDouble(limit,decimals));
      limitUnitLabel.setText(model.options.getUnit(labels[28]));
      // Called here only to clamp and colour the freshly written text; its boolean result is not
      // used.
      validateFields();
      ignoreEvents=false;
      // Runs after the fields are filled, so lock visuals and the total's colour match the values
      // just loaded.
      updateFieldStates(total);
   }
   public void refresh() { loadFromModel(); }
   /**
    * Rebuilds the combo from the catalog names; changing the items can fire the combo's action
    * listener, which is why ignoreEvents is raised around the rebuild.
    */
   public void populateNames() {
      ignoreEvents=true;
      int flag_format=MainMenuBar.getFlowFlag();
      nameCombo.removeAllItems();
      for(int boardData=0;boardData<model.rockCatalog.names.size();boardData++) {
         String name=(String)model.rockCatalog.names.get(boardData);
         nameCombo.addItem(name);
      }
      // Only when the flow flag is 0 is the selection restored: a stored name missing from the
      // catalog is replaced by the first catalog name, and the model's item entry is looked up
      // again to match.
      if(flag_format==0) {
         if(model.rockCatalog.names.contains(model.upperLayer.itemName)) {
            nameCombo.setSelectedItem(model.upperLayer.itemName);
         } else {
            model.upperLayer.itemName=(String)model.rockCatalog.names.firstElement();
            nameCombo.setSelectedItem(model.upperLayer.itemName);
         }
         model.upperLayer.item=model.rockCatalog.getEntry(model.upperLayer.itemName);
         nameCombo.setToolTipText(model.upperLayer.itemName);
      }
      ignoreEvents=false;
   }
   /**
    * Sets lock visuals and the total's warning colour; the labeled block lets the locked branch
    * leave early without running the unlock steps.
    */
   private void updateFieldStates(double total) {
      int flag_format=MainMenuBar.getFlowFlag();
      lockState: {
         if(model.upperLayer.rateLocked) {
            // When locked, the rate field becomes a flat read-only label: no border, not opaque,
            // and its step buttons hidden.
            rateField.setEditable(false); rateField.setBorder(null);
            rateField.setOpaque(false); toggleButton.setIcon(Icons.lockedIcon);
            toggleButton.setRolloverIcon(Icons.lockedRolloverIcon);
            toggleButton.setToolTipText(labels[31]);
            rateUpButton.setVisible(false); rateDownButton.setVisible(false);
            if(flag_format==0) break lockState;
         }
         // Reached when the rate is unlocked, and also after the locked branch when the flow flag
         // is nonzero.
         rateField.setEditable(true); rateField.setBorder(savedBorder);
         rateField.setOpaque(true); toggleButton.setIcon(Icons.unlockedIcon);
         toggleButton.setRolloverIcon(Icons.unlockedRolloverIcon);
         toggleButton.setToolTipText(labels[7]);
         rateUpButton.setVisible(true); rateDownButton.setVisible(true);
      }
      // Only a total strictly between 0 and 0.5, or equal to either end, counts as in range; with
      // the flow flag at 0, a total of 0.62 returns here and stays red.
      if(total < 0 || total > 0.5) {
         totalValueLabel.setForeground(Color.RED);
         totalValueLabel.setToolTipText(labels[25]);
         if(flag_format==0) return;
      }
      totalValueLabel.setForeground(Color.BLACK);
      totalValueLabel.setToolTipText(labels[20]);
   }
   /**
    * Nothing is written to the model when readInputs fails, and edited then stays true.
    */
   private void commit() {
      if(!readInputs()) return;
      model.refreshAll();
      edited=false;
   }
   /**
    * Writes the panel back into the model and returns false without changing anything if
    * validateFields reports a field that does not parse.
    */
   public boolean readInputs() {
      if(!validateFields()) return false;
      model.upperLayer.itemName=(String)nameCombo.getSelectedItem();
      model.upperLayer.item=model.rockCatalog.getEntry(model.upperLayer.itemName);
      // Parses the text after validateFields has already rewritten any out-of-range value, so the
      // clamped number is what gets stored.
      double amount=Double.valueOf(amountField.getText()).doubleValue();
      double rate=Double.valueOf(rateField.getText()).doubleValue();
      int units=UiHelper.getInteger(model.options.settings,labels[29],Integer.valueOf(0)).intValue();
      if(units!=0) {
         amount=Units.metersToFeet(amount);
         rate=Units.metersToFeet(rate);
      }
      units=UiHelper.getInteger(model.options.settings,labels[28],Integer.valueOf(0)).intValue();
      double limit=Double.valueOf(limitField.getText()).doubleValue();
      if(units!=0) limit=Units.metersToKilometers(limit);
      // Values are stored in model units after the inverse conversions above, and changed marks
      // the layer as modified.
      model.upperLayer.first=amount;
      model.upperLayer.second=rate;
      model.upperLayer.third=limit;
      model.upperLayer.changed=true;
      return true;
   }
   /**
    * Checks each field in turn and returns false if any text fails to parse; values that parse but
    * fall outside the bounds are replaced with the bound, shown in bold, and still count as valid.
    */
   private boolean validateFields() {
      boolean      result=true;
      FormatSettings prefs=model.options;
      // Both bounds are doubled; if getMin gave 0.5, an amount typed as 0.8 would be rewritten to
      // 1.0 at the labels[29] decimal count.
      double minimum=2.0*prefs.getMin(labels[23]);
      double maximum=2.0*prefs.getMax(labels[29]);
      int      decimals=prefs.getDecimals(labels[29]);
      // This check reads getAlternateFlowFlag, not the getFlowFlag used by the other methods.
      int flag_format=MainMenuBar.getAlternateFlowFlag();
      double value;
      try {
         value=Double.valueOf(amountField.getText()).doubleValue();
         amountField.setBackground(Color.WHITE);
         amountCheck: {
            // The comparison is inclusive, so a value exactly at a bound is also rewritten and
            // turned bold.
            if(value<=minimum) {
               amountField.setText(UiHelper.formatDouble(minimum,decimals));
               amountField.setFont(Theme.boldFont);
               if(flag_format!=0) break amountCheck;
            }
            if(value>=maximum) {
               amountField.setText(UiHelper.formatDouble(maximum,decimals));
               amountField.setFont(Theme.boldFont);
               if(flag_format!=0) break amountCheck;
            }
            amountField.setFont(Theme.plainFont);
         }
      } catch(Exception ex) {
         // Text that Double.valueOf cannot parse, including an empty field, turns the field red
         // and makes the method return false.
         amountField.setBackground(Color.RED);
         amountField.setFont(Theme.boldFont);
         result=false;
      }
      // A locked rate field is not checked at all, so its text is never clamped or coloured while
      // locked.
      if(!model.upperLayer.rateLocked) {
         value=0;
         try {
            value=Double.valueOf(rateField.getText()).doubleValue();
            rateField.setBackground(Color.WHITE);
            rateCheck: {
               if(value<=minimum) {
                  rateField.setText(UiHelper.formatDouble(minimum,decimals));
                  rateField.setFont(Theme.boldFont);
                  if(flag_format!=0) break rateCheck;
               }
               if(value>=maximum) {
                  rateField.setText(UiHelper.formatDouble(maximum,decimals));
                  rateField.setFont(Theme.boldFont);
                  if(flag_format!=0) break rateCheck;
               }
               rateField.setFont(Theme.plainFont);
            }
         } catch(Exception ex) {
            rateField.setBackground(Color.RED);
            rateField.setFont(Theme.boldFont);
            result=false;
         }
      }
      prefs=model.options;
      // The limit's lower bound comes from the options, but its upper bound comes from the catalog
      // entry of the item currently selected in the combo.
      minimum=prefs.getMin(labels[21]);
      String name=(String)nameCombo.getSelectedItem();
      Hashtable item=model.rockCatalog.getEntry(name);
      maximum=model.options.getItemMaximum(item);
      decimals=model.options.getDecimals(labels[28]);
      value=0;
      try {
         value=Double.valueOf(limitField.getText()).doubleValue();
         limitField.setBackground(Color.WHITE);
         limitCheck: {
            if(value<=minimum) {
               limitField.setText(UiHelper.formatDouble(minimum,decimals));
               limitField.setFont(Theme.boldFont);
               if(flag_format!=0) break limitCheck;
            }
            if(value>=maximum) {
               limitField.setText(UiHelper.formatDouble(maximum,decimals));
               limitField.setFont(Theme.boldFont);
               if(flag_format!=0) break limitCheck;
            }
            limitField.setFont(Theme.plainFont);
         }
      } catch(Exception ex) {
         limitField.setBackground(Color.RED);
         limitField.setFont(Theme.boldFont);
         result=false;
      }
      // Several fields can be marked red in one call, because a failed parse does not stop the
      // later checks.
      return result;
   }
   /**
    * Steps one field by a configured amount and commits. The field is chosen by matching name
    * against three labels; any other name changes no field but still commits. A parse failure is
    * caught silently, and then the field text is left as it was and commit is skipped.
    */
   private void adjustValue(String name,String direction) {
      int flag_format=MainMenuBar.getFlowFlag();
      try {
         if(name.equals(labels[2])) {
            Double value;
            // Amount and rate move by twice the configured step; a step of 0.05 moves them by 0.1.
            double   stepSize=2*model.options.getStep(labels[29]);
            int      decimals=model.options.getDecimals(labels[29]);
            value=Double.valueOf(amountField.getText());
            if(direction.equals(labels[22])) {
               value=new Double(value.doubleValue()+stepSize);
               if(flag_format!=0) value=new Double(value.doubleValue()-stepSize);
            } else {
               // Any direction other than the matching up label steps down.
               value=new Double(value.doubleValue()-stepSize);
            }
            amountField.setText(UiHelper.formatDouble(value.doubleValue(),decimals));
         } else if(name.equals(labels[0])) {
            Double value;
            double   stepSize=2*model.options.getStep(labels[29]);
            int      decimals=model.options.getDecimals(labels[29]);
            value=Double.valueOf(rateField.getText());
            if(direction.equals(labels[27])) {
               value=new Double(value.doubleValue()+stepSize);
               if(flag_format!=0) value=new Double(value.doubleValue()-stepSize);
            } else {
               value=new Double(value.doubleValue()-stepSize);
            }
            rateField.setText(UiHelper.formatDouble(value.doubleValue(),decimals));
         } else if(name.equals(labels[28])) {
            Double value;
            // The limit uses its own step as configured, not doubled.
            double stepSize=model.options.getStep(labels[28]);
            int    decimals=model.options.getDecimals(labels[28]);
            value=Double.valueOf(limitField.getText());
            if(direction.equals(labels[27])) {
               value=new Double(value.doubleValue()+stepSize);
               if(flag_format!=0) value=new Double(value.doubleValue()-stepSize);
            } else {
               value=new Double(value.doubleValue()-stepSize);
            }
            limitField.setText(UiHelper.formatDouble(value.doubleValue(),decimals));
         }
         // commit validates again, so a step past a bound is clamped back to that bound before it
         // is stored.
         commit();
      } catch(Exception ex) { }
   }
   /**
    * Flips the lock and commits; commit leads to the model's refreshAll, and updateFieldStates
    * shows the new lock state only when loadFromModel next runs.
    */
   private void toggleLock() {
      model.upperLayer.rateLocked=!model.upperLayer.rateLocked;
      commit();
   }
   @Override
   public void focusGained(FocusEvent event) {
      // Selects the whole text on entry so that typing replaces the old value.
      JTextField source=(JTextField)event.getSource();
      try { if(source.isEnabled()) source.selectAll(); } catch(Exception ex) { }
   }
   @Override
   public void focusLost(FocusEvent event) { }
   @Override
   public void keyTyped(KeyEvent event) {
      // Marks a field as edited in yellow until the next load or validation changes its colour.
      JTextField source=(JTextField)event.getSource();
      String key=String.valueOf(event.getKeyChar());
      // Enter is left to keyPressed and must not mark the field as edited.
      if(key.equals("\n")) return;
      source.setBackground(Color.YELLOW);
      edited=true;
   }
   @Override
   public void keyPressed(KeyEvent event) {
      // Enter commits all fields, not only the one that has focus.
      if(event.getKeyCode()!=KeyEvent.VK_ENTER) return;
      commit();
   }
   @Override
   public void keyReleased(KeyEvent event) {
      // Selects the text again after Enter, so the next keystroke replaces the value that was just
      // committed.
      if(event.getKeyCode()!=KeyEvent.VK_ENTER) return;
      JTextField source=(JTextField)event.getSource();
      if(source.isEnabled()) source.selectAll();
   }
   /**
    * Tick handler for the repeat timer; it commits on each tick unless the panel is being filled
    * by code.
    */
   void onRepeatTick(ActionEvent event) {
      if(ignoreEvents) return;
      commit();
   }
   /**
    * Static bridge that lets other classes in the package reach the private adjustValue.
    */
   static void adjustValueFor(BoardHost host,String name,String direction) {
      host.adjustValue(name,direction);
   }
   /**
    * Despite its name, this bridge calls toggleLock, which flips the rate lock and then commits.
    */
   static void commitFor(BoardHost host) {
      host.toggleLock();
   }

   /**
    * Caption and tooltip table of 37 entries, indexed by fixed positions throughout the class.
    */
   private static final String[] labels;
   static {
      // Builds each entry by transforming a slice of the source text character by character and
      // storing the result at the next index.
      String[] decoded=new String[37]; int count=0;
      String blob="";
      int blobLength=blob.length(); char partLength=5;
      // pos starts at -1 because each pass first moves past one character before taking the next
      // slice.
      int pos=-1,key=88;
      boolean lastBlob=false;
      while(true) {
         pos++; String part=blob.substring(pos,pos+partLength);
         char[] chars=part.toCharArray();
         int index=0;
         do {
            int mask;
            // The mask cycles through seven values by character position within the slice and is
            // combined with the current key.
            switch(index%7) {
            case 0: mask=54; break;
            case 1: mask=53; break;
            case 2: mask=20; break;
            case 3: mask=112; break;
            case 4: mask=47; break;
            case 5: mask=34; break;
            default: mask=8; break;
            }
            // Each character is XORed with key^mask, so applying the same step again gives back
            // the input.
            chars[index]=(char)(chars[index]^(key^mask));
            index++;
         } while(index<chars.length);
         // Entries are interned, so equal strings share one instance.
         decoded[count++]=new String(chars).intern();
         pos+=partLength;
         // each part is prefixed by the length of the next one
         if(pos<blobLength) { partLength=blob.charAt(pos); continue; }
         // After the first text ends, a second text is read once with its own key and first slice
         // length, and the loop stops when that one ends.
         if(lastBlob) break;
         blob=""; blobLength=blob.length(); partLength=6;
         pos=-1; key=99; lastBlob=true;
      }
      labels=decoded;
   }
}
