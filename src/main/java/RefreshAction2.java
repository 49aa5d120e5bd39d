import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction2 extends AbstractAction {
    final ImportExportPanel owner;

    RefreshAction2(ImportExportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.applyDefaults();
    }
}
