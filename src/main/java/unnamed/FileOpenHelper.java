/*
 * Opens a file by passing it to a viewing activity as an APK, through a FileProvider content URI.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Opens an installation package with the system's installer. */
public final class FileOpenHelper {
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void open(Activity activity, File file) {
        if (activity == null || !file.exists()) {
            return;
        }
        // The authority is the package name plus ".fileprovider" and must match a FileProvider the
        // app declares; getUriForFile throws if the file lies outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // The read grant lets the receiving installer open the content URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
