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
        if (event.getSource() == owner.paletteButtons[i])
          owner.selectedColor = owner.paletteColors[i];
        owner.closeButton.setBackground(owner.selectedColor);
        owner.customColorButton.setBackground(owner.selectedColor);
        owner.dispose();
      } else if (flag == 0) {
        return;
      }
    }
  }
}
