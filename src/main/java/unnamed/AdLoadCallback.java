package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/** Hears how each ad's load ended. */
public interface AdLoadCallback {
    void onLoadSuccess(AdLoader loader);

    void onLoadFailed(AdLoader loader, int code, String message);
}
