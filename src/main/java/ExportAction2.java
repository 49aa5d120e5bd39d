import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportAction2 extends AbstractAction {
    final ImportExportPanel owner;

    ExportAction2(ImportExportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.exportFile();
    }
}
