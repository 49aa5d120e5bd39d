/*
 * Renders a grid of numeric values: a header row of colored markers and series names across the
 * top, one labeled row per key down the left, and each value in its own cell. refresh pulls the
 * current row keys, their values and the series labels from the model into the panel's arrays,
 * then repaints. paintComponent recomputes the layout from the current size before drawing names,
 * headers and values, so the arrays must be filled by refresh before the grid shows anything. Both
 * label styles are set once at construction from the decoded string table.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class BarChartPanel extends JPanel 
{

MainWindow model;
/**
 * Four slots: three series labels from the model plus a fourth taken from the string table; colors
 * uses the same column indexes.
 */
String columnLabels[] = new String[4];
Color colors[] = new Color[4];
String rowKeys[];
String rowLabels[];
double values[][];
/**
 * Number of columns actually drawn; refresh sets it from each row's value count, so it ends as the
 * count of the last row.
 */
int seriesCount = 0;
int rowCount = 0;
/**
 * Cell sizes and margins in pixels; rowHeight and leftOffset are recomputed on every paint by
 * computeLayout.
 */
int columnWidth = 100;
int rowWidth = 160;
int rowHeight = 20;
int topOffset = 20;
int leftOffset = 0;
int bottomOffset = 20;

TextLabel nameLabeler = new TextLabel();
TextLabel valueLabeler = new TextLabel();

public BarChartPanel(MainWindow model)
{
  this.model = model;

  try {
    init();
  } catch(Exception e) {
    throw new RuntimeException(e);
  }

}

private void init() {
 configureLabels(); 
}

public void refresh() {
  // The row keys for the visualizer's current version decide the row count and order; each row's
  // values and display label are fetched by key.
  rowKeys = model.visualizer.groups[model.visualizer.version];
  rowLabels = new String[rowKeys.length];
  
  rowCount = rowKeys.length;
  double aValues[] = null;
  // Columns are sized by columnLabels.length, which is four.
  values = new double[rowKeys.length][columnLabels.length];
  for(int r = 0; r < rowKeys.length; r++) {
    aValues = model.metrics.valuesFor(rowKeys[r]);
    seriesCount = aValues.length;
    for(int c = 0; c < aValues.length; c++) {
      values[r][c] = aValues[c]; 
    }
    // AppUtils.getString is given the key itself as its last argument.
    rowLabels[r] = AppUtils.getString(model.metrics.lookup,rowKeys[r],rowKeys[r]);
   
  }
  
  columnLabels[0] = model.lowerLayers.firstSeriesLabel;
  columnLabels[1] = model.lowerLayers.secondSeriesLabel;
  columnLabels[2] = model.lowerLayers.thirdSeriesLabel;

  columnLabels[3] = strings[17];

  colors[0] = Defaults.firstSeriesColor;
  colors[1] = Defaults.secondSeriesColor;
  colors[2] = Defaults.thirdSeriesColor;
  colors[3] = Color.BLACK;
  repaint();
}

@Override
protected void processComponentEvent(ComponentEvent e)
{
  // Any component event, such as a resize, triggers a repaint so the layout is recomputed for the
  // new size.
  repaint();
}

protected void paintBase(Graphics g)
{
  // Runs JPanel's own painting to clear the background before the grid is drawn over it.
  super.paintComponent(g);
}

private void computeLayout() 
{
  
  Dimension d = getSize();
  int sw = seriesCount * columnWidth + rowWidth;
  // One extra row is reserved for the headers; with a height of 300 and 12 rows, (300 - 20 - 20) /
  // 13 gives 20, while 20 rows would give 12.
  rowHeight = (d.height - topOffset - bottomOffset) / (rowCount + 1);
  if(rowHeight > 20) { rowHeight = 20; } 
  // Centers the grid horizontally; a width of 800 with 3 series gives (800 - (300 + 160)) / 2 =
  // 170.
  leftOffset = (d.width - sw) / 2;
  
}

@Override
public void paintComponent(Graphics g) {
  
   paintBase(g);
   Graphics2D g2d = (Graphics2D)g;

   computeLayout();
   
   // Each part is drawn in its own try block, so if one fails, for example when rowLabels is still
   // null because refresh has not run, the other parts are still drawn.
   try {
     drawRowNames(g2d);
   } catch(Exception e) {}
   
   try {
     drawColumnHeaders(g2d);
   } catch(Exception e) {}

   try {
      drawValues(g2d);
   } catch(Exception e) {}

}

private void drawRowNames(Graphics2D g2d) 
{
  // The first data row starts one rowHeight below topOffset, under the header row.
  int y = topOffset + rowHeight;
  
  g2d.setPaint(Color.BLACK);
  g2d.setStroke(new BasicStroke(1));
  
  for(int r = 0; r < rowLabels.length; r++) {
    g2d.drawRect(leftOffset,y,rowWidth,rowHeight);
    nameLabeler.maxWidth = rowWidth - 2;
    nameLabeler.drawLabel(rowLabels[r],new Point(leftOffset + rowWidth / 2,y + rowHeight /2),g2d,false);
    y += rowHeight;
  }
}

