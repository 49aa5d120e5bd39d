import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddAction extends AbstractAction {
    final ImportExportPanel owner;

    AddAction(ImportExportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.chooseAndSaveRecord();
    }
}
