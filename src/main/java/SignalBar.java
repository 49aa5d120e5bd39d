/*
 * Toolbar with buttons and a status label for the main window's signal settings. Each active
 * button carries a SignalBarAction with one of three command strings, and handleCommand dispatches
 * on that string. EDIT opens the editor through the menu bar, while UP and DOWN step signal.phase
 * by 10 degrees, wrap it into a full circle, redraw the active panel and mark the settings
 * unsaved.
 */
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Bar of the scale view (ScalePanel.bottomPanel), as PlaybackToolbar is for
 * MainFrame: shows the signal settings of the main window (signal); the first
 * button opens their dialog, the last two turn their phase by 10 degrees.
 */
public class SignalBar extends JPanel {

    static final String EDIT = "edit";
    static final String UP = "up";
    static final String DOWN = "down";

    MainWindow owner;
    JButton leftButton = new JButton(new SignalBarAction(this, EDIT));
    JButton stopButton = new JButton();
    /**
     * The right button carries UP and the center button carries DOWN.
     */
    JButton rightButton = new JButton(new SignalBarAction(this, UP));
    JButton centerButton = new JButton(new SignalBarAction(this, DOWN));
    JLabel statusLabel = new JLabel("");

    public SignalBar(MainWindow owner) {
        this.owner = owner;
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
        setLayout(layout);
        setUI(new GradientPanelUI(160));
        setBackground(Theme.toolbarBackground);
        layout.setHgap(2);
        layout.setVgap(1);
        initButton(leftButton, Icons.leftIcon, Icons.leftRolloverIcon, Icons.leftPressedIcon);
        // Only a plain icon is given here; with null rollover and pressed icons Swing keeps
        // showing the plain one.
        initButton(stopButton, Icons.stopIcon, null, null);
        initButton(rightButton, Icons.rightIcon, Icons.rightRolloverIcon, Icons.rightPressedIcon);
        initButton(centerButton, Icons.centerIcon, Icons.centerRolloverIcon, Icons.centerPressedIcon);
        add(leftButton);
        add(stopButton);
        add(rightButton);
        add(centerButton);
        add(statusLabel);
    }

    private void initButton(JButton button, Icon icon, Icon rollover, Icon pressed) {
        // An empty border and no content fill leave only the icon visible.
        button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        button.setIcon(icon);
        button.setRolloverIcon(rollover);
        button.setPressedIcon(pressed);
        // The button cannot take focus, so clicking leaves the keyboard focus where it was.
        button.setFocusable(false);
        button.setContentAreaFilled(false);
    }

    public void refreshStatus() {
        // The label text comes wholly from signal.describe and changes only when this is called.
        statusLabel.setText(owner.signal.describe());
    }

    public void handleCommand(String command) {
        if (command.equals(EDIT)) {
            owner.menuBar.editMultiplexer();
            // Returning here leaves the phase and the unsaved flag untouched.
            return;
        }
        // Any command other than EDIT or UP is treated as DOWN.
        double step = 10;
        double deg = owner.signal.phase;
        if (command.equals(UP))
            deg += step;
        else
            deg -= step;
        // wrap around the full circle
        if (deg >= 360)
            deg = 0;
        // With the check above, the phase stays in 0 to under 360: 350 + 10 = 360 becomes 0, 0 -
        // 10 = -10 becomes 350, and 355 + 10 = 365 also becomes 0.
        if (deg < 0)
            deg = 360 - step;
        owner.signal.phase = deg;
        owner.showActivePanel();
        // Only phase changes set this flag, because EDIT returned earlier.
        AppConfig.unsavedChanges = true;
    }
}
