import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

public class MainWindow extends JFrame {
    public MainWindow() {
        watchdog = new SplashWindow(this, SPLASH_TIMEOUT_MS);

        pendingTracks = null;
        pendingLists = null;
        pendingFilters = null;
        dividerLocation = DEFAULT_DIVIDER_LOCATION;
        viewSettings = new ParamStore();
        playlistStore = new ProjectSettings();
        viewMode = MODE_UNSET;
        settingsBag = new PvtCorrelation();
        modelSync = new ModelSync();
        playback = new GameSettings();
        volumeControl = new VolumeControl();
        visualizer = new Settings();
        try { initLayout(); }
        catch (Exception e) {
            new MessageInputDialog(this, strings[58], 300, 120).
                showMessage(strings[31] + AppConfig.title +
                strings[64]);
            System.exit(0);
        }
    }

    private static final int DEFAULT_DIVIDER_LOCATION = 140;
    private static final int MODE_UNSET = 0;
    private static final int MIN_SCREEN_WIDTH = 1000;
    private static final int PANEL_HEIGHT = 200;
    private static final int BOTTOM_SPLIT_HEIGHT = 180;
    private static final int SPLASH_TIMEOUT_MS = 40000;

    SplashWindow watchdog;
    Hashtable pendingTracks;
    Hashtable pendingLists;
    Hashtable pendingFilters;
    JSplitPane splitPane;
    int dividerLocation;
    JPanel contentPanel;
    public ParamStore viewSettings;
    public ProjectSettings playlistStore;
    public MaterialLibrary historyStore;
    public Arm trackList;
    public FilterList filterList;
    public ParameterSettings trackFilter;
    public SignalSettings sortOrder;
    public int viewMode;
    PvtCorrelation settingsBag;
    public ModelSync modelSync;
    public Flags menuBar;
    MainPanel statusBar;
    ModePanel toolBar;
    BrowserPanel topPanel;
    public LayerPanel sidePanel;
    BottomPanel bottomPanel;
    public SearchPanel searchPanel;
    SeriesChartPanel listPanel;
    public GameSettings playback;
    public TrackSet browser;
    public LibraryView libraryView;
    public VolumeControl volumeControl;
    public ModelRunner queueView;
    public ScalePanel equalizerView;
    public Settings visualizer;
    public Metrics historyView;
    public ToolbarPanel playlistView;

    private static final String strings[];
    // Decodes the string table: two blocks of length-prefixed, XOR-masked segments.
    static {
        String as[] = new String[75];
        int j = 0;
        String s = "" ;
        int k = s.length();
        char c = '\t';
        int i = -1;
        int base = 90;
        boolean secondBlock = false;
        do {
            i++;
            char[] chars = s.substring(i, i + c).toCharArray();
            for (int n = 0; n < chars.length; n++) {
                int key;
                switch (n % 7) {
                    case 0: key = 119; break;
                    case 1: key = 56; break;
                    case 2: key = 92; break;
                    case 3: key = 64; break;
                    case 4: key = 16; break;
                    case 5: key = 91; break;
                    default: key = 25; break;
                }
                chars[n] = (char) (chars[n] ^ (base ^ key));
            }
            as[j++] = new String(chars).intern();
            if ((i += c) < k) {
                c = s.charAt(i);
            } else if (!secondBlock) {
                s = "";
                k = s.length();
                c = '\f';
                i = -1;
                base = 121;
                secondBlock = true;
            } else {
                break;
            }
        } while (true);
        strings = as;
    }

