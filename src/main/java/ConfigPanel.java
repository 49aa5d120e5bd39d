import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

//panel with two header buttons and one SettingField per setting row

public class ConfigPanel extends JPanel implements FocusListener, KeyListener{

	SettingsTabs context;

	Hashtable data;
	boolean updating = true, edited = false;
	int indexA = 0, indexB = 0;

	JButton leftButton = new JButton(), rightButton = new JButton();

	SettingField[] rows;

  public ConfigPanel(SettingsTabs context){
    this.context = context;
    setLayout(null);
    try{
      buildComponents();
    }catch(Exception e){ throw new RuntimeException(e); }
  }
//======================================================================
  //set up column headers and UI components for each row

  private void buildComponents(){

    //headers
    leftButton.setBounds(context.rowHeight, 8,
	    context.tabWidths[0] - 1, 18);
    leftButton.setText(strings[5]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);

		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.background);
		leftButton.setForeground(Theme.foreground);

		this.add(leftButton, null);

		rightButton.setBounds(
			leftButton.getX() + leftButton.getWidth(), 8,
      context.tabWidths[1] - 1, 18);
    rightButton.setText(strings[4]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.background);
		rightButton.setForeground(Theme.foreground);
		this.add(rightButton, null);

		//rows
    rows = new SettingField[context.mainFrame.extraEntries.size()];
    for (int i = 0; i < context.mainFrame.extraEntries.size(); i++){
      rows[i] = new SettingField(new JFrame(), context.tabWidths);
      rows[i].setVisible(true);
      rows[i].setBounds(
        context.rowHeight, 26 + i * 17, context.totalWidth, 18);
      rows[i].textField.addFocusListener(this);
			rows[i].textField.addKeyListener(this);

			rows[i].comboBox.addActionListener(
				new ConfigPanelActionRelay(this));
			rows[i].checkBox.addActionListener(
				new ConfigPanelActionDispatcher(this));

      this.add(rows[i], null);
    }

  }

  //=====================================================================
  //fill the rows from the given values, falling back to each row's own value

	public void loadData(Hashtable data){
		updating = true;
		this.data = data;
		for (int i = 0; i < context.mainFrame.extraEntries.size(); i++){

			Hashtable row = (Hashtable) context.mainFrame.extraEntries.get(i);

			String type = UiHelper.getString(row, strings[3], ""),
				cmp = UiHelper.getString(row, strings[0], ""),
				title = UiHelper.getString(row, strings[22], "");
			Boolean defaultFlag = false;

			//look the value up by the row title, the row's value is the default;
			//a row without any value is flagged

			if (type.equals(strings[21])){
				Double od = UiHelper.getDouble(data,title,
					(Double)UiHelper.getDouble(row, strings[13],(Double)null));
				if (od != null){ row.put(strings[13], od);
				}
				else defaultFlag = true;
			}

			else if (type.equals(strings[34])){
				Integer oi = UiHelper.getInteger(data,title,
					(Integer)UiHelper.getInteger(row, strings[13],(Integer)null));
				if (oi != null){	row.put(strings[13], oi);
				}
				else defaultFlag = true;
			}

			else if (type.equals(strings[31])){
				String os = UiHelper.getString(data,title,
					UiHelper.getString(row, strings[13],(String)null));
				if (os != null){  row.put(strings[13], os);
				}
				else defaultFlag = true;
			}

			else if (type.equals(strings[9])){
				Boolean ob = UiHelper.getBoolean(data,title,
					(Boolean)UiHelper.getBoolean(row, strings[13],(Boolean)null));
				if (ob != null){ row.put(strings[13], ob);
				}
				else defaultFlag = true;
			}

			//load the data from the hashtable; flagged or untitled rows stay empty
			//and stop listening to their text field
			rows[i].loading = true;
			if (defaultFlag || title.equals(strings[19]) || title.equals("")){
				rows[i].loadSettings(new Hashtable());
				rows[i].textField.removeFocusListener(this);
				rows[i].textField.removeKeyListener(this);
			} else rows[i].loadSettings(row);

			//name the input component after the row title
			if (cmp.equals(strings[8]))
				rows[i].textField.setName(title);
			else if (cmp.equals(strings[7]))
				rows[i].comboBox.setName(title);
			else if (cmp.equals(strings[26]))
				rows[i].checkBox.setName(title);

      //remember the two rows whose lists are checked against each other
			if (title.equalsIgnoreCase(strings[16]))
				indexA = i;
			else if (title.equalsIgnoreCase(strings[12]))
				indexB = i;

			rows[i].loading = false;
		}
		updating = false;
	}

  //store the rows' settings and collect their values by key

  public void saveData(Hashtable values){
    if (values == null) values = new Hashtable();
		for (int i = 0; i < rows.length; i++){
			rows[i].saveSettings(
        (Hashtable) context.mainFrame.extraEntries.get(i));

			Hashtable row = (Hashtable) context.mainFrame.extraEntries.get(i);

      //get type and key of the current setting item
			String type = UiHelper.getString(row, strings[23], ""),
					cmp = UiHelper.getString(row, strings[24], "");

			if (type.equals(strings[2])){
				Double od = UiHelper.getDouble(
          row, strings[20], (Double)null);
				if (od == null) continue;
				values.put(cmp, od);
			}
			else if (type.equals(strings[15])){
				Integer oi = UiHelper.getInteger(row, strings[13], (Integer)null);
				if (oi == null) continue;
				values.put(cmp, oi);
			}
			else if (type.equals(strings[32])){
				String os = UiHelper.getString(row, strings[13], (String)null);
				if (os == null) continue;
				values.put(cmp, os);
			}
			else if (type.equals(strings[6])){
				Boolean ob = UiHelper.getBoolean(row, strings[13], (Boolean)null);
				if (ob == null) continue;
				values.put(cmp, ob);
			}
		}
  }

	private void finishEditing(){
		context.mainFrame.refresh(false);
		edited = false;
	}

  //=====================================================================
  //select all as a text enters editing mode

  public void focusGained(FocusEvent e){
    try{
      JTextField textField = (JTextField) e.getSource();
      if (textField.isEnabled())
        textField.selectAll();
    }catch(Exception ep){}
  }
  public void focusLost(FocusEvent e){}

  //press enter to finish editing
	//=====================================================================

  public void keyPressed(KeyEvent e){
		edited = true;
    if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
		boolean defaultFlag = true; //true: accept the entry and finish editing
		JTextField textField = null;
    try{
      textField = (JTextField) e.getSource();
    }catch(Exception et){}
    if (textField == null) return;
		String name = textField.getName(), text = textField.getText();
    Integer value;
		//case #1: the two point lists, checked against each other
		if (name.equalsIgnoreCase(strings[17]) ||
				name.equalsIgnoreCase(strings[11])){
			String errorStr = findError();
			if (errorStr != null){
				rows[indexA].textField.setBackground(Color.RED);
				rows[indexB].textField.setBackground(Color.RED);
				rows[indexA].textField.setToolTipText(errorStr);
				rows[indexB].textField.setToolTipText(errorStr);
				return;
			}
		}
		//case #2: odd count, clamped to the allowed range
		else if (name.equalsIgnoreCase(strings[25])){
			try{
        value = Integer.valueOf(text);
        if (Units.isEven(value)) value = value + 1;
        if (value < WaveformSettings.mode)
          textField.setText(String.valueOf(WaveformSettings.mode));
        else if (value > WaveformSettings.code)
          textField.setText(String.valueOf(WaveformSettings.code));
			}catch(Exception et){
        textField.setText(String.valueOf(context.mainFrame.defaults.count));
			}
    }
    //case #3: angle, 0~359
    else if (name.equalsIgnoreCase(strings[28])){
			try{
        value = Integer.valueOf(text);
        if (!(value >= 0 && value < 360))
          textField.setText(String.valueOf(0));
			}catch(Exception et){
        textField.setText(String.valueOf(context.mainFrame.defaults.angle));
			}
    }
    //case #4: any other field
    else if (!UiHelper.isNumber(text)){
      defaultFlag = false;
		}
		//finish up, restore the bg color
		if (defaultFlag){
			textField.setBackground(Color.WHITE);
			textField.setToolTipText("");
			finishEditing();
		}
		else{
			textField.setBackground(Color.RED);
		}
	}

	private String findError(){ //returns null when both lists are fine
		try{
			String[] valuesB = rows[indexB].textField.getText().split("");
			String[] valuesA = rows[indexA].textField.getText().split("");

			if (valuesB.length != valuesA.length)
				return strings[10];
			if (valuesA.length < 3)
				return strings[30];
			double[] v = new double[valuesA.length];
			for (int i = 0; i < valuesA.length; i++){
				String msg = String.valueOf(i + 1);
				if (!UiHelper.isNumber(valuesA[i]))
					return strings[18] + msg + strings[33];
				if (!UiHelper.isNumber(valuesB[i]))
					return strings[14] + msg + strings[27];

				v[i] = Double.valueOf(valuesA[i]);
				if (i == 0 && v[i] != 0) //first
					return strings[29];
				if (i == valuesA.length - 1 && v[i] != 0) //last
					return strings[29];
			}
		} catch(Exception et){
			return strings[1];
		}
		return null;
	}

	public void keyReleased(KeyEvent e){
		if (e.getKeyCode() != KeyEvent.VK_ENTER) return;
		((JTextField)e.getSource()).selectAll();
	}

	public void keyTyped(KeyEvent e){
		if (String.valueOf(e.getKeyChar()).equals("\n")) return;
		edited = true;
		((JTextField)e.getSource()).setBackground(Color.YELLOW);

	}

	void handleAction(ActionEvent e){
		if (updating) return;
		finishEditing();
	}

	//string table, decoded once when the class is loaded
	private static final String[] strings;

	static {
		String[] decoded = new String[35];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		char partLength = '\u000b';
		int position = -1;
		int key = 126;
		boolean lastBlob = false;
		while (true){
			position++;
			char[] chars = blob.substring(position, position + partLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7){
					case 0: mask = 54; break;
					case 1: mask = 71; break;
					case 2: mask = 13; break;
					case 3: mask = 91; break;
					case 4: mask = 79; break;
					case 5: mask = 11; break;
					default: mask = 49; break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += partLength) < blobLength){
				partLength = blob.charAt(position);
			}
			else if (!lastBlob){
				//continue with the second block
				blob = "";
				blobLength = blob.length();
				partLength = '\u0019';
				position = -1;
				key = 7;
				lastBlob = true;
			}
			else break;
		}
		strings = decoded;
	}

}
