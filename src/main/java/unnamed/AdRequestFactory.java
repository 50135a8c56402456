package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

public final class AdRequestFactory {
    /** A load callback that logs each result and hands it on to the delegate, if there is one. */
    public static AdLoadCallback createLoadCallback(AdLoadCallback delegate) {
        return new AdLoadCallback() {
            @Override
            public void onLoadSuccess(AdLoader loader) {
                AdLog.debug("loaded %s", loader);
                if (delegate != null) {
                    delegate.onLoadSuccess(loader);
                }
            }

            @Override
            public void onLoadFailed(AdLoader loader, int code, String message) {
                AdLog.debug("failed %s: %d %s", loader, code, message);
                if (delegate != null) {
                    delegate.onLoadFailed(loader, code, message);
                }
            }
        };
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void appendAndLog(StringBuilder builder, Object value, XYAdHandler handler) {
        handler.appendLog(builder.append(value).toString());
    }
}
