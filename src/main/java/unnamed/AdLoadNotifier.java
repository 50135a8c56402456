/*
 * Runnable that reads the handler, loader and listener from a shared AdLoaderStrategy only when
 * run, so it reflects that object's state at execution time rather than at construction. The
 * logging step and the listener notification are guarded separately.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/** Writes the loaded ad's details to the handler's log, then tells the listener that the ad has loaded. */
public final class AdLoadNotifier implements Runnable {
    public final AdLoaderStrategy adHolder;

    public AdLoadNotifier(AdLoaderStrategy adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void run() {
        // Logging is skipped if there is no handler or no loader; the listener below is still
        // notified either way.
        if (adHolder.handler != null) {
            AdLoader loader = adHolder.getAdLoader();
            if (loader != null) {
                adHolder.handler.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
                // Each stat gets its own fresh builder and is written through
                // AdRequestFactory.appendAndLog.
                AdRequestFactory.appendAndLog(new StringBuilder().append(StringDecoder.decode("")),
                        loader.primaryStat, adHolder.handler);
                AdRequestFactory.appendAndLog(new StringBuilder().append(StringDecoder.decode("")),
                        loader.secondaryStat, adHolder.handler);
                adHolder.handler.appendLog(StringDecoder.decode("") + adHolder.handler.describe());
                adHolder.handler.appendLog(StringDecoder.decode("") + loader.extraInfo);
            }
        }
        // This runs even when logging was skipped.
        if (adHolder.adListener != null) {
            adHolder.getAdLoader();
            StringDecoder.decode("");
            StringDecoder.decode("");
            adHolder.adListener.onAdLoaded();
        }
    }
}
