/*
 * The contract for a download backend keyed by FileDownloader ids and status bytes: start, pause,
 * status and running queries, plus hooks for setup, connection and the foreground service.
 */
package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public interface FileDownloadManager {
    byte getStatus(int id);

    boolean isConnected();

    void init(Context context);

    boolean startDownload(String url, String path, boolean isAsync, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired);

    boolean isRunning();

    boolean pause(int id);

    void stopForeground(boolean isRemoveNotification);
}
