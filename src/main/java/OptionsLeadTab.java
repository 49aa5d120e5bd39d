import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tab of OptionsPanel for the rows of SettingsDialog9.leadEntries (version B's twin of SettingsPanel3):
 * the rows are loaded, stored and validated as on FilterSettingsPanel, without its computed count.
 */
public class OptionsLeadTab extends FilterSettingsPanel
{
    public OptionsLeadTab(OptionsPanel optionspanel)
    {
        super(optionspanel);
        lockedRow = -1;
    }

    @Override
    Vector definitions()
    {
        return context.owner.leadEntries;
    }

    @Override
    void addRowListeners(ValueEditorPanel row)
    {
        row.comboBox.addActionListener(new ActionRelayE2(this));
        row.checkBox.addActionListener(new ActionRelayE2B(this));
    }

    public void loadValues(Hashtable hashtable)
    {
        loadRows(hashtable);
    }

    public void collectValues(Hashtable hashtable)
    {
        storeRows(hashtable);
    }

    void onButtonAction(ActionEvent actionevent)
    {
        onAction(actionevent);
    }
}
