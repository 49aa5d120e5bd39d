/*
 * OK button of TableExportDialog: it sets confirmed to true before disposing, whereas the
 * window-closing path sets it to false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TableExportOkAction extends AbstractAction {
    final TableExportDialog owner;

    TableExportOkAction(TableExportDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        owner.confirmed = true;
        owner.dispose();
    }
}
