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

public class OptionsDialog extends JDialog {
    MainFrame owner;
    Vector rows;
    Hashtable defaults;    
    
    int[] buttonWidths = {128, 140};
    int totalWidth = 0; //variable reutilizable.
    JButton leftButton = new JButton(), rightButton = new JButton(); //usados para alinear en columnas,
    JPanel contentPane;
    SettingField rowPanels[];
    
    public boolean modified = false;
    Hashtable blankValues = new Hashtable(); //usado para reiniciar campos
    Action confirmAction = new ConfirmBoardAction(this);
    JButton confirmButton = new JButton(confirmAction);
    Action closeAction = new CloseBoardAction(this);
    JButton cancelButton = new JButton(closeAction);
    Action applyAction = new ApplyBoardAction(this);
    JButton resetButton = new JButton(applyAction);
    private static final String[] STRINGS;

    static {
        String[] decoded = new String[46];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0007';
        int position = -1;
        int key = 12;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            //cada caracter se combina por xor con la clave del bloque y una tabla de 7 valores
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 119;
                        break;
                    case 3:
                        mask = 43;
                        break;
                    case 4:
                        mask = 10;
                        break;
                    case 5:
                        mask = 54;
                        break;
                    default:
                        mask = 13;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            partLength = '\u0005';
            position = -1;
            key = 117;
            lastBlock = true;
        }
        STRINGS = decoded;
    }
    
    public OptionsDialog(MainFrame owner) {
        super(owner, STRINGS[22], true);
        super.setResizable(false);
        setSize(new Dimension(490, 390)); //se reajusta al final, dependiendo de que se crea.
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension m = getSize();
        if ( m.height > size.height ) {
            m.height = size.height;
        }
        if ( m.width > size.width   ) {
            m.width = size.width;
        }
        setLocation(UiHelper.centerDialogOnFrame(this, owner));           
        this.owner = owner;
        initData();
        try {
            jbInit();
        } //fin try
        catch (Exception e) {
            e.printStackTrace();
        }
    } //fin constructor

    //layout de componentes
    private void jbInit() throws Exception {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE); //closing will be handled elsewhere.
        contentPane = (JPanel) getContentPane();
        String[] strings = ConfigStore.getSharedStrings();
        contentPane.setLayout(null); //manejo de layout absoluto.
        //continuar con botones extra.
        leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0]-1, 18)); //se resta porque copiara el borde colocado.
        leftButton.setText(STRINGS[19]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.headerBackground);
        leftButton.setForeground(Theme.headerForeground);
        contentPane.add(leftButton, null);
        rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(), 8, buttonWidths[1]-1, 18)); //se resta porque copiara el borde colocado.
        rightButton.setText(STRINGS[44]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.headerBackground);
        rightButton.setForeground(Theme.headerForeground);
        contentPane.add(rightButton, null);
        
        confirmButton.setDefaultCapable(false);
        confirmButton.setMargin(new Insets(2, 2, 2, 2));
        confirmButton.setText(STRINGS[18]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(STRINGS[14]);
        cancelButton.setDefaultCapable(false);
        resetButton.setDefaultCapable(false);
        resetButton.setMargin(new Insets(2, 2, 2, 2));
        resetButton.setText(STRINGS[9]);
        contentPane.add(confirmButton, null);
        contentPane.add(cancelButton, null);
        contentPane.add(resetButton, null);
        int hSize = rows.size()+1;
        hSize = hSize*17 + 95; //el 95 es el alto extra fijo de los botones (17)
        
        //continuar con paneles personalizados:
        totalWidth=0;
        //se calcula el ancho total de los botones
        for (int i=0; strings!=null && i<buttonWidths.length; i++ ) totalWidth += buttonWidths[i];
        setSize(new Dimension(totalWidth+20, hSize ));                
    
        confirmButton.setBounds(new Rectangle(getWidth()-122, hSize-65, 50, 21));
        cancelButton.setBounds(new Rectangle(getWidth()-64, hSize-65, 50, 21));                        
        resetButton.setBounds(new Rectangle(8, hSize-65, 50, 21));
        rowPanels = new SettingField[rows.size()];
        for (int i=0; strings!=null && i<rows.size(); i++ ) {
            rowPanels[i] = new SettingField(owner, buttonWidths);
            rowPanels[i].setBounds(new Rectangle(8, 26+i*17, totalWidth, 18));
            contentPane.add(rowPanels[i], null);
        }//fin for
    } //fin jbInit

    /* Overridden so we can dispose when window is closed */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        } //fin if
    } //fin processWindowEvent

    //cambia los valores de los paneles, deduciendo su formato a partir de las configuraciones
    public void loadValues(Hashtable settings) {
        String[] strings = ConfigStore.getSharedStrings();
        boolean showBlank;
        for (int i=0; strings!=null && i<rows.size(); i++) {
            showBlank=false;
            Hashtable row = (Hashtable) rows.get(i);
            String type = UiHelper.getString(row, STRINGS[12], "");
            String property = UiHelper.getString(row, STRINGS[6], "");
            if (type.equals(STRINGS[39])) {
                Double value = null;
                value = UiHelper.getDouble(settings, property, UiHelper.getDouble(defaults, property, value));
                if (value!=null) row.put(STRINGS[1], value); else showBlank=true;
            }
            else if (type.equals(STRINGS[0])) {
                Integer value = null;
                value = UiHelper.getInteger(settings, property, UiHelper.getInteger(defaults, property, value));
                if (value!=null) {
                    //se fuerza un valor impar
                    if (property.equals(STRINGS[23]) && Units.isEven(value.intValue()) ) value++;
                    row.put(STRINGS[1], value);
                } //fin if
                else showBlank=true;
            } //fin if
            else if (type.equals(STRINGS[16])) {
                String value = null;
                value = UiHelper.getString(settings, property, UiHelper.getString(defaults, property, value));
                if (value!=null) row.put(STRINGS[1], value); else showBlank=true;
            }//fin if
            else if (type.equals(STRINGS[36])) {
                Boolean value = null;
                value = UiHelper.getBoolean(settings, property, UiHelper.getBoolean(defaults, property, value));
                if (value!=null) row.put(STRINGS[1], value); else showBlank=true;
            }//fin if
            else if (type.equals(STRINGS[13])) {
                Integer value = UiHelper.getInteger(settings, property, UiHelper.getInteger(defaults, property, 0));
                Color col = ColorPalette.colors[value.intValue()];
                if (col!=null) row.put(STRINGS[1], col); else showBlank=true;
            } //fin if
            if (showBlank) {
                rowPanels[i].loadSettings(blankValues);
            }
            else rowPanels[i].loadSettings(row);
        } //fin for
    } //fin loadValues

    public Hashtable collectValues() {
        Hashtable settings = new Hashtable();
        String[] strings = ConfigStore.getSharedStrings();
        for (int i=0; strings!=null && i<rowPanels.length; i++) {
            Hashtable row = (Hashtable) rows.get(i);
            rowPanels[i].saveSettings(row);
            String type = UiHelper.getString(row, STRINGS[12], "");
            String property = UiHelper.getString(row, STRINGS[6], "");            
            if (type.equals(STRINGS[39])) {
                Double value = null;
                value = UiHelper.getDouble(row, STRINGS[41], value);
                if (value!=null) settings.put(property, value);
            }
            else if (type.equals(STRINGS[37])) {
                Integer value = null;
                value = UiHelper.getInteger(row, STRINGS[1], value);
                if (value!=null) {
                    //se fuerza un valor impar
                    if (property.equals(STRINGS[27]) && Units.isEven(value.intValue())) value++;
                    settings.put(property, value);
                } //fin if
            } //fin if
            else if (type.equals(STRINGS[38])) {
                String value = null;
                value = UiHelper.getString(row, STRINGS[1], value);
                if (value!=null) settings.put(property, value);
            }//fin if
            else if (type.equals(STRINGS[25])) {
                Boolean value = null;
                value = UiHelper.getBoolean(row, STRINGS[1], value);
                if (value!=null) settings.put(property, value);
            }//fin if
            else if (type.equals(STRINGS[33])) {
                Integer value = AppConfig.nearestPaletteIndex(UiHelper.getColor(row, STRINGS[1], null));
                if (value!=null) settings.put(property, value);
            } //fin if            
        } //fin for
        if (settings.size()==0) settings = null;
        return settings;
    } //fin collectValues()

    private boolean checkValues() {       
        MessageDialog m = new MessageDialog(owner, STRINGS[7], 300, 90);
        Hashtable settings = collectValues();
        Double f = UiHelper.getDouble(settings, STRINGS[8], (Double)null);
        Double u = UiHelper.getDouble(settings, STRINGS[40], (Double)null);
        try { //f entre 0.2 y 0.3
            if (f.doubleValue()<0.2) {
                m.showMessage(STRINGS[17]);
                return false;
            } //fin if
            if (f.doubleValue()>0.3) {
                m.showMessage(STRINGS[34]);
                return false;
            } //fin if
        } //fin try
        catch (Exception e) {
            m.showMessage(STRINGS[31]);
            return false;
        }           
        try { //u entre 0 y 75.
            if (u.doubleValue()<0) {
                m.showMessage(STRINGS[26]);
                return false;
            } //fin if
            if (u.doubleValue()>75) {
                m.showMessage(STRINGS[42]);
                return false;
            } //fin if
        } //fin try
        catch (Exception e) {
            m.showMessage(STRINGS[5]);
            return false;
        }           
        return true;
    } //fin checkValues

    private void initData() {
        rows = new Vector();
        defaults = new Hashtable();
        Hashtable row;
        row = new Hashtable();
        row.put(STRINGS[28], STRINGS[15]);
        row.put(STRINGS[24], STRINGS[35]);
        row.put(STRINGS[32], STRINGS[4]);
        row.put(STRINGS[45], STRINGS[21]);
        row.put(STRINGS[10], Integer.valueOf(2));
        rows.add(row);
        defaults.put(STRINGS[8], Double.valueOf(0.25));
        row = new Hashtable();
        row.put(STRINGS[6], STRINGS[29]);
        row.put(STRINGS[12], STRINGS[39]);
        row.put(STRINGS[2], STRINGS[30]);
        row.put(STRINGS[20], STRINGS[43]);
        row.put(STRINGS[11], STRINGS[3]);
        rows.add(row);
        defaults.put(STRINGS[40], Double.valueOf(35.00));
        row = new Hashtable();
        rows.add(row);
    } //fin initData

    static boolean validate(OptionsDialog d) {
        return d.checkValues();
    } //fin validate

} //fin clase
