package com.cyridor.yun.major.adcore.ad.loader;

import com.cyridor.yun.major.adcore.global.AdSourceType;

/** One ad of one network: loads, holds its price and state, and is shown or released. */
public abstract class AdLoader {
    public String adId;
    public String primaryStat;
    public String secondaryStat;
    public String extraInfo;
    public double price;
    public boolean loading;
    public boolean loaded;
    /** Set when a strategy tells the loader the outcome of a bidding: true when it lost. */
    public Boolean biddingLost;
    public String failureMessage;

    public double getPrice() {
        return price;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public abstract boolean isAvailable();

    public abstract AdSourceType getAdSourceType();

    public AdLoader getSource() {
        return this;
    }

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    public void load() {
        loading = true;
        loadAd();
    }

    public abstract void loadAd();

    public void release() {
        loading = false;
        loaded = false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + adId + ", price " + price + "]";
    }
}
