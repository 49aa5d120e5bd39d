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

public class ConfigDialog2 extends JDialog
{
    MainWindow owner;
    Vector rows;
    int columnWidths[]={128,140};
    int totalWidth=0;

    JPanel contentPanel;
    ValueEditorPanel rowEditors[];

    public boolean accepted=false;
    Hashtable defaults=new Hashtable();

    Action okAction=new ConfirmHostAction(this);
    JButton okButton=new JButton(okAction);
    Action cancelAction=new RejectHostAction(this);
    JButton cancelButton=new JButton(cancelAction);
    Action resetAction=new ResetAction2(this);
    JButton resetButton=new JButton(resetAction);

    JButton firstButton=new JButton();
    JButton secondButton=new JButton();

    private static final String[] strings;

    // Decodes the string table: each chunk is XORed with a key and a seven-step mask
    static
    {
         String[] decoded=new String[45];
         int count=0;
         String encoded="";
         int length=encoded.length();
         char chunkLength='\u0004';
         int position=-1;
         outer:
         while(true)
         {
             int key=37;
             position++;
             String chunk=encoded.substring(position,position+chunkLength);
             int mode=-1;
             while(true)
             {
                 char[] chars=chunk.toCharArray();
                 int index=0;
                 do
                 {
                     int mask;
                     switch(index%7)
                     {
                         case 0: mask=111; break;
                         case 1: mask=95; break;
                         case 2: mask=123; break;
                         case 3: mask=37; break;
                         case 4: mask=124; break;
                         case 5: mask=120; break;
                         default: mask=124; break;
                     }
                     chars[index]=(char)(chars[index]^(key^mask));
                     index++;
                 }
                 while(index<chars.length);
                 String text=new String(chars).intern();
                 if(mode==0)
                 {
                     decoded[count++]=text;
                     position+=chunkLength;
                     if(position>=length)
                     {
                         strings=decoded;
                         break outer;
                     }
                     chunkLength=encoded.charAt(position);
                 }
                 else
                 {
                     decoded[count++]=text;
                     position+=chunkLength;
                     if(position<length)
                     {
                         chunkLength=encoded.charAt(position);
                         continue outer;
                     }
                     // continue with the second encoded block
                     encoded="";
                     length=encoded.length();
                     chunkLength='\b';
                     position=-1;
                 }
                 key=24;
                 position++;
                 chunk=encoded.substring(position,position+chunkLength);
                 mode=0;
             }
         }
    }

    public ConfigDialog2(MainWindow _owner)
    {
         super(_owner,strings[15],true);
         setResizable(false);
         setSize(new Dimension(490,390));
         Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
         Dimension frameSize=this.getSize();
         if(frameSize.height>screenSize.height) frameSize.height=screenSize.height;
         if(frameSize.width>screenSize.width) frameSize.width=screenSize.width;
         setLocation(AppUtils.centerDialogOnFrame(this,_owner));
         owner=_owner;
         initRows();
         try{ layoutComponents(); }
         catch(Exception xp){ xp.printStackTrace(); }
    }

    private void layoutComponents() throws Exception
    {
         setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
         contentPanel=(JPanel)this.getContentPane();
         contentPanel.setLayout(null);

         firstButton.setBounds(new Rectangle(8,8,columnWidths[0]-1,18));
         firstButton.setText(strings[8]);
         firstButton.setFocusable(false);
         firstButton.setDefaultCapable(false);
         firstButton.setContentAreaFilled(false);
         firstButton.setOpaque(true);
         firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
         firstButton.setBackground(Theme.headerBackground);
         firstButton.setForeground(Theme.headerForeground);
         contentPanel.add(firstButton,null);

         secondButton.setBounds(new Rectangle(firstButton.getX()+firstButton.getWidth(),8,columnWidths[1]-1,18));
         secondButton.setText(strings[24]);
         secondButton.setFocusable(false);
         secondButton.setDefaultCapable(false);
         secondButton.setContentAreaFilled(false);
         secondButton.setOpaque(true);
         secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
         secondButton.setBackground(Theme.headerBackground);
         secondButton.setForeground(Theme.headerForeground);
         contentPanel.add(secondButton,null);

         okButton.setDefaultCapable(false);
         okButton.setMargin(new Insets(2,2,2,2));
         okButton.setText(strings[44]);
         cancelButton.setMargin(new Insets(2,2,2,2));
         cancelButton.setText(strings[20]);
         cancelButton.setDefaultCapable(false);
         resetButton.setDefaultCapable(false);
         resetButton.setMargin(new Insets(2,2,2,2));
         resetButton.setText(strings[37]);
         contentPanel.add(okButton,null);
         contentPanel.add(cancelButton,null);
         contentPanel.add(resetButton,null);
         
         int frameHeight=95+17*(rows.size()+1);
         totalWidth=0;
         for(int i=0; i<columnWidths.length; i++){ totalWidth+=columnWidths[i]; }
         setSize(new Dimension(totalWidth+20,frameHeight));
         
         okButton.setBounds(new Rectangle(getWidth()-122,frameHeight-65,50,21));
         cancelButton.setBounds(new Rectangle(getWidth()-64,frameHeight-65,50,21));
         resetButton.setBounds(new Rectangle(8,frameHeight-65,50,21));
         
         rowEditors=new ValueEditorPanel[rows.size()];
         for(int i=0; i<rows.size(); i++)
         {
             rowEditors[i]=new ValueEditorPanel(owner,columnWidths);
             rowEditors[i].setBounds(new Rectangle(8,26+i*17,totalWidth,18));
             contentPanel.add(rowEditors[i],null);
         }
                 
    }

