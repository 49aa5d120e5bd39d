/*
 * Plots up to three series of widths against their grid values, as coloured polylines inside a
 * white, framed rectangle. The x axis runs from the scale panel's start value to its end value.
 * The y axis runs from zero at the bottom to the largest value of all series. setMode takes the
 * series from the owner's model runner and repaints. setPlotBounds sets the horizontal extent, and
 * nothing is drawn until it has given the plot a positive size.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Chart of the scale view (ScalePanel.graphPanel), as ChartPanel2 is for MainFrame:
 * the spread (widths) of the three spectra computed by ModelRunner (modelRunner)
 * along the range of the view (ScalePanel.startValue to endValue).
 */
public class SpectrumChartView extends JPanel {
    MainWindow owner;
    int mode;
    /**
     * Slot i pairs with ySeries[i] and holds a reference to the spectrum's array; it is null when
     * that spectrum is missing.
     */
    double[][] xSeries = new double[3][];
    double[][] ySeries = new double[3][];
    /**
     * Starts with zero size, so paintComponent draws nothing until setPlotBounds is called.
     */
    Rectangle plotArea = new Rectangle();
    int topMargin = 10;
    int bottomMargin = 10;

    public SpectrumChartView(MainWindow owner) {
        this.owner = owner;
    }

    /** Takes the spectra again; mode 1 is the metric scale. */
    public void setMode(int mode) {
        this.mode = mode;
        // This order fixes the colours: primary gets colorOne, secondary colorTwo, tertiary
        // colorThree.
        Spectrum[] spectra = { owner.modelRunner.primary, owner.modelRunner.secondary, owner.modelRunner.tertiary };
        for (int i = 0; i < spectra.length; i++) {
            xSeries[i] = spectra[i] == null ? null : spectra[i].gridValues;
            ySeries[i] = spectra[i] == null ? null : spectra[i].widths;
        }
        repaint();
    }

    /** Aligns the plot horizontally with the rectangle r (the plots above it). */
    public void setPlotBounds(Rectangle r) {
        // Takes the height from the current component size, so a later resize needs another call.
        // For example, a height of 200 gives a plot from y=10 that is 180 high; a height under 20
        // gives none.
        plotArea = new Rectangle(r.x, topMargin, r.width, getSize().height - topMargin - bottomMargin);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        owner.scalePanel.updateLayout();
        if (plotArea.width <= 0 || plotArea.height <= 0)
            return;
        g.setColor(Color.WHITE);
        g.fillRect(plotArea.x, plotArea.y, plotArea.width, plotArea.height);
        // The clip is one pixel wider and taller than the plot, so the right and bottom edges of
        // the border drawn last stay visible.
        g.clipRect(plotArea.x, plotArea.y, plotArea.width + 1, plotArea.height + 1);
        double xMin = owner.scalePanel.startValue;
        double xMax = owner.scalePanel.endValue;
        double yMax = 0.0;
        // The shared y scale is the largest value over every non-empty series; starting at 0 means
        // negative values never raise it.
        for (int i = 0; i < ySeries.length; i++)
            if (ySeries[i] != null && ySeries[i].length > 0)
                yMax = Math.max(yMax, NumericUtils.max(ySeries[i]));
        // With no series, or only values of zero or below, 1.0 is used so that toY never divides
        // by zero.
        if (yMax <= 0.0)
            yMax = 1.0;
        Color[] colors = { Defaults.colorOne, Defaults.colorTwo, Defaults.colorThree };
        for (int i = 0; i < xSeries.length; i++) {
            if (xSeries[i] == null || ySeries[i] == null)
                continue;
            g.setColor(colors[i]);
            // Only paired points are drawn, and a series with fewer than two points draws nothing.
            int n = Math.min(xSeries[i].length, ySeries[i].length);
            for (int j = 1; j < n; j++) {
                g.drawLine(toX(xSeries[i][j - 1], xMin, xMax), toY(ySeries[i][j - 1], yMax),
                        toX(xSeries[i][j], xMin, xMax), toY(ySeries[i][j], yMax));
            }
        }
        g.setColor(Color.BLACK);
        g.drawRect(plotArea.x, plotArea.y, plotArea.width, plotArea.height);
    }

    private int toX(double x, double xMin, double xMax) {
        // Maps xMin to the left edge and xMax to the right edge. For example, xMin 0, xMax 100, x
        // 25 and width 400 give plotArea.x + 100; points out of range are clipped.
        return plotArea.x + (int) ((x - xMin) / (xMax - xMin) * plotArea.width);
    }

    private int toY(double y, double yMax) {
        // Zero sits at the bottom and yMax at the top. For example, y 0.5, yMax 2, height 180 and
        // top 10 give 10 + 180 - 45 = 145.
        return plotArea.y + plotArea.height - (int) (y / yMax * plotArea.height);
    }
}
