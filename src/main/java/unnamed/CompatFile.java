package unnamed;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/** A folder reached by its path; documentFile is set only for a folder reached through a document tree. */
public class CompatFile {
    public final File file;
    public DocumentFile documentFile;

    public CompatFile(String path) {
        file = new File(path);
    }

    public boolean exists() {
        return documentFile != null ? documentFile.exists() : file.exists();
    }
}
