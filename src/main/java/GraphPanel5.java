import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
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

public class GraphPanel5 extends JPanel
{
    // Decoded text table.
    private static final String[] TEXT;

    static
    {
        String[] table = new String[74];
        int count = 0;

        String[] chunks = { "", "" };
        char[] firstLengths = { '\u0003', '\u0011' };
        int[] keys = { 67, 107 };
        int[] masks = { 70, 110, 79, 23, 7, 54, 42 };

        // Each chunk holds length-prefixed parts; the first part's length is given separately.
        for( int chunk = 0; chunk < chunks.length; chunk++ )
        {
            String data = chunks[ chunk ];
            int length = data.length();
            int partLength = firstLengths[ chunk ];
            int pos = 0;

            while( true )
            {
                char[] chars = data.substring( pos, pos + partLength ).toCharArray();
                int index = 0;
                do
                {
                    chars[ index ] = (char) ( chars[ index ] ^ ( keys[ chunk ] ^ masks[ index % 7 ] ) );
                    index++;
                }
                while( index < chars.length );

                table[ count++ ] = new String( chars ).intern();

                pos += partLength;
                if( pos >= length ) break;
                partLength = data.charAt( pos );
                pos++;
            }
        }

        TEXT = table;
    }

    MainFrame       owner;
    String          pointLabels[] = { TEXT[10], TEXT[3], TEXT[13], TEXT[15] };
    Color           pointColors[] = { Constants.defaultColor, Constants.highlightColor, Constants.selectionColor, Color.black };
    double          xValues[] = null;
    double          yValues[] = null;

    // The plot area.
    int             padding = 40;
    int             leftPad = 10;
    int             topPad  = 10;
    int             bottomPad=2;
    int             rightPad= 15;
    Rectangle       plotArea = new Rectangle();
    Rectangle       viewBounds = new Rectangle();

    // X axis parameters.
    Rectangle       xAxisBox = new Rectangle();
    Rectangle       yAxisBox = new Rectangle();
    double          xMin = 0;
    double          xMax = 50;
    double          xStep= 5;
    int             xDigits = 0;
    String          xTitle = TEXT[32];
    int             xExponent = 0;
    boolean         xAuto = true;

    // Y axis parameters.
    double          yMin = 0;
    double          yMax = 1;
    double          yStep= 0.2;
    int             yDigits = 2;
    String          yTitle = TEXT[56];
    int             yExponent = 0;
    boolean         yAuto = true;

    // Text.
    TextLabel       xTitleLabel = new TextLabel();
    TextLabel       xTickLabel = new TextLabel();
    TextLabel       yTitleLabel = new TextLabel();
    TextLabel       yTickLabel = new TextLabel();
    TextLabel       xUnitLabel = new TextLabel();

    // Status parameters.
    String          hoverTarget = null;
    String          xKey;
    String          yKey;


    /******************************************************************************************
     * Initialize the graph panel.
     *
     *****************************************************************************************/
    public GraphPanel5( MainFrame _owner, String _xKey, String _yKey )
    {
        owner = _owner;
        xKey = _xKey;
        yKey = _yKey;

        try { initPanel(); } catch (Exception e) { throw new RuntimeException(e); }
    }


    private void initPanel() throws Exception
    {
        // Handle mouse actions on the panel.
        addMouseListener        ( new MouseHandler3( this ) );
        addMouseMotionListener  ( new HoverMotionAdapter( this ) );

        // Initialize drawing parameters.
        initDefaults();

        // Make sure we don't have a border.
        setBorder( null );
    }


