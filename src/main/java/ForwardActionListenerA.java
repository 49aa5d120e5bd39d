/*
 * ActionListener that hands each event, unchanged, to onClose on the target ColorPaletteDialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListenerA implements ActionListener {
    ColorPaletteDialog target;

    ForwardActionListenerA(ColorPaletteDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent ev) {
        target.onClose(ev);
    }
}
