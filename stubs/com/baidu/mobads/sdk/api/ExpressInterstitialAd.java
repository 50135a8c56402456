// Stand-in for the Baidu ad SDK's interstitial ad (an ad service, not served): it answers as a
// filled interstitial does. load() reports onADLoaded, then the video-cached onVideoDownloadSuccess;
// isReady() is true after that; show() reports onADExposed; click() and close() stand for the
// user's touches. With noFill set, load() reports onNoAd instead.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    public static boolean noFill;
    public static String ecpmLevel = "0";

    public final Context context;
    public final String adPlaceId;
    public ExpressInterstitialListener listener;
    public RequestParameters requestParameters;
    public boolean ready;
    public boolean shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        if (noFill) {
            listener.onNoAd(3001, "no fill");
            return;
        }
        listener.onADLoaded();
        ready = true;
        listener.onVideoDownloadSuccess();
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void show(Activity activity) {
        shown = true;
        listener.onADExposed();
    }

    public void click() {
        listener.onAdClick();
    }

    public void close() {
        ready = false;
        listener.onAdClose();
    }
}
