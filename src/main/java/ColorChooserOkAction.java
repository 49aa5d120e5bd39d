/*
 * Acts as the OK action of ColorChooserDialog: marks the dialog confirmed, reads the colour from
 * its three fields and hides the dialog without disposing it.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorChooserOkAction extends AbstractAction
{
  final ColorChooserDialog owner;

  ColorChooserOkAction(ColorChooserDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    owner.confirmed = true;
    try {
      // Text that is not an integer, or a component outside 0 to 255, throws here and leaves color
      // unchanged while confirmed is already true.
      owner.color = new Color(Integer.parseInt(owner.redField.getText()), Integer.parseInt(owner.greenField.getText()), Integer.parseInt(owner.blueField.getText()));
    }
    catch (Exception ignored) {
      // invalid input keeps the previous color
    }
    owner.setVisible(false);
  }
}
