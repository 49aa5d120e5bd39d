import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Lower panel of the main window: two cross-plots of the layer properties,
 * P velocity against S velocity and P velocity against density.
 */
public class SearchPanel extends JPanel {
    MainWindow app;
    CrossPlotView first;
    CrossPlotView second;

    public SearchPanel(MainWindow app) {
        this.app = app;
        setLayout(new GridLayout(1, 2));
        first = new CrossPlotView(app, 0, 1);
        second = new CrossPlotView(app, 0, 2);
        add(first, null);
        add(second, null);
    }

    /** Shows both cross-plots (true) or only the first one. */
    public void setActive(boolean both) {
        try { remove(first); } catch (Exception e) { }
        try { remove(second); } catch (Exception e) { }
        add(first, null);
        if (both)
            add(second, null);
        setBorder(BorderFactory.createEtchedBorder());
    }

    /** Takes the current layer properties into both cross-plots. */
    public void reset() {
        first.refresh();
        second.refresh();
        app.validate();
    }
}
