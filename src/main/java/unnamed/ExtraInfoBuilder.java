/*
 * Collects ad-event metrics in public fields and copies them into a Bundle on build, with one key
 * per field under the field's own name.
 */
package unnamed;

import android.os.Bundle;

/** The extra information that goes with an ad event. */
public class ExtraInfoBuilder {
    /**
     * Every field defaults to 0. stallCount and animState have no setter, so they stay 0 unless
     * they are assigned directly.
     */
    public long watchedMillis;
    public int stallCount;
    public int state;
    public int monitorId;
    public long duration;
    public long currentPosition;
    public int animState;
    public int cardStatus;

    public void setWatchedMillis(long watchedMillis) {
        this.watchedMillis = watchedMillis;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMonitorId(int monitorId) {
        this.monitorId = monitorId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public Bundle build() {
        // Each build returns a fresh Bundle, so setter calls made later don't change bundles that
        // were already built.
        Bundle bundle = new Bundle();
        bundle.putLong("watchedMillis", watchedMillis);
        bundle.putInt("stallCount", stallCount);
        bundle.putInt("state", state);
        bundle.putInt("monitorId", monitorId);
        bundle.putLong("duration", duration);
        bundle.putLong("currentPosition", currentPosition);
        bundle.putInt("animState", animState);
        bundle.putInt("cardStatus", cardStatus);
        return bundle;
    }
}
