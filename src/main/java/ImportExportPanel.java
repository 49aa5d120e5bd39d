import java.awt.Cursor;
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportExportPanel extends JPanel {
    
    OptionsDialog2 mainFrame;
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
            
    TitledBorder titledBorder1;
    Vector presets;
    Action exportAction = new MainWindowStartAction(this);
    JButton exportButton = new JButton(exportAction);
    Action importAction = new MainWindowStopAction(this);
    JButton importButton = new JButton(importAction);
    Action addAction = new MainWindowResetAction(this);
    public JButton addButton = new JButton(addAction);
    Action removeAction = new DeleteAction(this);
    JButton deleteButton = new JButton(removeAction);
    
    public JPanel secondaryPanel;
    JButton previewButton = new JButton();
    Action moveUpAction = new MoveUpAction(this);
    JButton moveUpButton = new JButton(moveUpAction);
    Action moveDownAction = new MoveDownAction(this);
    JButton moveDownButton = new JButton(moveDownAction);
    Action reloadAction = new ReloadAction(this);
    JButton reloadButton = new JButton(reloadAction);
    Action resetAction = new MainWindowUpdateAction(this);
    JButton refreshButton = new JButton(resetAction);

    public ImportExportPanel(OptionsDialog2 parent) {
        mainFrame = parent;
        
        try {
            initialize();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Component initialization.
     */
    private void initialize() {
        
        titledBorder1 = new TitledBorder("");
        this.setLayout(flowLayout1);
        this.setUI(new GradientPanelUI(160));
        this.setBackground(Theme.panelBackground);
        
        flowLayout1.setHgap(2);
        flowLayout1.setVgap(1);
        
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        
        exportButton.setBorder(null);
        exportButton.setIcon(Icons.exportIcon);
        exportButton.setRolloverIcon(Icons.exportRolloverIcon);
        exportButton.setPressedIcon(Icons.exportPressedIcon);
        exportButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        exportButton.setToolTipText(strings[26]);
        exportButton.setFocusable(false);
        exportButton.setContentAreaFilled(false);

        importButton.setBorder(null);
        importButton.setIcon(Icons.importIcon);
        importButton.setRolloverIcon(Icons.importRolloverIcon);
        importButton.setPressedIcon(Icons.importPressedIcon);
        importButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        importButton.setToolTipText(strings[35]);
        importButton.setFocusable(false);
        importButton.setContentAreaFilled(false);

        addButton.setIcon(Icons.addIcon);
        addButton.setRolloverIcon(Icons.addRolloverIcon);
        addButton.setPressedIcon(Icons.addPressedIcon);
        addButton.setBorder(null);
        addButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        addButton.setToolTipText(strings[58]);
        addButton.setFocusable(false);
        addButton.setContentAreaFilled(false);

        deleteButton.setIcon(Icons.deleteIcon);
        deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
        deleteButton.setPressedIcon(Icons.deletePressedIcon);
        deleteButton.setBorder(null);
        deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        deleteButton.setToolTipText(strings[40]);
        deleteButton.setFocusable(false);
        deleteButton.setContentAreaFilled(false);

        this.add(addButton, null);
        this.add(deleteButton, null);
        this.add(exportButton, null);
        this.add(importButton, null);
        
        secondaryPanel = new JPanel();
        secondaryPanel.setLayout(flowLayout1);
        secondaryPanel.setUI(new GradientPanelUI(160));
        secondaryPanel.setBackground(Theme.panelBackground);
        
        previewButton.setBorder(null);
        previewButton.setIcon(Icons.previewIcon);
        previewButton.setFocusable(false);
        previewButton.setContentAreaFilled(false);
        
        moveUpButton.setBorder(null);
        moveUpButton.setIcon(Icons.moveUpIcon);
        moveUpButton.setRolloverIcon(Icons.moveUpIcon);
        moveUpButton.setPressedIcon(Icons.moveUpIcon);
        moveUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        moveUpButton.setToolTipText(strings[15]);
        moveUpButton.setFocusable(false);
        moveUpButton.setContentAreaFilled(false);
        
        moveDownButton.setBorder(null);
        moveDownButton.setIcon(Icons.moveDownIcon);
        moveDownButton.setRolloverIcon(Icons.moveDownRolloverIcon);
        moveDownButton.setPressedIcon(Icons.moveDownPressedIcon);
        moveDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        moveDownButton.setToolTipText(strings[42]);
        moveDownButton.setFocusable(false);
        moveDownButton.setContentAreaFilled(false);
        
        reloadButton.setBorder(null);
        reloadButton.setIcon(Icons.reloadIcon);
        reloadButton.setRolloverIcon(Icons.reloadRolloverIcon);
        reloadButton.setPressedIcon(Icons.reloadPressedIcon);
        reloadButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        reloadButton.setToolTipText(strings[71]);
        reloadButton.setFocusable(false);
        reloadButton.setContentAreaFilled(false);
        
        refreshButton.setBorder(null);
        refreshButton.setIcon(Icons.refreshIcon);
        refreshButton.setRolloverIcon(Icons.refreshRolloverIcon);
        refreshButton.setPressedIcon(Icons.refreshPressedIcon);
        refreshButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        refreshButton.setToolTipText(strings[65]);
        refreshButton.setFocusable(false);
        refreshButton.setContentAreaFilled(false);
        
        secondaryPanel.add(previewButton);
        secondaryPanel.add(moveUpButton);
        secondaryPanel.add(moveDownButton);
        secondaryPanel.add(reloadButton);
        secondaryPanel.add(refreshButton);
        initPresets();
    }

    
    public void exportFile() {
        
        PropertiesDialog dialog = new PropertiesDialog(mainFrame, true, false);
        Hashtable fileSettings = new Hashtable();
        
        fileSettings.put(strings[18], AppConfig.exportFolder);
        int[] selectableIndices = WaveformSettings.getGuard();
        
        fileSettings.put(strings[57], strings[59]);
        fileSettings.put(strings[1], strings[63]);
        
        dialog.populate(fileSettings);
        dialog.setVisible(true);

        if (! dialog.confirmed) return;

        dialog.collectValues(fileSettings);

        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        String folder = UiHelper.getString(fileSettings, strings[18], AppConfig.workFolder);
        String pathname = UiHelper.getString(fileSettings, strings[57], strings[59]);
        String extension = UiHelper.getString(fileSettings, strings[1], strings[10]);
        int recordCount = UiHelper.getInteger(fileSettings, strings[78], Integer.valueOf(1));
        Vector chNames = UiHelper.getVector(fileSettings, strings[3], new Vector());

        folder = UiHelper.withTrailingSeparator(folder);
        Hashtable settings = mainFrame.collectSettings();
        mainFrame.model.load(settings);
        mainFrame.model.generate();
        
        String path = UiHelper.withTrailingSeparator(folder) + pathname + "" + extension;
        DataFile dataFile = new DataFile(path);

        dataFile.header = new DataHeader(path);
        dataFile.header.formatCode = 5;

        dataFile.header.traceCount = (short) recordCount;
        double[] waveform = mainFrame.model.values;
        dataFile.header.samplesPerTrace = (short) waveform.length;
        dataFile.header.sampleInterval = (short) (1e6 * mainFrame.model.period);

        String[] chLabels = new String[40];

        for (int index = 0; index < chLabels.length; index++) {
            chLabels[index] = "";
        }

        if (chNames != null) {
            for (int index = 0; index < chNames.size(); index++) {
                chLabels[index] = (String) chNames.get(index);
            }
        }

        dataFile.header.textLines = chLabels;
        dataFile.header.setFileName(path);
        dataFile.writeHeader();

        float[] samples = new float[waveform.length];

        for (int index = 0; index < waveform.length; index++) {
            samples[index] = (float) waveform[index];
        }

        // every record gets the same sample data
        for (int index = 0; index < dataFile.header.traceCount; index++) {
            DataRecord rec = new DataRecord();
            rec.traceNumber = index + 1;

            dataFile.writeRecord(index, rec);
            dataFile.writeTrace(index, samples);
        }

        dataFile.close();
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        new MessageDialog(mainFrame, strings[49], 400, 90).showMessage(strings[72]);
    }
    
    
    public void importFile() {
        
        TableExportDialog dialog = new TableExportDialog(mainFrame, strings[2], strings[18], strings[57], strings[1]);
        Hashtable fileSettings = new Hashtable();
        
        int[] selectableIndices = WaveformSettings.getGuard();
        
        fileSettings.put(strings[18], AppConfig.workFolder);
        fileSettings.put(strings[57], strings[25]);
        fileSettings.put(strings[1], strings[27]);
        
        dialog.populateRows(fileSettings);
        dialog.setVisible(true);

        if (! dialog.confirmed) return;

        dialog.saveRows(fileSettings);
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // extract temp vars from map
        String folder = UiHelper.getString(fileSettings, strings[18], AppConfig.workFolder);
        String filename = UiHelper.getString(fileSettings, strings[57], strings[59]);
        String extension = UiHelper.getString(fileSettings, strings[1], strings[27]);
        
        folder = UiHelper.withTrailingSeparator(folder);

        String path = folder + filename + "" + extension;

        Hashtable settings =  mainFrame.collectSettings();
        mainFrame.model.load(settings);
        mainFrame.model.generate();

        double[] t = mainFrame.model.values;
        double[] time = mainFrame.model.times;
        
        Vector vec = new Vector();
        String s1 = "";
        String s2 = "";
        
        int i = 0;

        while (i < t.length) {
            vec.add(UiHelper.formatDouble(time[i], 3) + s1 + UiHelper.formatDouble(t[i], 6));
            i++;
        }

        LegacyDataIO.saveLines(vec, path);

        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        new MessageDialog(mainFrame, strings[2], 400, 90).showMessage(strings[34]);
    }
    
    
    void chooseAndSaveRecord() {
        
        Object invokeResult = null;
        FileNameExtensionFilter filter = new FileNameExtensionFilter(strings[55], strings[79], strings[64], strings[4]);
        
        String filepath = UiHelper.chooseFile(mainFrame, strings[69], AppConfig.workFolder, true, filter);
        int[] selectableIndices = WaveformSettings.getGuard();
        
        if (! FileParseUtils.fileExists(filepath)) return;
        
        ImportWizard dialog = new ImportWizard(mainFrame, filepath);
        
        dialog.entries = presets;
        dialog.setVisible(true);

        if (! dialog.ready) return;

        // extract temp variables from map
        Vector times = UiHelper.getVector(dialog.settings, strings[13], null);
        Vector points = UiHelper.getVector(dialog.settings, strings[0], null);
        Vector outputs  = UiHelper.getVector(dialog.settings, strings[14], null);
        int zeroIndex = UiHelper.getInteger(dialog.settings, strings[67], Integer.valueOf(findZeroIndex(outputs, points)));
        double interval = computeAverageStep(outputs, points);
        Vector vec = AppConfig.getConfigNames();
        
        if (vec != null && vec.contains(" ")) {
            vec.remove("");
        }

        vec = vec != null ? vec : new Vector();
        String configName = "";
        int i = 0;
        boolean confirmed = false;

        // ask for a name not yet in use; three tries, or until the dialog is aborted
        while (! confirmed && i < 3) {
            MessageDialog saveConfigDialog = new MessageDialog(mainFrame, strings[70], 300, 120);
            saveConfigDialog.showInput(strings[21], "");

            if (saveConfigDialog.confirmed) {
                String name = saveConfigDialog.getInputText();

                if (! vec.contains(name)) {
                    confirmed = true;
                }

                configName = name;
                i++;
            }
            else if (saveConfigDialog.modal) {
                i = 1000;
            }
        }

        if (confirmed) {
            Hashtable configVals = new Hashtable();
            configVals.put(strings[36], times);
            configVals.put(strings[50], interval / 1000.0);
            configVals.put(strings[44], zeroIndex);
            configVals.put(strings[6], configName);
            AppConfig.addConfig(configVals);
            mainFrame.summaryPanel.refreshAdvancedTab();
            
            Hashtable currentSettings =  mainFrame.collectSettings();
            
            currentSettings.put(strings[5], strings[29]);
            currentSettings.put(strings[6], configName);
            mainFrame.loadData(currentSettings);
            
            AppConfig.save();
            if (selectableIndices != null)
                return;
        }

        new MessageDialog(mainFrame, strings[22], 300, 90).showMessage(strings[32]);
    }
    
    
    private int findZeroIndex(Vector kt, Vector v) {
        int i = -99;
        int[] selectableIndices = WaveformSettings.getGuard();
        double th = 1e-05;

        if (kt != null) {
            for (int index = 0; index < kt.size(); index++) {
                if (Math.abs(((Double) kt.get(index)).doubleValue() / 1000.0) <= th) {
                    return index;
                }
            }

            if (selectableIndices != null)
                return i;
        }

        if (v != null) {
            for (int index = 0; index < v.size(); index++) {
                if (Math.abs(((Double) v.get(index)).doubleValue()) <= th) {
                    return index;
                }
            }

            return i;
        }

        return i;
    }
    
    
    private double computeAverageStep(Vector kt, Vector v) {
        int[] selectableIndices = WaveformSettings.getGuard();
        double delta;

        if (kt != null) {
            double sum = 0.0;
            int i = 0;

            for (int j = 1; j < kt.size(); j++) {
                delta = (Double) kt.get(j) - (Double) kt.get(j - 1);
                sum += delta;
                i++;
            }

            return sum / i;
        }

        if (v != null) {
            double sum = 0.0;
            int i = 0;

            for (int j = 1; j < v.size(); j++) {
                delta = (Double) v.get(j) - (Double) v.get(j - 1);
                sum += delta;
                i++;
            }

            return 1000.0 * sum / i;
        }

        // no data to derive the step from, so ask until a positive number is entered
        boolean containsTime = false;
        String s = "";

        while (! containsTime) {
            MessageDialog dialogEnterSamplingIntervalDynamic = new MessageDialog(mainFrame, strings[28], 300, 120);
            dialogEnterSamplingIntervalDynamic.showInput(strings[61], s);

            if (dialogEnterSamplingIntervalDynamic.confirmed) {
                s = dialogEnterSamplingIntervalDynamic.getInputText();
            }

            containsTime = UiHelper.isDecimal(s) && Double.valueOf(s) > 0.0;

            if (! containsTime) {
                new MessageDialog(mainFrame, strings[8], 300, 90).showMessage(strings[60]);
            }
        }

        return Double.valueOf(s);
    }
    
    
    void reloadSelection() {
        
        int[] selectableIndices = WaveformSettings.getGuard();
        String selName = UiHelper.getString(mainFrame.summaryPanel.settings, strings[24], null);
        
        if (selName == null) return;
        
        String message = strings[31] + selName + strings[76];
        MessageDialog dialog = new MessageDialog(mainFrame, strings[19], 380, 120);
        dialog.showConfirm(message, false);

        if (! dialog.cancelled) return;

        AppConfig.removeConfig(selName);

        if (AppConfig.cache == null) {
            deleteButton.setEnabled(false);
            mainFrame.summaryPanel.tabs.setEnabledAt(4, false);

            mainFrame.summaryPanel.settings.put(strings[54], strings[16]);
            mainFrame.summaryPanel.suppressEvents = true;
            mainFrame.summaryPanel.tabs.setSelectedIndex(0);
            mainFrame.summaryPanel.suppressEvents = false;
            mainFrame.summaryPanel.selectedTab = 0;

            if (selectableIndices == null) {
                deleteButton.setEnabled(true);
                String min = (String) UiHelper.sortedCopy(UiHelper.keysToVector(AppConfig.cache)).firstElement();
                mainFrame.summaryPanel.settings.put(strings[6], min);
            }
        }
        else {
            deleteButton.setEnabled(true);
            String min = (String) UiHelper.sortedCopy(UiHelper.keysToVector(AppConfig.cache)).firstElement();
            mainFrame.summaryPanel.settings.put(strings[6], min);
        }

        mainFrame.summaryPanel.loadSettings(mainFrame.summaryPanel.settings);

        AppConfig.save();
        mainFrame.refresh(false);
    }
    
    
    private void updateIcons(String currentValue) {
        
        int[] selectableIndices = WaveformSettings.getGuard();  
        
        moveUpButton.setIcon(Icons.moveUpIcon);
        moveUpButton.setRolloverIcon(Icons.moveUpIcon);
        moveDownButton.setIcon(Icons.moveDownIcon);
        moveDownButton.setRolloverIcon(Icons.moveDownRolloverIcon);
        reloadButton.setIcon(Icons.reloadIcon);
        reloadButton.setRolloverIcon(Icons.reloadRolloverIcon);
        
        if (currentValue.equals(strings[47]))
        {
            moveUpButton.setIcon(Icons.moveUpActiveIcon);
            moveUpButton.setRolloverIcon(Icons.moveUpActiveRolloverIcon);
            moveDownButton.setIcon(Icons.moveDownPressedIcon);
            moveDownButton.setRolloverIcon(Icons.moveDownPressedIcon);
            if (selectableIndices != null) 
                return;
        }
        
        if (currentValue.equals(strings[73])) 
        {
            moveUpButton.setIcon(Icons.moveUpActiveIcon);
            moveUpButton.setRolloverIcon(Icons.moveUpActiveRolloverIcon);
            reloadButton.setIcon(Icons.reloadPressedIcon);
            reloadButton.setRolloverIcon(Icons.reloadPressedIcon);
        }
    }
    
    
    void applyDefaults() {
        
        Hashtable settings =  mainFrame.collectSettings();
        
        String primaryValue = strings[56];
        String secondaryValue = strings[53];

        settings.put(strings[77], primaryValue);
        settings.put(strings[37], secondaryValue);

        updateIcons(strings[38]);
        mainFrame.loadData(settings);
        mainFrame.refresh(false);
    }
    
    
    private void initPresets() {
        
        presets = new Vector();
        Hashtable prop1 = new Hashtable();
        prop1.put(strings[23], strings[30]);
        prop1.put(strings[48], strings[41]);
        prop1.put(strings[45], strings[7]);
        prop1.put(strings[62], Boolean.valueOf(false));
        presets.add(prop1);

        Hashtable prop2 = new Hashtable();
        prop2.put(strings[66], strings[11]);
        prop2.put(strings[17], strings[20]);
        prop2.put(strings[9], strings[39]);
        prop2.put(strings[33], Boolean.valueOf(false));
        presets.add(prop2);

        Hashtable prop3 = new Hashtable();
        prop3.put(strings[66], strings[52]);
        prop3.put(strings[17], strings[20]);
        prop3.put(strings[9], strings[68]);
        prop3.put(strings[33], Boolean.valueOf(true));
        presets.add(prop3);

        Hashtable prop4 = new Hashtable();
        prop4.put(strings[66], strings[75]);
        prop4.put(strings[17], strings[74]);
        prop4.put(strings[9], strings[51]);
        prop4.put(strings[33], Boolean.valueOf(false));
        presets.add(prop4);
    }
    
    
    private static final String[] strings;

    // Decodes the string table: two blocks of length-prefixed segments, each XOR-ed with its own key
    static {
        String[] decoded = new String[80];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\u0007';
        int pos = -1;
        int key = 89;
        boolean secondBlock = false;

        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;

            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 10;
                        break;
                    case 2:
                        mask = 62;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 109;
                        break;
                    default:
                        mask = 105;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);

            decoded[count++] = new String(chars).intern();

            pos += segmentLength;
            if (pos < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }

            if (secondBlock) {
                break;
            }

            data = "";
            dataLength = "".length();
            segmentLength = '\b';
            pos = -1;
            key = 26;
            secondBlock = true;
        }

        strings = decoded;
    }
}
