/*
 * Runs downloads through FileDownloader. Call init first, which sets the library up and binds its
 * service. startDownload keeps each task's path by its id, and getStatus and isRunning read those
 * paths back. Pausing and foreground handling go straight to the library.
 */
package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Downloads through the FileDownloader library and its download service. */
public class ConcreteDownloadManager implements FileDownloadManager {
    /**
     * The path of each download started here, keyed by task id. getStatus needs it to ask the
     * library about the right file.
     */
    public final Map<Integer, String> paths = new ConcurrentHashMap<>();

    @Override
    public byte getStatus(int id) {
        // For an id not started through this manager, the path passed on is null.
        return FileDownloader.getImpl().getStatus(id, paths.get(id));
    }

    @Override
    public boolean isConnected() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    @Override
    public void init(Context context) {
        FileDownloader.setup(context);
        FileDownloader.getImpl().bindService();
    }

    @Override
    public boolean startDownload(String url, String path, boolean isAsync, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        // When isAsync is false, setSyncCallback makes the callbacks run on the downloading
        // thread. The listener set here is the library's sample listener.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setSyncCallback(!isAsync)
                .setCallbackProgressTimes(callbackProgressTimes)
                .setCallbackProgressMinInterval(callbackProgressMinIntervalMillis)
                .setAutoRetryTimes(autoRetryTimes)
                .setForceReDownload(forceReDownload)
                .setWifiRequired(isWifiRequired)
                .setListener(new FileDownloadSampleListener());
        if (header != null) {
            // Each value of a header with several values is added as its own header line.
            for (Map.Entry<String, List<String>> entry : header.getHeaders().entrySet()) {
                for (String value : entry.getValue()) {
                    task.addHeader(entry.getKey(), value);
                }
            }
        }
        int id = task.start();
        paths.put(id, path);
        // An id of 0 counts as a failed start.
        return id != 0;
    }

    @Override
    public boolean isRunning() {
        // Entries are only ever added, so this asks about every download started through this
        // manager and returns true as soon as one is in progress.
        for (Integer id : paths.keySet()) {
            if (FileDownloadStatus.isIng(getStatus(id))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean pause(int id) {
        // A non-zero result from the library counts as paused.
        return FileDownloader.getImpl().pause(id) != 0;
    }

    @Override
    public void stopForeground(boolean isRemoveNotification) {
        FileDownloader.getImpl().stopForeground(isRemoveNotification);
    }
}
