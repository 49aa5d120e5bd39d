/*
 * Builds a settings panel with a save and a reset button above one row editor per lead entry of
 * the owner's main frame, all placed by absolute bounds. applySettings copies values from a
 * settings table into each lead entry, falling back to the entry's own value, and then loads the
 * rows. collectSettings goes the other way: each row writes into its entry, and typed values are
 * copied out by key. Text fields report focus and key events back to the panel, which selects
 * text, tints edits yellow and, on Enter, clamps or checks the value by the field's name. Labels,
 * lookup keys and type tags all come from a string table filled in a static initializer.
 */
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

@SuppressWarnings({ "rawtypes", "unused", "unchecked", "serial" })
public class SettingsPanel3 extends JPanel implements FocusListener, KeyListener
{
	SettingsTabs owner;
	Hashtable values;
	// True from construction until the end of the first applySettings, and again during each later
	// apply; onButtonClick does nothing while it is set.
	boolean ready;
	// Set by key activity in a text field and cleared when markClean or onButtonClick runs.
	boolean dirty;
	JButton saveButton;
	JButton resetButton;
	// One row per lead entry, matched by index, so applySettings and collectSettings assume the
	// entry list keeps the size it had when the panel was built.
	SettingField[] frames;
	
	public SettingsPanel3(SettingsTabs tabs) 
	{
		saveButton = new JButton();
	    resetButton = new JButton();
		ready = true;
		dirty = false;
		owner = tabs;
		// With no layout manager, every child must get explicit bounds, which buildControls
		// supplies.
		setLayout(null);
		try {  buildControls();  } catch (Exception e) { throw new RuntimeException(e); }
	}
	private void buildControls()
	{ 
		saveButton.setBounds(owner.rowHeight, 8, owner.tabWidths[0]-1, 18);
		saveButton.setText(strings[0]);
		saveButton.setFocusable(false);
		saveButton.setDefaultCapable(false);
		saveButton.setContentAreaFilled(false);
		saveButton.setOpaque(true);
		saveButton.setBorder(BorderFactory.createRaisedBevelBorder());
		saveButton.setBackground(Theme.buttonBackground);
		saveButton.setForeground(Theme.buttonForeground);
		// Add the button
		add(saveButton, null);
		// Reset sits flush right of save, and each button is one pixel narrower than its tab
		// width.
		resetButton.setBounds(saveButton.getX()+saveButton.getWidth(), 8, owner.tabWidths[1]-1, 18);
		resetButton.setText(strings[11]);
		resetButton.setFocusable(false);
		resetButton.setDefaultCapable(false);
		resetButton.setContentAreaFilled(false);
		resetButton.setOpaque(true);
		resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
		resetButton.setBackground(Theme.buttonBackground);
		resetButton.setForeground(Theme.buttonForeground);
		// Add the button
		add(resetButton, null);
 
		frames = new SettingField[owner.mainFrame.leadEntries.size()];
		for(int i=0; i<owner.mainFrame.leadEntries.size(); ++i)
		{
			frames[i] = new SettingField(new JFrame(), owner.tabWidths);
			frames[i].setVisible(true);
			// Rows start below the buttons and step 17 pixels while being 18 tall, so neighbours
			// share a border line; row 2, for example, starts at 26+34 = 60.
			frames[i].setBounds(owner.rowHeight, 26+(17*i),owner.totalWidth, 18);
			frames[i].textField.addFocusListener(this);
			frames[i].textField.addKeyListener(this);
			frames[i].comboBox.addActionListener(new SettingsPanel3ActionRelay(this));
			frames[i].checkBox.addActionListener(new SettingsPanel3ActionDispatcher(this));
			add(frames[i],null);
		}
	}
	public void applySettings(Hashtable settings)
	{
		ready = true;
		values = settings;
		for(int i=0; i<owner.mainFrame.leadEntries.size(); ++i)
		{
			Hashtable f = (Hashtable)owner.mainFrame.leadEntries.get(i);
			String keyType = UiHelper.getString(f, strings[17], "");
			String elemType = UiHelper.getString(f, strings[2], "");
			String key = UiHelper.getString(f, strings[1], "");
			boolean missing = false;
			if(keyType.equals(strings[20]))
			{
				Double defaultDouble = UiHelper.getDouble(f, strings[3], (Double)null);
				// The value found in settings under the entry's key wins, otherwise the fallback
				// from the entry is kept; only when both are absent is the row treated as missing.
				Double newDouble = UiHelper.getDouble(settings, key, defaultDouble);
				if(newDouble!=null)
					f.put(strings[21], newDouble);
				else
					missing = true;
			}
			else if(keyType.equals(strings[19]))
			{
				Integer defaultInt = UiHelper.getInteger(f, strings[21], (Integer)null);
				Integer newInt = UiHelper.getInteger(settings, key, defaultInt);
				if(newInt!=null)
					f.put(strings[21], newInt);
				else
					missing = true;
			}
			else if(keyType.equals(strings[23]))
			{
				String defaultString1 = UiHelper.getString(f, strings[21], null);
				String newString = UiHelper.getString(settings, key, defaultString1);
				if(newString!=null)
					f.put(strings[21], newString);
				else
					missing = true;
			}
			else if(keyType.equals(strings[9]))
			{
				Boolean defaultBoolean1 = UiHelper.getBoolean(f, strings[21], (Boolean)null);
				Boolean newBoolean = UiHelper.getBoolean(settings, key, defaultBoolean1);
				if(newBoolean!=null)
					f.put(strings[21], newBoolean);
				else
					missing = true;
			}
			frames[i].loading = true;
			if(missing||(key.equals(strings[12])||key.equals("")))
			{
				// Field without a value: cleared and no longer reacts to focus or typing
				frames[i].loadSettings(new Hashtable());
				// A later applySettings call does not add these listeners back.
				frames[i].textField.removeFocusListener(this);
				frames[i].textField.removeKeyListener(this);
			}
			else
			{
				frames[i].loadSettings(f);
			}
			// Naming the control after its settings key lets keyPressed choose the validation rule
			// from getName.
			if(elemType.equals(strings[15]))
			    frames[i].textField.setName(key);
			else if(elemType.equals(strings[18]))
			    frames[i].comboBox.setName(key);
			else if(elemType.equals(strings[5]))
				frames[i].checkBox.setName(key);
		}
		// The flag is cleared only after every row is loaded, so onButtonClick stays inert
		// throughout loading.
		ready=false;
	}
	public void collectSettings(Hashtable settings)
	{
		Hashtable f;
		if(settings == null) 
			settings = new Hashtable();
		for(int i=0; i<frames.length; ++i)
		{
			// The row first writes its current control state into its entry, so the value read
			// below reflects the on-screen edit.
			frames[i].saveSettings((Hashtable)owner.mainFrame.leadEntries.get(i));
			f = (Hashtable)owner.mainFrame.leadEntries.get(i);
			String keyType = UiHelper.getString(f, strings[10], "");
			String key = UiHelper.getString(f, strings[4], "");
			if(keyType.equals(strings[6]))
			{
				Double value = UiHelper.getDouble(f, strings[21], (Double)null);
				// Rows without a value are skipped, leaving any existing key in settings
				// unchanged.
				if(value==null) 
					continue;
				settings.put(key, value);
			}
			else if(keyType.equals(strings[16]))
			{
				Integer value = UiHelper.getInteger(f, strings[21], (Integer)null);
				if(value==null) 
					continue;
				settings.put(key, value);
			}
			else if(keyType.equals(strings[8]))
			{
				String value = UiHelper.getString(f, strings[21], (String)null);
				if(value==null) 
					continue;
				settings.put(key, value);
			}
			else if(keyType.equals(strings[13]))
			{
				Boolean value = UiHelper.getBoolean(f, strings[21], (Boolean)null);
				if(value!=null)
					settings.put(key, value);
			}
		}
	}
	// Asks the main frame to refresh, passing false, and clears the pending-edit mark.
	private void markClean()
	{
		owner.mainFrame.refresh(false);
		dirty = false;
	}
	public void focusGained(FocusEvent e) 
	{
		// A source that is not a text field makes the cast fail, and the event is then silently
		// ignored.
		try {  
			JTextField txt = (JTextField)e.getSource();
			if(txt.isEnabled())
				txt.selectAll();
		} catch (Exception ex) {  }
	}
	public void focusLost(FocusEvent e) {}
	public void keyPressed(KeyEvent e) 
	{
		dirty=true;
		if(e.getKeyCode()==KeyEvent.VK_ENTER)
		{
			JTextField txt=null;
			try { txt = (JTextField)e.getSource(); } catch (Exception ex) {  }
			if(txt==null)
				return;
			String key = txt.getName();
			String value = txt.getText();
			boolean isValid=true;
			// Whole number limited to 1..301: "0" becomes 1, "500" becomes 301, and unparsable
			// text is replaced by the default level formatted with no decimals.
			if(key.equalsIgnoreCase(strings[14]))
			{
				try {  
					Integer nvalue = Integer.valueOf(value);
				    if(nvalue<1)
				    	txt.setText(String.valueOf(1));
				    else
					if(nvalue>301)
				    	txt.setText(String.valueOf(301));
	      		} 
				catch (Exception ex) 
				{
					txt.setText(UiHelper.formatDouble(owner.mainFrame.defaults.level,0));
				}
			}
			else if(!key.equalsIgnoreCase(strings[7]))
			{
				if(key.equalsIgnoreCase(strings[24]))
				{
					try {  
						// Angles outside 0..359, such as 360 or -5, are reset to 0; unparsable
						// text takes the default angle.
						Integer deg = Integer.valueOf(value);
					    if(deg<0 || deg>=360)
					    	txt.setText(String.valueOf(0));
		      		} 
					catch (Exception ex) { txt.setText(String.valueOf(owner.mainFrame.defaults.angle)); }
				}
				else
				{
					// All remaining fields only have to be decimal, and this is the only path that
					// can mark a value invalid, painting it red and skipping markClean.
					if(!UiHelper.isDecimal(value))
						isValid=false;
				}
			}
			else
			{
				try {  
					Integer samples = Integer.valueOf(value);
			        // An even count is raised by one before the bounds check, so 4 is compared as
			        // 5; the text itself changes only when a bound is crossed or parsing fails.
			        if(Units.isEven(samples)) samples++;
				    if(samples<WaveformSettings.mode)
			        	txt.setText(String.valueOf(WaveformSettings.mode));
				    else
				    if(samples>WaveformSettings.code)
				    	txt.setText(String.valueOf(WaveformSettings.code));
		      	} 
				catch (Exception ex) { txt.setText(String.valueOf(owner.mainFrame.defaults.count)); }
			}
			if(isValid)
			{
				 // Accepted values lose the yellow typing tint and any tooltip.
				 txt.setBackground(Color.WHITE);
				 txt.setToolTipText("");
				 markClean();
			 } 
			 else 
				 txt.setBackground(Color.RED);
	    }
	}
	public void keyReleased(KeyEvent e)
	{
		// Selecting everything after Enter lets the next keystroke replace the confirmed value.
		if(e.getKeyCode()==KeyEvent.VK_ENTER) ((JTextField)e.getSource()).selectAll();
	}
	public void keyTyped(KeyEvent e) 
	{  
		// Enter is left out so that confirming a value does not tint it yellow again.
		if(String.valueOf(e.getKeyChar()).equals("\n")) return;
		dirty=true;
		((JTextField)e.getSource()).setBackground(Color.YELLOW);
	}
	void onButtonClick(ActionEvent e) 
	{
		// Ignored while ready is set, that is before and during applySettings.
		if(ready)
			return;
		System.out.println(strings[22]);
		owner.mainFrame.refresh(false);
		dirty=false;
	}

