/*
 * Robolectric tests of interstitial loading: XYAdHandler drives an ad strategy that holds loaders
 * for ad networks. Here the network is Baidu's ExpressInterstitialAd, whose static noFill flag
 * forces a failed load. Handler tests check the listener callbacks, the log and platform
 * filtering. Strategy tests call AdBiddingStrategy and AdPositionLoader directly with FakeLoader
 * instances to check price limits per environment, fallback keeping and slot replacement.
 * AdConfig's static environment and price limits are reset before each test because several tests
 * change them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private static final String POSITION = "interstitial_home";
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> heard = new ArrayList<>();
    /**
     * Records the name of every listener method called, in call order, so tests can compare the
     * exact callback sequence.
     */
    private final AdInteractionListener listener = (AdInteractionListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {AdInteractionListener.class},
            (InvocationHandler) (proxy, method, args) -> heard.add(method.getName()));

    /** A loader of a network that the strategy is handed directly. */
    static class FakeLoader extends AdLoader {
        final boolean available;

        /**
         * Marked loaded at construction, so strategies treat it as a finished load at the given
         * price.
         */
        FakeLoader(double price, boolean available) {
            this.price = price;
            this.available = available;
            loaded = true;
        }

        @Override
        public boolean isAvailable() {
            return available;
        }

        @Override
        public AdSourceType getAdSourceType() {
            return AdSourceType.INTERACTION;
        }

        @Override
        public void loadAd() {
        }
    }

    @Before
    public void setUp() {
        AdConfig.env = AdConfig.ENV_ONLINE;
        AdConfig.minPrice = null;
        AdConfig.maxPrice = null;
    }

    @After
    public void tearDown() {
        // noFill is static, so it is reset to let later tests fill.
        ExpressInterstitialAd.noFill = false;
    }

    private XYAdHandler load() {
        XYAdHandler handler = new XYAdHandler(activity, new XYAdRequest(POSITION), AdRequestFactory.createLoadCallback(null), listener);
        handler.load();
        // Runs the callbacks posted during load before the caller asserts.
        ShadowLooper.idleMainLooper();
        return handler;
    }

    private static ExpressInterstitialAd baiduAd(XYAdHandler handler) {
        // Expects the strategy's chosen loader to be the Baidu one; any other loader makes the
        // cast fail.
        return ((BaiduInterstitialAd) handler.strategy.getAdLoader()).expressAd;
    }

    @Test
    public void loadInterstitialLoadsThroughTheStrategyAndShowsTheAd() {
        InterstitialAdManager.loadInterstitial(activity, POSITION);
        ShadowLooper.idleMainLooper();
        XYAdHandler handler = InterstitialAdManager.getAdHandler();
        assertTrue(handler.strategy instanceof AdBiddingStrategy);
        // loadInterstitial both loads and shows, and the log records the "mget" request for the
        // position.
        assertTrue(baiduAd(handler).shown);
        assertTrue(handler.logs.contains("mget " + POSITION));
    }

    @Test
    public void theListenerHearsTheLoadAndEachInteraction() {
        XYAdHandler handler = load();
        handler.show(activity);
        baiduAd(handler).click();
        baiduAd(handler).close();
        // Exposure comes from show, while click and close are fired on the Baidu ad itself.
        assertEquals(List.of("onAdLoaded", "onAdExposed", "onAdClicked", "onAdClosed"), heard);
    }

    @Test
    public void theLogCarriesTheLoadersSourceStatsAndExtraInfo() {
        XYAdHandler handler = load();
        String log = String.join("\n", handler.logs);
        assertTrue(log, log.contains("INTERACTION"));
        assertTrue(log, log.contains("baidu"));
        assertTrue(log, log.contains("ecpm 0.0"));
        assertTrue(log, log.contains("posId=8000001"));
        assertTrue(log, log.contains("strategy=AdBiddingStrategy, loaders=1"));
    }

    @Test
    public void noFillIsRecordedReleasedAndReportedWithNothingShown() {
        // With no fill the listener hears one failure, the strategy drops its loaders, and a later
        // show produces no further callback.
        ExpressInterstitialAd.noFill = true;
        XYAdHandler handler = load();
        assertEquals(List.of("onAdFailed"), heard);
        assertTrue(handler.strategy.loaders.isEmpty());
        assertNull(handler.strategy.getAdLoader());
        handler.show(activity);
        assertEquals(List.of("onAdFailed"), heard);
    }

    @Test
    public void aBlockedPlatformIsNeverRequested() {
        // Turning BAIDU off in the filter's preferences removes the only platform, so no strategy
        // is created and the listener is told the load failed.
        AdUtils.getPrefs(AdPlatformFilter.PREFS_NAME).edit().putBoolean("BAIDU", false).commit();
        XYAdHandler handler = load();
        assertNull(handler.strategy);
        assertEquals(List.of("onAdFailed"), heard);
    }

    private AdBiddingStrategy bidding() {
        // Built directly with no handler, so tests can call its callbacks one by one.
        AdBiddingStrategy strategy = new AdBiddingStrategy(new AdContext(activity, new XYAdRequest(POSITION), new AdConfig(), null));
        strategy.adListener = listener;
        return strategy;
    }

    private boolean passes(double price) {
        // A succeeded loader passes only if it becomes the strategy's ad loader.
        AdBiddingStrategy strategy = bidding();
        FakeLoader loader = new FakeLoader(price, true);
        strategy.onLoadSucceeded(loader);
        return strategy.getAdLoader() == loader;
    }

    @Test
    public void biddingHoldsBackLoadersAtOrBelowTheLimit() {
        // In the online and test environments a price of 0 passes even with minPrice 10. In debug,
        // 10 (equal to minPrice) is held back while 10.5 passes. In premium, 19.9 is held back
        // while 20 passes.
        AdConfig.minPrice = 10.0;
        AdConfig.maxPrice = 20.0;
        assertTrue(passes(0));
        AdConfig.env = AdConfig.ENV_TEST;
        assertTrue(passes(0));
        AdConfig.env = AdConfig.ENV_DEBUG;
        assertFalse(passes(10));
        assertTrue(passes(10.5));
        AdConfig.env = AdConfig.ENV_PREMIUM;
        assertFalse(passes(19.9));
        assertTrue(passes(20));
    }

    @Test
    public void aSwitchedLoaderAboveTheLimitIsKeptAsFallbackAndReleased() {
        AdConfig.env = AdConfig.ENV_DEBUG;
        AdConfig.minPrice = 10.0;
        AdBiddingStrategy strategy = bidding();
        FakeLoader cheap = new FakeLoader(5, true);
        FakeLoader dear = new FakeLoader(15, true);
        strategy.loaders.addAll(List.of(cheap, dear));

        // A switch away from the 5-priced loader, under the debug limit of 10, marks it lost; it
        // is not kept as fallback and stays in loaders.
        strategy.onLoaderSwitched(cheap, dear);
        assertTrue(cheap.biddingLost);
        assertFalse(strategy.dispatched.containsKey(strategy.fallbackKey));
        assertTrue(strategy.loaders.contains(cheap));

        // A switch away from the 15-priced loader marks it lost, stores it under fallbackKey and
        // removes it from loaders.
        strategy.onLoaderSwitched(dear, cheap);
        assertTrue(dear.biddingLost);
        assertSame(dear, strategy.dispatched.get(strategy.fallbackKey));
        assertFalse(strategy.loaders.contains(dear));
    }

    @Test
    public void positionLoaderFillsTheSlotReplacesThePendingAdAndFiltersErrors() {
        PositionConfigBean config = new PositionConfigBean();
        config.positionId = POSITION;
        AdPositionLoader strategy = new AdPositionLoader(new AdContext(activity, new XYAdRequest(POSITION), new AdConfig(), null), config);
        strategy.adListener = listener;
        FakeLoader first = new FakeLoader(1, true);
        FakeLoader second = new FakeLoader(2, true);
        FakeLoader stillLoading = new FakeLoader(3, true);
        stillLoading.loading = true;
        strategy.loaders.addAll(List.of(first, second, stillLoading));

        // The first load fills the slot and becomes the pending ad; the second takes the slot,
        // marks the first lost and drops the loader still loading. The two loaded callbacks are
        // posted, so they appear only after the looper runs.
        strategy.onLoad(first);
        assertSame(first, strategy.slot.get());
        assertSame(first, strategy.pendingAd);
        strategy.onLoad(second);
        assertSame(second, strategy.slot.get());
        assertTrue(first.biddingLost);
        assertFalse(strategy.loaders.contains(stillLoading));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onAdLoaded", "onAdLoaded"), heard);

        // An error from an unavailable loader while loaders remain produces no callback; with
        // loaders cleared, an error from an available loader reaches the listener as a failure.
        strategy.onError(new FakeLoader(0, false));
        assertEquals(2, heard.size());
        strategy.loaders.clear();
        strategy.onError(new FakeLoader(0, true));
        assertEquals("onAdFailed", heard.get(2));
    }
}