private void drawColumnHeaders(Graphics2D g2d) 
{
  int x = leftOffset + rowWidth;
  int s = 10;
  g2d.setStroke(new BasicStroke(1));
  for(int c = 0; c < seriesCount; c++) {
    g2d.setPaint(colors[c]);
    // The marker sits half a row above the header cell, and its shape follows the column index.
    drawMarker(x + columnWidth / 2 - s / 2,topOffset - rowHeight / 2,s,c,g2d,true);
    g2d.setPaint(Color.BLACK);
    g2d.drawRect(x,topOffset,columnWidth,rowHeight);
    nameLabeler.maxWidth = columnWidth - s - 4;
    nameLabeler.drawLabel(columnLabels[c],new Point(x + columnWidth / 2,topOffset + rowHeight / 2),g2d,false);
    x += columnWidth;
  }
}

private void drawValues(Graphics2D g2d)
{
  g2d.setPaint(Color.BLACK);
  int x = leftOffset + rowWidth;
  int y = topOffset + rowHeight;
  
  for(int r = 0; r < rowCount; r++) {
    for(int c = 0; c < seriesCount; c++) {
      String s = AppUtils.formatDouble(values[r][c],3);
      g2d.drawRect(x,y,columnWidth,rowHeight);
      valueLabeler.drawLabel(s,new Point(x + columnWidth / 2, y + rowHeight /2), g2d, false);
      x += columnWidth;
    }
    // Returns to the first value column before moving down one row.
    x = leftOffset + rowWidth;
    y += rowHeight;
  }
}

/**
 * Type picks the shape (0 diamond, 1 triangle, 2 circle, 3 square), centered on x and y with size
 * s; other types draw nothing.
 */
public void drawMarker(int x, int y, int s, int type, Graphics2D g2d, boolean fil) {
  
  Rectangle rect;
  Ellipse2D.Double ellipse;
  GeneralPath path;
  
  int mode = Settings.getMode();
  
  if(type == 2) {
    ellipse = new Ellipse2D.Double(x - s/2,y - s/2,s,s);
    if(fil) { 
      g2d.fill(ellipse); 
      // In mode 0 a filled marker gets no outline; otherwise the outline is drawn over the fill.
      if(mode == 0) { return; } 
    }
    g2d.draw(ellipse);
    
  } else if (type == 3) {
    rect = new Rectangle(x - s /2, y - s /2, s, s);
    if(fil) { 
      g2d.fill(rect); 
      if(mode == 0) { return; }
    }
    g2d.draw(rect);
    
  } else if(type == 1) {
    path = new GeneralPath();
    path.moveTo(x - s /2, y + s /2);
    path.lineTo(x,y - s /2);
    path.lineTo(x + s/2, y + s / 2);
    path.closePath();
    if(fil) { 
      g2d.fill(path); 
      if(mode == 0) { return; }
    }
    g2d.draw(path);
    
  } else if(type == 0) {
    path = GraphicsUtil.diamondPath(new Point(x,y),s,s);
    if(fil) { 
      g2d.fill(path); 
      if(mode == 0) { return; }
    }
    g2d.draw(path);
    
  }
}

private void configureLabels() {

  // Both tables are keyed by entries of the decoded string table, and their values are strings or
  // Doubles.
  Hashtable labels = new Hashtable();

  labels.put(strings[7],strings[2]);
  labels.put(strings[10],strings[16]);
  labels.put(strings[3],new Double(10.0));
  labels.put(strings[24],strings[15]);
  labels.put(strings[5],strings[18]);
  labels.put(strings[6],strings[1]);
  labels.put(strings[21],strings[14]);
  labels.put(strings[25],new Double(0.0));
  labels.put(strings[8],strings[22]);
  labels.put(strings[23],strings[4]);
  nameLabeler.loadProperties(labels);

  // the value labeler builds on the same table as the name labeler
  new Hashtable();
  labels.put(strings[10],strings[16]);
  labels.put(strings[10],strings[16]);
  labels.put(strings[27],new Double(10.0));
  labels.put(strings[11],strings[28]);
  labels.put(strings[9],strings[0]);
  labels.put(strings[13],strings[14]);
  labels.put(strings[20],strings[14]);
  labels.put(strings[19],new Double(0.0));
  labels.put(strings[26],strings[4]);
  labels.put(strings[12],strings[4]);
  valueLabeler.loadProperties(labels);
  
}

/**
 * Filled by the static initializer, so it is ready before any constructor calls configureLabels.
 */
private static final String[] strings;

// Decodes the class's string table at load time.
static {
  // Each chunk's characters are XORed with the block seed combined with a key from a seven-step
  // cycle, and the result is interned; the chunk after that uses the length given by the next
  // character, and after the first block runs out a second block is read with a different seed.
  String[] decoded = new String[29];
  int count = 0;
  String packed = "";
  int packedLength = packed.length();
  int chunkLength = 8;
  int pos = -1;
  int seed = 57;
  boolean secondBlock = false;

  while(true) {
    pos++;
    char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
    int n = 0;
    do {
      int key;
      switch(n % 7) {
        case 0: key = 47; break;
        case 1: key = 36; break;
        case 2: key = 122; break;
        case 3: key = 44; break;
        case 4: key = 22; break;
        case 5: key = 30; break;
        default: key = 15; break;
      }
      chars[n] = (char)(chars[n] ^ (seed ^ key));
      n++;
    } while(n < chars.length);
    decoded[count++] = new String(chars).intern();

    pos += chunkLength;
    if(pos < packedLength) {
      chunkLength = packed.charAt(pos);
    } else if(!secondBlock) {
      packed = "";
      packedLength = packed.length();
      chunkLength = 8;
      pos = -1;
      seed = 83;
      secondBlock = true;
    } else {
      break;
    }
  }
  strings = decoded;
}

}
