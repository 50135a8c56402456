/*
 * Holds the file manager's icon provider, configuration and listener in one shared instance; each
 * setter replaces the stored value, and all start null.
 */
package unnamed;

import com.zp.z_file.content.ZFileConfiguration;

/** The file manager's settings. */
public final class ZFileManager {
    public static final ZFileManager instance = new ZFileManager();

    public FileIconProvider fileIcon;
    public ZFileConfiguration configuration;
    public FileListener listener;

    public void setFileIcon(FileIconProvider fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setConfiguration(ZFileConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setListener(FileListener listener) {
        this.listener = listener;
    }
}
