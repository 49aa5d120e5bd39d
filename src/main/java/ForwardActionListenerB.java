/*
 * ActionListener that passes every event, unchanged, to onCustomColor on the target
 * ColorPaletteDialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListenerB implements ActionListener {
    ColorPaletteDialog target;

    ForwardActionListenerB(ColorPaletteDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent ev) {
        target.onCustomColor(ev);
    }
}
