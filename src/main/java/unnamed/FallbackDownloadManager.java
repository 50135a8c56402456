/*
 * Runs each download either on a ThreadRunner thread or on the caller's thread. It streams the URL
 * into a temporary file and renames that file to the target when the body is complete. The
 * statuses map is the state shared by the download loop and by getStatus, pause and isRunning:
 * pause writes paused, and the loop stops when it reads that value at its next buffer.
 */
package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Downloads in this process over HttpURLConnection, without FileDownloader's service; ids and statuses are FileDownloader's. */
public class FallbackDownloadManager implements FileDownloadManager {
    /**
     * A concurrent map is used because download threads write statuses while other threads read
     * them. An entry stays after its download ends, so a finished id keeps reporting completed or
     * error.
     */
    public final Map<Integer, Byte> statuses = new ConcurrentHashMap<>();

    @Override
    public byte getStatus(int id) {
        Byte status = statuses.get(id);
        // An id that was never started reports INVALID_STATUS instead of null.
        return status == null ? FileDownloadStatus.INVALID_STATUS : status;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean startDownload(String url, String path, boolean isAsync, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        int id = FileDownloadUtils.generateId(url, path);
        // Refuses a second start while the id is in an active state, and skips a file that already
        // exists unless forceReDownload is set.
        if (FileDownloadStatus.isIng(getStatus(id)) || (!forceReDownload && new File(path).exists())) {
            return false;
        }
        // pending is written before the work starts, so the retry loop's paused check and any
        // getStatus call find an entry for this id.
        statuses.put(id, FileDownloadStatus.pending);
        Runnable download = () -> {
            // Makes up to autoRetryTimes + 1 attempts: with 2 retries, a download that keeps
            // failing runs 3 times. A pause ends the loop before the next attempt.
            for (int attempt = 0; attempt <= autoRetryTimes && statuses.get(id) != FileDownloadStatus.paused; attempt++) {
                if (download(id, url, path, header)) {
                    return;
                }
            }
        };
        if (isAsync) {
            ThreadRunner.run(download);
        } else {
            download.run();
        }
        // true means the download was accepted, not that it finished; with isAsync it may still be
        // running.
        return true;
    }

    public boolean download(int id, String url, String path, FileDownloadHeader header) {
        File target = new File(path);
        // Bytes are written to the temporary path first, so the target path appears only once the
        // whole body has been written.
        File temp = new File(FileDownloadUtils.getTempPath(path));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (header != null) {
                for (Map.Entry<String, List<String>> entry : header.getHeaders().entrySet()) {
                    for (String value : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), value);
                    }
                }
            }
            statuses.put(id, FileDownloadStatus.connected);
            // Creates the target's parent folders before the temporary file is opened.
            target.getAbsoluteFile().getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Pause is checked once per 8 KB buffer. Returning true stops the retries and
                    // leaves the partial temporary file in place with the status paused.
                    if (statuses.get(id) == FileDownloadStatus.paused) {
                        return true;
                    }
                    statuses.put(id, FileDownloadStatus.progress);
                    out.write(buffer, 0, read);
                }
            }
            // renameTo reports failure by returning false, so that result is turned into an
            // exception to reach the error handling below.
            if (!temp.renameTo(target)) {
                throw new java.io.IOException("can't rename " + temp + " to " + target);
            }
            statuses.put(id, FileDownloadStatus.completed);
            return true;
        } catch (Exception e) {
            temp.delete();
            statuses.put(id, FileDownloadStatus.error);
            return false;
        }
    }

    @Override
    public boolean isRunning() {
        // Returns true while any id is in an active state; ids that have ended keep their final
        // status and don't count.
        for (Byte status : statuses.values()) {
            if (FileDownloadStatus.isIng(status)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean pause(int id) {
        // Only an active download can be paused. The flag takes effect when download reads it at
        // its next buffer, or when the retry loop reads it before its next attempt.
        if (!FileDownloadStatus.isIng(getStatus(id))) {
            return false;
        }
        statuses.put(id, FileDownloadStatus.paused);
        return true;
    }

    @Override
    public void stopForeground(boolean isRemoveNotification) {
    }
}
