/*
 * Shows a modal, resizable dialog where the user picks one of four import options with radio
 * buttons. Text fields sit beside two of the options, and a button beside the first option opens a
 * file chooser. A caller constructs and shows the dialog, then reads selectedOption and
 * getCustomPath. The public confirmed flag is forced to false when the window is closed.
 * importFile checks the chosen file with LicenseChecker2 and, when it is valid, copies it into the
 * cache directory, recording success in copied. The static triggerImport and triggerHelp methods
 * let other code run the private importFile and showHelp, and savedPath is static state shared by
 * all instances.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportDialog extends JDialog {
   MainFrame owner;
   /**
    * Set to false here when the window is closed, so a caller can treat closing the window as a
    * cancel.
    */
   public boolean confirmed = false;
   /**
    * Reset at the start of each importFile call and set true only after a copy finishes without an
    * exception.
    */
   boolean copied = false;

   /**
    * Initial window size in pixels; margin is the left inset of every option row.
    */
   int dialogWidth = 270,
           dialogHeight = 200,
           margin = 10;

   /**
    * Grouped in buildLayout so that at most one is selected; defaultRadio starts selected.
    */
   JRadioButton altRadio = new JRadioButton(strings[5]),
           defaultRadio = new JRadioButton(strings[9]),
           pathRadio = new JRadioButton(strings[15]),
           skipRadio = new JRadioButton(strings[0]);
   Action browseAction = new ConfirmDialogAction(this);
   JButton browseButton = new JButton(browseAction);
   JTextField spareField = new JTextField(),
           customPathField = new JTextField(),
           skipPathField = new JTextField();
   Action helpAction = new AcceptDialogAction(this);
   JButton helpButton = new JButton(helpAction);
   Action cancelAction = new RejectDialogAction(this);
   JButton cancelButton = new JButton(cancelAction);
   Action okAction = new ResetDialogAction(this);
   JButton okButton = new JButton(okAction);

   /**
    * Static, so it is shared by every instance and outlives any single dialog; it starts out
    * empty.
    */
   private static String savedPath = "";
   private static final String[] strings;

   // Decodes the class's string table.
   static {
      final String[] decoded = new String[21];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 20;
      int key = 119;
      boolean secondPart = false;
      int pos = -1;
      while (true) {
         final char[] chars = data.substring(++pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 38;
                  break;
               case 1:
                  mask = 9;
                  break;
               case 2:
                  mask = 49;
                  break;
               case 3:
                  mask = 84;
                  break;
               case 4:
                  mask = 40;
                  break;
               case 5:
                  mask = 107;
                  break;
               default:
                  mask = 75;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if (secondPart) {
            break;
         }
         data = "";
         dataLength = data.length();
         chunkLength = 15;
         pos = -1;
         key = 114;
         secondPart = true;
      }
      strings = decoded;
   }

   public ImportDialog(MainFrame fram) {
      super(fram, strings[2], true);
      super.setResizable(true);
      setSize(dialogWidth, dialogHeight);
      final Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
      final Dimension size = getSize();

      try {
         if (size.height > scrSize.height)
            size.height = scrSize.height;
      } catch (final Exception err) {
         throw err;
      }
      try {
         if (size.width > scrSize.width)
            size.width = scrSize.width;
      } catch (final Exception err) {
         throw err;
      }

      // Positions the dialog relative to the owning frame.
      super.setLocation(UiHelper.centerDialogOnFrame(this, fram));
      owner = fram;
      try {
         // A failure while building is printed and the dialog is still returned.
         buildLayout();
      } catch (final Exception ex) {
         ex.printStackTrace();
      }
   }

   @Override
   protected void processWindowEvent(final WindowEvent e) {
      super.processWindowEvent(e);
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         confirmed = false;
         this.dispose();
      }
   }

   /**
    * Uses a BorderLayout holding two panels: an options panel with absolute positioning, and a
    * right-aligned button bar.
    */
   private void buildLayout() {
      this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      this.setLayout(new BorderLayout());
      final JPanel opcsPanel = new JPanel();
      opcsPanel.setLayout(null);
      final Border etched = BorderFactory.createEtchedBorder();

      opcsPanel.setBorder(BorderFactory.createTitledBorder(etched, strings[14]));
      final ButtonGroup opcsGroup = new ButtonGroup();
      opcsGroup.add(defaultRadio);
      opcsGroup.add(altRadio);
      opcsGroup.add(skipRadio);
      opcsGroup.add(pathRadio);
      final int radWidth = 140,
              radHeight = 20,
              btnWidth = 90,
              btnHeight = 20;

      // Rows step down by 20 pixels, putting default at y=20, alt at 40, skip at 60 and path at
      // 80.
      int lineY = 20;

      defaultRadio.setBounds(margin, lineY, radWidth, radHeight);
      browseButton.setDefaultCapable(false);
      browseButton.setMargin(new Insets(2, 2, 2, 2));
      browseButton.setText(strings[19]);
      // Placed 4 pixels right of the radio: 10 + 140 + 4 = 154, so with width 90 it ends at 244,
      // inside the 270-pixel window.
      browseButton.setBounds(defaultRadio.getX() + defaultRadio.getWidth() + 4, lineY, btnWidth, btnHeight);

      lineY += btnHeight;
      altRadio.setBounds(margin, lineY, radWidth, radHeight);

      lineY += btnHeight;
      skipRadio.setBounds(margin, lineY, radWidth, radHeight);
      // Placed 2 pixels right of the radio at x=152, with height 18 and shifted down 1 pixel so it
      // sits centered in the 20-pixel row.
      skipPathField.setBounds(skipRadio.getX() + skipRadio.getWidth() + 2, lineY + 1, btnWidth, radHeight - 2);
      skipPathField.setText("");

      lineY += btnHeight;
      pathRadio.setBounds(margin, lineY, radWidth, radHeight);
      customPathField.setBounds(pathRadio.getX() + pathRadio.getWidth() + 2, lineY + 1, btnWidth, radHeight - 2);
      customPathField.setText("");

      opcsPanel.add(defaultRadio, null);
      opcsPanel.add(browseButton, null);
      opcsPanel.add(altRadio, null);
      opcsPanel.add(skipRadio, null);
      opcsPanel.add(skipPathField, null);
      opcsPanel.add(pathRadio, null);
      opcsPanel.add(customPathField, null);
      // Makes selectedOption return a value right after construction.
      defaultRadio.setSelected(true);
      this.add(opcsPanel, strings[18]);
      final JPanel btnsPanel = new JPanel();
      final FlowLayout flow = new FlowLayout(FlowLayout.RIGHT);

      flow.setHgap(6);
      flow.setVgap(4);
      btnsPanel.setLayout(flow);
      // Fixes the button bar height at 32 pixels; the width comes from the dialog width at layout
      // time, which is 270.
      btnsPanel.setPreferredSize(new Dimension(getWidth(), 32));
      okButton.setDefaultCapable(false);
      okButton.setMargin(new Insets(2, 2, 2, 2));
      okButton.setText(strings[16]);
      helpButton.setDefaultCapable(false);
      helpButton.setMargin(new Insets(2, 2, 2, 2));
      helpButton.setText(strings[20]);
      cancelButton.setMargin(new Insets(2, 2, 2, 2));
      cancelButton.setText(strings[6]);
      cancelButton.setDefaultCapable(false);
      btnsPanel.add(okButton, null);
      btnsPanel.add(helpButton, null);
      btnsPanel.add(cancelButton, null);
      this.add(btnsPanel, strings[4]);
   }

   /**
    * Checks the radios in a fixed order and returns the matching token from the string table; it
    * returns null only when no radio is selected.
    */
   public String selectedOption() {
      if (altRadio.isSelected())
         return strings[11];
      if (pathRadio.isSelected())
         return strings[13];
      if (defaultRadio.isSelected())
         return strings[1];
      if (skipRadio.isSelected())
         return strings[7];
      return null;
   }

   /**
    * Returns the raw field text, untrimmed and possibly empty, but only while the path option is
    * selected; otherwise it returns null.
    */
   public String getCustomPath() {
      if (pathRadio.isSelected()) {
         return customPathField.getText();
      }
      return null;
   }

   private void showHelp() {
      // Owned by the same frame as this dialog; because it is modal, setVisible blocks until the
      // help window closes.
      final HelpDialog hd = new HelpDialog(owner);
      hd.setVisible(true);
   }

   private void importFile() {
      copied = false;
      final JFileChooser chooser = new JFileChooser();
      // Starts browsing in the configured temporary directory and shows only files matching the
      // extension filter built from the string table.
      chooser.setCurrentDirectory(new File(AppConfig.tempDir));
      final FileNameExtensionFilter filter = new FileNameExtensionFilter(
              strings[17],
              strings[8]);
      chooser.setFileFilter(filter);
      String selectedFile = null;
      // Cancelling the chooser leaves copied false and does nothing else.
      if (chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
         selectedFile = chooser.getSelectedFile().getPath();

         final LicenseChecker2 ck = new LicenseChecker2(selectedFile, AppConfig.dateSuffix, null, null);

         // An invalid file is silently ignored and copied stays false; only failures during the
         // copy produce a message.
         if (ck.isValid()) {
            try {
               // The cache directory is created before copying; every import writes to the same
               // fixed file name inside it.
               FileParseUtils.createDirectory(AppConfig.cacheDir);
               // The trailing separator makes the concatenation name a file inside the directory.
               final File destination = new File(UiHelper.withTrailingSeparator(AppConfig.cacheDir) + strings[10]);
               FileParseUtils.copyFile(new File(selectedFile), destination);
               copied = true;
            } catch (final Exception ie) {
               // Any exception from creating the directory or copying shows a 300x120 message
               // naming the cache directory, and copied is reset to false.
               final MessageDialog md = new MessageDialog(this, strings[3], 300, 120);

               md.showMessage(strings[12] + AppConfig.cacheDir);
               copied = false;
            }
         }
      }
   }

   /**
    * Static entry point that runs the private importFile on the given dialog.
    */
   static void triggerImport(final ImportDialog id) {
      id.importFile();
   }

   /**
    * Static entry point that runs the private showHelp on the given dialog.
    */
   static void triggerHelp(final ImportDialog id) {
      id.showHelp();
   }

   public static void setSavedPath(final String path) {
      savedPath = path;
   }

   public static String getSavedPath() {
      return savedPath;
   }
}
