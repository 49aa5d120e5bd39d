/*
 * Builds and shows a modal, fixed-size help window with an icon strip above an editor pane whose
 * text is assembled from the class's string table. The text also includes the absolute form of a
 * configured file path, the application title and subtitle, the local host name and a process
 * field. The constructor takes its title from the string table, centers the window on the owning
 * frame, builds an absolute-positioned layout and only then fills in the text. Layout errors are
 * printed and construction still goes on. Closing the window disposes it through
 * processWindowEvent, because the default close operation is set to do nothing.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HelpDialog extends JDialog {
   JPanel contentPane;
   javax.swing.JFrame owner;
   ClassLoader loader = getClass().getClassLoader();
   /**
    * Read during instance field initialization, which is safe to index because the static
    * initializer always finishes before any instance is created.
    */
   String filePath = strings[10];
   JLabel iconLabel = new JLabel();
   JEditorPane textPane = new JEditorPane();
   Action closeAction = new CloseGroupAction(this);
   JButton closeButton = new JButton(closeAction);

   /**
    * Filled once by the static initializer; every title, label, resource name, content type and
    * text piece below is looked up in it by index.
    */
   private static final String[] strings;

   // Decodes the class's string table.
   static {
      final String[] decoded = new String[18];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 19;
      int key = 95;
      boolean secondPart = false;
      int pos = -1;
      // Each pass takes chunkLength characters and XORs each one with key ^ mask, where mask
      // cycles through seven values by position. For example, index 8 gives 8 % 7 = 1, so mask is
      // 36, and with key 95 the character is XORed with 123.
      while (true) {
         // The pre-increment runs before the end index is computed, so starting from pos = -1 the
         // first chunk is [0, chunkLength).
         final char[] chars = data.substring(++pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 109;
                  break;
               case 1:
                  mask = 36;
                  break;
               case 2:
                  mask = 2;
                  break;
               case 3:
                  mask = 101;
                  break;
               case 4:
                  mask = 9;
                  break;
               case 5:
                  mask = 31;
                  break;
               default:
                  mask = 22;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         // After this step pos points at the character just past the chunk, whose code is read as
         // the next chunk's length.
         pos += chunkLength;
         if (pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         // The first source ends by switching to the second one with its own key and first length;
         // the end of the second source ends the loop.
         if (secondPart) {
            break;
         }
         data = "";
         dataLength = data.length();
         chunkLength = 14;
         pos = -1;
         key = 78;
         secondPart = true;
      }
      strings = decoded;
   }

   public HelpDialog(final javax.swing.JFrame fram) {
      super(fram, strings[7], true);
      super.setResizable(false);
      this.owner = fram;
      setSize(new Dimension(424, 462));
      // Modal and parented to the frame, so showing it blocks the caller until it is disposed.
      setLocation(UiHelper.centerDialogOnFrame(this, fram));

      // A failure while building is only printed, so the dialog may appear partly built.
      try {
         buildLayout();
      } catch (final Exception ex) {
         ex.printStackTrace();
      }

      loadText();
   }

   /**
    * Uses a null layout with fixed bounds inside the 424x462 window: the 17-pixel icon row ends at
    * y=27, where the text pane starts, and the pane ends at y=391, just above the button at y=397.
    */
   private void buildLayout() throws Exception {
      this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      WindowUtils.attachListener(this, closeButton);
      contentPane = (JPanel) this.getContentPane();
      contentPane.setLayout(null);
      iconLabel.setBounds(new Rectangle(12, 10, 397, 17));
      iconLabel.setIcon(new ImageIcon(loader.getResource(strings[3])));
      textPane.setBorder(BorderFactory.createRaisedBevelBorder());
      // Must run before loadText, because setting the content type installs a new editor kit and
      // document, which would discard text set earlier.
      textPane.setContentType(strings[1]);
      textPane.setBounds(new Rectangle(12, 27, 397, 364));
      closeButton.setBounds(new Rectangle(345, 397, 64, 24));
      closeButton.setText(strings[5]);
      closeButton.setDefaultCapable(false);
      contentPane.add(textPane, null);
      contentPane.add(iconLabel, null);
      contentPane.add(closeButton, null);
   }

   /**
    * Concatenates the pieces in a fixed order and queries SystemInfo each time a dialog is built;
    * strings[13] closes both the process-field and subtitle segments.
    */
   private void loadText() {
      // Resolves a relative path against the current working directory before it is inserted into
      // the text.
      final File f = new File(filePath).getAbsoluteFile();
      String name = strings[11] + f + strings[9];
      name += strings[15];
      name += strings[6];
      name += strings[0] + AppConfig.title + strings[14];
      name += strings[12] + SystemInfo.getLocalHostName() + strings[8];
      name += strings[4] + SystemInfo.readProcessField() + strings[13];
      name += strings[2] + AppConfig.subtitle + strings[13];
      name += strings[17];
      name += strings[16];
      textPane.setText(name);
   }

   @Override
   protected void processWindowEvent(final WindowEvent e) {
      super.processWindowEvent(e);
      // Disposal happens only here, since the close operation was set to do nothing.
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         this.dispose();
      }
      e.getID();
   }
}
