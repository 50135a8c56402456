/*
 * Fills the shared memory list through engine.scanMemory with the task's range index, unless the
 * list already has entries, then posts message 1 so finishIfReady can count the memory part done.
 * An IOException leaves the list as it was.
 */
package unnamed;

import java.io.IOException;

public class MemoryScanTask implements Runnable {
    public final ScanAllTask task;

    public MemoryScanTask(ScanAllTask scanAllTask) {
        task = scanAllTask;
    }

    @Override
    public void run() {
        ScanTypeRecorder recorder = ScanTypeRecorder.Holder.INSTANCE;
        recorder.begin("type_memory");
        if (task.scanner.memoryList == null || task.scanner.memoryList.size() == 0) {
            try {
                task.scanner.memoryList = task.scanner.scanner.scanMemory(task.rangeIndex, true, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        recorder.end("type_memory");
        task.scanner.uiHandler.sendEmptyMessage(1);
    }
}
