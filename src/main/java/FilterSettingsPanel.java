import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FilterSettingsPanel extends JPanel
    implements FocusListener, KeyListener
{

    public FilterSettingsPanel(OptionsPanel optionspanel)
    {
        values = null;
        ready = true;
        edited = false;
        lockedRow = 0;
        leftButton = new JButton();
        rightButton = new JButton();
        context = optionspanel;
        setLayout(null);
        try
        {
            buildUi();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    private void buildUi()
    {
        leftButton.setBounds(context.height, 8, context.tabSizes[0] - 1, 18);
        leftButton.setText(strings[3]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.buttonBackground);
        leftButton.setForeground(Theme.buttonForeground);
        add(leftButton, null);
        rightButton.setBounds(leftButton.getX() + leftButton.getWidth(), 8, context.tabSizes[1] - 1, 18);
        rightButton.setText(strings[28]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        String s = SignalSettings.getKey();
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.buttonBackground);
        rightButton.setForeground(Theme.buttonForeground);
        add(rightButton, null);
        rows = new ValueEditorPanel[definitions().size()];
        // one editor row per parameter definition
        int i = 0;
        boolean checkBound = s != null;
        do
        {
            if(checkBound)
            {
                if(i < definitions().size())
                {
                    checkBound = false;
                    continue;
                }
                if(s != null)
                    return;
            } else
            {
                rows[i] = new ValueEditorPanel(new JFrame(), context.tabSizes);
                rows[i].setVisible(true);
                rows[i].setBounds(context.height, 26 + i * 17, context.totalSize, 18);
                rows[i].textField.addFocusListener(this);
                rows[i].textField.addKeyListener(this);
                addRowListeners(rows[i]);
                add(rows[i], null);
            }
            i++;
            checkBound = true;
        } while(true);
    }

    public void loadRows(Hashtable hashtable)
    {
        String s = SignalSettings.getKey();
        ready = true;
        values = hashtable;
        int i = 0;
        boolean checkBound = s != null;
        do
        {
            Object entry;
            if(checkBound)
            {
                if(i < definitions().size())
                {
                    checkBound = false;
                    continue;
                }
                entry = this;
                if(s != null)
                {
                    ready = false;
                    return;
                }
            } else
            {
                entry = definitions().get(i);
            }
            Hashtable hashtable1 = (Hashtable)entry;
            String s1 = AppUtils.getString(hashtable1, strings[29], "");
            String s2 = AppUtils.getString(hashtable1, strings[4], "");
            String s3 = AppUtils.getString(hashtable1, strings[17], "");
            Boolean missing = Boolean.valueOf(false);
        typed:
            {
                if(s1.equals(strings[27]))
                {
                    Double double_ = AppUtils.getDouble(hashtable, s3, AppUtils.getDouble(hashtable1, strings[0], (Double)null));
                    if(double_ != null)
                    {
                        hashtable1.put(strings[13], double_);
                        if(s != null)
                            break typed;
                    }
                    missing = Boolean.valueOf(true);
                    if(s != null)
                        break typed;
                }
                if(s1.equals(strings[9]))
                {
                    Integer integer = AppUtils.getInteger(hashtable, s3, AppUtils.getInteger(hashtable1, strings[13], (Integer)null));
                    if(integer != null)
                    {
                        hashtable1.put(strings[13], integer);
                        if(s != null)
                            break typed;
                    }
                    missing = Boolean.valueOf(true);
                    if(s != null)
                        break typed;
                }
                if(s1.equals(strings[16]))
                {
                    String s4 = AppUtils.getString(hashtable, s3, AppUtils.getString(hashtable1, strings[13], null));
                    if(s4 != null)
                    {
                        hashtable1.put(strings[13], s4);
                        if(s != null)
                            break typed;
                    }
                    missing = Boolean.valueOf(true);
                    if(s != null)
                        break typed;
                }
                if(s1.equals(strings[20]))
                {
                    Boolean boolean1 = AppUtils.getBoolean(hashtable, s3, AppUtils.getBoolean(hashtable1, strings[13], (Boolean)null));
                    if(boolean1 != null)
                    {
                        hashtable1.put(strings[13], boolean1);
                        if(s == null)
                            missing = Boolean.valueOf(true);
                    } else
                    {
                        missing = Boolean.valueOf(true);
                    }
                }
            }
            rows[i].updating = true;
            if(missing.booleanValue() || s3.equals(strings[6]) || s3.equals(""))
            {
                rows[i].applySettings(new Hashtable());
                if(s == null)
                    rows[i].applySettings(hashtable1);
            } else
            {
                rows[i].applySettings(hashtable1);
            }
        naming:
            {
                if(s2.equals(strings[22]))
                {
                    rows[i].textField.setName(s3);
                    if(s != null)
                        break naming;
                }
                if(s2.equals(strings[21]))
                {
                    rows[i].comboBox.setName(s3);
                    if(s != null)
                        break naming;
                }
                if(s2.equals(strings[11]))
                    rows[i].checkBox.setName(s3);
            }
            if(lockedRow >= 0 && s3.equalsIgnoreCase(strings[15]))
            {
                rows[i].textField.setEnabled(false);
                lockedRow = i;
            }
            rows[i].updating = false;
            i++;
            checkBound = true;
        } while(true);
    }

    public void storeRows(Hashtable hashtable)
    {
        String s = SignalSettings.getKey();
        Hashtable hashtable1 = hashtable;
        if(hashtable1 == null)
            hashtable1 = new Hashtable();
        int i = 0;
        boolean checkBound = s != null;
        do
        {
            if(checkBound)
            {
                if(i < rows.length)
                {
                    checkBound = false;
                    continue;
                }
                updateCount();
                if(s != null)
                    return;
            } else
            {
                rows[i].saveSettings((Hashtable)definitions().get(i));
            }
            Hashtable hashtable2 = (Hashtable)definitions().get(i);
            String s1 = AppUtils.getString(hashtable2, strings[12], "");
            String s2 = AppUtils.getString(hashtable2, strings[14], "");
        store:
            {
                if(s1.equals(strings[26]))
                {
                    Double double_ = AppUtils.getDouble(hashtable2, strings[13], (Double)null);
                    if(double_ == null)
                        break store;
                    hashtable1.put(s2, double_);
                    if(s != null)
                        break store;
                }
                if(s1.equals(strings[7]))
                {
                    Integer integer = AppUtils.getInteger(hashtable2, strings[13], (Integer)null);
                    if(integer == null)
                        break store;
                    hashtable1.put(s2, integer);
                    if(s != null)
                        break store;
                }
                if(s1.equals(strings[23]))
                {
                    String s3 = AppUtils.getString(hashtable2, strings[13], null);
                    if(s3 == null)
                        break store;
                    hashtable1.put(s2, s3);
                    if(s != null)
                        break store;
                }
                if(s1.equals(strings[19]))
                {
                    Boolean boolean1 = AppUtils.getBoolean(hashtable2, strings[13], (Boolean)null);
                    if(boolean1 != null)
                        hashtable1.put(s2, boolean1);
                }
            }
            i++;
            checkBound = true;
        } while(true);
    }

    // the row definitions of this tab; the other tabs of OptionsPanel extend this one with their own
    Vector definitions()
    {
        return context.owner.parameters;
    }

    void addRowListeners(ValueEditorPanel row)
    {
        row.comboBox.addActionListener(new TertiaryForwardingActionListener(this));
        row.checkBox.addActionListener(new QuaternaryForwardingActionListener(this));
    }

    private void clearEdited()
    {
        context.owner.reload(false);
        edited = false;
    }

    private void updateCount()
    {
        if(lockedRow < 0)
            return;
        Integer integer = null;
        try
        {
            Double double_ = AppUtils.getDouble(values, strings[1], (Double)null);
            Double double1 = AppUtils.getDouble(values, strings[24], (Double)null);
            Double double2 = AppUtils.getDouble(values, strings[10], (Double)null);
            Double double3 = AppUtils.getDouble(values, strings[18], (Double)null);
            double d = 1.0D / double_.doubleValue();
            int i = (int)(double1.doubleValue() * d * 2D * double2.doubleValue() / double3.doubleValue());
            i /= 2;
            i *= 2;
            i++;
            integer = Integer.valueOf(i);
        }
        catch(Exception exception)
        {
            integer = Integer.valueOf(context.owner.defaults.count);
        }
        values.put(strings[5], integer);
        rows[lockedRow].textField.setText(String.valueOf(integer));
    }

    @Override
    public void focusGained(FocusEvent focusevent)
    {
        try
        {
            JTextField jtextfield;
            try
            {
                jtextfield = (JTextField)focusevent.getSource();
            }
            catch(Exception exception)
            {
                return;
            }
            try
            {
                if(jtextfield.isEnabled())
                    jtextfield.selectAll();
                return;
            }
            catch(Exception exception1)
            {
                throw exception1;
            }
        }
        catch(Exception exception2)
        {
            return;
        }
    }

    @Override
    public void focusLost(FocusEvent focusevent)
    {
    }

    @Override
    public void keyPressed(KeyEvent keyevent)
    {
        String s = SignalSettings.getKey();
        edited = true;
        int i;
        try
        {
            i = keyevent.getKeyCode();
            if(i != 10)
                return;
        }
        catch(Exception exception)
        {
            throw exception;
        }
        JTextField jtextfield = null;
        try
        {
            jtextfield = (JTextField)keyevent.getSource();
        }
        catch(Exception exception1) { }
        try
        {
            if(jtextfield == null)
                return;
        }
        catch(Exception exception2)
        {
            throw exception2;
        }
        String s1 = jtextfield.getName();
        String s2 = jtextfield.getText();
        boolean flag = true;
    checks:
        {
            if(s1.equalsIgnoreCase(strings[8]))
            {
                try
                {
                    Integer integer = Integer.valueOf(s2);
                    if(integer.intValue() < 1)
                    {
                        jtextfield.setText(String.valueOf(1));
                        if(s != null)
                            break checks;
                    }
                    if(integer.intValue() <= 301)
                        break checks;
                    jtextfield.setText(String.valueOf(301));
                    break checks;
                }
                catch(Exception exception4)
                {
                    jtextfield.setText(String.valueOf(context.owner.defaults.level));
                    if(s != null)
                        break checks;
                }
            }
            if(s1.equalsIgnoreCase(strings[2]))
            {
                try
                {
                    Double double_ = Double.valueOf(s2);
                    if(double_.doubleValue() < 1.0D)
                        jtextfield.setText(String.valueOf(1.0D));
                    break checks;
                }
                catch(Exception exception5)
                {
                    jtextfield.setText(AppUtils.formatDouble(context.owner.defaults.primaryFactor, 2));
                    if(s != null)
                        break checks;
                }
            }
            if(s1.equalsIgnoreCase(strings[30]))
            {
                try
                {
                    Double double1 = Double.valueOf(s2);
                    if(double1.doubleValue() < 1.0D)
                        jtextfield.setText(String.valueOf(1.0D));
                    break checks;
                }
                catch(Exception exception7)
                {
                    jtextfield.setText(AppUtils.formatDouble(context.owner.defaults.secondaryFactor, 2));
                    if(s != null)
                        break checks;
                }
            }
            if(s1.equalsIgnoreCase(strings[25]))
            {
                try
                {
                    Integer integer1 = Integer.valueOf(s2);
                    if(integer1.intValue() < 0 || integer1.intValue() >= 360)
                        jtextfield.setText(String.valueOf(0));
                    break checks;
                }
                catch(Exception exception9)
                {
                    jtextfield.setText(String.valueOf(context.owner.defaults.angle));
                    if(s != null)
                        break checks;
                }
            }
            if(AppUtils.isDecimal(s2))
                flag = false;
        }
        if(flag)
        {
            jtextfield.setBackground(Color.WHITE);
            jtextfield.setToolTipText("");
            clearEdited();
            if(s != null)
                return;
        }
        jtextfield.setBackground(Color.RED);
    }

    @Override
    public void keyReleased(KeyEvent keyevent)
    {
        if(keyevent.getKeyCode() != 10)
            return;
        ((JTextField)keyevent.getSource()).selectAll();
    }

    @Override
    public void keyTyped(KeyEvent keyevent)
    {
        String s = String.valueOf(keyevent.getKeyChar());
        if(s.equals("\n"))
        {
            return;
        } else
        {
            edited = true;
            JTextField jtextfield = (JTextField)keyevent.getSource();
            jtextfield.setBackground(Color.YELLOW);
            return;
        }
    }

    void onAction(ActionEvent actionevent)
    {
        if(ready)
        {
            return;
        } else
        {
            clearEdited();
            return;
        }
    }

    OptionsPanel context;
    Hashtable values;
    boolean ready;
    boolean edited;
    int lockedRow;
    JButton leftButton;
    JButton rightButton;
    ValueEditorPanel rows[];
    private static final String strings[];

    // Decodes the packed string table: two blocks, each a run of length-prefixed XOR-masked segments.
    static
    {
        String as[] = new String[31];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\005';
        int pos = -1;
        int key = 117;
        boolean lastBlock = false;
        int mask[] = { 56, 60, 104, 30, 100, 11, 6 };
        while(true)
        {
            pos++;
            char chars[] = packed.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do
            {
                chars[index] = (char)(chars[index] ^ (key ^ mask[index % 7]));
                index++;
            } while(index < chars.length);
            as[count++] = new String(chars).intern();
            if((pos += segmentLength) < packedLength)
            {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if(lastBlock)
                break;
            lastBlock = true;
            packed = "";
            packedLength = packed.length();
            segmentLength = '\007';
            pos = -1;
            key = 10;
        }
        strings = as;
    }
}
