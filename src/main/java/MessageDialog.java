/*
 * Builds a modal dialog that shows a message with one button, a question with two or three
 * buttons, or a text prompt with a field. A constructor records the owner and sizes the dialog,
 * then calls buildLayout, which places the button panel and message pane and centers the dialog.
 * Each show method fills in the text, adds its buttons to the shared button panel and calls
 * setVisible(true). Because the dialog is modal, that call returns only after the dialog is
 * hidden. Callers then read the public flags or getInputText. The button actions each receive this
 * dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MessageDialog extends JDialog
{
    /**
     * At most one owner is non-null, depending on the constructor used; buildLayout centers on the
     * frame first, then the dialog, else the screen.
     */
    JFrame ownerFrame;
    JDialog ownerDialog;

    JPanel contentPanel;

    JEditorPane messagePane = new JEditorPane();
    JPanel buttonPanel = new JPanel();
    FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER);
    BorderLayout mainLayout = new BorderLayout();

    int defaultWidth = 200;
    int defaultHeight = 110;

    /**
     * Preferred size given to every button added by the show methods.
     */
    int buttonWidth = 60;
    int buttonHeight = 25;

    JLabel label = new JLabel();
    JPanel inputPanel = new JPanel();
    JLabel promptLabel = new JLabel();
    JTextField inputField = new JTextField();

    /**
     * Public results that callers read after a show method returns.
     */
    public boolean confirmed = false;
    public boolean modal = false;
    public boolean cancelled = false;
    public boolean closed = false;

    /**
     * Each action is built with this dialog so that its handler can act on this instance.
     */
    Action okAction = new SetOptionsFlagAction(this);
    JButton okButton = new JButton(okAction);

    Action yesAction = new SelectModeOneAction(this);
    JButton yesButton = new JButton(yesAction);

    Action noAction = new SelectModeTwoAction(this);
    JButton noButton = new JButton(noAction);

    Action cancelAction = new SelectModeThreeAction(this);
    JButton cancelButton = new JButton(cancelAction);

    public MessageDialog(JFrame parent, String title, int width, int height)
    {
        ownerFrame = parent;
        ownerDialog = null;

        // The size must be set before buildLayout, which reads getWidth for the button panel and
        // for centering.
        setTitle(title); setSize(width, height);

        try
        {
            buildLayout();
        }
        catch (Exception ex) { throw new RuntimeException(ex); }
    }

    public MessageDialog(JDialog parent, String title, int width, int height)
    {
        ownerFrame = null;
        ownerDialog = parent;

        setTitle(title); setSize(width, height);

        try
        {
            buildLayout();
        }
        catch (Exception ex) { throw new RuntimeException(ex); }
    }

    public MessageDialog(String title, int width, int height)
    {
        ownerFrame = null;
        ownerDialog = null;

        setTitle(title); setSize(width, height);

        try
        {
            buildLayout();
        }
        catch (Exception ex) { throw new RuntimeException(ex); }
    }

    private void buildLayout()
    {
        // Modality makes the later setVisible(true) block until the dialog is hidden or disposed.
        setModal(true);
        setResizable(false);
        cancelled = false;
        closed = false;
        modal = true;

        contentPanel = (JPanel)getContentPane();

        contentPanel.setLayout(mainLayout);
        messagePane.setBorder(null);
        messagePane.setContentType(labels[3]);
        messagePane.setEditable(false);
        messagePane.setOpaque(false);
        messagePane.setFont(Theme.defaultFont);

        inputPanel.setBorder(null);
        inputPanel.setOpaque(false);

        buttonLayout.setHgap(6);
        buttonLayout.setVgap(4);
        buttonPanel.setLayout(buttonLayout);
        // Fixed 32-pixel strip as wide as the dialog, for example 200 wide if constructed with
        // width 200.
        buttonPanel.setPreferredSize(new Dimension(getWidth(), 32));

        contentPanel.add(buttonPanel, labels[10]);
        contentPanel.add(messagePane, labels[11]);

        // Location is computed after setSize, so centering uses the final dialog size.
        if (ownerFrame != null)
        {
            setLocation(UiHelper.centerDialogOnFrame(this, ownerFrame));
        }
        else if (ownerDialog != null)
        {
            setLocation(UiHelper.centerDialogOnDialog(this, ownerDialog));
        }
        else
        {
            setLocation(UiHelper.centerOnScreen(getWidth(), getHeight()));
        }
    }

    public void showMessage(String message)
    {
        // The message is wrapped between two labels before display in the pane, whose content type
        // was set from labels[3].
        messagePane.setText(labels[12] + message + labels[8]);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(labels[2]);
        okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        buttonPanel.add(okButton, null);

        // Returns only after the user closes the dialog, since it is modal.
        setVisible(true);
    }

    public void showConfirm(String message, boolean addCancel)
    {
        messagePane.setText(labels[4] + message + labels[0]);

        yesButton.setDefaultCapable(false);
        yesButton.setMargin(new Insets(2, 2, 2, 2));
        yesButton.setText(labels[9]);
        yesButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        buttonPanel.add(yesButton, null);

        noButton.setDefaultCapable(false);
        noButton.setMargin(new Insets(2, 2, 2, 2));
        noButton.setText(labels[5]);
        noButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        buttonPanel.add(noButton, null);

        // Without addCancel only the yes and no buttons are shown.
        if (addCancel)
        {
            cancelButton.setDefaultCapable(false);
            cancelButton.setMargin(new Insets(2, 2, 2, 2));
            cancelButton.setText(labels[1]);
            cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
            buttonPanel.add(cancelButton, null);
        }
        
        setVisible(true);
    }

    public void showInput(String prompt, String defValue)
    {
        // A null default is treated as empty, so the field starts blank and nothing is selected.
        if (defValue == null)
        {
            defValue = "";
        }

        inputField.setText(defValue);
        // The field takes four fifths of the dialog width; a 200-pixel dialog gives 200 * 4 / 5 =
        // 160.
        inputField.setPreferredSize(new Dimension(getWidth() * 4 / 5, 20));

        // Selecting the whole default lets the first keystroke replace it.
        if (defValue.equals("") == false)
        {
            inputField.setSelectionStart(0);
            inputField.setSelectionEnd(defValue.length());
        }

        promptLabel.setPreferredSize(new Dimension(getWidth() * 4 / 5, 20));
        promptLabel.setText(prompt);

        inputPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        inputPanel.add(promptLabel);
        inputPanel.add(inputField);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(labels[13]);
        okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        buttonPanel.add(okButton, null);

        cancelButton.setDefaultCapable(false);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(labels[7]);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        buttonPanel.add(cancelButton, null);

        // The message pane is removed and the input panel is added in its own layout region.
        contentPanel.remove(messagePane);
        contentPanel.add(inputPanel, labels[6]);

        setVisible(true);
    }

    /**
     * Returns the field text, or null if reading it throws.
     */
    public String getInputText()
    {
        try
        {
            return (inputField.getText());
        }
        catch (Exception ex) { }
        return (null);
    }

    private static final String[] labels;

    // Decodes the packed labels: two blocks of length-prefixed parts, each block with its own seed
    static
    {
        // One slot for each label index used above, 0 through 13.
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Each part is preceded by a char holding its length, except the first part, whose length
        // is given here. Starting pos at -1 and incrementing it skips that length char. Trace: pos
        // goes from -1 to 0, chars 0 to 8 are read, pos becomes 9, charAt(9) gives the next
        // length, and the next part starts at 10.
        char partLength = '\t';
        int pos = -1;
        int seed = 5;
        boolean lastBlock = false;
        while (true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do
            {
                int mask;
                // The mask repeats every 7 chars and is combined with the block's seed; with seed
                // 5 and index 0 the key is 5 ^ 70 = 67.
                switch (index % 7)
                {
                    case 0:
                        mask = 70;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 121;
                        break;
                    case 4:
                        mask = 40;
                        break;
                    case 5:
                        mask = 71;
                        break;
                    default:
                        mask = 107;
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
            // After the first block runs out, the second block starts with its own length and
            // seed; the loop ends when that block is exhausted.
            if (lastBlock)
            {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = '\b';
            pos = -1;
            seed = 56;
            lastBlock = true;
        }
        // Assigned once so that the final array is complete before any constructor reads it.
        labels = decoded;
    }
}
