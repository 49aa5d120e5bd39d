/*
 * The filter matches without regard to case. The constructor lowercases the extension and adds a
 * dot if it is missing, so "CSV" and ".csv" both accept "Data.CSV".
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files ending with one extension.
 */
public class ExtensionFileFilter extends FileFilter {

    private final String description;
    private final String extension;

    public ExtensionFileFilter(String description, String extension) {
        this.description = description;
        this.extension = extension.startsWith(".") ? extension.toLowerCase() : "." + extension.toLowerCase();
    }

    public boolean accept(File file) {
        // Folders always pass, so the chooser can still open them.
        if (file.isDirectory()) return true;
        return file.getName().toLowerCase().endsWith(extension);
    }

    public String getDescription() {
        return description;
    }
}
