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
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog4
extends JDialog
{
    private static final String[] strings;

    JFrame              owner;
    Vector              entries;
    Hashtable           defaults;
    int[]               buttonWidths = { 128, 125 };

    JPanel              contentPanel;
    SettingField[]      rowPanels;

    public boolean      accepted = false;

    Action  okAction = new ConfirmCloseAction   ( this );
    Action  cancelAction = new CancelAction2    ( this );

    JButton  okButton = new JButton             ( okAction );
    JButton  cancelButton = new JButton         ( cancelAction );
    JButton  leftButton = new JButton      ( );
    JButton  rightButton = new JButton     ( );

    public SettingsDialog4( JFrame owner, String title )
    {
	super( owner, title, true );
	this.owner = owner;
	this.setResizable( false );
	this.setSize( new Dimension( 420, 390 ) );

	Dimension   screen = Toolkit.getDefaultToolkit( ).getScreenSize( );
	Dimension   size = this.getSize( );

	if( size.height > screen.height ) size.height = screen.height;
	if( size.width > screen.width ) size.width = screen.width;

	this.setLocation( UiHelper.centerDialogOnFrame( this, owner ) );
	this.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );

	try { initComponents( ); }
	catch( Exception e ) { e.printStackTrace( ); }
    }

    private void initComponents( ) throws Exception
    {
	buildDefaults( );

	contentPanel = (JPanel)this.getContentPane( );
	contentPanel.setLayout( null );

	leftButton.setBounds( new Rectangle( 8, 8, buttonWidths[0]-1, 18 ) );
	leftButton.setText( strings[43] );
	leftButton.setFocusable     ( false );
	leftButton.setDefaultCapable( false );
	leftButton.setContentAreaFilled( false );
	leftButton.setOpaque( true );
	leftButton.setBorder( BorderFactory.createRaisedBevelBorder( ) );
	leftButton.setBackground( Theme.headerBackground );
	leftButton.setForeground( Theme.headerForeground );
	contentPanel.add( leftButton, null );

	rightButton.setBounds( new Rectangle( leftButton.getX() + leftButton.getWidth(), 8, buttonWidths[1]-1, 18 ) );
	rightButton.setText( strings[39] );
	rightButton.setFocusable     ( false );
	rightButton.setDefaultCapable( false );
	rightButton.setContentAreaFilled( false );
	rightButton.setOpaque( true );
	rightButton.setBorder( BorderFactory.createRaisedBevelBorder( ) );
	rightButton.setBackground( Theme.headerBackground );
	rightButton.setForeground( Theme.headerForeground );
	contentPanel.add( rightButton, null );

	okButton.setDefaultCapable      ( false );
	okButton.setMargin              ( new Insets( 2, 2, 2, 2 ) );
	okButton.setText                ( strings[41] );
	cancelButton.setMargin          ( new Insets( 2, 2, 2, 2 ) );
	cancelButton.setText            ( strings[0] );
	cancelButton.setDefaultCapable  ( false );

	contentPanel.add( okButton, null );
	contentPanel.add( cancelButton, null );
    }

    @Override
    protected void processWindowEvent( WindowEvent e )
    {
	super.processWindowEvent( e );
	if( e.getID( ) == WindowEvent.WINDOW_CLOSING ) dispose( );
	e.getID( );
    }

    public void populateRows( Hashtable table, boolean visibility )
    {
	int         height = ( ( entries.size( ) + 1 ) * 17 ) + 78 + 17;

	this.setSize( new Dimension( 274, height ) );

	okButton.setBounds( new Rectangle( 152, height-65, 50, 21 ) );
	cancelButton.setBounds( new Rectangle( 210, height-65, 50, 21 ) );

	// one row panel for each entry in the entries vector
	rowPanels = new SettingField[entries.size( )];

	for( int i = 0; i < entries.size( ); i++ )
	{
	    Hashtable   defaultsRow = (Hashtable)entries.get( i );
	    String      paramKey = UiHelper.getString( defaultsRow, strings[32], "" );
	    String      paramType = UiHelper.getString( defaultsRow, strings[1], "" );

	//  Populate Default Values -------------------------------------------

	    // String field parameter type
	    if( paramType.equals( strings[19] ) )
	    {
	        String      value = UiHelper.getString( defaults, paramKey, "" );
	        value = UiHelper.getString( table, paramKey, value );
	        defaultsRow.put( strings[27], value );
	    }

	    // Decimal field parameter type
	    if( paramType.equals( strings[51] ) )
	    {
	        Double  value = UiHelper.getDouble( defaults, paramKey, Double.valueOf( 0.0 ) );
	        value = UiHelper.getDouble( table, paramKey, value );
	        defaultsRow.put( strings[27], value );
	        defaultsRow.put( strings[33], 2 );
	    }

	    // Integer field parameter type
	    if( paramType.equals( strings[21] ) )
	    {
	        Integer value = UiHelper.getInteger( defaults, paramKey, Integer.valueOf( 0 ) );
	        value = UiHelper.getInteger( table, paramKey, value );
	        defaultsRow.put( strings[27], value );
	    }

            // Boolean field parameter type
            if( paramType.equals( strings[12] ) )
            {
                Boolean value = UiHelper.getBoolean( defaults, paramKey, (Boolean)null );
                value = UiHelper.getBoolean( table, paramKey, value );
                defaultsRow.put( strings[27], value );
            }

	    if( paramKey.equals( strings[10] ) )
	    { defaultsRow.put( strings[7], visibility ); }

	    rowPanels[i] = new SettingField( owner, buttonWidths );

	    rowPanels[i].loadSettings( defaultsRow );
	    rowPanels[i].setBounds ( new Rectangle( 8, 26 +(i*17), 252, 18 ) );
	    contentPanel.add( rowPanels[i], null );
	}
    }

    public Hashtable collectValues( Hashtable table )
    {
	for( int i = 0; i < entries.size( ); i++ )
	{
	    rowPanels[i].saveSettings( (Hashtable)entries.get(i) );
	    Hashtable   row = (Hashtable)entries.get(i);
	    String      fieldType = UiHelper.getString( row, strings[55], "" );
	    String      fieldKey = UiHelper.getString( row, strings[40], "" );

	    // Match decimal fields
	    if( fieldType.equals( strings[11] ) )
	    {
		Double value = UiHelper.getDouble( row, strings[49], (Double)null );

		// Add value to collection table
		if( value != null ) table.put( fieldKey, value );
		else table.remove( fieldKey );
	    }

	    // Match integer fields
	    if( fieldType.equals( strings[6] ) )
	    {
		Integer value = UiHelper.getInteger( row, strings[27], (Integer)null );

		// Add value to collection table
		if( value != null ) table.put( fieldKey, value );
		else table.remove( fieldKey );
	    }

	    // Match string fields
	    if( fieldType.equals( strings[25] ) )
	    {
		String  value = UiHelper.getString( row, strings[27], null );

		// Add value to collection table
		if( value != null ) table.put( fieldKey, value );
		else table.remove( fieldKey );
	    }

	    // Match boolean fields
	    if( fieldType.equals( strings[46] ) )
	    {
	        Boolean value = UiHelper.getBoolean( row, strings[27], (Boolean)null );

	        // Add value to collection table
	        if( value != null ) table.put( fieldKey, value );
	        else table.remove( fieldKey );
	    }
	}

	return table;
    }

    /*
     *      Validation:
     *
     *      Checks the dialog's min/max/step values: max must exceed min,
     *      step must be positive and no larger than max-min.
     *      Missing values count as a validation error.
     */
    private boolean checkValues( )
    {
	MessageDialog dialog = new MessageDialog( owner, strings[23], 320, 90 );
        Hashtable        table = new Hashtable( );
        Double           min;
        Double           max;
        Double           step;
        Boolean          isNull;

	try
	{
            table = collectValues( table );
            isNull = UiHelper.getBoolean( table, strings[45], Boolean.valueOf( false ) );
            min  = UiHelper.getDouble( table, strings[52], (Double)null );
            max  = UiHelper.getDouble( table, strings[36], (Double)null );
            step = UiHelper.getDouble( table, strings[16], (Double)null );

	    if ( isNull ) {
	        return true;
	    }
	    else if ( max <= min )
	    {
		dialog.showMessage( strings[37] );
		return false;
	    }
	    else if ( step <= 0.0 )
	    {
		dialog.showMessage( strings[17] );
		return false;
	    }
	    else if ( (max-min) < step )
	    {
		dialog.showMessage( strings[14] );
		return false;
	    }
	}
	catch ( Exception ex )
	{
	    dialog.showMessage( strings[50] );
	    return false;
	}

	return true;
    }

    private void buildDefaults( )
    {
	entries = new Vector( );
	defaults = new Hashtable( );

	Hashtable   entry = new Hashtable( );

	entry.put( strings[32], strings[10] );
	entry.put( strings[42], strings[2] );
	entry.put( strings[1], strings[12] );
	entry.put( strings[13], strings[35] );
	entry.put( strings[44], true );
	entries.add( entry );
	defaults.put( strings[10], false );

	// empty entry
	entries.add( new Hashtable( ) );

	entry = new Hashtable( );

	entry.put( strings[32], strings[4] );
	entry.put( strings[8], strings[3] );
	entry.put( strings[1], strings[51] );
	entry.put( strings[28], strings[53] );
	entries.add( entry );
	defaults.put( strings[4], 0.0 );

	entry = new Hashtable( );

	entry.put( strings[32], strings[26] );
	entry.put( strings[8], strings[38] );
	entry.put( strings[1], strings[51] );
	entry.put( strings[28], strings[54] );
	entries.add( entry );
	defaults.put( strings[26], 1.0 );

	entry = new Hashtable( );

	entry.put( strings[32], strings[5] );
	entry.put( strings[8], strings[31] );
	entry.put( strings[1], strings[51] );
	entry.put( strings[28], strings[54] );
	entries.add( entry );
	defaults.put( strings[5], 0.2 );

	// choices 0 to 5
	Vector      items = new Vector( );

	for( int i = 0; i <= 5; i++ )
	    items.add( Integer.valueOf( i ) );

	entry = new Hashtable( );

	entry.put( strings[32], strings[34] );
	entry.put( strings[8], strings[24] );
	entry.put( strings[1], strings[21] );
	entry.put( strings[28], strings[22] );
	entry.put( strings[29], items );
	defaults.put( strings[9], 0 );
	entries.add( entry );

	// empty entry
	entries.add( new Hashtable( ) );

	// choices -8 to 8
	items = new Vector( );

	for( int i = -8; i <= 8; i++ )
	{
	    items.add( UiHelper.intToString( Integer.valueOf( i ) ) );
	}

	entry = new Hashtable( );

	entry.put( strings[32], strings[47] );
	entry.put( strings[8], strings[18] );
	entry.put( strings[1], strings[21] );
	entry.put( strings[28], strings[48] );
	entry.put( strings[20], items );
	entries.add( entry );
	defaults.put( strings[30], 1 );
    }

    static
    {
        String[] decoded = new String[ 56 ];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u0006';
        int pos = -1;
        int key = 39;
        boolean secondPart = false;
        while (true) {
            String chunk = data.substring(++pos, pos + partLength);
            char[] temp = chunk.toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0: mask = 59; break;
                    case 1: mask = 26; break;
                    case 2: mask = 77; break;
                    case 3: mask = 116; break;
                    case 4: mask = 105; break;
                    case 5: mask = 103; break;
                    default: mask = 72; break;
                }
                temp[j] = (char)(temp[j] ^ (key ^ mask));
                j++;
            } while (j < temp.length);
            decoded[index++] = new String(temp).intern();
            if ((pos += partLength) < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (secondPart) break;
            // switch to the second encoded block
            data = "";
            dataLength = "".length();
            partLength = '\t';
            pos = -1;
            key = 102;
            secondPart = true;
        }
        strings = decoded;
    }

    /**
     *      Checks whether the values entered
     *      for each field are valid.
     */
    static boolean passesValidation(SettingsDialog4 dialog)
    { return dialog.checkValues(); }
}
