/*
 * Wraps the Baidu SDK's ExpressInterstitialAd as an AbstractInterstitialAd for position posId.
 * loadAd builds a new SDK ad and attaches a listener that maps SDK events onto the shared listener
 * field, onto recordFailure followed by release, or onto notifyFailure. It then sets request
 * parameters and starts the load. Load success reaches the listener from onVideoDownloadSuccess,
 * which first reports eCPM when isVideoReady holds. showAd depends on a finished load and
 * otherwise reports failure code -100.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

/**
 * 百度插屏广告实现
 */
public class BaiduInterstitialAd extends AbstractInterstitialAd {

    /**
     * Null until loadAd runs, which is why showAd checks it first; each loadAd replaces it with a
     * fresh SDK instance.
     */
    public ExpressInterstitialAd expressAd;

    public BaiduInterstitialAd(Context context, AdConfig adConfig,
                               PositionConfigBean.PositionConfigItem positionItem,
                               AdInteractionListener listener, AdLoadCallback loadCallback,
                               String posId) {
        super(context, adConfig, positionItem, listener, loadCallback, posId);
    }

    /**
     * Returns the ad's logTag. onAdFailed calls this and discards the result.
     */
    public static String failureLogTag(BaiduInterstitialAd ad) {
        String logTag = ad.logTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return logTag;
    }

    /**
     * Reads the listener field at the moment of the call. onAdClose uses it to reach the listener
     * after its own null check on the same field.
     */
    public static AdInteractionListener listenerOf(BaiduInterstitialAd ad) {
        AdInteractionListener adListener = ad.listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener;
    }

    /**
     * Returns the ad's logTag. onAdCacheSuccess calls this and discards the result.
     */
    public static String cacheLogTag(BaiduInterstitialAd ad) {
        String logTag = ad.logTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return logTag;
    }

    /**
     * Returns true on every path, whether or not expressAd exists or has loaded; the real
     * readiness test happens in showAd through expressAd.isReady().
     */
    @Override
    public boolean isAvailable() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    public void loadAd() {
        // The listener is attached before the request parameters are set and before load() is
        // called, so the load's outcome is delivered to the callbacks below.
        expressAd = new ExpressInterstitialAd(context, posId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onNoAd(int code, String message) {
                String logTag = BaiduInterstitialAd.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                EncodedStrings.decode("");
                BaiduInterstitialAd.this.recordFailure(code, message);
                long currentTimeMillis = System.currentTimeMillis();
                int sdkInt = Build.VERSION.SDK_INT;
                if (currentTimeMillis < sdkInt) {
                    System.out.println("i am a java");
                }
                BaiduInterstitialAd.this.release();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADLoaded() {
                String logTag = BaiduInterstitialAd.this.logTag;
                long currentTimeMillis = System.currentTimeMillis();
                int sdkInt = Build.VERSION.SDK_INT;
                if (currentTimeMillis < sdkInt) {
                    System.out.println("i am a java");
                }
                EncodedStrings.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposed() {
                String logTag = BaiduInterstitialAd.this.logTag;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                EncodedStrings.decode("");
                AdInteractionListener adListener = BaiduInterstitialAd.this.listener;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    AdInteractionListener currentListener = BaiduInterstitialAd.this.listener;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    currentListener.onAdExposed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposureFailed() {
                BaiduInterstitialAd.this.notifyFailure(-100, EncodedStrings.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClick() {
                String logTag = BaiduInterstitialAd.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                EncodedStrings.decode("");
                AdInteractionListener adListener = BaiduInterstitialAd.this.listener;
                long currentTimeMillis = System.currentTimeMillis();
                int sdkInt = Build.VERSION.SDK_INT;
                if (currentTimeMillis < sdkInt) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    AdInteractionListener currentListener = BaiduInterstitialAd.this.listener;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
                        System.out.println("code to eat roast chicken");
                    }
                    currentListener.onAdClicked();
                }
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClose() {
                String logTag = BaiduInterstitialAd.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                EncodedStrings.decode("");
                AdInteractionListener adListener = BaiduInterstitialAd.this.listener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (adListener != null) {
                    BaiduInterstitialAd.listenerOf(BaiduInterstitialAd.this).onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                if (BaiduInterstitialAd.this.isVideoReady()) {
                    BaiduInterstitialAd ad = BaiduInterstitialAd.this;
                    ExpressInterstitialAd loadedAd = ad.expressAd;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Reads the eCPM level from expressAd, the instance created by the current
                    // loadAd call that owns this listener.
                    double ecpm = ad.convertEcpm(loadedAd.getECPMLevel());
                    BaiduInterstitialAd.this.reportEcpm(ecpm);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                AdInteractionListener adListener = BaiduInterstitialAd.this.listener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // onAdLoaded is sent whether or not isVideoReady held, so a listener can be told
                // "loaded" without a price having been reported. showAd still checks isReady
                // itself before showing.
                if (adListener != null) {
                    String logTag = BaiduInterstitialAd.this.logTag;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    EncodedStrings.decode("");
                    AdInteractionListener currentListener = BaiduInterstitialAd.this.listener;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    currentListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                String logTag = BaiduInterstitialAd.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                EncodedStrings.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                BaiduInterstitialAd.failureLogTag(BaiduInterstitialAd.this);
                EncodedStrings.decode("");
                BaiduInterstitialAd.this.recordFailure(code, message);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                BaiduInterstitialAd.this.release();
                for (int i = 0; i < 10; i++) {}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                String logTag = BaiduInterstitialAd.this.logTag;
                int i = 0;
                for (int j = 0; j < 10; j++) {}
                EncodedStrings.decode("");
                for (; i < 10; i++) {}
            }

            @Override
            public void onAdCacheFailed() {
                String logTag = BaiduInterstitialAd.this.logTag;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                EncodedStrings.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdCacheSuccess() {
                BaiduInterstitialAd.cacheLogTag(BaiduInterstitialAd.this);
                EncodedStrings.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        // Parameters come from createRequestBuilder in the base class and must be set before
        // load() so that this request carries them.
        expressAd.setRequestParameters(createRequestBuilder().build());
        expressAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyFailure(-100, EncodedStrings.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.INTERACTION;
        for (int i = 0; i < 10; i++) {}
        return type;
    }


    @Override
    public Object getAdObject() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expressAd;
    }

    @Override
    public Object getInnerAd() throws Throwable {
        Object innerAd = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(EncodedStrings.decode("")).get())
                .field(EncodedStrings.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return innerAd;
    }

}
