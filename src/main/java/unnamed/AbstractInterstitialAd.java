/*
 * Base for interstitial AdLoaders. The constructor copies the ad id and platform from the position
 * item into AdLoader's fields and builds a log tag. Subclasses load through the SDK and call
 * reportEcpm on success, which sets the price and notifies loadCallback. On a load error they call
 * recordFailure, which clears loading and notifies both the callback and the listener.
 * notifyFailure is for show errors and informs only the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/** An interstitial ad of one network; the subclass loads and shows it through the network's SDK. */
public abstract class AbstractInterstitialAd extends AdLoader {
    public final Context context;
    public final AdConfig adConfig;
    public final PositionConfigBean.PositionConfigItem positionItem;
    public final AdInteractionListener listener;
    public final AdLoadCallback loadCallback;
    public final String posId;
    public final String logTag;

    public AbstractInterstitialAd(Context context, AdConfig adConfig, PositionConfigBean.PositionConfigItem positionItem,
                                  AdInteractionListener listener, AdLoadCallback loadCallback, String posId) {
        this.context = context;
        this.adConfig = adConfig;
        this.positionItem = positionItem;
        this.listener = listener;
        this.loadCallback = loadCallback;
        this.posId = posId;
        this.adId = positionItem.getAdId();
        this.primaryStat = positionItem.getAdPlatform();
        this.extraInfo = "posId=" + posId;
        this.logTag = getClass().getSimpleName() + "[" + posId + "] ";
    }

    public abstract void showAd(Activity activity);

    public abstract Object getAdObject();

    public abstract Object getInnerAd() throws Throwable;

    public RequestParameters.Builder createRequestBuilder() {
        return new RequestParameters.Builder();
    }

    public boolean isVideoReady() {
        // Readiness is judged only by getAdObject returning non-null.
        return getAdObject() != null;
    }

    public double convertEcpm(String ecpmLevel) {
        try {
            // Text that is null or unparseable gives a price of 0; for example, "12.5" gives 12.5
            // and "abc" gives 0.
            return Double.parseDouble(ecpmLevel);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void reportEcpm(double ecpm) {
        // price is set before the callback runs, so the callback already sees the new value.
        price = ecpm;
        secondaryStat = "ecpm " + ecpm;
        loadCallback.onLoadSuccess(this);
    }

    /** The load failed: the callback and the listener hear it. */
    public void recordFailure(int code, String message) {
        failureMessage = code + " " + message;
        loading = false;
        loadCallback.onLoadFailed(this, code, message);
        listener.onAdFailed(failureMessage);
    }

    /** Showing failed: the listener hears it. */
    public void notifyFailure(int code, String message) {
        failureMessage = code + " " + message;
        // Unlike recordFailure, this leaves loading and loadCallback untouched.
        listener.onAdFailed(failureMessage);
    }
}
