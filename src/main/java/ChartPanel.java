/*
 * Plots one data series as a line chart inside fixed margins, with labelled tick marks, grid lines
 * and axis titles. setData derives the axis ranges and tick steps and then calls repaint. The x
 * range comes from the yData array scaled by 1000, and the y range comes from xData. On each
 * paint, updateSize fits the plot area to the panel, and drawChart draws the frame, ticks, grid,
 * titles and polyline. Both xToPixel and yToPixel use the shared range and size fields, so these
 * fields must be set before drawing. Label text and style keys are read by index from a static
 * string table.
 */
import java.awt.BasicStroke;
import java.awt.Color;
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

public class ChartPanel extends JPanel {
  /**
   * updateSize overwrites plotWidth and plotHeight on every paint, while the margins stay fixed;
   * the defaults match a 425 by 195 panel (425-35-10=380, 195-5-35=155).
   */
  int plotWidth = 380, plotHeight = 155, leftMargin = 35, topMargin = 5, bottomMargin = 35;
  boolean showMarkers = false;

  /**
   * xToPixel divides by xMax - xMin and yToPixel by yMin - yMax, so each range needs a nonzero
   * span.
   */
  double xMin = 0, xMax = 100, yMin = -1, yMax = 1;
  double[] xData, yData;
  int xTickDigits = 0, yTickDigits = 1;
  double xStep, yStep;

