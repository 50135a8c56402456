/*
 * Scans the last slice of the shared package name list for push garbage and posts the result to
 * the scanner's handler as message 7. The slice runs from three quarters to the list's size at run
 * time. rangeIndex holds the quarter length and index the number of names ScanAllTask kept, so 10
 * names give bounds 6 and 10.
 */
package unnamed;

import android.os.Message;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;

public class SizeRangeThreeTask implements Runnable {
    public final ScanAllTask task;
    public final int rangeIndex;
    public final int index;

    public SizeRangeThreeTask(ScanAllTask scanAllTask, int rangeIndex, int index) {
        task = scanAllTask;
        this.rangeIndex = rangeIndex;
        this.index = index;
    }

    @Override
    public void run() {
        List<SecondLevelGarbageInfo> scanResult = task.scanner.scanner
                .scanPushGarbage(task.scanner.packageNames, rangeIndex * 3, task.scanner.packageNames.size(), index);

        Message msg = task.scanner.uiHandler.obtainMessage();
        msg.obj = scanResult;
        msg.what = 7;
        task.scanner.uiHandler.sendMessage(msg);

        long end = System.currentTimeMillis();
    }
}
