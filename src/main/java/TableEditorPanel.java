import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class TableEditorPanel extends JPanel
{
    ImportWizard model;
    JPanel contentPanel=new JPanel();
    JScrollPane scrollPane=new JScrollPane();
    JComboBox[] comboBoxes;
    Vector selections;
    public boolean changed=false;
    
    public TableEditorPanel(ImportWizard model)
    {
        super();
        this.model=model;
        setOpaque(false);
        setLayout(null);
        try
        {
            initComponents();
        }
        catch (Exception e)
        { throw new RuntimeException(e); }
    }
    
    private void initComponents()
    {
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));
        scrollPane.getViewport().setBackground(Color.white);
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),strings[13]));
        add(scrollPane,null);
    }
    
    public void rebuildLayout()
    {
        scrollPane.setBounds(10,20,getWidth()-20,getHeight()-40);
        contentPanel=new JPanel();
        contentPanel.setLayout(null);
        contentPanel.setPreferredSize(new Dimension(scrollPane.getWidth()-60,20*model.records.size()));
        scrollPane.getViewport().add(contentPanel,null);
        if (model.step==0)
        {
            buildHeaderLabels();
        }
        if (model.step==1)
        {
            buildRows(model.entries);
        }
    }
    
    public void commitValues() {
        changed=false;
        try
        {
            int i;
            model.settings = null;
            selections=null;
            for (i = 0; i < model.entries.size(); i++)
            {
                Hashtable entry=(Hashtable)model.entries.get(i);
                String oldValue = UiHelper.getString(entry,strings[8],"");
                for (int j = 0; j < comboBoxes.length; j++)
                {
                    String newValue = (String)comboBoxes[j].getSelectedItem();
                    if (newValue.equals(oldValue))
                    {
                        if (!newValue.equals(strings[11]))
                        {
                            if (selections==null)
                            {
                                selections=new Vector();
                                for (int k = 0; k < comboBoxes.length; k++) selections.add(strings[14]);
                            }
                            selections.set(j, newValue);
                            storeRow(entry,j);
                            break;
                        }
                    }
                }
            }
            if (model.settings != null)
            {
                Vector msTimings = UiHelper.getVector(model.settings,strings[9],(Vector)null);
                Vector sampleTimings = UiHelper.getVector(model.settings,strings[5],(Vector)null);
                model.mode=averageInterval(sampleTimings,msTimings);
                Vector xValues = UiHelper.getVector(model.settings,strings[12],(Vector)null);
                if (xValues != null)
                {
                    // without any timing column, the time axis is built from the interval
                    if (msTimings == null && sampleTimings == null)
                    {
                        Vector realValues=new Vector();
                        for (i = 0; i < xValues.size(); i++)
                        {
                            double value=model.mode * i;
                            realValues.add(Double.valueOf(value));
                        }
                        model.settings.put(strings[0],realValues);
                    }
                    changed=true;
                }
            }
        }
        catch (Exception e)
        {
            changed=false;
        }
    }
    
    private int averageInterval(Vector sampleTimings, Vector msTimings)
    {
        if (sampleTimings != null)
        {
            double total = 0.0;
            int count = 0;
            for (int i = 1; i < sampleTimings.size(); i++)
            {
                double value=(Double)sampleTimings.get(i) - (Double)sampleTimings.get(i-1);
                total+=value;
                count++;
            }
            return (int)total / count;
        }
        if (msTimings != null)
        {
            double total = 0.0;
            int count = 0;
            for (int i = 1; i < msTimings.size(); i++)
            {
                double value=(Double)msTimings.get(i) - (Double)msTimings.get(i-1);
                total+=value;
                count++;
            }
            return (int)(1000.0 * total / count);
        }
        // no timing data: ask the user until a positive integer is entered
        String sRate="";
        boolean valid=false;
        while (!valid)
        {
            MessageDialog dialog=new MessageDialog(this.model,strings[10],240,120);
            dialog.showInput(strings[16],sRate);
            if (dialog.confirmed)
                sRate=dialog.getInputText();
            if (UiHelper.isInteger(sRate) && Integer.valueOf(sRate).intValue() > 0)
                valid=true;
            if (!valid)
                new MessageDialog(this.model,strings[6],300,90).showMessage(strings[7]);
        }
        return Integer.valueOf(sRate).intValue();        
    }
    
    private void storeRow(Hashtable entry, int columnIndex)
    {
        String varName = UiHelper.getString(entry,strings[15],"");
        String varType = UiHelper.getString(entry,strings[3],"");
        Vector values=new Vector();
        for (int i = 0; i < model.items.size(); i++)
        {
            String value = ((String[])model.items.get(i))[columnIndex];
            try
            {
                if (varType.equals(strings[4]))
                    values.add(Double.valueOf(value));
                else if (varType.equals(strings[2]))
                    values.add(Integer.valueOf(value));
                else
                    values.add(value);
            }
            catch (Exception e)
            {
                values.add(value);
            }
        }
        if (model.settings==null)
            model.settings=new Hashtable();
        model.settings.put(varName,values);
    }
    
    public void buildHeaderLabels()
    {
        if (model.records != null)
        {
            JLabel[] counter=new JLabel[model.records.size()];
            JLabel[] header=new JLabel[model.records.size()];
            String headerText = "";
            int headerRow = 0;
            for (int i = 0; i < model.records.size(); i++)
            {
                if (((i + 1) >= model.level.intValue()) ||
                    (model.step==0))
                {
                    counter[i]=new JLabel(String.valueOf(i+1));
                    headerText = (String)model.records.get(i);
                    headerText=UiHelper.applyReplacements(headerText);
                    header[i]=new JLabel(headerText);
                    counter[i].setBorder(BorderFactory.createLineBorder(Color.GRAY));
                    counter[i].setVerticalAlignment(SwingConstants.BOTTOM);
                    counter[i].setHorizontalAlignment(SwingConstants.CENTER);
                    counter[i].setBounds(0,1+headerRow*17,18,18);
                    header[i].setBounds(20,1+headerRow*17,scrollPane.getWidth()-40,18);
                    counter[i].setOpaque(true);
                    header[i].setOpaque(true);
                    if ((model.step!=0)||((i+1)>=model.level.intValue()))
                    {
                        counter[i].setBackground(Color.WHITE);
                        header[i].setBackground(Color.WHITE);
                    }
                    else
                    {
                        counter[i].setBackground(Color.LIGHT_GRAY);
                        header[i].setBackground(Color.LIGHT_GRAY);
                    }
                    contentPanel.add(counter[i],null);
                    contentPanel.add(header[i],null);
                    headerRow++;
                }
            }
        }
    }
    
    public void buildRows(Vector variables)
    {
        if (model.items != null)
        {
            int[] colWidths = computeColumnWidths(((String[])model.items.get(0)).length);
            int rowTop = 0;
            int i;
            if (variables != null)
            {
                buildComboBoxes(variables,colWidths);
                rowTop = 20;
            }
            for (i = 0; i < model.items.size(); i++)
            {
                JLabel[] fields=new JLabel[colWidths.length];
                int left = 0;
                String[] rowData = (String[])model.items.get(i);
                for (int j = 0; j < fields.length; j++) {
                    fields[j] = new JLabel(rowData[j]);
                    fields[j].setBorder(BorderFactory.createLineBorder(Color.GRAY));
                    fields[j].setBounds(left, rowTop + i * 17, colWidths[j], 18);
                    fields[j].setOpaque(true);
                    fields[j].setBackground(Color.WHITE);
                    contentPanel.add(fields[j], null);
                    left += colWidths[j];
                }
            }
        }
    }
    
    private int[] computeColumnWidths(int colCount)
    {
        int[] colWidths = new int[colCount];
        int tableWidth = scrollPane.getWidth() - 20;
        try
        {
            for (int i = 0; i < model.items.size(); i++)
            {
                String[] rowValues = (String[])model.items.get(i);
                for (int j = 0; j < rowValues.length; j++)
                    if (rowValues[j].length() > colWidths[j])
                        colWidths[j] = rowValues[j].length();
            }
        }
        catch (Exception e)
        {
            // unreadable rows fall back to equal column widths
            for (int j = 0; j < colWidths.length; j++)
                colWidths[j] = tableWidth / colCount;
            return colWidths;
        }
        int characterTotal = 0;
        for (int j = 0; j < colWidths.length; j++)
            characterTotal += colWidths[j];
        for (int j = 0; j < colWidths.length; j++)
        {
            if (characterTotal == 0)
                colWidths[j] = tableWidth / colCount;
            else
                colWidths[j] = tableWidth * colWidths[j] / characterTotal;
        }
        return colWidths;
    }
    
    private void buildComboBoxes(Vector variables, int[] colWidths)
    {
        comboBoxes=new JComboBox[colWidths.length];
        Vector varNames=new Vector();
        for (int i = 0; i < variables.size(); i++)
        {
            String varName = UiHelper.getString((Hashtable)variables.get(i),strings[1],null);
            if (varName != null)
                varNames.add(varName);
        }
        int left = 0;
        for (int j = 0; j < comboBoxes.length; j++)
        {
            comboBoxes[j]=new JComboBox();
            for (int i = 0; i < varNames.size(); i++)
                comboBoxes[j].addItem(varNames.get(i));
            String value = strings[14];
            if (selections != null)
                value = (String)selections.get(j);
            comboBoxes[j].setSelectedItem(value);
            comboBoxes[j].setBounds(left,0,colWidths[j],18);
            left = left + colWidths[j];
            contentPanel.add(comboBoxes[j],null);
        }
    }

    private static final String[] strings;

    // decodes the packed string table; each chunk is prefixed by its length
    static
    {
        String[] decoded=new String[17];
        int count=0;
        String packed="";
        int packedLength="".length();
        char chunkLength='\u0006';
        int position=-1;
        int key=95;
        boolean secondPart=false;
        while (true)
        {
            position++;
            char[] chars=packed.substring(position,position+chunkLength).toCharArray();
            int index=0;
            do
            {
                int mask;
                switch (index%7)
                {
                    case 0:
                        mask=12;
                        break;
                    case 1:
                        mask=127;
                        break;
                    case 2:
                        mask=80;
                        break;
                    case 3:
                        mask=88;
                        break;
                    case 4:
                        mask=1;
                        break;
                    case 5:
                        mask=1;
                        break;
                    default:
                        mask=2;
                        break;
                }
                chars[index]=(char)(chars[index]^(key^mask));
                index++;
            }
            while (index<chars.length);
            decoded[count++]=new String(chars).intern();
            if ((position+=chunkLength)<packedLength)
            {
                chunkLength=packed.charAt(position);
                continue;
            }
            if (secondPart)
                break;
            secondPart=true;
            packed="";
            packedLength="".length();
            chunkLength='\u0004';
            position=-1;
            key=31;
        }
        strings=decoded;
    }
}
