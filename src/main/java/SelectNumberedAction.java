/*
 * Loads a history entry: the first character of the clicked button's text picks a 1-based entry of
 * AppConfig.history for Flags.callLoadFile.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class SelectNumberedAction extends AbstractAction {
    final Flags owner;

    SelectNumberedAction(Flags owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        AbstractButton src = (AbstractButton) ev.getSource();
        // Only the first character is parsed, so text "3 ..." gives idx 3 and history index 2;
        // errors from the lookup or the load are caught and ignored.
        int idx = Integer.parseInt(src.getText().substring(0, 1));
        try {
            String path = (String) AppConfig.history.get(idx - 1);
            Flags.callLoadFile(owner, path);
        } catch (Exception ex) {
        }
    }
}
