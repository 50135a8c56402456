/*
 * Scans the second slice of the shared package name list for push garbage and posts the result to
 * the scanner's handler as message 5. rangeIndex holds the quarter length from ScanAllTask, so the
 * bounds are quarter and twice quarter, for example 2 and 4 for 10 names.
 */
package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;

public class SizeRangeOneTask implements Runnable {
    public final ScanAllTask task;
    public final int rangeIndex;

    public SizeRangeOneTask(ScanAllTask scanAllTask, int rangeIndex) {
        task = scanAllTask;
        this.rangeIndex = rangeIndex;
    }


    @Override
    public void run() {
        List<SecondLevelGarbageInfo> scanResult = task.scanner.scanner.scanPushGarbage(task.scanner.packageNames, rangeIndex * 1, rangeIndex * 2, rangeIndex);

        Message msg = task.scanner.uiHandler.obtainMessage();
        msg.obj = scanResult;
        msg.what = 5;
        task.scanner.uiHandler.sendMessage(msg);

        long end = System.currentTimeMillis();
    }
}
