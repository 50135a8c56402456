/*
 * Loads and shows the ad of one position. load reads the position's configuration from AdConfig,
 * drops the items that the platform filter blocks, then builds an AdContext and either an
 * AdBiddingStrategy or an AdPositionLoader. It links that strategy back to this handler and the
 * listener and hands it the remaining items. show later asks the strategy for its chosen loader
 * and shows it only when it is an interstitial. Each step writes a line to logs through appendLog.
 */
package com.cyridor.yun.major.adcore.core;

import android.app.Activity;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AbstractInterstitialAd;
import unnamed.AdBiddingStrategy;
import unnamed.AdConfig;
import unnamed.AdContext;
import unnamed.AdInteractionListener;
import unnamed.AdLoadCallback;
import unnamed.AdLoaderStrategy;
import unnamed.AdLog;
import unnamed.AdPlatformFilter;
import unnamed.AdPositionLoader;
import unnamed.PlatformFilter;

/** Loads the ad of one position through the position's strategy and shows it. */
public class XYAdHandler {
    public final Activity activity;
    public final XYAdRequest request;
    public final AdLoadCallback loadCallback;
    public final AdInteractionListener listener;
    public final PlatformFilter platformFilter = new AdPlatformFilter();
    /**
     * A CopyOnWriteArrayList lets lines be appended and the list iterated from different threads
     * without a lock.
     */
    public final List<String> logs = new CopyOnWriteArrayList<>();
    public AdLoaderStrategy strategy;

    public XYAdHandler(Activity activity, XYAdRequest request, AdLoadCallback loadCallback, AdInteractionListener listener) {
        this.activity = activity;
        this.request = request;
        this.loadCallback = loadCallback;
        this.listener = listener;
    }

    public void load() {
        PositionConfigBean config;
        try {
            config = AdConfig.getPositionConfig(activity, request.posId);
        } catch (IOException e) {
            // A read error is logged and then handled like a missing position, so it ends in the
            // same failure path below.
            AdLog.logThrowable(e);
            config = null;
        }
        List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        if (config != null) {
            for (PositionConfigBean.PositionConfigItem item : config.items) {
                if (!platformFilter.isPlatformBlocked(item)) {
                    items.add(item);
                }
            }
        }
        // Empty covers three cases: no config, a config with no items, or every item blocked. The
        // listener hears the failure and no new strategy is created.
        if (items.isEmpty()) {
            listener.onAdFailed("no ad for position " + request.posId);
            return;
        }
        AdContext adContext = new AdContext(activity, request, new AdConfig(), loadCallback);
        // Reached only with a non-null config, since items is empty otherwise. Any strategy value
        // other than bidding, including null, selects AdPositionLoader.
        strategy = PositionConfigBean.STRATEGY_BIDDING.equals(config.strategy)
                ? new AdBiddingStrategy(adContext) : new AdPositionLoader(adContext, config);
        // Both are set before strategy.load, so they are in place when loading begins.
        strategy.handler = this;
        strategy.adListener = listener;
        appendLog("load " + describe());
        strategy.load(items);
    }

    /** Records that the position's ad was requested. */
    public void trackMGet() {
        appendLog("mget " + request.posId);
    }

    public void show(Activity activity) {
        // Does nothing before load has built a strategy, or when the chosen loader is not an
        // interstitial.
        AdLoader loader = strategy == null ? null : strategy.getAdLoader();
        if (loader instanceof AbstractInterstitialAd) {
            ((AbstractInterstitialAd) loader).showAd(activity);
        }
    }

    public void appendLog(String line) {
        logs.add(line);
        AdLog.debug("%s", line);
    }

    /**
     * With no strategy yet, this reports strategy=null and loaders=0. Once loading has started it
     * reads, for example, posId=p1, strategy=AdBiddingStrategy, loaders=3.
     */
    public String describe() {
        return "posId=" + request.posId
                + ", strategy=" + (strategy == null ? null : strategy.getClass().getSimpleName())
                + ", loaders=" + (strategy == null ? 0 : strategy.loaders.size());
    }
}
