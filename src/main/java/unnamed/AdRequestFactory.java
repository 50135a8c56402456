package unnamed;

import com.alibaba.fastjson.JSON;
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

    public static <T> T parse(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    /** Runs the task on a background thread, or posts it to the main thread. */
    public static void runTask(Runnable task, boolean inBackground) {
        if (inBackground) {
            TaskExecutor.execute(task);
        } else {
            Dispatcher.post(task);
        }
    }
}
