/*
 * Panel look that paints a vertical gradient between transparent white and a blue of chosen alpha
 * over the normal panel background.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

public final class GradientPanelUI extends BasicPanelUI {
    Color topColor = null;
    Color bottomColor = null;

    public GradientPanelUI(int alpha) {
        String currentTheme = Theme.getThemeName();

        // A negative alpha puts the blue on top with alpha -alpha; that holds only when a theme
        // name is set, otherwise the later assignments replace both colors.
        if (alpha < 0) {
            bottomColor = new Color(255, 255, 255, 0);    // white
            topColor = new Color(0, 68, 170, alpha * -1);

            if (currentTheme != null) {
                return;
            }
        }
        topColor = new Color(255, 255, 255, 0);    // white
        bottomColor = new Color(0, 68, 170, alpha);
    }

    @Override
    public void paint(Graphics g, JComponent c) {

        super.paint(g, c);

        Graphics2D g2d = (Graphics2D) g;

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        int topY = 1;
        int bottomY = c.getHeight() + topY;
        int left = c.getWidth();
        int right = left;
        Paint newPaint = null;

        // Both points share x, so the gradient runs straight down; for a height of 30 it goes from
        // y 1 to y 31, and the fill covers the same extra row.
        newPaint = new GradientPaint(left, topY, topColor, right, bottomY, bottomColor);
        g2d.setPaint(newPaint);
        g2d.fillRect(0, 0, c.getWidth(), c.getHeight() + 1);
    }
}
