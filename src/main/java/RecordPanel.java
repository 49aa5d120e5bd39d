import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class RecordPanel extends JPanel
{
	ImportWizardDialog model; // the model is passed via parameter

	//constant ui elements
	// Das Content-Panel nimmt die Zeilen bzw. die Tabelle auf und liegt im ScrollPanel:
	JPanel contentPanel = new JPanel();
	JScrollPane scrollPane = new JScrollPane();

	//changing ui elements
	JComboBox comboBoxes[]; // the comboboxes where the user can select the column type
	Vector selections; // per column, the combobox selection that matched a page definition

	//control variables
	public boolean valid = false;

	private static final String[] keys;

	// Entschlüsselt die Texttabelle: zwei gepackte Blöcke aus Stücken, denen jeweils ihre Länge vorangeht.
	static {
		String[] decoded = new String[17];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '+';
		int pos = -1;
		int mask = 12;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int n = 0;
			do {
				int key;
				switch (n % 7) {
					case 0: key = 33; break;
					case 1: key = 4; break;
					case 2: key = 13; break;
					case 3: key = 105; break;
					case 4: key = 119; break;
					case 5: key = 93; break;
					default: key = 22; break;
				}
				chars[n] = (char) (chars[n] ^ (mask ^ key));
				n++;
			} while (n < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock) break;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0007';
			pos = -1;
			mask = 1;
			lastBlock = true;
		}
		keys = decoded;
	}

	/**
	 * Create the RecordPanel.  All state is kept in the input ImportWizardDialog object.
	 * 
	 * @param model the ImportWizardDialog holding all the settings for the import
	 */
	public RecordPanel(ImportWizardDialog model)
	{
		this.model = model;
		this.setOpaque(false);
		this.setLayout(null);
		try
		{
			initComponents();
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	 // Initialisierung der Grafikelemente:
	private void initComponents()
	{
		//	Initialize display elements:
		scrollPane.setHorizontalScrollBarPolicy(
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));
		scrollPane.getViewport().setBackground(Color.white);
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),keys[9]));
		this.add(scrollPane, null);
	}

	 // Baut den Inhalt des Panels entsprechend dem Zustand des Modells neu auf.
	public void refresh()
	{
		// Setup the contentpanel
		scrollPane.setBounds(10, 20, this.getWidth()-20, this.getHeight()-40);
		contentPanel = new JPanel();
		contentPanel.setLayout(null);
		//set the preferred size of the contentpanel
		contentPanel.setPreferredSize(new Dimension(scrollPane.getWidth()-60, 20*model.lines.size()));
		scrollPane.getViewport().add(contentPanel, null);
		// State 0: show the raw lines
		if (model.state == 0) { buildRowLabels(); return; }
		// State 1: show the records as a table
		if (model.state == 1) layoutTable(model.pageDefinitions);
	}

	  // Übernimmt die in den Comboboxen gewählten Spalten in die Eigenschaften des Modells:
	public void collectValues()
	{
		valid = false;
		try
		{
			model.properties = null;
			selections = null;
			for (int i = 0; i < model.pageDefinitions.size(); i++)
			{
				Hashtable ht = (Hashtable) model.pageDefinitions.get(i);
				String val = AppUtils.getString(ht, keys[4], "");
				for (int j = 0; j < comboBoxes.length; j++)
				{
					String s = (String) comboBoxes[j].getSelectedItem();
					if (s.equals(val) && !s.equals(keys[8]))
					{
						if (selections == null)
						{
							selections = new Vector();
							for (int k = 0; k < comboBoxes.length; k++) selections.add(keys[5]);
						}
						selections.set(j, s);
						storeRow(ht, j);
						break;
					}
				}
			}
			if (model.properties != null)
			{
				Vector v = AppUtils.getVector(model.properties, keys[1], null);
				Vector intervals = AppUtils.getVector(model.properties, keys[6], null);
				model.page = averageInterval(intervals, v);

				Vector points = AppUtils.getVector(model.properties, keys[3], null);
				if (points == null) {
					return;
				}
				//create a time vector for the samples if none was given
				if (v == null && intervals == null) {
					Vector pts = new Vector();
					for (int i = 0; i < points.size(); i++){
						pts.add(Double.valueOf(model.page * i));
					}
					model.properties.put(keys[2], pts);
				}
				valid = true;
			}
			return;
		}
		catch (Exception ex)
		{
			valid = false;
		}
	}

	// Mittlerer Abstand aufeinanderfolgender Werte in tvect, sonst das Tausendfache
	 // des mittleren Abstands in ints, sonst ein vom Benutzer eingegebener positiver Wert.
	private int averageInterval(Vector tvect, Vector ints)
	{
		int ia = 0;
		String sa = "";
		if (tvect != null)
		{
			double a = 0;
			int j = 0;
			for (int i = 1; i < tvect.size(); i++)
			{
				double val = ((Double) tvect.get(i)).doubleValue() -
					((Double) tvect.get(i - 1)).doubleValue();
				a += val;
				j++;
			}
			ia = (int) a / j;
		}
		else if (ints != null)
		{
			double a = 0;
			int j = 0;
			for (int i = 1; i < ints.size(); i++)
			{
				double val = ((Double) ints.get(i)).doubleValue() -
					((Double) ints.get(i - 1)).doubleValue();
				a += val;
				j++;
			}
			a = 1000.0 * a / (double) j;
			ia = (int) a;
		}
		else
		{
			boolean bvalid = false;
			while (bvalid == false)
			{
				MessageInputDialog pid = new MessageInputDialog(model,
					keys[13], 240, 120);
				pid.showInput(keys[0], sa);
				if (pid.okClicked)
				{
					sa = pid.getInput();
				}
				bvalid = AppUtils.isInteger(sa);
				if (bvalid)
				{
					ia = Integer.valueOf(sa).intValue();
					bvalid = ia > 0;
				}
				if (bvalid == false)
				{
					MessageInputDialog id = new MessageInputDialog(model, keys[7], 300, 90);
					id.showMessage(keys[10]);
				}
			}
		}
		return ia;
	}

	// Speichert die Werte der gewählten Spalte aller Datensätze in den Eigenschaften;
	 // der Typ der Definition bestimmt die Umwandlung der Werte:
	private void storeRow(Hashtable ht, int cb)
	{
		String table = AppUtils.getString(ht, keys[16],"");
		String getData = AppUtils.getString(ht, keys[14],"");
		Vector v = new Vector();
		for (int i = 0; i < model.records.size(); i ++)
		{
			Object ob = model.records.get(i);
			String s = ((String[]) ob)[cb];
			if (getData.equals(keys[12]))
			{
				try
				{
					v.add(Double.valueOf(s));
				}
				catch (Exception ex)
				{
					v.add(s);
				}
			}
			else if (getData.equals(keys[11]))
			{
				try
				{
					v.add(Integer.valueOf(s));
				}
				catch (Exception ex)
				{
					v.add(s);
				}
			}
			else
			{
				v.add(s);
			}
		}
			if (model.properties == null)
			{
				model.properties = new Hashtable();
			}
			model.properties.put(table, v);
	}

	// Anzeige der Zeilen aus der Datei
	public void buildRowLabels()
	{
		if (model.lines != null)
		{
			JLabel counters[] = new JLabel[model.lines.size()];
			JLabel labels[] = new JLabel[model.lines.size()];
			int row = 0; // position of the next shown row
			for (int i = 0; i < model.lines.size(); i++)
			{
				if (i+1 < model.pageIndex.intValue()
					&& model.state != 0) continue;

				//the label for the row counters
				counters[i] = new JLabel(String.valueOf(i+1));
				//the labels for the row contents
				String s = (String) model.lines.get(i);
				s = AppUtils.applyReplacements(s);
				labels[i] = new JLabel(s);

				counters[i].setBorder(BorderFactory.createLineBorder(Color.GRAY));
				counters[i].setVerticalAlignment(SwingConstants.BOTTOM);
				counters[i].setHorizontalAlignment(SwingConstants.CENTER);
				counters[i].setBounds(0, row*17+1, 18, 18);
				labels[i].setBounds(20, row*17+1, scrollPane.getWidth()-40, 18);

				counters[i].setOpaque(true);
				labels[i].setOpaque(true);
				if (model.state != 0)
				{
					counters[i].setBackground(Color.WHITE);
					labels[i].setBackground(Color.WHITE);
				}
				else if (i+1 < model.pageIndex.intValue())
				{
					counters[i].setBackground(Color.LIGHT_GRAY);
					labels[i].setBackground(Color.LIGHT_GRAY);
				}
				else
				{
					counters[i].setBackground(Color.WHITE);
					labels[i].setBackground(Color.WHITE);
				}

				contentPanel.add(counters[i], null);
				contentPanel.add(labels[i], null);
				row++;
			}
		}
	}

	// Stellt die Datensätze in Tabellenform dar, bei gegebenen Definitionen
	 // mit einer Zeile Comboboxen zur Spaltenauswahl darüber:
	public void layoutTable(Vector combobox)
	{
		if (model.records != null)
		{
			int off = 0;
			int ncols = ((String[]) model.records.get(0)).length;
			int width[] = computeColumnWidths(ncols);
			
			if (combobox != null)
			{
				createComboBoxes(combobox, width);
				off = 20;
			}
			
			for (int i = 0; i < model.records.size(); i++)
			{
				JLabel labels[] = new JLabel[ncols];
				
				String[] s = (String[]) model.records.get(i);
				
				int x = 0;
				for (int j = 0; j < ncols; j++)
				{
					labels[j] = new JLabel(s[j]);

					labels[j].setBorder(BorderFactory.createLineBorder(Color.GRAY));
					labels[j].setBounds(x, off+i*17, width[j], 18);
					labels[j].setOpaque(true);
					labels[j].setBackground(Color.WHITE);

					contentPanel.add(labels[j], null);
					x += width[j];
				}
			}
		}
	}

	// Verteilt die verfügbare Breite anteilig zur längsten Eintragslänge je Spalte;
	 // schlägt das fehl, erhalten alle Spalten die gleiche Breite:
	private int[] computeColumnWidths(int cols)
	{
		int[] ints = new int[cols];
		
		//the available width of the table
		int total = scrollPane.getWidth() - 20;
		
		try {
			//determine the longest entry of each column
			for (int i = 0; i < model.records.size(); i++)
			{
				String[] s = (String[]) model.records.get(i);
					
				for (int j = 0; j < s.length; j++)
				{
					if (s[j].length() > ints[j])
					{
						ints[j] = s[j].length();
					}
				}
			}

			//determine the sum of the width specifiers
			int tot2 = 0;
			for (int i = 0; i < ints.length; i++)
			{
				tot2 += ints[i];
			}

			//compute the total pixel width for each column
			for (int i = 0; i < ints.length; i++)
			{
				ints[i] = total * ints[i] / tot2;
			}
			return ints;
		} catch (Exception ex) {
			for (int i = 0; i < ints.length; i++) { ints[i] = total / cols; }
		}

		return ints;
	}

	// Erstellt je Spalte eine Combobox mit den Namen der Definitionen;
	 // vorhandene Auswahlen werden wieder gesetzt:
	private void createComboBoxes(Vector comb, int[] widths)
	{
		//dynamically build the combobox items
		comboBoxes = new JComboBox[widths.length];
		Vector names = new Vector();
		for (int i = 0; i < comb.size(); i++)
		{
			Hashtable h = (Hashtable) comb.get(i);
			String s = AppUtils.getString(h, keys[15], null);
			if (s != null) names.add(s);
		}
		int x = 0;
		for (int i = 0; i < comboBoxes.length; i++)
		{
			comboBoxes[i] = new JComboBox();
			for (int j = 0; j < names.size(); j++)
			{
				comboBoxes[i].addItem(names.get(j));
			}
				
			String s = keys[5];
			if (selections != null)
			{
				s = (String) selections.get(i);
			}
			comboBoxes[i].setSelectedItem(s);
			
			//arrange on the contentPanel
			comboBoxes[i].setBounds(x ,0, widths[i], 18);
			x += widths[i];
			contentPanel.add(comboBoxes[i],null);
		}
	}
}