    private void initLayout() {
        this.addWindowListener(new WindowCloseAdapter(this));
        Image app_icon = getToolkit().getImage(getClass().getResource(strings[10]));
        setIconImage(app_icon);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        getContentPane().setLayout(new BorderLayout());
                            
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch (Exception e) {}
                                
        initPaths();
        loadSettings();
        loadHistory();        
        
        historyStore = new MaterialLibrary();

        loadState();
        AppConfig.icons = new Icons();
        menuBar = new Flags(this);
        setJMenuBar(menuBar);
        // ==============
        //  TOOLBAR
        // ==============
        toolBar = new ModePanel(this);
        toolBar.setPreferredSize(new Dimension(getWidth(), 30));
        // =============
        // TOP PANEL
        // =============
        int h0 = PANEL_HEIGHT;
        int h1 = 135;
        int h2 = 175;
        int hT = h0 + Math.max(h1, h2);
        JPanel pInputs = new JPanel();
        pInputs.setLayout(new BorderLayout());
        pInputs.setPreferredSize(new Dimension(520, 540));
        JPanel pPanel = new JPanel();
        pPanel.setLayout(null);
        pPanel.setPreferredSize(new Dimension(520, hT));
        sidePanel = new LayerPanel(this);
        sidePanel.setBounds(0, 0, 520, h0);
        topPanel = new BrowserPanel(this);
        topPanel.setBounds(0, sidePanel.getY() + sidePanel.getHeight(), 230, h1);
        bottomPanel = new BottomPanel(this);
        bottomPanel.setBounds(topPanel.getX() + topPanel.getWidth(), topPanel.getY(), 230, h2);

        pPanel.add(sidePanel, null);
        pPanel.add(topPanel, null);
        pPanel.add(bottomPanel, null);

        // =============
        // BOTTOM PANEL
        // =============
        searchPanel = new SearchPanel(this);
        listPanel = new SeriesChartPanel(this);
        listPanel.setPreferredSize(new Dimension(1000, 140));
        JPanel pListPanel = new JPanel();
        pListPanel.setLayout(new BorderLayout());
        pListPanel.setPreferredSize(new Dimension(500, BOTTOM_SPLIT_HEIGHT));
        pListPanel.add(searchPanel, strings[47]);
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, listPanel, pListPanel);
        pInputs.add(pPanel, strings[8]);
        pInputs.add(splitPane, strings[49]);
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.setPreferredSize(new Dimension(MIN_SCREEN_WIDTH, MIN_SCREEN_WIDTH));
        sortOrder = new SignalSettings();
        browser = new TrackSet(this);
        libraryView = new LibraryView(this);
        queueView = new ModelRunner(this);
        equalizerView = new ScalePanel(this);
        playlistView = new ToolbarPanel(this);
        historyView = new Metrics(this);
        statusBar = new MainPanel(this);
        
        try {
            JPanel mainpanel = new JPanel();
            mainpanel.setLayout(new BorderLayout());
            mainpanel.add(pInputs, strings[38]);
            mainpanel.add(contentPanel, strings[49]);
            getContentPane().add(toolBar, strings[39]);
            getContentPane().add(mainpanel, strings[49]);
            getContentPane().add(statusBar, strings[14]);
            applyState(AppConfig.resources);
            menuBar.updateChecks();
            splitPane.setDividerLocation(dividerLocation);
            refreshView();
            setVisible(true);
            if (watchdog != null) watchdog.dispose();
        }
        catch(Exception e) { throw e; }

