package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Ad and report helpers. */
public final class AdUtils {
    /** The server that every URL starts from: this machine. */
    public static String baseUrl = "http://127.0.0.1:8080";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Joins URL parts with single slashes; empty parts are left out. */
    public static String joinUrl(String... parts) {
        StringBuilder url = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
                url.append('/');
            }
            url.append(url.length() > 0 && part.startsWith("/") ? part.substring(1) : part);
        }
        return url.toString();
    }

    public static SharedPreferences getPrefs(String name) {
        return AppGlobals.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void reportDuration(String key, long durationMillis) {
        new ReportRequest(AppGlobals.getContext()).sendReport(key, String.valueOf(durationMillis));
    }

    public static void reportFlag(String key, boolean flag) {
        new ReportRequest(AppGlobals.getContext()).sendReport(key, String.valueOf(flag));
    }
}
