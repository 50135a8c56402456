/*
 * Small path helpers. appendPath joins the parts onto the builder without adding any separator,
 * and exists returns false for a null or empty path.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

public final class FileUtil {
    public static StringBuilder pathBuilder(String path) {
        return new StringBuilder(path);
    }

    public static String appendPath(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
