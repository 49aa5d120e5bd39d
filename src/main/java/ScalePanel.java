/*
 * Lays out a titled panel with a chart on top, a two-row strip of a Registry and a SignalBar below
 * it, and a column of three PlotPanel2 sliders. updateLayout turns the main window's grid settings
 * into an axis range and a plot rectangle. It then gives all sliders and the chart the same
 * rectangle so they line up. updateFromSettings sends the unit mode to the sliders and chart, and
 * scroll moves the shared plot window and repaints the sliders. updateLayout reads getSize(), so
 * it gives useful bounds only after the panel has been sized.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class ScalePanel extends JPanel {
    MainWindow app;
    public Registry topPanel;
    public SignalBar bottomPanel;
    PlotPanel2 sliderTop;
    PlotPanel2 sliderMiddle;
    PlotPanel2 sliderBottom;
    SpectrumChartView graphPanel;
    /**
     * These are axis values in display units. updateLayout rewrites them on each call.
     */
    public double startValue;
    public double endValue;
    public double stepEnd;
    public double step;
    public int tickCount;
    public double offset;
    private static final String[] strings;
    static {
        final String[] cypherText = new String[10 + 1];
        int count = 0;
        String cypherKey = "";
        int cypherKeyLength = cypherKey.length();
        char blockLength = 5;
        int blockBoundary = -1;
        int key = 85;
        boolean lastPart = false;
        while (true) {
            blockBoundary++;
            final char[] textArray = cypherKey.substring(blockBoundary, blockBoundary + blockLength).toCharArray();
            int chrValue = 0;
            // each block holds at least one character
            do {
                textArray[chrValue] = (char) (textArray[chrValue] ^ (key ^ ("\r" + "u" + "W" + "\u0014" + "\u0017" + "\u001c" + "E").charAt(chrValue % 7)));
                chrValue++;
            } while (chrValue < textArray.length);
            cypherText[count++] = new String(textArray).intern();
            blockBoundary += blockLength;
            if (blockBoundary < cypherKeyLength) {
                blockLength = cypherKey.charAt(blockBoundary);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            cypherKey = "";
            cypherKeyLength = cypherKey.length();
            blockLength = 3;
            blockBoundary = -1;
            key = 49;
        }
        strings = cypherText;
    }
    /**
     * Layout errors are rethrown unchecked, so a failed build stops construction.
     */
    public ScalePanel(MainWindow app) {
        this.app = app;
        try {
            buildLayout();
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    private void buildLayout() {
        setLayout(new BorderLayout());
        Border etchedBorder = BorderFactory.createLineBorder(Color.BLACK);
        // The title is centered (TitledBorder.CENTER) in the default position.
        Border titledBorder = BorderFactory.createTitledBorder(etchedBorder, strings[8], 2, 0, Theme.titleFont);
        setBorder(titledBorder);
        JPanel navPanel = new JPanel();
        navPanel.setLayout(new GridLayout(3, 1));
        sliderTop = new PlotPanel2(app, strings[10]);
        sliderMiddle = new PlotPanel2(app, strings[9]);
        sliderBottom = new PlotPanel2(app, strings[1]);
        navPanel.add(sliderTop);
        navPanel.add(sliderMiddle);
        navPanel.add(sliderBottom);
        topPanel = new Registry(app);
        bottomPanel = new SignalBar(app);
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new GridLayout(2, 1));
        southPanel.setPreferredSize(new Dimension(1000, 54));
        southPanel.add(topPanel);
        southPanel.add(bottomPanel);
        graphPanel = new SpectrumChartView(app);
        graphPanel.setPreferredSize(new Dimension(1000, 140));
        add(graphPanel, strings[6]);
        add(southPanel, strings[0]);
        add(navPanel, strings[3]);
    }
    public void updateFromSettings() {
        int unitType = AppUtils.getInteger(app.viewSettings.settings, strings[4], Integer.valueOf(0)).intValue();
        sliderTop.setMode(unitType);
        sliderMiddle.setMode(unitType);
        sliderBottom.setMode(unitType);
        graphPanel.setMode(unitType);
        bottomPanel.refreshStatus();
    }
    public void updateLayout() {
        int margin = 40;
        int rightPadding = 5;
        Dimension panelSize = getSize();
        AppUtils[] state = Registry.getState();
        Rectangle r = null;
        // When the unit setting is non-zero, the start, step and offset are converted with
        // feetToMeters before any range is derived. This keeps every derived value in one unit.
        offset = app.lowerLayers.offset;
        AppUtils[] savedState = state;
        startValue = app.gridSettings.gridStart;
        if(startValue < 0) {
            startValue = 0;
        }
        step = app.gridSettings.gridStep;
        int unitType = AppUtils.getInteger(app.viewSettings.settings, strings[7], Integer.valueOf(0)).intValue();
        if(unitType != 0) {
            startValue = NumericUtils.feetToMeters(startValue);
            step = NumericUtils.feetToMeters(step);
            offset = NumericUtils.feetToMeters(offset);
        }
        // stepEnd lies one cell past the grid's end, and endValue sits on the last cell. For
        // example, start 0, step 1 and gridCount 50 give 50 and 49.
        stepEnd = startValue + app.gridSettings.gridCount * step;
        endValue = startValue + (app.gridSettings.gridCount - 1) * step;
        int availableWidth = panelSize.width - margin - rightPadding;
        // cellsPerInch must be non-zero and no larger than the screen DPI, or the integer
        // divisions here and below throw ArithmeticException.
        int screenDPI = Toolkit.getDefaultToolkit().getScreenResolution();
        int requiredWidth = screenDPI / app.gridSettings.cellsPerInch;
        int paddingCells = 2;
        // The plot is sized for the grid plus two spare cells, but never wider than the panel
        // allows. For example, width 1045 gives 1000 available. DPI 96 with 4 cells per inch gives
        // 24 px per cell, and 50 cells need 52*24 = 1248, so 1000 is used.
        int neededWidth = (app.gridSettings.gridCount + paddingCells) * requiredWidth;
        availableWidth = Math.min(availableWidth, neededWidth);
        r = new Rectangle(margin, 0, availableWidth, 0);
        // Limits the visible end to what fits. Continuing the example, 1000/24 = 41, minus 2 is 39
        // cells, so the maximum end is 0+39+1 = 40 and endValue 49 becomes 40.
        int unScrollableCells = (r.width / requiredWidth) - paddingCells;
        double maxScrollEnd = startValue + unScrollableCells * step + step;
        if(maxScrollEnd < endValue) {
            endValue = maxScrollEnd;
        }
        // A step of margin is added on each side. The example's range then runs from -1 to 41.
        startValue -= step;
        endValue += step;
        tickCount = app.viewSettings.getInt(strings[4]);
        // All four views get the same rectangle, so their horizontal positions agree.
        sliderTop.layoutAreas(r);
        sliderMiddle.layoutAreas(r);
        sliderBottom.layoutAreas(r);
        graphPanel.setPlotBounds(r);
        if(savedState == null) {
            AppUtils.setIntBuffer(new int[1]);
        }
    }
    /**
     * Directions are compared with equals, so any other string leaves the window as it was. The
     * result is still written back and the sliders are repainted.
     */
    public void scroll(String direction) {
        double newStart = app.plotSettings.offset;
        AppUtils[] state = Registry.getState();
        double newEnd = app.plotSettings.span;
        AppUtils[] savedState = state;
        double scrollAmount = app.plotSettings.stepSize;
        double viewWindow = newEnd - newStart;
        scrollBlock: {
            if(direction.equals(strings[5])) {
                newStart += scrollAmount;
                newEnd += scrollAmount;
                if(savedState != null) {
                    break scrollBlock;
                }
            }
            if(direction.equals(strings[2])) {
                newStart -= scrollAmount;
                // Scrolling back past zero pins the start at 0 and keeps the window width. For
                // example, offset 3, span 13 and step 5 give start 0 and end 10.
                if(newStart <= 0) {
                    newStart = 0;
                    newEnd = newStart + viewWindow;
                    if(savedState == null) {
                        newEnd -= scrollAmount;
                    }
                }
                else {
                    newEnd -= scrollAmount;
                }
            }
        }
        app.plotSettings.offset = newStart;
        app.plotSettings.span = newEnd;
        sliderTop.repaint();
        sliderMiddle.repaint();
        sliderBottom.repaint();
    }
}
