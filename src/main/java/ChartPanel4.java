import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class ChartPanel4 extends JPanel
{
   SettingsDialog9 owner;
   double yValues[];
   double markValues[];
   double xValues[];
   int markerValue=120;

   Hashtable settings;

   double xMin;
   double xMax;

   boolean autoScale;

   double yTop=0;
   double yBottom=1;

   double secondYTop=-1;
   double secondYBottom=1;

   int plotWidth=400;
   int plotHeight=400;

   int leftMargin=35;
   int topPanelTop=20;
   int secondPanelTop=20;
   int panelGap=10;
   int titleHeight=20;
   int rightMargin=10;
   int bottomHeight=35;

Rectangle topPanelBounds;
Rectangle bottomPanelBounds;

String cursorState=null;

   private static final String[] strings;

   static
   {
      String[] values=new String[47];
      int count=0;
      String packed="";
      int packedLength=packed.length();
      char segmentLength='\u0002';
      int pos=-1;
      int key=116;
      boolean lastPart=false;
      // each packed string holds length-prefixed encoded segments
      while(true)
      {
         pos++;
         values[count++]=decode(packed.substring(pos,pos+segmentLength),key);
         pos+=segmentLength;
         if(pos<packedLength)
         {
            segmentLength=packed.charAt(pos);
            continue;
         }
         if(lastPart)
            break;
         packed="";
         packedLength=packed.length();
         segmentLength='\t';
         pos=-1;
         key=49;
         lastPart=true;
      }
      strings=values;
   }

   private static String decode(String segment,int key)
   {
      char chars[]=segment.toCharArray();
      int index=0;
      do
      {
         int mask;
         switch(index%7)
         {
            case 0:
               mask=21;
               break;
            case 1:
               mask=72;
               break;
            case 2:
               mask=89;
               break;
            case 3:
               mask=117;
               break;
            case 4:
               mask=127;
               break;
            case 5:
               mask=85;
               break;
            default:
               mask=62;
               break;
         }
         chars[index]=(char)(chars[index]^(key^mask));
         index++;
      }
      while(index<chars.length);
      return new String(chars).intern();
   }

   public ChartPanel4(SettingsDialog9 owner)
   {
      this.owner=owner;
      try
      {
         addListeners();
      }
      catch(Exception e) { throw new RuntimeException(e); }
   }

   private void addListeners()
   {
      addMouseListener(new CanvasPressMouseAdapter(this));
      addMouseMotionListener(new DragMotionAdapter(this));
   }

String regionAt(Point point)
{
if(topPanelBounds.contains(point)||bottomPanelBounds.contains(point))
   return strings[25];
return null;
}

   void updateCursor()
   {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      setToolTipText("");
      if(cursorState!=null)
         if(cursorState.equals(strings[45]))
         {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            setToolTipText(strings[22]);
         }
   }

   public void setData(double yValues[],double markValues[],double xValues[],int markerValue, Hashtable settings)
   {
      this.yValues=yValues;
      String key=SignalSettings.getKey();
      this.markValues=markValues;
      this.xValues=xValues;
      this.markerValue=markerValue;
      this.settings=settings;
      autoScale=AppUtils.getBoolean(settings,strings[32],true);
      if(autoScale)
      {
         xMin=NumericUtils.roundToStep(NumericUtils.min(xValues),1,false);
         xMax=NumericUtils.roundToStep(NumericUtils.max(xValues),1,true);
         if(key!=null)
         {
            repaint();
            return;
         }
      }
      xMin=AppUtils.getDouble(settings,strings[14],0.0d);
      xMax=AppUtils.getDouble(settings,strings[24],120.0d);
      xMin=NumericUtils.roundToStep(xMin,1,false);
      xMax=NumericUtils.roundToStep(xMax,1,true);
      repaint();
   }

   protected void processComponentEvent(ComponentEvent e)
   {
      repaint();
   }

   protected void paintBase(Graphics g)
   {
      super.paintComponent(g);
   }

   private void layoutPanels()
   {
      Dimension d=getSize();
      plotWidth=d.width-leftMargin-rightMargin;
      plotHeight=(d.height-titleHeight-bottomHeight-panelGap)/2;
      topPanelTop=titleHeight;
      secondPanelTop=topPanelTop+plotHeight+panelGap;
topPanelBounds=new Rectangle(leftMargin,1,plotWidth,titleHeight);
bottomPanelBounds=new Rectangle(leftMargin,secondPanelTop+plotHeight,plotWidth,bottomHeight);
   }
   public void paintComponent(Graphics g)
   {
paintBase(g);
      Graphics2D g2=(Graphics2D)g;
      layoutPanels();
      try
      {
         drawAxes(g2);
         drawData(g2);
      }
      catch(Exception e) { }
   }

   private void drawData(Graphics2D g2)
   {
      GeneralPath path=new GeneralPath();
String key=SignalSettings.getKey();

      path.moveTo(xToPixel(xMin),yToPixel(yTop));
      // the curve stops at the first point right of the visible range
      for(int i=0;i<yValues.length && !(xValues[i]>xMax);i++)
         path.lineTo(xToPixel(xValues[i]),yToPixel(yValues[i]));
      path.lineTo(xToPixel(xMax),yToPixel(yTop)); // extend to end
      g2.setPaint(Color.black);
      g2.setStroke(new BasicStroke(1));
      g2.setComposite(GraphicsUtil.alphaComposite(0.5f));
      g2.fill(path);
      g2.setComposite(GraphicsUtil.alphaComposite(1f));
      g2.setPaint(Color.BLACK);
      int h=plotHeight/50;
      if(key!=null)
      {
         if(h<8) h=8;
         for(int j=0;j<markValues.length && !(xValues[j]>xMax);j++)
         {
            int x=xToPixel(xValues[j]);
            int y=secondYToPixel(markValues[j]);
            g2.drawLine(x,y-h/2,x,y+h/2);
         }
      }
   }


   public void drawAxes(Graphics2D g2)
   {
      g2.setPaint(Color.WHITE);
      g2.fillRect(leftMargin,topPanelTop,plotWidth,plotHeight);
      g2.setPaint(Color.black);
      g2.setStroke(new BasicStroke(1));
      g2.drawRect(leftMargin,topPanelTop,plotWidth,plotHeight);
      g2.setPaint(Color.WHITE);
      g2.fillRect(leftMargin,secondPanelTop,plotWidth,plotHeight);
      g2.setPaint(Color.black);
      g2.setStroke(new BasicStroke(1));
      g2.drawRect(leftMargin,secondPanelTop,plotWidth,plotHeight);

      TextLabel axisLabel=new TextLabel();
      axisLabel.loadProperties(createXAxisSettings());
      TextLabel axisLabelY=new TextLabel();
      axisLabelY.loadProperties(createYAxisSettings());

      double du=GraphicsUtil.niceScale(Math.abs(xMax-xMin),20);
      for(double u=xMin;u<=xMax+du/100.0;u+=du)
      {
         String s=AppUtils.formatDouble(u,0);

         axisLabel.drawLabel(s,new Point(xToPixel(u),topPanelTop-2),g2,false);
         axisLabelY.drawLabel(s,new Point(xToPixel(u),secondPanelTop+plotHeight+2),g2,false);
         if(u>xMin && u<xMax)
         {
            g2.setColor(Color.LIGHT_GRAY);
            g2.setStroke(new BasicStroke(1));
            g2.drawLine(xToPixel(u),topPanelTop,xToPixel(u),secondPanelTop+plotHeight);
         }
      }
      TextLabel axisLabel2=new TextLabel();
      axisLabel2.loadProperties(createTitleSettings());
      double dv=GraphicsUtil.niceScale(Math.abs(yBottom-yTop),5);
      for(double v=yTop;v<=yBottom+dv/100.0;v+=dv)
      {
         String s=AppUtils.formatDouble(v,1);

         axisLabel2.drawLabel(s,new Point(leftMargin-2,yToPixel(v)),g2,false);
         if(v>yTop && v<yBottom)
         {
            g2.setColor(Color.LIGHT_GRAY);
            g2.setStroke(new BasicStroke(1));
            g2.drawLine(leftMargin,yToPixel(v),leftMargin+plotWidth,yToPixel(v));
         }
      }

      axisLabel2=new TextLabel();
      axisLabel2.loadProperties(createTitleSettings());
      String s=""+AppUtils.getText(AppUtils.defaultSettings(),strings[43],strings[17]);

      axisLabel2.drawLabel(s,new Point(leftMargin-2,secondPanelTop+5),g2,false);

      axisLabel2.drawLabel("",new Point(leftMargin-2,secondPanelTop+plotHeight/2),g2,false);
s=""+AppUtils.getText(AppUtils.defaultSettings(),strings[15],strings[0]);

      axisLabel2.drawLabel(s,new Point(leftMargin-2,secondPanelTop+plotHeight-5),g2,false);


      g2.setColor(Color.LIGHT_GRAY);
      g2.setStroke(new BasicStroke(1));
      g2.drawLine(leftMargin,secondYToPixel(0),leftMargin+plotWidth,secondYToPixel(0));

      TextLabel xLabel=new TextLabel();

      xLabel.loadProperties(createSecondYAxisSettings());
      xLabel.drawLabel(strings[31],new Point(leftMargin+plotWidth/2,secondPanelTop+plotHeight+15),g2,false);


      TextLabel yLabel=new TextLabel();

      yLabel.loadProperties(createLabelSettings());
      yLabel.drawLabel(strings[29],new Point(leftMargin-30,topPanelTop+plotHeight/2),g2,false);

      TextLabel yLabel2=new TextLabel();

      yLabel2.loadProperties(createLabelSettings());
      yLabel2.drawLabel(strings[39],new Point(leftMargin-30,secondPanelTop+plotHeight/2),g2,false);


      // draw marker line
      g2.setStroke(GraphicsUtil.dashedStroke(2,2));
      g2.setColor(Color.RED);
      int x=xToPixel(markerValue);
      g2.drawLine(x,topPanelTop,x,topPanelTop+plotHeight);
      g2.drawLine(x,secondPanelTop,x,secondPanelTop+plotHeight);


      g2.setStroke(new BasicStroke(1));
      g2.setColor(Color.BLACK);
   }
   void editSettings()
   {
SettingsDialog8 dlg=new SettingsDialog8(owner);
settings.put(strings[20],xMin);
settings.put(strings[13],xMax);

      dlg.loadFields(settings);
      dlg.setVisible(true);
      if(!dlg.confirmed)
         return;
      settings=dlg.collectValues();
      setData(yValues,markValues,xValues,markerValue,settings);
   }


   public int xToPixel(double x)
   {
      return leftMargin+(int)((x-xMin)*plotWidth/(xMax-xMin));
   }
   public int yToPixel(double y)
   {
      return topPanelTop+(int)((y-yBottom)*plotHeight/(yTop-yBottom));
   }
   public int secondYToPixel(double y)
   {
      return secondPanelTop+(int)((y-secondYBottom)*plotHeight/(secondYTop-secondYBottom));
   }

   private Hashtable createXAxisSettings()
   {
      Hashtable ret=new Hashtable();
      ret.put(strings[4],strings[8]);
      ret.put(strings[38],strings[30]);
      ret.put(strings[44],0.0);
      ret.put(strings[5],strings[41]);
      ret.put(strings[9],10.0);
      ret.put(strings[21],strings[42]);
      ret.put(strings[34],strings[16]);
      ret.put(strings[33],strings[28]);
      ret.put(strings[19],strings[28]);
      return ret;
   }

   private Hashtable createYAxisSettings()
   {
      Hashtable ret=new Hashtable();
      ret.put(strings[4],strings[8]);
      ret.put(strings[38],strings[10]);
      ret.put(strings[44],0.0);
      ret.put(strings[5],strings[41]);
      ret.put(strings[9],10.0);
      ret.put(strings[21],strings[42]);
      ret.put(strings[34],strings[16]);
      ret.put(strings[33],strings[28]);
      ret.put(strings[19],strings[28]);
      return ret;
   }

   private Hashtable createSecondYAxisSettings()
   {
      Hashtable ret=new Hashtable();
      ret.put(strings[4],strings[8]);
      ret.put(strings[38],strings[6]);
      ret.put(strings[44],0.0);
      ret.put(strings[5],strings[41]);
      ret.put(strings[9],14.0);
      ret.put(strings[21],strings[42]);
      ret.put(strings[34],strings[16]);
      ret.put(strings[33],strings[28]);
      ret.put(strings[19],strings[28]);
      return ret;
   }



   private Hashtable createTitleSettings()
   {
      Hashtable ret=new Hashtable();
      ret.put(strings[40],strings[27]);
      ret.put(strings[11],strings[2]);
      ret.put(strings[3],0.0);
      ret.put(strings[23],strings[18]);
      ret.put(strings[7],10.0);
      ret.put(strings[1],strings[37]);
      ret.put(strings[46],strings[26]);
      ret.put(strings[12],strings[35]);
      ret.put(strings[36],strings[28]);
      return ret;

   }

   private Hashtable createLabelSettings()
   {
      Hashtable ret=new Hashtable();
      ret.put(strings[4],strings[8]);
      ret.put(strings[38],strings[8]);
      ret.put(strings[44],90.0);
      ret.put(strings[5],strings[41]);
      ret.put(strings[9],14.0);
      ret.put(strings[21],strings[42]);
      ret.put(strings[34],strings[16]);
      ret.put(strings[33],strings[28]);
      ret.put(strings[19],strings[28]);
      return ret;

   }

}
