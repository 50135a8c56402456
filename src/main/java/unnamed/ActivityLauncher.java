/*
 * Opens the page at an ARouter path. It always passes the source string and three flags under the
 * KEY_ names, so a target page must read those same keys.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens a page through ARouter. */
public final class ActivityLauncher {
    public static final String KEY_FROM = "from";
    public static final String KEY_SHOW_AD = "showAd";
    public static final String KEY_SHOW_RESULT = "showResult";
    public static final String KEY_FROM_NOTIFICATION = "fromNotification";

    public static void launch(String path, String from, boolean showAd, boolean showResult, boolean fromNotification) {
        ARouter.getInstance().build(path)
                .withString(KEY_FROM, from)
                .withBoolean(KEY_SHOW_AD, showAd)
                .withBoolean(KEY_SHOW_RESULT, showResult)
                .withBoolean(KEY_FROM_NOTIFICATION, fromNotification)
                .navigation();
    }
}
