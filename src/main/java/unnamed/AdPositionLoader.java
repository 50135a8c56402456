/*
 * Loader for one ad position that builds a log tag from the position, context and source ids, then
 * routes load and error callbacks through the AdLoaderBase helpers. On load it fills the slot
 * directly when nothing is pending. Otherwise it notifies, fills and finishes before deferring to
 * the base class. Errors from loaders that report themselves unavailable stop here and never reach
 * the base handler. canShow returns true, canLoad returns false and shouldSkip returns false, with
 * no conditions.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class AdPositionLoader extends AdLoaderBase {

    public AdPositionLoader(AdContext adContext, PositionConfigBean config) {
        super(adContext, config);
        // The tag is built once from the inherited positionId and sourceId, so it reflects their
        // values at construction time.
        logTag = xm.oo0O0OoO("") + positionId
                + xm.oo0O0OoO("") + adContext.getContextId() + xm.oo0O0OoO("")
                + sourceId + xm.oo0O0OoO("");
    }

    @Override
    public void onShow(Activity activity, int zOrderOnTop) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean shouldSkip(AdLoader adLoader) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    public void onLoad(AdLoader adLoader) {
        xm.oo0O0OoO("");
        // With no pending ad the loader goes straight into the slot. With one pending, the order
        // is notifyLoad with false, then fillSlot, then finishLoad.
        if (null == pendingAd) {
            fillSlot(slot, adLoader);
        } else {
            logBuilder.append(xm.oo0O0OoO(""));
            notifyLoad(adLoader, false);
            fillSlot(slot, adLoader);
            finishLoad(adLoader);
        }
        // The base onLoad runs after the slot handling in both branches, so it sees the slot
        // already filled.
        super.onLoad(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onError(AdLoader adLoader) {
        // Returning early here means super.onError only ever handles loaders whose isAvailable is
        // true.
        if (!adLoader.isAvailable()) {
            String message = logTag + adLoader + xm.oo0O0OoO("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        super.onError(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    public boolean canLoad() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
