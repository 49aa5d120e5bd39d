/*
 * Hosts a five-tab settings editor and keeps one shared Hashtable between the tabs and the dialog
 * that owns them. applySettings loads a table into every tab and selects the tab whose label is
 * stored in it. On a user tab switch, stateChanged calls collectSettings to pull values from the
 * tab being left, stores the new tab's label, reapplies the table and tells the owner to reload.
 * The updating flag makes the listener ignore tab changes made in code, so it must be set around
 * every programmatic setSelectedIndex. The fifth tab (index 4) is usable only while
 * Defaults.isEnabled() holds.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OptionsPanel extends JPanel implements ChangeListener {
    public SettingsDialog9 owner;
    Hashtable settings;
    BorderLayout layout = new BorderLayout();
    public boolean updating = true;
    JTabbedPane tabs = new JTabbedPane();
    /**
     * Summed into totalSize by initLayout, so with these values totalSize becomes 360.
     */
    public int[] tabSizes = {100, 260};
    public int totalSize;
    public int height;
    private OptionsLeadTab firstTab;
    private OptionsMidTab secondTab;
    private FilterSettingsPanel thirdTab;
    private OptionsExtraTab fourthTab;
    public PropertyEditorPanel fifthTab;
    /**
     * Index of the tab whose values are in the editors. It trails the tab control during a switch,
     * which is what lets collectSettings read the tab being left.
     */
    int selectedIndex = 0;
    /**
     * Indexed throughout for tab titles, setting keys, the layout constraint and message text.
     */
    private static final String[] strings;
    static {
        final String[] cypherText = new String[10 + 1];
        int count = 0;
        String cypherKey = "";
        int cypherKeyLength = cypherKey.length();
        char blockLength = 9;
        int blockBoundary = -1;
        int key = 42;
        boolean lastPart = false;
        while (true) {
            blockBoundary++;
            final char[] textArray = cypherKey.substring(blockBoundary, blockBoundary + blockLength).toCharArray();
            int chrValue = 0;
            // each block holds at least one character
            do {
                textArray[chrValue] = (char) (textArray[chrValue] ^ (key ^ "\nK~l\"&m".charAt(chrValue % 7)));
                chrValue++;
            } while (chrValue < textArray.length);
            cypherText[count++] = new String(textArray).intern();
            blockBoundary += blockLength;
            if (blockBoundary < cypherKeyLength) {
                blockLength = cypherKey.charAt(blockBoundary);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            cypherKey = "";
            cypherKeyLength = cypherKey.length();
            blockLength = 8;
            blockBoundary = -1;
            key = 78;
        }
        strings = cypherText;
    }
    /**
     * Construction errors are printed and swallowed, so the panel can exist with some tabs unset.
     */
    public OptionsPanel(SettingsDialog9 parent) {
        owner = parent;
        try {
            initLayout();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Tabs are added in a fixed order, so tab index 0 to 4 maps to firstTab through fifthTab. The
     * listener is attached only after all five are added.
     */
    private void initLayout() throws Exception {
        setLayout(layout);
        SignalSettings.getKey();
        setBorder(BorderFactory.createLineBorder(Color.gray));
        totalSize = 0;
        for(int i = 0; i < tabSizes.length; i++) {
            totalSize += tabSizes[i];
        }
        height = 10;
        firstTab = new OptionsLeadTab(this);
        secondTab = new OptionsMidTab(this);
        thirdTab = new FilterSettingsPanel(this);
        fourthTab = new OptionsExtraTab(this);
        fifthTab = new PropertyEditorPanel(this);
        tabs.addTab(strings[6], firstTab);
        tabs.addTab(strings[7], secondTab);
        tabs.addTab(strings[4], thirdTab);
        tabs.addTab(strings[0], fourthTab);
        tabs.addTab(strings[3], fifthTab);
        tabs.addChangeListener(this);
        add(tabs, strings[2]);
    }
    @Override
    public void stateChanged(ChangeEvent e) {
        if(updating) {
            return;
        }
        if(e.getSource() == tabs) {
            settings = collectSettings();
            String message = null;
            if(message != null) {
                MessageInputDialog dlg = new MessageInputDialog(owner, strings[10], 340, 120);
                dlg.showMessage(strings[1] + message);
                updating = true;
                tabs.setSelectedIndex(selectedIndex);
                updating = false;
            }
            else {
                selectedIndex = tabs.getSelectedIndex();
                settings.put(strings[5], SignalSettings.labels[selectedIndex]);
                applySettings(settings);
                // The owner reloads without a full refresh and is marked changed, so the edit
                // counts as unsaved.
                owner.reload(false);
                owner.changed = true;
            }
        }
    }
    /**
     * Sets updating for the whole load so that setSelectedIndex and setEnabledAt calls do not
     * re-enter stateChanged, then clears it at the end.
     */
    public void applySettings(Hashtable inSettings) {
        SignalSettings.getKey();
        updating = true;
        if(inSettings == null) {
            settings = new Hashtable();
        }
        settings = inSettings;
        // Without an input table, it falls back to AppUtils.deepCopy of the owner model's table.
        if(settings == null) {
            settings = (Hashtable)AppUtils.deepCopy(owner.model.toHashtable());
        }
        // The stored label is matched case-insensitively and rewritten in the labels' own casing.
        // For example, "abc" matching labels[2] "ABC" gives index 2 and stores "ABC". A label that
        // matches nothing keeps its text but selects tab 0.
        String selectedStr = AppUtils.getString(settings, strings[5], null);
        selectedIndex = 0;
        if(selectedStr == null) {
            selectedStr = SignalSettings.labels[selectedIndex];
        }
        else {
            for(int i = 0; i < SignalSettings.labels.length; i++) {
                if(SignalSettings.labels[i].equalsIgnoreCase(selectedStr)) {
                    selectedStr = SignalSettings.labels[i];
                    selectedIndex = i;
                    break;
                }
            }
        }
        settings.put(strings[5], selectedStr);
        tabs.setSelectedIndex(selectedIndex);
        boolean optEnabled = Defaults.isEnabled();
        // When the fifth tab is disabled but was selected, the stored label is replaced and tab 0
        // is shown instead, because a disabled tab cannot stay selected.
        if(!optEnabled) {
            tabs.setEnabledAt(4, false);
            if(selectedIndex == 4) {
                settings.put(strings[5], strings[8]);
                updating = true;
                tabs.setSelectedIndex(0);
                updating = false;
                selectedIndex = 0;
            }
        }
        tabs.setEnabledAt(4, optEnabled);
        // Every tab loads from the same table, so keys written by one tab are visible to the
        // others.
        firstTab.loadValues(settings);
        secondTab.loadValues(settings);
        thirdTab.loadRows(settings);
        fourthTab.loadData(settings);
        fifthTab.loadValues(settings);
        updating = false;
    }
    /**
     * Only the tab at selectedIndex writes its values, since each branch tests a distinct index. A
     * missing table is created first, so the result is never null.
     */
    public Hashtable collectSettings() {
        String IDEs = SignalSettings.getKey();
        if(settings == null) {
            settings = new Hashtable();
        }
        String selectedStr = SignalSettings.labels[selectedIndex];
        settings.put(strings[5], selectedStr);
        if(selectedIndex == 0) {
            firstTab.collectValues(settings);
            if(IDEs != null) {
                return settings;
            }
        }
        if(selectedIndex == 1) {
            secondTab.collectValues(settings);
            if(IDEs != null) {
                return settings;
            }
        }
        if(selectedIndex == 2) {
            thirdTab.storeRows(settings);
            if(IDEs != null) {
                return settings;
            }
        }
        if(selectedIndex == 3) {
            fourthTab.saveData(settings);
            if(IDEs != null) {
                return settings;
            }
        }
        if(selectedIndex == 4) {
            fifthTab.saveValues(settings);
        }
        return settings;
    }
    /**
     * Call this after Defaults.isEnabled() may have changed. It reloads the fifth tab if it is
     * still allowed, and otherwise moves the view back to tab 0.
     */
    public void updateTabs() {
        boolean optEnabled = Defaults.isEnabled();
        tabs.setEnabledAt(4, optEnabled);
        String IDEs = SignalSettings.getKey();
        if(selectedIndex == 4) {
            if(Defaults.isEnabled()) {
                fifthTab.loadValues(settings);
                if(IDEs != null) {
                    return;
                }
            }
        }
        // This is also reached when the fifth tab is enabled but SignalSettings.getKey() returned
        // null. In that case the reload above is followed by the same switch to tab 0.
        if(selectedIndex == 4) {
            settings.put(strings[9], strings[8]);
            updating = true;
            tabs.setSelectedIndex(0);
            updating = false;
            selectedIndex = 0;
        }
    }
}
