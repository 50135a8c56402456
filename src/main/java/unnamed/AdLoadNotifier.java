package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

/** Writes the loaded ad's details to the handler's log, then tells the listener that the ad has loaded. */
public final class AdLoadNotifier implements Runnable {
    public final AdLoaderStrategy adHolder;

    public AdLoadNotifier(AdLoaderStrategy adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void run() {
        AdLoaderStrategy holder = adHolder;
        if (holder.handler != null) {
            AdLoader loader = holder.getAdLoader();
            if (loader != null) {
                holder.handler.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
                AdRequestFactory.appendAndLog(new StringBuilder().append(StringDecoder.decode("")),
                        loader.primaryStat, holder.handler);
                AdRequestFactory.appendAndLog(new StringBuilder().append(StringDecoder.decode("")),
                        loader.secondaryStat, holder.handler);
                holder.handler.appendLog(StringDecoder.decode("") + holder.handler.describe());
                holder.handler.appendLog(StringDecoder.decode("") + loader.extraInfo);
            }
        }
        if (holder.adListener != null) {
            holder.getAdLoader();
            StringDecoder.decode("");
            StringDecoder.decode("");
            holder.adListener.onAdLoaded();
        }
    }
}
