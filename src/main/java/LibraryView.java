import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel of the main window's first mode: the traces synthesized by TrackSet
 * for the three interfaces.
 */
public class LibraryView extends JPanel {
    MainWindow owner;
    public TraceView panel;

    public LibraryView(MainWindow owner) {
        this.owner = owner;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEtchedBorder());
        panel = new TraceView(owner);
        add(panel, BorderLayout.CENTER);
    }

    /** Lays the panel out again after its traces changed. */
    public void refresh() {
        validate();
        repaint();
    }
}
