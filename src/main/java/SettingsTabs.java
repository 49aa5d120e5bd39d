/*
 * Builds a tabbed settings editor whose five sub-panels all read from and write into one shared
 * Hashtable. loadSettings picks the tab whose WaveformSettings.keys entry matches the stored name,
 * then hands the table to every panel. On a user tab switch, stateChanged first calls
 * collectSettings while selectedTab still names the tab being left, so that panel's values are
 * saved. It then records the new tab, reloads every panel and refreshes the owning dialog. The
 * suppressEvents flag stops programmatic selection changes from re-entering stateChanged, and tab
 * 4 is enabled only while AppConfig.isCacheLoaded() is true.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SettingsTabs extends JPanel implements ChangeListener
{
	public OptionsDialog2 mainFrame;

	Hashtable settings;

	BorderLayout layout = new BorderLayout();

	/**
	 * Starts true, so any tab changes before the first loadSettings call are ignored; loadSettings
	 * clears it only as its last step.
	 */
	public boolean suppressEvents = true;

	JTabbedPane tabs = new JTabbedPane();

	/**
	 * initUi sums these into totalWidth, giving 100 + 260 = 360.
	 */
	public int[] tabWidths =
		{
			100,
			260 };

	public int totalWidth;

	public int rowHeight;

	private SettingsPanel3 generalPanel;

	private SettingsPanel2 viewPanel;

	private ParameterPanel2 filterPanel;

	private ConfigPanel colorPanel;

	public SettingsPanel advancedPanel;

	/**
	 * Indexes both the tabs and WaveformSettings.keys. During stateChanged it still holds the
	 * previous tab until it is reassigned, which is how collectSettings knows which panel to read.
	 */
	int selectedTab = 0;

	private static final String[] strings;

	// Decodes the string table used by this class.
	static
	{
		String[] decoded = new String[11];
		int count = 0;
		String source = "";
		int length = source.length();
		int segmentLength = 16;
		int pos = -1;
		int key = 120;
		boolean secondPass = false;
		while (true)
		{
			pos++;
			char[] chars = source.substring(pos, pos + segmentLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
				case 0:
					mask = 73;
					break;
				case 1:
					mask = 36;
					break;
				case 2:
					mask = 85;
					break;
				case 3:
					mask = 77;
					break;
				case 4:
					mask = 22;
					break;
				case 5:
					mask = 69;
					break;
				default:
					mask = 11;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += segmentLength;
			if (pos < length)
			{
				segmentLength = source.charAt(pos);
				continue;
			}
			if (secondPass)
				break;
			source = "";
			length = source.length();
			segmentLength = 8;
			pos = -1;
			key = 36;
			secondPass = true;
		}
		strings = decoded;
	}

	/**
	 * Exceptions from initUi are printed, not rethrown, so a failed setup can leave a partly built
	 * component.
	 */
	public SettingsTabs(OptionsDialog2 mainFrame)
	{
		this.mainFrame = mainFrame;
		try
		{
			initUi();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initUi() throws Exception
	{
		setLayout(layout);

		setBorder(BorderFactory.createLineBorder(Color.gray));

		totalWidth = 0;

		for (int i = 0; i < tabWidths.length; i++)
		{
			totalWidth += tabWidths[i];
		}

		rowHeight = 10;

		this.generalPanel = new SettingsPanel3(this);
		this.viewPanel = new SettingsPanel2(this);
		this.filterPanel = new ParameterPanel2(this);
		this.colorPanel = new ConfigPanel(this);
		this.advancedPanel = new SettingsPanel(this);

		// This order fixes the indexes 0 to 4 that collectSettings branches on and that the cache
		// checks use for the advanced panel.
		tabs.addTab(strings[2], generalPanel);
		tabs.addTab(strings[5], viewPanel);

		tabs.addTab(strings[7], filterPanel);
		tabs.addTab(strings[3], colorPanel);
		tabs.addTab(strings[6], advancedPanel);

		tabs.addChangeListener(this);
		this.add(tabs, strings[1]);

	} // end init ui.

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (suppressEvents)
			return;

		if (e.getSource() != tabs)
			return;

		// Runs before selectedTab is updated, so the values come from the panel the user just
		// left.
		settings = collectSettings();

		String errorMessage = null;

		if (errorMessage != null)
		{

			MessageDialog mess = new MessageDialog(this.mainFrame, strings[4], 340, 120);

			mess.showMessage(strings[0] + errorMessage);

			suppressEvents = true;
			tabs.setSelectedIndex(selectedTab);
			suppressEvents = false;
			return;
		}

		// Stores the new index and its key name, then reloads all panels from the updated table.
		selectedTab = tabs.getSelectedIndex();
		settings.put(strings[9], WaveformSettings.keys[selectedTab]);
		loadSettings(this.settings);

		this.mainFrame.refresh(false);
		this.mainFrame.flagged = true;

	}

	/**
	 * Suppresses tab events for the whole load, because setSelectedIndex below would otherwise
	 * re-enter stateChanged.
	 */
	public void loadSettings(Hashtable settings)
	{

		suppressEvents = true;

		if (settings == null)
			this.settings = new Hashtable();
		this.settings = settings;

		// A null argument ends up here, so the model's table, passed through
		// UiHelper.copyHashtable, is used instead.
		if (this.settings == null)
		{
			this.settings = (Hashtable) UiHelper.copyHashtable(mainFrame.model.toHashtable());
		}

		// Matching ignores case, and a match rewrites the name with the key's own spelling. A name
		// that matches no key keeps tab 0 selected and is written back unchanged.
		String selName = UiHelper.getString(this.settings, strings[9], null);
		selectedTab = 0;
		if (selName == null)
		{
			selName = WaveformSettings.keys[0];

		}
		else
		{
			for (int i = 0; i < WaveformSettings.keys.length; i++)
			{
				if (WaveformSettings.keys[i].equalsIgnoreCase(selName))
				{
					selectedTab = i;
					selName = WaveformSettings.keys[i];
					break;
				}
			}
		}

		this.settings.put(strings[9], selName);

		tabs.setSelectedIndex(selectedTab);

		boolean cacheLoaded = AppConfig.isCacheLoaded();

		// Without a loaded cache, tab 4 cannot stay selected, so the stored name is replaced with
		// strings[8] and the selection falls back to tab 0.
		if (!cacheLoaded)
		{
			tabs.setEnabledAt(4, false);
			if (selectedTab == 4)
			{
				this.settings.put(strings[9], strings[8]);
				suppressEvents = true;
				tabs.setSelectedIndex(0);
				suppressEvents = false;
				selectedTab = 0;
			}
		}
		tabs.setEnabledAt(4, cacheLoaded);

		// Every panel receives the same table, whichever tab is selected.
		generalPanel.applySettings(this.settings);
		viewPanel.loadValues(this.settings);
		filterPanel.populate(this.settings);
		colorPanel.loadData(this.settings);
		advancedPanel.loadValues(this.settings);

		this.suppressEvents = false;
	} // end load settings

	/**
	 * Lazily creates the table and writes the current tab name under strings[10]. Only the
	 * selected tab's panel then adds its values. An index outside 0 to 4 returns the table with
	 * just the name added.
	 */
	public Hashtable collectSettings()
	{

		if (this.settings == null)
			settings = new Hashtable();

		String settingsName = WaveformSettings.keys[this.selectedTab];

		settings.put(strings[10], settingsName);

		if (selectedTab == 0)
		{
			this.generalPanel.collectSettings(this.settings);

			return settings;

		}

		if (selectedTab == 1)
		{
			this.viewPanel.storeValues(this.settings);
			return this.settings;
		}

		if (selectedTab == 2)
		{
			this.filterPanel.collect(this.settings);
			return this.settings;
		}

		if (selectedTab == 3)
		{
			this.colorPanel.saveData(this.settings);
			return this.settings;
		}

		if (selectedTab == 4)
		{
			this.advancedPanel.collectValues(this.settings);
			return this.settings;

		}

		return settings;
	}

	/**
	 * Re-checks the cache state after it may have changed. When tab 4 is showing, it either
	 * reloads that panel or switches to tab 0 without firing stateChanged.
	 */
	public void refreshAdvancedTab()
	{
		tabs.setEnabledAt(4, AppConfig.isCacheLoaded());

		if (this.selectedTab == 4)
		{
			if (AppConfig.isCacheLoaded())
			{
				advancedPanel.loadValues(settings);
			}
			else
			{
				this.settings.put(strings[9], strings[8]);
				this.suppressEvents = true;
				this.selectedTab = 0;
				this.tabs.setSelectedIndex(0);
				this.suppressEvents = false;
			}
		}

	}

}
