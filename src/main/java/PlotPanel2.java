/*
 * Plots one of the model runner's primary, secondary or tertiary series as filled outlines over X
 * and Y axes, or a large centered placeholder label when no series is loaded. loadSeriesData
 * copies the chosen series' buffers into fields. Every paintComponent call first reloads ranges,
 * colors and flags through loadSettings, then draws the axes, the per-series outlines and the
 * optional dashed cursor, in that order. All data-to-pixel mapping goes through toScreenX and
 * toScreenY, which depend on plotArea from layoutAreas. Mouse listener classes reach the private
 * handlers through the static call methods.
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

// Panel plotting one data series, chosen by seriesKey, with axes, filled outlines and a dashed
// cursor line.
public class PlotPanel2 extends JPanel {

  // Owning window; source of settings and collaborators.
  MainWindow mainWindow;

  // Holds the primary / secondary / tertiary series buffers.
  ModelRunner runner;

  // Selects which series this panel shows.
  String seriesKey;

  // Margins around the plot area.
  int topMargin = 40;
  int leftMargin = 40;
  int gapSize = 2;
  int bottomMargin = 20;

  // X-axis range, tick step and marker position; refreshed by loadSettings on every paint.
  double minX = 0;
  double maxX = 55;
  double xStep = 5;
  double markerX = 25;

  // Y-axis range, gridline step and label step; refreshed by loadSettings on every paint.
  double minY = 0;
  double maxY = 120;
  double yStep = 20;
  double yLabelStep = 20;

  // Whether horizontal gridlines are drawn.
  boolean showGrid = true;

  // Chart title text, set by setMode.
  String labelText = stringTable[35];

  // Inner drawing rectangle assigned by layoutAreas.
  Rectangle plotArea = new Rectangle();

  // Regions above and left of the plot, assigned by layoutAreas and used by updateCursor.
  public Rectangle headerArea;
  public Rectangle leftArea;

  // Fill colors and transparencies come from loadSettings; the series buffers come from
  // loadSeriesData.
  Color primaryColor;
  Color secondaryColor;
  Integer primaryAlpha;
  Integer secondaryAlpha;
  /**
   * Each element is expected to be a double[] of horizontal offsets for one series; paintSeries
   * skips any element that fails that cast.
   */
  Object[] seriesData;
  Object[] seriesValues;
  /**
   * Base X position of each series, read at the same index as seriesData; paintSeries stops at the
   * first entry at or past maxX.
   */
  double[] xValues;
  /**
   * Set to seriesData.length by loadSeriesData.
   */
  int pointCount = 0;
  /**
   * Y value of the dashed horizontal line; reset to Defaults.defaultValue whenever a series fails
   * to load.
   */
  double cursorValue = 0;
  /**
   * Per-point Y values that paintCursor reads at the same index as xValues; an entry equal to
   * Defaults.defaultValue marks a point with no value.
   */
  double[] yValues;
  Color markerColor;

  // Whether the dashed cursor line is drawn.
  boolean showMarker;

  TextLabel titleLabel = new TextLabel();    // chart title
  TextLabel yAxisLabel = new TextLabel();    // Y axis title
  TextLabel xAxisLabel = new TextLabel();    // individual X tick values
  TextLabel gridLabel = new TextLabel();     // individual Y tick values
  TextLabel footerLabel = new TextLabel();   // placeholder shown when there is no data

  // Display multiplier applied to series values; set by setMode.
  double scale = 1;

  // Set by updateCursor for the region under the mouse.
  String tooltipText = null;

  public PlotPanel2(MainWindow mainWindow, String seriesKey) {
    this.mainWindow = mainWindow;
    this.seriesKey = seriesKey;
    this.runner = mainWindow.modelRunner;
    // Any exception during setup is rethrown wrapped in a RuntimeException, so construction fails
    // instead of returning a half-configured panel.
    try { initialize(); }
    catch(Exception e) { throw new RuntimeException(e); }
  }

  private void initialize() {
    initLabels();
    addMouseWheelListener(new ZoomWheelHandler(this));
    addMouseMotionListener(new HighlightMotionAdapter(this));
    addMouseListener(new ToggleClickMouseAdapter(this));
  }

  // Updates tooltip and cursor depending on whether the mouse is over the header or left region.
  private void updateCursor(Point point) {
    // State is reset first, so moving out of both regions restores the default cursor and clears
    // both tooltips; headerArea and leftArea are null until layoutAreas has run.
    tooltipText = null;
    setToolTipText("");
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    // The header test comes first and returns, so it takes priority over the left region.
    if (headerArea.contains(point)) {
      tooltipText = stringTable[37];
      setToolTipText(stringTable[21]);
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      return;
    }
    if (leftArea.contains(point)) {
      tooltipText = stringTable[30];
      setToolTipText(stringTable[45]);
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
  }

  private void scrollBack() {
    mainWindow.menuBar.editPort();
  }

  private void scrollForward() {
    mainWindow.menuBar.editSimulation();
  }

  private void selectSeries(String selectionChoice) {
    mainWindow.scalePanel.scroll(selectionChoice);
  }

  // Draws a titled border in the color that belongs to this panel's series.
  private void applyTitledBorder() {
    // Keys are compared case-insensitively; a key matching none of the three entries removes the
    // border entirely.
    if (seriesKey.equalsIgnoreCase(stringTable[2]))
      setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Defaults.colorOne),
            mainWindow.lowerLayers.titleOne, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
            Theme.titleFont, Defaults.colorOne));
    else
    if (seriesKey.equalsIgnoreCase(stringTable[6]))
      setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Defaults.colorTwo),
            mainWindow.lowerLayers.titleTwo, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
            Theme.titleFont, Defaults.colorTwo));
    else
    if (seriesKey.equalsIgnoreCase(stringTable[41]))
      setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Defaults.colorThree),
            mainWindow.lowerLayers.titleThree, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
            Theme.titleFont, Defaults.colorThree));
    else setBorder(null);
  }

  // Mode 1 uses the converted scale and its own title; any other mode uses scale 1.
  public void setMode(int mode) {
    // In mode 1, scale is the factor that feetToMeters gives for one unit; paintSeries multiplies
    // every outline offset by it.
    if (mode == 1) {
      labelText = stringTable[44];
      scale = NumericUtils.feetToMeters(1.0);
    } else {
      labelText = stringTable[29];
      scale = 1.0;
    }
    // The border and the series buffers are refreshed before the repaint is requested, so the next
    // paint sees the new mode.
    applyTitledBorder();
    loadSeriesData();
    repaint();
  }

  // Copies the buffers of the series selected by seriesKey into the panel's fields; on any failure
  // the series is cleared.
  private void loadSeriesData() {
    // Fields are cleared before the try, so an unmatched key or a failed read never leaves the
    // previous series' buffers in place.
    seriesData = null;
    seriesValues = null;
    xValues = null;
    cursorValue = Defaults.defaultValue;
    try {
      if (seriesKey.equalsIgnoreCase(stringTable[25])) {
        seriesData = runner.primary.interpolators;
        seriesValues = runner.primary.samples;
        cursorValue = runner.primary.baseline;
        yValues = runner.primary.wavelengths;
        xValues = runner.primary.gridValues;
      } else if (seriesKey.equalsIgnoreCase(stringTable[39])) {
        seriesData = runner.secondary.interpolators;
        seriesValues = runner.secondary.samples;
        cursorValue = runner.secondary.baseline;
        yValues = runner.secondary.wavelengths;
        xValues = runner.secondary.gridValues;
      } else if (seriesKey.equalsIgnoreCase(stringTable[28])) {
        seriesData = runner.tertiary.interpolators;
        seriesValues = runner.tertiary.samples;
        cursorValue = runner.tertiary.baseline;
        yValues = runner.tertiary.wavelengths;
        xValues = runner.tertiary.gridValues;
      }
      // This line also acts as a match check: if no key matched, seriesData is still null, the
      // length read throws, and the catch leaves the series cleared so paintComponent shows the
      // placeholder.
      pointCount = seriesData.length;
    }
    catch(Exception e) {
      seriesData = null;
      seriesValues = null;
      cursorValue = Defaults.defaultValue;
    }
  }

  // Repaints on every component event.
  @Override
  protected void processComponentEvent(ComponentEvent componentEvent) {
    // Every component event, such as a resize or move, only triggers a repaint; the event is not
    // passed on to the superclass.
    repaint();
  }

  protected void paintBase(Graphics g) {
    // Calls JPanel's paintComponent directly, skipping this class's override, so only the
    // background is cleared.
    super.paintComponent(g);
  }

  /**
   * The caller's rectangle supplies the plot's x and width, and the height is the panel height
   * less both margins. For example, a panel 300 high gives h = 300 - 40 - 20 = 240, so the plot
   * spans y 40 to 280. leftArea covers x 0 to rectangle.x beside it, and headerArea is the strip
   * above it from y 0 to 40.
   */
  public void layoutAreas(Rectangle rectangle) {
    int h = this.getSize().height - topMargin - bottomMargin;
    plotArea = new Rectangle(rectangle.x, topMargin, rectangle.width, h);
    leftArea = new Rectangle(0, topMargin, rectangle.x, h);
    headerArea = new Rectangle(plotArea.x, 0, plotArea.width, plotArea.y);
  }

  // Reads the axis, color and visibility settings from the main window; maxY is rounded to a
  // multiple of yStep.
  private void loadSettings() {
    // The scale panel's layout is updated first, so the start, end, step and offset read next are
    // current.
    mainWindow.scalePanel.updateLayout();
    minX = mainWindow.scalePanel.startValue;
    maxX = mainWindow.scalePanel.endValue;
    xStep = mainWindow.scalePanel.step;
    markerX = mainWindow.scalePanel.offset;
    primaryColor = ColorPalette.colors[mainWindow.plotSettings.primaryColorIndex];
    secondaryColor = ColorPalette.colors[mainWindow.plotSettings.secondaryColorIndex];
    primaryAlpha = mainWindow.plotSettings.primaryAlpha;
    secondaryAlpha = mainWindow.plotSettings.secondaryAlpha;
    markerColor = ColorPalette.colors[mainWindow.plotSettings.markerColorIndex];
    showMarker = mainWindow.plotSettings.showMarker;
    minY = mainWindow.plotSettings.offset;
    maxY = mainWindow.plotSettings.span;
    yStep = mainWindow.plotSettings.yStep;
    yLabelStep = mainWindow.plotSettings.yLabelStep;
    showGrid = mainWindow.plotSettings.showGrid;
    // yStep must already hold the new setting, because the rounding of maxY uses it.
    maxY = NumericUtils.ceilToMultiple(maxY, yStep);
  }

  // Draws the chart when series data is loaded, otherwise the placeholder label.
  @Override
  public void paintComponent(Graphics g) {
    paintBase(g);
    Graphics2D g2d = (Graphics2D) g;
    // Settings are reloaded on every paint, so changes made in the main window appear on the next
    // repaint without any notification to this panel.
    loadSettings();
    // Any exception while painting is swallowed, leaving the panel partly drawn instead of
    // propagating out of the paint cycle.
    try {
      if (seriesData != null) {
        paintChart(g2d);
        return;
      }
      paintTitle(g2d);
    }
    catch(Exception e) { }
  }

  private void paintChart(Graphics2D g2d) {
    // The white fill comes first so that gridlines, outlines and the border are all drawn on top
    // of it.
    g2d.setPaint(Color.WHITE);
    g2d.fill(plotArea);
    paintXAxis(g2d);
    paintYAxis(g2d);
    // Series and cursor each have their own try, so a failure in one still lets the other and the
    // border be drawn.
    try { paintSeries(g2d); }
    catch(Exception e) {}
    try { if (showMarker) paintCursor(g2d); }
    catch(Exception e) {}
    // The border is drawn last so no fill covers it.
    g2d.setPaint(Color.BLACK);
    g2d.setStroke(new BasicStroke(1f));
    g2d.draw(plotArea);
  }

  private void paintTitle(Graphics2D g2d) {
    Rectangle bound = getBounds();
    // The placeholder is limited to 90% of the panel and centered; for example, a 400x300 panel
    // gives a 360x270 limit centered at (200, 150).
    footerLabel.maxHeight = bound.height * 9 / 10;
    footerLabel.maxWidth = bound.width * 9 / 10;
    Point point = new Point(bound.width / 2, bound.height / 2);
    footerLabel.drawLabel(stringTable[22], point, g2d, false);
  }

  // Draws the title, the X tick labels (thinned out when space is short), an arrow when the range
  // ends well before the limit, and the marker below the plot.
  private void paintXAxis(Graphics2D g2d) {
    // The title is centered over the plot, halfway up the top margin, which is y = plotArea.y - 20
    // with the default margin of 40.
    Point point = new Point((int)plotArea.getCenterX(), plotArea.y - topMargin / 2);
    titleLabel.maxHeight = topMargin / 2;
    titleLabel.maxWidth = plotArea.width;
    titleLabel.drawLabel(labelText, point, g2d, false);
    int labelInterval = 1;
    // The number of tick positions, including both ends; for example, 0 to 55 in steps of 5 gives
    // 11 + 1 = 12.
    int numSteps = (int) ((maxX - minX) / xStep) + 1;
    // When steps are under 20 px apart, labels are thinned to every fifth step, or to interval 99
    // if even that spacing is under 16 px. For example, width 200 with 12 steps gives 16 px per
    // step, then 200 / (12 / 5) = 100 px, so the interval is 5.
    if (plotArea.width / numSteps < 20) {
      if (plotArea.width / (numSteps / 5) < 16) {
        labelInterval = 99;
      } else {
        labelInterval = 5;
      }
    }
    // The loop labels from one step past minX up to, but not including, maxX - xStep, and that
    // last tick is drawn after the loop. With 0 to 55 step 5, the loop labels 5 through 45 and the
    // final call labels 50. The 1000 cap bounds the loop when xStep is zero or tiny.
    double x = minX + xStep;
    xAxisLabel.maxHeight = topMargin / 2;
    int tickX = 0;
    int tickIndex = 0;
    // Tick labels sit 2 px above the top edge of the plot.
    int labelY = plotArea.y - 2;
    while (x < maxX - xStep && tickIndex < 1000) {
      if (NumericUtils.isMultiple(tickIndex, labelInterval)) {
        tickX = toScreenX(x);
        String label = AppUtils.formatDouble(x, mainWindow.scalePanel.tickCount);
        xAxisLabel.drawLabel(label, new Point(tickX, labelY), g2d, false);
      }
      x += xStep;
      tickIndex++;
    }
    tickX = toScreenX(maxX - xStep);
    String label = AppUtils.formatDouble(maxX - xStep,
        mainWindow.scalePanel.tickCount);
    xAxisLabel.drawLabel(label, new Point(tickX, labelY), g2d, false);
    // When maxX is below 90% of the scale panel's stepEnd, for example 55 against 100, a red arrow
    // is drawn. It is an 18 px line with a 4 px half-height head, placed 4 px above the last tick
    // label. It depends on xAxisLabel.bounds from the drawLabel call just before.
    if (maxX < 0.9 * mainWindow.scalePanel.stepEnd) {
      g2d.setPaint(Color.RED);
      int y = xAxisLabel.bounds.y - 4;
      g2d.setStroke(new BasicStroke(1f));
      g2d.drawLine(tickX, y, tickX + 18, y);
      GeneralPath arrowHead = new GeneralPath();
      arrowHead.moveTo(tickX + 14, y - 4);
      arrowHead.lineTo(tickX + 18, y);
      arrowHead.lineTo(tickX + 14, y + 4);
      arrowHead.closePath();
      g2d.fill(arrowHead);
    }
    // The marker is a red V whose point touches the plot's bottom edge at markerX; each arm runs 6
    // px sideways and 12 px down.
    int markerScreenX = toScreenX(markerX);
    g2d.setPaint(Color.RED);
    g2d.setStroke(new BasicStroke(1f));
    g2d.drawLine(markerScreenX, plotArea.y + plotArea.height, markerScreenX - 6,
        plotArea.y + plotArea.height + 12);
    g2d.drawLine(markerScreenX, plotArea.y + plotArea.height, markerScreenX + 6,
        plotArea.y + plotArea.height + 12);
  }

  private void paintYAxis(Graphics2D g2d) {
    // The Y axis title is centered vertically, halfway across the left margin.
    Point point = new Point(leftMargin / 2, (int)plotArea.getCenterY());
    String axisTitle = stringTable[43];
    yAxisLabel.maxHeight = leftMargin / 2;
    yAxisLabel.drawLabel(axisTitle, point, g2d, false);
    // Gridlines start one step past minY, so none is drawn on the plot's top edge.
    double y = minY + yStep;
    gridLabel.maxWidth = leftMargin / 2;
    int gridLineCount = 0;
    int labelCount = 0;
    int labelX = plotArea.y - 2;
    if (showGrid) {
      for (gridLineCount = 0; y < maxY && gridLineCount < 1000; y += yStep) {
        int gridY = toScreenY(y);
        g2d.setPaint(Color.LIGHT_GRAY);
        g2d.drawLine(plotArea.x, gridY, plotArea.x + plotArea.width, gridY);
        gridLineCount++;
      }
    }
    // Labels run from minY inclusive in yLabelStep steps while below maxY, and maxY gets its own
    // label afterwards. For example, 0 to 120 in steps of 20 labels 0 through 100, then 120.
    for (y = minY; y < maxY && labelCount < 1000; y += yLabelStep) {
      int labelY = toScreenY(y);
      String label = AppUtils.formatDouble(y, 0);
      gridLabel.drawLabel(label, new Point(labelX, labelY), g2d, false);
      labelCount++;
    }
    int maxLabelY = toScreenY(maxY);
    String maxLabel = AppUtils.formatDouble(maxY, 0);
    gridLabel.drawLabel(maxLabel, new Point(labelX, maxLabelY), g2d, false);
  }

  // Builds one outline per series and fills the parts left and right of its base position with
  // the secondary and primary colors.
  private void paintSeries(Graphics2D g2d) {
    // Antialiasing applies only to the outlines and is switched off again at the end, before the
    // cursor is drawn.
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    double outlineValues[];
    outlineValues = null;
    GeneralPath fg_spline[] = new GeneralPath[seriesData.length];
    double sampleY = 0.0;
    Rectangle initial_bounds = new Rectangle();
    Rectangle main_bounds = new Rectangle();
    for (int seriesIndex = 0; seriesIndex < seriesData.length; seriesIndex++) {
      try {
        // Elements that are not double[] are skipped without stopping the other series.
        outlineValues = (double[])seriesData[seriesIndex];
      }
      catch(Exception e) { continue; }
      try {
        // Stop at the first series at or beyond the right edge.
        if (xValues[seriesIndex] >= maxX)
          break;
        // Two 500 px strips touch at the series base X: initial_bounds runs to the right and
        // main_bounds to the left. Subtracting one of them from the outline leaves the part on the
        // other side of the base, up to 500 px.
        initial_bounds.setBounds(toScreenX(xValues[seriesIndex]), plotArea.y, 500, plotArea.height);
        main_bounds.setBounds(toScreenX(xValues[seriesIndex]) - 500, plotArea.y, 500, plotArea.height);
        fg_spline[seriesIndex] = new GeneralPath();
        // The path starts at the base X on the top edge, follows the samples, and ends at the base
        // X on the bottom edge, so the filled shape closes along the base line.
        fg_spline[seriesIndex].moveTo(toScreenX(xValues[seriesIndex]), plotArea.y);
        for (int sampleIndex = 0; sampleIndex < outlineValues.length; sampleIndex++) {
          // Sample i sits at Y = i * intervalMillis; for example, an interval of 2 puts sample 10
          // at Y 20. Samples above maxY end the series, and samples below minY are skipped.
          sampleY = sampleIndex * mainWindow.signal.intervalMillis();
          if (sampleY > maxY) {
            break;
          }
          if (sampleY < minY)
            continue;
          int screenY = toScreenY(sampleY);
          // Screen X is the base position plus the offset times gain times scale; for example,
          // offset 0.5, gain 4, scale 1 and base 25 give 27.
          int screenX = toScreenX(
              outlineValues[sampleIndex] * mainWindow.gridSettings.gain * scale
              + xValues[seriesIndex]);
          fg_spline[seriesIndex].lineTo(screenX, screenY);
        }
        fg_spline[seriesIndex].lineTo(toScreenX(xValues[seriesIndex]), plotArea.y + plotArea.height);
        // The left part is filled only when secondaryAlpha is below 100 and the color is not
        // white. Opacity is 1 - alpha/100, so an alpha of 30 fills at 0.7.
        if(secondaryAlpha < 100 && !AppUtils.colorsEqual(Color.WHITE, secondaryColor)) {
          Area main_area = new Area(fg_spline[seriesIndex]);
          main_area.subtract(new Area(initial_bounds));
          g2d.setComposite(GraphicsUtil.alphaComposite(1F - (float)secondaryAlpha / 100));
          g2d.setPaint(secondaryColor);
          g2d.fill(main_area);
        }
        // The right part is filled in the same way with the primary color and alpha.
        if(primaryAlpha < 100 && !AppUtils.colorsEqual(Color.WHITE, primaryColor)) {
          Area main_area = new Area(main_bounds);
          Area ragged_area = new Area(fg_spline[seriesIndex]);
          ragged_area.subtract(main_area);
          g2d.setComposite(GraphicsUtil.alphaComposite(1F - (float)primaryAlpha.intValue() / 100));
          g2d.setPaint(primaryColor);
          g2d.fill(ragged_area);
        }
        // Full opacity is restored before the black outline, so neither the outline nor later
        // drawing inherits the fill's transparency.
        g2d.setComposite(GraphicsUtil.alphaComposite(1F));
        g2d.setPaint(Color.black);
        g2d.draw(fg_spline[seriesIndex]);
      }
      catch(Exception e) {
        // skip this series
      }
    }
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_OFF);
  }

  // Draws a dashed horizontal line at the cursor value, ending at the last point that holds a
  // value, and a dashed line through the points inside the Y range.
  private void paintCursor(Graphics2D g2d) {
    boolean dashed = false;
    double cursorY = 0.0D;
    int cursorScreenY = -99;
    boolean cursorVisible = false;
    // The horizontal line is drawn only when cursorValue lies within the Y range.
    if (cursorValue >= minY && cursorValue <= maxY) {
      cursorY = cursorValue;
      cursorVisible = true;
      cursorScreenY = toScreenY(cursorY);
    }
    int lastX = 0;
    GeneralPath base_spline = new GeneralPath();
    int x2 = -99;
    int y2 = -99;
    int pointIndex = 0;
    try {
      // One pass does two things. lastX keeps the X of the last point that holds a value, and
      // points inside the Y range are joined into base_spline. The dashed flag marks that the path
      // has its starting moveTo.
      for (pointIndex = 0; pointIndex < yValues.length; pointIndex++) {
        if (yValues[pointIndex] != Defaults.defaultValue) {
          lastX = toScreenX(xValues[pointIndex]);
        }
        if (yValues[pointIndex] >= minY && yValues[pointIndex] <= maxY) {
          x2 = toScreenX(xValues[pointIndex]);
          y2 = toScreenY(yValues[pointIndex]);
          if (!dashed) {
            base_spline.moveTo(x2, y2);
            dashed = true;
          } else {
            base_spline.lineTo(x2, y2);
          }
        }
      }
    }
    catch(Exception e) {
      // On a failure, such as missing or shorter arrays, the path is dropped, but the horizontal
      // line is still drawn.
      dashed = false;
    }
    // Dash pattern: 10 px drawn, 4 px gap.
    g2d.setStroke(
        new BasicStroke(
          1,
          BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_BEVEL,
          1.0F,
          new float[] {
            10F,
            4F
          },
          0.0F
          ));
    g2d.setPaint(markerColor);
    if (cursorVisible)
      g2d.drawLine(toScreenX(minX + xStep), cursorScreenY, lastX, cursorScreenY);
    if (dashed)
      g2d.draw(base_spline);
  }

  /**
   * This is a linear map with no clamping. For example, minX 0, maxX 55 and a plot at x 40 with
   * width 550 put 25 at 40 + 250 = 290.
   */
  private int toScreenX(double x) {
    return plotArea.x
        + (int)((x - minX) * (double)plotArea.width / (maxX - minX));
  }

  private int toScreenY(double y) {
    // Values are clamped to the plot. minY maps to the top edge and larger values go further down,
    // so the Y axis grows downward. For example, 0 to 120 on a plot at y 40 with height 240 puts
    // 60 at 40 + 120 = 160.
    if (y > maxY)
      return plotArea.y + plotArea.height;
    if (y < minY)
      return plotArea.y;
    else
      return plotArea.y + (int)((y - minY) * (double)plotArea.height / (maxY - minY));
  }

  // Configures the title, axis, tick and placeholder labels.
  private void initLabels() {
    // Each label gets its own fresh Hashtable of properties, keyed by stringTable entries and
    // passed to its loadProperties.
    Hashtable labelProperties = new Hashtable();
    labelProperties.put(stringTable[27], stringTable[18]);
    labelProperties.put(stringTable[15], 12D);
    labelProperties.put(stringTable[10], stringTable[19]);
    labelProperties.put(stringTable[9], stringTable[4]);
    labelProperties.put(stringTable[32], stringTable[5]);
    labelProperties.put(stringTable[46], stringTable[12]);
    labelProperties.put(stringTable[40], 0D);
    labelProperties.put(stringTable[0], stringTable[31]);
    labelProperties.put(stringTable[13], stringTable[11]);
    titleLabel.loadProperties(labelProperties);
    labelProperties = new Hashtable();
    labelProperties.put(stringTable[7], stringTable[36]);
    labelProperties.put(stringTable[14], 12D);
    labelProperties.put(stringTable[33], stringTable[23]);
    labelProperties.put(stringTable[42], stringTable[20]);
    labelProperties.put(stringTable[24], stringTable[12]);
    labelProperties.put(stringTable[34], stringTable[1]);
    labelProperties.put(stringTable[8], 0D);
    labelProperties.put(stringTable[16], stringTable[11]);
    labelProperties.put(stringTable[38], stringTable[11]);
    xAxisLabel.loadProperties(labelProperties);
    labelProperties = new Hashtable();
    labelProperties.put(stringTable[7], stringTable[36]);
    labelProperties.put(stringTable[7], stringTable[36]);
    labelProperties.put(stringTable[14], 12D);
    labelProperties.put(stringTable[33], stringTable[23]);
    labelProperties.put(stringTable[42], stringTable[20]);
    labelProperties.put(stringTable[24], stringTable[12]);
    labelProperties.put(stringTable[34], stringTable[26]);
    labelProperties.put(stringTable[8], 90D);
    labelProperties.put(stringTable[16], stringTable[11]);
    labelProperties.put(stringTable[38], stringTable[11]);
    yAxisLabel.loadProperties(labelProperties);
    labelProperties = new Hashtable();
    labelProperties.put(stringTable[7], stringTable[36]);
    labelProperties.put(stringTable[7], stringTable[36]);
    labelProperties.put(stringTable[14], 12D);
    labelProperties.put(stringTable[33], stringTable[23]);
    labelProperties.put(stringTable[42], stringTable[20]);
    labelProperties.put(stringTable[24], stringTable[17]);
    labelProperties.put(stringTable[34], stringTable[12]);
    labelProperties.put(stringTable[8], 0D);
    labelProperties.put(stringTable[16], stringTable[11]);
    labelProperties.put(stringTable[38], stringTable[11]);
    gridLabel.loadProperties(labelProperties);
    labelProperties = new Hashtable();
    labelProperties.put(stringTable[7], stringTable[36]);
    labelProperties.put(stringTable[7], stringTable[36]);
    // The footer label's settings differ from the others in its numeric value and in a Color
    // object passed as a property value.
    labelProperties.put(stringTable[14], 72D);
    labelProperties.put(stringTable[33], stringTable[3]);
    labelProperties.put(stringTable[42], Color.RED);
    labelProperties.put(stringTable[24], stringTable[12]);
    labelProperties.put(stringTable[34], stringTable[12]);
    labelProperties.put(stringTable[8], 0D);
    labelProperties.put(stringTable[16], stringTable[11]);
    labelProperties.put(stringTable[38], stringTable[11]);
    footerLabel.loadProperties(labelProperties);
  }

  // Entry points for the mouse listener classes.
  static void callSelectSeries(PlotPanel2 panel, String selectionChoice) {
    // These static helpers give the listener classes access to the panel's private methods.
    panel.selectSeries(selectionChoice);
  }

  static void callUpdateCursor(PlotPanel2 panel, Point point) {
    panel.updateCursor(point);
  }

  static void callScrollBack(PlotPanel2 panel) {
    panel.scrollBack();
  }

  static void callScrollForward(PlotPanel2 panel) {
    panel.scrollForward();
  }

  // Class-wide string pool, decoded from two encoded chunks at class load.
  private static final String[] stringTable;
  static {
    // The pool has room for 47 strings, and slot advances once per chunk.
    String[] pool = new String[47];
    int slot = 0;
    String src = "";
    int len = src.length();
    // The first chunk has a fixed length of 17; each later length is read from the character just
    // before that chunk.
    char chunkSize = '\021';
    int pos = -1;
    outer:
    while (true) {
      int key = 73;
      String encoded = src.substring(++pos, pos + chunkSize);
      int mode = -1;
      while (true) {
        char[] chars = encoded.toCharArray();
        int j = 0;
        do {
          int k;
          // Each character is XORed with the key combined with one of seven values, chosen by the
          // character's position modulo 7.
          switch (j % 7) {
            case 0:
              k = 13;
              break;
            case 1:
              k = 83;
              break;
            case 2:
              k = 111;
              break;
            case 3:
              k = 8;
              break;
            case 4:
              k = 83;
              break;
            case 5:
              k = 75;
              break;
            default:
              k = 13;
              break;
          }
          chars[j] = (char)(chars[j] ^ (key ^ k));
          j++;
        } while (j < chars.length);
        // Each result is interned, so equal strings share one instance.
        String finalisedString = (new String(chars)).intern();
        // Mode -1 handles the first source. When it runs out, the code switches to the second
        // source with chunk size 26 and mode 0, and when that one runs out the pool is published
        // as stringTable.
        switch (mode) {
          case 0:
            pool[slot++] = finalisedString;
            pos += chunkSize;
            if (pos < len) {
              chunkSize = src.charAt(pos);
              break;
            }
            stringTable = pool;
            break outer;
          default:
            pool[slot++] = finalisedString;
            pos += chunkSize;
            if (pos < len) {
              chunkSize = src.charAt(pos);
              continue outer;
            }
            // This resets the source, length, chunk size and position for the second pass.
            src = "";
            len = src.length();
            chunkSize = '\032';
            pos = -1;
            break;
        }
        key = 85;
        encoded = src.substring(++pos, pos + chunkSize);
        mode = 0;
      }
    }
  }
}
