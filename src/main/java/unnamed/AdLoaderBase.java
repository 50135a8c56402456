package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A strategy for one configured position: the first ad to load is delivered and waits in
 * pendingAd; slot holds the ad that the position shows.
 */
public abstract class AdLoaderBase extends AdLoaderStrategy {
    public final String positionId;
    public final String sourceId;
    public String logTag;
    public AdLoader pendingAd;
    public final AtomicReference<AdLoader> slot = new AtomicReference<>();

    public AdLoaderBase(AdContext adContext, PositionConfigBean config) {
        super(adContext);
        positionId = config.positionId;
        sourceId = config.strategy;
    }

    public abstract void onShow(Activity activity, int zOrderOnTop);

    public abstract boolean shouldSkip(AdLoader adLoader);

    public abstract boolean canShow();

    public abstract boolean canLoad();

    @Override
    public void onLoad(AdLoader adLoader) {
        if (pendingAd == null) {
            pendingAd = adLoader;
        }
        super.onLoad(adLoader);
    }

    public void fillSlot(AtomicReference<AdLoader> slot, AdLoader adLoader) {
        slot.set(adLoader);
    }

    /** Logs the load; an ad that replaces the pending one tells the pending one it lost. */
    public void notifyLoad(AdLoader adLoader, boolean first) {
        logBuilder.append(logTag).append(adLoader).append(first ? " first; " : " replaces " + pendingAd + "; ");
        if (!first && pendingAd != null && pendingAd != adLoader) {
            notifyLoader(pendingAd, true);
        }
    }

    /** Ends the position's loading: nothing is pending and the loaders still loading are dropped. */
    public void finishLoad(AdLoader adLoader) {
        pendingAd = null;
        for (AdLoader loader : loaders) {
            if (loader != adLoader && loader.isLoading()) {
                releaseLoader(loader);
            }
        }
    }
}
