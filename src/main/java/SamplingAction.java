/*
 * Swing action that calls showSampling on its MainMenuBar owner each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SamplingAction extends AbstractAction {
    final MainMenuBar owner;

    SamplingAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.showSampling();
    }
}
