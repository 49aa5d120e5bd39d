/*
 * Builds a panel of three white, opaque labels with lowered bevel borders, placed in a
 * BorderLayout under constraint names taken from a table that the static initializer fills when
 * the class loads. The labels are public, so owners such as MainPanel set their text and
 * background directly. If building fails, the stack trace is printed and the panel keeps whatever
 * was added.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays the primary, secondary and tertiary information labels.
 */
public class InfoPanel extends JPanel
{
  //components:
  BorderLayout layout = new BorderLayout ();
  /**
   * Only the first and third labels get a fixed preferred size; the second sizes to its text or to
   * the space the layout gives it.
   */
  public JLabel primaryLabel = new JLabel ();
  public JLabel secondaryLabel = new JLabel ();
  public JLabel tertiaryLabel = new JLabel ();
  //encoded text table
  private static final String[] STRINGS;

  /**
   * Runs once at class load, before any constructor, so buildUi can index all three entries.
   */
  static
  {
    String[] table = new String[3];
    decode (table, 0, "", 4, 26);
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
    int[] mask = { 120, 90, 8, 108, 89, 119, 32 };
    int pos = 0;
    int length = firstLength;
    while (true)
      {
	char[] chars = data.substring (pos, pos + length).toCharArray ();
	// Each char is XORed with the key combined with a mask entry picked by position mod 7; with
	// key 26 and mask 120 the first char is XORed with 98.
	int i = 0;
	do
	  chars[i] = (char) (chars[i] ^ (key ^ mask[i % 7]));
	while (++i < chars.length);
	table[index++] = new String (chars).intern ();
	pos += length;
	if (pos >= data.length ())
	  return index;
	// After each chunk, the next char's numeric value is the length of the following chunk, and
	// that char is skipped.
	length = data.charAt (pos);
	pos++;
      }
  }



  public InfoPanel ()
    {
      try
	{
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

    primaryLabel.setBorder (BorderFactory.createLoweredBevelBorder ());
    primaryLabel.setPreferredSize (new Dimension (180, 21));
    primaryLabel.setBackground (Color.white);
    primaryLabel.setOpaque (true);

    secondaryLabel.setBorder (BorderFactory.createLoweredBevelBorder ());
    secondaryLabel.setBackground (Color.white);
    secondaryLabel.setOpaque (true);

    tertiaryLabel.setBorder (BorderFactory.createLoweredBevelBorder ());
    tertiaryLabel.setPreferredSize (new Dimension (185, 21));
    tertiaryLabel.setBackground (Color.white);
    tertiaryLabel.setOpaque (true);

    add (primaryLabel, STRINGS[0]);
    add (secondaryLabel, STRINGS[1]);
    add (tertiaryLabel, STRINGS[2]);
  }

}
