import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Bar of the scale view (ScalePanel) with the apply, reset and save commands of the
 * main window. Placeholder: the original layout of this bar is not known; it holds
 * one button per command.
 */
public class Registry extends JPanel {

    MainWindow app;
    JButton applyButton;
    JButton resetButton;
    JButton saveButton;

    private static AppUtils[] instances = new AppUtils[0];

    public Registry(MainWindow app) {
        this.app = app;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        applyButton = new JButton(new PreferencesApplyAction(this));
        applyButton.setText("Apply");
        resetButton = new JButton(new PreferencesResetAction(this));
        resetButton.setText("Reset");
        saveButton = new JButton(new PreferencesSaveAction(this));
        saveButton.setText("Save");
        add(applyButton);
        add(resetButton);
        add(saveButton);
    }

    public void updateFromSettings() {
        revalidate();
        repaint();
    }

    static void apply(Registry registry) {
        registry.app.refreshView();
    }

    static void reset(Registry registry) {
        registry.app.resetState();
    }

    static void save(Registry registry) {
        registry.app.saveSettings();
    }

    public static AppUtils[] getInstances() {
        return instances;
    }

    public static AppUtils[] getState() {
        return instances;
    }

    public static AppUtils[] flags() {
        return instances;
    }
}
