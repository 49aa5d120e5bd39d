import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A menu action that forwards every activation to the owning menu bar's showInterpolation. It
 * ignores the event's contents.
 */
class InterpolationAction extends AbstractAction {
    final MainMenuBar owner;

    InterpolationAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showInterpolation();
    }
}
