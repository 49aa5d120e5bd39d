/*
 * Forwards every action event it receives, unchanged, to onFontChanged on the appearance dialog
 * supplied at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionBForwarder implements ActionListener {
    AppearanceDialog owner;

    ActionBForwarder(AppearanceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.onFontChanged(actionEvent);
    }
}
