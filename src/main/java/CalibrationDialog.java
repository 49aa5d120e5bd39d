/*
 * A modal Swing dialog that edits a fixed list of calibration rows, each shown by a
 * ValueEditorPanel laid out with absolute coordinates. The constructor must build the row
 * descriptions before the layout, because the dialog height and the panel count come from the row
 * count. applyValues pushes a value map, falling back to built-in defaults, into the row maps and
 * then into the panels. collectValues reads the panels back into a map keyed by row id. checkInput
 * runs collectValues and bounds-checks two numeric entries. Every label and key comes from the
 * shared strings table decoded in the static initializer.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class CalibrationDialog extends JDialog
{
  /**
   * The parent window, kept so row panels and message dialogs can be created against it.
   */
  MainWindow owner ;
  /**
   * One Hashtable per row, holding its id, category and display entries; index i here matches
   * rowPanels[i].
   */
  Vector rows ;
  /**
   * Default values keyed by row id, consulted by applyValues when the caller's map lacks an entry.
   */
  Hashtable defaults ;

  /**
   * Pixel widths of the two columns; they sum to 268, which sets the header, panel and dialog
   * widths.
   */
  int [] columnWidths = { 128, 140 } ;
  int totalWidth = 0 ;
  JPanel contentPane ;
  /**
   * Editor panels created in buildLayout, one per entry of rows and in the same order.
   */
  ValueEditorPanel [] rowPanels  ;

  /**
   * Starts false; nothing in this class sets it.
   */
  public boolean accepted = false ;

  /**
   * An empty map, applied to a panel before the row itself whenever applyValues marks that row as
   * having no mapping.
   */
  Hashtable rowOptions = new Hashtable() ;
  Action okAction = new OkAction6( this );
  JButton okButton = new JButton(okAction);
  Action cancelAction = new CancelAction( this );
  JButton cancelButton = new JButton(cancelAction) ;
  Action helpAction = new SearchStartAction( this );
  JButton helpButton = new JButton( helpAction );
  JButton leftHeaderButton = new JButton();
  JButton rightHeaderButton = new JButton();


  public CalibrationDialog( MainWindow owner )
  {
    // The third argument makes the dialog modal, so showing it blocks the caller until it is
    // closed.
    super( owner, strings[13], true ) ;
    super.setResizable( false ) ;

    this.setSize( new Dimension( 480+10, 380+10 ) );
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension windowSize = this.getSize();
    if (windowSize.height > screenSize.height)
      windowSize.height = screenSize.height;

    if (windowSize.width > screenSize.width)
      windowSize.width = screenSize.width;

    // The position is centred using the initial 490 by 390 size, before buildLayout shrinks the
    // dialog.
    super.setLocation( AppUtils.centerDialogOnFrame( this, owner ) ) ;

    this.owner = owner ;
        // Must run before buildLayout, which reads rows.size() to size the dialog and create the
        // panels.
        initRows() ;
    try
    {
      buildLayout() ;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void buildLayout() throws Exception
  {
    // Closing is handled in processWindowEvent, which disposes the dialog itself.
    this.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
    contentPane = (JPanel) getContentPane();
    // A null layout means every component is placed only by the explicit bounds set below.
    contentPane.setLayout(null);

    leftHeaderButton.setBounds( new Rectangle(8, 8,
        columnWidths[0]-1, 18 ));
    leftHeaderButton.setText( strings[20] ) ;
    leftHeaderButton.setFocusable( false );
    leftHeaderButton.setDefaultCapable( false );
    leftHeaderButton.setContentAreaFilled( false ) ;
    leftHeaderButton.setOpaque( true ) ;
    leftHeaderButton.setBorder(
      BorderFactory.createRaisedBevelBorder()) ;
    leftHeaderButton.setBackground( Theme.headerBackground ) ;
    leftHeaderButton.setForeground( Theme.headerForeground ) ;
    contentPane.add( leftHeaderButton, null);

    // Starts where the left header ends: 8 + 127 = 135, and is 139 pixels wide.
    rightHeaderButton.setBounds( new Rectangle(
      leftHeaderButton.getX() + leftHeaderButton.getWidth(), 8,
        columnWidths[1]-1, 18 ));
    rightHeaderButton.setText( strings[14] ) ;
    rightHeaderButton.setFocusable( false );
    rightHeaderButton.setDefaultCapable( false );
    rightHeaderButton.setContentAreaFilled( false ) ;
    rightHeaderButton.setOpaque( true ) ;
    rightHeaderButton.setBorder(
      BorderFactory.createRaisedBevelBorder()) ;
    rightHeaderButton.setBackground( Theme.headerBackground ) ;
    rightHeaderButton.setForeground( Theme.headerForeground ) ;
    contentPane.add( rightHeaderButton, null);

    okButton.setDefaultCapable(false);
    okButton.setMargin( new Insets( 2,2,2,2 ));
    okButton.setText (  strings[16] ) ;
    cancelButton.setMargin( new Insets( 2,2,2,2 ));
    cancelButton.setText( strings[27] );
    cancelButton.setDefaultCapable(false);
    helpButton.setDefaultCapable( false );
    helpButton.setMargin( new Insets( 2,2,2,2 )) ;
    helpButton.setText( strings[38] ) ;

    contentPane.add( okButton, null ) ;
    contentPane.add( cancelButton, null ) ;
    contentPane.add( helpButton , null ) ;

    // one row of 17 pixels per entry plus the header, and room for the buttons
    int oY = (rows.size() + 1) * 17 + 95;
    // Reset before summing, so a repeat call does not add to an earlier total.
    totalWidth = 0 ;
    for( int i = 0; i < columnWidths.length; ++i )
      totalWidth += columnWidths[ i ] ;
    // With three rows the dialog is 288 by 163, since (3+1)*17+95 = 163.
    setSize( new Dimension( totalWidth + 20, oY )) ;
    // The buttons sit 65 pixels above the bottom edge, at y 98 for three rows; OK lands at x 166
    // and Cancel at x 224.
    okButton.setBounds( new Rectangle(
      getWidth() - 50 - 64 - 8, oY - 65, 50, 21 ));
    cancelButton.setBounds( new Rectangle(
      getWidth() - 64, oY - 65, 50, 21 ));
    helpButton.setBounds( new Rectangle( 8, oY -65 , 50, 21 ));

    rowPanels = new ValueEditorPanel[ rows.size() ] ;
    for( int i=0; i < rows.size(); ++i )
    {
      rowPanels[i] = new ValueEditorPanel(
        owner, columnWidths ) ;
      rowPanels[i].setBounds(
        new Rectangle(8, 17*i + 26, totalWidth, 18 )) ;
      contentPane.add( rowPanels[i], null ) ;
    }
  }

  protected void processWindowEvent(WindowEvent e)
  {
      super.processWindowEvent(e);
      // Runs after the superclass has handled the event, so listeners still see the closing event
      // before the dialog is disposed.
      if (e.getID() == WindowEvent.WINDOW_CLOSING)
          dispose();

      if (e.getID() == WindowEvent.WINDOW_OPENED)
      { }

  }

  /**
   * For each row, looks up the value for its id in the given map, falls back to defaults, stores
   * it in the row under strings[32], and then loads the row into its panel.
   */
  public void applyValues( Hashtable values )
  {
    int mode = Settings.getMode();
    for( int i= 0; (mode != 0 && i == 0) || i < rows.size(); ++i  )
    {
      Hashtable row = (Hashtable) rows.get( i ) ;
      String category = AppUtils.getString( row,
        strings[11], "" ) ;
      String id = AppUtils.getString( row,
        strings[23], "" ) ;
      boolean noMapping = false ;

      if( category.equals( strings[41] ))
      {
        Double d = AppUtils.getDouble( values, id,
          AppUtils.getDouble( defaults, id, null ) ) ;
        if( d != null )
          row.put( strings[32], d ) ;
        if( d == null || mode != 0 )
          noMapping = true ;
      }

      if( category.equals( strings[39] ))
      {
        Integer iVal = AppUtils.getInteger( values, id,
          AppUtils.getInteger( defaults, id, null ) ) ;
        if (iVal != null)
        {
          // For this id, even numbers are bumped to the next odd one, so 4 becomes 5.
          if (id.equals(strings[33]) && NumericUtils.isEven(iVal))
            iVal++;

          row.put(strings[32], iVal);
        }
        if( iVal == null || mode != 0 )
          noMapping = true ;
      }

      if( category.equals( strings[9] ))
      {
        String stVal = AppUtils.getString( values, id,
          AppUtils.getString( defaults, id, null ) ) ;
        if( stVal != null )
          row.put( strings[32], stVal ) ;
        if( stVal == null || mode != 0 )
          noMapping = true ;
      }

      if( category.equals( strings[2] ))
      {
        Boolean bVal = AppUtils.getBoolean( values, id,
          AppUtils.getBoolean( defaults, id, null ) ) ;
        if( bVal != null )
          row.put( strings[32], bVal ) ;
        if( bVal == null || mode != 0 )
          noMapping = true ;
      }

      if( category.equals( strings[19] ))
      {
        // A colour row holds a palette index, which defaults to 0 when neither map has one, and is
        // turned into a Color through ColorPalette.colors.
        Integer iVal = AppUtils.getInteger( values, id,
          (Integer) AppUtils.getInteger( defaults, id,
          Integer.valueOf(0) ) ) ;
        Color cVal = ColorPalette.colors[ iVal.intValue() ] ;
        if( cVal != null )
          row.put( strings[32], cVal ) ;
        if( cVal == null || mode != 0 )
          noMapping = true ;
      }

      // A missing value, or a nonzero mode, makes the panel load the empty rowOptions first; in a
      // nonzero mode the row is then applied on top of it.
      if( noMapping )
      {
        rowPanels[i].applySettings( this.rowOptions ) ;
        if (mode != 0)
          rowPanels[i].applySettings(row);
      }
      else
        rowPanels[i].applySettings( row ) ;
    }
  }

  /**
   * The reverse of applyValues: each panel saves into its row map, and the row's value is copied
   * into the result under the row id, skipping nulls.
   */
  public Hashtable collectValues()
  {
    int mode = Settings.getMode();
    Hashtable values = new Hashtable() ;

    for( int i = 0; mode != 0 || i < rowPanels.length; ++i )
    {
      Hashtable row = (Hashtable) rows.get(i);
      rowPanels[i].saveSettings( row ) ;

      String category = AppUtils.getString( row,
        strings[1], "" ) ;
      String id = AppUtils.getString( row, strings[30], "" ) ;

      if( category.equals( strings[22] ))
      {
         Double value = AppUtils.getDouble( row, strings[7],
            (Double) null ) ;
         if( value != null )
           values.put( id, value ) ;
      }

      if( category.equals( strings[34] ))
      {
         Integer value = AppUtils.getInteger( row,
           strings[32], (Integer)null ) ;
         if( value != null )
         {
            // The same even-to-odd rule as in applyValues, so a saved 6 is returned as 7.
            if (id.equals(strings[15]) && NumericUtils.isEven(value))
              value++;
            values.put(id, value);
         }
      }

      if( category.equals( strings[6] ))
      {
        String value = AppUtils.getString( row,
          strings[32], (String )null ) ;
      if( value != null )
          values.put( id, value ) ;
      }

      if( category.equals( strings[35] ))
      {
        Boolean value = AppUtils.getBoolean( row,
          strings[32], (Boolean) null ) ;
          if( value != null )
            values.put( id, value ) ;
      }

      if( category.equals( strings[37] ))
      {
        Color value = AppUtils.getColor( row, strings[32],
            (Color) null) ;
        // Colours are returned as palette indexes, and a colour with no index is left out of the
        // result.
        Integer colorIndex =
          Defaults.indexOfColor( value ) ;
        if( colorIndex != null )
            values.put( id, colorIndex ) ;
      }

    }

    // The caller gets null rather than an empty map when no row produced a value.
    if( values.size() == 0 ) values = null ;
    return values ;
  }

  /**
   * Returns true only when the first value lies between 0.2 and 0.3 and the second between 0 and
   * 75, both inclusive; otherwise it shows a message and returns false.
   */
  private boolean checkInput()
  {
    MessageInputDialog dialog = new MessageInputDialog(
      owner, strings[42], 300, 90 ) ;

    Hashtable values = collectValues() ;
    Double firstValue = AppUtils.getDouble( values,
      strings[40], (Double) null ) ;
    Double secondValue = AppUtils.getDouble( values,
      strings[29], (Double) null ) ;

    try
    {
      // A null value throws on unboxing, and the catch below reports it with its own message.
      if( firstValue < 0.2 )
      {
        dialog.showMessage( strings[5] ) ;
          return false ;
      }

      if( firstValue > 0.3 )
      {
       dialog.showMessage( strings[31] ) ;
         return false ;
      }
    }
    catch( Exception e )
    {
      dialog.showMessage( strings[18] ) ;
      return false ;
    }

    try
    {
      if( secondValue < 0.0 )
      {
        dialog.showMessage( strings[17] ) ;
        return false ;
      }

      if( secondValue > 75.0 )
      {
        dialog.showMessage( strings[25] ) ;
        return false ;
      }
    }
    catch( Exception e )
    {
      dialog.showMessage( strings[44] ) ;
      return false ;
    }

    return true ;
  }

  /**
   * Builds three rows: two numeric rows with defaults of 0.25 and 35.0, and a third that is an
   * empty map.
   */
  private void initRows()
  {
    rows = new Vector() ;

    defaults = new Hashtable() ;
    Hashtable params = new Hashtable() ;
    params.put( strings[23], strings[3] ) ;
    params.put( strings[11], strings[41] ) ;
    params.put( strings[0], strings[21] ) ;
    params.put( strings[26], strings[28] ) ;
    params.put( strings[36], Integer.valueOf( 2 ) ) ;
    rows.add( params ) ;
    defaults.put( strings[3], Double.valueOf( 0.25 ) ) ;

    params = new Hashtable() ;
    params.put( strings[23], strings[10] ) ;
    params.put( strings[11], strings[41] ) ;
    params.put( strings[4], strings[43] ) ;
    params.put( strings[45], strings[8] ) ;
    params.put( strings[12], strings[24] ) ;
    rows.add( params ) ;
    defaults.put( strings[10], Double.valueOf( 35.0 ) ) ;

    params = new Hashtable() ;
    rows.add( params ) ;
  }


  /**
   * A static entry point that lets other classes run the private checkInput.
   */
  static boolean isInputValid(CalibrationDialog dialog) {
    return dialog.checkInput();
  }

  private static final String[] strings;

  /**
   * Each segment is read as a series of chunks: a chunk is followed by a char that gives the
   * length of the next chunk, and the first length comes from firstLengths. Each char is XORed
   * with the segment seed XOR keys[index % 7]. The decoded strings are interned and stored in
   * order, filling the table of 46 entries.
   */
  static
  {
    String[] array = new String[46];
    int n = 0;

    // two packed segments; each chunk is followed by the length of the next one
    String[] segments = { "", "" };
    char[] firstLengths = { (char)7, ')' };
    int[] seeds = { 11, 105 };
    int[] keys = { 49, 52, 99, 13, 82, 86, 98 };

    for (int segment = 0; segment < segments.length; ++segment)
    {
      String s = segments[segment];
      int i = seeds[segment];
      char k = firstLengths[segment];
      int j = -1;
      while (true)
      {
        ++j;
        char[] buffer = s.substring(j, j+k).toCharArray();
        int index = 0;
        do
        {
          buffer[index] = (char)(buffer[index] ^ (i ^ keys[index % 7]));
          ++index;
        } while (index < buffer.length);
        array[n++] = new String(buffer).intern();

        // This moves j onto the length char that follows the chunk; the ++j at the top of the loop
        // then steps past it.
        j += k;
        if( j >= s.length() )
          break;
        k = s.charAt(j);
      }
    }

    strings = array;
  }

}
