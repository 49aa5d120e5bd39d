/*
 * A modal three-step wizard dialog for importing a text file. The constructor builds an absolutely
 * positioned layout, reads the file into a list of non-empty lines and then shows the panels for
 * the current step. The field state (0 to 2) selects the title, status text, enabled buttons and
 * visible panels that updateView presents. The panels and button actions are each constructed with
 * this dialog, and refreshPanels pulls their edits back. All display and key strings come from the
 * TEXT table built once in the static initializer.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImportWizardDialog extends JDialog
{
  /**
   * Dialog size and padding in pixels, used for the setBounds of every child; initLayout shrinks
   * height by 24 before placing the button row.
   */
  int width = 600;
  int height = 400;
  int margin = 10;
  JFrame frame;
  JDialog parentDialog = null;
  DelimiterPanel2 topPanel;
  RecordPanel middlePanel;
  PlotPanel resultPanel;
  JLabel statusLabel = new JLabel();
  public boolean enabled = true;
  String filePath;
  /**
   * Non-empty lines of the file with tabs replaced, or null when reading failed.
   */
  Vector lines;
  /**
   * Set when any raw line contained a tab, checked before the tabs are replaced.
   */
  boolean hasTabs = false;
  Integer pageIndex = 1;
  String message = "";
  String detail = "";
  Boolean dirty = false;
  public Hashtable properties;
  public int page = 1;
  public Vector records;
  public Vector pageDefinitions;
  /**
   * Current wizard step; updateView recognises only the values 0, 1 and 2.
   */
  int state = 0;
  int stateCount = 3;
  /**
   * Each Action is created with this dialog and wraps its button; initLayout then overwrites the
   * button text.
   */
  Action previousAction = new SetupCancelAction(this);
  JButton previousButton = new JButton(this.previousAction);
  Action nextAction = new SetupPreviousAction(this);
  JButton nextButton = new JButton(this.nextAction);
  Action finishAction = new SetupFinishAction(this);
  JButton finishButton = new JButton(this.finishAction);
  Action cancelAction = new SetupNextAction(this);
  JButton cancelButton = new JButton(this.cancelAction);
  /**
   * Filled by the static initializer with 34 entries; getString indexes it directly, so indices
   * must lie in 0..33.
   */
  private static final String[] TEXT;
  
  static
  {
    // Splits each encoded block into segments, each preceded by a length character, and XORs every
    // char with seed XOR a mask that cycles through seven values by index.
    String[] decoded = new String[34];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    // The first segment of the first block is 8 chars long.
    int segmentLength = '\b';
    // Starts at -1 because the loop increments position before each segment, stepping over that
    // segment's length character.
    int position = -1;
    int seed = 119;
    boolean lastBlock = false;
    for (;;)
    {
      position++;
      char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do
      {
        int mask;
        switch (index % 7)
        {
        case 0:
          mask = 40;
          break;
        case 1:
          mask = 104;
          break;
        case 2:
          mask = 7;
          break;
        case 3:
          mask = 83;
          break;
        case 4:
          mask = 82;
          break;
        case 5:
          mask = 67;
          break;
        default:
          mask = 114;
          break;
        }
        // The mask cycle wraps, so index 7 uses the same mask as index 0.
        chars[index] = ((char)(chars[index] ^ (seed ^ mask)));
        index++;
      } while (index < chars.length);
      // Results are stored in decoding order, which fixes the indices passed to getString.
      decoded[count++] = new String(chars).intern();
      // each segment is followed by the length of the next one
      if ((position += segmentLength) < encodedLength)
      {
        segmentLength = encoded.charAt(position);
        continue;
      }
      // The loop ends after the second block; the first block falls through to reset the state.
      if (lastBlock) {
        break;
      }
      // the second block is decoded with its own seed
      encoded = "";
      encodedLength = "".length();
      segmentLength = 4;
      position = -1;
      seed = 35;
      lastBlock = true;
    }
    TEXT = decoded;
  }
  
  /**
   * Modal dialog centred on the parent; if building the layout throws, lines is cleared.
   */
  public ImportWizardDialog(JDialog parent, String path)
  {
    super(parent, getString(3), true);
    setResizable(false);
    setLocation(AppUtils.centerDialogOnDialog(this, parent));
    this.frame = null;
    this.filePath = path;
    try
    {
      initLayout();
    }
    catch (Exception ex)
    {
      this.lines = null;
    }
  }
  
  private void initLayout()
  {
    // Page definitions are built before any panel exists.
    initPages();
    JPanel contentPane = (JPanel)getContentPane();
    // With a null layout, only the setBounds calls position the children.
    contentPane.setLayout(null);
    setSize(new Dimension(this.width, this.height));
    this.topPanel = new DelimiterPanel2(this);
    this.middlePanel = new RecordPanel(this);
    this.resultPanel = new PlotPanel();
    this.statusLabel.setBounds(this.margin, this.margin, this.width - 2 * this.margin, 40);
    this.topPanel.setBounds(this.margin, 45, this.width - 2 * this.margin, 110);
    this.middlePanel.setBounds(this.margin, 155, this.width - 2 * this.margin, 170);
    // resultPanel occupies the same area as topPanel and middlePanel, and updateView shows one set
    // or the other.
    this.resultPanel.setBounds(this.margin, 45, this.width - 2 * this.margin, this.height - 140);
    int w = 80;
    int h = 24;
    // With height 376, the button row sits at y = 376 - 20 - 24 = 332.
    this.height -= 24;
    this.finishButton.setMargin(new Insets(2, 2, 2, 2));
    this.finishButton.setText(getString(31));
    this.finishButton.setDefaultCapable(false);
    // The buttons are placed right to left, 80 px wide with 5 px gaps: finish at x 510, cancel at
    // 425, next at 340 and previous at 255.
    this.finishButton.setBounds(this.width - this.margin - w, this.height - 2 * this.margin - h, w, h);
    

    this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
    this.cancelButton.setText(getString(24));
    this.cancelButton.setDefaultCapable(false);
    this.cancelButton.setBounds(this.width - this.margin - 2 * w - 5, this.height - 2 * this.margin - h, w, h);
    

    this.nextButton.setMargin(new Insets(2, 2, 2, 2));
    this.nextButton.setText(getString(21));
    this.nextButton.setDefaultCapable(false);
    this.nextButton.setBounds(this.width - this.margin - 3 * w - 10, this.height - 2 * this.margin - h, w, h);
    

    this.previousButton.setMargin(new Insets(2, 2, 2, 2));
    this.previousButton.setText(getString(16));
    this.previousButton.setDefaultCapable(false);
    this.previousButton.setBounds(this.width - this.margin - 4 * w - 15, this.height - 2 * this.margin - h, w, h);
    


    contentPane.add(this.statusLabel, null);
    contentPane.add(this.topPanel, null);
    contentPane.add(this.middlePanel, null);
    contentPane.add(this.resultPanel, null);
    contentPane.add(this.previousButton, null);
    contentPane.add(this.nextButton, null);
    contentPane.add(this.cancelButton, null);
    contentPane.add(this.finishButton, null);
    // Loading must follow panel creation, because updateView reads lines into topPanel.
    loadFile();
    updateView();
  }
  
  /**
   * Reads the file line by line, skips empty lines, replaces each tab with getString(12) and
   * strips each line with AppUtils.stripBothPatterns; any exception leaves lines null.
   */
  private void loadFile()
  {
    String key = KeyHolder.getKey();
    this.hasTabs = false;
    String line = null;
    try
    {
      FileReader file = new FileReader(this.filePath);
      BufferedReader reader = new BufferedReader(file);
      this.lines = new Vector();
      
      boolean done = false;
      while (!done)
      {
        line = reader.readLine();
        if (line == null)
        {
          // At end of file, a null key discards everything read.
          if (key == null)
          {
            this.lines = null;
            return;
          }
          done = true;
        }
        else if (!line.equals(""))
        {
          if ((!this.hasTabs) && (line.contains("\t"))) {
            this.hasTabs = true;
          }
          line = line.replaceAll("\t", getString(12));
          this.lines.add(AppUtils.stripBothPatterns(line));
        }
      }
      reader.close();
    }
    catch (Exception ex)
    {
      this.lines = null;
    }
  }
  
  /**
   * Applies the per-step settings for state, then passes the line count to topPanel as maxColumn
   * (0 when lines is null or there is no key) and reloads both panels. When the result panel is
   * shown, it plots the y values against a range.
   */
  public void updateView()
  {
    String key = KeyHolder.getKey();
    if (this.state == 0)
    {
      setTitle(getString(17));
      this.nextButton.setEnabled(false);
      this.finishButton.setEnabled(false);
      this.cancelButton.setEnabled(true);
      this.topPanel.setVisible(true);
      this.middlePanel.setVisible(true);
      this.resultPanel.setVisible(false);
      this.statusLabel.setText(getString(7));
    }
    if (this.state == 1)
    {
      setTitle(getString(11));
      this.nextButton.setEnabled(true);
      this.finishButton.setEnabled(false);
      this.cancelButton.setEnabled(true);
      this.topPanel.setVisible(false);
      this.middlePanel.setVisible(true);
      this.resultPanel.setVisible(false);
      this.statusLabel.setText(getString(33));
    }
    if (this.state == 2)
    {
      setTitle(getString(10));
      this.nextButton.setEnabled(true);
      this.finishButton.setEnabled(true);
      this.cancelButton.setEnabled(false);
      this.topPanel.setVisible(false);
      this.middlePanel.setVisible(false);
      this.resultPanel.setVisible(true);
      this.statusLabel.setText(getString(9));
    }
    if (this.lines != null)
    {
      // For example, a file with 12 non-empty lines gives maxColumn 12.
      this.topPanel.maxColumn = this.lines.size();
      if (key == null) {
        this.topPanel.maxColumn = 0;
      }
    }
    else
    {
      this.topPanel.maxColumn = 0;
    }
    this.topPanel.loadFromModel();
    this.middlePanel.refresh();
    if (this.resultPanel.isVisible())
    {
      // The range comes from the getString(28) vector unchanged or, failing that, from the
      // getString(2) vector divided by 1000; if neither is present, a null range is passed.
      Vector rangeTemp = AppUtils.getVector(this.properties, getString(28), (Vector)null);
      Vector xValuesTemp = AppUtils.getVector(this.properties, getString(2), (Vector)null);
      double[] range = null;
      if (rangeTemp != null)
      {
        range = new double[rangeTemp.size()];
        for (int i = 0; (key == null) || (i < rangeTemp.size()); i++) {
          range[i] = ((Double)rangeTemp.get(i)).doubleValue();
        }
      }
      else if (xValuesTemp != null)
      {
        range = new double[xValuesTemp.size()];
        for (int st = 0; ((key == null) && (st == 0)) || (st < xValuesTemp.size()); st++) {
          // For example, 2500.0 becomes 2.5.
          range[st] = (((Double)xValuesTemp.get(st)).doubleValue() / 1000.0D);
        }
      }
      // The getString(27) vector must be present and hold Double elements, since its size is taken
      // without a null check.
      xValuesTemp = AppUtils.getVector(this.properties, getString(27), (Vector)null);
      double[] yValues = new double[xValuesTemp.size()];
      for (int i = 0; (key == null) || (i < xValuesTemp.size()); i++) {
        yValues[i] = ((Double)xValuesTemp.get(i)).doubleValue();
      }
      this.resultPanel.setData(yValues, range);
    }
  }
  
  /**
   * Copies edits back into the model, saving topPanel before middlePanel collects its values.
   */
  public void refreshPanels()
  {
    this.topPanel.saveToModel();
    this.middlePanel.collectValues();
  }
  
  /**
   * Builds four page tables. The first uses its own set of keys; the other three share keys and
   * differ in values, and only the third has its boolean flag set.
   */
  private void initPages()
  {
    this.pageDefinitions = new Vector();
    
    Hashtable page = new Hashtable();
    page.put(getString(30), getString(18));
    page.put(getString(20), getString(22));
    page.put(getString(5), getString(6));
    page.put(getString(0), Boolean.valueOf(false));
    this.pageDefinitions.add(page);
    
    page = new Hashtable();
    page.put(getString(29), getString(19));
    page.put(getString(32), getString(1));
    page.put(getString(13), getString(4));
    page.put(getString(25), Boolean.valueOf(false));
    this.pageDefinitions.add(page);
    
    page = new Hashtable();
    page.put(getString(29), getString(26));
    page.put(getString(32), getString(1));
    page.put(getString(13), getString(8));
    page.put(getString(25), Boolean.valueOf(true));
    this.pageDefinitions.add(page);
    
    page = new Hashtable();
    page.put(getString(29), getString(15));
    page.put(getString(32), getString(14));
    page.put(getString(13), getString(23));
    page.put(getString(25), Boolean.valueOf(false));
    this.pageDefinitions.add(page);
  }
  
  /**
   * No bounds check is made, so an index outside 0..33 throws ArrayIndexOutOfBoundsException.
   */
  private static String getString(int index)
  {
    return TEXT[index];
  }
}
