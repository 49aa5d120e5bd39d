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

public class OptionsDialog3 extends JDialog {

    MainFrame frame;
    Vector rows;
    Hashtable defaults;
    int[] buttonWidths;
    int totalWidth;
    JPanel contentPane;
    SettingField[] rowPanels;
    public boolean accepted;
    Hashtable changedValues;
    Action okAction;
    JButton okButton;
    Action cancelAction;
    JButton cancelButton;
    Action helpAction;
    JButton helpButton;
    JButton leftTabButton;
    JButton rightTabButton;

    public OptionsDialog3(MainFrame mainframe) {

        super(mainframe, strings[1], true);
        totalWidth = 0;
        buttonWidths = (new int[] {128, 140});
        accepted = false;
        changedValues = new Hashtable();
        okAction = new OptionsDialog3OkAction(this);
        okButton = new JButton(okAction);
        cancelAction = new OptionsDialog3CancelAction(this);
        cancelButton = new JButton(cancelAction);
        helpAction = new OptionsDialog3HelpAction(this);
        helpButton = new JButton(helpAction);
        leftTabButton = new JButton();
        rightTabButton = new JButton();
        super.setResizable(false);
        setSize(new Dimension(490, 390));
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimension1 = getSize();
        if(dimension1.height > dimension.height)
            dimension1.height = dimension.height;
        if(dimension1.width > dimension.width)
            dimension1.width = dimension.width;
        super.setLocation(UiHelper.centerDialogOnFrame(this, mainframe));
        frame = mainframe;
        buildRows();
        try {
            layoutComponents();
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    private void layoutComponents()
        throws Exception {

        setDefaultCloseOperation(0);
        contentPane = (JPanel)getContentPane();
        contentPane.setLayout(null);
        leftTabButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
        leftTabButton.setText(strings[38]);
        leftTabButton.setFocusable(false);
        leftTabButton.setDefaultCapable(false);
        leftTabButton.setContentAreaFilled(false);
        leftTabButton.setOpaque(true);
        leftTabButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftTabButton.setBackground(Theme.headerBackground);
        leftTabButton.setForeground(Theme.headerForeground);
        contentPane.add(leftTabButton, null);
        rightTabButton.setBounds(new Rectangle(leftTabButton.getX() + leftTabButton.getWidth(), 8, buttonWidths[1] - 1, 18));
        rightTabButton.setText(strings[14]);
        rightTabButton.setFocusable(false);
        rightTabButton.setDefaultCapable(false);
        rightTabButton.setContentAreaFilled(false);
        rightTabButton.setOpaque(true);
        rightTabButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightTabButton.setBackground(Theme.headerBackground);
        rightTabButton.setForeground(Theme.headerForeground);
        contentPane.add(rightTabButton, null);
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[44]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[36]);
        cancelButton.setDefaultCapable(false);
        helpButton.setDefaultCapable(false);
        helpButton.setMargin(new Insets(2, 2, 2, 2));
        helpButton.setText(strings[22]);
        contentPane.add(okButton, null);
        contentPane.add(cancelButton, null);
        contentPane.add(helpButton, null);
        int i = (rows.size() + 1) * 17 + 95;
        totalWidth = 0;
        for(int j = 0; j < buttonWidths.length; j++)
            totalWidth += buttonWidths[j];

        setSize(new Dimension(totalWidth + 20, i));
        okButton.setBounds(new Rectangle(getWidth() - 122, i - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(getWidth() - 64, i - 65, 50, 21));
        helpButton.setBounds(new Rectangle(8, i - 65, 50, 21));
        rowPanels = new SettingField[rows.size()];
        for(int k = 0; k < rows.size(); k++)
        {
            rowPanels[k] = new SettingField(frame, buttonWidths);
            rowPanels[k].setBounds(new Rectangle(8, 26 + k * 17, totalWidth, 18));
            contentPane.add(rowPanels[k], null);
        }

    }

    @Override
    protected void processWindowEvent(WindowEvent windowevent) {

        super.processWindowEvent(windowevent);
        if(windowevent.getID() == 201)
            dispose();
        windowevent.getID();
    }

    public void loadValues(Hashtable hashtable) {

        for(int i = 0; i < rows.size(); i++) {
            boolean flag = false;
            Hashtable hashtable1 = (Hashtable)rows.get(i);
            String s = UiHelper.getString(hashtable1, strings[35], "");
            String s1 = UiHelper.getString(hashtable1, strings[9], "");
            if(s.equals(strings[24]))
            {
                Double double1 = UiHelper.getDouble(hashtable, s1, UiHelper.getDouble(defaults, s1, (Double)null));
                if(double1 != null)
                    hashtable1.put(strings[13], double1);
                else
                    flag = true;
            }
            else if(s.equals(strings[53])) {
                Integer integer = UiHelper.getInteger(hashtable, s1, UiHelper.getInteger(defaults, s1, (Integer)null));
                if(integer != null) {
                    if(s1.equals(strings[3]) && Units.isEven(integer.intValue()))
                        integer = Integer.valueOf(integer.intValue() + 1);
                    hashtable1.put(strings[13], integer);
                } else {
                    flag = true;
                }
            }
            else if(s.equals(strings[58])) {
                String s2 = UiHelper.getString(hashtable, s1, UiHelper.getString(defaults, s1, null));
                if(s2 != null)
                    hashtable1.put(strings[13], s2);
                else
                    flag = true;
            }
            else if(s.equals(strings[62])) {
                Boolean boolean1 = UiHelper.getBoolean(hashtable, s1, UiHelper.getBoolean(defaults, s1, (Boolean)null));
                if(boolean1 != null)
                    hashtable1.put(strings[13], boolean1);
                else
                    flag = true;
            }
            else if(s.equals(strings[4])) {
                Integer integer1 = UiHelper.getInteger(hashtable, s1, UiHelper.getInteger(defaults, s1, Integer.valueOf(0)));
                Color color = ColorPalette.colors[integer1.intValue()];
                if(color != null)
                    hashtable1.put(strings[13], color);
                else
                    flag = true;
            }
            if(flag)
            {
                rowPanels[i].loadSettings(changedValues);
            } else {
                rowPanels[i].loadSettings(hashtable1);
            }
        }

    }

    public Hashtable saveValues() {

        Hashtable hashtable = new Hashtable();
        for(int i = 0; i < rowPanels.length; i++) {
            Hashtable hashtable1 = (Hashtable)rows.get(i);
            rowPanels[i].saveSettings(hashtable1);
            String s = UiHelper.getString(hashtable1, strings[51], "");
            String s1 = UiHelper.getString(hashtable1, strings[39], "");
            if(s.equals(strings[61])) {
                Double double1 = UiHelper.getDouble(hashtable1, strings[37], (Double)null);
                if(double1 != null)
                    hashtable.put(s1, double1);
            }
            else if(s.equals(strings[0])) {
                Integer integer = UiHelper.getInteger(hashtable1, strings[13], (Integer)null);
                if(integer != null)
                {
                    if(s1.equals(strings[19]) && Units.isEven(integer.intValue()))
                        integer = Integer.valueOf(integer.intValue() + 1);
                    hashtable.put(s1, integer);
                }
            }
            else if(s.equals(strings[10])) {
                String s2 = UiHelper.getString(hashtable1, strings[13], null);
                if(s2 != null)
                    hashtable.put(s1, s2);
            }
            else if(s.equals(strings[57])) {
                Boolean boolean1 = UiHelper.getBoolean(hashtable1, strings[13], (Boolean)null);
                if(boolean1 != null)
                    hashtable.put(s1, boolean1);
            }
            else if(s.equals(strings[34])) {
                Color color = UiHelper.getColor(hashtable1, strings[13], (Color)null);
                Integer integer1 = AppConfig.nearestPaletteIndex(color);
                if(integer1 != null)
                    hashtable.put(s1, integer1);
            }
        }

        return hashtable.size() != 0 ? hashtable : null;
    }

    private boolean validateInput() {

        MessageDialog messagedialog = new MessageDialog(frame, strings[52], 300, 90);
        Hashtable hashtable = saveValues();
        Integer integer = UiHelper.getInteger(hashtable, strings[29], (Integer)null);
        Integer integer1 = UiHelper.getInteger(hashtable, strings[30], (Integer)null);
        try {
            if(integer.intValue() < 0)
            {
                messagedialog.showMessage(strings[50]);
                return false;
            }
        } catch(Exception exception) {
            messagedialog.showMessage(strings[59]);
            return false;
        }
        try {
            if(integer1.intValue() < integer.intValue())
            {
                messagedialog.showMessage(strings[25]);
                return false;
            }
            if(integer1.intValue() > 75)
            {
                messagedialog.showMessage(strings[16]);
                return false;
            }
        } catch(Exception exception1) {
            messagedialog.showMessage(strings[8]);
            return false;
        }
        Double double1 = UiHelper.getDouble(hashtable, strings[55], (Double)null);
        Integer integer2 = UiHelper.getInteger(hashtable, strings[3], (Integer)null);
        try {
            if(double1.doubleValue() < 1.0D)
            {
                messagedialog.showMessage(strings[42]);
                return false;
            }
        } catch(Exception exception2) {
            messagedialog.showMessage(strings[47]);
            return false;
        }
        try {
            if(integer2.intValue() < 5)
            {
                messagedialog.showMessage(strings[6]);
                return false;
            }
        } catch(Exception exception3) {
            messagedialog.showMessage(strings[15]);
            return false;
        }
        return true;
    }

    private void buildRows() {

        rows = new Vector();
        defaults = new Hashtable();
        Hashtable hashtable = new Hashtable();
        hashtable.put(strings[9], strings[7]);
        hashtable.put(strings[35], strings[58]);
        hashtable.put(strings[43], strings[26]);
        hashtable.put(strings[12], strings[28]);
        hashtable.put(strings[23], strings[18]);
        hashtable.put(strings[40], frame.extraPanel.names);
        rows.add(hashtable);
        defaults.put(strings[60], (String)frame.extraPanel.names.firstElement());
        Hashtable hashtable1 = new Hashtable();
        hashtable1.put(strings[9], strings[64]);
        hashtable1.put(strings[35], strings[53]);
        hashtable1.put(strings[49], strings[2]);
        hashtable.put(strings[67], strings[20]);
        hashtable1.put(strings[45], strings[33]);
        rows.add(hashtable1);
        defaults.put(strings[64], Integer.valueOf(0));
        Hashtable hashtable2 = new Hashtable();
        hashtable2.put(strings[9], strings[65]);
        hashtable2.put(strings[35], strings[53]);
        hashtable2.put(strings[49], strings[11]);
        hashtable.put(strings[67], strings[20]);
        hashtable2.put(strings[45], strings[21]);
        rows.add(hashtable2);
        defaults.put(strings[65], Integer.valueOf(35));
        rows.add(new Hashtable());
        Hashtable hashtable3 = new Hashtable();
        hashtable3.put(strings[9], strings[41]);
        hashtable3.put(strings[35], strings[24]);
        hashtable3.put(strings[49], strings[56]);
        hashtable3.put(strings[45], strings[21]);
        hashtable3.put(strings[67], frame.options.getUnit(strings[5]));
        hashtable3.put(strings[66], frame.options.getDecimals(strings[46]));
        rows.add(hashtable3);
        defaults.put(strings[41], Double.valueOf(20D));
        Hashtable hashtable4 = new Hashtable();
        hashtable4.put(strings[9], strings[31]);
        hashtable4.put(strings[35], strings[24]);
        hashtable4.put(strings[49], strings[27]);
        hashtable4.put(strings[45], strings[17]);
        Vector vector = new Vector();
        vector.add(Double.valueOf(1.0D));
        vector.add(Double.valueOf(2D));
        vector.add(Double.valueOf(3D));
        vector.add(Double.valueOf(4D));
        vector.add(Double.valueOf(5D));
        vector.add(Double.valueOf(10D));
        vector.add(Double.valueOf(20D));
        vector.add(Double.valueOf(25D));
        hashtable4.put(strings[48], vector);
        hashtable4.put(strings[67], frame.options.getUnit(strings[46]));
        hashtable4.put(strings[54], frame.options.getDecimals(strings[46]));
        rows.add(hashtable4);
        defaults.put(strings[63], Double.valueOf(2D));
        Hashtable hashtable5 = new Hashtable();
        hashtable5.put(strings[9], strings[3]);
        hashtable5.put(strings[35], strings[53]);
        hashtable5.put(strings[49], strings[32]);
        hashtable5.put(strings[45], strings[21]);
        rows.add(hashtable5);
        defaults.put(strings[3], Integer.valueOf(30));
    }

    static boolean checkValid(OptionsDialog3 x) {
        return x.validateInput();
    }

    private static final String[] strings;

    // Decodes the string table from its two encoded sources.
    static
    {
        String as[] = new String[68];
        int k = 0;
        String s = "";
        int initialOffset = "".length();
        int index = 7;
        int position = -1;
        int offset = 80;
        boolean secondPart = false;
        while(true) {
            String text = s.substring(++position, position + index);
            char[] chars = text.toCharArray();
            int m = 0;
            do {
                int ch;
                switch(m % 7) {
                    case 0:
                        ch = 119;
                        break;

                    case 1:
                        ch = 47;
                        break;

                    case 2:
                        ch = 66;
                        break;

                    case 3:
                        ch = 45;
                        break;

                    case 4:
                        ch = 107;
                        break;

                    case 5:
                        ch = 30;
                        break;

                    default:
                        ch = 4;
                        break;
                }
                chars[m] = (char)(chars[m] ^ (offset ^ ch));
                m++;
            } while(m < chars.length);
            as[k++] = new String(chars).intern();
            if((position += index) < initialOffset) {
                index = s.charAt(position);
                continue;
            }
            if(secondPart)
                break;
            secondPart = true;
            s = "";
            initialOffset = "".length();
            index = 9;
            position = -1;
            offset = 101;
        }
        strings = as;
    }
}
