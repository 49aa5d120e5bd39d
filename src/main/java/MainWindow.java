/*
 * Builds and runs the application's main window: it sets up folders, restores saved settings and
 * state from table files in the temp folder, lays out the panels, and keeps a set of model objects
 * in step with the on-screen inputs. The constructor creates the helper objects, then initLayout
 * calls initPaths, loadSettings, loadHistory and loadState before it builds any panels. After that
 * it calls applyState, which pushes the state table into fresh model objects. refreshView then
 * validates edits, recomputes through updateModel, swaps the visible view by viewMode and marks
 * the state unsaved. collectState, saveToFile and saveSettings write the same data back out
 * through StateFile.
 */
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
        // The splash window is created first and is disposed only at the end of initLayout, once
        // the frame is visible.
        watchdog = new SplashWindow(this, SPLASH_TIMEOUT_MS);

        // These helper objects must exist before initLayout, because applyState loads into
        // angleRange, plotSettings, gridSettings and visualizer and reads viewSettings.
        pendingTracks = null;
        pendingLists = null;
        pendingFilters = null;
        dividerLocation = DEFAULT_DIVIDER_LOCATION;
        viewSettings = new ParamStore();
        angleRange = new ProjectSettings();
        viewMode = MODE_UNSET;
        pvtCorrelation = new PvtCorrelation();
        modelSync = new ModelSync();
        plotSettings = new GameSettings();
        gridSettings = new VolumeControl();
        visualizer = new Settings();
        try { initLayout(); }
        catch (Exception e) {
            // Any exception thrown while building the window shows a message built from the string
            // table and then ends the process, so a half-built window is never left running.
            new MessageInputDialog(this, strings[58], 300, 120).
                showMessage(strings[31] + AppConfig.title +
                strings[64]);
            System.exit(0);
        }
    }

    /**
     * Default pixel position of the split-pane divider, used when no stored value is found.
     */
    private static final int DEFAULT_DIVIDER_LOCATION = 140;
    private static final int MODE_UNSET = 0;
    private static final int MIN_SCREEN_WIDTH = 1000;
    private static final int PANEL_HEIGHT = 200;
    private static final int BOTTOM_SPLIT_HEIGHT = 180;
    private static final int SPLASH_TIMEOUT_MS = 40000;

    /**
     * Holds the splash window until initLayout disposes it.
     */
    SplashWindow watchdog;
    /**
     * These three tables are merged into the resources table by loadState only when all three are
     * non-null, and are then cleared so they are applied once.
     */
    Hashtable pendingTracks;
    Hashtable pendingLists;
    Hashtable pendingFilters;
    JSplitPane splitPane;
    /**
     * Divider position read by loadSettings and applied to splitPane in initLayout.
     */
    int dividerLocation;
    JPanel contentPanel;
    public ParamStore viewSettings;
    public ProjectSettings angleRange;
    public MaterialLibrary materialLibrary;
    public Arm upperLayer;
    public FilterList lowerLayers;
    public ParameterSettings pvtSettings;
    public SignalSettings signal;
    /**
     * Selects the active view: 0 shows libraryView, 1 shows scalePanel, 2 shows toolbarPanel, and
     * it also indexes AppConfig.localeNames in updateTitle.
     */
    public int viewMode;
    PvtCorrelation pvtCorrelation;
    public ModelSync modelSync;
    public Flags menuBar;
    MainPanel statusBar;
    ModePanel toolBar;
    BrowserPanel topPanel;
    public LayerPanel sidePanel;
    BottomPanel bottomPanel;
    public SearchPanel searchPanel;
    SeriesChartPanel seriesChart;
    public GameSettings plotSettings;
    public TrackSet traceSet;
    public LibraryView libraryView;
    public VolumeControl gridSettings;
    public ModelRunner modelRunner;
    public ScalePanel scalePanel;
    public Settings visualizer;
    public Metrics metrics;
    public ToolbarPanel toolbarPanel;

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
            // Each segment starts one position past the length character that precedes it, and c
            // holds that segment's length.
            i++;
            char[] chars = s.substring(i, i + c).toCharArray();
            for (int n = 0; n < chars.length; n++) {
                int key;
                // The key cycles through seven values by position within the segment and is
                // combined with the block's base before each char is XORed.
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
            // Moving i past the segment lands on the next length character; when the first block
            // runs out, the loop restarts on the second block with a new first length and base,
            // and it stops after that block.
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
        // Loads the window icon from a classpath resource named in the string table.
        Image app_icon = getToolkit().getImage(getClass().getResource(strings[10]));
        setIconImage(app_icon);
        // Closing is left to WindowCloseAdapter rather than to the frame itself.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        getContentPane().setLayout(new BorderLayout());
                            
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch (Exception e) {}
                                
        // initPaths must run first because loadSettings, loadHistory and loadState all read their
        // files from AppConfig.tempDir.
        initPaths();
        loadSettings();
        loadHistory();        
        
        materialLibrary = new MaterialLibrary();

        loadState();
        AppConfig.icons = new Icons();
        // The menu bar, toolbar and panels are created before applyState runs, because applyState
        // calls toolBar.syncModeSelection, refreshPanels and updateStatus, and the later code
        // calls menuBar.updateChecks.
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
        // The absolute-layout panel is tall enough for sidePanel plus the taller of the two panels
        // below it: 200 + max(135, 175) = 375.
        int hT = h0 + Math.max(h1, h2);
        JPanel pInputs = new JPanel();
        pInputs.setLayout(new BorderLayout());
        pInputs.setPreferredSize(new Dimension(520, 540));
        JPanel pPanel = new JPanel();
        // A null layout means the three panels below are placed only by their setBounds calls:
        // sidePanel spans the top 520 by 200, topPanel sits under it at x 0, and bottomPanel sits
        // to the right of topPanel at x 230.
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
        seriesChart = new SeriesChartPanel(this);
        seriesChart.setPreferredSize(new Dimension(1000, 140));
        JPanel pListPanel = new JPanel();
        pListPanel.setLayout(new BorderLayout());
        pListPanel.setPreferredSize(new Dimension(500, BOTTOM_SPLIT_HEIGHT));
        // The second argument of these add calls is the BorderLayout constraint, taken from the
        // string table.
        pListPanel.add(searchPanel, strings[47]);
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, seriesChart, pListPanel);
        pInputs.add(pPanel, strings[8]);
        pInputs.add(splitPane, strings[49]);
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.setPreferredSize(new Dimension(MIN_SCREEN_WIDTH, MIN_SCREEN_WIDTH));
        signal = new SignalSettings();
        traceSet = new TrackSet(this);
        libraryView = new LibraryView(this);
        modelRunner = new ModelRunner(this);
        scalePanel = new ScalePanel(this);
        toolbarPanel = new ToolbarPanel(this);
        metrics = new Metrics(this);
        statusBar = new MainPanel(this);
        
        try {
            JPanel mainpanel = new JPanel();
            mainpanel.setLayout(new BorderLayout());
            mainpanel.add(pInputs, strings[38]);
            mainpanel.add(contentPanel, strings[49]);
            getContentPane().add(toolBar, strings[39]);
            getContentPane().add(mainpanel, strings[49]);
            getContentPane().add(statusBar, strings[14]);
            // applyState must come after every panel and view object above exists, and before
            // refreshView, which reads the loaded model objects.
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
            // The canonical path of an empty-named File gives the current working directory.
            File workingDir = new File("");
            try {
                AppConfig.osName = workingDir.getCanonicalPath();
                AppConfig.osName = AppUtils.
            addTrailingSeparator(AppConfig.osName);                
                AppConfig.javaVersion = AppUtils.addTrailingSeparator(AppConfig.osName + strings[68]) + strings[9];
                // A derived path that does not exist is stored as null rather than kept.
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
                
        // The temp root comes from a system property, and the session folder is built under it
        // using AppConfig.dateSuffix.
        String tempRoot = AppUtils.addTrailingSeparator(System.getProperty(strings[40]));

        try {
            AppConfig.tempDir = tempRoot + strings[3] + AppConfig.dateSuffix + strings[57];
            FileTextUtil.createDirectory(AppConfig.tempDir);
        }
        catch(Exception e) { AppConfig.tempDir = null; }
    }

    private void loadSettings() {
            Hashtable resources = null;

        try {
            // A failed or null read falls back to an empty table, so every lookup below returns
            // its default.
            resources = StateFile.readTable(AppUtils.addTrailingSeparator(AppConfig.tempDir) + strings[28]);
        } catch(Exception e) { resources = new Hashtable(); }
        if(resources == null)
            resources = new Hashtable();

        // The work folder defaults to a system property, and the other three folders default to
        // the work folder's value before any separator is added to it.
        AppConfig.workFolder = AppUtils.getString(resources, strings[51], System.getProperty(strings[62]));
        AppConfig.javaHome = AppUtils.getString(resources, strings[63], AppConfig.workFolder);
        AppConfig.exportFolder = AppUtils.getString(resources, strings[30], AppConfig.workFolder);
        AppConfig.classPath = AppUtils.getString(resources, strings[26], AppConfig.workFolder);
        AppConfig.workFolder = AppUtils.addTrailingSeparator(AppConfig.workFolder);
        AppConfig.javaHome = AppUtils.addTrailingSeparator(AppConfig.javaHome);
        AppConfig.exportFolder = AppUtils.addTrailingSeparator(AppConfig.exportFolder);
        AppConfig.classPath = AppUtils.addTrailingSeparator(AppConfig.classPath);
        Hashtable themeSettings = AppUtils.getHashtable(resources, strings[29], (Hashtable)null);
        Theme.apply(themeSettings);        
        // Window size, position and the recent-file list are restored from the same table.
        applyWindowBounds(resources);
        dividerLocation = AppUtils.getInteger(resources, strings[36], new Integer(DEFAULT_DIVIDER_LOCATION)).intValue();
    }

    public void saveSettings() {
        // The table is built fresh on each call, so only the keys put here end up in the settings
        // file.
        Hashtable startupData = new Hashtable();
        startupData.put(strings[1], AppConfig.workFolder);
        startupData.put(strings[41], AppConfig.javaHome);
        startupData.put(strings[56], AppConfig.exportFolder);
        startupData.put(strings[37], AppConfig.classPath);
        
        Rectangle rect = getBounds();
        // Failures while filling the table are ignored, and whatever was put before the failure is
        // still written.
        try {
            startupData.put(strings[25], "" + rect.x + " " + rect.y);
            startupData.put(strings[22], getExtendedState());
            startupData.put(strings[71], "" + rect.width + " " + rect.height);
            startupData.put(strings[19], splitPane.getDividerLocation());                
            if(AppConfig.history != null)
                startupData.put(strings[13], AppConfig.history);
        }
        catch(Exception e) {}
        
        FileWriter fileStream = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(strings[65]);
            Date date = new Date();
            fileStream = new FileWriter(AppUtils.addTrailingSeparator(AppConfig.tempDir)
            + strings[35]);
            BufferedWriter settingsWriter = new BufferedWriter(fileStream);
            // A header line with version, subtitle and a timestamp is written before the table
            // body.
            settingsWriter.write(strings[5] + AppConfig.versionLabel +
            strings[74] + strings[72] + AppConfig.subtitle +
            strings[44] + dateFormat.format(date));
            StateFile.writeTable(settingsWriter, startupData);
            settingsWriter.close();
        }
        catch(IOException ex) { }
    }

    private void loadState() {
        AppConfig.resources = null;
        // As in loadSettings, a missing or unreadable state file leaves an empty resources table
        // rather than null.
        try { AppConfig.resources = StateFile.readTable(AppUtils.addTrailingSeparator(AppConfig.tempDir) + strings[66]); }
        catch(Exception e) { AppConfig.resources = new Hashtable(); }

        if(AppConfig.resources == null)
            AppConfig.resources = new Hashtable();

        // All three pending tables must be set for any of them to be merged in; in the constructor
        // path they are null, so nothing is merged at startup.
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
            
            // An empty cache is treated the same as no cache.
            if (AppConfig.cache != null && AppConfig.cache.size() == 0)
                AppConfig.cache = null;
        }
        catch(Exception e) { AppConfig.cache = null; }
        
        if (AppConfig.cache == null) return;
        // The entry keyed by the empty string is dropped, and if nothing else remains the cache
        // becomes null.
        if (!AppConfig.cache.containsKey("")) return;
        
        AppConfig.cache.remove("");
        if (AppConfig.cache.size() == 0) AppConfig.cache = null;
    }

    private void applyState(Hashtable state) {
    // The given table becomes the shared resources table, so later calls to collectState write
    // back into it.
    AppConfig.resources = state;
    
    // viewMode defaults to 0 and emptyText defaults to an empty string when the keys are absent.
    viewMode = AppUtils.getInteger(state, strings[12], new Integer(0)).intValue();
    AppConfig.emptyText = AppUtils.getString(state, strings[0], "");
    toolBar.syncModeSelection();
    viewSettings.lastSelection = AppUtils.getInteger(state, strings[45], viewSettings.lastSelection).intValue();
    
    upperLayer = null;
    lowerLayers = null;
    pvtSettings = null;
    signal = null;
    
    // Fresh instances are created so that no values from a previously loaded state carry over.
    upperLayer = new Arm(this);
    lowerLayers = new FilterList(this);
    pvtSettings = new ParameterSettings(this);
    signal = new SignalSettings();
        
        // A missing section is passed on as null, the same way resetState loads defaults.
        Hashtable section = AppUtils.getHashtable(state, strings[34], (Hashtable)null);
        pvtSettings.loadSettings(section);
        section = AppUtils.getHashtable(state, strings[42], (Hashtable)null);
        upperLayer.loadState(section);
        section = AppUtils.getHashtable(state, strings[23], (Hashtable)null);
        lowerLayers.loadState(section);
        // Panels are refreshed right after the three layer and parameter sections load, before the
        // remaining settings sections are read.
        refreshPanels();
    section = AppUtils.getHashtable(state, strings[54], (Hashtable)null);
        signal.load(section);
    section = AppUtils.getHashtable(state, strings[32], (Hashtable)null);
        angleRange.load(section);
    section = AppUtils.getHashtable(state, strings[24], (Hashtable)null);
        plotSettings.loadState(section);
    section = AppUtils.getHashtable(state, strings[21], (Hashtable)null);
        gridSettings.loadState(section);
    section = AppUtils.getHashtable(state, strings[43], (Hashtable)null);
        visualizer.load(section);
        updateStatus();
        validate();
    }

    private void applyWindowBounds(Hashtable resources) {
        int windowWidth;

        try {
            GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice screenDevices[];
            screenDevices = environment.getScreenDevices();
            // AppConfig.colorIndex is set to the number of screen devices.
            AppConfig.colorIndex = screenDevices.length;
            AppConfig.history = AppUtils.getVector(resources, strings[46], (Vector)null);                
            if(AppConfig.history != null) {
                Vector existingFiles = null;
                // Only history entries whose files still exist are kept; if none exist, history
                // becomes null rather than an empty Vector.
                for(int k = 0; k < AppConfig.history.size(); k++) {
                    String temp = (String)AppConfig.history.get(k);
                    File file_object = new File(temp);
                    if(file_object.exists()) {
                        if(existingFiles == null)
                            existingFiles = new Vector();
                        existingFiles.add(temp);
                    }
                }
                AppConfig.history = existingFiles;
            }
            String defaultText = strings[6];
            String storedText = AppUtils.getString(resources, strings[70], defaultText);
            int blank;
            // The stored size is "width height" split at the first space, so "1280 800" gives 1280
            // and 800; a value with no space makes substring throw, and the catch below then
            // applies.
            blank = storedText.indexOf(" ");
            windowWidth = new Integer(storedText.substring(0, blank)).intValue();
            int windowHeight = new Integer(storedText.substring(blank + 1, storedText.length())).intValue();
            Integer mode = new Integer(0);
            mode = AppUtils.getInteger(resources, strings[27], mode);
            setExtendedState(mode.intValue());
               
            if(mode.intValue() != Frame.ICONIFIED) {
                Dimension screenSize = AppUtils.getScreenSize2();
                // The default position centres the window: on a 1920 by 1080 screen a 1280 by 800
                // window gets "320 140".
                int defaultX = (screenSize.width - windowWidth) / 2;
                int defaultY = (screenSize.height - windowHeight) / 2;
                defaultText = String.valueOf(defaultX) + " " + String.valueOf(defaultY);
                storedText = AppUtils.getString(resources, strings[18], defaultText);
                blank = storedText.indexOf(" ");
                int windowX = new Integer(storedText.substring(0, blank)).intValue();
                int windowY = new Integer(storedText.substring(blank + 1)).intValue();
                Dimension screenLimit = Toolkit.getDefaultToolkit().getScreenSize();
                
                // A window that would overflow the right or bottom edge is moved to that edge's
                // origin and stretched to the full screen width or height.
                if(windowX + windowWidth > screenLimit.width) {
                    windowX = 0;
                    windowWidth = screenLimit.width;
                }
                if(windowY + windowHeight > screenLimit.height) {
                    windowY = 0;
                    windowHeight = screenLimit.height;
                }
                setSize(new Dimension(windowWidth, windowHeight));
                setLocation(windowX, windowY);                
            }
        } 
        catch(Exception exception) {
            // Any failure above resets the window to 1280 by 800 at the origin in normal state.
            setSize(new Dimension(1280, 800));
            setExtendedState(0);
            setLocation(0, 0);
        }
    }

    public void updateTitle() {
        String newTitle = AppConfig.title;
        // viewMode must be a valid index into AppConfig.localeNames.
        newTitle += strings[50] + AppConfig.localeNames[viewMode];
        if (AppConfig.currentFile != null)
            newTitle = newTitle + strings[61] + AppConfig.currentFile;
        
        setTitle(newTitle);
    }

    public void updateStatus() {
        String secondaryText = null;
        java.awt.Color secondaryColor = null;
        // modeIndex is fixed at 0, so only the default branch below ever runs.
        int modeIndex = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat(strings[65]);
        java.util.Date date = new java.util.Date();
        statusBar.updateModeIcon(modeIndex);
        // The primary status text is the current date and time, formatted with the same pattern
        // used in the settings header.
        statusBar.setPrimaryInfo(dateFormat.format(date), null);

        switch(modeIndex) { 
        default:
            // When emptyText is null, the secondary text falls back to an empty string.
            if (AppConfig.emptyText != null) 
                secondaryText = AppConfig.emptyText;
            else
                secondaryText = "";
                break;
        }
        
        statusBar.setSecondaryInfo(secondaryText, secondaryColor);
    }

    public void showActivePanel() {
        // All three views are removed first, with any errors ignored, so exactly one can be added
        // back; a viewMode outside 0 to 2 leaves the content area empty.
        try { contentPanel.remove(libraryView); } 
        catch(Exception ex) { } 
        try { contentPanel.remove(scalePanel); } 
        catch(Exception ex) { } 
        try { contentPanel.remove(toolbarPanel); } 
        catch(Exception ex) { } 
        try {
                searchPanel.reset();
                seriesChart.refresh();
                repaint();
                switch (viewMode) {
                case MODE_UNSET:
                    traceSet.reset(null);
                    searchPanel.setActive(true);
                    contentPanel.add(libraryView, strings[49]);
                    libraryView.panel.refresh();
                    libraryView.refresh();
                    break;
                case 1: 
                    // Mode 1 runs the model before it shows scalePanel, and mode 2 calculates
                    // metrics before it shows toolbarPanel, so each view is filled with fresh
                    // results.
                    modelRunner.run();                    
                    searchPanel.setActive(true);
                    contentPanel.add(scalePanel, strings[49]);
                    scalePanel.topPanel.updateFromSettings();
                    scalePanel.updateFromSettings();
                    break;
                case 2:
                        metrics.calculate();                    
                    searchPanel.setActive(true);
                    contentPanel.add(toolbarPanel, strings[49]);
                    toolbarPanel.showModePanel();
                    toolbarPanel.refreshCells();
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
        // If any modified panel fails its check, the whole refresh stops before anything is
        // recomputed, and the unsaved flag is left unchanged.
        if(topPanel.modified && !topPanel.checkInput())
            return;
        if(sidePanel.dirty && !sidePanel.commitValues())
            return;
        if(bottomPanel.modified && !bottomPanel.checkInput())
            return;
        if(upperLayer.dirty)
            upperLayer.refresh();        
        if(lowerLayers.dirty)
            lowerLayers.refresh();
        refreshPanels();
        // The model is recomputed before bottomPanel.apply and sidePanel.refreshResults, so those
        // two calls see the new results.
        updateModel();
        bottomPanel.apply();
        sidePanel.refreshResults();
        showActivePanel();
        updateTitle();
        updateStatus();
        validate();                
        // The unsaved flag is set on every refresh that gets this far, even when nothing was
        // modified.
        AppConfig.unsavedChanges = true;    
    }

    private void updateModel() {
        // The PVT properties are computed first, because modelSync.sync consumes pvtCorrelation,
        // and the gas-oil ratio is copied back into pvtSettings.
        pvtCorrelation.computeProperties(pvtSettings);
        pvtSettings.currentValue = pvtCorrelation.gasOilRatio;

        modelSync.sync(upperLayer, lowerLayers, pvtCorrelation, angleRange);
    }

    public void resetState() {
        // This rebuilds the model objects as applyState does, but it loads them with null sections
        // and clears the current file and empty text; the refreshView at the end marks the state
        // unsaved.
        upperLayer = null;
        lowerLayers = null;
        pvtSettings = null;
        signal = null;
        upperLayer = new Arm(this);
        lowerLayers = new FilterList(this);
        pvtSettings = new ParameterSettings(this);
        signal = new SignalSettings();
        AppConfig.currentFile = null;
        AppConfig.emptyText = null;
        pvtSettings.loadSettings(null);
        upperLayer.loadState(null);
        lowerLayers.loadState(null);
        refreshView();
        validate();                                      
    }

    public void refreshMenu() {
        menuBar.exit();
    }

    public void saveToFile(String filenm) {
        // collectState runs first so that the written table reflects the current model objects.
        collectState();
        FileWriter fileStream = null;
        try {
            SimpleDateFormat format_date = new SimpleDateFormat(strings[59]);
            Date date = new Date();
            fileStream = new FileWriter(filenm);
            BufferedWriter stateWriter = new BufferedWriter(fileStream);
            stateWriter.write(strings[67] + AppConfig.versionLabel +
                                 strings[74] + strings[4] + AppConfig.subtitle +
                                 strings[69] + format_date.format(date));            
            StateFile.writeTable(stateWriter, AppConfig.resources);
            stateWriter.close();
            // The unsaved flag is cleared only after the writer closes without an IOException; if
            // the write fails, the flag stays set.
            AppConfig.unsavedChanges = false;            
        }
        catch(IOException ex) { }                
    }

    public void restoreState(Hashtable state) {
        applyState(state);
        // refreshView sets the unsaved flag, so clearing it must come afterwards, leaving a
        // freshly restored state marked as saved.
        refreshView();
        AppConfig.unsavedChanges = false;
    }

    private void collectState() {
        if(AppConfig.resources == null)
            AppConfig.resources = new Hashtable();
        AppConfig.resources.put(strings[73], viewMode);                        
        // emptyText is only written when it is non-null, so a null value leaves any earlier entry
        // in the table.
        if(AppConfig.emptyText != null)
            AppConfig.resources.put(strings[15], AppConfig.emptyText);

        AppConfig.resources.put(strings[52], viewSettings.lastSelection);
        AppConfig.resources.put(strings[33], upperLayer.saveState());
        AppConfig.resources.put(strings[48], lowerLayers.saveState());
        AppConfig.resources.put(strings[60], pvtSettings.saveSettings());
        AppConfig.resources.put(strings[53], signal.toHashtable());
        AppConfig.resources.put(strings[17], angleRange.toHashtable());
        AppConfig.resources.put(strings[2], plotSettings.saveState());
        AppConfig.resources.put(strings[20], gridSettings.saveState());
        AppConfig.resources.put(strings[11], visualizer.save());
        // These three keys are removed from the table before it is written.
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
        // The path moves to the front with no duplicates, and the list is capped at five: adding f
        // to [a,b,c,d,e] gives [f,a,b,c,d], while adding c gives [c,a,b,d,e].
        if(AppConfig.history.contains(path))
            AppConfig.history.remove(path);
        AppConfig.history.insertElementAt(path, 0);
        if(AppConfig.history.size() > 5)
            AppConfig.history.setSize(5);
        menuBar.updateRecentItems();
    }
}
