/*
 * Coordinates one junk scan. startScan resets all per-scan state, starts a HandlerThread with a
 * Handler, and launches ScanAllTask; its worker tasks fill the result lists and post numbered
 * messages back to that Handler. Each worker writes its own list field before posting. After
 * startScan, the done flags, rangeScanResults and mergedList are changed only by code the Handler
 * runs. Codes 0 to 3 and 9 mark the APK, memory, system, app cache and android/data parts done, 4
 * to 7 carry the four push-garbage slices, and 8 and 10 mark the push part finished.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class JunkCleanScanner {

    public Context context;

    /**
     * Each of these lists is written by one worker task and read by finishIfReady. appCacheList
     * holds second-level items and is wrapped into a single entry when merged.
     */
    public List<OneLevelGarbageInfo> androidDataList;
    public List<OneLevelGarbageInfo> memoryList;
    public List<OneLevelGarbageInfo> apkList;
    public List<OneLevelGarbageInfo> systemCacheList;
    public List<SecondLevelGarbageInfo> appCacheList;
    /**
     * Collects the android/data entries, the wrapped app cache entry and the push-garbage entry
     * built in tryMergeRangeResults, before they are copied into resultList.
     */
    public List<OneLevelGarbageInfo> mergedList;
    /**
     * The final flat list of a finished scan: merged entries first, then APK, memory and system
     * entries.
     */
    public List<OneLevelGarbageInfo> resultList = new ArrayList<>();
    /**
     * Does the actual scanning; its scanListener is the same listener given to this class.
     */
    public JunkScanEngine scanner;
    public JunkScanEngine.ScanListener scanListener;

    public List<PackageRecord> packageNames; // 待扫描的包名记录
    public boolean scanFinished; // push类垃圾扫描结束
    /**
     * One flag per push-garbage slice. Messages 4 to 7 set them, and all four are reset together
     * once every slice has arrived.
     */
    public boolean rangeZeroDone = false;
    public boolean rangeOneDone = false;
    public boolean rangeTwoDone = false;
    public boolean rangeThreeDone = false;
    /**
     * Holds the items from the four slices until tryMergeRangeResults folds them into one entry.
     */
    public List<SecondLevelGarbageInfo> rangeScanResults = new ArrayList<>();

    // 单项扫描完成标记
    public boolean apkDone;
    public boolean memoryDone;
    public boolean systemDone;
    public boolean appCacheDone;
    public boolean androidDataDone;

    /**
     * Set by ScanAllTask from the PushPackageInfo table. When it is null or empty,
     * tryMergeRangeResults skips the merge.
     */
    public List<PushPackageInfo> packageList; // push类垃圾包名

    /**
     * Its looper belongs to the HandlerThread made in startScan, not the main thread.
     * handleMessage, finishIfReady and onScanFinish all run there, and the thread ends once the
     * scan has finished.
     */
    public Handler uiHandler;


    /**
     * The engine is built from the app-wide context held by AppContextHolder, not from the context
     * passed here.
     */
    public JunkCleanScanner(Context context, JunkScanEngine.ScanListener scanListener) {
        this.scanListener = scanListener;
        scanner = new JunkScanEngine(AppContextHolder.Holder.INSTANCE.context);
        scanner.scanListener = scanListener;
        this.context = context;
    }

    /**
     * 启动扫描
     */
    public void startScan(int rangeIndex) {
        // When FileScanUtils.canScan is false, nothing is reset or started and no finish callback
        // follows.
        if (FileScanUtils.canScan()) {
            // Every done flag goes back to false, so finishIfReady waits for all six parts of the
            // new scan.
            scanFinished = false;
            apkDone = false;
            memoryDone = false;
            systemDone = false;
            appCacheDone = false;
            rangeZeroDone = false;
            rangeOneDone = false;
            rangeTwoDone = false;
            rangeThreeDone = false;
            androidDataDone = false;
            resultList = new ArrayList<>();
            rangeScanResults = new ArrayList<>();

            // Existing lists are cleared in place so each worker's check for entries left by an
            // earlier run finds an empty list and scans again.
            if (androidDataList != null) {
                androidDataList.clear();
            } else {
                androidDataList = new ArrayList<>();
            }
            if (memoryList != null) {
                memoryList.clear();
            } else {
                memoryList = new ArrayList<>();
            }
            if (apkList != null) {
                apkList.clear();
            } else {
                apkList = new ArrayList<>();
            }
            if (systemCacheList != null) {
                systemCacheList.clear();
            } else {
                systemCacheList = new ArrayList<>();
            }
            if (appCacheList != null) {
                appCacheList.clear();
            } else {
                appCacheList = new ArrayList<>();
            }
            if (mergedList != null) {
                mergedList.clear();
            } else {
                mergedList = new ArrayList<>();
            }


            /**
             * 使用HandlerThread
             * 合并各项扫描数据
             */
            NamedHandlerThread handlerThread = new NamedHandlerThread("handler_thread", "\u200bcom.zxly.assist.utils.CleanUtils2");
            handlerThread.setName(ThreadNames.makeName(handlerThread.getName(), "\u200bcom.zxly.assist.utils.CleanUtils2"));
            // The thread must be started before getLooper, which waits until the thread's looper
            // exists.
            handlerThread.start();
            // The handler must be assigned before ScanAllTask is launched below, because every
            // task posts to uiHandler.
            uiHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            apkDone = true;
                            finishIfReady();
                            break;
                        case 1:
                            memoryDone = true;
                            finishIfReady();
                            break;
                        case 2:
                            systemDone = true;
                            finishIfReady();
                            break;
                        case 3:
                            appCacheDone = true;
                            finishIfReady();
                            break;
                        case 4:
                            // msg.obj is the list the slice's scanPushGarbage call returned. A
                            // null or empty result adds nothing, but the slice still counts as
                            // done.
                            List<SecondLevelGarbageInfo> scanResult0 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (scanResult0 != null && scanResult0.size() > 0) {
                                rangeScanResults.addAll(scanResult0);
                            }
                            rangeZeroDone = true;
                            tryMergeRangeResults(JunkCleanScanner.this);
                            break;
                        case 5:
                            List<SecondLevelGarbageInfo> scanResult1 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (scanResult1 != null && scanResult1.size() > 0) {
                                rangeScanResults.addAll(scanResult1);
                            }
                            rangeOneDone = true;
                            tryMergeRangeResults(JunkCleanScanner.this);
                            break;
                        case 6:
                            List<SecondLevelGarbageInfo> scanResult2 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (scanResult2 != null && scanResult2.size() > 0) {
                                rangeScanResults.addAll(scanResult2);
                            }
                            rangeTwoDone = true;
                            tryMergeRangeResults(JunkCleanScanner.this);
                            break;
                        case 7:
                            List<SecondLevelGarbageInfo> scanResult3 = (List<SecondLevelGarbageInfo>) msg.obj;
                            if (scanResult3 != null && scanResult3.size() > 0) {
                                rangeScanResults.addAll(scanResult3);
                            }
                            rangeThreeDone = true;
                            tryMergeRangeResults(JunkCleanScanner.this);
                            break;
                        // Codes 8 and 10 are handled alike; both mark the push part finished.
                        case 8:
                            scanFinished = true;
                            finishIfReady();
                            break;
                        case 9:
                            androidDataDone = true;
                            finishIfReady();
                            break;
                        case 10:
                            scanFinished = true;
                            finishIfReady();
                            break;
                    }
                }
            };

            // ScanAllTask runs on the executor, so startScan returns at once and the results
            // arrive later through onScanFinish.
            TaskExecutor.execute(new ScanAllTask(JunkCleanScanner.this, rangeIndex));

        }
    }

    public final void finishIfReady() {
        // All six flags must be set. scanFinished comes from code 8 or 10 or from a completed
        // range merge, so the push part also gates the finish.
        if (appCacheDone && scanFinished && apkDone && memoryDone && systemDone && androidDataDone) {
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            }
            // 合并Android/data扫描结果
            if (androidDataList != null && androidDataList.size() > 0) {
                for (OneLevelGarbageInfo info : androidDataList) {
                    boolean isSamePackage = false;

                    // Entries match by package name, ignoring case and skipping null or empty
                    // names. A match absorbs the android/data entry's size and sub-items, so
                    // totals of 300 and 200 for one package give 500. Only unmatched entries are
                    // appended.
                    for (int i = 0; i < mergedList.size(); i++) {
                        if (mergedList.get(i) == null || TextUtils.isEmpty(mergedList.get(i).getAppPackageName()) || TextUtils.isEmpty(info.getAppPackageName())) {
                            continue;
                        }
                        if (mergedList.get(i).getAppPackageName().toLowerCase().equals(info.getAppPackageName().toLowerCase())) {
                            isSamePackage = true;
                            mergedList.get(i).setTotalSize(mergedList.get(i).getTotalSize() + info.getTotalSize());
                            mergedList.get(i).getSubGarbages().addAll(info.getSubGarbages());
                            break;
                        }
                    }

                    if (!isSamePackage) {
                        mergedList.add(info);
                    }

                }
            }

            // 合并系统缓存结果
            if (appCacheList != null && appCacheList.size() > 0) {
                // All app cache items become children of one new top-level entry whose total is
                // the sum of their sizes; items of 10 and 20 give 30. Null items are left out of
                // the sum.
                OneLevelGarbageInfo cacheInfo = new OneLevelGarbageInfo();
                cacheInfo.setSubGarbages(appCacheList);
                long totalSize = 0;
                for (SecondLevelGarbageInfo info : appCacheList) {
                    if (info != null) {
                        totalSize = totalSize + info.getGarbageSize();
                        if (info.isChecked()) {
                            info.getGarbageSize();
                        }
                        cacheInfo.addSubItem(info);
                    }
                }
                cacheInfo.setTotalSize(totalSize);
                cacheInfo.setAppGarbageName("系统缓存");
                cacheInfo.setGarbageType(GarbageType.TYPE_CACHE);
                cacheInfo.setAllChecked(true);
                // Inserted at index 0, so this entry comes first in mergedList and therefore in
                // resultList.
                mergedList.add(0, cacheInfo);
            }


            // resultList is assembled here. startScan gave it a fresh list, so entries from an
            // earlier scan are not carried over.
            if (!CollectionUtils.isEmpty(mergedList)) {
                resultList.addAll(mergedList);
            }
            if (!CollectionUtils.isEmpty(apkList)) {
                resultList.addAll(apkList);
            }
            if (!CollectionUtils.isEmpty(memoryList)) {
                resultList.addAll(memoryList);
            }
            if (!CollectionUtils.isEmpty(systemCacheList)) {
                resultList.addAll(systemCacheList);
            }

            if (scanListener != null) {
                scanListener.onScanFinish();
            }
            // quitSafely handles the messages already due and then ends the handler thread, so
            // messages sent to uiHandler afterwards are not handled.
            uiHandler.getLooper().quitSafely();
        }
    }

    /**
     * Runs on the handler thread after each slice message and does nothing until all four slice
     * flags are set. The flags are then cleared, so the merge needs four new slice messages before
     * it runs again.
     */
    public static void tryMergeRangeResults(JunkCleanScanner junkCleanScanner) {
        if (junkCleanScanner.rangeZeroDone && junkCleanScanner.rangeOneDone && junkCleanScanner.rangeTwoDone && junkCleanScanner.rangeThreeDone) {
            long start = System.currentTimeMillis();
            junkCleanScanner.rangeZeroDone = false;
            junkCleanScanner.rangeOneDone = false;
            junkCleanScanner.rangeTwoDone = false;
            junkCleanScanner.rangeThreeDone = false;

            if (junkCleanScanner.mergedList == null) {
                junkCleanScanner.mergedList = new ArrayList<>();
            }

            List<OneLevelGarbageInfo> pushList = new ArrayList<>();
            List<OneLevelGarbageInfo> safeguardGabageInfos = new ArrayList<>();

            // With no push package list or no slice results, the merge is skipped and the push
            // part is only marked finished.
            if (junkCleanScanner.packageList != null && junkCleanScanner.rangeScanResults != null && junkCleanScanner.rangeScanResults.size() != 0 && junkCleanScanner.packageList.size() != 0) {
                if (junkCleanScanner.packageList.size() > 0) {
                    for (int i = 0; i < junkCleanScanner.packageList.size(); i++) {
                        if (junkCleanScanner.packageList.get(i) != null) {
                            OneLevelGarbageInfo onelevelInfo = new OneLevelGarbageInfo();
                            for (int j = 0; j < junkCleanScanner.rangeScanResults.size(); j++) {
                                // 包名不可用，不会匹配到具体应用
                                if (junkCleanScanner.rangeScanResults.get(j) != null && !TextUtils.isEmpty(null)) {
                                    throw new NullPointerException();
                                }
                            }
                            if (onelevelInfo.getTotalSize() > 0) {
                                throw new NullPointerException();
                            }
                        }
                    }
                }
                // 扫描结果拼接在“其他垃圾”上
                if (junkCleanScanner.rangeScanResults.size() > 0) {
                    OneLevelGarbageInfo getOneLevelGarbageInfo = null;
                    for (OneLevelGarbageInfo oneLevelGarbageInfo : safeguardGabageInfos) {
                        if ("其他垃圾".equals(oneLevelGarbageInfo.getAppGarbageName())) {
                            getOneLevelGarbageInfo = oneLevelGarbageInfo;
                            break;
                        }
                    }
                    if (getOneLevelGarbageInfo == null) {
                        // The combined entry starts out checked, with the ad type and a fixed
                        // name; the loop below may replace its type.
                        getOneLevelGarbageInfo = new OneLevelGarbageInfo();
                        getOneLevelGarbageInfo.setGarbageType(GarbageType.TYPE_AD);
                        getOneLevelGarbageInfo.setAppGarbageName("其他垃圾");
                        getOneLevelGarbageInfo.setAllChecked(true);
                    }
                    // Each item adds its size to the entry and overwrites the entry's package name
                    // and type, so the last item's values remain. Items of 100 then 50 bytes give
                    // a total of 150 with the second item's type.
                    for (SecondLevelGarbageInfo secondLevelGarbageInfo : junkCleanScanner.rangeScanResults) {
                        getOneLevelGarbageInfo.addSecondGarbage(secondLevelGarbageInfo);
                        getOneLevelGarbageInfo.setTotalSize(getOneLevelGarbageInfo.getTotalSize() + secondLevelGarbageInfo.getGarbageSize());
                        getOneLevelGarbageInfo.setAppPackageName(secondLevelGarbageInfo.getPackageName());
                        getOneLevelGarbageInfo.setGarbageType(secondLevelGarbageInfo.getGarbageType());
                        secondLevelGarbageInfo.getGarbageType().toString();
                    }
                    safeguardGabageInfos.add(getOneLevelGarbageInfo);
                    // Cleared after folding so the same items are not merged twice.
                    junkCleanScanner.rangeScanResults.clear();
                }

                junkCleanScanner.mergedList.addAll(safeguardGabageInfos);

                junkCleanScanner.mergedList.addAll(pushList);
                // Setting scanFinished before calling finishIfReady lets the push part count as
                // done once the slices are merged.
                junkCleanScanner.scanFinished = true;
                long end = System.currentTimeMillis();
                junkCleanScanner.finishIfReady();
            } else {
                junkCleanScanner.scanFinished = true;
                junkCleanScanner.finishIfReady();
            }
        }
    }


}
