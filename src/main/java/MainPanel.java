import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Displays the primary and secondary information panels.
 */
public class MainPanel extends JPanel
{
  JFrame controller;        //the main window controller
  //components:
  InfoPanel infoPanel = new InfoPanel ();
  JButton modeButton = new JButton ();
  Action resetAction = new NoOpAction (this);
  JButton resetButton = new JButton (resetAction);
  BorderLayout layout = new BorderLayout ();
  //encoded text table
  private static final String[] STRINGS;

  static
  {
    String[] table = new String[7];
    int count = decode (table, 0, "", 4, 124);
    decode (table, count, "", 21, 89);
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
    int[] mask = { 111, 38, 42, 21, 120, 91, 32 };
    int pos = 0;
    int length = firstLength;
    while (true)
      {
	char[] chars = data.substring (pos, pos + length).toCharArray ();
	int i = 0;
	do
	  chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
	while (++i < chars.length);
	table[index++] = new String (chars).intern ();
	pos += length;
	if (pos >= data.length ())
	  return index;
	length = data.charAt (pos);
	pos++;
      }
  }



  public MainPanel (JFrame controller)
    {
      try
	{
	  this.controller = controller;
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
    setLayout (layout);

    modeButton.setBorder (null);
    modeButton.setPreferredSize (new Dimension (60, 21));
    modeButton.setFocusable (false);
    modeButton.setContentAreaFilled (false);
    modeButton.setOpaque (true);
    updateModeIcon (0);

    resetButton.setBorder (null);
    resetButton.setPreferredSize (new Dimension (100, 21));
    resetButton.setFocusable (false);
    resetButton.setContentAreaFilled (false);
    resetButton.setOpaque (true);
    resetButton.setText (STRINGS[1] + Defaults.versionLabel);
    
    add (resetButton, STRINGS[2]);
    add (infoPanel, STRINGS[3]);
    add (modeButton, STRINGS[0]);
  }

  /**
   * Updates the icon of the <code>ModeButton</code> to match a mode.
   * 
   * @param mode The new mode to display.
   */
  public void updateModeIcon (int mode)
  {
    ClassLoader loader = this.getClass ().getClassLoader ();
    
    if (mode == 0)
      modeButton.setIcon (new ImageIcon (loader.getResource (STRINGS[5])));
    else if (mode == 1)
      modeButton.setIcon (new ImageIcon (loader.getResource (STRINGS[6])));
    else
      modeButton.setIcon (new ImageIcon (loader.getResource (STRINGS[4])));
  }

  /**
   * Sets the content of the primary information label.
   * 
   * @param info The new text info (or null).
   * @param color The new background color (or null).
   */
  public void setPrimaryInfo (String info, Color color)
  {
    if (info == null)
      info = "";
    infoPanel.primaryLabel.setText (" " + info);
    
    if (color == null)
      color = getBackground ();
    infoPanel.primaryLabel.setBackground (color);
    
    infoPanel.primaryLabel.setToolTipText (info);
  }

  /**
   * Sets the content of the secondary information label.
   * 
   * @param info The new text info (or null).
   * @param color The new background color (or null).
   */
  public void setSecondaryInfo (String info, Color color)
  {
    if (info == null)
      info = "";
    infoPanel.secondaryLabel.setText (" " + info);
    
    if (color == null)
      color = getBackground ();
    infoPanel.secondaryLabel.setBackground (color);
    
    infoPanel.secondaryLabel.setToolTipText (info);
  }


}
