/*
 * Shows a modal, fixed-size dialog for choosing a look and feel, a font family and size, and five
 * colors, and writes each choice straight into the settings Hashtable the owner passes in. The
 * constructor sizes and centers the dialog, then runs jbInit. jbInit fills the look-and-feel and
 * font combos, calls applyStoredColors to load or default the colors, and places every component
 * at fixed pixel bounds. Combo handlers and pickColor then put each new selection into the same
 * table. Every label text and settings key is an entry of the STRINGS table built once in the
 * static initializer.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class ColorSettingsDialog extends JDialog
{
  /**
   * Only used here to center the dialog on its owner.
   */
  MainWindow owner;
  JPanel contentPane;
  public boolean accepted=false;

  /**
   * The caller's own table, read and written in place, so every change is visible to the caller
   * even when the dialog is cancelled.
   */
  Hashtable settings;

  /**
   * Starting swatch colors, used until applyStoredColors replaces them; highlightColor is the only
   * one applyStoredColors never loads from settings.
   */
  Color highlightColor=new Color(0xD8,0xE9,0xFD);
  Color primaryColor=new Color(61, 178, 61);
  Color secondaryColor=Color.white;
  Color accentColor=new Color(2,106,254);
  Color textColor=Color.white;


  /**
   * Each action is built around this dialog; the five pick actions back the swatch buttons below,
   * and cancelAction backs cancelButton.
   */
  Action backgroundAction=new PickBackgroundAction(this),primaryAction=new PickPrimaryAction(this),secondaryAction=new PickSecondaryAction(this),accentAction=new PickAccentAction(this),textAction=new PickTextAction(this),cancelAction=new CancelAction3(this),okAction=new OkAction3(this);
  JLabel lookAndFeelNote=new JLabel();
  JComboBox lookAndFeelCombo=new JComboBox();
  JLabel lookAndFeelCaption=new JLabel();
  JLabel fontCaption=new JLabel();
  JComboBox fontCombo=new JComboBox();

  String[] sizeItems=new String[]{"","", STRINGS[24], STRINGS[4], STRINGS[1], STRINGS[18], STRINGS[25], STRINGS[13]};

  JComboBox sizeCombo=new JComboBox(sizeItems);
  JLabel backgroundLabel= new JLabel();

  JButton backgroundButton=new JButton(backgroundAction);
  JLabel primaryLabel= new JLabel();

  JButton primaryButton=new JButton(primaryAction);
  JLabel secondaryLabel= new JLabel();

  JButton secondaryButton=new JButton(secondaryAction);
  JLabel accentLabel= new JLabel();

  JButton accentButton=new JButton(accentAction);

  JLabel textLabel= new JLabel();

  JButton textButton=new JButton(textAction);

  JButton okButton=new JButton(okAction),cancelButton=new JButton(cancelAction);

  JPanel colorPanel = new JPanel();

  /**
   * Filled once by the static initializer; code throughout uses fixed indices, so reordering
   * entries changes labels and settings keys everywhere.
   */
  private static final String[] STRINGS;

  // texts and settings keys are stored encoded and decoded once here
  static{
    // Has room for 36 entries; count advances once for each decoded segment across both passes.
    String[] decoded=new String[36];
    int count=0;
    String packed="";
    int packedLength=packed.length();
    int segmentLength=11;
    int pos=-1;
    // Per-pass XOR key; each character is XORed with key ^ mask, where mask cycles through seven
    // fixed values by position in the segment.
    int key=40;
    boolean lastPart=false;
    while(true){
      pos++;
      // pos starts at -1 and is incremented first, so the first segment begins at index 0 with the
      // preset length, and later segments begin just after their length character.
      char[] chars=packed.substring(pos,pos+segmentLength).toCharArray();
      int i=0;
      do{
        int mask;
        switch(i%7){
          case 0: mask=22; break;
          case 1: mask=26; break;
          case 2: mask=104; break;
          case 3: mask=14; break;
          case 4: mask=57; break;
          case 5: mask=48; break;
          default: mask=123; break;
        }
        chars[i]=(char)(chars[i]^(key^mask));
        i++;
      }while(i<chars.length);
      // Interned, so each decoded text is the same instance as any equal interned string.
      decoded[count++]=new String(chars).intern();
      // The character just after a segment holds the next segment's length; once the packed string
      // is used up, the loop moves to the second pass or stops.
      if((pos+=segmentLength)<packedLength){
        segmentLength=packed.charAt(pos);
        continue;
      }
      // lastPart ends the loop after the second pass; after the first pass, position, segment
      // length and key are reset for the second packed string.
      if(lastPart) break;
      packed="";
      packedLength=packed.length();
      segmentLength=21;
      pos=-1;
      key=87;
      lastPart=true;
    }
    STRINGS=decoded;
  }

  public ColorSettingsDialog(  MainWindow owner,Hashtable settings){
    // Modal dialog titled with STRINGS[7] and kept at a fixed size, because the layout uses
    // absolute bounds.
    super(owner,STRINGS[7],true); setResizable(false);
    this.owner=owner; this.settings=settings;

    setSize(new Dimension(315, 315));
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

    Dimension hd = getSize();
    if (hd.height > d.height) hd.height = d.height;
    if (hd.width > d.width) hd.width = d.width;
      // Position comes from AppUtils relative to the owner frame, after the size is set so the
      // centering can use it.
      setLocation(AppUtils.centerDialogOnFrame(this,owner));
    // A failure during setup is only printed, so the dialog can still be created with some
    // components missing.
    try { jbInit(); }catch(Exception e) { e.printStackTrace(); }

  }



  private void jbInit() throws Exception{
    contentPane = (JPanel) getContentPane();
    // Null layout: every component's place comes from its setBounds call, so moving or resizing
    // one means checking its neighbours and the 315x315 dialog size.
    contentPane.setLayout(null);
    WindowUtils.attachListener(this,cancelButton);
    UIManager.LookAndFeelInfo[] looks=UIManager.getInstalledLookAndFeels();
    // STRINGS[2] is always the first entry, ahead of the installed look-and-feel names.
    lookAndFeelCombo.addItem(STRINGS[2]);
    for(int i=0;i<looks.length;i++) lookAndFeelCombo.addItem(looks[i].getName());

    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	String[] names = ge.getAvailableFontFamilyNames();
    fontCombo.addItem("");
    for(int i=0;i<names.length;i++) fontCombo.addItem(names[i]);

    // Has to run after both combos are filled so saved selections can be found, and before the
    // combo listeners are added so restoring selections doesn't fire the change handlers.
    applyStoredColors();

    String current= UIManager.getLookAndFeel().getName();
    // When the current name equals STRINGS[2], the note instead shows STRINGS[23] followed by the
    // system look-and-feel class name.
    if (current.equals(STRINGS[2])) current=STRINGS[23]+UIManager.getSystemLookAndFeelClassName()+ "";
    lookAndFeelNote.setText(STRINGS[34]+current);
    lookAndFeelNote.setBounds(64,5,240,18);
    lookAndFeelCaption.setText(STRINGS[6]);lookAndFeelCaption.setBounds(new Rectangle(20, 24, 64, 17));
    lookAndFeelCombo.setBounds(new Rectangle(84, 23, 157, 20));lookAndFeelCombo.addActionListener(new LookAndFeelActionForwarder(this));
	fontCaption.setText(STRINGS[11]);fontCaption.setBounds(new Rectangle(41, 45, 43, 18));
	fontCombo.setBounds(new Rectangle(84, 45, 157, 20));  fontCombo.addActionListener(new FontActionForwarder(this));
	sizeCombo.setBounds(new Rectangle(240, 45, 53, 20));  sizeCombo.addActionListener(new SizeActionForwarder(this));
    colorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),STRINGS[0],TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));
    colorPanel.setBounds(new Rectangle(18, 77, 279, 157));
    colorPanel.setLayout(null);
    // A null family name gives the default font family, here at 10 points, for the swatch labels.
    Font lf=new Font(null,Font.PLAIN,10);
    // Each swatch button paints no content area but is opaque, so its whole face shows its
    // background, which holds the current color.
    backgroundButton.setBounds(new Rectangle(25, 29, 20, 12));backgroundButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    backgroundButton.setContentAreaFilled(false);backgroundButton.setOpaque(true);backgroundButton.setBackground(highlightColor);
    backgroundLabel.setText(STRINGS[10]); backgroundLabel.setBounds(new Rectangle(51, 27, 103, 15));backgroundLabel.setFont(lf);
    primaryButton.setBounds(new Rectangle(25, 49, 20, 12));  primaryButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    primaryButton.setContentAreaFilled(false);primaryButton.setOpaque(true);primaryButton.setBackground(primaryColor);
    primaryLabel.setText(STRINGS[15]);primaryLabel.setBounds(new Rectangle(51, 47, 103, 15));primaryLabel.setFont(lf);
	secondaryButton.setBounds(new Rectangle(25, 69, 20, 12));secondaryButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
	secondaryButton.setContentAreaFilled(false);secondaryButton.setOpaque(true);secondaryButton.setBackground(secondaryColor);
	secondaryLabel.setText(STRINGS[20]);secondaryLabel.setBounds(new Rectangle(51, 67, 102, 15));secondaryLabel.setFont(lf);
    accentButton.setBounds(new Rectangle(25, 89, 20, 12));  accentButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
	accentButton.setContentAreaFilled(false);accentButton.setOpaque(true);accentButton.setBackground(accentColor);
	accentLabel.setText(STRINGS[5]);    accentLabel.setBounds(new Rectangle(51, 87, 103, 15));accentLabel.setFont(lf);
    textButton.setBounds(new Rectangle(25, 109, 20, 12));  textButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
	textButton.setContentAreaFilled(false);textButton.setOpaque(true);textButton.setBackground(textColor);
	textLabel.setText(STRINGS[32]);    textLabel.setBounds(new Rectangle(51, 107, 102, 15));textLabel.setFont(lf);
    // OK and Cancel can't become the default button.
    okButton.setBounds(new Rectangle(148, 246, 80, 24));okButton.setText(STRINGS[12]);okButton.setMargin(new Insets(2, 2, 2, 2));okButton.setDefaultCapable(false);
	cancelButton.setBounds(new Rectangle(235, 246, 60, 24));cancelButton.setText(STRINGS[27]);cancelButton.setMargin(new Insets(2, 2, 2, 2));  cancelButton.setDefaultCapable(false);

	contentPane.add(lookAndFeelNote, null);contentPane.add(lookAndFeelCombo, null);contentPane.add(lookAndFeelCaption, null);contentPane.add(fontCaption, null);
	contentPane.add(fontCombo, null);  contentPane.add(sizeCombo, null);
	colorPanel.add(backgroundLabel, null); colorPanel.add(backgroundButton, null);colorPanel.add(primaryLabel, null);colorPanel.add(primaryButton, null); colorPanel.add(secondaryButton, null);
	colorPanel.add(secondaryLabel, null);colorPanel.add(accentButton, null);   colorPanel.add(accentLabel, null);colorPanel.add(textButton, null);
	colorPanel.add(textLabel, null);
	contentPane.add(okButton, null);contentPane.add(cancelButton, null);  contentPane.add(colorPanel, null);

  }



  @Override
  protected void processWindowEvent(WindowEvent e) {
    // The superclass runs first so registered window listeners still get the event; a closing
    // event then also disposes the dialog.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING){
      dispose();
    }
  }


  /**
   * Restores combo selections and the primary, accent, secondary and text colors from settings,
   * filling in look-and-feel based defaults for missing colors.
   */
  void applyStoredColors(){
    // Any exception ends the method quietly, leaving colors not yet reached at their field values
    // and buttons.
    try{
      ClassLoader cl = getClass().getClassLoader();

      // Each combo selects its saved value, falling back to its own default when the key is
      // absent.
      AppUtils.selectComboItem(settings,STRINGS[33],lookAndFeelCombo,STRINGS[21]);
      AppUtils.selectComboItem(settings,STRINGS[19],fontCombo,"");
      AppUtils.selectComboItem(settings,STRINGS[30],sizeCombo,STRINGS[14]);

      String selIt = (String) lookAndFeelCombo.getSelectedItem();
      // Writes the selection back so this key always holds a value after loading.
      settings.put(STRINGS[33],selIt);
      // Each color follows one pattern: a stored string is parsed and shown; otherwise a default
      // chosen by comparing the selection with STRINGS[3] and STRINGS[8] is shown and stored. For
      // example, no stored primary plus a selection equal to STRINGS[3] gives (161,161,212).
      Object o=settings.get(STRINGS[15]);
        if (o!=null){
          primaryColor=FileTextUtil.stringToColor((String) o);
          primaryButton.setBackground(primaryColor);
        }else if (selIt.equals (STRINGS[3])){
          primaryColor = new Color(161, 161, 212);
          primaryButton.setBackground(primaryColor);
          settings.put(STRINGS[15],FileTextUtil.colorToString(primaryColor));
        }else if (selIt.equals (STRINGS[8])){
          primaryColor = new Color(216, 166, 187);
          primaryButton.setBackground(primaryColor);
          settings.put(STRINGS[15],FileTextUtil.colorToString(primaryColor));
        }else{
          primaryColor = new Color(61, 178, 61);
          primaryButton.setBackground(primaryColor);
          settings.put(STRINGS[15],FileTextUtil.colorToString(primaryColor));
        }

      o=settings.get(STRINGS[5]);
        if (o!=null){
          accentColor=FileTextUtil.stringToColor((String) o);
          accentButton.setBackground(accentColor);
        }else if (selIt.equals (STRINGS[3])){
          accentColor = new Color(204, 204, 255);
          accentButton.setBackground(accentColor);
          settings.put(STRINGS[5],FileTextUtil.colorToString(accentColor));
        }
        else if (selIt.equals (STRINGS[8])){
          accentColor = Color.white;
          accentButton.setBackground(accentColor);
          settings.put(STRINGS[5],FileTextUtil.colorToString(accentColor));
        }
        else{
          accentColor = new Color(2, 106, 254);
          accentButton.setBackground(accentColor);
          settings.put(STRINGS[5],FileTextUtil.colorToString(accentColor));
        }

      o=settings.get(STRINGS[20]);
        if (o!=null){
          secondaryColor=FileTextUtil.stringToColor((String) o);
          secondaryButton.setBackground(secondaryColor);
        }else if (selIt.equals (STRINGS[3])){
          secondaryColor = Color.black;
          secondaryButton.setBackground(secondaryColor);
          settings.put(STRINGS[20],FileTextUtil.colorToString(secondaryColor));
        }
        else if (selIt.equals (STRINGS[8])){
          secondaryColor = Color.black;
          secondaryButton.setBackground(secondaryColor);
          settings.put(STRINGS[20],FileTextUtil.colorToString(secondaryColor));
        }
        else{
          secondaryColor = Color.white;
          secondaryButton.setBackground(secondaryColor);
          settings.put(STRINGS[20],FileTextUtil.colorToString(secondaryColor));
        }


      o=settings.get(STRINGS[32]);
        if (o!=null) {
          textColor=FileTextUtil.stringToColor((String) o);
          textButton.setBackground(textColor);
        }else if (selIt.equals (STRINGS[3])){
          textColor = Color.black;
          textButton.setBackground(textColor);
          settings.put(STRINGS[32],FileTextUtil.colorToString(textColor));
        }
        else if (selIt.equals (STRINGS[8])){
          textColor = Color.black;
          textButton.setBackground(textColor);
          settings.put(STRINGS[32],FileTextUtil.colorToString(textColor));
        }
        else{
          textColor = Color.white;
          textButton.setBackground(textColor);
          settings.put(STRINGS[32],FileTextUtil.colorToString(textColor));
        }

    }
    catch(Exception e){
    }
  }

  void onLookAndFeelChanged(ActionEvent e) {
    // Moves focus off the combo to the cancel button.
    cancelButton.requestFocus(false);
    String selectedLaf = ((String) lookAndFeelCombo.getSelectedItem());
    // The selection goes under STRINGS[17], a different key from STRINGS[33], which
    // applyStoredColors reads.
    settings.put(STRINGS[17],selectedLaf);
    // Primary and accent are chosen by matching STRINGS[9] or STRINGS[22]. Any other selection
    // gives (61,178,61) and (2,106,254).
    if (selectedLaf.equals (STRINGS[9])){
      primaryColor = new Color(161, 161, 212);
      accentColor = new Color(204, 204, 255);
    }
    else if (selectedLaf.equals (STRINGS[22])){
      primaryColor = new Color(216, 166, 187);
      accentColor = new Color(178, 77, 122);
    }
    else{
      primaryColor = new Color(61, 178, 61);
      accentColor = new Color(2, 106, 254);
    }

    primaryButton.setBackground(primaryColor);
    accentButton.setBackground(accentColor);
    // These colors are stored under STRINGS[26] and STRINGS[16], separate from the keys
    // applyStoredColors reads, so those stored values stay as they were.
    settings.put(STRINGS[26],FileTextUtil.colorToString(primaryColor));
    settings.put(STRINGS[16],FileTextUtil.colorToString(accentColor));


    // Secondary and text follow a second match, against STRINGS[3] and STRINGS[8]. Any other
    // selection makes both white.
    if (selectedLaf.equals (STRINGS[3])){
      secondaryColor = Color.white;
      textColor = Color.black;
    }
    else if (selectedLaf.equals (STRINGS[8])){
      secondaryColor = Color.black;
      textColor = Color.white;
    }
    else{
      secondaryColor = Color.white;
      textColor = Color.white;
    }

    secondaryButton.setBackground(secondaryColor);
    textButton.setBackground(textColor);
    // Stored under STRINGS[28] and STRINGS[29].
    settings.put(STRINGS[28],FileTextUtil.colorToString(secondaryColor));
    settings.put(STRINGS[29],FileTextUtil.colorToString(textColor));
  }

  void onFontChanged(ActionEvent e) {
    cancelButton.requestFocus(false);
    // Stores the selected combo item as is under STRINGS[31].
    settings.put(STRINGS[31],fontCombo.getSelectedItem());
  }

  void onSizeChanged(ActionEvent e) {
    cancelButton.requestFocus(false);
    // Stores the selected size item as is under STRINGS[35].
    settings.put(STRINGS[35],sizeCombo.getSelectedItem());
  }

  // lets the user pick one of the five colors (1 to 5) from the color palette
  void pickColor(int index) {
    JButton button; String key;
    // Every value other than 1 to 4 falls to the text color. For example, 4 picks accentButton and
    // key STRINGS[5], the same key applyStoredColors reads for the accent color.
    switch(index){
      case 1: button=backgroundButton; key=STRINGS[10]; break;
      case 2: button=primaryButton; key=STRINGS[15]; break;
      case 3: button=secondaryButton; key=STRINGS[20]; break;
      case 4: button=accentButton; key=STRINGS[5]; break;
      default: button=textButton; key=STRINGS[32]; break;
    }
    // The palette opens at the swatch's screen position, so the swatch must be showing when this
    // runs.
    Point location=button.getLocationOnScreen();
    ColorPaletteDialog dialog=new ColorPaletteDialog(this);
    dialog.setLocation(location.x,location.y);
    // Preselects the swatch's current color in the palette.
    dialog.setSelectedColor(button.getBackground());
    dialog.setVisible(true);
    // Whatever selectedColor holds once setVisible returns is applied to the swatch and saved
    // under the matching key.
    button.setBackground(dialog.selectedColor);
    settings.put(key,FileTextUtil.colorToString(dialog.selectedColor));
  }

}
