import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MoveUpAction extends AbstractAction {
    final ImportExportPanel owner;

    MoveUpAction(ImportExportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // The panel holds no handler for this button: it sits in secondaryPanel,
        // which nothing shows, like previewButton beside it.
    }
}
