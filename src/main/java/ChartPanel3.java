/*
 * Draws a chart in a Swing panel with one vertical profile per series. In each profile, the
 * vertical position is the sample index times the waveform period, and the horizontal position is
 * the sample value, scaled and added to the series' x position. Each paint calls readSettings to
 * take ranges, colors and transparency from the controller, then either paintPlot draws axes,
 * filled profiles and an optional dashed marker, or paintFooter draws a centered message when no
 * series are loaded. setMode sets the caption and scale, sets the border and calls loadData, which
 * picks one of three models by comparing the mode string. layoutAreas must run before painting or
 * hovering, because the plot, axis and header rectangles come from it, and the mouse listeners
 * reach private handlers through the static access methods.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ChartPanel3 extends JPanel  {

    // fields
    MainFrame controller;
    /**
     * Supplies the three models that loadData chooses from; the constructor copies it from the
     * controller, so controller.modeOneController must already be set.
     */
    ModelUpdater seriesData;
    /**
     * Compared case-insensitively in applyBorder and loadData to choose the border style and the
     * model to show.
     */
    String mode;
    /**
     * top is the height of the header strip above the plot, bottom is the margin below it, and
     * left/2 positions the y-axis caption.
     */
    int top = 40, left = 40, padding = 2, bottom = 20;
    /**
     * Defaults only; readSettings replaces all four values from the list panel before each paint.
     */
    double minX = 0, maxX = 55, stepX = 5, markerX = 25;
    /**
     * stepY spaces the grid lines and labelStep spaces the y labels; readSettings replaces these
     * values and then adjusts maxY using stepY.
     */
    double minY = 0, maxY = 120, stepY = 20, labelStep = 20;
    boolean showGrid = true;
    /**
     * Replaced by setMode; paintXAxis draws this text centered in the header strip.
     */
    String caption = ChartPanel3.strings[41];
    /**
     * Starts empty, so until layoutAreas runs every x value maps to plotArea.x.
     */
    Rectangle plotArea = new Rectangle();
    /**
     * Null until layoutAreas runs, and updateTooltip dereferences both, so hovering before layout
     * throws.
     */
    public Rectangle headerArea, axisArea;
    Color primaryColor, secondaryColor;
    /**
     * Percentages: 100 or more skips a fill, and otherwise the alpha is 1 - t/100, so 25 gives
     * 0.75.
     */
    Integer transparency1, transparency2;
    /**
     * Each entry is cast to double[] in paintSeries; null means nothing is loaded, and
     * paintComponent then draws the footer text instead of the plot.
     */
    Object[] series;
    Object[] seriesLabels;
    /**
     * Holds the baseline x of each series in paintSeries and the x of each marker value in
     * paintMarker, so it is indexed in step with both series and yValues.
     */
    double[] xValues;
    int seriesCount = 0;
    /**
     * Depth of the horizontal dashed marker line; loadData resets it to AppConfig.minValue before
     * reading a model.
     */
    double currentValue = 0;
    /**
     * Marker values; an entry equal to AppConfig.minValue does not move the right end of the
     * marker line.
     */
    double[] yValues;
    Color markerColor;
    boolean showMarker;

    // labels
    TextLabel titleLabel = new TextLabel();
    TextLabel yAxisLabel = new TextLabel();
    TextLabel xAxisLabels = new TextLabel();
    TextLabel yAxisLabels = new TextLabel();
    TextLabel footerLabel = new TextLabel();

    // scale
    double scale = 1;

    // tooltip
    String tooltip = null;


    /* ===============================
       Constructor
       =============================== */


    public ChartPanel3(MainFrame controller, String mode) {

        // set fields
        this.controller = controller;
        this.mode = mode;
        // Read once here; later changes to the controller field are not seen by this panel.
        seriesData = this.controller.modeOneController;

        // init
        try {
            // Any failure while setting up labels or listeners is rethrown unchecked, so
            // construction fails rather than leaving a half-set-up panel.
            init();
        } catch (Exception e) { throw new RuntimeException(e); }

    }


    /* ===============================
       Set Up Methods
       =============================== */


    private void init() {

        // initialize label styles
        initLabelStyles();

        // mouse handling
        addMouseWheelListener(new ZoomWheelListener(this));
        // Each listener gets this panel and calls back through the static access methods near the
        // end of the class.
        addMouseMotionListener(new PointerMotionAdapter(this));
        addMouseListener(new ClickHandler2(this));

    }


    /* ===============================
       Event Handling
       =============================== */


    // updates the tooltip and cursor for the given mouse location
    private void updateTooltip(Point point) {

        // When enabled, a hit in the header returns before the axis test; otherwise the axis test
        // still runs after the header test.
        boolean enabled = PlaybackControlPanel.isNotDisabled();

        // reset cursor
        tooltip = null;
        // Both are cleared first, so moving off both areas restores the empty tooltip and the
        // default cursor.
        this.setToolTipText("");
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // handle events
        if (headerArea.contains(point)) {

            tooltip = ChartPanel3.strings[17];
            this.setToolTipText(ChartPanel3.strings[44]);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            if (enabled) return;
        }
        if (axisArea.contains(point)) {

            tooltip = ChartPanel3.strings[28];
            this.setToolTipText(ChartPanel3.strings[40]);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

    }


    // edits the settings of the horizontal axis
    private void reloadData() {

        // Only delegates to the menu bar; any new settings are picked up by readSettings on the
        // next paint.
        controller.menuBar.showSampling();

    }


    // edits the plot settings
    private void saveData() {

        controller.menuBar.showInterpolation();

    }


    // selects the specified series in the list panel
    private void selectSeries(String name) {

        // Scrolls the list panel to the named series; the name comes from the click handler
        // through accessSelectSeries.
        controller.modeOnePanel.scroll(name);

    }


    /* ===============================
       Paint Methods
       =============================== */


    // draws a border around the panel
    private void applyBorder() {

        // When not disabled, the first mode that matches sets its titled border and returns;
        // otherwise control continues to the final setBorder(null).
        boolean disabled = PlaybackControlPanel.isDisabled();

        // depending on the mode
        if (mode.equalsIgnoreCase(ChartPanel3.strings[37])) {

            this.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(
                            AppConfig.highlightColor), controller.reservoir.groupOneTitle, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, AppConfig.highlightColor));
            if (!disabled) return;
        }
        if (mode.equalsIgnoreCase(ChartPanel3.strings[43])) {

            this.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(
                            AppConfig.defaultColor), controller.reservoir.groupThreeTitle, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, AppConfig.defaultColor));
            if (!disabled) return;
        }
        if (mode.equalsIgnoreCase(ChartPanel3.strings[23])) {

            this.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createLineBorder(
                            AppConfig.selectionColor), controller.reservoir.groupFourTitle, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, AppConfig.selectionColor));
            if (!disabled) return;
        }

        // default
        this.setBorder(null);

    }


    // sets the mode
    public void setMode(int value) {

        // Value 1 selects the converted scale with its own caption unless disabled; any other
        // value restores scale 1 and the other caption.
        boolean disabled = PlaybackControlPanel.isDisabled();

        // depending on value
        if (value == 1) {

            caption = ChartPanel3.strings[24];
            // This factor multiplies each sample value in paintSeries, so it widens or narrows the
            // profiles horizontally without changing the x axis.
            scale = Units.feetToMeters(1.0);
            if (disabled) {
                caption = ChartPanel3.strings[36];
                scale = 1;
            }
        } else  {

            caption = ChartPanel3.strings[36];
            scale = 1;
        }

        // apply border
        this.applyBorder();

        // reload data
        this.loadData();
        this.repaint();

    }


    // loads the series to be displayed
    private void loadData() {

        // reset data
        series = null;
        // All outputs are cleared before the lookup, so a mode that matches no model leaves no
        // stale series behind.
        boolean disabled = PlaybackControlPanel.isDisabled();
        seriesLabels = null;
        xValues = null;
        currentValue = AppConfig.minValue;

        // get the active series
        try {

            // depending on the mode
            load: {
                // The labeled block lets break load leave after the first matching model; the
                // three mode strings are tested in a fixed order.
                if (mode.equalsIgnoreCase(ChartPanel3.strings[42])) {

                    series = seriesData.primaryModel.models;
                    seriesLabels = seriesData.primaryModel.samples;
                    currentValue = seriesData.primaryModel.baseOffset;
                    yValues = seriesData.primaryModel.positions;
                    xValues = seriesData.primaryModel.coordinates;
                    if (!disabled) break load;
                }
                if (mode.equalsIgnoreCase(ChartPanel3.strings[20])) {

                    series = seriesData.secondaryModel.models;
                    seriesLabels = seriesData.secondaryModel.samples;
                    currentValue = seriesData.secondaryModel.baseOffset;
                    yValues = seriesData.secondaryModel.positions;
                    xValues = seriesData.secondaryModel.coordinates;
                    if (!disabled) break load;
                }
                if (mode.equalsIgnoreCase(ChartPanel3.strings[10])) {

                    series = seriesData.tertiaryModel.models;
                    seriesLabels = seriesData.tertiaryModel.samples;
                    currentValue = seriesData.tertiaryModel.baseOffset;
                    yValues = seriesData.tertiaryModel.positions;
                    xValues = seriesData.tertiaryModel.coordinates;
                }
            }

            // set count
            seriesCount = series.length;

        } catch (Exception e) {

            // reset
            series = null;
            seriesLabels = null;
            currentValue = AppConfig.minValue;
        }

    }


    // repaints on component events
    @Override
    protected void processComponentEvent(ComponentEvent event) {

        // repaint
        this.repaint();

    }


    // paints the background
    protected void paintBackground(Graphics graphics) {

        // Lets JPanel clear the area with the background color before the chart is drawn over it.
        super.paintComponent(graphics);

    }


    // sets the areas of the plot, the axis and the header
    public void layoutAreas(Rectangle bounds) {

        // create areas
        int height = (this.getSize().height-top-bottom);
        plotArea = new Rectangle(bounds.x,top,bounds.width,height);
        axisArea = new Rectangle(0,top,bounds.x,height);
        headerArea = new Rectangle(plotArea.x,0,plotArea.width,plotArea.y);

    }


    // reads the plot settings
    private void readSettings() {

        // read ranges
        controller.modeOnePanel.updateLayout();
        minX = controller.modeOnePanel.viewStart;
        maxX = controller.modeOnePanel.viewEnd;
        stepX = controller.modeOnePanel.tickSpacing;
        markerX = controller.modeOnePanel.baseScale;

        // read colors
        primaryColor = ColorPalette.colors[controller.exportSettings.resolution];
        secondaryColor = ColorPalette.colors[controller.exportSettings.precision];
        transparency1 = controller.exportSettings.startIndex;
        transparency2 = controller.exportSettings.endIndex;
        markerColor = ColorPalette.colors[controller.exportSettings.fontSize];
        showMarker = controller.exportSettings.visible;

        // read settings
        minY = controller.exportSettings.offset;
        maxY = controller.exportSettings.range;
        stepY = controller.exportSettings.lowerLimit;
        labelStep = controller.exportSettings.upperLimit;
        showGrid = controller.exportSettings.enabled;
        // stepY must be read before this line, since maxY is adjusted with it.
        maxY = Units.ceilToMultiple(maxY, stepY);

    }


    // paints the chart
    @Override
    public void paintComponent(Graphics graphics) {

        // initialize
        this.paintBackground(graphics);
        // Settings are reread on every paint, so a change in the controller shows on the next
        // repaint with no explicit notification.
        boolean disabled = PlaybackControlPanel.isDisabled();
        Graphics2D painter = (Graphics2D)graphics;

        // read the plot settings
        this.readSettings();

        // depending on whether any series are plotted
        try {

            if (!(series == null)) {

                this.paintPlot(painter);
                // When not disabled, a successful plot returns here, so the footer appears only
                // when no series are loaded.
                if (!disabled) return;
            }
            this.paintFooter(painter);

        } catch (Exception e) { }

    }


    // draws the main plot area
    private void paintPlot(Graphics2D g2) {

        // draw plot background
        g2.setPaint(Color.white);
        // The white fill comes first and the outline last, so the axes, profiles and marker sit
        // between them and the border stays on top.
        g2.fill(plotArea);

        // draw x axis
        this.paintXAxis(g2);

        // draw y axis
        this.paintYAxis(g2);

        // draw series
        try { this.paintSeries(g2); } catch (Exception e) { }

        // draw marker
        try { if (showMarker) this.paintMarker(g2); } catch (Exception e) { }

        // draw plot area outline
        g2.setPaint(Color.black);
        g2.setStroke(new BasicStroke(1));
        g2.draw(plotArea);

    }


    // draws the footer
    private void paintFooter(Graphics2D g2) {

        // set footer area
        Rectangle bounds = this.getBounds();
        // The message is limited to 90 percent of the panel; a 400 by 300 panel gives a 360 by 270
        // box centered at (200,150).
        footerLabel.maxHeight = 9*bounds.height/10;
        footerLabel.maxWidth = 9*bounds.width/10;

        // draw the label
        footerLabel.draw(ChartPanel3.strings[4], new Point(bounds.width/2, bounds.height/2), g2, false);

    }


    // draws the X axis
    private void paintXAxis(Graphics2D g2) {

        // caption
        Point captionPoint = new Point((int)plotArea.getCenterX(),plotArea.y - top/2);
        // The caption sits halfway up the header strip; with top 40 and plotArea.y 40 its anchor
        // is at y 20.
        titleLabel.maxHeight = (top/2);
        titleLabel.maxWidth = plotArea.width;
        boolean disabled = PlaybackControlPanel.isDisabled();
        titleLabel.draw(caption, captionPoint, g2, false);

        // label interval depending on the available width
        int labelInterval = 1;
        // With the defaults 0 to 55 in steps of 5 there are 12 ticks; a 200 px plot gives 200/12 =
        // 16, which is under 20, then 200/(12/5) = 200/2 = 100, which is at least 16, so
        // labelInterval becomes 5.
        int tickCount = ((int)((maxX-minX)/stepX)) + 1;
        if (plotArea.width/tickCount < 20) {

            if (plotArea.width/(tickCount/5) < 16) {

                labelInterval = 99;
                if (disabled) labelInterval = 5;
            } else {

                labelInterval = 5;
            }
        }
        // Labels start one step past minX, and the loop stops before maxX-stepX, which is then
        // labeled on its own; with 0 to 55 in steps of 5 the loop draws 5 to 45 and the extra
        // label is 50.
        double value = minX+stepX;
        xAxisLabels.maxHeight = (top/2);
        int tick = 0;
        int labelX = 0;
        // X labels are anchored 2 px above the plot, inside the header strip.
        int labelY = plotArea.y - 2;
        arrow: {
            int arrowY;
            if (disabled && value < maxX-stepX) {

                arrowY = tick - 1000;
            } else {

                // The tick cap ends the loop after 1000 labels, even when stepX is tiny compared
                // with the range.
                while (value < maxX-stepX && tick < 1000) {

                    if (Units.isMultiple(tick, labelInterval)) {

                        labelX = this.toPixelX(value);
                        String label = UiHelper.formatNumber(value, controller.modeOnePanel.visibleCount);
                        xAxisLabels.draw(label, new Point(labelX, labelY), g2, false);
                    }
                    value = value+stepX;
                    tick++;
                }
                labelX = this.toPixelX(maxX-stepX);
                String label = UiHelper.formatNumber(maxX-stepX, controller.modeOnePanel.visibleCount);
                xAxisLabels.draw(label, new Point(labelX, labelY), g2, false);
                // The arrow is drawn only when maxX is below 90 percent of the list panel's
                // viewLimit; for example, a limit of 100 and maxX 55 draws it.
                if (!(maxX < 0.9*controller.modeOnePanel.viewLimit)) break arrow;
                g2.setPaint(Color.red);
                // The arrow sits 4 px above the bounds of the last label that was drawn, so it
                // depends on xAxisLabels.bounds being set by draw.
                arrowY = this.xAxisLabels.bounds.y - 4;
            }

            // arrow showing that the range continues to the right
            g2.setStroke(new BasicStroke(1));
            g2.drawLine(labelX, arrowY, labelX+18, arrowY);
            GeneralPath arrowHead = new GeneralPath();
            arrowHead.moveTo(labelX+14, arrowY-4);
            arrowHead.lineTo(labelX+18, arrowY);
            arrowHead.lineTo(labelX+14, arrowY+4);
            arrowHead.closePath();
            g2.fill(arrowHead);
        }
        // Marks markerX with a red V below the plot's bottom edge: two 12 px strokes that spread 6
        // px to each side.
        int markerPos = this.toPixelX(markerX);
        g2.setPaint(Color.red);
        g2.setStroke(new BasicStroke(1));
        g2.drawLine(markerPos, plotArea.y+plotArea.height, markerPos-6, plotArea.y+plotArea.height+12);
        g2.drawLine(markerPos, plotArea.y+plotArea.height, markerPos+6, plotArea.y+plotArea.height+12);

    }


    // draws the Y axis
    private void paintYAxis(Graphics2D g2) {

        // caption
        Point captionPoint = new Point(left/2,(int)plotArea.getCenterY());
        // The y caption is centered at left/2 horizontally and at the plot's vertical center.
        yAxisLabel.maxHeight = (left/2);
        yAxisLabel.draw(ChartPanel3.strings[46], captionPoint, g2, false);

        // labels
        double value = minY+stepY;
        boolean disabled = PlaybackControlPanel.isDisabled();
        yAxisLabels.maxWidth = (left/2);

        // grid lines
        int gridCount = 0;
        int labelX = plotArea.y - 2;
        int labelCount;
        // Grid lines start one stepY below minY and stop before maxY; the labeled block lets the
        // disabled path skip the reset below.
        grid: {
            if (showGrid) {

                boolean first = disabled;
                while (true) {

                    if (!first) {

                        if (!(value < maxY)) break;
                        labelCount = gridCount;
                        if (disabled) break grid;
                        if (labelCount >= 1000) break;
                    }
                    first = false;
                    int y = this.toPixelY(value);
                    // Grid lines span the full plot width at the pixel row from toPixelY.
                    g2.setPaint(Color.LIGHT_GRAY);
                    g2.drawLine(plotArea.x, y, plotArea.x+plotArea.width, y);
                    value = value+stepY;
                    gridCount++;
                }
            }
            // The labels restart at minY, so the top edge is labeled even though no grid line is
            // drawn there.
            value = minY;
            labelCount = 0;
        }
        int labelY;
        if (disabled && value < maxY) {

            labelY = labelCount;
        } else {

            // With minY 0, maxY 120 and labelStep 20 the loop labels 0 to 100, and the line after
            // it adds 120 at the bottom edge; the cap of 1000 bounds the loop.
            while (value < maxY && labelCount < 1000) {

                int y = this.toPixelY(value);
                String label = UiHelper.formatNumber(value, 0);
                yAxisLabels.draw(label, new Point(labelX, y), g2, false);
                value = value+labelStep;
                labelCount++;
            }
            labelY = this.toPixelY(maxY);
        }
        String label = UiHelper.formatNumber(maxY, 0);
        yAxisLabels.draw(label, new Point(labelX, labelY), g2, false);

    }


    // draws the chart data
    private void paintSeries(Graphics2D g2) {

        // initialize
        boolean disabled = PlaybackControlPanel.isDisabled();
        // Antialiasing is turned on for the curved paths and turned off again at the end of the
        // method.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        double yValue = 0;
        GeneralPath[] paths = new GeneralPath[series.length];
        Rectangle rightArea = new Rectangle();
        Rectangle leftArea = new Rectangle();

        // traverse series; a series that fails to draw is skipped
        for (int index=0; index < series.length; index++) {

            try {

                // A series that is not a double[] throws here and is skipped by the catch at the
                // end of the loop body.
                double[] values = (double[])series[index];

                // stop at the first series beyond the visible range
                if (xValues[index] >= maxX && !disabled) break;

                // rectangles right and left of the series position
                rightArea.setBounds(this.toPixelX(xValues[index]), plotArea.y, 500, plotArea.height);
                leftArea.setBounds(this.toPixelX(xValues[index])-500, plotArea.y, 500, plotArea.height);

                // initialize the region objects
                paths[index] = new GeneralPath();
                // The path starts on the baseline at the plot top, so the filled region runs
                // between the baseline and the curve.
                paths[index].moveTo(this.toPixelX(xValues[index]), plotArea.y);

                // traverse the measurements
                for (int point=0; point < values.length; point++) {

                    // Depth is the sample index times the waveform period; with a period of 2,
                    // sample 10 lands at depth 20.
                    yValue = point*controller.waveform.getPeriodMillis();

                    // stop past the maximum, add the point if it lies in the visible range
                    if (yValue > maxY && !disabled) break;
                    // Samples above minY are skipped without leaving the loop, while the first
                    // sample past maxY ends it.
                    if (yValue >= minY) {

                        int y = this.toPixelY(yValue);
                        // The horizontal position is the value times lineWidth times scale, added
                        // to the baseline x; a value of 0.5 with lineWidth 4, scale 1 and baseline
                        // 20 is plotted at x 22.
                        int x = this.toPixelX((values[point]*controller.extraPanel.lineWidth*scale) + xValues[index]);
                        paths[index].lineTo(x, y);
                    }
                }

                // close the region
                paths[index].lineTo(this.toPixelX(xValues[index]), plotArea.y + plotArea.height);
                if (!disabled) {

                    // fill the part left of the series position
                    if (!(transparency2 >= 100 || UiHelper.colorsEqual(Color.white, secondaryColor))) {

                        Area area = new Area(paths[index]);
                        area.subtract(new Area(rightArea));
                        g2.setComposite(GeometryUtil.alphaComposite((1f - ((float)transparency2.intValue()/100f))));
                        g2.setPaint(secondaryColor);
                        g2.fill(area);
                    }

                    // fill the part right of the series position
                    if (!(transparency1.intValue() >= 100 || UiHelper.colorsEqual(Color.white, primaryColor))) {

                        // Removing the left band leaves the part right of the baseline, filled
                        // with primaryColor at its own transparency.
                        Area left = new Area(leftArea);
                        Area area = new Area(paths[index]);
                        area.subtract(left);
                        g2.setComposite(GeometryUtil.alphaComposite((1f - ((float)transparency1.intValue()/100f))));
                        g2.setPaint(primaryColor);
                        g2.fill(area);
                    }
                    // Full opacity is restored before the outline, so the black stroke and later
                    // drawing are not faded by the last fill's alpha.
                    g2.setComposite(GeometryUtil.alphaComposite((float)1));
                    g2.setPaint(Color.black);
                    g2.draw(paths[index]);
                }
            } catch (Exception e) { }
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

    }


    // draws the marker line and path
    private void paintMarker(Graphics2D g2) {

        boolean disabled = PlaybackControlPanel.isDisabled();

        // get the location of the current value
        boolean showLine = false;
        // -99 is only a placeholder; lineY is used only when showLine is true.
        int lineY = -99;
        try {

            // The horizontal line is drawn only when the current value lies between minY and maxY,
            // inclusive at both ends.
            if ((currentValue >= minY) && (currentValue <= maxY)) {

                showLine = true;
                lineY = this.toPixelY(currentValue);
            }
        } catch (Exception e) {

            showLine = false;
        }

        // create the marker path
        int lastX = 0;
        boolean drawPath;
        GeneralPath path = null;
        try {

            path = new GeneralPath();
            boolean started = false;
            for (int index=0; index < yValues.length; index++) {

                // remember the position of the last value that is set
                if (!(yValues[index] == AppConfig.minValue)) {

                    lastX = this.toPixelX(xValues[index]);
                }

                // add the value if it is in the visible range
                if (yValues[index] >= minY && yValues[index] <= maxY) {

                    int x = this.toPixelX(xValues[index]);
                    int y = this.toPixelY(yValues[index]);
                    // The first visible value starts the path and later visible values extend it,
                    // so values outside the range are skipped and the path joins across the gap.
                    if (!started) {

                        path.moveTo(x, y);
                        started = true;
                        if (!disabled) continue;
                    }
                    path.lineTo(x, y);
                }
            }
            // The path is drawn only if at least one value was visible, since drawing a path that
            // was never started has nothing to show.
            drawPath = started && !disabled;
        } catch (Exception e) {

            drawPath = false;
        }

        // draw the lines
        float[] dash = new float[] { 10.0F,4.0F };
        // Dashes of 10 px with 4 px gaps, shared by the horizontal line and the marker path.
        g2.setStroke(new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,1.0F,dash,0.0F));
        g2.setPaint(markerColor);
        if (showLine) {

            // The line runs from the first tick position to lastX; if no value was set, lastX
            // stays 0, the panel's left edge.
            g2.drawLine(this.toPixelX(minX + stepX), lineY, lastX, lineY);
        }
        if (drawPath) g2.draw(path);

    }


    /* ===============================
      Helper Methods
     =============================== */
    
    
    // returns the pixel position corresponding to the specified x location
    private int toPixelX(double value) {

        // This mapping is linear and not clamped: with minX 0, maxX 55, x 60 and width 550, the
        // value 25 maps to 60 + 25*550/55 = 310.
        return plotArea.x + (((int)(((value-minX)*plotArea.width)/(maxX-minX))));

    }


    // returns the pixel position corresponding to the specified y location
    private int toPixelY(double value) {

        // Depth grows downward: minY maps to the plot top and maxY to the bottom, and values
        // outside the range are clamped to those edges.
        if (value > maxY) {

            return plotArea.y + plotArea.height;
        }
        if (value < minY) {

            return plotArea.y;
        }
        // With minY 0, maxY 120, y 40 and height 340, the value 60 maps to 40 + 60*340/120 = 210.
        return plotArea.y + ((int)((((value-minY)*plotArea.height)/(maxY-minY))));

    }

    
    /* ===============================
       Label Styles
       =============================== */


    // initializes label styles
    private void initLabelStyles() {

        // create attributes
        Hashtable a = new Hashtable();
        // Each label gets its own table of style keys and values, looked up in the strings table,
        // which applyAttributes reads; a new table is built for each label.
        a.put(ChartPanel3.strings[2], ChartPanel3.strings[30]);
        a.put(ChartPanel3.strings[18], 12.0);
        a.put(ChartPanel3.strings[38], ChartPanel3.strings[11]);
        a.put(ChartPanel3.strings[31], ChartPanel3.strings[29]);
        a.put(ChartPanel3.strings[45], ChartPanel3.strings[12]);
        a.put(ChartPanel3.strings[0], ChartPanel3.strings[1]);
        a.put(ChartPanel3.strings[15], 0.0);
        a.put(ChartPanel3.strings[32], ChartPanel3.strings[25]);
        a.put(ChartPanel3.strings[8], ChartPanel3.strings[14]);
        titleLabel.applyAttributes(a);

        a = new Hashtable();
        a.put(ChartPanel3.strings[19], ChartPanel3.strings[16]);
        a.put(ChartPanel3.strings[26], 12.0);
        a.put(ChartPanel3.strings[13], ChartPanel3.strings[39]);
        a.put(ChartPanel3.strings[21], ChartPanel3.strings[27]);
        a.put(ChartPanel3.strings[5], ChartPanel3.strings[1]);
        a.put(ChartPanel3.strings[7], ChartPanel3.strings[33]);
        a.put(ChartPanel3.strings[35], 0.0);
        a.put(ChartPanel3.strings[22], ChartPanel3.strings[14]);
        a.put(ChartPanel3.strings[3], ChartPanel3.strings[14]);
        xAxisLabels.applyAttributes(a);

        a = new Hashtable();
        a.put(ChartPanel3.strings[19], ChartPanel3.strings[16]);
        a.put(ChartPanel3.strings[19], ChartPanel3.strings[16]);
        a.put(ChartPanel3.strings[26], 12.0);
        a.put(ChartPanel3.strings[13], ChartPanel3.strings[39]);
        a.put(ChartPanel3.strings[21], ChartPanel3.strings[27]);
        a.put(ChartPanel3.strings[5], ChartPanel3.strings[1]);
        a.put(ChartPanel3.strings[7], ChartPanel3.strings[6]);
        // The y caption gets 90.0 under the same key that the other axis labels set to 0.0.
        a.put(ChartPanel3.strings[35], 90.0);
        a.put(ChartPanel3.strings[22], ChartPanel3.strings[14]);
        a.put(ChartPanel3.strings[3], ChartPanel3.strings[14]);
        yAxisLabel.applyAttributes(a);

        a = new Hashtable();
        a.put(ChartPanel3.strings[19], ChartPanel3.strings[16]);
        a.put(ChartPanel3.strings[19], ChartPanel3.strings[16]);
        a.put(ChartPanel3.strings[26], 12.0);
        a.put(ChartPanel3.strings[13], ChartPanel3.strings[39]);
        a.put(ChartPanel3.strings[21], ChartPanel3.strings[27]);
        a.put(ChartPanel3.strings[5], ChartPanel3.strings[9]);
        a.put(ChartPanel3.strings[7], ChartPanel3.strings[1]);
        a.put(ChartPanel3.strings[35], 0.0);
        a.put(ChartPanel3.strings[22], ChartPanel3.strings[14]);
        a.put(ChartPanel3.strings[3], ChartPanel3.strings[14]);
        yAxisLabels.applyAttributes(a);

        a = new Hashtable();
        a.put(ChartPanel3.strings[19], ChartPanel3.strings[16]);
        a.put(ChartPanel3.strings[19], ChartPanel3.strings[16]);
        // The footer uses 72.0 where the other labels use 12.0, and it passes Color.RED as an
        // object instead of a string entry.
        a.put(ChartPanel3.strings[26], 72.0);
        a.put(ChartPanel3.strings[13], ChartPanel3.strings[34]);
        a.put(ChartPanel3.strings[21], Color.RED);
        a.put(ChartPanel3.strings[5], ChartPanel3.strings[1]);
        a.put(ChartPanel3.strings[7], ChartPanel3.strings[1]);
        a.put(ChartPanel3.strings[35], 0.0);
        a.put(ChartPanel3.strings[22], ChartPanel3.strings[14]);
        a.put(ChartPanel3.strings[3], ChartPanel3.strings[14]);
        footerLabel.applyAttributes(a);

    }


    /* ===============================
       Accessors for the mouse handlers
       =============================== */


    static void accessSelectSeries(ChartPanel3 panel, String name) {

        // These package-level static methods give the mouse listener classes access to private
        // handlers without widening their visibility.
        panel.selectSeries(name);

    }


    static void accessUpdateTooltip(ChartPanel3 panel, Point point) {

        panel.updateTooltip(point);

    }


    static void accessReloadData(ChartPanel3 panel) {

        panel.reloadData();

    }


    static void accessSaveData(ChartPanel3 panel) {

        panel.saveData();

    }


    /**
     * Filled once by the static block below with 47 entries; the fields and methods above index it
     * for captions, tooltips, mode names and label styles.
     */
    private static final String[] strings;
    static {
        // Decodes two length-prefixed blocks of characters into this array, in order, one entry
        // per chunk.
        String[] ss = new String[47];
        int count = 0;
        String encoded = "";
        int length = "".length();
        // The first chunk has a fixed length of 8; each later length is read from the character
        // that follows the previous chunk.
        int chunk = 8;
        int pos = -1;
        int key = 125;
        boolean second = false;
        while (true) {
            pos++;
            // pos was just advanced past the length character (or from -1 to 0 at the start), so
            // the substring holds exactly one chunk.
            char[] chars = encoded.substring(pos, pos + chunk).toCharArray();
            int n = 0;
            do {
                int mask;
                // The mask cycles through seven values by position inside the chunk, starting
                // again at 0 for each chunk.
                switch (n % 7) {
                    case 0:
                        mask = 42;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 75;
                        break;
                    case 4:
                        mask = 97;
                        break;
                    case 5:
                        mask = 100;
                        break;
                    default:
                        mask = 44;
                        break;
                }
                // Each character is XORed with the block key combined with the position mask, and
                // the next chunk is read only after this whole chunk is done.
                chars[n] = (char) (chars[n] ^ (key ^ mask));
                n++;
            } while (n < chars.length);
            // Interning makes the decoded strings share storage with equal string constants, so
            // identity comparisons against them also hold.
            ss[count++] = new String(chars).intern();
            pos += chunk;
            // A length character still inside the block sets the next chunk size, and the loop
            // reads another chunk.
            if (pos < length) {
                chunk = encoded.charAt(pos);
                continue;
            }
            // Exits once the second block is done, having filled entries from both blocks in
            // sequence.
            if (second) {
                break;
            }

            // second block of strings
            encoded = "";
            length = "".length();
            // The second block uses a first chunk length of 10 and key 77, and pos is reset to -1
            // so the next loop turn starts at index 0.
            chunk = '\n';
            pos = -1;
            key = 77;
            second = true;
        }
        // Assigned only after both blocks are decoded, so the final static field is never seen
        // partly filled.
        strings = ss;
    }
}