	private static final String[] strings;
	// Decodes the string table
	static
	{
		// Room for 25 entries, filled in order from two runs of packed data, each with its own key
		// and first chunk length.
		String[] decoded = new String[25];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = 8;
		int pos = -1;
		int key = 52;
		boolean secondPart = false;
		while(true)
		{
			pos++;
			// Each chunk is chunkLength characters starting after the previous chunk; the
			// character right after a chunk gives the next chunk's length.
			char[] arr = data.substring(pos, pos+chunkLength).toCharArray();
			int k = 0;
			do
			{
				int mask;
				// Every character is XORed with key XOR a mask that cycles with period 7 over its
				// position in the chunk.
				switch(k%7)
				{
					case 0: mask=95; break;
					case 1: mask=89; break;
					case 2: mask=86; break;
					case 3: mask=56; break;
					case 4: mask=74; break;
					case 5: mask=30; break;
					default: mask=113; break;
				}
				arr[k] = (char) (arr[k] ^ (key ^ mask));
				k++;
			} while(k<arr.length);
			decoded[count++] = new String(arr).intern();
			if((pos+=chunkLength)<dataLength)
			{
				chunkLength = data.charAt(pos);
				continue;
			}
			// Once the first run is used up, the loop restarts on the second run with a new key
			// and first length, and after the second run it stops.
			if(secondPart)
				break;
			secondPart = true;
			data = "";
			dataLength = "".length();
			chunkLength = 6;
			pos = -1;
			key = 79;
		}
		strings = decoded;
	}

}
