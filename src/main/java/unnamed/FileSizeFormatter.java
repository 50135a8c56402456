/*
 * Formats a byte count as B below 1024, otherwise in KB up to TB with one decimal, so 1536 gives
 * "1.5 KB". Anything beyond TB stays in TB.
 */
package unnamed;

import java.util.Locale;

public final class FileSizeFormatter {
    public static String format(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