    /******************************************************************************************
     * Handles hovering over this pane: sets the hover target, tooltip and cursor when the
     * mouse is over one of the axis boxes.
     *
     *****************************************************************************************/
    private void updateHover( Point point )
    {
        hoverTarget = null;
        String[] attributes = ConfigStore.getSharedStrings();

        setToolTipText( "" );
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

        if( xAxisBox.contains( point ) )
        {
            hoverTarget = TEXT[35];
            setToolTipText( TEXT[69] );
            setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
            if( attributes != null ) return;
        }

        if( yAxisBox.contains( point ) )
        {
            hoverTarget = TEXT[36];
            setToolTipText( TEXT[2] );
            setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
        }
    }


    /******************************************************************************************
     * Load the X and Y values and axis titles.
     *
     *****************************************************************************************/
    private void loadAxisSettings()
    {
        xValues = owner.modeTwoController.getValues( xKey );
        yValues = owner.modeTwoController.getValues( yKey );

        xTitle = UiHelper.getString( owner.modeTwoController.keyMap, xKey, "" );
        yTitle = UiHelper.getString( owner.modeTwoController.keyMap, yKey, "" );

        pointColors[2] = Constants.selectionColor;
    }


    /******************************************************************************************
     * Reloads the values and axis ranges and repaints the panel.
     *
     *****************************************************************************************/
    public void refresh()
    {
        loadAxisSettings();
        computeRanges();

        repaint();
    }


    /******************************************************************************************
     * Compute the min-max ranges for x and y.
     *
     *****************************************************************************************/
    private void computeRanges()
    {
        xAuto = UiHelper.getBoolean( owner.graphSettings.autoScale, xKey, true );
        xExponent = UiHelper.getInteger( owner.graphSettings.exponents, xKey, 0 );

        if( xAuto == true )
        {
            try { xMin = Units.min( xValues ); xMax = Units.max( xValues ); }
            catch( Exception ex ) { xMin = 0; xMax = 1; }

            xStep = GeometryUtil.tickInterval( Math.abs( xMax - xMin ), 5 );
            xMin = Units.floorToMultiple ( xMin, xStep );
            xMax = Units.ceilToMultiple( xMax, xStep );

            xDigits = Units.decimalPlaces( xStep / Math.pow( 10, xExponent ) );
            xMin = Units.round( xMin, xDigits );
            xMax = Units.round( xMax, xDigits );

            owner.graphSettings.minimums.put( xKey, xMin );
            owner.graphSettings.maximums.put( xKey, xMax );
            owner.graphSettings.steps.put( xKey, xStep );
            owner.graphSettings.digits.put( xKey, xDigits );
        }
        else
        {
            xMin = UiHelper.getDouble( owner.graphSettings.minimums, xKey, 0.0 );
            xMax = UiHelper.getDouble( owner.graphSettings.maximums, xKey, 1.0 );
            xStep = UiHelper.getDouble( owner.graphSettings.steps, xKey, 0.2 );
            xDigits = UiHelper.getInteger( owner.graphSettings.digits, xKey, 2 );
        }

        yAuto = UiHelper.getBoolean( owner.graphSettings.autoScale, yKey, true );
        yExponent = UiHelper.getInteger( owner.graphSettings.exponents, yKey, 0 );

        if( yAuto == true )
        {
            try{ yMin = Units.min( yValues ); yMax = Units.max( yValues ); }
            catch( Exception ex ) { yMin = 0; yMax = 1; }

            yStep = GeometryUtil.tickInterval( Math.abs( yMax - yMin ), 5 );
            yMin = Units.floorToMultiple( yMin, yStep );
            yMax = Units.ceilToMultiple( yMax, yStep );

            yDigits = Units.decimalPlaces( yStep / Math.pow( 10, yExponent ) );
            yMin = Units.round( yMin, yDigits );
            yMax = Units.round( yMax, yDigits );

            owner.graphSettings.minimums.put( yKey, yMin );
            owner.graphSettings.maximums.put( yKey, yMax );
            owner.graphSettings.steps.put( yKey, yStep );
            owner.graphSettings.digits.put( yKey, yDigits );
        }
        else
        {
            yMin = UiHelper.getDouble( owner.graphSettings.minimums, yKey, 0.0 );
            yMax = UiHelper.getDouble( owner.graphSettings.maximums, yKey, 1.0 );
            yStep = UiHelper.getDouble( owner.graphSettings.steps, yKey, 0.2 );
            yDigits = UiHelper.getInteger( owner.graphSettings.digits, yKey, 2 );
        }

    }


