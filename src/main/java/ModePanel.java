/*
 * Builds a left-aligned flow toolbar of icon buttons and one radio button per entry of
 * AppConfig.localeNames, each wired to an Action built with this panel. Components appear left to
 * right in the order they are added. The private command methods forward to the controller's menu
 * bar, and the static trigger methods let code outside the class reach them. The suppressEvents
 * flag starts true, drops only when buildUi completes, and is raised again around programmatic
 * selection changes.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

/**
 * Displays the XML mode panel.
 */
public class ModePanel extends JPanel
{
  /**
   * Provides menuBar, the target of every forwarding method, and viewMode, which picks the radio
   * button to select.
   */
  MainWindow controller;        //the main window controller
  /**
   * True during construction and during syncModeSelection, so selections made by code can be told
   * apart from user clicks.
   */
  boolean suppressEvents = true;        //silently ignore events
  //components:
  JButton spacerLeft = new JButton ();
  JButton spacerMiddle = new JButton ();
  JButton spacerRight = new JButton ();
  JButton spacerExtra = new JButton ();
  Action backAction = new RunAction (this);
  JButton backButton = new JButton (backAction);
  Action forwardAction = new RunActionP (this);
  JButton forwardButton = new JButton (forwardAction);
  Action refreshAction = new RunActionO (this);
  JButton refreshButton = new JButton (refreshAction);
  Action applyAction = new RunActionQ (this);
  JButton applyButton = new JButton (applyAction);
  Action commandAction = new SelectRadioAction (this);
  JRadioButton[] modeRadios = new JRadioButton[AppConfig.localeNames.length];
  ButtonGroup modeGroup = new ButtonGroup ();
  Action clearAction = new RefreshAction (this);
  JButton clearButton = new JButton (clearAction);
  /**
   * Names the same object as clearButton, so settings made through either name affect one
   * component.
   */
  JButton screenshotButton = clearButton;
  Action helpAction = new ResetAction (this);
  JButton helpButton = new JButton (helpAction);
  //encoded text table
  private static final String[] STRINGS;

  static
  {
    String[] table = new String[6];
    int count = decode (table, 0, "", 10, 121);
    // The second run starts at the index returned by the first, so both runs share the six slots
    // in order; more chunks than slots would overflow the table.
    decode (table, count, "", 13, 49);
    STRINGS = table;
  }

  /**
   * Decodes a run of length-prefixed chunks into the given table.
   *
   * @return The next free index in the table.
   */
  private static int decode (String[] table, int index, String data,
			     int firstLength, int key)
  {
    int[] mask = { 31, 90, 17, 33, 122, 69, 112 };
    int pos = 0;
    int length = firstLength;
    while (true)
      {
	char[] chars = data.substring (pos, pos + length).toCharArray ();
	int i = 0;
	// With key 121 and mask 31, the first char of the first run is XORed with 102; the eighth char
	// reuses mask[0].
	do
	  chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
	while (++i < chars.length);
	table[index++] = new String (chars).intern ();
	pos += length;
	if (pos >= data.length ())
	  return index;
	// The next chunk's length is the numeric value of this char, which is then skipped.
	length = data.charAt (pos);
	pos++;
      }
  }



  public ModePanel (MainWindow controller)
    {
      this.controller = controller;
      try
	{
	  // An exception here is only printed, so the panel may be left with some components missing.
	  buildUi ();
	}
      catch (Exception e)
	{
	  e.printStackTrace ();
	}
    }

