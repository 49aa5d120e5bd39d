/*
 * Menu action for the recent-files list: it reads the clicked item's leading digit as a 1-based
 * position in AppConfig.history and opens that path through MainMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class RecentFileAction extends AbstractAction {
    final MainMenuBar owner;

    RecentFileAction(MainMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        AbstractButton item = (AbstractButton) ev.getSource();
        // Only the first character is parsed, so labels must start with a digit; e.g. "3 data.txt"
        // gives index 3 and reads history.get(2).
        int index = Integer.parseInt(item.getText().substring(0, 1));
        String path = (String) AppConfig.history.get(index - 1);
        MainMenuBar.accessOpenPath(owner, path);
    }
}