    /******************************************************************************************
     * This forces a repaint of the component when its size changes.
     *
     *****************************************************************************************/
    @Override
    protected void processComponentEvent( ComponentEvent e ) { repaint(); }
    protected void paintBase( Graphics g ) { super.paintComponent( g ); }


    /******************************************************************************************
     *
     * Lay out the square plot area and the axis boxes beside it.
     *
     *****************************************************************************************/
    private void layoutBounds()
    {
        Dimension size = getSize();

        int width = Math.min(
            size.height - topPad - bottomPad - padding,
            size.width - leftPad - rightPad- padding );

        int x = ( size.width - width - padding ) / 2;
        int y = ( size.height - width - padding ) / 2;

        plotArea.setBounds( x + padding, y, width, width );
        xAxisBox.setBounds( plotArea.x, plotArea.y + plotArea.height, plotArea.width, padding );
        yAxisBox.setBounds( x, plotArea.y, padding, plotArea.height );
    }

    @Override
    public void paintComponent( Graphics graphics )
    {
        paintBase( graphics );

        Graphics2D g2 = (Graphics2D) graphics;

        // Layout the bounds.
        layoutBounds();
        if( plotArea.width < 67 ) return;

        // Paint the plot background, the axes, and the points.
        try { paintPlotBackground( g2 ); } catch( Exception e ) {}
        try { paintXAxis( g2 ); } catch( Exception e ) {}
        try { paintYAxis( g2 ); } catch( Exception e ) {}
        try { paintSeriesPoints( g2 ); } catch( Exception e ) {}
        try { paintPlotBorder( g2 ); } catch( Exception e ) {}
    }


    /******************************************************************************************
     * Paint the background for the plot area.
     *
     *****************************************************************************************/
    private void paintPlotBackground( Graphics2D graphics )
    {
        graphics.setPaint( Color.white );
        graphics.fill( plotArea );
    }