  GeneralPath path = new GeneralPath();
  Rectangle bounds = new Rectangle();
  String text = "";
  /**
   * Filled once at class load; labels and style keys are looked up by position, so the index order
   * matters.
   */
  private static final String[] strings;
  static {
    // decode the encrypted string table: each chunk is preceded by its length
    String[] decoded = new String[35];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    int chunkLength = 17;
    int key = 24;
    int pos = -1;
    boolean secondBlob = false;
    // Each pass decodes one chunk; the character after it gives the next chunk length, and when a
    // blob is used up the loop switches once to a second blob with its own first length and key,
    // then stops.
    while (true) {
      pos++;
      decoded[count++] = decode(blob.substring(pos, pos + chunkLength), key);
      pos += chunkLength;
      if (pos < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      if (secondBlob) break;
      secondBlob = true;
      blob = "";
      blobLength = blob.length();
      chunkLength = 3;
      key = 121;
      pos = -1;
    }
    strings = decoded;
  }

  /**
   * XORs each character with the key combined with one of seven masks chosen by index modulo 7,
   * and interns the result so equal entries share one instance.
   */
  private static String decode(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 118;
          break;
        case 1:
          mask = 91;
          break;
        case 2:
          mask = 117;
          break;
        case 3:
          mask = 28;
          break;
        case 4:
          mask = 85;
          break;
        case 5:
          mask = 78;
          break;
        default:
          mask = 69;
          break;
      }
      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  /**
   * The x axis spans the first to the last yData entry times 1000, so those two entries set its
   * range; every index below xData.length must also exist in yData, because drawChart reads both
   * arrays in step.
   */
  public void setData(double[] xData, double[] yData) {
    this.xData = xData;
    this.yData = yData;
    xMin = yData[0] * 1000;
    xMax = yData[yData.length - 1] * 1000;
    // The tick step also sets how many decimals labels get, and the range is widened outward to
    // whole multiples of the step.
    xStep = GeometryUtil.tickInterval(Math.abs(xMax - xMin), 10);
    xTickDigits = Units.decimalPlaces(xStep);
    xMin = Units.floorToMultiple(xMin, xStep);
    xMax = Units.ceilToMultiple(xMax, xStep);
// x-axis will be centered around zero
    if (xMax < Math.abs(xMin)) xMax = -xMin;
    if (Math.abs(xMin) < xMax) xMin = -xMax;

    // The y range is not centred; it only snaps outward to multiples of yStep.
    yMin = Units.min(xData);
    yMax = Units.max(xData);
    yStep = GeometryUtil.tickInterval(Math.abs(yMax - yMin), 10);
    yTickDigits = Units.decimalPlaces(yStep);
    yMin = Units.floorToMultiple(yMin, yStep);
    yMax = Units.ceilToMultiple(yMax, yStep);
    // redraw with new data
    repaint();
  }

  // repaint on any component event
  @Override
  protected void processComponentEvent(ComponentEvent e) {
    // The event is not passed to super, so it is not dispatched to component listeners on this
    // panel.
    repaint();
  }

  protected void paintBase(Graphics g) {
    // paint the panel background
    super.paintComponent(g);
  }

  private void updateSize() {
    Dimension dim = this.getSize();
    // The fixed 10 pixels here serve as the right margin.
    plotWidth = dim.width - leftMargin - 10;
    plotHeight = dim.height - topMargin - bottomMargin;
  }

  @Override
  public void paintComponent(Graphics g) {
    paintBase(g);
    Graphics2D g2 = (Graphics2D) g;

    updateSize();

    // Below 20 pixels high or 74 wide, only the background is painted.
    if (plotHeight < 20) return;
    if (plotWidth < 74) return;

    // Any exception from drawChart is discarded, so whatever was already drawn stays on screen.
    try {
      drawChart(g2);
    } catch (Exception ex) {
    }
  }

  private void drawChart(Graphics2D g2) {
    // erase old chart
    g2.setPaint(Color.WHITE);
    g2.fillRect(leftMargin, topMargin, plotWidth, plotHeight);
    // draw border around chart
    g2.setPaint(Color.black);
    g2.setStroke(new BasicStroke(1));
    g2.drawRect(leftMargin, topMargin, plotWidth, plotHeight);

// draw x axis values
    double x = xMin;
    // Whether getGuard returns null changes the loop entry checks, the zero-line colour and how
    // the path loop ends.
    int[] guard = WaveformSettings.getGuard();
    TextLabel xAxisLabel = new TextLabel();
    xAxisLabel.setStyle(getXAxisStyle());
    // without a guard the first tick is drawn before the range is checked
    if (guard == null || x <= xMax + xStep / 100)
      do {
        Point pt = new Point(xToPixel(x), topMargin + plotHeight);
        xAxisLabel.draw(UiHelper.formatDouble(x, xTickDigits), pt, g2, false);

        // A tick within 0.0001 of zero gets the darker zero line, and only when a guard is
        // present.
        if (x > -0.0001 && x < .0001) {
          g2.setPaint(Color.DARK_GRAY);
          if (guard == null)
            g2.setPaint(Color.LIGHT_GRAY);
        } else
          g2.setPaint(Color.LIGHT_GRAY);

        // Grid lines are drawn strictly inside the range so they do not paint over the border.
        if (x > xMin && x < xMax)
          g2.drawLine(xToPixel(x), topMargin + 1, xToPixel(x), topMargin + plotHeight - 1); // vertical grid line

        x += xStep;
      }
      while (x <= xMax + xStep / 100);

    TextLabel xTitleLabel = new TextLabel();
    xTitleLabel.setStyle(getYAxisStyle());
    // The x title is centred under the plot, 15 pixels below its bottom edge.
    xTitleLabel.draw(strings[8], new Point(leftMargin + plotWidth / 2, topMargin + plotHeight + 15), g2, false);

// draw y axis values
    double y = yMin;
    TextLabel yAxisLabel = new TextLabel();
    yAxisLabel.setStyle(getXLabelStyle());
    if (guard == null || y <= yMax + yStep / 100)
      do {
        Point pt = new Point(leftMargin - 1, yToPixel(y));
        String tickLabel = UiHelper.formatDouble(y, yTickDigits);
        yAxisLabel.draw(tickLabel, pt, g2, false);

        if (y > yMin && y < yMax) {
          // The zero line is found by comparing the formatted label with a table entry rather than
          // by testing the number.
          if (tickLabel.equals(strings[25])) {
            g2.setPaint(Color.DARK_GRAY);
            if (guard == null)
              g2.setPaint(Color.LIGHT_GRAY);
          } else
            g2.setPaint(Color.LIGHT_GRAY);

          g2.drawLine(leftMargin + 1, yToPixel(y), leftMargin + plotWidth - 1, yToPixel(y)); // horizontl grid line
        }

        y += yStep;
      }
      while (y <= yMax + yStep / 100);

    TextLabel titleLabel = new TextLabel();
    titleLabel.setStyle(getTitleStyle());
    // Short plots (under 120 pixels) get a different title entry, drawn 25 pixels left of the
    // plot.
    titleLabel.draw((plotHeight < 120) ? strings[12] : strings[34], new Point(leftMargin - 25, topMargin + plotHeight / 2), g2, false);

    // create path for signal and position beginning
    path = new GeneralPath();
    // The first point only moves the pen; each later point adds a segment, using the same
    // yData*1000 and xData pairing as setData.
    int px = xToPixel(1000 * yData[0]);
    int py = yToPixel(xData[0]);
    path.moveTo(px, py);
    int i = 1;
    // without a guard the first segment is added unchecked and drawing does not stop
    boolean checkLength = guard != null;
    while (true) {
      // Once the guard is in effect, reaching xData.length strokes the whole path once at width 2
      // and then returns.
      if (!checkLength || i < xData.length) {
        px = xToPixel(1000 * yData[i]);
        py = yToPixel(xData[i]);
        path.lineTo(px, py);
      } else {
        // draw path on screen
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setStroke(new BasicStroke(2));
        g2.setPaint(Color.black);
        g2.draw(path);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        if (guard != null)
          return;
      }
      // Markers are drawn as each point is added, before the line is stroked, so the first point
      // gets none.
      if (showMarkers)
        g2.drawRect(px - 2, py - 2, 4, 4);
      i++;
      checkLength = true;
    }
  }

  // convert value to screen pixel in x- or y-axis
  public int xToPixel(double x) {
    // With leftMargin 35, plotWidth 380 and a range of -50 to 50, x=0 gives 35 + 50*380/100 = 225.
    return leftMargin + (int) (((x - xMin) * plotWidth) / (xMax - xMin));
  }

  public int yToPixel(double y) {
    // The divisor is reversed so that larger values land higher; with topMargin 5, plotHeight 155
    // and a range of -1 to 1, y=0 gives 5 + (int)77.5 = 82, yMax gives 5 and yMin gives 160.
    return topMargin + (int) (((y - yMax) * plotHeight) / (yMin - yMax));
  }

  /**
   * Style tables are built fresh on each call; this one and getYAxisStyle differ only in one value
   * and the size entry (10 versus 12).
   */
  private Hashtable getXAxisStyle() {
    Hashtable styles = new Hashtable();
    styles.put(strings[10], strings[4]);
    styles.put(strings[22], strings[27]);
    styles.put(strings[1], 0.);
    styles.put(strings[14], strings[16]);
    styles.put(strings[17], 10.);
    styles.put(strings[6], strings[29]);
    styles.put(strings[2], strings[18]);
    styles.put(strings[19], strings[26]);
    styles.put(strings[23], strings[26]);
    return styles;
  }

  /**
   * Used in drawChart for the x-axis title, not for y values.
   */
  private Hashtable getYAxisStyle() {
    Hashtable styles = new Hashtable();
    styles.put(strings[10], strings[4]);
    styles.put(strings[22], strings[33]);
    styles.put(strings[1], 0.);
    styles.put(strings[14], strings[16]);
    styles.put(strings[17], 12.);
    styles.put(strings[6], strings[29]);
    styles.put(strings[2], strings[18]);
    styles.put(strings[19], strings[26]);
    styles.put(strings[23], strings[26]);
    return styles;
  }

  /**
   * Used in drawChart for the y-axis tick labels.
   */
  private Hashtable getXLabelStyle() {
    Hashtable styles = new Hashtable();
    styles.put(strings[10], strings[3]);
    styles.put(strings[22], strings[4]);
    styles.put(strings[1], 0.);
    styles.put(strings[14], strings[16]);
    styles.put(strings[17], 10.);
    styles.put(strings[6], strings[29]);
    styles.put(strings[2], strings[18]);
    styles.put(strings[19], strings[26]);
    styles.put(strings[23], strings[26]);
    return styles;
  }

  /**
   * Uses a different set of keys from the other three tables, including a numeric entry of 90.
   */
  private Hashtable getTitleStyle() {
    Hashtable styles = new Hashtable();
    styles.put(strings[9], strings[13]);
    styles.put(strings[31], strings[4]);
    styles.put(strings[5], 90.);
    styles.put(strings[15], strings[30]);
    styles.put(strings[7], 12.);
    styles.put(strings[32], strings[20]);
    styles.put(strings[24], strings[28]);
    styles.put(strings[0], strings[11]);
    styles.put(strings[21], strings[26]);
    return styles;
  }

}
