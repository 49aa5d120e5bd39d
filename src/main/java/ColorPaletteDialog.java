import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class ColorPaletteDialog extends JDialog
{
    JPanel contentPanel;
    Color[] swatchColors = new Color[48];
    JButton[] swatchButtons = new JButton[48];
    Border swatchBorder;

    public Color selectedColor = null;

    Action swatchAction = new ColorPickAction(this);

    JButton okButton = new JButton();
    JButton customButton = new JButton();

    public ColorPaletteDialog(JFrame parent)
    {
        super(parent, labels[0], true);
        setResizable(false);
        setLocation(UiHelper.centerDialogOnFrame(this, parent));
        try
        {
            buildUi();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public ColorPaletteDialog(JDialog parent)
    {
        super(parent, labels[3], true);
        setResizable(false);
        setLocation(UiHelper.centerDialogOnDialog(this, parent));
        try
        {
            buildUi();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void buildUi() throws Exception
    {
        int row, col, index;
        int x, y;

        initPalette();
        selectedColor = swatchColors[0];

        contentPanel = (JPanel)getContentPane();
        contentPanel.setLayout(null);

        for (;;)
        {
            setSize(new Dimension(197, 202));

            swatchBorder = BorderFactory.createLineBorder(Color.gray, 1);

            // 6 rows of 8 swatches, 22 pixels apart
            for (row = 0; row < 6; row++)
            {
                for (col = 0; col < 8; col++)
                {
                    index = col + row * 8;
                    x = 10 + col * 22;
                    y = 10 + row * 22;
                    swatchButtons[index] = new JButton(swatchAction);
                    swatchButtons[index].setBounds(new Rectangle(x, y, 16, 16));
                    swatchButtons[index].setBackground(swatchColors[index]);
                    swatchButtons[index].setBorder(swatchBorder);
                    swatchButtons[index].setFocusable(false);
                    swatchButtons[index].setContentAreaFilled(false);
                    swatchButtons[index].setOpaque(true);
                    swatchButtons[index].setToolTipText(formatColorTooltip(swatchColors[index]));
                    contentPanel.add(swatchButtons[index], null);
                }
            }

            okButton.setBounds(new Rectangle(10, 140, 151, 19));
            okButton.setBackground(selectedColor);
            okButton.setFocusable(false);
            okButton.addActionListener(new ForwardActionListenerA(this));
            okButton.setText(labels[2]);
            okButton.setBorder(swatchBorder);
            okButton.setContentAreaFilled(false);
            okButton.setOpaque(true);

            customButton.setBounds(new Rectangle(160, 140, 20, 19));
            customButton.setBackground(selectedColor);
            customButton.setFocusable(false);
            customButton.addActionListener(new ForwardActionListenerB(this));
            customButton.setText(labels[5]);
            customButton.setBorder(swatchBorder);
            customButton.setContentAreaFilled(false);
            customButton.setOpaque(true);

            contentPanel.add(okButton, null);
            contentPanel.add(customButton, null);

            return;
        }
    }

    private String formatColorTooltip(Color color)
    {
        String tip = labels[6] + color.getRed() + labels[4] + color.getGreen() + labels[1] + color.getBlue();
        return tip;
    }

    private void initPalette()
    {
        System.arraycopy(ColorPalette.colors, 0, swatchColors, 0, swatchColors.length);
    }

    public void setSelectedColor(Color color)
    {
        boolean light;

        selectedColor = color;
        okButton.setBackground(selectedColor);
        okButton.setToolTipText(formatColorTooltip(selectedColor));

        customButton.setBackground(selectedColor);
        customButton.setToolTipText(formatColorTooltip(selectedColor));

        light = selectedColor.getRed() + selectedColor.getGreen() + selectedColor.getBlue() < 380;
        if (light)
        {
            okButton.setForeground(Color.white);
            customButton.setForeground(Color.white);
        }
        else
        {
            okButton.setForeground(Color.black);
            customButton.setForeground(Color.black);
        }
    }

    void onClose(ActionEvent e)
    {
        dispose();
    }

    void onCustomColor(ActionEvent e)
    {
        Point p = new Point(0, 0);
        SwingUtilities.convertPointToScreen(p, customButton);

        ColorChooserDialog ccDialog = new ColorChooserDialog(p, selectedColor);
        ccDialog.setVisible(true);

        if (ccDialog.confirmed)
        {
            selectedColor = ccDialog.getColor();

            boolean light;

            okButton.setBackground(selectedColor);
            okButton.setToolTipText(formatColorTooltip(selectedColor));

            customButton.setBackground(selectedColor);
            customButton.setToolTipText(formatColorTooltip(selectedColor));

            light = selectedColor.getRed() + selectedColor.getGreen() + selectedColor.getBlue() < 380;
            if (light)
            {
                okButton.setForeground(Color.white);
                customButton.setForeground(Color.white);
            }
            else
            {
                okButton.setForeground(Color.black);
                customButton.setForeground(Color.black);
            }
        }
    }

    private static final String[] labels;

    // Decodes the packed labels: two blocks of length-prefixed parts, each block with its own seed
    static
    {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0005';
        int pos = -1;
        int seed = 101;
        boolean lastBlock = false;
        while (true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                switch (index % 7)
                {
                    case 0:
                        mask = 15;
                        break;
                    case 1:
                        mask = 60;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 54;
                        break;
                    case 4:
                        mask = 107;
                        break;
                    case 5:
                        mask = 94;
                        break;
                    default:
                        mask = 74;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (seed ^ mask));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength)
            {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock)
            {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = '\u0003';
            pos = -1;
            seed = 112;
            lastBlock = true;
        }
        labels = decoded;
    }
}
