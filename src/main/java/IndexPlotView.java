import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Cell of the main window's third mode (ToolbarPanel): cross-plot of two of the
 * indices computed by Metrics (metrics) for the three lower layers and the
 * upper layer, as GraphPanel5 is for MainFrame. The axis titles come from the
 * names Metrics keeps for its indices; a range saved in the graph settings
 * (visualizer) is used when the axis is not scaled automatically.
 */
public class IndexPlotView extends JPanel {
    MainWindow owner;
    String xKey;
    String yKey;
    String xTitle = "";
    String yTitle = "";
    double[] xValues;
    double[] yValues;
    double xMin, xMax, yMin, yMax;
    int margin = 24;

    public IndexPlotView(MainWindow owner, String xKey, String yKey) {
        this.owner = owner;
        this.xKey = xKey;
        this.yKey = yKey;
        setBackground(Color.WHITE);
    }

    /** Takes the current indices and redraws them. */
    public void refresh() {
        try {
            xValues = owner.metrics.valuesFor(xKey);
            yValues = owner.metrics.valuesFor(yKey);
            xTitle = AppUtils.getString(owner.metrics.lookup, xKey, "");
            yTitle = AppUtils.getString(owner.metrics.lookup, yKey, "");
            double[] x = range(xKey, xValues);
            double[] y = range(yKey, yValues);
            xMin = x[0]; xMax = x[1];
            yMin = y[0]; yMax = y[1];
        } catch (Exception e) {
            xValues = null;
            yValues = null;
        }
        repaint();
    }

    private double[] range(String key, double[] values) {
        Settings axes = owner.visualizer;
        if (!AppUtils.getBoolean(axes.entries, key, Boolean.TRUE).booleanValue())
            return new double[] { AppUtils.getDouble(axes.tags, key, 0.0).doubleValue(),
                    AppUtils.getDouble(axes.attributes, key, 1.0).doubleValue() };
        double min = NumericUtils.min(values), max = NumericUtils.max(values);
        double pad = max == min ? 1.0 : 0.1 * (max - min);
        return new double[] { min - pad, max + pad };
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth() - 2 * margin;
        int h = getHeight() - 2 * margin;
        g.setColor(Color.BLACK);
        g.drawRect(margin, margin, w, h);
        g.drawString(xTitle, margin, getHeight() - 6);
        g.drawString(yTitle, margin, margin - 6);
        if (xValues == null || yValues == null)
            return;
        for (int i = 0; i < Math.min(xValues.length, yValues.length); i++) {
            int x = margin + (int) ((xValues[i] - xMin) / (xMax - xMin) * w);
            int y = margin + h - (int) ((yValues[i] - yMin) / (yMax - yMin) * h);
            g.setColor(i == 3 ? Color.RED : Color.BLUE);
            g.fillOval(x - 3, y - 3, 7, 7);
        }
    }
}