        validate();
    }

    private void initPaths() {                        
        try {
            String dummy = "";
            File dummy2 = new File(dummy);
            try {
                AppConfig.osName = dummy2.getCanonicalPath();
                AppConfig.osName = AppUtils.
            addTrailingSeparator(AppConfig.osName);                
                AppConfig.javaVersion = AppUtils.addTrailingSeparator(AppConfig.osName + strings[68]) + strings[9];
                if(!FileTextUtil.exists(AppConfig.javaVersion))
                    AppConfig.javaVersion = null;
            }
            catch(Exception e) { throw e; }
                                
            if(!FileTextUtil.exists(AppConfig.osName))
                AppConfig.osName = null;
        } catch(Exception e) {
            AppConfig.osName = null;
            AppConfig.javaVersion = null;
        }
                
        String temp1 = AppUtils.addTrailingSeparator(System.getProperty(strings[40]));

        try {
            AppConfig.tempDir = temp1 + strings[3] + AppConfig.dateSuffix + strings[57];
            FileTextUtil.createDirectory(AppConfig.tempDir);
        }
        catch(Exception e) { AppConfig.tempDir = null; }
    }

    private void loadSettings() {
            Hashtable hashtable = null;

        try {
            hashtable = StateFile.readTable(AppUtils.addTrailingSeparator(AppConfig.tempDir) + strings[28]);
        } catch(Exception e) { hashtable = new Hashtable(); }
        if(hashtable == null)
            hashtable = new Hashtable();

        AppConfig.workFolder = AppUtils.getString(hashtable, strings[51], System.getProperty(strings[62]));
        AppConfig.javaHome = AppUtils.getString(hashtable, strings[63], AppConfig.workFolder);
        AppConfig.exportFolder = AppUtils.getString(hashtable, strings[30], AppConfig.workFolder);
        AppConfig.classPath = AppUtils.getString(hashtable, strings[26], AppConfig.workFolder);
        AppConfig.workFolder = AppUtils.addTrailingSeparator(AppConfig.workFolder);
        AppConfig.javaHome = AppUtils.addTrailingSeparator(AppConfig.javaHome);
        AppConfig.exportFolder = AppUtils.addTrailingSeparator(AppConfig.exportFolder);
        AppConfig.classPath = AppUtils.addTrailingSeparator(AppConfig.classPath);
        Hashtable hashtable1 = AppUtils.getHashtable(hashtable, strings[29], (Hashtable)null);
        Theme.apply(hashtable1);        
        applyWindowBounds(hashtable);
        dividerLocation = AppUtils.getInteger(hashtable, strings[36], new Integer(DEFAULT_DIVIDER_LOCATION)).intValue();
    }

    public void saveSettings() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(strings[1], AppConfig.workFolder);
        hashtable.put(strings[41], AppConfig.javaHome);
        hashtable.put(strings[56], AppConfig.exportFolder);
        hashtable.put(strings[37], AppConfig.classPath);
        
        Rectangle rect = getBounds();
        try {
            hashtable.put(strings[25], "" + rect.x + " " + rect.y);
            hashtable.put(strings[22], getExtendedState());
            hashtable.put(strings[71], "" + rect.width + " " + rect.height);
            hashtable.put(strings[19], splitPane.getDividerLocation());                
            if(AppConfig.history != null)
                hashtable.put(strings[13], AppConfig.history);
        }
        catch(Exception e) {}
        
        FileWriter filewriter = null;
        try {
            String s1 = strings[65];
            SimpleDateFormat simpledateformat = new SimpleDateFormat(s1);
            Date date = new Date();
            filewriter = new FileWriter(AppUtils.addTrailingSeparator(AppConfig.tempDir)
            + strings[35]);
            BufferedWriter bufferedwriter = new BufferedWriter(filewriter);
            bufferedwriter.write(strings[5] + AppConfig.versionLabel +
            strings[74] + strings[72] + AppConfig.subtitle +
            strings[44] + simpledateformat.format(date));
            StateFile.writeTable(bufferedwriter, hashtable);
            bufferedwriter.close();
        }
        catch(IOException ioexception) { }
    }

    private void loadState() {
        AppConfig.resources = null;
        try { AppConfig.resources = StateFile.readTable(AppUtils.addTrailingSeparator(AppConfig.tempDir) + strings[66]); }
        catch(Exception e) { AppConfig.resources = new Hashtable(); }

        if(AppConfig.resources == null)
            AppConfig.resources = new Hashtable();

        if(pendingTracks != null && pendingLists != null && pendingFilters != null) {
            AppConfig.resources.put(strings[60], pendingTracks);
            AppConfig.resources.put(strings[33], pendingLists);
            AppConfig.resources.put(strings[48], pendingFilters);
            pendingTracks = null;
            pendingLists = null;
            pendingFilters = null;                
        }
        
        Theme.apply(AppConfig.resources);
    }

    private void loadHistory() {
        AppConfig.cache = null;
        try {
            AppConfig.cache = StateFile.readTable(AppUtils.addTrailingSeparator(AppConfig.tempDir) + AppConfig.cacheFileName);
            
            if (AppConfig.cache != null && AppConfig.cache.size() == 0)
                AppConfig.cache = null;
        }
        catch(Exception e) { AppConfig.cache = null; }
        
        if (AppConfig.cache == null) return;
        if (!AppConfig.cache.containsKey("")) return;
        
        AppConfig.cache.remove("");
        if (AppConfig.cache.size() == 0) AppConfig.cache = null;
    }

    private void applyState(Hashtable hashtable) {
    AppConfig.resources = hashtable;
    
    viewMode = AppUtils.getInteger(hashtable, strings[12], new Integer(0)).intValue();
    AppConfig.emptyText = AppUtils.getString(hashtable, strings[0], "");
    toolBar.syncModeSelection();
    viewSettings.lastSelection = AppUtils.getInteger(hashtable, strings[45], viewSettings.lastSelection).intValue();
    
    trackList = null;
    filterList = null;
    trackFilter = null;
    sortOrder = null;
    
    trackList = new Arm(this);
    filterList = new FilterList(this);
    trackFilter = new ParameterSettings(this);
    sortOrder = new SignalSettings();
        
        Hashtable hashtable1 = AppUtils.getHashtable(hashtable, strings[34], (Hashtable)null);
        trackFilter.loadSettings(hashtable1);
        hashtable1 = AppUtils.getHashtable(hashtable, strings[42], (Hashtable)null);
        trackList.loadState(hashtable1);
        hashtable1 = AppUtils.getHashtable(hashtable, strings[23], (Hashtable)null);
        filterList.loadState(hashtable1);
        refreshPanels();
    hashtable1 = AppUtils.getHashtable(hashtable, strings[54], (Hashtable)null);
        sortOrder.load(hashtable1);
    hashtable1 = AppUtils.getHashtable(hashtable, strings[32], (Hashtable)null);
        playlistStore.load(hashtable1);
    hashtable1 = AppUtils.getHashtable(hashtable, strings[24], (Hashtable)null);
        playback.loadState(hashtable1);
    hashtable1 = AppUtils.getHashtable(hashtable, strings[21], (Hashtable)null);
        volumeControl.loadState(hashtable1);
    hashtable1 = AppUtils.getHashtable(hashtable, strings[43], (Hashtable)null);
        visualizer.load(hashtable1);
        updateStatus();
        validate();
    }

    private void applyWindowBounds(Hashtable hashtable) {
        int i;

        try {
            GraphicsEnvironment graphicsenvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice agraphicsdevice[];
            agraphicsdevice = graphicsenvironment.getScreenDevices();
            AppConfig.colorIndex = agraphicsdevice.length;
            AppConfig.history = AppUtils.getVector(hashtable, strings[46], (Vector)null);                
            if(AppConfig.history != null) {
                Vector vector = null;
                for(int k = 0; k < AppConfig.history.size(); k++) {
                    String temp = (String)AppConfig.history.get(k);
                    File file_object = new File(temp);
                    if(file_object.exists()) {
                        if(vector == null)
                            vector = new Vector();
                        vector.add(temp);
                    }
                }
                AppConfig.history = vector;
            }
            String temp1 = strings[6];
            String temp2 = AppUtils.getString(hashtable, strings[70], temp1);
            int j;
            j = temp2.indexOf(" ");
            Integer integer = new Integer(temp2.substring(0, j));
            i = integer.intValue();
            Integer integer1 = new Integer(temp2.substring(j + 1, temp2.length()));
            int l = integer1.intValue();
            Integer mode = new Integer(0);
            mode = AppUtils.getInteger(hashtable, strings[27], mode);
            setExtendedState(mode.intValue());
               
            if(mode.intValue() != Frame.ICONIFIED) {
                Dimension dimension1 = AppUtils.getScreenSize2();
                int j1 = (dimension1.width - i) / 2;
                int i2 = (dimension1.height - l) / 2;
                temp1 = String.valueOf(j1) + " " + String.valueOf(i2);
                temp2 = AppUtils.getString(hashtable, strings[18], temp1);
                j = temp2.indexOf(" ");
                Integer integer2 = new Integer(temp2.substring(0, j));
                int k2 = integer2.intValue();
                Integer integer3 = new Integer(temp2.substring(j + 1));
                int l2 = integer3.intValue();
                Dimension dimension2 = Toolkit.getDefaultToolkit().getScreenSize();
                
                if(k2 + i > dimension2.width) {
                    k2 = 0;
                    i = dimension2.width;
                }
                if(l2 + l > dimension2.height) {
                    l2 = 0;
                    l = dimension2.height;
                }
                setSize(new Dimension(i, l));
                setLocation(k2, l2);                
            }
        } 
        catch(Exception exception) {
            setSize(new Dimension(1280, 800));
            setExtendedState(0);
            setLocation(0, 0);
        }
    }

    public void updateTitle() {
        String s = AppConfig.title;
        s += strings[50] + AppConfig.localeNames[viewMode];
        if (AppConfig.currentFile != null)
            s = s + strings[61] + AppConfig.currentFile;
        
        setTitle(s);
    }

    public void updateStatus() {
        String s3 = null;
        java.awt.Color s5 = null;
        int i = 0;
        String s1 = strings[65];
        SimpleDateFormat simpledateformat = new SimpleDateFormat(s1);
        java.util.Date date = new java.util.Date();
        statusBar.updateModeIcon(i);
        statusBar.setPrimaryInfo(simpledateformat.format(date), null);

        switch(i) { 
        default:
            if (AppConfig.emptyText != null) 
                s3 = AppConfig.emptyText;
            else
                s3 = "";
                break;
        }
        
        statusBar.setSecondaryInfo(s3, s5);
    }

    public void showActivePanel() {
        try { contentPanel.remove(libraryView); } 
        catch(Exception ex) { } 
        try { contentPanel.remove(equalizerView); } 
        catch(Exception ex) { } 
        try { contentPanel.remove(playlistView); } 
        catch(Exception ex) { } 
        try {
                searchPanel.reset();
                listPanel.refresh();
                repaint();
                switch (viewMode) {
                case MODE_UNSET:
                    browser.reset(null);
                    searchPanel.setActive(true);
                    contentPanel.add(libraryView, strings[49]);
                    libraryView.panel.refresh();
                    libraryView.refresh();
                    break;
                case 1: 
                    queueView.run();                    
                    searchPanel.setActive(true);
                    contentPanel.add(equalizerView, strings[49]);
                    equalizerView.topPanel.updateFromSettings();
                    equalizerView.updateFromSettings();
                    break;
                case 2:
                        historyView.calculate();                    
                    searchPanel.setActive(true);
                    contentPanel.add(playlistView, strings[49]);
                    playlistView.showModePanel();
                    playlistView.refreshCells();
                    break;
                }
        } catch(Exception exception) { throw exception; }
    }

    public void refreshPanels() {
        bottomPanel.refresh();
        topPanel.refresh();
        sidePanel.refreshFields();
    }

    public void refreshView() {
        if(topPanel.modified && !topPanel.checkInput())
            return;
        if(sidePanel.dirty && !sidePanel.commitValues())
            return;
        if(bottomPanel.modified && !bottomPanel.checkInput())
            return;
        if(trackList.dirty)
            trackList.refresh();        
        if(filterList.dirty)
            filterList.refresh();
        refreshPanels();
        updateModel();
        bottomPanel.apply();
        sidePanel.refreshResults();
        showActivePanel();
        updateTitle();
        updateStatus();
        validate();                
        AppConfig.unsavedChanges = true;    
    }

    private void updateModel() {
        settingsBag.computeProperties(trackFilter);
        trackFilter.currentValue = settingsBag.gasOilRatio;

        modelSync.sync(trackList, filterList, settingsBag, playlistStore);
    }

    public void resetState() {
        trackList = null;
        filterList = null;
        trackFilter = null;
        sortOrder = null;
        trackList = new Arm(this);
        filterList = new FilterList(this);
        trackFilter = new ParameterSettings(this);
        sortOrder = new SignalSettings();
        AppConfig.currentFile = null;
        AppConfig.emptyText = null;
        trackFilter.loadSettings(null);
        trackList.loadState(null);
        filterList.loadState(null);
        refreshView();
        validate();                                      
    }

    public void refreshMenu() {
        menuBar.exit();
    }

    public void saveToFile(String filenm) {
        collectState();
        FileWriter filewriter = null;
        try {
            String dateFormat = null;
            dateFormat = strings[59];
            SimpleDateFormat format_date = new SimpleDateFormat(dateFormat);
            Date date = new Date();
            filewriter = new FileWriter(filenm);
            BufferedWriter bufferedwriter = new BufferedWriter(filewriter);
            bufferedwriter.write(strings[67] + AppConfig.versionLabel +
                                 strings[74] + strings[4] + AppConfig.subtitle +
                                 strings[69] + format_date.format(date));            
            StateFile.writeTable(bufferedwriter, AppConfig.resources);
            bufferedwriter.close();
        }
        catch(IOException ioexception) { }                
        AppConfig.unsavedChanges = false;            
    }

    public void restoreState(Hashtable state) {
        applyState(state);
        refreshView();
        AppConfig.unsavedChanges = false;
    }

    private void collectState() {
        if(AppConfig.resources == null)
            AppConfig.resources = new Hashtable();
        AppConfig.resources.put(strings[73], viewMode);                        
        if(AppConfig.emptyText != null)
            AppConfig.resources.put(strings[15], AppConfig.emptyText);

        AppConfig.resources.put(strings[52], viewSettings.lastSelection);
        AppConfig.resources.put(strings[33], trackList.saveState());
        AppConfig.resources.put(strings[48], filterList.saveState());
        AppConfig.resources.put(strings[60], trackFilter.saveSettings());
        AppConfig.resources.put(strings[53], sortOrder.toHashtable());
        AppConfig.resources.put(strings[17], playlistStore.toHashtable());
        AppConfig.resources.put(strings[2], playback.saveState());
        AppConfig.resources.put(strings[20], volumeControl.saveState());
        AppConfig.resources.put(strings[11], visualizer.save());
        AppConfig.resources.remove(strings[16]);
        AppConfig.resources.remove(strings[55]);
        AppConfig.resources.remove(strings[7]);        
    }

    public void addRecentFile(String path) {
        if(AppConfig.history == null)
            AppConfig.history = new Vector();
        if(AppConfig.history.size() == 0) {
            AppConfig.history.add(path);
            menuBar.updateRecentItems();
            return;
        }            
        if(AppConfig.history.contains(path))
            AppConfig.history.remove(path);
        AppConfig.history.insertElementAt(path, 0);
        if(AppConfig.history.size() > 5)
            AppConfig.history.setSize(5);
        menuBar.updateRecentItems();
    }
}
