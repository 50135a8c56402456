package unnamed;

import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {
    /** How much of the device's storage is used, in percent. */
    public static int memoryPercentage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        return total <= 0 ? 0 : (int) ((total - stat.getAvailableBytes()) * 100 / total);
    }
}