    /******************************************************************************************
     * Paint the X axis values and label, and the x=0 axis.
     *
     *****************************************************************************************/
    private void paintXAxis( Graphics2D graphics ) throws Exception
    {
        String[] attributes = ConfigStore.getSharedStrings();

        Point point = new Point((int) xAxisBox.getCenterX(), xAxisBox.y + xAxisBox.height / 2);
        xTitleLabel.maxHeight = xAxisBox.height / 2;
        xTitleLabel.maxWidth = xAxisBox.width;
        xTitleLabel.draw( xTitle, point, graphics, false );

        xTickLabel.maxHeight = xAxisBox.height / 2;

        String exponentLabel = null;

        double xIndex = xMin;
        int nPixel = 0;
        int nTotal = 0;
        for( ; xIndex < xMax && attributes != null; nPixel++ )
        {
            if( nTotal++ >= 1000 ) break;
            if( xIndex >= -.0001 && xIndex <= .0001 ) xIndex = 0;

            int x = toPixelX( xIndex );
            String label = UiHelper.formatDouble(xIndex/Math.pow( 10.0, xExponent ), xDigits );

            if( nPixel == 0 && xAuto == false )
            {
                xTickLabel.fontStyle = TEXT[19];
                if( attributes == null ) xTickLabel.fontStyle = TEXT[16];
            }
            else
            {
                xTickLabel.fontStyle = TEXT[16];
            }

            xTickLabel.draw( label, new Point( x, xAxisBox.y + 2 ), graphics, false );

            graphics.setPaint( Color.lightGray );
            if( xIndex == 0 ) graphics.setPaint( Color.black );
            graphics.drawLine( x, plotArea.y, x, plotArea.y + plotArea.height );

            xIndex = Units.round( xIndex + xStep, xDigits );
        }

        int x = toPixelX( xMax );

        if( xAuto == false )
        {
            xTickLabel.fontStyle = TEXT[45];
            if( attributes == null ) xTickLabel.fontStyle = TEXT[46];
        }
        else
        {
            xTickLabel.fontStyle = TEXT[46];
        }

        String label = UiHelper.formatDouble( xMax / Math.pow( 10.0, xExponent ), xDigits );

        xTickLabel.draw( label, new Point( x, xAxisBox.y + 2 ), graphics, false );

        if( hoverTarget != null && hoverTarget.equals( TEXT[38] ) )
        {
            graphics.setStroke( new BasicStroke( 3.0f ) );
            graphics.drawLine(
                plotArea.x, plotArea.y + plotArea.height - 1,
                plotArea.x + plotArea.width, plotArea.y + plotArea.height - 1 );
            graphics.setStroke( new BasicStroke( 1.0f ) );

        }

        if( xTitle.contains( TEXT[39] ) )
        {
            double fontSize = owner.graphSettings.driftDegrees;
            String s1 = new StringBuilder( TEXT[27] )
                .append( UiHelper.formatDouble( fontSize, 0 ) )
                .append( TEXT[53] ).toString();

            s1 = new StringBuilder( s1 )
                .append( TEXT[1] )
                .append( UiHelper.formatDouble( owner.graphSettings.driftMagnitude, 2 ) ).toString();

            Rectangle bounds = xTitleLabel.outline.getBounds();
            point = new Point( bounds.x + bounds.width/2, bounds.y + bounds.height + 2 );

            xUnitLabel.maxHeight = xAxisBox.height / 2;
            xUnitLabel.maxWidth = xAxisBox.width;
            xUnitLabel.draw( s1, point, graphics, false );

            if( attributes != null ) return;
        }

        if( xTitle.contains( TEXT[54] ) )
        {
            double fontSize = owner.graphSettings.driftDegrees;
            String s1 = new StringBuilder( TEXT[47] )
                .append( UiHelper.formatDouble( fontSize, 0 ) )
                .append( TEXT[14] ).toString();

            Rectangle bounds = xTitleLabel.outline.getBounds();
            point = new Point( bounds.x + bounds.width/2, bounds.y + bounds.height + 2 );

            xUnitLabel.maxHeight = xAxisBox.height / 2;
            xUnitLabel.maxWidth = xAxisBox.width;
            xUnitLabel.draw( s1, point, graphics, false );
        }
    }


