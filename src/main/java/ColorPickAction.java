/*
 * Compares the event source by identity with the owning palette's 48 swatch buttons and copies the
 * matching index of swatchColors into selectedColor. It also paints the OK and custom buttons with
 * selectedColor and disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorPickAction extends AbstractAction {

    final ColorPaletteDialog owner;

    ColorPickAction(ColorPaletteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        for (int i = 0; i < 48; ++i) {
            if (event.getSource() == owner.swatchButtons[i]) {
                owner.selectedColor = owner.swatchColors[i];
            }
            owner.okButton.setBackground(owner.selectedColor);
            owner.customButton.setBackground(owner.selectedColor);
            owner.dispose();
        }
    }
}
