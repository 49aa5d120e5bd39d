import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReloadAction extends AbstractAction {
    final ImportExportPanel owner;

    ReloadAction(ImportExportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // The panel holds no handler for this button: it sits in secondaryPanel,
        // which nothing shows, like previewButton beside it.
    }
}