    /******************************************************************************************
     * Paint the Y axis values and label, and the y=0 axis.
     *
     *****************************************************************************************/
    private void paintYAxis( Graphics2D graphics ) throws Exception
    {
        String[] attributes = ConfigStore.getSharedStrings();

        Point point = new Point( yAxisBox.x + yAxisBox.width/4, (int) yAxisBox.getCenterY() );
        String angleText = yTitle;

        yTitleLabel.maxHeight = yAxisBox.width / 2;

        if( yTitle.contains( TEXT[28] ) )
        {
            angleText = yTitle + TEXT[50] + TEXT[5]
                + UiHelper.formatDouble( owner.graphSettings.driftDegrees, 0 ) + TEXT[37];
        }

        yTitleLabel.draw( angleText, point, graphics, false );

        yTickLabel.maxWidth = yAxisBox.width * 3 / 4;

        double yIndex = yMin;
        int nPixel = 0;
        int nTotal = 0;

        for( ; yIndex < yMax; nPixel++ )
        {
            if( attributes == null )  break;
            if( nTotal++ >= 1000 ) break;
            if( yIndex >= -.0001 && yIndex <= .0001 ) yIndex = 0;

            int y = toPixelY( yIndex );
            String label = UiHelper.formatDouble( yIndex/Math.pow( 10.0, yExponent ), yDigits );

            if( nPixel == 0 && yAuto == false )
            {
                yTickLabel.fontStyle = TEXT[45];
                if( attributes == null ) yTickLabel.fontStyle = TEXT[46];
            }
            else
            {
                yTickLabel.fontStyle = TEXT[46];
            }

            yTickLabel.draw( label, new Point( yAxisBox.x + yAxisBox.width, y ), graphics, false );

            graphics.setPaint( Color.lightGray );
            if( yIndex == 0 ) graphics.setPaint( Color.black );
            graphics.drawLine( plotArea.x, y, plotArea.x + plotArea.width, y );

            yIndex = Units.round( yIndex + yStep, yDigits );
        }

        int y = toPixelY( yMax );
        String label = UiHelper.formatDouble( yMax / Math.pow( 10.0, yExponent ), yDigits );

        if( yAuto == false )
        {
            yTickLabel.fontStyle = TEXT[45];
            if( attributes == null ) yTickLabel.fontStyle = TEXT[46];
        }
        else
        {
            yTickLabel.fontStyle = TEXT[46];
        }

        yTickLabel.draw( label, new Point( yAxisBox.x + yAxisBox.width, y ), graphics, false );

        if( hoverTarget != null && hoverTarget.equals( TEXT[20] ) )
        {
            graphics.setStroke( new BasicStroke( 3.0f ) );
            graphics.drawLine( plotArea.x - 1, plotArea.y, plotArea.x - 1, plotArea.y + plotArea.height );
            graphics.setStroke( new BasicStroke( 1.0f ) );
        }
    }


    /******************************************************************************************
     * Paint the X vs Y points; points outside a fixed range get an open marker at the edge.
     *
     *****************************************************************************************/
    private void paintSeriesPoints( Graphics2D graphics ) throws Exception
    {
        String[] attributes = ConfigStore.getSharedStrings();

        graphics.setStroke( new BasicStroke( 1.0f ) );
        int e = 0;

        for( int i = 0; i < xValues.length; i++ )
        {
            if( xValues[ i ] == Constants.minValue
             || yValues[ i ] == Constants.minValue ) continue;

            graphics.setPaint( pointColors[ i ] );

            int x = toPixelX( xValues[ i ] );
            int y = toPixelY( yValues[ i ] );

            if( xValues[ i ] >= xMin && xValues[ i ] <= xMax
                && yValues[ i ] >= yMin && yValues[ i ] <= yMax )
            {
                drawMarker( x, y, pointLabels[ i ], graphics, true );
                if( attributes != null ) continue;
            }

            if( xAuto == false && xValues[ i ] < xMin )
            {
                drawMarker( plotArea.x - 10, y, pointLabels[ i ], graphics, false );
                if( attributes != null ) continue;
            }

            if( xAuto == false && xValues[ i ] > xMax )
            {
                drawMarker( plotArea.x + plotArea.width + 10, y, pointLabels[ i ], graphics, false );
                if( attributes != null ) continue;
            }

            if( yAuto == false && yValues[ i ] < yMin )
            {
                drawMarker( x, plotArea.y + plotArea.height + 10, pointLabels[ i ], graphics, false );
                if( attributes != null ) continue;
            }

            if( yAuto == false && yValues[ i ] > yMax )
            {
                drawMarker( x, plotArea.y - 10, pointLabels[ i ], graphics, false );
            }
        }
    }


    /******************************************************************************************
     * Paint the plot border.
     *
     *****************************************************************************************/
    private void paintPlotBorder( Graphics2D graphics )
    {
        graphics.setPaint( Color.black );
        graphics.setStroke( new BasicStroke( 1.0f ) );
        graphics.draw( plotArea );
    }


