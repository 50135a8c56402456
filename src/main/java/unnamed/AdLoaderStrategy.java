/*
 * Loads the ads of one request position and delivers one of them. load() makes a loader for each
 * configured Baidu item, each with its own LoaderListener. A success comes back through onLoad and
 * onLoadSucceeded: any loader delivered before is marked lost, and the new one is stored under
 * key, becomes adLoader and is announced on the main thread. A failure drops the loader and
 * reaches adListener only when none of the remaining loaders is loading or loaded. Every other
 * event is passed on to adListener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * How the ads of one position are loaded and which one is delivered: the ad dispatched under key
 * is the one the listener hears about; fallbackKey keeps an ad for later.
 */
public abstract class AdLoaderStrategy {
    /**
     * Runs on the main looper, so AdLoadNotifier is posted to the main thread whatever thread
     * reported the load.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final AdContext adContext;
    public final String prefix;
    public final String suffix;
    /**
     * For posId "p1" and context id "3" this is "p1_3". It is not final, and dispatchLoad compares
     * against its value at the time of the call.
     */
    public String key;
    /**
     * For posId "p1" this is "p1_fallback". Every load of the position shares it, because it has
     * no context id.
     */
    public final String fallbackKey;
    public final StringBuilder logBuilder = new StringBuilder();
    /**
     * The list is copy-on-write, so onError and AdLoaderBase.finishLoad can remove loaders while
     * they iterate over it.
     */
    public final List<AdLoader> loaders = new CopyOnWriteArrayList<>();
    /**
     * A second dispatch under the same key replaces the stored loader but keeps its place in the
     * insertion order.
     */
    public final Map<String, AdLoader> dispatched = new LinkedHashMap<>();
    public XYAdHandler handler;
    public AdInteractionListener adListener;
    /**
     * The loader last delivered under key; it stays null until the first success.
     */
    public AdLoader adLoader;

    public AdLoaderStrategy(AdContext adContext) {
        this.adContext = adContext;
        prefix = adContext.request.posId;
        suffix = "interaction";
        key = prefix + "_" + adContext.getContextId();
        fallbackKey = prefix + "_fallback";
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    /**
     * Loads start in the order of the items, each right after it is added. Items for which
     * createLoader returns null are skipped.
     */
    public void load(List<PositionConfigBean.PositionConfigItem> items) {
        for (PositionConfigBean.PositionConfigItem item : items) {
            AdLoader loader = createLoader(item);
            if (loader != null) {
                loaders.add(loader);
                loader.load();
            }
        }
    }

    public AdLoader createLoader(PositionConfigBean.PositionConfigItem item) {
        // The platform is compared without regard to case, so only Baidu items get a loader.
        if (!"baidu".equalsIgnoreCase(item.getAdPlatform())) {
            return null;
        }
        // The listener and the loader refer to each other, so the listener is built first and its
        // loader field is set as soon as the loader exists.
        LoaderListener listener = new LoaderListener();
        listener.loader = new BaiduInterstitialAd(adContext.activity, adContext.adConfig, item, listener,
                adContext.loadCallback, item.getAdId());
        return listener.loader;
    }

    public void onLoad(AdLoader loader) {
        onLoadSucceeded(loader);
    }

    public void onLoadSucceeded(AdLoader loader) {
        // Only a different loader that was delivered earlier is marked lost; a repeated success
        // from the current loader is not.
        if (adLoader != null && adLoader != loader) {
            onLoaderSwitched(adLoader, loader);
        }
        dispatchLoad(key, loader);
    }

    /** Keeps the loader under the key; under the strategy's own key it is delivered to the listener. */
    public void dispatchLoad(String key, AdLoader loader) {
        dispatched.put(key, loader);
        // The parameter hides the field here, so this.key is the strategy's own key. Any other key
        // only records the loader.
        if (key.equals(this.key)) {
            adLoader = loader;
            // adLoader is set before the notifier is posted.
            mainHandler.post(new AdLoadNotifier(this));
        }
    }

    public void onLoaderSwitched(AdLoader preLoader, AdLoader nextLoader) {
        notifyLoader(preLoader, true);
    }

    public void notifyLoader(AdLoader loader, boolean lost) {
        // Sets the loader's bidding flag and adds "lost" or "won" to the log.
        loader.biddingLost = lost;
        logBuilder.append(loader).append(lost ? " lost; " : " won; ");
    }

    /** The strategy no longer loads or delivers the loader. */
    public void releaseLoader(AdLoader loader) {
        loaders.remove(loader);
    }

    /** A failed loader is dropped; the listener hears of the failure when no other loader is left. */
    public void onError(AdLoader loader) {
        // The failed loader is removed first, so the check below looks only at the others. With no
        // other loaders the failure is reported at once.
        releaseLoader(loader);
        for (AdLoader other : loaders) {
            if (other.isLoading() || other.isLoaded()) {
                return;
            }
        }
        if (adListener != null) {
            // The message reported is that of the loader whose failure left none remaining.
            adListener.onAdFailed(loader.failureMessage);
        }
    }

    public boolean shouldShowInterstitial() {
        return true;
    }

    public void onActivityStarted(Activity activity, int reason) {
    }

    public boolean canShowAd(AdLoader loader) {
        return loader.isAvailable();
    }

    /** Hears one loader: its load and failure go to the strategy, the rest to the listener. */
    public class LoaderListener implements AdInteractionListener {
        public AdLoader loader;

        @Override
        public void onAdLoaded() {
            // The flags are updated before the strategy hears of the load, so any check made
            // during onLoad sees this loader as loaded.
            loader.loading = false;
            loader.loaded = true;
            onLoad(loader);
        }

        @Override
        public void onAdFailed(String message) {
            loader.loading = false;
            onError(loader);
        }

        @Override
        public void onAdStarted() {
            // With no adListener set, the event is dropped.
            if (adListener != null) adListener.onAdStarted();
        }

        @Override
        public void onAdResumed() {
            if (adListener != null) adListener.onAdResumed();
        }

        @Override
        public void onAdDisplayed() {
            if (adListener != null) adListener.onAdDisplayed();
        }

        @Override
        public void onAdClicked() {
            if (adListener != null) adListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            if (adListener != null) adListener.onAdClosed();
        }

        @Override
        public void onSkippedVideo() {
            if (adListener != null) adListener.onSkippedVideo();
        }

        @Override
        public void onAdExposed() {
            if (adListener != null) adListener.onAdExposed();
        }

        @Override
        public void onAdDismissed() {
            if (adListener != null) adListener.onAdDismissed();
        }
    }
}
