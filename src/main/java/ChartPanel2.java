/*
 * Draws a line chart of up to three data series, each a pair of coordinate and width arrays taken
 * from the controller's primary, secondary and tertiary models, inside a plot rectangle framed by
 * pixel margins and labelled axes. The constructor installs mouse listeners and label styles,
 * while loadData pulls the arrays and then calls loadSettings, which either computes a y range
 * from the data and writes it into the extraPanel maps or reads a manual range back from them.
 * Every paint first refreshes the y-axis strip and the x range from modeOnePanel, then fills the
 * plot, draws both axes, the curves and the border in that order. The two static helpers give
 * other classes a way into the private settings dialog and hover logic, and the dialog's accepted
 * values are stored in the same maps and reloaded. UI texts and map keys all come from the strings
 * table built in the static initializer.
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
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ChartPanel2 extends JPanel {

  /**
   * Main frame that supplies modeOneController, the extraPanel maps and modeOnePanel's view range;
   * nearly every method dereferences it, so it must not be null.
   */
  MainFrame               context                   = null;

  /**
   * Controller whose three models feed the series arrays in loadData.
   */
  ModelUpdater            data                      = null;

  /**
   * Pixel margins; topMargin and bottomMargin fix the plot's vertical extent in setPlotBounds, and
   * half of bottomMargin is the height budget for the x title and x tick labels.
   */
  int                     topMargin                 = 10;
  int                     bottomMargin              = 30;
  int                     leftMargin                = 40;
  int                     rightMargin               = 10;

  /**
   * Set by setPlotBounds; both pixel mappings use it, and its left offset x is halved to place and
   * size the y title and y tick labels.
   */
  Rectangle               plotArea                  = new Rectangle();

  /**
   * A 20-pixel strip just left of plotArea, rebuilt on every paint and used only as the hover hit
   * area.
   */
  Rectangle               yAxisArea                 = new Rectangle();

  /**
   * Parallel arrays: X holds a model's coordinates and Y its widths, paired by index; a pair is
   * null when its model could not be read.
   */
  double[]                seriesOneX;
  double[]                seriesOneY;
  double[]                seriesTwoX;
  double[]                seriesTwoY;
  double[]                seriesThreeX;
  double[]                seriesThreeY;

  /**
   * The x range is copied from modeOnePanel on each paint; the y range is computed or read back in
   * loadSettings.
   */
  double                  xMin;
  double                  xMax;
  double                  xStep;
  double                  yMin;
  double                  yMax;
  double                  yStep;

  /**
   * Number of decimals used both to format y tick labels and to round the running y tick value.
   */
  int                     yDecimals;

  /**
   * Read from colorMap in loadSettings; when true the y range is derived from the data, and it
   * also selects the font style of the bottom and top y labels.
   */
  boolean                 autoScale                 = true;

  /**
   * Replaced by setAxisMode according to the mode and the playback state.
   */
  String                  xAxisTitle                = strings[44];

  TextLabel               xTitleLabel               = new TextLabel();
  TextLabel               yTitleLabel               = new TextLabel();
  TextLabel               xTickLabels               = new TextLabel();
  TextLabel               yTickLabels               = new TextLabel();

  /**
   * Null unless the pointer is over yAxisArea; paintYAxis compares it with strings[17] to draw a
   * highlight, and editSettings clears it.
   */
  String                  hoverTarget               = null;

  private static final String[] strings;

  /**
   * Fills the table from two packed blocks; only each block's first chunk length is given (6, then
   * 18), and every later chunk is preceded by one char holding its length. The pos++ at the top of
   * each pass steps over that length char, and count keeps running across both blocks so the
   * second block continues where the first stopped.
   */
  static
    {
      String[] decoded = new String[57];
      int count = 0;

      // each block holds length-prefixed masked entries; the first length is implied
      String packed = "";
      int packedLength = "".length();
      int chunkLength = 6;
      int pos = -1;
      while (true)
        {
          pos++;
          decoded[count++] = unmask(packed.substring(pos, pos + chunkLength), 65);
          if ((pos += chunkLength) >= packedLength)
            break;
          chunkLength = packed.charAt(pos);
        }

      packed = "";
      packedLength = "".length();
      chunkLength = 18;
      pos = -1;
      while (true)
        {
          pos++;
          decoded[count++] = unmask(packed.substring(pos, pos + chunkLength), 21);
          if ((pos += chunkLength) >= packedLength)
            break;
          chunkLength = packed.charAt(pos);
        }

      strings = decoded;
    }

  /**
   * XORs every char with key ^ mask, where mask cycles through seven constants by index mod 7; the
   * do-while touches chars[0] before testing the length, so a chunk needs at least one char. The
   * result is interned so equal entries share one instance.
   */
  private static String unmask(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do
      {
        int mask;
        switch (index % 7)
          {
          case 0:
            mask = 45;
            break;
          case 1:
            mask = 90;
            break;
          case 2:
            mask = 21;
            break;
          case 3:
            mask = 39;
            break;
          case 4:
            mask = 34;
            break;
          case 5:
            mask = 40;
            break;
          default:
            mask = 36;
            break;
          }
        // XOR is its own inverse, so applying the same key and mask sequence twice gives back the
        // input.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
    while (index < chars.length);
    return new String(chars).intern();
  }

  /**
   * Dereferences context before any listener is installed, so a null context fails here; any
   * exception from initListeners is rethrown unchecked.
   */
  public ChartPanel2(MainFrame context) {
    this.context = context;

    this.data = context.modeOneController;

    try
      {
        initListeners();
      }
    catch (Exception e)
      {
        throw new RuntimeException(e);
      }
  }

  /**
   * Installs listeners and label styles but loads no data; the series stay null until loadData
   * runs, for example through setAxisMode.
   */
  private void initListeners() {
    this.addMouseListener(new MouseHandler4(this));
    this.addMouseMotionListener(new CursorMotionAdapter(this));

    initDefaults();
  }

  /**
   * State is cleared first so that leaving the strip restores the default cursor and an empty
   * tooltip; only a point inside yAxisArea sets the hover target, tooltip and hand cursor.
   */
  private void updateTooltip(Point pos) {
    this.hoverTarget = null;
    this.setToolTipText("");
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    if (this.yAxisArea.contains(pos))
      {
        this.hoverTarget = strings[31];
        this.setToolTipText(strings[30]);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }
  }

  /**
   * Mode 1 gets strings[42] only while playback is active, and every other case gets strings[55];
   * data and settings are then reloaded before the repaint so title and range change together.
   */
  public void setAxisMode(int mode) {
    boolean realtime = PlaybackControlPanel.isNotDisabled();

    if (mode == 1)
      {
        xAxisTitle = strings[42];

        if (realtime != true)
          xAxisTitle = strings[55];
      } else
      {
        xAxisTitle = strings[55];
      }

    loadData();

    repaint();
  }

  /**
   * All six arrays are cleared first, and each pair is read in its own try, so a model that fails
   * to load leaves only its own pair null while the others are still drawn.
   */
  public void loadData() {
    seriesOneX = null;
    seriesOneY = null;

    seriesTwoX = null;
    seriesTwoY = null;

    seriesThreeX = null;
    seriesThreeY = null;

    try
      {
        seriesOneX = this.data.primaryModel.coordinates;
        seriesOneY = this.data.primaryModel.widths;
      } catch (Exception e)
      {
        seriesOneX = null;
        seriesOneY = null;
      }

    try
      {
        seriesTwoX = this.data.secondaryModel.coordinates;
        seriesTwoY = this.data.secondaryModel.widths;
      } catch (Exception e)
      {
        seriesTwoX = null;
        seriesTwoY = null;
      }

    try
      {
        seriesThreeX = this.data.tertiaryModel.coordinates;
        seriesThreeY = this.data.tertiaryModel.widths;
      } catch (Exception e)
      {
        seriesThreeX = null;
        seriesThreeY = null;
      }
    // The y range depends on the arrays just read, so the settings must be reloaded after them.
    loadSettings();
  }

  /**
   * With autoScale, the range spans the min and max of all non-null width arrays and is then
   * widened to whole multiples of the tick step. seriesOneY is passed without a null check, and
   * any exception from these calls resets the range to 0..1.
   */
  private void loadSettings() {
    boolean running = PlaybackControlPanel.isDisabled();

    autoScale = UiHelper.getBoolean(context.extraPanel.colorMap, strings[21], true);

    if (autoScale)
      {
        yMin = Double.MAX_VALUE;
        yMax = -Double.MAX_VALUE;

        try
          {
            yMax = Units.max(seriesOneY);
            if (seriesTwoY != null)
              {
                yMax = Math.max(yMax, Units.max(seriesTwoY));
              }
            if (seriesThreeY != null)
              {
                yMax = Math.max(yMax, Units.max(seriesThreeY));
              }

            yMin = Units.min(seriesOneY);
            if (seriesTwoY != null)
              {
                yMin = Math.min(yMin, Units.min(seriesTwoY));
              }
            if (seriesThreeY != null)
              {
                yMin = Math.min(yMin, Units.min(seriesThreeY));
              }
          } catch (Exception e)
          {
            yMin = 0.0;
            yMax = 1.0;
          }
        double yRange = Math.abs(yMax - yMin);

        yStep = GeometryUtil.tickInterval(yRange, 5);
        yMin = Units.floorToMultiple(yMin, yStep);
        yMax = Units.ceilToMultiple(yMax, yStep);
        yDecimals = Units.decimalPlaces(yStep);

        // The derived range is stored under strings[38] in four maps, so the manual path and the
        // settings dialog see the same values.
        context.extraPanel.markerMap.put(strings[38], yMin);
        context.extraPanel.labelMap.put(strings[38], yMax);
        context.extraPanel.axisMap.put(strings[38], yStep);
        context.extraPanel.gridMap.put(strings[38], yDecimals);

        // When not running the computed values are kept; when running the code falls through and
        // reads back the values it has just written.
        if (!running)
          return;

      }

    // Manual path: the last argument of each call is the fallback when the map has no entry.
    yMin = UiHelper.getDouble(context.extraPanel.markerMap, strings[38], 0.0);
    yMax = UiHelper.getDouble(context.extraPanel.labelMap, strings[38], 1.0);
    yStep = UiHelper.getDouble(context.extraPanel.axisMap, strings[38], 0.2);
    yDecimals = UiHelper.getInteger(context.extraPanel.gridMap, strings[38], 2);

  }

  /**
   * Every component event (resize, move, show, hide) only repaints; since super is not called,
   * ComponentListeners added to this panel receive no events.
   */
  @Override
  protected void processComponentEvent(ComponentEvent e) {
    repaint();
  }

  /**
   * Reaches JPanel's own background painting, because paintComponent below is overridden.
   */
  protected void paintBase(Graphics g) {
    super.paintComponent(g);
  }

  /**
   * Only x and width come from r; y and height follow from the panel height and the margins, e.g.
   * a 300-pixel panel gives y 10 and height 260.
   */
  public void setPlotBounds(Rectangle r) {
    int height = this.getSize().height - topMargin - bottomMargin;
    this.plotArea = new Rectangle(r.x, topMargin, r.width, height);
  }

  /**
   * updateLayout runs first so that viewStart, viewEnd and tickSpacing are current before they are
   * copied.
   */
  private void updateBounds() {
    context.modeOnePanel.updateLayout();

    this.getSize();

    this.yAxisArea = new Rectangle(this.plotArea.x - 20, this.plotArea.y, 20, this.plotArea.height);

    xMin = context.modeOnePanel.viewStart;
    xMax = context.modeOnePanel.viewEnd;
    xStep = context.modeOnePanel.tickSpacing;
  }

  /**
   * Exceptions from drawing are swallowed so one bad series or range leaves a partial chart
   * instead of breaking the repaint.
   */
  @Override
  public void paintComponent(Graphics g) {
    paintBase(g);
    Graphics2D g2 = (Graphics2D) g;

    updateBounds();

    try
      {
        paintChart(g2);
      } catch (Exception e)
      {
      }
  }

  /**
   * The order matters: white fill, then axes and grid lines, then curves over the grid, and the
   * border last so it stays on top.
   */
  private void paintChart(Graphics2D g2) {
    g2.setPaint(Color.WHITE);
    g2.fill(this.plotArea);

    paintXAxis(g2);
    paintYAxis(g2);

    paintCurves(g2);

    g2.setPaint(Color.BLACK);
    g2.setStroke(new BasicStroke(1f));
    g2.draw(this.plotArea);
  }

  private void paintXAxis(Graphics2D g2) {
    // Title
    Point p = new Point((int) this.plotArea.getCenterX(), (int) this.plotArea.getMaxY() + bottomMargin / 2);
    this.xTitleLabel.maxHeight = bottomMargin / 2;
    boolean realtime = PlaybackControlPanel.isNotDisabled();
    this.xTitleLabel.maxWidth = this.plotArea.width;
    this.xTitleLabel.draw(xAxisTitle, p, g2, false);

    // Label
    int spacing = 1;

    // Label thinning, e.g. width 600 with range 0..100 and step 1: 101 ticks give 5 pixels each
    // (<25), so 20 groups of five are checked: 600/20 = 30 (>=16), so spacing is 5 and every fifth
    // tick is labelled; below 16 pixels, spacing is 99 while in realtime, otherwise 5.
    int majorTickCount = (int) ((xMax - xMin) / xStep) + 1;
      if (this.plotArea.width / majorTickCount < 25)
        {
          int minorTickCount = (majorTickCount / 5);
          if ((this.plotArea.width / minorTickCount) < 16)
            {
              spacing = 99;
              if (!realtime)
                spacing = 5;
            } else
            spacing = 5;
        }

    // Ticks start one step past xMin and the loop stops before xMax - xStep, which is drawn after
    // the loop; a counts ticks, is capped at 1000 and chooses the labelled ones through
    // isMultiple.
    double v = xMin + xStep;
    this.xTickLabels.maxHeight = bottomMargin / 2;
    int a = 0;
    int l = 0;
    int baseY = (int) this.plotArea.getMaxY();
    int y;

    while (true)
      {
        if (v < xMax - xStep)
          {
            // without realtime the ticks are skipped and the arrow goes below them
            if (!realtime)
              {
                // a is still 0 here, so y becomes 1000 and l stays 0 for the arrow code below.
                y = a + 1000;
                break;
              }
            if (a < 1000)
              {
                if (Units.isMultiple(a, spacing))
                  {
                    // Each labelled tick also gets a light grid line across the full plot height.
                    l = xToPixel(v);
                    String s = UiHelper.formatDouble(v, context.modeOnePanel.visibleCount);
                    xTickLabels.draw(s, new Point(l, baseY), g2, false);
                    g2.setPaint(Color.LIGHT_GRAY);
                    g2.drawLine(l, this.plotArea.y, l, baseY);
                  }
                v += xStep;
                a++;
                continue;
              }
          }

        // The final tick at xMax - xStep is always labelled, whatever the spacing.
        l = xToPixel(xMax - xStep);
        String s = UiHelper.formatDouble(xMax - xStep, context.modeOnePanel.visibleCount);
        p = new Point(l, baseY);
        xTickLabels.draw(s, p, g2, false);
        g2.setPaint(Color.LIGHT_GRAY);
        g2.drawLine(l, this.plotArea.y, l, baseY);

        // the arrow marks a range that ends short of the limit
        if (!(xMax < (.90 * context.modeOnePanel.viewLimit)))
          return;

        // Reached only when xMax is below 90% of viewLimit, e.g. viewLimit 200 and xMax 150 (150 <
        // 180); an xMax of 190 returns before the arrow.
        g2.setPaint(Color.RED);
        // The arrow sits 4 pixels below the last tick label's bounds.
        y = (int) xTickLabels.bounds.getMaxY() + 4;
        break;
      }

    // show arrow
    int x = l;

    // An 18-pixel shaft with a filled triangular head from x+14 to x+18, spanning 4 pixels above
    // and below.
    BasicStroke stroke = new BasicStroke(1.0f);
    g2.setStroke(stroke);
    g2.drawLine(x, y, x + 18, y);
    GeneralPath gp = new GeneralPath();

    gp.moveTo(x + 14, y - 4);
    gp.lineTo(x + 18, y);
    gp.lineTo(x + 14, y + 4);
    gp.closePath();

    g2.fill(gp);
  }

  private void paintYAxis(Graphics2D g2) {
    boolean realtime = PlaybackControlPanel.isNotDisabled();

    String s = null;
    // Title
    Point p = new Point(this.plotArea.x / 2, (int) this.plotArea.getCenterY());
    this.yTitleLabel.maxHeight = this.plotArea.x / 2;
    // The title is centred in the left margin at half the plot's x offset.
    this.yTitleLabel.draw(strings[40], p, g2, false);

    // Label
    double v = yMin;
    // Counts labelled y ticks and caps the loop at 1000; topFlag takes the last count seen.
    int a = 0;

    this.yTickLabels.maxWidth = (int) this.plotArea.x / 2;

    int cy = 0;
    // zero selects the stroke of strings[56] for the top label
    int topFlag;
    while (true)
      {
        if (v < yMax)
          {
            topFlag = a;

            // Without realtime the loop exits at once with topFlag 0, so no y ticks are drawn.
            if (realtime != true)
              break;

            if (a < 1000)
              {
                cy = yToPixel(v);
                s = UiHelper.formatDouble(v, yDecimals);
                // Only the bottom label, and only with auto-scale off, gets strings[7]; all other
                // labels use strings[49].
                if (a == 0 && autoScale != true)
                  {
                    this.yTickLabels.fontStyle = strings[7];
                    if (realtime != true)
                      this.yTickLabels.fontStyle = strings[49];
                  } else
                  this.yTickLabels.fontStyle = strings[49];

                this.yTickLabels.draw(s, new Point(this.plotArea.x, cy), g2, false);
                g2.setPaint(Color.LIGHT_GRAY);
                g2.drawLine(this.plotArea.x, cy, this.plotArea.x + this.plotArea.width, cy);
                v += yStep;
                // Rounding stops drift from building up, e.g. 0.1 + 0.2 gives 0.30000000000000004
                // and rounds to 0.3 with 2 decimals, so later ticks and the v < yMax test stay
                // exact.
                v = Units.round(v, yDecimals);
                a++;
                continue;
              }
          }

        // The top label at yMax is drawn after the loop; topFlag 0 (auto-scale off) selects
        // strings[56] for it.
        cy = yToPixel(yMax);
        s = UiHelper.formatDouble(yMax, yDecimals);
        topFlag = autoScale ? 1 : 0;
        break;
      }

    if (topFlag == 0)
      {
        this.yTickLabels.fontStyle = strings[56];
        if (realtime != true)
          this.yTickLabels.fontStyle = strings[49];
      } else
      this.yTickLabels.fontStyle = strings[49];

    this.yTickLabels.draw(s, new Point(this.plotArea.x, cy), g2, false);

    // draw hover highlight
    if ((hoverTarget != null) && hoverTarget.equals(strings[17]))
      {
        // A 3-pixel line just inside the left edge marks the hover; the stroke is reset so later
        // drawing stays 1 pixel wide.
        g2.setStroke(new BasicStroke(3f));
        g2.drawLine(this.plotArea.x - 1, this.plotArea.y, this.plotArea.x - 1, this.plotArea.y + this.plotArea.height);
        g2.setStroke(new BasicStroke(1f));
      }
  }

  /**
   * All three series use the same walk, each in its own colour. When not running, a series stops
   * at its array end or at an AppConfig.minValue entry, and its path is drawn. When running, the
   * first element is read without a length check and sentinels are ignored; at the end the path is
   * drawn, then the next read past the array throws and the catch ends the series.
   */
  private void paintCurves(Graphics2D g2) {

    boolean running = PlaybackControlPanel.isDisabled();

    int x = 0;

    g2.setStroke(new BasicStroke(1f));

    GeneralPath gp = null;

    // Antialiasing applies only to the curves; it is switched off again at the end so the border
    // drawn next stays crisp.
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // while not running, a missing value ends the curve; any exception drops the rest of it
    gp = new GeneralPath();
    try
      {
        boolean checkBounds = !running;
        int a = 0;
        while (true)
          {
            boolean finished;
            if (checkBounds && a >= seriesOneX.length)
              finished = true;
            else if (seriesOneX[a] == AppConfig.minValue && !running)
              finished = true;
            else
              {
                x = xToPixel(seriesOneX[a]);
                finished = false;
              }

            if (finished)
              {
                g2.setPaint(AppConfig.defaultColor);
                g2.draw(gp);
                if (!running)
                  break;
              }

            if (a == 0)
              {
                // While running, the first point also gets a zero-length segment, so a one-point
                // series still yields a drawable path.
                gp.moveTo(x, yToPixel(seriesOneY[a]));
                if (running)
                  gp.lineTo(x, yToPixel(seriesOneY[a]));
              } else
              {
                gp.lineTo(x, yToPixel(seriesOneY[a]));
              }
            a++;
            checkBounds = true;
          }
      } catch (Exception e)
      {
      }

    // Second series, same walk as the first, drawn in highlightColor.
    gp = new GeneralPath();
    try
      {
        boolean checkBounds = !running;
        int a = 0;
        while (true)
          {
            boolean finished;
            if (checkBounds && a >= seriesTwoX.length)
              finished = true;
            else if (seriesTwoX[a] == AppConfig.minValue && !running)
              finished = true;
            else
              {
                x = xToPixel(seriesTwoX[a]);
                finished = false;
              }

            if (finished)
              {
                g2.setPaint(AppConfig.highlightColor);
                g2.draw(gp);
                if (!running)
                  break;
              }

            if (a == 0)
              {
                gp.moveTo(x, yToPixel(seriesTwoY[a]));
                if (running)
                  gp.lineTo(x, yToPixel(seriesTwoY[a]));
              } else
              {
                gp.lineTo(x, yToPixel(seriesTwoY[a]));
              }
            a++;
            checkBounds = true;
          }
      } catch (Exception e)
      {
      }

    // Third series, same walk, drawn in selectionColor.
    gp = new GeneralPath();
    try
      {
        boolean checkBounds = !running;
        int a = 0;
        while (true)
          {
            boolean finished;
            if (checkBounds && a >= seriesThreeX.length)
              finished = true;
            else if (seriesThreeX[a] == AppConfig.minValue && !running)
              finished = true;
            else
              {
                x = xToPixel(seriesThreeX[a]);
                finished = false;
              }

            if (finished)
              {
                g2.setPaint(AppConfig.selectionColor);
                g2.draw(gp);
                if (!running)
                  break;
              }

            if (a == 0)
              {
                gp.moveTo(x, yToPixel(seriesThreeY[a]));
                if (running)
                  gp.lineTo(x, yToPixel(seriesThreeY[a]));
              } else
              {
                gp.lineTo(x, yToPixel(seriesThreeY[a]));
              }
            a++;
            checkBounds = true;
          }
      } catch (Exception e)
      {
      }

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

  }

  /**
   * Only the strings[17] target fills the table and sets a map key; any other target opens an
   * empty dialog with an empty key. On accept, values are read back from h under their own keys
   * with fallbacks, stored in six extraPanel maps, and then reloaded through loadSettings.
   */
  private void editSettings(String target) {
    Hashtable h = new Hashtable();
    String tK = new String();
    String windowTitle = new String();

    if (target.equals(strings[17]))
      {
        h.put(strings[5], yMin);
        h.put(strings[16], yMax);
        h.put(strings[51], yStep);
        h.put(strings[24], yDecimals);
        h.put(strings[52], 0);
        h.put(strings[50], autoScale);
        tK = strings[38];
        windowTitle = strings[13];
      }

    // The dialog title is the target's title joined with strings[46].
    SettingsDialog4 dialog = new SettingsDialog4(this.context, windowTitle + strings[46]);

    dialog.populateRows(h, true);
    dialog.setVisible(true);

    if (dialog.accepted)
      {
        dialog.collectValues(h);

        this.context.extraPanel.colorMap.put(tK, UiHelper.getBoolean(h, strings[47], true));
        this.context.extraPanel.lineMap.put(tK, UiHelper.getInteger(h, strings[39], 1));
        this.context.extraPanel.markerMap.put(tK, UiHelper.getDouble(h, strings[18], 0.0d));
        this.context.extraPanel.labelMap.put(tK, UiHelper.getDouble(h, strings[10], 1.0d));
        this.context.extraPanel.axisMap.put(tK, UiHelper.getDouble(h, strings[34], 0.1d));
        this.context.extraPanel.gridMap.put(tK, UiHelper.getInteger(h, strings[1], 0));

        loadSettings();
        repaint();
      }

    // The hover state is cleared whether the dialog was accepted or not.
    this.hoverTarget = null;
    this.repaint();
  }

  /**
   * Values outside xMin..xMax clamp to the plot edges. E.g. plot x 40, width 600, range 0..100: x
   * 25 maps to 40 + 150 = 190. With xMin equal to xMax, only x == xMin reaches the division, which
   * gives NaN and casts to 0, so it returns plotArea.x.
   */
  private int xToPixel(double x) {
    if (x < xMin)
      return plotArea.x;
    else if (x > xMax)
      return plotArea.x + plotArea.width;
    else
      return plotArea.x + (int) ((x - xMin) * plotArea.width / (xMax - xMin));
  }

  /**
   * The axis is inverted so larger values sit higher. E.g. plot y 10, height 260, range 0..5: y 5
   * maps to 10, y 0 to 270, and y 2 to 10 + (-3)(260)/(-5) = 166.
   */
  private int yToPixel(double y) {
    if (y < yMin)
      return plotArea.y + plotArea.height; 
    else if (y > yMax)
      return plotArea.y;
    else
      return plotArea.y + (int) ((y - yMax) * plotArea.height / (yMin - yMax));
  }

  /**
   * Builds one style table for each of the four labels from strings keys and values; the two y
   * labels get a differing strings[6] value, and the y title differs in its strings[11] number
   * (90.0 against 0.0).
   */
  private void initDefaults() {
    Hashtable h = new Hashtable();
    Hashtable h1 = new Hashtable();
    Hashtable h2 = new Hashtable();
    Hashtable h3 = new Hashtable();

    h.put(strings[54], strings[20]);
    h.put(strings[14], 12.0);
    h.put(strings[32], strings[45]);
    h.put(strings[27], strings[23]);
    h.put(strings[53], strings[22]);
    h.put(strings[33], strings[48]);
    h.put(strings[8], 0.0);
    h.put(strings[4], strings[12]);
    h.put(strings[43], strings[35]);
    this.xTitleLabel.applyStyle(h);

    h1.put(strings[15], strings[3]);
    h1.put(strings[9], 12.0);
    h1.put(strings[19], strings[49]);
    h1.put(strings[37], strings[25]);
    h1.put(strings[36], strings[0]);
    h1.put(strings[6], strings[28]);
    h1.put(strings[11], 0.0);
    h1.put(strings[2], strings[35]);
    h1.put(strings[29], strings[35]);
    this.xTickLabels.applyStyle(h1);

    h2.put(strings[15], strings[3]);
    h2.put(strings[15], strings[3]);
    h2.put(strings[9], 12.0);
    h2.put(strings[19], strings[49]);
    h2.put(strings[37], strings[25]);
    h2.put(strings[36], strings[0]);
    h2.put(strings[6], strings[41]);
    h2.put(strings[11], 90.0);
    h2.put(strings[2], strings[35]);
    h2.put(strings[29], strings[35]);
    this.yTitleLabel.applyStyle(h2);

    h3.put(strings[15], strings[3]);
    h3.put(strings[15], strings[3]);
    h3.put(strings[9], 12.0);
    h3.put(strings[19], strings[49]);
    h3.put(strings[37], strings[25]);
    h3.put(strings[36], strings[26]);
    h3.put(strings[6], strings[0]);
    h3.put(strings[11], 0.0);
    h3.put(strings[2], strings[35]);
    h3.put(strings[29], strings[35]);
    this.yTickLabels.applyStyle(h3);
  }

  /**
   * Static entry point, callable within the package, to the private editSettings.
   */
  static void editSettingsOf(ChartPanel2 panel, String target) {
    panel.editSettings(target);
  }

  /**
   * Static entry point, callable within the package, to the private updateTooltip, used to
   * hit-test a pointer position.
   */
  static void updateHoverRect(ChartPanel2 panel, Point pos) {
    panel.updateTooltip(pos);
  }

}