    /******************************************************************************************
     * Paint the marker point.
     *
     *****************************************************************************************/
    public void drawMarker( int x, int y, String markerShape, Graphics2D graphics, boolean isOn )
    {
        String[] attributes = ConfigStore.getSharedStrings();

        int size = 10;
        if( markerShape.equalsIgnoreCase( TEXT[66] ) )
        {
            Ellipse2D.Double ellipse = new Ellipse2D.Double(
                x - size / 2, y - size / 2, size, size );
            if( isOn == true ) { graphics.fill( ellipse ); if( attributes != null ) return; }
            graphics.draw( ellipse );
        }
        else if( markerShape.equalsIgnoreCase( TEXT[33] ) )
        {
            Rectangle rect = new Rectangle( x - size / 2, y - size / 2, size, size );
            if( isOn == true ) { graphics.fill( rect ); if( attributes != null ) return; }
            graphics.draw( rect );
        }
        else if( markerShape.equalsIgnoreCase( TEXT[25] ) )
        {
            GeneralPath poly = new GeneralPath();
            poly.moveTo( x - size / 2, y + size / 2 );
            poly.lineTo( x, y - size / 2 );
            poly.lineTo( x + size / 2, y + size / 2 );
            poly.closePath();
            if( isOn == true ) { graphics.fill( poly ); if( attributes != null ) return; }
            graphics.draw( poly );
        }
        else if( markerShape.equalsIgnoreCase( TEXT[48] ) )
        {
            GeneralPath poly = GeometryUtil.diamondPath( new Point( x, y ), size, size );
            if( isOn == true ) { graphics.fill( poly ); if( attributes != null ) return; }
            graphics.draw( poly );
        }
    }


    /*****************************************************************************************
     * Convert an x value to a pixel column, clamped to the plot area.
     *
     ****************************************************************************************/
    private int toPixelX( double x )
    {
        if( x < xMin   ) return plotArea.x;
        if( x > xMax   ) return plotArea.x + plotArea.width;

        double dx = ( x - xMin ) * plotArea.width / ( xMax - xMin );
        return plotArea.x + (int)dx;
    }


    /*****************************************************************************************
     * Convert a y value to a pixel row, clamped to the plot area.
     *
     ****************************************************************************************/
    private int toPixelY( double y )
    {
        if( y < yMin   ) return plotArea.y + plotArea.height;
        if( y > yMax   ) return plotArea.y;

        double dy = ( y - yMax ) * plotArea.height / ( yMin - yMax );
        return plotArea.y + (int)dy;
    }


    /*****************************************************************************************
     * Edit the axis settings.
     *
     ****************************************************************************************/
    private void editSettings( String editTarget )
    {
        String[] attributes = ConfigStore.getSharedStrings();

        Hashtable settings = new Hashtable();
        String title = "";
        String key = "";

        if( editTarget.equals( "" ) )
        {
            settings.put( TEXT[21], xMin );
            settings.put( TEXT[30], xMax );
            settings.put( TEXT[58], xStep );
            settings.put( TEXT[17], xDigits );
            settings.put( TEXT[64], xExponent );
            settings.put( TEXT[52], xAuto );
            title = xTitle;
            key = xKey;
        }
        else if( editTarget.equals( "" ) )
        {
            settings.put( TEXT[0], yMin );
            settings.put( TEXT[57], yMax );
            settings.put( TEXT[70], yStep );
            settings.put( TEXT[29], yDigits );
            settings.put( TEXT[18], yExponent );
            settings.put( TEXT[26], yAuto );
            title = yTitle;
            key = yKey;
        }

        SettingsDialog4 dialog = new SettingsDialog4( owner, title + TEXT[71] );
        dialog.populateRows( settings, true );
        dialog.setVisible( true );

        if( dialog.accepted == true )
        {
            dialog.collectValues( settings );

            boolean xa = UiHelper.getBoolean( settings, TEXT[26], true );
            owner.graphSettings.autoScale.put( key, xa );

            int xe = UiHelper.getInteger( settings, TEXT[18], 1 );
            owner.graphSettings.exponents.put( key, xe );

            double minValue = UiHelper.getDouble( settings, TEXT[0], 0. );
            owner.graphSettings.minimums.put( key, minValue );

            double maxValue = UiHelper.getDouble( settings, TEXT[57], 1. );
            owner.graphSettings.maximums.put( key, maxValue );

            double stepValue = UiHelper.getDouble( settings, TEXT[70], 0.1 );
            owner.graphSettings.steps.put( key, stepValue );

            int digits = UiHelper.getInteger( settings, TEXT[29], 0 );
            owner.graphSettings.digits.put( key, digits );

            for( int i = 0; i < owner.modeTwoPanel.panels.length; i++ )
            {
                owner.modeTwoPanel.panels[ i ].computeRanges();
                owner.modeTwoPanel.panels[ i ].repaint();
            }
            repaint();
        }

        hoverTarget = null;
        repaint();
    }


