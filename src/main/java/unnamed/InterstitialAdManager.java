/*
 * Loads an interstitial for a given position id and shows it as soon as it has loaded.
 * loadInterstitial builds the request and load callback, stores a new XYAdHandler in the static
 * adHandler, then calls load and trackMGet. The handler's listener acts only on onAdLoaded, where
 * it shows through whatever handler adHandler holds at that moment. Because that field is shared,
 * a second loadInterstitial replaces the first handler, and a later onAdLoaded from the first
 * request shows through the newer handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

/**
 * 插屏广告管理器，简化插屏广告调用
 */
public class InterstitialAdManager {

    /**
     * Written only by loadInterstitial and read through getAdHandler. It stays null until the
     * first load and afterwards holds the most recent handler.
     */
    public static XYAdHandler adHandler;

    /**
     * 获取当前广告处理对象
     *
     * @return 广告处理对象
     */
    public static XYAdHandler getAdHandler() {
        // Returns the field's value at call time, which may belong to a newer request than the
        // caller's.
        XYAdHandler handler = InterstitialAdManager.adHandler;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return handler;
    }

    /**
     * 加载插屏广告，加载完成后展示
     *
     * @param activity 展示广告的页面
     * @param posId    广告位
     */
    public static void loadInterstitial(final Activity activity, String posId) {
        AdLoadCallback loadCallback = AdRequestFactory.createLoadCallback(null);
        XYAdRequest adRequest = new XYAdRequest(posId);
        // The handler is stored in the static field before load() is called, so it is already
        // there when onAdLoaded looks it up through getAdHandler.
        adHandler = new XYAdHandler(activity, adRequest, loadCallback,
                new AdInteractionListener() {
                    @Override
                    public void onAdStarted() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdResumed() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdDisplayed() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdFailed(String message) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (InterstitialAdManager.getAdHandler() != null) {
                            InterstitialAdManager.getAdHandler().show(activity);
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
        );
        // trackMGet runs right after the load is started and does not wait for it to finish or
        // succeed.
        adHandler.load();
        adHandler.trackMGet();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
