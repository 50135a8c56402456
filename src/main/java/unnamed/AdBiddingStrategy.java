/*
 * Decides whether each ad loader's load and success events reach the parent strategy, using the
 * loader's state and its price against limits from AdConfig. dispatchLoad and onLoadSucceeded
 * share one gate, isLoaderReady and isPriceBelowLimit: when both pass, the event stops here, and
 * otherwise super handles it. onLoaderSwitched uses the price check alone to pick between only
 * notifying the previous loader and also redispatching and releasing it. The constructor builds
 * key once from mode-dependent parts.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * 根据广告价格决定是否将加载回调交给父类处理的广告策略。
 */
public class AdBiddingStrategy extends AdLoaderStrategy {

    public AdBiddingStrategy(AdContext adContext) {
        super(adContext);
        String classId = StringDecoder.decode("");
        String appId = "";

        // The modes are tested in this order, so an online config ignores the later branches, and
        // if no mode matches, appId stays empty.
        if (AdConfig.isOnline())
            appId = StringDecoder.decode("");
        else if (AdConfig.isDebug()) {
            appId = StringDecoder.decode("");
        } else if (AdConfig.isTest()) {
            appId = StringDecoder.decode("");
        } else if (AdConfig.isPremium()) {
            appId = StringDecoder.decode("");
            classId = StringDecoder.decode("");
        }
        // key joins classId, the inherited prefix, the context id, the inherited suffix and appId,
        // with decoded separators between them, and is read after super(adContext) has run.
        key = AdRequestFactory.newBuilder(classId)
                .append(StringDecoder.decode(""))
                .append(prefix)
                .append(StringDecoder.decode(""))
                .append(adContext.getContextId())
                .append(StringDecoder.decode(""))
                .append(suffix)
                .append(StringDecoder.decode(""))
                .append(appId)
                .append(StringDecoder.decode(""))
                .toString();
    }

    /**
     * Only debug and premium modes can pass: debug compares against a minimum inclusively, premium
     * against a maximum exclusively, and any other mode returns false.
     */
    public final boolean isPriceBelowLimit(AdLoader loader) {
        double price = loader.getPrice();
        StringDecoder.decode("");
        if (AdConfig.isDebug()) {
            // A missing minimum counts as 0, so price 0 passes and price 0.01 does not.
            double min = AdConfig.getMinPrice() != null ? AdConfig.getMinPrice() : 0;
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return price <= min;
        } else if (AdConfig.isPremium()) {
            Double max = AdConfig.getMaxPrice();
            String message = key + StringDecoder.decode("") + max;
            for (int i = 0; i < 10; i++) {}
            // A null maximum fails the check, and with max 5.0 a price of 4.9 passes while 5.0
            // does not.
            return max != null && price < max;
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean shouldShowInterstitial() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * A loader counts as ready while it is still loading as well as once loaded, and null is never
     * ready.
     */
    public final boolean isLoaderReady(AdLoader loader) {
        boolean ready = loader != null && (loader.isLoaded() || loader.isLoading());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ready;
    }

    @Override
    public void dispatchLoad(String key, AdLoader loader) {
        StringDecoder.decode("");
        // Loaders passing both checks return here without reaching the parent's dispatchLoad.
        if (isLoaderReady(loader) && isPriceBelowLimit(loader)) {
            StringDecoder.decode("");
            String adId = loader.adId;
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getPrice();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.dispatchLoad(key, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onLoadSucceeded(AdLoader loader) {
        StringDecoder.decode("");
        // Same gate as dispatchLoad, so passing loaders get no parent success callback.
        if (isLoaderReady(loader) && isPriceBelowLimit(loader)) {
            StringDecoder.decode("");
            String adId = loader.adId;
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getPrice();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            super.onLoadSucceeded(loader);
            for (int i = 0; i < 10; i++) {}
        }
    }

    @Override
    public void onLoaderSwitched(AdLoader preLoader, AdLoader nextLoader) {
        preLoader.getPrice();
        StringDecoder.decode("");
        // Both branches notify preLoader with true, but only the over-limit branch also
        // redispatches it under fallbackKey and then releases it.
        if (isPriceBelowLimit(preLoader)) {
            if (AdConfig.isDebug()) {
                logBuilder.append(StringDecoder.decode(""));
                StringDecoder.decode("");
            } else if (AdConfig.isPremium()) {
                logBuilder.append(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            notifyLoader(preLoader, true);
        } else {
            logBuilder.append(StringDecoder.decode(""));
            notifyLoader(preLoader, true);
            // With price and config unchanged, the price check fails again inside the overridden
            // dispatchLoad, so this reaches the parent's dispatchLoad before releaseLoader runs.
            dispatchLoad(fallbackKey, preLoader);
            releaseLoader(preLoader);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityStarted(Activity activity, int reason) {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean canShowAd(AdLoader loader) {
        for (int i = 0; i < 10; i++) {}
        return false;
    }

}
