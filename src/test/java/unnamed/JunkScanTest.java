/*
 * Robolectric tests of the junk scan that CleanEngine.startScan runs into a JunkCleanScanner,
 * whose resultList holds the named groups found. fillDevice stages each source: APKs and a cache
 * file in FakeMediaStore, an app with cache stats and android/data files, a running process whose
 * memory comes from MemoryShadow, and push records in the JunkDbHelper database. A Recorder sums
 * the reported sizes and waits for the scan's end. setUp grants storage read permission, clears
 * the database singletons and installs a fresh FakeMediaStore, so tests don't share state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.core.CleanEngine;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.lorvaria.cleaner.web.AbsScanCallBack;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryShadow.class)
public class JunkScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();

    /** Counts what the scan reports and waits for its end. */
    static class Recorder extends AbsScanCallBack {
        /**
         * Sum of every size the scan reports, compared against the sum of the group totals.
         */
        final AtomicLong total = new AtomicLong();
        /**
         * Counts finish callbacks, so a second finish is caught and not just the first.
         */
        final AtomicInteger finished = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onTotalSizeAdded(long size) {
            total.addAndGet(size);
        }

        @Override
        public void onScanFinish() {
            finished.incrementAndGet();
            done.countDown();
        }

        void await() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // After the first finish, waiting 200 ms more lets a late duplicate finish be counted
            // before asserting exactly one.
            Thread.sleep(200);
            assertEquals(1, finished.get());
        }
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared so no database instance from an earlier test is reused.
        JunkDbHelper.instance = null;
        DbProvider.Holder.INSTANCE.database = null;
        FakeMediaStore.install();
    }

    /**
     * Writes a zero-filled file of the given byte count under external storage, creating its
     * parent folders.
     */
    private File write(String path, int size) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private void install(String packageName, String label, long cacheBytes) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        // The cache size has no public setter, so it is set by reflection and then registered for
        // the current user; the scan reads it as the app's cache.
        ReflectionHelpers.setField(stats, "cacheBytes", cacheBytes);
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /**
     * Takes pairs of package name and path, each stored with the same garbage name; an odd count
     * runs past the array. Every call also adds "com.push" to push_package_info.
     */
    private void addPushRecords(String... packageNamesAndPaths) {
        SQLiteDatabase db = new JunkDbHelper().getWritableDatabase();
        for (int i = 0; i < packageNamesAndPaths.length; i += 2) {
            ContentValues record = new ContentValues();
            record.put("packageName", packageNamesAndPaths[i]);
            record.put("filePath", packageNamesAndPaths[i + 1]);
            record.put("garbageName", "推送");
            db.insert("package_record", null, record);
        }
        ContentValues push = new ContentValues();
        push.put("packageName", "com.push");
        db.insert("push_package_info", null, push);
    }

    private void fillDevice() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String apkType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
        File parses = new File(storage, "Download/app.apk");
        parses.getParentFile().mkdirs();
        // A real archive from the build output, which the scan can parse; broken.apk below is 300
        // zero bytes and is reported as damaged.
        Files.copy(Paths.get("target/resources.ap_"), parses.toPath());
        File damaged = write("Download/broken.apk", 300);
        FakeMediaStore.add(parses.getPath(), parses.length(), apkType);
        FakeMediaStore.add(damaged.getPath(), 300, apkType);
        File cache = write("tmp/a.cache", 700);
        cache.setExecutable(true);
        FakeMediaStore.add(cache.getPath(), 700, MimeTypeMap.getSingleton().getMimeTypeFromExtension("cache"));

        install("com.example.app", "Example", 5000);
        write("android/data/com.example.app/cache/a.bin", 100);

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.app", 4321, null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        // The process's memory is 2 in the shadow's per-pid map, which shows up as a group size of
        // 2 × 1024 = 2048.
        MemoryShadow.pssByPid.put(4321, 2);

        write("push/one/x.log", 40);
        addPushRecords("com.push", "push/one");
    }

    private static List<String> names(List<OneLevelGarbageInfo> groups) {
        List<String> names = new ArrayList<>();
        for (OneLevelGarbageInfo group : groups) {
            names.add(group.getAppGarbageName());
        }
        return names;
    }

    private static OneLevelGarbageInfo group(JunkCleanScanner scanner, String name) {
        for (OneLevelGarbageInfo group : scanner.resultList) {
            if (name.equals(group.getAppGarbageName())) {
                return group;
            }
        }
        // Listing the group names found makes a missing group easy to diagnose.
        throw new AssertionError("no group " + name + " in " + names(scanner.resultList));
    }

    private JunkCleanScanner scan(Recorder recorder, boolean reuseScanner) throws InterruptedException {
        // reuseScanner is passed through, so the second-scan test can ask for the same scanner
        // again.
        JunkCleanScanner scanner = CleanEngine.instance.startScan(app, recorder, null, reuseScanner);
        recorder.await();
        return scanner;
    }

    @Test
    public void aScanReportsEveryCategoryMergedInOrderOnce() throws Exception {
        fillDevice();
        Recorder recorder = new Recorder();
        JunkCleanScanner scanner = scan(recorder, false);
        // Group order is part of the expected result, not only the set of names.
        assertEquals(List.of("系统缓存", "其他垃圾", "Example", "com.lorvaria.base.CommonApp", "broken.apk",
                "com.example.app", "系统垃圾"), names(scanner.resultList));
        assertEquals("已损坏的安装包", group(scanner, "broken.apk").getDescp());
        assertEquals("已安装", group(scanner, "com.lorvaria.base.CommonApp").getDescp());
        // Expected sizes: 5000 from the app's cache stats, 40 from the push log, 100 from the
        // android/data file, 300 from the damaged APK, 2048 from process memory and 700 from the
        // cache file.
        long[] sizes = {5000, 40, 100, 300, 2048, 700};
        String[] groups = {"系统缓存", "其他垃圾", "Example", "broken.apk", "com.example.app", "系统垃圾"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(groups[i], sizes[i], group(scanner, groups[i]).getTotalSize());
        }
        long sum = 0;
        for (OneLevelGarbageInfo group : scanner.resultList) {
            sum += group.getTotalSize();
        }
        // Matching the recorder's total to the group sum shows each size was reported exactly
        // once.
        assertEquals(sum, recorder.total.get());
        // The scanner's handler thread must finish within 5 seconds of the scan ending.
        Thread handlerThread = scanner.uiHandler.getLooper().getThread();
        handlerThread.join(5000);
        assertFalse(handlerThread.isAlive());
    }

    @Test
    public void aSecondScanOnTheSameScannerScansAgainIntoANewList() throws Exception {
        fillDevice();
        Recorder first = new Recorder();
        List<OneLevelGarbageInfo> firstResult = scan(first, false).resultList;
        Recorder second = new Recorder();
        JunkCleanScanner scanner = scan(second, true);
        // The reused scanner fills a new list, yet finds the same groups and total.
        assertNotSame(firstResult, scanner.resultList);
        assertEquals(names(firstResult), names(scanner.resultList));
        assertEquals(first.total.get(), second.total.get());
    }

    @Test
    public void withoutTheStoragePermissionNothingRuns() throws Exception {
        fillDevice();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Recorder recorder = new Recorder();
        JunkCleanScanner scanner = CleanEngine.instance.startScan(app, recorder, null, false);
        // Without permission no finish arrives within 500 ms, and nothing is found or reported.
        assertFalse(recorder.done.await(500, TimeUnit.MILLISECONDS));
        assertTrue(scanner.resultList.isEmpty());
        assertEquals(0, recorder.total.get());
    }

    @Test
    public void everyKeptPushRecordIsScannedOnceAcrossTheFourRanges() throws Exception {
        List<String> records = new ArrayList<>();
        long expected = 0;
        // Nine folders of 10 to 90 bytes give an expected total of 450. Packages 3, 6 and 9 are
        // padded with spaces, and folders 1, 5 and 9 get a second record. com.gone points to a
        // folder that was never written. The scan must still yield nine items totalling 450.
        for (int i = 1; i <= 9; i++) {
            write("push/p" + i + "/x.log", i * 10);
            expected += i * 10;
            records.add(i % 3 == 0 ? " com.p" + i + " " : "com.p" + i);
            records.add("push/p" + i);
            if (i % 4 == 1) {
                records.add(i == 1 ? "" : app.getPackageName());
                records.add("push/p" + i);
            }
        }
        records.add("com.gone");
        records.add("push/gone");
        addPushRecords(records.toArray(new String[0]));

        JunkCleanScanner scanner = scan(new Recorder(), false);
        OneLevelGarbageInfo push = group(scanner, "其他垃圾");
        assertEquals(9, push.getSubGarbages().size());
        assertEquals(expected, push.getTotalSize());
        List<String> packages = new ArrayList<>();
        for (SecondLevelGarbageInfo item : push.getSubGarbages()) {
            packages.add(item.getPackageName());
        }
        // Padded names are expected back without spaces, and the folders with two records are
        // expected under their com.p package.
        assertTrue(packages.containsAll(List.of("com.p1", "com.p3", "com.p5", "com.p9")));
    }

    @Test
    public void androidDataOfAPushGroupsPackageIsMergedIntoThatGroup() throws Exception {
        install("com.example.app", "Example", 0);
        write("android/data/com.example.app/cache/a.bin", 100);
        write("push/ex/x.log", 40);
        // The push record names the package in upper case, yet the app's 100-byte android/data
        // file joins the 40-byte push group, giving 140 bytes in two items and no separate app
        // group.
        addPushRecords("COM.EXAMPLE.APP", "push/ex");

        JunkCleanScanner scanner = scan(new Recorder(), false);
        assertEquals(List.of("其他垃圾"), names(scanner.resultList));
        assertEquals(140, scanner.resultList.get(0).getTotalSize());
        assertEquals(2, scanner.resultList.get(0).getSubGarbages().size());
    }

    @Test
    public void emptyPushTablesEndThePushScanWithNothingFound() throws Exception {
        // Starts at -1, so the assertion shows the callback actually ran with 0.
        AtomicInteger pushCount = new AtomicInteger(-1);
        Recorder recorder = new Recorder() {
            @Override
            public void onPushPackageCount(int count) {
                pushCount.set(count);
            }
        };
        JunkCleanScanner scanner = scan(recorder, false);
        assertEquals(0, pushCount.get());
        assertTrue(scanner.resultList.isEmpty());
    }
}
