/*
 * Draws a table of numbers with one row per series name from the selected mode's group and one
 * column per value, topped by a header row of colored markers and titles. loadData pulls names and
 * values from the shared MainFrame model, fills the label, color and value fields, then repaints.
 * paintComponent recomputes the layout from the current size, then draws row labels, headers and
 * value cells, each in its own try block so a failure in one stage does not stop the others. Until
 * loadData runs, rowCount and seriesCount stay zero and no rows or columns are drawn.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ComponentEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class RowBarChartPanel extends JPanel
{

  MainFrame  model;

  /**
   * The array length of four fixes the width of every row in values, so each series may supply at
   * most four values.
   */
  String[]   columnLabels = new String[4];

  Color[]    columnColors = new Color[4];

  String     seriesNames[];

  String     rowLabels[];

  double     values[][];

  /**
   * Used as the column count by every drawing method; loadData sets it from the last series it
   * reads.
   */
  int        seriesCount  = 0;

  int        rowCount     = 0;

  int        columnWidth  = 100;

  int        labelWidth   = 160;

  /**
   * Recomputed on every paint by computeLayout and capped there at 20.
   */
  int        rowHeight    = 20;

  int        topMargin    = 20;

  int        leftOffset   = 0;

  int        bottomMargin = 20;

  TextLabel  leftLabelRenderer;

  TextLabel  valueRenderer;

  public RowBarChartPanel(MainFrame model)
  {
    // Both renderers must exist before initialize runs, because populateRenderers configures them.
    this.leftLabelRenderer = new TextLabel();
    this.valueRenderer = new TextLabel();
    this.model = model;
    try
    {
      initialize();
    }
    catch (Exception ex)
    {
      // Any exception from setup is rethrown unchecked, so construction either fully succeeds or
      // fails.
      throw new RuntimeException(ex);
    }
  }

  private void initialize()
  {
    populateRenderers();
  }

  public void loadData()
  {
    double seriesValues [];
    // selectedMode picks which group of series names becomes the table's rows.
    seriesNames = model.graphSettings.seriesGroups[model.graphSettings.selectedMode];
    rowLabels = new String[seriesNames.length];
    rowCount = seriesNames.length;
    seriesValues = null;
    values = new double[seriesNames.length][columnLabels.length];
    for (int n = 0; n < seriesNames.length; n++)
    {
      seriesValues = model.modeTwoController.getValues(
          seriesNames[n]);
      // Overwritten on each pass, so the column count comes from the last series' length.
      seriesCount = seriesValues.length;
      for (int i = 0; i < seriesValues.length; i++)
      {
        values[n][i] = seriesValues[i];
      }
      // The label is looked up through keyMap, with the series name passed both as the key and as
      // the last argument.
      rowLabels[n] = UiHelper.getString(model.modeTwoController.keyMap, seriesNames[n],
          seriesNames[n]);
    }
    columnLabels[0] = model.reservoir.groupOneTitle;
    columnLabels[1] = model.reservoir.groupThreeTitle;
    columnLabels[2] = model.reservoir.groupFourTitle;
    columnLabels[3] = strings[16];
    columnColors[0] = AppConfig.defaultColor;
    columnColors[1] = AppConfig.highlightColor;
    columnColors[2] = AppConfig.selectionColor;
    columnColors[3] = Color.BLACK;

    repaint();

  }

  @Override
  protected void processComponentEvent(ComponentEvent e){
    this.repaint();
  }

  protected void paintBase(Graphics g)
  {
    // Calls the JPanel version directly so the background is cleared before the table is drawn
    // over it.
    super.paintComponent(g);
  }

  private void computeLayout()
  {
    Dimension size = this.getSize();
    int maxWidth = seriesCount*columnWidth + labelWidth;
    // The extra row leaves room for the header. For example, a height of 300 with 9 rows gives
    // (300-20-20)/10 = 26, which is then capped to 20.
    rowHeight = (size.height - topMargin - bottomMargin) / (rowCount + 1);
    if (rowHeight > 20)
    {
      rowHeight = 20;
    }
    // Centers the table horizontally; a width of 800 with four columns gives maxWidth 560 and
    // leftOffset 120. A panel narrower than maxWidth gives a negative offset.
    leftOffset = (size.width - maxWidth) / 2;
  }

  @Override
  public void paintComponent(Graphics g)
  {
    paintBase(g);
    Graphics2D g2 = (Graphics2D) g;
    computeLayout();
    try{drawRowLabels(g2);}catch(Exception ex){}
    try{drawColumnHeaders(g2);}catch(Exception ex){}
    try{drawValues(g2);}catch(Exception ex){}
  }

  private void drawRowLabels(Graphics2D g)
  {
    g.setPaint(Color.BLACK);
    BasicStroke stroke = new BasicStroke(1);
    g.setStroke(stroke);
    // Data rows start one rowHeight below topMargin because the header row occupies that first
    // band.
    int currentY = topMargin + rowHeight;
    for (int n = 0; n < rowLabels.length; n++)
    {
      g.drawRect(leftOffset, currentY, labelWidth, rowHeight);
      // Reset on every row because drawColumnHeaders shares this renderer and narrows its width.
      leftLabelRenderer.maxWidth = labelWidth - 2;
      leftLabelRenderer.draw(
          rowLabels[n], new Point(leftOffset + labelWidth / 2, currentY
              + rowHeight / 2), g, false);
      currentY += rowHeight;
    }
  }

  private void drawColumnHeaders(Graphics2D g)
  {
    BasicStroke stroke = new BasicStroke(1);
    g.setStroke(stroke);
    int currentX = leftOffset + labelWidth;
    int markerSize = 10;
    for (int n = 0; n < seriesCount; n++)
    {
      g.setPaint(columnColors[n]);
      // The column index also selects the marker style, and the marker sits in the top margin
      // above the header box: with rowHeight 20 its y is topMargin-10.
      drawMarker(currentX + (columnWidth / 2) - markerSize / 2, topMargin
          - rowHeight / 2,
          markerSize, n, g, true);
      g.setPaint(Color.BLACK);
      g.drawRect(currentX, topMargin, columnWidth, rowHeight);
      // Narrows the text by the marker size plus four pixels of padding.
      leftLabelRenderer.maxWidth = columnWidth - markerSize - 4;
      leftLabelRenderer.draw(
          columnLabels[n], new Point(currentX + columnWidth / 2, topMargin
              + rowHeight / 2), g, false);
      currentX += columnWidth;
    }
  }

  private void drawValues(Graphics2D g)
  {
    String vals = "";
    g.setPaint(Color.BLACK);
    int currentX = leftOffset + labelWidth;
    int currentY = topMargin + rowHeight;
    for (int row = 0; row < rowCount; row++)
    {
      for (int col = 0; col < seriesCount; col++)
      {
        vals = UiHelper.formatDouble(values[row][col], 3);
        g.drawRect(currentX, currentY, columnWidth, rowHeight);
        valueRenderer.draw(vals, new Point(currentX + columnWidth / 2,
            currentY + rowHeight / 2), g, false);
        currentX += columnWidth;
      }
      // Returns to the first value column before moving down one row.
      currentX = leftOffset + labelWidth;
      currentY += rowHeight;
    }
  }

  // style: 0 diamond, 1 triangle, 2 circle, 3 square; the marker is either filled or outlined
  public void drawMarker(
      int centerX, int centerY, int size, int style, Graphics2D g2, boolean fill)
  {
    Shape markerShape;
    // Values outside 0 to 3 match no branch and draw nothing.
    if (style == 2)
    {
      // size/2 uses integer division, so for size 11 the box starts at center minus 5 and is 11
      // wide.
      markerShape = new Ellipse2D.Double(centerX - size / 2,
          centerY - size / 2, size, size);
      if (fill)
        g2.fill(markerShape);
      else
        g2.draw(markerShape);
      return;
    }
    if (style == 3)
    {
      markerShape = new Rectangle(centerX - size / 2, centerY - size / 2,
          size, size);
      if (fill)
        g2.fill(markerShape);
      else
        g2.draw(markerShape);
      return;
    }
    if (style == 1)
    {
      GeneralPath genPath = new GeneralPath();
      // The base is at centerY+size/2 and the apex at centerY-size/2, so the triangle points up.
      genPath.moveTo(centerX - size / 2, centerY + size / 2);
      genPath.lineTo(centerX, centerY - size / 2);
      genPath.lineTo(centerX + size / 2, centerY + size / 2);
      genPath.closePath();
      if (fill)
        g2.fill(genPath);
      else
        g2.draw(genPath);
      return;
    }
    if (style == 0)
    {
      markerShape = GeometryUtil.diamondPath(new Point(centerX, centerY), size,
          size);
      if (fill)
        g2.fill(markerShape);
      else
        g2.draw(markerShape);
      return;
    }
  }


  private static final String[] strings;

  /**
   * Fills the 29-entry string table from two packed blocks. Each run's length comes from the
   * character just before it, except the first run, whose length is preset. Each character is
   * XORed with the block's key XOR a mask that cycles through seven values by position.
   */
  static
  {
    String[] keyvalue = new String[29];
    int count = 0;
    String value = "";
    int valueEnd = value.length();
    char segLen = '\t';
    int keyStart = -1;
    int segment = 53;
    boolean lastPart = false;
    while (true)
    {
      // Skips the length character that precedes each run.
      keyStart++;
      char[] array = value.substring(keyStart, keyStart + segLen).toCharArray();
      int position = 0;
      do
      {
        int mask;
        switch (position % 7)
        {
          case 0:
            mask = 44;
            break;
          case 1:
            mask = 17;
            break;
          case 2:
            mask = 118;
            break;
          case 3:
            mask = 94;
            break;
          case 4:
            mask = 125;
            break;
          case 5:
            mask = 37;
            break;
          default:
            mask = 41;
            break;
        }
        array[position] =
            (char) (array[position] ^ (segment ^ mask));
        position++;
      }
      while (position < array.length);
      keyvalue[count++] = new String(array).intern();

      // Moves to the length character of the next run, if the block has one.
      keyStart += segLen;
      if (keyStart < valueEnd)
      {
        segLen = value.charAt(keyStart);
        continue;
      }
      // The first exhaustion switches to the second block; the second exhaustion ends the loop.
      if (lastPart)
      {
        break;
      }
      // second packed block
      value = "";
      valueEnd = value.length();
      segLen = '\b';
      keyStart = -1;
      segment = 40;
      lastPart = true;
    }
    strings = keyvalue;
  }

  private void populateRenderers()
  {
    // Keys and values come from the string table; a later put under the same key replaces the
    // earlier value.
    Hashtable modelVector = new Hashtable();
    modelVector.put(strings[1], strings[19]);
    modelVector.put(strings[20], strings[17]);
    modelVector.put(strings[22], new Double(10));
    modelVector.put(strings[26], strings[18]);
    modelVector.put(strings[24], strings[13]);
    modelVector.put(strings[5], strings[8]);
    modelVector.put(strings[27], strings[15]);
    modelVector.put(strings[25], new Double(0));
    modelVector.put(strings[11], strings[28]);
    modelVector.put(strings[9], strings[2]);
    leftLabelRenderer.applyAttributes(modelVector);
    new Hashtable();
    modelVector.put(strings[20], strings[17]);

    modelVector.put(strings[20], strings[17]);
    modelVector.put(strings[23], new Double(10));
    modelVector.put(strings[7], strings[10]);
    modelVector.put(strings[0], strings[12]);
    modelVector.put(strings[21], strings[15]);
    modelVector.put(strings[14], strings[15]);
    modelVector.put(strings[4], new Double(0));
    modelVector.put(strings[6], strings[2]);
    modelVector.put(strings[3], strings[2]);

    // The value renderer receives the same map as the left-label renderer, including every entry
    // from the first set that was not overwritten.
    valueRenderer.applyAttributes(modelVector);
  }
}
