/*
 * Opens the feedback page on the app's server and checks whether the device has a connected
 * network.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvaria.base.web.OnlineCustomerServiceWebViewActivity;

public final class AppHelper {
    public static final String FEEDBACK_PATH = "feedback";

    /** The feedback page on the app's server. */
    public static void openUserFeedback(Activity activity) {
        // The page's URL is baseUrl joined with "feedback" by joinUrl, and the page gets a fixed
        // title.
        OnlineCustomerServiceWebViewActivity.start(activity, AdUtils.joinUrl(AdUtils.getBaseUrl(), FEEDBACK_PATH), "意见反馈");
    }

    public static boolean isNetworkConnected(Application application) {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no active network, counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
