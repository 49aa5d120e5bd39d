import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Displays a titled and bordered set of radio buttons.
 */
public class OptionGroupPanel extends JPanel
{
  JRadioButton[] options;        //our option radio buttons
  ButtonGroup group = new ButtonGroup ();        //the selection group
  String key;                //the key this group was created with



  /**
   * Creates a new <code>OptionGroupPanel</code>.
   * 
   * @param key The key identifying this group.
   * @param title The panel title.
   * @param options The options to display.
   */
  public OptionGroupPanel (String key, String title, String[] options)
    {
      FlowLayout layout = new FlowLayout (FlowLayout.LEFT);
      setLayout (layout);
      layout.setHgap (4);
      layout.setVgap (1);
      setOpaque (false);
      setBorder (BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder (),
						   title,
						   TitledBorder.DEFAULT_JUSTIFICATION,
						   TitledBorder.DEFAULT_POSITION,
						   Theme.titleFont));
      
      this.key = key;
      this.options = new JRadioButton[options.length];
      for (int i = 0; i < options.length; i++)
	{
	  this.options[i] = new JRadioButton ();
	  this.options[i].setText (options[i]);
	  this.options[i].setBorder (null);
	  this.options[i].setOpaque (false);
	  this.options[i].setFont (Theme.optionFont);
	  this.options[i].setFocusable (false);
	  add (this.options[i]);
	  group.add (this.options[i]);
	}
    }

  /**
   * Tells which option is selected.
   * 
   * @return The index of the selected option, or 0 if none is selected.
   */
  public int getSelectedIndex ()
  {
    for (int i = 0; i < options.length; i++)
      if (options[i].isSelected ())
	return i;
    return 0;
  }


}
