/*
 * Forwards every action event it receives, unchanged, to onSizeChanged on the appearance dialog
 * supplied at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCForwarder implements ActionListener {
    AppearanceDialog owner;

    ActionCForwarder(AppearanceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.onSizeChanged(actionEvent);
    }
}
