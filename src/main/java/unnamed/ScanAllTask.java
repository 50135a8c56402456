/*
 * Starts one scan. It launches the five per-type scan tasks on TaskExecutor, then prepares the
 * push-garbage part on its own thread. That part loads package records and push package info from
 * database tables and keeps only records whose names resolve and are not ignored. It splits those
 * records into four slices that the SizeRange tasks scan in parallel. When there is nothing to
 * scan, it posts 8 or 10 to the scanner's handler, which marks the push part finished just as a
 * completed slice merge does.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

public class ScanAllTask implements Runnable {
    public final JunkCleanScanner scanner;
    public final int rangeIndex;

    public ScanAllTask(JunkCleanScanner junkCleanScanner, int rangeIndex) {
        this.scanner = junkCleanScanner;
        this.rangeIndex = rangeIndex;
    }

    @Override
    public void run() {
        // The five tasks run alongside the push part below, and each posts its own done message.
        TaskExecutor.execute(new ApkScanTask(this));
        TaskExecutor.execute(new MemoryScanTask(this));
        TaskExecutor.execute(new SystemCacheScanTask(this));
        TaskExecutor.execute(new AppCacheScanTask(this));
        TaskExecutor.execute(new AndroidDataScanTask(this));

        ScanTypeRecorder recorder = ScanTypeRecorder.Holder.INSTANCE;
        recorder.begin("type_db");
        recorder.end("type_db");
        // 已有合并数据时直接结束push扫描
        if (scanner.mergedList != null && scanner.mergedList.size() != 0) {
            scanner.uiHandler.sendEmptyMessage(10);
        } else {
            try {
                // Double-checked creation of the shared JunkDbHelper instance under the class
                // lock.
                if (JunkDbHelper.instance == null) {
                    synchronized (JunkDbHelper.class) {
                        if (JunkDbHelper.instance == null) {
                            JunkDbHelper.instance = new JunkDbHelper();
                        }
                    }
                }
                JunkDbHelper dbHelper = JunkDbHelper.instance;
                Objects.requireNonNull(dbHelper);
                List pushPackages = null;
                List packageRecords;
                try {
                    Table table = ((Database) DbProvider.Holder.INSTANCE.getDatabase()).table(PackageRecord.class);
                    packageRecords = new TableQuery<>(table).list();
                } catch (Throwable e) {
                    e.printStackTrace();
                    e.toString();
                    packageRecords = null;
                }
                scanner.packageNames = packageRecords;
                JunkScanEngine.ScanListener listener = scanner.scanListener;
                if (listener != null) {
                    listener.onPushPackageCount(scanner.packageNames.size());
                }
                // With no records there is no push scan, and message 8 marks the part finished.
                if (scanner.packageNames == null || scanner.packageNames.size() <= 0) {
                    scanner.uiHandler.sendEmptyMessage(8);
                    return;
                }
                try {
                    // Push package info is read sorted by packageName. A failed read leaves
                    // packageList null, and message 10 follows.
                    Table table = ((Database) DbProvider.Holder.INSTANCE.getDatabase()).table(PushPackageInfo.class);
                    TableQuery query = new TableQuery<>(table);
                    query.orderBy("packageName");
                    pushPackages = query.list();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                scanner.packageList = pushPackages;
                if (scanner.packageList != null && scanner.packageList.size() != 0) {
                    if (scanner.packageList != null && scanner.packageList.size() > 0) {
                        int index;
                        // index advances only when an element is kept, because removing at index
                        // shifts the next element into that slot. When the loop ends, index equals
                        // the number of names kept.
                        for (index = 0; index < scanner.packageNames.size(); ) {
                            // Each record's name is replaced by what AppUtil.resolvePackageName
                            // returns. Empty results are dropped, and so are names that
                            // JunkScanEngine.isIgnoredPackage flags.
                            String packageName = AppUtil.resolvePackageName(scanner.packageNames.get(index).packageName);
                            if (TextUtils.isEmpty(packageName)) {
                                scanner.packageNames.remove(index);
                            } else if (!JunkScanEngine.isIgnoredPackage(packageName)) {
                                scanner.packageNames.get(index).packageName = packageName;
                                index++;
                            } else {
                                scanner.packageNames.remove(index);
                            }
                        }
                        if (scanner.packageNames.size() > 0) {
                            // 分四段并行扫描
                            int quarter = scanner.packageNames.size() / 4;
                            TaskExecutor.execute(new SizeRangeZeroTask(this, quarter, index));
                            TaskExecutor.execute(new SizeRangeOneTask(this, quarter));
                            TaskExecutor.execute(new SizeRangeTwoTask(this, quarter));
                            TaskExecutor.execute(new SizeRangeThreeTask(this, quarter, index));
                            // tryMergeRangeResults finishes the push part later, once all four
                            // slice messages have arrived.
                            return;
                        }
                        scanner.uiHandler.sendEmptyMessage(8);
                        return;
                    }
                    scanner.uiHandler.sendEmptyMessage(8);
                    return;
                }
                scanner.uiHandler.sendEmptyMessage(10);
            } catch (Exception e) {
                // Any other failure marks the push part finished with message 8, so the scan can
                // still complete.
                scanner.uiHandler.sendEmptyMessage(8);
                e.toString();
            }
        }
    }
}
