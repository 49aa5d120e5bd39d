/*
 * Draws up to three columns of wiggle traces from the owner's trace set, titled from the owner's
 * lower layers. refresh copies those references and repaints. paintComponent first scans every
 * non-null ray for the largest magnitude and the longest length, so all columns share one
 * amplitude scale and one time scale. Each column then gets its title, a frame and one path per
 * ray. Each path is centred in its own slot and deflected by sample amplitude over that shared
 * largest.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

/**
 * Draws the synthesized traces of the three interfaces side by side, one
 * column per interface and one wiggle per angle, time increasing downwards.
 */
public class TraceView extends JPanel {
    MainWindow owner;
    TraceBuilder[] builders = new TraceBuilder[3];
    String[] titles = new String[3];
    // traces shown beside the synthesized ones, and their names (none unless set)
    public Object[] extraChannels = null;
    public String[] extraNames = null;
    int margin = 20;

    public TraceView(MainWindow owner) {
        this.owner = owner;
        setBackground(Color.WHITE);
    }

    /** Takes the current traces and titles and redraws them. */
    public void refresh() {
        builders[0] = owner.traceSet.primary;
        builders[1] = owner.traceSet.secondary;
        builders[2] = owner.traceSet.tertiary;
        titles[0] = owner.lowerLayers.titleOne;
        titles[1] = owner.lowerLayers.titleTwo;
        titles[2] = owner.lowerLayers.titleThree;
        repaint();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double largest = 0.0;
        // Starts at 1, so the time division below never divides by zero.
        int samples = 1;
        for (int k = 0; k < builders.length; k++) {
            if (builders[k] == null || builders[k].rays == null)
                continue;
            for (int j = 0; j < builders[k].rays.length; j++) {
                double[] ray = (double[]) builders[k].rays[j];
                if (ray == null)
                    continue;
                // With true, the largest magnitude is taken, so a trough of -9 outweighs a peak of
                // 4.
                largest = Math.max(largest, NumericUtils.maxAbs(ray, true));
                samples = Math.max(samples, ray.length);
            }
        }
        // The width less both margins is split evenly. For example, 620 pixels gives 580 / 3 = 193
        // per column, of which 173 are framed.
        int columnWidth = (getWidth() - 2 * margin) / builders.length;
        // Two margins above leave room for the title row and a gap, and one margin is left below.
        int plotHeight = getHeight() - 3 * margin;
        for (int k = 0; k < builders.length; k++) {
            int left = margin + k * columnWidth;
            g2.setColor(Color.BLACK);
            if (titles[k] != null)
                g2.drawString(titles[k], left, margin);
            g2.drawRect(left, 2 * margin, columnWidth - margin, plotHeight);
            // The title and frame are drawn even for an empty column. A zero largest skips every
            // wiggle, which also avoids dividing by zero.
            if (builders[k] == null || builders[k].rays == null || largest == 0.0)
                continue;
            int count = builders[k].rays.length;
            // For example, 173 pixels over 10 rays gives each wiggle a 17.3-pixel slot.
            double traceWidth = (double) (columnWidth - margin) / count;
            for (int j = 0; j < count; j++) {
                double[] ray = (double[]) builders[k].rays[j];
                if (ray == null)
                    continue;
                double center = left + (j + 0.5) * traceWidth;
                GeneralPath path = new GeneralPath();
                for (int i = 0; i < ray.length; i++) {
                    // A sample equal to ±largest swings a full slot width from the centre, so
                    // neighbouring wiggles can overlap.
                    float x = (float) (center + ray[i] / largest * traceWidth);
                    // Time is scaled by the longest ray, so shorter rays end above the bottom of
                    // the frame.
                    float y = (float) (2 * margin + (double) i / samples * plotHeight);
                    if (i == 0)
                        path.moveTo(x, y);
                    else
                        path.lineTo(x, y);
                }
                g2.draw(path);
            }
        }
    }
}
