/*
 * For each axis, refresh copies the chosen property of the three lower layers into slots 0 to 2
 * and the upper layer's into slot 3, then repaints. Painting scales each axis to its own data
 * range inside a framed area and draws one dot per layer: red for the upper layer, blue for the
 * others.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Cross-plot of two properties of the four layers of the model (the upper
 * layer and the three lower layers): P velocity, S velocity or density.
 */
public class CrossPlotView extends JPanel {
    MainWindow owner;
    int xProperty;
    int yProperty;
    double[] xData = new double[4];
    double[] yData = new double[4];
    int margin = 12;

    /** Properties: 0 P velocity, 1 S velocity, 2 density. */
    public CrossPlotView(MainWindow owner, int xProperty, int yProperty) {
        this.owner = owner;
        this.xProperty = xProperty;
        this.yProperty = yProperty;
        setBackground(Color.WHITE);
    }

    /** Takes the current layer properties and redraws them. */
    public void refresh() {
        load(xData, xProperty);
        load(yData, yProperty);
        repaint();
    }

    /**
     * Any property code other than 0 or 1 falls through to density.
     */
    private void load(double[] data, int property) {
        Arm upper = owner.upperLayer;
        FilterList lower = owner.lowerLayers;
        if (property == 0) {
            data[0] = lower.primary1; data[1] = lower.primary2; data[2] = lower.primary3; data[3] = upper.primary;
        } else if (property == 1) {
            data[0] = lower.secondary1; data[1] = lower.secondary2; data[2] = lower.secondary3; data[3] = upper.secondary;
        } else {
            data[0] = lower.weight1; data[1] = lower.weight2; data[2] = lower.weight3; data[3] = upper.weight;
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth() - 2 * margin;
        int h = getHeight() - 2 * margin;
        g.setColor(Color.BLACK);
        g.drawRect(margin, margin, w, h);
        double xMin = NumericUtils.min(xData), xMax = NumericUtils.max(xData);
        double yMin = NumericUtils.min(yData), yMax = NumericUtils.max(yData);
        // Equal minimum and maximum would divide by zero, so the range is widened by 1 each way;
        // for example, all x at 5000 gives 4999 to 5001 and places every dot at mid-width.
        if (xMax == xMin) { xMin -= 1.0; xMax += 1.0; }
        if (yMax == yMin) { yMin -= 1.0; yMax += 1.0; }
        for (int i = 0; i < xData.length; i++) {
            // Dots are inset 5 pixels inside the frame: xMin maps to margin+5 and xMax to
            // margin+w-5. With w=200, a value midway gives 12+95+5=112.
            int x = margin + (int) ((xData[i] - xMin) / (xMax - xMin) * (w - 10)) + 5;
            // The y axis is flipped so that larger values plot higher: yMin lands at margin+h-5
            // and yMax at margin+5.
            int y = margin + h - 5 - (int) ((yData[i] - yMin) / (yMax - yMin) * (h - 10));
            g.setColor(i == xData.length - 1 ? Color.RED : Color.BLUE);
            g.fillOval(x - 3, y - 3, 7, 7);
        }
    }
}