    /*****************************************************************************************
     * Initializes the axis labels.
     *
     ****************************************************************************************/
    private void initDefaults() throws Exception
    {
        Hashtable attributes = new Hashtable();
        attributes.put( TEXT[12], TEXT[41] );
        attributes.put( TEXT[6], 12.0 );
        attributes.put( TEXT[73], TEXT[46] );
        attributes.put( TEXT[55], TEXT[42] );
        attributes.put( TEXT[34], TEXT[22] );
        attributes.put( TEXT[63], TEXT[43] );
        attributes.put( TEXT[44], 0.0 );
        attributes.put( TEXT[72], TEXT[68] );
        attributes.put( TEXT[49], TEXT[23] );
        xTitleLabel.applyAttributes( attributes );
        xUnitLabel.applyAttributes( attributes );

        attributes = new Hashtable();
        attributes.put( TEXT[67], TEXT[40] );
        attributes.put( TEXT[61], 10.0 );
        attributes.put( TEXT[9], TEXT[46] );
        attributes.put( TEXT[31], TEXT[4] );
        attributes.put( TEXT[65], TEXT[7] );
        attributes.put( TEXT[62], TEXT[11] );
        attributes.put( TEXT[8], 0.0 );
        attributes.put( TEXT[51], TEXT[23] );
        attributes.put( TEXT[60], TEXT[23] );
        xTickLabel.applyAttributes( attributes );

        attributes = new Hashtable();
        attributes.put( TEXT[67], TEXT[40] );
        attributes.put( TEXT[67], TEXT[40] );
        attributes.put( TEXT[61], 12.0 );
        attributes.put( TEXT[9], TEXT[46] );
        attributes.put( TEXT[31], TEXT[4] );
        attributes.put( TEXT[65], TEXT[7] );
        attributes.put( TEXT[62], TEXT[24] );
        attributes.put( TEXT[8], 90.0 );
        attributes.put( TEXT[51], TEXT[23] );
        attributes.put( TEXT[60], TEXT[23] );
        yTitleLabel.applyAttributes( attributes );

        attributes = new Hashtable();
        attributes.put( TEXT[67], TEXT[40] );
        attributes.put( TEXT[67], TEXT[40] );
        attributes.put( TEXT[61], 10.0 );
        attributes.put( TEXT[9], TEXT[46] );
        attributes.put( TEXT[31], TEXT[4] );
        attributes.put( TEXT[65], TEXT[59] );
        attributes.put( TEXT[62], TEXT[7] );
        attributes.put( TEXT[8], 0.0 );
        attributes.put( TEXT[51], TEXT[23] );
        attributes.put( TEXT[60], TEXT[23] );
        yTickLabel.applyAttributes( attributes );
    }


    static void editSettingsOf( GraphPanel5 panel, String editTarget )
    {
        panel.editSettings( editTarget );
    }


    static void updateHoverRect( GraphPanel5 panel, Point point )
    {
        panel.updateHover( point );
    }
}
