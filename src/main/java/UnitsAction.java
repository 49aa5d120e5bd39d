/*
 * When fired, asks the menu bar it holds to showUnits.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class UnitsAction extends AbstractAction {
    final MainMenuBar owner;

    UnitsAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showUnits();
    }
}
