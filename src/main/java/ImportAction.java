import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportAction extends AbstractAction {
    final ImportExportPanel owner;

    ImportAction(ImportExportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.importFile();
    }
}
