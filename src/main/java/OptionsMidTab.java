import java.util.Hashtable;
import java.util.Vector;

/**
 * Tab of OptionsPanel for the rows of SettingsDialog9.midEntries (version B's twin of SettingsPanel2):
 * the rows are loaded, stored and validated as on FilterSettingsPanel, without its computed count.
 */
public class OptionsMidTab extends FilterSettingsPanel
{
    public OptionsMidTab(OptionsPanel optionspanel)
    {
        super(optionspanel);
        lockedRow = -1;
    }

    @Override
    Vector definitions()
    {
        return context.owner.midEntries;
    }

    @Override
    void addRowListeners(ValueEditorPanel row)
    {
        row.comboBox.addActionListener(new ActionRelayE1(this));
        row.checkBox.addActionListener(new ActionRelayE1B(this));
    }

    public void loadValues(Hashtable hashtable)
    {
        loadRows(hashtable);
    }

    public void collectValues(Hashtable hashtable)
    {
        storeRows(hashtable);
    }
}
