/*
 * Drives CustomWebInterface directly, passing the JSONObject arguments and CompletionHandler a web
 * page would, and checks what each bridge method does: the activities it starts (read back through
 * TestRoutes.awaitStartedActivity), its toasts and dialogs, the values it stores through
 * PrefsStore and CacheUtils, and the JSON strings it answers with. JUnit builds a new instance per
 * test, so each test gets its own activity, bridge and answer list. setUp installs FakeMediaStore
 * and clears the static paid flag, and tearDown turns order approval back off, so shared values do
 * not carry between tests. Work posted to the main thread only shows after the looper is idled,
 * and slower answers are awaited by polling.
 */
package com.lorvaria.cleaner.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.TestRoutes;
import com.elravo.filemanager.activity.AudioListActivity;
import com.elravo.filemanager.activity.ImageFolderActivity;
import com.elravo.filemanager.activity.MimeTypesActivity;
import com.lorvaria.base.utils.permission.PermissionGuideActivity;
import com.lorvaria.base.web.OnlineCustomerServiceWebViewActivity;
import com.lorvaria.cleaner.activity.PaySuccessActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.viewmodel.VipDialogViewModel;
import com.lorvaria.cleaner.view.dialog.NoInstallWechatActivity;
import com.lorvaria.cleaner.view.dialog.NoInstallZFBActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import billing.PaymentGateway;
import unnamed.AdUtils;
import unnamed.CacheUtils;
import unnamed.DeviceIdHelper;
import unnamed.DeviceInfoCollector;
import unnamed.FakeMediaStore;
import unnamed.FunctionRecorder;
import unnamed.PermissionGuideRequester;
import unnamed.PermissionRequestDialog;
import unnamed.PrefsStore;
import unnamed.ZFileManager;
import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class CustomWebInterfaceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() takes the activity through create, start and resume, so the bridge has a live host
     * to finish, show dialogs on and start pages from; the close test checks isFinishing on this
     * same object.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final CustomWebInterface bridge = new CustomWebInterface(activity);
    /**
     * Every answer the bridge gives through handler is appended here in arrival order, so tests
     * that compare the whole list also check that a call answered exactly once, or not at all.
     */
    private final List<String> answers = new ArrayList<>();
    private final CompletionHandler<String> handler = answers::add;

    @Before
    public void setUp() {
        // Installed before every test; addMedia feeds it the rows that the multimedia count and
        // recent-file queries are expected to read.
        FakeMediaStore.install();
        // isVipPaid is static, so a paid order left over from another test would make the payment
        // test's assertFalse fail.
        VipDialogViewModel.isVipPaid = false;
    }

    @After
    public void tearDown() {
        // The approval switch is static and the payment test turns it on, so it is switched off
        // after every test to keep later orders unapproved.
        PaymentGateway.approveOrdersForTest(false);
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /**
     * Runs the tasks queued on the main looper; bridge calls that post their work or their answer
     * there have no visible effect until this runs.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * It may throw InterruptedException, so it can wait for a start made from another thread.
     */
    private Intent started() throws InterruptedException {
        return TestRoutes.awaitStartedActivity(app);
    }

    /**
     * Compares by the class name in the intent's component, so a start with no component fails
     * with a NullPointerException rather than a mismatch.
     */
    private void assertStarted(Class<?> screen) throws InterruptedException {
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    /** The text of the latest toast: ToastUtils shows it in a view of its own. */
    private static String lastToast() {
        // Idling first lets a toast that was posted to the main thread be shown before it is read;
        // with no toast at all the result is null.
        idle();
        return ShadowToast.getLatestToast() == null ? null : textIn(ShadowToast.getLatestToast().getView());
    }

    /**
     * Searches depth first and returns the first TextView text it meets; a plain View, or a group
     * holding no TextView, gives null. The instanceof check sits in the loop condition, so a
     * non-group ends the loop before any cast.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * Registers a minimal package with the shadow package manager so the bridge's installed-app
     * checks find it; applicationInfo carries the same name so lookups through either field agree.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void closeAndCloseCurrentPageFinishTheActivity() {
        bridge.close(null, null);
        assertTrue(activity.isFinishing());
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new CustomWebInterface(other).closeCurrentPage(null, null);
        assertTrue(other.isFinishing());
    }

    @Test
    public void permissionStatusAndDeniedStoragePermissions() {
        bridge.requestPermission(null, handler);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge.permissionDenied(null, handler);
        assertEquals(List.of("{\"permissionStatus\":0}", "{\"denied\":[\"android.permission.WRITE_EXTERNAL_STORAGE\"]}"), answers);
    }

    @Test
    public void homePermissionIsGrantedAtOnceWhenHeld() {
        // With every permission from getPermissions already held, the request answers granted true
        // at once; the answer is read only after idling.
        shadowOf(app).grantPermissions(bridge.getPermissions());
        bridge.requestHomePermission(null, handler);
        idle();
        assertEquals(List.of("{\"granted\":true}"), answers);
    }

    @Test
    public void homePermissionDialogCancelAnswersFalseAndLaterAsksToastAndAnswerFalse() {
        // The first request shows a PermissionRequestDialog whose cancel button answers granted
        // false; a second request is expected to show the toast checked below and answer false
        // again, giving two false answers in all.
        bridge.requestHomePermission(null, handler);
        idle();
        ((PermissionRequestDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        bridge.requestHomePermission(null, handler);
        idle();
        assertEquals("请到设置中手动开启存储权限", lastToast());
        assertEquals(List.of("{\"granted\":false}", "{\"granted\":false}"), answers);
    }

    @Test
    public void homePermissionDialogConfirmAnswersWhatTheGuideReturns() throws Exception {
        // Confirming the dialog starts PermissionGuideActivity with the bridge's permissions as a
        // string ArrayList extra, and the guide's requester records WRITE_EXTERNAL_STORAGE.
        // Feeding the page result codes of 0, the value of PackageManager.PERMISSION_GRANTED,
        // under its REQUEST_CODE makes the bridge answer granted true and the page finish itself.
        bridge.requestHomePermission(null, handler);
        idle();
        ((PermissionRequestDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Intent guide = started();
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(List.of(bridge.getPermissions()), guide.getStringArrayListExtra(PermissionGuideActivity.EXTRA_PERMISSIONS));
        assertTrue(PermissionGuideRequester.instance().requested.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        PermissionGuideActivity page = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        page.onRequestPermissionsResult(PermissionGuideActivity.REQUEST_CODE, bridge.getPermissions(), new int[] {0, 0});
        assertEquals(List.of("{\"granted\":true}"), answers);
        assertTrue(page.isFinishing());
    }

    @Test
    public void sizesFlagsAndPricesAreStored() throws Exception {
        long before = PrefsStore.getMmkv().getLong(AdUtils.KEY_CLEANED_SIZE, 0);
        bridge.addCleanSize(json("{\"size\":1024}"), null);
        assertEquals(before + 1024, PrefsStore.getMmkv().getLong(AdUtils.KEY_CLEANED_SIZE, 0));
        bridge.enableOnBackpressed(json("{\"enable\":true}"));
        idle();
        // The back-press takeover flag sits on the companion object, so it is shared by every
        // bridge instance rather than this one alone.
        assertTrue(CustomWebInterface.Companion.getTakeOverBackPressed());
        bridge.getDiscountTime(json("{\"discountTimeTag\":\"1700000000\"}"), null);
        assertEquals(1700000000L, CacheUtils.getLong("GET_DISCOUNT_TIME", 0));
        bridge.getVipPrice(json("{\"list\":\"[{\\\"commodityId\\\":\\\"c1\\\",\\\"price\\\":\\\"9.9\\\"}]\"}"), null);
        assertTrue(CacheUtils.getString("GET_VIP_PRICE", "").contains("\"commodityId\":\"c1\""));
        assertEquals(1700000000L, CacheUtils.getLong("GET_DISCOUNT_TIME", 0));
    }

    @Test
    public void arouterJumpOpensTheResultPageWithItsExtrasAndOtherPaths() throws Exception {
        TestRoutes.register("/newResultPage/ResultPageActivity", Activity.class);
        TestRoutes.register("/main/SettingActivity", PaySuccessActivity.class);
        bridge.arouterJump(json("{\"path\":\"/newResultPage/ResultPageActivity\",\"type\":3,\"title\":\"清理完成\",\"isFinishCurrentPage\":true}"), null);
        idle();
        Intent result = started();
        assertEquals(3, result.getIntExtra("KEY_RESULT_TYPE", 0));
        assertEquals("清理完成", result.getStringExtra("key_title"));
        assertTrue(result.getBooleanExtra("resultFinishCurrentPage", false));

        bridge.arouterJump(json("{\"path\":\"/main/SettingActivity\"}"), null);
        idle();
        assertStarted(PaySuccessActivity.class);
        // goSettingPage is expected to start the class registered for the settings path, the same
        // one a plain jump to that path opens.
        bridge.goSettingPage(null, null);
        idle();
        assertStarted(PaySuccessActivity.class);
    }

    @Test
    public void screensOpenForPaymentRecentFilesFeedbackAndScenePages() throws Exception {
        bridge.jumpVipPaySuccess(null, null);
        assertStarted(PaySuccessActivity.class);
        bridge.recentFiles(null, null);
        idle();
        assertStarted(MimeTypesActivity.class);
        bridge.openUserFeedback(null, null);
        assertEquals(AdUtils.getBaseUrl() + "/feedback", started().getStringExtra(OnlineCustomerServiceWebViewActivity.EXTRA_URL));
        bridge.launchSceneSdkPage(json("{\"type\":\"webview\",\"param\":{\"newContainer\":true,\"htmlUrl\":\"http://127.0.0.1/a\",\"title\":\"T\"}}"));
        Intent page = started();
        assertEquals("http://127.0.0.1/a", page.getStringExtra(OnlineCustomerServiceWebViewActivity.EXTRA_URL));
        assertEquals("T", page.getStringExtra(OnlineCustomerServiceWebViewActivity.EXTRA_TITLE));
        bridge.launchSceneSdkPage(json("{\"type\":\"pay\",\"param\":{\"htmlUrl\":\"http://127.0.0.1/pay\"}}"));
        assertEquals("http://127.0.0.1/pay", started().getStringExtra(OnlineCustomerServiceWebViewActivity.EXTRA_URL));
    }

    /**
     * Fixed DCIM folder fields mean only mediaType and file_path vary; idling makes any start
     * posted to the main thread happen before the caller reads it.
     */
    private void launch(String mediaType, String filePath) throws Exception {
        bridge.launchMimeTypeActivity(json("{\"mediaType\":\"" + mediaType + "\",\"folder_name\":\"DCIM\",\"folder_path\":\"/sdcard/DCIM\",\"file_path\":\"" + filePath + "\"}"), null);
        idle();
    }

    @Test
    public void launchMimeTypeActivityOpensEachTypesScreen() throws Exception {
        launch("videos", "");
        assertEquals("videos", started().getStringExtra("show_mimetype"));
        launch("images", "");
        assertStarted(ImageFolderActivity.class);
        launch("audio", "");
        assertStarted(AudioListActivity.class);
        launch("image_folder", "");
        Intent folder = started();
        assertEquals("/sdcard/DCIM", folder.getStringExtra("folder_path"));
        assertEquals("images", folder.getStringExtra("show_mimetype"));
        File apk = new File(app.getCacheDir(), "app.apk"); // outside primary external storage
        // The file must exist for the install path, so ten bytes are written; the intent's data is
        // expected to be a content URI whose FileProvider authority is checked below.
        Files.write(apk.toPath(), new byte[10]);
        launch("APK", apk.getPath());
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.accuse.gtsequita.fileprovider", install.getData().getAuthority());
        launch("", "");
        assertEquals("type为空", lastToast());
    }

    @Test
    public void scanCameraOpensTheScannerDirectlyOrAfterTheDialog() throws Exception {
        TestRoutes.register("/scanner/ScanCameraActivity", Activity.class);
        bridge.goToScanCamera(json("{\"scanType\":\"text\"}"));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((com.lorvaria.base.dialog.ScanPermissionDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertEquals("text", started().getStringExtra("scanType"));

        bridge.goToScanCamera(json("{\"scanType\":\"card\"}"));
        idle();
        assertEquals("card", started().getStringExtra("scanType"));
    }

    @Test
    public void deviceFactsAnswerThePage() throws Exception {
        // A launcher-category ResolveInfo is registered so getInstallAppInfo answers a JSON array
        // of the launchable package names.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.applicationInfo = new ApplicationInfo();
        resolveInfo.activityInfo.applicationInfo.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo);
        bridge.getInstallAppInfo(null, handler);
        assertEquals("[\"com.example.game\"]", answers.get(0));

        // getLastTime answers ten entries; after FunctionRecorder.record() the cpuCooler time at
        // index 3 is expected to be set, while netTest at index 8 stays 0.
        FunctionRecorder.record();
        bridge.getLastTime(null, handler);
        JSONArray times = new JSONArray(answers.get(1));
        assertEquals(10, times.length());
        assertTrue(times.getJSONObject(3).getLong("cpuCooler") > 0);
        assertEquals(0, times.getJSONObject(8).getLong("netTest"));

        // registerStats gives 100 blocks with 25 free and 25 available, so (100 − 25) / 100 = 75
        // percent used, answered as a string.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25);
        bridge.getStoragePercentage(null, handler);
        assertEquals("{\"storagePercentage\":\"75\"}", answers.get(2));

        bridge.getOpenAppTime(null, handler);
        // The open time is only bounded above, since the test cannot know when the app started.
        assertTrue(json(answers.get(3)).getLong("openTime") <= System.currentTimeMillis());

        bridge.getDeviceName(null, handler);
        idle();
        // The device name joins Build.MANUFACTURER and Build.MODEL with one space and is only
        // answered after idling.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, json(answers.get(4)).getString("deviceName"));

        bridge.getMarkId(json("{}"), handler);
        // The expected id is rebuilt with the same DeviceIdHelper call over the collected device
        // info, so this checks the SEC- prefix and the inputs rather than a fixed value.
        assertEquals("SEC-" + DeviceIdHelper.instance().getId(DeviceInfoCollector.collect(activity), "utf-8"),
                json(answers.get(5)).getString("markId"));
        bridge.showToast(json("{\"toastText\":\"hello\"}"), null);
        assertEquals("hello", lastToast());
    }

    /**
     * Writes a real 2048-byte file under external storage and registers it with a date in seconds,
     * now/1000 − ageDays × 86400, so one day is 86400 seconds earlier; a write failure becomes an
     * AssertionError so callers need no try.
     */
    private void addMedia(String name, long ageDays) {
        String path = new File(Environment.getExternalStorageDirectory(), name).getPath();
        new File(path).getParentFile().mkdirs();
        try {
            Files.write(new File(path).toPath(), new byte[2048]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        FakeMediaStore.add(path, 2048, "", System.currentTimeMillis() / 1000 - ageDays * 86400);
    }

    @Test
    public void multimediaCountsEachKind() throws Exception {
        addMedia("Pictures/a.png", 1);
        addMedia("Pictures/b.jpg", 1);
        addMedia("Movies/c.mp4", 1);
        addMedia("Music/d.mp3", 1);
        addMedia("Download/e.pdf", 1);
        for (String type : new String[] {"images", "videos", "audio", "all_documents"}) {
            bridge.getMultimediaNumber(json("{\"mediaType\":\"" + type + "\"}"), handler);
        }
        for (int i = 0; i < 250 && answers.size() < 4; i++) {
            Thread.sleep(20);
            idle();
        }
        answers.sort(null);
        assertEquals(List.of("{\"number\":1,\"mediaType\":\"all_documents\"}", "{\"number\":1,\"mediaType\":\"audio\"}",
                "{\"number\":1,\"mediaType\":\"videos\"}", "{\"number\":2,\"mediaType\":\"images\"}"), answers);
    }

    @Test
    public void recentFilesAreTheNewestThreeOfTheMonthWithOneEntryAnImageFolder() throws Exception {
        addMedia("old/x.pdf", 40);
        addMedia("Download/a.pdf", 5);
        addMedia("DCIM/p1.jpg", 4);
        addMedia("DCIM/p2.jpg", 3);
        addMedia("Download/b.apk", 2);
        addMedia("Download/c.docx", 1);
        bridge.queryRecentFiles(null, handler);
        JSONArray files = new JSONArray(json(answers.get(0)).getString("data"));
        assertEquals(3, files.length());
        assertEquals("c.docx", files.getJSONObject(0).getString("fileName"));
        assertEquals("APK", files.getJSONObject(1).getString("fileType"));
        assertEquals("image_folder", files.getJSONObject(2).getString("fileType"));
        assertEquals(2, files.getJSONObject(2).getInt("filesCount"));
        assertEquals("2.0 KB", files.getJSONObject(2).getString("fileSize"));
    }

    @Test
    public void goToFileManagerConfiguresOnceAndOpensTheFileManager() throws Exception {
        // goToFileManager sets ZFileManager's shared configuration, a max size of 10 and the app's
        // own fileprovider authority, before opening MimeTypesActivity.
        bridge.goToFileManager(null, null);
        idle();
        assertStarted(MimeTypesActivity.class);
        assertEquals(10, ZFileManager.instance.configuration.maxSize);
        assertEquals(app.getPackageName() + ".fileprovider", ZFileManager.instance.configuration.authority);
    }

    @Test
    public void startScanAnswersWhenTheScanFinishes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge.startScan(null, handler);
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(List.of("{}"), answers);
    }

    @Test
    public void ordersNeedTheirPaymentAppAndAnswerUnpaid() throws Exception {
        JSONObject wechat = json("{\"num\":1,\"commodityId\":\"vip_month\",\"payMode\":1}");
        bridge.orderWithCommodity(wechat, handler);
        assertStarted(NoInstallWechatActivity.class);
        bridge.orderWithCommodity(json("{\"num\":1,\"commodityId\":\"vip_month\",\"payMode\":2}"), handler);
        assertStarted(NoInstallZFBActivity.class);
        assertTrue(answers.isEmpty());

        install("com.tencent.mm");
        install("com.eg.android.AlipayGphone");
        bridge.orderWithCommodity(wechat, handler);
        bridge.subscribeCommodityByAlipay(wechat, handler);
        bridge.wechartPay(wechat, handler);
        assertEquals(3, answers.size());
        for (String answer : answers) {
            JSONObject result = json(answer);
            assertEquals(0, result.getInt("code"));
            assertEquals("失败", result.getString("message"));
        }
        assertEquals("支付未完成", lastToast());
        assertFalse(VipDialogViewModel.isVipPaid);

        // With test approval on, the fourth answer carries code 200 and isVipPaid becomes true;
        // tearDown switches approval off again.
        PaymentGateway.approveOrdersForTest(true);
        bridge.wechartPay(wechat, handler);
        assertEquals(200, json(answers.get(3)).getInt("code"));
        assertTrue(VipDialogViewModel.isVipPaid);
    }

    @Test
    public void commodityListNeedsTheNetwork() throws Exception {
        bridge.queryCommodityList(null, handler);
        idle();
        assertEquals("{\"code\":200,\"data\":{\"values\":[]},\"message\":\"成功\"}", answers.get(0));

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        bridge.queryCommodityList(null, handler);
        assertEquals("请检查网络", lastToast());
        assertEquals(1, answers.size());
    }
}
