import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tab of OptionsPanel for the rows of SettingsDialog9.extraEntries (version B's twin of ConfigPanel):
 * the rows are loaded, stored and validated as on FilterSettingsPanel, without its computed count.
 */
public class OptionsExtraTab extends FilterSettingsPanel
{
    public OptionsExtraTab(OptionsPanel optionspanel)
    {
        super(optionspanel);
        lockedRow = -1;
    }

    @Override
    Vector definitions()
    {
        return context.owner.extraEntries;
    }

    @Override
    void addRowListeners(ValueEditorPanel row)
    {
        row.comboBox.addActionListener(new ActionRelayE3(this));
        row.checkBox.addActionListener(new ActionRelayE3B(this));
    }

    public void loadData(Hashtable hashtable)
    {
        loadRows(hashtable);
    }

    public void saveData(Hashtable hashtable)
    {
        storeRows(hashtable);
    }

    void handleAction(ActionEvent actionevent)
    {
        onAction(actionevent);
    }
}
