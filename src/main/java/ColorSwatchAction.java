/*
 * Handles a click on one of the palette dialog's swatch buttons. It matches the event source
 * against swatchButtons and takes the color at the same index as selectedColor. It then paints the
 * OK and custom buttons with that color and disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorSwatchAction extends AbstractAction
{
  final ColorPaletteDialog owner;

  ColorSwatchAction(ColorPaletteDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    int flag = Theme.colorCount();
    // the palette holds 48 swatches; a non-zero flag keeps the loop going past them
    for (int i = 0; ; i++) {
      if (i < 48) {
        // swatchButtons and swatchColors are parallel: index i pairs a button with its color. If
        // no button matches, selectedColor keeps its previous value.
        if (event.getSource() == owner.swatchButtons[i])
          owner.selectedColor = owner.swatchColors[i];
        owner.okButton.setBackground(owner.selectedColor);
        owner.customButton.setBackground(owner.selectedColor);
        owner.dispose();
      } else if (flag == 0) {
        return;
      }
    }
  }
}