    static boolean isValid(ConfigDialog2 config)
    {
         return config.validateInput();
    }

    // puts back the first choice of each list and 30 in the last row (as SubmitStatsAction does in SettingsDialog2)
    static void resetValues(ConfigDialog2 config)
    {
         Hashtable values=new Hashtable();
         values.put(strings[38],AppUtils.getVector((Hashtable)config.rows.get(0),strings[43],new Vector()).firstElement());
         values.put(strings[28],AppUtils.getVector((Hashtable)config.rows.get(2),strings[29],new Vector()).firstElement());
         values.put(strings[4],30.00);
         config.applyValues(values);
    }

    private boolean validateInput()
    {
         MessageInputDialog alertDialog=new MessageInputDialog(owner,strings[33],300,90);
         Hashtable values=collectValues();

         try
         {
            Double refPitch=AppUtils.getDouble(values,strings[7],(Double)null);
            if(refPitch<10.0)
            {
               alertDialog.showMessage(strings[9]);
               return false;
            }
            if(!(refPitch>75.0)) return true;
            alertDialog.showMessage(strings[30]);
            return false;
         }
         catch(Exception e)
         {
               alertDialog.showMessage(strings[16]);
               return false;
         }
    }

    private void initRows()
    {
         rows=new Vector();
         Hashtable temp;
         temp=new Hashtable();
         temp.put(strings[22],strings[38]);
         temp.put(strings[42],strings[36]);
         temp.put(strings[2],strings[25]);
         temp.put(strings[6],strings[27]);
         temp.put(strings[43],owner.plotSettings.primaryValue);
         rows.add(temp);
         temp=new Hashtable();
         rows.add(temp);
         temp=new Hashtable();
         temp.put(strings[22],strings[28]);
         temp.put(strings[42],strings[36]);
         temp.put(strings[17],strings[13]);
         temp.put(strings[11],strings[31]);
         temp.put(strings[29],owner.plotSettings.secondaryValue);
         rows.add(temp);
         temp=new Hashtable();
         temp.put(strings[22],strings[4]);
         temp.put(strings[42],strings[12]);
         temp.put(strings[17],strings[23]);
         temp.put(strings[11],strings[21]);
         temp.put(strings[35],strings[18]);
         temp.put(strings[32],0);
         rows.add(temp);
    }

    @Override
    protected void processWindowEvent(WindowEvent e)
    {
         super.processWindowEvent(e);
         if(e.getID()==WindowEvent.WINDOW_CLOSING) dispose();
    }

    public void applyValues(Hashtable values)
    {
         Hashtable row;
         for(int i=0; i<rows.size(); i++)
         {
             row=(Hashtable)rows.get(i);
             String valueType=AppUtils.getString(row,strings[42],"");
             String key=AppUtils.getString(row,strings[22],"");
             boolean nullValue=false;
             if(valueType.equals(strings[12]))
             {
                Double value=AppUtils.getDouble(values,key,(Double)null);
                if(value!=null) row.put(strings[34],value);
                else nullValue=true;
             }
             else if(valueType.equals(strings[40]))
             {
                Integer value=AppUtils.getInteger(values,key,(Integer)null);
                if(value!=null) row.put(strings[34],value);
                else nullValue=true;
             }
             else if(valueType.equals(strings[36]))
             {
                String value=AppUtils.getString(values,key,(String)null);
                if(value!=null) row.put(strings[34],value);
                else nullValue=true;
             }
             else if(valueType.equals(strings[3]))
             {
                Boolean value=AppUtils.getBoolean(values,key,(Boolean)null);
                if(value!=null) row.put(strings[34],value);
                else nullValue=true;
             }
             else if(valueType.equals(strings[19]))
             {
                Color value=AppUtils.getColor(values,key,(Color)null);
                if(value!=null) row.put(strings[34],value);
                else nullValue=true;
             }
             if(!nullValue) rowEditors[i].applySettings(row);
             else
             {
                rowEditors[i].applySettings(defaults);
             }
         }
    }

    public Hashtable collectValues()
    {
        Hashtable<String, Object> result = new Hashtable<>();

        for (int i = 0; i < rowEditors.length; i++) {
            Hashtable<String, Object> row;

            row = (Hashtable) rows.get(i);
            rowEditors[i].saveSettings(row);

            String valueType = AppUtils.getString(row, strings[39], "");
            String key = AppUtils.getString(row, strings[0], "");

            if (valueType.equals(strings[41])) {
                Double value = AppUtils.getDouble(row, strings[10], (Double) null);
                if (value != null) result.put(key, value);
            } else if (valueType.equals(strings[26])) {
                Integer value = AppUtils.getInteger(row, strings[34], (Integer) null);
                if (value != null) result.put(key, value);
            } else if (valueType.equals(strings[5])) {
                String value = AppUtils.getString(row, strings[34], (String) null);
                if (value != null) result.put(key, value);
            } else if (valueType.equals(strings[1])) {
                Boolean value = AppUtils.getBoolean(row, strings[34], (Boolean) null);
                if (value != null) result.put(key, value);
            } else if (valueType.equals(strings[14])) {
                Color value = AppUtils.getColor(row, strings[34], (Color) null);
                if (value != null) result.put(key, value);
            }
        }

        if (result.size() == 0) result = null;
        return result;
    }
}