  /**
   * Builds the user interface.
   */
  private void buildUi () throws Exception
  {
    FlowLayout layout = new FlowLayout (FlowLayout.LEFT);
    setLayout (layout);

    setUI (new GradientPanelUI (160));
    setBackground (Theme.panelBackground);
    layout.setHgap (2);
    layout.setVgap (1);
    // Makes tooltips use heavyweight popups, a setting that applies to every component through the
    // shared manager.
    ToolTipManager.sharedInstance ().setLightWeightPopupEnabled (false);
    setBorder (BorderFactory.createEtchedBorder ());

    backButton.setBorder (null);
    backButton.setIcon (Icons.backIcon);
    backButton.setRolloverIcon (Icons.backRolloverIcon);
    backButton.setPressedIcon (Icons.backPressedIcon);
    backButton.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 0));
    backButton.setToolTipText (STRINGS[2]);
    backButton.setFocusable (false);
    backButton.setContentAreaFilled (false);

    forwardButton.setBorder (null);
    forwardButton.setIcon (Icons.forwardIcon);
    forwardButton.setRolloverIcon (Icons.forwardRolloverIcon);
    forwardButton.setPressedIcon (Icons.forwardPressedIcon);
    forwardButton.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 0));
    forwardButton.setToolTipText (STRINGS[0]);
    forwardButton.setFocusable (false);
    forwardButton.setContentAreaFilled (false);

    refreshButton.setBorder (null);
    refreshButton.setIcon (Icons.refreshIcon);
    refreshButton.setRolloverIcon (Icons.refreshRolloverIcon);
    refreshButton.setPressedIcon (Icons.refreshPressedIcon);
    refreshButton.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 0));
    refreshButton.setToolTipText (STRINGS[3]);
    refreshButton.setFocusable (false);
    refreshButton.setContentAreaFilled (false);

    spacerLeft.setBorder (null);
    spacerLeft.setIcon (Icons.spacerIcon);
    spacerLeft.setFocusable (false);
    spacerLeft.setContentAreaFilled (false);
    
    // A null constraint adds the component in sequence; FlowLayout places components by the order
    // they are added.
    add (backButton, null);
    add (forwardButton, null);
    add (refreshButton, null);
    add (spacerLeft, null);
    
    // Sized from the same locale list as the loop, so radio i always shows locale name i.
    modeRadios = new JRadioButton[AppConfig.localeNames.length];
    for (int i = 0; i < AppConfig.localeNames.length; i++)
      {
	modeRadios[i] = new JRadioButton ();
	modeRadios[i].setText (AppConfig.localeNames[i]);
	modeRadios[i].setBorder (null);
	modeRadios[i].setOpaque (false);
	// All radio buttons share one Action, so that Action receives every mode click.
	modeRadios[i].addActionListener (commandAction);
	modeRadios[i].setFont (Theme.optionFont);
	modeRadios[i].setFocusable (false);
	add (modeRadios[i]);
	// The group keeps at most one radio button selected at a time.
	modeGroup.add (modeRadios[i]);
      }
     
    
    spacerMiddle.setBorder (null);
    spacerMiddle.setIcon (Icons.spacerIcon);
    spacerMiddle.setFocusable (false);
    spacerMiddle.setContentAreaFilled (false);
    add (spacerMiddle, null);
    
    clearButton.setBorder (null);
    clearButton.setIcon (Icons.clearIcon);
    clearButton.setRolloverIcon (Icons.clearRolloverIcon);
    clearButton.setPressedIcon (Icons.clearPressedIcon);
    clearButton.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 0));
    clearButton.setToolTipText (STRINGS[4]);
    clearButton.setFocusable (false);
    clearButton.setContentAreaFilled (false);

    helpButton.setBorder (null);
    helpButton.setIcon (Icons.helpIcon);
    helpButton.setRolloverIcon (Icons.helpRolloverIcon);
    helpButton.setPressedIcon (Icons.helpPressedIcon);
    helpButton.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 0));
    helpButton.setToolTipText (STRINGS[5]);
    helpButton.setFocusable (false);
    helpButton.setContentAreaFilled (false);

    applyButton.setBorder (null);
    applyButton.setIcon (Icons.applyIcon);
    applyButton.setRolloverIcon (Icons.applyRolloverIcon);
    applyButton.setPressedIcon (Icons.applyPressedIcon);
    applyButton.setBorder (BorderFactory.createEmptyBorder (0, 0, 0, 0));
    applyButton.setToolTipText (STRINGS[1]);
    applyButton.setFocusable (false);
    applyButton.setContentAreaFilled (false);
    
    spacerRight.setBorder (null);
    spacerRight.setIcon (Icons.spacerIcon);
    spacerRight.setFocusable (false);
    spacerRight.setContentAreaFilled (false);
    add (clearButton, null);
    add (helpButton, null);
    add (applyButton, null);
    
    // Cleared only after every component is added, so events fired while the panel is being built
    // still see the flag set.
    suppressEvents = false;
  }

  /**
   * Updates the currently selected radio buttons.
   */
  public void syncModeSelection ()
  {
    suppressEvents = true;
    // controller.viewMode must be between 0 and the locale count minus one, or this throws
    // ArrayIndexOutOfBoundsException.
    modeRadios[controller.viewMode].setSelected (true);
    // If the line above throws, the flag stays true.
    suppressEvents = false;
  }

  /** Tells the menu bar to do a back. */
  public void goBack ()
  {
    // Forwards to the menu bar's newInstance.
    controller.menuBar.newInstance ();
  }

  /** Tells the menu bar to forward. */
  private void goForward ()
  {
    // Forwards to the menu bar's openFile.
    controller.menuBar.openFile ();
  }

  /** Tells the menu bar to refresh the view. */
  private void refreshView ()
  {
    // Forwards to the menu bar's save.
    controller.menuBar.save ();
  }

  /** Tells the menu bar to apply changes to the document. */
  private void applyChanges ()
  {
    // Forwards to the menu bar's askDirectoryName.
    controller.menuBar.askDirectoryName ();
  }

  /**
   * Tells the menu bar to do whatever the command is.
   * 
   * @param cmd The command to execute.
   */
  private void sendCommand (String cmd)
  {
    // Passes the command string unchanged to the menu bar's changeLanguage.
    controller.menuBar.changeLanguage(cmd);
  }



  /**
   * These static helpers give access to the private forwarding methods; goBack is public and has
   * no helper.
   */
  static void triggerRefresh (ModePanel panel)
  {
    panel.refreshView ();
  }
  static void triggerGoForward (ModePanel panel)
  {
    panel.goForward ();
  }
  static void triggerApply (ModePanel panel)
  {
    panel.applyChanges ();
  }
  static void triggerCommand (ModePanel panel, String str)
  {
    panel.sendCommand (str);
  }
}
