/*
 * Builds a modal, non-resizable Swing dialog that shows a message, a yes/no question with an
 * optional cancel button, or a one-line text prompt. Each constructor records at most one owner
 * and sets the title and size, then calls initLayout. initLayout lays out a read-only message pane
 * above a centred button panel and places the window. The caller then picks one show method, which
 * fills in the text, adds the needed buttons and blocks in setVisible until the dialog closes.
 * After that the caller reads the public flags or getInput. Display text comes from a static table
 * filled when the class loads.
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

public class MessageInputDialog extends JDialog {
    /**
     * At most one of these two owner fields is non-null, and initLayout uses whichever is set to
     * centre the dialog.
     */
    JFrame ownerFrame;
    JDialog ownerDialog;
    JPanel contentPane;
    
    JEditorPane messageArea = new JEditorPane();
    JPanel buttonPanel = new JPanel();
    FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER);
    BorderLayout mainLayout = new BorderLayout();
    
    int defaultWidth = 200;
    int defaultHeight = 110;
    
    int buttonWidth = 60;
    int buttonHeight = 25;
    
    JLabel promptLabel = new JLabel();
    JPanel inputPanel = new JPanel();
    JLabel inputLabel = new JLabel();
    JTextField inputField = new JTextField();
    
    /**
     * initLayout resets noClicked and cancelClicked and sets dismissable to true; okClicked keeps
     * its false initializer.
     */
    public boolean okClicked = false;
    public boolean dismissable = false;
    public boolean noClicked = false;
    public boolean cancelClicked = false;
    
    /**
     * Field initializers run before the constructor body, so each action already holds this dialog
     * when the buttons are built from them; the show methods later overwrite the button text.
     */
    Action okAction = new MessageOkAction(this);
    JButton okButton = new JButton(okAction);
    
    Action yesAction = new MessageYesAction(this);
    JButton yesButton = new JButton(yesAction);
    
    Action noAction  = new MessageNoAction(this);
    JButton noButton = new JButton(noAction);
    
    Action cancelAction = new MessageCancelAction(this);
    JButton cancelButton = new JButton(cancelAction);
    
    /**
     * The size is set before initLayout because initLayout reads getWidth and getHeight for the
     * button panel width and for screen centring.
     */
    public MessageInputDialog(JFrame owner, String title, int width, int height) {
        ownerFrame = owner;
        ownerDialog = null;
        this.setTitle(title);
        this.setSize(width, height);
        try { 
            initLayout();
        } catch (Exception ex) {
            // Any layout failure is rethrown unchecked, so the constructor fails instead of
            // returning a half-built dialog.
            throw new RuntimeException(ex);
        }
    }
    
    public MessageInputDialog(JDialog owner, String title, int width, int height) {
        ownerFrame = null;
        ownerDialog = owner;
        this.setTitle(title);
        this.setSize(width, height);
        try {
            initLayout();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * With no owner, initLayout always reaches the screen-centring step.
     */
    public MessageInputDialog(String title, int width, int height) {
        ownerFrame = null;
        ownerDialog = null;
        this.setTitle(title);
        this.setSize(width, height);
        try { 
            initLayout();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
    
    private void initLayout() {
        this.setModal(true);
        this.setResizable(false);
        
        noClicked = false;
        cancelClicked = false;
        dismissable = true;
        
        // The default JDialog content pane is a JPanel, so this cast holds unless the content pane
        // has been replaced.
        contentPane = (JPanel)this.getContentPane();
        // The counter is read once; zero means an owner-centred position is kept, and any other
        // value lets the screen-centred position override it.
        int flag = Theme.getCounter();
        
        contentPane.setLayout(mainLayout);

        messageArea.setBorder(null);
        messageArea.setContentType(strings[4]);
        messageArea.setEditable(false);
        messageArea.setOpaque(false);
        messageArea.setFont(Theme.defaultFont);
        inputPanel.setBorder(null);
        inputPanel.setOpaque(false);

        buttonLayout.setHgap(6);
        buttonLayout.setVgap(4);
        buttonPanel.setLayout(buttonLayout);
        // The panel width follows the constructor's width, and its height stays at 32 pixels.
        buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
        
        contentPane.add(buttonPanel, strings[8]);
        contentPane.add(messageArea, strings[10]);
        
        // With a frame owner and a flag of 0, the method returns here; with a nonzero flag it
        // falls through, and the final setLocation replaces the frame-centred position.
        if (ownerFrame != null) {
            this.setLocation(AppUtils.centerDialogOnFrame(this, ownerFrame));
            if (flag == 0) {
                return;
            }
        }
        if (ownerDialog != null) {
            this.setLocation(AppUtils.centerDialogOnDialog(this, ownerDialog));
            if (flag == 0) {
                return;
            }
        }
        this.setLocation(AppUtils.centerOnScreen(this.getWidth(), this.getHeight()));
    }
    
    /**
     * The message sits between two fixed table strings before it goes into the pane. Because the
     * dialog is modal, setVisible returns only after the dialog is closed.
     */
    public void showMessage(String message) {
        messageArea.setText(strings[9]+message+strings[12]);
        
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(strings[2]);
        okButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
        buttonPanel.add(okButton, null);
        
        this.setVisible(true);
    }
    
    /**
     * Yes and No are always added, and Cancel only when showCancel is true; the method blocks
     * until the dialog closes.
     */
    public void showConfirm(String message, boolean showCancel) {
        messageArea.setText(strings[5]+message+strings[7]);
        
        yesButton.setDefaultCapable(false);
        yesButton.setMargin(new Insets(2,2,2,2));
        yesButton.setText(strings[11]);
        yesButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
        buttonPanel.add(yesButton, null);
        
        noButton.setDefaultCapable(false);
        noButton.setMargin(new Insets(2,2,2,2));
        noButton.setText(strings[0]);
        noButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
        buttonPanel.add(noButton, null);
        
        if (showCancel) {
            cancelButton.setDefaultCapable(false);
            cancelButton.setMargin(new Insets(2,2,2,2));
            cancelButton.setText(strings[6]);
            cancelButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
            buttonPanel.add(cancelButton, null);
        }
        
        this.setVisible(true);
    }
    
    /**
     * A null value is treated as empty. A non-empty value is fully selected, so typing replaces
     * it.
     */
    public void showInput(String message, String value) {
        int flag = Theme.getCounter();
        
        if (value == null) value = "";
        inputField.setText(value);
        // Field and label widths are four fifths of the dialog width: for a width of 200, that is
        // 200*4/5 = 160 pixels.
        inputField.setPreferredSize(new Dimension(this.getWidth()*4/5, 20));
        if (!value.equals(""))
        {
        	inputField.setSelectionStart(0);
        	inputField.setSelectionEnd(value.length());
        }
        
        inputLabel.setPreferredSize(new Dimension(this.getWidth()*4/5, 20));
        inputLabel.setText(message);
        
        inputPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        inputPanel.add(inputLabel);
        inputPanel.add(inputField);
        
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(strings[3]);
        okButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
        buttonPanel.add(okButton, null);
        
        cancelButton.setDefaultCapable(false);
        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(strings[1]);
        cancelButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
        buttonPanel.add(cancelButton, null);
        
        // The input panel takes the message pane's place in the content pane, so the message text
        // shows only through inputLabel.
        contentPane.remove(messageArea);
        contentPane.add(inputPanel, strings[13]);
        
        this.setVisible(true);
        
        // setVisible on a modal dialog blocks, so this counter update runs only after the dialog
        // has closed.
        if (AppUtils.getIntBuffer() != null) {
	        flag++;
	        Theme.setCounter(flag);
        }
    }
    
    /**
     * Returns the field text as it stands, or null if reading it throws.
     */
    public String getInput() {
        try {
            return inputField.getText();
        } catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Fourteen slots are filled at class load: the second call starts at the index the first one
     * returns, so the two blocks occupy consecutive slots.
     */
    private static final String[] strings = new String[14];
    static {
        // Two blocks of length-prefixed masked strings, each with its own key.
        int count = decodeStrings("", 2, 72, strings, 0);
        decodeStrings("", 9, 17, strings, count);
    }

    /**
     * pos starts at -1, so the first pos++ lands on 0. Each pass takes chunkLength characters and
     * XORs character j with key ^ mask(j). It interns the result and stores it at out[count]. If
     * the end of data is reached, it returns the next free index. Otherwise the character at pos
     * becomes the next length, and the next pos++ steps past it. For example, with firstLength 2,
     * it reads data[0..2), takes data[2] as the length n, then reads data[3..3+n).
     */
    private static int decodeStrings(String data, int firstLength, int key, String[] out, int count) {
        int length = data.length();
        int chunkLength = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ mask(j)));
                j++;
            } while (j < chars.length);
            out[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= length) {
                return count;
            }
            // The next character holds the length of the following string.
            chunkLength = data.charAt(pos);
        }
    }

    /**
     * The mask repeats every seven positions, so index 7 gives the same value as index 0.
     */
    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 33;
            case 1:
                return 38;
            case 2:
                return 40;
            case 3:
                return 35;
            case 4:
                return 87;
            case 5:
                return 2;
            default:
                return 44;
        }
    }
}
