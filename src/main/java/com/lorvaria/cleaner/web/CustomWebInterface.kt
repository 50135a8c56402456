/*
 * Exposes JavaScript-callable methods to a dsbridge web page hosted in an Activity. Through them
 * the page can close itself, ask for storage and camera permissions, count and list local files,
 * open native file, scan and settings screens, read stored timestamps and device data, and place
 * orders through PayService. Most methods read a JSONObject from the page and answer through a
 * CompletionHandler with a JSON string, often sent via callBack. Calls that show UI or start
 * screens are wrapped in Dispatcher.post, while others run directly on the thread the bridge calls
 * them on. goToFileManager and launchMimeTypeActivity share the isInitedFileConfig flag, so the
 * ZFileManager singleton is configured once per instance by whichever of them runs first.
 */
package com.lorvaria.cleaner.web

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.android_x.base_clean.core.CleanEngine
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.bean.clean.RecentFile
import com.lorvaria.base.bean.common.CommonData
import com.lorvaria.base.dialog.ScanPermissionDialog
import com.lorvaria.base.utils.permission.PermissionGuideActivity
import com.lorvaria.base.web.OnlineCustomerServiceWebViewActivity
import com.lorvaria.cleaner.activity.PaySuccessActivity
import com.lorvaria.cleaner.data.ResultPageBean
import com.lorvaria.cleaner.data.VipPriceBean
import com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.viewmodel.VipDialogViewModel
import com.lorvaria.cleaner.view.dialog.NoInstallWechatActivity
import com.lorvaria.cleaner.view.dialog.NoInstallZFBActivity
import com.google.gson.Gson
import com.elravo.filemanager.activity.AudioListActivity
import com.elravo.filemanager.activity.ImageFolderActivity
import com.elravo.filemanager.activity.MimeTypesActivity
import com.cyridor.yun.common.base.services.function.FunctionInnerBuy
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.content.ZFileConfiguration
import com.zp.z_file.content.ZFileQWData
import io.reactivex.Observable
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdRequestFactory
import unnamed.AdUtils
import unnamed.AppConfigHelper
import unnamed.AppHelper
import unnamed.CacheUtils
import unnamed.CleanHelper
import unnamed.CommodityResult
import unnamed.DeviceIdHelper
import unnamed.DeviceInfoCollector
import unnamed.DeviceUtils
import unnamed.Dispatcher
import unnamed.FileIconProvider
import unnamed.FileListener
import unnamed.FileManagerStarter
import unnamed.FileModule
import unnamed.FileOpenHelper
import unnamed.FileSizeFormatter
import unnamed.HandlerUtils
import unnamed.ImageZFileAsync
import unnamed.MediaZFileAsync
import unnamed.PackageUtils
import unnamed.PayService
import unnamed.PermissionCheck
import unnamed.PermissionGuideRequester
import unnamed.PermissionHelper
import unnamed.PermissionRequestDialog
import unnamed.PermissionTransformer
import unnamed.PermissionUtils
import unnamed.SpTableFactory
import unnamed.StorageUtils
import unnamed.VipCache
import unnamed.ZFileManager
import wendu.dsbridge.CompletionHandler

