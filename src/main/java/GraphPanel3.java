/*
 * Draws up to three line series on a gridded plot inside a Swing panel, all plotted against the
 * same x array taken from the model's cache. refreshData first copies each series' arrays into the
 * two hashtables, then computeBounds sets the y range (from the data or from the model's stored
 * tables) and the x range from angleRange, and finally repaints. paintComponent rebuilds the plot
 * and axis rectangles from the panel size on each paint and draws the fill, x grid, y grid, curves
 * and border in that order. The bound fields are state shared between computeBounds and the
 * painters, so no curve appears until refreshData has run. Mouse handlers drive the hover state
 * over the y-axis strip and a settings dialog, which writes its values back to the model and
 * recomputes the bounds.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class GraphPanel3 extends JPanel {
    MainFrame model;

    /**
     * Both tables map a series key to an array: xSeries to the shared angle samples and ySeries to
     * that channel's samples; they are rebuilt on every loadSeries call.
     */
    Hashtable xSeries, ySeries;
    String[] seriesKeys;
    Color[] seriesColors;
    /**
     * One entry per series key, kept parallel to seriesKeys; a series whose channel could not be
     * read holds AppConfig.minValue.
     */
    double[] seriesValues;

    /**
     * Pixel gaps between the panel edge and plotArea; marginBottom also sizes the x title and tick
     * label heights.
     */
    int marginLeft, marginTop, marginBottom, marginRight;
    Rectangle plotArea, xAxisArea, yAxisArea;
    double minX, maxX, xTickStep;
    int xPrecision;
    String xAxisLabel, yAxisLabel;
    double minY, maxY, yTickStep;
    int yPrecision;
    String yAxisTitle, unitLabel;
    int scaleMode;
    boolean autoScale;
    GeneralPath[] seriesPaths;
    TextLabel xTitlePainter, xTickPainter, yTitlePainter, yTickPainter;
    String hoverLabel;
    /**
     * Table of interned text looked up by index throughout the panel; filled once by the static
     * initializer below.
     */
    private static final String[] STRINGS;

    // Decodes the string table used by this panel.
    static {
        String[] table = new String[62];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 3;
        int position = -1;
        int key = 66;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 26;
                        break;
                    case 1:
                        mask = 66;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 14;
                        break;
                    case 4:
                        mask = 82;
                        break;
                    case 5:
                        mask = 48;
                        break;
                    default:
                        mask = 121;
                        break;
                }
                // Each character is XORed with the current key combined with a mask that cycles
                // through seven values by position within the chunk.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                // The length of the next chunk is read from the character at the current position;
                // when the input runs out, a second pass starts with a new key, and after that
                // pass the table is published.
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                STRINGS = table;
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = 6;
            position = -1;
            key = 24;
            lastPart = true;
        }
    }

    public GraphPanel3(MainFrame owner) {
        // The three keys decide which model channel each series index reads in loadSeries; all
        // other per-series arrays are sized from this one.
        seriesKeys = new String[]{STRINGS[43], STRINGS[39], STRINGS[26]
        };
        seriesColors = new Color[] {
                AppConfig.defaultColor,
                AppConfig.highlightColor,
                AppConfig.selectionColor
        };
        seriesValues = new double[seriesKeys.length];

        marginLeft = 38;
        marginTop = 12;
        marginBottom = 36;
        marginRight = 12;

        plotArea = new Rectangle();
        xAxisArea = new Rectangle();
        yAxisArea = new Rectangle();

        // These range defaults only hold until the first computeBounds, which overwrites them from
        // the model.
        minX = 0;
        maxX = 50;
        xTickStep = 5;
        xPrecision = 0;

        xAxisLabel = STRINGS[1];

        yAxisLabel = STRINGS[16];
        minY = 0;
        maxY = 1;
        yTickStep = 0.2;
        yPrecision = 2;
        yAxisTitle = STRINGS[42];
        unitLabel = "";
        scaleMode = 1;
        autoScale = true;

        xTitlePainter = new TextLabel();
        xTickPainter = new TextLabel();
        yTitlePainter = new TextLabel();
        yTickPainter = new TextLabel();

        hoverLabel = null;

        this.model = owner;

        // Any exception from registering listeners or configuring labels is rethrown unchecked, so
        // construction fails rather than leaving a half-set-up panel.
        try {
            setupListeners();
        } catch (Exception GraphException) {
            throw new RuntimeException(GraphException);
        }
    }

    private void setupListeners() {

        addMouseListener(new MouseHandler2(this));

        addMouseMotionListener(new MouseMotionHandler2(this));

        configureLabels();
    }

    /**
     * The hover text, tooltip and default cursor (0) are cleared first, so leaving the y-axis
     * strip resets them; inside the strip the hand cursor (12) is shown.
     */
    private void updateHoverState(Point point) {
        hoverLabel = null;
        setToolTipText("");
        setCursor(Cursor.getPredefinedCursor(0));

        if (yAxisArea.contains(point)) {
            hoverLabel = STRINGS[52];
            setToolTipText(STRINGS[51]);
            setCursor(Cursor.getPredefinedCursor(12));
        }
    }

    /**
     * Each key is matched against three channel names; if none matches, channel stays null, the
     * dereference throws, and the series gets AppConfig.minValue with no entries in either table,
     * so later lookups return null and that series is skipped in bounds and painting.
     */
    private void loadSeries() {
        xSeries = new Hashtable();
        ySeries = new Hashtable();

        for (int i = 0; i < this.seriesKeys.length; i++) {
            try {
                ModelChannel channel = null;
                if (this.seriesKeys[i].equals(STRINGS[37]))
                        channel = this.model.modelCache.primary;
                else if (this.seriesKeys[i].equals(STRINGS[47]))
                        channel = this.model.modelCache.secondary;
                else if (this.seriesKeys[i].equals(STRINGS[0]))
                        channel = this.model.modelCache.tertiary;
                seriesValues[i] = channel.value;
                xSeries.put(this.seriesKeys[i], this.model.modelCache.angles);
                ySeries.put(this.seriesKeys[i], channel.samples);
            } catch (Exception seriesException) {
                seriesValues[i] = AppConfig.minValue;
            }
        }

        // Reassigned on every load so series 2 picks up whatever AppConfig.selectionColor holds at
        // that moment.
        this.seriesColors[2] = AppConfig.selectionColor;
    }

    public void refreshData() {
        // The order matters: computeBounds scans ySeries, so it must come after loadSeries, and
        // painting needs both.
        loadSeries();
        computeBounds();
        repaint();
    }

    private void computeBounds() {
        // Whether to auto-scale and the scale mode are re-read from the model's tables on each
        // call, so changes made by openSettings take effect here.
        autoScale = UiHelper.getBoolean(this.model.angleRange.pressureTable, STRINGS[48], true);
        scaleMode = UiHelper.getInteger(this.model.angleRange.temperatureTable, STRINGS[8], 0);
        if (autoScale) {
            // The extremes start inverted, so the first sample that is not the AppConfig.minValue
            // sentinel replaces both.
            minY = Double.MAX_VALUE;
            maxY = -Double.MAX_VALUE;

            for (int i = 0; i < this.seriesKeys.length; i++) {
                try {
                    double[] values = (double[]) this.ySeries.get(this.seriesKeys[i]);

                    for (int j = 0; j < values.length; j++) {
                        if (values[j] != AppConfig.minValue) {
                            if (values[j] < this.minY)
                                    this.minY = values[j];
                            if (values[j] > this.maxY)
                                    this.maxY = values[j];
                        }
                    }
                } catch (Exception seriesException) {
                    // a series without usable data does not count for the bounds
                }
            }

            // The range is turned into a tick step, the bounds are snapped against that step, and
            // the precision is derived from it; the results are stored back under STRINGS[8] in
            // the same four tables that the manual branch below reads, keeping both modes
            // consistent.
            double range = Math.abs(this.maxY - this.minY);
            this.yTickStep = GeometryUtil.tickInterval(range, 5);
            this.minY = Units.floorToMultiple(this.minY, this.yTickStep);
            this.maxY = Units.ceilToMultiple(this.maxY, this.yTickStep);
            this.yPrecision = Units.decimalPlaces(this.yTickStep);
            this.model.angleRange.gravityTable.put(STRINGS[8], this.minY);
            this.model.angleRange.ratioTable.put(STRINGS[8], this.maxY);
            this.model.angleRange.depthTable.put(STRINGS[8], this.yTickStep);
            this.model.angleRange.rateTable.put(STRINGS[8], this.yPrecision);
        } else {
            this.minY = UiHelper.getDouble(this.model.angleRange.gravityTable, STRINGS[8], 0.0D);
            this.maxY = UiHelper.getDouble(this.model.angleRange.ratioTable, STRINGS[8], 1.0D);
            this.yTickStep = UiHelper.getDouble(this.model.angleRange.depthTable, STRINGS[8], 0.2D);
            this.yPrecision = UiHelper.getInteger(this.model.angleRange.rateTable, STRINGS[8], 2);
        }

        // The x range always comes from angleRange, whatever the y scaling mode.
        this.minX = this.model.angleRange.baseValue;
        this.maxX = this.model.angleRange.totalRange();
        this.xTickStep = this.model.angleRange.stepSize;
    }

    @Override
    protected void processComponentEvent(ComponentEvent event) {
        repaint();
    }

    protected void paintBackground(Graphics graphics) {
        // Calls JPanel's own paintComponent, since this class overrides it, so the background is
        // cleared before drawing.
        super.paintComponent(graphics);
    }

    /**
     * Example: a 400x250 panel gives plotArea (38,12,350,202), xAxisArea (38,214,350,14) directly
     * below it, and yAxisArea (24,12,14,202) as a 14 px strip left of it; the strip is the hover
     * target in updateHoverState.
     */
    private void layoutAreas() {
        Dimension dim = getSize();

        plotArea.setBounds(
                marginLeft,
                marginTop,
                dim.width - marginLeft - marginRight,
                dim.height - marginTop - marginBottom);

        xAxisArea.setBounds(
                plotArea.x,
                plotArea.y + plotArea.height,
                plotArea.width,
                14);

        yAxisArea.setBounds(
                plotArea.x - 14,
                plotArea.y,
                14,
                plotArea.height);
    }

    @Override
    public void paintComponent(Graphics graphics) {
        paintBackground(graphics);
        Graphics2D g2 = (Graphics2D) graphics;

        // The layout is redone on every paint, so the areas follow resizes without any listener.
        layoutAreas();

        // Below 74 px of plot width only the background is painted.
        if (plotArea.width < 74) return;

        // Each layer sits in its own try, so a failure in one (for example a missing series table)
        // does not stop the layers after it; the border goes last so it sits on top of the curves.
        try {
            fillPlotArea(g2);
        } catch (Exception gapException) {
        }

        try {
            paintXAxis(g2);
        } catch (Exception xException) {
        }

        try {
            paintYAxis(g2);
        } catch (Exception yException) {
        }

        try {
            paintSeries(g2);
        } catch (Exception seriesException) {
        }

        try {
            paintBorder(g2);
        } catch (Exception borderException) {
        }
    }

    private void fillPlotArea(Graphics2D g2) {
        g2.setPaint(Color.WHITE);
        g2.fill(plotArea);
    }

    private void paintXAxis(Graphics2D g2) {
        // The x title is centred under the plot, half the bottom margin below it.
        Point titlePoint = new Point(
                (int) plotArea.getCenterX(),
                (int) plotArea.getMaxY() + marginBottom / 2
        );
        xTitlePainter.maxHeight = marginBottom / 2;
        boolean useFallback = CalculationSettings.isNotValid();
        xTitlePainter.maxWidth = plotArea.width;
        xTitlePainter.draw(xAxisLabel, titlePoint, g2, false);

        double value = minX;
        xTickPainter.maxHeight = marginBottom / 2;

        // Example: with a 0..50 range, step 5 and width 350 there are 11 ticks at 31 px each, so
        // every tick is labelled; at width 100 each tick gets 9 px, so tickEvery becomes 5, or 99
        // when the helper sets useFallback and the group spacing falls under 10 px.
        int tickEvery = 1;
        while (true) {
            int tickCount = (int) ((maxX - minX) / xTickStep) + 1;
            if (plotArea.width / tickCount >= 20) break;
            tickEvery = plotArea.width / (tickCount / 5) < 10 ? 99 : 5;
            if (!useFallback) tickEvery = 5;
            break;
        }

        String tickLabel;
        Point tickPoint;
        int index = 0;
        int py = (int) plotArea.getMaxY();
        int px;

        // at most 1000 ticks are drawn before the closing one
        while (value <= maxX - xTickStep && index < 1000) {
            if (Units.isMultiple(index, tickEvery)) {
                px = xToScreen(value);
                tickLabel = UiHelper.formatDouble(value, 0);
                tickPoint = new Point(px, py);
                xTickPainter.draw(tickLabel, tickPoint, g2, false);
                if (tickLabel.equals("")) {
                    g2.setPaint(Color.DARK_GRAY);
                    if (!useFallback) g2.setPaint(Color.LIGHT_GRAY);
                } else {
                    g2.setPaint(Color.LIGHT_GRAY);
                }
                g2.drawLine(px, plotArea.y, px, py);
            }

            // Each step is rounded to xPrecision so that floating-point drift does not build up
            // over many additions.
            value = Units.round(value + xTickStep, xPrecision);
            index++;
        }

        px = xToScreen(maxX);
        tickLabel = UiHelper.formatDouble(maxX, 0);
        tickPoint = new Point(px, py);
        xTickPainter.draw(tickLabel, tickPoint, g2, false);
        g2.setPaint(Color.LIGHT_GRAY);

        g2.drawLine(px, plotArea.y, px, py);
    }

    private void paintYAxis(Graphics2D g2) {
        Point titlePoint = new Point(2, plotArea.y + plotArea.height / 2);
        // The y title is placed 2 px from the left edge at the plot's vertical centre, with its
        // height bounded by half the left margin.
        boolean useFallback = CalculationSettings.isNotValid();
        yTitlePainter.maxHeight = plotArea.x / 2;

        // Plots shorter than 120 px may get the alternative title text, depending on the settings
        // check.
        if (plotArea.height < 120) {
            yAxisTitle = STRINGS[35];
            if (!useFallback) yAxisTitle = STRINGS[42];
        } else {
            yAxisTitle = STRINGS[42];
        }

        yTitlePainter.draw(yAxisTitle, titlePoint, g2, false);
        double value = minY;
        yTickPainter.maxWidth = plotArea.x * 3 / 4;

        Point tickPoint;
        int py;
        int index = 0;
        // Tick labels are anchored at the left edge of the plot, and their width is limited to
        // three quarters of the left margin.
        int labelWidth = plotArea.x;
        String tickLabel;

        // at most 1000 ticks are drawn before the closing one
        while (value < maxY && index < 1000) {
            py = yToScreen(value);
            tickLabel = UiHelper.formatDouble(value, yPrecision);

            // A label that parses as zero (including a negative zero) is rebuilt by formatting
            // exactly 0.0 at the same precision.
            boolean isZero = Double.valueOf(tickLabel) == 0.0D;
            if (isZero) {
                tickLabel = UiHelper.formatDouble(0.0D, yPrecision);
                isZero = true;
                if (!useFallback) isZero = false;
            }

            // In manual scaling the first tick label and the closing maxY label may use a
            // different font style from the rest.
            if (index == 0 && !autoScale) {
                yTickPainter.fontStyle = STRINGS[40];
                if (!useFallback) yTickPainter.fontStyle = STRINGS[45];
            } else {
                yTickPainter.fontStyle = STRINGS[45];
            }

            tickPoint = new Point(labelWidth, py);
            yTickPainter.draw(tickLabel, tickPoint, g2, false);
            if (isZero) {
                g2.setPaint(Color.DARK_GRAY);
                if (!useFallback) g2.setPaint(Color.LIGHT_GRAY);
            } else {
                g2.setPaint(Color.LIGHT_GRAY);
            }

            g2.drawLine(plotArea.x, py, plotArea.x + plotArea.width, py);
            value = Units.round(value + yTickStep, yPrecision);
            index++;
        }

        // maxY is drawn after the loop because the loop stops before reaching it.
        py = yToScreen(maxY);
        tickLabel = UiHelper.formatDouble(maxY, yPrecision);

        if (!autoScale) {
            yTickPainter.fontStyle = STRINGS[57];
            if (!useFallback) yTickPainter.fontStyle = STRINGS[45];
        } else {
            yTickPainter.fontStyle = STRINGS[45];
        }

        tickPoint = new Point(labelWidth, py);
        yTickPainter.draw(tickLabel, tickPoint, g2, false);
        // The thick 3 px line along the plot's left edge is drawn only while hoverLabel equals
        // STRINGS[15]; the stroke is then reset to 1 px for later layers.
        if (hoverLabel != null && hoverLabel.equals(STRINGS[15])) {
            g2.setStroke(new BasicStroke(3));
            g2.drawLine(
                    plotArea.x - 1,
                    plotArea.y,
                    plotArea.x - 1,
                    plotArea.y + plotArea.height
            );
            g2.setStroke(new BasicStroke(1));
        }
    }

    private void paintSeries(Graphics2D g2) {
        // Antialiasing is enabled only for the curves and switched off again afterwards, so the
        // border and grid are drawn with it off.
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON
        );

        // Paths are rebuilt on every paint and kept in seriesPaths, with one path per key.
        this.seriesPaths = new GeneralPath[this.seriesKeys.length];
        double[] xValues = null;
        double[] yValues = null;
        boolean useFallback = CalculationSettings.isValid();

        for (int index = 0; index < this.seriesKeys.length; index++) {
            boolean seriesStarted = false;
            this.seriesPaths[index] = new GeneralPath();

            try {
                yValues = (double[]) this.ySeries.get(this.seriesKeys[index]);
                xValues = (double[]) this.xSeries.get(this.seriesKeys[index]);

                // The x and y arrays are indexed together; because skipped points issue no moveTo,
                // the line joins their neighbours straight across any gap.
                for (int i = 0; i < yValues.length; i++) {
                    // points with a missing coordinate are skipped
                    if (yValues[i] == AppConfig.minValue) continue;
                    if (xValues[i] == AppConfig.minValue) continue;

                    int px = xToScreen(xValues[i]);
                    int py = yToScreen(yValues[i]);

                    if (!seriesStarted) {
                        this.seriesPaths[index].moveTo(px, py);
                        seriesStarted = true;
                        // With useFallback set, the first point also gets a zero-length segment,
                        // so it is stroked even if it is the only point.
                        if (useFallback) this.seriesPaths[index].lineTo(px, py);
                    } else {
                        this.seriesPaths[index].lineTo(px, py);
                    }
                }

                g2.setColor(this.seriesColors[index]);
                g2.draw(this.seriesPaths[index]);
            } catch (Exception seriesException) {
                // a series with missing or inconsistent data is not drawn
            }
        }

        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF
        );
    }

    private void paintBorder(Graphics2D g2) {
        g2.setPaint(Color.BLACK);
        g2.setStroke(new BasicStroke(1));
        g2.draw(plotArea);
    }

    /**
     * The value is clamped to the plot's left or right edge. Example: with range 0..50, x 38 and
     * width 350, a value of 25 maps to 38 + 175 = 213.
     */
    private int xToScreen(double value) {
        if (value < minX) return plotArea.x;
        if (value > maxX) return plotArea.x + plotArea.width;
        return plotArea.x + (int) ((value - minX) * plotArea.width / (maxX - minX));
    }

    /**
     * The axis is inverted so larger values sit higher, and out-of-range values are clamped to the
     * bottom or top edge. Example: with range 0..1, y 12 and height 200, 0.25 maps to 12 +
     * (int)(-0.75 * 200 / -1) = 162.
     */
    private int yToScreen(double value) {
        if (value < minY) return plotArea.y + plotArea.height;
        if (value > maxY) return plotArea.y;
        return plotArea.y + (int) ((value - maxY) * plotArea.height / (minY - maxY));
    }

    private void openSettings(String seriesKey) {
        // The current bounds, precision, mode and auto flag seed the dialog's rows.
        Hashtable initialValues = new Hashtable();
        String seriesLabel = STRINGS[3];

        initialValues.put(STRINGS[33], minY);
        initialValues.put(STRINGS[61], maxY);
        initialValues.put(STRINGS[38], yTickStep);
        initialValues.put(STRINGS[19], yPrecision);
        initialValues.put(STRINGS[11], scaleMode);
        initialValues.put(STRINGS[12], autoScale);
        SettingsDialog4 dialog = new SettingsDialog4(this.model, STRINGS[36]);
        dialog.populateRows(initialValues, true);
        dialog.setVisible(true);

        // accepted is read right after setVisible returns; the values are written under STRINGS[8]
        // into the same tables computeBounds reads, and computeBounds then runs so they take
        // effect at once.
        if (dialog.accepted) {
            dialog.collectValues(initialValues);
            this.model.angleRange.pressureTable.put(STRINGS[8], UiHelper.getBoolean(initialValues, STRINGS[32], true));
            this.model.angleRange.temperatureTable.put(STRINGS[8], UiHelper.getInteger(initialValues, STRINGS[50], 0));
            this.model.angleRange.gravityTable.put(STRINGS[8], UiHelper.getDouble(initialValues, STRINGS[4], 0.0D));
            this.model.angleRange.ratioTable.put(STRINGS[8], UiHelper.getDouble(initialValues, STRINGS[22], 1.0D));
            this.model.angleRange.depthTable.put(STRINGS[8], UiHelper.getDouble(initialValues, STRINGS[23], 0.1D));
            this.model.angleRange.rateTable.put(STRINGS[8], UiHelper.getInteger(initialValues, STRINGS[55], 0));
            computeBounds();
            repaint();
        }

        // The hover state is cleared whether or not the dialog was accepted, so the axis highlight
        // disappears once the dialog closes.
        hoverLabel = null;
        repaint();
    }

    private void configureLabels() {
        // Each of the four TextLabels gets its own attribute table; the y title table differs from
        // the tick tables mainly in storing 90 under STRINGS[20] instead of 0.
        Hashtable positiveSettings = new Hashtable();
        positiveSettings.put(STRINGS[7], STRINGS[56]);
        positiveSettings.put(STRINGS[21], 12.0D);
        positiveSettings.put(STRINGS[34], STRINGS[44]);
        positiveSettings.put(STRINGS[58], STRINGS[24]);
        positiveSettings.put(STRINGS[13], STRINGS[59]);
        positiveSettings.put(STRINGS[30], STRINGS[60]);
        positiveSettings.put(STRINGS[17], 0.0D);
        positiveSettings.put(STRINGS[2], STRINGS[14]);
        positiveSettings.put(STRINGS[27], STRINGS[29]);
        xTitlePainter.applyAttributes(positiveSettings);

        Hashtable tickSettings = new Hashtable();
        tickSettings.put(STRINGS[9], STRINGS[18]);
        tickSettings.put(STRINGS[28], 12.0D);
        tickSettings.put(STRINGS[6], STRINGS[45]);
        tickSettings.put(STRINGS[41], STRINGS[46]);
        tickSettings.put(STRINGS[25], STRINGS[60]);
        tickSettings.put(STRINGS[53], STRINGS[54]);
        tickSettings.put(STRINGS[20], 0.0D);
        tickSettings.put(STRINGS[5], STRINGS[29]);
        tickSettings.put(STRINGS[49], STRINGS[29]);
        xTickPainter.applyAttributes(tickSettings);

        Hashtable titleSettings = new Hashtable();
        titleSettings.put(STRINGS[9], STRINGS[18]);
        titleSettings.put(STRINGS[9], STRINGS[18]);
        titleSettings.put(STRINGS[28], 12.0D);
        titleSettings.put(STRINGS[6], STRINGS[45]);
        titleSettings.put(STRINGS[41], STRINGS[46]);
        titleSettings.put(STRINGS[25], STRINGS[60]);
        titleSettings.put(STRINGS[53], STRINGS[31]);
        titleSettings.put(STRINGS[20], 90.0D);
        titleSettings.put(STRINGS[5], STRINGS[29]);
        titleSettings.put(STRINGS[49], STRINGS[29]);
        yTitlePainter.applyAttributes(titleSettings);

        Hashtable markSettings = new Hashtable();
        markSettings.put(STRINGS[9], STRINGS[18]);
        markSettings.put(STRINGS[9], STRINGS[18]);
        markSettings.put(STRINGS[28], 12.0D);
        markSettings.put(STRINGS[6], STRINGS[45]);
        markSettings.put(STRINGS[41], STRINGS[46]);
        markSettings.put(STRINGS[25], STRINGS[10]);
        markSettings.put(STRINGS[53], STRINGS[60]);
        markSettings.put(STRINGS[20], 0.0D);
        markSettings.put(STRINGS[5], STRINGS[29]);
        markSettings.put(STRINGS[49], STRINGS[29]);
        yTickPainter.applyAttributes(markSettings);
    }

    /**
     * These static methods forward to the private methods, so other classes in the same package
     * can reach them.
     */
    static void openSettingsFor(GraphPanel3 panel, String seriesKey) {
        panel.openSettings(seriesKey);
    }

    static void updateHoverFor(GraphPanel3 panel, Point point) {
        panel.updateHoverState(point);
    }

}
