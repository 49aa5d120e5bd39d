/*
 * Shows one radio button per mode name in a transparent left-aligned row and reports the picked
 * index back to whichever owner built it. A panel built from a MainFrame reads names and the
 * current mode from app.graphSettings and reports to app.modeTwoPanel; one built from a MainWindow
 * uses window.visualizer and window.toolbarPanel. Only one of app and window is set, and each
 * method tests app first to choose the path.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioPanel extends JPanel {

    MainFrame app;
    MainWindow window;  // version B's owner: its visualizer holds the modes, its playlist view shows them
    JRadioButton[] buttons;
    ButtonGroup group;
    /**
     * True during construction and while selectCurrent or onSelected change the selection
     * themselves, false otherwise.
     */
    boolean updating;

    public RadioPanel(MainFrame appRef) {
        group = new ButtonGroup();
        updating = true;
        app = appRef;
        try {
            initButtons();
        }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    public RadioPanel(MainWindow windowRef) {
        group = new ButtonGroup();
        updating = true;
        window = windowRef;
        try {
            initButtons();
        }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    private void initButtons() {
        FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
        setLayout(flow);
        flow.setHgap(0x2);
        flow.setVgap(0x0);
        setBorder(null);
        setOpaque(false);
        ConfigStore.getSharedStrings();
        String[] modeNames = app != null ? app.graphSettings.modeNames : window.visualizer.labels;
        // The button count equals the chosen owner's name count, so indices into buttons follow
        // that array's order.
        buttons = new JRadioButton[modeNames.length];
        for (int i = 0; i < modeNames.length; ++i) {
            buttons[i] = new JRadioButton();
            buttons[i].setText(modeNames[i]);
            buttons[i].setBorder(null);
            buttons[i].setOpaque(false);
            // Each button gets its own listener holding this panel, and the ButtonGroup below
            // keeps at most one button selected.
            buttons[i].addActionListener(new EditorActionListener(this));
            buttons[i].setFont(Theme.radioFont);
            add(buttons[i]);
            group.add(buttons[i]);
        }
        updating = false;
    }

    public void selectCurrent() {
        updating = true;
        // The owner's index must lie within the buttons array, or this throws
        // ArrayIndexOutOfBoundsException.
        buttons[app != null ? app.graphSettings.selectedMode : window.visualizer.version].setSelected(true);
        updating = false;
    }

    /**
     * Finds the clicked button by its text; with duplicate names the last match supplies the
     * index, and if none match the index stays 0.
     */
    void onSelected(ActionEvent e) {
        String[] labels = ConfigStore.getSharedStrings();
        JRadioButton btn = (JRadioButton) e.getSource();
        String txt = btn.getText();
        int index = 0;
        updating = true;
        for (int i = 0; i < buttons.length; ++i) {
            if (txt.equals(buttons[i].getText())) {
                index = i;
                buttons[i].setSelected(true);
                if (labels == null)
                    buttons[i].setSelected(false);
            } else
                buttons[i].setSelected(false);
        }
        updating = false;
        // The owner is notified only after updating is lowered.
        if (app != null)
            app.modeTwoPanel.selectMode(index);
        else
            window.toolbarPanel.setMode(index);
    }

    void onButtonPicked(ActionEvent e) { onSelected(e); }
}