@Keep
class CustomWebInterface(
    var mActivity: Activity?
){
    /**
     * Storage permissions that requestHomePermission checks and permissionDenied reports. The same
     * array is also converted to a list and handed to PermissionGuideActivity.
     */
    var permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * The only permission the scan flow needs; both scan-permission getters and the
     * PermissionTransformer in goToScanCamera iterate over this array.
     */
    private val scanPermissions = arrayOf(
        Manifest.permission.CAMERA
    )
    /**
     * Created lazily on the first requestHomePermission call that needs it and then reused. Its
     * listener is replaced on every call, so the dialog always answers the handler of the most
     * recent call.
     */
    private var askPermissionDialog: PermissionRequestDialog? = null

    /**
     * Lives in the companion, so a value set by enableOnBackpressed applies to every instance at
     * once, not only to the page that set it.
     */
    companion object {
        private const val TAG = "CustomWebInterface"

        /**
         * 是否接管返回键
         */
        var takeOverBackPressed = false
    }



    /**
     * Extensions turned into LIKE tests by querySelection. The last element closes the OR group,
     * so appending a new extension at the end moves that closing role to it automatically.
     */
    private val recentFileMimeTypes = arrayOf(
        "png",
        "jpg",
        "jpeg",
        "gif",
        "doc",
        "docx",
        "xls",
        "xlsx",
        "ppt",
        "pptx",
        "pdf",
        "zip",
        "rar",
        "apk"
    )
    private var lastRequestPermission: Long = 0
    /**
     * Marks that ZFileManager has been configured. The flag belongs to the instance, so a new
     * CustomWebInterface configures the singleton again on its first file-manager call.
     */
    @Volatile
    private var isInitedFileConfig = false

    /**
     * 结束当前页面
     *
     * @param jsObject
     */
    @JavascriptInterface
    fun close(jsObject: JSONObject?, handler: CompletionHandler<String>?) {
        // Only finishes the Activity. The handler is never completed, so a page awaiting a result
        // from close receives none.
        if (mActivity != null) {
            mActivity!!.finish()
        }
    }

    /**
     * Behaves the same as close, so the page can use either name; no answer is sent.
     */
    @JavascriptInterface
    fun closeCurrentPage(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        if (mActivity != null) {
            mActivity!!.finish()
        }
    }

    /**
     * Shared exit that sends a string result back to the JavaScript caller. getMarkId and the pay
     * methods call handler.complete directly instead.
     */
    fun callBack(data: String, handler: CompletionHandler<String?>) {
        handler.complete(data)
    }

    /**
     * Adds a granted flag to the given object and sends it, so the page receives, for example,
     * {"granted":true}. If the put fails, the object is sent as it stands, without the flag.
     */
    fun callbackPermissionStatus(
        json: JSONObject,
        handler: CompletionHandler<String?>,
        granted: Boolean
    ) {
        try {
            json.put("granted", granted)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val result = json.toString()
        callBack(result, handler)
    }

    /**
     * Answers {"permissionStatus":0} immediately. Nothing is checked or requested, and jsonObject
     * is ignored.
     */
    @JavascriptInterface
    fun requestPermission(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        permissionDataCallback(0, handler)
    }


    /**
     * Wraps a status code as {"permissionStatus":n}. Unlike callbackPermissionStatus, a JSON
     * failure here means the handler is never called.
     */
    fun permissionDataCallback(permissionStatus: Int, handler: CompletionHandler<String?>) {
        val json = JSONObject()
        try {
            json.put("permissionStatus", permissionStatus)
            val result = json.toString()
            callBack(result, handler)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reports under the key denied whatever PermissionUtils.deniedPermissions returns for the two
     * storage permissions. With no Activity, it returns without completing the handler.
     */
    @JavascriptInterface
    fun permissionDenied(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        if (mActivity == null) {
            return
        }
        val json = JSONObject()
        try {
            json.put(
                "denied",
                PermissionUtils.deniedPermissions(mActivity!!, PermissionUtils.toList(permissions))
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val result = json.toString()
        callBack(result, handler)
    }

    /**
     * Posted because it may show a dialog. If both storage permissions are held, it answers
     * {"granted":true} at once. Otherwise it either refuses based on the stored flag or shows the
     * request dialog, whose buttons decide the answer.
     */
    @JavascriptInterface
    fun requestHomePermission(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        Dispatcher.post {
            val json = JSONObject()
            try {
                // Copied into a local so that the null check and the later uses refer to the same
                // object even if mActivity is reassigned meanwhile.
                val activity = mActivity
                if (activity == null) {
                    callbackPermissionStatus(json, handler, false)
                    return@post
                }
                if (!PermissionCheck.hasPermissions(activity, permissions)) {
                    // Either dialog button sets this cache flag. From then on, calls without
                    // permission only show a toast and answer false, so the dialog is offered once
                    // until the flag is cleared.
                    if (CacheUtils.getBoolean("nature_request_write_permission", false)) {
                        ToastUtils.showShort("请到设置中手动开启存储权限")
                        callbackPermissionStatus(json, handler, false)
                        return@post
                    }

                    // Reused across calls; the constructor receives the Activity held when the
                    // dialog was first created.
                    if (askPermissionDialog == null) {
                        askPermissionDialog = PermissionRequestDialog(mActivity)
                    }
                    askPermissionDialog!!.setListener(object : PermissionRequestDialog.Listener {
                        override fun onConfirm() {
                            // Stored before the guide opens, so even if the user leaves the guide
                            // without deciding, the next call skips the dialog.
                            CacheUtils.putBoolean("nature_request_write_permission", true)
                            val currentActivity = mActivity
                            if (currentActivity != null) {
                                // Requires the host Activity to be a FragmentActivity; any other
                                // type makes this cast throw. The guide's granted result is what
                                // the page finally receives.
                                val fragmentActivity = currentActivity as FragmentActivity
                                PermissionGuideActivity.start(
                                    fragmentActivity,
                                    fragmentActivity.resources.getString(com.accuse.gtsequita.R.string.to9b),
                                    permissions.toMutableList() as ArrayList<String>
                                ) { granted -> callbackPermissionStatus(json, handler, granted) }
                            }
                            // Runs right after the guide is started, and also when the Activity
                            // was null. It requests only the write permission through the
                            // requester singleton.
                            PermissionGuideRequester.instance()
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }

                        override fun onCancel() {
                            // Cancelling stores the same flag as confirming and answers false
                            // immediately.
                            CacheUtils.putBoolean("nature_request_write_permission", true)
                            callbackPermissionStatus(json, handler, false)
                        }
                    })
                    askPermissionDialog!!.show()
                } else {
                    // Permissions already held: the page gets true without any UI.
                    callbackPermissionStatus(json, handler, true)
                }
            } catch (e: Exception) {
                // An exception while preparing the dialog is only printed, and in that case the
                // handler is never completed.
                e.printStackTrace()
            }
        }
    }


    @JavascriptInterface
    @Throws(JSONException::class)
    fun launchCustomWebPage(json: JSONObject?, handler: CompletionHandler<String?>?) {
    }

    /**
     * Reads size through getLong, which also accepts numeric strings. A missing or non-numeric
     * value throws and nothing is added. No answer is sent in either case.
     */
    @JavascriptInterface
    fun addCleanSize(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        if (jsonObject != null) {
            try {
                AdUtils.addSize(jsonObject.getLong("size"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 跳转 arouter 的界面
     *
     * @param jsonObject
     */
    @JavascriptInterface
    fun arouterJump(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        // The whole page object is re-serialized and parsed as a ResultPageBean, and a blank path
        // ends the call. The result-page path gets its extras copied from the bean and navigates
        // with mActivity as context. Any other path is built from a Uri and navigated without
        // extras or context, so every field but path is ignored.
        if (jsonObject == null) {
            return
        }
        val data = jsonObject.toString()
        val bean =
            AdRequestFactory.parse<ResultPageBean>(data, ResultPageBean::class.java)
        if (TextUtils.isEmpty(bean.path)) {
            return
        }
        Dispatcher.post(Runnable {
            // Exact string comparison: a path with a trailing slash or a different case takes the
            // plain Uri branch and loses the extras.
            if (bean.path == "/newResultPage/ResultPageActivity") {
                ARouter.getInstance().build(bean.path)
                    .withInt("KEY_RESULT_TYPE", bean.type)
                    .withString("key_tip", bean.tip)
                    .withString("scene_form", bean.where)
                    .withString("key_title", bean.title)
                    .withString("key_result_desc", bean.desc)
                    .withString("key_result_content", bean.content)
                    .withBoolean("resultFinishCurrentPage", bean.isFinishCurrentPage)
                    .navigation(mActivity)
            } else {
                ARouter.getInstance().build(Uri.parse(bean.path)).navigation()
            }
        })
    }

    /**
     * A missing enable key defaults to false, so {} turns takeover off. The write is handed to
     * AdRequestFactory.runTask instead of being done inline. This method takes no handler and
     * never answers.
     */
    @JavascriptInterface
    fun enableOnBackpressed(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
        val enable = jsonObject.optBoolean("enable", false)
        AdRequestFactory.runTask(Runnable { takeOverBackPressed = enable }, false)
    }

    /**
     * discountTimeTag must be a digit string that toLong can parse, such as "123". optString gives
     * "" when the key is absent, toLong then throws, and the empty catch leaves the stored value
     * unchanged. Nothing is sent back.
     */
    @JavascriptInterface
    fun getDiscountTime(jsonObject: JSONObject, handler: CompletionHandler<String?>?) {
        try {
            val time = jsonObject.optString("discountTimeTag")
            CacheUtils.putLong("GET_DISCOUNT_TIME", time.toLong())
        } catch (e: Exception) {
        }
    }

    /**
     * list must hold a JSON array string. fastjson parses it into VipPriceBean items and writes it
     * back before caching under GET_VIP_PRICE, so the cache holds what VipPriceBean maps rather
     * than the raw input. An absent or empty list skips the write, and a parse failure is dropped
     * silently.
     */
    @JavascriptInterface
    fun getVipPrice(jsonObject: JSONObject, handler: CompletionHandler<String?>?) {
        if (!jsonObject.optString("list").isEmpty()) {
            try {
                val result = JSON.parseArray(jsonObject.optString("list"),
                    VipPriceBean::class.java)
                CacheUtils.putString("GET_VIP_PRICE", JSON.toJSONString(result))
            }catch (e: Exception){}
        }
    }

    /**
     * 跳转到支付成功页面
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    fun jumpVipPaySuccess(jsonObject: JSONObject?, handler: CompletionHandler<String>?) {
        // Opens PaySuccessActivity with no extras. The request object is ignored and the handler
        // is never completed.
        if (mActivity != null) {
            val intent = Intent(mActivity, PaySuccessActivity::class.java)
            mActivity!!.startActivity(intent)
        }
    }

    /**
     * Counts local files in one category and answers {"number":n,"mediaType":type}. mediaType
     * selects an extension list; images go through ImageZFileAsync, everything else through
     * MediaZFileAsync. getString throws when mediaType is absent, so the catch prints the error
     * and the handler is never called.
     */
    @JavascriptInterface
    fun getMultimediaNumber(jsonObject: JSONObject, handler: CompletionHandler<String?>) {
        val result = JSONObject()
        try {
            val type = jsonObject.getString("mediaType")
            if (TextUtils.isEmpty(type)) {
                return
            }
            val list = ArrayList<String>()
            // An unrecognised type matches no branch and reaches MediaZFileAsync with an empty
            // extension array.
            when (type) {
                "images" -> {
                    //图片
                    list.add("png")
                    list.add("jpeg")
                    list.add("jpg")
                    list.add("gif")
                    // With no Activity, the images branch still returns below, so the page gets no
                    // answer.
                    if (mActivity != null) {
                        ImageZFileAsync(mActivity!!) { fileList: List<ZFileBean>? ->
                            returnNumber(fileList, result, type, handler)
                        }.o0Oo0ooO(list.toTypedArray<String>())
                    }
                    return
                }

                "videos" -> {
                    //视频
                    list.add("mp4")
                    list.add("3gp")
                }

                "audio" -> {
                    //音频
                    list.add("mp3")
                    list.add("aac")
                    list.add("wav")
                    list.add("m4a")
                    list.add("flac")
                }

                "all_documents" -> {
                    //文档
                    list.add("doc")
                    list.add("docx")
                    list.add("xls")
                    list.add("xlsx")
                    list.add("ppt")
                    list.add("pptx")
                    list.add("pdf")
                    list.add("txt")
                    list.add("zip")
                    list.add("rar")
                }
            }
            if (TextUtils.equals(type, "images")) return
            // The result object is shared with the callback, which fills it when the asynchronous
            // search reports its list.
            MediaZFileAsync(mActivity!!, "") { fileList: List<ZFileBean>? ->
                returnNumber(fileList, result, type, handler)
            }.o0Oo0ooO(list.toTypedArray<String>())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A null list counts as zero, so every call that reaches here answers with a number. For
     * example, three matching videos give number 3 and mediaType videos.
     */
    private fun returnNumber(
        fileList: List<ZFileBean>?,
        result: JSONObject,
        mediaType: String,
        handler: CompletionHandler<String?>
    ) {
        try {
            result.put("number", fileList?.size ?: 0)
            result.put("mediaType", mediaType)
            val json = result.toString()
            callBack(json, handler)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun setFileListData(fileList: List<ZFileBean>?) {
        val builder = StringBuilder()
        if (fileList != null && fileList.size > 0) {
            for (bean in fileList) {
                builder.append(bean).append("\n\n")
            }
        }
    }

    /**
     * Posted so configuration and launch run through Dispatcher. On first use per instance, it
     * configures the ZFileManager singleton with a 10 MB limit per file, at most 3 selections and
     * a file-provider authority, then opens the file manager. An identical block sits in
     * launchMimeTypeActivity, and whichever runs first sets the configuration, so edits must go
     * into both.
     */
    @JavascriptInterface
    fun goToFileManager(jsonObject: JSONObject?, handler: CompletionHandler<String>?) {
        Dispatcher.post(Runnable {
            if (!isInitedFileConfig) {
                val max_size = 10
                val max_length = 3
                val resources = ZFileQWData()
                val max_size_str = "您只能选取小于${max_size}M的文件"
                val max_length_str = "亲，最多选" + max_length + "个！"
                // Built from the running package name, so a package named com.example.app gives
                // com.example.app.fileprovider. It must match a provider declared for the app.
                val authority = AppUtils.getAppPackageName() + ".fileprovider"
                val configuration = ZFileConfiguration()
                configuration.setFilePath(null)
                configuration.setQwData(resources)
                configuration.setResources(ZFileConfiguration.ZFileResources())
                configuration.setShowHiddenFile(false)
                configuration.setSortordBy(4096)
                configuration.setSortord(8193)
                configuration.setFileFilterArray(null)
                configuration.setMaxSize(max_size)
                configuration.setMaxSizeStr(max_size_str)
                configuration.setMaxLength(max_length)
                configuration.setMaxLengthStr(max_length_str)
                configuration.setBoxStyle(1)
                configuration.setNeedLongClick(true)
                configuration.setOnlyFileHasLongClick(true)
                configuration.setLongClickOperateTitles(null)
                configuration.setOnlyFolder(false)
                configuration.setOnlyFile(false)
                configuration.setAuthority(authority)
                configuration.setShowSelectedCountHint(false)
                configuration.setTitleGravity(0)
                configuration.setKeepDuplicate(false)
                configuration.setNeedLazy(true)
                configuration.setShowBackIcon(true)
                configuration.setNeedTwiceClick(true)
                configuration.setShowLog(true)
                val fileManager = ZFileManager.instance
                fileManager.setFileIcon(FileIconProvider())
                fileManager.setConfiguration(configuration)
                fileManager.setListener(FileListener())
                // Set only after every setter has run, so an exception midway leaves the flag
                // false and the next call configures again.
                isInitedFileConfig = true
            }
            val activity = mActivity
            if (activity != null) {
                // The starter is created on the current Activity and started with a callback that
                // receives the chosen files.
                val block: (FileManagerStarter) -> Unit = { starter ->
                    starter.start { fileList: List<ZFileBean>? -> setFileListData(fileList) }
                }
                block(FileManagerStarter(activity))
            }
        })
    }


    /**
     * Recomputed on every read: one calendar month before now, divided down to seconds because
     * MediaStore DATE_MODIFIED is stored in seconds. Calendar clamps to the last valid day when
     * the earlier month is shorter.
     */
    private val queryStartDate: Long
        /**
         * Returns the date (in seconds) from one month ago
         *
         * @return the date in seconds
         */
        get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)
            return calendar.timeInMillis / 1000
        }

    /**
     * Builds the WHERE clause: one LIKE test per extension joined by OR, wrapped in parentheses
     * and ANDed with the month cutoff. With only png and apk it would read (_data LIKE '%.png' OR
     * _data LIKE '%.apk') AND date_modified >= 1234567. Values are concatenated rather than bound,
     * so extensions must not contain quotes. SQLite LIKE ignores ASCII case, so .JPG also matches.
     */
    private val querySelection: String
        get() {
            val selection = StringBuilder("(")
            for (type in recentFileMimeTypes) {
                // The last element is detected by comparing values. It ends the OR chain and opens
                // the AND, so the group closes exactly once.
                if (type == recentFileMimeTypes[recentFileMimeTypes.size - 1]) {
                    selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE '%.").append(
                        type
                    ).append("') AND ")
                } else {
                    selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE '%.").append(
                        type
                    ).append("' OR ")
                }
            }
            //暂时只查询一个月内的文件
            selection.append(MediaStore.Files.FileColumns.DATE_MODIFIED)
                .append(" >= ").append(queryStartDate)
            return selection.toString()
        }

    /**
     * Receives milliseconds: queryRecentFiles multiplies the seconds value by 1000 before calling.
     * The output is a two-digit month and a two-digit day joined by a dash, with no year.
     */
    private fun getFileDate(seconds: Long): String {
        val simpleDateFormat = SimpleDateFormat("MM-dd", Locale.CHINA)
        return simpleDateFormat.format(Date(seconds))
    }

    /**
     * Images map to image_folder, names ending in apk map to APK, and everything else, including
     * pdf and zip, maps to documents. The endings are tested without a dot. image_folder and APK
     * match cases handled by launchMimeTypeActivity.
     */
    private fun getFileType(fileName: String): String {
        val lowerCaseFile = fileName.lowercase(Locale.getDefault())
        return if (isImageType(fileName)) {
            "image_folder"
        } else if (lowerCaseFile.endsWith("apk")) {
            "APK"
        } else {
            "documents"
        }
    }

    /**
     * Queries MediaStore on the calling thread for files matching querySelection, sorted by
     * modification time ascending, then walks backwards from the newest row. It collects at most
     * three RecentFile entries and answers {"data":"[...]"}. The data value is a JSON string
     * inside JSON, so the page must parse it twice. Zero-size rows are skipped, and images are
     * grouped so that each folder appears once.
     */
    @JavascriptInterface
    fun queryRecentFiles(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        val result = JSONObject()
        val recentFiles: MutableList<RecentFile> = ArrayList()
        var cursor: Cursor? = null
        try {
            val uri = MediaStore.Files.getContentUri("external")
            val sortOrder = MediaStore.MediaColumns.DATE_MODIFIED
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            // Utils.getApp and contentResolver are chained null-safely. A null cursor skips the
            // loop and the page receives an empty array.
            cursor =
                Utils.getApp()?.contentResolver?.query(uri, projection, querySelection, null, sortOrder)
            // Starting at the last row and stepping back gives newest first, because sortOrder is
            // ascending.
            if (cursor != null && cursor.moveToLast()) {
                // The loop ends when rows run out or three entries have been collected, whichever
                // comes first.
                do {
                    val dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                    val dateColumn =
                        cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                    val path = cursor.getString(dataColumn)
                    val fileSize = cursor.getLong(sizeColumn)
                    val date = cursor.getLong(dateColumn)
                    // Assumes the path contains a slash. For
                    // /storage/emulated/0/DCIM/Camera/a.jpg, folderPath becomes
                    // /storage/emulated/0/DCIM/Camera and folderName becomes Camera. A path
                    // without a slash makes substring throw, and the outer catch then leaves the
                    // page unanswered.
                    val folderPath = path.substring(
                        0,
                        path.lastIndexOf("/")
                    )
                    val folderName =
                        folderPath.substring(folderPath.lastIndexOf("/") + 1, folderPath.length)
                    val fileSizeStr = FileSizeFormatter.format(fileSize)
                    // DATE_MODIFIED is in seconds, hence the multiplication before formatting.
                    val fileDate = getFileDate(date * 1000)
                    if (fileSize > 0) {
                        val fileName =
                            path.substring(path.lastIndexOf("/") + 1, path.length)
                        val fileType = getFileType(fileName)
                        // Only the newest image of each folder makes an entry. In a do-while,
                        // continue jumps to the while condition, so the cursor still moves back
                        // and the three-entry cap is still checked.
                        if ("image_folder" == fileType && recentFiles.any { it.folderPath == folderPath }) {
                            continue
                        }
                        var filesCount = 0
                        val filePaths: MutableList<String> = ArrayList()
                        // The count comes from the folder on disk, not from MediaStore, so it
                        // includes images of any age and ignores subfolders. A folder holding 10
                        // jpg and 2 mp4 files gives filesCount 10 and three paths. Those paths are
                        // the first three returned by listFiles, whose order is not defined.
                        if ("image_folder" == fileType) {
                            val folderFile = File(folderPath)
                            if (folderFile.exists() && folderFile.isDirectory) {
                                val files = folderFile.listFiles()
                                if (files != null) {
                                    for (file in files) {
                                        if (file.isFile) {
                                            val fName = file.name
                                            if (isImageType(fName)) {
                                                filesCount += 1
                                                if (filePaths.size < 3) {
                                                    filePaths.add(file.absolutePath)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Arguments are positional, so their order must follow the RecentFile
                        // constructor. Non-image entries carry a count of 0 and an empty path
                        // list.
                        recentFiles.add(
                            RecentFile(
                                fileType,
                                fileDate,
                                fileName,
                                folderName,
                                fileSizeStr,
                                filesCount,
                                folderPath,
                                path,
                                filePaths
                            )
                        )
                    }
                } while (cursor.moveToPrevious() && recentFiles.size < 3)
            }
            // Gson turns the list into a string, which is then stored as a string value inside
            // result.
            result.put("data", Gson().toJson(recentFiles))
            val json = result.toString()
            callBack(json, handler)
        } catch (e: Exception) {
            // Any failure, including a failing query, is printed and the page gets no answer. The
            // finally block still closes the cursor.
            e.printStackTrace()
        } finally {
            //释放游标
            cursor?.close()
        }
    }

    /**
     * Suffix test on the lower-cased name, so Photo.JPG matches. getFileType and the folder scan
     * both use it, so changing it changes both results.
     */
    private fun isImageType(fileName: String): Boolean {
        val lowerCaseFile = fileName.lowercase(Locale.getDefault())
        return lowerCaseFile.endsWith("png") || lowerCaseFile.endsWith("jpg") || lowerCaseFile.endsWith("jpeg") || lowerCaseFile.endsWith(
            "gif"
        )
    }

    /**
     * 通过是否存在鸿蒙系统类判断设备系统
     */
    private fun isHonor(): Boolean {
        // Returns true only when the class loads; an Exception such as ClassNotFoundException
        // gives false.
        return try {
            Class.forName("ohos.utils.system.SystemCapability")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * True only if every scan permission is granted. With a null Activity, nothing is checked and
     * the getter returns true.
     */
    private val isAllScanCameraPermissionGranted: Boolean
        get() {
            for (permission in scanPermissions) {
                val activity = mActivity
                if (activity != null && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
            return true
        }

    /**
     * True when Android says a rationale should be shown, which happens after an earlier denial
     * without the never-ask-again choice. With a null Activity it returns false.
     */
    private val isScanCameraPermissionDontAskAgain: Boolean
        get() {
            for (permission in scanPermissions) {
                val activity = mActivity
                if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true
                }
            }
            return false
        }

    /**
     * Lists the package names of apps that have a launcher activity. MATCH_ALL is passed from API
     * 23, where it exists, and 0 before that. A package with several launcher activities appears
     * once per activity, so duplicates are possible.
     */
    private fun getInstallPkg(context: Context): List<String> {
        //获取应用的intent
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfoList: List<ResolveInfo>
        resolveInfoList = if (Build.VERSION.SDK_INT >= 23) {
            context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_ALL)
        } else {
            context.packageManager
                .queryIntentActivities(intent, 0)
        }

        //如果没有数据则返回空列表
        if (resolveInfoList.isEmpty()) {
            return ArrayList()
        }

        //遍历 添加到数组当中
        val list: MutableList<String> = ArrayList()
        for (s in resolveInfoList) {
            val pkgName = s.activityInfo.applicationInfo.packageName
            list.add(pkgName)
        }
        return list
    }

    /**
     * Answers a bare JSON array of package names, such as ["a.b","c.d"], not an object. Any
     * exception is swallowed and the page gets nothing.
     */
    @JavascriptInterface
    fun getInstallAppInfo(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        try {
            val jsonArray = JSONArray()
            for (path in getInstallPkg(CommonApp.getInstance().getContext())) {
                jsonArray.put(path)
            }
            val json = jsonArray.toString()
            callBack(json, handler)
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun getWechatMsg(jsonObject: JSONObject, handler: CompletionHandler<String>) {
    }

    /**
     * Answers an array of ten single-key objects in fixed order, clean first and photoAlbum last,
     * such as [{"clean":t1},{"boost":t2},...]. Every value but netTest comes from CleanHelper. A
     * JSON failure prints the error and sends nothing.
     */
    @JavascriptInterface
    fun getLastTime(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        val jsonArray = JSONArray()
        val cleanJson = JSONObject()
        val boostJson = JSONObject()
        val wechatJson = JSONObject()
        val coolJson = JSONObject()
        val powerSavingJson = JSONObject()
        val appManagerJson = JSONObject()
        val virusJson = JSONObject()
        val videoJson = JSONObject()
        val netTestJson = JSONObject()
        val photoAlbumJson = JSONObject()
        try {
            cleanJson.put("clean", CleanHelper.instance().cleanTime())
            boostJson.put("boost", CleanHelper.instance().boostTime())
            wechatJson.put("wechat", CleanHelper.instance().wechatTime)
            coolJson.put("cpuCooler", CleanHelper.instance().cpuCoolerTime())
            powerSavingJson.put("powersaving", CleanHelper.instance().powerSavingTime())
            appManagerJson.put("appManager", CleanHelper.instance().appManagerTime())
            virusJson.put("virus", CleanHelper.instance().virusTime())
            videoJson.put("video", CleanHelper.instance().videoTime)
            CleanHelper.instance().netTime()
            // 网络测速时间固定返回 0
            netTestJson.put("netTest", 0L)
            photoAlbumJson.put("photoAlbum", CleanHelper.instance().photoAlbumTime())
            jsonArray.put(cleanJson)
            jsonArray.put(boostJson)
            jsonArray.put(wechatJson)
            jsonArray.put(coolJson)
            jsonArray.put(powerSavingJson)
            jsonArray.put(appManagerJson)
            jsonArray.put(virusJson)
            jsonArray.put(videoJson)
            jsonArray.put(netTestJson)
            jsonArray.put(photoAlbumJson)
            val json = jsonArray.toString()
            callBack(json, handler)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The percentage is sent as a string, so a value of 63 reaches the page as
     * {"storagePercentage":"63"}.
     */
    @JavascriptInterface
    fun getStoragePercentage(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        val json = JSONObject()
        try {
            val storagePercentage = StorageUtils.memoryPercentage().toString()
            json.put("storagePercentage", storagePercentage)
            val result = json.toString()
            callBack(result, handler)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends whatever AppConfigHelper.openTime returns under openTime.
     */
    @JavascriptInterface
    fun getOpenAppTime(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        val json = JSONObject()
        try {
            val openTime = AppConfigHelper.openTime()
            json.put("openTime", openTime)
            val result = json.toString()
            callBack(result, handler)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 打开对应类型的文件夹
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    fun launchMimeTypeActivity(jsonObject: JSONObject, handler: CompletionHandler<String?>?) {
        // Opens a native screen for the mediaType the page sends; these match getMultimediaNumber
        // types and the fileType values from queryRecentFiles. The configuration block mirrors
        // goToFileManager. All four keys are read with getString in order, so the first missing
        // key leaves it and every later field as "". For example, without folder_name, mediaType
        // is read but folder_path and file_path stay empty.
        Dispatcher.post(Runnable {
            if (!isInitedFileConfig) {
                val max_size = 10
                val max_length = 3
                val resources = ZFileQWData()
                val max_size_str = "您只能选取小于${max_size}M的文件"
                val max_length_str = "亲，最多选" + max_length + "个！"
                val authority = AppUtils.getAppPackageName() + ".fileprovider"
                val configuration = ZFileConfiguration()
                configuration.setFilePath(null)
                configuration.setQwData(resources)
                configuration.setResources(ZFileConfiguration.ZFileResources())
                configuration.setShowHiddenFile(false)
                configuration.setSortordBy(4096)
                configuration.setSortord(8193)
                configuration.setFileFilterArray(null)
                configuration.setMaxSize(max_size)
                configuration.setMaxSizeStr(max_size_str)
                configuration.setMaxLength(max_length)
                configuration.setMaxLengthStr(max_length_str)
                configuration.setBoxStyle(1)
                configuration.setNeedLongClick(true)
                configuration.setOnlyFileHasLongClick(true)
                configuration.setLongClickOperateTitles(null)
                configuration.setOnlyFolder(false)
                configuration.setOnlyFile(false)
                configuration.setAuthority(authority)
                configuration.setShowSelectedCountHint(false)
                configuration.setTitleGravity(0)
                configuration.setKeepDuplicate(false)
                configuration.setNeedLazy(true)
                configuration.setShowBackIcon(true)
                configuration.setNeedTwiceClick(true)
                configuration.setShowLog(true)
                val fileManager = ZFileManager.instance
                fileManager.setFileIcon(FileIconProvider())
                fileManager.setConfiguration(configuration)
                fileManager.setListener(FileListener())
                isInitedFileConfig = true
            }
            if (mActivity == null) {
                return@Runnable
            }
            var mediaType = ""
            var folderName = ""
            var folderPath = ""
            var filePath = ""
            try {
                mediaType = jsonObject.getString("mediaType")
                folderName = jsonObject.getString("folder_name")
                folderPath = jsonObject.getString("folder_path")
                filePath = jsonObject.getString("file_path")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // An empty mediaType, including one left empty by a failed read, shows a toast and
            // stops.
            if (TextUtils.isEmpty(mediaType)) {
                ToastUtils.showShort("type为空")
                return@Runnable
            }
            // Values not listed here, including documents, fall into else and do nothing.
            when (mediaType) {
                "all_documents", "videos" -> {
                    //文档 / 视频
                    val intent = Intent(mActivity, MimeTypesActivity::class.java)
                    intent.putExtra("show_mimetype", mediaType)
                    mActivity!!.startActivity(intent)
                }

                "images" -> //图片
                    ImageFolderActivity.start(mActivity!!)
                "audio" -> //音频
                    mActivity!!.startActivity(Intent(mActivity, AudioListActivity::class.java))

                "APK" ->                 //打开安装包文件
                    FileOpenHelper.open(mActivity, File(filePath))

                "image_folder" -> {
                    //图片文件夹
                    val intent = Intent(mActivity, FileModule.instance().config().folderActivity())
                    // The folder screen class comes from the FileModule config and opens filtered
                    // to images in the given folder.
                    intent.putExtra("show_mimetype", "images")
                    intent.putExtra("folder_name", folderName)
                    intent.putExtra("folder_path", folderPath)
                    mActivity!!.startActivity(intent)
                }

                else -> {}
            }
        })
    }

    /**
     * Copies the object through a string round trip. Only type webview with param.newContainer
     * true opens OnlineCustomerServiceWebViewActivity with htmlUrl and title, and with no Activity
     * that branch opens nothing. Every other shape, and any exception, passes the whole JSON
     * string to PayService.launchPage.
     */
    @JavascriptInterface
    fun launchSceneSdkPage(jsonObject: JSONObject) {
        try {
            val json = JSONObject(jsonObject.toString())
            val param = json.optJSONObject("param")
            val type = json.optString("type")
            if (param != null && type == "webview") {
                val newContainer = param.optBoolean("newContainer")
                if (newContainer) {
                    val url = param.optString("htmlUrl")
                    val activity = mActivity
                    if (activity != null) {
                        val title = param.optString("title")
                        OnlineCustomerServiceWebViewActivity.start(activity, url, title)
                    }
                } else {
                    PayService.launchPage(mActivity, json.toString())
                }
            } else {
                PayService.launchPage(mActivity, json.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PayService.launchPage(mActivity, jsonObject.toString())
        }
    }

    @JavascriptInterface
    fun openUserFeedback(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        // Returns silently when no Activity is attached; the handler is never completed.
        val activity = mActivity ?: return
        AppHelper.openUserFeedback(activity)
    }

    /**
     * Opens the recent-files screen configured in FileModule. Unlike queryRecentFiles, it returns
     * no data to the page.
     */
    @JavascriptInterface
    fun recentFiles(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        Dispatcher.post(Runnable {
            if (mActivity == null) {
                return@Runnable
            }
            mActivity!!.startActivity(
                Intent(
                    mActivity,
                    FileModule.instance().config().recentActivity()
                )
            )
        }
        )
    }

    /**
     * Alias that forwards to goSettingPage with the same arguments.
     */
    @JavascriptInterface
    fun goToSettingPage(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        goSettingPage(jsonObject, handler)
    }

    /**
     * Navigates by route without passing an Activity or extras. The request object and handler are
     * not used.
     */
    @JavascriptInterface
    fun goSettingPage(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        Dispatcher.post(Runnable {
            ARouter.getInstance().build("/main/SettingActivity").navigation()
        })
    }

    /**
     * scanType is required, and a missing or empty value returns quietly. If the camera is granted
     * and no rationale is pending, the scanner opens at once. Otherwise ScanPermissionDialog is
     * shown: on onGranted, if AppConfigHelper.isGranted is false, the camera permission is
     * requested and ScanResultObserver receives the scan type; if it is true, only a toast
     * appears.
     */
    @JavascriptInterface
    fun goToScanCamera(jsonObject: JSONObject?) {
        Dispatcher.post(Runnable {
            var scanType: String? = null
            try {
                scanType = jsonObject?.getString("scanType")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(scanType)) {
                return@Runnable
            }
            val activity = mActivity ?: return@Runnable
            // Either a missing grant or a pending rationale routes through the dialog rather than
            // straight to the scanner.
            if (!isAllScanCameraPermissionGranted || isScanCameraPermissionDontAskAgain) {
                val type: String = scanType!!
                ScanPermissionDialog(activity, object :
                    ScanPermissionDialog.Callback {
                    override fun onGranted() {
                        if (!AppConfigHelper.isGranted()) {
                            val helper = PermissionHelper(
                                mActivity as FragmentActivity)
                            Observable.just(PermissionHelper.TAG).compose(
                                PermissionTransformer(
                                    helper, *scanPermissions
                                )
                            ).subscribe(ScanResultObserver(type))
                            HandlerUtils.postDelayed(
                                Runnable { setFileListData(null) },
                                200L
                            )
                        } else {
                            ToastUtils.showShort("你已拒绝授予，该功能暂时无法使用，请到设置中手动开启存储权限后再使用该功能！")
                        }
                    }
                }).show()
            } else {
                // scanType cannot be null here, because isEmpty returned for null above.
                // Navigation runs without an Activity.
                val postcard: Postcard =
                    ARouter.getInstance().build("/scanner/ScanCameraActivity")
                postcard
                    .withString("scanType", scanType!!).navigation()
            }
        }
        )
    }

    @JavascriptInterface
    fun getDeviceName(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        // Posted; answers {"deviceName":...} with the value from DeviceUtils.
        Dispatcher.post(Runnable {
            val json = JSONObject()
            try {
                json.put("deviceName", DeviceUtils.deviceName())
                val result = json.toString()
                callBack(result, handler)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        )
    }

    @JavascriptInterface
    @Throws(Exception::class)
    fun getMarkId(jsonObject: JSONObject, handler: CompletionHandler<String?>) {
        // With no Activity, it returns without answering the page.
        if(mActivity == null){
            return
        }
        try {
            // The identifier is derived by DeviceIdHelper from DeviceInfoCollector data with the
            // utf-8 argument, and the SEC- prefix is added below, so the page receives
            // {"markId":"SEC-..."}.
            val deviceId: String =
                DeviceIdHelper.instance().getId(DeviceInfoCollector.collect(mActivity), "utf-8")
            val json = JSONObject()
            json.put("markId", "SEC-$deviceId")
            handler.complete(json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun showToast(jsonObject: JSONObject, handler: CompletionHandler<String?>?) {
        // A missing toastText makes optString return "", and that empty text is shown. The handler
        // is ignored.
        ToastUtils.showShort(jsonObject.optString("toastText"))
    }

    @JavascriptInterface
    fun startScan(jsonObject: JSONObject?, handler: CompletionHandler<String?>?) {
        // Scans with the application context, not the Activity. Only onScanFinish is overridden,
        // and it answers {} when a handler was given, so the page learns that the scan ended but
        // gets no figures.
        CleanEngine.instance.startScan(
            CommonApp.getInstance().getContext(),
            object : AbsScanCallBack() {
                override fun onScanFinish() {
                    super.onScanFinish()
                    if (handler != null) {
                        callBack(JSONObject().toString(), handler)
                    }
                }
            }, null, false
        )
    }


    /**
     * 下单购买商品，支持微信、支付宝
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    fun orderWithCommodity(jsonObject: JSONObject, handler: CompletionHandler<String?>) {
        // With no Activity, it returns without answering the page.
        if (mActivity == null) {
            return
        }
        try {
            val orderConfig = FunctionInnerBuy.OrderConfig()
            // num, commodityId and payMode are all required; a missing one throws JSONException
            // before any install check, and the catch leaves the page unanswered.
            val num = jsonObject.getInt("num")
            val commodityId = jsonObject.getString("commodityId")
            //1.微信  2.支付宝
            val channelType = jsonObject.getInt("payMode")
            // For payMode 1 and 2 (see the comment above), the matching payment app must be
            // installed, otherwise a prompt screen opens and the page gets no answer. Any other
            // payMode skips the check and is passed on as the channel.
            when (channelType) {
                1 -> if (mActivity != null) {
                    if (!PackageUtils.isWechatInstalled(CommonApp.getInstance().getContext())) {
                        mActivity!!.startActivity(
                            Intent(
                                mActivity,
                                NoInstallWechatActivity::class.java
                            )
                        )
                        return
                    }
                }

                2 -> if (mActivity != null) {
                    if (!PackageUtils.isInstalled(
                            PackageUtils.context(),
                            "com.eg.android.AlipayGphone"
                        )
                    ) {
                        mActivity!!.startActivity(
                            Intent(
                                mActivity,
                                NoInstallZFBActivity::class.java
                            )
                        )
                        return
                    }
                }
            }

            orderConfig.setCommodityNum(num)
            orderConfig.setCommodityID(commodityId)
            // On success, the time is written under KEY_OPEN_VIP_TIME only while
            // VipDialogViewModel.isVipPaid is still false, so later purchases keep the first time.
            // The cache is then refreshed, the flag is set, and the page receives code 200 with
            // the order result. On failure, the page receives code 0 with the CommodityResult as
            // data, and its message is toasted.
            PayService.instance().orderWithCommodity(mActivity, channelType, orderConfig,
                { result: FunctionInnerBuy.OrderResult ->
                    if (!VipDialogViewModel.isVipPaid) {
                        val currentTimeMillis = System.currentTimeMillis()
                        SpTableFactory.open(
                            "sp_table_config",
                            "name",
                            "sp_table_config"
                        )
                            .putLong("KEY_OPEN_VIP_TIME", currentTimeMillis)
                        VipCache.refresh()
                    }
                    VipCache.refresh()
                    VipDialogViewModel.isVipPaid = true
                    val commonData = CommonData<Any?>()
                    commonData.code = 200
                    commonData.data = result
                    commonData.message = "成功"
                    handler.complete(Gson().toJson(commonData))
                },
                { e: CommodityResult ->
                    val commonData = CommonData<Any?>()
                    commonData.code = 0
                    commonData.data = e
                    commonData.message = "失败"
                    handler.complete(Gson().toJson(commonData))
                    ToastUtils.showShort(e.getmMsg())
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 通过支付宝订阅商品
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    fun subscribeCommodityByAlipay(jsonObject: JSONObject, handler: CompletionHandler<String?>) {
        // Checks only that the package is installed, then subscribes through PayService without an
        // Activity or channel. Success and failure are handled exactly as in orderWithCommodity.
        if (mActivity == null) {
            return
        }
        if (!PackageUtils.isInstalled(PackageUtils.context(), "com.eg.android.AlipayGphone")) {
            mActivity!!.startActivity(Intent(mActivity, NoInstallZFBActivity::class.java))
            return
        }
        try {
            val orderConfig = FunctionInnerBuy.OrderConfig()
            val num = jsonObject.getInt("num")
            val commodityId = jsonObject.getString("commodityId")
            orderConfig.setCommodityNum(num)
            orderConfig.setCommodityID(commodityId)
            PayService.instance().subscribeCommodityByAlipay(orderConfig,
                { result: FunctionInnerBuy.OrderResult ->
                    if (!VipDialogViewModel.isVipPaid) {
                        val currentTimeMillis = System.currentTimeMillis()
                        SpTableFactory.open(
                            "sp_table_config",
                            "name",
                            "sp_table_config"
                        )
                            .putLong("KEY_OPEN_VIP_TIME", currentTimeMillis)
                        VipCache.refresh()
                    }
                    VipCache.refresh()
                    VipDialogViewModel.isVipPaid = true
                    val commonData = CommonData<Any?>()
                    commonData.code = 200
                    commonData.data = result
                    commonData.message = "成功"
                    handler.complete(Gson().toJson(commonData))
                },
                { e: CommodityResult ->
                    val commonData = CommonData<Any?>()
                    commonData.code = 0
                    commonData.data = e
                    commonData.message = "失败"
                    handler.complete(Gson().toJson(commonData))
                    ToastUtils.showShort(e.getmMsg())
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 用微信支付
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    fun wechartPay(jsonObject: JSONObject, handler: CompletionHandler<String?>) {
        // Checks isWechatInstalled, then calls the orderWithCommodity overload that takes only the
        // config and the callbacks, with no Activity or channel. Results are handled as in
        // orderWithCommodity.
        if (mActivity == null) {
            return
        }
        if (!PackageUtils.isWechatInstalled(CommonApp.getInstance().getContext())) {
            mActivity!!.startActivity(Intent(mActivity, NoInstallWechatActivity::class.java))
            return
        }
        try {
            val orderConfig = FunctionInnerBuy.OrderConfig()
            val num = jsonObject.getInt("num")
            val commodityId = jsonObject.getString("commodityId")
            orderConfig.setCommodityNum(num)
            orderConfig.setCommodityID(commodityId)
            PayService.instance().orderWithCommodity(orderConfig,
                { result: FunctionInnerBuy.OrderResult ->
                    if (!VipDialogViewModel.isVipPaid) {
                        val currentTimeMillis = System.currentTimeMillis()
                        SpTableFactory.open(
                            "sp_table_config",
                            "name",
                            "sp_table_config"
                        )
                            .putLong("KEY_OPEN_VIP_TIME", currentTimeMillis)
                        VipCache.refresh()
                    }
                    VipCache.refresh()
                    VipDialogViewModel.isVipPaid = true
                    val commonData = CommonData<Any?>()
                    commonData.code = 200
                    commonData.data = result
                    commonData.message = "成功"
                    handler.complete(Gson().toJson(commonData))
                },
                { e: CommodityResult ->
                    val commonData = CommonData<Any?>()
                    commonData.code = 0
                    commonData.data = e
                    commonData.message = "失败"
                    handler.complete(Gson().toJson(commonData))
                    ToastUtils.showShort(e.getmMsg())
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 查询商品列表
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    fun queryCommodityList(jsonObject: JSONObject?, handler: CompletionHandler<String?>) {
        // Posted. Without a network connection it shows a toast and returns without answering the
        // page. On success, the page receives code 200 with the JSONArray as data. On failure, a
        // non-empty message is toasted, and the page receives code 0 with null data and that
        // message.
        Dispatcher.post(Runnable {
            if (!AppHelper.isNetworkConnected(CommonApp.getInstance().getApplication())) {
                ToastUtils.showShort("请检查网络")
                return@Runnable
            }
            PayService.instance().queryCommodityList(
                { result: JSONArray ->
                    val commonData = CommonData<Any?>()
                    commonData.code = 200
                    commonData.data = result
                    commonData.message = "成功"
                    handler.complete(Gson().toJson(commonData))
                },
                { e: CommodityResult ->
                    if (!TextUtils.isEmpty(e.getmMsg())) {
                        ToastUtils.showShort(e.getmMsg())
                    }
                    val commonData = CommonData<Any?>()
                    commonData.code = 0
                    commonData.data = null
                    commonData.message = e.getmMsg()
                    handler.complete(Gson().toJson(commonData))
                })
        })
    }
}
