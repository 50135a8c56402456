/*
 * Describes one load of one ad position: the page, the request, its config and the callback for
 * the load's result. Every instance gets its own contextId from a counter that all instances
 * share.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;

import java.util.concurrent.atomic.AtomicInteger;

/** One load of one position: the page and the request; each gets its own id. */
public class AdContext {
    /**
     * Shared by all instances for the whole process, so ids never repeat; the first instance gets
     * "1".
     */
    public static final AtomicInteger nextId = new AtomicInteger();

    public final Activity activity;
    public final XYAdRequest request;
    public final AdConfig adConfig;
    public final AdLoadCallback loadCallback;
    /**
     * AdLoaderStrategy joins this id to the request's posId to build its key, so two loads of one
     * position keep separate keys.
     */
    public final String contextId = String.valueOf(nextId.incrementAndGet());

    public AdContext(Activity activity, XYAdRequest request, AdConfig adConfig, AdLoadCallback loadCallback) {
        this.activity = activity;
        this.request = request;
        this.adConfig = adConfig;
        this.loadCallback = loadCallback;
    }

    public String getContextId() {
        return contextId;
    }
}
