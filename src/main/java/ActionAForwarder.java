/*
 * Forwards every action event it receives, unchanged, to applyThemeColors on the appearance dialog
 * supplied at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionAForwarder implements ActionListener {
    AppearanceDialog owner;

    ActionAForwarder(AppearanceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.applyThemeColors(actionEvent);
    }
}
